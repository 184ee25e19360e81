/*
 * Describes a parameter with an int id, a name, an int type and a json string, serialized under
 * tags 1 to 4. It keeps no static templates: readFrom passes each int's current value and reads
 * the strings with readString. A null name or json is skipped on write.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IndicatorParam extends JceStruct {
    public int id = 0;

    public String name = "";

    public int type = 0;

    public String json = "";

    public IndicatorParam() {

    }

    public IndicatorParam(int id, String name, int type, String json) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.json = json;
    }

    @Override
    public void writeTo(JceOutputStream _os_) {
        // A default instance writes all four tags, since both strings start as empty rather than
        // null.
        _os_.setDoublePrecision(_jce_double_precision_);
        _os_.write(id, 1);
        if (name != null) {
            _os_.write(name, 2);
        }
        _os_.write(type, 3);
        if (json != null) {
            _os_.write(json, 4);
        }
        _os_.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.beginRead();
        id = _is_.read(id, 1, false);
        name = _is_.readString(2, false);
        type = _is_.read(type, 3, false);
        json = _is_.readString(4, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }
}
