/*
 * Holds one column description (a name, a type number, an index and a sparse flag) and converts it
 * to and from the tagged JCE form. readFrom and writeTo use the same tags 1 to 4 in the same
 * order, so the fields read back one for one. The double-precision setting returned by endRead is
 * stored and set again on the output stream before writing.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SListColumnDesc extends JceStruct {
    public String name = "";
    public short columnType = 0;
    public short columnIndex = 0;
    public boolean isSparse = false;

    public SListColumnDesc() {
    }

    public SListColumnDesc(String name, short columnType, short columnIndex, boolean isSparse) {
        this.name = name;
        this.columnType = columnType;
        this.columnIndex = columnIndex;
        this.isSparse = isSparse;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.name = _is.readString(1, false);
        this.columnType = _is.read(this.columnType, 2, false);
        this.columnIndex = _is.read(this.columnIndex, 3, false);
        this.isSparse = _is.read(this.isSparse, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null name is left out of the output rather than written, so tag 1 is simply absent.
        if (null != this.name) {
            _os.write(this.name, 1);
        }
        _os.write(this.columnType, 2);
        _os.write(this.columnIndex, 3);
        _os.write(this.isSparse, 4);
        _os.endWrite();
    }
}
