/*
 * Links a block to its LYB data and an int count under tags 0 to 2. The two nested structs are
 * read against static prototypes built in the static block. Each nested struct is written only
 * when it is non-null, while nZTNum is always written.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 板块附属个股龙一板信息
public final class FRelatedBlkLYBOfStkInfo extends JceStruct {
    public FBlockSimpleInfo blk = null;
    public FLYBInfo blkLYB = null;
    public int nZTNum;
    /**
     * These prototypes are passed to the stream to tell it which struct types to build for tags 0
     * and 1, and every instance shares them.
     */
    static FBlockSimpleInfo cache_blk;
    static FLYBInfo cache_blkLYB;

    public FRelatedBlkLYBOfStkInfo() {
        this.nZTNum = 0;
    }

    public void readFrom(final JceInputStream _ois) {
        _ois.beginRead();
        this.blk = (FBlockSimpleInfo) _ois.read((JceStruct) FRelatedBlkLYBOfStkInfo.cache_blk, 0, false);
        this.blkLYB = (FLYBInfo) _ois.read((JceStruct) FRelatedBlkLYBOfStkInfo.cache_blkLYB, 1, false);
        this.nZTNum = _ois.read(this.nZTNum, 2, false);
        JceStruct._jce_double_precision_ = _ois.endRead();
    }

    public void writeTo(final JceOutputStream _oos) {
        _oos.setDoublePrecision(JceStruct._jce_double_precision_);
        if (null != this.blk) {
            _oos.write((JceStruct) this.blk, 0);
        }
        // Skipping a null struct leaves its tag absent, which the reader accepts because tags 0
        // and 1 are read as not required.
        if (null != this.blkLYB) {
            _oos.write((JceStruct) this.blkLYB, 1);
        }
        _oos.write(this.nZTNum, 2);
        _oos.endWrite();
    }

    public FRelatedBlkLYBOfStkInfo(final FBlockSimpleInfo blk, final FLYBInfo blkLYB, final int nZTNum) {
        this.blk = blk;
        this.blkLYB = blkLYB;
        this.nZTNum = nZTNum;
    }

    public void display(final StringBuilder _os, final int _level) {
    }

    static {
        FRelatedBlkLYBOfStkInfo.cache_blk = new FBlockSimpleInfo();
        FRelatedBlkLYBOfStkInfo.cache_blkLYB = new FLYBInfo();
    }
}
