/*
 * Models a media item of fourteen JCE fields, from style and status codes through URLs, title,
 * counts, times, a charge type and a string-to-string attribute map, encoded and decoded at tags 0
 * through 13. readFrom and writeTo must use the same tag for each field; every tag is optional on
 * read, and writeTo omits null strings and a null map while always writing the int fields. The
 * static cache_attr map serves readFrom as the key and value type sample for tag 13.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsVedioInfo extends JceStruct {
    /**
     * Built once in the static block with a single empty-string entry so the reader can tell that
     * tag 13 holds String keys and String values; it is shared by all instances and is not meant
     * to hold real data.
     */
    static Map<String, String> cache_attr;
    public int multiMediaStyle;
    public int multiMediaStatus;
    public String fileUrl;
    public String videoUrl;
    public String title;
    public String teacherName;
    public String toUrl;
    public int type;
    public int playCount;
    public String vedioId;
    public int startTime;
    public int endTime;
    public int chargeType;
    /**
     * Null by default, so a fresh instance writes no tag 13 until a map is set.
     */
    public Map<String, String> attr;

    public NewsVedioInfo() {
        this.multiMediaStyle = 0;
        this.multiMediaStatus = 0;
        this.fileUrl = "";
        this.videoUrl = "";
        this.title = "";
        this.teacherName = "";
        this.toUrl = "";
        this.type = 0;
        this.playCount = 0;
        this.vedioId = "";
        this.startTime = 0;
        this.endTime = 0;
        this.chargeType = 0;
        this.attr = null;
    }

    /**
     * Stores every argument as given, the attr map by reference, so later changes to that map show
     * up in the next writeTo.
     */
    public NewsVedioInfo(int multiMediaStyle, int multiMediaStatus, String fileUrl, String videoUrl, String title, String teacherName, String toUrl, int type, int playCount, String vedioId, int startTime, int endTime, int chargeType, Map<String, String> attr) {
        this.multiMediaStyle = 0;
        this.multiMediaStatus = 0;
        this.fileUrl = "";
        this.videoUrl = "";
        this.title = "";
        this.teacherName = "";
        this.toUrl = "";
        this.type = 0;
        this.playCount = 0;
        this.vedioId = "";
        this.startTime = 0;
        this.endTime = 0;
        this.chargeType = 0;
        this.attr = null;
        this.multiMediaStyle = multiMediaStyle;
        this.multiMediaStatus = multiMediaStatus;
        this.fileUrl = fileUrl;
        this.videoUrl = videoUrl;
        this.title = title;
        this.teacherName = teacherName;
        this.toUrl = toUrl;
        this.type = type;
        this.playCount = playCount;
        this.vedioId = vedioId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.chargeType = chargeType;
        this.attr = attr;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The int reads pass the current field as fallback, so on a default instance a missing tag
        // leaves 0 in place.
        this.multiMediaStyle = jceInputStream.read(this.multiMediaStyle, 0, false);
        this.multiMediaStatus = jceInputStream.read(this.multiMediaStatus, 1, false);
        this.fileUrl = jceInputStream.readString(2, false);
        this.videoUrl = jceInputStream.readString(3, false);
        this.title = jceInputStream.readString(4, false);
        this.teacherName = jceInputStream.readString(5, false);
        this.toUrl = jceInputStream.readString(6, false);
        this.type = jceInputStream.read(this.type, 7, false);
        this.playCount = jceInputStream.read(this.playCount, 8, false);
        this.vedioId = jceInputStream.readString(9, false);
        this.startTime = jceInputStream.read(this.startTime, 10, false);
        this.endTime = jceInputStream.read(this.endTime, 11, false);
        this.chargeType = jceInputStream.read(this.chargeType, 12, false);
        // The raw Map cast is unchecked; the result is typed String to String only because
        // cache_attr's sample entry declares those types.
        this.attr = (Map) jceInputStream.read((Object) cache_attr, 13, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // The precision set here comes from the last readFrom on this object, or whatever the
        // inherited field held if none ran.
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(this.multiMediaStyle, 0);
        jceOutputStream.write(this.multiMediaStatus, 1);
        String fileUrl = this.fileUrl;
        if (fileUrl != null) {
            jceOutputStream.write(fileUrl, 2);
        }
        String videoUrl = this.videoUrl;
        if (videoUrl != null) {
            jceOutputStream.write(videoUrl, 3);
        }
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 4);
        }
        String teacherName = this.teacherName;
        if (teacherName != null) {
            jceOutputStream.write(teacherName, 5);
        }
        String toUrl = this.toUrl;
        if (toUrl != null) {
            jceOutputStream.write(toUrl, 6);
        }
        jceOutputStream.write(this.type, 7);
        jceOutputStream.write(this.playCount, 8);
        String vedioId = this.vedioId;
        if (vedioId != null) {
            jceOutputStream.write(vedioId, 9);
        }
        jceOutputStream.write(this.startTime, 10);
        jceOutputStream.write(this.endTime, 11);
        jceOutputStream.write(this.chargeType, 12);
        // Copied to a local before the null test; the map is written at tag 13 only when present.
        Map<String, String> attr = this.attr;
        if (attr != null) {
            jceOutputStream.write((Map) attr, 13);
        }
        jceOutputStream.endWrite();
    }

    static {
        // Runs once at class load, before any readFrom can reach cache_attr.
        HashMap hashMap = new HashMap();
        cache_attr = hashMap;
        hashMap.put("", "");
    }
}
