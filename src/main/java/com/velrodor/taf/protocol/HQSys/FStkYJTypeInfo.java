/*
 * Maps two ints and two strings to Jce tags 0 to 3. readFrom reads them and writeTo writes them in
 * the same tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStkYJTypeInfo extends JceStruct {
    public int iType = 0;
    public String sContext = "";
    public int iDate = 0;
    public String sNewId = "";

    public FStkYJTypeInfo() {
    }

    public FStkYJTypeInfo(int iType, String sContext, int iDate, String sNewId) {
        this.iType = iType;
        this.sContext = sContext;
        this.iDate = iDate;
        this.sNewId = sNewId;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        iType = inputStream.read(iType, 0, false);
        // Strings are read with readString by tag alone, with no current value passed in, and the
        // tag is not required.
        sContext = inputStream.readString(1, false);
        iDate = inputStream.read(iDate, 2, false);
        sNewId = inputStream.readString(3, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        outputStream.write(iType, 0);
        // A null string is left out of the output rather than written, so tag 1 or 3 is absent
        // from that message. The int tags are always written.
        if (null != sContext) {
            outputStream.write(sContext, 1);
        }
        outputStream.write(iDate, 2);
        if (null != sNewId) {
            outputStream.write(sNewId, 3);
        }
        outputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
