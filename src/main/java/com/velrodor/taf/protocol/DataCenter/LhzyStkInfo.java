/*
 * Carries a stock's detail record across 23 JCE tags, 0 to 22: a nested StkInfo, a run of int and
 * double figures, an industry name, an array of integer-keyed string maps, and buy and sell arrays
 * of LhzyBranchInfo. readFrom decodes each tag in ascending order, using static sample objects for
 * the nested struct and the three arrays, and stores endRead's precision in the inherited field.
 * writeTo emits the same tags in the same order, omitting any null reference field, after handing
 * that precision back to the stream.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class LhzyStkInfo extends JceStruct {

    public StkInfo stkInfo = null;
    public int iInfoTypeCode = 0;
    public int iDayType = 0;
    public double dBuyAmount = 0.0d;
    public double dSellAmount = 0.0d;
    public double dNetBuyAmount = 0.0d;
    public double dNetBuyRatio = 0.0d;
    public double dTradeAmount = 0.0d;
    public double dOrgBuyAmount = 0.0d;
    public double dOrgSellAmount = 0.0d;
    public int iOrgBuyCount = 0;
    public int iOrgSellCount = 0;
    public double dBuyBuyAmount = 0.0d;
    public double dBuySellAmount = 0.0d;
    public double dBuyNetAmount = 0.0d;
    public double dSellBuyAmount = 0.0d;
    public double dSellSellAmount = 0.0d;
    public double dSellNetAmount = 0.0d;
    public int iContiCount = 0;
    public String sInduName = "";
    public Map<Integer, String>[] vStrategyTags = null;
    public LhzyBranchInfo[] vBuyList = null;
    public LhzyBranchInfo[] vSellList = null;

    public LhzyStkInfo() {
    }

    /**
     * Every reference is kept as passed, so arrays and maps are shared with the caller rather than
     * copied, and null arguments become absent tags when written.
     */
    public LhzyStkInfo(StkInfo stkInfo, int iInfoTypeCode, int iDayType, double dBuyAmount, double dSellAmount, double dNetBuyAmount, double dNetBuyRatio, double dTradeAmount, double dOrgBuyAmount, double dOrgSellAmount, int iOrgBuyCount, int iOrgSellCount, double dBuyBuyAmount, double dBuySellAmount, double dBuyNetAmount, double dSellBuyAmount, double dSellSellAmount, double dSellNetAmount, int iContiCount, String sInduName, Map<Integer, String>[] vStrategyTags, LhzyBranchInfo[] vBuyList, LhzyBranchInfo[] vSellList) {
        this.stkInfo = stkInfo;
        this.iInfoTypeCode = iInfoTypeCode;
        this.iDayType = iDayType;
        this.dBuyAmount = dBuyAmount;
        this.dSellAmount = dSellAmount;
        this.dNetBuyAmount = dNetBuyAmount;
        this.dNetBuyRatio = dNetBuyRatio;
        this.dTradeAmount = dTradeAmount;
        this.dOrgBuyAmount = dOrgBuyAmount;
        this.dOrgSellAmount = dOrgSellAmount;
        this.iOrgBuyCount = iOrgBuyCount;
        this.iOrgSellCount = iOrgSellCount;
        this.dBuyBuyAmount = dBuyBuyAmount;
        this.dBuySellAmount = dBuySellAmount;
        this.dBuyNetAmount = dBuyNetAmount;
        this.dSellBuyAmount = dSellBuyAmount;
        this.dSellSellAmount = dSellSellAmount;
        this.dSellNetAmount = dSellNetAmount;
        this.iContiCount = iContiCount;
        this.sInduName = sInduName;
        this.vStrategyTags = vStrategyTags;
        this.vBuyList = vBuyList;
        this.vSellList = vSellList;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Tag numbers here must match writeTo exactly; changing one side alone makes a value land
        // in the wrong member or go unread.
        this.stkInfo = (StkInfo) _is.read(cache_stkInfo, 0, false);
        this.iInfoTypeCode = _is.read(this.iInfoTypeCode, 1, false);
        this.iDayType = _is.read(this.iDayType, 2, false);
        this.dBuyAmount = _is.read(this.dBuyAmount, 3, false);
        this.dSellAmount = _is.read(this.dSellAmount, 4, false);
        this.dNetBuyAmount = _is.read(this.dNetBuyAmount, 5, false);
        this.dNetBuyRatio = _is.read(this.dNetBuyRatio, 6, false);
        this.dTradeAmount = _is.read(this.dTradeAmount, 7, false);
        this.dOrgBuyAmount = _is.read(this.dOrgBuyAmount, 8, false);
        this.dOrgSellAmount = _is.read(this.dOrgSellAmount, 9, false);
        this.iOrgBuyCount = _is.read(this.iOrgBuyCount, 10, false);
        this.iOrgSellCount = _is.read(this.iOrgSellCount, 11, false);
        this.dBuyBuyAmount = _is.read(this.dBuyBuyAmount, 12, false);
        this.dBuySellAmount = _is.read(this.dBuySellAmount, 13, false);
        this.dBuyNetAmount = _is.read(this.dBuyNetAmount, 14, false);
        this.dSellBuyAmount = _is.read(this.dSellBuyAmount, 15, false);
        this.dSellSellAmount = _is.read(this.dSellSellAmount, 16, false);
        this.dSellNetAmount = _is.read(this.dSellNetAmount, 17, false);
        this.iContiCount = _is.read(this.iContiCount, 18, false);
        this.sInduName = _is.readString(19, false);
        // cache_vStrategyTags is cast to Object so the call goes to an overload taking a plain
        // Object, and the result is cast to a raw Map array, which the generic field accepts with
        // only an unchecked warning.
        this.vStrategyTags = (Map[]) _is.read((Object) cache_vStrategyTags, 20, false);
        // The buy and sell lists each decode against their own one-element LhzyBranchInfo cache.
        this.vBuyList = _is.read(cache_vBuyList, 21, false);
        this.vSellList = _is.read(cache_vSellList, 22, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Precision is set before any write so every double below goes out with the value readFrom
        // recorded, or whatever the inherited field holds on a struct built by a constructor.
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stkInfo != null) {
            _os.write(this.stkInfo, 0);
        }
        // Tags 1 to 18 are primitives and always written, zeros included.
        _os.write(this.iInfoTypeCode, 1);
        _os.write(this.iDayType, 2);
        _os.write(this.dBuyAmount, 3);
        _os.write(this.dSellAmount, 4);
        _os.write(this.dNetBuyAmount, 5);
        _os.write(this.dNetBuyRatio, 6);
        _os.write(this.dTradeAmount, 7);
        _os.write(this.dOrgBuyAmount, 8);
        _os.write(this.dOrgSellAmount, 9);
        _os.write(this.iOrgBuyCount, 10);
        _os.write(this.iOrgSellCount, 11);
        _os.write(this.dBuyBuyAmount, 12);
        _os.write(this.dBuySellAmount, 13);
        _os.write(this.dBuyNetAmount, 14);
        _os.write(this.dSellBuyAmount, 15);
        _os.write(this.dSellSellAmount, 16);
        _os.write(this.dSellNetAmount, 17);
        _os.write(this.iContiCount, 18);
        if (this.sInduName != null) {
            _os.write(this.sInduName, 19);
        }
        // Arrays go out only when non-null; an empty array is still written, since the guard tests
        // for null and not for length.
        if (this.vStrategyTags != null) {
            _os.write(this.vStrategyTags, 20);
        }
        if (this.vBuyList != null) {
            _os.write(this.vBuyList, 21);
        }
        if (this.vSellList != null) {
            _os.write(this.vSellList, 22);
        }
        _os.endWrite();
    }

    static StkInfo cache_stkInfo;
    /**
     * Typed as a generic array but filled with a raw Map array in the static block, because Java
     * cannot create an array of a generic type directly.
     */
    static Map<Integer, String>[] cache_vStrategyTags;
    static LhzyBranchInfo[] cache_vBuyList;
    static LhzyBranchInfo[] cache_vSellList;

    static {
        cache_stkInfo = new StkInfo();
        cache_vStrategyTags = new Map[1];
        // The single map with key 0 and an empty-string value gives the stream a sample key and
        // value type for each map element.
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, "");
        cache_vStrategyTags[0] = map;

        // Buy and sell lists get separate sample arrays, each holding its own fresh
        // LhzyBranchInfo.
        cache_vBuyList = new LhzyBranchInfo[1];
        cache_vBuyList[0] = new LhzyBranchInfo();
        cache_vSellList = new LhzyBranchInfo[1];
        cache_vSellList[0] = new LhzyBranchInfo();
    }
}
