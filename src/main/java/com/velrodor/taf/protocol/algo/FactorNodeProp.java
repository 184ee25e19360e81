/*
 * Holds one property of a node used in condition-based stock picking: a type number and four
 * strings. readFrom and writeTo use the sparse tags 1, 2, 3, 5 and 7, in the same order. Each null
 * string is left out on write.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 条件选股操作的一些节点属性
 */
public final class FactorNodeProp extends JceStruct {
    static int cache_type;
    public int type = 0;
    public String dispName = "";
    public String cond = "";
    public String code = "";
    public String desc = "";

    public FactorNodeProp() {
    }

    public FactorNodeProp(int type, String dispName, String cond, String code, String desc) {
        this.type = type;
        this.dispName = dispName;
        this.cond = cond;
        this.code = code;
        this.desc = desc;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Tags 4 and 6 are used by neither method. Any renumbering must change readFrom and
        // writeTo together.
        this.type = _is.read(this.type, 1, false);
        this.dispName = _is.readString(2, false);
        this.cond = _is.readString(3, false);
        this.code = _is.readString(5, false);
        this.desc = _is.readString(7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.type, 1);
        // Each of the four strings is written only when non-null, and type is always written on
        // tag 1.
        String dispName = this.dispName;
        if (dispName != null) {
            _os.write(dispName, 2);
        }
        String cond = this.cond;
        if (cond != null) {
            _os.write(cond, 3);
        }
        String code = this.code;
        if (code != null) {
            _os.write(code, 5);
        }
        String desc = this.desc;
        if (desc != null) {
            _os.write(desc, 7);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
