/*
 * Wraps a single array of ContinueBoardStk entries at tag 0 as a JCE struct; readFrom decodes it
 * with a one-element prototype, and writeTo writes it only when it is non-null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ContinueBoardRsp extends JceStruct {

    public ContinueBoardStk[] vStk = null;

    /**
     * Shared across instances and used as the element-type template that read needs for the tag-0
     * array.
     */
    static ContinueBoardStk[] defaultVStk;

    static {
        defaultVStk = new ContinueBoardStk[1];
        ContinueBoardStk stk = new ContinueBoardStk();
        defaultVStk[0] = stk;
    }

    public ContinueBoardRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        vStk = _is.read(defaultVStk, 0, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        if (null != vStk) {
            _os.write(vStk, 0);
        }

        _os.endWrite();
    }

    public ContinueBoardRsp(ContinueBoardStk[] vStk) {

        this.vStk = vStk;

    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
