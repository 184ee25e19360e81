/*
 * Encodes a return code and a map from Integer to AgreementDetail at tags 0 and 1 as a JCE struct.
 * Each map value is encoded through AgreementDetail's own readFrom and writeTo.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class AgreementResponse extends JceStruct {
    /**
     * Shared template map; the static block gives it one entry so the reader has an Integer key
     * and an AgreementDetail value to go by.
     */
    static Map<Integer, AgreementDetail> cache_mDetail = new HashMap<Integer, AgreementDetail>();

    static {
        cache_mDetail.put(0, new AgreementDetail());
    }

    public int iRet = 0;
    public Map<Integer, AgreementDetail> mDetail = null;

    public AgreementResponse() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.mDetail = (Map<Integer, AgreementDetail>) _is.read((Object) cache_mDetail, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The return code at tag 0 is written on every call, even when the map is null and tag 1
        // is left out.
        _os.write(this.iRet, 0);
        if (this.mDetail != null) {
            _os.write(this.mDetail, 1);
        }
        _os.endWrite();
    }
}
