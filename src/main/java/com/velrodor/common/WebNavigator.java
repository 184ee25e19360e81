package com.velrodor.common;

import android.content.Context;

/**
 * Opens web pages and app links, as {@link UrlOpener}.
 */
public final class WebNavigator {

    private WebNavigator() {
    }

    public static void openUrl(Context context, String url) {
        UrlOpener.open(context, url);
    }
}
