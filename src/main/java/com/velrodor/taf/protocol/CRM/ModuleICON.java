/*
 * Module entry with five strings and one int at tags 0 to 5. readFrom reads them in tag order.
 * writeTo writes the strings only when they are non-null and always writes iOperationFlag.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModuleICON extends JceStruct {
    public String sModuleName = "";
    public String sImgUrl = "";
    public String sLinkUrl = "";
    public String sModuleId = "";
    public int iOperationFlag = 0;
    public String sMarkUrl = "";

    public ModuleICON() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sModuleName = _is.readString(0, false);
        this.sImgUrl = _is.readString(1, false);
        this.sLinkUrl = _is.readString(2, false);
        this.sModuleId = _is.readString(3, false);
        // iOperationFlag sits between string tags, at tag 4, and is read with its current value as
        // the fallback argument.
        this.iOperationFlag = _is.read(this.iOperationFlag, 4, false);
        this.sMarkUrl = _is.readString(5, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sModuleName != null) {
            _os.write(this.sModuleName, 0);
        }
        if (this.sImgUrl != null) {
            _os.write(this.sImgUrl, 1);
        }
        if (this.sLinkUrl != null) {
            _os.write(this.sLinkUrl, 2);
        }
        if (this.sModuleId != null) {
            _os.write(this.sModuleId, 3);
        }
        // Written even when it is 0, because primitives have no null check.
        _os.write(this.iOperationFlag, 4);
        if (this.sMarkUrl != null) {
            _os.write(this.sMarkUrl, 5);
        }
        _os.endWrite();
    }
}
