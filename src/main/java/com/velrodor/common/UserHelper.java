package com.velrodor.common;

/**
 * The signed-in user's id, as kept by {@link AppConfig}.
 */
public final class UserHelper {

    private UserHelper() {
    }

    public static String getUid() {
        return AppConfig.getUid();
    }
}
