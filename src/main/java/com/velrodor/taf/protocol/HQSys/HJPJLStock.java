/*
 * Describes one result entry: a market number, code, name, extended code, two int-coded enum
 * values and two short type fields, under tags 0 to 7. writeTo always sends the four primitive
 * fields and sends the three strings only when they are non-null. readFrom treats every tag as
 * optional and passes each primitive field's current value in as the fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HJPJLStock extends JceStruct {
    static int cache_eMatchType;
    static int cache_eStatus;
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public String sCodeEx = "";
    /**
     * Held as a plain int with no range check here, so any int that is received is stored
     * unchanged.
     */
    public int eMatchType = 0;
    public int eStatus = 0;
    public short sthType = 0;
    public short shtSubType = 0;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // Written first and unconditionally, so a market value of 0 is still sent.
        jceOutputStream.write(this.shtMarket, 0);
        String sCode = this.sCode;
        if (sCode != null) {
            jceOutputStream.write(sCode, 1);
        }
        String sName = this.sName;
        if (sName != null) {
            jceOutputStream.write(sName, 2);
        }
        String sCodeEx = this.sCodeEx;
        if (sCodeEx != null) {
            jceOutputStream.write(sCodeEx, 3);
        }
        // The enum and type fields go out even at zero, so tags 4 to 7 are always present on the
        // wire.
        jceOutputStream.write(this.eMatchType, 4);
        jceOutputStream.write(this.eStatus, 5);
        jceOutputStream.write(this.sthType, 6);
        jceOutputStream.write(this.shtSubType, 7);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // When a tag is missing, the value passed in is returned, so the field keeps its
        // initializer default of 0.
        this.shtMarket = jceInputStream.read(this.shtMarket, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.sName = jceInputStream.readString(2, false);
        this.sCodeEx = jceInputStream.readString(3, false);
        this.eMatchType = jceInputStream.read(this.eMatchType, 4, false);
        this.eStatus = jceInputStream.read(this.eStatus, 5, false);
        this.sthType = jceInputStream.read(this.sthType, 6, false);
        this.shtSubType = jceInputStream.read(this.shtSubType, 7, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    public HJPJLStock() {
    }

    /**
     * Parameters follow tag order 0 to 7; the strings may be null, in which case writeTo leaves
     * their tags out.
     */
    public HJPJLStock(short shtMarket, String sCode, String sName, String sCodeEx, int eMatchType, int eStatus, short sthType, short shtSubType) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.sCodeEx = sCodeEx;
        this.eMatchType = eMatchType;
        this.eStatus = eStatus;
        this.sthType = sthType;
        this.shtSubType = shtSubType;
    }
}
