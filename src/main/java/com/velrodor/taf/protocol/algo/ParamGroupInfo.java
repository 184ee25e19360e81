/*
 * Describes a parameter group with an int id, a name, an int type and an int array paramsId,
 * serialized under tags 1 to 4. writeTo skips a null name or paramsId, and readFrom reads the same
 * tags in order. The shared one-element cache_paramsId array is the template handed to read for
 * tag 4.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ParamGroupInfo extends JceStruct {
    public int id = 0;

    public String name = "";

    public int type = 0;

    public int[] paramsId = null;

    public ParamGroupInfo() {

    }

    public ParamGroupInfo(int id, String name, int type, int[] paramsId) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.paramsId = paramsId;
    }

    @Override
    public void writeTo(JceOutputStream _os_) {
        // A fresh instance writes tags 1 to 3 only, since paramsId starts null.
        _os_.setDoublePrecision(_jce_double_precision_);
        _os_.write(id, 1);
        if (name != null) {
            _os_.write(name, 2);
        }
        _os_.write(type, 3);
        if (paramsId != null) {
            _os_.write(paramsId, 4);
        }
        _os_.endWrite();
    }

    static int[] cache_paramsId;

    static {
        cache_paramsId = new int[1];
        cache_paramsId[0] = 0;
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.beginRead();
        id = _is_.read(id, 1, false);
        name = _is_.readString(2, false);
        type = _is_.read(type, 3, false);
        // paramsId takes read's return for tag 4, built from the shared cache_paramsId template.
        paramsId = _is_.read(cache_paramsId, 4, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }
}
