/*
 * Holds two strings, an int count, a nested StkInfo and an end-date string, and writes them to and
 * reads them from JCE tags 0 through 4. The nested StkInfo is written as a struct inside tag 3, so
 * its own tags 0 to 2 belong to that inner struct and do not clash with the outer tags 0 to 2
 * here.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SynergyBranchInfo extends JceStruct {

    public String sPairOrgUniCode = "";
    public String sPairOrgChiName = "";
    public int iPairNum = 0;
    public StkInfo stkInfo = null;
    public String sEndDate = "";

    public SynergyBranchInfo () {
    }

    public SynergyBranchInfo (String sPairOrgUniCode, String sPairOrgChiName, int iPairNum, StkInfo stkInfo, String sEndDate) {
        this.sPairOrgUniCode = sPairOrgUniCode;
        this.sPairOrgChiName = sPairOrgChiName;
        this.iPairNum = iPairNum;
        this.stkInfo = stkInfo;
        this.sEndDate = sEndDate;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != sPairOrgUniCode) {
            _os.write(sPairOrgUniCode, 0);
        }
        if (null != sPairOrgChiName) {
            _os.write(sPairOrgChiName, 1);
        }
        // iPairNum is the only field written without a null check, so tag 2 is present in every
        // output.
        _os.write(iPairNum, 2);
        if (null != stkInfo) {
            _os.write(stkInfo, 3);
        }
        if (null != sEndDate) {
            _os.write(sEndDate, 4);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        sPairOrgUniCode = _is.readString(0, false);
        sPairOrgChiName = _is.readString(1, false);
        iPairNum = _is.read(iPairNum, 2, false);
        // The shared cache_stkInfo acts as the type template, and the returned object is cast back
        // to StkInfo.
        stkInfo = (StkInfo) _is.read(cache_stkInfo, 3, false);
        sEndDate = _is.readString(4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static StkInfo cache_stkInfo = new StkInfo();
}
