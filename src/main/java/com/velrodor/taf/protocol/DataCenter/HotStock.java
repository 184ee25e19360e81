/*
 * Carries one entry of a hot-stock list as a JCE struct. readFrom fills the four fields from tags
 * 0 to 3 and writeTo emits them under the same tags, so the two methods must keep their tag
 * numbers in step. readFrom stores the precision returned by endRead in the inherited
 * _jce_double_precision_ field, and writeTo hands that value back to the stream before writing
 * anything.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotStock extends JceStruct {

    public String sStockName = "";
    public String sGotoUrl = "";
    public String sTag = "";
    public int iStatus = 0;

    public HotStock() {
    }

    public HotStock(String sStockName, String sGotoUrl, String sTag, int iStatus) {
        this.sStockName = sStockName;
        this.sGotoUrl = sGotoUrl;
        this.sTag = sTag;
        this.iStatus = iStatus;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sStockName = _is.readString(0, false);
        this.sGotoUrl = _is.readString(1, false);
        this.sTag = _is.readString(2, false);
        // Strings are read by tag alone, while iStatus passes its current value in as the default
        // argument.
        this.iStatus = _is.read(this.iStatus, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null string is left out of the output; iStatus is a primitive and is always written.
        if (this.sStockName != null) {
            _os.write(this.sStockName, 0);
        }
        if (this.sGotoUrl != null) {
            _os.write(this.sGotoUrl, 1);
        }
        if (this.sTag != null) {
            _os.write(this.sTag, 2);
        }
        _os.write(this.iStatus, 3);
        _os.endWrite();
    }

}
