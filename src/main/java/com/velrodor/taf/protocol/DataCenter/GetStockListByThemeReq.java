/*
 * Request that carries sBusId, a String array vPlateCodeList and seven int fields at tags 0 to 8
 * of a tagged stream. readFrom reads them in tag order as optional fields, and each int falls back
 * to its current value. writeTo follows the same order and skips only a null string or array. The
 * precision returned by endRead is the value writeTo sets before writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetStockListByThemeReq extends JceStruct {
    public String sBusId = "";
    public String[] vPlateCodeList = null;
    public int iGetHistory = 0;
    public int iOrderField = 0;
    public int iOrder = 0;
    public int iCount = 0;
    public int iOffset = 0;
    public int iLimit = 0;
    public int iFilterStkTransStatus = 0;
    
    public GetStockListByThemeReq() {
    }

    public GetStockListByThemeReq(String sBusId, String[] vPlateCodeList, int iGetHistory, int iOrderField, int iOrder, int iCount, int iOffset, int iLimit, int iFilterStkTransStatus) {
        this.sBusId = sBusId;
        this.vPlateCodeList = vPlateCodeList;
        this.iGetHistory = iGetHistory;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
        this.iCount = iCount;
        this.iOffset = iOffset;
        this.iLimit = iLimit;
        this.iFilterStkTransStatus = iFilterStkTransStatus;
    }
    
    @Override
    public void readFrom(JceInputStream bs) {
        bs.beginRead();
        sBusId = bs.readString(0, false);
        // The static one-element String array tells the reader the element type. A missing tag 1
        // is not an error because the required flag passed here is false.
        vPlateCodeList = bs.read(cache_vPlateCodeList, 1, false);
        iGetHistory = bs.read(this.iGetHistory, 2, false);
        iOrderField = bs.read(this.iOrderField, 3, false);
        iOrder = bs.read(this.iOrder, 4, false);
        iCount = bs.read(this.iCount, 5, false);
        iOffset = bs.read(this.iOffset, 6, false);
        iLimit = bs.read(this.iLimit, 7, false);
        iFilterStkTransStatus = bs.read(this.iFilterStkTransStatus, 8, false);
        _jce_double_precision_ = bs.endRead();
    }

     @Override
     public void writeTo(JceOutputStream bs) {
        bs.setDoublePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            bs.write(this.sBusId, 0);
        }
        if (null != this.vPlateCodeList) {
            bs.write(this.vPlateCodeList, 1);
        }
        // The seven ints are written even when they are 0, so every encoded request carries tags 2
        // to 8 whatever was set.
        bs.write(this.iGetHistory, 2);
        bs.write(this.iOrderField, 3);
        bs.write(this.iOrder, 4);
        bs.write(this.iCount, 5);
        bs.write(this.iOffset, 6);
        bs.write(this.iLimit, 7);
        bs.write(this.iFilterStkTransStatus, 8);
        bs.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
    static String[] cache_vPlateCodeList;
    
    static {
        cache_vPlateCodeList = new String[1];
        // Puts a concrete String in the only slot so the array has an element to serve as its
        // element prototype.
        cache_vPlateCodeList[0] = "";
    }
    
    static int cache_iOrderField;
    static int cache_iOrder;
}
