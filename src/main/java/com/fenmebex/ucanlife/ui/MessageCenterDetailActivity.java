/*
 * Shows the messages of one category, chosen by the "id" extra ("1", "2" or "3"), in a
 * pull-to-refresh list. On start it either rebuilds rows from a per-category FinalDb cache or
 * sends a first request. Every response arrives in the shared handler, which reads the type field
 * to replace (pull-down) or append (load-more) the adapter's rows, stores the first row's send
 * time in the Msg table and copies category "1" and "2" rows into the cache while fewer than 10
 * are held. onRefresh and onLoadMore set page and type and send their request after a 2-second
 * delay, while row clicks open a detail screen and a row's coupon view can claim a coupon and
 * reload.
 */
package com.fenmebex.ucanlife.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.bitmap.AbImageDownloader;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.GetMsgTypeListObject;
import com.fenmebex.ucanlife.bean.GetMsgTypeListObject.MsgTypeList;
import com.fenmebex.ucanlife.bean.GetMsgTypeListObject.MsgTypeList.MsgType;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.db.SqlOpenHelper;
import com.fenmebex.ucanlife.messagetable.DbMsgTypeListObject;
import com.fenmebex.ucanlife.messagetable.DbMsgTypeListTwoObject;
import com.fenmebex.ucanlife.refresh.XListView;
import com.fenmebex.ucanlife.requset.CouponReq;
import com.fenmebex.ucanlife.requset.MessageReq;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.fenmebex.ucanlife.util.LogHelp;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 消息中心详细页面
 **/
public class MessageCenterDetailActivity extends BaseActivity implements XListView.IXListViewListener {
	/**
	 * Tag passed to LogHelp for the debug lines that mark which request path initData takes.
	 */
	private static final String TAG = "MessageCenterDetailActivity";
	
	/**
	 * Read from the "xuhuiyun" preferences in initData; stays empty when no account is stored and
	 * is then sent as-is with list requests and coupon claims.
	 */
	private String account_id = "";//登录用户帐号ID
	
	/**
	 * Tells the handler whether a response replaces the list (1) or is appended (2); onRefresh
	 * sets 1, onLoadMore sets 2, and the first load relies on the initial value 1.
	 */
	private int type = 1;
	/**
	 * Only sent with system-message requests (id "3"); reset to 1 on refresh and incremented on
	 * each load-more, so the second load-more after the first page asks for page 3.
	 */
	private int page = 1;
	
	//本类用到
	//listView
	private XListView mMessageLv;
	/**
	 * Null until the first list is shown, either from the cache in initData or from the first
	 * response; the handler's append branch and the row click listener both dereference it.
	 */
	private MyAdapter adapter;
	//刷新对话框
	private View progressLayout;
	//存放数据库数据
    private FinalDb db1;//用来存放消息1的数据
    /**
     * Separate database files per category: db1 caches category "1" rows and db2 category "2"
     * rows, while category "3" is never cached.
     */
    private FinalDb db2;
    /**
     * In-memory copies of the cached rows, used for the cache-first decision in initData and for
     * the 10-row cache limit in the handler; they change only where initData or the handler
     * reassign them.
     */
    private List<DbMsgTypeListObject> listObjects1 = new ArrayList<DbMsgTypeListObject>();
    private List<DbMsgTypeListTwoObject> listObjects2 = new ArrayList<DbMsgTypeListTwoObject>();
	
	//Intent传值
	private String id;
	
	//图片加载器
	private AbImageDownloader mAbImageDownloader = null;
	
	//消息类别list集合
	private List<MsgType> msgTypeListList = new ArrayList<MsgType>();

