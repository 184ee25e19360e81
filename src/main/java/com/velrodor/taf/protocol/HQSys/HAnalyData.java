/*
 * Fifteen-field struct: eleven doubles and three longs under tags 0 to 13 and a DateTime under tag
 * 14, read and written through the JCE stream in tag order. Only the DateTime can be null, and
 * writeTo leaves its tag out when it is; every numeric tag is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IndicatorSys.DateTime;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HAnalyData extends JceStruct {
    /**
     * Static template telling the reader to decode tag 14 as a DateTime; all instances share it.
     */
    static DateTime cache_sttDateTime = new DateTime();

    public double fOpen = 0.0D;
    public double fHigh = 0.0D;
    public double fLow = 0.0D;
    public double fClose = 0.0D;
    public double fAmount = 0.0D;
    public long lVolume = 0;
    public double dSettlementPrice = 0.0D;
    public long uiAtpVolume = 0;
    public double dAtpAmount = 0.0D;
    public long uiAtpTradeNum = 0;
    public double fTurnoverRate = 0.0D;
    public double fZTPrice = 0.0D;
    public double fDTPrice = 0.0D;
    public double fZhenfu = 0.0D;
    public DateTime sttDateTime = null;

    public HAnalyData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each numeric read passes the field's current value as its fallback, so a tag missing
        // from the input leaves that field unchanged instead of zeroing it.
        this.fOpen = _is.read(this.fOpen, 0, false);
        this.fHigh = _is.read(this.fHigh, 1, false);
        this.fLow = _is.read(this.fLow, 2, false);
        this.fClose = _is.read(this.fClose, 3, false);
        this.fAmount = _is.read(this.fAmount, 4, false);
        this.lVolume = _is.read(this.lVolume, 5, false);
        this.dSettlementPrice = _is.read(this.dSettlementPrice, 6, false);
        this.uiAtpVolume = _is.read(this.uiAtpVolume, 7, false);
        this.dAtpAmount = _is.read(this.dAtpAmount, 8, false);
        this.uiAtpTradeNum = _is.read(this.uiAtpTradeNum, 9, false);
        this.fTurnoverRate = _is.read(this.fTurnoverRate, 10, false);
        this.fZTPrice = _is.read(this.fZTPrice, 11, false);
        this.fDTPrice = _is.read(this.fDTPrice, 12, false);
        this.fZhenfu = _is.read(this.fZhenfu, 13, false);
        // The cast is needed because the struct read returns the general JceStruct type of the
        // template.
        this.sttDateTime = (DateTime) _is.read(cache_sttDateTime, 14, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Tags here must match readFrom one for one; renumbering only one side would put values
        // into the wrong fields.
        _os.write(this.fOpen, 0);
        _os.write(this.fHigh, 1);
        _os.write(this.fLow, 2);
        _os.write(this.fClose, 3);
        _os.write(this.fAmount, 4);
        _os.write(this.lVolume, 5);
        _os.write(this.dSettlementPrice, 6);
        _os.write(this.uiAtpVolume, 7);
        _os.write(this.dAtpAmount, 8);
        _os.write(this.uiAtpTradeNum, 9);
        _os.write(this.fTurnoverRate, 10);
        _os.write(this.fZTPrice, 11);
        _os.write(this.fDTPrice, 12);
        _os.write(this.fZhenfu, 13);
        if (this.sttDateTime != null) {
            _os.write(this.sttDateTime, 14);
        }
        _os.endWrite();
    }
}
