/*
 * Carries common URL parameters as a JCE struct with fourteen fields. Their tags run 0 to 11 and
 * then 13 to 14. userName and guId are required on read and always written. The two booleans are
 * always written too. Every other field is optional and is written only when non-null. readFrom
 * and writeTo list the same tags in the same order, so a written instance reads back field for
 * field.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * url各种 公共参数
 *
 */
public final class UrlBaseInfo extends com.velrodor.taf.wup.jce.JceStruct
{
    public java.lang.String userName = "";
    public java.lang.String guId = "";
    public java.lang.String bussId = "";
    public java.lang.String stockCode = "";
    public java.lang.String newsId = "";
    public java.lang.String listType = "";
    /**
     * true = PC
     */
    public boolean pcFlag = true;
    /**
     * 客户端用户名需要encode？  true - 加密
     */
    public boolean userNameEncoded = true;
    public java.lang.String pcHtmlUrlBase = "";
    public java.lang.String htmlUrlBase = "";
    /**
     * pcUrl列表 
     */
    public Map<String, String> pcUrlTable = null;
    /**
     * baseUrl列表
     */
    public Map<String, String> baseUrlTable = null;
    public java.lang.String picPercent = "";
    /**
     * 正常新闻关联参数  0 - 默认使用栏目ID   1 - 使用新闻ID    2 - 使用栏目和新闻一起
     */
    public java.lang.String relateFlag = "";

    public UrlBaseInfo()
    {
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.beginRead();
        this.userName = _is.readString(0, true);
        this.guId = _is.readString(1, true);
        this.bussId = _is.readString(2, false);
        this.stockCode = _is.readString(3, false);
        this.newsId = _is.readString(4, false);
        this.listType = _is.readString(5, false);
        // The current value of each boolean is passed as the fallback for its tag.
        this.pcFlag = _is.read(this.pcFlag, 6, false);
        this.userNameEncoded = _is.read(this.userNameEncoded, 7, false);
        this.pcHtmlUrlBase = _is.readString(8, false);
        this.htmlUrlBase = _is.readString(9, false);
        // The Map casts are unchecked; the key and value types come from the templates declared at
        // the bottom of the class.
        this.pcUrlTable = (Map<String, String>) _is.read((Object) cache_pcUrlTable, 10, false);
        this.baseUrlTable = (Map<String, String>) _is.read((Object) cache_baseUrlTable, 11, false);
        // Tag 12 is skipped here and in writeTo; any new field needs a tag that doesn't clash with
        // the ones in use.
        this.picPercent = _is.readString(13, false);
        this.relateFlag = _is.readString(14, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _jce_os)
    {
        _jce_os.setDoublePrecision(this._jce_double_precision_);
        // userName and guId are written without null checks, matching their required reads.
        _jce_os.write(this.userName, 0);
        _jce_os.write(this.guId, 1);
        if (this.bussId != null)
        {
            _jce_os.write(this.bussId, 2);
        }
        if (this.stockCode != null)
        {
            _jce_os.write(this.stockCode, 3);
        }
        if (this.newsId != null)
        {
            _jce_os.write(this.newsId, 4);
        }
        if (this.listType != null)
        {
            _jce_os.write(this.listType, 5);
        }
        _jce_os.write(this.pcFlag, 6);
        _jce_os.write(this.userNameEncoded, 7);
        if (this.pcHtmlUrlBase != null)
        {
            _jce_os.write(this.pcHtmlUrlBase, 8);
        }
        if (this.htmlUrlBase != null)
        {
            _jce_os.write(this.htmlUrlBase, 9);
        }
        if (this.pcUrlTable != null)
        {
            _jce_os.write(this.pcUrlTable, 10);
        }
        if (this.baseUrlTable != null)
        {
            _jce_os.write(this.baseUrlTable, 11);
        }
        if (this.picPercent != null)
        {
            _jce_os.write(this.picPercent, 13);
        }
        if (this.relateFlag != null)
        {
            _jce_os.write(this.relateFlag, 14);
        }
        _jce_os.endWrite();
    }

    /**
     * Assigns every argument by reference, so the two maps are shared with the caller and not
     * copied.
     */
    public UrlBaseInfo(java.lang.String userName, java.lang.String guId, java.lang.String bussId, java.lang.String stockCode, java.lang.String newsId, java.lang.String listType, boolean pcFlag, boolean userNameEncoded, java.lang.String pcHtmlUrlBase, java.lang.String htmlUrlBase, Map<String, String> pcUrlTable, Map<String, String> baseUrlTable, java.lang.String picPercent, java.lang.String relateFlag)
    {
        this.userName = userName;
        this.guId = guId;
        this.bussId = bussId;
        this.stockCode = stockCode;
        this.newsId = newsId;
        this.listType = listType;
        this.pcFlag = pcFlag;
        this.userNameEncoded = userNameEncoded;
        this.pcHtmlUrlBase = pcHtmlUrlBase;
        this.htmlUrlBase = htmlUrlBase;
        this.pcUrlTable = pcUrlTable;
        this.baseUrlTable = baseUrlTable;
        this.picPercent = picPercent;
        this.relateFlag = relateFlag;
    }
    @Override
	public void display(StringBuilder _os, int _level)
    {}
    /**
     * Static templates used only as type samples by readFrom; no instance assigns them.
     */
    static Map<String, String> cache_pcUrlTable;
    static Map<String, String> cache_baseUrlTable;
    static
    {
        // Each map gets one entry so it carries a sample key and value.
        cache_pcUrlTable = new HashMap<String, String>();
        cache_pcUrlTable.put("", "");
        cache_baseUrlTable = new HashMap<String, String>();
        cache_baseUrlTable.put("", "");
    }
}
