/*
 * Joins a user's age, height, marriage and education into one line, leaving out null or blank
 * parts.
 */
package cn.com.tx.aus.util;

import cn.com.tx.aus.dao.domain.UserDo;

public class AusUtil {

	/**
	 * For example "28岁 175cm 未婚 本科"; missing parts are left out.
	 */
	public static String getAgeHeightMarryEdu(UserDo user) {
		StringBuilder sb = new StringBuilder();
		append(sb, user.getAge() == null ? null : user.getAge() + "岁");
		append(sb, user.getHeight() == null ? null : user.getHeight() + "cm");
		append(sb, user.getMarry());
		append(sb, user.getEdu());
		return sb.toString();
	}

	private static void append(StringBuilder sb, String part) {
		if (StringUtil.isNotBlank(part)) {
			// A space goes in only when something is already written, so there is no leading or
			// doubled space. For example, age null, height 175 and the rest blank give "175cm".
			sb.append(sb.length() == 0 ? "" : " ").append(part);
		}
	}
}
