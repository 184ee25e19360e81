/*
 * Combines a required UniqueStock identity at tag 1 with an optional TargetHq at tag 2, a
 * String-to-Double map at tag 3 and a TargetHqExt at tag 4. readFrom passes static prototypes to
 * read so the stream knows the type each tag holds. writeTo mirrors the same tags in the same
 * order and skips any optional part that is null.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class TargetStockInfo extends JceStruct {
    /**
     * Prototypes built once in the static block and shared by every instance; they serve only to
     * describe the expected types for tags 1 to 4.
     */
    static Map<String, Double> cache_mFctValue;
    static TargetHq cache_stStockHq;
    static TargetHqExt cache_stStockHqExt;
    static UniqueStock cache_stStockId;
    public Map<String, Double> mFctValue;
    public TargetHq stStockHq;
    public TargetHqExt stStockHqExt;
    public UniqueStock stStockId;

    public TargetStockInfo() {
        this.stStockId = null;
        this.stStockHq = null;
        this.mFctValue = null;
        this.stStockHqExt = null;
    }

    public TargetStockInfo(UniqueStock stStockId, TargetHq stStockHq, Map<String, Double> mFctValue, TargetHqExt stStockHqExt) {
        this.stStockId = null;
        this.stStockHq = null;
        this.mFctValue = null;
        this.stStockHqExt = null;
        this.stStockId = stStockId;
        this.stStockHq = stStockHq;
        this.mFctValue = mFctValue;
        this.stStockHqExt = stStockHqExt;
    }

    static {
        cache_stStockId = new UniqueStock();
        cache_stStockHq = new TargetHq();
        cache_mFctValue = new HashMap();
        // The map prototype gets one entry so read can tell its keys are String and its values
        // Double.
        cache_mFctValue.put("", Double.valueOf(0.0d));
        cache_stStockHqExt = new TargetHqExt();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Tag 1 is required here, so a record without its stock identity cannot be decoded.
        this.stStockId = (UniqueStock) jceInputStream.read(cache_stStockId, 1, true);
        this.stStockHq = (TargetHq) jceInputStream.read(cache_stStockHq, 2, false);
        this.mFctValue = (Map) jceInputStream.read((Object) cache_mFctValue, 3, false);
        this.stStockHqExt = (TargetHqExt) jceInputStream.read(cache_stStockHqExt, 4, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Tag 1 is written with no null check, in line with its required status; stStockId is null
        // on a default instance.
        jceOutputStream.write(this.stStockId, 1);
        if (this.stStockHq != null) {
            jceOutputStream.write(this.stStockHq, 2);
        }
        if (this.mFctValue != null) {
            jceOutputStream.write(this.mFctValue, 3);
        }
        if (this.stStockHqExt != null) {
            jceOutputStream.write(this.stStockHqExt, 4);
        }
        jceOutputStream.endWrite();
    }
}
