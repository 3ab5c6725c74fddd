// Stand-in for the WeChat SDK (billing): no WeChat app is here, so a pay request is answered as
// cancelled (type 5, errCode -2) by starting the app's .wxapi.WXPayEntryActivity. Only a test may
// set the next answer with setNextPayResult (used once, then back to cancelled). registerApp records the app id.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String EXTRA_TYPE = "standin.wx.resp_type";
    private static final String EXTRA_ERR_CODE = "standin.wx.resp_errcode";
    private static final int CANCELLED = -2;
    private static int nextPayResult = CANCELLED;

    /** 仅供测试：下一次支付请求的 errCode */
    public static synchronized void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    private static synchronized int takePayResult() {
        int r = nextPayResult;
        nextPayResult = CANCELLED;
        return r;
    }

    /**
     * The appId argument is ignored; only registerApp records an id.
     */
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // 没有微信可注册: 记下注册的 app id (SharedPreferences "wx_standin" 的 "appId")
                context.getSharedPreferences("wx_standin", Context.MODE_PRIVATE).edit().putString("appId", id).commit();
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Every request other than pay is refused with false, where WeChat's API would
                // pass it on to WeChat.
                if (req.getType() != 5) {
                    return false;
                }
                Intent i = new Intent();
                i.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra(EXTRA_TYPE, 5);
                i.putExtra(EXTRA_ERR_CODE, takePayResult());
                context.startActivity(i);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != 5) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, CANCELLED);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
