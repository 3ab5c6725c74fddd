/*
 * Helpers shared by the order tests. They create, pay and evaluate orders by posting forms
 * straight to the API, signed with the key and account id that login saved in the "xuhuiyun"
 * preferences, so a test must log in before calling them. They then open the order list and a
 * detail screen the way a user would. Reading helpers flatten rows and view trees into plain text
 * so tests can assert with contains. The usual sequence is loginNewAccount, then order, optionally
 * pay or appraise, then orders() and detail().
 */
package com.fenmebex.ucanlife;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmebex.ucanlife.ui.MyOrderActivity;
import com.fenmebex.ucanlife.ui.ServiceToProcessActivity;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the order, pay and evaluate tests: orders of the logged-in account made at the stand-in, and the order list. */
public abstract class OrderTestCase extends AppTestCase {

	/**
	 * Base URL that every helper except pay puts in front of its endpoint path.
	 */
	static final String API = "https://api.app-server.example:8202/1/";

	static String pref(String name) {
		// A missing preference comes back as "", so a test that skipped login sends an empty key
		// instead of failing here.
		return RuntimeEnvironment.getApplication().getSharedPreferences("xuhuiyun", 0).getString(name, "");
	}

	static String enc(String s) throws Exception {
		// Encodes the Chinese form values as UTF-8 percent escapes so the form body stays well
		// formed; plain digits pass through unchanged.
		return URLEncoder.encode(s, "UTF-8");
	}

	/** Creates an order with the params the order form sends (taken at once when a supplier is given); returns its id. */
	static String order(String serviceId3, String supplier) throws Exception {
		// service_id, street and user_coupon_id are left empty, and the supplier argument goes
		// into first_supply_id.
		post(API + "request/create", "key=" + pref("key") + "&meid=" + pref("account_id") + "&service_id=&service_id3=" + serviceId3
				+ "&description=" + enc("家政服务:擦窗") + "&reserve_date=2099-01-01+09:00:00&name=" + enc("王小明")
				+ "&phone=13900000001&province=" + enc("上海") + "&city=" + enc("上海市") + "&town=" + enc("徐汇区")
				+ "&street=&address=" + enc("漕溪路1号") + "&first_supply_id=" + supplier + "&user_coupon_id=");
		// The new id is not read from the create reply; it is taken from services[0] of
		// service/all, which relies on the order just made being listed first.
		return JsonParser.parseString(post(API + "service/all", "key=" + pref("key"))).getAsJsonObject()
				.getAsJsonArray("services").get(0).getAsJsonObject().get("orderid").getAsString();
	}

	/** Records the payment of an order as ServerCompleteAcitvity does. */
	static void pay(String orderId, String amount) throws Exception {
		post("https://api.service.example:8202/1/pay/createServicePayInfo", "order_id=" + orderId + "&pay_way=1&coupon_user_id=&pay_amount=" + amount);
	}

	/** Evaluates an order as EvaluateActivity does. */
	static void appraise(String orderId, String score, String content) throws Exception {
		post(API + "appraise/insert", "type=YKAPP&order_id=" + orderId + "&price=50&appraise_type=0&content=" + enc(content)
				+ "&key=" + pref("key") + "&score=" + score);
	}

	/** The order list as the account centre opens it, once loaded (list or empty state). */
	static MyOrderActivity orders() throws Exception {
		return loaded(launch(MyOrderActivity.class, new Intent()));
	}

	static MyOrderActivity loaded(final MyOrderActivity a) throws Exception {
		// Either condition ends the wait, so an account with no orders shows the empty state
		// instead of timing out.
		waitFor("orders", new Condition() {
			public boolean met() {
				return list(a, R.id.service_process_lv_all).getAdapter() != null
						|| a.findViewById(R.id.service_process_tv_no_order).getVisibility() == View.VISIBLE;
			}
		});
		return a;
	}

	/** Taps the order at that index of the list and opens its detail. */
	static ServiceToProcessActivity detail(MyOrderActivity orders, int i) {
		ListView lv = list(orders, R.id.service_process_lv_all);
		// performItemClick positions count header views, so adding the header count maps index 0
		// to the first real order; the listener gets a null view and id 0.
		lv.performItemClick(null, i + lv.getHeaderViewsCount(), 0);
		return follow(orders, ServiceToProcessActivity.class);
	}

	static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** Number of rows of a list, headers and footers not counted. */
	static int rows(ListView lv) {
		ListAdapter ad = lv.getAdapter();
		// Example: 12 adapter items with one header and one footer give 10 rows. With no adapter
		// yet the count is 0, which lets waitFor loops poll before the first load.
		return ad == null ? 0 : ad.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** Texts of a list's row at that index (headers not counted), as its adapter draws it. */
	static String row(ListView lv, int i) {
		// No convertView is passed, so the adapter builds a fresh row from its data rather than
		// reusing what is on screen.
		return texts(lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv));
	}

	/** The visible texts under a view, one a line. */
	static String texts(View v) {
		// A view that is not VISIBLE is skipped together with its children, so hidden labels never
		// reach an assertion.
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			// Buttons and edit fields are TextViews too, so their text is collected; each text
			// ends with a newline, in depth-first order.
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** The shown call_popupwindow, checked to ask that. */
	static PopupWindow popup(String message) {
		// The popup is looked up on the application's shadow and only returned after it is checked
		// to be showing with exactly that message.
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(p.isShowing());
		assertEquals(message, ((TextView) p.getContentView().findViewById(R.id.tv_meg)).getText().toString());
		return p;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
