/*
 * Moves a request header of four tagged fields through the Jce streams. writeTo emits tags 0 to 3
 * in order and readFrom reads the same tags back, so both methods must use the same tag number for
 * each field. The precision value is handed to the stream before writing and taken from endRead
 * after reading.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.protocol.QtAst.ClientInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 请求信息头
public final class HeaderInfo extends JceStruct
{
    public short shtMarket = -1; // 市场类型
    public ClientInfo stClientInfo = null; // 客户端信息
    public int eCompress = 0; // 压缩方式
    public boolean bCancelWithReqId = false; // 按请求ID取消

    public HeaderInfo()
    {
    }

    public HeaderInfo(short shtMarket, ClientInfo stClientInfo, int eCompress, boolean bCancelWithReqId)
    {
        this.shtMarket = shtMarket;
        this.stClientInfo = stClientInfo;
        this.eCompress = eCompress;
        this.bCancelWithReqId = bCancelWithReqId;
    }

    @SuppressWarnings("unused")
    @Override
    public void writeTo(JceOutputStream _os) 
    {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(shtMarket, 0);
       // Tag 1 is left out when no client info is set, so any reader of this header has to cope
       // with it being absent.
       if (null != stClientInfo) {
            _os.write(stClientInfo, 1);
        }
        _os.write(eCompress, 2);
        _os.write(bCancelWithReqId, 3);
        _os.endWrite();
    }

    /**
     * This template is shared by all instances and passed to read for tag 1. stClientInfo receives
     * what read returns, cast to ClientInfo.
     */
    static ClientInfo cache_stClientInfo = new ClientInfo();
    static int cache_eCompress = 0;
    @Override
    public void readFrom(JceInputStream _is) 
    {
        _is.beginRead();
        shtMarket = _is.read(shtMarket, 0, false);
        stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 1, false);
        eCompress = _is.read(eCompress, 2, false);
        bCancelWithReqId = _is.read(bCancelWithReqId, 3, false);
        _jce_double_precision_ = _is.endRead();
    }
    
    @SuppressWarnings("unused")
    @Override
    public void display(StringBuilder _os, int _level) 
    {
    }

}
