/*
 * Each test reads one membership bit, and a value can hold several. For example, 9 is VIP and SVIP
 * but not 包月.
 */
package cn.com.tx.aus.util;

/**
 * Memberships are bits of a user's vip value: 1 VIP, 2 包月, 4 金币, 8 SVIP; null is none.
 */
public class VipUtil {

	public static boolean isVipUser(Integer vip) {
		return has(vip, 1);
	}

	public static boolean isMonthUser(Integer vip) {
		return has(vip, 2);
	}

	public static boolean isCoinUser(Integer vip) {
		return has(vip, 4);
	}

	public static boolean isSvipUser(Integer vip) {
		return has(vip, 8);
	}

	private static boolean has(Integer vip, int bit) {
		// Null is checked first because unboxing null would throw.
		return vip != null && (vip & bit) != 0;
	}
}
