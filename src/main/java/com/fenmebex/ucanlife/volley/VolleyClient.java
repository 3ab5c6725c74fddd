/*
 * Volley request that sends params as form fields and turns the JSON reply into an instance of
 * clazz with Gson. It hands that instance to listener on success, and failures go to the error
 * listener.
 */
package com.fenmebex.ucanlife.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 以表单方式提交 params, 用 Gson 把返回的 JSON 解析成 clazz。
 */
public class VolleyClient<T> extends Request<T> {
	private final Map<String, String> params;
	private final Class<T> clazz;
	private final Response.Listener<T> listener;

	public VolleyClient(int method, String url, Map<String, String> params, Class<T> clazz,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.params = params;
		this.clazz = clazz;
		this.listener = listener;
	}

	@Override
	protected Map<String, String> getParams() {
		// Volley encodes these as the body only for requests that carry one, such as POST; a GET
		// does not send them.
		return params;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// Uses the charset from the response headers, falling back to UTF-8.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			// The response's cache headers are kept so Volley can cache the parsed result.
			return Response.success(new Gson().fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			// Any decoding or JSON failure becomes a ParseError for the error listener.
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}
}
