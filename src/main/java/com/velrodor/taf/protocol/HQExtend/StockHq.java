/*
 * A quote made of a nested Stock at tag 1 plus two floats at tags 2 and 3. Arrays of it appear in
 * HisHighLowRsp and StockPoolRsp, and LatestData nests one.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockHq extends JceStruct
{
	static Stock cache_stStock;
	public Stock stStock = null;
	public float fPrice = 0.0F;
	public float fZdf = 0.0F;

	public StockHq()
	{
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		// cache_stStock, created in the static block, is the type template for the nested Stock.
		this.stStock = ((Stock)_is.read(cache_stStock, 1, false));
		this.fPrice = _is.read(this.fPrice, 2, false);
		this.fZdf = _is.read(this.fZdf, 3, false);
		
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		// A null Stock is skipped, while both floats are always written.
		if (null != this.stStock) {
			_os.write(this.stStock, 1);
		}
		_os.write(this.fPrice, 2);

		_os.write(this.fZdf, 3);

		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public StockHq(Stock stStock, float fPrice, float fZdf)
	{
		this.stStock = stStock;
		this.fPrice = fPrice;
		this.fZdf = fZdf;
	}

	static
	{
		cache_stStock = new Stock();
	}
}
