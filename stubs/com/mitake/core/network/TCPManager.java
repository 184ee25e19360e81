/*
 * Stand-in for the Mitake market-data SDK's TCPManager (no registry serves the Mitake SDK): with
 * no Mitake server there is nothing to subscribe to, so (un)subscribing does nothing.
 */
package com.mitake.core.network;

import com.mitake.core.QuoteItem;

public class TCPManager {
    private static final TCPManager INSTANCE = new TCPManager();


    public static TCPManager getInstance() {
        return INSTANCE;
    }

    public void unsubscribe(String[] codes) {
    }

    public void subscribeThousands(QuoteItem item) {
    }

    public void unsubscribeThousands(String code) {
    }
}
