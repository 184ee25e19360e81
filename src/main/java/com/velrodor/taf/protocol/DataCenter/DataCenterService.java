package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;

/**
 * Calls of the "DNLhbLogicServer" servant. It offers no function the app calls yet; it only binds the servant
 * name, like the other factories.
 */
public final class DataCenterService {

    private final Context appContext;
    private final String servantName;

    public DataCenterService(Context context, String servantName) {
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }
}
