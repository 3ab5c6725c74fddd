/*
 * Passes the network check to CommonUtils.isNetworkAvailable unchanged.
 */
package com.fenmebex.ucanlife.util;

import android.content.Context;

public class CommonTool {

	public static boolean isNetworkAvailable(Context context) {
		return CommonUtils.isNetworkAvailable(context);
	}
}
