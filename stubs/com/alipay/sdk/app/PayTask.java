/*
 * Stand-in for Alipay's PayTask (no registry serves the Alipay SDK). Billing is not rebuilt: every
 * payment answers unpaid, with Alipay's "order payment failed" status 4000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Alipay's result status for a payment that did not go through. */
    public static final String STATUS_PAY_FAILED = "4000";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_PAY_FAILED);
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
