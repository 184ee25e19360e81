/*
 * Its constructor calls getApplicationContext on the given context and keeps no state.
 */
package com.velrodor.taf.protocol.CenterManager;

import android.content.Context;

public final class ContextWarmer {
    public ContextWarmer(Context context, String servantName) {
        context.getApplicationContext();
    }
}
