/*
 * Encodes one record of three doubles and a short at tags 0 to 3. Every field is a primitive, so
 * writeTo always emits all four tags with no null checks. readFrom reads them back in tag order
 * and passes each field's current value, so the matching overload is chosen, for example the short
 * read for shtType.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSNFundsData extends JceStruct {
    public double fBalance = 0.0D;
    public double fNet = 0.0D;
    public double fTotal = 0.0D;
    public short shtType = 0;

    public HSNFundsData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.fBalance = _is.read(this.fBalance, 0, false);
        this.fNet = _is.read(this.fNet, 1, false);
        this.fTotal = _is.read(this.fTotal, 2, false);
        this.shtType = _is.read(this.shtType, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.fBalance, 0);
        _os.write(this.fNet, 1);
        _os.write(this.fTotal, 2);
        _os.write(this.shtType, 3);
        _os.endWrite();
    }
}
