/*
 * Shows a local HTML page from the app's assets in a WebView titled 服务价目表, naming the file through
 * the launching intent's "fileName" extra.
 */
package com.fenmebex.ucanlife.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.util.CommonTitle;

/**
 * 
 * 类描述：服务价目表
 */
public class ServicePriceActivity extends BaseActivity{
	private WebView mServicePirce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_service_price);
		initView();
	}

	private void initView() {
		CommonTitle.setTitle(this, "服务价目表", 0);
		String fileName = getIntent().getStringExtra("fileName");
		mServicePirce = (WebView)findViewById(R.id.wv_service_price);
		mServicePirce.setBackgroundColor(getResources().getColor(R.color.transparent));
		mServicePirce.loadUrl("file:///android_asset/"+fileName);
	}
	
	

}
