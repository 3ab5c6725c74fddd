/*
 * Sets up the shared title bar of the current activity and routes clicks on its right button. The
 * static setTitle must run first after setContentView. It records that activity's right button in
 * the singleton, which setmTitleRightFunIcon then changes. For types other than 1 it sends clicks
 * to the listener last registered through setRightFunctionClickListener. setRedIcon toggles the
 * unread dot from two stored counts.
 */
package com.fenmebex.ucanlife.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.ui.MessageCenterActivity;

/**
 * 公共标题栏(common_title_layout)：返回键、标题、右侧按钮。
 * type 0 显示返回键；type 1 显示消息按钮(红点由 setRedIcon 显示)。右侧的文字、图标和点击都在 message_tv 上。
 */
public class CommonTitle {

	private static CommonTitle instance = new CommonTitle();

	/** 最近一次 setTitle 的页面的右侧按钮 */
	private TextView mRightView;
	private TitleRightFunClickListener mListener;

	public static CommonTitle getInstance() {
		return instance;
	}

	public static void setTitle(final Activity activity, String title, int type) {
		((TextView) activity.findViewById(R.id.common_tv_title)).setText(title);
		View back = activity.findViewById(R.id.common_iv_back);
		TextView right = (TextView) activity.findViewById(R.id.message_tv);
		// Overwritten on every setTitle, so setmTitleRightFunIcon affects the most recently titled
		// page. Calling it before any setTitle throws NullPointerException.
		instance.mRightView = right;
		// Any type other than 1 takes the back-button branch; type 0 and type 2 behave the same.
		if (type == 1) {
			back.setVisibility(View.GONE);
			// Text is cleared so earlier text does not cover the message icon background.
			right.setText("");
			right.setBackgroundResource(R.drawable.main_message_icon);
			right.setVisibility(View.VISIBLE);
			right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, MessageCenterActivity.class));
				}
			});
		} else {
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
			// 右侧按钮由 setRightFunctionText / setmTitleRightFunIcon 显示
			right.setVisibility(View.GONE);
			right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 点击交给当前登记的页面(返回本页后需重新登记)
					if (instance.mListener != null) {
						instance.mListener.rightClick(v);
					}
				}
			});
		}
	}

	public static void setRightFunctionText(Activity activity, String text) {
		TextView right = (TextView) activity.findViewById(R.id.message_tv);
		// Removes any icon background so only text shows. Unlike setmTitleRightFunIcon, this looks
		// the view up in the given activity.
		right.setBackgroundResource(0);
		right.setText(text);
		right.setVisibility(View.VISIBLE);
	}

	public void setmTitleRightFunIcon(int resId) {
		mRightView.setText("");
		mRightView.setBackgroundResource(resId);
		mRightView.setVisibility(View.VISIBLE);
	}

	public void setRightFunctionClickListener(TitleRightFunClickListener listener) {
		mListener = listener;
	}

	/** 公告或优惠消息未读时消息按钮显示红点，规则同 MainActivity.setRedIcon */
	public void setRedIcon(Activity activity, SharedPreferences preferences) {
		View dot = activity.findViewById(R.id.message_count_tv_one);
		// The dot shows when either count is above 0; for example, notice 0 and coupon 2 shows it.
		if (preferences.getInt("noticemessage", 0) > 0 || preferences.getInt("couponmessage", 0) > 0) {
			dot.setVisibility(View.VISIBLE);
		} else {
			dot.setVisibility(View.GONE);
		}
	}

	public interface TitleRightFunClickListener {
		void rightClick(View v);
	}
}
