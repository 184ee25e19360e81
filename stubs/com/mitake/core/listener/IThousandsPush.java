/*
 * Stand-in for the Mitake market-data SDK's IThousandsPush (no registry serves the Mitake SDK): a
 * push listener for thousands data, added through NetworkManager.addIPush. The app's listener
 * handles no callback, and with no Mitake server none is sent.
 */
package com.mitake.core.listener;

import com.mitake.core.network.NetworkManager;

public interface IThousandsPush extends NetworkManager.IPush {
}
