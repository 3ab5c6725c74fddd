/*
 * Signs a user in with account and password and records the session. onClick checks that both
 * fields are non-empty, shows the spinner and calls login, which hands a one-shot Handler to
 * AuthorizeReq. When message 0 carries an Authorize, the returned ids, names and key are saved to
 * mPreferences, the password entry is removed and LOGIN_SUCCESS is broadcast. The fromType extra
 * decides whether the activity also finishes. The registration and password-reset screens are
 * opened for result, and their outcomes come back through onActivityResult, which either logs in
 * again or forwards success.
 */
package com.fenmebex.ucanlife.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.Authorize;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.interfaces.ActivityInterface;
import com.fenmebex.ucanlife.interfaces.IActions;
import com.fenmebex.ucanlife.requset.AuthorizeReq;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.fenmebex.ucanlife.util.InputMethodHelper;
import com.fenmebex.ucanlife.util.MyToast;
import com.fenmebex.ucanlife.util.SharedPrefUtil;
import com.fenmebex.ucanlife.util.StringUtil;

public class LoginActivity extends BaseActivity implements ActivityInterface,android.view.View.OnClickListener{

	private EditText et_account,et_password;
	private Button login_login_btn;
	private TextView registAccountTV,forgetPasswTV;
	private LinearLayout progressBarLayout;
	
	/**
	 * Holds the fromType extra from the launching intent; null or empty means success is only
	 * broadcast and the screen stays open.
	 */
	private String type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		et_account = (EditText) findViewById(R.id.login_account_et);
		et_password = (EditText) findViewById(R.id.login_password_et);
		login_login_btn = (Button) findViewById(R.id.login_login_btn);
		registAccountTV = (TextView) findViewById(R.id.regist_account_tv);
		forgetPasswTV = (TextView) findViewById(R.id.forget_passw_tv);
		progressBarLayout = (LinearLayout) findViewById(R.id.progress_bar_layout);
	}

	@Override
	public void initData() {
		CommonTitle.setTitle(this, "登 录", 0);
		// Prefills saved credentials; a successful login here removes the password entry, so after
		// that the password field loads empty.
		et_account.setText(mPreferences.getString("account", ""));
		et_password.setText(mPreferences.getString("password", ""));
		type = getIntent().getStringExtra("fromType");
	}

	@Override
	public void initListener() {
		login_login_btn.setOnClickListener(this);
		registAccountTV.setOnClickListener(this);
		forgetPasswTV.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_login_btn:
			InputMethodHelper.hideInputMethod(this);
			String account = et_account.getText().toString();
			String password = et_password.getText().toString();
			// This is an exact empty-string check, so whitespace-only input still counts as
			// filled.
			if (!account.equals("") && !password.equals("")) {
				progressBarLayout.setVisibility(View.VISIBLE);
				login(account, password);
			} else {
				MyToast.show(this, "账号或密码不能为空");
			}
			break;
		case R.id.forget_passw_tv:
			Intent intentForget = new Intent(this, ForgetPasswActivity.class);
			// Both child screens use request code 0; onActivityResult tells them apart only by
			// result code.
			startActivityForResult(intentForget, 0);
			break;
		case R.id.regist_account_tv:
			Intent intentRegist = new Intent(this, RegistrationActivity.class);
			startActivityForResult(intentRegist, 0);
			break;
		}
	}
	
	/*登录*/
	private void login(final String userName, final String password) {
		// A new Handler is built for each call on the calling thread; every message hides the
		// spinner, but only what == 0 is processed further.
		Handler handler = new Handler(new Handler.Callback() {
			@SuppressLint("CommitPrefEdits")
			@Override
			public boolean handleMessage(Message msg) {
				progressBarLayout.setVisibility(View.GONE);
				if (msg.what == 0) {
					Authorize authorize = (Authorize) msg.obj;
					// A null Authorize skips saving but still reaches the MAIN_EXIT_LRB broadcast
					// below.
					if (authorize != null) {
						MyApplication.needLogin = false;
						SharedPreferences.Editor editSP = mPreferences.edit();
						editSP.putString("account_id", authorize.getData().getAccount_id());
						editSP.putString("name", authorize.getData().getName());
						editSP.putString("nickname", authorize.getData().getNickname());
						editSP.putString("account", userName);
						editSP.putString("key", authorize.getData().getKey());
						// 密码不存入本地, 只留服务器给的 key
						editSP.remove("password");
						editSP.putString("customer_id", authorize.getData().getCustomer_id());
						editSP.putBoolean("is_new_lboss", true);
						editSP.putBoolean("login", true);
						// endTime is reset to 0 through a separate editor that is committed before
						// editSP.
						mPreferences.edit().putLong("endTime", 0L).commit();
						editSP.commit();
						SharedPrefUtil.setPhone(getApplication(), userName);
						Intent intent = new Intent();
						// An empty fromType broadcasts success without finishing; mainOrder,
						// serviceprocess and personalinfos broadcast and finish; any other type
						// does neither.
						if(StringUtil.isEmpty(type)){
							intent.setAction(IActions.LOGIN_SUCCESS);
							LoginActivity.this.sendBroadcast(intent);
						}else{
							if(type.equals("mainOrder") || type.equals("serviceprocess") || type.equals("personalinfos")){
								intent.setAction(IActions.LOGIN_SUCCESS);
								LoginActivity.this.sendBroadcast(intent);
								finish();
							}
						}
						
					}
					// Sent for every message 0, whether or not authorize was null.
					Intent intent = new Intent(
							IActions.MAIN_EXIT_LRB);
					sendBroadcast(intent);
				}
				return true;
			}
		});
		AuthorizeReq.login(this, handler, userName, password);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**注册成功直接登录*/
		if(resultCode == 4){
			Intent intent = new Intent();
			String type = data.getStringExtra("fromType");
			if(!StringUtil.isEmpty(type)){
				if(type.equals("mainOrder")){
					setResult(21, intent);
					finish();
				}
			}else{
				intent.setAction(IActions.LOGIN_SUCCESS);
				LoginActivity.this.sendBroadcast(intent);
			}
		}else if(resultCode == RESULT_OK && requestCode == 0){
			// RESULT_OK from request 0 carries phone and pwd extras, which are used to log in
			// again at once.
			String phone = data.getStringExtra("phone");
			String pwd = data.getStringExtra("pwd");
			login(phone, pwd);
		}
		
	}	
}
