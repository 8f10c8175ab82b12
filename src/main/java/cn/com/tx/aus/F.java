package cn.com.tx.aus;

import android.os.Environment;

import cn.com.tx.aus.dao.domain.UserDo;

/**
 * App-wide state and settings.
 */
public class F {
	/** The logged-in user, read from the database at the start. */
	public static UserDo user;
	/** The build's channel. */
	public static String CHANNEL_ID = "aus";
	/** Folder for the camera and crop files. */
	public static String USER_PIC_LOCAL = Environment.getExternalStorageDirectory().getPath() + "/aus/pic";
	/** The app server's base URL: this machine unless the aus.server property names another. */
	public static String SERVER = System.getProperty("aus.server", "http://127.0.0.1:8765");
}
