/*
 * Shows a fixed layout for the public service organization screen and sets its title bar text,
 * with no other behavior.
 */
package com.fenmebex.ucanlife.ui;

import android.os.Bundle;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.util.CommonTitle;

/**
 * 公共服务机构
 * 
 */
public class GiveActivity extends BaseActivity {

	/**
	 * 重写onCreate
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_give);
		CommonTitle.setTitle(this, "公共服务机构", 0);
	}
}
