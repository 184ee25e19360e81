/*
 * Holds a request with an order field, a business id, two ints named for area and industry plates,
 * and a StockParam array, under tags 0 to 4 in both read and write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeListByStockReq extends JceStruct {
    /**
     * This one-element array is shared by all instances and handed to the tag-4 read in place of a
     * value.
     */
    static StockParam[] cache_vStockParam = new StockParam[]{new StockParam()};

    public int iOrderField = 0;
    public String sBusId = "";
    public int iGetAreaPlate = 0;
    public int iGetIndustryPlate = 0;
    public StockParam[] vStockParam = null;

    public GetThemeListByStockReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iOrderField = _is.read(this.iOrderField, 0, false);
        this.sBusId = _is.readString(1, false);
        this.iGetAreaPlate = _is.read(this.iGetAreaPlate, 2, false);
        this.iGetIndustryPlate = _is.read(this.iGetIndustryPlate, 3, false);
        this.vStockParam = _is.read(cache_vStockParam, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The three ints are written even when zero, and only null strings or arrays are skipped.
        // A request left at its defaults has an empty sBusId and no stock array, so it emits tags
        // 0 to 3.
        _os.write(this.iOrderField, 0);
        if (this.sBusId != null) {
            _os.write(this.sBusId, 1);
        }
        _os.write(this.iGetAreaPlate, 2);
        _os.write(this.iGetIndustryPlate, 3);
        if (this.vStockParam != null) {
            _os.write(this.vStockParam, 4);
        }
        _os.endWrite();
    }
}
