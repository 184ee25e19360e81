/*
 * Runs payments for the page and answers them asynchronously. handle stores the callback id, makes
 * sure the result receiver is registered, then starts the pay. The receiver later replies to the
 * stored id and clears it. The receiver is shared by every payment of this plugin instance and
 * stays registered until onDestroy.
 */
package com.velrodor.common.webview.handler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.sdk.open.pay.PayInfo;
import com.velrodor.sdk.open.pay.UPPayService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Pay": starts a payment through UPPayService (args type and payData) and replies its outcome
 * (ret 0 paid, -1 failed, -2 cancelled) with the pay SDK's own answer (originResponse, when it
 * gave one) from the service's result broadcast.
 */
public class PayPlugin extends HybridPlugin {
    /**
     * Callback of the payment awaiting a result. While it is null, the receiver ignores
     * broadcasts.
     */
    private String payCallbackId;
    private BroadcastReceiver receiver;

    public PayPlugin() {
        super("Pay");
    }

    @Override
    public boolean handle(String callbackId, String action, JSONObject args) throws JSONException {
        if (!TextUtils.equals(action, "pay")) {
            return false;
        }
        // Stored before the pay starts so a result broadcast that arrives at once finds it. A new
        // pay replaces any id still waiting.
        payCallbackId = callbackId;
        registerReceiver();
        // The context is cast to Activity, so this plugin must run with an Activity context or the
        // cast throws ClassCastException.
        UPPayService.getInstance(context).startPay((Activity) context, new PayInfo(args.optInt("type"), args.optString("payData")));
        return true;
    }

    private void registerReceiver() {
        // Registering only once keeps a single receiver across payments; otherwise each pay would
        // add one more receiver and each result would be replied several times.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (payCallbackId == null) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject();
                    // A broadcast without the result extra reports -1, the failed code.
                    obj.put("ret", intent.getIntExtra("UPPay.EXTRA_RESULT", -1));
                    obj.put("msg", intent.getStringExtra("UPPay.EXTRA_ERROR_MESSAGE"));
                    obj.put("originResponse", intent.getStringExtra("UPPay.EXTRA_ORIGIN_RESPONSE"));
                    reply(payCallbackId, obj);
                } catch (JSONException e) {
                    replyError(payCallbackId, e.getMessage());
                }
                // Cleared after the reply so further broadcasts are dropped until the next pay
                // sets a new id.
                payCallbackId = null;
            }
        };
        // Not exported, so broadcasts from other apps are not delivered to it.
        context.registerReceiver(receiver, new IntentFilter("UPPay.ACTION_PAY_FINISHED"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Nulling the field lets a later handle register a fresh receiver.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
