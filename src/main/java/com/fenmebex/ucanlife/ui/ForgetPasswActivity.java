/*
 * Resets a forgotten password in two steps: the user requests a verification code for a phone
 * number, then submits the code with a new password typed twice. Each step checks its inputs,
 * shows a progress layout and sends the request through AuthorizeReq. A new Handler per request
 * hides the layout, then acts on success (what == 0) or shows the error text carried in a
 * BaseResult. A 90-second TimeCount blocks repeat code requests once a code has been sent.
 */
package com.fenmebex.ucanlife.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.net.BaseResult;
import com.fenmebex.ucanlife.requset.AuthorizeReq;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.fenmebex.ucanlife.util.StringUtil;

public class ForgetPasswActivity extends BaseActivity implements View.OnClickListener{	
	private EditText telEt;
	private EditText verifyEt;
	private EditText passwEt; 
	private EditText againPasswEt; 
	private TextView verifyTv;
	private TextView sureLoginTv;
	private TimeCount time;
	private View progressLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_passw_layout);
		
		initView();
		initEvent();
	}
	
	private void initView() {
		CommonTitle.setTitle(this, "忘记密码", 0);	
		progressLayout = findViewById(R.id.progress_bar_layout);
		telEt = (EditText) findViewById(R.id.telphone_num_et);
		verifyEt = (EditText) findViewById(R.id.verify_et);
		passwEt = (EditText) findViewById(R.id.forget_passw_et);
		againPasswEt  = (EditText) findViewById(R.id.again_passw_et);
		verifyTv = (TextView) findViewById(R.id.verify_tv);
		sureLoginTv = (TextView) findViewById(R.id.sure_login_tv);
		// 90000 ms in total with a tick every 1000 ms, so the code button counts down from about
		// 90 seconds.
		time = new TimeCount(90000, 1000);
	}

	private void initEvent() {
		verifyTv.setOnClickListener(this);
		sureLoginTv.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.verify_tv:
			if(checkPhoneNum()){
				getCheckCode();
			}			
			break;
		case R.id.sure_login_tv:
			if(checkInput()){
				updatePass();
			}		
			break;
		default:
			break;
		}					
	}
	
	/*
	 * 获取验证码
	 */
	private void getCheckCode(){
		progressLayout.setVisibility(View.VISIBLE);
		Handler handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				progressLayout.setVisibility(View.GONE);
				if(msg.what == 0){
					// The countdown starts only after the server accepts the request, so a failed
					// request leaves the button usable at once.
					time.start();
				}else{
					if(msg.obj != null){
						Toast.makeText(ForgetPasswActivity.this, ((BaseResult)msg.obj).getErr_str(), Toast.LENGTH_LONG).show();
					}
				}
				// Returning false lets the Handler's own handleMessage run as well; this Handler
				// does not override it.
				return false;
			}
		});
		AuthorizeReq.getCheckCode(this, handler, telEt.getText().toString(), "update");
	}
	
	/*
	 * 修改密码
	 */
	private void updatePass(){
		progressLayout.setVisibility(View.VISIBLE);
		Handler handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				progressLayout.setVisibility(View.GONE);
				if(msg.what == 0){
					Toast.makeText(ForgetPasswActivity.this, "修改成功", Toast.LENGTH_LONG).show();
					// Cancelled before the screen closes so the timer stops updating the code
					// button.
					time.cancel();
					ForgetPasswActivity.this.finish();
				}else{
					if(msg.obj != null){
						Toast.makeText(ForgetPasswActivity.this, ((BaseResult)msg.obj).getErr_str(), Toast.LENGTH_LONG).show();
					}
				}
				return false;
			}
		});
		AuthorizeReq.updataPass(this, handler, telEt.getText().toString(), passwEt.getText().toString(), againPasswEt.getText().toString(), verifyEt.getText().toString());
	}

	
	/**
	 * 验证电话
	 * @return 成功为true
	 */
	private boolean checkPhoneNum(){
		boolean result = true;
		if (!StringUtil.isMobileNO(telEt.getText().toString())) {
			Toast.makeText(getApplication(), "手机号码不正确", Toast.LENGTH_LONG).show();
			result = false;
		}else{
			result = true;
		}
		return result;
	}
	
	/**
	 * 检查输入
	 */
	private boolean checkInput(){
		// Checks the fields in a fixed order and stops at the first failure, showing only that
		// toast; checkPhoneNum shows its own toast. Password length is checked only from below, so
		// five characters fail and six pass.
		boolean result = true;
		if(StringUtil.isEmpty(telEt.getText().toString())){
			Toast.makeText(getApplication(), "手机号不能为空", Toast.LENGTH_LONG).show();
			result = false;
		}else if(!checkPhoneNum()){
			result = false;
		}else if(StringUtil.isEmpty(verifyEt.getText().toString())){
			Toast.makeText(getApplication(), "验证码不能为空", Toast.LENGTH_LONG).show();
			result = false;
		}else if(StringUtil.isEmpty(passwEt.getText().toString())){
			Toast.makeText(getApplication(), "密码不能为空", Toast.LENGTH_LONG).show();
			result = false;
		}else if(!StringUtil.isEmpty(passwEt.getText().toString()) && passwEt.getText().toString().length() < 6){
			Toast.makeText(getApplication(), "密码为6到20位！", Toast.LENGTH_LONG).show();
			result = false;
		}else if(StringUtil.isEmpty(againPasswEt.getText().toString())){
			Toast.makeText(getApplication(), "再次输入不能为空", Toast.LENGTH_LONG).show();
			result = false;
		}else if(!againPasswEt.getText().toString().equals(passwEt.getText().toString())){
			Toast.makeText(getApplication(), "两次输入密码不同", Toast.LENGTH_LONG).show();
			result = false;
		}
		return result;
	}
			
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			// When the countdown ends the button becomes clickable again with new text, so another
			// code can be requested.
			verifyTv.setText("重新验证");
			verifyTv.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			verifyTv.setClickable(false);
			// Integer division drops the fraction, so 89500 ms left shows 89秒.
			verifyTv.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
