/*
 * Represents one branch entry as eleven fields under JCE tags 0 to 10: two strings, three doubles,
 * two ints, a string, an int array and two string arrays. readFrom reads scalars with their
 * current value as default and decodes the arrays against static one-element caches. writeTo
 * writes the same tags in the same order, skipping any null string or array, and applies the
 * precision readFrom took from endRead.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LhzyBranchInfo extends JceStruct {

    public String sOrgUniCode = "";
    public String sOrgChiName = "";
    public double dBuyAmount = 0.0d;
    public double dSellAmount = 0.0d;
    public double dNetAmount = 0.0d;
    public int iInfoTypeCode = 0;
    public int iOrgGroupCode = 0;
    public String sOrgGroupName = "";
    public int[] iOrgGroupCodeList = null;
    public String[] sOrgGroupNameList = null;
    public String[] sOrgGroupNameTipsList = null;

    public LhzyBranchInfo() {
    }

    /**
     * Arguments are stored as given, so the arrays are shared with the caller, not copied, and a
     * null argument means that tag is left out on write.
     */
    public LhzyBranchInfo(String sOrgUniCode, String sOrgChiName, double dBuyAmount, double dSellAmount, double dNetAmount, int iInfoTypeCode, int iOrgGroupCode, String sOrgGroupName, int[] iOrgGroupCodeList, String[] sOrgGroupNameList, String[] sOrgGroupNameTipsList) {
        this.sOrgUniCode = sOrgUniCode;
        this.sOrgChiName = sOrgChiName;
        this.dBuyAmount = dBuyAmount;
        this.dSellAmount = dSellAmount;
        this.dNetAmount = dNetAmount;
        this.iInfoTypeCode = iInfoTypeCode;
        this.iOrgGroupCode = iOrgGroupCode;
        this.sOrgGroupName = sOrgGroupName;
        this.iOrgGroupCodeList = iOrgGroupCodeList;
        this.sOrgGroupNameList = sOrgGroupNameList;
        this.sOrgGroupNameTipsList = sOrgGroupNameTipsList;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sOrgUniCode = _is.readString(0, false);
        this.sOrgChiName = _is.readString(1, false);
        this.dBuyAmount = _is.read(this.dBuyAmount, 2, false);
        this.dSellAmount = _is.read(this.dSellAmount, 3, false);
        this.dNetAmount = _is.read(this.dNetAmount, 4, false);
        this.iInfoTypeCode = _is.read(this.iInfoTypeCode, 5, false);
        this.iOrgGroupCode = _is.read(this.iOrgGroupCode, 6, false);
        this.sOrgGroupName = _is.readString(7, false);
        // Each array read passes a static sample array whose lone element, 0 or an empty string,
        // shows the stream the element type; the fields themselves start null and so hold no
        // element to go by.
        this.iOrgGroupCodeList = _is.read(cache_iOrgGroupCodeList, 8, false);
        this.sOrgGroupNameList = _is.read(cache_sOrgGroupNameList, 9, false);
        this.sOrgGroupNameTipsList = _is.read(cache_sOrgGroupNameTipsList, 10, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sOrgUniCode != null) {
            _os.write(this.sOrgUniCode, 0);
        }
        if (this.sOrgChiName != null) {
            _os.write(this.sOrgChiName, 1);
        }
        // The doubles and ints at tags 2 to 6 are primitives and always written, so a reader sees
        // explicit zeros for them rather than missing tags.
        _os.write(this.dBuyAmount, 2);
        _os.write(this.dSellAmount, 3);
        _os.write(this.dNetAmount, 4);
        _os.write(this.iInfoTypeCode, 5);
        _os.write(this.iOrgGroupCode, 6);
        if (this.sOrgGroupName != null) {
            _os.write(this.sOrgGroupName, 7);
        }
        if (this.iOrgGroupCodeList != null) {
            _os.write(this.iOrgGroupCodeList, 8);
        }
        if (this.sOrgGroupNameList != null) {
            _os.write(this.sOrgGroupNameList, 9);
        }
        if (this.sOrgGroupNameTipsList != null) {
            _os.write(this.sOrgGroupNameTipsList, 10);
        }
        _os.endWrite();
    }

    /**
     * Built once at class load and shared by every readFrom call on any instance.
     */
    static int[] cache_iOrgGroupCodeList;
    static String[] cache_sOrgGroupNameList;
    static String[] cache_sOrgGroupNameTipsList;
    static {
        cache_iOrgGroupCodeList = new int[1];
        cache_iOrgGroupCodeList[0] = 0;
        cache_sOrgGroupNameList = new String[1];
        cache_sOrgGroupNameList[0] = "";
        cache_sOrgGroupNameTipsList = new String[1];
        cache_sOrgGroupNameTipsList[0] = "";
    }
}
