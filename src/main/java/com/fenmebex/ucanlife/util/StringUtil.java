/*
 * Null-safe string checks.
 */
package com.fenmebex.ucanlife.util;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	// 手机号：1开头的11位数字
	public static boolean isMobileNO(String mobiles) {
		// For example, "13800000000" matches, while 10 digits or a "+86" prefix do not.
		return mobiles != null && mobiles.matches("1\\d{10}");
	}
}
