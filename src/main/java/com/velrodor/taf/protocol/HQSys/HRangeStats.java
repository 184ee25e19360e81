/*
 * Converts one record of eighteen values between its public fields and a tagged JCE stream.
 * readFrom decodes tags 0 to 17 into the fields, and writeTo encodes them back under the same tags
 * in the same order. The static block prepares the element template that decoding of the nested
 * array at tag 5 relies on. The precision that endRead reports during readFrom is handed to
 * setDoublePrecision at the start of writeTo, so a record that is decoded and then re-encoded
 * keeps the stream's double precision. Each tag number must stay identical in both methods, or
 * values land in the wrong fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRangeStats extends JceStruct {

    /**
     * One-element array whose single element, set in the static block, is the template the reader
     * uses to learn the element type when decoding tag 5. It is static, so every instance shares
     * it.
     */
    static HStockBlock[] cache_vStockBlock = new HStockBlock[1];

    public int shtPrecise = 0;

    public short shtSetcode = 0;

    public String sCode = "";

    public String sName = "";

    public double fChg = 0.0d;

    /**
     * Stays null until it is assigned or decoded, and writeTo leaves tag 5 out entirely while it
     * is null.
     */
    public HStockBlock[] vStockBlock = null;

    public double fMainMoneyInflow = 0.0d;

    public double fMainMoneyOutflow = 0.0d;

    public double fMainMoneyflow = 0.0d;

    public double fAmount = 0.0d;

    public double fCirculationMarketValue = 0.0d;

    public double fTurnoverRate = 0.0d;

    public int iInFlowDays = 0;

    public int iOutFlowDays = 0;

    public double fSuperOrder = 0.0d;

    public double fBigOrder = 0.0d;

    public double fMidOrder = 0.0d;

    public double fSmallOrder = 0.0d;

    public HRangeStats() {
    }

    /**
     * Stores every argument as given, including the vStockBlock array reference, with no checks. A
     * null string or array is accepted here and only means that its tag is omitted on write.
     */
    public HRangeStats(int shtPrecise, short shtSetcode, String sCode, String sName, double fChg, HStockBlock[] vStockBlock, double fMainMoneyInflow, double fMainMoneyOutflow, double fMainMoneyflow, double fAmount, double fCirculationMarketValue, double fTurnoverRate, int iInFlowDays, int iOutFlowDays, double fSuperOrder, double fBigOrder, double fMidOrder, double fSmallOrder) {
        this.shtPrecise = shtPrecise;
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fChg = fChg;
        this.vStockBlock = vStockBlock;
        this.fMainMoneyInflow = fMainMoneyInflow;
        this.fMainMoneyOutflow = fMainMoneyOutflow;
        this.fMainMoneyflow = fMainMoneyflow;
        this.fAmount = fAmount;
        this.fCirculationMarketValue = fCirculationMarketValue;
        this.fTurnoverRate = fTurnoverRate;
        this.iInFlowDays = iInFlowDays;
        this.iOutFlowDays = iOutFlowDays;
        this.fSuperOrder = fSuperOrder;
        this.fBigOrder = fBigOrder;
        this.fMidOrder = fMidOrder;
        this.fSmallOrder = fSmallOrder;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the field's current value as the fallback for an absent optional tag.
        // For example, after the default constructor a stream without tag 9 leaves fAmount at 0.0.
        jceInputStream.beginRead();
        this.shtPrecise = jceInputStream.read(this.shtPrecise, 0, false);
        this.shtSetcode = jceInputStream.read(this.shtSetcode, 1, false);
        this.sCode = jceInputStream.readString(2, false);
        this.sName = jceInputStream.readString(3, false);
        this.fChg = jceInputStream.read(this.fChg, 4, false);
        // cache_vStockBlock serves only as the type hint here; the decoded array is what gets
        // assigned to the field.
        this.vStockBlock = jceInputStream.read(cache_vStockBlock, 5, false);
        this.fMainMoneyInflow = jceInputStream.read(this.fMainMoneyInflow, 6, false);
        this.fMainMoneyOutflow = jceInputStream.read(this.fMainMoneyOutflow, 7, false);
        this.fMainMoneyflow = jceInputStream.read(this.fMainMoneyflow, 8, false);
        this.fAmount = jceInputStream.read(this.fAmount, 9, false);
        this.fCirculationMarketValue = jceInputStream.read(this.fCirculationMarketValue, 10, false);
        this.fTurnoverRate = jceInputStream.read(this.fTurnoverRate, 11, false);
        this.iInFlowDays = jceInputStream.read(this.iInFlowDays, 12, false);
        this.iOutFlowDays = jceInputStream.read(this.iOutFlowDays, 13, false);
        this.fSuperOrder = jceInputStream.read(this.fSuperOrder, 14, false);
        this.fBigOrder = jceInputStream.read(this.fBigOrder, 15, false);
        this.fMidOrder = jceInputStream.read(this.fMidOrder, 16, false);
        this.fSmallOrder = jceInputStream.read(this.fSmallOrder, 17, false);
        // endRead returns the double precision seen in the stream, and storing it lets a later
        // writeTo reproduce it.
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Has to come before any write so that the doubles at tags 4, 6 to 11 and 14 to 17 are
        // encoded with the precision captured by the last readFrom.
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.shtPrecise, 0);
        jceOutputStream.write(this.shtSetcode, 1);
        // Null strings and a null array are skipped rather than written, so their tags are missing
        // from the output, while primitives are always written, even when zero.
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 2);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 3);
        }
        jceOutputStream.write(this.fChg, 4);
        if (this.vStockBlock != null) {
            jceOutputStream.write(this.vStockBlock, 5);
        }
        jceOutputStream.write(this.fMainMoneyInflow, 6);
        jceOutputStream.write(this.fMainMoneyOutflow, 7);
        jceOutputStream.write(this.fMainMoneyflow, 8);
        jceOutputStream.write(this.fAmount, 9);
        jceOutputStream.write(this.fCirculationMarketValue, 10);
        jceOutputStream.write(this.fTurnoverRate, 11);
        jceOutputStream.write(this.iInFlowDays, 12);
        jceOutputStream.write(this.iOutFlowDays, 13);
        jceOutputStream.write(this.fSuperOrder, 14);
        jceOutputStream.write(this.fBigOrder, 15);
        jceOutputStream.write(this.fMidOrder, 16);
        jceOutputStream.write(this.fSmallOrder, 17);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        // Runs once at class load, after the array itself is created, so the template element
        // exists before any readFrom call.
        cache_vStockBlock[0] = new HStockBlock();
    }
}
