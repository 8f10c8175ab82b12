package cn.com.tx.aus.activity;

/**
 * 秋波轰炸: a page that the other pages open; its content is not part of this code.
 */
public class QiuBoActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
