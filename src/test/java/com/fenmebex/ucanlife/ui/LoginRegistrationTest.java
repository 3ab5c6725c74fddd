/*
 * Tests login, registration and the forgotten-password flow, checking local input checks, the
 * server's refusals and what a successful login stores. Its static helpers for preferences,
 * recorded broadcasts, toasts and closing activities are also imported by AccountCentreTest.
 * checkFormInOrder drives the four-field form that registration and forgotten password share
 * through every local check, and freshPhone gives numbers that are unlikely to be registered
 * already. Verification codes are read back through BackendServer.lastCode so the flows can
 * complete.
 */
package com.fenmebex.ucanlife.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmebex.ucanlife.AppTestCase;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.config.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, registration, forgotten password, and their input checks. */
public class LoginRegistrationTest extends AppTestCase {

	public static SharedPreferences prefs() {
		// The preferences file in which the app keeps the login session; tests read it and clear
		// it.
		return RuntimeEnvironment.getApplication().getSharedPreferences("xuhuiyun", 0);
	}

	public static boolean broadcast(String action) {
		// Looks through every broadcast the application has sent so far and returns true if any
		// has this action.
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(i.getAction())) {
				return true;
			}
		}
		return false;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks and checks that exactly one toast, this one, came up. */
	static void toastOnClick(Activity a, int id, String toast) {
		int shown = ShadowToast.shownToastCount();
		click(a, id);
		// Counting shown toasts catches a click that raised none or several, which the latest text
		// alone would miss when an identical toast came earlier.
		assertEquals(shown + 1, ShadowToast.shownToastCount());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	public static void waitToast(final String toast) throws Exception {
		// Polls until the latest toast equals toast; an identical earlier toast satisfies it at
		// once.
		waitFor("toast " + toast, new Condition() {
			public boolean met() {
				return toast.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	static void waitFinishing(final Activity a) throws Exception {
		waitFor(a.getClass().getSimpleName() + " to close", new Condition() {
			public boolean met() {
				return a.isFinishing();
			}
		});
	}

	/** A wrong password on the login screen: the server's err_str shows, nothing is stored. */
	static void assertLoginRefused(String phone, String pwd) throws Exception {
		// Clears the preferences first so an empty key afterwards proves this login stored
		// nothing.
		prefs().edit().clear().commit();
		LoginActivity a = launch(LoginActivity.class, new Intent());
		type(a, R.id.login_account_et, phone);
		type(a, R.id.login_password_et, pwd);
		click(a, R.id.login_login_btn);
		waitToast("密码错误");
		assertEquals("", prefs().getString("key", ""));
	}

	/** Fills the four fields (phone, code, password, again) step by step; each step's click shows its check's toast. */
	static void checkFormInOrder(Activity a, int submit, int[] fields) {
		// Row i holds values for the first fields and later fields are typed empty; row 4 gives
		// phone, code, 12345 and an empty repeat, which must bring the length toast.
		String[][] steps = { {}, { "123" }, { "13912345678" }, { "13912345678", "000000" },
				{ "13912345678", "000000", "12345" }, { "13912345678", "000000", "abc123" },
				{ "13912345678", "000000", "abc123", "abc124" } };
		String[] toasts = { "手机号不能为空", "手机号码不正确", "验证码不能为空", "密码不能为空", "密码为6到20位！",
				"再次输入不能为空", "两次输入密码不同" };
		for (int i = 0; i < steps.length; i++) {
			for (int f = 0; f < fields.length; f++) {
				type(a, fields[f], f < steps[i].length ? steps[i][f] : "");
			}
			toastOnClick(a, submit, toasts[i]);
		}
	}

	static String freshPhone() {
		// Microseconds of nanoTime modulo 10^8, padded to eight digits after 137: 12345678901 µs
		// gives 13745678901; numbers repeat only on a 100-second cycle.
		return String.format("137%08d", (System.nanoTime() / 1000) % 100000000);
	}

	@Test
	public void loginFromAccountCentreStoresTheSessionAndCloses() throws Exception {
		AccountActivity account = launch(AccountActivity.class, new Intent());
		((ListView) account.findViewById(R.id.lv_account_main)).performItemClick(null, 0, 0);
		LoginActivity login = follow(account, LoginActivity.class);
		// 13800000000 with 123456 is an account that already exists on the server.
		type(login, R.id.login_account_et, "13800000000");
		type(login, R.id.login_password_et, "123456");
		click(login, R.id.login_login_btn);
		waitFinishing(login);

		SharedPreferences p = prefs();
		assertEquals("13800000000", p.getString("account", ""));
		// The password is never kept after login.
		assertFalse(p.contains("password"));
		assertEquals("演示用户", p.getString("name", ""));
		assertEquals("小优", p.getString("nickname", ""));
		// The customer id is the account id prefixed with C; the ? default makes the check fail if
		// account_id is missing.
		assertEquals("C" + p.getString("account_id", "?"), p.getString("customer_id", ""));
		// The session key is 32 characters long.
		assertEquals(32, p.getString("key", "").length());
		assertTrue(p.getBoolean("login", false));
		assertFalse(MyApplication.needLogin);
		assertTrue(broadcast("com.xuhuilife.action.login.success"));
	}

	@Test
	public void loginNeedsBothFieldsAndShowsTheServersRefusal() throws Exception {
		LoginActivity a = launch(LoginActivity.class, new Intent());
		type(a, R.id.login_account_et, "13800000000");
		// Either field left empty brings the same toast.
		toastOnClick(a, R.id.login_login_btn, "账号或密码不能为空");
		type(a, R.id.login_account_et, "");
		type(a, R.id.login_password_et, "123456");
		toastOnClick(a, R.id.login_login_btn, "账号或密码不能为空");
		// A wrong password leaves needLogin set.
		assertLoginRefused("13800000000", "654321");
		assertTrue(MyApplication.needLogin);
	}

	@Test
	public void registrationReturnsTheAccountAndLoginUsesIt() throws Exception {
		LoginActivity login = launch(LoginActivity.class, new Intent());
		click(login, R.id.regist_account_tv);
		// Registration is started for a result, so its request intent is taken from the pending
		// results and launched by hand.
		Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
		final RegistrationActivity reg = launch(RegistrationActivity.class, request);

		click(reg, R.id.regis_account_agreement);
		IntroduceActivity intro = follow(reg, IntroduceActivity.class);
		assertEquals("用户协议", text(intro, R.id.common_tv_title));
		assertEquals("file:///android_asset/ucanlife_about_user.html",
				shadowOf((WebView) intro.findViewById(R.id.wv_service_explain)).getLastLoadedUrl());
		intro.getAssets().open("ucanlife_about_user.html").close();

		final String phone = freshPhone();
		type(reg, R.id.regist_telphone_num_et, phone);
		// The code request starts a 90-second countdown during which the button cannot be clicked;
		// after 90000 ms it reads 重新验证 and is clickable again.
		click(reg, R.id.regist_verify_tv);
		waitFor("the countdown", new Condition() {
			public boolean met() {
				return text(reg, R.id.regist_verify_tv).equals("90秒");
			}
		});
		assertFalse(reg.findViewById(R.id.regist_verify_tv).isClickable());
		idleFor(90000);
		assertEquals("重新验证", text(reg, R.id.regist_verify_tv));
		assertTrue(reg.findViewById(R.id.regist_verify_tv).isClickable());

		type(reg, R.id.regist_verify_et, BackendServer.lastCode(phone));
		type(reg, R.id.regist_forget_passw_et, "abc123");
		type(reg, R.id.regist_again_passw_et, "abc123");
		click(reg, R.id.regist_login_tv);
		waitFinishing(reg);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());

		// Handing the result back makes LoginActivity log in with the returned account; the poll
		// waits until the session is stored.
		shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
		waitFor("login with the new account", new Condition() {
			public boolean met() {
				return phone.equals(prefs().getString("account", "")) && prefs().getBoolean("login", false);
			}
		});
		assertFalse(prefs().contains("password"));
	}

	@Test
	public void registrationChecksInOrderAndShowsTheServersRefusals() throws Exception {
		RegistrationActivity reg = launch(RegistrationActivity.class, new Intent());
		// A number starting with 2 fails the phone check before any request is sent.
		type(reg, R.id.regist_telphone_num_et, "2391234567");
		toastOnClick(reg, R.id.regist_verify_tv, "手机号码不正确");
		type(reg, R.id.regist_telphone_num_et, "13800000000");
		click(reg, R.id.regist_verify_tv);
		waitToast("该手机号已注册");
		// An already registered number gets no countdown, so the button keeps its label.
		assertEquals("获取验证码", text(reg, R.id.regist_verify_tv));

		int[] fields = { R.id.regist_telphone_num_et, R.id.regist_verify_et, R.id.regist_forget_passw_et,
				R.id.regist_again_passw_et };
		checkFormInOrder(reg, R.id.regist_login_tv, fields);
		// A fresh phone and a matching repeat pass every local check, leaving the server to refuse
		// code 000000.
		type(reg, R.id.regist_telphone_num_et, freshPhone());
		type(reg, R.id.regist_again_passw_et, "abc123");
		click(reg, R.id.regist_login_tv);
		waitToast("验证码错误");
		assertFalse(reg.isFinishing());
	}

	@Test
	public void forgottenPasswordSetsANewOneThatLogsIn() throws Exception {
		String phone = newAccount("abc123");
		LoginActivity login = launch(LoginActivity.class, new Intent());
		click(login, R.id.forget_passw_tv);
		final ForgetPasswActivity forget = follow(login, ForgetPasswActivity.class);
		type(forget, R.id.telphone_num_et, phone);
		click(forget, R.id.verify_tv);
		waitFor("the countdown", new Condition() {
			public boolean met() {
				return text(forget, R.id.verify_tv).equals("90秒");
			}
		});
		type(forget, R.id.verify_et, BackendServer.lastCode(phone));
		type(forget, R.id.forget_passw_et, "xyz789");
		type(forget, R.id.again_passw_et, "xyz789");
		click(forget, R.id.sure_login_tv);
		waitFinishing(forget);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The preferences are cleared so the following login starts from no session.
		prefs().edit().clear().commit();
		login(phone, "xyz789");
	}

	@Test
	public void forgottenPasswordChecksInOrderAndShowsTheServersRefusal() throws Exception {
		ForgetPasswActivity forget = launch(ForgetPasswActivity.class, new Intent());
		// A ten-digit number fails the phone check locally.
		type(forget, R.id.telphone_num_et, "1380000000");
		toastOnClick(forget, R.id.verify_tv, "手机号码不正确");
		int[] fields = { R.id.telphone_num_et, R.id.verify_et, R.id.forget_passw_et, R.id.again_passw_et };
		checkFormInOrder(forget, R.id.sure_login_tv, fields);
		type(forget, R.id.telphone_num_et, freshPhone());
		type(forget, R.id.again_passw_et, "abc123");
		click(forget, R.id.sure_login_tv);
		// The server refuses a phone that was never registered, and the screen stays open.
		waitToast("该手机号尚未注册");
		assertFalse(forget.isFinishing());
	}
}
