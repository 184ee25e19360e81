package com.velrodor.taf.login;

import android.content.Context;

import com.velrodor.taf.util.Logger;

/**
 * Applies the environment read from velrodor_taf_env.dat (0 production, 1 pre-release, 2 test)
 * once, when the TAF cache starts: every environment but production logs.
 */
public final class EnvConfig {
    private EnvConfig() {
    }

    public static void apply(Context context, int env) {
        if (env != 0) {
            Logger.setEnabled(true);
        }
        Logger.log("TAF", "env %d for %s", env, context.getPackageName());
    }
}
