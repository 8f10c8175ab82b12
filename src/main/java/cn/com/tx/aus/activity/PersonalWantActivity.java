package cn.com.tx.aus.activity;

/**
 * 征友条件: a page that the other pages open; its content is not part of this code.
 */
public class PersonalWantActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
