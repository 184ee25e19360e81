package com.velrodor.sdk.market.constant;

/**
 * 市场代码
 */
public class MarketCodes {
    /**
     * 市场代码列表
     */
    public static final int[] codes = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 14, 15, 16, 17, 22, 23, 24, 25, 26, 27};
}
