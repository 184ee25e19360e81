/*
 * Carries the descriptive record of one security in JCE form: 68 fields at tags 0 to 67 that mix
 * shorts, strings, ints, bytes, doubles, booleans, one float, two struct arrays and one nested
 * struct. readFrom and writeTo list the fields in the same ascending tag order. The tag number in
 * each call is what ties a wire value to a field, so a new field needs an unused tag and matching
 * lines in both methods. The precision flag saved at the end of readFrom is set again at the start
 * of writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockBaseInfo extends JceStruct {
    /**
     * Static templates for the three nested tags, shared by all instances: 16 is a HStockTag
     * array, 36 a RelationStock array and 48 a single HStockHKInfo struct.
     */
    static HStockTag[] cache_vTags = new HStockTag[]{new HStockTag()};
    static RelationStock[] cache_vRelationStock = new RelationStock[]{new RelationStock()};
    static HStockHKInfo cache_stHK = new HStockHKInfo();

    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public String sNameEx = "";
    public int iType = 0;
    public int iSubType = 0;
    /**
     * cPrecise is a byte, so tag 6 goes through the byte overloads of read and write; widening it
     * to int would select the int overloads instead.
     */
    public byte cPrecise = 0;
    public double dNetValue = 0.0D;
    public double dDTSY = 0.0D;
    public double dMGSY = 0.0D;
    public byte cCoinType = 0;
    public double dZGB = 0.0D;
    public double fCirculationStocks = 0.0D;
    public boolean bMarginMark = false;
    public boolean bSecuritiesMark = false;
    public int eTarget = 0;
    /**
     * vTags starts as null, so a freshly built object that is never assigned tags writes nothing
     * at tag 16, rather than an empty array.
     */
    public HStockTag[] vTags = null;
    public boolean bDiffRight = false;
    public boolean bCDR = false;
    public boolean bGDR = false;
    public boolean bIpoPrime = false;
    public boolean bIpoFlag = false;
    public int iIPODate = 0;
    public double dFXJ = 0.0D;
    public double dFXGB = 0.0D;
    public double dDivide_TTM = 0.0D;
    public double dDivide_LFY = 0.0D;
    public double dDivideRate_TTM = 0.0D;
    public double dDivideRate_LFY = 0.0D;
    public int iUnit = 0;
    public double dPE_Static = 0.0D;
    public double dPE_TTM = 0.0D;
    public double fZDLimit = 0.0D;
    public boolean bDeficit = false;
    public boolean bProControl = false;
    public int iSwitch = 0;
    public RelationStock[] vRelationStock = null;
    public double dZCZB = 0.0D;
    public String sHyBlockCode = "";
    public String sHyBlockName = "";
    public byte cFlag = 0;
    public int iEndDate = 0;
    public String sRelationBlockId = "";
    public double fMGSYBase = 0.0D;
    public double dMGSYTTM = 0.0D;
    public double fJZCSYL = 0.0D;
    public double fYSZZL3Y = 0.0D;
    public double fJLRZZL3Y = 0.0D;
    /**
     * stHK is the only single nested struct in this class; like the two arrays it starts as null
     * and is sent at tag 48 only once it is set.
     */
    public HStockHKInfo stHK = null;
    public boolean bTSZLSR = false;
    public short shtCQCXStatus = 0;
    public short shtMarketMakeCount = 0;
    public boolean bSellBack = false;
    public boolean bTransferShare = false;
    public double fConvStockPrice = 0.0D;
    public int iConvStockEndDate = 0;
    public short shtTradeType = 0;
    public double fSellBackPrice = 0.0D;
    public double fRedemptionPrice = 0.0D;
    public double fIssueAmount = 0.0D;
    public double fRemainAmount = 0.0D;
    public String sBondRating = "";
    public boolean bIsZQXQ = false;
    public byte cTradePrecise = 0;
    public double fSellBackTriggerPrice = 0.0D;
    public double fForceRedemptionTriggerPrice = 0.0D;
    public boolean bRegist = false;
    /**
     * fMinPriceChange is the only float field and takes the last tag, 67. Every other f-prefixed
     * field is a double, so the prefix does not show the encoded width.
     */
    public float fMinPriceChange = 0.0F;

    public HStockBaseInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        // The seven string fields are decoded with readString, which takes no current value, while
        // every other field passes its present value to choose the read overload.
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.sNameEx = _is.readString(3, false);
        this.iType = _is.read(this.iType, 4, false);
        this.iSubType = _is.read(this.iSubType, 5, false);
        this.cPrecise = _is.read(this.cPrecise, 6, false);
        this.dNetValue = _is.read(this.dNetValue, 7, false);
        this.dDTSY = _is.read(this.dDTSY, 8, false);
        this.dMGSY = _is.read(this.dMGSY, 9, false);
        this.cCoinType = _is.read(this.cCoinType, 10, false);
        this.dZGB = _is.read(this.dZGB, 11, false);
        this.fCirculationStocks = _is.read(this.fCirculationStocks, 12, false);
        this.bMarginMark = _is.read(this.bMarginMark, 13, false);
        this.bSecuritiesMark = _is.read(this.bSecuritiesMark, 14, false);
        this.eTarget = _is.read(this.eTarget, 15, false);
        // The arrays at tags 16 and 36 and the struct at tag 48 are read through their static
        // templates rather than the current field value, so the read does not depend on the field
        // being non-null beforehand.
        this.vTags = _is.read(cache_vTags, 16, false);
        this.bDiffRight = _is.read(this.bDiffRight, 17, false);
        this.bCDR = _is.read(this.bCDR, 18, false);
        this.bGDR = _is.read(this.bGDR, 19, false);
        this.bIpoPrime = _is.read(this.bIpoPrime, 20, false);
        this.bIpoFlag = _is.read(this.bIpoFlag, 21, false);
        this.iIPODate = _is.read(this.iIPODate, 22, false);
        this.dFXJ = _is.read(this.dFXJ, 23, false);
        this.dFXGB = _is.read(this.dFXGB, 24, false);
        this.dDivide_TTM = _is.read(this.dDivide_TTM, 25, false);
        this.dDivide_LFY = _is.read(this.dDivide_LFY, 26, false);
        this.dDivideRate_TTM = _is.read(this.dDivideRate_TTM, 27, false);
        this.dDivideRate_LFY = _is.read(this.dDivideRate_LFY, 28, false);
        this.iUnit = _is.read(this.iUnit, 29, false);
        this.dPE_Static = _is.read(this.dPE_Static, 30, false);
        this.dPE_TTM = _is.read(this.dPE_TTM, 31, false);
        this.fZDLimit = _is.read(this.fZDLimit, 32, false);
        this.bDeficit = _is.read(this.bDeficit, 33, false);
        this.bProControl = _is.read(this.bProControl, 34, false);
        this.iSwitch = _is.read(this.iSwitch, 35, false);
        this.vRelationStock = _is.read(cache_vRelationStock, 36, false);
        this.dZCZB = _is.read(this.dZCZB, 37, false);
        this.sHyBlockCode = _is.readString(38, false);
        this.sHyBlockName = _is.readString(39, false);
        this.cFlag = _is.read(this.cFlag, 40, false);
        this.iEndDate = _is.read(this.iEndDate, 41, false);
        this.sRelationBlockId = _is.readString(42, false);
        this.fMGSYBase = _is.read(this.fMGSYBase, 43, false);
        this.dMGSYTTM = _is.read(this.dMGSYTTM, 44, false);
        this.fJZCSYL = _is.read(this.fJZCSYL, 45, false);
        this.fYSZZL3Y = _is.read(this.fYSZZL3Y, 46, false);
        this.fJLRZZL3Y = _is.read(this.fJLRZZL3Y, 47, false);
        this.stHK = (HStockHKInfo) _is.read(cache_stHK, 48, false);
        this.bTSZLSR = _is.read(this.bTSZLSR, 49, false);
        this.shtCQCXStatus = _is.read(this.shtCQCXStatus, 50, false);
        this.shtMarketMakeCount = _is.read(this.shtMarketMakeCount, 51, false);
        this.bSellBack = _is.read(this.bSellBack, 52, false);
        this.bTransferShare = _is.read(this.bTransferShare, 53, false);
        this.fConvStockPrice = _is.read(this.fConvStockPrice, 54, false);
        this.iConvStockEndDate = _is.read(this.iConvStockEndDate, 55, false);
        this.shtTradeType = _is.read(this.shtTradeType, 56, false);
        this.fSellBackPrice = _is.read(this.fSellBackPrice, 57, false);
        this.fRedemptionPrice = _is.read(this.fRedemptionPrice, 58, false);
        this.fIssueAmount = _is.read(this.fIssueAmount, 59, false);
        this.fRemainAmount = _is.read(this.fRemainAmount, 60, false);
        this.sBondRating = _is.readString(61, false);
        this.bIsZQXQ = _is.read(this.bIsZQXQ, 62, false);
        this.cTradePrecise = _is.read(this.cTradePrecise, 63, false);
        this.fSellBackTriggerPrice = _is.read(this.fSellBackTriggerPrice, 64, false);
        this.fForceRedemptionTriggerPrice = _is.read(this.fForceRedemptionTriggerPrice, 65, false);
        this.bRegist = _is.read(this.bRegist, 66, false);
        // Tag 67 is the last read. endRead runs only after it, and its result is saved so that
        // writeTo can set the same precision again.
        this.fMinPriceChange = _is.read(this.fMinPriceChange, 67, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Applies whatever _jce_double_precision_ holds: the flag from the last readFrom, or the
        // field's starting value if this object was built in code and never decoded.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtSetcode, 0);
        // A null string drops its tag instead of being written. The field defaults are empty
        // strings, so a freshly built object still sends tags 1 to 3.
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        if (this.sNameEx != null) {
            _os.write(this.sNameEx, 3);
        }
        // Tags 4 to 15 are all primitives with no guard, so zero values are still put on the wire.
        _os.write(this.iType, 4);
        _os.write(this.iSubType, 5);
        _os.write(this.cPrecise, 6);
        _os.write(this.dNetValue, 7);
        _os.write(this.dDTSY, 8);
        _os.write(this.dMGSY, 9);
        _os.write(this.cCoinType, 10);
        _os.write(this.dZGB, 11);
        _os.write(this.fCirculationStocks, 12);
        _os.write(this.bMarginMark, 13);
        _os.write(this.bSecuritiesMark, 14);
        _os.write(this.eTarget, 15);
        // With the default of null, tag 16 is absent from the output until vTags is assigned an
        // array.
        if (this.vTags != null) {
            _os.write(this.vTags, 16);
        }
        _os.write(this.bDiffRight, 17);
        _os.write(this.bCDR, 18);
        _os.write(this.bGDR, 19);
        _os.write(this.bIpoPrime, 20);
        _os.write(this.bIpoFlag, 21);
        _os.write(this.iIPODate, 22);
        _os.write(this.dFXJ, 23);
        _os.write(this.dFXGB, 24);
        _os.write(this.dDivide_TTM, 25);
        _os.write(this.dDivide_LFY, 26);
        _os.write(this.dDivideRate_TTM, 27);
        _os.write(this.dDivideRate_LFY, 28);
        _os.write(this.iUnit, 29);
        _os.write(this.dPE_Static, 30);
        _os.write(this.dPE_TTM, 31);
        _os.write(this.fZDLimit, 32);
        _os.write(this.bDeficit, 33);
        _os.write(this.bProControl, 34);
        _os.write(this.iSwitch, 35);
        // Tag 36 follows the same null rule as tag 16, and dZCZB at tag 37 is written either way.
        if (this.vRelationStock != null) {
            _os.write(this.vRelationStock, 36);
        }
        _os.write(this.dZCZB, 37);
        if (this.sHyBlockCode != null) {
            _os.write(this.sHyBlockCode, 38);
        }
        if (this.sHyBlockName != null) {
            _os.write(this.sHyBlockName, 39);
        }
        _os.write(this.cFlag, 40);
        _os.write(this.iEndDate, 41);
        if (this.sRelationBlockId != null) {
            _os.write(this.sRelationBlockId, 42);
        }
        _os.write(this.fMGSYBase, 43);
        _os.write(this.dMGSYTTM, 44);
        _os.write(this.fJZCSYL, 45);
        _os.write(this.fYSZZL3Y, 46);
        _os.write(this.fJLRZZL3Y, 47);
        // Tag 48 is emitted only when stHK is set; the primitives from tag 49 onward do not depend
        // on it.
        if (this.stHK != null) {
            _os.write(this.stHK, 48);
        }
        _os.write(this.bTSZLSR, 49);
        _os.write(this.shtCQCXStatus, 50);
        _os.write(this.shtMarketMakeCount, 51);
        _os.write(this.bSellBack, 52);
        _os.write(this.bTransferShare, 53);
        _os.write(this.fConvStockPrice, 54);
        _os.write(this.iConvStockEndDate, 55);
        _os.write(this.shtTradeType, 56);
        _os.write(this.fSellBackPrice, 57);
        _os.write(this.fRedemptionPrice, 58);
        _os.write(this.fIssueAmount, 59);
        _os.write(this.fRemainAmount, 60);
        // sBondRating at tag 61 is the last guarded field; tags 62 to 67 after it are primitives
        // and always emitted.
        if (this.sBondRating != null) {
            _os.write(this.sBondRating, 61);
        }
        _os.write(this.bIsZQXQ, 62);
        _os.write(this.cTradePrecise, 63);
        _os.write(this.fSellBackTriggerPrice, 64);
        _os.write(this.fForceRedemptionTriggerPrice, 65);
        _os.write(this.bRegist, 66);
        // The float overload encodes tag 67, and endWrite comes only after this highest tag.
        _os.write(this.fMinPriceChange, 67);
        _os.endWrite();
    }
}
