/*
 * Turns a JSON pay string into a WeChat PayReq and hands it to the WeChat app. Success here only
 * means sendReq accepted the request; the payment result arrives later in UPPayWeiXinActivity.
 * When the request is not sent, an error goes out through UPPayService at once.
 */
package com.velrodor.sdk.open.pay;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrodor.taf.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付帮助类
 */
public class WeiXinPayHelper {

    static void startWeiXinPay(Context context, PayInfo payParams) {
        Logger.log("PAY", "WeiXinPay: %s", payParams);

        boolean success = false;
        String errorMessage = "";
        // An empty payData skips the send and falls through to notifyError with an empty message.
        if (!TextUtils.isEmpty(payParams.payData)) {
            Logger.log("PAY", "WeiXinPay SendReq payInfo: %s", payParams.payData);
            try {
                PayReq payReq = buildPayReq(new JSONObject(payParams.payData));
                IWXAPI wxapi = WXAPIFactory.createWXAPI(context, payReq.appId);
                wxapi.registerApp(payReq.appId);
                // The appid read from the payload is used both to create and to register the API
                // object before the request is sent.
                success = wxapi.sendReq(payReq);

                Logger.log("PAY", "WeiXinPay SendReq Result: %b", success);
            } catch (JSONException e) {
                Logger.log("PAY", "WeiXinPay SendReq error: %s", e.getMessage());
                errorMessage = "json parse error";
            }
        }

        // 请求未能发出时通知失败
        if (!success) {
            UPPayService.getInstance(context).notifyError(errorMessage);
        }
    }

    private static PayReq buildPayReq(JSONObject data) {
        PayReq payReq = new PayReq();
        // optString returns an empty string for a missing key. A payload lacking some fields
        // therefore still builds a PayReq without throwing.
        payReq.appId = data.optString("appid");
        payReq.partnerId = data.optString("partnerid");
        payReq.prepayId = data.optString("prepayid");
        payReq.packageValue = data.optString("package");
        payReq.nonceStr = data.optString("noncestr");
        payReq.timeStamp = data.optString("timestamp");
        payReq.sign = data.optString("sign");
        return payReq;
    }
}
