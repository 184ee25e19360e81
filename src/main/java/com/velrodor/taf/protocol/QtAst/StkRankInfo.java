/*
 * Holds one stock's ranking data: market and code, a block code and name, a current and previous
 * position inside that block with the block's stock count, and the block's own current and
 * previous rank among a total count. All ten fields are optional JCE tags 0 to 9, read and written
 * in the same order. writeTo skips only null strings and always writes the market and the six int
 * fields.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkRankInfo extends JceStruct {
    public short market = 0;
    public String code = "";
    public String topBlkCode = "";
    public String topBlkName = "";
    /**
     * The six int fields start at 0, so a freshly built instance writes 0 for each of tags 4 to 9.
     */
    public int rankInBlk = 0;
    public int prevRankInBlk = 0;
    public int totalStkInBlk = 0;
    public int blkRank = 0;
    public int preBlkRank = 0;
    public int totalBlkNum = 0;

    public StkRankInfo() {
    }

    public StkRankInfo(short market, String code, String topBlkCode, String topBlkName, int rankInBlk, int prevRankInBlk, int totalStkInBlk, int blkRank, int preBlkRank, int totalBlkNum) {
        this.market = market;
        this.code = code;
        this.topBlkCode = topBlkCode;
        this.topBlkName = topBlkName;
        this.rankInBlk = rankInBlk;
        this.prevRankInBlk = prevRankInBlk;
        this.totalStkInBlk = totalStkInBlk;
        this.blkRank = blkRank;
        this.preBlkRank = preBlkRank;
        this.totalBlkNum = totalBlkNum;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.market = _is.read(this.market, 0, false);
        this.code = _is.readString(1, false);
        this.topBlkCode = _is.readString(2, false);
        this.topBlkName = _is.readString(3, false);
        this.rankInBlk = _is.read(this.rankInBlk, 4, false);
        this.prevRankInBlk = _is.read(this.prevRankInBlk, 5, false);
        this.totalStkInBlk = _is.read(this.totalStkInBlk, 6, false);
        this.blkRank = _is.read(this.blkRank, 7, false);
        this.preBlkRank = _is.read(this.preBlkRank, 8, false);
        this.totalBlkNum = _is.read(this.totalBlkNum, 9, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.market, 0);
        // Each of the three strings has its own null check, so a null code, block code or block
        // name drops only its own tag from the output.
        if (null != this.code) {
            _os.write(this.code, 1);
        }
        if (null != this.topBlkCode) {
            _os.write(this.topBlkCode, 2);
        }
        if (null != this.topBlkName) {
            _os.write(this.topBlkName, 3);
        }
        _os.write(this.rankInBlk, 4);
        _os.write(this.prevRankInBlk, 5);
        _os.write(this.totalStkInBlk, 6);
        _os.write(this.blkRank, 7);
        _os.write(this.preBlkRank, 8);
        _os.write(this.totalBlkNum, 9);
        _os.endWrite();
    }
}
