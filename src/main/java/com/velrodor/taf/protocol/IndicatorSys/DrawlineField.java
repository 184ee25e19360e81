/*
 * A type code and a data string at tags 1 and 2, with no tag 0. The int is always written and the
 * string only when non-null. DrawlineItem embeds four of these as its condition, value, start and
 * end.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DrawlineField extends JceStruct {
    public int type = 0;
    public String data = "";

    public DrawlineField() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginRead();
        // The current type serves as the default if tag 1 is absent, so a fresh instance keeps 0.
        this.type = input.read(this.type, 1, false);
        this.data = input.readString(2, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.setDoublePrecision(this._jce_double_precision_);
        output.write(this.type, 1);
        if (this.data != null) {
            output.write(this.data, 2);
        }

        output.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int indent) { }

    public DrawlineField(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
