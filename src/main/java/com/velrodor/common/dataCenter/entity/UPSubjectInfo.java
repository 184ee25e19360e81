package com.velrodor.common.dataCenter.entity;

/**
 * A theme: its quote (a NaN change means the quote is not known yet), its second-level tag, the
 * event driving it and its leading stocks.
 */
public class UPSubjectInfo {
    public int setCode;
    public String code;
    public String name;
    public double changeRatio = Double.NaN;
    public double changeValue = Double.NaN;
    public String secondTag;
    public String driveEventTitle;
    /**
     * Epoch milliseconds.
     */
    public long driveEventTime;
    public UPSubjectStockInfo[] stockInfos;
}
