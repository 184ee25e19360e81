/*
 * Groups one block, one leading stock and the remaining stocks, all as QuoteItem2.
 */
package com.velrodor.common.market.fupan.request.model;

import java.util.List;

/**
 * 涨停模式: 板块, 龙头股与其它股票
 */
public class ZtModel {
    public QuoteItem2 block;
    public QuoteItem2 stock;
    public List<QuoteItem2> stockList;
}
