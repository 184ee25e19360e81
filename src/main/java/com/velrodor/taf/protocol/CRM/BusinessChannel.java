/*
 * Pairs a business id with a channel id as two strings at tags 0 and 1, reading both with the
 * required flag and writing both without a null check. The precision value returned by endRead is
 * reused on the next write.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 业务渠道
 */
public final class BusinessChannel extends JceStruct {

    /**
     * 业务标识
     */
    public String sBusiness = "";

    /**
     * 渠道标识
     */
    public String sChannel = "";

    public BusinessChannel() {
    }

    public BusinessChannel(String sBusiness, String sChannel) {
        this.sBusiness = sBusiness;
        this.sChannel = sChannel;
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sBusiness = _is.readString(0, true);
        this.sChannel = _is.readString(1, true);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.sBusiness, 0);
        _os.write(this.sChannel, 1);
        _os.endWrite();
    }
}
