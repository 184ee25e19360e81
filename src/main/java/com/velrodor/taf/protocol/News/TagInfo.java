/*
 * Encodes a tag as a JCE struct: an int type (required, tag 0), an int value (tag 1), a title
 * string (tag 2) and a string-to-string style map (tag 3). type and value are always written. The
 * title and style map are written only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class TagInfo extends com.velrodor.taf.wup.jce.JceStruct
{
    public int type = 0;
    public int value = 0;
    public java.lang.String tittle = "";
    public Map<String, String> style = null;

    public TagInfo()
    {
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.beginRead();
        // type is required on read, and the current value is passed as the fallback for the int
        // read.
        this.type = _is.read(this.type, 0, true);
        this.value = _is.read(this.value, 1, false);
        this.tittle = _is.readString(2, false);
        // The unchecked cast relies on cache_style holding String keys and values.
        this.style = (Map<String, String>) _is.read((Object) cache_style, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _jce_os)
    {
        _jce_os.setDoublePrecision(this._jce_double_precision_);
        _jce_os.write(this.type, 0);
        _jce_os.write(this.value, 1);
        if (this.tittle != null)
        {
            _jce_os.write(this.tittle, 2);
        }
        if (this.style != null)
        {
            _jce_os.write(this.style, 3);
        }
        _jce_os.endWrite();
    }

    public TagInfo(int type, int value, java.lang.String tittle, Map<String, String> style)
    {
        this.type = type;
        this.value = value;
        this.tittle = tittle;
        this.style = style;
    }
    @Override
	public void display(StringBuilder _os, int _level)
    {}
    /**
     * Static template shared by all instances; readFrom passes it only to show the map's element
     * types.
     */
    static Map<String, String> cache_style;
    static
    {
        // One entry gives the template a sample key and value.
        cache_style = new HashMap<String, String>();
        cache_style.put("", "");
    }
}
