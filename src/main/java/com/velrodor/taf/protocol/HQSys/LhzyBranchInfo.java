/*
 * Detail record for one branch office: unique id, name, buy, sell and net amounts, an info type
 * code, and an organisation group code and name, encoded as JCE tags 0 to 7. Unlike JStockUpdate,
 * numbering starts at tag 0. readFrom and writeTo must keep the same tag for each field. The three
 * doubles are written using whatever precision setting was saved by the last readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 营业部详情JCE对象
 */
public final class LhzyBranchInfo extends JceStruct {
    /**
     * 唯一ID
     */
    public String sOrgUniCode = "";

    /**
     * 名称
     */
    public String sOrgChiName = "";

    /**
     * 买入金额
     */
    public double dBuyAmount = 0;

    /**
     * 卖出金额
     */
    public double dSellAmount = 0;

    /**
     * 净额
     */
    public double dNetAmount = 0;

    /**
     * 信息类型代码
     */
    public int iInfoTypeCode = 0;

    /**
     * 机构分组代码
     */
    public int iOrgGroupCode = 0;

    /**
     * 机构分组名称
     */
    public String sOrgGroupName = "";

    public LhzyBranchInfo() {
    }

    /**
     * dNetAmount is stored as passed and is not derived from the other two amounts. A caller
     * passing buy 100.0, sell 40.0 and net 0.0 stores 0.0, not 60.0.
     */
    public LhzyBranchInfo(
            String sOrgUniCode,
            String sOrgChiName,
            double dBuyAmount,
            double dSellAmount,
            double dNetAmount,
            int iInfoTypeCode,
            int iOrgGroupCode,
            String sOrgGroupName
    ) {
        this.sOrgUniCode = sOrgUniCode;
        this.sOrgChiName = sOrgChiName;
        this.dBuyAmount = dBuyAmount;
        this.dSellAmount = dSellAmount;
        this.dNetAmount = dNetAmount;
        this.iInfoTypeCode = iInfoTypeCode;
        this.iOrgGroupCode = iOrgGroupCode;
        this.sOrgGroupName = sOrgGroupName;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        sOrgUniCode = _is.readString(0, false);

        sOrgChiName = _is.readString(1, false);

        // Each double read passes the current field value. On a freshly built object that value is
        // 0, matching the field initializers.
        dBuyAmount = _is.read(dBuyAmount, 2, false);

        dSellAmount = _is.read(dSellAmount, 3, false);

        dNetAmount = _is.read(dNetAmount, 4, false);

        iInfoTypeCode = _is.read(iInfoTypeCode, 5, false);

        iOrgGroupCode = _is.read(iOrgGroupCode, 6, false);

        sOrgGroupName = _is.readString(7, false);

        // The precision setting returned at the end of the read is stored on the object and
        // reapplied by writeTo.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        if (sOrgUniCode != null) {

            _os.write(sOrgUniCode, 0);

        }

        if (sOrgChiName != null) {

            _os.write(sOrgChiName, 1);

        }

        // The three amounts and the two int codes are always written, even when zero. The three
        // strings are dropped when null.
        _os.write(dBuyAmount, 2);

        _os.write(dSellAmount, 3);

        _os.write(dNetAmount, 4);

        _os.write(iInfoTypeCode, 5);

        _os.write(iOrgGroupCode, 6);

        if (sOrgGroupName != null) {

            _os.write(sOrgGroupName, 7);

        }

        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
