/*
 * Entry page and tab host. It loads the stored user into F.user, or opens the login page and
 * closes itself when none is stored. Otherwise it adds four tabs, each running its own page, and
 * sends back-key presses to the page whose tab is showing.
 */
package cn.com.tx.aus.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TabHost;

import cn.com.tx.aus.F;
import cn.com.tx.aus.dao.UserDao;

/**
 * The start: the stored user logs in and the four tab pages open; with none, the login page.
 */
public class MainActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tab pages read F.user, so it has to be set before any tab is added.
		F.user = new UserDao(this).getUser();
		if (F.user == null) {
			startActivity(new Intent(this, LoginActivity.class));
			// Finishing here takes the tab host off the back stack, so back from the login page
			// does not return to an empty host.
			finish();
			return;
		}
		TabHost tabHost = getTabHost();
		addTab(tabHost, "发现", NewFindActivity.class);
		addTab(tabHost, "广场", Tab6FindActivity.class);
		addTab(tabHost, "发现", TabRecommedActivity.class);
		addTab(tabHost, "我的", NewMeActivity.class);
	}

	private void addTab(TabHost tabHost, String label, Class<?> page) {
		// The tab tag is the page's class name; the tags stay distinct even though two labels are
		// both "发现".
		tabHost.addTab(tabHost.newTabSpec(page.getSimpleName()).setIndicator(label)
				.setContent(new Intent(this, page)));
	}

	/**
	 * The back key goes to the page that is showing, which asks before leaving.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// On key down, the result is whatever the current tab's page returns from onKeyDown.
			// Every other action of the back key is reported as handled, so the tab host never
			// acts on it itself.
			return event.getAction() != KeyEvent.ACTION_DOWN
					|| getCurrentActivity().onKeyDown(event.getKeyCode(), event);
		}
		return super.dispatchKeyEvent(event);
	}
}
