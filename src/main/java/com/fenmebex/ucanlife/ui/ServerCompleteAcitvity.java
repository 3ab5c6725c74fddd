/*
 * Completes a service order: shows its type and number, takes the amount owed, a pay way and an
 * optional coupon, and asks the server to create the payment record. The pay_way_state extra
 * decides whether online payment is offered. Choosing a coupon opens MyCouponActivity with request
 * code 24, filtered by service type, pay way, supplier and order, and its answer lands in
 * onActivityResult. On submit the amount minus the coupon, floored at zero, is posted; on success
 * a zero amount shows a paid dialog, otherwise PayOrderServerActivity takes over.
 */
package com.fenmebex.ucanlife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.CouPonListObject;
import com.fenmebex.ucanlife.bean.ServiceInfo;
import com.fenmebex.ucanlife.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucanlife.common.dialog.PayResultDialog;
import com.fenmebex.ucanlife.interfaces.CancelInterface;
import com.fenmebex.ucanlife.interfaces.ConfirmInterface;
import com.fenmebex.ucanlife.net.BaseResult;
import com.fenmebex.ucanlife.net.ReqSSl;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.fenmebex.ucanlife.util.StringUtil;

import java.text.DecimalFormat;
import java.util.HashMap;

/***
 * 完成服务页面
 */
