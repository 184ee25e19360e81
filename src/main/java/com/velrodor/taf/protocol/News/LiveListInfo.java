/*
 * Bundles a required NewsBaseInfo header with optional live content bytes, a further list of
 * NewsBaseInfo items and a MultimediaInfo, at tags 0 to 3. readFrom decodes each field through a
 * static prototype of the matching type. writeTo uses the same tags, writes baseInfo with no
 * condition and skips the other three when they are null. Because NewsBaseInfo and MultimediaInfo
 * are nested here, their tag layouts are part of this message's encoding too.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LiveListInfo extends JceStruct
{
    static NewsBaseInfo cache_baseInfo;
    static byte[] cache_liveContent;
    static NewsBaseInfo[] cache_vList;
    static MultimediaInfo cache_mutilmediaInfo;

    public NewsBaseInfo baseInfo = null;
    public byte[] liveContent = null;
    public NewsBaseInfo[] vList = null;
    public MultimediaInfo mutilmediaInfo = null;

    // Prototype values that tell the stream which types to read
    static
    {
        // Each prototype only tells the stream which type to decode: a struct, a byte array, a
        // struct array or a struct.
        cache_baseInfo = new NewsBaseInfo();
        cache_liveContent = new byte[1];
        cache_liveContent[0] = 0;
        cache_vList = new NewsBaseInfo[1];
        cache_vList[0] = new NewsBaseInfo();
        cache_mutilmediaInfo = new MultimediaInfo();
    }

    public LiveListInfo()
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
        // The struct reads return a wider type, so both baseInfo and mutilmediaInfo need casts.
        // baseInfo is the only required tag.
        this.baseInfo = (NewsBaseInfo) _is_.read(cache_baseInfo, 0, true);
        this.liveContent = _is_.read(cache_liveContent, 1, false);
        this.vList = _is_.read(cache_vList, 2, false);
        this.mutilmediaInfo = (MultimediaInfo) _is_.read(cache_mutilmediaInfo, 3, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os_)
    {
        _os_.setDoublePrecision(_jce_double_precision_);
        _os_.write(this.baseInfo, 0);
        if (null != this.liveContent)
        {
            _os_.write(this.liveContent, 1);
        }
        if (null != this.vList)
        {
            _os_.write(this.vList, 2);
        }
        if (null != this.mutilmediaInfo)
        {
            _os_.write(this.mutilmediaInfo, 3);
        }
        _os_.endWrite();

    }

    public LiveListInfo(NewsBaseInfo baseInfo, byte[] liveContent, NewsBaseInfo[] vList, MultimediaInfo mutilmediaInfo)
    {
        this.baseInfo = baseInfo;
        this.liveContent = liveContent;
        this.vList = vList;
        this.mutilmediaInfo = mutilmediaInfo;
    }
}
