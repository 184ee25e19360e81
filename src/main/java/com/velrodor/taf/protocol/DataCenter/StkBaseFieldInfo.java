/*
 * Groups per-stock scoring fields: a nested LhmmStkInfo, short and medium star scores, three text
 * descriptions, a rank, two type codes and an update time, at Jce tags 0 to 9. readFrom reads all
 * ten tags in ascending order with the flag false, and writeTo writes them in the same order. The
 * ints are always written, while the nested object and the four strings are skipped when null, so
 * a default instance emits tags 1 to 9, with empty strings at 3, 4, 5 and 9, and leaves out tag 0
 * because lhmmStkInfo starts null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票基本字段信息
 */
public final class StkBaseFieldInfo extends JceStruct {

    /**
     * 量化多因子
     */
    public LhmmStkInfo lhmmStkInfo = null;

    /**
     * 短期维度打分
     */
    public int iShortStar = 0;

    /**
     * 中期维度打分
     */
    public int iMedStar = 0;

    /**
     * 封板能力描述
     */
    public String sSealingAbilityFac = "";

    /**
     * 基本面描述
     */
    public String sFundamentalFac = "";

    /**
     * 机构评级描述
     */
    public String sOrgFac = "";

    /**
     * 股票排名
     */
    public int iStkRank = 0;

    /**
     * 胜率类型
     */
    public int iWinRateType = 0;

    /**
     * 平均涨幅类型
     */
    public int iAveRiseType = 0;

    /**
     * 更新时间
     */
    public String sUpdateTime = "";

    public StkBaseFieldInfo() {
    }

    /**
     * Every argument is stored as given, including a possibly null lhmmStkInfo, which writeTo then
     * omits.
     */
    public StkBaseFieldInfo(LhmmStkInfo lhmmStkInfo, int iShortStar, int iMedStar, String sSealingAbilityFac, String sFundamentalFac, String sOrgFac, int iStkRank, int iWinRateType, int iAveRiseType, String sUpdateTime) {
        this.lhmmStkInfo = lhmmStkInfo;
        this.iShortStar = iShortStar;
        this.iMedStar = iMedStar;
        this.sSealingAbilityFac = sSealingAbilityFac;
        this.sFundamentalFac = sFundamentalFac;
        this.sOrgFac = sOrgFac;
        this.iStkRank = iStkRank;
        this.iWinRateType = iWinRateType;
        this.iAveRiseType = iAveRiseType;
        this.sUpdateTime = sUpdateTime;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The shared cache_lhmmStkInfo is handed to read and the result is cast back to
        // LhmmStkInfo; tag 0 holds a whole nested struct rather than a scalar.
        this.lhmmStkInfo = (LhmmStkInfo) jceInputStream.read(cache_lhmmStkInfo, 0, false);
        this.iShortStar = jceInputStream.read(this.iShortStar, 1, false);
        this.iMedStar = jceInputStream.read(this.iMedStar, 2, false);
        this.sSealingAbilityFac = jceInputStream.readString(3, false);
        this.sFundamentalFac = jceInputStream.readString(4, false);
        this.sOrgFac = jceInputStream.readString(5, false);
        this.iStkRank = jceInputStream.read(this.iStkRank, 6, false);
        this.iWinRateType = jceInputStream.read(this.iWinRateType, 7, false);
        this.iAveRiseType = jceInputStream.read(this.iAveRiseType, 8, false);
        this.sUpdateTime = jceInputStream.readString(9, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Restores the precision value kept by the last readFrom, or whatever the inherited field
        // holds on a fresh object.
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (null != this.lhmmStkInfo) {
            jceOutputStream.write(this.lhmmStkInfo, 0);
        }
        jceOutputStream.write(this.iShortStar, 1);
        jceOutputStream.write(this.iMedStar, 2);
        if (null != this.sSealingAbilityFac) {
            jceOutputStream.write(this.sSealingAbilityFac, 3);
        }
        if (null != this.sFundamentalFac) {
            jceOutputStream.write(this.sFundamentalFac, 4);
        }
        if (null != this.sOrgFac) {
            jceOutputStream.write(this.sOrgFac, 5);
        }
        jceOutputStream.write(this.iStkRank, 6);
        jceOutputStream.write(this.iWinRateType, 7);
        jceOutputStream.write(this.iAveRiseType, 8);
        if (null != this.sUpdateTime) {
            jceOutputStream.write(this.sUpdateTime, 9);
        }
        jceOutputStream.endWrite();
    }

    /**
     * Created once when the class loads and shared by every instance; it is the object handed to
     * read for tag 0.
     */
    static LhmmStkInfo cache_lhmmStkInfo = new LhmmStkInfo();
}
