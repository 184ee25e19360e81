/*
 * Pairs an integer type with a formula name at tags 0 and 1. The int is always written, while the
 * name is skipped when null. readFrom passes the current iType as its default, so a missing tag 0
 * leaves a new instance at 0.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DfgsFormulaItem extends JceStruct {
    public int iType = 0;
    public String sFormulaName = "";

    public DfgsFormulaItem() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginRead();
        this.iType = input.read(this.iType, 0, false);
        this.sFormulaName = input.readString(1, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.setDoublePrecision(this._jce_double_precision_);
        // Primitive, so it is written without a null check and tag 0 is always present in the
        // output.
        output.write(this.iType, 0);
        if (this.sFormulaName != null) {
            output.write(this.sFormulaName, 1);
        }

        output.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int indent) { }

    public DfgsFormulaItem(int iType, String sFormulaName) {
        this.iType = iType;
        this.sFormulaName = sFormulaName;
    }
}
