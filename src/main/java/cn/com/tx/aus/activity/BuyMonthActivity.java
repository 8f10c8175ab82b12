/*
 * Empty page shell; receiveMessage ignores every message it gets.
 */
package cn.com.tx.aus.activity;

/**
 * 包月消息: a page that the other pages open; its content is not part of this code.
 */
public class BuyMonthActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
