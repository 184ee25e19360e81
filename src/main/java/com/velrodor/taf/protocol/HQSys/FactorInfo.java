/*
 * Moves two strings, two ints and a byte array through Jce tags 1 to 5, with no tag 0. readFrom
 * reads them in tag order, and writeTo writes them in the same order. Each of the three reference
 * fields is left out of the output when null, while the ints are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorInfo extends JceStruct{
    public String strJceBuf = "";
    public String strUrl = "";
    public int intWidth = 0;
    public int intHeight = 0;
    public byte[] vJceBuf = null;

    public FactorInfo() {
    }

    public FactorInfo(String strJceBuf, String strUrl, int intWidth, int intHeight, byte[] vJceBuf) {
        this.strJceBuf = strJceBuf;
        this.strUrl = strUrl;
        this.intWidth = intWidth;
        this.intHeight = intHeight;
        this.vJceBuf = vJceBuf;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        strJceBuf = inputStream.readString(1, false);
        strUrl = inputStream.readString(2, false);
        intWidth = inputStream.read(intWidth, 3, false);
        intHeight = inputStream.read(intHeight, 4, false);
        // vJceBufCache is a one-byte template that tells the stream to decode tag 5 as a byte
        // array. The decoded array replaces vJceBuf.
        vJceBuf = inputStream.read(vJceBufCache, 5, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        if (strJceBuf != null) {
            outputStream.write(strJceBuf, 1);
        }
        if (strUrl != null) {
            outputStream.write(strUrl, 2);
        }
        outputStream.write(intWidth, 3);
        outputStream.write(intHeight, 4);
        if (vJceBuf != null) {
            outputStream.write(vJceBuf, 5);
        }
        outputStream.endWrite();
    }

    static byte[] vJceBufCache;
    static {
        // The template holds a single zero byte and is built once at class load.
        vJceBufCache = new byte[1];
        {
            byte element = (byte) 0;
            vJceBufCache[0] = element;
        }
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
