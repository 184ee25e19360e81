package com.velrodor.common.stockflag;

import android.content.Context;

import com.velrodor.common.network.OptionalDataApi;

/**
 * A stock or block is flagged when the user keeps it in the watchlist.
 */
public final class StockFlagHelper {

    private StockFlagHelper() {
    }

    public static boolean isFlagged(Context context, int market, String code) {
        return OptionalDataApi.hasOptionalData(context, market, code);
    }
}
