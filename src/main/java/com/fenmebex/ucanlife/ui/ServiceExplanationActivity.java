/*
 * Shows the detail screen for one service type passed in the launching intent: a grid of
 * selectable sub-items, a reference-price row and a submit button. onCreate binds the views, then
 * initData chooses the item names, price text, banner image and price-page file name from the
 * service type and the city saved in preferences, and addAction wires the listeners. The grid's
 * adapter renders serviceContentList, and the item-click and submit handlers read and write its
 * isSelect flags. Tapping an item or the submit button opens SubmitServiceDemandActivity with the
 * type and the chosen item name, while the price row opens ServicePriceActivity with the chosen
 * HTML file name.
 */
package com.fenmebex.ucanlife.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.fenmebex.ucanlife.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

// 服务说明页面
public class ServiceExplanationActivity extends BaseActivity {
	private MyGridView mGv;
	/**
	 * Item labels for the current service type, filled by initData and then copied into
	 * serviceContentList.
	 */
	private String[] names;
	/**
	 * Backing list shared by the adapter and the click handlers; its order matches names, so a
	 * grid position indexes it directly.
	 */
	private List<ServiceContent> serviceContentList;
	private MyAdapter myAdapter;
	private boolean isSelectService = false;
	private Button mBtnSubmit;
	private ImageView mIvAdvertise, mIvShow;
	private TextView mTvPrice, mTvSelectTitle, mTvSelectName;
	private RelativeLayout mServerPrice;
	private String city;
	private String serviceType;
	/**
	 * Two sections swapped for the appointment type: the other section is hidden and the
	 * appointment section shown.
	 */
	private LinearLayout mLlyAppointment, mLlyOther;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_explanation);

		// Order matters: findView must run first because initData writes into the views, and
		// addAction relies on the list and adapter that initData builds.
		findView();
		initData();
		addAction();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * One grid entry, a display name plus a selection flag; at most one entry is selected at a
	 * time, because item clicks clear all flags before setting one.
	 */
	private class ServiceContent {
		private String name;
		private boolean isSelect;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setSelect(boolean isSelect) {
			this.isSelect = isSelect;
		}

	}

	/**
	 * Holds the same list reference as the activity, so flag changes followed by
	 * notifyDataSetChanged redraw the grid.
	 */
	private class MyAdapter extends BaseAdapter {
		private List<ServiceContent> serviceContentList;

		private MyAdapter(List<ServiceContent> serviceContentList) {
			super();
			this.serviceContentList = serviceContentList;
		}

		@Override
		public int getCount() {
			return serviceContentList.size();
		}

		@Override
		public Object getItem(int position) {
			return serviceContentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item view is inflated on every call instead of reusing convertView, so each
			// view starts with the layout's default background.
			View v = LayoutInflater.from(getApplication()).inflate(
					R.layout.service_expalanation_item, null);

			TextView tvName = (TextView) v
					.findViewById(R.id.service_expalanation_tv_name);

			if (serviceContentList != null && serviceContentList.size() > 0) {

				// The check inside the loop always reads the item at position, so the view gets
				// the orange-line background exactly when that item is selected.
				for (int i = 0; i < serviceContentList.size(); i++) {

					if (serviceContentList.get(position).isSelect) {
						v.setBackgroundResource(R.drawable.shape_white_bg_orange_select_line);
						break;
					}
				}
				tvName.setText(serviceContentList.get(position).getName());
			}
			return v;
		}
	}

	private void findView() {
		mGv = (MyGridView) super.findViewById(R.id.service_explanation_gv);
		mBtnSubmit = (Button) findViewById(R.id.service_expalanation_bt_submit);
		mIvAdvertise = (ImageView) findViewById(R.id.service_expalanation_iv_advertise);
		mIvShow = (ImageView) findViewById(R.id.service_expalanation_iv_show);
		mTvPrice = (TextView) findViewById(R.id.service_expalanation_tv_price);
		mTvSelectTitle = (TextView) findViewById(R.id.service_expalanation_tv_select_title);
		mTvSelectName = (TextView) findViewById(R.id.service_expalanation_tv_select_name);
		mServerPrice = (RelativeLayout) findViewById(R.id.server_price);
		mLlyAppointment = (LinearLayout) findViewById(R.id.service_expalanation_lly_appointment_time);
		mLlyOther = (LinearLayout) findViewById(R.id.service_expalanation_lly_other);
	}

	/**
	 * HTML file name handed to the price page; it stays null in branches that set none, such as
	 * the Wuhan appointment type, whose price click is skipped anyway.
	 */
	private String mFileName;

	private void initData() {

		// Service type from the launching intent under the key servicetypes; every branch below
		// compares against it.
		serviceType = getIntent().getStringExtra("servicetypes");
		CommonTitle.setTitle(ServiceExplanationActivity.this, serviceType, 0);
		SharedPreferences preferences = getSharedPreferences("fenmebex_info",
				MODE_PRIVATE);
		// Saved city, defaulting to an empty string, which falls into the non-Wuhan branch.
		city = preferences.getString("city", "");

		// The Wuhan branch offers finer-grained item lists and its own price files; the other
		// branch mostly offers a single item per type.
		if ("武汉市".equals(city)) {
			if (serviceType.equals("家电维修")) {
				names = new String[] { "洗衣机", "电视机", "电冰箱", "空调", "热水器",
						"油烟机", "小家电维修" };
				mTvPrice.setText("参考《家电维修指导价》");
				mTvSelectTitle.setText("选择维修服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_maintenance);
				mFileName = "service_price_jiadian_wuhan.html";

			} else if (serviceType.equals("修锁开锁")) {
				names = new String[] { "上门开锁修锁", "换锁芯", "锁具升级" };
				mTvPrice.setText("参考《修锁开锁指导价格》");
				mTvSelectTitle.setText("选择修锁开锁服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_locksmith);
				mFileName = "service_price_xiusuo_wuhan.html";

			} else if (serviceType.equals("家政服务")) {
				names = new String[] { "钟点工", "住家保姆", "不住家保姆" };
				mTvPrice.setText("参考《家政服务指导价格》");
				mTvSelectTitle.setText("选择家政服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_intermediary);
				mFileName = "service_price_zhongdiangong_wuhan.html";

			} else if (serviceType.equals("开荒保洁")) {
				names = new String[] { "装修进户保洁", "地板打蜡", "抛光", "大理石打磨", "抛光",
						"玻璃清洁" };
				mTvPrice.setText("参考《开荒保洁指导价格》");
				mTvSelectTitle.setText("选择开荒保洁服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_family);
				mFileName = "service_price_baojie_wuhan.html";

			} else if (serviceType.equals("洗衣")) {
				names = new String[] { "干洗衬衫", "领带", "西装", "大衣", "西裤", "袜子",
						"被套" };
				mTvPrice.setText("参考《洗衣服务指导价格》");
				mTvSelectTitle.setText("选择洗衣服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_wash_clothes);
				mFileName = "service_price_xiyi_wuhan.html";

			} else if (serviceType.equals("水电维修")) {
				names = new String[] { "换水管", "灯泡", "灯管", "开关", "插座", "通下水道",
						"换马桶", "跟换锁具", "插销", "跟换玻璃", "门铃" };
				// A price text of 无 also makes the price row do nothing, because the click handler
				// checks the text for that character.
				mTvPrice.setText("无");
				mTvSelectTitle.setText("选择水电维修服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_sj_maintain);
				mFileName = "service_price_xiyi.html";

			} else if (serviceType.equals("陪医")) {
				names = new String[] { "陪医" };
				mTvPrice.setText("参考《陪医服务指导价格》");
				mTvSelectTitle.setText("选择陪医服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_accompany);
				mFileName = "service_price_peitong_wuhan.html";

			} else if (serviceType.equals("送药")) {
				names = new String[] { "送药" };
				mTvPrice.setText("参考《送药服务指导价格》");
				mTvSelectTitle.setText("选择送药服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_post_medicine);
				mFileName = "service_price_songyao.html";

			} else if (serviceType.equals("居家护理")) {
				names = new String[] { "基本照护（褥疮预防、擦身/翻身、口腔护理）",
						"专科护理与指导（会阴清洗护理、集尿袋的更换与护理）",
						"功能康复与指导（上肢功能训练、口面部功能训练、行走训练）" };
				mTvPrice.setText("无");
				mTvSelectTitle.setText("选择上门护理服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_visit_care);
				mFileName = "service_price_shangmen.html";

			} else if (serviceType.equals("预约挂号")) {
				// Appointment layout: swaps the other-options section for the appointment section
				// and hides the show image.
				mLlyOther.setVisibility(View.GONE);
				mLlyAppointment.setVisibility(View.VISIBLE);
				names = new String[] { "预约挂号" };
				mTvPrice.setText("免费");
				mTvSelectTitle.setText("选择预约挂号服务内容");
				mIvAdvertise
						.setImageResource(R.drawable.advertise_appointment_time);
				mIvShow.setVisibility(View.GONE);
			}
		} else {
			if (serviceType.equals("家电维修")) {
				names = new String[] { "空调", "冰箱", "洗衣机", "电视机", "热水器", "电脑",
						"燃气灶具" };
				mTvPrice.setText("参考《家电行业协会指导价格3级标准》");
				mTvSelectTitle.setText("选择维修服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_maintenance);
				mFileName = "service_price_jiadian.html";

			} else if (serviceType.equals("修锁开锁")) {
				names = new String[] { "修锁开锁" };
				mTvPrice.setText("参考《修锁开锁指导价格》");
				mTvSelectTitle.setText("选择修锁开锁服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_locksmith);
				mFileName = "service_price_xiusuo.html";

			} else if (serviceType.equals("家政服务")) {
				names = new String[] { "家政服务" };
				mTvPrice.setText("参考《家政服务指导价格》");
				mTvSelectTitle.setText("选择家政服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_intermediary);
				mFileName = "service_price_zhongdiangong.html";

			} else if (serviceType.equals("家庭保洁")) {
				names = new String[] { "家庭保洁" };
				mTvPrice.setText("参考《家庭保洁指导价格》");
				mTvSelectTitle.setText("选择家庭保洁服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_family);
				mFileName = "service_price_baojie.html";

			} else if (serviceType.equals("洗衣")) {
				names = new String[] { "洗衣" };
				mTvPrice.setText("参考《洗衣服务指导价格》");
				mTvSelectTitle.setText("选择洗衣服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_wash_clothes);
				mFileName = "service_price_xiyi.html";

			} else if (serviceType.equals("陪医")) {
				names = new String[] { "陪医" };
				mTvPrice.setText("参考《陪医服务指导价格》");
				mTvSelectTitle.setText("选择陪医服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_accompany);
				mFileName = "service_price_peitong.html";

			} else if (serviceType.equals("送药")) {
				names = new String[] { "送药" };
				mTvPrice.setText("参考《送药服务指导价格》");
				mTvSelectTitle.setText("选择送药服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_post_medicine);
				mFileName = "service_price_songyao.html";

			} else if (serviceType.equals("上门护理")) {
				names = new String[] { "胃管/鼻饲管护理", "褥疮护理", "导尿管护理", "结肠造痿护理",
						"卧床护理", "口腔护理", "术后护理", "雾化吸入", "便秘护理", "伤口护理", "康复护理",
						"会阴护理" };
				mTvPrice.setText("参考《上门护理服务指导价格》");
				mTvSelectTitle.setText("选择上门护理服务内容");
				mIvAdvertise.setImageResource(R.drawable.advertise_visit_care);
				mFileName = "service_price_shangmen.html";

			} else if (serviceType.equals("预约挂号")) {
				mLlyOther.setVisibility(View.GONE);
				mLlyAppointment.setVisibility(View.VISIBLE);
				names = new String[] { "预约挂号" };
				mTvPrice.setText("免费");
				mTvSelectTitle.setText("选择预约挂号服务内容");
				mIvAdvertise
						.setImageResource(R.drawable.advertise_appointment_time);
				mIvShow.setVisibility(View.GONE);
				// Outside Wuhan the appointment type does get a file name, though the price click
				// still ignores this type by name.
				mFileName = "service_free.html";

			} else if (serviceType.equals("空调清洗")) {
				mTvSelectTitle.setText("选择空调清洗服务内容");
				names = new String[] { "空调清洗" };
				mTvPrice.setText("暂无参考价格");
				mIvAdvertise.setImageResource(R.drawable.advertise_air);
				mFileName = "service_no_price.html";

			} else if (serviceType.equals("油烟机清洗")) {
				mTvSelectTitle.setText("选择油烟机清洗服务内容");
				names = new String[] { "油烟机清洗" };
				mIvAdvertise.setImageResource(R.drawable.advertise_flue);
				mTvPrice.setText("暂无参考价格");
				mFileName = "service_no_price.html";

			} else if (serviceType.equals("上门理发")) {
				mTvSelectTitle.setText("选择上门理发服务内容");
				names = new String[] { "上门理发" };
				mIvAdvertise.setImageResource(R.drawable.lrlf_flue);
				mTvPrice.setText("参考价格30元/次，实际价格双方根据具体情况协定为准");
				mFileName = "service_lifa.html";

			} else if (serviceType.equals("洗衣机清洗")) {
				mTvSelectTitle.setText("选择洗衣机清洗服务内容");
				names = new String[] { "洗衣机清洗" };
				mIvAdvertise.setImageResource(R.drawable.advertise_xiyiji);
				mTvPrice.setText("参考价格100元/台，实际价格双方根据具体情况协定为准");
				mFileName = "service_xiyiji.html";
			}
		}

		// Builds one unselected entry per name in the same order, so grid position i corresponds
		// to names[i].
		serviceContentList = new ArrayList<ServiceContent>();

		for (int i = 0; i < names.length; i++) {
			ServiceContent content = new ServiceContent();
			content.setName(names[i]);
			content.setSelect(false);
			serviceContentList.add(content);
		}

		myAdapter = new MyAdapter(serviceContentList);
		mGv.setAdapter(myAdapter);

		// The summary label shows the first item by default, matching selectWhichOne's fallback to
		// index 0 when nothing has been chosen.
		mTvSelectName.setText(serviceContentList.get(0).getName());
	}

	private void addAction() {
		mBtnSubmit.setOnClickListener(new MyClickListener());
		mServerPrice.setOnClickListener(new MyClickListener());
		mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				isSelectService = true;
				// Clearing every flag before setting the tapped one keeps a single selection;
				// notifyDataSetChanged then redraws so only that item is highlighted.
				unselectAll(serviceContentList);
				String selectName = serviceContentList.get(position).getName();
				serviceContentList.get(position).setSelect(true);
				myAdapter.notifyDataSetChanged();

				// Tapping an item goes straight on to the submit screen, passing the type under
				// the key servicetype and the tapped item's name under selectName.
				Intent intent = new Intent(ServiceExplanationActivity.this,
						SubmitServiceDemandActivity.class);
				intent.putExtra("servicetype", serviceType);
				intent.putExtra("selectName", selectName);
				startActivity(intent);
			}

		});

	}

	// 服务价格与提交按钮点击监听
	private class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// Both clickable views share this listener and are told apart by view id.
			switch (view.getId()) {
			// The price page opens only when the price text lacks 无 and the type is not
			// appointment. Example: 暂无参考价格 contains 无, so nothing opens; 免费 does not contain it,
			// which is why the appointment type is also excluded by name.
			case R.id.server_price:
				// 查看服务价格点击
				if (!mTvPrice.getText().toString().contains("无")
						&& !serviceType.equals("预约挂号")) {
					Intent intent = new Intent(ServiceExplanationActivity.this,
							ServicePriceActivity.class);
					intent.putExtra("fileName", mFileName);
					startActivity(intent);
				}
				break;
			case R.id.service_expalanation_bt_submit:
				// When no item has been tapped, selectWhichOne returns 0, so submitting sends the
				// first item's name, the same one shown in the summary label.
				int selectPosition = selectWhichOne(serviceContentList);
				String selectName = serviceContentList.get(selectPosition)
						.getName();

				Intent intent = new Intent(ServiceExplanationActivity.this,
						SubmitServiceDemandActivity.class);
				intent.putExtra("servicetype", serviceType);
				intent.putExtra("selectName", selectName);
				startActivity(intent);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Resets every flag in the given list; called before marking a new selection.
	 */
	private void unselectAll(List<ServiceContent> list) {
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setSelect(false);
		}
	}

	/**
	 * Returns the index of the last selected entry, or 0 when none is selected; with at most one
	 * flag set, that is the selected item.
	 */
	private int selectWhichOne(List<ServiceContent> list) {
		int which = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isSelect) {
				which = i;
			}
		}
		return which;
	}

	/**
	 * Only delegates to the superclass; no state is saved or restored on resume or pause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
