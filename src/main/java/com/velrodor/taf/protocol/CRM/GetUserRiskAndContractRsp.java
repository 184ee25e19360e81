/*
 * Response with a result code and a risk code, two URL strings, an array of ModuleContract entries
 * and a message, at tags 0 to 5. Both ints are always written. The strings and the array are
 * written only when non-null, and the array stays null until readFrom or a caller sets it.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserRiskAndContractRsp extends JceStruct {
    /**
     * One-element template array, used only to tell read the element type expected at tag 4. It is
     * shared by all instances.
     */
    static ModuleContract[] cache_list = new ModuleContract[]{new ModuleContract()};

    public int iRet = 0;
    public int riskRet = 0;
    public String riskUrl = "";
    public String contractUrl = "";
    public ModuleContract[] list = null;
    public String sMsg = "";

    public GetUserRiskAndContractRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.riskRet = _is.read(this.riskRet, 1, false);
        this.riskUrl = _is.readString(2, false);
        this.contractUrl = _is.readString(3, false);
        this.list = _is.read(cache_list, 4, false);
        this.sMsg = _is.readString(5, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        _os.write(this.riskRet, 1);
        if (this.riskUrl != null) {
            _os.write(this.riskUrl, 2);
        }
        if (this.contractUrl != null) {
            _os.write(this.contractUrl, 3);
        }
        // A null list leaves out tag 4 entirely instead of writing an empty array.
        if (this.list != null) {
            _os.write(this.list, 4);
        }
        if (this.sMsg != null) {
            _os.write(this.sMsg, 5);
        }
        _os.endWrite();
    }
}
