/*
 * Serializable envelope each server reply is parsed into: a result code string, an error string
 * and an untyped data payload, which VolleyReqManage turns into a VolleyBean.
 */
package com.fenmebex.ucanlife.volley;

import java.io.Serializable;

public class BackInfo  implements Serializable {

	private String result;
	
	private String err_str;
	
	private Object data;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getErr_str() {
		return err_str;
	}

	public void setErr_str(String err_str) {
		this.err_str = err_str;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
