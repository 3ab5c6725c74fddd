/*
 * Lets the user rate a finished service order with stars, an optional price and a text, then sends
 * it through LifeConvenienceReq.finishedServiceOrder. The request also carries the order id from
 * the "orderId" extra and a key from shared preferences. The submit listener shows a progress
 * layout and disables the button until the reply reaches a per-click Handler.
 */
package com.fenmebex.ucanlife.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.requset.LifeConvenienceReq;
import com.fenmebex.ucanlife.util.CommonTitle;

public class EvaluateActivity extends BaseActivity {
	private RatingBar mRb;
	private View	mView;
	private EditText mEtPrice;
	private EditText mEtContent;
	private Button   mBtnSubmit;
    private View progressLayout;
	private String orderId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//获得根视图
		mView = LayoutInflater.from(getApplication()).inflate(R.layout.activity_evaluate, null);
		setContentView(mView);
		
		findView();
		initData();
		addAction();
	}

	private void findView() {
		progressLayout = mView.findViewById(R.id.progress_bar_layout);
		
		mBtnSubmit = (Button) mView.findViewById(R.id.activity_evaluate_btn_submit);
		mEtContent = (EditText) mView.findViewById(R.id.activity_evaluate_et_content);
		mEtPrice = (EditText) mView.findViewById(R.id.activity_evaluate_et_price);
		mRb = (RatingBar) mView.findViewById(R.id.evalaute_ratingbar);
	}
	
	private void initData() {
		orderId = getIntent().getStringExtra("orderId");
		// Starts at five stars, so the check for a rating of zero or less only stops a user who
		// has cleared the rating.
		mRb.setRating(5);
		CommonTitle.setTitle(this, "评价", 0);
	}

	private void addAction() {
		mBtnSubmit.setOnClickListener(new MyOnClickListener());
	}

	private class MyOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			//提交评价
			case R.id.activity_evaluate_btn_submit:
				final String content = mEtContent.getText().toString();
				final String price = mEtPrice.getText().toString();
				// A new Handler is made per click. what == 0 hides the progress layout, closes both
				// screens and opens MainActivity; any other reply hides it and lets the user submit
				// again.
				Handler handler = new Handler(){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (msg.what == 0) {
							progressLayout.setVisibility(View.GONE);
							Toast.makeText(getApplication(), "评价成功，感谢您的评价", Toast.LENGTH_LONG).show();
							ServiceToProcessActivity.serviceToProcessActivity.finish();
							EvaluateActivity.this.finish();
							startActivity(new Intent(EvaluateActivity.this, MainActivity.class));
						} else {
							progressLayout.setVisibility(View.GONE);
							mBtnSubmit.setEnabled(true);
						}
					}
				};
				// The stored "key" comes back as an empty string when it was never saved, and is
				// sent as it is.
				SharedPreferences preferences = getSharedPreferences("xuhuiyun", Context.MODE_PRIVATE);
				String key = preferences.getString("key", "");
				float rat = mRb.getRating();//分数
				String ra = String.valueOf(rat);
				String appType = "";
				// Maps the star rating to a three-level code: above 3 gives "0", exactly 3 gives
				// "1", below 3 gives "2"; for example 4.5 gives "0" and 2.5 gives "2". The raw
				// rating also goes out as text, such as "4.5".
				if (rat > 3) {
					appType = "0";
				}else if(rat == 3){
					appType = "1";
				}else if(rat < 3){
					appType = "2";
				}
				
				if (rat <= 0) {
					Toast.makeText(getApplication(), "先请进行评分", Toast.LENGTH_LONG).show();
				}else {
					progressLayout.setVisibility(View.VISIBLE);
					// Disabling the button stops a second request while the first is pending; the
					// handler enables it again only on failure.
					mBtnSubmit.setEnabled(false);
					LifeConvenienceReq.finishedServiceOrder(getApplication(), handler, "YKAPP", orderId, price, appType, content, key, ra);
				}
				break;

			default:
				break;
			}
		}
		
	}
}
