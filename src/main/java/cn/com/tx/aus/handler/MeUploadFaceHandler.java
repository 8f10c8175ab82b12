/*
 * Handler that maps an upload result to the me page's success or failure callback. It runs on
 * whatever looper it was given.
 */
package cn.com.tx.aus.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.tx.aus.activity.NewMeActivity;
import cn.com.tx.aus.runnable.AmUserInfoRunnable;

/**
 * Tells the me page how its face upload ended.
 */
public class MeUploadFaceHandler extends Handler {
	private final NewMeActivity activity;

	public MeUploadFaceHandler(Looper looper, NewMeActivity activity) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every what other than SUCCESS, FAIL included, counts as a failure; the URL in obj is not
		// used here.
		if (msg.what == AmUserInfoRunnable.SUCCESS) {
			activity.updateFaceSuccess();
		} else {
			activity.updateFaceFail();
		}
	}
}
