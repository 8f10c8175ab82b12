/*
 * Main-thread handler for the phone exchange request. It shows a toast for the result and always
 * reloads the page's list, whether the request succeeded or failed.
 */
package cn.com.tx.aus.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.com.tx.aus.activity.ExchangePhoneActivity;
import cn.com.tx.aus.runnable.AskPhoneRunnable;

/**
 * Tells the result of a phone exchange ask and reloads the exchange list.
 */
public class AskPhoneHandler extends Handler {
	private final ExchangePhoneActivity activity;

	public AskPhoneHandler(ExchangePhoneActivity activity) {
		// The main looper lets it show toasts and reload views even though the runnable posts from
		// a worker.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any what other than SUCCESS shows the failure text.
		Toast.makeText(activity, msg.what == AskPhoneRunnable.SUCCESS ? "已同意互换手机号码" : "请求失败，请重试",
				Toast.LENGTH_SHORT).show();
		activity.loadLinks();
	}
}
