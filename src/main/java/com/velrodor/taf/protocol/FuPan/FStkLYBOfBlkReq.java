/*
 * Requests the stock list for one block on a date. It sends a QtAst header under tag 0, a
 * FBlockSimpleInfo under tag 1 and an int date under tag 2. Static prototypes for both nested
 * structs are built once in the static block and reused by every readFrom.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 请求板块龙一板股票列表
public final class FStkLYBOfBlkReq extends JceStruct {
    public com.velrodor.taf.protocol.QtAst.HeaderInfo stHeader = null;
    public FBlockSimpleInfo blk = null;
    public int iDate;
    static com.velrodor.taf.protocol.QtAst.HeaderInfo cache_stHeader;
    static FBlockSimpleInfo cache_blk;

    /**
     * The default constructor leaves both structs null, so writeTo on a fresh instance emits only
     * tag 2 with date 0.
     */
    public FStkLYBOfBlkReq() {
        this.iDate = 0;
    }

    public void readFrom(final JceInputStream _ois) {
        _ois.beginRead();
        this.stHeader = (com.velrodor.taf.protocol.QtAst.HeaderInfo) _ois.read((JceStruct) FStkLYBOfBlkReq.cache_stHeader, 0, false);
        this.blk = (FBlockSimpleInfo) _ois.read((JceStruct) FStkLYBOfBlkReq.cache_blk, 1, false);
        this.iDate = _ois.read(this.iDate, 2, false);
        JceStruct._jce_double_precision_ = _ois.endRead();
    }

    /**
     * The write order of tags 0, 1 and 2 matches the read order above, and any added field needs
     * the same tag on both sides.
     */
    public void writeTo(final JceOutputStream _oos) {
        _oos.setDoublePrecision(JceStruct._jce_double_precision_);
        if (null != this.stHeader) {
            _oos.write((JceStruct) this.stHeader, 0);
        }
        if (null != this.blk) {
            _oos.write((JceStruct) this.blk, 1);
        }
        _oos.write(this.iDate, 2);
        _oos.endWrite();
    }

    public FStkLYBOfBlkReq(final com.velrodor.taf.protocol.QtAst.HeaderInfo stHeader, final FBlockSimpleInfo blk, final int iDate) {
        this.iDate = iDate;
        this.stHeader = stHeader;
        this.blk = blk;
    }

    public void display(final StringBuilder _os, final int _level) {
    }

    static {
        FStkLYBOfBlkReq.cache_stHeader = new com.velrodor.taf.protocol.QtAst.HeaderInfo();
        FStkLYBOfBlkReq.cache_blk = new FBlockSimpleInfo();
    }
}
