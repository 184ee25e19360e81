/*
 * Carries a batch of order id strings as a JCE struct. writeTo encodes vOrderIds under tag 0 and
 * readFrom decodes that same tag as required, so the two methods must keep the tag number in step.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//获取订单信息详情
public final class GetOrderBatchReq extends JceStruct
{

    public String[] vOrderIds = null; // 多个订单id
    static String [] cache_vOrderIds;

    public GetOrderBatchReq() {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        vOrderIds = _is.read(cache_vOrderIds, 0, true);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Reuses the precision flag that endRead returned in readFrom, so a decoded request
        // re-encodes with the same setting.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(vOrderIds, 0);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    public GetOrderBatchReq(String [] vOrderIds)
    {
        this.vOrderIds = vOrderIds;
    }

    static {
        // This one-element array is built once when the class loads and is the prototype handed to
        // the reader for tag 0.
        cache_vOrderIds = new String [1];
        cache_vOrderIds[0] = "";
    }
}
