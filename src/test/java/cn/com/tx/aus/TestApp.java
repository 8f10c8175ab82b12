package cn.com.tx.aus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import cn.com.tx.aus.activity.MainActivity;
import cn.com.tx.aus.dao.DbHelper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests and the start share: rows in the app's database, the start, waiting for workers.
 */
public final class TestApp {

	/** Inserts a row given as column, value, column, value... */
	public static void insert(String table, Object... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			values.put((String) pairs[i], pairs[i + 1] == null ? null : pairs[i + 1].toString());
		}
		SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.insert(table, null, values);
		db.close();
	}

	public static long count(String table) {
		SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		long count = DatabaseUtils.queryNumEntries(db, table);
		db.close();
		return count;
	}

	/** Stores the user uid with the given vip bits and opens the start, the tab host. */
	public static MainActivity start(int uid, int vip) {
		insert("user", "uid", uid, "nick", "用户" + uid, "sex", 1, "vip", vip);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	public static Intent nextStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the main looper until the workers' answers make the condition true, for 10 s at most. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (System.currentTimeMillis() < end);
		assertTrue("timed out", condition.getAsBoolean());
	}
}
