/*
 * Shows a web page in a WebView with JavaScript enabled. The title bar text comes from the "title"
 * extra and the page from "web_url".
 */
package com.fenmebex.ucanlife.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.util.CommonTitle;

/**
 * 网页：标题为 "title"，加载 "web_url"
 */
public class WebViewActivity extends BaseActivity {

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		CommonTitle.setTitle(this, getIntent().getStringExtra("title"), 0);
		mWebView = (WebView) findViewById(R.id.web_webView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接仍在本页打开
		mWebView.setWebViewClient(new WebViewClient());
		// The caller must supply "web_url"; HeaderAdViewView passes a banner's link here.
		mWebView.loadUrl(getIntent().getStringExtra("web_url"));
	}
}
