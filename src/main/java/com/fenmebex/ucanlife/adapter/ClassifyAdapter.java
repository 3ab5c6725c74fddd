/*
 * Shows a grid of labelled icons from two parallel arrays, where strings[i] is the label and
 * drawables[i] the image of cell i.
 */
package com.fenmebex.ucanlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;

/**
 * Title: ClassifyAdapter
 * Description: 分类适配器
 */
public class ClassifyAdapter extends BaseAdapter {

	/**
	 * Sets the cell count, so drawables needs at least as many entries as this array.
	 */
	private String[] strings;
	private int[] drawables;
	private Context context;

	public ClassifyAdapter(String[] strings, int[] drawables, Context context) {
		super();
		this.strings = strings;
		this.drawables = drawables;
		this.context = context;
	}

	@Override
	public Object getItem(int position) {
		return strings[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh grid_item is inflated for every cell, and convertView is never reused.
		View view = LayoutInflater.from(context).inflate(R.layout.grid_item,
				null);
		ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
		TextView tvName = (TextView) view.findViewById(R.id.tv_name);
		if (strings != null && strings.length > 0) {
			tvName.setText(strings[position]);
			ivImage.setImageResource(drawables[position]);
		}
		return view;
	}

	@Override
	public int getCount() {
		return strings.length;
	}
}
