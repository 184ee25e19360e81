/*
 * Holds nDate together with two maps from Integer keys to FTermMoodLevelIf, on tags 0 to 2, as a
 * JCE struct. readFrom decodes the maps by using static sample maps as type templates. writeTo
 * always writes nDate but writes each map only when it is non-null. The precision flag from
 * endRead is set on the output stream before any field is written, so a decoded instance
 * re-encodes with the same setting.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FTermMoodLevelClassify extends JceStruct {

    /**
     * Sample maps, each given one entry with key 0 in the static block, from which read learns the
     * key and value types for tags 1 and 2.
     */
    static Map<Integer, FTermMoodLevelIf> cache_mapMinorLevel = new HashMap();
    static Map<Integer, FTermMoodLevelIf> cache_mapMajorLevel;

    public int nDate = 0;

    public Map<Integer, FTermMoodLevelIf> mapMinorLevel = null;

    public Map<Integer, FTermMoodLevelIf> mapMajorLevel = null;

    public FTermMoodLevelClassify() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.nDate = jceInputStream.read(this.nDate, 0, false);
        // The Object overload of read returns Object, so the result is cast to a raw Map before it
        // is assigned to the typed field.
        this.mapMinorLevel = (Map) jceInputStream.read((Object) cache_mapMinorLevel, 1, false);
        this.mapMajorLevel = (Map) jceInputStream.read((Object) cache_mapMajorLevel, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // nDate is always written, even when it is 0, whereas the maps below are written only when
        // present.
        jceOutputStream.write(this.nDate, 0);
        if (this.mapMinorLevel != null) {
            jceOutputStream.write(this.mapMinorLevel, 1);
        }
        if (this.mapMajorLevel != null) {
            jceOutputStream.write(this.mapMajorLevel, 2);
        }
        jceOutputStream.endWrite();
    }

    public FTermMoodLevelClassify(int nDate, Map<Integer, FTermMoodLevelIf> mapMinorLevel, Map<Integer, FTermMoodLevelIf> mapMajorLevel) {
        this.nDate = nDate;
        this.mapMinorLevel = mapMinorLevel;
        this.mapMajorLevel = mapMajorLevel;
    }

    static {
        // cache_mapMajorLevel is created here and not at its declaration; the static block runs
        // once when the class initializes, so both sample maps hold their entry before the first
        // readFrom.
        cache_mapMinorLevel.put(Integer.valueOf(0), new FTermMoodLevelIf());
        cache_mapMajorLevel = new HashMap();
        cache_mapMajorLevel.put(Integer.valueOf(0), new FTermMoodLevelIf());
    }

}
