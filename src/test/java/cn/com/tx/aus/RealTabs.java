/*
 * Groups Robolectric shadows. An @Implements class with no @Implementation methods overrides
 * nothing, so the real TabHost and TabSpec code runs. EmbeddedActivity gives activities a real
 * getParent and a finish that goes through the host, and its two subclasses register that same
 * behaviour for TabActivity and ActivityGroup.
 */
package cn.com.tx.aus;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's own stand-ins for TabHost, its TabSpec, TabActivity and ActivityGroup start no
 * tab page, and its Activity forgets a page's host; these shadows, named in
 * robolectric.properties, let the framework's real code run instead.
 */
public class RealTabs {

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** The launch of a page inside a tab host asks this with a system context that Robolectric leaves unset. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Returning false sends every launch down the ordinary activity path, so the unset
			// system context is never touched.
			return false;
		}
	}

	/** A page inside a tab host knows its host, and finishing it finishes the host, as on Android. */
	@Implements(Activity.class)
	public static class EmbeddedActivity extends ShadowActivity {
		/**
		 * Robolectric fills this with the activity that the shadow stands beside.
		 */
		@RealObject
		private Activity real;

		@Implementation
		protected Activity getParent() {
			// Reads the framework's private mParent field, which a host sets when it embeds the
			// page. It is null for a top-level activity.
			return ReflectionHelpers.getField(real, "mParent");
		}

		@Implementation
		protected void finish() {
			// A top-level page finishes normally. An embedded page hands itself to the parent's
			// finishFromChild, so finishing a tab page ends the tab activity.
			if (getParent() == null) {
				super.finish();
			} else {
				getParent().finishFromChild(real);
			}
		}
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends EmbeddedActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends EmbeddedActivity {
	}
}
