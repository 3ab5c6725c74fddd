/*
 * These tests cover the push receiver. Each push() sends a broadcast with a JPush action, the
 * app's package as its category and the given extras, then idles the main looper so the receiver
 * and any posted work finish. The tests then check the counters in the "xuhuiyun" preferences, the
 * notification stored under id 2014, the alert dialog and MyApplication's static push fields. They
 * also check the next started activity, which depends on whether inFront made the app look like
 * the running task. The static fields are reset before each test so counts and the one-dialog
 * guard start from zero.
 */
package com.fenmebex.ucanlife;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.ui.AccountActivity;
import com.fenmebex.ucanlife.ui.BarPushMessageHandleActivity;
import com.fenmebex.ucanlife.ui.MainActivity;
import com.fenmebex.ucanlife.ui.MessageCenterActivity;
import com.fenmebex.ucanlife.ui.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyPushReceiver on the JPush stand-in's broadcasts, the pushed-messages page, and AppRegister. */
public class PushTest extends AppTestCase {

	/**
	 * A JSON custom message with msg_type "2"; the assertions show it is counted under
	 * couponmessage.
	 */
	private static final String COUPON_MSG = "{\"uuid\":\"m-coupon-2\",\"msg_type\":\"2\",\"msg_title\":\"保洁服务代金券\",\"fcd\":\"2024-06-18 12:00:00\"}";

	private Application app;

	@Before
	public void noPushYet() {
		app = RuntimeEnvironment.getApplication();
		// This flag keeps a second push alert from stacking while one is open, so every test
		// starts with it cleared.
		MyApplication.pushDialogSHow = false;
		MyApplication.pushList.clear();
		MyApplication.messageCount1 = 0;
		MyApplication.messageBean = null;
		MyApplication.isInformation = false;
	}

	@Test
	public void customMessageNotifiesCountsAndItsTapOpensApp() throws Exception {
		AccountActivity account = launch(AccountActivity.class, new Intent());
		View dot = account.findViewById(R.id.message_count_tv_one);
		// The message dot stays hidden until the first message arrives.
		assertEquals(View.GONE, dot.getVisibility());
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, null, COUPON_MSG);
		assertEquals(1, prefs().getInt("couponmessage", 0));
		// The open AccountActivity shows the dot as soon as the receiver counts the message,
		// without being reopened.
		assertEquals(View.VISIBLE, dot.getVisibility());
		Notification n = notification();
		// The notification text is the msg_title, four spaces, then the fcd value.
		assertEquals("保洁服务代金券    2024-06-18 12:00:00", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// 点通知 (应用不在前台): 条数减回, 从启动页打开应用
		n.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		// Tapping the notification takes the coupon count back down to 0.
		assertEquals(0, prefs().getInt("couponmessage", 0));
		Intent next = started(WelcomeActivity.class);
		assertEquals("main_launcher", next.getStringExtra("message_type"));
	}

