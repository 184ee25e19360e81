/*
 * Carries message details grouped as a two-level array of MsgDetailInfo at tag 1, the only field.
 * When vMsgDetails is null nothing but the struct end is written, and reading uses a nested
 * one-element template built once per class.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * <pre>
 *     用户消息按股票返回的结构体
 * </pre>
 */
public final class UserMsgValueByStock extends JceStruct {

    public MsgDetailInfo[][] vMsgDetails = null;

    public UserMsgValueByStock() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        // The Object cast makes the call use the general read that takes an Object, and the result
        // is cast back to the two-level array type.
        this.vMsgDetails = (MsgDetailInfo[][]) _is.read((Object) cache_vMsgDetails, 1, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        _os.setDoublePrecision(this._jce_double_precision_);

        if (null != this.vMsgDetails) {
            _os.write(this.vMsgDetails, 1);
        }

        _os.endWrite();
    }

    // 反序列化时用作类型模板
    static MsgDetailInfo[][] cache_vMsgDetails;

    static {
        // Builds a 1×1 template whose only leaf is an empty MsgDetailInfo, so the reader knows
        // both array levels and the struct type of the elements.
        cache_vMsgDetails = new MsgDetailInfo[1][1];
        MsgDetailInfo[] tempVMsgDetails = new MsgDetailInfo[1];
        tempVMsgDetails[0] = new MsgDetailInfo();
        cache_vMsgDetails[0] = tempVMsgDetails;
    }

    public UserMsgValueByStock(MsgDetailInfo[][] vMsgDetails) {

        this.vMsgDetails = vMsgDetails;
    }


}
