/*
 * Receives the WeChat SDK callback after a payment, relays it as broadcasts and then closes
 * itself. onCreate and onNewIntent pass each incoming intent to IWXAPI.handleIntent, which calls
 * back onReq or onResp on this activity. A pay response is reported through UPPayService. It is
 * also sent as a second broadcast that carries the raw error code and transaction.
 */
package com.velrodor.sdk.open.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrodor.common.util.JsonUtils;
import com.velrodor.taf.util.Logger;

/**
 * 微信回调Activity
 */
public final class UPPayWeiXinActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replies that arrive while this activity is still alive come here instead of onCreate and
        // reuse the wxApi made there.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        final int type = baseResp.getType();
        if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp payResp = (PayResp) baseResp;
            Logger.log("PAY", "WeiXinPay Result: %d|%s|%s|%s|%s", payResp.errCode, payResp.errStr, payResp.prepayId, payResp.returnKey, payResp.extData);

            Bundle extras = new Bundle();
            payResp.toBundle(extras);
            // errCode 0 is reported as success, -2 as cancel, and any other code as failure. Each
            // carries the response fields written by toBundle, as JSON.
            if (payResp.errCode == 0) {
                UPPayService.getInstance(this).notifySuccess(JsonUtils.bundleToJson(extras));
            } else if (payResp.errCode == -2) {
                UPPayService.getInstance(this).notifyCancel("", JsonUtils.bundleToJson(extras));
            } else {
                UPPayService.getInstance(this).notifyFailure("", JsonUtils.bundleToJson(extras));
            }

            Intent intent = new Intent();
            intent.setAction("com.velrodor.common.WECHAT_PAY_RESULT_ACTION");
            intent.putExtra("com.tencent.mm.opensdk.WECHAT_PAY_RESULT_EXTRA", baseResp.errCode);
            intent.putExtra("com.tencent.mm.opensdk.WECHAT_PAY_RESULT_TRANSACTION", baseResp.transaction);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
        // Reached for every response type, so the activity finishes after any callback, pay or
        // not.
        finish();
    }
}
