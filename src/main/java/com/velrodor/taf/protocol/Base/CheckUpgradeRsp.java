/*
 * Carries an upgrade-check reply across twelve tags, 0 to 11, every one read as optional so that a
 * reply holding any subset of fields still decodes. writeTo emits the numeric and byte fields
 * unconditionally and skips each String or map that is null; both methods visit the tags in
 * ascending order. The value returned by endRead is kept in _jce_double_precision_ and handed to
 * setDoublePrecision on the next write.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回给客户端的升级信息.
 *
 */
public final class CheckUpgradeRsp extends JceStruct {
    public int ret = 0;
    public String downURL = "";
    public long packageSize = 0;
    public String packageMd5 = "";
    public String title = "";
    public String upgradeInfo = "";
    public long verTime = 0;
    public long verCode = 0;
    public String verName = "";
    public byte upgradeType = 0;
    public Map<String, String> exInfo = null;
    public int spedLimt = 0;

    public CheckUpgradeRsp() {
    }

    public CheckUpgradeRsp(int ret, String downURL, long packageSize, String packageMd5, String title, String upgradeInfo, long verTime, long verCode, String verName, byte upgradeType, Map<String, String> exInfo, int spedLimt) {
        this.ret = ret;
        this.downURL = downURL;
        this.packageSize = packageSize;
        this.packageMd5 = packageMd5;
        this.title = title;
        this.upgradeInfo = upgradeInfo;
        this.verTime = verTime;
        this.verCode = verCode;
        this.verName = verName;
        this.upgradeType = upgradeType;
        this.exInfo = exInfo;
        this.spedLimt = spedLimt;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.beginRead();
        // Each primitive read receives the field's current value and stores whatever comes back,
        // so on a new object the 0 defaults are what the call is given.
        ret = jceis.read(ret, 0, false);
        downURL = jceis.readString(1, false);
        packageSize = jceis.read(packageSize, 2, false);
        packageMd5 = jceis.readString(3, false);
        title = jceis.readString(4, false);
        upgradeInfo = jceis.readString(5, false);
        verTime = jceis.read(verTime, 6, false);
        verCode = jceis.read(verCode, 7, false);
        verName = jceis.readString(8, false);
        upgradeType = jceis.read(upgradeType, 9, false);
        // exInfo goes through the Object overload with a one-entry map prototype and is cast back,
        // which is an unchecked conversion.
        exInfo = (Map<String, String>) jceis.read((Object) cache_exInfo, 10, false);
        spedLimt = jceis.read(spedLimt, 11, false);
        _jce_double_precision_ = jceis.endRead();
    }

    static Map<String, String> cache_exInfo;
    static {
        cache_exInfo = new HashMap<String, String>();
        cache_exInfo.put("", "");
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.setDoublePrecision(_jce_double_precision_);
        jceos.write(ret, 0);
        if (null != downURL) {
            jceos.write(downURL, 1);
        }
        jceos.write(packageSize, 2);
        if (null != packageMd5) {
            jceos.write(packageMd5, 3);
        }
        if (null != title) {
            jceos.write(title, 4);
        }
        if (null != upgradeInfo) {
            jceos.write(upgradeInfo, 5);
        }
        jceos.write(verTime, 6);
        jceos.write(verCode, 7);
        if (null != verName) {
            jceos.write(verName, 8);
        }
        // upgradeType is a byte, so it is written through the byte overload rather than as an int.
        jceos.write(upgradeType, 9);
        if (null != exInfo) {
            jceos.write(exInfo, 10);
        }
        // spedLimt is written last as tag 11, keeping the ascending order that the reader follows.
        jceos.write(spedLimt, 11);
        jceos.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
