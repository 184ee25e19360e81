/*
 * Flat request of twelve strings mapped to tags 0 through 11 in declaration order. readFrom reads
 * every tag with false as the last argument, so no tag is marked required. writeTo emits each
 * string under the same tag unless it is null. Because every field starts as an empty string, a
 * fresh instance writes all twelve tags.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CreateContractReq extends JceStruct {
    public String sUID = "";
    public String sMobile = "";
    public String sXUA = "";
    public String sIMEI = "";
    public String sGUID = "";
    public String sVersion = "";
    public String sBusinessType = "";
    public String sTitle = "";
    public String sChannel = "";
    public String sStatus = "";
    public String sContactType = "";
    public String sSignTime = "";

    public CreateContractReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Tags must stay in step with writeTo. For example, sTitle is tag 7 in both methods;
        // renumbering it on one side only would put the value into a different field on the other
        // end.
        this.sUID = _is.readString(0, false);
        this.sMobile = _is.readString(1, false);
        this.sXUA = _is.readString(2, false);
        this.sIMEI = _is.readString(3, false);
        this.sGUID = _is.readString(4, false);
        this.sVersion = _is.readString(5, false);
        this.sBusinessType = _is.readString(6, false);
        this.sTitle = _is.readString(7, false);
        this.sChannel = _is.readString(8, false);
        this.sStatus = _is.readString(9, false);
        this.sContactType = _is.readString(10, false);
        this.sSignTime = _is.readString(11, false);
        // The endRead result goes into the inherited precision field, and writeTo passes it to
        // setDoublePrecision before it writes any tag.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sUID != null) {
            _os.write(this.sUID, 0);
        }
        if (this.sMobile != null) {
            _os.write(this.sMobile, 1);
        }
        if (this.sXUA != null) {
            _os.write(this.sXUA, 2);
        }
        if (this.sIMEI != null) {
            _os.write(this.sIMEI, 3);
        }
        if (this.sGUID != null) {
            _os.write(this.sGUID, 4);
        }
        if (this.sVersion != null) {
            _os.write(this.sVersion, 5);
        }
        if (this.sBusinessType != null) {
            _os.write(this.sBusinessType, 6);
        }
        if (this.sTitle != null) {
            _os.write(this.sTitle, 7);
        }
        if (this.sChannel != null) {
            _os.write(this.sChannel, 8);
        }
        if (this.sStatus != null) {
            _os.write(this.sStatus, 9);
        }
        if (this.sContactType != null) {
            _os.write(this.sContactType, 10);
        }
        if (this.sSignTime != null) {
            _os.write(this.sSignTime, 11);
        }
        // endWrite closes the struct after the last optional tag. A null sSignTime simply leaves
        // tag 11 out of the output.
        _os.endWrite();
    }
}
