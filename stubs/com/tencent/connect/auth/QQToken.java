/*
 * Stand-in for the QQ open SDK's QQToken (no registry serves the QQ SDK): the app id and the
 * session (open id, access token, expiry) a sign-in sets.
 */
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private String expiresIn;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * A session exists once both the open id and the access token are set.
     */
    public boolean isSessionValid() {
        return openId != null && accessToken != null;
    }
}
