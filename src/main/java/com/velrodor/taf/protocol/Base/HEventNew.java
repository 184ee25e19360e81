/*
 * Describes one event in the newer layout: page and key names, a string-to-string property map,
 * time, hot key, group, type and level codes, request type, cost time, request URL, a nested
 * HRuntimeInfo and an extension map, encoded under tags 0 to 12. The static cache_ objects are
 * built once when the class loads. They are passed to the stream's read calls for the map and
 * struct fields so the stream knows what type to decode into.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HEventNew extends JceStruct {

    public String sPageName = "";
    public String sEventKey = "";
    public Map<String, String> mEventPropertyValue = null;
    public long lTime = 0;
    public String sHotKey = "";
    public int eEventGroup = 0;
    /**
     * Unlike the other codes, eEventType starts at 2. A freshly built HEventNew therefore writes 2
     * under tag 6 unless the caller changes it.
     */
    public int eEventType = 2;
    public int iEventLevel = 0;
    public int eRequestType = 0;
    public long lCostTime = 0;
    public String sRequestURL = "";
    public HRuntimeInfo hRuntimeInfo = null;
    public Map<String, String> mExtInfo = null;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        sPageName = _is.readString(0, false);
        sEventKey = _is.readString(1, false);
        // The map is read against cache_mEventPropertyValue, whose single "" to "" entry gives the
        // stream String keys and values. The cast assumes the stream returns that map type.
        mEventPropertyValue = (Map<String, String>) _is.read((Object) cache_mEventPropertyValue, 2, false);
        lTime = _is.read(this.lTime, 3, false);
        sHotKey = _is.readString(4, false);
        eEventGroup = _is.read(this.eEventGroup, 5, false);
        eEventType = _is.read(this.eEventType, 6, false);
        iEventLevel = _is.read(this.iEventLevel, 7, false);
        eRequestType = _is.read(this.eRequestType, 8, false);
        lCostTime = _is.read(this.lCostTime, 9, false);
        sRequestURL = _is.readString(10, false);
        // The nested struct at tag 11 is read with cache_hRuntimeInfo as its prototype. Its
        // contents follow HRuntimeInfo's own tag layout, which in turn nests an HNetWorkInfo at
        // its tag 0.
        hRuntimeInfo = (HRuntimeInfo) _is.read(cache_hRuntimeInfo, 11, false);
        mExtInfo = (Map<String, String>) _is.read((Object) cache_mExtInfo, 12, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(this._jce_double_precision_);

        if (this.sPageName != null) {
            os.write(this.sPageName, 0);
        }
        if (this.sEventKey != null) {
            os.write(this.sEventKey, 1);
        }
        // Both maps and hRuntimeInfo are left out when null. The six numeric fields at tags 3 and
        // 5 to 9 are always written, even when they are zero.
        if (this.mEventPropertyValue != null) {
            os.write(this.mEventPropertyValue, 2);
        }
        os.write(this.lTime, 3);
        if (this.sHotKey != null) {
            os.write(this.sHotKey, 4);
        }
        os.write(this.eEventGroup, 5);
        os.write(this.eEventType, 6);
        os.write(this.iEventLevel, 7);
        os.write(this.eRequestType, 8);
        os.write(this.lCostTime, 9);
        if (this.sRequestURL != null) {
            os.write(this.sRequestURL, 10);
        }
        if (this.hRuntimeInfo != null) {
            os.write(this.hRuntimeInfo, 11);
        }
        if (this.mExtInfo != null) {
            os.write(this.mExtInfo, 12);
        }

        os.endWrite();
    }

    public HEventNew() {
    }

    public HEventNew(String sPageName, String sEventKey, Map<String, String> mEventPropertyValue, long lTime, String sHotKey, int eEventGroup, int eEventType, int iEventLevel, int eRequestType, long lCostTime, String sRequestURL, HRuntimeInfo hRuntimeInfo, Map<String, String> mExtInfo) {
        this.sPageName = sPageName;
        this.sEventKey = sEventKey;
        this.mEventPropertyValue = mEventPropertyValue;
        this.lTime = lTime;
        this.sHotKey = sHotKey;
        this.eEventGroup = eEventGroup;
        this.eEventType = eEventType;
        this.iEventLevel = iEventLevel;
        this.eRequestType = eRequestType;
        this.lCostTime = lCostTime;
        this.sRequestURL = sRequestURL;
        this.hRuntimeInfo = hRuntimeInfo;
        this.mExtInfo = mExtInfo;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }
    static Map<String, String> cache_mEventPropertyValue;

    static {
        cache_mEventPropertyValue = new HashMap();
        cache_mEventPropertyValue.put("", "");
    }

    static int cache_eEventGroup = 0;

    static int cache_eEventType = 0;


    static int cache_eRequestType = 0;
    static HRuntimeInfo cache_hRuntimeInfo;
    static Map<String, String> cache_mExtInfo;

    static {

        // The prototypes for tags 11 and 12 are created in this second static block, so they exist
        // before any readFrom call can use them.
        cache_hRuntimeInfo = new HRuntimeInfo();

        cache_mExtInfo = new HashMap();
        cache_mExtInfo.put("", "");
    }
}
