/*
 * Covers the welcome screen's image caching, the home screen's banners, recommendation strips,
 * pull-to-refresh and tiles, and the red dot on the about-me tile. The cached welcome image is a
 * file under PicUtil.getPath plus a welcome_date preference; tests write, change or delete these
 * to steer whether the screen downloads a new image. Home tests wait for loaded, which counts
 * banner pages and strip items, before clicking anything. welcome wraps the activity's handler
 * before setup to know when the server reply has been handled, and tap sends a down and up touch
 * pair because the tiles react to the up event.
 */
package com.fenmebex.ucanlife.ui;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmebex.ucanlife.AppTestCase;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.util.PicUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welcome screen, the home screen and the web page it opens. */
public class LaunchHomeTest extends AppTestCase {

	/**
	 * The date the server reports for the current welcome image; storing it makes a cached file
	 * look current, and a download must write it back.
	 */
	private static final String DATE = "2024-06-01 00:00:00"; // catalogue.json "welcome"

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The cached welcome file; whether it exists and how wide it is tell the tests whether a
	 * download happened.
	 */
	private final File image = new File(PicUtil.getPath(app), "welcome_xuhui.jpg");

	@Test
	public void launchShowsBundledImageFetchesNewOneAndOpensHome() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The app's launcher intent must start WelcomeActivity.
		assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
		// message_type is handed on to MainActivity as the isMessage extra.
		launch.putExtra("message_type", "main_launcher");
		WelcomeActivity w = launch(WelcomeActivity.class, launch);
		// Before any download the bundled welcome drawable is shown.
		assertEquals(R.drawable.welcome, shownRes(w));
		waitFor("welcome image download", new Condition() {
			public boolean met() {
				return image.exists();
			}
		});
		assertEquals(DATE, app.getSharedPreferences("xuhui_info", 0).getString("welcome_date", ""));
		// A width of 480 sets the downloaded file apart from anything a test wrote.
		assertEquals(480, ImageIO.read(image).getWidth()); // mdpi: 480_800

