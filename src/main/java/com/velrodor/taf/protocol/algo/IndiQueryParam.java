/*
 * Describes one element of the params array in IndiMultiQueryReq: a name, an int report, an
 * IndiParam array and an alias, serialized as a JceStruct under tags 1, 2, 5 and 6.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndiQueryParam extends JceStruct {
    public String name = "";
    public int report = 0;
    public IndiParam[] params = null;
    public String alias = "";

    public IndiQueryParam() {
    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginRead();
        name = reader.readString(1, false);
        report = reader.read(report, 2, false);
        // params and alias sit at tags 5 and 6, and tags 3 and 4 appear in neither readFrom nor
        // writeTo. The numbers in both methods must stay identical.
        params = reader.read(cache_params, 5, false);
        alias = reader.readString(6, false);
        _jce_double_precision_ = reader.endRead();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.setDoublePrecision(_jce_double_precision_);
        if (this.name != null) {
            writer.write(this.name, 1);
        }

        writer.write(this.report, 2);
        if (this.params != null) {
            writer.write(this.params, 5);
        }

        if (this.alias != null) {
            writer.write(this.alias, 6);
        }

        writer.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public IndiQueryParam(String name, int report, IndiParam[] params, String alias) {
        this.name = name;
        this.report = report;
        this.params = params;
        this.alias = alias;
    }

    /**
     * Static initializers run in source order, so this array exists before the block below fills
     * its only slot.
     */
    static IndiParam[] cache_params = new IndiParam[1];

    static {
        cache_params[0] = new IndiParam();
    }
}
