package com.velrodor.sdk.market.data;

/**
 * 新股发行信息
 */
public class FXData {
    public int shtSetcode;
    public String sCode;
    public String sName;
    public String sFXCode;
    public int shtType;
    public double dFXPrice;
    public double dFXSgPriceMin;
    public double dFXSgPriceMax;
    public int iStartDate;
    public int iEndDate;
    public double dFXSgNumMin;
    public double dFXSgNumMax;
    public double dFXGB;
    public int shtFXWay;
}
