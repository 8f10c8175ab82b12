/*
 * DAO for the user_want table, with BaseDao's clear only.
 */
package cn.com.tx.aus.dao;

import android.content.Context;

public class UserWantDao extends BaseDao {
	public UserWantDao(Context context) {
		super(context, "user_want");
	}
}
