/*
 * Hands an order string to the Alipay SDK and turns its reply into a UPPayService broadcast. It is
 * called on the worker thread of UPPayService's PayAsyncTask, and payV2 runs synchronously there,
 * returning the result map.
 */
package com.velrodor.sdk.open.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.velrodor.common.util.JsonUtils;
import com.velrodor.taf.util.Logger;

import java.util.Map;

/**
 * Alipay支付帮助类
 */
public class AlipayHelper {

    static void startAlipay(UPPayService payService, Activity activity, PayInfo payParams) {
        Logger.log("PAY", "Alipay: %s", payParams);

        // When the request's activityRef yields null, an error with an empty message is reported
        // and the SDK is not called.
        if (activity != null) {
            if (TextUtils.isEmpty(payParams.payData)) {
                payService.notifyError("");
            } else {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payParams.payData, true);
                Logger.log("PAY", "Alipay Result: %s", result);

                // resultStatus 9000 is reported as success and 6001 as cancel; any other status is
                // a failure. Each carries the whole result map as JSON. A null map sends no
                // broadcast at all.
                if (result != null) {
                    String resultStatus = result.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payService.notifySuccess(JsonUtils.mapToJson(result));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        payService.notifyCancel("", JsonUtils.mapToJson(result));
                    } else {
                        payService.notifyFailure("", JsonUtils.mapToJson(result));
                    }
                }
            }
        } else {
            payService.notifyError("");
        }
    }
}
