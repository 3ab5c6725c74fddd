/*
 * Builds the home-page banner pager. getView replaces the header's contents with a ViewPager that
 * has one ImageView per URL. Each page opens WebViewActivity with the title and link of the banner
 * at the same index. setData supplies those banners separately, so urls and mBanners must be in
 * the same order for taps to open the matching page.
 */
package com.fenmebex.ucanlife.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.BannerInfo;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.interfaces.HeaderViewInterface;
import com.fenmebex.ucanlife.ui.WebViewActivity;

import java.util.List;

/**
 * 首页顶部轮播广告：每个图片地址一页，点击打开该广告的网页
 */
public class HeaderAdViewView extends HeaderViewInterface<List<String>> {

	/**
	 * Read at click time, so setData may be called after getView; until then taps do nothing.
	 */
	private List<BannerInfo.Banner> mBanners;

	public HeaderAdViewView(Activity context) {
		super(context);
	}

	public void setData(List<BannerInfo.Banner> banners) {
		mBanners = banners;
	}

	@Override
	protected void getView(final List<String> urls, LinearLayout headerView) {
		// 刷新时替换掉上一次的轮播
		headerView.removeAllViews();
		View view = mInflate.inflate(R.layout.header_ad_layout, headerView, false);
		ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_ad);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// The page count follows the URL list, not mBanners.
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				// A new ImageView is made for each page and removed in destroyItem, so page views
				// are never reused.
				ImageView imageView = new ImageView(mContext);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				MyApplication.imageLoader.displayImage(urls.get(position), imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The bound check covers a banner list shorter than the URL list; for
						// example, 3 URLs with 2 banners leaves the third page doing nothing on
						// tap.
						if (mBanners != null && position < mBanners.size()) {
							BannerInfo.Banner banner = mBanners.get(position);
							Intent intent = new Intent(mContext, WebViewActivity.class);
							intent.putExtra("title", banner.getTitle());
							intent.putExtra("web_url", banner.getLinkUrl());
							mContext.startActivity(intent);
						}
					}
				});
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		headerView.addView(view);
	}
}
