/*
 * Stand-in for the Mitake market-data SDK's SseSdk (no registry serves the Mitake SDK). The Mitake
 * quote servers are not reachable from here, so the debug flag and the quote permissions the app
 * sets have nothing to act on; setConfig only fills in AppInfo's hardware id.
 */
package com.mitake.core.config;

import android.provider.Settings;

import com.mitake.core.AppInfo;

public class SseSdk {
    private static final Permission PERMISSION = new Permission();

    public static void setDebug(boolean enabled) {
    }

    public static void setConfig(MitakeConfig mitakeConfig) {
        if (mitakeConfig.context != null) {
            AppInfo.hid = Settings.Secure.getString(mitakeConfig.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    public static Permission permission() {
        return PERMISSION;
    }

    public static class Permission {
        public Permission setSseLevel(String sseLevel) {
            return this;
        }

        public Permission addShSzOverseaPermission(String permission) {
            return this;
        }

        public void submit() {
        }

        public void setLevel(String newLevel) {
        }
    }
}
