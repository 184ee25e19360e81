/*
 * Holds the outcome of one alarm request: the server status code plus whichever of the stock list,
 * flat message list or grouped message lists that request fills. Lists the request does not fill
 * stay null.
 */
package com.velrodor.alarm;

import com.velrodor.alarm.model.AlarmStockItem;
import com.velrodor.alarm.model.MarketAlarmItem;

import java.util.List;

/**
 * 返回结果
 */
public class AlarmResult {
    /**
     * Stays -1 unless a server reply supplies ret, so -1 means no usable reply was read. isSuccess
     * accepts only 0.
     */
    public int status = -1;

    private List<AlarmStockItem> stocks;
    private List<MarketAlarmItem> msgs;
    private List<List<MarketAlarmItem>> sortMsgs;

    public void setStocks(List<AlarmStockItem> stocks) {
        this.stocks = stocks;
    }

    public List<AlarmStockItem> getStocks() {
        return stocks;
    }

    public List<MarketAlarmItem> getMsgs() {
        return msgs;
    }

    public List<List<MarketAlarmItem>> getSortMsgs() {
        return sortMsgs;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    public AlarmStockItem getFirstStock() {
        return stocks != null && stocks.size() > 0 ? stocks.get(0) : null;
    }

    public void setMsgs(List<MarketAlarmItem> msgs) {
        this.msgs = msgs;
    }

    public void setSortMsgs(List<List<MarketAlarmItem>> msgs) {
        this.sortMsgs = msgs;
    }
}
