/*
 * Pairs a required UserBaseInfo at tag 0 with an optional string array at tag 1, for the tagged
 * stream format. readFrom decodes both through static prototypes, and writeTo writes them back at
 * the same tags.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ListReqBaseInfo extends JceStruct
{
    static UserBaseInfo cache_userInfo;
    static String[] cache_vNewsList;

    public UserBaseInfo userInfo = null;
    public String[] vNewsList = null;

    // Prototype values that tell the stream which types to read
    static
    {
        cache_userInfo = new UserBaseInfo();
        cache_vNewsList = new String[1];
        cache_vNewsList[0] = "";
    }

    public ListReqBaseInfo()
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
        // The cast narrows the struct the stream returns. userInfo is the only required tag here.
        this.userInfo = (UserBaseInfo) _is_.read(cache_userInfo, 0, true);
        this.vNewsList = _is_.read(cache_vNewsList, 1, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os_)
    {
        _os_.setDoublePrecision(_jce_double_precision_);
        // Unlike vNewsList, userInfo is written with no null check, which matches its required
        // read. It should be set before writeTo is called.
        _os_.write(this.userInfo, 0);
        if (null != this.vNewsList)
        {
            _os_.write(this.vNewsList, 1);
        }
        _os_.endWrite();

    }

    public ListReqBaseInfo(UserBaseInfo userInfo, String[] vNewsList)
    {
        this.userInfo = userInfo;
        this.vNewsList = vNewsList;
    }
}
