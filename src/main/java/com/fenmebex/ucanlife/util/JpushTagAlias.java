/*
 * Lazily created singleton that holds an application context and sets the JPush alias through it.
 */
package com.fenmebex.ucanlife.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 设置推送别名。
 */
public class JpushTagAlias {

	private static JpushTagAlias instance;
	private Context context;

	private JpushTagAlias(Context context) {
		// Keeps the application context so the singleton holds no reference to an activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized JpushTagAlias getInstance(Context context) {
		// 换了 Application (如每个 Robolectric 测试) 时重建, 别名不写进旧的
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new JpushTagAlias(context);
		}
		return instance;
	}

	public void initSetTagAlias(String alias) {
		JPushInterface.setAlias(context, alias);
	}
}
