/*
 * Pairs moduleId at tag 0 with contractUrl at tag 1, read in that order and written only when
 * non-null. It is the element type of the list that GetUserRiskAndContractRsp reads at tag 4.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModuleContract extends JceStruct {
    public String moduleId = "";
    public String contractUrl = "";

    public ModuleContract() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.moduleId = _is.readString(0, false);
        this.contractUrl = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Applies again the precision captured by the last readFrom.
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.moduleId != null) {
            _os.write(this.moduleId, 0);
        }
        if (this.contractUrl != null) {
            _os.write(this.contractUrl, 1);
        }
        _os.endWrite();
    }
}
