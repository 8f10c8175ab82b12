/*
 * DAO for the chat table; it only offers BaseDao's clear.
 */
package cn.com.tx.aus.dao;

import android.content.Context;

public class ChatDao extends BaseDao {
	public ChatDao(Context context) {
		super(context, "chat");
	}
}
