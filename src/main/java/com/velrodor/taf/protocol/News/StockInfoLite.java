/*
 * Describes a stock briefly by code, market and source channel at tags 0 to 2. All three are
 * optional on read. The two ints are always written, and the code is written only when non-null.
 * compareTo orders by secCode and then by hqMarket.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceUtil;

/**
 * 股票简单基本信息
 *
 */
public final class StockInfoLite extends com.velrodor.taf.wup.jce.JceStruct implements Comparable<StockInfoLite>
{
    /**
     * 股票代码
     */
    public java.lang.String secCode = "";
    /**
     * 市场
     */
    public int hqMarket = 0;
    /**
     * 来源客户号
     */
    public int fromChannel = 0;

    public StockInfoLite()
    {
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.beginRead();
        this.secCode = _is.readString(0, false);
        // The current field value is passed to read as its fallback for a missing tag.
        this.hqMarket = _is.read(this.hqMarket, 1, false);
        this.fromChannel = _is.read(this.fromChannel, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _jce_os)
    {
        _jce_os.setDoublePrecision(this._jce_double_precision_);
        if (this.secCode != null)
        {
            _jce_os.write(this.secCode, 0);
        }
        _jce_os.write(this.hqMarket, 1);
        _jce_os.write(this.fromChannel, 2);
        _jce_os.endWrite();
    }

    /**
     * Compares secCode first and uses hqMarket only on a tie, ignoring fromChannel. So ("600000",
     * 1, 5) and ("600000", 1, 9) compare as 0. For ("600000", 1) against ("600000", 2), the code
     * comparison gives 0 and the hqMarket result is returned.
     */
    @Override
    public int compareTo(StockInfoLite o) 
    {
		int ret = 0;
		// The do-while(false) body runs exactly once; the break leaves only the for loop, so the
		// first non-zero comparison wins.
		do 
		{
			int _cmpItems[] = new int[2];
			_cmpItems[0] = JceUtil.compareTo(this.secCode, o.secCode);
			_cmpItems[1] = JceUtil.compareTo(this.hqMarket, o.hqMarket);
			for (int _i = 0; _i < 2; ++_i)
			{
			        if (_cmpItems[_i] != 0)
			        {
			            ret = _cmpItems[_i];
			            break;
			        }
			}
		} while(false);
		return ret;
	}
    public StockInfoLite(java.lang.String secCode, int hqMarket, int fromChannel)
    {
        this.secCode = secCode;
        this.hqMarket = hqMarket;
        this.fromChannel = fromChannel;
    }
    @Override
	public void display(StringBuilder _os, int _level)
    {}
}
