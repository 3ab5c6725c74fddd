/*
 * Shows the account page: a fixed five-row menu, the app version and a login hint on the profile
 * row. Rows 0–3 open their screens only when checkLogin passes, and otherwise LoginActivity opens
 * instead. Row 4 opens a disclaimer page from the assets. Login state comes from
 * MyApplication.needLogin, read when the profile row is drawn and again on each onResume. A
 * receiver, registered in onCreate and removed in onDestroy, refreshes the title's red icon when
 * IActions.INIT_MESSAGE_DATA is broadcast.
 */
package com.fenmebex.ucanlife.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.adapter.CommonAdapter;
import com.fenmebex.ucanlife.adapter.ViewHolder;
import com.fenmebex.ucanlife.bean.AccountItem;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.interfaces.IActions;
import com.fenmebex.ucanlife.util.CommonTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 帐号
 */
public class AccountActivity extends BaseActivity {

	private ListView mListView;
	private TextView mVersion;
	/**
	 * Item order is load-bearing: onItemClick switches on position, so index 0 must stay the
	 * profile row and index 4 the disclaimer.
	 */
	private List<AccountItem> list = new ArrayList<>();
	/**
	 * Static, so it is shared across instances; it is set only when the adapter draws the profile
	 * row, and stays null until then, which is why onResume checks it.
	 */
	private static TextView mTvIsLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		initView();
		initData();
		initEvent();
		// Paired with unregisterReceiver in onDestroy, giving one registration per onCreate.
		registerReceiver();
		// Sets the title's red icon from stored preferences on first display; onResume and the
		// receiver repeat the same call later.
		CommonTitle.getInstance().setRedIcon(this, mPreferences);
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.lv_account_main);
		mVersion = (TextView) findViewById(R.id.tv_account_version);
	}

	private void initData() {
		CommonTitle.setTitle(this, "我的", 1);
		list.add(new AccountItem("个人信息管理", R.drawable.my_user_icon));
		list.add(new AccountItem("我的订单", R.drawable.my_order_icon));
		list.add(new AccountItem("我的优惠券", R.drawable.coupon_icon));
		list.add(new AccountItem("常用地址管理", R.drawable.my_address_icon));
		list.add(new AccountItem("免责声明", R.drawable.help_icon));

		// getVersion returns "" when the package lookup fails, so the text then ends in "V".
		mVersion.setText("当前版本: V" + getVersion());

		mListView.setAdapter(new CommonAdapter<AccountItem>(getApplicationContext(), list, R.layout.help_item) {
			@Override
			public void convert(ViewHolder helper, AccountItem item) {
				helper.setText(R.id.text_context, item.getText());
				helper.setImageResource(R.id.iv_icon, item.getIcon());
				// The row is matched by its label, not its position, so this string must stay
				// identical to the first label added in initData.
				if ("个人信息管理".equals(item.getText())) {
					mTvIsLogin = (TextView) helper.getView(R.id.text_right);
					mTvIsLogin.setVisibility(View.VISIBLE);
					// needLogin true means no user is signed in, so the hint is shown; otherwise
					// it is cleared.
					if (MyApplication.needLogin) {
						mTvIsLogin.setText("未登录");
					} else {
						mTvIsLogin.setText("");
					}
				}
			}
		});
	}

	private void initEvent() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Positions follow the list order built in initData; the disclaimer is the only
				// row that skips checkLogin.
				switch (position) {
					case 0:
						// When checkLogin returns false it has already started LoginActivity, so
						// nothing else happens here.
						if (checkLogin()) {
							startActivity(new Intent(AccountActivity.this, MyInfoActivity.class));
						}
						break;
					case 1:
						if (checkLogin()) {
							startActivity(new Intent(AccountActivity.this, MyOrderActivity.class));
						}
						break;
					case 2:
						if (checkLogin()) {
							Intent intent1 = new Intent(AccountActivity.this, MyCouponActivity.class);
							intent1.putExtra("from", "5");
							startActivity(intent1);
						}
						break;
					case 3:
						if (checkLogin()) {
							Intent intent = new Intent(AccountActivity.this, AddressManageActivity.class);
							intent.putExtra("type", "personAdd");
							startActivity(intent);
						}
						break;
					case 4:
						Intent intent = new Intent(AccountActivity.this, IntroduceActivity.class);
						intent.putExtra("title", "免责声明");
						intent.putExtra("file", "file:///android_asset/ucanlife_help_disclaimer.html");
						startActivity(intent);
						break;
					default:
						break;
				}
			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads needLogin after the user comes back, for example from LoginActivity, so the
		// hint reflects a login made in the meantime.
		if (mTvIsLogin != null) {
			if (MyApplication.needLogin) {
				mTvIsLogin.setText("未登录");
			} else {
				mTvIsLogin.setText("");
			}
		}
		CommonTitle.getInstance().setRedIcon(this, mPreferences);
	}

	/**
	 * Returns true when signed in; otherwise opens LoginActivity with fromType "personalinfos" and
	 * returns false, so the caller skips its navigation.
	 */
	private boolean checkLogin() {
		if (MyApplication.needLogin) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("fromType", "personalinfos");
			startActivity(intent);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 获取版本号
	 */
	private String getVersion() {
		// Stays "" if NameNotFoundException is thrown, because the exception is only printed.
		String version = "";
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 注册receiver
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(IActions.INIT_MESSAGE_DATA);
		// Calls the framework's registerReceiver(BroadcastReceiver, IntentFilter) overload, not
		// this no-argument method.
		registerReceiver(receiver, filter);
	}

	/**
	 * 取消注册
	 */
	private void unregisterReceiver() {
		unregisterReceiver(receiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered in onCreate; unregistering a receiver that is not
		// registered throws IllegalArgumentException, so the two calls must stay one-to-one.
		unregisterReceiver();
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only refreshes the red icon; nothing in the intent is read.
			CommonTitle.getInstance().setRedIcon(AccountActivity.this, mPreferences);
		}
	};

}
