/*
 * Sends form-parameter requests through one shared Volley queue and reports each outcome to a
 * VolleyInterface as a VolleyBean. methodPost checks connectivity first and fails at once with a
 * resource message when offline. Otherwise method logs the encoded query, builds a VolleyClient
 * that parses the reply into BackInfo, and queues it. SuccessListener converts the BackInfo
 * payload into the caller's class with Gson, and WrongListener maps any Volley error to a failed
 * bean. Each listener holds its own response class and callback.
 */
package com.fenmebex.ucanlife.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.util.CommonUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class VolleyReqManage {

	private Context mContext;
	private Class<?> responseClass;
	// 所有请求共用一个队列
	private RequestQueue mQueue;
	private final String TAG = "VolleyReqManage";
	
	/**
	 * Holder idiom: the nested class is initialised on the first call, so class loading creates
	 * the single instance once and thread-safely.
	 */
	public static VolleyReqManage getInstance(){
		return VolleyToolBuilder._instance;
	}
	
	private static class VolleyToolBuilder{
		static VolleyReqManage _instance = new VolleyReqManage();
	}
	
	/**
	 * post请求网络
	 * @param context     上下文
	 * @param responseClass    返回值类对象
	 * @param method       调用服务器的那个接口
	 * @param params       参数 
	 * @param volleyInterface  接口,用来实现回调
	 */
	public void methodPost(Context context, Class<?> responseClass, String method, Map<String, String> params,
			VolleyInterface volleyInterface) {
		// These fields are overwritten on every call, but method reads responseClass at once into
		// the new SuccessListener, so a later call cannot change an earlier request.
		this.responseClass = responseClass;
		this.mContext = context;
						// 判断网络参数
						if (CommonUtils.isNetworkAvailable(context)) {
							method(context, Request.Method.POST, method, params, volleyInterface);
						} else {
							// Offline: no request is queued and the callback runs synchronously,
							// before methodPost returns.
							VolleyBean httpBean = new VolleyBean();
							httpBean.setSuccess(false);
							httpBean.setMessage(context.getResources().getString(
									R.string.connect_erro));
							volleyInterface.gainData(httpBean);
						}
	    }

	/**
	 * 网络形式为post形式
	 * @param context 
	 * @param requestMethod  形式为 post
	 * @param url        当前请求地址
	 * @param params     请求参数
	 * @param serverInterface   接口,用来实现回调
	 */
	@SuppressWarnings("unchecked")
	private void method(Context context,int requestMethod,String url,Map<String, String> params, VolleyInterface serverInterface) {
		// Created on the first request from the application context, so the shared queue does not
		// hold on to the first caller's Activity.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		try {
			// 打印网络请求的URL
			if(null != params){
				// Builds a log line only: for example {a=1, b=x y} logs as url?a=1&b=x+y, in the
				// map's iteration order. A null value makes URLEncoder throw, which the catch
				// below reports as a failure, and nothing is sent.
				Set<String> key = params.keySet();
				StringBuffer sb = new StringBuffer();
				for (Iterator<String> it = key.iterator(); it.hasNext();) {
					String s = it.next();
					sb.append(s).append("=").append(URLEncoder.encode(params.get(s), "UTF-8"));
					if (it.hasNext()) {
						sb.append("&");
					}
				}
				Log.d(TAG,url + "?" + sb.toString());
			}
			
			// 构建请求类
			VolleyClient volleyRequest = new VolleyClient(requestMethod,url, params,
					BackInfo.class, new SuccessListener(responseClass, serverInterface), new WrongListener(serverInterface));
			mQueue.add(volleyRequest);
		} catch (Exception e) {
			// Any exception while logging or building the request is reported synchronously as a
			// generic failure, and the request is never queued.
			VolleyBean httpBean = new VolleyBean();
			httpBean.setSuccess(false);
			httpBean.setMessage("出现异常");
			serverInterface.gainData(httpBean);
		}

	}
	
	// 服务器正确的返回值
	// 每个请求带着自己的返回类型和回调, 并发的请求不会互相覆盖
	class SuccessListener implements Response.Listener<BackInfo> {
		private final Class<?> responseClass;
		private final VolleyInterface volleyInterface;

		SuccessListener(Class<?> responseClass, VolleyInterface volleyInterface) {
			this.responseClass = responseClass;
			this.volleyInterface = volleyInterface;
		}

		@Override
		public void onResponse(BackInfo response) {
			VolleyBean httpBean = new VolleyBean();
			if (response == null) {
				httpBean.setSuccess(false);
				httpBean.setMessage("返回值异常");
			} else {
				// 封装json数据
				if (response.getResult().equals("0")) {
					// 返回成功
					httpBean.setSuccess(true);
					// 将返回值转换成json
					String backInfo;
					Gson gson;
					// 是否需要转换成对象
					if (responseClass != null
							&& response.getData() != null && !"".equals(response.getData())) {
						// Conversion happens only when the caller gave a class and the payload is
						// neither null nor an empty string; otherwise success is reported with no
						// object. The payload is turned back into JSON text and then parsed into
						// responseClass.
						backInfo = CommonUtils.getJsonString(response.getData());
						gson = new Gson();
						httpBean.setObject(gson.fromJson(backInfo, responseClass));
						System.out.print(httpBean);
					}

				}
				//返回值为1 时请求失败
				if(response.getResult().equals("1")){
					// Result "1" marks failure without a message. A result other than "0" or "1"
					// makes this method set success to neither true nor false.
					httpBean.setSuccess(false);
				}
			}
			// 得到数据之后,接口回调
			volleyInterface.gainData(httpBean);
		}
	}

	// 服务器错误的返回值
	class WrongListener implements Response.ErrorListener {
		private final VolleyInterface volleyInterface;

		WrongListener(VolleyInterface volleyInterface) {
			this.volleyInterface = volleyInterface;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Every VolleyError becomes the same failed bean, whether it is a timeout, a network
			// error or an HTTP status, and the error detail is not passed on.
			VolleyBean httpBean = new VolleyBean();
			httpBean.setSuccess(false);
			httpBean.setMessage("请求失败");
			volleyInterface.gainData(httpBean);
		}

	}


}
