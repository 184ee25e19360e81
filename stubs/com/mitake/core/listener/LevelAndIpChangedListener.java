/*
 * Stand-in for the Mitake market-data SDK's LevelAndIpChangedListener (no registry serves the
 * Mitake SDK): the app's listener handles no callback, and with no Mitake server none is sent.
 */
package com.mitake.core.listener;

public interface LevelAndIpChangedListener {
}
