/*
 * Wraps a single string, sOrgId, under JCE tag 1, which readFrom treats as optional and writeTo
 * emits only when the string is not null.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PsHeaderInfo extends JceStruct {
    public String sOrgId;

    public PsHeaderInfo() {
        this.sOrgId = "";
    }

    /**
     * The field is reset to empty and then overwritten, so passing null leaves it null and writeTo
     * then sends no tag 1.
     */
    public PsHeaderInfo(String sOrgId) {
        this.sOrgId = "";
        this.sOrgId = sOrgId;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.sOrgId = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.sOrgId != null) {
            jceOutputStream.write(this.sOrgId, 1);
        }
        jceOutputStream.endWrite();
    }
}