	//请求消息列表的回调
	private Handler handler = new Handler(){
		// Runs for every request result: the progress layout is hidden whatever msg.what is, but
		// only what == 0 updates the list, the stored record time and the cache. A null data
		// payload becomes an empty list, which leaves the adapter untouched and gives the save
		// loop nothing to store.
		@Override
		public void handleMessage(Message msg) {
			progressLayout.setVisibility(View.GONE);
			if(msg.what == 0){
				GetMsgTypeListObject getMsgTypeListObject = (GetMsgTypeListObject) msg.obj;
				if(getMsgTypeListObject != null){
					MsgTypeList msgTypeList = getMsgTypeListObject.getData();
					msgTypeListList = msgTypeList == null ? new ArrayList<MsgType>() : msgTypeList.getMsg();
					if(msgTypeList != null){
						if(type == 1){//下拉:清空缓存并重新设置adapter
							// Deleting the category's cache and emptying the in-memory copy lets
							// the save loop below store the fresh first page.
							if(id.equals("1")){
								db1.deleteAll(DbMsgTypeListObject.class);
								listObjects1 = new ArrayList<DbMsgTypeListObject>();
							}else if(id.equals("2")){
								db2.deleteAll(DbMsgTypeListTwoObject.class);
								listObjects2 = new ArrayList<DbMsgTypeListTwoObject>();
							}else if(id.equals("3")){}
							// The new adapter wraps the same list object now held in
							// msgTypeListList, so later appends through the adapter also grow that
							// list.
							adapter = new MyAdapter(msgTypeListList);
							mMessageLv.setAdapter(adapter);
						}else if(type == 2){//上拉:追加数据
							// Appends into the adapter's own list, while the activity field keeps
							// pointing at just this page.
							adapter.addList(msgTypeListList);
							if(id.equals("1")){
								// The cache copy is re-read before the save loop, so with 10 rows
								// already cached a load-more page stores nothing.
								listObjects1 = db1.findAll(DbMsgTypeListObject.class);
							}else if(id.equals("2")){
								listObjects2 = db2.findAll(DbMsgTypeListTwoObject.class);
							}else if(id.equals("3")){}
						}
						adapter.notifyDataSetChanged();
					}
					
					//记录第一条消息的时间
					if(!msgTypeListList.isEmpty()){
						if(id.equals("1")){
							// Category "1" stores under Msg type 4 and "2" under type 5. Load-more
							// pages pass here too, so the stored time is that of the first row of
							// the page received last.
							insertOrUpdateLastRecordTime(4, msgTypeListList.get(0).getSendTime());
						}else if(id.equals("2")){
							insertOrUpdateLastRecordTime(5, msgTypeListList.get(0).getSendTime());
						}else if(id.equals("3")){}
					}
					
					//数据库中缓存少于10条时存入数据库
					for (MsgType msgType : msgTypeListList) {
						// Rows are stored only while the cached list in memory has fewer than 10
						// entries; a pull-down refresh empties it together with the cache.
						if(id.equals("1")&&listObjects1.size() < 10 || id.equals("2")&&listObjects2.size() < 10){
							// The size test uses the copy taken before the loop, which is not
							// updated as rows are saved, so every row of one response gets the
							// same outcome: after a refresh the copy is empty and all 10 rows of
							// the page are saved.
							if(id.equals("1")){
								DbMsgTypeListObject msgTypeListObject = new DbMsgTypeListObject();
								msgTypeListObject.setFcd(msgType.getFcd());
								msgTypeListObject.setFcu(msgType.getFcu());
								msgTypeListObject.setMsgContent(msgType.getMsgContent());
								msgTypeListObject.setMsgFlag(msgType.getMsgFlag());
								msgTypeListObject.setMsgPic(msgType.getMsgPic());
								msgTypeListObject.setMsgTitle(msgType.getMsgTitle());
								msgTypeListObject.setMsgType(msgType.getMsgType());
								msgTypeListObject.setTempFeild1(msgType.getTempFeild1());
								msgTypeListObject.setUuid(msgType.getUuid());
								msgTypeListObject.setSendTime(msgType.getSendTime());
								msgTypeListObject.setTypeId(id);
								db1.save(msgTypeListObject);
							}else if(id.equals("2")){
								DbMsgTypeListTwoObject dbMsgTypeListTwoObject = new DbMsgTypeListTwoObject();
								dbMsgTypeListTwoObject.setFcd(msgType.getFcd());
								dbMsgTypeListTwoObject.setFcu(msgType.getFcu());
								dbMsgTypeListTwoObject.setMsgContent(msgType.getMsgContent());
								dbMsgTypeListTwoObject.setMsgFlag(msgType.getMsgFlag());
								dbMsgTypeListTwoObject.setMsgPic(msgType.getMsgPic());
								dbMsgTypeListTwoObject.setMsgTitle(msgType.getMsgTitle());
								dbMsgTypeListTwoObject.setMsgType(msgType.getMsgType());
								dbMsgTypeListTwoObject.setTempFeild1(msgType.getTempFeild1());
								dbMsgTypeListTwoObject.setUuid(msgType.getUuid());
								dbMsgTypeListTwoObject.setSendTime(msgType.getSendTime());
								// Only category "2" rows keep state and coupon, which getView and
								// the coupon click depend on.
								dbMsgTypeListTwoObject.setState(msgType.getState());
								dbMsgTypeListTwoObject.setCoupon(msgType.getCoupon());
								dbMsgTypeListTwoObject.setTypeId(id);
								db2.save(dbMsgTypeListTwoObject);
							}else if(id.equals("3")){}
						}
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center_detail);
		
		// Views must be found before initData runs, because it shows the progress layout and sets
		// the adapter on the list.
		findView();
		initData();
		addAction();
	}
	
	//得到控件
	private void findView(){
		progressLayout = findViewById(R.id.progress_bar_layout);
		mMessageLv = (XListView)findViewById(R.id.message_center_detail_lv);
	}
	
	//初始化数据
	private void initData(){
    	// FinalDb.create opens or creates each database file by name; both files are opened
    	// whatever the category.
    	db1 = FinalDb.create(getApplication(), "messageone.db");
    	db2 = FinalDb.create(getApplication(), "messagetwo.db");
		
		//承接上个Activity传过来相关的值
		String title = getIntent().getStringExtra("title");//标题
		// The category id is dereferenced without a null check throughout the class, so callers
		// must always pass the "id" extra.
		id = getIntent().getStringExtra("id");//类别Id
		CommonTitle.setTitle(this, title, 0);
		
		//获得当前用户的id
		account_id = getSharedPreferences("xuhuiyun", Context.MODE_PRIVATE).getString("account_id", "");
		
		//图片加载器
		mAbImageDownloader = new AbImageDownloader(getApplication());
        
        //得到缓存 存放在数据库中的东西1
    	if(id.equals("1")){
        	listObjects1 = db1.findAll(DbMsgTypeListObject.class);//得到数据库中所有的数据
        }else if(id.equals("2")){
        	listObjects2 = db2.findAll(DbMsgTypeListTwoObject.class);
        }else if(id.equals("3")){}
        
        // The cache path is taken unless MyApplication.isInformation is set or the current
        // category's cache copy is empty; for "3" neither emptiness test applies, so only the flag
        // decides. Example: id "2" with 4 cached rows and the flag clear shows those 4 rows and
        // sends no request.
        if(!MyApplication.isInformation && !(id.equals("1")&&listObjects1.size() == 0)&&!(id.equals("2")&&listObjects2.size() == 0)){//如果数据库中有数据的话直接使用
        	//说明数据库中有数据
        	GetMsgTypeListObject getMsgTypeListObject = new GetMsgTypeListObject();
        	// MsgTypeList and MsgType are inner classes that need an enclosing instance, so these
        	// objects exist only to construct the rebuilt rows.
        	MsgTypeList msgTypeList = getMsgTypeListObject.new MsgTypeList();
        	
        	if(id.equals("1")){
        		// Category "1" rows are rebuilt without state or coupon, matching what the save
        		// loop stores for them.
        		for (DbMsgTypeListObject dbMsgTypeListObject : listObjects1) {
        			MsgType msgType = msgTypeList.new MsgType();
            		msgType.setMsgFlag(dbMsgTypeListObject.getMsgFlag());
            		msgType.setSendTime(dbMsgTypeListObject.getSendTime());
            		msgType.setUuid(dbMsgTypeListObject.getUuid());
            		msgType.setTempFeild1(dbMsgTypeListObject.getTempFeild1());
            		msgType.setFcd(dbMsgTypeListObject.getFcd());
            		msgType.setFcu(dbMsgTypeListObject.getFcu());
            		msgType.setMsgContent(dbMsgTypeListObject.getMsgContent());
            		msgType.setMsgPic(dbMsgTypeListObject.getMsgPic());
            		msgType.setMsgTitle(dbMsgTypeListObject.getMsgTitle());
            		
            		// Rows go into the activity field, which the adapter created below then wraps.
            		msgTypeListList.add(msgType);
				}
        	}else if(id.equals("2")){
        		for (DbMsgTypeListTwoObject dbMsgTypeListObject : listObjects2) {
        			MsgType msgType = msgTypeList.new MsgType();
            		msgType.setMsgFlag(dbMsgTypeListObject.getMsgFlag());
            		msgType.setSendTime(dbMsgTypeListObject.getSendTime());
            		msgType.setUuid(dbMsgTypeListObject.getUuid());
            		msgType.setTempFeild1(dbMsgTypeListObject.getTempFeild1());
            		msgType.setFcd(dbMsgTypeListObject.getFcd());
            		msgType.setFcu(dbMsgTypeListObject.getFcu());
            		msgType.setMsgContent(dbMsgTypeListObject.getMsgContent());
            		msgType.setMsgPic(dbMsgTypeListObject.getMsgPic());
            		msgType.setMsgTitle(dbMsgTypeListObject.getMsgTitle());
            		
            		msgType.setState(dbMsgTypeListObject.getState());
            		msgType.setCoupon(dbMsgTypeListObject.getCoupon());
            		
            		msgTypeListList.add(msgType);
				}
        	}else if(id.equals("3")){
        		
        	}
        	
			
    		adapter = new MyAdapter(msgTypeListList);//初始化adapter
    		mMessageLv.setAdapter(adapter);//给ListView设置adapter
        }else{
        	// Clearing the flag means the next opening of this screen uses the cache again once it
        	// holds rows.
        	MyApplication.isInformation = false;
        	progressLayout.setVisibility(View.VISIBLE);
	        if(id.equals("3")){//系统消息
	        	LogHelp.d(TAG, "走的3");
	        	// System messages are paged by page number under the "account" preference, while
	        	// the other categories pass id, an empty send-time anchor and account_id.
	        	MessageReq.getSystemMsg(getApplication(), handler,mPreferences.getString("account", ""),String.valueOf(page),"10");
	        }else{//非系统消息
	        	LogHelp.d(TAG, "走的不是3");
	        	MessageReq.getMsgInfoList(getApplication(),handler,"1","10",id,"",account_id);
	        }
        }
	}
	
	//给控件加上监听事件
	private void addAction(){
		//lv
		mMessageLv.setXListViewListener(this);
		mMessageLv.setHeaderDividersEnabled(false);
        mMessageLv.setFooterDividersEnabled(false);
        // Enables the pull-up footer whose gesture calls onLoadMore.
        mMessageLv.setPullLoadEnable(true);
        
        mMessageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//lv的每一个小的点击事件
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//跳转
				// Re-read from the adapter because the handler points msgTypeListList at each
				// newly received page (empty when no older messages came), while the adapter keeps
				// the full appended list that matches the rows on screen.
				msgTypeListList = adapter.getMsgTypeListList();
				if (msgTypeListList != null&&msgTypeListList.size() > 0) {
					//这里是点击ListView的一条，就返回这一条的一系列数据
					final MsgType msgType = msgTypeListList.get(position-1);//减去列表头部
					if (msgType != null) {
						initTo(msgType.getUuid(),msgType.getCoupon(),msgType);//跳转到对应的详细内容页面
					}
				}
			}
		});
	}
	
