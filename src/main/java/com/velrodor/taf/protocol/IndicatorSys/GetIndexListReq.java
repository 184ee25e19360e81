/*
 * Four-field request: period and dataType ints at tags 1 and 4, clientInfo and uid strings at tags
 * 2 and 3. Ints are always written and strings only when non-null. readFrom reads the tags in the
 * same ascending order.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexListReq extends JceStruct {
    public int period = 0;
    /**
     * A plain string, not this package's ClientInfo struct, so it goes out as a string field at
     * tag 2.
     */
    public String clientInfo = "";
    public String uid = "";
    public int dataType = 0;

    public GetIndexListReq() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginRead();
        // Each int read takes the current value as its default, so a fresh instance keeps 0 when
        // tag 1 or 4 is missing.
        this.period = input.read(this.period, 1, false);
        this.clientInfo = input.readString(2, false);
        this.uid = input.readString(3, false);
        this.dataType = input.read(this.dataType, 4, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.setDoublePrecision(this._jce_double_precision_);
        output.write(this.period, 1);
        if (this.clientInfo != null) {
            output.write(this.clientInfo, 2);
        }

        if (this.uid != null) {
            output.write(this.uid, 3);
        }

        output.write(this.dataType, 4);
        output.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int indent) { }

    public GetIndexListReq(int period, String clientInfo, String uid, int dataType) {
        this.period = period;
        this.clientInfo = clientInfo;
        this.uid = uid;
        this.dataType = dataType;
    }
}
