/*
 * Same layout as HGetUserMsgReq, plus an HStock at tag 3, which moves iStart to tag 4 and iNum to
 * tag 5. sUid is again read with the flag set to true and written with no null check. stClient and
 * stStock are optional and skipped while null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取个股消息列表请求
 */
public final class HGetUserStockMsgReq extends JceStruct {
    public HClientInfo stClient = null;

    /**
     * Runs after the field initializers, so a no-argument request has ePlatform 3 instead of the
     * declared 0, an empty sUid, iStart 0 and iNum 20.
     */
    public HGetUserStockMsgReq() {
        sUid = "";
        ePlatform = 3;
        iStart = 0;
        iNum = 20;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        stClient = (HClientInfo) _is.read(cache_stClient, 0, false);
        sUid = _is.readString(1, true);
        ePlatform = _is.read(ePlatform, 2, false);
        // The nested stock is built from the static cache_stStock sample and cast back to HStock.
        stStock = (HStock) _is.read(cache_stStock, 3, false);
        iStart = _is.read(iStart, 4, false);
        iNum = _is.read(iNum, 5, false);
        _jce_double_precision_ = _is.endRead();
    }

    static HClientInfo cache_stClient = new HClientInfo();
    static int cache_ePlatform = 0;
    static HStock cache_stStock = new HStock();
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (stClient != null) {
            _os.write(stClient, 0);
        }
        _os.write(sUid, 1);
        _os.write(ePlatform, 2);
        // A null stStock drops tag 3 from the output, while iStart and iNum keep tags 4 and 5.
        if (stStock != null) {
            _os.write(stStock, 3);
        }
        _os.write(iStart, 4);
        _os.write(iNum, 5);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    public HGetUserStockMsgReq(HClientInfo stClient, String sUid, int ePlatform, HStock stStock, long iStart, int iNum) {
        this.stClient = stClient;
        this.sUid = sUid;
        this.ePlatform = ePlatform;
        this.stStock = stStock;
        this.iStart = iStart;
        this.iNum = iNum;
    }

    public String sUid = "";

    public int ePlatform = 0;

    public HStock stStock = null;

    public long iStart = 0;

    public int iNum = 20;
}
