/*
 * Shows a dialog in the LrlfDialog style from the lrlf_dialog layout; its confirm_btn is the one
 * control wired, and it only closes the dialog.
 */
package com.fenmebex.ucanlife.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenmebex.ucanlife.R;

/**
 * 提示该服务仅限徐汇区、闵行区居民的对话框
 */
public class LrlfDialog extends Dialog {

	public LrlfDialog(Context context) {
		super(context, R.style.LrlfDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lrlf_dialog);
		// The layout must hold a view with id confirm_btn, or findViewById returns null here.
		findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
