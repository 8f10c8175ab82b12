/*
 * Empty page shell whose receiveMessage ignores every message.
 */
package cn.com.tx.aus.activity;

/**
 * 交友特权: a page that the other pages open; its content is not part of this code.
 */
public class BuyVipActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
