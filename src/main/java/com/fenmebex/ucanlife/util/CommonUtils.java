/*
 * Static helpers: a connectivity check, and Gson serialization of an object to a JSON string.
 */
package com.fenmebex.ucanlife.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

public class CommonUtils {

	// 是否有可用网络
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// 对象转成json字符串
	public static String getJsonString(Object object) {
		return new Gson().toJson(object);
	}
}
