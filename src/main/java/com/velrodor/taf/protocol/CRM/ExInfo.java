/*
 * Profile struct of eight strings at tags 0 to 7, read in tag order and written back under the
 * same tags. Every field here is a String, including sSex and sStockAge. writeTo drops any field
 * that is null, while the empty-string defaults are still written.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ExInfo extends JceStruct {
    public String sNickName = "";
    public String sSex = "";
    public String sStockAge = "";
    public String sProvince = "";
    public String sCity = "";
    public String sHeadPicUrl = "";
    public String sInvestType = "";
    public String sRemkark = "";

    public ExInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sNickName = _is.readString(0, false);
        this.sSex = _is.readString(1, false);
        this.sStockAge = _is.readString(2, false);
        this.sProvince = _is.readString(3, false);
        this.sCity = _is.readString(4, false);
        this.sHeadPicUrl = _is.readString(5, false);
        this.sInvestType = _is.readString(6, false);
        // Tag 7 is the final field. Adding a field means giving it tag 8 in both readFrom and
        // writeTo so the two stay aligned.
        this.sRemkark = _is.readString(7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The precision saved by readFrom is applied again before any tag is written, so a
        // read-then-write round trip keeps it.
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sNickName != null) {
            _os.write(this.sNickName, 0);
        }
        if (this.sSex != null) {
            _os.write(this.sSex, 1);
        }
        if (this.sStockAge != null) {
            _os.write(this.sStockAge, 2);
        }
        if (this.sProvince != null) {
            _os.write(this.sProvince, 3);
        }
        if (this.sCity != null) {
            _os.write(this.sCity, 4);
        }
        if (this.sHeadPicUrl != null) {
            _os.write(this.sHeadPicUrl, 5);
        }
        if (this.sInvestType != null) {
            _os.write(this.sInvestType, 6);
        }
        if (this.sRemkark != null) {
            _os.write(this.sRemkark, 7);
        }
        _os.endWrite();
    }
}
