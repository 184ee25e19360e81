/*
 * Parses a JSON string into the given class with one Gson instance shared by all calls, and
 * returns null when parsing throws.
 */
package com.velrodor.user.error;

import com.google.gson.Gson;

public class JsonUtils {

    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static <T> T fromJson(String str, Class<T> clazz) {
        if (null != gson) {
            try {
                return gson.fromJson(str, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
