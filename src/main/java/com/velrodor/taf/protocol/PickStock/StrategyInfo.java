/*
 * Describes one strategy: a long id, a name, an int kind, an optional StrategyDetail of
 * conditions, and further strings and int counters. All of these travel over JCE tags 0 to 19,
 * with tags 7 and 12 used by neither method. readFrom reads the tags in ascending order, and
 * writeTo writes them in that same order. Only sName at tag 1 is required on read. writeTo sends
 * sName and every number unconditionally, but skips stDetail and the other strings when they are
 * null.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StrategyInfo extends JceStruct {
    static int cache_eBtStatus = 0;
    static int cache_eCharge = 0;
    static int cache_eType;
    /**
     * Prototype passed to read for tag 3 so the stream decodes a StrategyDetail there.
     */
    static StrategyDetail cache_stDetail = new StrategyDetail();
    public String sAiRelation;
    public String sChargeJson;
    public String sIconUrl;
    public String sIntro;
    public String sJumpUrl;
    public String sName;
    public String sTag;
    public String sTitle;
    public int eBtStatus;
    public int eCharge;
    public int eType;
    public int iDataJump;
    public int iFavoriteNum;
    public int iKLineNum;
    public int iStrategyFrequency;
    public int iTimestamp;
    public long lStrategyId;
    public StrategyDetail stDetail;

    /**
     * Strings default to empty and stDetail to null, so a default instance writes every tag except
     * 3.
     */
    public StrategyInfo() {
        this.lStrategyId = 0;
        this.sName = "";
        this.eType = 0;
        this.stDetail = null;
        this.sIntro = "";
        this.sTitle = "";
        this.iTimestamp = 0;
        this.sIconUrl = "";
        this.iKLineNum = 0;
        this.sTag = "";
        this.eCharge = 0;
        this.sChargeJson = "";
        this.iDataJump = 0;
        this.sJumpUrl = "";
        this.iStrategyFrequency = 0;
        this.sAiRelation = "";
        this.eBtStatus = 0;
        this.iFavoriteNum = 0;
    }

    /**
     * The arguments replace the defaults set just before them; a null string or a null stDetail
     * makes writeTo omit that tag, except sName, which is written regardless.
     */
    public StrategyInfo(long lStrategyId, String sName, int eType, StrategyDetail stDetail, String sIntro, String sTitle, int iTimestamp, String sIconUrl, int iKLineNum, String sTag, int eCharge, String sChargeJson, int iDataJump, String sJumpUrl, int iStrategyFrequency, String sAiRelation, int eBtStatus, int iFavoriteNum) {
        this.lStrategyId = 0;
        this.sName = "";
        this.eType = 0;
        this.stDetail = null;
        this.sIntro = "";
        this.sTitle = "";
        this.iTimestamp = 0;
        this.sIconUrl = "";
        this.iKLineNum = 0;
        this.sTag = "";
        this.eCharge = 0;
        this.sChargeJson = "";
        this.iDataJump = 0;
        this.sJumpUrl = "";
        this.iStrategyFrequency = 0;
        this.sAiRelation = "";
        this.eBtStatus = 0;
        this.iFavoriteNum = 0;
        this.lStrategyId = lStrategyId;
        this.sName = sName;
        this.eType = eType;
        this.stDetail = stDetail;
        this.sIntro = sIntro;
        this.sTitle = sTitle;
        this.iTimestamp = iTimestamp;
        this.sIconUrl = sIconUrl;
        this.iKLineNum = iKLineNum;
        this.sTag = sTag;
        this.eCharge = eCharge;
        this.sChargeJson = sChargeJson;
        this.iDataJump = iDataJump;
        this.sJumpUrl = sJumpUrl;
        this.iStrategyFrequency = iStrategyFrequency;
        this.sAiRelation = sAiRelation;
        this.eBtStatus = eBtStatus;
        this.iFavoriteNum = iFavoriteNum;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.lStrategyId = jceInputStream.read(this.lStrategyId, 0, false);
        // sName is the one required tag in this struct: a stream without tag 1 fails to decode.
        this.sName = jceInputStream.readString(1, true);
        this.eType = jceInputStream.read(this.eType, 2, false);
        this.stDetail = (StrategyDetail) jceInputStream.read(cache_stDetail, 3, false);
        this.sIntro = jceInputStream.readString(4, false);
        this.sTitle = jceInputStream.readString(5, false);
        this.iTimestamp = jceInputStream.read(this.iTimestamp, 6, false);
        // Tag numbers jump from 6 to 8 here and from 11 to 13 below; each field's number must
        // equal the one used for it in writeTo.
        this.sIconUrl = jceInputStream.readString(8, false);
        this.iKLineNum = jceInputStream.read(this.iKLineNum, 9, false);
        this.sTag = jceInputStream.readString(10, false);
        this.eCharge = jceInputStream.read(this.eCharge, 11, false);
        this.sChargeJson = jceInputStream.readString(13, false);
        this.iDataJump = jceInputStream.read(this.iDataJump, 14, false);
        this.sJumpUrl = jceInputStream.readString(15, false);
        this.iStrategyFrequency = jceInputStream.read(this.iStrategyFrequency, 16, false);
        this.sAiRelation = jceInputStream.readString(17, false);
        this.eBtStatus = jceInputStream.read(this.eBtStatus, 18, false);
        this.iFavoriteNum = jceInputStream.read(this.iFavoriteNum, 19, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.lStrategyId, 0);
        // sName is written with no null check, matching its required status in readFrom.
        jceOutputStream.write(this.sName, 1);
        jceOutputStream.write(this.eType, 2);
        // stDetail is null by default, so tag 3 appears only when a detail was supplied or
        // decoded.
        if (this.stDetail != null) {
            jceOutputStream.write(this.stDetail, 3);
        }
        if (this.sIntro != null) {
            jceOutputStream.write(this.sIntro, 4);
        }
        if (this.sTitle != null) {
            jceOutputStream.write(this.sTitle, 5);
        }
        // Int fields are always written, so a zero is sent as a value rather than left out.
        jceOutputStream.write(this.iTimestamp, 6);
        if (this.sIconUrl != null) {
            jceOutputStream.write(this.sIconUrl, 8);
        }
        jceOutputStream.write(this.iKLineNum, 9);
        if (this.sTag != null) {
            jceOutputStream.write(this.sTag, 10);
        }
        jceOutputStream.write(this.eCharge, 11);
        if (this.sChargeJson != null) {
            jceOutputStream.write(this.sChargeJson, 13);
        }
        jceOutputStream.write(this.iDataJump, 14);
        if (this.sJumpUrl != null) {
            jceOutputStream.write(this.sJumpUrl, 15);
        }
        jceOutputStream.write(this.iStrategyFrequency, 16);
        if (this.sAiRelation != null) {
            jceOutputStream.write(this.sAiRelation, 17);
        }
        jceOutputStream.write(this.eBtStatus, 18);
        jceOutputStream.write(this.iFavoriteNum, 19);
        jceOutputStream.endWrite();
    }
}
