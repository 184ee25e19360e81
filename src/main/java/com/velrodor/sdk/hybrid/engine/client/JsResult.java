package com.velrodor.sdk.hybrid.engine.client;

/**
 * The page's pending alert/confirm, handed to UPHybridFragment.onJsAlert: confirm or cancel it
 * once the user has answered.
 */
public class JsResult {
    private final android.webkit.JsResult mResult;

    public JsResult(android.webkit.JsResult result) {
        mResult = result;
    }

    public void confirm() {
        mResult.confirm();
    }

    public void cancel() {
        mResult.cancel();
    }
}
