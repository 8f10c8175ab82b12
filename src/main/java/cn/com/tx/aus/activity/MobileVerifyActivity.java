package cn.com.tx.aus.activity;

/**
 * 手机认证: a page that the other pages open; its content is not part of this code.
 */
public class MobileVerifyActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
