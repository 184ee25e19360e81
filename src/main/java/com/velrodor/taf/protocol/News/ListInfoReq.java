/*
 * Asks for list details either by an int array of list ids at tag 0 or through the findAll flag at
 * tag 1. writeTo leaves out the id array when it is null but always writes findAll, and readFrom
 * treats both tags as optional.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ListInfoReq extends JceStruct
{
    static int[] cache_listIds;

    public int[] listIds = null;
    public boolean findAll = false;

    // Prototype value that tells the stream which element type to read
    static
    {
        cache_listIds = new int[1];
        cache_listIds[0] = 0;
    }

    public ListInfoReq()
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
        // The static one-element array is passed so that the stream decodes tag 0 as an int array.
        this.listIds = _is_.read(cache_listIds, 0, false);
        this.findAll = _is_.read(this.findAll, 1, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os_)
    {
        _os_.setDoublePrecision(_jce_double_precision_);
        if (null != this.listIds)
        {
            _os_.write(this.listIds, 0);
        }
        _os_.write(this.findAll, 1);
        _os_.endWrite();

    }

    public ListInfoReq(int[] listIds, boolean findAll)
    {
        this.listIds = listIds;
        this.findAll = findAll;
    }
}
