/*
 * Builds requests for home services and saved addresses. These cover creating a service order or a
 * home health service, listing, cancelling and looking up orders, posting and reading appraisals,
 * editing the address list, and fetching streets and first-level suppliers. Each method fills a
 * new HashMap and hands it, with a result class and the caller's Handler, to a new ReqSSl, so no
 * state is kept between calls. The key-name constants keep shared field names such as key, meid,
 * the address parts and uuid the same across the order and address methods.
 */
package com.fenmebex.ucanlife.requset;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.fenmebex.ucanlife.bean.Address;
import com.fenmebex.ucanlife.bean.EvaluateObject;
import com.fenmebex.ucanlife.bean.ServiceInfo;
import com.fenmebex.ucanlife.bean.StreetBean;
import com.fenmebex.ucanlife.bean.SupplierListInfo;
import com.fenmebex.ucanlife.net.BaseResult;
import com.fenmebex.ucanlife.net.ReqSSl;

import java.util.HashMap;
import java.util.Map;

public class LifeConvenienceReq {

	private static final String KEY = "key";
	private static final String MEID = "meid";
	private static final String SERVICE_ID = "service_id";
	private static final String SERVICE_ID3 = "service_id3";
	private static final String DESCRIPTION = "description";
	private static final String RESERVE_DATE = "reserve_date";
	private static final String NAME = "name";
	private static final String PHONE = "phone";
	private static final String PROVINCE = "province";
	private static final String CITY = "city";
	private static final String TOWN = "town";

	private static final String ADDRESS = "address";
	private static final String DEFULT = "defult";
	private static final String UUID = "uuid";

	/**
	 * Creates a service order from the chosen service ids, description, reservation date, contact
	 * details, address, first supplier and user coupon id.
	 */
	public static void createService(Context mContext, Handler handler, String key, String meid, String service_id,
			String service_id3, String description, String reserve_date, String name, String phone, String province,
			String city, String town, String street, String address, String first_supply_id, String user_coupon_id) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(KEY, key);
		params.put(MEID, meid);
		params.put(SERVICE_ID, service_id);
		params.put(SERVICE_ID3, service_id3);
		params.put(DESCRIPTION, description);
		params.put(RESERVE_DATE, reserve_date);
		params.put(NAME, name);
		params.put(PHONE, phone);
		params.put(PROVINCE, province);
		params.put(CITY, city);
		params.put(TOWN, town);
		params.put("user_coupon_id", user_coupon_id);
		// Replaces a null street with an empty string, so the map always holds a string for
		// street; the other arguments go in as given, nulls included.
		if (street == null) {
			street = "";
		}
		params.put("street", street);
		params.put(ADDRESS, address);
		params.put("first_supply_id", first_supply_id);

