package com.velrodor.share.core;

/**
 * Settings of the share and third-party sign-in channels. The QQ app id is the one the app is
 * registered under with QQ; this build has none, so it stays empty until the app sets it.
 */
public final class ShareConfig {
    public static String qqAppId = "";

    private ShareConfig() {
    }
}
