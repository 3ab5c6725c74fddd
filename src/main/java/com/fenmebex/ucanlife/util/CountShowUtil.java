/*
 * Asks the live MainActivity, if there is one, to refresh its unread dot on the UI thread, so any
 * thread may call this.
 */
package com.fenmebex.ucanlife.util;

import com.fenmebex.ucanlife.ui.MainActivity;

/**
 * 刷新首页“我的”上的未读红点。
 */
public class CountShowUtil {

	public static void showOrhidden() {
		final MainActivity main = MainActivity.instance;
		if (main == null) {
			return;
		}
		main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				main.setRedIcon();
			}
		});
	}
}
