/*
 * Stand-in for the Mitake market-data SDK's NetworkManager (no registry serves the Mitake SDK): it
 * keeps the level listener and the push listeners the app adds. With no Mitake server there is no
 * push to hand them.
 */
package com.mitake.core.network;

import com.mitake.core.listener.LevelAndIpChangedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    private final List<IPush> pushes = new CopyOnWriteArrayList<>();
    private LevelAndIpChangedListener levelListener;

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void SetInfoLevelListener(LevelAndIpChangedListener listener) {
        levelListener = listener;
    }

    /**
     * A listener already added is not added twice.
     */
    public void addIPush(IPush push) {
        if (!pushes.contains(push)) {
            pushes.add(push);
        }
    }

    /**
     * A quote push listener.
     */
    public interface IPush {
    }
}
