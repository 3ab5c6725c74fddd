/*
 * These tests cover finishing an order, paying for it and evaluating it. Each test logs in a new
 * account, creates one order and taps finish on its detail to reach ServerCompleteAcitvity. From
 * there it enters an amount and optionally a coupon, then checks the pay screen, the WeChat entry
 * screen or the result dialog, and finally the row text the order list draws. Network failures are
 * produced with offline(true), a click and idleFor(0), then offline(false), so the failed request
 * settles before the connection returns.
 */
package com.fenmebex.ucanlife;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.fenmebex.ucanlife.common.dialog.PayResultDialog;
import com.fenmebex.ucanlife.ui.EvaluateActivity;
import com.fenmebex.ucanlife.ui.MainActivity;
import com.fenmebex.ucanlife.ui.MyCouponActivity;
import com.fenmebex.ucanlife.ui.MyOrderActivity;
import com.fenmebex.ucanlife.ui.PayOrderServerActivity;
import com.fenmebex.ucanlife.ui.ServerCompleteAcitvity;
import com.fenmebex.ucanlife.ui.ServiceToProcessActivity;
import com.fenmebex.ucanlife.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing an order with its amount, paying it (WeChat or cash) and evaluating it. */
public class PayEvaluateTest extends OrderTestCase {

	/** "完成" on the detail of the account's newest order: the completion screen for its supplier's pay way. */
	static ServerCompleteAcitvity complete() throws Exception {
		// Each test here creates a single order, so index 0 of a freshly opened list is that
		// order.
		final ServiceToProcessActivity d = detail(orders(), 0);
		click(d, R.id.service_finish_order);
		// follow needs the start intent to exist, so the test first waits until an activity start
		// has been recorded.
		waitStarted(d);
		return follow(d, ServerCompleteAcitvity.class);
	}

	static void waitStarted(final android.app.Activity a) throws Exception {
		waitFor("next screen", new Condition() {
			public boolean met() {
				// peek leaves the intent queued, so follow or getNextStartedActivity can still
				// take it afterwards.
				return shadowOf(a).peekNextStartedActivity() != null;
			}
		});
	}

