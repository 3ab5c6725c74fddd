/*
 * Shows push notification texts in a one-column list. When started with a "bundle" extra and
 * "open" true (the default), it shows the single alert text from that bundle. With "open" false it
 * shows every entry in MyApplication.pushList. On back it broadcasts the read-notice action that
 * matches the mode, then FINISH_PUSH_PAGE. Its own receiver also catches FINISH_PUSH_PAGE and
 * finishes the page. The receiver is registered in onCreate and removed in onDestroy.
 */
package com.fenmebex.ucanlife.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.jpush.android.api.JPushInterface;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.Push;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.interfaces.IActions;
import com.fenmebex.ucanlife.util.CommonTitle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 醋吧推送的处理
 * 
 */
public class BarPushMessageHandleActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	/**
	 * Backing rows for the SimpleAdapter; each map needs the key "content", which is bound to
	 * push_detail_content_tv.
	 */
	private ArrayList<HashMap<String, Object>> data;
	private SimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_message_detail);
		// Registered before any content loads, so it also catches the FINISH_PUSH_PAGE broadcast
		// this page sends on back.
		IntentFilter filter = new IntentFilter(IActions.FINISH_PUSH_PAGE);
		registerReceiver(receiver, filter);
		initView();
		initIntent();
	}

	private void initView() {
		CommonTitle.setTitle(this, "消息提醒", 0);

		listView = (ListView) findViewById(R.id.push_list_view);

		data = new ArrayList<>();
		String[] from = { "content" };
		int[] to = { R.id.push_detail_content_tv };
		adapter = new SimpleAdapter(this, data, R.layout.list_item_push_detail, from, to);
		listView.setAdapter(adapter);
	}

	private void initIntent() {
		Bundle bundle = getIntent().getBundleExtra("bundle");
		// Without a bundle the list stays empty, even when "open" is false, because pushList is
		// never read.
		if (bundle != null) {
			// A missing "open" extra counts as true.
			if (getIntent().getBooleanExtra("open", true)) {
				HashMap<String, Object> map = new HashMap<>();
				map.put("content", bundle.getString(JPushInterface.EXTRA_ALERT));
				data.add(map);
				// Needed because data changed after setAdapter was called.
				adapter.notifyDataSetChanged();
			} else {
				for (Push push : MyApplication.pushList) {
					HashMap<String, Object> map = new HashMap<>();
					map.put("content", push.getContent());
					data.add(map);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the page first; the broadcasts below are still sent
		// afterwards from this instance.
		super.onBackPressed();
		// Uses the same default of true as initIntent, so the action sent matches how the list was
		// filled.
		if (getIntent().getBooleanExtra("open", true)) {
			Log.e("xixi", "我进来了1~");
			sendBroadcast(new Intent(IActions.HAS_READ_NOTIFY));
		} else {
			Log.e("xixi", "我进来了2~");
			sendBroadcast(new Intent(IActions.HAS_READ_NOTIFY_2));
		}

		Log.e("xixi", "我进来了3~");
		// Delivered to this page's own receiver too, and to any other open instance of this page.
		this.sendBroadcast(new Intent(IActions.FINISH_PUSH_PAGE));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the registerReceiver call in onCreate.
		this.unregisterReceiver(receiver);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(IActions.FINISH_PUSH_PAGE)) {
				BarPushMessageHandleActivity.this.finish();
			}
		}
	};

}
