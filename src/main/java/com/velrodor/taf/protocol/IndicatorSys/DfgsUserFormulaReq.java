/*
 * Two-string request with the user at tag 0 and the system name at tag 1, each written only when
 * non-null and read back by the same tags.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DfgsUserFormulaReq extends JceStruct {
    public String sUser = "";
    /**
     * Defaults to admin, so an instance built with the no-argument constructor sends that name
     * unless it is changed. The two-argument constructor overrides it even with null, and a null
     * drops tag 1 from the output.
     */
    public String sSystemName = "admin";

    public DfgsUserFormulaReq() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginRead();
        this.sUser = input.readString(0, false);
        this.sSystemName = input.readString(1, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.setDoublePrecision(this._jce_double_precision_);
        if (this.sUser != null) {
            output.write(this.sUser, 0);
        }

        if (this.sSystemName != null) {
            output.write(this.sSystemName, 1);
        }

        output.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int indent) { }

    public DfgsUserFormulaReq(String sUser, String sSystemName) {
        this.sUser = sUser;
        this.sSystemName = sSystemName;
    }
}
