/*
 * Base activity for the app's screens. It removes the window title and opens shared preferences
 * into mPreferences for subclasses. It also reports page start and end, plus session resume and
 * pause, to Umeng analytics under the static title.
 */
package com.fenmebex.ucanlife.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 所有activity的父类
 * 
 */
public class BaseActivity extends Activity {

	protected SharedPreferences mPreferences;

	/**
	 * Static, so every subclass instance reports under the same page name: whatever value was set
	 * last.
	 */
	public static String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestFeature must run before content is set, so it comes before super.onCreate and
		// before any subclass's setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Subclasses can read mPreferences only after calling super.onCreate.
		mPreferences = this.getSharedPreferences("xuhuiyun", MODE_PRIVATE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(title);
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(title);
		MobclickAgent.onPause(this);
	}
	
}
