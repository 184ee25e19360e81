/*
 * Carries four optional lists of HotStockInfo entries as one response, at tags 0 to 3 of the
 * tagged stream format. readFrom fills each list from its tag using a one-element prototype array
 * kept in a static field. writeTo emits the same tags in the same order and skips any list that is
 * null. The double-precision value returned by endRead is passed back to setDoublePrecision before
 * writing, so a read followed by a write keeps that setting.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class InfoTopStockRsp extends JceStruct
{
    /**
     * Shared by every instance and passed to the stream only as the element-type template for tag
     * 0.
     */
    static HotStockInfo[] cache_searchHotStocks;
    static HotStockInfo[] cache_addChooseHotStocks;
    static HotStockInfo[] cache_infoHotStocks;
    static HotStockInfo[] cache_xueqiuHotStocks;

    public HotStockInfo[] searchHotStocks = null;
    public HotStockInfo[] addChooseHotStocks = null;
    public HotStockInfo[] infoHotStocks = null;
    public HotStockInfo[] xueqiuHotStocks = null;

    // Prototype values that tell the stream which element type to read
    static
    {
        cache_searchHotStocks = new HotStockInfo[1];
        cache_searchHotStocks[0] = new HotStockInfo();
        cache_addChooseHotStocks = new HotStockInfo[1];
        cache_addChooseHotStocks[0] = new HotStockInfo();
        cache_infoHotStocks = new HotStockInfo[1];
        cache_infoHotStocks[0] = new HotStockInfo();
        cache_xueqiuHotStocks = new HotStockInfo[1];
        cache_xueqiuHotStocks[0] = new HotStockInfo();
    }

    public InfoTopStockRsp()
    {
    }

    @Override
    public void display(StringBuilder _os_, int _level_)
    {
    }

    @Override
    public void readFrom(JceInputStream _is_)
    {
        _is_.beginRead();
        // All four reads pass false, so every list is optional. These tag numbers must match the
        // ones in writeTo, or the other side will decode the lists into the wrong fields.
        this.searchHotStocks = _is_.read(cache_searchHotStocks, 0, false);
        this.addChooseHotStocks = _is_.read(cache_addChooseHotStocks, 1, false);
        this.infoHotStocks = _is_.read(cache_infoHotStocks, 2, false);
        this.xueqiuHotStocks = _is_.read(cache_xueqiuHotStocks, 3, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os_)
    {
        _os_.setDoublePrecision(_jce_double_precision_);
        // A null list is left out entirely rather than written as empty, so the receiving side
        // finds no tag 0 at all.
        if (null != this.searchHotStocks)
        {
            _os_.write(this.searchHotStocks, 0);
        }
        if (null != this.addChooseHotStocks)
        {
            _os_.write(this.addChooseHotStocks, 1);
        }
        if (null != this.infoHotStocks)
        {
            _os_.write(this.infoHotStocks, 2);
        }
        if (null != this.xueqiuHotStocks)
        {
            _os_.write(this.xueqiuHotStocks, 3);
        }
        _os_.endWrite();
    }

    /**
     * Keeps the caller's arrays by reference, so later changes to them show up in what writeTo
     * sends.
     */
    public InfoTopStockRsp(HotStockInfo[] HotStockInfoSearchHotStocks, HotStockInfo[] HotStockInfoAddChooseHotStocks, HotStockInfo[] HotStockInfoInfoHotStocks, HotStockInfo[] HotStockInfoXueqiuHotStocks)
    {
        this.searchHotStocks = HotStockInfoSearchHotStocks;
        this.addChooseHotStocks = HotStockInfoAddChooseHotStocks;
        this.infoHotStocks = HotStockInfoInfoHotStocks;
        this.xueqiuHotStocks = HotStockInfoXueqiuHotStocks;
    }
}
