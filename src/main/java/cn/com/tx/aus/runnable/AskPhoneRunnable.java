/*
 * Runs on a worker thread. It tells the server that F.user asks fuid for an exchange, and then
 * posts SUCCESS or FAIL to the handler as an empty message. The reply body is not read.
 */
package cn.com.tx.aus.runnable;

import android.os.Handler;
import android.util.Log;

import cn.com.tx.aus.F;
import cn.com.tx.aus.util.HttpUtil;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Asks the app server to exchange phone numbers with fuid, sending the user's uid and phone, and
 * tells the handler SUCCESS or FAIL.
 */
public class AskPhoneRunnable implements Runnable {
	public static final int SUCCESS = 1;
	public static final int FAIL = 0;

	private final Handler handler;
	private final int fuid;

	public AskPhoneRunnable(Handler handler, int fuid) {
		this.handler = handler;
		this.fuid = fuid;
	}

	@Override
	public void run() {
		try {
			// The phone is URL-encoded so that characters such as + or spaces survive the query.
			// The uid and fuid are numbers, so they go in as they are.
			HttpUtil.request(F.SERVER + "/ask?uid=" + F.user.getUid() + "&tuid=" + fuid + "&phone="
					+ URLEncoder.encode(F.user.getPhone(), "UTF-8"), null);
			handler.sendEmptyMessage(SUCCESS);
		} catch (IOException e) {
			Log.e("AskPhoneRunnable", "ask", e);
			// A refused status and a network failure both arrive here, because HttpUtil throws
			// IOException for any status but 200.
			handler.sendEmptyMessage(FAIL);
		}
	}
}
