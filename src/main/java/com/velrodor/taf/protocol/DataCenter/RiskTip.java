/*
 * Describes one risk-tip category with a type, task name, two 0/1 display switches and an array of
 * RiskStock entries, mapped to Jce tags 0 through 4. readFrom fills every field in tag order with
 * the flag false, and writeTo always emits the three ints but the name and stock array only when
 * non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 风险提示类型数据
 */
public final class RiskTip extends JceStruct {

    /**
     * 风险提示类型
     */
    public int iType = 0;

    /**
     * 策略名称
     */
    public String sTaskName = "";

    /**
     * 显示开关：1为显示，0为不显示
     */
    public int iSmSwitch = 0;

    /**
     * 显示开关：1为显示，0为不显示
     */
    public int iJySwitch = 0;

    /**
     * 风险股票列表
     */
    public RiskStock[] riskStock = null;

    public RiskTip() {
    }

    /**
     * The riskStock array is stored by reference, not copied.
     */
    public RiskTip(int iType, String sTaskName, int iSmSwitch, int iJySwitch, RiskStock[] riskStock) {
        this.iType = iType;
        this.sTaskName = sTaskName;
        this.iSmSwitch = iSmSwitch;
        this.iJySwitch = iJySwitch;
        this.riskStock = riskStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.iType = jceInputStream.read(this.iType, 0, false);
        this.sTaskName = jceInputStream.readString(1, false);
        this.iSmSwitch = jceInputStream.read(this.iSmSwitch, 2, false);
        this.iJySwitch = jceInputStream.read(this.iJySwitch, 3, false);
        // cache_riskStock selects the RiskStock array overload of read for tag 4.
        this.riskStock = jceInputStream.read(cache_riskStock, 4, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iType, 0);
        if (null != this.sTaskName) {
            jceOutputStream.write(this.sTaskName, 1);
        }
        // The switches go out even at 0, so output from this class always carries tags 2 and 3.
        jceOutputStream.write(this.iSmSwitch, 2);
        jceOutputStream.write(this.iJySwitch, 3);
        if (null != this.riskStock) {
            jceOutputStream.write(this.riskStock, 4);
        }
        jceOutputStream.endWrite();
    }

    /**
     * Built once and shared by all instances; holds one default RiskStock so read can be called
     * with the RiskStock array overload.
     */
    static RiskStock[] cache_riskStock;

    static {
        cache_riskStock = new RiskStock[1];
        cache_riskStock[0] = new RiskStock();
    }
}
