/*
 * Answers with a trade date, a trade time and one nested StkRankInfo, at optional JCE tags 1 to 3;
 * tag 0 is not used. readFrom decodes the nested struct against a shared static sample, and
 * writeTo leaves tag 3 out when rankInfo is null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkRankInfoRsp extends JceStruct {
    /**
     * The sample is created when the class loads, through this field initialiser rather than a
     * static block, and is shared by every instance.
     */
    static StkRankInfo cache_rankInfo = new StkRankInfo();
    public int tradeDate = 0;
    public int tradeTime = 0;
    public StkRankInfo rankInfo = null;

    public StkRankInfoRsp() {
    }

    public StkRankInfoRsp(int tradeDate, int tradeTime, StkRankInfo rankInfo) {
        this.tradeDate = tradeDate;
        this.tradeTime = tradeTime;
        this.rankInfo = rankInfo;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.tradeDate = _is.read(this.tradeDate, 1, false);
        this.tradeTime = _is.read(this.tradeTime, 2, false);
        this.rankInfo = (StkRankInfo) _is.read(cache_rankInfo, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.tradeDate, 1);
        _os.write(this.tradeTime, 2);
        if (null != this.rankInfo) {
            _os.write(this.rankInfo, 3);
        }
        _os.endWrite();
    }
}
