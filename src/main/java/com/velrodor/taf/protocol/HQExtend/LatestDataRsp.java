/*
 * Response wrapping an array of LatestData records at tag 1, omitted from output when null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LatestDataRsp extends JceStruct
{
	static LatestData[] cache_vData;
	public LatestData[] vData = null;

	public LatestDataRsp()
	{
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		// cache_vData holds a single LatestData purely as the element template, and the array the
		// stream returns replaces vData.
		this.vData = _is.read(cache_vData, 1, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != this.vData) {
			_os.write(this.vData, 1);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public LatestDataRsp(LatestData[] vData)
	{
		this.vData = vData;
	}

	static
	{
		cache_vData = new LatestData[1];
		cache_vData[0] = new LatestData();
	}
}
