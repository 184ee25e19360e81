/*
 * Response carrying an array of StockHq quotes at tag 1 and an int-to-int map at tag 2, each
 * skipped on write when null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HisHighLowRsp extends JceStruct
{
	static StockHq[] cache_vData;
	static Map<Integer, Integer> cache_mHisData;
	public StockHq[] vData = null;
	public Map<Integer, Integer> mHisData = null;
	
	public HisHighLowRsp()
	{
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		// The one-element cache array is the prototype that tells the stream the element type, and
		// the decoded array replaces the field.
		this.vData = _is.read(cache_vData, 1, false);
		this.mHisData = ((Map<Integer, Integer>)_is.read((Object)cache_mHisData, 2, false));
		
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != this.vData) {
			_os.write(this.vData, 1);
		}
		if (null != this.mHisData) {
			_os.write(this.mHisData, 2);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public HisHighLowRsp(StockHq[] vData, Map<Integer, Integer> mHisData)
	{
		this.vData = vData;
		this.mHisData = mHisData;
	}

	static
	{
		cache_vData = new StockHq[1];
		cache_vData[0] = new StockHq();

		// One entry with key 0 and value 0 is enough for the template to show that keys and values
		// are both Integer.
		cache_mHisData = new HashMap();
		Integer key = Integer.valueOf(0);
		cache_mHisData.put(key, key);
	}
}
