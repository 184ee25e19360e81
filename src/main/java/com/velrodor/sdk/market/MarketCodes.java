/*
 * Static predicates that test an int market type, or a type with a code, against fixed numbers.
 * Several are built from others, so isQuoteMarket, isIndexOfType5 and isExcludedMarket change
 * whenever isType13, isType24, isType01 or isType7 change.
 */
package com.velrodor.sdk.market;

public class MarketCodes {

    /**
     * True only for type 0 or 1 together with code 5. For example, (1, 5) is true, but (2, 5) is
     * false because isType01 rejects 2.
     */
    public static boolean isIndexOfType5(int type, int code) {
        return isType01(type) && code == 5;
    }

    /**
     * Covers types 1, 2, 3 and 4 through the two helpers but not type 0. For example,
     * isQuoteMarket(0) is false while isType01(0) is true.
     */
    public static boolean isQuoteMarket(int type) {
        return isType13(type) || isType24(type);
    }

    public static boolean isType7Code49(int type, int code) {
        return type == 7 && code == 49;
    }

    public static boolean isType7Code83(int type, int code) {
        return type == 7 && code == 83;
    }

    public static boolean isType80(int type) {
        return type == 80;
    }

    public static boolean isType6001(int type) {
        return type == 6001;
    }

    public static boolean isType131415(int type) {
        return type == 13 || type == 14 || type == 15;
    }

    public static boolean isType202122(int type) {
        return type == 22 || type == 20 || type == 21 ;
    }

    public static boolean isType2829(int type) {
        return type == 28 || type == 29;
    }

    public static boolean isType01(int type) {
        return type == 0 || type == 1;
    }

    public static boolean isType13(int type) {
        return type == 1 || type == 3;
    }

    public static boolean isType24(int type) {
        return type == 2 || type == 4;
    }

    public static boolean isType27(int type) {
        return type == 27;
    }

    public static boolean isTradeType678(int type) {
        return type == 6 || type == 7 || type == 8;
    }

    public static boolean isType7(int type) {
        return type == 7;
    }

    /** Market 16, where the Hong Kong indexes (HSI, HSCEI) are listed. */
    public static boolean isHKIndex(int setCode) {
        return setCode == 16;
    }

    /** The Beijing (7) and NEEQ (47) markets, which stock picks leave out. */
    public static boolean isExcludedMarket(int setCode) {
        return isType7(setCode) || setCode == 47;
    }
}
