/*
 * Full-screen splash that shows a cached welcome image or the bundled one, asks the server for the
 * latest image date, and after a fixed five-second animation opens MainActivity. When the reply's
 * date differs from the saved one, or no cached file exists, the cached file is deleted and a
 * background thread downloads a replacement chosen by screen density. The new file is only read by
 * showLoadImage on a later launch, since showLoadImage runs once, before the request is sent.
 */
package com.fenmebex.ucanlife.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.NewImage;
import com.fenmebex.ucanlife.interfaces.ActivityInterface;
import com.fenmebex.ucanlife.requset.AuthorizeReq;
import com.fenmebex.ucanlife.util.PicUtil;

import java.io.File;

public class WelcomeActivity extends BaseActivity implements ActivityInterface{
	private ImageView imageView;
	private RelativeLayout rlLogo;
	private final String IMAGE_NAME = "welcome_xuhui.jpg";
	/**
	 * Animates from 1.0 to 1.0, so nothing visibly changes; it only serves as a five-second timer
	 * whose end leaves the splash.
	 */
	private AlphaAnimation aa = new AlphaAnimation(1.0f, 1.0f);
	private Thread mMyThread;
	private DisplayMetrics metrics;
	
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// A what of 0 is a successful reply; only the first entry's lmd is compared, and an
			// empty list leaves the cache untouched.
			if (msg.what == 0) {
				NewImage newImage = (NewImage) msg.obj;
				if (newImage.getData().size() > 0) {
					checkNewImage(newImage.getData().get(0).getLmd());
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before the content view is set, so these calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView()
	{
		imageView = (ImageView) findViewById(R.id.welcome_image);
		rlLogo = (RelativeLayout) findViewById(R.id.rlLogo);
	}

	@Override
	public void initData()
	{
		showLoadImage();
		AuthorizeReq.checkNewImage(this, handler);
		aa.setDuration(5000);
		rlLogo.startAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// message_type from the launching intent is forwarded as isMessage, and is null
				// when the extra is absent.
				String type = getIntent().getStringExtra("message_type");
				Intent intent = new Intent(WelcomeActivity.this,
						MainActivity.class);
				intent.putExtra("isMessage", type);
				startActivity(intent);
				WelcomeActivity.this.finish();
				// A download still running when the timer ends is interrupted once the splash has
				// been left.
				if (mMyThread != null && mMyThread.isAlive()) {
					mMyThread.interrupt();
				}
				
			}
		});
	}
	
	private void checkNewImage(String date) {
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"xuhui_info", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		String custom_date = sharedPreferences.getString("welcome_date", "");
		// Downloads when the date changed or the file is missing; the new date is stored before
		// the download thread starts.
		if (!custom_date.equals(date) || !PicUtil.hasImageFile(this, IMAGE_NAME)) {
			Log.e("xixi", "has new image");
			PicUtil.deleteImageFile(this, IMAGE_NAME);
			editor.putString("welcome_date", date);
			editor.commit();
			mMyThread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					File file = new File(PicUtil.getPath(WelcomeActivity.this), IMAGE_NAME);
					PicUtil.getNetBitmap(returnURl(), file, WelcomeActivity.this);
				}
			});
			mMyThread.start();
		}
		
		
	}
	
	private String returnURl() {
		metrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(metrics); 
		int  densityDpi = metrics.densityDpi;
		String imageURL = "";
		// Picks the image name suffix from screen density: up to 240 dpi gives "480_800", 241 to
		// 479 gives "720_1280", 480 and above gives "1080_1920"; e.g. 320 dpi gives "720_1280".
		if (densityDpi <= 240) {
			imageURL = "480_800";
		} else if (densityDpi > 240 && densityDpi < 480) {
			imageURL = "720_1280";
		} else if (densityDpi >= 480) {
			imageURL = "1080_1920";
		}
		Log.e("xixi", "imageURL = http://images.example/app_image/text/android" + imageURL + ".jpg");
		return "http://203.0.113.10:9100/appimg/appIndexPage/"  + imageURL + ".jpg";
	}

	@Override
	public void initListener()
	{
	}
	
	private void showLoadImage() {
		// Falls back to the bundled drawable when no cached file exists or the cached file cannot
		// be decoded.
		if (PicUtil.hasImageFile(this, IMAGE_NAME)) {
			Bitmap bitmap = PicUtil.getLocalBitmap(this, IMAGE_NAME);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				imageView.setImageResource(R.drawable.welcome);
			}
		} else {
			imageView.setImageResource(R.drawable.welcome);
		}
	}

}
