/*
 * Carries an optional header at tag 1 and a long update time at tag 2. The time is always written,
 * and the header only when non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexIconReq extends JceStruct {
    public IndexHeaderInfo stHeader = null;
    /**
     * Passed as its own default to read, so a missing tag 2 leaves a fresh instance at 0.
     */
    public long iUpdateTime = 0L;
    static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();

    public GetIndexIconReq() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginRead();
        // cache_stHeader supplies the struct type to decode, and tag 1 is optional.
        this.stHeader = (IndexHeaderInfo) input.read(cache_stHeader, 1, false);
        this.iUpdateTime = input.read(this.iUpdateTime, 2, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            output.write(this.stHeader, 1);
        }

        output.write(this.iUpdateTime, 2);
        output.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int indent) { }

    public GetIndexIconReq(IndexHeaderInfo stHeader, long iUpdateTime) {
        this.stHeader = stHeader;
        this.iUpdateTime = iUpdateTime;
    }
}
