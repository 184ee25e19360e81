/*
 * Holds one indicator-formula definition, used for both store indicators and breakpoint tests, and
 * converts it to and from a JCE stream. readFrom and writeTo walk the fields in declaration order
 * with tags 1 to 23 and 25 to 34, so tag 24 is never read or written. Strings and the int array
 * are written only when non-null, while every int and boolean is always written. On read, each
 * value is assigned straight from the stream call, and the double-precision setting returned by
 * endRead is kept for the next writeTo.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * (共用) 商城指标公式/断点测试定义
 */
public final class TdxFormulaInfo extends JceStruct
{
    public int id = 0;    // 商城指标ID(拥有唯一标识)
    public String sCode = "";    // 公式点断保持一致
    public String sName = "";    // 公式名称 目前用于点断
    public String sContent = "";    // 公式内容
    public String sParam = "";    // 公式参数
    public String sDescription = "";    // 公式说明
    public String sPwd = "";    // 解密密码
    public int iLevel = 0;    // 权限
    public int iDrawMode = 0;    // 经典图形模式 0＝主图 1＝百分比坐标 2＝叠加坐标 3=创新主图 4=独立子图 5=筹码分布 6=股票池 7=俯视图 8=条件精灵 9=择时精灵 10=筹码分析 11=成交明细 12=选股
    public String sExpireDate = "";    // 截止日期,格式为20050105表示时间2005年1月5日,00时00分00秒
    public int iGroupId = 0;    // 所属用户组
    public int iSet = 0;    // 商城集标识
    public String sAuthor = "";    // 作者
    public String sUpdateTime = "";    // 更改时间 格式: 151019235959 分别为年月日时分
    public int ePeriodType = 0;    // 指标周期(0=分钟,1=日线,2=周线....)
    public int iBeginCalcHM = 0;    // 计算起始点(分时计算时起始时间0900)
    public int iEndCalcHM = 0;    // 计算结束点(分时计算终止时间1500)
    public int nRTMinStartDate = 0;    // 分钟开始日期
    public int nRTMinDayNum = 0;    // 分钟线总天数
    public int iKLineNum = 0;    // 前多少根K线方法
    public int iStartKLineDate = 0;    // 开始日期
    public int iEndKLineDate = 0;    // 结束日期
    public int iRequireOutputNum = 0;    // 依赖输出结果个数（输出）
    public String sUserTag = "";    // 用户标签
    /**
     * bSystem, bSignal and bFilterST start as true, unlike the other booleans, so a fresh instance
     * written without changes sends true for tags 26, 27 and 34.
     */
    public boolean bSystem = true;    // 是否是系统指标
    public boolean bSignal = true;    // 是否是卖点结合买点信号(一根K线上买卖点的组合)。
    public String sSignalIndexList = "";    // 买卖点信号关联的指标公式id列表
    /**
     * Null by default, so a fresh instance leaves out tag 29 on write.
     */
    public int[] vecEmQXMode = null;    // 权限模式
    public boolean bStockPool = false;    // 是否是股票池指标
    public boolean bDrawLine = false;    // 是否是画线指标
    public boolean bFactor = false;    // 是否是因子指标
    public int eCategory = 0;    // 公式类别
    public boolean bFilterST = true;

    static int cache_ePeriodType;
    /**
     * One-element array shared by all instances and passed to read as the template for tag 29.
     */
    static int[] cache_vecEmQXMode = new int[1];
    static int cache_eCategory;
    static {
        cache_vecEmQXMode[0] = 0;
        cache_eCategory = 0;
    }

    public TdxFormulaInfo() {
    }

