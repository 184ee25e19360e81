/*
 * Encodes and decodes a data query over a start and end date, with a nested ClientInfo, symbol and
 * field arrays, a mode, a String-to-Integer map, two boolean flags, a query mode and a map whose
 * values are String-to-String maps. The fields use tags 0 to 10 in order, with no gaps. writeTo
 * drops exactly the reference fields that are null: clientInfo, the two arrays and the two maps.
 * The precision flag returned by endRead is reapplied on the next write.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FactorDataReq extends JceStruct {

    public ClientInfo clientInfo = null;
    public int startDate = 0;
    public int endDate = 0;
    public String[] symbols = null;
    public String[] fields = null;
    public int mode = 0;
    public Map<String, Integer> symbolSets = null;
    public boolean filling = false;
    public boolean all = false;
    public int qryMode = 0;
    /**
     * Each outer key maps to an inner String-to-String map. It starts null, so tag 10 is left out
     * of a fresh request.
     */
    public Map<String, Map<String, String>> queryParam = null;

    static ClientInfo cache_clientInfo = new ClientInfo();
    static String[] cache_symbols = null;
    static String[] cache_fields = null;
    static int cache_mode = 0;
    static Map<String, Integer> cache_symbolSets = null;
    static Map<String, Map<String, String>> cache_queryParam = null;

    // Templates that tell the input stream which element types to decode
    static {
        cache_symbols = new String[1];
        cache_symbols[0] = "";
        cache_fields = new String[1];
        cache_fields[0] = "";
        cache_symbolSets = new HashMap<>();
        cache_symbolSets.put("", 0);
        // The nested template needs one inner map, holding a String-to-String entry, placed under
        // an outer key, so that the reader is given the value types at both levels.
        cache_queryParam = new HashMap<>();
        Map<java.lang.String, java.lang.String> paramTemplate = new HashMap<>();
        paramTemplate.put("", "");
        cache_queryParam.put("", paramTemplate);
    }

    public FactorDataReq() {
    }
    /**
     * All arrays and maps, including the inner maps of queryParam, are stored by reference and
     * stay shared with the caller.
     */
    public FactorDataReq(ClientInfo clientInfo, int startDate, int endDate, String[] symbols, String[] fields, int mode, Map<String, Integer> symbolSets, boolean filling, boolean all, int qryMode, Map<String, Map<String, String>> queryParam) {
        this.clientInfo = clientInfo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.symbols = symbols;
        this.fields = fields;
        this.mode = mode;
        this.symbolSets = symbolSets;
        this.filling = filling;
        this.all = all;
        this.qryMode = qryMode;
        this.queryParam = queryParam;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        clientInfo = (ClientInfo) _is.read(cache_clientInfo, 0, false);
        // The dates are plain ints, and nothing here checks that startDate is not after endDate.
        startDate = _is.read(startDate, 1, false);
        endDate = _is.read(endDate, 2, false);
        symbols = _is.read(cache_symbols, 3, false);
        fields = _is.read(cache_fields, 4, false);
        mode = _is.read(mode, 5, false);
        symbolSets = (Map<String, Integer>) _is.read((Object) cache_symbolSets, 6, false);
        filling = _is.read(filling, 7, false);
        all = _is.read(all, 8, false);
        qryMode = _is.read(qryMode, 9, false);
        // The nested map is cast through Object, and the cast is unchecked, so entries of other
        // types at tag 10 would only fail when they are used.
        queryParam = (Map<String, Map<String, String>>) _is.read((Object) cache_queryParam, 10, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // For example, a request built with the no-argument constructor encodes only tags 1, 2, 5,
        // 7, 8 and 9, because every reference field starts null.
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != clientInfo) {
            _os.write(clientInfo, 0);
        }
        _os.write(startDate, 1);
        _os.write(endDate, 2);
        if (null != symbols) {
            _os.write(symbols, 3);
        }
        if (null != fields) {
            _os.write(fields, 4);
        }
        _os.write(mode, 5);
        if (null != symbolSets) {
            _os.write(symbolSets, 6);
        }
        // filling, all and qryMode are written unconditionally, even when false or 0.
        _os.write(filling, 7);
        _os.write(all, 8);
        _os.write(qryMode, 9);
        if (null != queryParam) {
            _os.write(queryParam, 10);
        }
        _os.endWrite();
    }
}
