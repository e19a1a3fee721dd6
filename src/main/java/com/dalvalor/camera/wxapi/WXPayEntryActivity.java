/*
 * Receives the intents the WeChat SDK sends back to the app and hands each one to an IWXAPI
 * instance, which calls back onReq or onResp. For payment responses, onResp copies the error code
 * and text into an event, posts it on the default event bus and tells the global payment listener
 * that payment is over. The activity has no title bar and finishes after each response or on any
 * handling error, so it stays open only while a result is being delivered.
 */
package com.dalvalor.camera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.bralefen.infra.utils.EventBusManager;
import com.bralefen.infra.utils.LivingLog;
import com.dalvalor.camera.payment.PaymentGlobalStateListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The API object is created and registered with the app id on every onCreate, before any
		// intent is handled.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		wxApi.registerApp("YOUR_WX_APP_ID");

		// If the SDK throws while parsing the intent, the activity closes at once instead of
		// staying open with nothing to show.
		try{
			wxApi.handleIntent(getIntent(), this);
		} catch(Exception e) {
			finish();
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try{
			// Storing the new intent makes later getIntent calls return it rather than the one the
			// activity was created with.
			setIntent(intent);
			wxApi.handleIntent(intent, this);
		} catch(Exception e) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		LivingLog.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// Only pay-type responses produce an event; any other response type just closes the
		// activity.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			PayResultEventBean bean = new PayResultEventBean(0);
			// The SDK's error code and text are copied unchanged into the event, so subscribers
			// read the payment outcome from errno and errmsg.
			bean.errno = resp.errCode;
			bean.errmsg = resp.errStr;
			EventBusManager.getInstance().getDefaultBus().post(bean);
			PaymentGlobalStateListener.notifyPaymentOver();
		}
		// Runs for every response, paid or not, so the activity never outlives the callback.
		finish();
	}
}
