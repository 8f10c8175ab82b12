package cn.com.tx.aus.activity;

/**
 * 抢话费: a page that the other pages open; its content is not part of this code.
 */
public class SendPhoneMoneyActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
