/*
 * Stand-in for the Mitake market-data SDK's MitakeConfig (no registry serves the Mitake SDK): the
 * context and app key the SDK is set up with.
 */
package com.mitake.core.config;

import android.content.Context;

public class MitakeConfig {
    Context context;
    String appKey;

    public MitakeConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public MitakeConfig setAppkey(String appKey) {
        this.appKey = appKey;
        return this;
    }
}
