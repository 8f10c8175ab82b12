package cn.com.tx.aus.activity;

/**
 * 版本信息: a page that the other pages open; its content is not part of this code.
 */
public class VersonInfoActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
