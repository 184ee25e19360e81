/*
 * Stand-in for the Mitake market-data SDK's SseSdk (no registry serves the Mitake SDK). It keeps
 * the config and the quote permissions (level and extra market permissions) the app sets; the
 * Mitake quote servers themselves are not reachable from here.
 */
package com.mitake.core.config;

import android.provider.Settings;

import com.mitake.core.AppInfo;

import java.util.LinkedHashSet;
import java.util.Set;

public class SseSdk {
    private static final Permission PERMISSION = new Permission();
    private static boolean debug;
    private static MitakeConfig config;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void setConfig(MitakeConfig mitakeConfig) {
        config = mitakeConfig;
        if (mitakeConfig.context != null) {
            AppInfo.hid = Settings.Secure.getString(mitakeConfig.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    public static Permission permission() {
        return PERMISSION;
    }

    /**
     * Permissions collect in a pending set until submit; setLevel applies at once.
     */
    public static class Permission {
        private final Set<String> pending = new LinkedHashSet<>();
        private final Set<String> granted = new LinkedHashSet<>();
        private String level = "1";

        public Permission setSseLevel(String sseLevel) {
            level = sseLevel;
            return this;
        }

        public Permission addShSzOverseaPermission(String permission) {
            pending.add(permission);
            return this;
        }

        public void submit() {
            granted.addAll(pending);
            pending.clear();
        }

        public void setLevel(String newLevel) {
            level = newLevel;
        }
    }
}
