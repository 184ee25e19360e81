package com.velrodor.common.dataCenter.entity;

/**
 * How many new stocks and new bonds can be subscribed today.
 */
public class UPNewStockInfo {
    public int newStockNum;
    public int newBondNum;
}
