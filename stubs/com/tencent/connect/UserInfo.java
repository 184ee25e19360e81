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
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, token.isSessionValid()
                ? "QQ user info service is not available" : "not signed in to QQ", null));
    }
}
