/*
 * Robolectric tests that drive the app's screens and its Volley wrapper. The page tests launch an
 * activity, act on a view, and use follow to pick up the activity that action started, then check
 * its title and the URL its WebView loaded. The Volley tests go through two helpers: start calls
 * VolleyReqManage.methodPost with a callback that fills a one-element array, and answer blocks in
 * waitFor until that slot is filled. Because start returns before any answer arrives, several
 * requests can be in flight at once before any of them is awaited.
 */
package com.fenmebex.ucanlife.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.fenmebex.ucanlife.AppTestCase;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.Authorize;
import com.fenmebex.ucanlife.volley.VolleyBean;
import com.fenmebex.ucanlife.volley.VolleyInterface;
import com.fenmebex.ucanlife.volley.VolleyReqManage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Government services, the static pages and the Volley post. */
public class PagesTest extends AppTestCase {

	@Test
	public void governmentRowOpensWebPage() throws Exception {
		MainActivity main = launch(MainActivity.class, new Intent());
		main.onTextViewClick(main.findViewById(R.id.main_govrement_service));
		GorvmentActivity g = follow(main, GorvmentActivity.class);
		ListView list = (ListView) g.findViewById(R.id.about_item_listview);
		assertEquals(1, list.getAdapter().getCount());
		// Clicks row 0 with a null view. The list was just checked to hold exactly one row, so
		// this is the only government entry.
		list.performItemClick(null, 0, 0);
		WebViewActivity page = follow(g, WebViewActivity.class);
		assertEquals("老年照护统一需求评估", text(page, R.id.common_tv_title));
		// endsWith compares only the page path, so the check holds whatever scheme and host
		// precede it.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.web_webView)).getLastLoadedUrl()
				.endsWith("wx.service.example/yk-service-web/supplierAppilcation/laonianzhaohu.jsp"));
	}

	@Test
	public void staticPagesShowTheirTitleAndContent() throws Exception {
		MainActivity main = launch(MainActivity.class, new Intent());
		main.findViewById(R.id.about_me).performClick();
		AccountActivity account = follow(main, AccountActivity.class);
		((ListView) account.findViewById(R.id.lv_account_main)).performItemClick(null, 4, 4);
		IntroduceActivity page = follow(account, IntroduceActivity.class);
		assertEquals("免责声明", text(page, R.id.common_tv_title));
		assertEquals("file:///android_asset/ucanlife_help_disclaimer.html",
				shadowOf((WebView) page.findViewById(R.id.wv_service_explain)).getLastLoadedUrl());
		// Opening the asset throws an IOException if the bundled file is absent, which fails the
		// test. This checks that the file exists, not just that its URL was loaded.
		page.getAssets().open("ucanlife_help_disclaimer.html").close();

		GiveActivity give = launch(GiveActivity.class, new Intent());
		assertEquals("公共服务机构", text(give, R.id.common_tv_title));
	}

	@Test
	public void volleyPostHandsParsedObjectOrFailure() throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		form.put("phone", "13800000000");
		form.put("pwd", "123456");
		// With a correct phone and password, the reply is parsed into Authorize.Data, the class
		// that post passes in.
		VolleyBean ok = post(form, "https://api.app-server.example:8202/1/reg/regLogin");
		assertTrue(ok.isSuccess());
		assertEquals("演示用户", ((Authorize.Data) ok.getObject()).getName());

		// The same map is reused, so only pwd changes between the two calls.
		form.put("pwd", "wrong");
		assertFalse(post(form, "https://api.app-server.example:8202/1/reg/regLogin").isSuccess());

		// An unknown servlet path makes the request itself fail, so the callback gets the fixed
		// text 请求失败 rather than a parsed object.
		VolleyBean failed = post(form, "https://api.app-server.example:8202/1/reg/noSuchServlet");
		assertFalse(failed.isSuccess());
		assertEquals("请求失败", failed.getMessage());

		Context app = RuntimeEnvironment.getApplication();
		// Clearing the active network makes methodPost report the connect_erro string for a
		// request to the same URL that worked above.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		VolleyBean offline = post(form, "https://api.app-server.example:8202/1/reg/regLogin");
		assertFalse(offline.isSuccess());
		assertEquals(app.getString(R.string.connect_erro), offline.getMessage());
	}

	@Test
	public void volleyPostsInFlightTogetherEachGetTheirOwnAnswer() throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		form.put("phone", "13800000000");
		form.put("pwd", "123456");
		// Both requests are started before either is awaited, so they are in flight together. Each
		// needs its own slot to get the right answer.
		VolleyBean[] login = start(Authorize.Data.class, form, "https://api.app-server.example:8202/1/reg/regLogin");
		// A copy of the form is passed, so the two in-flight requests do not share one map.
		VolleyBean[] failing = start(String.class, new HashMap<String, String>(form),
				"https://api.app-server.example:8202/1/reg/noSuchServlet");
		assertEquals("演示用户", ((Authorize.Data) answer(login).getObject()).getName());
		assertEquals("请求失败", answer(failing).getMessage());
		// 所有请求共用一个队列: 只有它的 4 个网络线程
		int dispatchers = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof NetworkDispatcher) {
				dispatchers++;
			}
		}
		// Volley gives a RequestQueue four network threads by default, so a second queue would
		// raise the count to eight.
		assertEquals(4, dispatchers);
	}

	/** VolleyReqManage.methodPost, waiting for its answer to VolleyInterface. */
	private static VolleyBean post(Map<String, String> form, String url) throws Exception {
		// Blocks until this one request's callback has run.
		return answer(start(Authorize.Data.class, form, url));
	}

	/** Starts VolleyReqManage.methodPost; its answer to VolleyInterface lands in the returned slot. */
	private static VolleyBean[] start(Class<?> cls, Map<String, String> form, String url) {
		// The array lets the anonymous callback store its result, since a captured local must be
		// final. null means no answer has arrived yet.
		final VolleyBean[] got = new VolleyBean[1];
		VolleyReqManage.getInstance().methodPost(RuntimeEnvironment.getApplication(), cls, url, form,
				new VolleyInterface() {
					public void gainData(VolleyBean httpBean) {
						got[0] = httpBean;
					}
				});
		return got;
	}

	private static VolleyBean answer(final VolleyBean[] got) throws Exception {
		waitFor("Volley answer", new Condition() {
			public boolean met() {
				// Polled by waitFor until the callback has stored a VolleyBean.
				return got[0] != null;
			}
		});
		return got[0];
	}

	private static String text(Activity a, int id) {
		// Throws ClassCastException if the id does not name a TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
