/*
 * Plain data holder whose public fields are filled by copying a data-center reply. It has no
 * logic, so text fields stay null and numbers stay 0 until they are set.
 */
package com.velrodor.common.dataCenter.entity;

/**
 * An upcoming convertible bond subscription, copied from the data-center reply.
 */
public class UPNewBondSubScribe {
    public String sAppDate;
    public String sAppCode;
    public String sAppShortName;
    public String sSecMarPar;
    public String sCredLevel;
    public double fSgCeil;
    public String sSecCode;
    public String sSecShortName;
    public String sStockSecCode;
    public String sStockSecShortName;
    public String sStockSecMarPar;
    public double dIssSize;
    public double dConvPrice;
    public double dStockPrice;
    public double dPremiumRate;
    public double dBondMatu;
    public double dSyqx;
    public double dCurCoupRate;
}
