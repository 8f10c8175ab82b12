package cn.com.tx.aus.activity;

/**
 * 谁看过我 (VIP): a page that the other pages open; its content is not part of this code.
 */
public class LookmeVipActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