	//重写ixListview的接口方法,下拉刷新请求数据
	@Override
	public void onRefresh() {
		// page is reset at once, but the request itself is only sent after the 2000 ms delay.
		page = 1;
		// 刷新
	    new Handler().postDelayed(new Runnable() {
	        @Override
	        public void run() {
	            //解析更新
	        	if (msgTypeListList != null) {
	        		// Unlike onLoadMore, which passes "0" and the last shown row's send time,
	        		// refresh passes "1" and an empty anchor.
	        		final String fcd = "";//下拉刷新时传空
	        		
	        		if(id.equals("3")){//系统消息
	        			MessageReq.getSystemMsg(getApplication(), handler,mPreferences.getString("account", ""),String.valueOf(page),"10");
	        		}else{//非系统消息
	        			MessageReq.getMsgInfoList(getApplication(),handler,"1","10",id,fcd,account_id);
	        		}
	        		
	        		// The handler reads type when it processes the response to choose between
	        		// replacing and appending.
	        		type = 1;//下拉
	        		// The refresh header and footer are stopped as soon as the request is issued,
	        		// not when the response arrives.
	        		mMessageLv.stopRefresh();//主要是为了停止任务
	        		mMessageLv.stopLoadMore();
	        		mMessageLv.setRefreshTime("");
				}
	        }
	    }, 2000);
	}

