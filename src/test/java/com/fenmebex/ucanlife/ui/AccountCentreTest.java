/*
 * Exercises the account centre, the my-info screen with its logout, the confirm dialog and the
 * change-password screen, driving each screen by clicks under Robolectric. Tests start logged out
 * or log in through the AppTestCase helpers loginNewAccount and login, then check shared
 * preferences, recorded broadcasts, toasts and the MESSAGECOUNT table. The static helpers imported
 * from LoginRegistrationTest supply preference access, broadcast lookup and toast waiting. The
 * private helpers here serve several tests: row reads one list row, logout confirms the exit
 * dialog, and countRows filters stored message counts by phone.
 */
package com.fenmebex.ucanlife.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmebex.ucanlife.AppTestCase;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.messagetable.MessageCountObject;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.fenmebex.ucanlife.ui.LoginRegistrationTest.assertLoginRefused;
import static com.fenmebex.ucanlife.ui.LoginRegistrationTest.broadcast;
import static com.fenmebex.ucanlife.ui.LoginRegistrationTest.prefs;
import static com.fenmebex.ucanlife.ui.LoginRegistrationTest.text;
import static com.fenmebex.ucanlife.ui.LoginRegistrationTest.toastOnClick;
import static com.fenmebex.ucanlife.ui.LoginRegistrationTest.waitFinishing;
import static com.fenmebex.ucanlife.ui.LoginRegistrationTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account centre, my info and logout, change password. */
public class AccountCentreTest extends AppTestCase {

	/**
	 * Reads a TextView inside the list's child at position; getChildAt counts only laid-out
	 * children, which covers all five account rows, as the first test's child count check shows.
	 */
	private static TextView row(ListView list, int position, int id) {
		return (TextView) list.getChildAt(position).findViewById(id);
	}

	/** Logs out through MyInfoActivity's 退出 and its confirm dialog. */
	private static MyInfoActivity logout() {
		MyInfoActivity info = launch(MyInfoActivity.class, new Intent());
		click(info, R.id.my_info_but_exit);
		// The exit button does not log out at once but shows a dialog; the latest dialog is taken
		// and its question text checked before confirming.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否退出当前账号？", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
		dialog.findViewById(R.id.confirm_btn).performClick();
		// The dialog being closed after the confirm click shows the confirm handler dismissed it.
		assertFalse(dialog.isShowing());
		return info;
	}

	/**
	 * Opens the MESSAGECOUNT database through FinalDb and keeps only the rows whose user phone
	 * equals phone; phone must not be null because equals is called on it.
	 */
	private static List<MessageCountObject> countRows(String phone) {
		List<MessageCountObject> rows = new ArrayList<MessageCountObject>();
		for (MessageCountObject o : FinalDb.create(RuntimeEnvironment.getApplication(), "MESSAGECOUNT")
				.findAll(MessageCountObject.class)) {
			if (phone.equals(o.getUserPhone())) {
				rows.add(o);
			}
		}
		return rows;
	}

