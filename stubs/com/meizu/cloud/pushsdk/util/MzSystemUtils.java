/*
 * Stand-in for Meizu push's MzSystemUtils (no registry serves the Meizu push SDK): tells whether
 * this is a Meizu device, from the build's manufacturer.
 */
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

public class MzSystemUtils {

    public static boolean isMeizu(Context context) {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
