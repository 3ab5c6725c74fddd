/*
 * Shows a pick list of nearby places and returns the chosen one to the caller. init starts a
 * high-accuracy location client. The first successful fix in onLocationChanged stores province,
 * city and district, starts an asynchronous reverse-geocode of that point and destroys the client.
 * onRegeocodeSearched turns each returned POI into a TheLocation in data and posts message 0 so
 * that handler binds the list. A tap returns that entry with result code 1, and both the reload
 * button and the title's right icon rerun init, which first destroys any client still waiting.
 */
package com.fenmebex.ucanlife.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.adapter.CommonAdapter;
import com.fenmebex.ucanlife.adapter.ViewHolder;
import com.fenmebex.ucanlife.bean.TheLocation;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.fenmebex.ucanlife.util.CommonTool;
import com.fenmebex.ucanlife.util.LogHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单个地址的activity
 */
public class LocationTheAc extends BaseActivity implements
		AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener,
		CommonTitle.TitleRightFunClickListener {
	public static final String TAG = "LocationTheAc";
	/**
	 * Static references to the inflated root view and this activity; onDestroy clears them only
	 * while they still point at this instance, so a newer instance's values survive an older one
	 * being destroyed.
	 */
	public static View mView;
	public static Activity context;

	private ListView mLv;

	private Button mBtReload;
	private LinearLayout reloadLayout;
	private LinearLayout progressBarLayout;

	private AMapLocation aMapLocation = null;
	/**
	 * Message 0 is posted by onRegeocodeSearched after data is filled; it hides the spinner and
	 * replaces the list adapter with one that renders each entry's toString into text_context.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				LogHelp.d(TAG, "有handler发送进来");
				progressBarLayout.setVisibility(View.GONE);
				mLv.setAdapter(new CommonAdapter<TheLocation>(
						getApplicationContext(), data,
						R.layout.location_item_tv) {

					@Override
					public void convert(ViewHolder helper, TheLocation item) {
						helper.setText(R.id.text_context, item.toString());
					}
				});
				break;

			default:
				break;
			}
		};
	};
	/**
	 * 解析返回的地址 门址相关的全部
	 */
	private List<PoiItem> point;
	/**
	 * 数据源
	 */
	private List<TheLocation> data;
	/**
	 * 省份
	 */
	private String province;
	/**
	 * 城市
	 */
	private String city;
	/**
	 * 行政区
	 */
	private String district;

	private GeocodeSearch geocoderSearch;

	public AMapLocationClientOption mLocationOption = null;
	private AMapLocationClient locationClient = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent and kept in mView, which findView then searches for every child
		// view.
		mView = getLayoutInflater().inflate(R.layout.activity_this_location,
				null);
		setContentView(mView);
		context = this;
		// findView must run before addAction and init, because both use the views it looks up.
		findView();
		initData();
		addAction();
		// 取得定位
		init();
	}

	private void findView() {
		mLv = (ListView) mView.findViewById(R.id.location_lv);
		mBtReload = (Button) mView.findViewById(R.id.reload_btn);
		reloadLayout = (LinearLayout) mView.findViewById(R.id.reload_layout);
		progressBarLayout = (LinearLayout) mView
				.findViewById(R.id.progress_bar_layout);
	}

	private void initData() {
		CommonTitle.setTitle(this, "附近的定位地址", 0);
		CommonTitle.getInstance().setmTitleRightFunIcon(R.drawable.btn_refresh);
		CommonTitle.getInstance().setRightFunctionClickListener(this);
	}

	private void addAction() {
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// Position indexes the adapter built over data, so it matches the list filled in
				// onRegeocodeSearched.
				intent.putExtra("location", (Serializable) data.get(position));
				// Result code 1 tells the caller a place was picked, and the selected entry
				// travels as the "location" extra.
				setResult(1, intent);
				finish();
			}
		});
		mBtReload.setOnClickListener(new MyClickListener());
	}

	private class MyClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.reload_btn:
				init();
				break;

			default:
				break;
			}
		}

	}

	@SuppressWarnings("deprecation")
	private void init() {
		// With no network the list is hidden and the reload panel shown, but the location client
		// below is started either way.
		if (CommonTool.isNetworkAvailable(this)) {
			reloadLayout.setVisibility(View.GONE);
			mLv.setVisibility(View.VISIBLE);
			progressBarLayout.setVisibility(View.VISIBLE);
		} else {
			mLv.setVisibility(View.GONE);
			reloadLayout.setVisibility(View.VISIBLE);
		}
		LogHelp.d(TAG, "初始化成功");

		// 上一次还没等到定位的客户端先销毁
		stopLocation();
		locationClient = new AMapLocationClient(getApplicationContext());
		mLocationOption = new AMapLocationClientOption();
		// 取得高精度定位
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 定位间隔为两秒
		mLocationOption.setInterval(2000);
		locationClient.setLocationOption(mLocationOption);
		locationClient.setLocationListener(this);
		locationClient.startLocation();

	}

	@Override
	public void onLocationChanged(AMapLocation location) {

		// A null location is ignored and leaves the client running.
		if (location != null) {
			if (location.getErrorCode() == 0) {
				Log.d(TAG, "返回成功");
				aMapLocation = location;

				Double geoLat = location.getLatitude();
				Double geoLng = location.getLongitude();
				String cityCode = "";
				String desc = "";
				Bundle locBundle = location.getExtras();
				if (locBundle != null) {
					cityCode = locBundle.getString("citycode");
					desc = locBundle.getString("desc");
				}
				LogHelp.d(TAG, "geoLat:" + geoLat);
				LogHelp.d(TAG, "geoLng:" + geoLng);
				try {
					// 解析定位到的那一点的地址
					geocoderSearch = new GeocodeSearch(this);
					geocoderSearch.setOnGeocodeSearchListener(this);
					LatLonPoint latLonPoint = new LatLonPoint(geoLat,
							geoLng);
					RegeocodeQuery query = new RegeocodeQuery(latLonPoint,
							200, "autonavi");
					geocoderSearch.getFromLocationAsyn(query);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// These three values come from the fix itself and are later copied into every
				// TheLocation built from the geocode result.
				province = location.getProvince();
				city = location.getCity();
				district = location.getDistrict();

				// Both success and error destroy the client, so each init call handles at most one
				// fix.
				stopLocation();
			} else {
				Log.d(TAG, "location Error, ErrCode:" + location.getErrorCode()
						+ ", errInfo:" + location.getErrorInfo());
				stopLocation();
			}
		}

	}

	/**
	 * 销毁定位客户端
	 */
	private void stopLocation() {
		// 销毁掉定位
		if (locationClient != null) {
			// The field keeps pointing at the destroyed client until init replaces it.
			locationClient.onDestroy();
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int erroeCode) {
		LogHelp.d(TAG, "onRegeocodeSearched");
		// 1000 为成功; 失败时显示重新加载
		if (erroeCode != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
			// Any failure (non-success code, null result or null address) hides both the spinner
			// and the list and shows the reload panel.
			progressBarLayout.setVisibility(View.GONE);
			mLv.setVisibility(View.GONE);
			reloadLayout.setVisibility(View.VISIBLE);
			return;
		}
		point = regeocodeResult.getRegeocodeAddress().getPois();
		String town = regeocodeResult.getRegeocodeAddress().getTownship();
		LogHelp.d(TAG, "town:" + town);
		data = new ArrayList<TheLocation>();
		// One entry per POI, all sharing the same province, city, district and township; an empty
		// POI list yields an empty list.
		for (PoiItem poiItem : point) {
			data.add(new TheLocation(province, city, district, town, poiItem
					.getTitle()));
		}

		// The list is bound through handler message 0 rather than directly here.
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroys any client still running so that no location callback arrives after the
		// activity is gone.
		stopLocation();
		if (context == this) {
			mView = null;
			context = null;
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult arg0, int arg1) {

	}

	@Override
	public void rightClick(View v) {
		// The title's refresh icon restarts location the same way as the reload button.
		init();
	}
}