	@Test
	public void accountCentreShowsItsRowsAndOpensThemBehindTheLoginCheck() throws Exception {
		MainActivity main = launch(MainActivity.class, new Intent());
		click(main, R.id.about_me);
		// The intent the about-me tile started is captured and rebuilt into a controller, so the
		// test can pause and resume this AccountActivity after logging in.
		Intent toAccount = shadowOf(main).getNextStartedActivity();
		assertEquals(AccountActivity.class.getName(), toAccount.getComponent().getClassName());
		ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class, toAccount).setup();
		AccountActivity account = controller.get();
		// Advances the looper by 100 ms before the list rows are read.
		idleFor(100);
		ListView list = (ListView) account.findViewById(R.id.lv_account_main);
		String[] rows = { "个人信息管理", "我的订单", "我的优惠券", "常用地址管理", "免责声明" };
		assertEquals(rows.length, list.getChildCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], row(list, i, R.id.text_context).getText().toString());
		}
		// While logged out, the first row's right-hand text reads 未登录.
		assertEquals("未登录", row(list, 0, R.id.text_right).getText().toString());
		assertEquals("当前版本: V1.0.0", text(account, R.id.tv_account_version));

		View dot = account.findViewById(R.id.message_count_tv_one);
		assertEquals(View.GONE, dot.getVisibility());
		// The dot starts GONE with no counts; a coupon count of 1 plus the initMessage broadcast
		// makes the screen re-read the count and show it.
		prefs().edit().putInt("couponmessage", 1).commit();
		account.sendBroadcast(new Intent("com.xuhuilife.action.initMessage"));
		idleFor(100);
		assertEquals(View.VISIBLE, dot.getVisibility());

		// Logged out, each of the first four rows opens LoginActivity with fromType personalinfos
		// instead of its own screen; getNextStartedActivity consumes each intent, so every pass
		// sees only its own click.
		for (int i = 0; i < 4; i++) {
			list.performItemClick(null, i, i);
			Intent next = shadowOf(account).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("personalinfos", next.getStringExtra("fromType"));
		}
		// The disclaimer row needs no login; opening the asset afterwards proves the loaded page
		// exists in the app's assets.
		list.performItemClick(null, 4, 4);
		IntroduceActivity disclaimer = follow(account, IntroduceActivity.class);
		assertEquals("免责声明", text(disclaimer, R.id.common_tv_title));
		assertEquals("file:///android_asset/ucanlife_help_disclaimer.html",
				shadowOf((WebView) disclaimer.findViewById(R.id.wv_service_explain)).getLastLoadedUrl());
		disclaimer.getAssets().open("ucanlife_help_disclaimer.html").close();

		loginNewAccount();
		// Pausing and resuming makes the screen refresh its first row after the login, so the
		// not-logged-in label becomes empty.
		controller.pause().resume();
		assertEquals("", row(list, 0, R.id.text_right).getText().toString());
		Class<?>[] targets = { MyInfoActivity.class, MyOrderActivity.class, MyCouponActivity.class,
				AddressManageActivity.class };
		for (int i = 0; i < targets.length; i++) {
			list.performItemClick(null, i, i);
			Intent next = shadowOf(account).getNextStartedActivity();
			assertEquals(targets[i].getName(), next.getComponent().getClassName());
			// The coupon screen gets from=5 and the address screen type=personAdd; the other two
			// targets carry no checked extras.
			if (i == 2) {
				assertEquals("5", next.getStringExtra("from"));
			} else if (i == 3) {
				assertEquals("personAdd", next.getStringExtra("type"));
			}
		}
	}

	@Test
	public void logoutRevokesTheKeyClearsTheLoginAndResetsTheAlias() throws Exception {
		String phone = loginNewAccount();
		// The session key is read before logout so it can be sent to the server afterwards.
		String key = prefs().getString("key", "");
		AccountActivity account = launch(AccountActivity.class, new Intent());
		((ListView) account.findViewById(R.id.lv_account_main)).performItemClick(null, 0, 0);
		MyInfoActivity info = follow(account, MyInfoActivity.class);
		assertEquals(phone, text(info, R.id.my_info_user));
		click(info, R.id.my_info_update_password);
		assertEquals(ChangePasswordActivity.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());

		info = logout();
		assertTrue(info.isFinishing());
		// Logout removes account and password and writes false to login and isAccount; the true
		// defaults make those asserts fail if the keys were simply removed.
		assertFalse(prefs().contains("account"));
		assertFalse(prefs().contains("password"));
		assertFalse(prefs().getBoolean("login", true));
		assertFalse(prefs().getBoolean("isAccount", true));
		assertTrue(MyApplication.needLogin);
		assertTrue(broadcast("com.xuhuilife.action.logout"));
		assertEquals("123456789", RuntimeEnvironment.getApplication()
				.getSharedPreferences("jpush_standin", 0).getString("alias", ""));
		// Logout stores exactly one MESSAGECOUNT row for this phone.
		assertEquals(1, countRows(phone).size());
		// A password change sent with the old key must be answered with result 2 once logout has
		// revoked it; waitFor keeps posting until the reply says so.
		final String form = "key=" + key + "&oldpwd=abc123&pwd=abc123&pwd2=abc123";
		waitFor("the key to be revoked", new Condition() {
			public boolean met() throws Exception {
				return post("https://api.app-server.example:8202/1/reg/editPassword", form).contains("\"result\":\"2\"");
			}
		});
	}

	@Test
	public void logoutUpdatesThePhonesMessageCountRowInsteadOfAddingOne() throws Exception {
		String phone = loginNewAccount();
		// The finally block puts the static count back to 0 even if a logout or login fails, so
		// later tests start clean.
		try {
			MyApplication.messageCount1 = 2;
			logout();
			login(phone, "abc123");
			MyApplication.messageCount1 = 5;
			logout();
		} finally {
			MyApplication.messageCount1 = 0;
		}
		List<MessageCountObject> rows = countRows(phone);
		assertEquals(1, rows.size());
		assertEquals(5, rows.get(0).getMessageCount1());
	}

	/** The confirm dialog's other forms: a title given as a resource id, a picture as its content. */
	@Test
	public void confirmDialogShowsTitleIdAndPicture() {
		MyInfoActivity info = launch(MyInfoActivity.class, new Intent());
		// This constructor takes the title as a string resource id and shows the resolved string.
		ConfirmCancelDialog byId = new ConfirmCancelDialog(info, R.string.connect_erro, null, null);
		byId.show();
		assertEquals(info.getString(R.string.connect_erro), ((TextView) byId.findViewById(R.id.title_tv)).getText().toString());
		// Given a bitmap, the dialog shows it as the content view's top compound drawable (index
		// 1), so its intrinsic width equals the bitmap's 40 pixels.
		ConfirmCancelDialog picture = new ConfirmCancelDialog(info, "提示", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), null, null);
		picture.show();
		TextView content = (TextView) picture.findViewById(R.id.content_tv);
		assertEquals(View.VISIBLE, content.getVisibility());
		assertEquals(40, content.getCompoundDrawables()[1].getIntrinsicWidth());
	}

	@Test
	public void changedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
		// A full change from abc123 to xyz789: after the screen closes, abc123 is refused and
		// xyz789 logs in.
		String phone = loginNewAccount();
		MyInfoActivity info = launch(MyInfoActivity.class, new Intent());
		click(info, R.id.my_info_update_password);
		ChangePasswordActivity change = follow(info, ChangePasswordActivity.class);
		type(change, R.id.change_password_old_et, "abc123");
		type(change, R.id.change_password_new_et, "xyz789");
		type(change, R.id.change_password_confirm_new_et, "xyz789");
		click(change, R.id.change_password_submit_btn);
		waitFinishing(change);
		assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
		assertLoginRefused(phone, "abc123");
		login(phone, "xyz789");
	}

	@Test
	public void changePasswordChecksInOrderAndShowsTheServersRefusal() throws Exception {
		loginNewAccount();
		ChangePasswordActivity change = launch(ChangePasswordActivity.class, new Intent());
		int submit = R.id.change_password_submit_btn;
		toastOnClick(change, submit, "原密码不能为空!");
		type(change, R.id.change_password_old_et, "abc123");
		toastOnClick(change, submit, "新密码不能为空!");
		type(change, R.id.change_password_new_et, "abc12");
		toastOnClick(change, submit, "确认密码不能为空!");
		type(change, R.id.change_password_confirm_new_et, "abc13");
		toastOnClick(change, submit, "两次输入的密码不一致！");
		// The trailing space does not bring the mismatch toast back, so the comparison ignores it;
		// abc12 then fails the 6 to 20 length check with 5 characters.
		type(change, R.id.change_password_confirm_new_et, "abc12 ");
		toastOnClick(change, submit, "密码为6到20位！");
		// 21 characters, one over the upper bound, gives the same length toast.
		type(change, R.id.change_password_new_et, "abcdefghij0123456789x");
		type(change, R.id.change_password_confirm_new_et, "abcdefghij0123456789x");
		toastOnClick(change, submit, "密码为6到20位！");
		// All local checks now pass but the old password is wrong; the server's refusal shows as a
		// toast and the screen stays open.
		type(change, R.id.change_password_old_et, "abc124");
		type(change, R.id.change_password_new_et, "xyz789");
		type(change, R.id.change_password_confirm_new_et, "xyz789");
		click(change, submit);
		waitToast("原密码错误");
		assertFalse(change.isFinishing());
	}
}
