/*
 * Returns the display's density factor, pixels per dp; for example 2.0 on a 320 dpi screen.
 */
package cn.com.tx.aus.util;

import android.content.Context;

public class ScreenUtil {

	public static float getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
