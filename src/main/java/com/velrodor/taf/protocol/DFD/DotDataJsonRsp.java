/*
 * Wraps a single string under JCE tag 1; readFrom reads it as optional and writeTo leaves the tag
 * out when data is null.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DotDataJsonRsp extends JceStruct {
    public String data;

    @Override
    public void display(StringBuilder builder, int level) {

    }

    public DotDataJsonRsp() {
        data = "";
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // The precision value endRead returns is kept so writeTo can restore it before writing.
        inputStream.beginRead();
        data = inputStream.readString(1, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        String data = this.data;
        if (data != null) {
            outputStream.write(data, 1);
        }
        outputStream.endWrite();
    }

    /**
     * A null argument replaces the empty-string default and makes writeTo emit no field.
     */
    public DotDataJsonRsp(String data) {
        this.data = "";
        this.data = data;
    }
}
