/*
 * Holds a StockInfo together with numeric, flag, array, map and string fields, and encodes them as
 * a JCE struct under tags 0 through 38. readFrom and writeTo visit the same tags in the same
 * ascending order. A field added later therefore needs the next free tag, 39, in both methods and
 * in both constructors. The static cache_ objects are shared by all instances and are passed to
 * the decoder only as type templates for nested structs, arrays and maps. The double precision
 * returned by endRead on decode is stored and handed back to the output stream on the next encode.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.IndicatorSys.StockInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Callers read and write the public fields directly; there are no accessors, so any holder of the
 * object may change a field or leave it null.
 */
public final class FUltraShorttermStkIf extends JceStruct {

    /**
     * Template for decoding tag 0; every instance shares it, and this class only passes it to the
     * stream and never modifies it.
     */
    static StockInfo cache_stk = new StockInfo();
    /**
     * One-element arrays give the array decoder its element type; the element value carries no
     * meaning, which is why the static block simply sets it to 0.
     */
    static int cache_vecOriPoolType[] = new int[1];
    /**
     * Left null by its declaration and filled in by the static block below, which runs during
     * class initialisation and so before any readFrom can use it.
     */
    static FBoardPeriod cache_stBoard;
    static FBlockSimpleInfo cache_vecBlk[];
    static FOpenBoardDetail cache_vecDetail[];
    static int cache_eType;
    static int cache_eFBType;
    static int cache_vecTagType[];
    static FLYBInfo cache_stLYB;
    /**
     * Each map template holds exactly one entry, added in the static block, so the decoder can
     * take the key and value types from it.
     */
    static Map<Integer, FLYBInfo> cache_mapPoolLYB;
    static int cache_eMarketType;
    static Map<String, String> cache_mapExtendField;
    static Map<Integer, String> cache_mapReason;
    public StockInfo stk;
    public int vecOriPoolType[];

