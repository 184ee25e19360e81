/*
 * Holds the reply to a search report: one optional message string at tag 0, read when present and
 * written only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 搜索请求上报应答参数
 *
 */
public final class SearchRequestReportRsp extends com.velrodor.taf.wup.jce.JceStruct
{
    /**
     * 提示信息
     */
    public java.lang.String msg = "";

    public SearchRequestReportRsp()
    {
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.beginRead();
        // Tag 0 is optional, so even a reply without a message decodes without failing a
        // required-field check.
        this.msg = _is.readString(0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _jce_os)
    {
        _jce_os.setDoublePrecision(this._jce_double_precision_);
        if (this.msg != null)
        {
            _jce_os.write(this.msg, 0);
        }
        _jce_os.endWrite();
    }

    public SearchRequestReportRsp(java.lang.String msg)
    {
        this.msg = msg;
    }
    @Override
	public void display(StringBuilder _os, int _level)
    {}
}
