/*
 * Static accessors for login values stored in the "xuhuiyun" preferences file; every write commits
 * synchronously.
 */
package com.fenmebex.ucanlife.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写 "xuhuiyun" 中的登录信息（与 BaseActivity.mPreferences 同一文件）。
 */
public class SharedPrefUtil {

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("xuhuiyun", Context.MODE_PRIVATE);
	}

	// 登录的手机号存在 "phoneLogin" 下
	public static void setPhone(Context context, String phone) {
		getPrefs(context).edit().putString("phoneLogin", phone).commit();
	}

	/**
	 * Reads the given key rather than a fixed one and returns "" when it is absent. Pass
	 * "phoneLogin" to get the value setPhone wrote.
	 */
	public static String getPhone(Context context, String key) {
		return getPrefs(context).getString(key, "");
	}

	// meid 即服务器识别账号用的 account_id，由 LoginActivity 登录时保存
	public static String getMeid(Context context) {
		return getPrefs(context).getString("account_id", "");
	}

	// key 下没有存值时取登录的 account_id
	public static String getMeid(Context context, String key) {
		// If key is absent the fallback is account_id, and if that is also absent the result is
		// "".
		return getPrefs(context).getString(key, getMeid(context));
	}

	public static void setIsAll(Context context, boolean isAll) {
		getPrefs(context).edit().putBoolean("isAll", isAll).commit();
	}
}
