/*
 * Holds a request with a business id string, an int page size and a boolean refresh flag at tags
 * 0, 1 and 2, and copies them to and from the tagged stream.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewBondReq extends JceStruct {
    public String sBusId = "";
    public int iPageSize = 0;
    public boolean bIsRefresh = false;

    public NewBondReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sBusId = _is.readString(0, false);
        this.iPageSize = _is.read(this.iPageSize, 1, false);
        this.bIsRefresh = _is.read(this.bIsRefresh, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sBusId != null) {
            _os.write(this.sBusId, 0);
        }
        // The int and the boolean are always written, so a page size of 0 and a false flag still
        // appear as tags 1 and 2.
        _os.write(this.iPageSize, 1);
        _os.write(this.bIsRefresh, 2);
        _os.endWrite();
    }
}
