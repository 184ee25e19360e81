/*
 * Holds an icon as a JCE struct: an int id at tag 1, a name at tag 2 and raw content bytes at tag
 * 3. writeTo always writes the id and writes the name and bytes only when non-null. readFrom reads
 * the same three tags in order, then records the double-precision setting returned by endRead.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexDrawIcon extends JceStruct {
    public int nIconId;
    public String sIconName;
    public byte[] vIconCont;

    public IndexDrawIcon() {
        this.nIconId = 0;
        this.sIconName = "";
        this.vIconCont = null;
    }

    public IndexDrawIcon(int nIconId, String sIconName, byte[] vIconCont) {
        this.nIconId = nIconId;
        this.sIconName = sIconName;
        this.vIconCont = vIconCont;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.nIconId = jceInputStream.read(this.nIconId, 1, false);
        this.sIconName = jceInputStream.readString(2, false);
        // cache_vIconCont is a one-byte prototype naming the type of tag 3; vIconCont gets the
        // bytes decoded from the stream.
        this.vIconCont = jceInputStream.read(cache_vIconCont, 3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.nIconId, 1);
        if (this.sIconName != null) {
            jceOutputStream.write(this.sIconName, 2);
        }
        if (this.vIconCont != null) {
            jceOutputStream.write(this.vIconCont, 3);
        }
        jceOutputStream.endWrite();
    }


    static byte[] cache_vIconCont;
    static {
        cache_vIconCont = new byte[1];
        cache_vIconCont[0] = 0;
    }
}
