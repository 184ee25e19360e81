/*
 * Carries one stock selection entry: an identity (code, name, setCode), holding and market
 * figures, and recommendation fields such as type, star, description and links. The quote fields
 * are public and also have accessors, so they can be changed either way. The other fields are
 * private, each with a getter and setter pair. No value is derived or checked.
 */
package com.velrodor.entity;

public class SelectStockData {

    /**
     * The String fields start as null until their setters run.
     */
    private String code;// 股票代码
    private String stockName;//股票名称
    private String pzc;
    /**
     * The int fields start at 0, and their setters accept any value without a range check.
     */
    private int gpsl;//股票数量
    private int setCode;
    private int szgl;//市值管理

    /**
     * 行情相关
     */
    public double jyPrice = 0.0;
    public double nowPrice = 0.0;
    public double changeValue = 0.0;
    public double changeRatio = 0.0;
    /**
     * Defaults to 2 until setPrecise is called. Nothing in this class uses it to round the prices
     * above.
     */
    public int precise = 2;
    /** 推荐类型 */

    private int type ;

    /**
     * Starts at 0, and setStar stores any int as given.
     */
    private int star ;

    /**
     * 描述
     */

    private String recommendContent ;

    /**
     * url
     */
    private String url;
    private String imgUrl;
    private double byAmount;


    public double getChangeRatio() {
        return changeRatio;
    }

    public double getChangeValue() {
        return changeValue;
    }

    public String getCode() {
        return code;
    }

    public int getGpsl() {
        return gpsl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getJyPrice() {
        return jyPrice;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public int getPrecise() {
        return precise;
    }

    public String getPzc() {
        return pzc;
    }

    public String getRecommendContent() {
        return recommendContent;
    }

    public int getSetCode() {
        return setCode;
    }

    public int getStar() {
        return star;
    }

    public String getStockName() {
        return stockName;
    }

    public int getSzgl() {
        return szgl;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setChangeRatio(double changeRatio) {
        this.changeRatio = changeRatio;
    }

    public void setChangeValue(double changeValue) {
        this.changeValue = changeValue;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGpsl(int gpsl) {
        this.gpsl = gpsl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJyPrice(double jyPrice) {
        this.jyPrice = jyPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setPrecise(int precise) {
        this.precise = precise;
    }

    public void setPzc(String pzc) {
        this.pzc = pzc;
    }

    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }

    public void setSetCode(int setCode) {
        this.setCode = setCode;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setSzgl(int szgl) {
        this.szgl = szgl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
