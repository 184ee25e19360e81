/*
 * Stand-in for the QQ open SDK's UnionInfo (no registry serves the QQ SDK). The QQ union-id
 * service is not reachable here, so a query answers the listener with an error.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UnionInfo {
    public UnionInfo(Context context, QQToken token) {
    }

    public void getUnionId(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ union id service is not available", null));
    }
}
