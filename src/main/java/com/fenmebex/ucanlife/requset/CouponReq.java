/*
 * Wraps three coupon calls: listing coupons for an account, claiming one by its coupon_base_uuid,
 * and applying a coupon code to an order. Each call builds a new map and passes it to ReqSSl with
 * its own result class and the caller's Handler.
 */
package com.fenmebex.ucanlife.requset;

import android.content.Context;
import android.os.Handler;

import com.fenmebex.ucanlife.bean.CouPonListObject;
import com.fenmebex.ucanlife.bean.CouponSelectObject;
import com.fenmebex.ucanlife.net.BaseResult;
import com.fenmebex.ucanlife.net.ReqSSl;

import java.util.HashMap;
import java.util.Map;

public class CouponReq {
	
	public static void queryCouPonList(Context mContext,String account_id ,String order_id ,String type
			,String coupon_base_uuid ,Handler handler ,String supplier_id,String pay_way,String serviceTypeId){
		// Keys the list request by account, type, supplier and payment method, and reads the reply
		// as CouPonListObject.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("account_id", account_id);
		params.put("type", type);
		params.put("supplier_id", supplier_id);
		params.put("pay_way", pay_way);
		new ReqSSl(mContext,CouPonListObject.class).request("https://api.app-server.example:8202/1/coupon/queryCouPonList", params, handler);
	}
	
	
	public static void receiveCouPon(Context mContext,String account_id ,String type ,String coupon_base_uuid ,Handler handler){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("account_id", account_id);
		params.put("type", type);
		params.put("coupon_base_uuid", coupon_base_uuid);
		new ReqSSl(mContext,CouponSelectObject.class).request("https://api.app-server.example:8202/1/coupon/receiveCouPon", params, handler);
	}
	/**
	 * Pairs the coupon code with order_id and account_id when applying a coupon, and expects only
	 * a BaseResult.
	 */
	public static void useCouPon(Context mContext,String account_id ,String code ,String order_id ,Handler handler){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("account_id", account_id);
		params.put("order_id", order_id);
		params.put("code", code);
		new ReqSSl(mContext,BaseResult.class).request("https://api.app-server.example:8202/1/coupon/useCouPon", params, handler);
	}
}
