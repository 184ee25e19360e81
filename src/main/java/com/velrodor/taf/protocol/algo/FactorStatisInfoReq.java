/*
 * Carries a request made of a client-info struct, a name, a start date and an end date as ints,
 * and a hasSymbols flag. It converts these to and from the tagged JceStruct stream, with readFrom
 * and writeTo using tags 1 to 5 identically.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorStatisInfoReq extends JceStruct {
    /**
     * Static sample instance passed to read so the stream can decode the nested struct; it belongs
     * to the class rather than to any one request.
     */
    static ClientInfo cache_clientInfo = new ClientInfo();
    public ClientInfo clientInfo = null;
    public String name = "";
    public int startDate = 0;
    public int endDate = 0;
    public boolean hasSymbols = false;

    public FactorStatisInfoReq() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        // The cast is needed because the static return type of read is wider than ClientInfo.
        this.clientInfo = (ClientInfo)jceinputstream.read(cache_clientInfo, 1, false);
        this.name = jceinputstream.readString(2, false);
        this.startDate = jceinputstream.read(this.startDate, 3, false);
        this.endDate = jceinputstream.read(this.endDate, 4, false);
        this.hasSymbols = jceinputstream.read(this.hasSymbols, 5, false);
        this._jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(this._jce_double_precision_);
        // Reference fields left null are not written at all, while the three primitive fields are
        // always written, even when zero or false.
        if (this.clientInfo != null) {
            jceoutputstream.write(this.clientInfo, 1);
        }
        if (this.name != null) {
            jceoutputstream.write(this.name, 2);
        }
        jceoutputstream.write(this.startDate, 3);
        jceoutputstream.write(this.endDate, 4);
        jceoutputstream.write(this.hasSymbols, 5);
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    public FactorStatisInfoReq(ClientInfo clientInfo, String name, int startDate, int endDate, boolean hasSymbols) {
        this.clientInfo = clientInfo;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.hasSymbols = hasSymbols;
    }
}
