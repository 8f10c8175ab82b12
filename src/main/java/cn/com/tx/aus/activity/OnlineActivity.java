package cn.com.tx.aus.activity;

/**
 * 寂寞在线: a page that the other pages open; its content is not part of this code.
 */
public class OnlineActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