	/** The shown PayResultDialog; "去评价" opens the evaluation of the order. */
	static void evaluateFromDialog(android.app.Activity from, String orderId) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The && short-circuits, so isShowing is only called once the dialog is known to be a
		// non-null PayResultDialog.
		assertTrue(dialog instanceof PayResultDialog && dialog.isShowing());
		dialog.findViewById(R.id.comment_btn).performClick();
		// This takes the intent off the queue; the button must start EvaluateActivity with the
		// order id under "orderId".
		Intent ev = shadowOf(from).getNextStartedActivity();
		assertEquals(EvaluateActivity.class.getName(), ev.getComponent().getClassName());
		assertEquals(orderId, ev.getStringExtra("orderId"));
	}

	@Test
	public void couponCoveringTheAmountLeavesNothingToPay() throws Exception {
		loginNewAccount();
		// The coupon is granted before ordering, so the picker below lists exactly one row.
		post(API + "coupon/receiveCouPon", "account_id=" + pref("account_id") + "&type=&coupon_base_uuid=cb-202");
		String id = order("267", "103");
		ServerCompleteAcitvity c = complete();
		click(c, R.id.submit_server_btn);
		// With no amount typed, submit only shows a toast; peekNextStartedActivity staying null
		// proves that nothing was started.
		assertEquals("请输入订单金额", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(c).peekNextStartedActivity());

		click(c, R.id.select_youhui_layout);
		final MyCouponActivity coupons = follow(c, MyCouponActivity.class);
		// Asserts the "from" extra the picker receives when it is opened from the completion
		// screen.
		assertEquals("2", coupons.getIntent().getStringExtra("from"));
		waitFor("coupons", new Condition() {
			public boolean met() {
				return rows(list(coupons, R.id.my_coupon_lv)) == 1;
			}
		});
		// Position 1 is passed to performItemClick as is, so it counts any header the coupon list
		// has.
		list(coupons, R.id.my_coupon_lv).performItemClick(null, 1, 0);
		// Robolectric does not deliver results between activities by itself, so the picker's
		// result code and intent are handed to the completion screen here.
		shadowOf(c).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		assertEquals("保洁服务代金券", text(c, R.id.coupon_value_tv));

		// With the coupon applied, the amount of 15 is fully covered, and the list row later shows
		// 0.00 as the service amount.
		type(c, R.id.server_pay_et, "15");
		click(c, R.id.submit_server_btn);
		// Only a dialog is waited for, because with nothing left to pay the result dialog appears
		// without a pay screen.
		waitFor("paid", new Condition() {
			public boolean met() {
				return ShadowDialog.getLatestDialog() != null;
			}
		});
		evaluateFromDialog(c, id);
		// A newly launched list reflects the server state after the payment, not a cached row.
		String paid = row(list(orders(), R.id.service_process_lv_all), 0);
		assertTrue(paid, paid.contains("优惠券：保洁服务代金券") && paid.contains("服务金额：0.00元"));
	}

	@Test
	public void submitTakesOnlyANumberAndTheCouponChosenNow() throws Exception {
		loginNewAccount();
		post(API + "coupon/receiveCouPon", "account_id=" + pref("account_id") + "&type=&coupon_base_uuid=cb-202");
		order("267", "103");
		ServerCompleteAcitvity c = complete();
		// A lone "." is rejected with a different toast from the empty-amount case.
		type(c, R.id.server_pay_et, ".");
		click(c, R.id.submit_server_btn);
		assertEquals("请输入正确的订单金额", ShadowToast.getTextOfLatestToast());

		click(c, R.id.select_youhui_layout);
		final MyCouponActivity coupons = follow(c, MyCouponActivity.class);
		waitFor("coupons", new Condition() {
			public boolean met() {
				return rows(list(coupons, R.id.my_coupon_lv)) == 1;
			}
		});
		list(coupons, R.id.my_coupon_lv).performItemClick(null, 1, 0);
		shadowOf(c).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		type(c, R.id.server_pay_et, "88");
		// The submit fails while offline and the screen stays open, so the test can change the pay
		// way and submit again.
		offline(true);
		click(c, R.id.submit_server_btn);
		idleFor(0);
		offline(false);
		// 改付现金, 优惠券随之取消: 再提交时不再带上它
		c.findViewById(R.id.rb_on_money).performClick();
		// The coupon label is reset to its placeholder; the cash screen later asks for the full
		// 88.00, which shows the coupon was not sent.
		assertEquals("选择优惠券", text(c, R.id.coupon_value_tv));
		click(c, R.id.submit_server_btn);
		waitStarted(c);
		PayOrderServerActivity p = follow(c, PayOrderServerActivity.class);
		assertEquals("请向服务人员支付现金88.00元", text(p, R.id.pay_cash_tv));
	}

	@Test
	public void weChatPayIsDoneOnlyWhenWeChatAnswersPaid() throws Exception {
		loginNewAccount();
		String id = order("267", "103");
		ServerCompleteAcitvity c = complete();
		type(c, R.id.server_pay_et, "88.5");
		click(c, R.id.submit_server_btn);
		waitStarted(c);
		// The activity is built with a controller rather than follow, so the test can pause and
		// resume it around the trip to WeChat.
		ActivityController<PayOrderServerActivity> pc = Robolectric.buildActivity(PayOrderServerActivity.class,
				shadowOf(c).getNextStartedActivity()).setup();
		PayOrderServerActivity p = pc.get();
		// The total repeats the typed "88.5", while the amount to pay is formatted with two
		// decimals as 88.50.
		assertEquals("88.5元", text(p, R.id.pay_total_tv));
		assertEquals("未使用优惠券", text(p, R.id.youhui_tv));
		assertEquals("88.50元", text(p, R.id.pay_money_tv));
		assertEquals(View.VISIBLE, p.findViewById(R.id.online_pay_layout).getVisibility());

		// Two passes: the first pays with WeChat's default answer and payment stays unfinished;
		// the second sets the next pay result to 0 first and succeeds.
		for (int paid = 0; paid < 2; paid++) {
			if (paid == 1) {
				WXAPIFactory.setNextPayResult(0);
			}
			click(p, R.id.sure_pay_btn);
			// Pausing and resuming mimics leaving for WeChat and coming back; the assertions below
			// show the toast and dialog appear after the resume.
			pc.pause();
			// The entry screen handles the pay intent and finishes itself at once.
			assertTrue(launch(WXPayEntryActivity.class, shadowOf(p).getNextStartedActivity()).isFinishing());
			pc.resume();
			assertEquals(paid == 0 ? "支付未完成" : "支付成功", ShadowToast.getTextOfLatestToast());
			assertEquals(paid == 1, ShadowDialog.getLatestDialog() != null);
			if (paid == 0) {
				// After the unfinished attempt the order is listed as awaiting 88.50 online, with
				// no payment time yet.
				String due = row(list(orders(), R.id.service_process_lv_all), 0);
				assertTrue(due, due.contains("服务进度：服务已完成，待在线支付88.50元") && due.contains("服务金额：88.50元")
						&& !due.contains("付款时间"));
			}
		}
		// Once the payment succeeds, the completion screen that started the pay screen has been
		// finished as well.
		assertTrue(c.isFinishing());
		evaluateFromDialog(p, id);
	}

	@Test
	public void cashIsTheOnlyWayForASupplierWithoutOnlinePay() throws Exception {
		loginNewAccount();
		// For this service and supplier, the completion screen hides the online option and
		// preselects cash.
		order("261", "102");
		ServerCompleteAcitvity c = complete();
		assertEquals(View.GONE, c.findViewById(R.id.rb_on_line).getVisibility());
		assertTrue(((RadioButton) c.findViewById(R.id.rb_on_money)).isChecked());
		type(c, R.id.server_pay_et, "30");
		click(c, R.id.submit_server_btn);
		waitStarted(c);
		PayOrderServerActivity p = follow(c, PayOrderServerActivity.class);
		assertEquals(View.GONE, p.findViewById(R.id.online_pay_layout).getVisibility());
		assertEquals("请向服务人员支付现金30.00元", text(p, R.id.pay_cash_tv));
		// Confirming cash shows the result dialog directly, with no WeChat step.
		click(p, R.id.sure_pay_btn);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		String paid = row(list(orders(), R.id.service_process_lv_all), 0);
		assertTrue(paid, paid.contains("服务进度：服务已完成，现金支付30.00元"));
	}

	@Test
	public void completedOrderIsEvaluatedOnceRated() throws Exception {
		loginNewAccount();
		String id = order("267", "103");
		// Paying through the API puts the order in the completed state, so its detail offers
		// evaluation instead of finishing.
		pay(id, "60");
		ServiceToProcessActivity d = detail(orders(), 0);
		// The finish button now reads as the evaluate button, and the cancel area is hidden.
		assertEquals("评价", text(d, R.id.service_finish_order));
		assertEquals(View.GONE, d.findViewById(R.id.online_purchase_cancel_lly).getVisibility());
		click(d, R.id.service_finish_order);
		final EvaluateActivity e = follow(d, EvaluateActivity.class);
		assertEquals(id, e.getIntent().getStringExtra("orderId"));

		RatingBar rating = (RatingBar) e.findViewById(R.id.evalaute_ratingbar);
		// With a rating of 0 the submit is refused with a toast, and the button stays enabled.
		rating.setRating(0);
		click(e, R.id.activity_evaluate_btn_submit);
		assertEquals("先请进行评分", ShadowToast.getTextOfLatestToast());
		assertTrue(e.findViewById(R.id.activity_evaluate_btn_submit).isEnabled());

		rating.setRating(4);
		type(e, R.id.activity_evaluate_et_price, "60");
		type(e, R.id.activity_evaluate_et_content, "准时，干净");
		// 没有网络: 提交失败, 可以再提交
		offline(true);
		click(e, R.id.activity_evaluate_btn_submit);
		idleFor(0);
		offline(false);
		// After the offline failure the progress overlay is hidden and the button is enabled
		// again, so the retry below can go through.
		assertEquals(View.GONE, e.findViewById(R.id.progress_bar_layout).getVisibility());
		assertTrue(e.findViewById(R.id.activity_evaluate_btn_submit).isEnabled());
		click(e, R.id.activity_evaluate_btn_submit);
		waitFor("evaluated", new Condition() {
			public boolean met() {
				return e.isFinishing();
			}
		});
		assertEquals("评价成功，感谢您的评价", ShadowToast.getTextOfLatestToast());
		// A successful evaluation also finishes the detail screen and starts MainActivity.
		assertTrue(d.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());

		MyOrderActivity shown = orders();
		// 没有网络时打开: 查不到评价, 也不一直转圈
		offline(true);
		ServiceToProcessActivity unreachable = detail(shown, 0);
		idleFor(0);
		offline(false);
		// While offline the evaluation lookup fails, yet the progress overlay is hidden instead of
		// spinning.
		assertEquals(View.GONE, unreachable.findViewById(R.id.progress_bar_layout).getVisibility());
		final ServiceToProcessActivity done = detail(shown, 0);
		assertTrue(row(list(done, R.id.service_schedule_select_lv), 0).contains("已评价"));
		// The evaluated state hides the finish button as INVISIBLE, so it keeps its space in the
		// layout.
		assertEquals(View.INVISIBLE, done.findViewById(R.id.service_finish_order).getVisibility());
		// The user's own evaluation loads separately into its own list, so the test waits for that
		// list's single row.
		waitFor("my evaluation", new Condition() {
			public boolean met() {
				return rows(list(done, R.id.service_schedule_select_lv_ev)) == 1;
			}
		});
		ListView mine = list(done, R.id.service_schedule_select_lv_ev);
		assertTrue(row(mine, 0).contains("准时，干净"));
		assertFalse(row(mine, 0).contains("家庭保洁"));
	}
}
