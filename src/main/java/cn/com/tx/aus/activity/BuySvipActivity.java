/*
 * Empty page shell that ignores its messages and only publishes the extra key that opening intents
 * carry.
 */
package cn.com.tx.aus.activity;

/**
 * SVIP: a page that the other pages open; its content is not part of this code.
 */
public class BuySvipActivity extends BaseActivity {
	/** Extra's key: where the page was opened from, for statistics. */
	public static final String TALKINGDATA_STATISTICATION = "talkingdata_statistication";

	@Override
	public void receiveMessage(Object msg) {
	}
}
