/*
 * Displays one service order, passed in as the serializable "serviceInfo" extra, and offers call,
 * cancel and finish or evaluate actions. onCreate inflates the layout, and findView binds every
 * widget from it. initData then fills the texts and sets button visibility from the order's status
 * list, and addAction attaches the click listener. Both initData and addAction rely on the fields
 * findView sets, so that order must hold. Network replies come back through Handlers: one lists
 * existing evaluations, one confirms a cancellation and closes the screen, and one fetches the
 * supplier's pay mode before the completion screen opens.
 */
package com.fenmebex.ucanlife.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.adapter.EvaluateAdapter;
import com.fenmebex.ucanlife.adapter.ServiceProcessAdapter;
import com.fenmebex.ucanlife.bean.EvaluateObject;
import com.fenmebex.ucanlife.bean.ServiceInfo;
import com.fenmebex.ucanlife.net.ReqSSl;
import com.fenmebex.ucanlife.requset.LifeConvenienceReq;
import com.fenmebex.ucanlife.util.CallServiceUtil;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.fenmebex.ucanlife.util.SharedPrefUtil;
import com.fenmebex.ucanlife.widget.MyListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Description:（服务处理进度界面）
 */
public class ServiceToProcessActivity extends BaseActivity {
    private ScrollView mSv;
    private LinearLayout mLlyCall;
    private MyListView mLvPeocess;
    private MyListView mLvEv;
    private LinearLayout mLlyShow;
    private TextView mLlyCancel;
    private View mView;
    private TextView mTvFinish;
    private ImageView mIvIcon;

