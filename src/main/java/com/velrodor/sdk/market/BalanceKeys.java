/*
 * Gathers four balance key names as public static fields; they are not final, so any code can
 * reassign them.
 */
package com.velrodor.sdk.market;

/**
 * 余额数据的键名
 */
public class BalanceKeys {
    public static String nsGtBalanceKey = "nsgtbalance";
    public static String shGtBalanceKey = "shgtbalance";
    public static String ssGtBalanceKey = "ssgtbalance";
    public static String nhGtBalanceKey = "nhgtbalance";
}
