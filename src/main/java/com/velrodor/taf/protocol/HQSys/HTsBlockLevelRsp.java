/*
 * Holds a map from strings to maps from strings to String arrays, carried only under JCE tag 1;
 * tag 0 is never used. writeTo leaves the tag out when the map is null, and readFrom treats it as
 * optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HTsBlockLevelRsp extends JceStruct {
    /**
     * A shared template; the static block fills it so that decoding knows each nesting level's
     * types.
     */
    static Map<String, Map<String, String[]>> cache_mTsLevel = new HashMap();
    public Map<String, Map<String, String[]>> mTsLevel = null;

    public HTsBlockLevelRsp() {
    }

    public HTsBlockLevelRsp(Map<String, Map<String, String[]>> mTsLevel) {
        this.mTsLevel = mTsLevel;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.mTsLevel != null) {
            _os.write(this.mTsLevel, 1);
        }

        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The raw Map cast means the nested generic types rest on the template's contents.
        this.mTsLevel = (Map)_is.read((Object)cache_mTsLevel, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Puts one entry at each level, so the template shows the key type, the inner map type and
        // the String array type.
        HashMap levels = new HashMap();
        String[] codes = new String[]{""};
        levels.put("", codes);
        cache_mTsLevel.put("", levels);
    }
}
