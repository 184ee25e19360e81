/*
 * Holds an indicator subscription request and converts it to and from a tagged JCE stream. In both
 * directions, sUid, formulaID and subType use tags 1 to 3.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指标订阅请求
 */
public final class SubIndexReq extends JceStruct
{
    public String sUid = "";    // 默认为空，指标编码
    public int formulaID = 0;    // 公式描述id
    public int subType = 0;    // 订阅方式 1=按formulaID订阅，0=按用户编写的指标代码

    public SubIndexReq() {
    }

    public SubIndexReq(String sUid, int formulaID, int subType) {
        this.sUid = sUid;
        this.formulaID = formulaID;
        this.subType = subType;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        sUid = _is.readString(1, false);
        formulaID = _is.read(formulaID, 2, false);
        subType = _is.read(subType, 3, false);
        // The value returned by endRead is stored so that a later writeTo applies it through
        // setDoublePrecision before writing any field.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(_jce_double_precision_);
        String uid = sUid;
        // A null sUid is left out of the stream instead of written, so a reader gets no tag 1; the
        // two ints are always written.
        if (uid != null) {
            _os.write(uid, 1);
        }
        _os.write(formulaID, 2);
        _os.write(subType, 3);
        _os.endWrite();
    }

}
