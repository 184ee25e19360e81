/*
 * Stand-in for the Mitake market-data SDK's TCPManager (no registry serves the Mitake SDK): it
 * keeps which codes are subscribed for quote and thousands pushes. With no Mitake server nothing
 * is pushed for them.
 */
package com.mitake.core.network;

import com.mitake.core.QuoteItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TCPManager {
    private static final TCPManager INSTANCE = new TCPManager();

    private final Set<String> quoteCodes = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> thousandsCodes = Collections.synchronizedSet(new HashSet<String>());

    public static TCPManager getInstance() {
        return INSTANCE;
    }

    public void unsubscribe(String[] codes) {
        quoteCodes.removeAll(Arrays.asList(codes));
    }

    public void subscribeThousands(QuoteItem item) {
        thousandsCodes.add(item.id);
    }

    public void unsubscribeThousands(String code) {
        thousandsCodes.remove(code);
    }
}
