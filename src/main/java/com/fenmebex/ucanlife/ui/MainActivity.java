/*
 * Home screen that loads a banner strip and two recommendation lists from the network and sends
 * taps to web pages, category screens or a service request form. Each fetch hands ReqSSl a
 * Handler, and that handler fills the views when msg.what is 0. Each recommendation handler then
 * starts its own 3000 ms timer, which pages the matching horizontal scroller by one screen width
 * per tick. Pull-to-refresh fetches all three again and stops both timers; they start again when
 * new data arrives. A broadcast receiver, registered in onCreate and removed in onDestroy,
 * refreshes a red badge from preferences.
 */
package com.fenmebex.ucanlife.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.adapter.RecommendAdapter;
import com.fenmebex.ucanlife.bean.BannerInfo;
import com.fenmebex.ucanlife.bean.RecommendItem;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.interfaces.ActivityInterface;
import com.fenmebex.ucanlife.interfaces.IActions;
import com.fenmebex.ucanlife.net.ReqSSl;
import com.fenmebex.ucanlife.util.LogHelp;
import com.fenmebex.ucanlife.widget.ClickTextView;
import com.fenmebex.ucanlife.widget.HeaderAdViewView;
import com.fenmebex.ucanlife.widget.MyGridView;
import com.fenmebex.ucanlife.widget.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements ActivityInterface,
		ClickTextView.ClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	private static final String TAG = "MainActivity";
	/**
	 * Set to this activity in onCreate so other code can reach the current home screen.
	 */
	public static MainActivity instance;
	private ImageView mIvMap;
	/**
	 * Time of the last back press that showed the exit toast. Starting at 0 means the first press
	 * always shows the toast, since the current time minus 0 is far above 2000.
	 */
	private long exitTime = 0;
	private HeaderAdViewView listViewAdHeaderView; // 顶部滑动广告之类的
	private LinearLayout mLlyAdv;
	private LinearLayout mLlyMsv;
	private SwipeRefreshLayout mSwply;
	/**
	 * Banner image URLs, built in the same order as the banner data and replaced on every banner
	 * response.
	 */
	private List<String> adList = new ArrayList<String>();
	private MyHorizontalScrollView mHorizontalScrollView;
	private MyHorizontalScrollView mHorizontalScrollViewOne;
	/**
	 * Items for request type "0". The auto-scroll handler reads its size to count pages, and the
	 * click listeners index it by position. Each response replaces the list rather than adding to
	 * it.
	 */
	private List<RecommendItem.Recommends> recommendsListOne = new ArrayList<RecommendItem.Recommends>();
	private List<RecommendItem.Recommends> recommendsListTwo = new ArrayList<RecommendItem.Recommends>();
	private ClickTextView mTvLifeService;
	private ClickTextView mTvHealthService;
	private ClickTextView mTvGovService;
	private ClickTextView mTvMore;
	private ClickTextView mTvMyOrder;
	private ClickTextView mTvOldLook;
	private ClickTextView mTvShuangyongService;
	private TextView mAboutMe;
	/**
	 * Filled in initData. The banner request and both paging handlers read it, so initData must
	 * run before any fetch or tick.
	 */
	private DisplayMetrics displayMetrics;
	private MyGridView mGvOne;
	private MyGridView mGvTwo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, or Android throws, so this
		// comes before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		instance = this;
		// Order matters: initData uses scrollView and mSwply found in initView, and initListener
		// attaches listeners to views found there.
		initView();
		initData();
		initListener();
		registerReceiver();
	}

	@Override
	public void initView() {
		mLlyAdv = (LinearLayout) findViewById(R.id.llv_adv);
		mLlyMsv = (LinearLayout) findViewById(R.id.id_recommend_msv_lly);
		mTvLifeService = (ClickTextView) findViewById(R.id.main_life_service);
		mTvGovService = (ClickTextView) findViewById(R.id.main_govrement_service);
		mTvHealthService = (ClickTextView) findViewById(R.id.main_health_life);
		mTvMore = (ClickTextView) findViewById(R.id.main_more);
		mTvMyOrder = (ClickTextView) findViewById(R.id.main_my_order);
		mTvOldLook = (ClickTextView) findViewById(R.id.main_old_look);
		mTvShuangyongService = (ClickTextView) findViewById(R.id.main_shuangyong_service);
		mAboutMe=(TextView) findViewById(R.id.about_me);
		mIvMap = (ImageView) findViewById(R.id.stress_iv_map);
		scrollView=(ScrollView) findViewById(R.id.home_scrollview);
		mSwply =(SwipeRefreshLayout) findViewById(R.id.sply);
		mGvOne = (MyGridView) findViewById(R.id.xuhui_service_gv_one);
		mGvTwo = (MyGridView) findViewById(R.id.xuhui_service_gv_two);
		mHorizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.id_horizontalScrollView);
		mHorizontalScrollViewOne = (MyHorizontalScrollView) findViewById(R.id.id_horizontalScrollView_one);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void initData() {
		// Starts the page at the top on first load.
		scrollView.smoothScrollTo(0, 0);
		// Metrics are read once. The width sets how far one scroll page moves, and width and
		// height form the banner img_ratio.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(
				displayMetrics);
		initAdvData();
		setRedIcon();
		// 热门服务
		initItem("0",mGvOne);
		initItem("1",mGvTwo);
		
	}

	/**
	 * The handler is built on the calling thread (the main thread here) and captures type. Type
	 * "0" fills list one and the first scroller; any other type fills list two and the second
	 * scroller.
	 */
	private void initItem(final String type,MyGridView myGridView) {
		// 回调
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The refresh spinner stops on every reply, including ones whose what is not 0.
				mSwply.setRefreshing(false);
				if (msg.what == 0) {
					RecommendItem recommendItem = (RecommendItem) msg.obj;
					if(type.equals("0")){
						// Swapping the reference lets the click listeners and handler read the new
						// data from now on.
						recommendsListOne = recommendItem.getData();
						RecommendAdapter recommendAdapter = new RecommendAdapter(
								getApplication(), recommendsListOne,
								displayMetrics);
						mHorizontalScrollView.initDatas(recommendAdapter);
						// 开启定时滑动
						startTimer();
					}else{
						recommendsListTwo = recommendItem.getData();
						RecommendAdapter mAdapter = new RecommendAdapter(
								getApplication(), recommendsListTwo,
								displayMetrics);
						mHorizontalScrollViewOne.initDatas(mAdapter);
						startTimer1();
					}
				}
			}
		};

		// 参数
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		// The handler treats what 0 as a parsed RecommendItem carried in obj.
		new ReqSSl(this, RecommendItem.class).request(
				"http://www.portal.example/getServeCommendXuHuiList", params, handler);
	}

	private Runnable mScrollToView = new Runnable() {
		@Override
		public void run() {
			int x = mLlyMsv.getMeasuredWidth()
					- mHorizontalScrollView.getHeight();
			if (x > 0)
				mHorizontalScrollView.scrollTo(0, x);
		}
	};

	private Timer timer;
	private TimerTask task;
	/**
	 * Next page to show for the first scroller. It starts at 1 because page 0 is already visible,
	 * and stopTimer resets it to 1.
	 */
	private int i = 1;

	/**
	 * Runs on the main thread for each tick. The page count is half the item count, rounded up.
	 * Example with 5 items: 3 pages; ticks scroll to 1×width, then 2×width; on the third tick i is
	 * 3, so it jumps back to 0 and i becomes 1. With an empty list the count is 0, and every tick
	 * jumps to 0.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				int size = recommendsListOne.size();
				if (size % 2 != 0) {
					size = (size / 2) + 1;
				} else {
					size = (size / 2);
				}
				if (i < size) {
					int x = i * displayMetrics.widthPixels;
					mHorizontalScrollView.smoothScrollTo(x, 0);
				} else {
					mHorizontalScrollView.scrollTo(0, 0);
					i = 0;
				}
				i++;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * A TimerTask can be scheduled only once, so a running cycle is stopped first and a new timer
	 * and task are made. The first tick comes after 3000 ms, then one every 3000 ms.
	 */
	private void startTimer() {
		stopTimer();
		if (timer == null) {
			timer = new Timer();
		}
		if (task == null) {
			task = new TimerTask() {
				public void run() {
					// The TimerTask runs on the Timer's background thread. Posting a message moves
					// the scroll work to the handler's thread, where views may be changed.
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				};
			};
		}
		if (timer != null && task != null) {
			timer.schedule(task, 3000, 3000);
		}
	}

	/**
	 * Cancels and drops both objects so startTimer makes new ones. Resets i so the next cycle
	 * starts from the second page.
	 */
	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
		i = 1;
	}

	private Timer timer1;
	private TimerTask task1;
	private int j = 1;

	/**
	 * Same paging rule as the handler above, applied to recommendsListTwo and the second scroller,
	 * with its own counter j.
	 */
	private Handler handler1 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				int size = recommendsListTwo.size();
				if (size % 2 != 0) {
					size = (size / 2) + 1;
				} else {
					size = (size / 2);
				}
				if (j < size) {
					int x = j * displayMetrics.widthPixels;
					mHorizontalScrollViewOne.smoothScrollTo(x, 0);
				} else {
					mHorizontalScrollViewOne.scrollTo(0, 0);
					j = 0;
				}
				j++;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Same once-only scheduling rule as startTimer, so it stops a running cycle first.
	 */
	private void startTimer1() {
		stopTimer1();
		if (timer1 == null) {
			timer1 = new Timer();
		}
		if (task1 == null) {
			task1 = new TimerTask() {
				public void run() {
					Message message = new Message();
					message.what = 1;
					handler1.sendMessage(message);
				};
			};
		}
		if (timer1 != null && task1 != null) {
			timer1.schedule(task1, 3000, 3000);
		}
	}

	/**
	 * Cancels and drops timer1 and task1 so startTimer1 builds new ones, and resets j to 1.
	 */
	private void stopTimer1() {
		if (timer1 != null) {
			timer1.cancel();
			timer1 = null;
		}
		if (task1 != null) {
			task1.cancel();
			task1 = null;
		}
		j = 1;
	}

	@Override
	public void onRefresh() {
		initAdvData();
		initItem("0",mGvOne);
		initItem("1", mGvTwo);
		stopTimer();
		stopTimer1();
		
		
		
	}

	private ScrollView scrollView;
	/**
	 * Shows a red dot to the right of mAboutMe when either message count is above 0, and removes
	 * it otherwise. A missing key counts as 0.
	 */
	public void setRedIcon() {
		if(mPreferences.getInt("noticemessage", 0)>0 ||  mPreferences.getInt("couponmessage", 0)>0){
			 Drawable drawable =getResources().getDrawable(R.drawable.xml_round_red_icon);
			 // setCompoundDrawables uses the drawable's own bounds; without setting them the
			 // bounds stay empty and the dot would not be drawn.
			 drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			 mAboutMe.setCompoundDrawables(null, null, drawable, null);
		}else{
			 mAboutMe.setCompoundDrawables(null, null,null, null);
		}
	}
	@Override
	public void initListener() {
		mSwply.setOnRefreshListener(this);
		mTvLifeService.setClickListener(this);
		mTvGovService.setClickListener(this);
		mTvHealthService.setClickListener(this);
		mTvMore.setClickListener(this);
		mTvMyOrder.setClickListener(this);
		mTvOldLook.setClickListener(this);
		mTvShuangyongService.setClickListener(this);
		mAboutMe.setOnClickListener(this);
		mIvMap.setOnClickListener(this);
		// The position indexes recommendsListOne, and the item's title and cmsurl open in the web
		// view.
		mHorizontalScrollView
				.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
					@Override
					public void onClick(View v, int pos) {
						RecommendItem.Recommends recommends = recommendsListOne
								.get(pos);
						intoWeb(recommends.getTitle(), recommends.getCmsurl());
					}
				});
		mGvOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				RecommendItem.Recommends recommends = recommendsListOne.get(position);
				intoWeb(recommends.getTitle(), recommends.getCmsurl());
			}
		});
		// Maps the tapped title to selectName. "家电维修" maps to "空调", each other listed title maps
		// to itself, and any unlisted title falls back to "空调". Both values go to the request
		// form.
		mGvTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				RecommendItem.Recommends recommends = recommendsListTwo.get(position);
				String servicetype = recommends.getTitle();
				String selectName="空调";
				if (servicetype.equals("家电维修")) {
					selectName = "空调";
				} else if(servicetype.equals("修锁开锁")){
					selectName = "修锁开锁";
				} else if (servicetype.equals("家政服务")) {
					selectName = "家政服务";
				} else if (servicetype.equals("家庭保洁")) {
					selectName = "家庭保洁";
				} else if (servicetype.equals("洗衣")) {
					selectName = "洗衣";
				} else if (servicetype.equals("空调清洗")) {
					selectName = "空调清洗";
				} else if (servicetype.equals("油烟机清洗")) {
					selectName = "油烟机清洗";
				} else if (servicetype.equals("上门理发")) {
					selectName = "上门理发";
				} else if (servicetype.equals("洗衣机清洗")) {
					selectName = "洗衣机清洗";
				} else if (servicetype.equals("陪医")) {
					selectName = "陪医";
				} else if (servicetype.equals("送药")) {
					selectName = "送药";
				} else if (servicetype.equals("上门护理")) {
					selectName = "上门护理";
				} else if (servicetype.equals("预约挂号")) {
					selectName = "预约挂号";
				}
				Intent intent = new Intent(MainActivity.this,
						SubmitServiceDemandActivity.class);
				intent.putExtra("servicetype", servicetype);
				intent.putExtra("selectName", selectName);
				startActivity(intent);
			}
		});
		// Same title mapping as the second grid, here for taps on the second scroller, indexing
		// recommendsListTwo.
		mHorizontalScrollViewOne
				.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {

					@Override
					public void onClick(View v, int pos) {
						RecommendItem.Recommends recommends = recommendsListTwo
								.get(pos);
						String servicetype = recommends.getTitle();
						String selectName="空调";
						if (servicetype.equals("家电维修")) {
							selectName = "空调";
						} else if(servicetype.equals("修锁开锁")){
							selectName = "修锁开锁";
						} else if (servicetype.equals("家政服务")) {
							selectName = "家政服务";
						} else if (servicetype.equals("家庭保洁")) {
							selectName = "家庭保洁";
						} else if (servicetype.equals("洗衣")) {
							selectName = "洗衣";
						} else if (servicetype.equals("空调清洗")) {
							selectName = "空调清洗";
						} else if (servicetype.equals("油烟机清洗")) {
							selectName = "油烟机清洗";
						} else if (servicetype.equals("上门理发")) {
							selectName = "上门理发";
						} else if (servicetype.equals("洗衣机清洗")) {
							selectName = "洗衣机清洗";
						} else if (servicetype.equals("陪医")) {
							selectName = "陪医";
						} else if (servicetype.equals("送药")) {
							selectName = "送药";
						} else if (servicetype.equals("上门护理")) {
							selectName = "上门护理";
						} else if (servicetype.equals("预约挂号")) {
							selectName = "预约挂号";
						}
						Intent intent = new Intent(MainActivity.this,
								SubmitServiceDemandActivity.class);
						intent.putExtra("servicetype", servicetype);
						intent.putExtra("selectName", selectName);
						startActivity(intent);
					}
				});
	}

	@Override
	public void onTextViewClick(View v) {
		switch (v.getId()) {
		case R.id.main_life_service:
			intoClassify("life");
			break;
		case R.id.main_health_life:
			intoClassify("health");
			break;// 进入列表
		case R.id.main_more:
			 // When MyApplication.needLogin is set, this goes to login tagged fromType
			 // "mainOrder"; otherwise it opens the order list directly.
			 if(MyApplication.needLogin){
				 Intent intent1=new Intent(this, LoginActivity.class);
				 intent1.putExtra("fromType", "mainOrder");
				 startActivity(intent1);
			 }else{
				 startActivity(new Intent(this, MyOrderActivity.class));
			 }
			break;
		case R.id.main_govrement_service:
			startActivity(new Intent(this, GorvmentActivity.class));
			break;// 进入政府服务
		case R.id.main_old_look:
			Intent intent=new Intent(this, WebViewActivity.class);
			intent.putExtra("title", "政务服务查询");
			intent.putExtra("web_url", "http://www.portal.example/cmsManage_initStreeJspXuHui.action?id=381");
			startActivity(intent);
			break;
		case R.id.main_shuangyong_service:
			intoWeb("民政公共服务机构", "http://www.portal.example/cmsManage_initStreeJspXuHui.action?id=363");
			break;
		case R.id.main_my_order:
			intoWeb("其他服务内容介绍", "http://www.portal.example/cmsManage_getDetailXuHui.action?uuid=77fee7f9-6ebf-496e-b038-0a9a78d31dcb");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_me:
			startActivity(new Intent(this, AccountActivity.class));
			break;// 进入个人中心
		case R.id.stress_iv_map:
			startActivity(new Intent(this, XuhuiMapActivity.class));
			break;// 进入地图
		default:
			break;
		}
	}

	/**
	 * Passes the page to WebViewActivity under the keys title and web_url.
	 */
	public void intoWeb(String title, String url) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("web_url", url);
		startActivity(intent);
	}

	/**
	 * Opens ClassifyAc with intoType, which is "life" or "health" from the callers here.
	 */
	private void intoClassify(String intoType) {
		Intent intent = new Intent(this, ClassifyAc.class);
		intent.putExtra("intoType", intoType);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result with code 21 opens the order list; other codes do nothing here.
		if (resultCode == 21) {
			startActivity(new Intent(this, MyOrderActivity.class));
		}
	}

	/**
	 * Requests the banner list. Its handler clears the spinner only on what 0, unlike initItem's
	 * handler. Each reply builds a new HeaderAdViewView and fills mLlyAdv.
	 */
	private void initAdvData() {
		// 回调
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 0) {
					mSwply.setRefreshing(false);
					List<BannerInfo.Banner> bannerInfo;
					BannerInfo bannerInfos = (BannerInfo) msg.obj;
					bannerInfo = bannerInfos.getData(); // 所有列表项
					adList = new ArrayList<String>();
					// With null or empty data, adList stays empty and fillView still runs with it.
					if (bannerInfo != null && bannerInfo.size() > 0) {
						for (BannerInfo.Banner banner : bannerInfo) {
							adList.add(banner.getImgUrl());
						}
					}
					listViewAdHeaderView = new HeaderAdViewView(
							MainActivity.this);
					listViewAdHeaderView.setData(bannerInfo);
					listViewAdHeaderView.fillView(adList, mLlyAdv);

				}
			}
		};
		
		
		// 参数
		int screenWidth = displayMetrics.widthPixels;
		int screenHeigh = displayMetrics.heightPixels;
		// Example: a 1080×1920 screen sends img_ratio "1080_1920".
		String screenSize = screenWidth+"_"+screenHeigh;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("page_type", "banner");
		params.put("img_ratio", screenSize);
		params.put("app_type", "4");
		new ReqSSl(this, BannerInfo.class).request("https://api.banner.example:8202/1/request/getBanner",
				params, handler);
	}

	@Override
	public void onBackPressed() {
		back();
	}

	private void back() {
		// Example: a press at 10000 ms shows the toast and records 10000. A press at 11500 is 1500
		// ms later, so the app exits. A press at 12500 would be 2500 ms later, so the toast shows
		// again and the time is recorded anew.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			// commit writes at once, before returning, so the cleared "meid" is saved before the
			// process ends below.
			getSharedPreferences("xuhuiyun", Activity.MODE_PRIVATE).edit()
					.putString("meid", "").commit();
			finish();
			// Closes the shared database and lets the analytics agent save its data before the
			// process exits.
			MyApplication.db.close();
			MobclickAgent.onKillProcess(this);
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	//-----------------消息推送-----------------
	@Override
	protected void onDestroy() {
		// Stops both Timer threads so they no longer post to the handlers, and removes the
		// receiver registered in onCreate.
		super.onDestroy();
		stopTimer();
		stopTimer1();
		unregisterReceiver();
	}
	protected void onSaveInstanceState(android.os.Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Listens only for IActions.INIT_MESSAGE_DATA.
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(IActions.INIT_MESSAGE_DATA);
		registerReceiver(receiver, filter);
	}

	private void unregisterReceiver() {
		unregisterReceiver(receiver);
	}

	/**
	 * A receiver registered this way runs onReceive on the main thread, so it can redraw the badge
	 * directly.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			LogHelp.d(TAG, "主页面收到啦");
			setRedIcon();
		}
	};
}
