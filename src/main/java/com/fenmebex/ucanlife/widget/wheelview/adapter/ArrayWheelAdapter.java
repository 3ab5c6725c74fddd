/*
 * Shows the toString() of each array element as a wheel item; the count is the array length, and a
 * null element throws when it is shown.
 */
package com.fenmebex.ucanlife.widget.wheelview.adapter;

import android.content.Context;

/**
 * 数组滚轮适配器
 */
public class ArrayWheelAdapter extends AbstractWheelTextAdapter {

	private Object[] items;

	public ArrayWheelAdapter(Context context, Object[] items) {
		super(context);
		this.items = items;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items[index].toString();
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
