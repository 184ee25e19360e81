/*
 * Holds the reply to a batch enumeration update as a single message string on tag 1. readFrom
 * reads that tag and writeTo writes it, and the message is skipped when it is null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 批量更新枚举数据信息返回
 */
public final class FactorEnumInfoUpdateRsp extends JceStruct {
    public String message = "";

    public FactorEnumInfoUpdateRsp() {
    }

    public FactorEnumInfoUpdateRsp(String message) {
        this.message = message;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Tag 1 is read with required set to false, so a stream lacking it does not fail on this
        // field.
        this.message = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        String message = this.message;
        // The message is written only when non-null; the default empty string is still sent.
        if (message != null) {
            _os.write(message, 1);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
