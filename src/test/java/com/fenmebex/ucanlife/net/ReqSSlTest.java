/*
 * Drives ReqSSl through three failure paths and checks what each leaves behind. A revoked key is
 * tried on the change-password screen, a missing network on the login screen, and a local socket
 * that accepts but never replies. The checks cover the toast, the needLogin flag and logout
 * broadcast, the hidden progress overlay, and the what value the handler receives.
 */
package com.fenmebex.ucanlife.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.fenmebex.ucanlife.AppTestCase;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.ui.ChangePasswordActivity;
import com.fenmebex.ucanlife.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;

import static com.fenmebex.ucanlife.ui.LoginRegistrationTest.broadcast;
import static com.fenmebex.ucanlife.ui.LoginRegistrationTest.prefs;
import static com.fenmebex.ucanlife.ui.LoginRegistrationTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ReqSSl's answers beyond "0" and "1" (those run through every job): "2", a timeout and no network. */
public class ReqSSlTest extends AppTestCase {

	@Test
	public void resultTwoAsksForLoginAgain() throws Exception {
		loginNewAccount();
		// Revoking the key on the server makes the next signed request answer with result "2".
		post("https://api.app-server.example:8202/1/auth/revoke_auth", "key=" + prefs().getString("key", ""));
		ChangePasswordActivity change = launch(ChangePasswordActivity.class, new Intent());
		type(change, R.id.change_password_old_et, "abc123");
		type(change, R.id.change_password_new_et, "xyz789");
		type(change, R.id.change_password_confirm_new_et, "xyz789");
		click(change, R.id.change_password_submit_btn);
		waitToast("登录已失效，请重新登录");
		assertTrue(MyApplication.needLogin);
		assertTrue(broadcast("com.xuhuilife.action.logout"));
		// The logout broadcast is sent, but the screen stays open rather than finishing.
		assertFalse(change.isFinishing());
	}

	@Test
	public void offlineRequestShowsTheConnectErrorAndFails() {
		// A null active network makes the app treat the device as offline before any request is
		// made.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		LoginActivity login = launch(LoginActivity.class, new Intent());
		type(login, R.id.login_account_et, "13800000000");
		type(login, R.id.login_password_et, "123456");
		click(login, R.id.login_login_btn);
		idleFor(100);
		assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, login.findViewById(R.id.progress_bar_layout).getVisibility());
		// The failed attempt never sets the login flag.
		assertFalse(prefs().getBoolean("login", false));
	}

	@Test
	public void silentServerTimesOut() throws Exception {
		// A local socket that takes the request and never answers, reached without the proxy.
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// Keeps the loopback address off the proxy, so the request really reaches the silent
		// socket.
		System.setProperty("http.nonProxyHosts", "127.0.0.1");
		try {
			// A one-element array lets the anonymous callback write the result; it starts at 1, so
			// ending at -1 proves a failure message was delivered.
			final int[] what = {1};
			Handler handler = new Handler(new Handler.Callback() {
				public boolean handleMessage(Message msg) {
					what[0] = msg.what;
					return true;
				}
			});
			new ReqSSl(RuntimeEnvironment.getApplication(), BaseResult.class).request(
					"http://127.0.0.1:" + silent.getLocalPort() + "/1/reg/regLogin", new HashMap<String, Object>(), handler);
			String timeout = RuntimeEnvironment.getApplication().getString(R.string.connect_timeout);
			// Polls for up to 300 × 100 ms = 30 s, idling the main looper each time so the posted
			// toast and handler message can run.
			for (int i = 0; i < 300 && !timeout.equals(ShadowToast.getTextOfLatestToast()); i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(timeout, ShadowToast.getTextOfLatestToast());
			assertEquals(-1, what[0]);
		} finally {
			// The proxy setting is restored and the socket closed even when an assertion fails.
			System.setProperty("http.nonProxyHosts", "");
			silent.close();
		}
	}
}
