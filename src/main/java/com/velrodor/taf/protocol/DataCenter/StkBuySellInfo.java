/*
 * Holds buy and sell figures for one stock: a nested StkInfo, a type code, seven double amounts
 * and ratios, buy and sell maps of Integer to Integer, buy and sell arrays of BranchInfo, a change
 * ratio and a close price, at Jce tags 0 to 14. readFrom reads all fifteen tags in order with the
 * flag false, and writeTo writes them in the same order. The int and the nine doubles always go
 * out, while the nested struct, both maps and both arrays are left out when null, which is their
 * default. Five static samples, one per object-typed field, are built once and passed to read.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 股票买卖信息
 */
public final class StkBuySellInfo extends JceStruct {

    /**
     * 股票信息
     */
    public StkInfo stkInfo = null;

    /**
     * 信息类型码
     */
    public int iInfoTypeCode = 0;

    /**
     * 总买入金额(买入额)
     */
    public double dBuyAmount = 0;

    /**
     * 总卖出金额(卖出额)
     */
    public double dSellAmount = 0;

    /**
     * 总成交金额(交易额)
     */
    public double dTradeAmount = 0;

    /**
     * 总买入占成交比
     */
    public double dBuyRatio = 0;

    /**
     * 总卖出占成交比
     */
    public double dSellRatio = 0;

    /**
     * 净买入额
     */
    public double dNetBuyAmount = 0;

    /**
     * 净买入占成交比
     */
    public double dBuySellRatio = 0;

    /**
     * 机构买入席位结构
     */
    public Map<Integer, Integer> buyXwMap = null;

    /**
     * 机构卖出席位结构
     */
    public Map<Integer, Integer> sellXwMap = null;

    /**
     * 买入席位列表
     */
    public BranchInfo[] vBuyList = null;

    /**
     * 卖出席位列表
     */
    public BranchInfo[] vSellList = null;

    /**
     * 涨跌幅
     */
    public double dChgRatio = 0;

    /**
     * 收盘价
     */
    public double dClosePrice = 0;

    public StkBuySellInfo() {
    }

