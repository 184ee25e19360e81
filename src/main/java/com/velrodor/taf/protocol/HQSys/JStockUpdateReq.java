/*
 * Request carrying a HeaderInfo header and a list of instrument codes. readFrom and writeTo both
 * use tag 0 for the header and tag 1 for the code array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求
 */
public final class JStockUpdateReq extends JceStruct {
    public HeaderInfo stHeader = null;

    public String[] vCode = null;

    public JStockUpdateReq() {
    }

    public JStockUpdateReq(
            HeaderInfo stHeader,
            String[] vCode
    ) {
        this.stHeader = stHeader;
        this.vCode = vCode;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        // The result is cast back to HeaderInfo. The single shared cache_stHeader instance is
        // passed as the sample for the nested struct on every decode.
        stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);

        vCode = _is.read(cache_vCode, 1, false);

        _jce_double_precision_ = _is.endRead();
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();

    static String[] cache_vCode;

    static {
        cache_vCode = new String[1];
        cache_vCode[0] = "";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        // Either part is left out of the encoded request when null, which is the default after the
        // no-argument constructor.
        if (stHeader != null) {

            _os.write(stHeader, 0);

        }

        if (vCode != null) {

            _os.write(vCode, 1);

        }

        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
