package cn.com.tx.aus.activity;

/**
 * 意见反馈: a page that the other pages open; its content is not part of this code.
 */
public class ReportActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
