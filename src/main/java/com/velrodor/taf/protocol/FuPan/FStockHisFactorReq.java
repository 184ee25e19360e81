/*
 * Requests historical stock factors. It sends a QtAst header at tag 0, a factor-type int at tag 1,
 * a StockInfo array at tag 2, a byte array at tag 3 and a date at tag 4. readFrom decodes the
 * struct and both arrays against static prototypes built in the static block. writeTo skips each
 * of those three reference fields when it is null but always emits the two ints.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.IndicatorSys.StockInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 历史股票因子列表请求
public final class FStockHisFactorReq extends JceStruct {
	public com.velrodor.taf.protocol.QtAst.HeaderInfo stHeader = null;
	public int eHisFactorType = 0;
	public StockInfo[] vStock = null;
	/**
	 * The bytes are passed through as they are, and nothing in this class interprets them.
	 */
	public byte[] vBitmap = null;
	public int iDate = 0;
	static com.velrodor.taf.protocol.QtAst.HeaderInfo cache_stHeader;
	static int cache_eHisFactorType;
	static StockInfo[] cache_vStock;
	static byte[] cache_vBitmap;

	public FStockHisFactorReq() {
	}

	@Override
	public void readFrom(final JceInputStream _ois) {
		_ois.beginRead();
		this.stHeader = (com.velrodor.taf.protocol.QtAst.HeaderInfo) _ois.read((JceStruct) FStockHisFactorReq.cache_stHeader, 0, false);
		this.eHisFactorType = _ois.read(this.eHisFactorType, 1, false);
		this.vStock = (StockInfo[]) _ois.read((Object[]) FStockHisFactorReq.cache_vStock, 2, false);
		// The one-byte prototype array fixes the type read at tag 3, and vBitmap becomes whatever
		// the stream returns.
		this.vBitmap = _ois.read(FStockHisFactorReq.cache_vBitmap, 3, false);
		this.iDate = _ois.read(this.iDate, 4, false);
		JceStruct._jce_double_precision_ = _ois.endRead();
	}

	@Override
	public void writeTo(final JceOutputStream _oos) {
		_oos.setDoublePrecision(JceStruct._jce_double_precision_);
		if (null != this.stHeader) {
			_oos.write((JceStruct) this.stHeader, 0);
		}
		_oos.write(this.eHisFactorType, 1);
		if (null != this.vStock) {
			_oos.write((Object[]) this.vStock, 2);
		}
		if (null != this.vBitmap) {
			_oos.write(this.vBitmap, 3);
		}
		// iDate is written last at tag 4, after the optional arrays. The reader finds it by its
		// tag number, so a skipped array before it does not shift it.
		_oos.write(this.iDate, 4);
		_oos.endWrite();
	}

	public FStockHisFactorReq(final com.velrodor.taf.protocol.QtAst.HeaderInfo stHeader, final int eHisFactorType, final StockInfo[] vStock, final byte[] vBitmap, final int iDate) {
		this.stHeader = stHeader;
		this.eHisFactorType = eHisFactorType;
		this.vStock = vStock;
		this.vBitmap = vBitmap;
		this.iDate = iDate;
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

	static {
		FStockHisFactorReq.cache_stHeader = new com.velrodor.taf.protocol.QtAst.HeaderInfo();
		FStockHisFactorReq.cache_eHisFactorType = 0;
		FStockHisFactorReq.cache_vStock = new StockInfo[1];
		final StockInfo stockInfo = new StockInfo();
		FStockHisFactorReq.cache_vStock[0] = stockInfo;
		(FStockHisFactorReq.cache_vBitmap = new byte[1])[0] = 0;
	}
}
