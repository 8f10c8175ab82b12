package cn.com.tx.aus.activity;

/**
 * 我的资料: a page that the other pages open; its content is not part of this code.
 */
public class PersonalEditActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
