/*
 * Lists the integers from minValue to maxValue inclusive as wheel items.
 */
package com.fenmebex.ucanlife.widget.wheelview.adapter;

import android.content.Context;

/**
 * 数字滚轮适配器：minValue 到 maxValue，可按 format 格式化(如 "%02d")
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// An index maps to minValue + index, e.g. min 1 and max 12 with format %02d give 12 items,
		// index 0 shown as 01 and index 11 as 12; with no format the plain number is shown.
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}
}
