/*
 * Holds the core fields of one news item as twenty-six tagged fields, tags 0 to 25. It is also
 * nested inside other messages such as LiveListInfo. readFrom decodes the fields in tag order, and
 * writeTo writes them back in the same order after restoring the double-precision setting captured
 * by endRead. Tags 0 to 4 (newsId, title, source, timestamp, listType) are required, and the rest
 * are optional. On write, every number and the boolean are always emitted, but strings and the
 * imageUrl array are dropped when null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsBaseInfo extends JceStruct
{
    static String[] cache_imageUrl;

    public String newsId = "";
    public String title = "";
    public String source = "";
    public long timestamp = 0;
    public int listType = 0;
    public String summary = "";
    public String toUrl = "";
    /**
     * status starts at 1 rather than 0. A default instance therefore writes 1 at tag 7, while
     * every other int and long writes 0. That same starting value is what readFrom passes into the
     * read of tag 7.
     */
    public int status = 1;
    public int contentLength = 0;
    public int stationId = 0;
    /**
     * imageUrl is the only field that starts as null, so a default instance leaves out tag 10 on
     * write. Every string starts empty and is written.
     */
    public String[] imageUrl = null;
    public int newsType = 0;
    public int categoryId = 0;
    public long updateTime = 0;
    public String originId = "";
    public String author = "";
    public int sourceStatus = 0;
    public String questioner = "";
    public String avatar = "";
    public long crawlTime = 0;
    public String introduction = "";
    public int page = 0;
    public int tradeType = 0;
    public long tradeTime = 0;
    public String subtitle = "";
    public boolean bRelateToAll = false;

    // Prototype value that tells the stream which element type to read
    static
    {
        cache_imageUrl = new String[1];
        cache_imageUrl[0] = "";
    }

    public NewsBaseInfo()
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
        // The five required tags come first. writeTo writes each of them with no null check, so
        // newsId, title and source should be set before writing.
        this.newsId = _is_.readString(0, true);
        this.title = _is_.readString(1, true);
        this.source = _is_.readString(2, true);
        // timestamp, updateTime, crawlTime and tradeTime are longs, so their reads pass a long and
        // Java picks the long overload of read.
        this.timestamp = _is_.read(this.timestamp, 3, true);
        this.listType = _is_.read(this.listType, 4, true);
        this.summary = _is_.readString(5, false);
        this.toUrl = _is_.readString(6, false);
        this.status = _is_.read(this.status, 7, false);
        this.contentLength = _is_.read(this.contentLength, 8, false);
        this.stationId = _is_.read(this.stationId, 9, false);
        this.imageUrl = _is_.read(cache_imageUrl, 10, false);
        this.newsType = _is_.read(this.newsType, 11, false);
        this.categoryId = _is_.read(this.categoryId, 12, false);
        this.updateTime = _is_.read(this.updateTime, 13, false);
        this.originId = _is_.readString(14, false);
        this.author = _is_.readString(15, false);
        this.sourceStatus = _is_.read(this.sourceStatus, 16, false);
        this.questioner = _is_.readString(17, false);
        this.avatar = _is_.readString(18, false);
        this.crawlTime = _is_.read(this.crawlTime, 19, false);
        this.introduction = _is_.readString(20, false);
        this.page = _is_.read(this.page, 21, false);
        this.tradeType = _is_.read(this.tradeType, 22, false);
        this.tradeTime = _is_.read(this.tradeTime, 23, false);
        this.subtitle = _is_.readString(24, false);
        // bRelateToAll holds the highest tag, 25. A new field would take a higher tag in both
        // readFrom and writeTo, so the existing tags keep their meaning.
        this.bRelateToAll = _is_.read(this.bRelateToAll, 25, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os_)
    {

        _os_.setDoublePrecision(_jce_double_precision_);
        _os_.write(this.newsId, 0);
        _os_.write(this.title, 1);
        _os_.write(this.source, 2);
        _os_.write(this.timestamp, 3);
        _os_.write(this.listType, 4);
        if (null != this.summary)
        {
            _os_.write(this.summary, 5);
        }
        if (null != this.toUrl)
        {
            _os_.write(this.toUrl, 6);
        }
        _os_.write(this.status, 7);
        _os_.write(this.contentLength, 8);
        _os_.write(this.stationId, 9);
        if (null != this.imageUrl)
        {
            _os_.write(this.imageUrl, 10);
        }
        _os_.write(this.newsType, 11);
        _os_.write(this.categoryId, 12);
        _os_.write(this.updateTime, 13);
        if (null != this.originId)
        {
            _os_.write(this.originId, 14);
        }
        if (null != this.author)
        {
            _os_.write(this.author, 15);
        }
        _os_.write(this.sourceStatus, 16);
        if (null != this.questioner)
        {
            _os_.write(this.questioner, 17);
        }
        if (null != this.avatar)
        {
            _os_.write(this.avatar, 18);
        }
        _os_.write(this.crawlTime, 19);
        if (null != this.introduction)
        {
            _os_.write(this.introduction, 20);
        }
        _os_.write(this.page, 21);
        _os_.write(this.tradeType, 22);
        _os_.write(this.tradeTime, 23);
        if (null != this.subtitle)
        {
            _os_.write(this.subtitle, 24);
        }
        // The boolean is written with no condition, like the numeric fields, because a primitive
        // cannot be null.
        _os_.write(this.bRelateToAll, 25);
        _os_.endWrite();

    }

    /**
     * Arguments run in tag order, 0 to 25. Strings and the imageUrl array are kept by reference,
     * and passing null for an optional string or for imageUrl drops that tag on write.
     */
    public NewsBaseInfo(String newsId, String title, String source, long timestamp, int listType, String summary, String toUrl, int status, int contentLength, int stationId, String[] imageUrl, int newsType, int categoryId, long updateTime, String originId, String author, int sourceStatus, String questioner, String avatar, long crawlTime, String introduction, int page, int tradeType, long tradeTime, String subtitle, boolean bRelateToAll)
    {
        this.newsId = newsId;
        this.title = title;
        this.source = source;
        this.timestamp = timestamp;
        this.listType = listType;
        this.summary = summary;
        this.toUrl = toUrl;
        this.status = status;
        this.contentLength = contentLength;
        this.stationId = stationId;
        this.imageUrl = imageUrl;
        this.newsType = newsType;
        this.categoryId = categoryId;
        this.updateTime = updateTime;
        this.originId = originId;
        this.author = author;
        this.sourceStatus = sourceStatus;
        this.questioner = questioner;
        this.avatar = avatar;
        this.crawlTime = crawlTime;
        this.introduction = introduction;
        this.page = page;
        this.tradeType = tradeType;
        this.tradeTime = tradeTime;
        this.subtitle = subtitle;
        this.bRelateToAll = bRelateToAll;
    }
}
