/*
 * Stand-in for vivo push's IPushActionListener (no registry serves the vivo push SDK): told the
 * state a push action ended in (0 = success).
 */
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
