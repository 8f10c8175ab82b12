package cn.com.tx.aus.activity;

/**
 * 谁看过我 (non-VIP): a page that the other pages open; its content is not part of this code.
 */
public class LookmeActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
