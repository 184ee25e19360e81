/*
 * Pairs an int at tag 0 with three HTolMoneyFlow structs at tags 1 to 3. Each struct is read
 * through its own static prototype and written only when it is non-null. A fresh instance
 * therefore writes only tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDZData extends JceStruct {
    /**
     * There is one prototype per field, even though all three have the same type. They are shared
     * by all instances and serve only as type templates for the reader.
     */
    static HTolMoneyFlow cache_stMfAmt = new HTolMoneyFlow();
    static HTolMoneyFlow cache_stMfVol = new HTolMoneyFlow();
    static HTolMoneyFlow cache_stMfNum = new HTolMoneyFlow();

    public int iTime = 0;
    public HTolMoneyFlow stMfAmt = null;
    public HTolMoneyFlow stMfVol = null;
    public HTolMoneyFlow stMfNum = null;

    public HDDZData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iTime = _is.read(this.iTime, 0, false);
        // The stream's struct read returns the base type, so the result is cast back to
        // HTolMoneyFlow.
        this.stMfAmt = (HTolMoneyFlow) _is.read(cache_stMfAmt, 1, false);
        this.stMfVol = (HTolMoneyFlow) _is.read(cache_stMfVol, 2, false);
        this.stMfNum = (HTolMoneyFlow) _is.read(cache_stMfNum, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iTime, 0);
        // Each nested struct is checked for null on its own, so any subset of tags 1 to 3 may
        // appear.
        if (this.stMfAmt != null) {
            _os.write(this.stMfAmt, 1);
        }
        if (this.stMfVol != null) {
            _os.write(this.stMfVol, 2);
        }
        if (this.stMfNum != null) {
            _os.write(this.stMfNum, 3);
        }
        _os.endWrite();
    }
}
