/*
 * Holds four int counters under tags 0 to 3. It reads them from and writes them to the tagged
 * stream in ascending tag order, and each read passes false as its last argument.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MainGene extends JceStruct {
    public int iDtlCount1y = 0;
    public int iSecTradeCount1y = 0;
    public int iCutCount1y = 0;
    public int iPremCount1y = 0;

    public MainGene() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The current field value is passed in, and the value returned for its tag replaces it.
        this.iDtlCount1y = _is.read(this.iDtlCount1y, 0, false);
        this.iSecTradeCount1y = _is.read(this.iSecTradeCount1y, 1, false);
        this.iCutCount1y = _is.read(this.iCutCount1y, 2, false);
        this.iPremCount1y = _is.read(this.iPremCount1y, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iDtlCount1y, 0);
        _os.write(this.iSecTradeCount1y, 1);
        _os.write(this.iCutCount1y, 2);
        _os.write(this.iPremCount1y, 3);
        _os.endWrite();
    }
}
