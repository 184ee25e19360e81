/*
 * Push listener that UPMarketSHYHandler.initSdk registers with the network manager; it keeps a
 * reference back to that handler.
 */
package com.velrodor.sdk.market.internal.handler;

import com.mitake.core.network.NetworkManager;

public final class HandlerIPush implements NetworkManager.IPush {
    private final UPMarketSHYHandler handler;

    public HandlerIPush(UPMarketSHYHandler handler) {
        this.handler = handler;
    }

}
