/*
 * Shows a page in a WebView with a transparent background, taking the title bar text from the
 * "title" extra and the page address from the "file" extra.
 */
package com.fenmebex.ucanlife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.util.CommonTitle;

/**
 * 服务介绍
 * 
 */
public class IntroduceActivity extends BaseActivity {

	private WebView mServiceExplain;
	private static final String CHARSET = "utf-8";
	private String title;
	private String file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_introduce);
		// initData must run first because initView reads title for the title bar, and initEvent
		// needs the WebView that initView finds.
		initData();
		initView();
		initEvent();
	}

	private void initView() {

		CommonTitle.setTitle(this, title, 0);
		mServiceExplain = (WebView) findViewById(R.id.wv_service_explain);
		mServiceExplain.setBackgroundColor(getResources().getColor(
				R.color.transparent));
	}

	private void initData() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		file = intent.getStringExtra("file");
	}

	private void initEvent() {
		mServiceExplain.loadUrl(file);
	}

}
