/*
 * Per-row view cache used by CommonAdapter. The constructor inflates the row and tags it with the
 * holder, and get hands that holder back when the row is recycled. getView memoizes findViewById
 * results by id, so setText and setImageResource can be chained without searching the row's tree
 * each time.
 */
package com.fenmebex.ucanlife.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * CommonAdapter 的行视图缓存，按id取控件
 */
public class ViewHolder {

	private SparseArray<View> mViews = new SparseArray<View>();
	private View mConvertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// get reads this tag back when the row is recycled, which is how one holder stays paired
		// with one row view.
		mConvertView.setTag(this);
	}

	/** 复用 convertView 上的 ViewHolder，没有则新建 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId);
		}
		return (ViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return mConvertView;
	}

	public View getView(int viewId) {
		View view = mViews.get(viewId);
		// The first lookup for an id searches the row's tree and caches the view. Later calls
		// return it straight from the SparseArray.
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return view;
	}

	public ViewHolder setText(int viewId, String text) {
		((TextView) getView(viewId)).setText(text);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int resId) {
		((ImageView) getView(viewId)).setImageResource(resId);
		return this;
	}
}
