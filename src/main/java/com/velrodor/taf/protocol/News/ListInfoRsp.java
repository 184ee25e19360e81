/*
 * Returns list settings as a map from integer key to ListAttribute, held at tag 0, its only field.
 * readFrom decodes the map through a static one-entry prototype. writeTo first restores the
 * double-precision setting from the last read, then writes the map back at the same tag unless it
 * is null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ListInfoRsp extends JceStruct
{
    static Map<Integer, ListAttribute> cache_mListAttributes;

    public Map<Integer, ListAttribute> mListAttributes = null;

    // Prototype entry that tells the stream which key and value types to read
    static
    {
        cache_mListAttributes = new HashMap<Integer, ListAttribute>();

        // The key 0 and the empty ListAttribute only give the stream the key and value types. This
        // prototype map is shared by all instances.
        Integer vt_key_0 = 0;
        ListAttribute ve_value = new ListAttribute();
        cache_mListAttributes.put(vt_key_0, ve_value);
    }

    public ListInfoRsp()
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
        this.mListAttributes = (Map<Integer, ListAttribute>) _is_.read((Object) cache_mListAttributes, 0, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os_)
    {
        _os_.setDoublePrecision(_jce_double_precision_);
        if (null != this.mListAttributes)
        {
            _os_.write(this.mListAttributes, 0);
        }
        _os_.endWrite();

    }

    public ListInfoRsp(Map<Integer, ListAttribute> mListAttributes)
    {
        this.mListAttributes = mListAttributes;
    }
}
