package cn.com.tx.aus.activity;

/**
 * 登录: a page that the other pages open; its content is not part of this code.
 */
public class LoginActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
