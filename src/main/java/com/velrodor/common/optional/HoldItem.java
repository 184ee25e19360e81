/*
 * One held stock paired with its quote, a hidden flag, a group number and a sort index that starts
 * at -1.
 */
package com.velrodor.common.optional;

import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.sdk.market.StockQuote;

/**
 * 持仓项(持仓的时候用)
 */
public class HoldItem {
    public OptionalStock stock;
    public StockQuote market;
    public boolean hidden = false;
    public int group;
    public int sortIndex = -1;
}
