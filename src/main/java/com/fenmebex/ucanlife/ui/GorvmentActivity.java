/*
 * Lists a single entry, built from one AccountItem, through a CommonAdapter that fills each
 * help_item row with the item's text and icon. Tapping the row opens WebViewActivity with a title
 * and a page address passed as the "title" and "web_url" extras.
 */
package com.fenmebex.ucanlife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.adapter.CommonAdapter;
import com.fenmebex.ucanlife.adapter.ViewHolder;
import com.fenmebex.ucanlife.bean.AccountItem;
import com.fenmebex.ucanlife.interfaces.ActivityInterface;
import com.fenmebex.ucanlife.util.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class GorvmentActivity extends BaseActivity implements ActivityInterface{

	private ListView mListView;
	private List<AccountItem> items = new ArrayList<>();



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_govrment);

		initView();
		initData();
		initListener();
	}
	@Override
	public void initView() {
		mListView = (ListView) findViewById(R.id.about_item_listview);

	}

	@Override
	public void initData() {
		CommonTitle.setTitle(this, "老年照护统一需求评估",
				0);
		
		// items starts empty and is filled only here, so the list has exactly one row as long as
		// initData runs once.
		items.add(new AccountItem("老年照护统一需求评估", R.drawable.gov_item_icon));

		mListView.setAdapter(new CommonAdapter<AccountItem>(
				getApplicationContext(), items, R.layout.help_item) {

			@Override
			public void convert(ViewHolder helper, AccountItem item) {
				helper.setText(R.id.text_context, item.getText());
				helper.setImageResource(R.id.iv_icon, item.getIcon());
			}
		});

	}
	@Override
	public void initListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The position is not read, so any row opens the same page.
				Intent webIntent = new Intent(GorvmentActivity.this, WebViewActivity.class);
				webIntent.putExtra("title", "老年照护统一需求评估");
				webIntent.putExtra("web_url", "http:wx.service.example/yk-service-web/supplierAppilcation/laonianzhaohu.jsp");
				startActivity(webIntent);

			}
		});
		
	}

}
