package com.tendcloud.tenddata;

import android.app.Activity;

/**
 * Stand-in for the TalkingData analytics SDK, which no registry serves: the page session calls
 * that the app makes, recording nothing.
 */
public class TCAgent {

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
