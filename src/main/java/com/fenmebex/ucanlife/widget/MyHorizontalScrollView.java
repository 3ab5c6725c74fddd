/*
 * Fills the scroll view's first child, which must be a LinearLayout, with one fresh view per
 * adapter item and reports taps on them to one listener with the item's position; calling
 * initDatas again clears the row and rebuilds it.
 */
package com.fenmebex.ucanlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向滚动条：initDatas 把适配器的各项横向排在第一个子布局(LinearLayout)里
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	private OnItemClickListener mListener;

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initDatas(Adapter adapter) {
		LinearLayout container = (LinearLayout) getChildAt(0);
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// pos is a per-pass copy, so each click handler reports its own index, e.g. the third
			// view reports 2.
			final int pos = i;
			View view = adapter.getView(i, null, container);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so it may be set before or after
					// initDatas.
					if (mListener != null) {
						mListener.onClick(v, pos);
					}
				}
			});
			container.addView(view);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	public interface OnItemClickListener {
		void onClick(View v, int pos);
	}
}
