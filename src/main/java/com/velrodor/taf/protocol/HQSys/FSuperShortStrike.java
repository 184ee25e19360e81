/*
 * Serialises a pair of ints, nDate at Jce tag 0 and iBuySignal at tag 1, with readFrom and writeTo
 * mirroring each other. Both tags are optional on read and always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSuperShortStrike extends JceStruct {
    public int nDate = 0;
    public int iBuySignal = 0;

    public FSuperShortStrike() {
    }

    public FSuperShortStrike(int nDate, int iBuySignal) {
        this.nDate = nDate;
        this.iBuySignal = iBuySignal;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        nDate = inputStream.read(nDate, 0, false);
        iBuySignal = inputStream.read(iBuySignal, 1, false);
        // The value from endRead is stored so that the next writeTo can pass it to
        // setDoublePrecision, even though this struct holds no floating-point field.
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        outputStream.write(nDate, 0);
        outputStream.write(iBuySignal, 1);
        outputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
