/*
 * Carries a bar-data response as a JCE struct: a short market, a string code and a string array,
 * at tags 1 to 3. readFrom fills the public fields from a JceInputStream, and writeTo emits them
 * in the same tag order, so both methods must keep identical tag numbers. A null code or data is
 * left out of the output.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Bar数据响应
 *
 */
public final class BarDataJsonRsp extends JceStruct {

    public short market = 0;

    public String code = "";

    public String[] data = null;

    /**
     * Shared one-element prototype handed to read as the string-array template for tag 3.
     */
    static String[] defaultData;

    static {
        defaultData = new String[1];
        String element = "";
        defaultData[0] = element;
    }

    public BarDataJsonRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        market = _is.read(market, 1, false);

        code = _is.readString(2, false);

        data = _is.read(defaultData, 3, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        _os.write(market, 1);

        if (null != code) {
            _os.write(code, 2);
        }

        if (null != data) {
            _os.write(data, 3);
        }

        _os.endWrite();
    }

    public BarDataJsonRsp(short market, String code, String[] data) {

        this.market = market;

        this.code = code;

        this.data = data;

    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
