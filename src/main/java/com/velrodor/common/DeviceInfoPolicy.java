package com.velrodor.common;

import android.content.Context;

/**
 * Device identifiers (IMEI, MAC ...) may be read only after the user agreed to the privacy policy.
 */
public final class DeviceInfoPolicy {

    private DeviceInfoPolicy() {
    }

    public static boolean isCollectAllowed(Context context) {
        return ChatRoomVisibilityState.isPrivacyPolicyAgreed(context);
    }
}
