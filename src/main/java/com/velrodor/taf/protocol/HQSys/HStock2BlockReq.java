/*
 * Encodes and decodes a request keyed by a stock code as a tagged JCE struct with tags 0 through
 * 8. writeTo emits the fields in ascending tag order and readFrom reads them back in the same
 * order, so the tag numbers in the two methods must stay paired for a round trip to recover each
 * field. When reading, only the stock code at tag 1 is required. The header and bitmap are written
 * only when non-null, and their static cache objects are passed to read as templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock2BlockReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eColumn = 0;
    static int cache_eSort = 0;
    static int cache_eHqData = 0;
    static int cache_ePushFlag = 0;
    static int cache_eEnvData = 0;
    /**
     * The static block sets this to a one-element byte array; readFrom passes it to read so that
     * tag 8 is decoded as a byte array.
     */
    static byte[] cache_vBitmap;
    public HeaderInfo stHeader = null;
    public String sStockCode = "";
    public int eColumn = 0;
    public int eSort = 0;
    public int eHqData = 0;
    public int ePushFlag = 0;
    public int eEnvData = 0;
    /**
     * Starts at -1, so a default-constructed request writes -1 at tag 7 unless the caller sets a
     * count.
     */
    public int iWantNum = -1;
    public byte[] vBitmap = null;

    public HStock2BlockReq() {
    }

    public HStock2BlockReq(HeaderInfo stHeader, String sStockCode, int eColumn, int eSort, int eHqData, int ePushFlag, int eEnvData, int iWantNum, byte[] vBitmap) {
        this.stHeader = stHeader;
        this.sStockCode = sStockCode;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.eHqData = eHqData;
        this.ePushFlag = ePushFlag;
        this.eEnvData = eEnvData;
        this.iWantNum = iWantNum;
        this.vBitmap = vBitmap;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        this.stHeader = (HeaderInfo)inputStream.read(cache_stHeader, 0, false);
        this.sStockCode = inputStream.readString(1, true);
        this.eColumn = inputStream.read(this.eColumn, 2, false);
        this.eSort = inputStream.read(this.eSort, 3, false);
        this.eHqData = inputStream.read(this.eHqData, 4, false);
        this.ePushFlag = inputStream.read(this.ePushFlag, 5, false);
        this.eEnvData = inputStream.read(this.eEnvData, 6, false);
        this.iWantNum = inputStream.read(this.iWantNum, 7, false);
        this.vBitmap = inputStream.read(cache_vBitmap, 8, false);
        super._jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(super._jce_double_precision_);
        HeaderInfo stHeader = this.stHeader;
        if(stHeader != null) {
            outputStream.write(stHeader, 0);
        }

        outputStream.write(this.sStockCode, 1);
        outputStream.write(this.eColumn, 2);
        outputStream.write(this.eSort, 3);
        outputStream.write(this.eHqData, 4);
        outputStream.write(this.ePushFlag, 5);
        outputStream.write(this.eEnvData, 6);
        outputStream.write(this.iWantNum, 7);
        // A null bitmap leaves tag 8 out of the output, and readFrom marks tag 8 as optional, so
        // the message can still be decoded.
        byte[] vBitmap = this.vBitmap;
        if(vBitmap != null) {
            outputStream.write(vBitmap, 8);
        }

        outputStream.endWrite();
    }

    static {
        cache_vBitmap = new byte[1];
        cache_vBitmap[0] = 0;
    }
}
