/*
 * Carries one event record (group, page path, button, type code, hot key, value, timestamp and two
 * info strings) as a JceStruct encoded under tags 0 to 8. readFrom and writeTo must use the same
 * tag for each field. HEventReq holds an array of these at its tag 7, so changing a tag here also
 * changes what is carried inside that request.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEventDetail extends JceStruct {

    static int cache_eEventType;

    public String sEventGroup = "";
    public String sPagePath = "";

    public String sEventButton = "";
    public int eEventType = 0;
    public String sHotKey = "";
    public String sValue = "";
    public long lTime = 0;
    public String sHqInfo = "";
    public String sDeviceInfo = "";

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        sEventGroup = _is.readString(0, false);
        sPagePath = _is.readString(1, false);
        sEventButton = _is.readString(2, false);
        // The int and long fields are read with their current value passed in and are written
        // without a guard. The strings are read by tag alone.
        eEventType = _is.read(this.eEventType, 3, false);
        sHotKey = _is.readString(4, false);
        sValue = _is.readString(5, false);
        lTime = _is.read(this.lTime, 6, false);
        sHqInfo = _is.readString(7, false);
        sDeviceInfo = _is.readString(8, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(this._jce_double_precision_);

        // Each string is written only when it is non-null. The int at tag 3 and the long at tag 6
        // are always written, so an object from the no-argument constructor still emits 0 for
        // both.
        if (this.sEventGroup != null) {
            os.write(this.sEventGroup, 0);
        }
        if (this.sPagePath != null) {
            os.write(this.sPagePath, 1);
        }
        if (this.sEventButton != null) {
            os.write(this.sEventButton, 2);
        }
        os.write(this.eEventType, 3);
        if (this.sHotKey != null) {
            os.write(this.sHotKey, 4);
        }
        if (this.sValue != null) {
            os.write(this.sValue, 5);
        }
        os.write(this.lTime, 6);
        if (this.sHqInfo != null) {
            os.write(this.sHqInfo, 7);
        }
        if (this.sDeviceInfo != null) {
            os.write(this.sDeviceInfo, 8);
        }

        os.endWrite();
    }

    public HEventDetail() {
    }

    public HEventDetail(String sEventGroup, String sPagePath, String sEventButton, int eEventType, String sHotKey, String sValue, long lTime, String sHqInfo, String sDeviceInfo) {
        this.sEventGroup = sEventGroup;
        this.sPagePath = sPagePath;
        this.sEventButton = sEventButton;
        this.eEventType = eEventType;
        this.sHotKey = sHotKey;
        this.sValue = sValue;
        this.lTime = lTime;
        this.sHqInfo = sHqInfo;
        this.sDeviceInfo = sDeviceInfo;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
