/*
 * Shows one service person's or supplier's details together with a paged list of appraisals
 * fetched through LifeConvenienceReq.apprSearch. onCreate finds the views, sends the first request
 * and wires the call button. Every reply arrives in handler, which fills or extends the list and
 * fills the header fields. Pull-to-refresh and load-more each wait two seconds, then set page and
 * typeXl and send a new request, and handler reads typeXl to decide whether to replace the list or
 * append to it. The phone number shown comes from the latest successful reply and is the one the
 * call button passes on.
 */
package com.fenmebex.ucanlife.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.adapter.EvaluateAdapter;
import com.fenmebex.ucanlife.bean.EvaluateObject;
import com.fenmebex.ucanlife.refresh.XListView;
import com.fenmebex.ucanlife.requset.LifeConvenienceReq;
import com.fenmebex.ucanlife.util.CallServiceUtil;
import com.fenmebex.ucanlife.util.CommonTitle;

import java.util.List;

public class ServicerAndSupplierActivity extends BaseActivity implements XListView.IXListViewListener {

    private View mView;
    private View progressLayout;
    private XListView mLv;
    private TextView mTvCall;
    private TextView mTvSupplier;
    private TextView mTvServicer;
    private TextView mTvPhone;
    private TextView mTvScore;
    private TextView mTvShow;
    private ImageView mIvHead;
    private RatingBar mRb;
    private EvaluateAdapter evaluateAdapter;
    /**
     * Page number sent with each request as a string, with page size "10"; load-more raises it
     * first, e.g. from 1 to 2, and a failed load-more lowers it back.
     */
    private int page = 1;
    /**
     * 1 means the next successful reply replaces the list with a new adapter, 2 means it is
     * appended to the current adapter; only onRefresh and onLoadMore change it after the first
     * load.
     */
    private int typeXl = 1;
    private String key;
    private String id;
    private String type;
    /**
     * Filled from the service block of a successful reply and null until then, so a tap on the
     * call button before any reply passes null to CallServiceUtil.callService.
     */
    private String phone;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated with no parent and kept, because lookups and
        // CallServiceUtil.callService both go through mView.
        mView = LayoutInflater.from(getApplication()).inflate(
                R.layout.service_and_supplier, null);
        setContentView(mView);
        // findView must run before initData and addAction, because both use the views it looks up.
        findView();
        initData();
        addAction();
    }

    private void findView() {
        this.mLv = (XListView) this.mView
                .findViewById(R.id.service_and_supplier_lv);
        this.progressLayout = this.mView
                .findViewById(R.id.progress_bar_layout);
        this.mTvShow = (TextView) this.mView
                .findViewById(R.id.service_and_supplier_tv_show);
        this.mTvCall = (TextView) this.mView
                .findViewById(R.id.service_and_supplier_tv_call);
        this.mTvSupplier = (TextView) this.mView
                .findViewById(R.id.service_and_supplier_tv_supplier);
        this.mTvServicer = (TextView) this.mView
                .findViewById(R.id.service_and_supplier_tv_servicer);
        this.mTvPhone = (TextView) this.mView
                .findViewById(R.id.service_and_supplier_tv_phone);
        this.mTvScore = (TextView) this.mView
                .findViewById(R.id.service_and_supplier_tv_score);
        this.mIvHead = (ImageView) this.mView
                .findViewById(R.id.service_and_supplier_iv_icon);
        this.mRb = (RatingBar) this.mView
            	.findViewById(R.id.service_and_supplier_ratingbar);
    }

    private void initData() {
        // The activity itself receives the list's refresh and load-more callbacks.
        mLv.setXListViewListener(this);  
        mLv.setHeaderDividersEnabled(false);  
        mLv.setFooterDividersEnabled(false);  
        mLv.setPullLoadEnable(true);
        progressLayout.setVisibility(View.VISIBLE);
        // The key, id and type read here are reused unchanged by every later refresh and load-more
        // request.
        key = getSharedPreferences("xuhuiyun", MODE_PRIVATE)
        		.getString("key", "");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Fetches the first page. The progress layout stays visible until the handler gets the
        // reply.
        LifeConvenienceReq.apprSearch(getApplication(), handler, key, "YKAPP", 
        		id, type, page + "", "10", "");

    }
    
    private void addAction() {
    	mTvCall.setOnClickListener(new MyOnclickListener());
    }
    
    private class MyOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.service_and_supplier_tv_call:
            	CallServiceUtil.callService(ServicerAndSupplierActivity.this, 
            			v, mView, phone);
                break;
            default:
                break;
            }
        }
    }
    
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply hides the progress layout. A failed load-more gives its page back so
            // the next pull asks for it again.
            progressLayout.setVisibility(View.GONE);
            if (msg.what == 0) {
                // A what of 0 carries an EvaluateObject whose data holds both the appraise list
                // and the service block.
                EvaluateObject evaluateObject = (EvaluateObject) msg.obj;
                EvaluateObject.Evaluate evaluate = evaluateObject.getData();
                List<EvaluateObject.Evaluate.Appraise> appraise = evaluate.getAppraise();
                if (appraise != null && appraise.size() > 0) {
                    // A first load or refresh builds a new adapter and sets it on the list; a
                    // load-more appends the page to the adapter already in place.
                    if (typeXl == 1) {
                        evaluateAdapter = new EvaluateAdapter(appraise, 2, getApplication());
                        mLv.setAdapter(evaluateAdapter);
                    } else if (typeXl == 2) {
                        evaluateAdapter.addList(appraise);
                    }
                    evaluateAdapter.notifyDataSetChanged();
                } else {
                    // An empty or missing page shows the mTvShow message and leaves the list as it
                    // was.
                    mTvShow.setVisibility(View.VISIBLE);
                }
                EvaluateObject.Evaluate.Service service = evaluate.getService();
                if (service != null) {
                	if (service.getAvg() != null && !service.getAvg().equals("")) {
                		// The average is parsed as a float and shown with one decimal, e.g. "4.26"
                		// becomes "4.3分", while the rating bar gets the unrounded value; a null or
                		// empty average leaves both unchanged.
                		Float avgF = Float.parseFloat(service.getAvg());
                		String avg = String.format("%.1f", avgF);
                		mTvScore.setText(avg + "分");
                		mRb.setRating(avgF);
                	}
                	phone = service.getPhone();
                }
                // Type "1" fills the service-person form; any other value, null included, fills
                // the supplier form, where mTvServicer holds the phone and mTvPhone holds the
                // contact name.
                if (type != null && type.equals("1")) {
                    CommonTitle.setTitle(ServicerAndSupplierActivity.this,
                    		"服务人员详情", 0);
                    mTvSupplier.setVisibility(View.GONE);
                    if (service != null) {
                    	mTvServicer.setText("服务人员：" + service.getService_name());
                    	mTvPhone.setText("联系电话：" + phone);
                    }
                    mIvHead.setImageResource(R.drawable.service_icon);
                } else {
                    CommonTitle.setTitle(ServicerAndSupplierActivity.this,
                            "供应商详情", 0);
                    if (service != null) {
                    	mTvSupplier.setText(service.getService_name());
                    	mTvServicer.setText("联系电话：" + phone);
                    	mTvPhone.setText("联系人：" + service.getSupplier_contact());
                    }
                    mIvHead.setImageResource(R.drawable.supp_icon);
                }
            } else if (typeXl == 2) {
                page--;
            }
        }
    };
    
    @Override
    public void onRefresh() {  
    	// After 2 s this asks for the first page again, which replaces the list (typeXl 1), and
    	// stops the header and footer animations.
    	new Handler().postDelayed(new Runnable() {  
            @Override  
	        public void run() {
                // Both are reset so the reply replaces the list starting again from page 1.
                typeXl = 1;
                page = 1;
                LifeConvenienceReq.apprSearch(getApplication(), 
                		handler, key, "YKAPP", id, type, page + "", "10", "");
	            // The header and footer stop right after the request is sent, not when its reply
	            // arrives.
	            mLv.stopRefresh();  
	            mLv.stopLoadMore();  
	            mLv.setRefreshTime("");  
	           }  
        }, 2000);  
	}  
  
    @Override  
    public void onLoadMore() {  
    	 new Handler().postDelayed(new Runnable() {  
            @Override  
            public void run() {
                // Incremented before sending, e.g. page 3 asks for "3"; handler takes it back down
                // if that request fails.
                typeXl = 2;
                page++;
                LifeConvenienceReq.apprSearch(getApplication(), 
                		handler, key, "YKAPP", id, type, page + "", "10", "");
                mLv.stopRefresh();  
                mLv.stopLoadMore();  
                mLv.setRefreshTime("");  
           }  
       }, 2000); 
   }  
}
