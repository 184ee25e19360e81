/*
 * Flat struct of four doubles on tags 0 to 3. All four are written every time; on read, a missing
 * tag keeps the field at its current value, which is 0.0 for a fresh instance.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTProfitCurrent extends JceStruct {
    public double dChgBProfit = 0.0D;
    public double dOneBProfit = 0.0D;
    public double dSHProfit = 0.0D;
    public double dZTProfit = 0.0D;

    public FZTProfitCurrent() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.dChgBProfit = _is.read(this.dChgBProfit, 0, false);
        this.dOneBProfit = _is.read(this.dOneBProfit, 1, false);
        this.dSHProfit = _is.read(this.dSHProfit, 2, false);
        this.dZTProfit = _is.read(this.dZTProfit, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The value that endRead returned during the last read is handed to setDoublePrecision
        // here, before any of the four doubles is written.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.dChgBProfit, 0);
        _os.write(this.dOneBProfit, 1);
        _os.write(this.dSHProfit, 2);
        _os.write(this.dZTProfit, 3);
        _os.endWrite();
    }
}
