/*
 * Batch response mapping each stock code to the factor hits found for it, carried as one map under
 * tag 0.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 批量选股因子查询接口
 *
 */
public final class StkZNFactorBatchRsp extends JceStruct {

	/**
	 * The static block puts one entry with a one-element HitFactorBatchInfo array into this map,
	 * so the reader has a sample of both the key type and the value element type.
	 */
	static Map<String, HitFactorBatchInfo[]> cache_mapFactorData;

	static {
		cache_mapFactorData = new HashMap<String, HitFactorBatchInfo[]>();
		HitFactorBatchInfo[] infos = new HitFactorBatchInfo[1];
		infos[0] = new HitFactorBatchInfo();
		cache_mapFactorData.put("", infos);
	}

	/**
	 * key:stock code
	 * value:命中因子结果
	 */
	public Map<String, HitFactorBatchInfo[]> mapFactorData;

	public StkZNFactorBatchRsp ()
	{
		this.mapFactorData = null;
	}

	public StkZNFactorBatchRsp(Map<String, HitFactorBatchInfo[]> mapFactorData)
	{
		this.mapFactorData = mapFactorData;
	}

	@Override
	public void display(StringBuilder sb, int level)
	{
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		jis.beginRead();
		// The result comes back untyped and is cast to the map type. Its shape follows the sample
		// map, and a null map is never written by writeTo.
		this.mapFactorData = (Map<String, HitFactorBatchInfo[]>) jis.read((Object) cache_mapFactorData, 0, false);
		_jce_double_precision_ = jis.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.setDoublePrecision(_jce_double_precision_);
		Map<String, HitFactorBatchInfo[]> mapFactorData = this.mapFactorData;
		if (mapFactorData != null)
		{
			jos.write(mapFactorData, 0);
		}
		jos.endWrite();
	}
}
