/*
 * Response struct with a result code, a message, an optional total and two optional arrays,
 * encoded under tags 0 to 4. readFrom requires tags 0 and 1 and treats tags 2 to 4 as optional.
 * writeTo always emits tags 0 to 2 and emits the arrays only when they are non-null. For the two
 * array tags, readFrom passes the static prototypes built in the class initializer.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MultiQueryByProductRsp extends JceStruct
{

    public int iRet;
    public String sMsg;
    public int iTotal; 			// 可选，总条数
    public OrderInfo[] stOrderList;
    public String [] vUid;

    public MultiQueryByProductRsp() {
    	iRet = 0;
    	sMsg = "";
        iTotal = 0;
        // Both arrays start null, so a response built with the no-arg constructor writes neither
        // tag 3 nor tag 4.
        stOrderList = null;
        vUid = null;
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.iRet = _is.read(iRet, 0, true);
        this.sMsg = _is.readString(1, true);
        this.iTotal = _is.read(iTotal, 2, false);
        // cache_stOrderList is the OrderInfo[] prototype for tag 3, and cache_vUid is the String[]
        // prototype for tag 4.
        this.stOrderList = _is.read(cache_stOrderList, 3, false);
        this.vUid = _is.read(cache_vUid, 4, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(iRet, 0);
        _os.write(sMsg, 1);
        _os.write(iTotal, 2);
        // A null list skips tag 3 entirely, which readFrom tolerates because it reads that tag as
        // optional.
        if (null != stOrderList) {
            _os.write(stOrderList, 3);
        }
        if (null != vUid) {
            _os.write(vUid, 4);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    public MultiQueryByProductRsp(int iRet, String sMsg, int iTotal, OrderInfo[] stOrderList, String[] vUid) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.iTotal = iTotal;
        this.stOrderList = stOrderList;
        this.vUid = vUid;
    }

    static int cache_iRet;
    static OrderInfo[] cache_stOrderList;
    static String [] cache_vUid;
    static {
    	cache_stOrderList = new OrderInfo[1];
        cache_stOrderList[0] = new OrderInfo();
        cache_vUid = new String[1];
        cache_vUid[0] = "";
    }
}
