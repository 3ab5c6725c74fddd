/*
 * Shows an order's amounts and takes payment either in cash or through a WeChat pay request.
 * onCreate computes the amount due from the intent extras and chooses between the cash and online
 * layouts. The pay button calls showPaid directly for cash and weiPay otherwise. weiPay clears the
 * "weiPay" flag in sample_prefs and sets paying, and onResume reads that flag once on return to
 * choose between the success dialog and a "not completed" toast.
 */
package com.fenmebex.ucanlife.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.ServiceInfo;
import com.fenmebex.ucanlife.common.dialog.PayResultDialog;
import com.fenmebex.ucanlife.interfaces.CancelInterface;
import com.fenmebex.ucanlife.interfaces.ConfirmInterface;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

/**
 * 支付订单：在线(微信)或现金
 */
public class PayOrderServerActivity extends BaseActivity {

	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	private ServiceInfo.Services services;
	private String payWay;
	/**
	 * Amount due formatted with two decimals; it is shared by the amount label and the cash
	 * instruction text.
	 */
	private String payMoney;
	/** 已发出微信支付请求，回到本页时查看结果 */
	private boolean paying;
	/**
	 * Kept in a field so the dialog's own callbacks can dismiss it.
	 */
	private PayResultDialog payResultDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_server_layout);
		CommonTitle.setTitle(this, "支付订单", 0);
		Intent intent = getIntent();
		services = (ServiceInfo.Services) intent.getSerializableExtra("serviceInfo");
		payWay = intent.getStringExtra("payway");
		String payTotal = intent.getStringExtra("payTotal");
		String serviceCoupon = intent.getStringExtra("serviceCoupon");

		// 应付 = 订单金额 - 优惠，不小于0
		double money = Double.valueOf(payTotal);
		// A null or empty coupon means no discount. payTotal must be present and numeric, because
		// Double.valueOf throws otherwise.
		if (serviceCoupon != null && !serviceCoupon.equals("")) {
			money -= Double.valueOf(serviceCoupon);
		}
		// Negative results are clamped to 0 before formatting. For example, total "30" with coupon
		// "50" gives "0.00", and total "30" with coupon "12.5" gives "17.50".
		payMoney = new DecimalFormat("##0.00").format(Math.max(money, 0));

		((TextView) findViewById(R.id.service_type_tv)).setText(services.getService_type());
		((TextView) findViewById(R.id.service_num_tv)).setText(services.getOrder_no());
		((TextView) findViewById(R.id.pay_total_tv)).setText(payTotal + "元");
		((TextView) findViewById(R.id.youhui_tv)).setText(serviceCoupon != null && !serviceCoupon.equals("")
				? intent.getStringExtra("couponName") + " -" + serviceCoupon + "元" : "未使用优惠券");
		((TextView) findViewById(R.id.pay_money_tv)).setText(payMoney + "元");
		// Any payway other than "cash", including null, is treated as online payment.
		if ("cash".equals(payWay)) {
			findViewById(R.id.online_pay_layout).setVisibility(View.GONE);
			findViewById(R.id.cash_pay_layout).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.pay_cash_tv)).setText("请向服务人员支付现金" + payMoney + "元");
		} else {
			findViewById(R.id.online_pay_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.cash_pay_layout).setVisibility(View.GONE);
		}

		findViewById(R.id.sure_pay_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("cash".equals(payWay)) {
					showPaid();
				} else {
					weiPay();
				}
			}
		});
	}

	/** 微信支付，结果由 WXPayEntryActivity 记在 sample_prefs */
	private void weiPay() {
		// The flag is reset first so that a true value read in onResume comes from this attempt
		// and not an earlier one.
		getSharedPreferences("sample_prefs", MODE_PRIVATE).edit().putBoolean("weiPay", false).commit();
		IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
		PayReq req = new PayReq();
		req.appId = WX_APP_ID;
		req.prepayId = services.getOrderid();
		req.nonceStr = String.valueOf(System.nanoTime());
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
		// Set before sendReq so that the onResume after returning from WeChat checks the result.
		paying = true;
		api.sendReq(req);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paying) {
			// Cleared at once so later resumes, such as coming back from the evaluation page, do
			// not report again.
			paying = false;
			SharedPreferences prefs = getSharedPreferences("sample_prefs", MODE_PRIVATE);
			if (prefs.getBoolean("weiPay", false)) {
				// The flag is consumed so the same success is not reported twice.
				prefs.edit().putBoolean("weiPay", false).commit();
				Toast.makeText(this, prefs.getString("pay_result", ""), Toast.LENGTH_SHORT).show();
				showPaid();
			} else {
				Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** 已支付：同完成服务页无需支付时，提示后去评价 */
	private void showPaid() {
		// Closes ServerCompleteAcitvity through its static instance when that is set.
		if (ServerCompleteAcitvity.instance != null) {
			ServerCompleteAcitvity.instance.finish();
		}
		payResultDialog = new PayResultDialog(this, "支付成功", getResources().getString(R.string.pay_result_succ),
				new ConfirmInterface() {
					@Override
					public void confirmSeleted() {
						payResultDialog.dismiss();
						// Confirm opens evaluation with the same order id that was sent as
						// prepayId. This page is not finished, so it stays on the back stack.
						Intent intent = new Intent(PayOrderServerActivity.this, EvaluateActivity.class);
						intent.putExtra("orderId", services.getOrderid());
						startActivity(intent);
					}
				}, new CancelInterface() {
					@Override
					public void cancelSeleted() {
						payResultDialog.dismiss();
						finish();
					}
				});
		payResultDialog.show();
	}
}
