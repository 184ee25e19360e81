/*
 * Carries a query made of a header struct under tag 0, a single key under tag 1 and a key list
 * under tag 2. writeTo emits each non-null field under the tag that readFrom expects. The static
 * cache_ fields serve only as type prototypes for decoding.
 */
package com.velrodor.taf.protocol.HQSyss;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCommInfoReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public String sKey = "";
    public String[] vecKey = null;
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static String[] cache_vecKey;

    public HCommInfoReq() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginRead();
        // Tag 0 is read as required, unlike tags 1 and 2, so a stream without the header is
        // rejected. writeTo skips a null stHeader, so set it before writing anything that will be
        // read back this way.
        this.stHeader = (HeaderInfo) input.read(cache_stHeader, 0, true);
        this.sKey = input.readString(1, false);
        this.vecKey = input.read(cache_vecKey, 2, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            output.write(this.stHeader, 0);
        }

        if (this.sKey != null) {
            output.write(this.sKey, 1);
        }

        if (this.vecKey != null) {
            output.write(this.vecKey, 2);
        }

        output.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int indent) { }

    public HCommInfoReq(HeaderInfo stHeader, String sKey, String[] vecKey) {
        this.stHeader = stHeader;
        this.sKey = sKey;
        this.vecKey = vecKey;
    }

    static {
        // The one-string array tells the reader that tag 2 holds a list of strings.
        cache_vecKey = new String[]{""};
    }
}