		new ReqSSl(mContext, BaseResult.class).request("https://api.app-server.example:8202/1/request/create", params, handler);
	}

	public static void getAddressList(Context mContext, Handler handler, String meid) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(MEID, meid);
		// Uses the four-argument request overload and passes false as the extra argument, unlike
		// the other methods here.
		new ReqSSl(mContext, Address.class).request("https://api.app-server.example:8202/1/address/addressList", params, handler, false);
	}

	/**
	 * Saves a new address by sending the full contact and address set plus flag and meid. The
	 * endpoint is the same one that editAddress and updateDefult use.
	 */
	public static void addAddress(Context mContext, Handler handler, String meid, String name, String phone,
			String province, String city, String town, String street, String address, String flag) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(NAME, name);
		params.put(PHONE, phone);
		params.put(PROVINCE, province);
		params.put(CITY, city);
		params.put(TOWN, town);
		params.put("street", street);
		params.put(ADDRESS, address);
		params.put("flag", flag);
		params.put(MEID, meid);
		new ReqSSl(mContext, BaseResult.class).request("https://api.app-server.example:8202/1/address/addressServlet", params, handler);
	}

	public static void getStreetList(Context mContext, Handler handler, String area) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Sends the area under the "key" name rather than a separate area key, and reads the reply
		// as StreetBean.
		params.put(KEY, area);
		new ReqSSl(mContext, StreetBean.class).request("https://api.app-server.example:8202/1/address/streetlist", params, handler);
	}

	public static void editAddress(Context mContext, Handler handler, String meid, String name, String phone,
			String province, String city, String town, String street, String address, String flag, String uuid) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(NAME, name);
		params.put(PHONE, phone);
		params.put(PROVINCE, province);
		params.put(CITY, city);
		params.put(TOWN, town);
		params.put("street", street);
		params.put(ADDRESS, address);
		params.put("flag", flag);
		params.put(MEID, meid);
		// The uuid entry is what sets this map apart from addAddress; both go to the same endpoint
		// with otherwise the same keys.
		params.put(UUID, uuid);
		new ReqSSl(mContext, BaseResult.class).request("https://api.app-server.example:8202/1/address/addressServlet", params, handler);
	}

	/**
	 * Sends the same keys as editAddress, uuid included, to the same endpoint. Only the parameter
	 * order differs, with street last here, so callers must match this order.
	 */
	public static void updateDefult(Context mContext, Handler handler, String uuid, String meid, String name,
			String phone, String province, String city, String town, String address, String flag, String street) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(UUID, uuid);
		params.put("flag", flag);
		params.put(NAME, name);
		params.put(PHONE, phone);
		params.put(PROVINCE, province);
		params.put(CITY, city);
		params.put(TOWN, town);
		params.put(ADDRESS, address);
		params.put(MEID, meid);
		params.put("street", street);
		new ReqSSl(mContext, BaseResult.class).request("https://api.app-server.example:8202/1/address/addressServlet", params, handler);
	}

	public static void deleteAdd(Context mContext, Handler handler, String uuid) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Deletion needs only the address uuid; no meid is sent.
		params.put(UUID, uuid);
		new ReqSSl(mContext, BaseResult.class).request("https://api.app-server.example:8202/1/address/deleteServlet", params, handler);
	}

	/**
	 * 创建上门健康服务
	 */
	public static void createHealthService(Context mContext, Handler handler, String key, String meid,
			String description, String reserve_date, String name, String phone, String province, String city,
			String town, String street, String address, String first_supply_id) {
		// Works like createService but takes no service ids or coupon. The street goes in as
		// given, so a null street stays null here.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(KEY, key);
		params.put(MEID, meid);
		params.put(DESCRIPTION, description);
		params.put(RESERVE_DATE, reserve_date);
		params.put(NAME, name);
		params.put(PHONE, phone);
		params.put(PROVINCE, province);
		params.put(CITY, city);
		params.put(TOWN, town);
		params.put("street", street);
		params.put(ADDRESS, address);
		params.put("first_supply_id", first_supply_id);

		new ReqSSl(mContext, BaseResult.class).request("https://api.app-server.example:8202/1/request/createHealthService", params, handler);
	}

	/**
	 * 获取服务列表
	 */
	public static void queryAllService(Context mContext, Handler handler, String key, String meid, String type) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(KEY, key);
		params.put(MEID, meid);
		params.put("type", type);

		new ReqSSl(mContext, ServiceInfo.class).request("https://api.app-server.example:8202/1/service/all", params, handler);
		// Logs the meid after the request is handed off, at info level under a short fixed tag.
		Log.i("aaa", "meid==" + meid);
	}
	/**
	 * 取消服务
	 */
	public static void cancelService(Context mContext, Handler handler,String meid,String orderid,String ordertype) {
		// Identifies the order to cancel by orderid and ordertype, sent along with the meid.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(MEID, meid);
		params.put("orderid", orderid);
		params.put("ordertype", ordertype);
		
		new ReqSSl(mContext, BaseResult.class).request("https://api.app-server.example:8202/1/request/cancle", params, handler);

	}
	/**
	 * 查看评价列表
	 * @param mContext 上下文
	 * @param handler  Handle
	 * @param key   密匙
	 * @param type  评价类型
	 * @param object_id  评价对象 
	 * @param object_type 评价对象类型
	 * @param page  第几页
	 * @param count 一页的数量
	 * @param order_id  订单ID
	 */
	public static void apprSearch(Context mContext, Handler handler,String key
			,String type ,String object_id,String object_type,String page
			,String count, String order_id){
	// Passes page and count through as strings; they are not checked here.
	Map<String, Object> params = new HashMap<String, Object>();
	params.put(KEY, key);
	params.put("type", type);
	params.put("object_id", object_id);
	params.put("object_type", object_type);
	params.put("page", page);
	params.put("count", count);
	params.put("order_id", order_id);
	
	new ReqSSl(mContext, EvaluateObject.class).request("https://api.app-server.example:8202/1/appraise/search", params, handler);
	}
	
	/**
	 * 根据工单号查询
	 * @param mContext  上下文
	 * @param handler   Handler
	 * @param workno    工单号码
	 * @param type      类型
	 */
	public static void searchByWork(Context mContext, Handler handler
			,String workno ,String type){
		// Looks up an order by its work number and type, and reads the reply as a plain
		// BaseResult.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("workno", workno);
		params.put("type", type);
		
		new ReqSSl(mContext, BaseResult.class).request("https://api.app-server.example:8202/1/service/searchbyworkno", params, handler);
	}
	
	/**
	 * Two call shapes share this method. Exactly three values (type, order_id, order_status) mark
	 * an order state with an empty appraise_type. Seven or more values (type, order_id, price,
	 * appraise_type, content, key, score) post an appraisal. Four to six values enter the first
	 * branch and throw ArrayIndexOutOfBoundsException, and fewer than three fail as well.
	 */
	public static void finishedServiceOrder(Context mContext, Handler handler ,String... params){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("type", params[0]);
		paramMap.put("order_id", params[1]);
		// For example, finishedServiceOrder(ctx, h, "1", "A12", "done") has length 3, so the else
		// branch sends type 1, order_id A12, order_status done and an empty appraise_type.
		if (params.length>3) {
			paramMap.put("price", params[2]);
			paramMap.put("appraise_type", params[3]);
			paramMap.put("content", params[4]);
			paramMap.put(KEY, params[5]);
			paramMap.put("score", params[6]);
		}else{
			paramMap.put("order_status", params[2]);
			paramMap.put("appraise_type", "");
		}
		new ReqSSl(mContext, BaseResult.class).request("https://api.app-server.example:8202/1/appraise/insert", paramMap, handler);
	}


	/**
	 * Needs at least two values, params[0] as the key and params[1] as the service id; type is
	 * always the fixed "YKAPP".
	 */
	public static void getSupplierList(Context mContext, Handler handler,String... params){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("type", "YKAPP");
		paramMap.put(KEY, params[0]);
		paramMap.put("service_id", params[1]);
		new ReqSSl(mContext, SupplierListInfo.class).request("https://api.app-server.example:8202/1/service/getFirstSupplierList", paramMap, handler);
	}
}
