/*
 * Holds the payment info and its Activity through a weak reference, so the Activity can be
 * collected and activityRef.get() may then return null.
 */
package com.velrodor.sdk.open.pay;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 一次支付请求: 发起支付的Activity(弱引用, 支付宝需要)和支付信息
 */
class PayRequest {
    final WeakReference<Activity> activityRef;
    final PayInfo payInfo;

    PayRequest(Activity activity, PayInfo payInfo) {
        this.activityRef = new WeakReference<>(activity);
        this.payInfo = payInfo;
    }
}
