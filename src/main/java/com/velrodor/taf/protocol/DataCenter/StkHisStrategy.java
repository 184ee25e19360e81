/*
 * Holds a trade date at tag 0 and an array of Integer-to-String maps at tag 1 as strategy tags,
 * both read with the flag false and written only when non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 历史策略数据
 */
public final class StkHisStrategy extends JceStruct {

    /**
     * 交易日期
     */
    public String sTradeDate = "";

    /**
     * 策略标签
     */
    public Map<Integer, String>[] vStrategyTags = null;

    public StkHisStrategy() {
    }

    public StkHisStrategy(String sTradeDate, Map<Integer, String>[] vStrategyTags) {
        this.sTradeDate = sTradeDate;
        this.vStrategyTags = vStrategyTags;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.sTradeDate = jceInputStream.readString(0, false);
        // The Object cast routes the call to the generic read overload, and the result is cast
        // back to the map array type unchecked.
        this.vStrategyTags = (Map<Integer, String>[]) jceInputStream.read((Object) cache_vStrategyTags, 1, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (null != this.sTradeDate) {
            jceOutputStream.write(this.sTradeDate, 0);
        }
        if (null != this.vStrategyTags) {
            jceOutputStream.write(this.vStrategyTags, 1);
        }
        jceOutputStream.endWrite();
    }

    /**
     * Shared by all instances and passed to read for tag 1.
     */
    static Map<Integer, String>[] cache_vStrategyTags;

    static {
        // Java does not allow creating an array of Map<Integer, String>, so a raw Map array is
        // made and filled with one sample map holding key 0 and an empty string.
        cache_vStrategyTags = new Map[1];
        Map<Integer, String> valueStrategyTags = new HashMap<Integer, String>();
        String valueStringStrategyTags = "";
        valueStrategyTags.put(0, valueStringStrategyTags);
        cache_vStrategyTags[0] = valueStrategyTags;
    }
}
