package com.velrodor.taf.util;

/** Untagged TAF log lines, written through {@link Logger} under the tag "TAF". */
public final class TafLog {
    private TafLog() {
    }

    public static void log(String msg) {
        Logger.d("TAF", msg);
    }

    public static void error(String msg) {
        Logger.log("TAF", "%s", msg);
    }
}
