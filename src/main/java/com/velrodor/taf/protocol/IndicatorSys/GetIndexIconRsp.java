/*
 * Wraps an array of IndexDrawIcon at tag 1. It is written only when non-null and rebuilt by
 * readFrom from the element type given in the static block.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexIconRsp extends JceStruct {
    public IndexDrawIcon[] vIconData = null;
    static IndexDrawIcon[] cache_vIconData = new IndexDrawIcon[1];

    public GetIndexIconRsp() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginRead();
        // There is no tag 0 here; a peer must place the array at tag 1.
        this.vIconData = input.read(cache_vIconData, 1, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.setDoublePrecision(this._jce_double_precision_);
        if (this.vIconData != null) {
            output.write(this.vIconData, 1);
        }

        output.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int indent) { }

    public GetIndexIconRsp(IndexDrawIcon[] vIconData) {
        this.vIconData = vIconData;
    }

    static {
        // The lone default element is a type prototype that tells the reader how to decode each
        // array entry.
        cache_vIconData[0] = new IndexDrawIcon();
    }
}
