/*
 * A change-password form: it validates three fields, then sends the old and new passwords with the
 * stored key and account_id through ChangePasswordReq. A Handler callback hides the spinner, and
 * on what 0 shows a success toast and closes the page. The page is also reported to analytics
 * under a fixed name, in addition to the base class's reporting.
 */
package com.fenmebex.ucanlife.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.requset.ChangePasswordReq;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.fenmebex.ucanlife.util.MyToast;

/**
 * 修改登陆密码
 * 
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText oldEt;
	private EditText newEt;
	private EditText confirmNewEt;
	private View progressLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		initViews();
		setListeners();
	}

	private void initViews() {
		CommonTitle.setTitle(this, "修改登录密码", 0);
		progressLayout = findViewById(R.id.progress_bar_layout);
		oldEt = (EditText) findViewById(R.id.change_password_old_et);
		newEt = (EditText) findViewById(R.id.change_password_new_et);
		confirmNewEt = (EditText) findViewById(R.id.change_password_confirm_new_et);
	}

	private void setListeners() {
		findViewById(R.id.change_password_submit_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.change_password_submit_btn:
				changePassword();
				break;
			default:
				break;
		}
	}

	/**
	 * 修改密码
	 */
	private void changePassword() {
		// Input is trimmed, so spaces-only input counts as empty and surrounding spaces are never
		// sent.
		String oldPswd = oldEt.getText().toString().trim();
		String newPswd = newEt.getText().toString().trim();
		String confirmPswd = confirmNewEt.getText().toString().trim();

		// Checks run in order, and the first failure shows a toast and sends nothing; for example,
		// a new password of "abc12" typed twice passes the match check but fails the length check
		// with 5 < 6.
		if (oldPswd.equals("")) {
			MyToast.show(this, "原密码不能为空!");
		} else if (newPswd.equals("")) {
			MyToast.show(this, "新密码不能为空!");
		} else if (confirmPswd.equals("")) {
			MyToast.show(this, "确认密码不能为空!");
		} else if (!newPswd.equals(confirmPswd)) {
			MyToast.show(this, "两次输入的密码不一致！");
		} else if (newPswd.length() < 6 || newPswd.length() > 20) {
			MyToast.show(this, "密码为6到20位！");
		} else {

			progressLayout.setVisibility(View.VISIBLE);

			Handler handler = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {

					// Hidden whatever the outcome; only what 0 closes the page, so any other code
					// leaves the form open for another try.
					progressLayout.setVisibility(View.GONE);

					switch (msg.what) {
						case 0:
							MyToast.show(ChangePasswordActivity.this, "密码修改成功!");
							finish();
							break;
						default:
							break;
					}

					return true;
				}
			});

			// Both values default to "" when nothing is stored, and the request is still sent.
			String key = mPreferences.getString("key", "");
			String account_id = mPreferences.getString("account_id", "");
			// The final argument is always an empty string.
			ChangePasswordReq.changePassword(this, handler, key, account_id, oldPswd, newPswd, confirmPswd, "");

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// super.onResume has already reported the shared title and the session, so this page is
		// only reported under its own fixed name as well.
		MobclickAgent.onPageStart("修改友康登陆密码");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the onPageStart call in onResume.
		MobclickAgent.onPageEnd("修改友康登陆密码");
	}

}
