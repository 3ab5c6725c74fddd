package com.fenmebex.ucanlife.receiver;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.MessageBean;
import com.fenmebex.ucanlife.bean.Push;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.db.SqlOpenHelper;
import com.fenmebex.ucanlife.interfaces.IActions;
import com.fenmebex.ucanlife.net.ReqSSl;
import com.fenmebex.ucanlife.ui.BarPushMessageHandleActivity;
import com.fenmebex.ucanlife.ui.MessageCenterActivity;
import com.fenmebex.ucanlife.util.CountShowUtil;
import com.fenmebex.ucanlife.util.LogHelp;
import com.fenmebex.ucanlife.util.SharedPrefUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles JPush broadcasts. Custom messages become local notifications, received notifications
 * update counts and may show a dialog, and opened notifications are routed by foreground state.
 */
public class MyPushReceiver extends BroadcastReceiver {
	private static final String TAG = "MyPushReceiver";
	private Context context;
	SharedPreferences sharedPreferences;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Both fields are set before any branch runs. saveMessageCount, updataMessageCount,
		// initMessageCount and setTotalMessage read them instead of taking parameters.
		this.context = context;
		sharedPreferences = context.getSharedPreferences("xuhuiyun", Context.MODE_PRIVATE);
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// Custom messages are turned into a local notification here. Clicking it comes back to
			// this receiver as ACTION_NOTIFICATION_OPENED.
			sendNotification(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			try {
				JSONObject jsonObject = new JSONObject(extra);
				String title = jsonObject.getString("title");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d(TAG, "接收到推送下来的通知的extra: " + extra);
			// This is "" when the extra is null, empty, not JSON or has no MEID key.
			String meid = getMEID(extra);
			MyApplication.isInformation = true;
			String send_time = getSendTime(extra);
			MyApplication.messageCount1++;

			Push push = new Push();
			push.setMeid(meid);
			push.setContent(bundle.getString(JPushInterface.EXTRA_ALERT));
			MyApplication.pushList.add(push);
			SharedPreferences s = context.getSharedPreferences("xuhuiyun", Context.MODE_PRIVATE);
			// Each notification overwrites the stored meid, so the most recent push wins.
			s.edit().putString("meid", meid).commit();
			initMessageCount();

			// This flag keeps dialogs from stacking. Any way the dialog closes resets it to false.
			if (!MyApplication.pushDialogSHow) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						MyApplication.pushDialogSHow = false;
					}
				});
				builder.setTitle("温馨提示");
				builder.setMessage("您有新消息推送");
				builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						MyApplication.pushDialogSHow = false;
						dialog.dismiss();
						context.sendBroadcast(new Intent(IActions.HAS_READ_NOTIFY_2));
					}
				});
				builder.setPositiveButton("去查看", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						MyApplication.pushDialogSHow = false;
						dialog.dismiss();
						Intent i = new Intent(context, BarPushMessageHandleActivity.class);
						bundle.putString(JPushInterface.EXTRA_ALERT, bundle.getString(JPushInterface.EXTRA_ALERT));
						i.putExtra("bundle", bundle);
						// NEW_TASK is required because the context here is not an Activity.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("open", true);
						context.startActivity(i);
					}
				});
				AlertDialog dialog = builder.create();
				// A receiver context has no activity window, so the dialog needs a system window
				// type to be shown at all.
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				dialog.show();
				MyApplication.pushDialogSHow = true;
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			// 打开自定义的Activity
			final String extra_extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			final String str = bundle.getString(JPushInterface.EXTRA_ALERT);
			String title = bundle.getString(JPushInterface.EXTRA_TITLE);
			// This is a substring test, so "uuid" appearing anywhere in the text, key or value,
			// selects this branch.
			if (!TextUtils.isEmpty(extra_extra) && extra_extra.contains("uuid")) {
				try {
					JSONObject jsonObject = new JSONObject(extra_extra);
					// getString throws when uuid or msg_type is missing. The catch below then
					// skips the count update and all navigation.
					String uuid = jsonObject.getString("uuid");

					String msg_type = jsonObject.getString("msg_type");
					Log.e("xixihaha", "msg_type:" + msg_type);
					// This undoes one increment made by saveMessageCount when the message arrived.
					// For example, two notices received make the count 2, and opening one brings
					// it to 1.
					if (msg_type.equals("1")) {// 更新公告的条数
						updataMessageCount("1");

					} else if (msg_type.equals("2")) {// 更新优惠的条数
						updataMessageCount("2");
					}
					CountShowUtil.showOrhidden();
					Log.d(TAG, "用户点击打开了通知uuid  " + uuid);
					if (isTopActivity(context)) {

						Log.d(TAG, "进来哎哎哎·1·");
						Intent i = new Intent(context, MessageCenterActivity.class);
						i.putExtra("bundle", bundle);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
						context.sendBroadcast(new Intent(IActions.HAS_READ_NOTIFY));

					} else {
						final SharedPreferences mPreferences = context.getSharedPreferences("xuhuiyun",
								Context.MODE_PRIVATE);
						// isProcess is used once. When true, the message center opens directly and
						// the flag is cleared. Otherwise the app is started through
						// WelcomeActivity.
						boolean isProcess = mPreferences.getBoolean("isProcess", false);
						if (!isProcess) {
							Intent i = new Intent();
							i.setAction(Intent.ACTION_MAIN);
							i.addCategory(Intent.CATEGORY_LAUNCHER);
							i.setComponent(new ComponentName("com.fenmebex.ucanlife",
									"com.fenmebex.ucanlife.ui.WelcomeActivity"));
							// With the launcher action, RESET_TASK_IF_NEEDED brings an existing
							// task forward instead of stacking a second one.
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							i.putExtra("message_type", "main_launcher");
							context.startActivity(i);
						} else {
							Intent i = new Intent(context, MessageCenterActivity.class);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(i);
							mPreferences.edit().putBoolean("isProcess", false).commit();
						}
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} else {
				// 判断这个应用是在前台还是后台，分别处理
				Log.d(TAG, "进来哎哎哎··");
				// The meid is stored before routing so the opened screen can read it from
				// preferences.
				final String meid = this.getMEID(extra_extra);
				System.out.println("--------- orin meid:" + meid);
				SharedPreferences s = context.getSharedPreferences("xuhuiyun", Context.MODE_PRIVATE);
				s.edit().putString("meid", meid).commit();
				try {

					if (isTopActivity(context)) {

						Log.d(TAG, "进来哎哎哎·1·");
						Intent i = new Intent(context, MessageCenterActivity.class);
						i.putExtra("bundle", bundle);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
						context.sendBroadcast(new Intent(IActions.HAS_READ_NOTIFY));

					} else {
						Log.d(TAG, "进来哎哎哎·2·");
						Intent i = new Intent("android.intent.action.MAIN");
						i.addCategory("android.intent.category.LAUNCHER");
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("fromPushMessage", true);
						i.putExtra("bundle", bundle);
						i.setComponent(new ComponentName("com.fenmebex.ucanlife",
								"com.fenmebex.ucanlife.ui.WelcomeActivity"));
						// setFlags replaces the flags set above rather than adding to them. Both
						// values include NEW_TASK.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						i.putExtra("message_type", "main_launcher");
						context.startActivity(i);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		}
	}

	// 发送Notification通知
	@SuppressWarnings("deprecation")
	private void sendNotification(Context context, Bundle bundle) {
		SharedPrefUtil.setIsAll(context, false);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// A message without extras is shown by its body.
		String text = bundle.getString(JPushInterface.EXTRA_EXTRA, bundle.getString(JPushInterface.EXTRA_MESSAGE, ""));
		// Text containing braces is parsed as JSON. Any other text is shown as the notification
		// body unchanged.
		if (text.contains("{") && text.contains("}")) {
			try {
				JSONObject jsonObject = new JSONObject(text);
				// msg_type, msg_title and fcd are all read before anything else. If any is
				// missing, or msg_type is not an integer, both the count and the notification are
				// skipped.
				String msg_type = jsonObject.getString("msg_type");
				String msg_title = jsonObject.getString("msg_title");
				String fcd = jsonObject.getString("fcd");
				int type = Integer.parseInt(msg_type);
				switch (type) {
				case 1:
					LogHelp.d(TAG, "保存公告");
					// 保存公告的条数
					saveMessageCount("1");
					break;
				case 2:
					LogHelp.d(TAG, "保存优惠");
					// 保存优惠的条数
					saveMessageCount("2");
					break;
				}
				SharedPreferences sharedPreferences = context.getSharedPreferences("xuhuiyun", Context.MODE_PRIVATE);
				// The count is saved even when notifications are switched off. Only the status bar
				// entry is suppressed.
				boolean isOpenNoticefy = sharedPreferences.getBoolean("isOpenNoticefy", false);
				if (!isOpenNoticefy) {
					// 判断关闭通知之后 就不要走下面的流程了
					Log.d("xixi", msg_title + "    " + fcd);
					// 点击跳转的Intent
					Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
					intent.putExtra(JPushInterface.EXTRA_ALERT, msg_title + "    " + fcd);

					intent.putExtra(JPushInterface.EXTRA_EXTRA, bundle.getString(JPushInterface.EXTRA_EXTRA));

					// Request code 1 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and
					// replaces its extras. Together with the fixed id 2014, each new notification
					// replaces the previous one, and only the latest stays clickable.
					PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.ic_launcher)
							.setTicker(msg_title + "    " + fcd).setWhen(System.currentTimeMillis())
							.setContentTitle(context.getResources().getString(R.string.app_name))
							.setContentText(msg_title + "    " + fcd).setContentIntent(pi)
							.setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true).build(); // 默认声音，点击后清除
					// 在通知栏显示图标和文字
					nm.notify(2014, notification);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// 点击跳转的Intent
			Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
			intent.putExtra(JPushInterface.EXTRA_ALERT, text);
			intent.putExtra("MEID", getMEID(bundle.getString(JPushInterface.EXTRA_EXTRA)));
			PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.ic_launcher)
					.setTicker(text).setWhen(System.currentTimeMillis())
					.setContentTitle(context.getResources().getString(R.string.app_name))
					.setContentText(text).setContentIntent(pi)
					.setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true).build(); // 默认声音，点击后清除
			// 在通知栏显示图标和文字
			nm.notify(2014, notification);
		}
		// This is sent on every path, including parse failures and suppressed notifications.
		context.sendBroadcast(new Intent(IActions.INIT_MESSAGE_DATA));
	}

	// 从推送的附加字段中取出MEID
	private String getMEID(String ext) {
		// "" is returned for null or empty input, invalid JSON, or a missing MEID key.
		String meid = "";
		if (TextUtils.isEmpty(ext)) {
			return meid;
		}
		try {
			JSONObject jsonObj = new JSONObject(ext);
			if (jsonObj.has("MEID")) {
				meid = jsonObj.getString("MEID");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return meid;
		}
		return meid;
	}

	private String getSendTime(String ext) {
		String send_time = "";
		if (TextUtils.isEmpty(ext)) {
			return send_time;
		}
		try {
			JSONObject jsonObj = new JSONObject(ext);
			if (jsonObj.has("send_time")) {
				send_time = jsonObj.getString("send_time");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return send_time;
		}
		return send_time;
	}

	/**
	 * Asks the server for unread counts since the last stored record times for types 4 and 5. The
	 * handler is bound to the calling thread's looper, so the reply is handled there.
	 */
	private void initMessageCount() {
		// 获取未读消息的条数
		Handler msgHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only what == 0 with a non-null bean and non-null data updates the totals.
				// Anything else is dropped.
				if (msg.what == 0) {
					MessageBean bean = (MessageBean) msg.obj;
					if (bean != null) {
						MessageBean.MessageData data = bean.getData();
						if (data != null) {
							Log.d(TAG, "获取记录数字" + data.getNOTICEMESSAGE_COUNT() + data.getSYSMESSAGE_COUNT() + data.getSTATUSMESSAGE_COUNT());
							setTotalMessage(data);
						}
					}
				}
			}
		};
		HashMap<String, Object> params = new HashMap<String, Object>();
		String meid = SharedPrefUtil.getMeid(context, "meidLogin");
		params.put("meid", meid);
		String noticeLastRead = getSysLastRecordTime(4, context);
		String couponLastRead = getSysLastRecordTime(5, context);

		params.put("notice_time", noticeLastRead);
		params.put("coupon_time", couponLastRead);
		new ReqSSl(context, MessageBean.class).request("https://api.msgservice.example:8202/1/msgcenter/getNewMsgCount", params, msgHandler);
	}

	/**
	 * Only the most recent task is checked. A SecurityException counts as "not on top".
	 */
	private boolean isTopActivity(Context context) {
		boolean isTop = false;
		try {
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager
					.getRunningTasks(1);
			if (tasksInfo.size() > 0) {
				if (("com.fenmebex.ucanlife").equals(tasksInfo.get(0).topActivity.getPackageName())) {
					isTop = true;
				}
			}
		} catch (SecurityException sex) {
			sex.printStackTrace();
		}
		return isTop;
	}

	/**
	 * Returns last_record_time of the first matching Msg row, or "2000-01-01 00:00:00" when none
	 * matches. There is no ORDER BY, so with several matches the row chosen is not fixed. The
	 * helper is opened and closed on every call.
	 */
	public static String getLastRecordTime(int type, String meid, String account_id, Context context) {
		String time = "2000-01-01 00:00:00";
		SqlOpenHelper sqlOpenHelper = new SqlOpenHelper(context);
		SQLiteDatabase db = sqlOpenHelper.getReadableDatabase();
		Cursor cursor = db.query("Msg", null, "meid=? and type=? and account_id=?",
				new String[] { meid, type + "", account_id }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {// 存在记录
				time = cursor.getString(cursor.getColumnIndex("last_record_time"));
			}
			cursor.close();
		}
		sqlOpenHelper.close();
		return time;
	}

	public static String getShopLastRecordTime(int type, Context context, String account_id) {
		String time = "2000-01-01 00:00:00";
		SqlOpenHelper sqlOpenHelper = new SqlOpenHelper(context);
		SQLiteDatabase db = sqlOpenHelper.getReadableDatabase();
		Cursor cursor = db.query("Msg", null, "type=? and account_id=?",
				new String[] { type + "", account_id }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {// 存在记录
				time = cursor.getString(cursor.getColumnIndex("last_record_time"));
			}
			cursor.close();
		}
		sqlOpenHelper.close();
		return time;
	}

	public static String getSysLastRecordTime(int type, Context context) {
		String time = "2000-01-01 00:00:00";
		SqlOpenHelper sqlOpenHelper = new SqlOpenHelper(context);
		SQLiteDatabase db = sqlOpenHelper.getReadableDatabase();
		Cursor cursor = db.query("Msg", null, "type=?", new String[] { type + "" }, null,
				null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {// 存在记录
				time = cursor.getString(cursor.getColumnIndex("last_record_time"));
			}
			cursor.close();
		}
		sqlOpenHelper.close();
		return time;
	}

	private void setTotalMessage(MessageBean.MessageData data) {
		// The global value is assigned before the broadcast so that receivers see the new counts.
		MyApplication.messageBean = data;
		context.sendBroadcast(new Intent(IActions.INIT_MESSAGE_DATA));
		CountShowUtil.showOrhidden();
	}

	// 存储公告和优惠的条数
	private void saveMessageCount(String type) {
		// Only types "1" and "2" change a counter. Any other value is ignored. commit writes
		// synchronously, so the next read sees the new value.
		if (!TextUtils.isEmpty(type)) {
			if (type.equals("1")) {// 需要每次保存
				int noticemessage = sharedPreferences.getInt("noticemessage", 0);
				noticemessage++;
				sharedPreferences.edit().putInt("noticemessage", noticemessage).commit();
			} else if (type.equals("2")) {
				int couponmessage = sharedPreferences.getInt("couponmessage", 0);
				couponmessage++;
				sharedPreferences.edit().putInt("couponmessage", couponmessage).commit();
			}

		}
	}

	// 更新对应的条数
	private void updataMessageCount(String type) {
		if (!TextUtils.isEmpty(type)) {
			if (type.equals("1")) {// 需要每次保存
				int noticemessage = sharedPreferences.getInt("noticemessage", 0);
				noticemessage--;
				sharedPreferences.edit().putInt("noticemessage", noticemessage).commit();
			} else if (type.equals("2")) {
				int couponmessage = sharedPreferences.getInt("couponmessage", 0);
				couponmessage--;
				sharedPreferences.edit().putInt("couponmessage", couponmessage).commit();
			}

		}
	}

}
