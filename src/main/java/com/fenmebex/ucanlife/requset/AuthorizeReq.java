/*
 * Builds the request parameters for account sign-in, sign-out, registration, verification codes,
 * password reset and a start-image check. Each method fills its own map and hands it, with a
 * result class and a Handler, to a new ReqSSl instance. All the methods are static and keep no
 * state, so the calling screens decide the order of calls. Only login and revokeAuth use the
 * key-name constants; the other methods write their keys inline.
 */
package com.fenmebex.ucanlife.requset;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.fenmebex.ucanlife.bean.Authorize;
import com.fenmebex.ucanlife.bean.NewImage;
import com.fenmebex.ucanlife.net.BaseResult;
import com.fenmebex.ucanlife.net.ReqSSl;

import java.util.HashMap;
import java.util.Map;

public class AuthorizeReq {

    private static final String TAG = "AuthorizeReq";
    //用户名
    private static final String USER_NAME = "phone";
    //密码
    private static final String PASSWORD = "pwd";

    private static final String KEY = "key";
    /**
     * 登录鉴权
     *
     * @param mContext
     * @param handler
     * @param userName  用户名（手机号码）
     * @param password 登录密码
     */
    public static void login(Context mContext, Handler handler, String userName, String password) {
        // Sends the phone number as "phone" and the password as "pwd", with an empty "type", and
        // asks for an Authorize result.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(USER_NAME, userName);
        params.put(PASSWORD, password);
        params.put("type", "");
        new ReqSSl(mContext,Authorize.class).request("https://api.app-server.example:8202/1/reg/regLogin", params, handler);
    }


    /**
     * 撤销鉴权
     *
     * @param mContext
     * @param key      密钥
     */
    public static void revokeAuth(Context mContext, String key) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(KEY, key);
        // A Handler built with no arguments binds to the calling thread's Looper, so revokeAuth
        // must run on a thread that has one, such as the main thread. The caller passes no handler
        // of its own for this call.
        new ReqSSl(mContext,Authorize.class).request("https://api.app-server.example:8202/1/auth/revoke_auth", params, new Handler());
    }
    /**
     * 查询是否有最新的图片
     */
    public static void checkNewImage(Context mContext, Handler handler){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appType", "CloudAPP");
    	// Logs only the endpoint address, at error level, before the request is made.
    	Log.e(TAG, "https://api.app-server.example:8202/1/appindex/GetAppIndexServlet");
    	new ReqSSl(mContext,NewImage.class).request("https://api.app-server.example:8202/1/appindex/GetAppIndexServlet", params, handler);
    }
    //获取验证码
    public static void getCheckCode(Context mContext, Handler mHandle,String phoneNum) {
    	Map<String, Object> params = new HashMap<String, Object>();
    	params.put("type", "");
    	params.put("phone", phoneNum);
    	new ReqSSl(mContext,BaseResult.class).request("https://api.app-server.example:8202/1/reg/regAppCode", params, mHandle);
    }
  //获取验证码
    public static void getCheckCode(Context mContext, Handler mHandle
    		,String phoneNum,String codetype) {
    	// Builds the same request as the one-phone overload, plus a "codetype" entry taken from
    	// the caller.
    	Map<String, Object> params = new HashMap<String, Object>();
    	params.put("type", "");
    	params.put("phone", phoneNum);
    	params.put("codetype", codetype);
    	new ReqSSl(mContext,BaseResult.class).request("https://api.app-server.example:8202/1/reg/regAppCode", params, mHandle);
    }
    public static void registLogin(Context mContext, Handler mHandle,String telEt,String passwEt,String verifyEt) {
    	Map<String, Object> params = new HashMap<String, Object>();
    	params.put("type", "");
    	params.put("phone", telEt);
    	params.put("pwd", passwEt);
    	params.put("code", verifyEt);
    	// Sends the phone, password and verification code for registration, and expects an
    	// Authorize result, the same type login returns.
    	new ReqSSl(mContext,Authorize.class).request("https://api.app-server.example:8202/1/reg/regAccount", params, mHandle);
    }
    public static void updataPass(Context mContext, Handler mHandle
    		,String telEt,String passwEt,String againPasswEt,String verifyEt) {
    	Map<String, Object> params = new HashMap<String, Object>();
    	params.put("type", "");
    	params.put("phone", telEt);
    	params.put("pwd", passwEt);
    	// Sends the new password and its repeat as pwd and pwd2; nothing here compares them before
    	// the request.
    	params.put("pwd2", againPasswEt);
    	params.put("code", verifyEt);
        new ReqSSl(mContext,Authorize.class).request("https://api.app-server.example:8202/1/reg/updateAccount", params, mHandle);
    }
}
