package com.velrodor.taf.push.internal.util;

/** Keys of push channels: one per message type and sub-type. */
public final class PushKeys {
    private PushKeys() {
    }

    public static int getKey(int type, String subType) {
        return 31 * type + (subType != null ? subType.hashCode() : 0);
    }
}
