/*
 * Holds a request made of a header, an input string, a result limit and two filter arrays, and
 * converts it to and from the JCE tagged binary stream. writeTo emits tags 0 to 4 in ascending
 * order and skips object fields that are null, while readFrom reads the same tags back as optional
 * fields, using the static cache objects as type templates. The double precision returned by
 * endRead is kept in the inherited field, so the next writeTo applies it again through
 * setDoublePrecision.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HJPJLReq extends JceStruct {
    /**
     * Static templates passed to readFrom so the stream knows which struct types to build for tags
     * 0, 3 and 4; every instance shares them.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static HMarketTypeFilt[] cache_vecMktType = new HMarketTypeFilt[1];
    static HTypeFilt[] cache_vecType = new HTypeFilt[1];
    public HeaderInfo stHeader = null;
    public String sInput = "";
    /**
     * Default of 5 is sent when a caller never sets it, and readFrom keeps it when tag 2 is absent
     * because the current value is passed in as the fallback.
     */
    public int iMaxNum = 5;
    public HMarketTypeFilt[] vecMktType = null;
    public HTypeFilt[] vecType = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        HeaderInfo stHeader = this.stHeader;
        // A null object field is left off the wire entirely rather than encoded as empty, so the
        // receiver sees that tag as absent.
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        String sInput = this.sInput;
        if (sInput != null) {
            jceOutputStream.write(sInput, 1);
        }
        jceOutputStream.write(this.iMaxNum, 2);
        HMarketTypeFilt[] vecMktType = this.vecMktType;
        if (vecMktType != null) {
            jceOutputStream.write(vecMktType, 3);
        }
        HTypeFilt[] vecType = this.vecType;
        if (vecType != null) {
            jceOutputStream.write(vecType, 4);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Tags here must match writeTo and the peer's definition; a mismatch would put values into
        // the wrong fields.
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.sInput = jceInputStream.readString(1, false);
        this.iMaxNum = jceInputStream.read(this.iMaxNum, 2, false);
        this.vecMktType = jceInputStream.read(cache_vecMktType, 3, false);
        this.vecType = jceInputStream.read(cache_vecType, 4, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    static {
        // Fills the single slot of each array template so the reader knows the element type;
        // static initializers run in textual order, so both arrays already exist here.
        cache_vecMktType[0] = new HMarketTypeFilt();
        cache_vecType[0] = new HTypeFilt();
    }

    public HJPJLReq() {
    }

    /**
     * Stores the given references as they are, so arrays passed in stay shared with the caller.
     */
    public HJPJLReq(HeaderInfo stHeader, String sInput, int iMaxNum, HMarketTypeFilt[] vecMktType, HTypeFilt[] vecType) {
        this.stHeader = stHeader;
        this.sInput = sInput;
        this.iMaxNum = iMaxNum;
        this.vecMktType = vecMktType;
        this.vecType = vecType;
    }
}
