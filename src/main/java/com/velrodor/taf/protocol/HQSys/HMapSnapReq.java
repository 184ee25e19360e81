/*
 * Builds a request from a header, a code string, start and end time ints, a wanted count, a
 * data-kind int, user id and token byte arrays, and a date, under tags 0 to 8. The header, code
 * and both byte arrays are omitted when null; the five int fields are always written. readFrom
 * reads every tag as optional, using a static HeaderInfo and one-byte static arrays as templates,
 * and stores the precision from endRead for the next writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMapSnapReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eData = 0;
    /**
     * The byte array templates are created in the static block rather than at the declaration.
     */
    static byte[] cache_vToken;
    static byte[] cache_vUserId;
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int iStartTime = 0;
    public int iEndTime = 0;
    /**
     * Default of 10 is sent when the field is unset and is kept on read when tag 4 is missing.
     */
    public int iWantNum = 10;
    public int eData = 0;
    public byte[] vUserId = null;
    public byte[] vToken = null;
    public int iDate = 0;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        HeaderInfo stHeader = this.stHeader;
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        String sCode = this.sCode;
        if (sCode != null) {
            jceOutputStream.write(sCode, 1);
        }
        // The time, count and kind ints are written even when zero, so tags 2 to 5 and 8 always
        // reach the receiver.
        jceOutputStream.write(this.iStartTime, 2);
        jceOutputStream.write(this.iEndTime, 3);
        jceOutputStream.write(this.iWantNum, 4);
        jceOutputStream.write(this.eData, 5);
        byte[] vUserId = this.vUserId;
        // A null array leaves tag 6 out, while a zero-length array is still written.
        if (vUserId != null) {
            jceOutputStream.write(vUserId, 6);
        }
        byte[] vToken = this.vToken;
        if (vToken != null) {
            jceOutputStream.write(vToken, 7);
        }
        // Written last at tag 8, after the optional byte arrays, which keeps the tags in ascending
        // order.
        jceOutputStream.write(this.iDate, 8);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.iStartTime = jceInputStream.read(this.iStartTime, 2, false);
        this.iEndTime = jceInputStream.read(this.iEndTime, 3, false);
        this.iWantNum = jceInputStream.read(this.iWantNum, 4, false);
        this.eData = jceInputStream.read(this.eData, 5, false);
        // The byte templates only mark the element type as byte; the decoded array takes whatever
        // length was sent.
        this.vUserId = jceInputStream.read(cache_vUserId, 6, false);
        this.vToken = jceInputStream.read(cache_vToken, 7, false);
        this.iDate = jceInputStream.read(this.iDate, 8, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    static {
        // Each one-byte template is stored in its cache field before its element is set, but both
        // names refer to the same array, so the order has no effect.
        byte[] userIdTemplate = new byte[1];
        cache_vUserId = userIdTemplate;
        userIdTemplate[0] = 0;
        byte[] tokenTemplate = new byte[1];
        cache_vToken = tokenTemplate;
        tokenTemplate[0] = 0;
    }

    public HMapSnapReq() {
    }

    /**
     * Arguments follow tag order 0 to 8; the byte arrays are kept by reference, so changes the
     * caller makes afterwards show up in the next writeTo.
     */
    public HMapSnapReq(HeaderInfo stHeader, String sCode, int iStartTime, int iEndTime, int iWantNum, int eData, byte[] vUserId, byte[] vToken, int iDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iStartTime = iStartTime;
        this.iEndTime = iEndTime;
        this.iWantNum = iWantNum;
        this.eData = eData;
        this.vUserId = vUserId;
        this.vToken = vToken;
        this.iDate = iDate;
    }
}
