package com.velrodor.sdk.market.data;

import java.util.List;

public class CompanyInfo {
    public int setCode;
    public String sCode;
    public String sName;
    public double fChanRate;
    public double fCircularValue;
    public double fMount;
    public double fFlowIn;
    public double fFlowOut;
    public double fMainData;
    public double fRefreshRate;
    public int iInflowDay;
    public int iOutflowDay;
    public double iSuperInflow;
    public double iBigInflow;
    public double iMedInflow;
    public double iSmallInflow;
    public List<CompanyItem> mShares;

    public String code = "";
    /**
     * market is a short here.
     */
    public short market = 0;
    public String name = "";
    public double marketValue = 0.0D;
    public double floatValue = 0.0D;
    public double peRatio = 0.0D;
    public double pbRatio = 0.0D;
    public double roe = 0.0D;
    public double eps = 0.0D;
    public double navPerShare = 0.0D;
    public int year = 0;
    public int quarter = 0;
    public double netAsset = 0.0D;
    public double totalDebt = 0.0D;
    public double totalRevenue = 0.0D;
    public double netProfit = 0.0D;
    /**
     * Has no initializer, so it starts null, unlike the string and number fields above.
     */
    public List<CompanyItem> items;

    /**
     * Not final, unlike most nested types in this package, so it can be subclassed.
     */
    public static class CompanyItem {
        public int shtSetcode;
        public String sCode;
        public String sName;
        public double fChanRate;
        public short type = 0;
        public String code = "";
        public String name = "";
        public double value = 0.0D;
    }
}
