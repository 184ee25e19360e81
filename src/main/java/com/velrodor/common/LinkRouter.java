package com.velrodor.common;

/**
 * Opens links, as {@link UrlOpener}.
 */
public final class LinkRouter {

    private LinkRouter() {
    }

    public static void open(String url) {
        UrlOpener.open(url);
    }
}
