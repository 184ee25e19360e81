/*
 * Describes one entry with an int index, an int type, three strings (name, alias and handler), an
 * int size and an int enumType. It serializes them as a JceStruct with tags 0 to 6, in matching
 * order for readFrom and writeTo.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FieldInfo extends JceStruct {
    static int cache_type;
    public int index = 0;
    public int type = 0;
    public String name = "";
    public String alias = "";
    public String handler = "";
    public int size = 0;
    public int enumType = 0;

    public FieldInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        this.index = jceinputstream.read(this.index, 0, false);
        this.type = jceinputstream.read(this.type, 1, false);
        this.name = jceinputstream.readString(2, false);
        this.alias = jceinputstream.readString(3, false);
        this.handler = jceinputstream.readString(4, false);
        this.size = jceinputstream.read(this.size, 5, false);
        this.enumType = jceinputstream.read(this.enumType, 6, false);
        // endRead returns the precision flag that writeTo later restores with setDoublePrecision,
        // so a read followed by a write keeps the same setting.
        this._jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(this._jce_double_precision_);
        jceoutputstream.write(this.index, 0);
        jceoutputstream.write(this.type, 1);
        // Each of the three strings is written only when non-null, while the four int fields are
        // always written, so a zero still produces tags 0, 1, 5 and 6.
        if (this.name != null) {
            jceoutputstream.write(this.name, 2);
        }
        if (this.alias != null) {
            jceoutputstream.write(this.alias, 3);
        }
        if (this.handler != null) {
            jceoutputstream.write(this.handler, 4);
        }
        jceoutputstream.write(this.size, 5);
        jceoutputstream.write(this.enumType, 6);
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    /**
     * Arguments are stored as given, so passing null for a string here leaves that tag out on
     * write.
     */
    public FieldInfo(int index, int type, String name, String alias, String handler, int size, int enumType) {
        this.index = index;
        this.type = type;
        this.name = name;
        this.alias = alias;
        this.handler = handler;
        this.size = size;
        this.enumType = enumType;
    }
}