    /**
     * Maps and arrays are kept by reference, so the caller and this object share them.
     */
    public StkBuySellInfo(StkInfo stkInfo, int iInfoTypeCode, double dBuyAmount, double dSellAmount, double dTradeAmount, double dBuyRatio, double dSellRatio, double dNetBuyAmount, double dBuySellRatio, Map<Integer, Integer> buyXwMap, Map<Integer, Integer> sellXwMap, BranchInfo[] vBuyList, BranchInfo[] vSellList, double dChgRatio, double dClosePrice) {
        this.stkInfo = stkInfo;
        this.iInfoTypeCode = iInfoTypeCode;
        this.dBuyAmount = dBuyAmount;
        this.dSellAmount = dSellAmount;
        this.dTradeAmount = dTradeAmount;
        this.dBuyRatio = dBuyRatio;
        this.dSellRatio = dSellRatio;
        this.dNetBuyAmount = dNetBuyAmount;
        this.dBuySellRatio = dBuySellRatio;
        this.buyXwMap = buyXwMap;
        this.sellXwMap = sellXwMap;
        this.vBuyList = vBuyList;
        this.vSellList = vSellList;
        this.dChgRatio = dChgRatio;
        this.dClosePrice = dClosePrice;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The returned object is cast to StkInfo; cache_stkInfo is the shared instance handed to
        // read for this nested struct.
        this.stkInfo = (StkInfo) jceInputStream.read(cache_stkInfo, 0, false);
        this.iInfoTypeCode = jceInputStream.read(this.iInfoTypeCode, 1, false);
        // Each double is passed with its current value as the first argument, which also picks the
        // double overload of read.
        this.dBuyAmount = jceInputStream.read(this.dBuyAmount, 2, false);
        this.dSellAmount = jceInputStream.read(this.dSellAmount, 3, false);
        this.dTradeAmount = jceInputStream.read(this.dTradeAmount, 4, false);
        this.dBuyRatio = jceInputStream.read(this.dBuyRatio, 5, false);
        this.dSellRatio = jceInputStream.read(this.dSellRatio, 6, false);
        this.dNetBuyAmount = jceInputStream.read(this.dNetBuyAmount, 7, false);
        this.dBuySellRatio = jceInputStream.read(this.dBuySellRatio, 8, false);
        // Casting the map sample to Object selects the generic read overload; the Object result
        // then needs the unchecked cast back to Map<Integer, Integer>.
        this.buyXwMap = (Map<Integer, Integer>) jceInputStream.read((Object) cache_buyXwMap, 9, false);
        this.sellXwMap = (Map<Integer, Integer>) jceInputStream.read((Object) cache_sellXwMap, 10, false);
        // vBuyList and vSellList use separate but identical BranchInfo samples, tag 11 for buys
        // and tag 12 for sells.
        this.vBuyList = jceInputStream.read(cache_vBuyList, 11, false);
        this.vSellList = jceInputStream.read(cache_vSellList, 12, false);
        this.dChgRatio = jceInputStream.read(this.dChgRatio, 13, false);
        this.dClosePrice = jceInputStream.read(this.dClosePrice, 14, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Restores the precision value kept by the last readFrom before the nine doubles are
        // written.
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (null != this.stkInfo) {
            jceOutputStream.write(this.stkInfo, 0);
        }
        jceOutputStream.write(this.iInfoTypeCode, 1);
        jceOutputStream.write(this.dBuyAmount, 2);
        jceOutputStream.write(this.dSellAmount, 3);
        jceOutputStream.write(this.dTradeAmount, 4);
        jceOutputStream.write(this.dBuyRatio, 5);
        jceOutputStream.write(this.dSellRatio, 6);
        jceOutputStream.write(this.dNetBuyAmount, 7);
        jceOutputStream.write(this.dBuySellRatio, 8);
        if (null != this.buyXwMap) {
            jceOutputStream.write(this.buyXwMap, 9);
        }
        if (null != this.sellXwMap) {
            jceOutputStream.write(this.sellXwMap, 10);
        }
        if (null != this.vBuyList) {
            jceOutputStream.write(this.vBuyList, 11);
        }
        if (null != this.vSellList) {
            jceOutputStream.write(this.vSellList, 12);
        }
        // The change ratio and close price follow the four object fields, keeping tags 13 and 14
        // last to match readFrom.
        jceOutputStream.write(this.dChgRatio, 13);
        jceOutputStream.write(this.dClosePrice, 14);
        jceOutputStream.endWrite();
    }

    /**
     * Shared by all instances and created when the class loads.
     */
    static StkInfo cache_stkInfo = new StkInfo();

    static Map<Integer, Integer> cache_buyXwMap;

    static {
        // The sample map has one entry, key 0 to value 0, so read receives a map of the declared
        // Integer key and value types.
        cache_buyXwMap = new HashMap<Integer, Integer>();
        Integer valueBuyXwMap = 0;
        cache_buyXwMap.put(0, valueBuyXwMap);
    }

    static Map<Integer, Integer> cache_sellXwMap;

    static {
        cache_sellXwMap = new HashMap<Integer, Integer>();
        Integer valueSellXwMap = 0;
        cache_sellXwMap.put(0, valueSellXwMap);
    }

    static BranchInfo[] cache_vBuyList;

    static {
        // One default BranchInfo gives read the BranchInfo array overload; the buy and sell
        // samples are separate arrays.
        cache_vBuyList = new BranchInfo[1];
        cache_vBuyList[0] = new BranchInfo();
    }

    static BranchInfo[] cache_vSellList;

    static {
        cache_vSellList = new BranchInfo[1];
        cache_vSellList[0] = new BranchInfo();
    }
}
