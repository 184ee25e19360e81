/*
 * Encodes and decodes a data query made of a nested ClientInfo, a mode, one date, a count, symbol
 * and field arrays, a String-to-Integer map, a report int and an all flag. The fields use tags 0
 * to 9, and tag 6 is unused. The ints and the boolean are always written, while the struct, the
 * arrays and the map are written only when non-null. A default-built request therefore encodes
 * only tags 1, 2, 3, 8 and 9.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FactorDataByNumReq extends JceStruct {

    /**
     * Starts null, so tag 0 is not written unless a ClientInfo is assigned.
     */
    public ClientInfo clientInfo = null;
    public int mode = 0;
    public int date = 0;
    public int num = 0;
    public String[] symbols = null;
    public String[] fields = null;
    public Map<String, Integer> symbolSets = null;
    public int report = 0;
    public boolean all = false;

    /**
     * A shared instance that only readFrom uses, as the template telling the reader which struct
     * type to decode at tag 0.
     */
    static ClientInfo cache_clientInfo = new ClientInfo();
    static int cache_mode = 0;
    static String[] cache_symbols = null;
    static String[] cache_fields = null;
    static Map<String, Integer> cache_symbolSets = null;

    // Templates that tell the input stream which element types to decode
    static {
        cache_symbols = new String[1];
        cache_symbols[0] = "";
        cache_fields = new String[1];
        cache_fields[0] = "";
        cache_symbolSets = new HashMap<>();
        cache_symbolSets.put("", 0);
    }

    public FactorDataByNumReq() {
    }
    /**
     * The arrays, the map and the ClientInfo are stored by reference, not copied.
     */
    public FactorDataByNumReq(ClientInfo clientInfo, int mode, int date, int num, String[] symbols, String[] fields, Map<String, Integer> symbolSets, int report, boolean all) {
        this.clientInfo = clientInfo;
        this.mode = mode;
        this.date = date;
        this.num = num;
        this.symbols = symbols;
        this.fields = fields;
        this.symbolSets = symbolSets;
        this.report = report;
        this.all = all;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        clientInfo = (ClientInfo) _is.read(cache_clientInfo, 0, false);
        mode = _is.read(mode, 1, false);
        date = _is.read(date, 2, false);
        num = _is.read(num, 3, false);
        symbols = _is.read(cache_symbols, 4, false);
        fields = _is.read(cache_fields, 5, false);
        // Tag 6 is skipped, and the map comes from tag 7. The cast through Object to
        // String-to-Integer is unchecked, so a mismatched entry would only fail when it is used.
        symbolSets = (Map<java.lang.String, java.lang.Integer>) _is.read((Object) cache_symbolSets, 7, false);
        report = _is.read(report, 8, false);
        // The boolean is read like the ints, with its current value passed in and the returned
        // value stored.
        all = _is.read(all, 9, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != clientInfo) {
            _os.write(clientInfo, 0);
        }
        _os.write(mode, 1);
        _os.write(date, 2);
        _os.write(num, 3);
        if (null != symbols) {
            _os.write(symbols, 4);
        }
        if (null != fields) {
            _os.write(fields, 5);
        }
        if (null != symbolSets) {
            _os.write(symbolSets, 7);
        }
        _os.write(report, 8);
        // A false all flag is still written, so tag 9 appears in every encoded request.
        _os.write(all, 9);
        _os.endWrite();
    }
}
