package cn.com.tx.aus.activity;

/**
 * 相亲树: a page that the other pages open; its content is not part of this code.
 */
public class Tab5LoveActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
