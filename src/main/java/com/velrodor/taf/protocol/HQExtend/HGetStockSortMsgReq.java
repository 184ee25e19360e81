/*
 * Request with a nested HClientInfo at tag 0, sUid at tag 1, ePlatform at tag 2, a long iStart at
 * tag 3 and iNum at tag 4. stClient starts null, so a default request sends no client block until
 * one is set. The other four fields default to non-null values ("", 0, 0, 5) and are written on
 * every call.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取个股排序监控信息
 */
public final class HGetStockSortMsgReq extends JceStruct {
    public HClientInfo stClient = null;

    public HGetStockSortMsgReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The reader builds the nested struct from the cache_stClient sample, hence the cast back
        // to HClientInfo.
        stClient = (HClientInfo) _is.read(cache_stClient, 0, false);
        sUid = _is.readString(1, false);
        ePlatform = _is.read(ePlatform, 2, false);
        iStart = _is.read(iStart, 3, false);
        iNum = _is.read(iNum, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    static HClientInfo cache_stClient = new HClientInfo();
    static int cache_ePlatform = 0;
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (stClient != null) {
            _os.write(stClient, 0);
        }
        if (sUid != null) {
            _os.write(sUid, 1);
        }
        _os.write(ePlatform, 2);
        _os.write(iStart, 3);
        _os.write(iNum, 4);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    /**
     * iStart is a long while iNum is an int. Both are stored without checks.
     */
    public HGetStockSortMsgReq(HClientInfo stClient, String sUid, int ePlatform, long iStart, int iNum) {
        this.stClient = stClient;
        this.sUid = sUid;
        this.ePlatform = ePlatform;
        this.iStart = iStart;
        this.iNum = iNum;
    }

    public String sUid = "";

    public int ePlatform = 0;

    public long iStart = 0;

    public int iNum = 5;
}
