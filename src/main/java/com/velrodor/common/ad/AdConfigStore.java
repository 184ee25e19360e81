/*
 * Keeps serialized ad JSON in the private "ad_config" preferences, one entry per key under a
 * "data_position_" prefix; reads return null when nothing is stored, and saves use apply, so the
 * disk write finishes in the background.
 */
package com.velrodor.common.ad;

import android.content.Context;
import android.content.SharedPreferences;

public class AdConfigStore {

    public static String defaultKey = "lh_qd";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static String getPosition(Context context, String key) {
        return prefs(context).getString("data_position_" + key, null);
    }

    public static void savePosition(Context context, String key, String json) {
        prefs(context).edit().putString("data_position_" + key, json).apply();
    }

}
