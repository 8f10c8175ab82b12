/*
 * Blank tests for strings, and a profile-completeness score for F.user.
 */
package cn.com.tx.aus.util;

import android.content.Context;

import cn.com.tx.aus.F;
import cn.com.tx.aus.dao.UserPhotoDao;
import cn.com.tx.aus.dao.domain.UserDo;

public class StringUtil {

	public static boolean isBlank(String s) {
		// Whitespace-only text counts as blank, through trim.
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}

	/**
	 * How much of F.user's profile is filled, where all filled is 37: the face 10, the album 9,
	 * nick, age, height, marriage, education and phone 3 each.
	 */
	public static int percent(Context context) {
		UserDo user = F.user;
		int filled = 0;
		if (isNotBlank(user.getFace()) || isNotBlank(user.getFaceLocal())) {
			filled += 10;
		}
		// Queries the photo store on every call; any one stored photo for the uid earns the 9.
		if (!new UserPhotoDao(context).getUserPhotos(user.getUid()).isEmpty()) {
			filled += 9;
		}
		for (Object part : new Object[] { user.getNick(), user.getAge(), user.getHeight(), user.getMarry(),
				user.getEdu(), user.getPhone() }) {
			// Age and height are numbers, so they go through toString. For example, a face plus
			// nick, age and phone gives 10 + 3×3 = 19.
			if (part != null && isNotBlank(part.toString())) {
				filled += 3;
			}
		}
		return filled;
	}
}
