/*
 * Opens the app's SQLite database and creates its five tables the first time.
 */
package cn.com.tx.aus.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database.
 */
public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context) {
		// Schema version 1.
		super(context, "aus.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate only runs when the database is new, so changing these statements does not alter
		// an existing install.
		db.execSQL("CREATE TABLE user (uid INTEGER PRIMARY KEY, nick TEXT, sex INTEGER, vip INTEGER, coin INTEGER,"
				+ " face TEXT, face_local TEXT, phone TEXT, v_phone INTEGER, v_vid INTEGER, v_car INTEGER,"
				+ " v_edu INTEGER, v_house INTEGER, age INTEGER, height INTEGER, marry TEXT, edu TEXT)");
		// Rows are keyed by their own id, so one uid can have many photos.
		db.execSQL("CREATE TABLE user_photo (id INTEGER PRIMARY KEY, uid INTEGER, url TEXT)");
		// At most one want row per uid.
		db.execSQL("CREATE TABLE user_want (uid INTEGER PRIMARY KEY, want TEXT)");
		db.execSQL("CREATE TABLE chat (id INTEGER PRIMARY KEY, fuid INTEGER, content TEXT)");
		db.execSQL("CREATE TABLE recommend (uid INTEGER PRIMARY KEY, nick TEXT, face TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
