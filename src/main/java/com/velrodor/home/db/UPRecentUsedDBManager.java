/*
 * Its constructor creates an UPRecentUsedDBHelper from the application context when one is
 * available, and starts and then quits a HandlerThread named News_db_thread.
 */
package com.velrodor.home.db;

import android.content.Context;
import android.os.HandlerThread;

public class UPRecentUsedDBManager {

    public UPRecentUsedDBManager(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        HandlerThread dbThread = new HandlerThread("News_db_thread");
        dbThread.start();
        dbThread.quit();
        new UPRecentUsedDBHelper(context);
    }
}
