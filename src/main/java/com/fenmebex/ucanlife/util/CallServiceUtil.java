/*
 * Shows a centered popup asking to confirm a phone number and, on confirm, starts a direct call to
 * it. The shorter overload uses the SERVICE_PHONE constant.
 */
package com.fenmebex.ucanlife.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;

/**
 * 拨打电话的确认弹窗。v 为点击的控件，parent 为页面的根布局，弹窗显示在其中间。
 */
public class CallServiceUtil {

	// 服务热线
	private static final String SERVICE_PHONE = "000-0000000";

	public static void callService(Activity activity, View v, View parent) {
		callService(activity, v, parent, SERVICE_PHONE);
	}

	/**
	 * The popup is shown at the center of parent's window. Both buttons dismiss it, and only
	 * confirm dials.
	 */
	public static void callService(final Activity activity, View v, View parent, final String phone) {
		View view = LayoutInflater.from(activity).inflate(R.layout.call_popupwindow, null);
		TextView meg = (TextView) view.findViewById(R.id.tv_meg);
		meg.setText("确定拨打 " + phone + " 吗？");
		// Full width, with the height wrapping the inflated layout.
		final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 有背景时点击外部才能关闭
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		view.findViewById(R.id.call_tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				// ACTION_CALL dials at once without showing the dialer, which needs the CALL_PHONE
				// permission. phone is appended after "tel:" exactly as given.
				activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
			}
		});
		view.findViewById(R.id.call_tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});
	}
}
