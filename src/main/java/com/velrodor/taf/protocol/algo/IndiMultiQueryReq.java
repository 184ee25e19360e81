/*
 * Packs a request from a client-info struct, an array of IndiQueryParam entries, an array of
 * symbol strings, a start and end date, a mode, a symbolConv flag and an indins string. It
 * serializes these as a JceStruct with tags 0 to 7, and readFrom and writeTo walk the same tags in
 * the same order. The nested types are decoded through the static sample objects declared at the
 * end of the class.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndiMultiQueryReq extends JceStruct {
    /**
     * Default for mode, so a new request starts at 0 and writes 0 under tag 5 unless the value is
     * changed.
     */
    private static final int MODE_VALUE = 0;

    public ClientInfo clientInfo = null;
    public IndiQueryParam[] params = null;
    public String[] symbols = null;
    public int startDate = 0;
    public int endDate = 0;
    public int mode = MODE_VALUE;
    /**
     * symbolConv starts as true, so a request built with the no-argument constructor writes true
     * under tag 6.
     */
    public boolean symbolConv = true;
    public String indins = "";

    public IndiMultiQueryReq() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        // Tag 0 holds clientInfo, and the cast narrows the wider return type of read.
        this.clientInfo = (ClientInfo)jceinputstream.read(cache_clientInfo, 0, false);
        this.params = jceinputstream.read(cache_params, 1, false);
        this.symbols = jceinputstream.read(cache_symbols, 2, false);
        this.startDate = jceinputstream.read(this.startDate, 3, false);
        this.endDate = jceinputstream.read(this.endDate, 4, false);
        this.mode = jceinputstream.read(this.mode, 5, false);
        this.symbolConv = jceinputstream.read(this.symbolConv, 6, false);
        this.indins = jceinputstream.readString(7, false);
        this._jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(this._jce_double_precision_);
        if (this.clientInfo != null) {
            jceoutputstream.write(this.clientInfo, 0);
        }
        if (this.params != null) {
            jceoutputstream.write(this.params, 1);
        }
        if (this.symbols != null) {
            jceoutputstream.write(this.symbols, 2);
        }
        jceoutputstream.write(this.startDate, 3);
        jceoutputstream.write(this.endDate, 4);
        // mode and symbolConv are primitives and are always written, while the four reference
        // fields are skipped when null.
        jceoutputstream.write(this.mode, 5);
        jceoutputstream.write(this.symbolConv, 6);
        if (this.indins != null) {
            jceoutputstream.write(this.indins, 7);
        }
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    public IndiMultiQueryReq(ClientInfo clientInfo, IndiQueryParam[] params, String[] symbols, int startDate, int endDate, int mode, boolean symbolConv, String indins) {
        this.clientInfo = clientInfo;
        this.params = params;
        this.symbols = symbols;
        this.startDate = startDate;
        this.endDate = endDate;
        this.mode = mode;
        this.symbolConv = symbolConv;
        this.indins = indins;
    }

    static ClientInfo cache_clientInfo = new ClientInfo();
    /**
     * Created here with one empty slot that the static block below fills; that block runs
     * afterwards because static initializers execute in source order.
     */
    static IndiQueryParam[] cache_params = new IndiQueryParam[1];
    static String[] cache_symbols;
    static int cache_mode;
    static {
        cache_params[0] = new IndiQueryParam();

        cache_symbols = new String[1];
        cache_symbols[0] = "";

        cache_mode = 0;
    }
}
