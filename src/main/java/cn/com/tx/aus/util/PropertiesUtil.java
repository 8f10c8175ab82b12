/*
 * Wraps the default SharedPreferences in a static instance set by init. getInstance returns null
 * until init has run. Keys are the SpKey constant names, so renaming a constant changes the stored
 * key and orphans the old value.
 */
package cn.com.tx.aus.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's saved settings.
 */
public class PropertiesUtil {

	public enum SpKey {
		/** Whether the 抢话费 entry shows on the square page. */
		isGrabPhone,
		/** The saved search option. */
		searchOption
	}

	private static PropertiesUtil instance;

	private final SharedPreferences sp;

	private PropertiesUtil(SharedPreferences sp) {
		this.sp = sp;
	}

	/**
	 * Called once, at the app's start.
	 */
	public static void init(Context context) {
		instance = new PropertiesUtil(PreferenceManager.getDefaultSharedPreferences(context));
	}

	public static PropertiesUtil getInstance() {
		return instance;
	}

	public boolean getBoolean(SpKey key, boolean defValue) {
		// Reads under the constant's name; defValue is returned when nothing is stored.
		return sp.getBoolean(key.name(), defValue);
	}

	public void remove(SpKey key) {
		// commit writes synchronously, so the key is gone from storage when this returns.
		sp.edit().remove(key.name()).commit();
	}
}