    public double dNowPrice;
    public double dChgRatio;
    public int iContinueBoard;
    public double dTurnOver;
    public double dFloatValue;
    public double dTotalMarketValue;
    public double dAttackWave;
    public double dTurnOverWave;
    public FBoardPeriod stBoard;
    public FBlockSimpleInfo vecBlk[];
    public boolean bUnOpenNewStock;
    public FOpenBoardDetail vecDetail[];
    public int iIPODate;
    public int iMaxConBoard;
    public int eType;
    public double dOpenChgRatio;
    public int eFBType;
    public long lLastZDTVol;
    public int iLastZDTime;
    public int iFirstZDTime;
    public String strStockZTReason;
    public int vecTagType[];
    public FLYBInfo stLYB;
    public Map<Integer, FLYBInfo> mapPoolLYB;
    public int iDetailNum;
    public int eMarketType;
    public String sSelectedReason;
    public Map<String, String> mapExtendField;
    public int iLastZTDate;
    public int iLastZTDateCbNum;
    public Map<Integer, String> mapReason;
    public boolean bZt;
    public int iDriveType;
    public String sDriveId;
    public String sDriveName;
    public String sDriveReason;
    public double dLastZDTRatio;

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // beginRead and endRead bracket the whole read, and endRead's result is kept for writeTo,
        // so both calls must stay paired around the tag reads.
        jceinputstream.beginRead();
        // The false argument marks each tag as optional, so input that lacks a tag still decodes
        // without failing on that tag.
        stk = (StockInfo) jceinputstream.read(cache_stk, 0, false);
        vecOriPoolType = jceinputstream.read(cache_vecOriPoolType, 1, false);
        // Each primitive read passes the field's current value as the fallback the reader returns
        // when the optional tag is absent, so a missing tag keeps whatever the constructor or an
        // earlier read left there.
        dNowPrice = jceinputstream.read(dNowPrice, 2, false);
        dChgRatio = jceinputstream.read(dChgRatio, 3, false);
        iContinueBoard = jceinputstream.read(iContinueBoard, 4, false);
        dTurnOver = jceinputstream.read(dTurnOver, 5, false);
        dFloatValue = jceinputstream.read(dFloatValue, 6, false);
        dTotalMarketValue = jceinputstream.read(dTotalMarketValue, 7, false);
        dAttackWave = jceinputstream.read(dAttackWave, 8, false);
        dTurnOverWave = jceinputstream.read(dTurnOverWave, 9, false);
        stBoard = (FBoardPeriod) jceinputstream.read(cache_stBoard, 10, false);
        vecBlk = jceinputstream.read(cache_vecBlk, 11, false);
        bUnOpenNewStock = jceinputstream.read(bUnOpenNewStock, 12, false);
        vecDetail = jceinputstream.read(cache_vecDetail, 13, false);
        iIPODate = jceinputstream.read(iIPODate, 14, false);
        iMaxConBoard = jceinputstream.read(iMaxConBoard, 15, false);
        eType = jceinputstream.read(eType, 16, false);
        dOpenChgRatio = jceinputstream.read(dOpenChgRatio, 17, false);
        eFBType = jceinputstream.read(eFBType, 18, false);
        lLastZDTVol = jceinputstream.read(lLastZDTVol, 19, false);
        iLastZDTime = jceinputstream.read(iLastZDTime, 20, false);
        iFirstZDTime = jceinputstream.read(iFirstZDTime, 21, false);
        strStockZTReason = jceinputstream.readString(22, false);
        vecTagType = jceinputstream.read(cache_vecTagType, 23, false);
        stLYB = (FLYBInfo) jceinputstream.read(cache_stLYB, 24, false);
        // Map reads go through the Object overload and are cast to the generic type, with no
        // runtime check of the keys or values.
        mapPoolLYB = (Map<Integer, FLYBInfo>) jceinputstream.read((Object) cache_mapPoolLYB, 25, false);
        iDetailNum = jceinputstream.read(iDetailNum, 26, false);
        eMarketType = jceinputstream.read(eMarketType, 27, false);
        sSelectedReason = jceinputstream.readString(28, false);
        mapExtendField = (Map<String, String>) jceinputstream.read((Object) cache_mapExtendField, 29, false);
        iLastZTDate = jceinputstream.read(iLastZTDate, 30, false);
        iLastZTDateCbNum = jceinputstream.read(iLastZTDateCbNum, 31, false);
        mapReason = (Map<Integer, String>) jceinputstream.read((Object) cache_mapReason, 32, false);
        bZt = jceinputstream.read(bZt, 33, false);
        iDriveType = jceinputstream.read(iDriveType, 34, false);
        sDriveId = jceinputstream.readString(35, false);
        sDriveName = jceinputstream.readString(36, false);
        sDriveReason = jceinputstream.readString(37, false);
        dLastZDTRatio = jceinputstream.read(dLastZDTRatio, 38, false);
        // Stored on the base class and applied by writeTo, so re-encoding a decoded object reuses
        // the precision found while reading.
        _jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        // Set before any tag is written so the stored precision is in effect for the whole struct.
        jceoutputstream.setDoublePrecision(_jce_double_precision_);
        // Reference fields are written only when non-null, so a null field is absent from the
        // output and a reader falls back for that tag.
        if (stk != null) jceoutputstream.write(stk, 0);
        if (vecOriPoolType != null) jceoutputstream.write(vecOriPoolType, 1);
        // Primitive fields have no null state and are written on every call, so tags 2 to 9 are
        // always present in the output.
        jceoutputstream.write(dNowPrice, 2);
        jceoutputstream.write(dChgRatio, 3);
        jceoutputstream.write(iContinueBoard, 4);
        jceoutputstream.write(dTurnOver, 5);
        jceoutputstream.write(dFloatValue, 6);
        jceoutputstream.write(dTotalMarketValue, 7);
        jceoutputstream.write(dAttackWave, 8);
        jceoutputstream.write(dTurnOverWave, 9);
        if (stBoard != null) jceoutputstream.write(stBoard, 10);
        if (vecBlk != null) jceoutputstream.write(vecBlk, 11);
        jceoutputstream.write(bUnOpenNewStock, 12);
        if (vecDetail != null) jceoutputstream.write(vecDetail, 13);
        jceoutputstream.write(iIPODate, 14);
        jceoutputstream.write(iMaxConBoard, 15);
        jceoutputstream.write(eType, 16);
        jceoutputstream.write(dOpenChgRatio, 17);
        jceoutputstream.write(eFBType, 18);
        jceoutputstream.write(lLastZDTVol, 19);
        jceoutputstream.write(iLastZDTime, 20);
        jceoutputstream.write(iFirstZDTime, 21);
        // Strings are skipped only when null; the default constructor sets them to an empty
        // string, so a freshly built object still writes tags 22, 28 and 35 to 37.
        if (strStockZTReason != null) jceoutputstream.write(strStockZTReason, 22);
        if (vecTagType != null) jceoutputstream.write(vecTagType, 23);
        if (stLYB != null) jceoutputstream.write(stLYB, 24);
        if (mapPoolLYB != null) jceoutputstream.write(mapPoolLYB, 25);
        jceoutputstream.write(iDetailNum, 26);
        jceoutputstream.write(eMarketType, 27);
        if (sSelectedReason != null) jceoutputstream.write(sSelectedReason, 28);
        if (mapExtendField != null) jceoutputstream.write(mapExtendField, 29);
        jceoutputstream.write(iLastZTDate, 30);
        jceoutputstream.write(iLastZTDateCbNum, 31);
        if (mapReason != null) jceoutputstream.write(mapReason, 32);
        jceoutputstream.write(bZt, 33);
        jceoutputstream.write(iDriveType, 34);
        if (sDriveId != null) jceoutputstream.write(sDriveId, 35);
        if (sDriveName != null) jceoutputstream.write(sDriveName, 36);
        if (sDriveReason != null) jceoutputstream.write(sDriveReason, 37);
        jceoutputstream.write(dLastZDTRatio, 38);
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    /**
     * Sets every array, map and struct field to null, the five strings to empty, and every number
     * to zero; bUnOpenNewStock is the one flag that starts true.
     */
    public FUltraShorttermStkIf() {
        stk = null;
        vecOriPoolType = null;
        dNowPrice = 0.0D;
        dChgRatio = 0.0D;
        iContinueBoard = 0;
        dTurnOver = 0.0D;
        dFloatValue = 0.0D;
        dTotalMarketValue = 0.0D;
        dAttackWave = 0.0D;
        dTurnOverWave = 0.0D;
        stBoard = null;
        vecBlk = null;
        bUnOpenNewStock = true;
        vecDetail = null;
        iIPODate = 0;
        iMaxConBoard = 0;
        eType = 0;
        dOpenChgRatio = 0.0D;
        eFBType = 0;
        lLastZDTVol = 0L;
        iLastZDTime = 0;
        iFirstZDTime = 0;
        strStockZTReason = "";
        vecTagType = null;
        stLYB = null;
        mapPoolLYB = null;
        iDetailNum = 0;
        eMarketType = 0;
        sSelectedReason = "";
        mapExtendField = null;
        iLastZTDate = 0;
        iLastZTDateCbNum = 0;
        mapReason = null;
        bZt = false;
        iDriveType = 0;
        sDriveId = "";
        sDriveName = "";
        sDriveReason = "";
        dLastZDTRatio = 0.0D;
    }

