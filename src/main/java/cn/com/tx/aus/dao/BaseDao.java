/*
 * Base for table DAOs. It holds one helper and one table name, and clear deletes every row of that
 * table.
 */
package cn.com.tx.aus.dao;

import android.content.Context;

/**
 * A DAO over one table of the app's database.
 */
public class BaseDao {
	protected final DbHelper helper;

	private final String table;

	public BaseDao(Context context, String table) {
		this.helper = new DbHelper(context);
		this.table = table;
	}

	public void clear() {
		helper.getWritableDatabase().delete(table, null, null);
		// Closes the helper after the delete, as the other DAO methods here also do.
		helper.close();
	}
}
