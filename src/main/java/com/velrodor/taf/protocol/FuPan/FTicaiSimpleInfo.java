/*
 * Holds themeType, themeCode, sName, drive_event, stkNum and dZdf as a flat JCE struct on tags 0
 * to 5, all of them optional. readFrom fills each field by tag and passes the current numeric
 * values as defaults. writeTo writes the numeric fields every time but writes a string only when
 * it is non-null. The precision flag obtained from endRead is restored on the output stream before
 * the first write.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTicaiSimpleInfo extends JceStruct {
    public int themeType = 0;
    public String themeCode = "";
    public String sName = "";
    public String drive_event = "";
    public int stkNum = 0;
    public double dZdf = 0.0d;

    public FTicaiSimpleInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // With the current value as the default, a missing tag keeps the numeric field as it was,
        // for example themeType stays 0 on a fresh instance.
        this.themeType = jceInputStream.read(this.themeType, 0, false);
        // Optional strings read from a tag that is absent come back as null rather than "", and
        // writeTo then leaves that tag out.
        this.themeCode = jceInputStream.readString(1, false);
        this.sName = jceInputStream.readString(2, false);
        this.drive_event = jceInputStream.readString(3, false);
        this.stkNum = jceInputStream.read(this.stkNum, 4, false);
        this.dZdf = jceInputStream.read(this.dZdf, 5, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.themeType, 0);
        // Each string is copied into a local variable and then null-checked, so themeCode, sName
        // and drive_event are written only when they are present.
        String themeCode = this.themeCode;
        if (themeCode != null) {
            jceOutputStream.write(themeCode, 1);
        }
        String sName = this.sName;
        if (sName != null) {
            jceOutputStream.write(sName, 2);
        }
        String driveEvent = this.drive_event;
        if (driveEvent != null) {
            jceOutputStream.write(driveEvent, 3);
        }
        jceOutputStream.write(this.stkNum, 4);
        // dZdf is written after setDoublePrecision at the top of the method, so the precision
        // setting is already in force when the double is encoded.
        jceOutputStream.write(this.dZdf, 5);
        jceOutputStream.endWrite();
    }

    public FTicaiSimpleInfo(int themeType, String themeCode, String sName, String drive_event, int stkNum, double dZdf) {
        this.themeType = themeType;
        this.themeCode = themeCode;
        this.sName = sName;
        this.drive_event = drive_event;
        this.stkNum = stkNum;
        this.dZdf = dZdf;
    }

}
