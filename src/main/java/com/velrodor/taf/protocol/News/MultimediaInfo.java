/*
 * Describes one media item as thirteen tagged fields, tags 0 to 12, for the tagged stream format.
 * Only type and fileUrl are read as required, and writeTo writes both without any check. Of the
 * other fields, the two strings name and videoUrl are skipped when null, while all the ints are
 * always written. readFrom and writeTo must keep the same pairing of tags to fields, because the
 * other side decodes by tag number, not by position in the class.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MultimediaInfo extends JceStruct
{

    public int type = 0;
    /**
     * The strings start empty rather than null, so a default instance writes fileUrl and every
     * optional string tag.
     */
    public String fileUrl = "";
    public String name = "";
    public int size = 0;
    public int duration = 0;
    public String videoUrl = "";
    public int heat = 0;
    public int status = 0;
    public int showStyle = 0;
    public int heatStatus = 0;
    public int like = 0;
    public int share = 0;
    public int comment = 0;

    public MultimediaInfo()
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
        this.type = _is_.read(this.type, 0, true);
        // fileUrl is the only required string, and writeTo writes it with no null check to match.
        this.fileUrl = _is_.readString(1, true);
        this.name = _is_.readString(2, false);
        this.size = _is_.read(this.size, 3, false);
        this.duration = _is_.read(this.duration, 4, false);
        this.videoUrl = _is_.readString(5, false);
        this.heat = _is_.read(this.heat, 6, false);
        this.status = _is_.read(this.status, 7, false);
        this.showStyle = _is_.read(this.showStyle, 8, false);
        this.heatStatus = _is_.read(this.heatStatus, 9, false);
        this.like = _is_.read(this.like, 10, false);
        this.share = _is_.read(this.share, 11, false);
        this.comment = _is_.read(this.comment, 12, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os_)
    {

        _os_.setDoublePrecision(_jce_double_precision_);
        _os_.write(this.type, 0);
        _os_.write(this.fileUrl, 1);
        if (null != this.name)
        {
            _os_.write(this.name, 2);
        }
        _os_.write(this.size, 3);
        _os_.write(this.duration, 4);
        if (null != this.videoUrl)
        {
            _os_.write(this.videoUrl, 5);
        }
        _os_.write(this.heat, 6);
        _os_.write(this.status, 7);
        _os_.write(this.showStyle, 8);
        _os_.write(this.heatStatus, 9);
        _os_.write(this.like, 10);
        _os_.write(this.share, 11);
        _os_.write(this.comment, 12);
        _os_.endWrite();

    }

    /**
     * Arguments follow tag order, 0 to 12. Setting name or videoUrl to null drops that tag on
     * write.
     */
    public MultimediaInfo(int type, String fileUrl, String name, int size, int duration, String videoUrl, int heat, int status, int showStyle, int heatStatus, int like, int share, int comment)
    {
        this.type = type;
        this.fileUrl = fileUrl;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.videoUrl = videoUrl;
        this.heat = heat;
        this.status = status;
        this.showStyle = showStyle;
        this.heatStatus = heatStatus;
        this.like = like;
        this.share = share;
        this.comment = comment;
    }
}
