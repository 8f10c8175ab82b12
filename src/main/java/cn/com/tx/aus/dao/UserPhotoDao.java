/*
 * Reads the photo URLs stored for one uid, in query order, and closes the cursor and helper before
 * returning. With no rows it returns an empty list.
 */
package cn.com.tx.aus.dao;

import android.content.Context;
import android.database.Cursor;

import cn.com.tx.aus.dao.domain.UserPhotoDo;

import java.util.ArrayList;

public class UserPhotoDao extends BaseDao {
	public UserPhotoDao(Context context) {
		super(context, "user_photo");
	}

	public ArrayList<UserPhotoDo> getUserPhotos(Integer uid) {
		ArrayList<UserPhotoDo> photos = new ArrayList<UserPhotoDo>();
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT url FROM user_photo WHERE uid = ?",
				new String[] { String.valueOf(uid) });
		while (cursor.moveToNext()) {
			photos.add(new UserPhotoDo(cursor.getString(0)));
		}
		cursor.close();
		helper.close();
		return photos;
	}
}
