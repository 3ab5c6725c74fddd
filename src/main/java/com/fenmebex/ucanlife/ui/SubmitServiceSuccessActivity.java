/*
 * Confirmation screen shown after a service request is submitted; its one button leads on to the
 * order list.
 */
package com.fenmebex.ucanlife.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.util.CommonTitle;

public class SubmitServiceSuccessActivity extends BaseActivity implements View.OnClickListener{

	private TextView mTvSubmit;
	private Activity context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.submit_service_success);
		initView();
	}
	
	private void initView() {
		CommonTitle.setTitle(this, "提交服务需求", 0);
		mTvSubmit = (TextView) findViewById(R.id.service_success_submit);
		mTvSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_success_submit:
			// Opens MyOrderActivity with pay_type "pay" and finishes this screen so Back does not
			// return to the confirmation.
			Intent intent = new Intent(this, MyOrderActivity.class);
			intent.putExtra("pay_type", "pay");
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

}
