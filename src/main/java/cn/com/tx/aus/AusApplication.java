/*
 * Hands the application context to PropertiesUtil when the process starts, before any page is
 * created.
 */
package cn.com.tx.aus;

import android.app.Application;

import cn.com.tx.aus.util.PropertiesUtil;

/**
 * The app's start: hands the application context to the settings once.
 */
public class AusApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		PropertiesUtil.init(this);
	}
}
