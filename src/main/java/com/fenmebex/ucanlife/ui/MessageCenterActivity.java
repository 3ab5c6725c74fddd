/*
 * Shows the list of message categories fetched by MessageReq.getMsgType, whose reply arrives on
 * handler. Each row shows a name, an image and an unread badge, and tapping a row opens
 * MessageCenterDetailActivity with that category's name and id. The field types is filled only in
 * the handler. The list is made visible only when types is non-empty, so clicks always index into
 * a loaded list.
 */
package com.fenmebex.ucanlife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.adapter.CommonAdapter;
import com.fenmebex.ucanlife.adapter.ViewHolder;
import com.fenmebex.ucanlife.bean.GetTypeObject;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.requset.MessageReq;
import com.fenmebex.ucanlife.util.CommonTitle;

import java.util.List;

/**
 * 消息中心：消息类别列表，点击进入该类别的消息
 */
public class MessageCenterActivity extends BaseActivity {

	private ListView mListView;
	private View mHidenView;
	/**
	 * Null until the first reply whose what is 0; a reply with any other what leaves the previous
	 * value in place.
	 */
	private List<GetTypeObject.MsgTypeOne> types;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center);
		CommonTitle.setTitle(this, "消息中心", 0);
		mListView = (ListView) findViewById(R.id.message_center_lv);
		mHidenView = findViewById(R.id.message_hiden_view);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes types directly because the adapter is built from this same
				// list.
				GetTypeObject.MsgTypeOne type = types.get(position);
				Intent intent = new Intent(MessageCenterActivity.this, MessageCenterDetailActivity.class);
				intent.putExtra("title", type.getName());
				intent.putExtra("id", type.getId());
				startActivity(intent);
			}
		});
		// The handler is a field, so it is set during construction and exists before this request
		// is made.
		MessageReq.getMsgType(this, handler, "1", "20");
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Only what 0 carries a GetTypeObject in obj; other values skip the cast and fall
			// through to the empty check.
			if (msg.what == 0) {
				types = ((GetTypeObject) msg.obj).getData();
			}
			// 没有类别(或请求失败)时显示空白提示
			if (types == null || types.isEmpty()) {
				mHidenView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				return true;
			}
			mHidenView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			// A new adapter is set on every reply, so badge counts are re-read from preferences
			// each time the list is rebuilt.
			mListView.setAdapter(new CommonAdapter<GetTypeObject.MsgTypeOne>(MessageCenterActivity.this, types,
					R.layout.list_item_message_center) {
				@Override
				public void convert(ViewHolder helper, GetTypeObject.MsgTypeOne item) {
					helper.setText(R.id.message_center_item_tv, item.getName());
					MyApplication.imageLoader.displayImage(item.getPic(),
							(ImageView) helper.getView(R.id.message_center_item_iv));
					// 公告(1)、优惠(2)的未读条数
					int count = 0;
					// Only ids "1" and "2" have stored counts, and any other id keeps 0 with its
					// badge hidden. For example, 3 stored under "couponmessage" shows "3" on the
					// id "2" row.
					if ("1".equals(item.getId())) {
						count = mPreferences.getInt("noticemessage", 0);
					} else if ("2".equals(item.getId())) {
						count = mPreferences.getInt("couponmessage", 0);
					}
					TextView countTv = (TextView) helper.getView(R.id.message_center_message_count_tv);
					countTv.setText(String.valueOf(count));
					countTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
				}
			});
			return true;
		}
	});
}
