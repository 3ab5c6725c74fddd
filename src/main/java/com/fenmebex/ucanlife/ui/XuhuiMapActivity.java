/*
 * Shows a map with one marker per entry parsed from XuhuiLocation.xuHuiAddress, a popup list that
 * jumps to a chosen entry, and the outline of a district found by a district search. onCreate
 * builds positionList first, then adds markers in the same order so markers and positionList share
 * indexes, which selected relies on, and finally creates the popup over the same list. The
 * MapView's lifecycle calls are forwarded from the matching activity callbacks. The boundary
 * arrives asynchronously in onDistrictSearched and is drawn as red polylines.
 */
package com.fenmebex.ucanlife.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.GetPositionList;
import com.fenmebex.ucanlife.util.XuhuiLocatPopupWindow;
import com.fenmebex.ucanlife.util.XuhuiLocation;

import java.util.ArrayList;
import java.util.List;

public class XuhuiMapActivity extends BaseActivity implements
		AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
		View.OnClickListener, XuhuiLocatPopupWindow.LocationSelected,
		DistrictSearch.OnDistrictSearchListener
{

	private static final String TAG = "XuhuiMapActivity";
	private TextView title;
	private ImageView back;
	private AMap aMap;
	private LatLng initCenter;
	private TextView moreInfo;
	private XuhuiLocatPopupWindow popupWindow;

	private UiSettings uiSettings;

	private List<Marker> markers;
	/**
	 * Filled once by initData; the popup window is handed this same list.
	 */
	private List<GetPositionList.PositionInfo> positionList = new ArrayList<GetPositionList.PositionInfo>();
	/**
	 * 地图View
	 */
	private MapView mMapView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuhuilocation);
		initView();
		mMapView = (MapView) findViewById(R.id.map);

		// MapView.onCreate must run before initMap calls getMap.
		mMapView.onCreate(savedInstanceState);
		// initData has to come before initMap and initPopWindow, which both read positionList.
		initData();
		initMap();
		initPopWindow();

	}

	private void initPopWindow()
	{
		popupWindow = new XuhuiLocatPopupWindow(this, positionList);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{

			@Override
			public void onDismiss()
			{
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Restores full opacity after the dimming applied when the popup was opened.
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		popupWindow.setOnLocationSelected(this);

	}

	private void initView()
	{
		title = (TextView) findViewById(R.id.common_tv_title);
		back = (ImageView) findViewById(R.id.common_iv_back);
		moreInfo = (TextView) findViewById(R.id.message_tv);
		moreInfo.setBackgroundResource(R.color.blue_bg);
		moreInfo.setText("查看");
		title.setText("民政服务机构分布图");
		back.setOnClickListener(this);
		moreInfo.setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.message_tv:
				// 设置进入动画
				popupWindow.setAnimationStyle(R.style.anim_popup_dir);
				popupWindow.showAsDropDown(findViewById(R.id.ll_popshow), 0, 0);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Dims the activity to 30% opacity while the popup list is showing; the dismiss
				// listener undoes it.
				lp.alpha = 0.3f;
				getWindow().setAttributes(lp);
				break;
			case R.id.common_iv_back:
				finish();
				break;
		}

	}

	/**
	 * 初始化AMap对象
	 */
	private void initMap()
	{
		markers = new ArrayList<Marker>();
		// getMap and the gesture settings are applied only while aMap is still null; zoom buttons,
		// rotation and tilt are turned off.
		if (aMap == null)
		{
			aMap = mMapView.getMap();
			uiSettings = aMap.getUiSettings();
			uiSettings.setZoomControlsEnabled(false);
			uiSettings.setRotateGesturesEnabled(false);
			uiSettings.setTiltGesturesEnabled(false);
		}

		initOverLay();
		showArea();

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mMapView.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	private void initData()
	{
		int count = XuhuiLocation.xuHuiAddress.length;
		for (int i = 0; i < count; i++)
		{
			// Each entry holds four comma-separated fields, the second and third parsed as
			// doubles; fewer fields throw ArrayIndexOutOfBoundsException and a non-numeric value
			// throws NumberFormatException, either one aborting onCreate.
			String[] data = XuhuiLocation.xuHuiAddress[i].trim().split(",");
			GetPositionList.PositionInfo positionInfo = new GetPositionList.PositionInfo(data[0],
					Double.valueOf(data[1]), Double.valueOf(data[2]), data[3]);
			positionList.add(positionInfo);
		}
	}

	/**
	 * 加在标注
	 */
	private void initOverLay()
	{
		for (GetPositionList.PositionInfo positionInfo : positionList)
		{
			MarkerOptions markerOptions = new MarkerOptions();

			markerOptions.position(new LatLng(positionInfo.getLatitude(),
					positionInfo.getLongitude()));
			// Title and snippet carry the organization and address that getInfoWindow later reads
			// back from the marker.
			markerOptions.title(positionInfo.getOrganization());
			markerOptions.snippet(positionInfo.getAddress());
			markerOptions
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.locate_overlay_mark_2));
			markerOptions.draggable(true);
			markerOptions.perspective(true);
			Marker markerNeedShow = aMap.addMarker(markerOptions);
			markers.add(markerNeedShow);
		}
		// The opening view centers on entry 23 at zoom 12.5, so the list needs at least 24
		// entries.
		initCenter = new LatLng(positionList.get(23).getLatitude(),
				positionList.get(23).getLongitude());
		aMap.animateCamera(
				CameraUpdateFactory.newCameraPosition(CameraPosition
						.fromLatLngZoom(initCenter, 12.5f)));
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
	}

	/**
	 * 对marker标注点点击响应事件
	 */
	@Override
	public boolean onMarkerClick(Marker marker)
	{
		// Returning false keeps the map's default marker handling, which opens the info window
		// built by getInfoWindow.
		return false;
	}

	/**
	 * 监听点击infowindow窗口事件回调
	 */
	@Override
	public void onInfoWindowClick(Marker marker)
	{

	}

	@Override
	public View getInfoWindow(Marker marker)
	{
		// Builds a fresh view on every call, filled from the marker's title and snippet.
		View infoWindow = getLayoutInflater().inflate(R.layout.locainfo_item,
				null);

		TextView tvName = (TextView) infoWindow
				.findViewById(R.id.tv_locainfo_name);
		TextView tvAddress = (TextView) infoWindow
				.findViewById(R.id.tv_locainfo_address);
		String title = marker.getTitle();
		String snippet = marker.getSnippet();
		tvName.setText(title);
		tvAddress.setText(snippet);
		return infoWindow;

	}

	/**
	 * 监听自定义infowindow窗口的infocontents事件回调
	 */
	@Override
	public View getInfoContents(Marker marker)
	{
		return null;

	}

	@Override
	public void selected(int position)
	{
		// position indexes both positionList and markers; the camera zooms to 16 on that entry and
		// its marker's info window opens.
		initCenter = new LatLng(positionList.get(position).getLatitude(),
				positionList.get(position).getLongitude());
		aMap.animateCamera(
				CameraUpdateFactory.newCameraPosition(CameraPosition
						.fromLatLngZoom(initCenter, 16f)));
		markers.get(position).showInfoWindow();

	}

	
	/**
	 * 查询徐汇区行政区划边界
	 */
	private void showArea() {
		DistrictSearch search = new DistrictSearch(getApplicationContext());
		DistrictSearchQuery query = new DistrictSearchQuery();
		// The search runs asynchronously and reports back to onDistrictSearched on this activity.
		query.setKeywords("徐汇区");// 传入关键字
		query.setShowBoundary(true);
		search.setQuery(query);
		search.setOnDistrictSearchListener(this);// 绑定监听器
		search.searchDistrictAnsy();
	}

	@Override
	public void onDistrictSearched(DistrictResult districtResult) {
		// A null or empty result draws nothing; only the first district item is used.
		if (districtResult == null || districtResult.getDistrict() == null
				|| districtResult.getDistrict().isEmpty()) {
			return;
		}
		final DistrictItem item = districtResult.getDistrict().get(0);

		if (item == null) {
			return;
		}
		item.getCenter();
		new Thread() {
			@Override
			public void run() {
				// Each boundary string is one ring of points separated by ";", each point "a,b"
				// with a as longitude and b as latitude, so "a,b" becomes LatLng(b, a).
				String[] polyStr = item.districtBoundary();
				if (polyStr == null || polyStr.length == 0) {
					return;
				}
				for (String str : polyStr) {
					String[] lat = str.split(";");
					PolylineOptions polylineOption = new PolylineOptions();
					boolean isFirst = true;
					LatLng firstLatLng = null;
					for (String latstr : lat) {
						String[] lats = latstr.split(",");
						if (isFirst) {
							isFirst = false;
							firstLatLng = new LatLng(Double
									.parseDouble(lats[1]), Double
									.parseDouble(lats[0]));
						}
						polylineOption.add(new LatLng(Double
								.parseDouble(lats[1]), Double
								.parseDouble(lats[0])));
					}
					// close the boundary ring
					if (firstLatLng != null) {
						polylineOption.add(firstLatLng);
					}
					// Each ring becomes its own red polyline of width 10.
					polylineOption.width(10).color(Color.RED);
					aMap.addPolyline(polylineOption);

				}
			}
		}.start();

	}
}
