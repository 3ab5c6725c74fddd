/*
 * Supplies a wheel view with its item count and with item views, recycling convertView the way
 * list adapters do, plus an empty filler view, and lets observers subscribe to data-set changes.
 */
package com.fenmebex.ucanlife.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	/**
	 * 获取wheel有多少条数据
	 * 
	 * @return 返回总数
	 */
	public abstract int getItemsCount();

	public abstract View getItem(int index, View convertView, ViewGroup parent);

	public abstract View getEmptyItem(View convertView, ViewGroup parent);

	public abstract void registerDataSetObserver(DataSetObserver observer);

	public abstract void unregisterDataSetObserver(DataSetObserver observer);

}