public class ServerCompleteAcitvity extends BaseActivity {
	private TextView serverTitleTv;
	private TextView serverNumTv;
	private EditText serverPayEt;
	private RadioGroup payRg;
	private Button submitBtn;
	/**
	 * Either "online" or "cash"; starts as online and is mapped to "1" or "2" for both the coupon
	 * filter and the request.
	 */
	private String payWay = "online";
	private RadioButton linePayRb;
	private RadioButton moneyPayRb;
	private ServiceInfo.Services services;
	private PayResultDialog payResultDialog;
	private RelativeLayout selectLayout;
	private ConfirmCancelDialog confirmCancelDialog;
	/**
	 * "0" hides the online option and forces cash, "1" shows it; any other value or none keeps the
	 * layout's default.
	 */
	private String payWayState;
	private TextView couponTv;
	/**
	 * couponId and serviceCoupon are reset and refilled from couponOne on every submit.
	 */
	private String couponId;
	private String serviceCoupon;
	private CouPonListObject.CouponOne couponOne;
	/**
	 * Due amount computed just before the request and read later by its callback to choose between
	 * the paid dialog and the payment screen.
	 */
	private double pay_amount;
	/**
	 * Static handle to the most recently created screen, set in onCreate.
	 */
	public static ServerCompleteAcitvity instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complete_service_layout);
		services = (ServiceInfo.Services) getIntent()
				.getSerializableExtra("serviceInfo");
		instance = this;
		initView();
		setListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if it still points here, so destroying an older screen does not erase a
		// newer one's handle.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * 初始化控件
	 * 
	 */
	private void initView() {
		payWayState = getIntent().getStringExtra("pay_way_state");
		CommonTitle.setTitle(this, "完成服务", 0);
		serverTitleTv = (TextView) findViewById(R.id.server_title_tv);
		serverTitleTv.setText(services.getService_type() + "：");
		serverNumTv = (TextView) findViewById(R.id.server_num_tv);
		serverNumTv.setText(services.getOrder_no());
		serverPayEt = (EditText) findViewById(R.id.server_pay_et);
		selectLayout = (RelativeLayout) findViewById(R.id.select_youhui_layout);
		couponTv = (TextView) findViewById(R.id.coupon_value_tv);
		payRg = (RadioGroup) findViewById(R.id.pay_way_gp);
		linePayRb = (RadioButton) findViewById(R.id.rb_on_line);
		moneyPayRb = (RadioButton) findViewById(R.id.rb_on_money);
		submitBtn = (Button) findViewById(R.id.submit_server_btn);
		if (payWayState != null && payWayState.equals("1")) {
			linePayRb.setVisibility(View.VISIBLE);
		}
		if (payWayState != null && payWayState.equals("0")) {
			linePayRb.setVisibility(View.GONE);
			moneyPayRb.setChecked(true);
			payWay = "cash";
		}

	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		submitBtn.setOnClickListener(new MyOnClicklistener());
		payRg.setOnCheckedChangeListener(new PayWayCheckListener());
		selectLayout.setOnClickListener(new MyOnClicklistener());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The coupon list answers with result code 24; any other result, such as a plain back
		// press, leaves the coupon as it was.
		if (resultCode == 24) {
			couponOne = (CouPonListObject.CouponOne) data
					.getSerializableExtra("couponOne");
			boolean isCancle = data.getBooleanExtra("isCancel", false);
			// On a reported cancel the label resets; couponOne is taken from the extra either way.
			if (isCancle) {
				couponTv.setText("选择优惠券");
			} else {
				couponTv.setText(couponOne.getName());
			}

		}
	}

	/**
	 * 选择支付方式监听
	 * 
	 */
	private class PayWayCheckListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == R.id.rb_on_line) {
				payWay = "online";
			} else if (checkedId == R.id.rb_on_money) {
				payWay = "cash";
			}
			// Coupons are filtered by pay way, so switching the way drops the chosen coupon and
			// its label.
			couponTv.setText("选择优惠券");
			couponOne = null;
		}
	}

	/**
	 * 监听
	 * 
	 */
	private class MyOnClicklistener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 选择优惠券
			case R.id.select_youhui_layout:
				Intent intent = new Intent(ServerCompleteAcitvity.this,
						MyCouponActivity.class);
				intent.putExtra("from", "2");
				/******* 筛选优惠券的条件 ***********/
				intent.putExtra("serviceTypeId", services.getService_type());
				if (payWay.equals("online")) {
					intent.putExtra("payWay", "1");
				} else if (payWay.equals("cash")) {
					intent.putExtra("payWay", "2");
				}
				// 供应商id
				intent.putExtra("supplierId", services.getSupply_id());
				// 订单id
				intent.putExtra("order_id", services.getOrderid());

				startActivityForResult(intent, 24);
				break;
			// 提交
			case R.id.submit_server_btn:
				serverPayEt.setInputType(InputType.TYPE_CLASS_PHONE);
				if (StringUtil.isEmpty(serverPayEt.getText().toString())) {
					Toast.makeText(ServerCompleteAcitvity.this, "请输入订单金额",
							Toast.LENGTH_SHORT).show();

				} else {
					double total;
					try {
						total = Double.valueOf(serverPayEt.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(ServerCompleteAcitvity.this, "请输入正确的订单金额",
								Toast.LENGTH_SHORT).show();
						// Leaves the switch, so an unparseable amount sends no request.
						break;
					}
					// 只用当前选中的优惠券, 上次提交的不再带上
					serviceCoupon = null;
					couponId = null;
					// Type "1" uses the coupon's own value as the discount, type "2" uses the
					// whole entered amount, bringing the due amount to 0 below; other types send
					// only the coupon id.
					if (couponOne != null) {
						if (couponOne.getTypeId().equals("1")) {
							serviceCoupon = couponOne.getCouponValue();
						}
						if (couponOne.getTypeId().equals("2")) {
							serviceCoupon = serverPayEt.getText().toString();

						}
						couponId = couponOne.getUsercouponid();
					}
					Handler handler = new Handler(new Handler.Callback() {

						@Override
						public boolean handleMessage(Message msg) {
							// Only a success code is acted on; any other code leaves the screen
							// unchanged with no message.
							if (msg.what == 0) {
								// For example, 50 entered with a type "2" coupon gives 50 - 50 =
								// 0, so the order counts as settled and the dialog offers
								// evaluation or closing.
								if (pay_amount == 0) {
									payResultDialog = new PayResultDialog(
											ServerCompleteAcitvity.this,
											"支付成功",
											getResources().getString(
													R.string.pay_result_succ),
											new ConfirmInterface() {
												@Override
												public void confirmSeleted() {
													payResultDialog.dismiss();
													Intent intent = new Intent(
															ServerCompleteAcitvity.this,
															EvaluateActivity.class);
													intent.putExtra("orderId",
															services.getOrderid());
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
								} else {
									// A positive amount goes to the payment screen with the raw
									// entered total, the discount and the coupon label text, which
									// reads 选择优惠券 when none is chosen.
									Intent intent = new Intent(
											ServerCompleteAcitvity.this,
											PayOrderServerActivity.class);
									intent.putExtra("serviceInfo", services);
									intent.putExtra("payway", payWay);
									intent.putExtra("payTotal", serverPayEt.getText().toString());
									intent.putExtra("serviceCoupon",
											serviceCoupon);
									String couponName = couponTv.getText()
											.toString();
									intent.putExtra("couponName", couponName);
									startActivity(intent);
								}

							}
							// Returning true marks the message handled, so the Handler's own
							// handleMessage is skipped.
							return true;
						}
					});
					HashMap<String, Object> params = new HashMap<String, Object>();
					if (payWay.equals("cash")) {
						params.put("pay_way", "2");
					} else {
						params.put("pay_way", "1");
					}
					params.put("order_id", services.getOrderid());
					if (couponId != null) {
						params.put("coupon_user_id", couponId);
					} else {
						// An empty string is sent when no coupon is chosen, so the key is always
						// present.
						params.put("coupon_user_id", "");
					}
					if (serviceCoupon != null && !serviceCoupon.equals("")) {
						// For example, 100 with a type "1" coupon worth 30 gives 70, sent as
						// "70.00"; 20 with that coupon gives -10, raised to 0 below.
						pay_amount = total - Double.valueOf(serviceCoupon);
					} else {
						pay_amount = total;
					}
					if (pay_amount < 0) {
						pay_amount = 0;
					}
					// Two decimals with at least one integer digit, so 0 becomes "0.00" and 7.5
					// becomes "7.50".
					DecimalFormat df = new DecimalFormat("##0.00");
					params.put("pay_amount", df.format(pay_amount));
					// The reply is parsed as BaseResult and delivered to the handler built above.
					ReqSSl req = new ReqSSl(ServerCompleteAcitvity.this,
							BaseResult.class);
					req.request("https://api.service.example:8202/1/pay/createServicePayInfo", params, handler);
					break;
				}
			// An empty amount falls through to here, which only breaks.
			default:
				break;
			}
		}
	}
}
