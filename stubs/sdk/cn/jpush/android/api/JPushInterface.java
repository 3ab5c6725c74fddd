// Stand-in for the JPush client SDK: the broadcast actions/extras the app reads, init and alias.
// It delivers nothing by itself: a push is a broadcast sent (by a test or a run) with these actions and extras.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.RICHPUSH_CALLBACK";

    public static final String EXTRA_REGISTRATION_ID = "jpush.extra.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "jpush.extra.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "jpush.extra.NOTIFICATION_ID";
    public static final String EXTRA_TITLE = "jpush.extra.TITLE";
    public static final String EXTRA_ALERT = "jpush.extra.ALERT";
    public static final String EXTRA_EXTRA = "jpush.extra.EXTRA";

    /** 启动推送：替身没有要启动的 */
    public static void init(Context context) {
    }

    /** 设置别名：存在 SharedPreferences "jpush_standin" 的 "alias" 里 */
    public static void setAlias(Context context, String alias) {
        // Here the alias is only stored on the device. The JPush SDK's setAlias registers it with
        // the JPush server instead.
        context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).edit()
                .putString("alias", alias).commit();
    }
}
