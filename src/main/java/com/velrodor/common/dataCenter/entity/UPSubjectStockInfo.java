package com.velrodor.common.dataCenter.entity;

/**
 * A block (area or industry plate) a stock belongs to. A NaN change means the quote is not known
 * yet.
 */
public class UPSubjectStockInfo {
    public int setCode;
    public String code;
    public String name;
    public double changeRatio = Double.NaN;
    public double changeValue = Double.NaN;
}
