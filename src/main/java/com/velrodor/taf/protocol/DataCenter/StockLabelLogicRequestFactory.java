package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;

/**
 * Calls of the "stock_label_logic" servant. It offers no function the app calls yet; it only binds the servant
 * name, like the other factories.
 */
public final class StockLabelLogicRequestFactory {

    private final Context appContext;
    private final String servantName;

    public StockLabelLogicRequestFactory(Context context, String servantName) {
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }
}
