/*
 * Gives WheelView one single-line, centred TextView per item, reusing a TextView passed in;
 * subclasses supply the text through getItemText, and configureTextView styles the view on every
 * bind.
 */
package com.fenmebex.ucanlife.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字滚轮适配器的基类：每一项是一个居中的TextView，子类给出文字。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	protected Context context;
	private int textSize = 18;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/** 字号(sp) */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Out-of-range indexes give null before getItemText is called, so subclasses only see 0 to
		// count-1.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// A non-null convertView must be a TextView, as the views this class creates are.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(context);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		view.setText(getItemText(index));
		// The style is reapplied on every bind, so a reused view also picks up a size changed
		// through setTextSize.
		configureTextView(view);
		return view;
	}

	/** 设置每一项的样式，子类可再修改 */
	protected void configureTextView(TextView view) {
		view.setTextColor(0xFF333333);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(textSize);
		view.setLines(1);
		view.setPadding(8, 12, 8, 12);
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}

	// 数据固定不变，不需要通知观察者
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}
}
