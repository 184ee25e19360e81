/*
 * Stand-in for the Mitake market-data SDK's NetworkManager (no registry serves the Mitake SDK): with
 * no Mitake server there is no push or level change to hand the listeners the app adds, so they
 * are not kept.
 */
package com.mitake.core.network;

import com.mitake.core.listener.LevelAndIpChangedListener;

public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();


    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void SetInfoLevelListener(LevelAndIpChangedListener listener) {
    }

    public void addIPush(IPush push) {
    }

    /**
     * A quote push listener.
     */
    public interface IPush {
    }
}
