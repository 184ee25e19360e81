package com.velrodor.common;

import android.content.Context;

/**
 * Opens app routes (velrodor://...), as {@link UrlOpener}.
 */
public final class UPRouter {

    private UPRouter() {
    }

    public static void navigate(Context context, String url) {
        UrlOpener.open(context, url);
    }
}