    /**
     * Stores each argument as given, so arrays and maps passed in are shared with the caller
     * rather than copied, and null arguments become fields that writeTo omits.
     */
    public FUltraShorttermStkIf(StockInfo stk, int vecOriPoolType[], double dNowPrice, double dChgRatio, int iContinueBoard, double dTurnOver, 
            double dFloatValue, double dTotalMarketValue, double dAttackWave, double dTurnOverWave, FBoardPeriod stBoard, FBlockSimpleInfo vecBlk[], 
            boolean bUnOpenNewStock, FOpenBoardDetail vecDetail[], int iIPODate, int iMaxConBoard, int eType, double dOpenChgRatio, 
            int eFBType, long lLastZDTVol, int iLastZDTime, int iFirstZDTime, String strStockZTReason, int vecTagType[], FLYBInfo stLYB, 
            Map<Integer, FLYBInfo> mapPoolLYB, int iDetailNum, int eMarketType, String sSelectedReason, Map<String, String> mapExtendField, 
            int iLastZTDate, int iLastZTDateCbNum, Map<Integer, String> mapReason, boolean bZt, int iDriveType, String sDriveId, String sDriveName, 
            String sDriveReason, double dLastZDTRatio) {
        this.stk = stk;
        this.vecOriPoolType = vecOriPoolType;
        this.dNowPrice = dNowPrice;
        this.dChgRatio = dChgRatio;
        this.iContinueBoard = iContinueBoard;
        this.dTurnOver = dTurnOver;
        this.dFloatValue = dFloatValue;
        this.dTotalMarketValue = dTotalMarketValue;
        this.dAttackWave = dAttackWave;
        this.dTurnOverWave = dTurnOverWave;
        this.stBoard = stBoard;
        this.vecBlk = vecBlk;
        this.bUnOpenNewStock = bUnOpenNewStock;
        this.vecDetail = vecDetail;
        this.iIPODate = iIPODate;
        this.iMaxConBoard = iMaxConBoard;
        this.eType = eType;
        this.dOpenChgRatio = dOpenChgRatio;
        this.eFBType = eFBType;
        this.lLastZDTVol = lLastZDTVol;
        this.iLastZDTime = iLastZDTime;
        this.iFirstZDTime = iFirstZDTime;
        this.strStockZTReason = strStockZTReason;
        this.vecTagType = vecTagType;
        this.stLYB = stLYB;
        this.mapPoolLYB = mapPoolLYB;
        this.iDetailNum = iDetailNum;
        this.eMarketType = eMarketType;
        this.sSelectedReason = sSelectedReason;
        this.mapExtendField = mapExtendField;
        this.iLastZTDate = iLastZTDate;
        this.iLastZTDateCbNum = iLastZTDateCbNum;
        this.mapReason = mapReason;
        this.bZt = bZt;
        this.iDriveType = iDriveType;
        this.sDriveId = sDriveId;
        this.sDriveName = sDriveName;
        this.sDriveReason = sDriveReason;
        this.dLastZDTRatio = dLastZDTRatio;
    }

