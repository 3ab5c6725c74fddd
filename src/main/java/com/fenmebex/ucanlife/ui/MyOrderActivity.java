/*
 * Lists the current account's service orders. LifeConvenienceReq.queryAllService is issued from
 * initData (on create and on every resume), from a REFRESH_PROCESS_DATA broadcast and from
 * onRefresh. Replies arrive through handler, which hides the progress view, reverses each order's
 * status list and installs a new MyOrderAdapter, or shows the no-order text when the list is
 * empty. Tapping a row opens ServiceToProcessActivity with that order. The static instance and
 * mView expose the live activity and its root view and are cleared in onDestroy.
 */
package com.fenmebex.ucanlife.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.adapter.MyOrderAdapter;
import com.fenmebex.ucanlife.bean.ServiceInfo;
import com.fenmebex.ucanlife.interfaces.IActions;
import com.fenmebex.ucanlife.refresh.XListView;
import com.fenmebex.ucanlife.requset.LifeConvenienceReq;
import com.fenmebex.ucanlife.util.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements XListView.IXListViewListener{

	private String TAG = "ServiceProcessActivity";
	private TextView mTvNoOrder;
	private TextView mTvOrder;
	private RelativeLayout mRlHiden;
	private XListView mLvAll;
	private View progressLayout;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity.
	 */
	public static MyOrderActivity instance;
	private String uuid;
	private String key;
	/**
	 * Holds the last successful result; it stays null until the first reply, and refresh,
	 * load-more and item clicks all read it.
	 */
	private List<ServiceInfo.Services> servicesList;
	private String city;
	public static View mView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = getLayoutInflater().inflate(R.layout.my_order, null);
		setContentView(mView);
		instance = this;
		findView();
		initData();
		addAction();
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver();
		// A newer instance may already have replaced these statics, so only this activity's own
		// references are cleared.
		if (instance == this) {
			instance = null;
			mView = null;
		}
	}

	private void findView() {
		progressLayout = findViewById(R.id.progress_bar_layout);
		mTvNoOrder = (TextView) findViewById(R.id.service_process_tv_no_order);
		mTvOrder = (TextView) findViewById(R.id.service_process_tv_order);
		mLvAll = (XListView) findViewById(R.id.service_process_lv_all);
		mRlHiden = (RelativeLayout) findViewById(R.id.server_hiden_view);
	}

	private void initData() {
		CommonTitle.setTitle(MyOrderActivity.this, "我的订单", 0);
		mLvAll.setXListViewListener(this);
		mLvAll.setHeaderDividersEnabled(false);
		mLvAll.setFooterDividersEnabled(false);
		// Load-more is enabled and pull-to-refresh is disabled.
		mLvAll.setPullLoadEnable(true);
		mLvAll.setPullRefreshEnable(false);
		progressLayout.setVisibility(View.VISIBLE);
		// Both fall back to empty strings, which are still sent with the query.
		uuid = mPreferences.getString("account_id", "");
		key = mPreferences.getString("key", "");
		LifeConvenienceReq.queryAllService(this, handler, key, uuid,
				"YKAPP");
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views. Only what == 0 is handled as success; any other value just hides the progress view.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@SuppressWarnings("unchecked")
		@Override
		public boolean handleMessage(Message msg) {
			progressLayout.setVisibility(View.GONE);
			if (msg.what == 0) {
				ServiceInfo servicesInfos = (ServiceInfo) msg.obj;
				servicesList = servicesInfos.getServices();
				if (servicesList != null && servicesList.size() > 0) {
					mTvNoOrder.setVisibility(View.GONE);
					// 将每个订单的状态列表倒序排列
					for (ServiceInfo.Services service : servicesList) {
						List<ServiceInfo.StatusList> statusLists = service.getStatusList();
						List<ServiceInfo.StatusList> statusListList = new ArrayList<ServiceInfo.StatusList>();
						for (int i = 0; i < statusLists.size(); i++) {
							statusListList.add(statusLists
									.get(statusLists.size() - 1 - i));
						}
						service.setStatusList(statusListList);
					}
					MyOrderAdapter listAdapter = new MyOrderAdapter(servicesList, getApplication());
					mLvAll.setAdapter(listAdapter);
					mTvNoOrder.setVisibility(View.GONE);
				} else {
					// An empty or null result shows the no-order text and leaves any earlier
					// adapter in place.
					mTvNoOrder.setVisibility(View.VISIBLE);
				}
			}
			return true;
		}
	});

	@Override
	public void onRefresh() {
		// 设置延时
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				if (servicesList != null && servicesList.size() > 0) {
					LifeConvenienceReq.queryAllService(MyOrderActivity.this,
							handler, key, uuid, "YKAPP");
					// These calls run right after the query is issued, not when its reply arrives.
					mLvAll.stopRefresh();
					mLvAll.stopLoadMore();
					mLvAll.setRefreshTime("");// 刷新成功后设置显示文字
				}
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// Load-more never requests another page. After 2 s it only stops the indicators and, when
		// orders are loaded, shows mTvOrder.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mLvAll.stopLoadMore();
				if (servicesList != null && servicesList.size() > 0) {
					mLvAll.stopRefresh();
					mLvAll.setRefreshTime("");
					mTvOrder.setVisibility(View.VISIBLE);
				}
			}
		}, 2000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the account id and key and reissues the query each time the screen returns to
		// the front.
		findView();
		initData();
	}

	private void addAction() {
		mLvAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				action(servicesList, position);
			}
		});		
	}

	private void action(List<ServiceInfo.Services> servicesLists, int position) {
		if (servicesLists != null && servicesLists.size() > 0) {
			Intent intent = new Intent(this,ServiceToProcessActivity.class);
			Bundle bundle = new Bundle();
			// The list position is offset by one, so position 1 maps to index 0.
			bundle.putSerializable("serviceInfo", servicesLists.get(position - 1));
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(IActions.REFRESH_PROCESS_DATA);
		registerReceiver(receiver, filter);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			progressLayout.setVisibility(View.VISIBLE);
			// Re-reads the credentials so the query uses the values current when the broadcast
			// arrives.
			uuid = mPreferences.getString("account_id", "");
			key = mPreferences.getString("key", "");
			LifeConvenienceReq.queryAllService(MyOrderActivity.this, handler,
					key, uuid, "YKAPP");
		}
	};

	private void unregisterReceiver() {
		unregisterReceiver(receiver);
	}
	
	@Override  
	protected void onPause() {
	   super.onPause(); 
	}
}
