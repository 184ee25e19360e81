/*
 * Stand-in for the Mitake market-data SDK's AppInfo (no registry serves the Mitake SDK): the
 * device's hardware id, which SseSdk.setConfig fills in from the config's context.
 */
package com.mitake.core;

public class AppInfo {
    public static String hid;
}
