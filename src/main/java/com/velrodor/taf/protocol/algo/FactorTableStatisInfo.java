/*
 * Stores a name, two int fields, a String-to-Long map and four long fields, and converts them to
 * and from the tagged JceStruct stream with tags 0 to 7. Every primitive field is always written,
 * while name and the map are skipped when null. readFrom and writeTo must keep the same tag for
 * each field.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FactorTableStatisInfo extends JceStruct {
    public String name = "";
    public int dtype = 0;
    public int ktype = 0;
    public Map<String, Long> updateTime = null;
    public long count = 0L;
    public long stime = 0L;
    public long ctime = 0L;
    public long mtime = 0L;

    public FactorTableStatisInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        this.name = jceinputstream.readString(0, false);
        this.dtype = jceinputstream.read(this.dtype, 1, false);
        this.ktype = jceinputstream.read(this.ktype, 2, false);
        // Casting the sample map to Object makes Java choose the read overload that takes a
        // general object. The result comes back as a raw Map and is cast without a generic check,
        // so the declared String and Long types are not verified at this point.
        this.updateTime = (Map) jceinputstream.read((Object) cache_updateTime, 3, false);
        this.count = jceinputstream.read(this.count, 4, false);
        this.stime = jceinputstream.read(this.stime, 5, false);
        this.ctime = jceinputstream.read(this.ctime, 6, false);
        this.mtime = jceinputstream.read(this.mtime, 7, false);
        this._jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(this._jce_double_precision_);
        if (this.name != null) {
            jceoutputstream.write(this.name, 0);
        }
        jceoutputstream.write(this.dtype, 1);
        jceoutputstream.write(this.ktype, 2);
        if (this.updateTime != null) {
            jceoutputstream.write(this.updateTime, 3);
        }
        jceoutputstream.write(this.count, 4);
        jceoutputstream.write(this.stime, 5);
        jceoutputstream.write(this.ctime, 6);
        jceoutputstream.write(this.mtime, 7);
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    public FactorTableStatisInfo(String name, int dtype, int ktype, Map<String, Long> updateTime, long count, long stime, long ctime, long mtime) {
        this.name = name;
        this.dtype = dtype;
        this.ktype = ktype;
        this.updateTime = updateTime;
        this.count = count;
        this.stime = stime;
        this.ctime = ctime;
        this.mtime = mtime;
    }

    static int cache_dtype;
    static int cache_ktype;
    /**
     * Static sample map whose single entry, added in the block below, gives the stream the key and
     * value types to decode. It is one HashMap shared by the whole class.
     */
    static Map<String, Long> cache_updateTime = new HashMap<>();
    static {
        cache_updateTime.put("", Long.valueOf(0L));
    }
}
