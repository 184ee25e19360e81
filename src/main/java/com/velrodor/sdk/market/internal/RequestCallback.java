/*
 * Callback contract for a MarketRequest: a response, an error with event id and throwable, and
 * completion.
 */
package com.velrodor.sdk.market.internal;

import com.velrodor.taf.call.TafResponse;

public interface RequestCallback {
    void onResponse(MarketRequest request, TafResponse response);

    void onError(MarketRequest request, int eventId, Throwable error);

    void onComplete();
}
