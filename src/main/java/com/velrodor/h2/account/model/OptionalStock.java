/*
 * Mutable record with public fields and no logic; the fields from uid to dirty are exactly the
 * columns that OptionalDataStore writes and reads for the stocks table, while the quote fields
 * after them stay at 0 or false until set.
 */
package com.velrodor.h2.account.model;

/**
 * 自选股：一只股票在一个分组中的记录
 */
public class OptionalStock {
    // 所属用户, 游客为""
    public String uid = "";
    // 市场
    public int marketId;
    // 股票代码
    public String code = "";
    // 股票名称
    public String name = "";
    // 分组ID
    public int groupId;
    // 排序位置, 见UPUniquePositionJNI
    public String position = "";
    // 1: 有效, 0: 已删除
    public int status;
    // 最后修改的平台
    public String platform = "";
    /**
     * The time fields are plain longs; this class fixes no unit for them.
     */
    public long createTime;
    public long updateTime;
    public long deleteTime;
    // 本地修改尚未同步到服务器
    public boolean dirty;

    // 最近一次行情, 由自选列表填入, 不存储
    public int category;
    public int precise;
    public boolean hasMarginMark;
    public boolean hasSecuritiesMark;
    public int tradeStatus;
    public double nowPrice;
    public double changeValue;
    public double changeRatio;
    public double totalMarketValue;
}
