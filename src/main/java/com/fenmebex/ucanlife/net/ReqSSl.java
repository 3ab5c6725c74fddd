/*
 * Sends form-encoded POST requests on a background thread and reports each outcome to an Android
 * Handler. Each request overload checks connectivity first, then starts a worker thread that calls
 * requestSSL. requestSSL returns the response body, an empty string on failure, or the timeout
 * marker. The worker parses the body with Gson, first into BaseResult to read its result code and
 * then into the class given to the constructor, and sends one Message from its finally block. A
 * result of "2" also sets the needLogin flag and broadcasts the LOGOUT action.
 */
package com.fenmebex.ucanlife.net;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.JpushCode;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.interfaces.IActions;
import com.fenmebex.ucanlife.util.CommonUtils;
import com.fenmebex.ucanlife.util.MyToast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class ReqSSl {

    /**
     * Used for the connectivity check, for toasts and for the logout broadcast. The worker thread
     * reads it as well.
     */
    private Context mContext;
    /**
     * Target type for the final Gson parse. JpushCode is handled apart and skips the result-code
     * check.
     */
    private Class<?> mClass;
    private static final String TAG = "ReqSll";
    /**
     * Set as msg.what only when the server's result field is "0". Every other path leaves what at
     * -1.
     */
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    /**
     * Shared by every worker thread this instance starts. Gson instances are thread-safe, so
     * concurrent requests can use it.
     */
    private Gson mGson;
    /**
     * Returned by requestSSL in place of a body when the socket read times out; request compares
     * against it.
     */
    private static final String TIMEOUT_STR = "Timeout";

    public ReqSSl(final Context context, final Class<?> cls) {
        this.mClass = cls;
        this.mContext = context;
        this.mGson = new Gson();
    }

    /**
     * The handler always gets one message from the finally block: what = SUCCESS with the parsed
     * object only when result is "0", otherwise what = -1. It gets no other message.
     */
    public void request(final String url,
                        final Map<String, Object> params, final Handler handler) {
        // Without a network no thread is started; the else branch sends the -1 message at once.
        if (CommonUtils.isNetworkAvailable(mContext)) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Obtained before any work so the finally block can send it whichever path the
                    // worker takes. -1 is the default failure code.
                    Message msg = handler.obtainMessage();
                    msg.what = -1;
                    try {
                        String response = requestSSL(url, params);
                        Log.d(TAG, "response" + response);
                        // An empty response means requestSSL hit an exception other than a
                        // timeout, such as an error status that makes getInputStream throw, or the
                        // body itself was empty.
                        if (response.equals("")) {
                            // The posted runnable does nothing. The return still passes through
                            // finally, so the handler receives what = -1.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            return;
                        } else if (response.equals(TIMEOUT_STR)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, R.string.connect_timeout,
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                            return;
                        }


                        // JpushCode bodies skip the result-code check. obj is filled but what
                        // stays -1, so their handler must look at obj rather than what.
                        if (mClass != JpushCode.class) {
                            // The body is parsed twice: once as BaseResult for result and err_str,
                            // then as mClass for the payload. A missing result field gives null,
                            // the equals call throws, and the catch leaves the -1 message.
                            final BaseResult baseResult = mGson.fromJson(response,
                                    BaseResult.class);
                            String result = baseResult.getResult();
                            if (result.equals("0")) {
                                msg.obj = mGson.fromJson(response, mClass);
                                msg.what = SUCCESS;
                                // Returning here still runs finally, which sends the message with
                                // what = SUCCESS and the parsed object.
                                return;
                            } else if (result.equals("2")) {
                                // 重新登录
                                MyApplication.needLogin = true;
                                // 跳转登陆界面,自定义一个广播接收器
                                Intent mIntent = new Intent(IActions.LOGOUT);
                                // 发送广播
                                mContext.sendBroadcast(mIntent);
                            }
                            // Reached for any result other than "0", including "2". This runnable
                            // is queued on the handler before finally sends the message, so on
                            // that looper the toast runs first.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    String error = baseResult.getErr_str();

                                    if (error != null && !error.equals("")) {
                                        // The what = -1 message itself comes from finally.
                                        MyToast.show(mContext, baseResult.getErr_str());
                                    }
                                }
                            });
                        } else {
                            msg.obj = mGson.fromJson(response, mClass);
                        }
                    } catch (Exception e) {
                        // Parse and network failures are only printed; finally still delivers what
                        // = -1.
                        e.printStackTrace();
                    } finally {
                        msg.sendToTarget();
                    }
                }
            }).start();
        } else {
            // Sent from the caller's thread, and Toast.makeText also runs there, so that thread
            // needs a Looper.
            Message msg = handler.obtainMessage();
            msg.what = -1;
            msg.sendToTarget();
            Toast.makeText(mContext, R.string.connect_erro, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as the overload above, except that failures show their own toasts. An empty body
     * or an exception shows server_error, and a timeout shows connect_timeout through MyToast. The
     * server's err_str is shown only when isToast is true. The handler still gets what = SUCCESS
     * only for result "0".
     */
    public void request(final String url,
                        final Map<String, Object> params, final Handler handler, final boolean isToast) {
        if (CommonUtils.isNetworkAvailable(mContext)) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    Message msg = handler.obtainMessage();
                    msg.what = -1;
                    try {
                        String response = requestSSL(url, params);
                        // Unlike the first overload, an empty body is reported to the user as a
                        // server error before the -1 message arrives.
                        if (response.equals("")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.show(mContext, R.string.server_error);
                                }
                            });
                            return;
                        } else if (response.equals(TIMEOUT_STR)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.show(mContext, R.string.connect_timeout);
                                }
                            });
                            return;
                        }


                        // As in the first overload, JpushCode gets obj filled while what stays -1.
                        if (mClass != JpushCode.class) {
                            final BaseResult baseResult = mGson.fromJson(response,
                                    BaseResult.class);
                            String result = baseResult.getResult();
                            if (result.equals("0")) {
                                msg.obj = mGson.fromJson(response, mClass);
                                msg.what = SUCCESS;
                                return;
                            } else if (result.equals("2")) {
                                // 重新登录
                                MyApplication.needLogin = true;
                                // 跳转登陆界面,自定义一个广播接收器
                                Intent mIntent = new Intent(IActions.LOGOUT);
                                // 发送广播
                                mContext.sendBroadcast(mIntent);
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    String error = baseResult.getErr_str();
                                    // isToast silences only the server's err_str. The empty-body,
                                    // timeout, exception and no-network toasts are shown
                                    // regardless.
                                    if (error != null && !error.equals("")) {
                                        if (isToast){
                                            MyToast.show(mContext, baseResult.getErr_str());
                                        }
                                    }
                                }
                            });
                        } else {
                            msg.obj = mGson.fromJson(response, mClass);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The exception path adds a server_error toast, queued ahead of the -1
                        // message sent in finally.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.show(mContext, R.string.server_error);
                            }
                        });
                    } finally {
                        msg.sendToTarget();
                    }
                }
            }).start();
        } else {
            // Sent at once on the caller's thread, and MyToast is then called on that same thread.
            Message msg = handler.obtainMessage();
            msg.what = -1;
            msg.sendToTarget();
            MyToast.show(mContext, R.string.connect_erro);
        }
    }

    /**
     * Performs one blocking POST and returns the whole body. A SocketTimeoutException gives the
     * Timeout marker instead. Any other exception gives whatever was read so far, normally an
     * empty string. Such exceptions include a malformed URL, a null or non-String parameter value,
     * or an error status (400 and up) that makes getInputStream throw. The https and plain
     * branches differ only in the connection class.
     */
    private String requestSSL(String url,
                              Map<String, Object> params) {

        HttpsURLConnection conn = null;
        HttpURLConnection connection = null;
        String response = "";
        // Only URLs whose scheme is https take the HttpsURLConnection branch.
        if (url.startsWith("https")) {
            try {
                conn = (HttpsURLConnection) new URL(url).openConnection();
                // 请求超时
                conn.setReadTimeout(20 * 1000);
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setRequestMethod("POST");
                conn.setUseCaches(false);
                conn.setInstanceFollowRedirects(true);
                // 配置本次连接的Content-type，配置为application/x-www-form-urlencoded的
                conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                
                // 连接，从postUrl.openConnection()至此的配置必须要在connect之前完成，
                conn.connect();
                DataOutputStream out = new DataOutputStream(
                        conn.getOutputStream());
                // 正文，正文内容其实跟get的URL中的"?"后的参数字符串一致
                
                if (params == null) {
                    // A null map sends an empty body, so the POST still goes out with no fields.
                    params = new HashMap<String, Object>();
                }

                Set<String> key = params.keySet();
                StringBuffer sb = new StringBuffer();
                // Builds key=value pairs joined by '&' in the map's iteration order. Keys are
                // written unencoded, and each value is cast to String and URL-encoded as UTF-8.
                // For example, {name: "a b", n: "1"} gives name=a+b&n=1, with the pair order set
                // by the map.
                for (Iterator<String> it = key.iterator(); it.hasNext();) {
                    String tempStr = it.next();
                    sb.append(tempStr);
                    sb.append("=");
                    String codedStr = URLEncoder.encode((String)params.get(tempStr), "UTF-8");
                    sb.append(codedStr);
                    if (it.hasNext()) {
                        sb.append("&");
                    }
                }

                Log.d(TAG, url);
                // writeBytes keeps only the low byte of each char. The encoded values lose nothing
                // because URLEncoder output is ASCII, while keys are written as they stand.
                out.writeBytes(sb.toString());

                out.flush();
                out.close();
                // 读取服务器端返回的内容
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));
                String inputLine;
                // readLine drops line terminators, so a multi-line body comes back joined into one
                // line.
                while ((inputLine = reader.readLine()) != null) {
                    response += inputLine;
                }
                reader.close();
            } catch (SocketTimeoutException e) {
                // The timeout marker replaces any partial body read so far.
                response = TIMEOUT_STR;
                e.printStackTrace();
            } catch (Exception e) {
                // Any other failure leaves response as read so far, usually empty, which request
                // treats as the empty-response case.
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    // Runs on every path, including after exceptions, so the connection is always
                    // released.
                    conn.disconnect();
                }
            }
        }else {
            try {
                // Plain-HTTP copy of the branch above. Body building, timeout and error mapping
                // match it.
                connection = (HttpURLConnection) new URL(url).openConnection();
                // 请求超时
                connection.setReadTimeout(20 * 1000);
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setRequestMethod("POST");
                connection.setUseCaches(false);
                connection.setInstanceFollowRedirects(true);
                // 配置本次连接的Content-type，配置为application/x-www-form-urlencoded的
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                connection.connect();
                DataOutputStream out = new DataOutputStream(
                        connection.getOutputStream());
                // 正文，正文内容其实跟get的URL中的"?"后的参数字符串一致
                
                if (params == null) {
                    params = new HashMap<String, Object>();
                }
                Set<String> key = params.keySet();
                StringBuffer sb = new StringBuffer();
                for (Iterator<String> it = key.iterator(); it.hasNext();) {
                    String tempStr = it.next();
                    sb.append(tempStr);
                    sb.append("=");
                    String value = (String) params.get(tempStr);
                    String codedStr = URLEncoder.encode(value, "UTF-8");
                    sb.append(codedStr);
                    if (it.hasNext()) {
                        sb.append("&");
                    }
                }
                
                Log.d(TAG, url);
                out.writeBytes(sb.toString());
                
                out.flush();
                out.close();
                // 读取服务器端返回的内容
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        connection.getInputStream()));
                String inputLine;
                while ((inputLine = reader.readLine()) != null) {
                    response += inputLine;
                }
                reader.close();
            } catch (SocketTimeoutException e) {
                response = TIMEOUT_STR;
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        // Logs the full result, which may be the Timeout marker or an empty string after a
        // failure.
        Log.d(TAG, response);
        return response;
    }

    private void setHttpState(HttpsURLConnection conn, HttpURLConnection connection) {

    }

}
