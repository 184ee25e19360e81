/*
 * Carries one search-report request: user data (tag 0), a keyword (tag 1), an int timestamp (tag
 * 2) and a string map of extra data (tag 3). All four tags are optional on read. On write, the
 * three reference fields are skipped when null, while timeStamp is a primitive and is always
 * written.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索请求上报请求参数
 *
 */
public final class SearchRequestReportReq extends com.velrodor.taf.wup.jce.JceStruct
{
    /**
     * 用户数据
     */
    public UserBaseInfo userInfo = null;
    /**
     * 搜索内容
     */
    public java.lang.String keyWord = "";
    /**
     * 时间戳
     */
    public int timeStamp = 0;
    /**
     * 扩展信息
     */
    public Map<String, String> extData = null;

    public SearchRequestReportReq()
    {
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.beginRead();
        // cache_userInfo tells the stream to decode tag 0 as a UserBaseInfo.
        this.userInfo = (UserBaseInfo) _is.read(cache_userInfo, 0, false);
        this.keyWord = _is.readString(1, false);
        this.timeStamp = _is.read(this.timeStamp, 2, false);
        // The cast to Map<String, String> is unchecked; the element types come from cache_extData.
        this.extData = (Map<String, String>) _is.read((Object) cache_extData, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _jce_os)
    {
        _jce_os.setDoublePrecision(this._jce_double_precision_);
        if (this.userInfo != null)
        {
            _jce_os.write(this.userInfo, 0);
        }
        if (this.keyWord != null)
        {
            _jce_os.write(this.keyWord, 1);
        }
        // timeStamp is written even when it is still 0, because an int has no null to skip on.
        _jce_os.write(this.timeStamp, 2);
        if (this.extData != null)
        {
            _jce_os.write(this.extData, 3);
        }
        _jce_os.endWrite();
    }

    public SearchRequestReportReq(UserBaseInfo userInfo, java.lang.String keyWord, int timeStamp, Map<String, String> extData)
    {
        this.userInfo = userInfo;
        this.keyWord = keyWord;
        this.timeStamp = timeStamp;
        this.extData = extData;
    }
    @Override
	public void display(StringBuilder _os, int _level)
    {}
    /**
     * Templates shared by all instances; they are only handed to read as samples of the expected
     * types.
     */
    static UserBaseInfo cache_userInfo = new UserBaseInfo();
    static Map<String, String> cache_extData;
    static
    {
        // The single entry gives the template map a sample key and value of the declared types.
        cache_extData = new HashMap<String, String>();
        cache_extData.put("", "");
    }
}
