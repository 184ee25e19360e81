/*
 * One message: a nested HStock at tag 1, iType at 2, sTitle at 3, sMsg at 4, a long lTime at 5,
 * sAppTitle at 6 and sUrl at 7. The four strings default to empty and are written unless they are
 * null. stStock defaults to null and is skipped until it is set.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 消息结构体
 */
public final class HUserMsg extends JceStruct {
    public HStock stStock = null;

    public HUserMsg() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The stock is decoded from the static cache_stStock sample. Tag 0 is unused, so the tags
        // run from 1 to 7 in both readFrom and writeTo.
        stStock = (HStock) _is.read(cache_stStock, 1, false);
        iType = _is.read(iType, 2, false);
        sTitle = _is.readString(3, false);
        sMsg = _is.readString(4, false);
        // lTime is a long, so it uses the long read overload. Keep the field type and this call in
        // step.
        lTime = _is.read(lTime, 5, false);
        sAppTitle = _is.readString(6, false);
        sUrl = _is.readString(7, false);
        _jce_double_precision_ = _is.endRead();
    }

    static HStock cache_stStock = new HStock();
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (stStock != null) {
            _os.write(stStock, 1);
        }
        // iType and lTime are primitives and always written, even when they are 0.
        _os.write(iType, 2);
        if (sTitle != null) {
            _os.write(sTitle, 3);
        }
        if (sMsg != null) {
            _os.write(sMsg, 4);
        }
        _os.write(lTime, 5);
        if (sAppTitle != null) {
            _os.write(sAppTitle, 6);
        }
        if (sUrl != null) {
            _os.write(sUrl, 7);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    /**
     * Assigns all seven fields without checks. A null string passed here only drops that tag on
     * write.
     */
    public HUserMsg(HStock stStock, int iType, String sTitle, String sMsg, long lTime, String sAppTitle, String sUrl) {
        this.stStock = stStock;
        this.iType = iType;
        this.sTitle = sTitle;
        this.sMsg = sMsg;
        this.lTime = lTime;
        this.sAppTitle = sAppTitle;
        this.sUrl = sUrl;
    }

    public int iType = 0;

    public String sTitle = "";

    public String sMsg = "";

    public long lTime = 0;

    public String sAppTitle = "";

    public String sUrl = "";
}
