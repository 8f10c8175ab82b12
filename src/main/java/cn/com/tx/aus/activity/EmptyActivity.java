/*
 * Empty page shell; receiveMessage ignores every message passed in.
 */
package cn.com.tx.aus.activity;

/**
 * placeholder content of TabBuyActivity's tabs: a page that the other pages open; its content is not part of this code.
 */
public class EmptyActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
