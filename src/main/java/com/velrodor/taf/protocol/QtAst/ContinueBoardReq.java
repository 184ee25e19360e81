/*
 * Encodes a request with a HeaderInfo header at tag 0 and five scalar settings at tags 1 to 5.
 * readFrom decodes them in tag order, using a shared HeaderInfo prototype for the nested struct,
 * and writeTo emits them in the same order. The header is skipped when null while every scalar is
 * always written, so the field initializers are what a default-constructed request sends.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ContinueBoardReq extends JceStruct {

    public com.velrodor.taf.protocol.QtAst.HeaderInfo stHeader = null;

    /**
     * Trace: new ContinueBoardReq() writes tag 1 = 5, tags 2 to 4 = true and tag 5 = 1, and
     * nothing for tag 0 because stHeader is null.
     */
    public int retnum = 5;

    public boolean tsconcept = true;

    public boolean filterST = true;

    public boolean filterNewStock = true;

    public int minBoardNum = 1;

    static com.velrodor.taf.protocol.QtAst.HeaderInfo defaultStHeader;

    static {
        defaultStHeader = new com.velrodor.taf.protocol.QtAst.HeaderInfo();
    }

    public ContinueBoardReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        stHeader = (com.velrodor.taf.protocol.QtAst.HeaderInfo) _is.read(defaultStHeader, 0, false);

        retnum = _is.read(retnum, 1, false);

        tsconcept = _is.read(tsconcept, 2, false);

        filterST = _is.read(filterST, 3, false);

        filterNewStock = _is.read(filterNewStock, 4, false);

        minBoardNum = _is.read(minBoardNum, 5, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        if (null != stHeader) {
            _os.write(stHeader, 0);
        }

        _os.write(retnum, 1);

        _os.write(tsconcept, 2);

        _os.write(filterST, 3);

        _os.write(filterNewStock, 4);

        _os.write(minBoardNum, 5);

        _os.endWrite();
    }

    public ContinueBoardReq(com.velrodor.taf.protocol.QtAst.HeaderInfo stHeader, int retnum, boolean tsconcept, boolean filterST, boolean filterNewStock, int minBoardNum) {

        this.stHeader = stHeader;

        this.retnum = retnum;

        this.tsconcept = tsconcept;

        this.filterST = filterST;

        this.filterNewStock = filterNewStock;

        this.minBoardNum = minBoardNum;

    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
