/*
 * Groups an int report, an int date, an array of FieldValue structs and a long updateTime, and
 * encodes them with tags 0 to 3 in the same order for reading and writing. Only valueList can be
 * left out of the output.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FieldFrame extends JceStruct {
    public int report = 0;
    public int date = 0;
    public FieldValue[] valueList = null;
    public long updateTime = 0L;

    public FieldFrame() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        this.report = jceinputstream.read(this.report, 0, false);
        this.date = jceinputstream.read(this.date, 1, false);
        // cache_valueList supplies a one-element FieldValue array so the stream can tell which
        // struct type each element of the list is.
        this.valueList = jceinputstream.read(cache_valueList, 2, false);
        this.updateTime = jceinputstream.read(this.updateTime, 3, false);
        this._jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(this._jce_double_precision_);
        jceoutputstream.write(this.report, 0);
        jceoutputstream.write(this.date, 1);
        // A null valueList writes no tag 2 at all; an empty array is still written.
        if (this.valueList != null) {
            jceoutputstream.write(this.valueList, 2);
        }
        jceoutputstream.write(this.updateTime, 3);
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    public FieldFrame(int report, int date, FieldValue[] valueList, long updateTime) {
        this.report = report;
        this.date = date;
        this.valueList = valueList;
        this.updateTime = updateTime;
    }

    static FieldValue[] cache_valueList;
    static {
        cache_valueList = new FieldValue[1];
        // The placeholder element is a default FieldValue made with its no-argument constructor.
        cache_valueList[0] = new FieldValue();
    }
}
