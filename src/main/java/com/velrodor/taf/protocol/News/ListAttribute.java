/*
 * Describes one list's settings as twelve tagged fields, ints and strings, for the tagged stream
 * format. readFrom and writeTo both walk tags 0 to 11 in the same order, and only tags 0 and 3 are
 * read as required. On write every int is emitted, but a null string is skipped, so a string set
 * to null travels as a missing tag. The double-precision value captured by endRead is restored
 * with setDoublePrecision before writing.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ListAttribute extends JceStruct
{

    /**
     * The string fields start as empty strings rather than null, so a default instance writes
     * every tag, the string tags included.
     */
    public int listId = 0;
    public String description = "";
    public int listType = 0;
    public int status = 0;
    public int defaultReqSum = 0;
    public String desc = "";
    public int bussId = 0;
    public int onUpdateTime = 0;
    public String url = "";
    public String img = "";
    public int free = 0;
    public int follow = 0;

    public ListAttribute()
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
        // The third argument marks a tag as required. listId and status are the only required
        // ones, and writeTo writes both with no condition, so the two sides agree.
        this.listId = _is_.read(this.listId, 0, true);
        this.description = _is_.readString(1, false);
        this.listType = _is_.read(this.listType, 2, false);
        this.status = _is_.read(this.status, 3, true);
        this.defaultReqSum = _is_.read(this.defaultReqSum, 4, false);
        this.desc = _is_.readString(5, false);
        this.bussId = _is_.read(this.bussId, 6, false);
        this.onUpdateTime = _is_.read(this.onUpdateTime, 7, false);
        this.url = _is_.readString(8, false);
        this.img = _is_.readString(9, false);
        this.free = _is_.read(this.free, 10, false);
        this.follow = _is_.read(this.follow, 11, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os_)
    {

        _os_.setDoublePrecision(_jce_double_precision_);
        _os_.write(this.listId, 0);
        if (null != this.description)
        {
            _os_.write(this.description, 1);
        }
        _os_.write(this.listType, 2);
        _os_.write(this.status, 3);
        _os_.write(this.defaultReqSum, 4);
        if (null != this.desc)
        {
            _os_.write(this.desc, 5);
        }
        _os_.write(this.bussId, 6);
        _os_.write(this.onUpdateTime, 7);
        if (null != this.url)
        {
            _os_.write(this.url, 8);
        }
        if (null != this.img)
        {
            _os_.write(this.img, 9);
        }
        _os_.write(this.free, 10);
        _os_.write(this.follow, 11);
        _os_.endWrite();

    }

    /**
     * Takes the fields in tag order, 0 to 11. Passing null for any string makes writeTo leave out
     * that tag.
     */
    public ListAttribute(int listId, String description, int listType, int status, int defaultReqSum, String desc, int bussId, int onUpdateTime, String url, String img, int free, int follow)
    {
        this.listId = listId;
        this.description = description;
        this.listType = listType;
        this.status = status;
        this.defaultReqSum = defaultReqSum;
        this.desc = desc;
        this.bussId = bussId;
        this.onUpdateTime = onUpdateTime;
        this.url = url;
        this.img = img;
        this.free = free;
        this.follow = follow;
    }
}
