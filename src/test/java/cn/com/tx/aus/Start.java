/*
 * Works both as a JUnit test and as a program. main runs the start test through JUnitCore, prints
 * failure traces and exits with 0 or 1. The test takes the launcher intent from the package
 * manager and builds that activity through its lifecycle. If the first page finished while
 * starting another, it follows that one hand-off, then walks the shown view tree and prints its
 * visible texts.
 */
package cn.com.tx.aus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here: builds the manifest's launcher activity as
 * Android would and prints the screen that it shows. With -Dstart.user=NICK a user of that nick
 * is stored in the app's database first. Run by: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		// Going through JUnitCore keeps the Robolectric runner, which sets up the Android
		// environment a plain main would lack.
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The exit code is nonzero whenever any failure was printed above.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		String nick = System.getProperty("start.user", "");
		if (!nick.isEmpty()) {
			// TestApp.insert stores every value as text. Uid 1 becomes the one stored user, with
			// the given nick.
			TestApp.insert("user", "uid", 1, "nick", nick, "sex", 1, "age", 28, "height", 175);
		}
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = launch(intent);
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Only one hop is followed, for example a page that finishes after sending an empty store
		// to the login.
		if (activity.isFinishing() && next != null) {
			System.out.println(activity.getClass().getSimpleName() + " finished and opened:");
			activity = launch(next);
		}
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		// The component names the class; asSubclass throws ClassCastException if that class is not
		// an Activity.
		Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the page through create, start, resume and being made visible.
		Activity activity = Robolectric.buildActivity(page, intent).setup().get();
		// Idling the main looper runs posted work such as handler messages before the screen is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void print(View view) {
		// A view that is INVISIBLE or GONE hides its whole subtree, so the walk stops there.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped. Buttons and edit boxes print too, since they are TextView
		// subclasses.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			// Children are visited depth-first in index order, so the printout follows the
			// layout's nesting.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
