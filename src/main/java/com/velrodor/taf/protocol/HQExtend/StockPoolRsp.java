/*
 * Response holding a map from int keys to StockHq arrays at tag 1, written only when the map is
 * non-null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StockPoolRsp extends JceStruct
{
	static Map<Integer, StockHq[]> cache_mData;
	public Map<Integer, StockHq[]> mData = null;

	public StockPoolRsp()
	{
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		// The cast is unchecked; the stream builds the map from the shape of cache_mData.
		this.mData = ((Map<Integer, StockHq[]>)_is.read((Object)cache_mData, 1, false));
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != this.mData) {
			_os.write(this.mData, 1);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public StockPoolRsp(Map<Integer, StockHq[]> mData)
	{
		this.mData = mData;
	}

	static
	{
		// One entry, key 0 mapped to a one-element StockHq array, gives the stream both the key
		// type and the array element type to decode.
		cache_mData = new HashMap();
		Integer key = Integer.valueOf(0);
		StockHq[] hqs = new StockHq[1];
		hqs[0] = new StockHq();
		cache_mData.put(key, hqs);
	}
}
