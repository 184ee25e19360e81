/*
 * Response with a result code at tag 0, nested LimitGene and MainGene structs at tags 1 and 2, and
 * an error message at tag 3. readFrom decodes the nested structs through static templates and
 * casts them back. writeTo always writes the code and writes each other field only when it is
 * non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommStkRsp extends JceStruct {
    /**
     * Templates shared by all instances, one for each nested struct type.
     */
    static LimitGene cache_stLimitGene = new LimitGene();
    static MainGene cache_stMainGene = new MainGene();

    public int iRet = 0;
    public LimitGene stLimitGene = null;
    public MainGene stMainGene = null;
    public String sErrorMsg = "";

    public CommStkRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.stLimitGene = (LimitGene) _is.read(cache_stLimitGene, 1, false);
        this.stMainGene = (MainGene) _is.read(cache_stMainGene, 2, false);
        this.sErrorMsg = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (this.stLimitGene != null) {
            _os.write(this.stLimitGene, 1);
        }
        if (this.stMainGene != null) {
            _os.write(this.stMainGene, 2);
        }
        if (this.sErrorMsg != null) {
            _os.write(this.sErrorMsg, 3);
        }
        _os.endWrite();
    }
}
