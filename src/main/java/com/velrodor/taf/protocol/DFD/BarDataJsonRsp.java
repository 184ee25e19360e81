/*
 * Carries a market number, a code and an array of strings through a JCE tagged stream, reading and
 * writing them under the same tags 1 to 3. The precision value returned by endRead is kept in
 * _jce_double_precision_ and handed back to the output stream before any field is written, so a
 * decoded object re-encodes with the precision it was read with.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BarDataJsonRsp extends JceStruct {
    public short market;
    public String code;
    public String[] data;
    /**
     * One-element example array, built once in the static block, passed to read so it has a
     * non-null String[] to work from for tag 3.
     */
    static String[] cache_data;

    @Override
    public void display(StringBuilder builder, int level) {

    }

    public BarDataJsonRsp() {
        market = 0;
        code = "";
        data = null;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        market = inputStream.read(market, 1, false);
        code = inputStream.readString(2, false);
        data = inputStream.read(cache_data, 3, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        outputStream.write(market, 1);
        String code = this.code;
        if (code != null) {
            outputStream.write(code, 2);
        }
        String[] data = this.data;
        if (data != null) {
            outputStream.write(data, 3);
        }
        outputStream.endWrite();
    }

    public BarDataJsonRsp(short market, String code, String[] data) {
        this.market = 0;
        this.code = "";
        this.data = null;
        this.market = market;
        this.code = code;
        this.data = data;
    }

    static {
        cache_data = new String[1];
        cache_data[0] = "";
    }
}
