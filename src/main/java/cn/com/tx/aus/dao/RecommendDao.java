/*
 * DAO for the recommend table; clearRecommendCache deletes its rows.
 */
package cn.com.tx.aus.dao;

import android.content.Context;

public class RecommendDao extends BaseDao {
	public RecommendDao(Context context) {
		super(context, "recommend");
	}

	public void clearRecommendCache() {
		clear();
	}
}
