/*
 * Its constructor calls getApplicationContext on the given context and keeps no state.
 */
package com.velrodor.taf.protocol.CenterManager;

import android.content.Context;

public final class ContextPrimer {
    public ContextPrimer(Context context, String servantName) {
        context.getApplicationContext();
    }
}