    private TextView mTvServiceProcess;
    private TextView mTvServiceContext;
    private TextView mTvServiceRequirment;
    private TextView mTvServiceTime;
    private TextView mTvServiceAddress;
    private TextView mTvServiceNo;
    private TextView mTvCoupon;
    private TextView mTvMoney;
    private TextView mTvPayTime;
    private View progressLayout;
    /**
     * Sent with the cancel request; it stays "0" unless initData sees the service name 预约挂号, which
     * switches it to "1".
     */
    private String ordertype = "0";// 0普通 1预约
    /**
     * Overwritten by every onCreate, so it refers to the most recently created instance.
     */
    public static ServiceToProcessActivity serviceToProcessActivity;
    /**
     * Filled from the intent in initData and read again later by the click listener and the cancel
     * dialog.
     */
    private ServiceInfo.Services services;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as mView so findView can look up widgets from this root and the listeners can pass
        // it on.
        mView = getLayoutInflater().inflate(R.layout.service_schedule_select, null);
        setContentView(mView);
        serviceToProcessActivity = this;
        findView();
        initData();
        addAction();
    }

    private void findView() {
        progressLayout = mView.findViewById(R.id.progress_bar_layout);
        mLvPeocess = (MyListView) mView.findViewById(R.id.service_schedule_select_lv);
        mLvEv = (MyListView) mView.findViewById(R.id.service_schedule_select_lv_ev);
        mSv = (ScrollView) mView.findViewById(R.id.sv1);

        mLlyCall = (LinearLayout) mView.findViewById(R.id.service_service_select_lly_cll);
        mLlyShow = (LinearLayout) mView.findViewById(R.id.service_schedule_select_lly);
        mLlyCancel = (TextView) mView.findViewById(R.id.online_purchase_cancel_lly);
        mTvFinish = (TextView) mView.findViewById(R.id.service_finish_order);
        mIvIcon = (ImageView) mView.findViewById(R.id.order_iv_icon);

        mTvServiceProcess = (TextView) mView.findViewById(R.id.order_tv_service_process);
        mTvServiceContext = (TextView) mView.findViewById(R.id.order_tv_service_context);
        mTvServiceRequirment = (TextView) mView.findViewById(R.id.order_tv_service_requirment);
        mTvServiceTime = (TextView) mView.findViewById(R.id.order_tv_service_time);
        mTvServiceAddress = (TextView) mView.findViewById(R.id.order_tv_service_address);
        mTvServiceNo = (TextView) mView.findViewById(R.id.order_tv_order_id);
        mTvCoupon = (TextView) mView.findViewById(R.id.order_tv_coupon);
        mTvMoney = (TextView) mView.findViewById(R.id.order_tv_money);
        mTvPayTime = (TextView) mView.findViewById(R.id.order_tv_time);
    }

    private void initData() {
        CommonTitle.setTitle(ServiceToProcessActivity.this, "订单详情", 0);
        mSv.smoothScrollTo(0, 0);
        services = (ServiceInfo.Services) getIntent().getSerializableExtra("serviceInfo");

        // 优惠券
        if (services == null || services.getCouponName() == null||services.getCouponName().equals("")) {
            mTvCoupon.setText("优惠券：无");
        } else {
            mTvCoupon.setText("优惠券：" + services.getCouponName());
        }

        if (services != null) {
            String typeName = services.getName();
            mTvServiceContext.setText("服务内容：" + services.getName());
            mTvServiceRequirment.setText("服务需求：" + services.getDescription());
            mTvServiceTime.setText("服务时间：" + services.getReserveDate());
            // Both branches set the same address text; only the 预约挂号 branch also changes
            // ordertype, which is later sent by the cancel dialog.
            if (typeName.equals("预约挂号")) {
                mTvServiceAddress.setText("服务地址：" + services.getAddress());
                ordertype = "1";// 1预约挂号
            } else {
                mTvServiceAddress.setText("服务地址：" + services.getAddress());
            }
            List<ServiceInfo.StatusList> statusLists = services.getStatusList();
            // These three checks run in this order, so a later one wins. A "3" status shows the
            // finish button, a "16" or "5" status hides it again, and an "8" or "13" status
            // relabels it 评价. For example, statuses [3, 8] leave the button visible with the text
            // 评价, while [3, 5] leave it invisible.
            if (isAccpect(statusLists)) {
                mTvFinish.setVisibility(View.VISIBLE);
            }
            if (isCancel(statusLists)) {
                mTvFinish.setVisibility(View.INVISIBLE);
            }
            if (isComplete(statusLists)) {
                mTvFinish.setText("评价");
            }

            // 评价
            if (isEvaluate(statusLists)) {
                progressLayout.setVisibility(View.VISIBLE);
                mTvFinish.setVisibility(View.INVISIBLE);
                mLlyShow.setVisibility(View.VISIBLE);
                SharedPreferences sharedPreferences = getSharedPreferences("xuhuiyun", Context.MODE_PRIVATE);
                // An empty string when no key was stored; it is sent as is.
                String key = sharedPreferences.getString("key", "");
                LifeConvenienceReq.apprSearch(this.getApplication(),handler, key, "YKAPP", services.getSupply_id(), "2", "1", "10", services.getOrderid());
            }

            // The adapter receives the same status list that the checks above scanned.
            mLvPeocess.setAdapter(new ServiceProcessAdapter(statusLists, this));
            mTvServiceProcess.setText("订单编号：" + services.getOrder_no());
            String serviceType = services.getService_type();
            // Any non-empty type other than 生活便民 is shown as 健康医疗 with the health icon; a null or
            // empty type leaves the text and icon from the layout.
            if(serviceType!=null&&!serviceType.equals("")){
                if (serviceType.equals("生活便民")) {
                    mTvServiceNo.setText("生活便民");
                    mIvIcon.setImageResource(R.drawable.live_convinence);
                } else {
                    mTvServiceNo.setText("健康医疗");
                    mIvIcon.setImageResource(R.drawable.health);
                }
            }

            // The amount and payment-time rows are hidden with GONE, so they take no space when
            // the value is null or empty.
            if (services.getPay_amount() != null && !services.getPay_amount().equals("")) {
                mTvMoney.setVisibility(View.VISIBLE);
                mTvMoney.setText("服务金额：" + services.getPay_amount() + "元");
            } else {
                mTvMoney.setVisibility(View.GONE);
            }
            if (services.getGmt_payment() != null && !services.getGmt_payment().equals("")) {
                mTvPayTime.setVisibility(View.VISIBLE);
                mTvPayTime.setText("付款时间：" + services.getGmt_payment());
            } else {
                mTvPayTime.setVisibility(View.GONE);
            }
            // The cancel link stays as laid out unless a cancelled, completed or evaluated status
            // is present; an empty list skips the scans.
            if (statusLists != null && statusLists.size() > 0) {
                if (isCancel(statusLists) || isComplete(statusLists) || isEvaluate(statusLists)) {
                    mLlyCancel.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Returns true at the first entry whose order status equals "16" or "5", and false for an
     * empty list; the comparison is exact string equality.
     */
    private boolean isCancel(List<ServiceInfo.StatusList> statusLists) {
        boolean isCancel = false;
        for (ServiceInfo.StatusList statusList : statusLists) {
            if (statusList.getOrderStatus().equals("16") || statusList.getOrderStatus().equals("5")) {
                isCancel = true;
                break;

            }
        }

        return isCancel;
    }

    /**
     * Same linear scan as isCancel, matching "8" or "13"; the finish-button click also uses it to
     * choose between evaluating and completing.
     */
    private boolean isComplete(List<ServiceInfo.StatusList> statusLists) {

        boolean isComplete = false;
        for (ServiceInfo.StatusList statusList : statusLists) {
            if (statusList.getOrderStatus().equals("8") || statusList.getOrderStatus().equals("13")) {
                isComplete = true;
                break;
            }
        }

        return isComplete;
    }

    /**
     * Matches only "3".
     */
    private boolean isAccpect(List<ServiceInfo.StatusList> statusLists) {
        boolean isAccpect = false;
        for (ServiceInfo.StatusList statusList : statusLists) {
            if (statusList.getOrderStatus().equals("3")) {
                isAccpect = true;
                break;
            }
        }

        return isAccpect;
    }

    /**
     * Matches only "18"; initData also uses it to decide whether to request evaluations.
     */
    private boolean isEvaluate(List<ServiceInfo.StatusList> statusLists) {
        boolean isEvaluate = false;
        for (ServiceInfo.StatusList statusList : statusLists) {
            if (statusList.getOrderStatus().equals("18")) {
                isEvaluate = true;
                break;
            }
        }
        return isEvaluate;
    }

    /**
     * Each view gets its own listener instance, and every one dispatches on the clicked view's id.
     */
    private void addAction() {
        mLlyCall.setOnClickListener(new MyOnClickListener());
        mLlyCancel.setOnClickListener(new MyOnClickListener());
        mTvFinish.setOnClickListener(new MyOnClickListener());
    }

    // 对话框
    public void deleteService(Context context, View v, View mView) {
        View view = LayoutInflater.from(context).inflate(R.layout.call_popupwindow, null);
        final TextView tvConfirm = (TextView) view.findViewById(R.id.call_tv_confirm);
        TextView meg = (TextView) view.findViewById(R.id.tv_meg);
        meg.setText("您确认取消该服务吗？");
        tvConfirm.setText("是");
        final TextView tvCancel = (TextView) view.findViewById(R.id.call_tv_cancel);
        tvCancel.setText("否");

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background drawable together with outside-touchable lets a touch outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Handler is created per confirm tap. It hides the progress overlay for
                // every reply, but only what == 0 shows the success toast and finishes this
                // screen. Any other code leaves the screen open with no message.
                Handler handler = new Handler(new Handler.Callback() {
                    public boolean handleMessage(Message msg) {
                        progressLayout.setVisibility(View.GONE);
                        switch (msg.what) {
                            case 0:
                                Toast.makeText(getApplication(), "取消订单成功", Toast.LENGTH_LONG).show();
                                finish();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });

                // The cancel request carries the stored device id, the order id and ordertype,
                // which is "1" for 预约挂号 and "0" otherwise.
                String imei = SharedPrefUtil.getMeid(ServiceToProcessActivity.this);
                LifeConvenienceReq.cancelService(ServiceToProcessActivity.this.getApplication(), handler, imei, services.getOrderid(), ordertype);
                // Shown after the request is started; the Handler above hides it when any reply
                // arrives.
                progressLayout.setVisibility(View.VISIBLE);

                // The isShowing check avoids dismissing a popup that an outside touch already
                // closed.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Receives the evaluations requested in initData and hides the overlay for every reply. Only
     * what == 0 with a non-empty appraise list fills the evaluation list view; an empty list
     * leaves it blank.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            progressLayout.setVisibility(View.GONE);
            if(msg.what == 0){
                // When what is 0, msg.obj is cast to EvaluateObject.
                EvaluateObject evaluateObject = (EvaluateObject) msg.obj;
                EvaluateObject.Evaluate evaluate = evaluateObject.getData();
                List<EvaluateObject.Evaluate.Appraise> appraises = evaluate.getAppraise();
                if (appraises != null && appraises.size() > 0) {
                    mLvEv.setAdapter(new EvaluateAdapter(appraises, 1, getApplication()));
                }
            }
        };
    };

    /**
     * Dispatches by view id to the call, cancel and finish actions. The finish action depends on
     * the status list at the moment of the click.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.service_service_select_lly_cll: // 呼叫服务
                    CallServiceUtil.callService(ServiceToProcessActivity.this, v, mView);
                    break;
                case R.id.online_purchase_cancel_lly: // 取消按钮
                    deleteService(getApplication(), v, mView);
                    break;
                case R.id.service_finish_order:
                    // Completed orders ("8" or "13") open EvaluateActivity with just the order id;
                    // any other order first needs the supplier's pay mode.
                    if (isComplete(services.getStatusList())) {
                        Intent intent = new Intent(ServiceToProcessActivity.this, EvaluateActivity.class);
                        intent.putExtra("orderId", services.getOrderid());
                        startActivity(intent);
                    } else {
                        if(services.getSupply_id() == null || services.getSupply_id().equals("")){
                            // Returning here sends no request and leaves the screen unchanged.
                            Toast.makeText(getApplication(), "还未分配供应商，请先分配供应商", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Only a what == 0 reply opens ServerCompleteAcitvity, passing the whole
                        // order plus the supplier's online_pay value; other replies are dropped
                        // without feedback.
                        Handler payWayHandler = new Handler(new Handler.Callback() {
                            public boolean handleMessage(Message msg) {
                                if (msg.what == 0) {
                                    PayWay payWay = (PayWay) msg.obj;
                                    Intent intent = new Intent(ServiceToProcessActivity.this, ServerCompleteAcitvity.class);
                                    intent.putExtra("serviceInfo", services);
                                    intent.putExtra("pay_way_state", payWay.getData().getOnline_pay());
                                    startActivity(intent);
                                }
                                return true;
                            }
                        });
                        // The only request parameter is the supplier id that was checked for
                        // emptiness just above.
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("supplier_id", services.getSupply_id());
                        // ReqSSl is given PayWay.class, matching the cast of msg.obj in
                        // payWayHandler.
                        ReqSSl req = new ReqSSl(ServiceToProcessActivity.this, PayWay.class);
                        req.request("https://api.service.example:8202/1/supplier/getSupplierPayWay", params, payWayHandler);

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shape of the pay-mode reply: data.online_pay holds the value forwarded to the completion
     * screen as pay_way_state.
     */
    class PayWay implements Serializable {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        class Data implements Serializable {
            private String online_pay;

            public String getOnline_pay() {
                return online_pay;
            }

            public void setOnline_pay(String online_pay) {
                this.online_pay = online_pay;
            }
        }
    }
}