    /**
     * Takes all 33 fields in declaration order and assigns them unchanged, with no null checks.
     * Many neighbouring parameters share a type, such as iBeginCalcHM and iEndCalcHM or
     * iStartKLineDate and iEndKLineDate, so swapped arguments still compile.
     */
    public TdxFormulaInfo(int id, String sCode, String sName, String sContent, String sParam,
                          String sDescription, String sPwd, int iLevel, int iDrawMode, String sExpireDate,
                          int iGroupId, int iSet, String sAuthor, String sUpdateTime, int ePeriodType, int iBeginCalcHM,
                          int iEndCalcHM, int nRTMinStartDate, int nRTMinDayNum, int iKLineNum, int iStartKLineDate,
                          int iEndKLineDate, int iRequireOutputNum, String sUserTag, boolean bSystem, boolean bSignal,
                          String sSignalIndexList, int[] vecEmQXMode, boolean bStockPool, boolean bDrawLine, boolean bFactor,
                          int eCategory, boolean bFilterST) {
        this.id = id;
        this.sCode = sCode;
        this.sName = sName;
        this.sContent = sContent;
        this.sParam = sParam;
        this.sDescription = sDescription;
        this.sPwd = sPwd;
        this.iLevel = iLevel;
        this.iDrawMode = iDrawMode;
        this.sExpireDate = sExpireDate;
        this.iGroupId = iGroupId;
        this.iSet = iSet;
        this.sAuthor = sAuthor;
        this.sUpdateTime = sUpdateTime;
        this.ePeriodType = ePeriodType;
        this.iBeginCalcHM = iBeginCalcHM;
        this.iEndCalcHM = iEndCalcHM;
        this.nRTMinStartDate = nRTMinStartDate;
        this.nRTMinDayNum = nRTMinDayNum;
        this.iKLineNum = iKLineNum;
        this.iStartKLineDate = iStartKLineDate;
        this.iEndKLineDate = iEndKLineDate;
        this.iRequireOutputNum = iRequireOutputNum;
        this.sUserTag = sUserTag;
        this.bSystem = bSystem;
        this.bSignal = bSignal;
        this.sSignalIndexList = sSignalIndexList;
        this.vecEmQXMode = vecEmQXMode;
        this.bStockPool = bStockPool;
        this.bDrawLine = bDrawLine;
        this.bFactor = bFactor;
        this.eCategory = eCategory;
        this.bFilterST = bFilterST;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        // Each int and boolean read passes the current field value as its first argument, and the
        // returned value replaces the field.
        id = _is.read(id, 1, false);
        sCode = _is.readString(2, false);
        sName = _is.readString(3, false);
        sContent = _is.readString(4, false);
        sParam = _is.readString(5, false);
        sDescription = _is.readString(6, false);
        sPwd = _is.readString(7, false);
        iLevel = _is.read(iLevel, 8, false);
        iDrawMode = _is.read(iDrawMode, 9, false);
        sExpireDate = _is.readString(10, false);
        iGroupId = _is.read(iGroupId, 11, false);
        iSet = _is.read(iSet, 12, false);
        sAuthor = _is.readString(13, false);
        sUpdateTime = _is.readString(14, false);
        ePeriodType = _is.read(ePeriodType, 15, false);
        iBeginCalcHM = _is.read(iBeginCalcHM, 16, false);
        iEndCalcHM = _is.read(iEndCalcHM, 17, false);
        nRTMinStartDate = _is.read(nRTMinStartDate, 18, false);
        nRTMinDayNum = _is.read(nRTMinDayNum, 19, false);
        iKLineNum = _is.read(iKLineNum, 20, false);
        iStartKLineDate = _is.read(iStartKLineDate, 21, false);
        iEndKLineDate = _is.read(iEndKLineDate, 22, false);
        iRequireOutputNum = _is.read(iRequireOutputNum, 23, false);
        // The jump from tag 23 to 25 matches writeTo. A field given tag 24 would have to be added
        // to both methods, or a round trip would drop it.
        sUserTag = _is.readString(25, false);
        bSystem = _is.read(bSystem, 26, false);
        bSignal = _is.read(bSignal, 27, false);
        sSignalIndexList = _is.readString(28, false);
        // Reads the int array through the shared cache template rather than the current
        // vecEmQXMode value.
        vecEmQXMode = _is.read(cache_vecEmQXMode, 29, false);
        bStockPool = _is.read(bStockPool, 30, false);
        bDrawLine = _is.read(bDrawLine, 31, false);
        bFactor = _is.read(bFactor, 32, false);
        eCategory = _is.read(eCategory, 33, false);
        bFilterST = _is.read(bFilterST, 34, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(_jce_double_precision_);
        // Tag numbers here must stay equal to those in readFrom. For example, sUserTag is the 24th
        // field and uses tag 25 in both methods.
        _os.write(id, 1);
        String code = sCode;
        if (code != null) {
            _os.write(code, 2);
        }
        String name = sName;
        if (name != null) {
            _os.write(name, 3);
        }
        String content = sContent;
        if (content != null) {
            _os.write(content, 4);
        }
        String param = sParam;
        if (param != null) {
            _os.write(param, 5);
        }
        String description = sDescription;
        if (description != null) {
            _os.write(description, 6);
        }
        String pwd = sPwd;
        // Written like any other string, only when non-null, under tag 7.
        if (pwd != null) {
            _os.write(pwd, 7);
        }
        _os.write(iLevel, 8);
        _os.write(iDrawMode, 9);
        String expireDate = sExpireDate;
        if (expireDate != null) {
            _os.write(expireDate, 10);
        }
        _os.write(iGroupId, 11);
        _os.write(iSet, 12);
        String author = sAuthor;
        if (author != null) {
            _os.write(author, 13);
        }
        String updateTime = sUpdateTime;
        if (updateTime != null) {
            _os.write(updateTime, 14);
        }
        // Written as a plain int under tag 15, with no check that it is one of the listed period
        // values.
        _os.write(ePeriodType, 15);
        _os.write(iBeginCalcHM, 16);
        _os.write(iEndCalcHM, 17);
        _os.write(nRTMinStartDate, 18);
        _os.write(nRTMinDayNum, 19);
        _os.write(iKLineNum, 20);
        _os.write(iStartKLineDate, 21);
        _os.write(iEndKLineDate, 22);
        _os.write(iRequireOutputNum, 23);
        String userTag = sUserTag;
        if (userTag != null) {
            _os.write(userTag, 25);
        }
        _os.write(bSystem, 26);
        _os.write(bSignal, 27);
        String signalIndexList = sSignalIndexList;
        if (signalIndexList != null) {
            _os.write(signalIndexList, 28);
        }
        int[] qxModes = vecEmQXMode;
        // A null vecEmQXMode leaves tag 29 out of the output entirely.
        if (qxModes != null) {
            _os.write(qxModes, 29);
        }
        _os.write(bStockPool, 30);
        _os.write(bDrawLine, 31);
        _os.write(bFactor, 32);
        _os.write(eCategory, 33);
        _os.write(bFilterST, 34);
        _os.endWrite();
    }

}
