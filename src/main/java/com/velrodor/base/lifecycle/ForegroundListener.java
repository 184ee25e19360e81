/*
 * Receives ProcessLifecycleMonitor's calls when app activities enter or leave the foreground.
 */
package com.velrodor.base.lifecycle;

public interface ForegroundListener {


     void onForeground();


     void onBackground();
}
