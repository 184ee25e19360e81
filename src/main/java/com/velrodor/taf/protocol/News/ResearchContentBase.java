/*
 * Serializes one research content item as a JCE struct with four tagged fields. id (tag 0) and
 * columInfo (tag 1) are required on read and always written. vContent (tag 2) and title (tag 3)
 * are optional and are skipped on write when null. readFrom and writeTo use the same tag numbers
 * in the same order, so a written item reads back field for field.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 基本内容
 *
 */
public final class ResearchContentBase extends com.velrodor.taf.wup.jce.JceStruct
{
    /**
     * 基本id
     */
    public java.lang.String id = "";
    /**
     * 栏目信息
     */
    public TagInfo columInfo = null;
    /**
     * 数据
     */
    public byte[] vContent = null;
    /**
     * 标题
     */
    public java.lang.String title = "";

    public ResearchContentBase()
    {
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.beginRead();
        this.id = _is.readString(0, true);
        // cache_columInfo is passed to read as the TagInfo template; the cast back to TagInfo
        // depends on that template's type.
        this.columInfo = (TagInfo) _is.read(cache_columInfo, 1, true);
        // Tag 2 is optional, so a message without content still passes the read, unlike a missing
        // id or columInfo.
        this.vContent = _is.read(cache_vContent, 2, false);
        this.title = _is.readString(3, false);
        // The flag read here is passed back to setDoublePrecision, so a re-serialized copy keeps
        // it.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _jce_os)
    {
        _jce_os.setDoublePrecision(this._jce_double_precision_);
        _jce_os.write(this.id, 0);
        // columInfo is written without a null check because readers treat tag 1 as required.
        _jce_os.write(this.columInfo, 1);
        if (this.vContent != null)
        {
            _jce_os.write(this.vContent, 2);
        }
        if (this.title != null)
        {
            _jce_os.write(this.title, 3);
        }
        _jce_os.endWrite();
    }

    public ResearchContentBase(java.lang.String id, TagInfo columInfo, byte[] vContent, java.lang.String title)
    {
        this.id = id;
        this.columInfo = columInfo;
        this.vContent = vContent;
        this.title = title;
    }
    @Override
	public void display(StringBuilder _os, int _level)
    {}
    /**
     * Static templates shared by every instance; in this class they are only passed to read and
     * are never assigned by an instance.
     */
    static TagInfo cache_columInfo = new TagInfo();
    static byte[] cache_vContent;
    static
    {
        // A one-element array is enough to serve as the byte[] template.
        cache_vContent = new byte[1];
        cache_vContent[0] = 0;
    }
}
