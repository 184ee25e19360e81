/*
 * Carries one bar of per-date scores and rankings for a stock as eighteen tagged fields, tags 0 to
 * 17 in declaration order. writeTo and readFrom walk the same tag sequence. A field's tag number,
 * type and position must therefore change in both methods together, or values land in the wrong
 * field. Instances arrive as elements of the bar array in JuniuKBarRsp.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 巨牛日K
 */
public final class JuniuBarData extends JceStruct {

    // 时间
    public int iDate = 0;
    // 主卡
    public int mainCard = 0;
    // 时间周期
    public int timePeriod = 0;
    // 财务分
    public double financialScore = 0.0;
    // 安全级别
    public int safetyRating = 0;
    // 领涨力
    public int leadingForce = 0;
    // 人气指数
    public int popularityIndex = 0;
    // 人气指数变化
    public double popularityIndexDiff = 0.0;
    // 所属核心板块中文
    public String coreBlockName = "";
    // 所属核心板块代码
    public String coreBlockCode = "";
    // 所属核心板块龙头数量
    public int blockStockCount = 0;
    // 所属核心板块龙头排名
    public int blockStockRank = 0;
    // 核心题材数量
    public int blockCount = 0;
    // 核心题材排名
    public int blockRank = 0;
    // 较昨日核心题材排名变化
    public int preBlockRank = 0;
    // 核心股池股票数量
    public int stockCount = 0;
    // 核心股池股票排名
    public int stockRank = 0;
    /**
     * Tag 17 is the last tagged field in both writeTo and readFrom.
     */
    public double hotStockIndex = 0.0;

	public JuniuBarData() {
	}

	/**
	 * Assigns every field directly. Strings are stored as given, so a null block name or code is
	 * later skipped by writeTo rather than written.
	 */
	public JuniuBarData(int iDate, int mainCard, int timePeriod, double financialScore, int safetyRating, int leadingForce, int popularityIndex, double popularityIndexDiff, String coreBlockName,
	        String coreBlockCode, int blockStockCount, int blockStockRank, int blockCount, int blockRank, int preBlockRank, int stockCount, int stockRank, double hotStockIndex) {
		this.iDate = iDate;
		this.mainCard = mainCard;
		this.timePeriod = timePeriod;
		this.financialScore = financialScore;
		this.safetyRating = safetyRating;
		this.leadingForce = leadingForce;
		this.popularityIndex = popularityIndex;
		this.popularityIndexDiff = popularityIndexDiff;
		this.coreBlockName = coreBlockName;
		this.coreBlockCode = coreBlockCode;
		this.blockStockCount = blockStockCount;
		this.blockStockRank = blockStockRank;
		this.blockCount = blockCount;
		this.blockRank = blockRank;
		this.preBlockRank = preBlockRank;
		this.stockCount = stockCount;
		this.stockRank = stockRank;
		this.hotStockIndex = hotStockIndex;
	}

	/**
	 * Reads tags 0 to 17 in ascending order, passing false as the third argument each time. Each
	 * numeric read passes the field's current value as its first argument, and on a fresh instance
	 * that is the declared default, such as 0 or 0.0.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.iDate = _is.read(iDate, 0, false);
		this.mainCard = _is.read(mainCard, 1, false);
		this.timePeriod = _is.read(timePeriod, 2, false);
		this.financialScore = _is.read(financialScore, 3, false);
		this.safetyRating = _is.read(safetyRating, 4, false);
		this.leadingForce = _is.read(leadingForce, 5, false);
		this.popularityIndex = _is.read(popularityIndex, 6, false);
		this.popularityIndexDiff = _is.read(popularityIndexDiff, 7, false);
		// The two string tags go through readString, which takes no current value, unlike the
		// numeric reads around them.
		this.coreBlockName = _is.readString(8, false);
		this.coreBlockCode = _is.readString(9, false);
		this.blockStockCount = _is.read(blockStockCount, 10, false);
		this.blockStockRank = _is.read(blockStockRank, 11, false);
		this.blockCount = _is.read(blockCount, 12, false);
		this.blockRank = _is.read(blockRank, 13, false);
		this.preBlockRank = _is.read(preBlockRank, 14, false);
		this.stockCount = _is.read(stockCount, 15, false);
		this.stockRank = _is.read(stockRank, 16, false);
		this.hotStockIndex = _is.read(hotStockIndex, 17, false);
		this._jce_double_precision_ = _is.endRead();
	}

	/**
	 * Writes tags in ascending order, mirroring readFrom tag for tag.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
        // _jce_double_precision_ is passed first here and assigned last in readFrom. New fields
        // belong between it and _os.endWrite() in both methods, starting at tag 18.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(iDate, 0);
        _os.write(mainCard, 1);
        _os.write(timePeriod, 2);
        _os.write(financialScore, 3);
        _os.write(safetyRating, 4);
        _os.write(leadingForce, 5);
        _os.write(popularityIndex, 6);
        _os.write(popularityIndexDiff, 7);
        // Tags 8 and 9 are the only fields that can be missing from the output. They are written
        // only when non-null, while every numeric tag is always written.
        if (null != coreBlockName) {
            _os.write(coreBlockName, 8);
        }
        if (null != coreBlockCode) {
            _os.write(coreBlockCode, 9);
        }
        _os.write(blockStockCount, 10);
        _os.write(blockStockRank, 11);
        _os.write(blockCount, 12);
        _os.write(blockRank, 13);
        _os.write(preBlockRank, 14);
        _os.write(stockCount, 15);
        _os.write(stockRank, 16);
        _os.write(hotStockIndex, 17);
        _os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
