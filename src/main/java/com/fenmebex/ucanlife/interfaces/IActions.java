/*
 * Holds string constants in the form of Intent action names, so a sender and a receiver that use
 * the same constant match. Most are app-specific names covering data reloads, login and logout,
 * message read state, cart totals, refreshes and closing pages. Receivers match on the exact text,
 * so changing a value breaks the pairing with any code that still uses the old string.
 */
package com.fenmebex.ucanlife.interfaces;

public interface IActions {

    public static final String TIME_CHANGED_ACTION = "com.xuhuilife.action.TIME_CHANGED_ACTION";
    /**
     * Same text as the platform's ConnectivityManager.CONNECTIVITY_ACTION broadcast, which reports
     * network connectivity changes rather than an app-defined event.
     */
    public static final String NET_CHANGE_STATE = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * 其它地方请求初始化数据
     */
    public static final String INIT_DATA = "com.xuhuilife.action.initData";
    /**
     * 初始化未读消息及在其它地方阅读消息后，更新未读消息数
     */
    public static final String INIT_MESSAGE_DATA = "com.xuhuilife.action.initMessage";

    public static final String HI_MESSAGE_ACTION = "com.xuhuilife.action.HI_MESSAGE_ACTION";

    public static final String LOGIN_SUCCESS = "com.xuhuilife.action.login.success";
    /**
     * 乐车宝还有多少订单还未完成
     */
    public static final String MAIN_LRB_NUM = "com.xuhuilife.action.main_lrb_num";
    public static final String MAIN_LRB = "com.xuhuilife.action.mainlrb";

	public static final String READ_MESSAGE = "com.xuhuilife.action.readMessage";
	public static final String HAS_READ_NOTIFY = "com.xuhuilife.action.hasReadNotify";
	/**
	 * This string differs from HAS_READ_NOTIFY, so a receiver registered for one of them does not
	 * get the other.
	 */
	public static final String HAS_READ_NOTIFY_2 = "com.xuhuilife.action.hasReadNotify2";

    /**
     * 需要优盟返回刷新服务订单列表这个类型的数据
     */
    public static final String NEED_TO_CHECK_OUT_SERVICE_LIST = "com.xuhuilife.action.checkOutService";
    /**
     * 退出当前租赁宝
     */
    public static final String MAIN_EXIT_LRB = "com.xuhuilife.action.exit_lrb";
    /**
     * 通知登录框关闭
     */
    public static final String LOGOUT = "com.xuhuilife.action.logout";

    /**
     * 购物车广播按钮
     */
    public static final String SHOP_CAR = "com.xuhuilife.action.shopCar";
    /**
    * 关闭首页的订单页面
    */
	public static final String FINISH_MAIN = "com.xuhuilife.action.finishMain";

    /**
     * 购物车商品的总数
     */
    public static final String SHOP_TOTAL_NUM = "com.xuhuilife.action.shopNum";
    /**
     * 刷新乐生活商城购物车订单数据
     */
    public static final String REFRESH_SHOP_DATA = "com.xuhuilife.action.refreshShopData";
    public static final String REFRESH_PROCESS_DATA = "com.xuhuilife.action.refreshProcessData";
    public static final String REFRESH_LBOSS_DATA = "com.xuhuilife.action.refreshLBossData";
    public static final String REFRESH_LBOSS_BIND_DATA = "com.xuhuilife.action.refreshLBossBind";
  
	public static final String FINISH_PUSH_PAGE = "com.xuhuilife.action.finishPushPage";
}
