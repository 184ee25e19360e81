/*
 * Plain mutable holder for one name row of the code table. copy makes a field-by-field duplicate
 * so that a row can be changed without affecting the original; string fields are shared, which is
 * harmless because String is immutable.
 */
package com.velrodor.sdk.market.internal.model;

/**
 * 码表 (code_entity) 的一行: 一个代码的一个可搜索名称. nameFlag 0 为现名, 1..n 为曾用名,
 * 10000 为扩展名.
 */
public class RawStockInfo {
    public int setCode;
    public String code;
    public String normalizedCode;
    public String name;
    public String normalizedName;
    /** 拼音, 多种读音以 "☆" 分隔, 每种读音的音节以空格分隔 */
    public String pinyin;
    public int category;
    public int subCategory;
    public int origCategory;
    public int origSubCategory;
    public int everyHand;
    public int precise;
    public int tradeStatus;
    public int weight;
    public int nameFlag;

    /**
     * Each of the 15 fields is copied explicitly, so a field added to the class must also be added
     * here or copies will silently leave it at its default.
     */
    public RawStockInfo copy() {
        RawStockInfo info = new RawStockInfo();
        info.setCode = setCode;
        info.code = code;
        info.normalizedCode = normalizedCode;
        info.name = name;
        info.normalizedName = normalizedName;
        info.pinyin = pinyin;
        info.category = category;
        info.subCategory = subCategory;
        info.origCategory = origCategory;
        info.origSubCategory = origSubCategory;
        info.everyHand = everyHand;
        info.precise = precise;
        info.tradeStatus = tradeStatus;
        info.weight = weight;
        info.nameFlag = nameFlag;
        return info;
    }
}
