package com.velrodor.stock;

/**
 * 新股申购 / 中签查询返回的一条股票记录,由 StockQueryFacade 从 TAF 结果填入。
 */
public class StockItem {
    /** 股票代码 */
    public String code;
    /** 股票名称 */
    public String name;
    /** 价格:新股为发行价,中签为中签价 */
    public String price;
    /** 中签数量 */
    public String amount;
    /** 交易所:1 沪,2 深,9 京 */
    public String exchangeType;
    /** 板块/证券类型:新股 e 科创 c 创业;中签 4 为普通股票 */
    public String stockType;
}
