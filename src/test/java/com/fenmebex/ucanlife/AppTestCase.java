/*
 * Shared base for the Robolectric tests. It starts BackendServer once per class, creates and logs
 * in fresh accounts, launches and follows activities, and lets work that the app's network threads
 * post back run. Tests that need a user call loginNewAccount first, since addresses and coupons
 * are tied to the account_id it leaves in the xuhuiyun preferences.
 */
package com.fenmebex.ucanlife;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fenmebex.ucanlife.ui.LoginActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the stand-in server behind the pom's setting, and the steps the jobs share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	public interface Condition {
		boolean met() throws Exception;
	}

	/**
	 * Seeded from the clock so runs get different numbers; each account takes the next value, e.g.
	 * 123456 then 123457.
	 */
	private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

	@BeforeClass
	public static void startBackend() {
		BackendServer.ensureStarted();
	}

	/** Runs the main looper until the condition holds, letting the app's network threads answer. */
	public static void waitFor(String what, Condition condition) throws Exception {
		// Polls up to 300 times, running the main looper and then sleeping 50 ms, so it gives up
		// after about 15 s of real time; the condition is checked after each idle pass.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.met()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	/** Runs the main looper for that many milliseconds of the app's clock. */
	public static void idleFor(long millis) {
		// Only the looper clock moves, with no real waiting, so tasks due in that window run but
		// other threads get no extra time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static NetworkInfo network;

	/** Takes the device's network away (ReqSSl then fails at once), or gives it back. */
	public static void offline(boolean off) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (off) {
			// The current network is saved only when going offline, so offline(false) can restore
			// it; calls must alternate, starting with offline(true).
			network = cm.getActiveNetworkInfo();
		}
		shadowOf(cm).setActiveNetworkInfo(off ? null : network);
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		// setup() runs create, start, postCreate, resume and visible.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The activity that the given one started last, checked to be of that class, and set up. */
	public static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			// Activities started through the application context are recorded on the application,
			// not on the activity.
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return launch(cls, next);
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
	}

	/** Registers a new phone number at the stand-in server (its SMS code read off the server). */
	public static String newAccount(String pwd) throws Exception {
		// Always 11 digits, e.g. the value 123457 gives 13900123457.
		String phone = String.format("139%08d", PHONES.incrementAndGet());
		post("https://api.app-server.example:8202/1/reg/regAppCode", "phone=" + phone);
		// The code must be requested first, because registration sends the code that BackendServer
		// last recorded for this phone.
		post("https://api.app-server.example:8202/1/reg/regAccount", "phone=" + phone + "&pwd=" + URLEncoder.encode(pwd, "UTF-8")
				+ "&code=" + BackendServer.lastCode(phone));
		return phone;
	}

	/** Logs in through LoginActivity, as the user does. */
	public static void login(final String phone, String pwd) throws Exception {
		LoginActivity a = launch(LoginActivity.class, new Intent());
		type(a, R.id.login_account_et, phone);
		type(a, R.id.login_password_et, pwd);
		click(a, R.id.login_login_btn);
		// Login counts as done once the phone is stored under account in the xuhuiyun preferences.
		waitFor("login", new Condition() {
			public boolean met() {
				return phone.equals(RuntimeEnvironment.getApplication()
						.getSharedPreferences("xuhuiyun", 0).getString("account", ""));
			}
		});
	}

	/** A logged-in new account; returns its phone. */
	public static String loginNewAccount() throws Exception {
		String phone = newAccount("abc123");
		login(phone, "abc123");
		return phone;
	}

	/** Posts a form to the stand-in server through the setting, for a test's own set-up; returns the reply. */
	public static String post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		InputStream in = c.getInputStream();
		// The \\A delimiter makes the whole body a single token.
		String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return body;
	}
}