    static {
        // Completes the templates: array templates get one placeholder element and map templates
        // one placeholder entry, so the decoder always has a type to build from.
        cache_vecOriPoolType[0] = 0;
        cache_stBoard = new FBoardPeriod();
        cache_vecBlk = (new FBlockSimpleInfo[] { new FBlockSimpleInfo() });
        cache_vecDetail = (new FOpenBoardDetail[] {
            new FOpenBoardDetail()
        });
        cache_eType = 0;
        cache_eFBType = 0;
        cache_vecTagType = new int[1];
        cache_vecTagType[0] = 0;
        cache_stLYB = new FLYBInfo();
        // The key 0 and the new FLYBInfo only give the decoder the Integer and FLYBInfo types it
        // needs for tag 25.
        cache_mapPoolLYB = new HashMap<>();
        FLYBInfo flybinfo = new FLYBInfo();
        cache_mapPoolLYB.put(Integer.valueOf(0), flybinfo);
        cache_eMarketType = 0;
        cache_mapExtendField = new HashMap<>();
        // Same pattern for tag 29 with String keys and values, and for tag 32 with Integer keys
        // and String values.
        cache_mapExtendField.put("", "");
        cache_mapReason = new HashMap<>();
        cache_mapReason.put(Integer.valueOf(0), "");
    }
}
