/*
 * Encodes and decodes a calculation request: a name, a script string, start and end dates held as
 * ints, a symbol array and a String-to-String parameter map. The fields sit under tags 2 to 6 and
 * 8, and tag 7 is unused. writeTo leaves out any null string, array or map. The precision flag
 * returned by the last read is reused on write.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FactorCalcReq extends JceStruct {

    public String name = "";
    public String script = "";
    public int startDate = 0;
    public int endDate = 0;
    public String[] symbols = null;
    public Map<String, String> params = null;

    static String[] cache_symbols = null;
    static Map<String, String> cache_params = null;

    // Templates that tell the input stream which element types to decode
    static {
        cache_symbols = new String[1];
        cache_symbols[0] = "";
        cache_params = new HashMap<>();
        cache_params.put("", "");
    }

    public FactorCalcReq() {
    }
    /**
     * Stores the array and the map by reference, so changes the caller makes to them later show
     * through in this request.
     */
    public FactorCalcReq(String name, String script, int startDate, int endDate, String[] symbols, Map<String, String> params) {
        this.name = name;
        this.script = script;
        this.startDate = startDate;
        this.endDate = endDate;
        this.symbols = symbols;
        this.params = params;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        name = _is.readString(2, false);
        script = _is.readString(3, false);
        // The dates are plain ints read in tag order, and nothing here checks that startDate is
        // not after endDate.
        startDate = _is.read(startDate, 4, false);
        endDate = _is.read(endDate, 5, false);
        symbols = _is.read(cache_symbols, 6, false);
        // The map is passed through Object and cast back, and the cast is unchecked. Its entry
        // types therefore rest on tag 8 in the stream matching the String-to-String template.
        params = (Map<java.lang.String, java.lang.String>) _is.read((Object) cache_params, 8, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != name) {
            _os.write(name, 2);
        }
        if (null != script) {
            _os.write(script, 3);
        }
        // Both dates are written even when they are 0, so every encoded request carries tags 4 and
        // 5.
        _os.write(startDate, 4);
        _os.write(endDate, 5);
        if (null != symbols) {
            _os.write(symbols, 6);
        }
        if (null != params) {
            _os.write(params, 8);
        }
        _os.endWrite();
    }
}
