/*
 * Carries four fields: an optional header struct at tag 0, an int pid at tag 1, a uid string at
 * tag 2 and the flag bGetSystem at tag 3. Primitives are always written and references only when
 * non-null. readFrom restores them in the same tag order.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DfgsIndexDirTreeReq extends JceStruct {
    public IndexHeaderInfo stHeader = null;
    public int pid = 0;
    public String uid = "";
    public boolean bGetSystem = false;
    static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();

    public DfgsIndexDirTreeReq() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginRead();
        // Read as optional, unlike the header in HCommInfoReq; cache_stHeader only supplies the
        // struct type to decode.
        this.stHeader = (IndexHeaderInfo) input.read(cache_stHeader, 0, false);
        this.pid = input.read(this.pid, 1, false);
        this.uid = input.readString(2, false);
        this.bGetSystem = input.read(this.bGetSystem, 3, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            output.write(this.stHeader, 0);
        }

        output.write(this.pid, 1);
        if (this.uid != null) {
            output.write(this.uid, 2);
        }

        output.write(this.bGetSystem, 3);
        output.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int indent) { }

    public DfgsIndexDirTreeReq(IndexHeaderInfo stHeader, int pid, String uid, boolean bGetSystem) {
        this.stHeader = stHeader;
        this.pid = pid;
        this.uid = uid;
        this.bGetSystem = bGetSystem;
    }
}
