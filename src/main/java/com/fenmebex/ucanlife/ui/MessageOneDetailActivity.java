/*
 * Shows the detail of one message or coupon, with the layout chosen by the "id" intent extra. For
 * "1" it fetches the message through MessageReq and fills the views in a Handler callback. For "2"
 * it shows either a message passed as "msgType" or a coupon passed as "couponOne", and for "3" it
 * shows a passed message without its picture. For a coupon, the comma-separated service names and
 * ids are paired into CouponServiceTypeObjetct entries, the first is selected by default, and a
 * popup list lets the user pick another. The selected service and the coupon go to
 * SubmitServiceDemandActivity when the select view is tapped.
 */
package com.fenmebex.ucanlife.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.bitmap.AbImageDownloader;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.CouPonListObject;
import com.fenmebex.ucanlife.bean.CouponServiceTypeObjetct;
import com.fenmebex.ucanlife.bean.GetDetailObject;
import com.fenmebex.ucanlife.bean.GetMsgTypeListObject;
import com.fenmebex.ucanlife.requset.MessageReq;
import com.fenmebex.ucanlife.util.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class MessageOneDetailActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "MessageOneDetailActivity";

    /**
     * Message key sent to MessageReq.getMsgInfoDetail, used only in mode "1".
     */
    private String uuid ;
    /**
     * Picks the display mode ("1", "2" or "3"); initData calls equals on it directly, so the extra
     * is expected to be present.
     */
    private String id;

    private TextView mTvMeTitle,mTvTime,mTvContext;
    private ImageView mIvPic;
    private View progressLayout;
    private TextView mTvSelect,mTvSelectName,mTvCouponSelect,mTvCouponName,mTvCouponState;

    /**
     * Built in initData from the coupon's service names and ids, in the same order as nameTos, so
     * one index addresses both.
     */
    private List<CouponServiceTypeObjetct> couponServiceTypeObjetctList = new ArrayList<>();
    /**
     * Service currently chosen for the coupon; stays null unless a coupon with at least one listed
     * service is shown.
     */
    private CouponServiceTypeObjetct couponServiceTypeObjetct;
    private List<String> names = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    /**
     * Labels for the popup list; null unless the coupon lists services, which onClick checks
     * before opening the popup.
     */
    private String[] nameTos;
    private LinearLayout mLlyCoupon;

    private AbImageDownloader mAbImageDownloader = null;

    private CouPonListObject.CouponOne couponOne;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, which writes into the looked-up views, and before
        // initEvent, which attaches listeners to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_one_detail);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        progressLayout = findViewById(R.id.progress_bar_layout);

        mIvPic = (ImageView) findViewById(R.id.message_one_detail_iv_pic);
        mTvMeTitle = (TextView) findViewById(R.id.message_one_detail_tv_title);
        mTvTime = (TextView) findViewById(R.id.message_one_detail_tv_time);
        mTvContext = (TextView) findViewById(R.id.message_one_detail_tv_conetxt);
        mTvSelectName = (TextView) findViewById(R.id.message_one_detail_select_name);
        mTvSelect = (TextView) findViewById(R.id.message_one_detail_select);
        // Uses the same two view ids as mTvSelectName and mTvSelect, so each coupon field and its
        // select field point at the same view.
        mTvCouponName = (TextView) findViewById(R.id.message_one_detail_select_name);
        mTvCouponSelect = (TextView) findViewById(R.id.message_one_detail_select);
        mTvCouponState = (TextView) findViewById(R.id.coupon_state);
        mLlyCoupon = (LinearLayout) findViewById(R.id.message_one_detail_lly_coupon);

    }

    private void initData() {
        mAbImageDownloader = new AbImageDownloader(getApplication());

        uuid = getIntent().getStringExtra("uuid");
        id = getIntent().getStringExtra("id");

        couponOne = (CouPonListObject.CouponOne) getIntent().getSerializableExtra("couponOne");
        if(id.equals("1")){
            CommonTitle.setTitle(this,"消息详情",0);
            // The progress overlay stays visible until the handler gets a reply, and the coupon
            // row is hidden because a plain message carries no coupon.
            progressLayout.setVisibility(View.VISIBLE);
            mLlyCoupon.setVisibility(View.GONE);

            // A no-argument Handler binds to the looper of the thread that builds it, here the
            // main thread in onCreate, so handleMessage can touch the views directly.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The overlay is hidden for any reply, including failures, but the views are
                    // filled only when what is 0 and both the response and its data are non-null.
                    progressLayout.setVisibility(View.GONE);
                    if (msg.what == 0) {
                        GetDetailObject getDetailObject = (GetDetailObject) msg.obj;
                        if (getDetailObject != null) {
                            GetDetailObject.DetailOne detailOne = getDetailObject.getData();
                            if (detailOne != null) {
                                mTvMeTitle.setText(detailOne.getMsgTitle());
                                mTvTime.setText(detailOne.getFcd());
                                mTvContext.setText(detailOne.getMsgContent());
                                mAbImageDownloader.display(mIvPic, detailOne.getMsgPic());
                            }
                        }
                    }
                }
            };
            MessageReq.getMsgInfoDetail(handler, getApplication(), uuid);
        }else if(id.equals("2")){
            CommonTitle.setTitle(this,"我的优惠券",0);
            GetMsgTypeListObject.MsgTypeList.MsgType msgType = (GetMsgTypeListObject.MsgTypeList.MsgType) getIntent().getSerializableExtra("msgType");
            if(msgType!=null){//从跳转进来
                // 消息不带可用的券, 不显示立即使用
                mLlyCoupon.setVisibility(View.GONE);
                mTvMeTitle.setText(msgType.getMsgTitle());
                mTvTime.setText(msgType.getSendTime());
                mTvContext.setText(msgType.getMsgContent());
                mAbImageDownloader.display(mIvPic, msgType.getMsgPic());
            }else{//从优惠券进来
                // Coupon path: couponOne comes from the "couponOne" extra and is dereferenced
                // without a null check, so the caller must supply it when no msgType is passed.
                mTvMeTitle.setText(couponOne.getName());
                mTvContext.setText(couponOne.getTemplatefield4());
                String state=couponOne.getState();
                // State "2" shows the expired label and hides the coupon row with INVISIBLE, which
                // keeps its space in the layout; "-1" hides the row without a label; any other
                // state leaves the row visible.
                if(state!=null && state.equals("2")){
                    mTvCouponState.setText("已过期");
                    mLlyCoupon.setVisibility(View.INVISIBLE);
                }else if(state!=null && state.equals("-1")){
                    mLlyCoupon.setVisibility(View.INVISIBLE);
                }
                // The picture is loaded only for a non-empty URL; otherwise the image view keeps
                // its layout default.
                if(couponOne.getPic()!=null && !couponOne.getPic().equals("")){
                    mAbImageDownloader.display(mIvPic, couponOne.getPic());
                }
                String serviceName=couponOne.getServiceName();
                String serviceId=couponOne.getServiceId();
                if(serviceName!=null && !serviceName.equals("")){
                    // For example "A,B" splits into ["A","B"]; split also drops trailing empty
                    // pieces, so "A,B," gives the same two names.
                    if(serviceName.contains(",")){
                        String[] nameStr = serviceName.split(",");
                        for(int i=0;i<nameStr.length;i++){
                            names.add(nameStr[i]);
                        }
                    }else{
                        names.add(serviceName);
                    }
                }
                if(serviceId!=null && !serviceId.equals("")){
                    if(serviceId.contains(",")){
                        String[] idStr = serviceId.split(",");
                        for(int i=0;i<idStr.length;i++){
                            ids.add(idStr[i]);
                        }
                    }else{
                        ids.add(serviceId);
                    }
                }

                // Pairs the i-th name with the i-th id, so names "A,B" with ids "7,9" give (A,7)
                // and (B,9); the two strings are expected to list the same number of entries.
                for(int i=0;i<names.size();i++){
                    CouponServiceTypeObjetct couponServiceTypeObjetct = new CouponServiceTypeObjetct();
                    couponServiceTypeObjetct.setServiceId(ids.get(i));
                    couponServiceTypeObjetct.setServiceName(names.get(i));
                    couponServiceTypeObjetctList.add(couponServiceTypeObjetct);
                }

                if(couponServiceTypeObjetctList!=null && couponServiceTypeObjetctList.size()>0){
                    // nameTos is filled in list order, which keeps popup position i matching
                    // couponServiceTypeObjetctList index i.
                    nameTos = new String[couponServiceTypeObjetctList.size()];
                    for(int i=0;i<couponServiceTypeObjetctList.size();i++){
                        nameTos[i] = couponServiceTypeObjetctList.get(i).getServiceName();
                    }
                    // 显示的第一个服务即默认选中的服务
                    mTvCouponName.setText(nameTos[0]);
                    // Pre-selecting the first service lets the select view pass a service even if
                    // the user never opens the popup.
                    couponServiceTypeObjetct = couponServiceTypeObjetctList.get(0);
                }
            }
        }else if(id.equals("3")){
            CommonTitle.setTitle(this,"消息详情",0);
            GetMsgTypeListObject.MsgTypeList.MsgType msgType = (GetMsgTypeListObject.MsgTypeList.MsgType) getIntent().getSerializableExtra("msgType");
            // Mode "3" shows the passed message's title, time and text but loads no picture and
            // leaves the coupon row as laid out.
            if(msgType!=null){
                mTvMeTitle.setText(msgType.getMsgTitle());
                mTvTime.setText(msgType.getSendTime());
                mTvContext.setText(msgType.getMsgContent());
            }
        }
    }

    private void initEvent() {
        // Both listeners route to onClick, which tells the two views apart by their ids.
        mTvCouponName.setOnClickListener(this);
        mTvCouponSelect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.message_one_detail_select_name:
                // 没有列出服务时没有可选的
                if (nameTos != null) {
                    // Passes mTvCouponName as the label to update, so picking a row in the popup
                    // changes the shown service name.
                    showPopupWindow(v,nameTos,mTvCouponName,couponServiceTypeObjetctList);
                }
                break;
            case R.id.message_one_detail_select:
                // The activity starts even without a selected service; only the extras depend on
                // the selection.
                Intent intent = new Intent(this,SubmitServiceDemandActivity.class);
                // 优惠券未列出服务时不带任何参数
                if(couponServiceTypeObjetct!=null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("couponServiceTypeObjetct",couponServiceTypeObjetct);
                    bundle.putSerializable("couponOne",couponOne);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 显示popupwindow
     * @param v
     * @param lists 数据
     * @param textView 更改的文字
     */
    private void showPopupWindow(View v,final String[] lists,final TextView textView, final List<CouponServiceTypeObjetct> couponServiceTypeObjetctList){
        final PopupWindow popupWindowAddress;
        // Builds a full-width, content-height popup holding a ListView over lists, centred on the
        // window that v belongs to.
        View view = LayoutInflater.from(this).inflate(R.layout.address_popupwindow,null);
        final ListView lvAddress = (ListView) view.findViewById(R.id.address_popupwindow_lv);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,R.layout.address_popupwindow_item,lists);
        lvAddress.setAdapter(arrayAdapter);
        popupWindowAddress=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // the popup or the back key close it.
        popupWindowAddress.setBackgroundDrawable(new BitmapDrawable());
        popupWindowAddress.setOutsideTouchable(true);
        popupWindowAddress.setFocusable(true);
        popupWindowAddress.showAtLocation(v, Gravity.CENTER, 0, 0);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(lists[position]);
                // The clicked position indexes both lists and couponServiceTypeObjetctList, which
                // line up one-to-one, so the label and the selected service stay in step.
                couponServiceTypeObjetct=couponServiceTypeObjetctList.get(position);
                if(popupWindowAddress.isShowing()){
                    popupWindowAddress.dismiss();
                }
            }
        });
    }


    private void showShare() {
    }
}
