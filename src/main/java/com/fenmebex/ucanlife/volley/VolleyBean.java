/*
 * Plain holder for a request outcome: a success flag, message text and a parsed object. object is
 * typed Object, so readers must cast it.
 */
package com.fenmebex.ucanlife.volley;

/**
 * VolleyReqManage 回调的结果: 是否成功、失败提示、解析好的对象。
 */
public class VolleyBean {
	private boolean success;
	private String message;
	private Object object;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
