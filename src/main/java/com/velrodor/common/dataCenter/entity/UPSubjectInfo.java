package com.velrodor.common.dataCenter.entity;

/**
 * A theme related to a stock. A NaN change means the quote is not known yet.
 */
public class UPSubjectInfo {
    public int setCode;
    public String code;
    public String name;
    public double changeRatio = Double.NaN;
    public double changeValue = Double.NaN;
}
