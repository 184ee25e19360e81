/*
 * Carries a tag record of two ints and a string, serialised at JCE tags 0 to 2; OneDynamicData
 * embeds it at its own tag 6.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsTagInfo extends JceStruct {
    public int type;
    public int value;
    public String tittle;

    public NewsTagInfo() {
        this.type = 0;
        this.value = 0;
        this.tittle = "";
    }

    /**
     * The arguments overwrite the defaults, so a null tittle is stored as null and later left out
     * by writeTo.
     */
    public NewsTagInfo(int type, int value, String tittle) {
        this.type = 0;
        this.value = 0;
        this.tittle = "";
        this.type = type;
        this.value = value;
        this.tittle = tittle;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Tag 0 is read with the required flag set, unlike tags 1 and 2; writeTo always emits type
        // at tag 0, so streams it produces satisfy that requirement.
        this.type = jceInputStream.read(this.type, 0, true);
        this.value = jceInputStream.read(this.value, 1, false);
        this.tittle = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.value, 1);
        String tittle = this.tittle;
        if (tittle != null) {
            jceOutputStream.write(tittle, 2);
        }
        jceOutputStream.endWrite();
    }
}
