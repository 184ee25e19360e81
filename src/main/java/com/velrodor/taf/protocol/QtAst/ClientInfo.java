/*
 * Packs client identity data into a JCE struct: a byte array at tag 0 and a string at tag 1, read
 * and written in that order, with either field omitted from the output when null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientInfo extends JceStruct {

    public byte[] vGuid = null;

    public String sXua = "";

    /**
     * One-element byte prototype given to read so tag 0 is decoded as a byte array.
     */
    static byte[] defaultVGuid;

    static {
        defaultVGuid = new byte[1];
        byte element = 0;
        defaultVGuid[0] = element;
    }

    public ClientInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        vGuid = _is.read(defaultVGuid, 0, false);

        sXua = _is.readString(1, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        if (null != vGuid) {
            _os.write(vGuid, 0);
        }

        if (null != sXua) {
            _os.write(sXua, 1);
        }

        _os.endWrite();
    }

    /**
     * Stores the array reference as given; a null vGuid means tag 0 is not written.
     */
    public ClientInfo(byte[] vGuid, String sXua) {

        this.vGuid = vGuid;

        this.sXua = sXua;

    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
