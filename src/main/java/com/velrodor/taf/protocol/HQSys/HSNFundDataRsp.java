/*
 * Wraps one optional array of HSNFundsData records at tag 0. The static one-element array gives
 * the element type for decoding, and writeTo writes no field at all when vSNFundData is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSNFundDataRsp extends JceStruct {
    static HSNFundsData[] cache_vSNFundData = new HSNFundsData[]{new HSNFundsData()};

    public HSNFundsData[] vSNFundData = null;

    public HSNFundDataRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vSNFundData = _is.read(cache_vSNFundData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vSNFundData != null) {
            _os.write(this.vSNFundData, 0);
        }
        _os.endWrite();
    }
}
