/*
 * Passes tag and message straight to Log.d.
 */
package com.fenmebex.ucanlife.util;

import android.util.Log;

public class LogHelp {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
