/*
 * Holds five double summary values and an array of PriceVolume entries, mapped to JCE tags 0, 1,
 * 3, 4, 5 and 6. Neither method uses tag 2, so the numbering must not be closed up. Moving
 * fConcentrationRatio to 2 would stop it matching data written with 3, and the same holds for each
 * later field.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CYQData extends JceStruct {
    /**
     * 平均成本
     */
    public double fAvgCost = 0;
    /**
     * 获利比例
     */
    public double fEarningRatio = 0;
    /**
     * 集中度
     */
    public double fConcentrationRatio = 0;
    /**
     * 筹码支撑线
     */
    public double fSupportPrice = 0;
    /**
     * 筹码压力线
     */
    public double fPressurePrice = 0;
    /**
     * 筹码详细分布
     */
    public PriceVolume[] vChip = null;

    public CYQData() {
    }

    public CYQData(double fAvgCost, double fEarningRatio, double fConcentrationRatio, double fSupportPrice, double fPressurePrice, PriceVolume[] vChip) {
        this.fAvgCost = fAvgCost;
        this.fEarningRatio = fEarningRatio;
        this.fConcentrationRatio = fConcentrationRatio;
        this.fSupportPrice = fSupportPrice;
        this.fPressurePrice = fPressurePrice;
        this.vChip = vChip;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Each double passes its current value into read, which under the JCE convention is
        // returned when the optional tag is absent. A fresh object therefore keeps 0.
        this.fAvgCost = jceInputStream.read(this.fAvgCost, 0, false);
        this.fEarningRatio = jceInputStream.read(this.fEarningRatio, 1, false);
        this.fConcentrationRatio = jceInputStream.read(this.fConcentrationRatio, 3, false);
        this.fSupportPrice = jceInputStream.read(this.fSupportPrice, 4, false);
        this.fPressurePrice = jceInputStream.read(this.fPressurePrice, 5, false);
        // cache_vChip supplies the element type for decoding the array at tag 6.
        this.vChip = jceInputStream.read(cache_vChip, 6, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // All five doubles are written unconditionally, so a zero value is still sent. Only vChip
        // can be omitted, when it is null.
        jceOutputStream.write(this.fAvgCost, 0);
        jceOutputStream.write(this.fEarningRatio, 1);
        jceOutputStream.write(this.fConcentrationRatio, 3);
        jceOutputStream.write(this.fSupportPrice, 4);
        jceOutputStream.write(this.fPressurePrice, 5);
        if (this.vChip != null) {
            jceOutputStream.write(this.vChip, 6);
        }
        jceOutputStream.endWrite();
    }

    /**
     * Shared by all instances; its single PriceVolume element lets readFrom tell the stream what
     * each array entry is.
     */
    static PriceVolume[] cache_vChip = new PriceVolume[1];

    static {
        cache_vChip[0] = new PriceVolume();
    }
}
