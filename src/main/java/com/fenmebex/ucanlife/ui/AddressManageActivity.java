/*
 * Lists the user's saved addresses for the account_id in preferences, and shows an empty-state
 * header instead when there are none. getAddressList shows a spinner and sends the request through
 * LifeConvenienceReq with a Handler. A message with what 0 carries an Address whose data replaces
 * list and rebuilds the adapter. The list reloads on every onPostResume and whenever a child
 * activity returns result code 1. With the isSkip extra true, tapping a row returns that address
 * and the whole list with RESULT_OK; back also returns the list.
 */
package com.fenmebex.ucanlife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.adapter.AddressManageAdapter;
import com.fenmebex.ucanlife.bean.Address;
import com.fenmebex.ucanlife.requset.LifeConvenienceReq;
import com.fenmebex.ucanlife.util.CommonTitle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 地址管理
 */
public class AddressManageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private LinearLayout progressBarLayout;
	private LinearLayout mLlNewAdd;
	private ListView listView;
	private ImageView common_iv_back;
	private RelativeLayout mRlTitle;
	private AddressManageAdapter adapter;
	/**
	 * Replaced wholesale on each successful load, never appended to; before the first load it is
	 * the empty list from initData.
	 */
	private List<Address.Data> list;
	/**
	 * Read from the "isSkip" intent extra; row taps return a selection only when this is true.
	 */
	private boolean isSkip = false;
	/**
	 * Taken from the "type" intent extra (AccountActivity passes "personAdd") and only forwarded
	 * to the adapter.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_manage);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		type = getIntent().getStringExtra("type");
		isSkip = getIntent().getBooleanExtra("isSkip", false);
		CommonTitle.setTitle(this, "常用地址管理", 0);
		progressBarLayout = (LinearLayout) findViewById(R.id.progress_bar_layout);
		mRlTitle = (RelativeLayout) findViewById(R.id.rl_address_title);
		listView = (ListView) findViewById(R.id.lv_address_list);
		mLlNewAdd = (LinearLayout) findViewById(R.id.ll_add_new_address);
		common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
	}

	private void initData() {
		list = new ArrayList<>();
		// onPostResume also runs after onCreate, so a second load is started from there as well.
		getAddressList();
	}

	private void initEvent() {
		mLlNewAdd.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		common_iv_back.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode; only a result code of 1 triggers a reload.
		switch (resultCode) {
			case 1:
				getAddressList();
				break;

			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (isSkip) {
			// The item is taken from the adapter, so it matches the row that was displayed.
			Address.Data data = (Address.Data) parent.getAdapter().getItem(position);
			Intent intent = new Intent();
			intent.putExtra("selectAddress",data);
			// The cast is needed because putExtra takes a Serializable; it throws
			// ClassCastException at runtime if the list's class is not serializable.
			intent.putExtra("addressList",(Serializable)list);
			setResult(RESULT_OK,intent);
			finish();
		}
	}

	/**
	 * 获取地址列表
	 * 
	 */
	private void getAddressList() {

		progressBarLayout.setVisibility(View.VISIBLE);
		// A new Handler is made on each call; it runs its callback on the thread that created it,
		// which is the UI thread here, so views may be touched.
		Handler handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// The spinner is hidden for every message, success or not, before the switch runs.
				progressBarLayout.setVisibility(View.GONE);

				switch (msg.what) {
				case 0:
					Address add = (Address) msg.obj;
					list = add.getData();
					
					// An empty result shows the rl_address_title header and hides the list view;
					// any earlier adapter stays attached but out of sight.
					if (list.size() == 0) {
						mRlTitle.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					} else {

						mRlTitle.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						adapter = new AddressManageAdapter(AddressManageActivity.this, add.getData(),
								AddressManageActivity.this,type);
						listView.setAdapter(adapter);
					}
					break;

				default:
					break;
				}

				return true;
			}
		});
		
		// Defaults to "" when no account is stored, and the request is still sent.
		String meid = mPreferences.getString("account_id", "");

		LifeConvenienceReq.getAddressList(this, handler, meid);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_add_new_address:
			// Started without a request code, so a newly added address appears through the
			// onPostResume reload, not through onActivityResult.
			startActivity(new Intent(this, NewAddressActivity.class));
			break;
		case R.id.common_iv_back:
			onBackPressed();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Reloads each time the screen returns to the foreground, including after
		// NewAddressActivity closes.
		getAddressList();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// Gives the caller the current list even when no row was chosen; setResult must come
		// before super.onBackPressed, which finishes the activity.
		intent.putExtra("addressList",(Serializable)list);
		setResult(RESULT_OK,intent);
		super.onBackPressed();
	}
}
