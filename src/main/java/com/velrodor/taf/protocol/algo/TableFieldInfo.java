/*
 * Holds field and table metadata for a table as a JCE struct. readFrom fills the fields from a
 * stream by tag number, and writeTo emits them under the same tags, so the two methods must stay
 * in step with each other and with the peer. The static one-element arrays are prototypes handed
 * to the reader for the two nested array fields.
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
public final class TableFieldInfo extends JceStruct {

    /**
     * Shared prototypes created once per class. The single element gives the reader the element
     * type to build for tags 1 and 2, so these arrays carry no instance data and should not be
     * filled.
     */
    static FieldInfo[] cache_fieldInfo = new FieldInfo[1];
    static TableInfo[] cache_tableInfo;

    static {
        cache_fieldInfo[0] = new FieldInfo();
        cache_tableInfo = new TableInfo[1];
        cache_tableInfo[0] = new TableInfo();
    }

    public TableFieldInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        fieldInfo = jceInputStream.read(cache_fieldInfo, 1, false);
        tableInfo = jceInputStream.read(cache_tableInfo, 2, false);
        syncSql = jceInputStream.readString(3, false);
        storage = jceInputStream.readString(5, false);
        syncSqlHK = jceInputStream.readString(6, false);
        // fieldNums is passed in as its own fallback, so a stream without tag 8 leaves it at its
        // current value, which is 1 on a new instance.
        fieldNums = jceInputStream.read(fieldNums, 8, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // Null arrays and strings are skipped, so their tag is absent from the output, while
        // fieldNums is always written. Tags 4 and 7 are used by neither method, so any new field
        // needs a tag that both sides agree on.
        if (null != fieldInfo) {
            jceOutputStream.write(fieldInfo, 1);
        }
        if (null != tableInfo) {
            jceOutputStream.write(tableInfo, 2);
        }
        if (null != syncSql) {
            jceOutputStream.write(syncSql, 3);
        }
        if (null != storage) {
            jceOutputStream.write(storage, 5);
        }
        if (null != syncSqlHK) {
            jceOutputStream.write(syncSqlHK, 6);
        }
        jceOutputStream.write(fieldNums, 8);
        jceOutputStream.endWrite();
    }

    public TableFieldInfo(FieldInfo[] fieldInfo, TableInfo[] tableInfo, String syncSql, String storage, String syncSqlHK, int fieldNums) {
        this.fieldInfo = fieldInfo;
        this.tableInfo = tableInfo;
        this.syncSql = syncSql;
        this.storage = storage;
        this.syncSqlHK = syncSqlHK;
        this.fieldNums = fieldNums;
    }

    public FieldInfo[] fieldInfo = null;
    public TableInfo[] tableInfo = null;
    public String syncSql = "";
    public String storage = "";
    public String syncSqlHK = "";
    public int fieldNums = 1;
}
