/*
 * Encodes and decodes the request as twelve tags, 0 to 11. readFrom uses a static header instance
 * and static one-element arrays as type templates. writeTo omits the five reference fields
 * (header, the three arrays and the filter) when null, and always writes the seven primitives.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Request of the quote calls that name a set of stocks or categories: markets and codes side by
 * side, the page (start and count), the sort and the push flag.
 */
public final class HStockHqReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int[] cache_vMarket = new int[]{0};
    static String[] cache_vCode = new String[]{""};
    static int[] cache_vCategory = new int[]{0};

    public HeaderInfo stHeader = null;
    /**
     * vMarket and vCode are encoded as separate arrays at tags 1 and 2, and nothing here ties
     * their lengths together. A caller that pairs vMarket[i] with vCode[i] must keep both arrays
     * the same length.
     */
    public int[] vMarket = null;
    public String[] vCode = null;
    public int iStartPos = 0;
    public int iWantNum = 0;
    public int eSortType = 0;
    public boolean bAscending = false;
    public int ePushFlag = 0;
    public int eDataType = 0;
    public int iQueryType = 0;
    public int[] vCategory = null;
    public String sFilter = "";

    public HStockHqReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vMarket = _is.read(cache_vMarket, 1, false);
        this.vCode = _is.read(cache_vCode, 2, false);
        this.iStartPos = _is.read(this.iStartPos, 3, false);
        this.iWantNum = _is.read(this.iWantNum, 4, false);
        this.eSortType = _is.read(this.eSortType, 5, false);
        this.bAscending = _is.read(this.bAscending, 6, false);
        this.ePushFlag = _is.read(this.ePushFlag, 7, false);
        this.eDataType = _is.read(this.eDataType, 8, false);
        this.iQueryType = _is.read(this.iQueryType, 9, false);
        this.vCategory = _is.read(cache_vCategory, 10, false);
        // sFilter is read through the overload that takes the current value, not through
        // readString as the string fields of the other structs here are.
        this.sFilter = _is.read(this.sFilter, 11, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.vMarket != null) {
            _os.write(this.vMarket, 1);
        }
        if (this.vCode != null) {
            _os.write(this.vCode, 2);
        }
        _os.write(this.iStartPos, 3);
        _os.write(this.iWantNum, 4);
        _os.write(this.eSortType, 5);
        _os.write(this.bAscending, 6);
        _os.write(this.ePushFlag, 7);
        _os.write(this.eDataType, 8);
        _os.write(this.iQueryType, 9);
        if (this.vCategory != null) {
            _os.write(this.vCategory, 10);
        }
        if (this.sFilter != null) {
            _os.write(this.sFilter, 11);
        }
        _os.endWrite();
    }
}