		// After 5 s of looper time the welcome screen starts home and finishes itself.
		idleFor(5000);
		Intent next = shadowOf(w).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("main_launcher", next.getStringExtra("isMessage"));
		assertTrue(w.isFinishing());
	}

	@Test
	public void welcomeImageFetchedOnlyWhenDateChangedOrFileMissing() throws Exception {
		SharedPreferences prefs = app.getSharedPreferences("xuhui_info", 0);
		// Writes a 3 by 2 PNG as the cached image; width 3 sets it apart from a 480-wide download.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", image);

		// 日期相同、图片已在: 显示缓存图片, 不再下载
		prefs.edit().putString("welcome_date", DATE).commit();
		WelcomeActivity w = welcome();
		// Width 3 both on screen and on disk shows the cache was used and not overwritten.
		assertEquals(3, ((BitmapDrawable) ((ImageView) w.findViewById(R.id.welcome_image)).getDrawable())
				.getBitmap().getWidth());
		assertEquals(3, ImageIO.read(image).getWidth());

		// 日期变了: 重新下载
		prefs.edit().putString("welcome_date", "2000-01-01 00:00:00").commit();
		welcome();
		// The new date is stored as soon as the reply is handled; the file is replaced later, so
		// the test polls until it is 480 wide.
		assertEquals(DATE, prefs.getString("welcome_date", ""));
		waitFor("download after date change", new Condition() {
			public boolean met() throws Exception {
				return image.exists() && ImageIO.read(image).getWidth() == 480;
			}
		});

		// 日期相同、图片不在: 显示自带图片并下载
		assertTrue(image.delete());
		// With the date current but no file, the bundled drawable shows and a download starts.
		assertEquals(R.drawable.welcome, shownRes(welcome()));
		waitFor("download of the missing image", new Condition() {
			public boolean met() {
				return image.exists();
			}
		});
	}

	@Test
	public void homeShowsBannersStripsAndRefreshes() throws Exception {
		final MainActivity main = launchHome();
		ViewGroup strip0 = strip(main, R.id.id_horizontalScrollView);
		ViewGroup strip1 = strip(main, R.id.id_horizontalScrollView_one);
		// Index 1 of the first strip is its second recommendation.
		assertEquals("老年大学报名", itemTitle(strip0, 1));

		strip0.getChildAt(1).performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("老年大学报名", web.getStringExtra("title"));
		assertEquals("http://www.portal.example/cmsManage_getDetailXuHui.action?uuid=rec-2", web.getStringExtra("web_url"));

		// 热门服务: 家电维修 → 空调, 其余标题原样作为 selectName
		for (int i = 0; i < strip1.getChildCount(); i++) {
			// Each click's intent is consumed, so every pass checks only the intent of its own
			// item.
			String title = itemTitle(strip1, i);
			strip1.getChildAt(i).performClick();
			Intent order = shadowOf(main).getNextStartedActivity();
			assertEquals(SubmitServiceDemandActivity.class.getName(), order.getComponent().getClassName());
			assertEquals(title, order.getStringExtra("servicetype"));
			assertEquals(title.equals("家电维修") ? "空调" : title, order.getStringExtra("selectName"));
		}

		// 下拉刷新: 重新取广告和推荐, 转圈停止
		final SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.sply);
		// The strips and banners are emptied first so loaded can only pass once the refresh has
		// rebuilt them; refreshing is set by hand because onRefresh is called directly rather than
		// by a swipe.
		strip0.removeAllViews();
		strip1.removeAllViews();
		((ViewGroup) main.findViewById(R.id.llv_adv)).removeAllViews();
		refresh.setRefreshing(true);
		main.onRefresh();
		waitFor("refreshed home", new Condition() {
			public boolean met() {
				return loaded(main) && !refresh.isRefreshing();
			}
		});

		// The first back press only warns with a toast and leaves the activity open.
		main.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void stripTimersRestartOnEachRefreshAndStopWithTheScreen() throws Exception {
		// Timer threads alive before the activity are recorded so only those it starts are checked
		// afterwards.
		Set<Thread> before = timerThreads();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		final MainActivity main = c.get();
		waitFor("home content", new Condition() {
			public boolean met() {
				return loaded(main);
			}
		});
		// 两次下拉, 回复都在第二次之后到达
		main.onRefresh();
		main.onRefresh();
		// Thirty rounds of 50 ms sleep and looper idling let both refresh replies arrive and be
		// handled.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(50);
			idleFor(0);
		}
		assertTrue(loaded(main));
		// At least one new timer thread must exist, and after destroy every one of them must end,
		// including any started by the earlier refresh.
		final Set<Thread> timers = timerThreads();
		timers.removeAll(before);
		assertFalse(timers.isEmpty());
		c.destroy();
		waitFor("strip timers to stop", new Condition() {
			public boolean met() {
				for (Thread t : timers) {
					if (t.isAlive()) {
						return false;
					}
				}
				return true;
			}
		});
	}

	/**
	 * Collects live threads whose names begin with Timer-, the default name prefix of
	 * java.util.Timer threads.
	 */
	private static Set<Thread> timerThreads() {
		Set<Thread> timers = new HashSet<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().startsWith("Timer-")) {
				timers.add(t);
			}
		}
		return timers;
	}

	@Test
	public void bannerOpensWebPageWithTitleAndUrl() throws Exception {
		MainActivity main = launchHome();
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_ad);
		// The server data gives three banner pages.
		assertEquals(3, pager.getAdapter().getCount());
		// The first banner page opens its article in WebViewActivity with the banner's title
		// shown.
		pager.getChildAt(0).performClick();
		WebViewActivity page = follow(main, WebViewActivity.class);
		assertEquals("社区生活服务上线", ((TextView) page.findViewById(R.id.common_tv_title)).getText().toString());
		assertEquals("http://www.portal.example/cmsManage_getDetailXuHui.action?uuid=banner-1",
				shadowOf((WebView) page.findViewById(R.id.web_webView)).getLastLoadedUrl());
	}

	@Test
	public void tilesRouteByLoginState() throws Exception {
		// Logged out, the 更多 tile goes to login with fromType mainOrder, while the other tiles
		// route without a login.
		MainActivity main = launch(MainActivity.class, new Intent());
		Intent login = tap(main, R.id.main_more, LoginActivity.class);
		assertEquals("mainOrder", login.getStringExtra("fromType"));
		assertEquals("life", tap(main, R.id.main_life_service, ClassifyAc.class).getStringExtra("intoType"));
		assertEquals("health", tap(main, R.id.main_health_life, ClassifyAc.class).getStringExtra("intoType"));
		tap(main, R.id.main_govrement_service, GorvmentActivity.class);
		assertEquals("政务服务查询", tap(main, R.id.main_old_look, WebViewActivity.class).getStringExtra("title"));
		assertEquals("民政公共服务机构", tap(main, R.id.main_shuangyong_service, WebViewActivity.class).getStringExtra("title"));
		assertNotNull(tap(main, R.id.main_my_order, WebViewActivity.class).getStringExtra("web_url"));
		// The about-me and map views react to performClick, unlike the touch-driven tiles.
		main.findViewById(R.id.about_me).performClick();
		assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.stress_iv_map).performClick();
		assertEquals(XuhuiMapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// 登录后 "更多" 直接进入订单
		final LoginActivity a = launch(LoginActivity.class, login);
		// The login intent captured above is reused so LoginActivity knows it came from the 更多
		// tile; newAccount supplies the account.
		type(a, R.id.login_account_et, newAccount("abc123"));
		type(a, R.id.login_password_et, "abc123");
		click(a, R.id.login_login_btn);
		waitFor("login", new Condition() {
			public boolean met() {
				return a.isFinishing();
			}
		});
		// Once logged in, the same tile opens MyOrderActivity directly.
		tap(main, R.id.main_more, MyOrderActivity.class);
	}

	@Test
	public void redDotFollowsNoticeAndCouponCounts() throws Exception {
		SharedPreferences prefs = app.getSharedPreferences("xuhuiyun", 0);
		prefs.edit().putInt("noticemessage", 1).commit();
		MainActivity main = launch(MainActivity.class, new Intent());
		TextView me = (TextView) main.findViewById(R.id.about_me);
		// The red dot is the right compound drawable (index 2) of the about-me text, shown while
		// the notice count is above zero.
		assertNotNull(me.getCompoundDrawables()[2]);

		prefs.edit().putInt("noticemessage", 0).commit();
		// The initMessage broadcast makes the home screen re-read both counts; with both at zero
		// the dot goes.
		app.sendBroadcast(new Intent("com.xuhuilife.action.initMessage"));
		idleFor(0);
		assertNull(me.getCompoundDrawables()[2]);

		prefs.edit().putInt("couponmessage", 2).commit();
		app.sendBroadcast(new Intent("com.xuhuilife.action.initMessage"));
		idleFor(0);
		// A coupon count above zero alone brings the dot back.
		assertNotNull(me.getCompoundDrawables()[2]);
	}

	private MainActivity launchHome() throws Exception {
		final MainActivity main = launch(MainActivity.class, new Intent());
		// Returns only after the banners and both strips have been filled from the server.
		waitFor("home content", new Condition() {
			public boolean met() {
				return loaded(main);
			}
		});
		return main;
	}

	/**
	 * Home counts as loaded when the banner pager has pages, the first strip 4 items and the
	 * second 6.
	 */
	private static boolean loaded(MainActivity main) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_ad);
		return pager != null && pager.getChildCount() > 0
				&& strip(main, R.id.id_horizontalScrollView).getChildCount() == 4
				&& strip(main, R.id.id_horizontalScrollView_one).getChildCount() == 6;
	}

	/**
	 * Each strip id names a scroll view whose single child holds the items.
	 */
	private static ViewGroup strip(MainActivity main, int id) {
		return (ViewGroup) ((ViewGroup) main.findViewById(id)).getChildAt(0);
	}

	private static String itemTitle(ViewGroup strip, int i) {
		return ((TextView) strip.getChildAt(i).findViewById(R.id.recommend_item_tv_name)).getText().toString();
	}

	private static int shownRes(WelcomeActivity w) {
		// Gives the resource id the shown drawable was created from, which tells the bundled image
		// from a downloaded file.
		return shadowOf(((ImageView) w.findViewById(R.id.welcome_image)).getDrawable()).getCreatedFromResId();
	}

	/** Starts the welcome screen and waits until its handler has taken the GetAppIndexServlet reply. */
	private static WelcomeActivity welcome() throws Exception {
		ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class, new Intent());
		// The activity's own handler is kept and wrapped; the wrapper must be in place before
		// setup so the server reply reaches it.
		final Handler app = c.get().handler;
		final boolean[] replied = new boolean[1];
		c.get().handler = new Handler() {
			public void handleMessage(Message msg) {
				app.handleMessage(msg);
				// The flag is set only after the original handler has run, so the wait ends once
				// the reply's effects are in place.
				replied[0] = true;
			}
		};
		c.setup();
		waitFor("GetAppIndexServlet reply", new Condition() {
			public boolean met() {
				return replied[0];
			}
		});
		return c.get();
	}

	/** Touches a ClickTextView tile (it acts on ACTION_UP) and returns the intent it started. */
	private static Intent tap(MainActivity main, int id, Class<?> expected) {
		View v = main.findViewById(id);
		long t = SystemClock.uptimeMillis();
		// Both events share one timestamp; the down event comes first so the view sees a complete
		// press.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}
}
