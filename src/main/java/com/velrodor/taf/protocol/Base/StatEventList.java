/*
 * Serializes the statistics upload at tags 0 to 4: a GUID byte array, the sXua, sToken and uid
 * strings, and a two-level map of StatEvents, each skipped on write when null. AppStatClient's
 * reportStatEvents task sends it under "req".
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StatEventList extends JceStruct {
    /**
     * A one-byte array that only tells read to decode tag 0 as a byte array.
     */
    static byte[] cache_vGuid = new byte[1];
    /**
     * A template map for tag 4; the static block gives it one entry so that its nested key and
     * value types are present.
     */
    static Map<String, Map<String, StatEvent>> cache_mapEvents = new HashMap<String, Map<String, StatEvent>>();

    static {
        // The inner map holds a StatEvent, which makes the template describe a
        // String-to-(String-to-StatEvent) map.
        Map<String, StatEvent> value_mapEvents = new HashMap<String, StatEvent>();
        value_mapEvents.put("", new StatEvent());
        cache_mapEvents.put("", value_mapEvents);
    }

    public byte[] vGuid = null;
    public String sXua = "";
    public String sToken = "";
    public String uid = "";
    public Map<String, Map<String, StatEvent>> mapEvents = null;

    public StatEventList() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vGuid = _is.read(cache_vGuid, 0, false);
        this.sXua = _is.readString(1, false);
        this.sToken = _is.readString(2, false);
        this.uid = _is.readString(3, false);
        // Casting the template to Object selects the Object overload of read, and the result is
        // cast back to the nested map type without a check.
        this.mapEvents = (Map<String, Map<String, StatEvent>>) _is.read((Object) cache_mapEvents, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Fields are written in tag order, and any null field is omitted.
        if (this.vGuid != null) {
            _os.write(this.vGuid, 0);
        }
        if (this.sXua != null) {
            _os.write(this.sXua, 1);
        }
        if (this.sToken != null) {
            _os.write(this.sToken, 2);
        }
        if (this.uid != null) {
            _os.write(this.uid, 3);
        }
        if (this.mapEvents != null) {
            _os.write(this.mapEvents, 4);
        }
        _os.endWrite();
    }
}
