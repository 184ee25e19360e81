/*
 * Carries a stock query request through JCE streams. readFrom fills the eight public fields from
 * tags 0 to 7, and writeTo writes them out under the same tags, so the two methods must change
 * together when a field is added or renumbered. The static cache values are type prototypes that
 * tell the input stream which structure or array element to decode, and every instance shares
 * them. The precision flag returned by endRead is stored on the instance and handed to the output
 * stream at the start of writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.protocol.PickStock.ConditionItem;
import com.velrodor.taf.protocol.PickStock.ReqClient;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockReq extends JceStruct {

    static ReqClient cache_stClient = new ReqClient();

    /**
     * This single-element array holds one default ConditionItem, set in the static block, so the
     * stream can decode tag 1 as an array of that type.
     */
    static ConditionItem[] cache_vCondList = new ConditionItem[1];

    static int cache_eHqDetail;
    static int cache_eSort;

    public ReqClient stClient = null;
    public ConditionItem[] vCondList = null;
    public int iDate = 0;
    public int iMaxNum = 0;
    public int eHqDetail = 0;
    public int iSortColumn = 0;
    /**
     * Unlike the other ints, this defaults to 1, so a fresh instance read from a stream that lacks
     * tag 6 keeps eSort at 1.
     */
    public int eSort = 1;
    public boolean bStrict = false;

    static {
        ConditionItem item = new ConditionItem();
        cache_vCondList[0] = item;
        cache_eHqDetail = 0;
        cache_eSort = 0;
    }

    public GetStockReq() {}

    public GetStockReq(ReqClient stClient, ConditionItem[] vCondList, int iDate, int iMaxNum, int eHqDetail, int iSortColumn, int eSort, boolean bStrict) {
        this.stClient = stClient;
        this.vCondList = vCondList;
        this.iDate = iDate;
        this.iMaxNum = iMaxNum;
        this.eHqDetail = eHqDetail;
        this.iSortColumn = iSortColumn;
        this.eSort = eSort;
        this.bStrict = bStrict;
    }

    @Override
    public void display(StringBuilder sb, int level) {}

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginRead();
        // Every field is optional here. For the int and boolean reads the current field value is
        // passed in as the fallback, so a missing tag leaves that field unchanged.
        this.stClient = (ReqClient) paramJceInputStream.read(cache_stClient, 0, false);
        this.vCondList = paramJceInputStream.read(cache_vCondList, 1, false);
        this.iDate = paramJceInputStream.read(this.iDate, 2, false);
        this.iMaxNum = paramJceInputStream.read(this.iMaxNum, 3, false);
        this.eHqDetail = paramJceInputStream.read(this.eHqDetail, 4, false);
        this.iSortColumn = paramJceInputStream.read(this.iSortColumn, 5, false);
        this.eSort = paramJceInputStream.read(this.eSort, 6, false);
        this.bStrict = paramJceInputStream.read(this.bStrict, 7, false);
        _jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Null reference fields are skipped entirely, so a reader finds tags 0 or 1 absent rather
        // than empty, while the primitive fields below are always written.
        if (this.stClient != null) {
            paramJceOutputStream.write(this.stClient, 0);
        }

        if (this.vCondList != null) {
            paramJceOutputStream.write(this.vCondList, 1);
        }
        paramJceOutputStream.write(this.iDate, 2);
        paramJceOutputStream.write(this.iMaxNum, 3);
        paramJceOutputStream.write(this.eHqDetail, 4);
        paramJceOutputStream.write(this.iSortColumn, 5);
        paramJceOutputStream.write(this.eSort, 6);
        paramJceOutputStream.write(this.bStrict, 7);
        paramJceOutputStream.endWrite();
    }
}
