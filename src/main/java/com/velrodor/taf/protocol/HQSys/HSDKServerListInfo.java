/*
 * Record of nine tagged values under tags 0 to 8: six strings, an int at tag 2, a string array at
 * tag 5 and a boolean at tag 8. All of them pass through readFrom and writeTo. Every tag is
 * optional on read. writeTo omits any string, and the array, while it is null, but always writes
 * the int and the boolean. The static block puts an empty string into the array template so the
 * reader knows that tag 5 holds strings.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSDKServerListInfo extends JceStruct {

    static int cache_eSDKType = 0;
    /**
     * One-element template for tag 5, whose empty-string element only marks the element type.
     */
    static String[] cache_vecIPWhiteList = new String[1];

    public String sVersion = "";

    public String sCompanyName = "";

    public int eSDKType = 0;

    public String sOEMName = "";

    public String sToken = "";

    public String[] vecIPWhiteList = null;

    public String sServerName = "";

    public String sAddrList = "";

    public boolean bIpWildCard = false;

    public HSDKServerListInfo() {
    }

    public HSDKServerListInfo(String sVersion, String sCompanyName, int eSDKType, String sOEMName, String sToken, String[] vecIPWhiteList, String sServerName, String sAddrList, boolean bIpWildCard) {
        this.sVersion = sVersion;
        this.sCompanyName = sCompanyName;
        this.eSDKType = eSDKType;
        this.sOEMName = sOEMName;
        this.sToken = sToken;
        this.vecIPWhiteList = vecIPWhiteList;
        this.sServerName = sServerName;
        this.sAddrList = sAddrList;
        this.bIpWildCard = bIpWildCard;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.sVersion = jceInputStream.readString(0, false);
        this.sCompanyName = jceInputStream.readString(1, false);
        this.eSDKType = jceInputStream.read(this.eSDKType, 2, false);
        this.sOEMName = jceInputStream.readString(3, false);
        this.sToken = jceInputStream.readString(4, false);
        this.vecIPWhiteList = jceInputStream.read(cache_vecIPWhiteList, 5, false);
        this.sServerName = jceInputStream.readString(6, false);
        this.sAddrList = jceInputStream.readString(7, false);
        // The fallback is the current value, false for a new instance, when tag 8 is absent.
        this.bIpWildCard = jceInputStream.read(this.bIpWildCard, 8, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Each of the six string tags has its own null check, so a null field is missing from the
        // output rather than written as empty.
        if (this.sVersion != null) {
            jceOutputStream.write(this.sVersion, 0);
        }
        if (this.sCompanyName != null) {
            jceOutputStream.write(this.sCompanyName, 1);
        }
        jceOutputStream.write(this.eSDKType, 2);
        if (this.sOEMName != null) {
            jceOutputStream.write(this.sOEMName, 3);
        }
        if (this.sToken != null) {
            jceOutputStream.write(this.sToken, 4);
        }
        if (this.vecIPWhiteList != null) {
            jceOutputStream.write(this.vecIPWhiteList, 5);
        }
        if (this.sServerName != null) {
            jceOutputStream.write(this.sServerName, 6);
        }
        if (this.sAddrList != null) {
            jceOutputStream.write(this.sAddrList, 7);
        }
        jceOutputStream.write(this.bIpWildCard, 8);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vecIPWhiteList[0] = "";
    }
}
