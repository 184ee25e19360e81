/*
 * Carries an int type, two strings and an int array under JCE tags 1 to 4, decoded by readFrom and
 * encoded by writeTo in the same tag order. All four tags are optional on read. writeTo skips any
 * null string or array, so a reader finds that tag absent rather than empty.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketRadarFactor extends JceStruct {
    /**
     * One-element prototype array, its single zero set in the static block, passed to read for tag
     * 4 to show that an int array is expected.
     */
    static int[] cache_vExtHqType = new int[1];
    public String content;
    public String name;
    public int type;
    public int[] vExtHqType;

    static {
        cache_vExtHqType[0] = 0;
    }

    public MarketRadarFactor() {
        this.type = 0;
        this.name = "";
        this.content = "";
        // vExtHqType starts null, so a default instance writes no tag 4 while tags 1 to 3 are
        // still sent.
        this.vExtHqType = null;
    }

    public MarketRadarFactor(int type, String name, String content, int[] vExtHqType) {
        this.type = 0;
        this.name = "";
        this.content = "";
        this.vExtHqType = null;
        this.type = type;
        this.name = name;
        this.content = content;
        this.vExtHqType = vExtHqType;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.type = jceInputStream.read(this.type, 1, false);
        this.name = jceInputStream.readString(2, false);
        this.content = jceInputStream.readString(3, false);
        this.vExtHqType = jceInputStream.read(cache_vExtHqType, 4, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.type, 1);
        if (this.name != null) {
            jceOutputStream.write(this.name, 2);
        }
        if (this.content != null) {
            jceOutputStream.write(this.content, 3);
        }
        if (this.vExtHqType != null) {
            jceOutputStream.write(this.vExtHqType, 4);
        }
        jceOutputStream.endWrite();
    }
}
