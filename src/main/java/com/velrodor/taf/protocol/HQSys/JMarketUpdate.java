/*
 * Wraps an optional array of JStockUpdate under tag 0, left out of the output when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JMarketUpdate extends JceStruct {
    /**
     * One-element static sample shared by all instances; readFrom hands it to the stream so each
     * decoded entry can be built as a JStockUpdate.
     */
    static JStockUpdate[] cache_vStockUpdate = new JStockUpdate[]{new JStockUpdate()};

    public JStockUpdate[] vStockUpdate = null;

    public JMarketUpdate() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vStockUpdate = _is.read(cache_vStockUpdate, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vStockUpdate != null) {
            _os.write(this.vStockUpdate, 0);
        }
        _os.endWrite();
    }
}
