/*
 * Sends a password change for one account. The key, account id, old password, new password, its
 * confirmation and a caller-given type go into one map. ReqSSl then receives that map with
 * BaseResult as the result type.
 */
package com.fenmebex.ucanlife.requset;

import android.content.Context;
import android.os.Handler;

import com.fenmebex.ucanlife.net.BaseResult;
import com.fenmebex.ucanlife.net.ReqSSl;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordReq {
 private static final String KEY = "key";
 private static final String ACCOUNTID = "accountid";
 //老密码
 private static final String OLD_PASSWORD = "oldpwd";
 // 新密码
 private static final String NEW_PASSWORD = "pwd";
 private static final String NEW_PASSWORD_AGIN = "pwd2";
	
 public static void changePassword(Context mContext, Handler handler, String key,
         String accountid,String oldPswd, String newPswd, String confirmPswd,
         String type) {
     Map<String, Object> params = new HashMap<String, Object>();
     params.put(KEY, key);
     params.put(ACCOUNTID, accountid);
     params.put(OLD_PASSWORD, oldPswd);
     params.put(NEW_PASSWORD, newPswd);
     // The confirmation goes as pwd2 next to pwd, and no match check happens before the request.
     params.put(NEW_PASSWORD_AGIN, confirmPswd);
     params.put("type", type);
     new ReqSSl(mContext,BaseResult.class).request("https://api.app-server.example:8202/1/reg/editPassword", params,handler);
 }
}
