/*
 * Represents one dynamic-data record for a stock, with an id, name, code, market, message, data
 * name, an embedded NewsTagInfo and a creation time, encoded at JCE tags 0 to 7. writeTo hands the
 * nested NewsTagInfo to the output stream at tag 6 when it is set, and readFrom uses the static
 * cache_tag as the sample for decoding that nested struct. Every tag here is optional on read, but
 * the nested record's own tag 0 is required inside it.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OneDynamicData extends JceStruct {
    /**
     * tag, the constructor parameter and cache_tag all use the NewsTagInfo of this package.
     * cache_tag is one shared instance passed to the read of field 6, so it must stay unchanged.
     */
    static NewsTagInfo cache_tag;
    public int id;
    public String stockName;
    public String stockCode;
    public int market;
    public String message;
    public String dataName;
    /**
     * Null by default, in which case writeTo leaves tag 6 out entirely.
     */
    public NewsTagInfo tag;
    /**
     * A long, so the long overloads of read and write handle it; 0L stays when tag 7 is missing
     * from a default instance.
     */
    public long createTime;

    public OneDynamicData() {
        this.id = 0;
        this.stockName = "";
        this.stockCode = "";
        this.market = 0;
        this.message = "";
        this.dataName = "";
        this.tag = null;
        this.createTime = 0L;
    }

    /**
     * The newsTagInfo argument is stored by reference, not copied, so the caller and this record
     * share it.
     */
    public OneDynamicData(int id, String stockName, String stockCode, int market, String message, String dataName, NewsTagInfo newsTagInfo, long createTime) {
        this.id = 0;
        this.stockName = "";
        this.stockCode = "";
        this.market = 0;
        this.message = "";
        this.dataName = "";
        this.tag = null;
        this.createTime = 0L;
        this.id = id;
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.market = market;
        this.message = message;
        this.dataName = dataName;
        this.tag = newsTagInfo;
        this.createTime = createTime;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.id = jceInputStream.read(this.id, 0, false);
        this.stockName = jceInputStream.readString(1, false);
        this.stockCode = jceInputStream.readString(2, false);
        this.market = jceInputStream.read(this.market, 3, false);
        this.message = jceInputStream.readString(4, false);
        this.dataName = jceInputStream.readString(5, false);
        // When tag 6 is present, the nested record's own readFrom rules apply, including its
        // required tag 0.
        this.tag = (NewsTagInfo) jceInputStream.read((JceStruct) cache_tag, 6, false);
        this.createTime = jceInputStream.read(this.createTime, 7, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(this.id, 0);
        String stockName = this.stockName;
        if (stockName != null) {
            jceOutputStream.write(stockName, 1);
        }
        String stockCode = this.stockCode;
        if (stockCode != null) {
            jceOutputStream.write(stockCode, 2);
        }
        jceOutputStream.write(this.market, 3);
        String message = this.message;
        if (message != null) {
            jceOutputStream.write(message, 4);
        }
        String dataName = this.dataName;
        if (dataName != null) {
            jceOutputStream.write(dataName, 5);
        }
        NewsTagInfo newsTagInfo = this.tag;
        if (newsTagInfo != null) {
            jceOutputStream.write((JceStruct) newsTagInfo, 6);
        }
        // Written unconditionally, so 0L goes out when no creation time was set.
        jceOutputStream.write(this.createTime, 7);
        jceOutputStream.endWrite();
    }

    static {
        // Runs once at class load; the default NewsTagInfo it stores has type 0, value 0 and an
        // empty tittle.
        NewsTagInfo newsTagInfo = new NewsTagInfo();
        cache_tag = newsTagInfo;
    }
}
