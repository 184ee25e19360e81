/*
 * Holds process-wide settings in mutable static fields; serverHost starts as null and debug is
 * off.
 */
package com.velrodor.common.network;

public final class Config {

    /**
     * App Key
     */
    public static String appKey;

    /**
     * 服务器地址
     */
    public static String serverHost = null;

    /**
     * debug
     */
    public static boolean debugEnabled = false;

}
