/*
 * Carries a market, code, name and a string-to-string field map as a JCE struct at tags 0 to 3.
 * The map is decoded with a static sample map as its type template, and writeTo leaves out any
 * null reference field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SShortLineData extends JceStruct {
    /**
     * Static template map shared by every instance; the static block gives it one entry so the
     * reader has a key and a value of the right types to go by.
     */
    static Map<String, String> cache_mField = new HashMap<String, String>();

    static {
        cache_mField.put("", "");
    }

    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public Map<String, String> mField = null;

    public SShortLineData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtMarket = _is.read(this.shtMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        // The cast narrows the generic Object result, because the reader takes and returns the map
        // as a plain Object.
        this.mField = (Map<String, String>) _is.read((Object) cache_mField, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtMarket, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        // A null map is left out of the output, so tag 3 is missing on the wire rather than
        // written as an empty map.
        if (this.mField != null) {
            _os.write(this.mField, 3);
        }
        _os.endWrite();
    }
}
