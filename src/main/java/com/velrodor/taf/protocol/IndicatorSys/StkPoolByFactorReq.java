/*
 * Request carrying a header, a factor name and a query type, serialized under tags 0, 1 and 2 in
 * the same order by readFrom and writeTo. The peer must use the same tag numbers.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 通过因子名称查询对应因子下的所有股池
 *
 */
public final class StkPoolByFactorReq extends JceStruct {

	/**
	 * 固有参数
	 */
	public IndexHeaderInfo stHeader;
	
	/**
	 * 因子名称
	 */
	public String sFactoryName;
	
	/**
	 * 查询类型
	 */
	public int iType;

	public StkPoolByFactorReq ()
	{
		this.stHeader = null;
		this.sFactoryName = "";
		this.iType = 0;
	}
	public StkPoolByFactorReq(IndexHeaderInfo stHeader, String sFactoryName, int iType)
	{
		this.stHeader = stHeader;
		this.sFactoryName = sFactoryName;
		this.iType = iType;
	}

	@Override
	public void display(StringBuilder sb, int level)
	{
	}

	/**
	 * Sample instance that tells the reader which type to build for the header at tag 0.
	 */
	static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
	
	@Override
	public void readFrom(JceInputStream jis)
	{
		jis.beginRead();
		this.stHeader = (IndexHeaderInfo) jis.read(cache_stHeader, 0, false);
		this.sFactoryName = jis.read(1, false);
		this.iType = jis.read(this.iType, 2, false);
		_jce_double_precision_ = jis.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.setDoublePrecision(_jce_double_precision_);
		IndexHeaderInfo stHeader = this.stHeader;
		if (stHeader != null)
		{
			jos.write(stHeader, 0);
		}
		// A null name is left out of the stream, while iType is written every time because a
		// primitive cannot be null.
		String sFactoryName = this.sFactoryName;
		if (sFactoryName != null)
		{
			jos.write(sFactoryName, 1);
		}
		jos.write(this.iType, 2);
		jos.endWrite();
	}
}
