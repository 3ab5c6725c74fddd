/*
 * ListView with a pull-down refresh header and a load-more footer. onTouchEvent tracks finger
 * movement: dragging down at the top grows the header's height. On release, the header either
 * snaps to its content height and calls onRefresh, or it collapses. A release after an upward drag
 * with the last row visible, or a tap on the footer, calls onLoadMore. The caller must end each
 * cycle with stopRefresh or stopLoadMore, because the busy flags block new cycles until then.
 */
package com.fenmebex.ucanlife.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 头部(xlistview_header)是列表的第一行，点击位置要减1；尾部(xlistview_footer)在最后。
 */
public class XListView extends ListView {

	/**
	 * Finger travel is divided by this value, so a 90 px drag grows the header by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f; // 下拉阻尼

	private IXListViewListener mListener;
	/**
	 * -1 means no gesture is being tracked. It is reset on every release or cancel.
	 */
	private float mLastY = -1;
	private float mStartY;
	private int mTouchSlop;

	private View mHeaderView;
	private View mHeaderContent, mHeaderArrow, mHeaderProgress;
	private TextView mHeaderHint, mHeaderTime;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing;

	private View mFooterContent, mFooterProgress;
	private TextView mFooterHint;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		LayoutInflater inflater = LayoutInflater.from(context);

		// 头部放在一个外层里，改变它的高度(ListView 不认高度0)
		mHeaderView = inflater.inflate(R.layout.xlistview_header, null);
		LinearLayout headerWrapper = new LinearLayout(context);
		// The header starts at height 0 inside a wrapper, and only the inner view's height changes
		// later. This hides it without removing its list row.
		headerWrapper.addView(mHeaderView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		// Added as not selectable, so taps on it do nothing, yet it still occupies the first list
		// position.
		addHeaderView(headerWrapper, null, false);

		View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The footer content stays hidden until setPullLoadEnable(true). The footer row itself
		// always stays in the list.
		mFooterContent.setVisibility(View.GONE);
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// Disabling also collapses any header that is partly pulled open.
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		// Does nothing unless a refresh is running, so extra calls have no effect.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderHeight(0);
			setHeaderState(false);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterProgress.setVisibility(View.GONE);
			mFooterHint.setVisibility(View.VISIBLE);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		// Negative heights are clamped to 0, so dragging back up past the top keeps the header
		// closed.
		lp.height = Math.max(height, 0);
		mHeaderView.setLayoutParams(lp);
	}

	/** ready: 松开即可刷新 */
	private void setHeaderState(boolean ready) {
		mHeaderArrow.setVisibility(View.VISIBLE);
		// The arrow turns 180 degrees once the pull is deep enough to refresh.
		mHeaderArrow.setRotation(ready ? 180 : 0);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderHint.setText(ready ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
	}

	private void startLoadMore() {
		// Only one operation runs at a time. A load is refused while a refresh or another load is
		// running, and while loading is disabled.
		if (mEnablePullLoad && !mPullLoading && !mPullRefreshing) {
			mPullLoading = true;
			mFooterHint.setVisibility(View.GONE);
			mFooterProgress.setVisibility(View.VISIBLE);
			if (mListener != null) {
				mListener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When no gesture is tracked, the first event seen here starts tracking from its own
		// position.
		if (mLastY == -1) {
			mLastY = mStartY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = mStartY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Grow the header only at the top of the list. Once the header is open, also follow
			// upward moves so it can shrink again.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
				// The header is ready once it is taller than its content. For example, with 60 px
				// of content and a 120 px drag, the header is 66 px, so the arrow flips.
				setHeaderState(getHeaderHeight() > mHeaderContent.getHeight());
				// Keep the list pinned to the top while the header changes height.
				setSelection(0);
			}
			break;
		// Any other action, including ACTION_UP and ACTION_CANCEL, ends the gesture.
		default:
			// Measured from the down position: an upward move farther than the touch slop counts
			// as a pull-up.
			boolean pulledUp = mStartY - ev.getRawY() > mTouchSlop;
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0) {
				// 拉过头部高度才刷新
				if (getHeaderHeight() > mHeaderContent.getHeight()) {
					mPullRefreshing = true;
					// Keep the header open at exactly its content height while the refresh runs.
					setHeaderHeight(mHeaderContent.getHeight());
					mHeaderArrow.setVisibility(View.GONE);
					mHeaderProgress.setVisibility(View.VISIBLE);
					mHeaderHint.setText(R.string.xlistview_header_hint_loading);
					if (mListener != null) {
						mListener.onRefresh();
					}
				} else {
					// Not pulled far enough, so collapse without refreshing.
					setHeaderHeight(0);
				}
			}
			// 在底部上拉时加载更多
			if (pulledUp && getLastVisiblePosition() == getCount() - 1) {
				// getCount includes the header and footer rows, so this position is the footer.
				startLoadMore();
			}
			break;
		}
		// Always pass the event on, so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
