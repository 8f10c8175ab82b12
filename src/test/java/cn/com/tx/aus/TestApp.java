/*
 * Shared helpers for the Robolectric tests and Start. They write and count rows through the app's
 * own DbHelper, store a user and build MainActivity, and switch tabs. They also check that clicks
 * open pages and dialogs show, seed and verify the logout's clearing, and poll for worker results.
 * Each check that depends on posted work idles the main looper first, because Robolectric holds
 * main-thread messages until then.
 */
package cn.com.tx.aus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import cn.com.tx.aus.activity.LoginActivity;
import cn.com.tx.aus.activity.MainActivity;
import cn.com.tx.aus.dao.DbHelper;
import cn.com.tx.aus.dao.UserDao;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests and the start share: rows in the app's database, the start, waiting for workers.
 */
public final class TestApp {

	/** Inserts a row given as column, value, column, value... */
	public static void insert(String table, Object... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			// Every value is stored as its string form, so uid 5 becomes "5", and null stays null.
			// The pairs must alternate and be even in number; an odd count throws when the missing
			// value is read.
			values.put((String) pairs[i], pairs[i + 1] == null ? null : pairs[i + 1].toString());
		}
		// A new helper per call, closed afterwards, so each write is done before the test's next
		// step.
		SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// CONFLICT_REPLACE lets a row with an existing key overwrite the old one instead of
		// failing.
		db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		db.close();
	}

	public static long count(String table) {
		SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		// Counts all rows of the table, with no filter.
		long count = DatabaseUtils.queryNumEntries(db, table);
		db.close();
		return count;
	}

	/** Stores the one user, uid with the vip bits and the more columns given, and opens the start. */
	public static MainActivity start(int uid, Integer vip, Object... more) {
		// The user table is emptied first, so the inserted user is the only one.
		new UserDao(RuntimeEnvironment.getApplication()).clear();
		// copyOf pads the 8 fixed entries with nulls, and arraycopy fills the gap with more. For
		// example, start(5, 1, "age", 28) stores uid 5, nick 用户5, sex 1, vip 1 and age 28.
		Object[] user = Arrays.copyOf(new Object[] { "uid", uid, "nick", "用户" + uid, "sex", 1, "vip", vip }, 8 + more.length);
		System.arraycopy(more, 0, user, 8, more.length);
		insert("user", user);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The tab host's page at index, showing. */
	public static Activity tab(MainActivity main, int index) {
		// Selecting the tab launches its page; idling runs that page's posted work before it is
		// returned.
		main.getTabHost().setCurrentTab(index);
		shadowOf(Looper.getMainLooper()).idle();
		return main.getCurrentActivity();
	}

	/** Taps the view and checks that it opens the page, whose intent it returns. */
	public static Intent assertOpens(Class<?> page, View view) {
		// performClick returns false when the view has no click listener, so a dead cell fails
		// here.
		assertTrue(view.performClick());
		// Takes the oldest unread started intent, so starts from earlier steps must already have
		// been consumed.
		Intent next = nextStarted();
		assertNotNull(page.getSimpleName() + " not opened", next);
		assertEquals(page.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The dialog on top, with the text of its view id. */
	public static Dialog dialog(int id, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		// The most recently created dialog. isShowing proves it was not dismissed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The id must name a TextView inside that dialog; otherwise the cast or the null lookup
		// throws.
		assertEquals(text, ((TextView) dialog.findViewById(id)).getText().toString());
		return dialog;
	}

	/** Rows in each table that the logout empties, and the saved search option. */
	public static void seedLogoutData(int uid) {
		// The user's own tables are keyed by uid, while chat and recommend rows belong to another
		// user, 9.
		insert("user_photo", "uid", uid, "url", "a.jpg");
		insert("user_want", "uid", uid, "want", "同城");
		insert("chat", "fuid", 9, "content", "你好");
		insert("recommend", "uid", 9, "nick", "推荐");
		// Written straight under the searchOption key, the name of SpKey.searchOption.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("searchOption", "同城").commit();
	}

	/** The logout's clearing: tables, search option, F.user, the login page. */
	public static void assertLoggedOut() {
		// Each table must be empty, and the failure message names the one that is not.
		for (String table : new String[] { "user", "user_photo", "user_want", "chat", "recommend" }) {
			assertEquals(table, 0, count(table));
		}
		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.contains("searchOption"));
		assertNull(F.user);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	public static Intent nextStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the main looper until the workers' answers make the condition true, for 10 s at most. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is wall-clock because the workers run on real threads. Each pass lets the
		// main looper deliver their messages, then sleeps 20 ms so they can progress.
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interruption becomes a test failure instead of an early return.
				throw new AssertionError(e);
			}
		} while (System.currentTimeMillis() < end);
		// One last check after the deadline, so a condition met during the final sleep still
		// passes.
		assertTrue("timed out", condition.getAsBoolean());
	}
}
