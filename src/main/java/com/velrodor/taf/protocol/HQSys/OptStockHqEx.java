/*
 * Carries one quote row of forty-five fields under tags 0 to 44: a market, a code and a name, then
 * a long run of numbers, then seven nested struct or array fields from tag 38 on. readFrom reads
 * every tag in ascending order between beginRead and endRead and keeps the returned double
 * precision flag. writeTo applies that flag first and writes the same tags in the same order.
 * Numbers are always written, while the two strings and the seven nested fields are skipped when
 * null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OptStockHqEx extends JceStruct {
    /**
     * Static samples, one per nested field, shared by every instance. readFrom hands each to the
     * stream in place of a type, and the array sample holds one HRTMinDataSimp so its element type
     * is known.
     */
    static HPrePostHq cache_stPrePostHq = new HPrePostHq();
    static HStockTB cache_stTB = new HStockTB();
    static SZTData cache_ztData = new SZTData();
    static BlockBasicInfo cache_leadBlock = new BlockBasicInfo();
    static HRTMinDataSimp[] cache_vRTMinData = new HRTMinDataSimp[]{new HRTMinDataSimp()};
    static HExHq cache_stExHq = new HExHq();
    static HQhHq cache_stQhHq = new HQhHq();

    /**
     * Tag 0 is a short. As with every primitive here, its Java type picks the stream overload, so
     * a type change alters what both readFrom and writeTo call.
     */
    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public double fNowPrice = 0.0D;
    public double fChgValue = 0.0D;
    public double fChg = 0.0D;
    public int bTransactionStatus = 0;
    public double fTurnoverRate = 0.0D;
    public double dUpSpeed = 0.0D;
    public double fDayMainMoneyInflow = 0.0D;
    public double fDayMainMoneyRatio = 0.0D;
    public double f3MinMainMoneyInflow = 0.0D;
    public double f5MinMainMoneyInflow = 0.0D;
    public double f10MinMainMoneyInflow = 0.0D;
    public double f30MinMainMoneyInflow = 0.0D;
    public double f60MinMainMoneyInflow = 0.0D;
    public int precise = 0;
    public double dOpen = 0.0D;
    public double dHigh = 0.0D;
    public double dLow = 0.0D;
    public double dPreClose = 0.0D;
    /**
     * lVolume at tag 21 is the only long among the numbers. bTransactionStatus at 6, precise at
     * 16, iStockNum at 25 and iUpNDay at 28 are ints, and tags 0 and 29 are shorts.
     */
    public long lVolume = 0;
    public double dAmount = 0.0D;
    public double fZhenfu = 0.0D;
    public double fLiangBi = 0.0D;
    public int iStockNum = 0;
    public double fTotalMarketValue = 0.0D;
    public double fCirculationMarketValue = 0.0D;
    public int iUpNDay = 0;
    public short shtThisYearUpTotalDay = 0;
    public double fWeibi = 0.0D;
    public double f5DayChg = 0.0D;
    public double f10DayChg = 0.0D;
    public double f20DayChg = 0.0D;
    public double fMonthChg = 0.0D;
    public double fSeasonChg = 0.0D;
    public double fYearChg = 0.0D;
    public double fThisYearChg = 0.0D;
    /**
     * The nested fields start null, so a fresh object writes none of tags 38 to 44 until they are
     * set.
     */
    public HPrePostHq stPrePostHq = null;
    public HStockTB stTB = null;
    public SZTData ztData = null;
    public BlockBasicInfo leadBlock = null;
    public HRTMinDataSimp[] vRTMinData = null;
    public HExHq stExHq = null;
    public HQhHq stQhHq = null;

    public OptStockHqEx() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Tags here must stay ascending and match writeTo one for one; reading a field under the
        // wrong tag would pick up another field's data.
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        // Strings use readString without passing the current value, unlike the numbers.
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.fNowPrice = _is.read(this.fNowPrice, 3, false);
        this.fChgValue = _is.read(this.fChgValue, 4, false);
        this.fChg = _is.read(this.fChg, 5, false);
        this.bTransactionStatus = _is.read(this.bTransactionStatus, 6, false);
        this.fTurnoverRate = _is.read(this.fTurnoverRate, 7, false);
        this.dUpSpeed = _is.read(this.dUpSpeed, 8, false);
        this.fDayMainMoneyInflow = _is.read(this.fDayMainMoneyInflow, 9, false);
        this.fDayMainMoneyRatio = _is.read(this.fDayMainMoneyRatio, 10, false);
        this.f3MinMainMoneyInflow = _is.read(this.f3MinMainMoneyInflow, 11, false);
        this.f5MinMainMoneyInflow = _is.read(this.f5MinMainMoneyInflow, 12, false);
        this.f10MinMainMoneyInflow = _is.read(this.f10MinMainMoneyInflow, 13, false);
        this.f30MinMainMoneyInflow = _is.read(this.f30MinMainMoneyInflow, 14, false);
        this.f60MinMainMoneyInflow = _is.read(this.f60MinMainMoneyInflow, 15, false);
        this.precise = _is.read(this.precise, 16, false);
        this.dOpen = _is.read(this.dOpen, 17, false);
        this.dHigh = _is.read(this.dHigh, 18, false);
        this.dLow = _is.read(this.dLow, 19, false);
        this.dPreClose = _is.read(this.dPreClose, 20, false);
        this.lVolume = _is.read(this.lVolume, 21, false);
        this.dAmount = _is.read(this.dAmount, 22, false);
        this.fZhenfu = _is.read(this.fZhenfu, 23, false);
        this.fLiangBi = _is.read(this.fLiangBi, 24, false);
        this.iStockNum = _is.read(this.iStockNum, 25, false);
        this.fTotalMarketValue = _is.read(this.fTotalMarketValue, 26, false);
        this.fCirculationMarketValue = _is.read(this.fCirculationMarketValue, 27, false);
        this.iUpNDay = _is.read(this.iUpNDay, 28, false);
        this.shtThisYearUpTotalDay = _is.read(this.shtThisYearUpTotalDay, 29, false);
        this.fWeibi = _is.read(this.fWeibi, 30, false);
        this.f5DayChg = _is.read(this.f5DayChg, 31, false);
        this.f10DayChg = _is.read(this.f10DayChg, 32, false);
        this.f20DayChg = _is.read(this.f20DayChg, 33, false);
        this.fMonthChg = _is.read(this.fMonthChg, 34, false);
        this.fSeasonChg = _is.read(this.fSeasonChg, 35, false);
        this.fYearChg = _is.read(this.fYearChg, 36, false);
        this.fThisYearChg = _is.read(this.fThisYearChg, 37, false);
        // Each nested read returns a broader type, hence the cast, which must match the class of
        // the sample passed beside it.
        this.stPrePostHq = (HPrePostHq) _is.read(cache_stPrePostHq, 38, false);
        this.stTB = (HStockTB) _is.read(cache_stTB, 39, false);
        this.ztData = (SZTData) _is.read(cache_ztData, 40, false);
        this.leadBlock = (BlockBasicInfo) _is.read(cache_leadBlock, 41, false);
        // The array read compiles without a cast, so this overload returns the sample's array
        // type.
        this.vRTMinData = _is.read(cache_vRTMinData, 42, false);
        this.stExHq = (HExHq) _is.read(cache_stExHq, 43, false);
        this.stQhHq = (HQhHq) _is.read(cache_stQhHq, 44, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The precision flag is applied before any double goes out; fNowPrice at tag 3 is the
        // first double.
        _os.setDoublePrecision(_jce_double_precision_);
        // From tag 0 to tag 37, only the two strings are guarded; a number holding 0 or 0.0 is
        // still written under its tag.
        _os.write(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.fNowPrice, 3);
        _os.write(this.fChgValue, 4);
        _os.write(this.fChg, 5);
        _os.write(this.bTransactionStatus, 6);
        _os.write(this.fTurnoverRate, 7);
        _os.write(this.dUpSpeed, 8);
        _os.write(this.fDayMainMoneyInflow, 9);
        _os.write(this.fDayMainMoneyRatio, 10);
        _os.write(this.f3MinMainMoneyInflow, 11);
        _os.write(this.f5MinMainMoneyInflow, 12);
        _os.write(this.f10MinMainMoneyInflow, 13);
        _os.write(this.f30MinMainMoneyInflow, 14);
        _os.write(this.f60MinMainMoneyInflow, 15);
        _os.write(this.precise, 16);
        _os.write(this.dOpen, 17);
        _os.write(this.dHigh, 18);
        _os.write(this.dLow, 19);
        _os.write(this.dPreClose, 20);
        _os.write(this.lVolume, 21);
        _os.write(this.dAmount, 22);
        _os.write(this.fZhenfu, 23);
        _os.write(this.fLiangBi, 24);
        _os.write(this.iStockNum, 25);
        _os.write(this.fTotalMarketValue, 26);
        _os.write(this.fCirculationMarketValue, 27);
        _os.write(this.iUpNDay, 28);
        _os.write(this.shtThisYearUpTotalDay, 29);
        _os.write(this.fWeibi, 30);
        _os.write(this.f5DayChg, 31);
        _os.write(this.f10DayChg, 32);
        _os.write(this.f20DayChg, 33);
        _os.write(this.fMonthChg, 34);
        _os.write(this.fSeasonChg, 35);
        _os.write(this.fYearChg, 36);
        _os.write(this.fThisYearChg, 37);
        // Each nested field is written only when not null, so a reader of this row sees tags 38 to
        // 44 only for the parts that were set.
        if (this.stPrePostHq != null) {
            _os.write(this.stPrePostHq, 38);
        }
        if (this.stTB != null) {
            _os.write(this.stTB, 39);
        }
        if (this.ztData != null) {
            _os.write(this.ztData, 40);
        }
        if (this.leadBlock != null) {
            _os.write(this.leadBlock, 41);
        }
        if (this.vRTMinData != null) {
            _os.write(this.vRTMinData, 42);
        }
        if (this.stExHq != null) {
            _os.write(this.stExHq, 43);
        }
        if (this.stQhHq != null) {
            _os.write(this.stQhHq, 44);
        }
        // endWrite closes the struct after the last tag, 44.
        _os.endWrite();
    }
}
