/*
 * Describes one column of returned data as a JCE struct: a name at tag 1 and two shorts, fieldType
 * and fieldIndex, at tags 2 and 3. readFrom reads them in tag order and writeTo writes them back
 * the same way, omitting the name only when it is null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 返回数据对应列描述
 *
 */
public final class FColumnDescription extends JceStruct {

    public String name = "";

    public short fieldType = 0;

    /**
     * FPoolData carries these descriptions in its schemaInfo array beside its FRowData rows.
     */
    public short fieldIndex = 0;

    public FColumnDescription() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        name = _is.readString(1, false);

        fieldType = _is.read(fieldType, 2, false);

        fieldIndex = _is.read(fieldIndex, 3, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        if (null != name) {
            _os.write(name, 1);
        }

        _os.write(fieldType, 2);

        _os.write(fieldIndex, 3);

        _os.endWrite();
    }

    public FColumnDescription(String name, short fieldType, short fieldIndex) {

        this.name = name;

        this.fieldType = fieldType;

        this.fieldIndex = fieldIndex;

    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
