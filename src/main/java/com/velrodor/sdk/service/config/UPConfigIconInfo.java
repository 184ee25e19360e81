/*
 * Describes one icon entry with thirteen string fields, two string arrays and a loginStatus int,
 * encoded as Jce tags 1 to 16. writeTo skips every null field except loginStatus, which always
 * goes out as tag 6, and readFrom reads all sixteen tags as optional, handing each field's current
 * value as the fallback. The LOGIN_STATUS constants define bit values, but this class never checks
 * loginStatus against them.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

final public class UPConfigIconInfo extends JceStruct {

    public static final int LOGIN_STATUS_NONE = 0;

    public static final int LOGIN_STATUS_USER_LOGIN = 0x01;

    public static final int LOGIN_STATUS_TRADE_LOGIN = 0x02;

    /**
     * Equals LOGIN_STATUS_USER_LOGIN | LOGIN_STATUS_TRADE_LOGIN, since 0x01 | 0x02 = 0x03, so a
     * test such as (value & LOGIN_STATUS_TRADE_LOGIN) != 0 matches both the trade-only value and
     * the combined one.
     */
    public static final int LOGIN_STATUS_USER_TRADE_LOGIN = 0x03;

    public String name;

    public String iconUrl;
    public String subiconUrl;

    public String url;

    public String desc;

    public int loginStatus;

    public String sBuryPoint;

    public String sSubhead;

    public String sFeatureDesc;
    public String sIconBlack;

    public String sFeatureHornIconBlack;

    public String sPlat;
    public String sStatus;
    public String code;
    /**
     * Both arrays default to null and so stay out of the stream until they are set.
     */
    public String[] channelsRange = null;

    public String[] authList = null;


    @Override
    public void writeTo(JceOutputStream _os) {
        if (name != null) {
            _os.write(name, 1);
        }
        if (iconUrl != null) {
            _os.write(iconUrl, 2);
        }
        if (subiconUrl != null) {
            _os.write(subiconUrl, 3);
        }
        if (url != null) {
            _os.write(url, 4);
        }
        if (desc != null) {
            _os.write(desc, 5);
        }

        // The only field written without a null check, so a default instance still emits tag 6
        // with value 0.
        _os.write(loginStatus, 6);

        if (sBuryPoint != null) {
            _os.write(sBuryPoint, 7);
        }
        if (sSubhead != null) {
            _os.write(sSubhead, 8);
        }
        if (sFeatureDesc != null) {
            _os.write(sFeatureDesc, 9);
        }

        if (sIconBlack != null) {
            _os.write(sIconBlack, 10);
        }

        if (sFeatureHornIconBlack != null) {
            _os.write(sFeatureHornIconBlack, 11);
        }

        if (sPlat != null) {
            _os.write(sPlat, 12);
        }

        if (sStatus != null) {
            _os.write(sStatus, 13);
        }

        if (code != null) {
            _os.write(code, 14);
        }

        // Arrays are checked only for null, not for length, so an empty array is still passed to
        // write.
        if (channelsRange != null) {
            _os.write(channelsRange, 15);
        }

        if (authList != null) {
            _os.write(authList, 16);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the field's current value, so on a fresh instance every fallback is
        // null or 0.
        this.name = _is.read(name, 1, false);
        this.iconUrl = _is.read(iconUrl, 2, false);
        this.subiconUrl = _is.read(subiconUrl, 3, false);
        this.url = _is.read(url, 4, false);
        this.desc = _is.read(desc, 5, false);
        this.loginStatus = _is.read(loginStatus, 6, false);
        this.sBuryPoint = _is.read(sBuryPoint, 7, false);
        this.sSubhead = _is.read(sSubhead, 8, false);
        this.sFeatureDesc = _is.read(sFeatureDesc, 9, false);
        this.sIconBlack = _is.read(sIconBlack, 10, false);
        this.sFeatureHornIconBlack = _is.read(sFeatureHornIconBlack, 11, false);
        this.sPlat = _is.read(sPlat, 12, false);
        this.sStatus = _is.read(sStatus, 13, false);
        this.code = _is.read(code, 14, false);
        this.channelsRange = _is.read(channelsRange, 15, false);
        this.authList = _is.read(authList, 16, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public UPConfigIconInfo() {

    }

    /**
     * Both arrays are stored by reference, so later changes to the caller's arrays show up in this
     * object.
     */
    public UPConfigIconInfo(String name, String iconUrl, String subiconUrl, String url, String desc, int loginStatus, String sBuryPoint, String sSubhead, String sFeatureDesc, String sIconBlack, String sFeatureHornIconBlack, String sPlat, String sStatus, String code, String[] channelsRange, String[] authList) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.subiconUrl = subiconUrl;
        this.url = url;
        this.desc = desc;
        this.loginStatus = loginStatus;
        this.sBuryPoint = sBuryPoint;
        this.sSubhead = sSubhead;
        this.sFeatureDesc = sFeatureDesc;
        this.sIconBlack = sIconBlack;
        this.sFeatureHornIconBlack = sFeatureHornIconBlack;
        this.sPlat = sPlat;
        this.sStatus = sStatus;
        this.code = code;
        this.channelsRange = channelsRange;
        this.authList = authList;
    }
}
