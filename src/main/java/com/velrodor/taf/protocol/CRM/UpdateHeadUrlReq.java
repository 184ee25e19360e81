/*
 * Encodes and decodes an update request (a token, client info, a byte payload and an image type)
 * as a tagged JCE struct on tags 0 to 3. readFrom and writeTo must use the same tag for each
 * field; writeTo leaves out any field that is null, and readFrom marks every tag optional. The
 * double-precision flag returned by endRead is fed back to the output stream, so a struct that is
 * read and then written keeps that setting.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UpdateHeadUrlReq extends JceStruct {

    public String sToken = "";

    public Client stClientInfo = null;

    public byte[] stContent = null;

    public String sImageType = "";

    public UpdateHeadUrlReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        sToken = jceInputStream.readString(0, false);
        stClientInfo = (Client) jceInputStream.read(cache_stClientInfo, 1, false);
        stContent = jceInputStream.read(cache_stContent, 2, false);
        sImageType = jceInputStream.readString(3, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (null != sToken) {
            jceOutputStream.write(sToken, 0);
        }
        if (null != stClientInfo) {
            jceOutputStream.write(stClientInfo, 1);
        }
        if (null != stContent) {
            jceOutputStream.write(stContent, 2);
        }
        if (null != sImageType) {
            jceOutputStream.write(sImageType, 3);
        }
        jceOutputStream.endWrite();
    }

    public UpdateHeadUrlReq(String sToken, Client stClientInfo, byte[] stContent, String sImageType) {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
        this.stContent = stContent;
        this.sImageType = sImageType;
    }

    /**
     * Static templates passed to the input stream to fix the types decoded for tags 1 and 2; the
     * one-element byte array only supplies the array type.
     */
    static Client cache_stClientInfo = new Client();

    static byte[] cache_stContent = null;
    static {
        cache_stContent = new byte[1];
        cache_stContent[0] = 0;
    }
}
