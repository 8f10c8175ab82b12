/*
 * Runs on a worker thread. It reads the whole face file into memory, sends it to the app server's
 * face endpoint with the uid, and reports back through the handler. SUCCESS carries the server's
 * reply as the message obj; any IOException is logged and reported as FAIL.
 */
package cn.com.tx.aus.runnable;

import android.os.Handler;
import android.util.Log;

import cn.com.tx.aus.F;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.HttpUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Sends the user's face file (faceLocal) for uid to the app server and tells the handler
 * SUCCESS, with the picture's URL, or FAIL.
 */
public class AmUserInfoRunnable implements Runnable {
	public static final int SUCCESS = 1;
	public static final int FAIL = 0;

	private final UserDo user;
	private final Handler handler;

	public AmUserInfoRunnable(UserDo user, Object info, Object want, Handler handler) {
		this.user = user;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// Reads the whole file at once, so its size is bounded by memory.
			byte[] face = Files.readAllBytes(Paths.get(user.getFaceLocal()));
			String url = HttpUtil.request(F.SERVER + "/face?uid=" + user.getUid(), face);
			// The server's reply is passed on as the picture's URL in the message obj.
			handler.obtainMessage(SUCCESS, url).sendToTarget();
		} catch (IOException e) {
			Log.e("AmUserInfoRunnable", "upload", e);
			handler.sendEmptyMessage(FAIL);
		}
	}
}
