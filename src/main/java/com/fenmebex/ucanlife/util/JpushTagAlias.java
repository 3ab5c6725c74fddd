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
		this.context = context.getApplicationContext();
	}

	public static synchronized JpushTagAlias getInstance(Context context) {
		if (instance == null) {
			instance = new JpushTagAlias(context);
		}
		return instance;
	}

	public void initSetTag$Alias(String alias) {
		JPushInterface.setAlias(context, alias);
	}
}
