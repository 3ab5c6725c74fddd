/*
 * Creates eleven paid and appraised orders for one supplier, then reads the server's own appraisal
 * count and average from appraise/search to use as expected values. It then opens the supplier
 * page from the third step row of the newest order's detail. The test checks the header fields,
 * paging of appraisals ten at a time through the list footer, and that the call button asks for
 * confirmation before dialing.
 */
package com.fenmebex.ucanlife;

import android.content.Intent;
import android.widget.ListView;

import com.fenmebex.ucanlife.ui.ServiceToProcessActivity;
import com.fenmebex.ucanlife.ui.ServicerAndSupplierActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A supplier's page, opened from its step of an order, with its appraisals page by page. */
public class ServicerSupplierTest extends OrderTestCase {

	@Test
	public void supplierPageShowsScorePhoneAndPagedAppraisals() throws Exception {
		loginNewAccount();
		for (int i = 0; i < 11; i++) {
			String id = order("262", "105");
			pay(id, "50");
			// The first score is 3 and the other ten are 5, so the average is 53/11 ≈ 4.818, which
			// "%.1f" shows as 4.8.
			appraise(id, i == 0 ? "3" : "5", "第" + i + "次");
		}
		// count=100 fetches every appraisal in one page, so "all" is the full total used to bound
		// the second page.
		JsonObject found = JsonParser.parseString(post(API + "appraise/search", "object_id=105&object_type=2&page=1&count=100&order_id="))
				.getAsJsonObject().getAsJsonObject("data");
		final int all = found.getAsJsonArray("appraise").size();
		String avg = found.getAsJsonObject("service").get("avg").getAsString();

		ServiceToProcessActivity d = detail(orders(), 0);
		ListView steps = list(d, R.id.service_schedule_select_lv);
		// Step row 2 is the one whose detail link opens the supplier page.
		steps.getAdapter().getView(2, null, steps).findViewById(R.id.service_schedule_select_item_tv_detail).performClick();
		ServicerAndSupplierActivity s = follow(d, ServicerAndSupplierActivity.class);
		final ListView lv = list(s, R.id.service_and_supplier_lv);
		waitFor("first page", new Condition() {
			public boolean met() {
				return rows(lv) == 10;
			}
		});
		assertEquals("供应商详情", text(s, R.id.common_tv_title));
		assertEquals("邻里助老服务中心", text(s, R.id.service_and_supplier_tv_supplier));
		assertEquals("联系电话：02164000105", text(s, R.id.service_and_supplier_tv_servicer));
		assertEquals("联系人：赵主任", text(s, R.id.service_and_supplier_tv_phone));
		assertEquals(String.format("%.1f", Float.parseFloat(avg)) + "分", text(s, R.id.service_and_supplier_tv_score));

		// The footer is the adapter's last item; clicking it asks for the next page, and
		// idleFor(2000) lets that load run.
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).findViewById(R.id.xlistview_footer_content).performClick();
		idleFor(2000);
		waitFor("second page", new Condition() {
			public boolean met() {
				// With 11 appraisals the second page brings the list to min(11, 20) = 11 rows.
				return rows(lv) == Math.min(all, 20);
			}
		});

		click(s, R.id.service_and_supplier_tv_call);
		// Confirming in the popup starts an ACTION_CALL intent for the shown number.
		popup("确定拨打 02164000105 吗？").getContentView().findViewById(R.id.call_tv_confirm).performClick();
		Intent dial = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:02164000105", dial.getDataString());
	}
}
