package com.velrodor.common.webview.stock.model;

import java.util.List;

/**
 * A stock's intraday (分时) chart as the H5 bridge sends it to the page: quote header, the
 * x-axis (minute count and labels) and one item per minute.
 */
public class UPStockMinuteBean {
    public String name;
    public String code;
    public String longName;
    public int setCode;
    public int category;
    public int precise;
    public int tradePrecise;
    public int isStFlag;
    public double nowPrice;
    public double changeValue;
    public double changeRatio;
    public double yClosePrice;
    public double highPrice;
    public double lowPrice;
    public int date;
    public int minuteCount;
    public List<String> xAxisLabels;
    public List<MinuteItem> minuteArray;

    public static class MinuteItem {
        public int minutes;
        public double nowPrice;
        public double avgPrice;
        public long nowVol;
        public long buyVol;
        public long sellVol;
        public double dealAmount;
        public long holdVol;
    }
}
