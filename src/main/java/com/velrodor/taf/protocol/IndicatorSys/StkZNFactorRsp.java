/*
 * Single-stock factor response holding three arrays: the pools the stock was selected into, the
 * factors it hit, and theme info, under tags 0, 1 and 2. readFrom fills them in tag order. writeTo
 * emits each array only when it is non-null, so an empty section can arrive either absent or as a
 * zero-length array.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 选股因子查询接口
 *
 */
public final class StkZNFactorRsp extends JceStruct {

	/**
	 * Each static array holds one default element and serves as the element-type sample for the
	 * matching read.
	 */
	static PoolInfo[] cache_vecSelectedPool;
	static HitFactorInfo[] cache_vecHitFactor;
	static ThemeInfo[] cache_vecThemeInfo;
	
	static {
		cache_vecSelectedPool = new PoolInfo[1];
		cache_vecSelectedPool[0] = new PoolInfo();
		cache_vecHitFactor = new HitFactorInfo[1];
		cache_vecHitFactor[0] = new HitFactorInfo();
		cache_vecThemeInfo = new ThemeInfo[1];
		cache_vecThemeInfo[0] = new ThemeInfo();
	}

	/**
	 * 入选股池集合
	 */
	public PoolInfo[] vecSelectedPool;

	/**
	 * 命中因子集合
	 */
	public HitFactorInfo[] vecHitFactor;

	/**
	 * 主题信息
	 */
	public ThemeInfo vecThemeInfo[];

	public StkZNFactorRsp ()
	{
		this.vecSelectedPool = null;
		this.vecHitFactor = null;
		this.vecThemeInfo = null;
	}
	public StkZNFactorRsp(PoolInfo[] vecSelectedPool, HitFactorInfo[] vecHitFactor, ThemeInfo vecThemeInfo[])
	{
		this.vecSelectedPool = vecSelectedPool;
		this.vecHitFactor = vecHitFactor;
		this.vecThemeInfo = vecThemeInfo;
	}

	@Override
	public void display(StringBuilder sb, int level)
	{
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		jis.beginRead();
		this.vecSelectedPool = jis.read(cache_vecSelectedPool, 0, false);
		this.vecHitFactor = jis.read(cache_vecHitFactor, 1, false);
		this.vecThemeInfo = jis.read(cache_vecThemeInfo, 2, false);
		_jce_double_precision_ = jis.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.setDoublePrecision(_jce_double_precision_);
		PoolInfo[] vecSelectedPool = this.vecSelectedPool;
		if (vecSelectedPool != null)
		{
			jos.write(vecSelectedPool, 0);
		}
		HitFactorInfo[] vecHitFactor = this.vecHitFactor;
		if (vecHitFactor != null)
		{
			jos.write(vecHitFactor, 1);
		}
		// The C-style array declaration on the field gives the same ThemeInfo[] type used here.
		ThemeInfo[] vecThemeInfo = this.vecThemeInfo;
		if (vecThemeInfo != null)
		{
			jos.write(vecThemeInfo, 2);
		}
		jos.endWrite();
	}
}