	@Test
	public void receivedNotificationAlertsAndPushPageListsIt() throws Exception {
		// A notification with an alert text: it is counted, added to pushList, and the MEID from
		// its extra is saved as "meid".
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "端午节服务安排", "{\"MEID\":\"mx\"}");
		assertEquals(1, MyApplication.messageCount1);
		assertEquals("端午节服务安排", MyApplication.pushList.get(0).getContent());
		assertEquals("mx", prefs().getString("meid", ""));
		// The message counts are fetched asynchronously after the notification, so the test waits
		// for messageBean; the 3 comes from the server's reply.
		waitFor("new message counts", new Condition() {
			public boolean met() {
				return MyApplication.messageBean != null;
			}
		});
		assertEquals(3, MyApplication.messageBean.getNOTICEMESSAGE_COUNT());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您有新消息推送", shadowOf(alert).getMessage().toString());
		// 对话框还开着时再来一条: 不再叠一个
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "居家护理服务扩展", "");
		// The same dialog object is still the latest one, while pushList still grows to two
		// entries.
		assertEquals(alert, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(2, MyApplication.pushList.size());
		// The positive button clears the guard flag and starts BarPushMessageHandleActivity, which
		// is then launched from that intent.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MyApplication.pushDialogSHow);
		BarPushMessageHandleActivity page = launch(BarPushMessageHandleActivity.class, started(BarPushMessageHandleActivity.class));
		ListView lv = (ListView) page.findViewById(R.id.push_list_view);
		// The page shows a single item, the first notification's content, even though pushList
		// holds two.
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("端午节服务安排", ((TextView) lv.getAdapter().getView(0, null, lv)
				.findViewById(R.id.push_detail_content_tv)).getText().toString());

		// 没有附加字段的通知; 按返回关掉提示框后, 下一条仍会提示
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "社区义诊", null);
		AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(next != alert && next.isShowing());
		// cancel() stands for the back key; it too clears the guard, so the next push opens a new
		// dialog.
		next.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "社区义诊", "{}");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != next);
	}

	@Test
	public void customMessageCountedPerTypeNotifiedUnlessTurnedOff() throws Exception {
		// Type "1" is counted under noticemessage; type "3" raises neither counter but is still
		// notified.
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, null, "{\"msg_type\":\"1\",\"msg_title\":\"公告一\",\"fcd\":\"t1\"}");
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, null, "{\"msg_type\":\"3\",\"msg_title\":\"其他\",\"fcd\":\"t3\"}");
		assertEquals(1, prefs().getInt("noticemessage", 0));
		assertEquals(0, prefs().getInt("couponmessage", 0));
		assertEquals("其他    t3", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// 关了通知: 仍计数, 不再通知
		nm().cancelAll();
		// Setting isOpenNoticefy to true is what stops the notifications here, while counting
		// continues.
		prefs().edit().putBoolean("isOpenNoticefy", true).commit();
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, null, COUPON_MSG);
		assertEquals(1, prefs().getInt("couponmessage", 0));
		// cancelAll beforehand means a null lookup proves that no new notification was posted.
		assertNull(notification());
		// 不是 JSON 的消息原样通知
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, null, "服务提醒");
		assertEquals("服务提醒", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// 没有附加字段的消息: 通知它的正文
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, "明天上午停水"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("明天上午停水", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void openedNotificationRoutedByMessageAndForeground() throws Exception {
		// The counters are preset so decrements show: opening a type "1" notice takes
		// noticemessage from 2 to 1.
		prefs().edit().putInt("noticemessage", 2).putInt("couponmessage", 1).commit();
		String notice = "{\"uuid\":\"m-notice-1\",\"msg_type\":\"1\"}";
		// With the app in front, opening a notice goes straight to MessageCenterActivity.
		inFront(true);
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "公告", notice);
		assertEquals(1, prefs().getInt("noticemessage", 0));
		started(MessageCenterActivity.class);
		// 不在前台: isProcess 时直接进消息中心 (只用一次), 否则从启动页打开
		inFront(false);
		prefs().edit().putBoolean("isProcess", true).commit();
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "公告", notice);
		started(MessageCenterActivity.class);
		// isProcess is used once; the receiver sets it back to false.
		assertFalse(prefs().getBoolean("isProcess", true));
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "优惠", COUPON_MSG);
		// Both counters are now 0: noticemessage fell from 1 on the previous open, and
		// couponmessage from 1 on this one.
		assertEquals("0 0", prefs().getInt("noticemessage", 0) + " " + prefs().getInt("couponmessage", 0));
		assertEquals("main_launcher", started(WelcomeActivity.class).getStringExtra("message_type"));
		// 没有 uuid 的通知: 记下 MEID
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "提醒", "{\"MEID\":\"m9\"}");
		// Opened in the background without a uuid, the app starts from WelcomeActivity with
		// fromPushMessage set.
		assertTrue(started(WelcomeActivity.class).getBooleanExtra("fromPushMessage", false));
		inFront(true);
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "提醒", "{\"MEID\":\"m10\"}");
		started(MessageCenterActivity.class);
		// Each opened notification with a MEID overwrites the saved one, so "m10" from the last
		// open remains.
		assertEquals("m10", prefs().getString("meid", ""));
	}

	@Test
	public void weChatRefreshRegistersApp() {
		app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		shadowOf(Looper.getMainLooper()).idle();
		// The registration stores the app id in the "wx_standin" preferences, which is how the
		// test can see it.
		assertEquals("YOUR_WECHAT_APP_ID", app.getSharedPreferences("wx_standin", 0).getString("appId", null));
	}

	/** A broadcast as the JPush service sends it to the app (its package as category). */
	private void push(String action, String alert, String extra) {
		Intent i = new Intent(action).addCategory(app.getPackageName());
		if (alert != null) {
			i.putExtra(JPushInterface.EXTRA_ALERT, alert);
		}
		// The extra is put even when it is null, so the receiver sees the key present with a null
		// value.
		i.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		app.sendBroadcast(i);
		// Idling runs the receiver and whatever it posts before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether the app's task is the running one (MyPushReceiver asks ActivityManager). */
	private void inFront(boolean front) {
		// An empty task list means no task is running at all, which the receiver reads as the app
		// not being in front.
		List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
		if (front) {
			ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
			// A task whose top activity belongs to the app marks the app as in front.
			t.topActivity = new ComponentName(app, MainActivity.class);
			tasks.add(t);
		}
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
	}

	private Intent started(Class<?> cls) {
		// Takes the next start off the application's queue and fails unless it targets cls.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	private NotificationManager nm() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private Notification notification() {
		// All notifications in these tests are looked up under id 2014, so each new one replaces
		// the previous.
		return shadowOf(nm()).getNotification(2014);
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("xuhuiyun", 0);
	}
}
