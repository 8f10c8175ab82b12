/*
 * Reads the stored user from the user table. getUser takes the first row and copies each column
 * into a UserDo. The string and integer helpers keep SQL NULL as null, so unset fields stay null.
 * It closes the cursor and the helper before returning. MainActivity calls it at start and treats
 * null as no login.
 */
package cn.com.tx.aus.dao;

import android.content.Context;
import android.database.Cursor;

import cn.com.tx.aus.dao.domain.UserDo;

public class UserDao extends BaseDao {
	public UserDao(Context context) {
		super(context, "user");
	}

	/**
	 * The stored user, or null when none is stored.
	 */
	public UserDo getUser() {
		// LIMIT 1: only one stored user is read, even if more rows exist.
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT * FROM user LIMIT 1", null);
		UserDo user = null;
		if (c.moveToFirst()) {
			user = new UserDo();
			user.setUid(integer(c, "uid"));
			user.setNick(string(c, "nick"));
			// Read with getInt rather than integer(), because sex is a primitive int and a NULL
			// reads as 0.
			user.setSex(c.getInt(c.getColumnIndexOrThrow("sex")));
			user.setVip(integer(c, "vip"));
			user.setCoin(integer(c, "coin"));
			user.setFace(string(c, "face"));
			user.setFaceLocal(string(c, "face_local"));
			user.setPhone(string(c, "phone"));
			Integer vPhone = integer(c, "v_phone");
			// 1 becomes true, any other number false, NULL stays null.
			user.setVPhone(vPhone == null ? null : vPhone == 1);
			user.setVVId(integer(c, "v_vid"));
			user.setVCar(integer(c, "v_car"));
			user.setVEdu(integer(c, "v_edu"));
			user.setVHouse(integer(c, "v_house"));
			user.setAge(integer(c, "age"));
			user.setHeight(integer(c, "height"));
			user.setMarry(string(c, "marry"));
			user.setEdu(string(c, "edu"));
		}
		c.close();
		helper.close();
		return user;
	}

	private static String string(Cursor c, String column) {
		return c.getString(c.getColumnIndexOrThrow(column));
	}

	private static Integer integer(Cursor c, String column) {
		int index = c.getColumnIndexOrThrow(column);
		// Checks for NULL first, since getInt would give 0 and hide that the value is unset.
		return c.isNull(index) ? null : c.getInt(index);
	}
}
