/*
 * Runs a payment off the main thread and reports its outcome to the app as a broadcast limited to
 * this package. startPay wraps the activity and PayInfo in a PayRequest and runs PayAsyncTask,
 * which passes type 2 to AlipayHelper and type 1 to WeiXinPayHelper. Those helpers, and
 * UPPayWeiXinActivity for WeChat replies, call the notify methods. One instance, holding the
 * application context, is shared by all callers.
 */
package com.velrodor.sdk.open.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velrodor.taf.util.Logger;

public final class UPPayService {

    private static UPPayService instance;

    private final Context appContext;

    /**
     * Holds the application context rather than the caller's context, so the singleton keeps no
     * activity alive.
     */
    private UPPayService(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 获取单例
     *
     * @param context 上下文对象
     * @return UPPayService实例
     */
    public static synchronized UPPayService getInstance(Context context) {
        // Only the context of the first call is used; contexts passed later are ignored.
        if (instance == null) {
            instance = new UPPayService(context);
        }
        return instance;
    }

    /**
     * 开始支付
     *
     * @param activity 上下文
     * @param payInfo  支付信息
     */
    public void startPay(Activity activity, PayInfo payInfo) {
        Logger.log("PAY", "UPPayService Start Pay: %s", payInfo);

        PayRequest request = new PayRequest(activity, payInfo);
        new PayAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    public void notifySuccess(String originResponse) {
        sendResultBroadcast(0, "", originResponse);
    }

    /**
     * Result codes are 0 for success, -1 for error and failure alike, and -2 for cancel.
     * notifyError and notifyFailure differ only in whether an origin response is attached.
     */
    public void notifyError(String message) {
        sendResultBroadcast(-1, message, "");
    }

    public void notifyCancel(String message, String originResponse) {
        sendResultBroadcast(-2, message, originResponse);
    }

    public void notifyFailure(String message, String originResponse) {
        sendResultBroadcast(-1, message, originResponse);
    }

    /**
     * setPackage keeps delivery inside this app. The origin response extra is left out when it is
     * empty, so receivers have to handle its absence.
     */
    private void sendResultBroadcast(int result, String errorMessage, String originResponse) {
        Intent intent = new Intent("UPPay.ACTION_PAY_FINISHED");
        intent.setPackage(appContext.getPackageName());
        intent.putExtra("UPPay.EXTRA_RESULT", result);
        intent.putExtra("UPPay.EXTRA_ERROR_MESSAGE", errorMessage);
        if (!TextUtils.isEmpty(originResponse)) {
            intent.putExtra("UPPay.EXTRA_ORIGIN_RESPONSE", originResponse);
        }
        appContext.sendBroadcast(intent);
    }

    class PayAsyncTask extends AsyncTask<PayRequest, Void, Boolean> {

        @Override
        protected Boolean doInBackground(PayRequest... params) {
            if (params != null && params.length > 0) {
                PayRequest request = params[0];
                if (request.payInfo != null) {
                    int payType = request.payInfo.type;
                    if (payType == 2) {
                        AlipayHelper.startAlipay(UPPayService.this, request.activityRef.get(), request.payInfo);
                        // Returns true once a helper is called, whatever its outcome, because the
                        // helpers and the WeChat callback report results themselves.
                        return true;
                    } else if (payType == 1) {
                        WeiXinPayHelper.startWeiXinPay(appContext, request.payInfo);
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            // Only a null payInfo, an unknown type or an empty params array gives false here. Each
            // of these gets a -1 broadcast with empty message and response.
            if (!success) {
                sendResultBroadcast(-1, "", "");
            }
        }
    }
}
