/*
 * Holds one table's type, flag byte, name and handler as a JCE struct, read and written under tags
 * 0 to 3 in the same order.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 
 * 表相关信息
 * 
 */
public final class TableInfo extends JceStruct {

    public TableInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Numeric fields pass their current value as the fallback for a missing tag, so absent
        // tags leave type and flags at 0 on a new instance.
        type = jceInputStream.read(type, 0, false);
        flags = jceInputStream.read(flags, 1, false);
        name = jceInputStream.readString(2, false);
        handler = jceInputStream.readString(3, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // type and flags are always emitted, while name and handler are dropped when null. The
        // empty-string defaults keep those two tags in the output unless a caller passes null.
        jceOutputStream.write(type, 0);
        jceOutputStream.write(flags, 1);
        if (null != name) {
            jceOutputStream.write(name, 2);
        }
        if (null != handler) {
            jceOutputStream.write(handler, 3);
        }
        jceOutputStream.endWrite();
    }

    public TableInfo(int type, byte flags, String name, String handler) {
        this.type = type;
        this.flags = flags;
        this.name = name;
        this.handler = handler;
    }

    static int cache_type;

    public int type = 0;
    public byte flags = 0;
    public String name = "";
    public String handler = "";
}
