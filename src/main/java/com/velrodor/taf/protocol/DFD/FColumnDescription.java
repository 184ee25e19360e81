/*
 * Describes one column with a name, a short fieldType and a short fieldIndex on tags 1 to 3;
 * arrays of it appear as schemaInfo in BarDataRsp, DotDataRsp and FPoolData. name is skipped on
 * write when null, while both shorts are always written.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FColumnDescription extends JceStruct {
    public String name;
    public short fieldType;
    public short fieldIndex;

    @Override
    public void display(StringBuilder builder, int level) {

    }

    public FColumnDescription() {
        name = "";
        fieldType = 0;
        fieldIndex = 0;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        name = inputStream.readString(1, false);
        fieldType = inputStream.read(fieldType, 2, false);
        fieldIndex = inputStream.read(fieldIndex, 3, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        String name = this.name;
        if (name != null) {
            outputStream.write(name, 1);
        }
        // Both shorts are written even when 0, the value the default constructor sets.
        outputStream.write(fieldType, 2);
        outputStream.write(fieldIndex, 3);
        outputStream.endWrite();
    }

    /**
     * A null name argument stays null and drops tag 1 from the output.
     */
    public FColumnDescription(String name, short fieldType, short fieldIndex) {
        this.name = "";
        this.fieldType = 0;
        this.fieldIndex = 0;
        this.name = name;
        this.fieldType = fieldType;
        this.fieldIndex = fieldIndex;
    }
}
