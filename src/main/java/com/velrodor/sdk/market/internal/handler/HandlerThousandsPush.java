/*
 * Thousands-push listener that UPMarketSHYHandler.initSdk registers with the network manager; it
 * keeps a reference back to that handler.
 */
package com.velrodor.sdk.market.internal.handler;

import com.mitake.core.listener.IThousandsPush;

public final class HandlerThousandsPush implements IThousandsPush {
    private final UPMarketSHYHandler handler;

    public HandlerThousandsPush(UPMarketSHYHandler handler) {
        this.handler = handler;
    }


}
