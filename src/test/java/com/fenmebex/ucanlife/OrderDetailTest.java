/*
 * Checks the order detail screen for an order a supplier has taken, for no order at all, and for
 * cancelled orders. Each order test logs in a new account, creates orders through the
 * OrderTestCase helpers, then opens a row's detail. It then checks which buttons are visible,
 * which popups appear and which activities are started.
 */
package com.fenmebex.ucanlife;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenmebex.ucanlife.ui.ServerCompleteAcitvity;
import com.fenmebex.ucanlife.ui.ServiceToProcessActivity;
import com.fenmebex.ucanlife.ui.ServicerAndSupplierActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail, and which actions it offers for which order status. */
public class OrderDetailTest extends OrderTestCase {

	@Test
	public void takenOrderShowsItsStepsAndCallsAndCompletes() throws Exception {
		loginNewAccount();
		order("267", "103");
		final ServiceToProcessActivity d = detail(orders(), 0);
		assertEquals("生活便民", text(d, R.id.order_tv_order_id));
		assertEquals("服务地址：上海市徐汇区漕溪路1号", text(d, R.id.order_tv_service_address));
		ListView steps = list(d, R.id.service_schedule_select_lv);
		// There are two status steps, newest first, with the supplier's acceptance above the
		// submitted state.
		assertEquals(2, rows(steps));
		assertTrue(row(steps, 0).contains("服务商已接单：洁美家政服务社"));
		assertTrue(row(steps, 1).contains("订单已提交，等待服务商接单"));

		// The detail link on the acceptance step opens the supplier page with supplier id 103, the
		// one given when the order was made, and type 2.
		steps.getAdapter().getView(0, null, steps).findViewById(R.id.service_schedule_select_item_tv_detail).performClick();
		Intent supplier = shadowOf(d).getNextStartedActivity();
		assertEquals(ServicerAndSupplierActivity.class.getName(), supplier.getComponent().getClassName());
		assertEquals("103", supplier.getStringExtra("id"));
		assertEquals("2", supplier.getStringExtra("type"));

		click(d, R.id.service_service_select_lly_cll);
		// Confirming the call popup closes it and starts an ACTION_CALL intent with a tel: URI
		// holding the number shown in the popup.
		PopupWindow call = popup("确定拨打 000-0000000 吗？");
		call.getContentView().findViewById(R.id.call_tv_confirm).performClick();
		assertFalse(call.isShowing());
		Intent dial = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:000-0000000", dial.getDataString());

		assertEquals(View.VISIBLE, d.findViewById(R.id.service_finish_order).getVisibility());
		assertEquals(View.VISIBLE, d.findViewById(R.id.online_purchase_cancel_lly).getVisibility());
		// The completion screen is started asynchronously, so the test polls for it before
		// checking pay way state 1.
		click(d, R.id.service_finish_order);
		waitFor("pay way", new Condition() {
			public boolean met() {
				return shadowOf(d).peekNextStartedActivity() != null;
			}
		});
		Intent complete = shadowOf(d).getNextStartedActivity();
		assertEquals(ServerCompleteAcitvity.class.getName(), complete.getComponent().getClassName());
		assertEquals("1", complete.getStringExtra("pay_way_state"));
	}

	/** Opened without an order, the screen shows its empty fields. */
	@Test
	public void detailWithoutAnOrderOpens() {
		ServiceToProcessActivity d = launch(ServiceToProcessActivity.class, new Intent());
		assertEquals("优惠券：无", text(d, R.id.order_tv_coupon));
	}

	@Test
	public void cancelledOrdersOfferNeitherCompletionNorCancel() throws Exception {
		loginNewAccount();
		// The first order is cancelled through the API with ordertype 0, and the second, made
		// without a supplier, is cancelled from its detail screen, so both cancel paths lead to
		// the same state.
		post(API + "request/cancle", "orderid=" + order("267", "103") + "&ordertype=0");
		order("262", "");
		final ServiceToProcessActivity waiting = detail(orders(), 0);
		// A waiting order with no supplier hides completion but still offers cancel.
		assertEquals(View.INVISIBLE, waiting.findViewById(R.id.service_finish_order).getVisibility());
		click(waiting, R.id.online_purchase_cancel_lly);
		popup("您确认取消该服务吗？").getContentView().findViewById(R.id.call_tv_confirm).performClick();
		waitFor("cancel", new Condition() {
			public boolean met() {
				// The detail activity finishes itself after a successful cancel, which is the
				// signal polled for here.
				return waiting.isFinishing();
			}
		});
		assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());

		// Both rows now show the cancelled step first, with completion INVISIBLE and cancel GONE.
		for (int i = 0; i < 2; i++) {
			ServiceToProcessActivity d = detail(orders(), i);
			assertTrue(row(list(d, R.id.service_schedule_select_lv), 0).contains("订单已取消"));
			assertEquals(View.INVISIBLE, d.findViewById(R.id.service_finish_order).getVisibility());
			assertEquals(View.GONE, d.findViewById(R.id.online_purchase_cancel_lly).getVisibility());
		}
	}
}
