/*
 * Process-wide setup and shared state. onCreate reads the saved login flag, opens the SqlDataBase,
 * configures the image loader and starts push. The public static fields let any screen read and
 * change login, first-run, push and message state without passing references around.
 */
package com.fenmebex.ucanlife.config;

import android.app.Application;
import android.graphics.Bitmap;

import cn.jpush.android.api.JPushInterface;

import com.fenmebex.ucanlife.bean.MessageBean;
import com.fenmebex.ucanlife.bean.Push;
import com.fenmebex.ucanlife.db.SqlDataBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：全局状态、数据库、图片加载和推送初始化。
 */
public class MyApplication extends Application {

	/** 没有保存登录时为true */
	public static boolean needLogin = true;
	/**
	 * Static fields last only as long as the process. After the process is killed they return to
	 * these initial values, except needLogin, which onCreate rebuilds from preferences.
	 */
	public static boolean isFirst = true;
	/** 收到推送通知后为true，消息列表需重新从服务器获取 */
	public static boolean isInformation = false;
	public static boolean pushDialogSHow = false;
	public static int messageCount1 = 0;
	public static MessageBean.MessageData messageBean;
	public static List<Push> pushList = new ArrayList<Push>();
	public static SqlDataBase db;
	public static ImageLoader imageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		// LoginActivity 登录成功存 login=true，MyInfoActivity 退出时存 false
		needLogin = !getSharedPreferences("xuhuiyun", MODE_PRIVATE).getBoolean("login", false);
		db = new SqlDataBase(this);
		// Image loads run two levels below normal thread priority, and the disk cache is capped at
		// 50 MB. The defaults show no placeholder images.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.diskCacheSize(50 * 1024 * 1024)
				.defaultDisplayImageOptions(getDisplayImage(0, 0, 0))
				.build();
		imageLoader = ImageLoader.getInstance();
		// init must run before any screen calls imageLoader. Doing it in Application.onCreate
		// ensures that, because this runs before any activity is created.
		imageLoader.init(config);
		JPushInterface.init(this);
	}

	/**
	 * 图片显示选项，参数为加载中、地址为空、加载失败时显示的图片资源，0为不显示
	 */
	public static DisplayImageOptions getDisplayImage(int loadingRes, int emptyRes, int failRes) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingRes)
				.showImageForEmptyUri(emptyRes)
				.showImageOnFail(failRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
}
