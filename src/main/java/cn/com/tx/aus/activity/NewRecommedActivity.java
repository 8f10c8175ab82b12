package cn.com.tx.aus.activity;

/**
 * 会员俱乐部: a page that the other pages open; its content is not part of this code.
 */
public class NewRecommedActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
