/*
 * Tests the order list in two ways. One is the full flow of a fresh account ordering from the
 * service form and following the success screen to its orders. The other calls MyOrderAdapter
 * directly with a recycled row view. The flow relies on OrderTestCase helpers for login, orders,
 * rows and details, and on waitFor polling for the loads that finish later.
 */
package com.fenmebex.ucanlife;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenmebex.ucanlife.adapter.MyOrderAdapter;
import com.fenmebex.ucanlife.bean.ServiceInfo;
import com.google.gson.Gson;

import com.fenmebex.ucanlife.ui.MyOrderActivity;
import com.fenmebex.ucanlife.ui.ServiceToProcessActivity;
import com.fenmebex.ucanlife.ui.SubmitServiceDemandActivity;
import com.fenmebex.ucanlife.ui.SubmitServiceSuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order list, from the order form's success screen. */
public class MyOrdersTest extends OrderTestCase {

	@Test
	public void ordersAreListedWithTheirNewestStatus() throws Exception {
		loginNewAccount();
		// A fresh account has no orders, so the empty-list view must be showing before any order
		// exists.
		assertEquals(View.VISIBLE, orders().findViewById(R.id.service_process_tv_no_order).getVisibility());

		order("267", "103");
		// Saves an address with flag 0 so the form loads it as its default, and the wait on the
		// user field confirms that load finished.
		post(API + "address/addressServlet", "meid=" + pref("account_id") + "&name=" + enc("王小明") + "&phone=13900000001&province="
				+ enc("上海") + "&city=" + enc("上海市") + "&town=" + enc("徐汇区") + "&street=&address=" + enc("漕溪路1号") + "&flag=0");
		final SubmitServiceDemandActivity form = launch(SubmitServiceDemandActivity.class,
				new Intent().putExtra("servicetype", "家政服务").putExtra("selectName", "家政服务"));
		waitFor("default address", new Condition() {
			public boolean met() {
				return text(form, R.id.service_user).contains("王小明");
			}
		});
		type(form, R.id.et_submit_service_demand_service, "擦窗");
		click(form, R.id.bt_submit_service);
		// Submitting completes asynchronously, and the start of the success screen is the sign
		// that the order was created.
		waitFor("order created", new Condition() {
			public boolean met() {
				return shadowOf(form).peekNextStartedActivity() != null;
			}
		});
		SubmitServiceSuccessActivity done = follow(form, SubmitServiceSuccessActivity.class);
		click(done, R.id.service_success_submit);
		MyOrderActivity orders = loaded(follow(done, MyOrderActivity.class));
		ListView lv = list(orders, R.id.service_process_lv_all);
		// Row 0 is the order just submitted, whose demand is written as the service type, a colon
		// and the typed text. Row 1 is the earlier order, showing the supplier's acceptance as its
		// latest status.
		String mine = row(lv, 0);
		assertTrue(mine, mine.contains("服务内容：家政服务\n服务需求：家政服务:擦窗"));
		assertTrue(mine, mine.contains("服务进度：订单已提交，等待服务商接单"));
		String taken = row(lv, 1);
		assertTrue(taken, taken.contains("生活便民：") && taken.contains("服务内容：家庭保洁"));
		assertTrue(taken, taken.contains("服务进度：服务商已接单：洁美家政服务社"));

		ServiceToProcessActivity detail = detail(orders, 1);
		assertEquals("服务内容：家庭保洁", text(detail, R.id.order_tv_service_context));
	}

	/** A row view reused for an order without type or status keeps nothing of the order shown before. */
	@Test
	public void reusedRowShowsOnlyItsOwnOrder() {
		List<ServiceInfo.Services> list = Arrays.asList(new Gson().fromJson("[{\"order_no\":\"A1\",\"service_type\":\"生活便民\","
				+ "\"couponName\":\"券\",\"pay_amount\":\"9.00\",\"gmt_payment\":\"t\",\"statusList\":[{\"operation\":\"已接单\"}]},"
				+ "{\"order_no\":\"B2\",\"name\":\"洗衣\"}]", ServiceInfo.Services[].class));
		MyOrderAdapter adapter = new MyOrderAdapter(list, RuntimeEnvironment.getApplication());
		// Row 0's view is passed back as the convert view for row 1, and the result must match a
		// freshly inflated row 1 text for text.
		View reused = adapter.getView(1, adapter.getView(0, null, null), null);
		assertEquals(texts(adapter.getView(1, null, null)), texts(reused));
		String row = texts(reused);
		// Order B2 has no coupon, payment or status list, so it shows the no-coupon text and an
		// empty status line. Nothing of A1's number, amount or status may remain, and the icon
		// must have no drawable.
		assertTrue(row, row.contains("B2\n") && row.contains("优惠券：无") && row.contains("服务进度：\n")
				&& !row.contains("A1") && !row.contains("9.00") && !row.contains("已接单"));
		assertNull(((ImageView) reused.findViewById(R.id.order_item_iv_icon)).getDrawable());
	}
}
