/*
 * Shows the stored account name and lets the user either open the password-change screen or log
 * out after confirming in a dialog. Logging out runs logout() first, which revokes the stored key
 * through AuthorizeReq, clears the password and login flags, resets the push alias and broadcasts
 * zeroed order counts. exitUers() then marks the app as needing login, broadcasts the logout
 * notices, records the current message count for the logged-in phone in the MESSAGECOUNT database,
 * removes the stored account and password and finishes. The static context must be set in onCreate
 * before logout() hands it to JpushTagAlias.
 */
package com.fenmebex.ucanlife.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.interfaces.CancelInterface;
import com.fenmebex.ucanlife.interfaces.ConfirmInterface;
import com.fenmebex.ucanlife.interfaces.IActions;
import com.fenmebex.ucanlife.messagetable.MessageCountObject;
import com.fenmebex.ucanlife.requset.AuthorizeReq;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.fenmebex.ucanlife.util.CountShowUtil;
import com.fenmebex.ucanlife.util.JpushTagAlias;
import com.fenmebex.ucanlife.util.SharedPrefUtil;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class MyInfoActivity extends BaseActivity implements android.view.View.OnClickListener {

	private Button mBtExit;
	private TextView mTvUser;
	private ConfirmCancelDialog outDialog;
	/**
	 * Static handle assigned in onCreate; logout() passes it to JpushTagAlias.getInstance, so that
	 * call relies on onCreate having run.
	 */
	public static Activity context;
	private FinalDb db;
	private RelativeLayout mUpdatePwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info);
		context = this;
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		CommonTitle.setTitle(this, "个人信息管理", 0);
		mBtExit = (Button) findViewById(R.id.my_info_but_exit);
		mTvUser = (TextView) findViewById(R.id.my_info_user);
		mUpdatePwd = (RelativeLayout) findViewById(R.id.my_info_update_password);
	}

	private void initData() {
		// Shows an empty string when no account has been stored.
		mTvUser.setText(mPreferences.getString("account", ""));
	}

	private void initEvent() {
		mBtExit.setOnClickListener(this);
		mUpdatePwd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_info_update_password:// 修改登录密码
			startActivity(new Intent(this,ChangePasswordActivity.class));
			break;
		case R.id.my_info_but_exit:
			// Both callbacks dismiss through the outDialog field, which is assigned before show(),
			// so it is set by the time either button fires.
			outDialog = new ConfirmCancelDialog(this, "提示", "是否退出当前账号？", new ConfirmInterface() {
						@Override
						public void confirmSeleted() {
							outDialog.dismiss();
							exitUers();
						}
					}, new CancelInterface() {

						@Override
						public void cancelSeleted() {
							outDialog.dismiss();
						}
					});
			outDialog.show();
			break;
		default:
			break;
		}
	}

	private void exitUers() {
		// Runs first so it reads the stored key before the later preference edits happen.
		logout();
		MyApplication.needLogin =true;
		mPreferences.edit().putString("selectIndex", "").commit();// 清除上次所在界面的记录

		Intent intent = new Intent(IActions.LOGOUT);// 发送广播退出登录
		sendBroadcast(intent);
		Intent intent1 = new Intent(IActions.MAIN_EXIT_LRB); // 发送广播向灵融宝提示需要登录
		sendBroadcast(intent1);
		// 个人消息
		String loginPhoneNo = SharedPrefUtil.getPhone(getApplication(), "phoneLogin");
		// Each MessageCountObject row pairs a phone number with MyApplication.messageCount1 as it
		// stands at logout.
		db = FinalDb.create(getApplication(), "MESSAGECOUNT");
		MessageCountObject messageObject = new MessageCountObject();
		messageObject.setMessageCount1(MyApplication.messageCount1);
		messageObject.setUserPhone(loginPhoneNo);
		List<MessageCountObject> sampleMessageList = db.findAll(MessageCountObject.class);
		// If a row for this phone already exists its count is overwritten; otherwise a new row is
		// inserted, so a repeat logout for the same phone updates rather than adds.
		if(isHadPhone(sampleMessageList,loginPhoneNo)){
			// 转义单引号，避免拼接的条件语句被破坏
			String escapedPhoneNo = loginPhoneNo == null ? null : loginPhoneNo.replace("'", "''");
			db.update(messageObject, "userPhone = '" + escapedPhoneNo + "'");
		}	else{
			db.save(messageObject);
		}
		// 销毁本地账号与密码
		mPreferences.edit().remove("account").remove("password").commit();
		// Reset together with needLogin so the app treats the next start as a fresh login.
		MyApplication.isFirst = true;
		CountShowUtil.showOrhidden();
		finish();
	}

	private void logout() {
		// Falls back to an empty key when none was stored.
		String key_logout = mPreferences.getString("key", "");
		AuthorizeReq.revokeAuth(this,key_logout);
		// 销毁本地的密码
		mPreferences.edit().putString("password", "").commit();
		// 判断该用户您是否已经登录标示状态,是否已经退出了
		mPreferences.edit().putBoolean("login", false).commit();
		mPreferences.edit().putBoolean("isAccount", false).commit();
		// Built here but sent only at the end, after both counts are set to "0".
		Intent mIntent = new Intent(IActions.SHOP_TOTAL_NUM);
		//退出时如果消息数量不为空 需要退出时将其隐藏
		if (MyApplication.messageBean != null) {
			CountShowUtil.showOrhidden();
		}
		//jpush
		JpushTagAlias mJpushTagAlias = JpushTagAlias
				.getInstance(MyInfoActivity.context);
		mJpushTagAlias.initSetTagAlias("123456789");
		mIntent.putExtra("shop_num", "0");
		mIntent.putExtra("lrb_num", "0");
		sendBroadcast(mIntent); // 退出登录成功之后，该订单数量发送广播进行

	}

	/**
	 * Linear scan that returns true at the first row whose userPhone equals phoneNum; a null or
	 * empty list gives false.
	 */
	private boolean isHadPhone(List<MessageCountObject> mSampleMessageList,String phoneNum){
		boolean isHad = false;
		if (mSampleMessageList != null && mSampleMessageList.size() > 0) {
			for (int i = 0; i < mSampleMessageList.size(); i++) {
				MessageCountObject mTemp = mSampleMessageList.get(i);
				if (mTemp.getUserPhone().equals(phoneNum)) {
					isHad = true;
					return isHad;
				}
			}
		}
		return isHad;
	}

}
