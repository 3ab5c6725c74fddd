package com.fenmebex.ucanlife.requset;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.fenmebex.ucanlife.bean.GetDetailObject;
import com.fenmebex.ucanlife.bean.GetMsgTypeListObject;
import com.fenmebex.ucanlife.bean.GetTypeObject;
import com.fenmebex.ucanlife.net.ReqSSl;

import java.util.HashMap;
import java.util.Map;

/**
 * Message-centre request builders.
 */
public class MessageReq {
	
	/**
	 * Shared across all calls. loadInfo assigns it: getMsgType on every call, getSysMsg only when
	 * nothing has set it yet in this process.
	 */
	private static  PackageInfo info = null;
	/**
	 * 获取消息种类
	 * @param context
	 * @param handler
	 * @param page_no
	 * @param page_size
	 */
	public static void getMsgType(Context context,Handler handler,String page_no,String page_size){
		loadInfo(context);
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page_no", page_no);
		params.put("page_size", page_size);
		params.put("version", info.versionName);
		new ReqSSl(context, GetTypeObject.class).request("https://api.app-server.example:8202/1/msgcenter/getMsgTypeList", params, handler);
	}
	
	/**
	 * 获取消息
	 * @param context
	 * @param handler
	 * @param get_flag
	 * @param page_size
	 * @param msg_type
	 * @param get_time
	 * @param account_id
	 */
	public static void getMsgInfoList(Context context,Handler handler ,String get_flag,String page_size
			,String msg_type ,String get_time ,String account_id ){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("get_flag", get_flag);
		params.put("page_size", page_size);
		params.put("msg_type", msg_type);
		// The get_time argument goes out under the field name "send_time".
		params.put("send_time", get_time);
		params.put("account_id", account_id);
		new ReqSSl(context, GetMsgTypeListObject.class).request("https://api.app-server.example:8202/1/msgcenter/getMsgInfoList", params, handler);
	}
	
	/**
	 * 获取系统消息
	 * @param context
	 * @param handler
	 * @param account_id
	 * @param page
	 * @param count
	 */
	public static void getSystemMsg(Context context,Handler handler ,String account_id
			,String page ,String count){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("account_id", account_id);
		params.put("page", page);
		params.put("count", count);
	}
	
	/**
	 * 获取消息详情
	 * @param handler
	 * @param context
	 * @param uuid
	 */
	public static void getMsgInfoDetail(Handler handler,Context context,String uuid){
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("uuid", uuid);
		new ReqSSl(context, GetDetailObject.class).request("https://api.app-server.example:8202/1/msgcenter/getMsgInfoDetail", params, handler);
	}
	
	/**
	 * @param handler
	 * @param context
	 * @param day
	 * @param meid
	 */
	public static void getMsgCountType(Handler handler,Context context,String day,String meid){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("day", day);
		params.put("meid", meid);
	}
	
	/**
	 * @param handler
	 * @param context
	 * @param key
	 * @param meid
	 * @param account_id
	 * @param count
	 * @param page
	 */
	public static void getSysMsg(Handler handler,Context context,String key,String meid,String account_id
			,String count ,String page){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", key);
		params.put("meid", meid);
		params.put("account_id", account_id);
		params.put("count", count);
		params.put("page", page);
		// versionName comes from the cached info; it is looked up here only when nothing has set it.
		if (info == null) {
			loadInfo(context);
		}
		params.put("version", info.versionName);
	}

	private static void loadInfo(Context context) {
		// Looks up this app's own package to send its versionName. The flag 0 asks for no extra
		// package details.
		try {
			info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
