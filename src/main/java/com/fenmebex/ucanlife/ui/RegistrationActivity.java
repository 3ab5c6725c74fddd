/*
 * Collects a phone number, SMS code and a password entered twice, and registers the user through
 * AuthorizeReq. Tapping the code button checks the phone and requests a code; on success a
 * 90-second TimeCount disables and relabels that button until it runs out. Tapping register runs
 * checkInput and, only if every check passes, sends the registration; on success the phone and
 * password go back to the caller with RESULT_OK and the screen closes. The agreement row opens
 * IntroduceActivity with a title and a local HTML page.
 */
package com.fenmebex.ucanlife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.net.BaseResult;
import com.fenmebex.ucanlife.requset.AuthorizeReq;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.fenmebex.ucanlife.util.LogHelp;
import com.fenmebex.ucanlife.util.MyToast;
import com.fenmebex.ucanlife.util.StringUtil;

/**
 * 注册界面
 * 
 */
public class RegistrationActivity extends BaseActivity implements
		View.OnClickListener {
	// 手机号
	private EditText telEt;
	// 验证码
	private EditText verifyEt;
	// 密码
	private EditText passwEt;
	// 再次确定密码
	private EditText againPasswEt;
	// 获取验证码
	private TextView verifyTv;
	// 注册
	private TextView registLoginTv;
	private View progressLayout;
	/**
	 * Countdown shared by two callbacks: the code request starts it and the registration cancels
	 * it before finishing.
	 */
	private TimeCount time;
	// 用户协议
	private LinearLayout  regisAgreementTv;
	private static final String TAG = "RegistrationActivity";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_layout);
		initView();
		initData();
		initEvent();
	}

	/**
	 * 绑定控件
	 */
	private void initView() {
		telEt = (EditText) findViewById(R.id.regist_telphone_num_et);
		verifyEt = (EditText) findViewById(R.id.regist_verify_et);
		passwEt = (EditText) findViewById(R.id.regist_forget_passw_et);
		againPasswEt = (EditText) findViewById(R.id.regist_again_passw_et);
		verifyTv = (TextView) findViewById(R.id.regist_verify_tv);
		registLoginTv = (TextView) findViewById(R.id.regist_login_tv);
		// Overlay shown while either request is pending and hidden first in each callback,
		// whatever the result.
		progressLayout = findViewById(R.id.progress_bar_layout);
		regisAgreementTv = (LinearLayout) findViewById(R.id.regis_account_agreement);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// 90,000 ms in total with a tick every 1,000 ms, so the button label counts down about
		// once per second.
		time = new TimeCount(90 * 1000, 1000);
		CommonTitle.setTitle(this, "账号注册", 0);
	}

	private void initEvent() {
		verifyTv.setOnClickListener(this);
		registLoginTv.setOnClickListener(this);
		regisAgreementTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 获取验证码
		case R.id.regist_verify_tv:
			if (checkPhoneNum()) {
				getCheckCode();
			}
			break;
		// 注册
		case R.id.regist_login_tv:
			if (checkInput()) {
				registLogin();
			}
			break;
        case R.id.regis_account_agreement:
            Intent intent = new Intent(this,IntroduceActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("file","file:///android_asset/ucanlife_about_user.html");
            startActivity(intent);
        break;
		default:
			break;
		}
	}

	/**
	 * 验证手机号
	 */
	private boolean checkPhoneNum() {
		boolean isCheckFinish = true;
		// Shows its own toast on failure, so callers only need the returned boolean.
		if (!StringUtil.isMobileNO(telEt.getText().toString())) {
			MyToast.show(RegistrationActivity.this, "手机号码不正确");
			isCheckFinish = false;
		}
		return isCheckFinish;
	}

	/**
	 * 获取验证码
	 */
	private void getCheckCode() {
		progressLayout.setVisibility(View.VISIBLE);
		// Built on the UI thread during onClick, so the callback may touch views directly; what 0
		// means success, and any other value an error whose BaseResult, when present, carries the
		// message.
		Handler mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				progressLayout.setVisibility(View.GONE);
				if (msg.what == 0) {
					LogHelp.d(TAG, "申请成功");
					// The countdown starts only after the server accepts, so the button stays
					// usable when the request fails.
					time.start();

				} else if (msg.obj != null) {
					Toast.makeText(RegistrationActivity.this,
							((BaseResult) msg.obj).getErr_str(),
							Toast.LENGTH_LONG).show();
				}
				// Returning false lets the Handler's own handleMessage run as well, which does
				// nothing here.
				return false;
			}
		});
		AuthorizeReq.getCheckCode(this, mHandler, telEt.getText().toString());
	}

	/**
	 * 注册并登录
	 */
	private void registLogin() {
		progressLayout.setVisibility(View.VISIBLE);
		// 请求回调
		Handler registhandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				progressLayout.setVisibility(View.GONE);
				if (msg.what == 0) {

					Toast.makeText(RegistrationActivity.this, "注册成功",
							Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					// Hands the credentials just registered back to the screen that started this
					// one.
					intent.putExtra("phone", telEt.getText().toString());
					intent.putExtra("pwd", passwEt.getText().toString());
					setResult(RESULT_OK, intent);
					// Cancelled so no later tick or onFinish updates the button of a finished
					// screen.
					time.cancel();
					finish();
				} else if (msg.obj != null) {
					Toast.makeText(RegistrationActivity.this,
							((BaseResult) msg.obj).getErr_str(),
							Toast.LENGTH_LONG).show();
				}
				return false;
			}
		});

		AuthorizeReq.registLogin(RegistrationActivity.this, registhandler,
				telEt.getText().toString(), passwEt.getText().toString(),
				verifyEt.getText().toString());

	}

	/**
	 * 验证注册输入的信息
	 * 
	 */
	private boolean checkInput() {
		boolean isInputCompleted = false;
		// Checks run in order and stop at the first failure, so only one toast appears; a valid
		// phone with an empty code reports only the missing code.
		if (StringUtil.isEmpty(telEt.getText().toString())) {
			Toast.makeText(getApplication(), "手机号不能为空", Toast.LENGTH_LONG)
					.show();
		} else if (!checkPhoneNum()) {

		} else if (StringUtil.isEmpty(verifyEt.getText().toString())) {
			Toast.makeText(getApplication(), "验证码不能为空", Toast.LENGTH_LONG)
					.show();
		} else if (StringUtil.isEmpty(passwEt.getText().toString())) {
			Toast.makeText(getApplication(), "密码不能为空", Toast.LENGTH_LONG).show();
		} else if (!StringUtil.isEmpty(passwEt.getText().toString())
				&& passwEt.getText().toString().length() < 6) {
			Toast.makeText(getApplication(), "密码为6到20位！", Toast.LENGTH_LONG)
					.show();
		} else if (StringUtil.isEmpty(againPasswEt.getText().toString())) {
			Toast.makeText(getApplication(), "再次输入不能为空", Toast.LENGTH_LONG)
					.show();
		} else if (!againPasswEt.getText().toString()
				.equals(passwEt.getText().toString())) {
			Toast.makeText(getApplication(), "两次输入密码不同", Toast.LENGTH_LONG)
					.show();
		} else {
			isInputCompleted = true;
		}
		return isInputCompleted;
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Re-enables the button once the time runs out so a new code can be requested.
			verifyTv.setText("重新验证");
			verifyTv.setClickable(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			verifyTv.setClickable(false);
			// Integer division drops the fraction, so 89,400 ms left shows as 89秒.
			verifyTv.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
