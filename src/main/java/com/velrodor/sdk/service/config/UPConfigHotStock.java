/*
 * Holds one hot-stock entry of three strings and a status int, encoded as Jce tags 0 to 3. Strings
 * default to empty and the int to 0, so only strings explicitly set to null are omitted when
 * writing.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 热门股票
 */
public class UPConfigHotStock extends JceStruct {

    public String sStockName = "";
    public String sGotoUrl = "";
    public String sTag = "";
    public int iStatus = 0;

    public UPConfigHotStock() {
    }

    public UPConfigHotStock(String sStockName, String sGotoUrl, String sTag, int iStatus) {
        this.sStockName = sStockName;
        this.sGotoUrl = sGotoUrl;
        this.sTag = sTag;
        this.iStatus = iStatus;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // The precision flag written by setDoublePrecision is the one readFrom stores back from
        // endRead.
        os.setDoublePrecision(this._jce_double_precision_);
        if (null != sStockName) {
            os.write(sStockName, 0);
        }
        if (null != sGotoUrl) {
            os.write(sGotoUrl, 1);
        }
        if (null != sTag) {
            os.write(sTag, 2);
        }
        // iStatus is written with no check, so tag 3 is always present.
        os.write(iStatus, 3);
        os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginRead();
        // Tag order mirrors writeTo: sStockName 0, sGotoUrl 1, sTag 2, iStatus 3.
        sStockName = is.readString(0, false);
        sGotoUrl = is.readString(1, false);
        sTag = is.readString(2, false);
        iStatus = is.read(iStatus, 3, false);
        _jce_double_precision_ = is.endRead();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
