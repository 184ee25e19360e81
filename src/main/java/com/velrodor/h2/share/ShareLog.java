/*
 * Routes share-module messages to Logger.info under the fixed "UPOpen" tag.
 */
package com.velrodor.h2.share;

import com.velrodor.taf.util.Logger;

public class ShareLog {
    static final String TAG = "UPOpen";

    public static void log(String msg, Object... arg) {
        Logger.info(TAG, msg, arg);
    }
}
