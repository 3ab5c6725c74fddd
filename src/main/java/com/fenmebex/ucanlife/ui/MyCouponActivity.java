/*
 * Lists the user's coupons and, depending on the "from" extra, returns the tapped coupon to the
 * caller or forwards it. initData picks one of three CouponReq.queryCouPonList calls using "from"
 * and "supplierId". The handler then replaces couponOneList with the response and sets a new
 * MyAdapter on the XListView. A tap returns the coupon with RESULT_OK when from is "1", returns it
 * with result code 24 when from is "2", or opens MessageOneDetailActivity in coupon mode when from
 * is "5". The cancel view, shown only when a supplier id is given, returns code 24 with an
 * "isCancel" flag when from is "2".
 */
package com.fenmebex.ucanlife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.bitmap.AbImageDownloader;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.CouPonListObject;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.refresh.XListView;
import com.fenmebex.ucanlife.requset.CouponReq;
import com.fenmebex.ucanlife.util.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity implements XListView.IXListViewListener,View.OnClickListener,AdapterView.OnItemClickListener{
    private TextView tv_title;
    /**
     * Replaced in initData by the "from" extra, which may be null; every later check tests for
     * null before comparing.
     */
    private  String from = "0";
    private XListView mLv;
    /**
     * Starts empty and is swapped for the list from the latest response, so onItemClick and the
     * refresh callbacks see the loaded data.
     */
    private List<CouPonListObject.CouponOne> couponOneList =new ArrayList<>();
    private String serviceTypeId;
    private View progressLayout;
    private AbImageDownloader mAbImageDownloader = null;
    private String supplierId;
    private String order_id;
    private int positionFrom;
    private TextView mTvCancelCoupon;
    private String payWay;

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // The progress overlay is hidden for any reply, but the list is shown only when what
            // is 0; the response's data is handed straight to MyAdapter, whose getCount calls
            // size() on it.
            progressLayout.setVisibility(View.GONE);
            if(msg.what==0){
                CouPonListObject couPonListObject = (CouPonListObject) msg.obj;
                couponOneList = couPonListObject.getData();
                mLv.setAdapter(new MyAdapter(couponOneList));
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTvCancelCoupon = (TextView) findViewById(R.id.cancel_tv_coupon);
        mLv = (XListView)findViewById(R.id.my_coupon_lv);
        mLv.setXListViewListener(this);
        mLv.setHeaderDividersEnabled(false);
        mLv.setFooterDividersEnabled(false);
        mLv.setPullLoadEnable(false);
        mLv.setPullRefreshEnable(false);
        progressLayout = findViewById(R.id.progress_bar_layout);
    }

    /**
     * Wraps the list it is given and renders one coupon per row, reusing row views through
     * ViewHolder tags.
     */
    private class MyAdapter extends BaseAdapter{

        private List<CouPonListObject.CouponOne> couponOneList;

        private MyAdapter(List<CouPonListObject.CouponOne> couponOneList) {
            this.couponOneList = couponOneList;
        }
        @Override
        public int getCount() {
            return couponOneList.size();
        }

        @Override
        public Object getItem(int position) {
            return couponOneList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is offered; otherwise the holder
            // stored in the recycled view's tag is reused.
            if(convertView == null){
                view = getLayoutInflater().inflate(R.layout.coupon_item,null);
                viewHolder = new ViewHolder();
                viewHolder.coupon_item_iv_show = (ImageView) view.findViewById(R.id.coupon_item_iv_show);
                viewHolder.coupon_item_tv_state = (TextView) view.findViewById(R.id.coupon_item_tv_state);
                viewHolder.coupon_item_tv_name = (TextView) view.findViewById(R.id.coupon_item_tv_name);
                viewHolder.coupon_item_tv_time = (TextView) view.findViewById(R.id.coupon_item_tv_time);
                view.setTag(viewHolder);
            }else{
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            if(couponOneList!=null && couponOneList.size()>0){
                CouPonListObject.CouponOne couponOne = couponOneList.get(position);
                if(couponOne!=null){
                    MyApplication.imageLoader.displayImage(couponOneList.get(position).getPic(), viewHolder.coupon_item_iv_show);
                    viewHolder.coupon_item_tv_name.setText(couponOne.getName());
                    viewHolder.coupon_item_tv_time.setText("有效期："+couponOne.getEndTime());
                    // The validity line is drawn at half opacity to set it apart from the coupon
                    // name.
                    viewHolder.coupon_item_tv_time.setAlpha(0.5f);
                    String state=couponOne.getState();
                    // Cleared first because rows are recycled: without this a row with an unknown
                    // or empty state would keep the label of the coupon it last showed.
                    viewHolder.coupon_item_tv_state.setText("");
                    if(state!=null && !state.equals("")){
                        // State "0" is unused, "1" used and "2" expired; any other value shows no
                        // state text.
                        switch (state){
                            case "0":
                                viewHolder.coupon_item_tv_state.setText("未使用");
                                break;
                            case "1":
                                viewHolder.coupon_item_tv_state.setText("已使用");
                                break;
                            case "2":
                                viewHolder.coupon_item_tv_state.setText("已过期");
                                break;
                        }
                    }
                }
            }
            return view;
        }

        class ViewHolder {
            TextView coupon_item_tv_state,coupon_item_tv_name,coupon_item_tv_time;
            ImageView coupon_item_iv_show;

        }
    }

    private void initData() {
        CommonTitle.setTitle(this,"我的优惠券",0);

        mAbImageDownloader = new AbImageDownloader(getApplication());
        progressLayout.setVisibility(View.VISIBLE);

        from = getIntent().getStringExtra("from");
        order_id = getIntent().getStringExtra("order_id");
        payWay = getIntent().getStringExtra("payWay");
        serviceTypeId = getIntent().getStringExtra("serviceTypeId");

        // An absent order id is sent as an empty string so the request always gets a non-null
        // value.
        if(order_id==null){
            order_id="";
        }
        supplierId = getIntent().getStringExtra("supplierId");

        // The cancel view appears only when a supplier id is passed, though onClick acts on it
        // only when from is also "2".
        if(supplierId!=null && !supplierId.equals("")){
            mTvCancelCoupon.setVisibility(View.VISIBLE);
        }else{
            mTvCancelCoupon.setVisibility(View.GONE);
        }

        // The account id is read from the "xuhuiyun" preferences, defaulting to an empty string
        // when none is saved.
        String account_id = getSharedPreferences("xuhuiyun", MODE_PRIVATE)
                .getString("account_id", "");

        positionFrom = getIntent().getIntExtra("position",0);
        // From "2" with a supplier sends "1" plus payWay and serviceTypeId; a supplier alone sends
        // "2" with those two blank; otherwise every filter is blank.
        if(from!=null && from.equals("2")&& supplierId!=null && !supplierId.equals("")){//加载优惠券和商家的
            CouponReq.queryCouPonList(getApplication(),account_id,order_id,"1","",handler,supplierId,payWay,serviceTypeId);
        }else if(supplierId!=null && !supplierId.equals("")){//加载商家的
            CouponReq.queryCouPonList(getApplication(),account_id,order_id,"2","",handler,supplierId,"","");
        }else{
            CouponReq.queryCouPonList(getApplication(),account_id,order_id,"","",handler,"","","");
        }
    }

    private void initEvent() {
        mTvCancelCoupon.setOnClickListener(this);
        mLv.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // After a 2000 ms delay, the refresh and load-more indicators are stopped only if coupons
        // are loaded; with an empty list they are left running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(couponOneList!=null && couponOneList.size()>0){
                    mLv.stopRefresh();
                    mLv.stopLoadMore();
                    mLv.setRefreshTime("");// TODO: 加载数据功能没有做
                }
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Same delayed stop as onRefresh: nothing new is fetched, and the indicators stop only
        // when the list holds coupons.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(couponOneList!=null && couponOneList.size()>0){
                    mLv.stopRefresh();
                    mLv.stopLoadMore();
                    mLv.setRefreshTime("");// TODO: 加载数据功能没有做
                }
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
             case R.id.cancel_tv_coupon:
                 // Only a caller that came with from "2" and a supplier gets a result; in other
                 // cases the tap does nothing.
                 if(from!=null && from.equals("2")&& supplierId!=null && !supplierId.equals("")) {
                     Intent intent = new Intent(this, ServerCompleteAcitvity.class);
                     Bundle bundle = new Bundle();
                     intent.putExtra("isCancel", true);
                     intent.putExtras(bundle);
                     // Code 24 is also used when a coupon is picked with from "2"; the caller can
                     // tell the two apart by the "isCancel" extra versus the "couponOne" extra.
                     setResult(24,intent);
                     finish();
                 }
                 break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is offset by one from the data index, so the row at list position 1 is
        // couponOneList index 0.
        CouPonListObject.CouponOne couponOne = couponOneList.get(position-1);
        if(from!=null && from.equals("1")){//从服务模块过来,返回到提交服务订单页面
            if(couponOneList!=null && couponOneList.size()>0){
                Intent intent = new Intent(this,SubmitServiceDemandActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("couponOne",couponOne);
                intent.putExtras(bundle);
                // RESULT_OK carries the chosen coupon back to the activity that started this one
                // for a result, and finish closes the list.
                setResult(RESULT_OK,intent);
                finish();
            }
        }else if(from!=null && from.equals("2")){//从服务完成页面过来
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("couponOne",couponOne);
            intent.putExtras(bundle);
            setResult(24,intent);
            finish();
        }else if(from!=null && from.equals("5")){//从消息中心过来
            Intent intent = new Intent();
            intent.setClass(this, MessageOneDetailActivity.class);
            // Extra "id" set to "2" puts MessageOneDetailActivity in coupon mode; with no
            // "msgType" extra it takes the branch that reads "couponOne".
            intent.putExtra("id", "2");
            Bundle bundle = new Bundle();
            bundle.putSerializable("couponOne",couponOne);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
