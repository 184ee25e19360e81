/*
 * Holds one mutable focus entry: a name, a change value, an amount, another name, a count, an
 * image link and a target link. Each field has a matching getter and setter, with no checks or
 * derived values.
 */
package com.velrodor.entity;

public class FocusData {
    /**
     * The String fields start as null until their setters run, so callers must check them before
     * use.
     */
    private String zqName ; // 名称
    private double changeValue ;
    /**
     * The numeric fields start at 0, so an unset value cannot be told apart from a real zero.
     */
    private double amount;
    private String fxsName ;
    private int ybNum;
    private String imgUrl;
    private String url;

    public double getAmount() {
        return amount;
    }

    public double getChangeValue() {
        return changeValue;
    }

    public String getFxsName() {
        return fxsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getYbNum() {
        return ybNum;
    }

    public String getZqName() {
        return zqName;
    }


    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChangeValue(double changeValue) {
        this.changeValue = changeValue;
    }

    public void setFxsName(String fxsName) {
        this.fxsName = fxsName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYbNum(int ybNum) {
        this.ybNum = ybNum;
    }

    public void setZqName(String zqName) {
        this.zqName = zqName;
    }
}