	//上拉加载
	@Override
	public void onLoadMore() {
		// page grows even when no request follows below because the list is empty.
		page ++;
		new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            	// Same reason as in the click listener: only the adapter's list holds every loaded
            	// row, so its last entry is the oldest one shown. Before the first page there is
            	// no adapter and nothing to load after.
            	if (adapter != null) {
            		msgTypeListList = adapter.getMsgTypeListList();//取得adapter中的数据
            	}
            	
            	// With no rows there is no send time to anchor on, so nothing is requested, yet
            	// the list's refresh state is still stopped below.
            	if (msgTypeListList != null&&msgTypeListList.size() > 0) {
            		//取得List集合中最后一条数据的时间
            		String fcd = msgTypeListList.get(msgTypeListList.size()-1).getSendTime();
            		
            		type = 2;//上拉
            		
            		if(id.equals("3")){//系统消息
            			MessageReq.getSystemMsg(getApplication(), handler,mPreferences.getString("account", ""),String.valueOf(page),"10");
            		}else{//非系统消息
            			MessageReq.getMsgInfoList(getApplication(),handler,"0","10",id,fcd,account_id);
            		}
				}
            	mMessageLv.stopRefresh();//主要是为了停止任务
	        	mMessageLv.stopLoadMore();
	        	mMessageLv.setRefreshTime("");
            }
        }, 2000);
	}
    
    //ListView的adapter
    private class MyAdapter extends BaseAdapter{
    	/**
    	 * Holds the list given to the constructor by reference; the activity reads it back through
    	 * getMsgTypeListList for clicks and load-more.
    	 */
    	private List<MsgType> msgTypeListList;//随时接收更新数据

    	public List<MsgType> getMsgTypeListList() {
			return msgTypeListList;
		}

		private MyAdapter(List<MsgType> msgTypeListList) {
			super();
			this.msgTypeListList = msgTypeListList;
		}
		
		//添加集合
		public void addList(List<MsgType> msg){
			// Appends in place, so the list passed to the constructor grows as well.
			msgTypeListList.addAll(msg);
		}
		
		//得到条数
		@Override
		public int getCount() {
			return msgTypeListList.size();
		}

		//得到ListView在对应的索引下所绑定的数据
		@Override
		public Object getItem(int position) {
			return msgTypeListList.get(position);
		}

		//得到ListView的itemID
		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}
		
		//得到ListView的view
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder viewHolder;
			// A row view is inflated only when no recycled one is given; its child views are
			// cached in a ViewHolder stored as the tag, so rebinding skips findViewById.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.message_center_detail_changed_item, null);
				viewHolder = new ViewHolder();

				viewHolder.message_center_detail_changed_iv_picture = (ImageView)view.findViewById(R.id.message_center_detail_changed_iv_picture);
				viewHolder.message_center_detail_changed_tv_time = (TextView)view.findViewById(R.id.message_center_detail_changed_tv_time);
				viewHolder.message_center_detail_changed_tv_title = (TextView)view.findViewById(R.id.message_center_detail_changed_tv_title);
				viewHolder.message_center_detail_changed_tv_text = (TextView)view.findViewById(R.id.message_center_detail_changed_tv_text);
				viewHolder.message_center_detail_changed_tv_coupon = (TextView)view.findViewById(R.id.message_center_detail_changed_tv_coupon);
				
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder)view.getTag();
			}
			
			if (msgTypeListList != null&&msgTypeListList.size() > 0) {
				// position indexes the adapter's own list, which does not include the XListView
				// header that the click listener subtracts.
				final MsgType msgType = msgTypeListList.get(position);
				if (msgType != null) {
					
					viewHolder.message_center_detail_changed_tv_time.setText(msgType.getSendTime());
					viewHolder.message_center_detail_changed_tv_title.setText(msgType.getMsgTitle());
					viewHolder.message_center_detail_changed_tv_text.setText(msgType.getMsgContent());

					// A null or empty picture address skips the download and clears the picture of a
					// reused row.
					if (msgType.getMsgPic()==null || msgType.getMsgPic().equals("")) {
						viewHolder.message_center_detail_changed_iv_picture.setImageDrawable(null);
					} else {
						mAbImageDownloader.display(viewHolder.message_center_detail_changed_iv_picture, msgType.getMsgPic());
					}
					// The coupon view is set GONE in each of the three category branches.
					if(id.equals("1")){//配置对应的lv类型
						//显示对应的控件
						viewHolder.message_center_detail_changed_tv_coupon.setVisibility(View.GONE);
						
			    	}else if(id.equals("2")){
			    		//显示对应的控件
			    		viewHolder.message_center_detail_changed_tv_coupon.setVisibility(View.GONE);//不显示提示领取优惠券
			    		if(msgType.getState()!=null && msgType.getState().equals("1")){
			    			viewHolder.message_center_detail_changed_tv_coupon.setText("去我的优惠券中查看");//直接去我的优惠券中查看
			    		}else if(msgType.getState()!=null && msgType.getState().equals("0")){
			    		}
			    	}else if(id.equals("3")){
			    		//显示对应的控件
			    		viewHolder.message_center_detail_changed_tv_coupon.setVisibility(View.GONE);
			    	}
					
					// A fresh listener replaces the previous one on every bind, capturing this
					// row's msgType and position.
					viewHolder.message_center_detail_changed_tv_coupon.setOnClickListener(new View.OnClickListener() {//用以直接跳入到我的优惠券中
						@Override
						public void onClick(View v) {
							if(msgType.getState()!=null && msgType.getState().equals("1")){
				    			startActivity(new Intent(MessageCenterDetailActivity.this, MyCouponActivity.class));//直接去我的优惠券中查看
				    		}else if(msgType.getState()!=null && msgType.getState().equals("0")){
				    			// State "0" claims the coupon: the progress layout is shown here
				    			// and hidden only by a success reply (what == 0).
				    			progressLayout.setVisibility(View.VISIBLE);
		        				Handler couponHandler = new Handler(){
			                		@Override
			                		public void handleMessage(Message msg) {
			                			super.handleMessage(msg);
			                			// On success the first page is requested again through the
			                			// shared handler, which replaces or appends according to
			                			// whatever type was set last.
			                			if(msg.what == 0){
			                				//隐藏对话框
			                				progressLayout.setVisibility(View.GONE);
			                				//土司提示
			                				Toast.makeText(getApplication(), "优惠券领取成功", Toast.LENGTH_LONG).show();
			                				//然后再发送请求
			                				MessageReq.getMsgInfoList(getApplication(),handler,"1","10",id,"",account_id);
			                			}
			                		}
			                	};
				    			// Inside MyAdapter, msgTypeListList resolves to the adapter's own
				    			// field, which shadows the activity's, so the coupon comes from
				    			// the row at this position.
				    			CouponReq.receiveCouPon(getApplication(), account_id, "0", msgTypeListList.get(position).getCoupon(), couponHandler);//去领取优惠券
				    		}
						}
					});
					
				}
			
			}
			return view;
		}
    	
    }
    
    
    //显示ListView每个item的holder
    class ViewHolder{
    	ImageView message_center_detail_changed_iv_picture;
        TextView message_center_detail_changed_tv_time;
        TextView message_center_detail_changed_tv_title;
        TextView message_center_detail_changed_tv_text;
        TextView message_center_detail_changed_tv_coupon;
    }
    
    private class MyOnclickListener implements View.OnClickListener {
		private String uuid;
		private MyOnclickListener(String uuid) {
			super();
			this.uuid = uuid;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.message_center_detail_changed_tv_title:
				break;
			default:
				break;
			}
			
		}
	}
    
    /**
	 * @description: 跳转到相应详细页面
	 */
    private void initTo(String uuid,String coupon,MsgType msgType){
    	// Passes the category id along with the row's uuid, coupon and whole MsgType, so the next
    	// screen receives the same id this one was started with.
    	Intent intent = new Intent();
        intent.setClass(this, MessageOneDetailActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("id", id);
        intent.putExtra("msgType", msgType);
        intent.putExtra("coupon", coupon);
        startActivity(intent);
	}
    
    /**
     * 更新消息表中对应类别的最后记录时间
     */
    private void insertOrUpdateLastRecordTime(int type,String last_record_time) {
    	// Upsert keyed by type alone: a first call for type 4 inserts a row with type 4 and the
    	// time, later calls overwrite that row's time. The helper is opened and closed on every
    	// call.
    	SqlOpenHelper dbHelper = new SqlOpenHelper(this);
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	Cursor cursor = db.query("Msg", null, "type=?", new String[] { "" + type }, null, null,
    			null);
    	ContentValues values = new ContentValues();
    	values.put("type", type);
    	values.put("last_record_time", last_record_time);
    	if (cursor.moveToFirst()) {
    		db.update("Msg", values, "type=?", new String[] { "" + type });
    	} else {
    		db.insert("Msg", null, values);
    	}
    	cursor.close();
    	dbHelper.close();
    }
    
    /**
     * 更新系统消息表本地缓存
     * @param type
     * @param last_record_time
     * @param account_id
     */
    private void insertOrUpdateSysLastRecordTime(int type,String last_record_time,String account_id) {
    	SqlOpenHelper dbHelper = new SqlOpenHelper(this);
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	Cursor cursor;
    	// Type 6 rows are looked up per account, other types by type alone, and the written values
    	// always include the account. Example: a type 6 row exists for account A; a call for
    	// account B finds none and inserts a second type 6 row for B.
    	if(type == 6){
        	cursor = db.query("Msg", null, "type=? and account_id=?", new String[] { "" + type,account_id }, null, null,
        			null);
    	}else{
    		cursor = db.query("Msg", null, "type=?", new String[] { "" + type }, null, null,
        			null);
    	}
    	ContentValues values = new ContentValues();
    	values.put("type", type);
    	values.put("account_id", account_id);
    	values.put("last_record_time", last_record_time);
    	if (cursor.moveToFirst()) {
    		// The update matches both type and account_id, the same key the type 6 lookup uses.
    		db.update("Msg", values, "type=? and account_id=?", new String[] { "" + type,account_id });
    	} else {
    		db.insert("Msg", null, values);
    	}
    	cursor.close();
    	dbHelper.close();
    }

}
