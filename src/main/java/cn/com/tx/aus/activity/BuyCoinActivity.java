/*
 * Empty page shell whose receiveMessage ignores every message.
 */
package cn.com.tx.aus.activity;

/**
 * 金币: a page that the other pages open; its content is not part of this code.
 */
public class BuyCoinActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
