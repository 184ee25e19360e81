/*
 * Describes a user account as a JCE struct on tags 0 to 11: name, number, platform, registration
 * date and channel, mail, open-login entries, extra info, the active mobile, linked mobiles, an
 * old open ID and business channels. Tags 0, 2, 3 and 4 are read as required and written
 * unconditionally; every other tag is optional on read and written only when non-null. Static
 * cache_ objects give the input stream a template of each nested struct and array element type.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserInfo extends JceStruct {

    public String sUserName = "";

    public String sUserNo = "";

    public String sPlat = "";

    public int iRegDate = 0;

    public int iRegChannel = 0;

    public String sMail = "";

    public OpenInfo[] stOpenInfo = null;

    public ExInfo stExInfo = null;

    public Mobile stActiveMobile = null;

    public Mobile[] stLinkMobile = null;

    public String oldOpenId = "";

    public BusinessChannel[] stBusinessChannel = null;

    public UserInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The true flag marks the tag as required, so sUserName, sPlat, iRegDate and iRegChannel
        // are expected in any encoded UserInfo this reads.
        sUserName = jceInputStream.readString(0, true);
        sUserNo = jceInputStream.readString(1, false);
        sPlat = jceInputStream.readString(2, true);
        iRegDate = jceInputStream.read(iRegDate, 3, true);
        iRegChannel = jceInputStream.read(iRegChannel, 4, true);
        sMail = jceInputStream.readString(5, false);
        // Array fields are decoded against one-element template arrays, whose single element tells
        // the stream the element type.
        stOpenInfo = jceInputStream.read(cache_stOpenInfo, 6, false);
        stExInfo = (ExInfo) jceInputStream.read(cache_stExInfo, 7, false);
        stActiveMobile = (Mobile) jceInputStream.read(cache_stActiveMobile, 8, false);
        stLinkMobile = jceInputStream.read(cache_stLinkMobile, 9, false);
        oldOpenId = jceInputStream.readString(10, false);
        stBusinessChannel = jceInputStream.read(cache_stBusinessChannel, 11, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // Written without the null check that the optional fields get, matching their required
        // status on read.
        jceOutputStream.write(sUserName, 0);
        if (null != sUserNo) {
            jceOutputStream.write(sUserNo, 1);
        }
        jceOutputStream.write(sPlat, 2);
        jceOutputStream.write(iRegDate, 3);
        jceOutputStream.write(iRegChannel, 4);
        if (null != sMail) {
            jceOutputStream.write(sMail, 5);
        }
        if (null != stOpenInfo) {
            jceOutputStream.write(stOpenInfo, 6);
        }
        if (null != stExInfo) {
            jceOutputStream.write(stExInfo, 7);
        }
        if (null != stActiveMobile) {
            jceOutputStream.write(stActiveMobile, 8);
        }
        if (null != stLinkMobile) {
            jceOutputStream.write(stLinkMobile, 9);
        }
        if (null != oldOpenId) {
            jceOutputStream.write(oldOpenId, 10);
        }
        if (null != stBusinessChannel) {
            jceOutputStream.write(stBusinessChannel, 11);
        }
        jceOutputStream.endWrite();
    }

    /**
     * Arrays and nested structs are stored by reference, so later changes made through the
     * caller's references show up in this object and in what writeTo sends.
     */
    public UserInfo(String sUserName, String sUserNo, String sPlat, int iRegDate, int iRegChannel, String sMail, OpenInfo[] stOpenInfo, ExInfo stExInfo, Mobile stActiveMobile, Mobile[] stLinkMobile, String oldOpenId, BusinessChannel[] stBusinessChannel) {
        this.sUserName = sUserName;
        this.sUserNo = sUserNo;
        this.sPlat = sPlat;
        this.iRegDate = iRegDate;
        this.iRegChannel = iRegChannel;
        this.sMail = sMail;
        this.stOpenInfo = stOpenInfo;
        this.stExInfo = stExInfo;
        this.stActiveMobile = stActiveMobile;
        this.stLinkMobile = stLinkMobile;
        this.oldOpenId = oldOpenId;
        this.stBusinessChannel = stBusinessChannel;
    }

    /**
     * Each array template is built in a static block that holds one fresh element, and these
     * objects are shared by every UserInfo instance.
     */
    static OpenInfo[] cache_stOpenInfo = new OpenInfo[1];
    static {
        cache_stOpenInfo[0] = new OpenInfo();
    }

    static ExInfo cache_stExInfo = new ExInfo();

    static Mobile cache_stActiveMobile = new Mobile();

    static Mobile[] cache_stLinkMobile = null;
    static {
        cache_stLinkMobile = new Mobile[1];
        cache_stLinkMobile[0] = new Mobile();
    }

    static BusinessChannel[] cache_stBusinessChannel = null;
    static {
        cache_stBusinessChannel = new BusinessChannel[1];
        cache_stBusinessChannel[0] = new BusinessChannel();
    }
}
