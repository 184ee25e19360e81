/*
 * Reports whether a market and code pair is already in the optional data, using the
 * UPOptionalDataHelper instance for the given context.
 */
package com.velrodor.common.optional;

import android.content.Context;

import com.velrodor.sdk.user.internal.UPOptionalDataHelper;

public class OptionalChecker {
    public static boolean isOptionalStock(Context mContext, int market, String code) {
        return UPOptionalDataHelper.getInstance(mContext)
                .containsStock(market, code);
    }

}
