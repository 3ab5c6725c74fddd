/*
 * Shows a grid of service categories in two groups, life services and health services, picked with
 * a radio group, with a banner image above the grid. Tapping a cell opens
 * SubmitServiceDemandActivity with the chosen service. Each group has a name array and an icon
 * array paired by position. setClassifyItem loads one pair into the grid and records the active
 * group in index. The item click handler reads index to know which name array the tapped position
 * belongs to, so index and the grid's adapter must always change together.
 */
package com.fenmebex.ucanlife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.adapter.ClassifyAdapter;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.interfaces.ActivityInterface;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.fenmebex.ucanlife.util.StringUtil;
import com.fenmebex.ucanlife.widget.MyGridView;

/*
 *分类Activity 
 * 
 */
public class ClassifyAc extends BaseActivity implements
		ActivityInterface {

	private MyGridView mGv;
	private ImageView mIvShowAdv;
	private RadioGroup mRg;
	/**
	 * Read from the launching intent; "life" or "health" picks the group shown first, and any
	 * other value, null or empty keeps the life group.
	 */
	private String intoType;
	/**
	 * 1 means the life group is shown and 2 the health group; it is set only through
	 * setClassifyItem, so it matches the adapter currently in the grid.
	 */
	private int index = 1;

	/** 生活服务数据 */
	private String[] lifeServiceStr = { "家电维修", "修锁开锁", "家政服务", "家庭保洁", "洗衣",
			"空调清洗", "油烟机清洗","上门理发","洗衣机清洗" };
	/**
	 * Must keep the same length and order as lifeServiceStr, since ClassifyAdapter gets both and
	 * position i pairs name i with icon i.
	 */
	private int[] lifeServiceDra = { R.drawable.shbm_repair,
			R.drawable.shbm_lock, R.drawable.shbm_intermediary,
			R.drawable.shbm_clean, R.drawable.shbm_washing,
			R.drawable.air_wash, R.drawable.flue_wash,
			R.drawable.lrlf_icon,R.drawable.xiyi_icon };

	/** 健康服务数据 */
	private String[] heatlthServiceStr = { "陪医", "送药","上门护理","预约挂号" };
	private int[] heatlthServiceDra = { R.drawable.jkyl_doctor,
			R.drawable.jkyl_medicine,R.drawable.jkyl_nurse,R.drawable.jkyl_registration };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classify);

		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		mRg = (RadioGroup) findViewById(R.id.classify_rg);
		mGv = (MyGridView) findViewById(R.id.classifyac_gridview);
		mIvShowAdv  = (ImageView) findViewById(R.id.function_txt_prompt);
		mIvShowAdv.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	@Override
	public void initData() {
		CommonTitle.setTitle(this, "分 类", 1);
		CommonTitle.getInstance().setRedIcon(this, mPreferences);

		/** 接收意图对象 **/
		intoType = getIntent().getStringExtra("intoType");
		// Loads the life group first so the grid is filled even when intoType is missing or
		// unknown.
		setClassifyItem("http://203.0.113.10:9100/item_type/shfw.png",lifeServiceStr, lifeServiceDra,1);
		
		
		if (!StringUtil.isEmpty(intoType)) {
			// 如果为生活服务
			if (intoType.equals("life")) {
				// The radio listener is not registered until initListener runs after this method,
				// so checking a button here does not reload the grid; the setClassifyItem call
				// that follows does that.
				mRg.check(R.id.radio_life_service);
				setClassifyItem("http://203.0.113.10:9100/item_type/shfw.png",lifeServiceStr, lifeServiceDra,1);
			} else if (intoType.equals("health")) {
				mRg.check(R.id.radio_health_service);
				setClassifyItem("http://203.0.113.10:9100/item_type/jkfw.png",heatlthServiceStr, heatlthServiceDra,2);
			}
		}
	}

	@Override
	public void initListener() {
		mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {

				case R.id.radio_life_service:
					setClassifyItem("http://203.0.113.10:9100/item_type/shfw.png",lifeServiceStr, lifeServiceDra,1);
					break;
				case R.id.radio_health_service:
					setClassifyItem("http://203.0.113.10:9100/item_type/jkfw.png",heatlthServiceStr, heatlthServiceDra,2);
					break;
				}
			}
		});

		mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Intent intent = new Intent();
				String selectName = "";
				// Picks the name array by the active group; position indexes that same array
				// because setClassifyItem set index together with the adapter.
				switch (index) {
				//如果为生活服务
				case 1:
					// Default used if no branch matches; for example tapping position 0 sends
					// servicetype 家电维修 with selectName 空调, while every other listed name is passed
					// through unchanged.
					selectName = "空调";
					if (lifeServiceStr[position].equals("家电维修")) {
						selectName = "空调";
					} else if (lifeServiceStr[position].equals("修锁开锁")) {
						selectName = "修锁开锁";
					} else if (lifeServiceStr[position].equals("家政服务")) {
						selectName = "家政服务";
					} else if (lifeServiceStr[position].equals("家庭保洁")) {
						selectName = "家庭保洁";
					} else if (lifeServiceStr[position].equals("洗衣")) {
						selectName = "洗衣";
					} else if (lifeServiceStr[position].equals("空调清洗")) {
						selectName = "空调清洗";
					} else if (lifeServiceStr[position].equals("油烟机清洗")) {
						selectName = "油烟机清洗";
					} else if (lifeServiceStr[position].equals("上门理发")) {
						selectName = "上门理发";
					} else if (lifeServiceStr[position].equals("开荒保洁")) {
						selectName = "装修进户保洁";
					}else if (lifeServiceStr[position].equals("洗衣机清洗")) {
						selectName = "洗衣机清洗";
					}
					intent.putExtra("servicetype", lifeServiceStr[position]);
					intent.putExtra("selectName", selectName);
					intent.setClass(ClassifyAc.this,SubmitServiceDemandActivity.class);
					break;
				//如果为健康服务
				case 2:
					selectName = "陪医";
					if (heatlthServiceStr[position].equals("陪医")) {
						selectName = "陪医";
					} else if(heatlthServiceStr[position].equals("送药")) {
						selectName = "送药";
					} else if(heatlthServiceStr[position].equals("上门护理")) {
						selectName = "上门护理";
					} else if(heatlthServiceStr[position].equals("预约挂号")) {
						selectName = "预约挂号";
					}
					intent.setClass(ClassifyAc.this,SubmitServiceDemandActivity.class);
					intent.putExtra("servicetype", heatlthServiceStr[position]);
					intent.putExtra("selectName", selectName);
					break;
				}
				startActivity(intent);
			}
		});
	}

	/**
	 * Replaces the banner image and the grid adapter in one step; type is stored in index so later
	 * clicks read the matching array.
	 */
	private void setClassifyItem(String url,String[] strings, int[] ints,int type) {
		index = type;
		MyApplication.imageLoader.displayImage(url, mIvShowAdv, MyApplication.getDisplayImage(0, 0, 0));
		mGv.setAdapter(new ClassifyAdapter(strings, ints, getApplication()));
	}

}
