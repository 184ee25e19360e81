/*
 * Carries an integer-to-string tag map at Jce tag 0 and an int at tag 1. readFrom decodes both,
 * and writeTo encodes them, leaving the map out when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FStkTag extends JceStruct {
    public Map<Integer, String> mapTag = null;
    public int iYJType = 0;

    public FStkTag() {
    }

    public FStkTag(Map<Integer, String> mapTag, int iYJType) {
        this.mapTag = mapTag;
        this.iYJType = iYJType;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        // mapTagCache is passed only as a type template, telling the stream that the map holds
        // Integer keys and String values. The result is cast back to the field's map type.
        mapTag = (Map<Integer, String>) inputStream.read((Object) mapTagCache, 0, false);
        iYJType = inputStream.read(iYJType, 1, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        if (null != mapTag) {
            outputStream.write(mapTag, 0);
        }
        outputStream.write(iYJType, 1);
        outputStream.endWrite();
    }

    static
    Map<Integer, String> mapTagCache;

    static {
        // One placeholder entry is put in so that the template carries concrete key and value
        // types.
        mapTagCache = new HashMap<Integer, String>();
        {
            int key0 = 0;
            String value0 = "";
            mapTagCache.put(key0, value0);

        }
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
