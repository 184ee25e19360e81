/*
 * Pairs a float price with a double volume at tags 0 and 1. Neither field is an object, so both
 * are always written.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PriceVolume extends JceStruct
{
	public float fPrice = 0.0F;
	/**
	 * Despite the f prefix the volume is a double, so the double overloads of read and write
	 * handle tag 1.
	 */
	public double fVolume = 0.0D;

	public PriceVolume()
	{
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		this.fPrice = _is.read(this.fPrice, 0, false);
		this.fVolume = _is.read(this.fVolume, 1, false);
		
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.fPrice, 0);
		_os.write(this.fVolume, 1);
		
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public PriceVolume(float fPrice, double fVolume)
	{
		this.fPrice = fPrice;
		this.fVolume = fVolume;
	}

}
