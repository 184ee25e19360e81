/*
 * Pairs an int type code with an optional byte payload: tag 0 is read as required and tag 1 as
 * optional. On write, iType is always emitted and vData only when non-null, and the precision
 * value captured by endRead is passed back before writing.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BussExtData extends JceStruct {
    public int iType = 0;
    public byte[] vData = null;

    public BussExtData() {
    }

    public BussExtData(int iType, byte[] vData) {
        this.iType = iType;
        this.vData = vData;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.beginRead();
        iType = jceis.read(iType, 0, true);
        vData = jceis.read(cache_vData, 1, false);
        _jce_double_precision_ = jceis.endRead();
    }

    static byte[] cache_vData;
    static {
        cache_vData = new byte[1];
        cache_vData[0] = 0;
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.setDoublePrecision(_jce_double_precision_);
        jceos.write(iType, 0);
        // Skipping a null payload keeps writeTo from emitting tag 1, which matches its optional
        // read.
        if (null != vData) {
            jceos.write(vData, 1);
        }
        jceos.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
