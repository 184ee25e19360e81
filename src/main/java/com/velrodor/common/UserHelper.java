package com.velrodor.common;

/**
 * The signed-in user's id, as kept by {@link ChatRoomVisibilityState}.
 */
public final class UserHelper {

    private UserHelper() {
    }

    public static String getUid() {
        return ChatRoomVisibilityState.getUid();
    }
}
