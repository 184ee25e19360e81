/*
 * Describes one alarm subscription: a user id, an expiry, alarm parameters keyed by type, and zero
 * or more stocks kept as two parallel lists of market and code. The single-stock getters read
 * index 0.
 */
package com.velrodor.alarm;

import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预警项实体
 */
public class AlarmSubscription {

    /**
     * 用户id
     */
    public String uid;

    /**
     * 订阅有效期
     */
    public int expireTime;

    /**
     * 预警参数
     */
    public Map<Integer, HSubAlarmValue> values = new HashMap<>(6);

    /**
     * addStock appends to both lists together, so they always have equal length and index i in
     * each names the same stock.
     */
    private final List<Integer> markets = new ArrayList<>(1);
    private final List<String> stockCodes = new ArrayList<>(1);

    public AlarmSubscription(String uid) {
        this.uid = uid;
    }

    public AlarmSubscription(String uid, int market, String code) {
        this.uid = uid;
        if (code != null) {
            addStock(market, code);
        }
    }

    public void putValue(int type, HSubAlarmValue value) {
        values.put(type, value);
    }

    public int getMarket() {
        return getMarketAt(0);
    }

    public int getStockCount() {
        return stockCodes.size();
    }

    public void addStock(int market, String code) {
        markets.add(market);
        stockCodes.add(code);
    }

    public int getMarketAt(int index) {
        // An index at or past the count gives 0 here and null in getCodeAt, so an empty
        // subscription reports market 0 and code null. A negative index still throws.
        return index < getStockCount() ? markets.get(index) : 0;
    }

    public String getCode() {
        return getCodeAt(0);
    }

    public String getCodeAt(int index) {
        return index < getStockCount() ? stockCodes.get(index) : null;
    }
}
