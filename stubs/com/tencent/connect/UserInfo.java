/*
 * Stand-in for the QQ open SDK's UserInfo (no registry serves the QQ SDK). The QQ user-info
 * service is not reachable here, so a query answers the listener with an error.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ user info service is not available", null));
    }
}
