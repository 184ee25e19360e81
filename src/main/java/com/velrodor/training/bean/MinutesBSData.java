/*
 * Marks buy/sell activity at one intraday chart position. bsType holds 1, 2 or 3 (buy, sell, both)
 * by convention, but the field accepts any int.
 */
package com.velrodor.training.bean;

public class MinutesBSData {
    /**
     * 分时买卖数据类型：买
     */
    public static final int BS_TYPE_B = 1;
    /**
     * 分时买卖数据类型：卖
     */
    public static final int BS_TYPE_S = 2;
    /**
     * 分时买卖数据类型：买入卖出都有
     */
    public static final int BS_TYPE_T = 3;

    /**
     * 反映在分时的位置
     */
    public int dealPosition;

    /**
     * 本根分时买入的参考价
     */
    public double buyAvPrice;

    /**
     * 本根分时卖出的参考价
     */
    public double sellAvPrice;

    /**
     * 参考类型，买或者卖
     */
    public int bsType;
}
