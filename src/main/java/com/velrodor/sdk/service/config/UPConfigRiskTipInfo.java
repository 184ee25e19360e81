/*
 * Holds one risk-tip entry, made of a type, a task name, two int switches and an array of
 * RiskStock, encoded as Jce tags 1 to 5.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.protocol.DataCenter.RiskStock;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

final public class UPConfigRiskTipInfo extends JceStruct {
    public int type;
    public String taskName;

    public int iSmSwitch;

    public int iJySwitch;
    public RiskStock[] riskStock = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(type, 1);
        if (taskName != null) {
            _os.write(taskName, 2);
        }
        _os.write(iSmSwitch, 3);
        _os.write(iJySwitch, 4);

        // The array is skipped when it is null or has length zero, so tag 5 only appears with at
        // least one stock.
        if (riskStock != null && riskStock.length > 0) {
            _os.write(riskStock, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(type, 1, false);
        this.taskName = _is.read(taskName, 2, false);
        this.iSmSwitch = _is.read(iSmSwitch, 3, false);
        this.iJySwitch = _is.read(iJySwitch, 4, false);
        // A one-element RiskStock array is the template for decoding tag 5, and the Object result
        // is cast back to RiskStock[].
        this.riskStock = (RiskStock[]) _is.read(new RiskStock[]{new RiskStock()}, 5, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public UPConfigRiskTipInfo() {

    }

    public UPConfigRiskTipInfo(int type, String taskName, int iSmSwitch, int iJySwitch, RiskStock[] riskStock) {
        this.type = type;
        this.taskName = taskName;
        this.iSmSwitch = iSmSwitch;
        this.iJySwitch = iJySwitch;
        this.riskStock = riskStock;
    }

}
