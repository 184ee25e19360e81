/*
 * Groups a market short and a code string with an array of SQXChgData entries, encoded as a JCE
 * struct at tags 0 to 2. Each array element is encoded through SQXChgData's own readFrom and
 * writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SQXData extends JceStruct {
    /**
     * One-element template array shared by all instances; it tells the reader the element type for
     * tag 2 and is never returned as the field's own array.
     */
    static SQXChgData[] cache_mChgData = new SQXChgData[]{new SQXChgData()};

    public short shtMarket = 0;
    public String sCode = "";
    public SQXChgData[] mChgData = null;

    public SQXData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtMarket = _is.read(this.shtMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.mChgData = _is.read(cache_mChgData, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtMarket, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        // A null array skips tag 2 entirely, while the market short at tag 0 is always written.
        if (this.mChgData != null) {
            _os.write(this.mChgData, 2);
        }
        _os.endWrite();
    }
}
