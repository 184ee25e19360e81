/*
 * Static entry point that forwards a fetch to the shared AnnouncementFetcher instance.
 */
package com.velrodor.common.center;

import android.content.Context;

public class AnnouncementLoader {

    public static void fetch(Context context, ResultListener resultListener) {
        AnnouncementFetcher.getInstance(context).fetch(context, resultListener);
    }
}
