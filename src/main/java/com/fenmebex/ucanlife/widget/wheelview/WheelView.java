/*
 * Draws a vertical picker from adapter item views. One item, measured with no constraints, sets a
 * fixed row height. The current item is painted between two lines with its neighbours around it.
 * The pixel offset of a drag is turned into whole-item steps through setCurrentItem, which clamps
 * the index and notifies the listeners. With no adapter or no items the row height stays 0, and
 * drawing and touch handling do nothing.
 */
package com.fenmebex.ucanlife.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenmebex.ucanlife.widget.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示几行，中间一行(上下两条线之间)为当前项，上下拖动切换。
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private WheelViewAdapter mAdapter;
	private int mCurrentItem;
	private int mItemHeight;
	/** 拖动中尚未换行的偏移 */
	private float mOffset;
	private float mLastY;
	/** 绘制各行时复用的视图 */
	private View[] mCache = new View[VISIBLE_ITEMS + 2];
	private Paint mLinePaint = new Paint();
	private List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLinePaint.setColor(0xFFFF8800);
		mLinePaint.setStrokeWidth(2);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		mAdapter = adapter;
		// Views from the previous adapter are dropped and the row height reset, so the next
		// itemHeight call measures the new adapter's first item.
		mCache = new View[VISIBLE_ITEMS + 2];
		mItemHeight = 0;
		mOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** 直接跳到该项；animated 不做动画 */
	public void setCurrentItem(int index, boolean animated) {
		if (mAdapter == null || mAdapter.getItemsCount() == 0) {
			return;
		}
		// Clamps to the valid range, e.g. with 10 items -3 becomes 0 and 99 becomes 9; listeners
		// hear only real changes, with the old and new index.
		index = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
		if (index != mCurrentItem) {
			int old = mCurrentItem;
			mCurrentItem = index;
			for (OnWheelChangedListener listener : mChangingListeners) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	/**
	 * slot is a cache position; onDraw uses slots 0 to 6, one per drawn row, and passes the slot's
	 * old view so the adapter can fill it again instead of creating one.
	 */
	private View itemView(int index, int slot) {
		mCache[slot] = mAdapter.getItem(index, mCache[slot], null);
		return mCache[slot];
	}

	private int itemHeight() {
		// Measured once, from item 0, and cached; it stays 0 while there is no adapter or no
		// items, which onDraw and onTouchEvent take as nothing to show.
		if (mItemHeight == 0 && mAdapter != null && mAdapter.getItemsCount() > 0) {
			View v = itemView(0, 0);
			v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mItemHeight = v.getMeasuredHeight();
		}
		return mItemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		if (mAdapter != null) {
			// Every item is measured through slot 0 to find the widest; the height asked for is
			// five rows, with no padding added.
			for (int i = 0; i < mAdapter.getItemsCount(); i++) {
				View v = itemView(i, 0);
				v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				width = Math.max(width, v.getMeasuredWidth());
			}
		}
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = itemHeight();
		if (h == 0) {
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// Centres the current row, e.g. a height of 200 and h 40 give top 80, with row i drawn at
		// 80 + 40i + mOffset; half is 3, so rows -3 to 3 are drawn, and the outer two slide in
		// during a drag.
		float top = getHeight() / 2 - h / 2;
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = mCurrentItem + i;
			if (index < 0 || index >= mAdapter.getItemsCount()) {
				continue;
			}
			View v = itemView(index, i + half);
			v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			v.layout(0, 0, width, h);
			canvas.save();
			canvas.translate(getPaddingLeft(), top + i * h + mOffset);
			v.draw(canvas);
			canvas.restore();
		}
		// 当前项上下的标记线
		canvas.drawLine(0, top, getWidth(), top, mLinePaint);
		canvas.drawLine(0, top + h, getWidth(), top + h, mLinePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mAdapter == null || itemHeight() == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			mOffset += event.getY() - mLastY;
			mLastY = event.getY();
			// 向下拖动一行高度即换到上一项，反之亦然
			int steps = Math.round(mOffset / mItemHeight);
			int old = mCurrentItem;
			setCurrentItem(mCurrentItem - steps);
			mOffset -= (old - mCurrentItem) * mItemHeight;
			if ((mCurrentItem == 0 && mOffset > 0)
					|| (mCurrentItem == mAdapter.getItemsCount() - 1 && mOffset < 0)) {
				mOffset = 0;
			}
			invalidate();
			break;
		default:
			// Up, cancel and any other action drop the leftover offset, so the current item snaps
			// back to the centre.
			mOffset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
