/*
 * Holds the formula IDs returned for an indicator subscription and converts them to and from a JCE
 * stream under tag 1.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指标订阅请求的响应
 */
public final class SubIndexRsp extends JceStruct
{
    public int[] vFormulaID = null;    // 指标ID vector

    /**
     * One-element static array shared by all instances and passed to read as the template for tag
     * 1. Its contents are set once in the static block.
     */
    static int[] cache_vFormulaID = new int[1];
    static {
        cache_vFormulaID[0] = 0;
    }

    public SubIndexRsp() {
    }

    public SubIndexRsp(int[] vFormulaID) {
        this.vFormulaID = vFormulaID;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        // The array returned by read replaces vFormulaID outright, so no earlier contents are
        // merged in.
        vFormulaID = _is.read(cache_vFormulaID, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(_jce_double_precision_);
        int[] formulaIds = vFormulaID;
        // When vFormulaID is null, tag 1 is omitted from the output.
        if (formulaIds != null) {
            _os.write(formulaIds, 1);
        }
        _os.endWrite();
    }

}
