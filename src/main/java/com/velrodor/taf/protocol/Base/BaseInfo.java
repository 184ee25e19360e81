/*
 * Carries per-client identity and session data as an eight-tag struct. Tags 0 and 1 (vGUID, sXUA)
 * are read as required and written unconditionally; the remaining tags are optional, and writeTo
 * skips each nullable one when it is null while always writing eNetType. The precision value from
 * endRead is stored and replayed through setDoublePrecision before the next write, so a struct
 * that is decoded and then re-encoded keeps that setting.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class BaseInfo extends JceStruct {
    public byte[] vGUID = null;
    public String sXUA = "";
    public String sIMEI = "";
    public String sMAC = "";
    public int eNetType = 0;
    public String sSessionId = "";
    public byte[] vToken = null;
    public Map<String, String> mExt = null;

    public BaseInfo() {
    }

    public BaseInfo(byte[] vGUID, String sXUA, String sIMEI, String sMAC, int eNetType, String sSessionId, byte[] vToken, Map<String, String> mExt) {
        this.vGUID = vGUID;
        this.sXUA = sXUA;
        this.sIMEI = sIMEI;
        this.sMAC = sMAC;
        this.eNetType = eNetType;
        this.sSessionId = sSessionId;
        this.vToken = vToken;
        this.mExt = mExt;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.beginRead();
        vGUID = jceis.read(cache_vGUID, 0, true);
        sXUA = jceis.readString(1, true);
        sIMEI = jceis.readString(2, false);
        sMAC = jceis.readString(3, false);
        eNetType = jceis.read(eNetType, 4, false);
        sSessionId = jceis.readString(5, false);
        vToken = jceis.read(cache_vToken, 6, false);
        // The map prototype is passed as Object, so the generic read path runs, and its result
        // needs the unchecked cast back to Map<String, String>.
        mExt = (Map<String, String>) jceis.read((Object) cache_mExt, 7, false);
        _jce_double_precision_ = jceis.endRead();
    }

    static byte[] cache_vGUID;
    static {
        cache_vGUID = new byte[1];
        cache_vGUID[0] = 0;
    }
    static byte[] cache_vToken;
    static {
        cache_vToken = new byte[1];
        cache_vToken[0] = 0;
    }
    static Map<String, String> cache_mExt;
    static {
        // The single empty-string entry gives the map prototype a concrete key and value, since
        // the generic parameters are erased at runtime.
        cache_mExt = new HashMap<String, String>();
        cache_mExt.put("", "");
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.setDoublePrecision(_jce_double_precision_);
        jceos.write(vGUID, 0);
        jceos.write(sXUA, 1);
        if (null != sIMEI) {
            jceos.write(sIMEI, 2);
        }
        if (null != sMAC) {
            jceos.write(sMAC, 3);
        }
        jceos.write(eNetType, 4);
        if (null != sSessionId) {
            jceos.write(sSessionId, 5);
        }
        if (null != vToken) {
            jceos.write(vToken, 6);
        }
        if (null != mExt) {
            jceos.write(mExt, 7);
        }
        jceos.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
