/*
 * Stand-in for the Mitake market-data SDK's MitakeConfig (no registry serves the Mitake SDK): the
 * context the SDK is set up with (SseSdk reads the hardware id through it); the app key has no
 * server to go to.
 */
package com.mitake.core.config;

import android.content.Context;

public class MitakeConfig {
    Context context;

    public MitakeConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public MitakeConfig setAppkey(String appKey) {
        return this;
    }
}
