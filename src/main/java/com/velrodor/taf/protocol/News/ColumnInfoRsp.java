/*
 * Encodes a return code and an Integer-to-String map at tags 0 and 1 as a JCE struct. The map is
 * read through a shared static template and skipped on write when null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ColumnInfoRsp extends JceStruct {
    /**
     * Shared template map; the static block gives it one entry so the reader has an Integer key
     * and a String value to go by.
     */
    static Map<Integer, String> cache_mColumn = new HashMap<Integer, String>();

    static {
        cache_mColumn.put(0, "");
    }

    public int iRet = 0;
    public Map<Integer, String> mColumn = null;

    public ColumnInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.mColumn = (Map<Integer, String>) _is.read((Object) cache_mColumn, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The return code is written first and on every call, so a reply with a null map still
        // carries tag 0.
        _os.write(this.iRet, 0);
        if (this.mColumn != null) {
            _os.write(this.mColumn, 1);
        }
        _os.endWrite();
    }
}
