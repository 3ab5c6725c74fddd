/*
 * Receives payment results from the WX API. onCreate and onNewIntent both pass the launching
 * intent to IWXAPI.handleIntent, which calls back onReq or onResp. A successful payment response
 * is stored in the private "sample_prefs" preferences, and the activity finishes after any payment
 * response.
 */
package com.fenmebex.ucanlife.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付的回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
    private SharedPreferences mPreferences ;
    
    private TextView tipTv;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        mPreferences = getSharedPreferences("sample_prefs", Activity.MODE_PRIVATE);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent matching the newest launch when this activity instance is
		// reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		
		// 5 为微信支付的回调类型
		if (resp.getType() == 5) {
			if(resp.errCode == 0){
				// Each edit is committed synchronously before finish, so both values are written
				// by the time the activity closes.
				mPreferences.edit().putString("pay_result", "支付成功").commit();
				mPreferences.edit().putBoolean("weiPay", true).commit();
			}
			else if(resp.errCode == -1){
			}
			else if(resp.errCode == -2){
			}
			// Only payment-type responses finish the activity; any other response type leaves it
			// open.
			finish();
		}
	}
}
