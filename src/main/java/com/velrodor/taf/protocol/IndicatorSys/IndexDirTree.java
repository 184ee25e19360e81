/*
 * Describes one node of a directory tree as a JCE struct with twenty tagged fields: ids, names,
 * sort and type codes, text fields, an int permission array and a level. readFrom reads tags 1 to
 * 20 in ascending order and writeTo writes them in the same order, so each field's tag must match
 * in both methods. Every int field is always written, while each String and the permission array
 * is written only when non-null. The double-precision setting captured by endRead is passed back
 * to the output stream before any field is encoded.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexDirTree extends JceStruct {
    public int id;
    public int pid;
    public String dirName;
    public String alias;
    public int sortId;
    public int eBusType;
    public int iType;
    public String desc;
    public String remark;
    public int nodeType;
    public int showType;
    public String relatedData;
    public String tips;
    public String url;
    public int[] vPermission;
    public String videoName;
    public String videoUrl;
    public int level;
    public String uid;
    public int permissionType;

    /**
     * Every String starts as empty and vPermission as null, so a freshly built node serialized at
     * once writes every tag except 15.
     */
    public IndexDirTree() {
        this.id = 0;
        this.pid = 0;
        this.dirName = "";
        this.alias = "";
        this.sortId = 0;
        this.eBusType = 0;
        this.iType = 0;
        this.desc = "";
        this.remark = "";
        this.nodeType = 0;
        this.showType = 0;
        this.relatedData = "";
        this.tips = "";
        this.url = "";
        this.vPermission = null;
        this.videoName = "";
        this.videoUrl = "";
        this.level = 0;
        this.uid = "";
        this.permissionType = 0;
    }

    /**
     * Takes all twenty values in tag order and stores them as given, so passing null for a String
     * or the array leaves that tag out when writeTo runs.
     */
    public IndexDirTree(int id, int pid, String dirName, String alias, int sortId, int eBusType, int iType,
                        String desc, String remark, int nodeType, int showType, String relatedData, String tips,
                        String url, int[] vPermission, String videoName, String videoUrl, int level,
                        String uid, int permissionType) {
        this.id = 0;
        this.pid = 0;
        this.dirName = "";
        this.alias = "";
        this.sortId = 0;
        this.eBusType = 0;
        this.iType = 0;
        this.desc = "";
        this.remark = "";
        this.nodeType = 0;
        this.showType = 0;
        this.relatedData = "";
        this.tips = "";
        this.url = "";
        this.vPermission = null;
        this.videoName = "";
        this.videoUrl = "";
        this.level = 0;
        this.uid = "";
        this.permissionType = 0;
        this.id = id;
        this.pid = pid;
        this.dirName = dirName;
        this.alias = alias;
        this.sortId = sortId;
        this.eBusType = eBusType;
        this.iType = iType;
        this.desc = desc;
        this.remark = remark;
        this.nodeType = nodeType;
        this.showType = showType;
        this.relatedData = relatedData;
        this.tips = tips;
        this.url = url;
        this.vPermission = vPermission;
        this.videoName = videoName;
        this.videoUrl = videoUrl;
        this.level = level;
        this.uid = uid;
        this.permissionType = permissionType;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Each int read passes the field's current value as the fallback for an absent optional
        // tag, so reading into a reused instance keeps old values wherever the stream has no tag.
        this.id = jceInputStream.read(this.id, 1, false);
        this.pid = jceInputStream.read(this.pid, 2, false);
        this.dirName = jceInputStream.readString(3, false);
        this.alias = jceInputStream.readString(4, false);
        this.sortId = jceInputStream.read(this.sortId, 5, false);
        this.eBusType = jceInputStream.read(this.eBusType, 6, false);
        this.iType = jceInputStream.read(this.iType, 7, false);
        this.desc = jceInputStream.readString(8, false);
        this.remark = jceInputStream.readString(9, false);
        this.nodeType = jceInputStream.read(this.nodeType, 10, false);
        this.showType = jceInputStream.read(this.showType, 11, false);
        this.relatedData = jceInputStream.readString(12, false);
        this.tips = jceInputStream.readString(13, false);
        this.url = jceInputStream.readString(14, false);
        // cache_vPermission supplies the int element type for tag 15; the resulting array comes
        // from the stream.
        this.vPermission = jceInputStream.read(cache_vPermission, 15, false);
        this.videoName = jceInputStream.readString(16, false);
        this.videoUrl = jceInputStream.readString(17, false);
        this.level = jceInputStream.read(this.level, 18, false);
        this.uid = jceInputStream.readString(19, false);
        // Last tag read; a new field must take tag 21 or above in both readFrom and writeTo to
        // stay clear of existing tags.
        this.permissionType = jceInputStream.read(this.permissionType, 20, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Set before any write, so re-encoding a decoded node uses the precision recorded when it
        // was read.
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.id, 1);
        jceOutputStream.write(this.pid, 2);
        // Null Strings are skipped rather than written as empty, so the reader sees those tags as
        // absent.
        if (this.dirName != null) {
            jceOutputStream.write(this.dirName, 3);
        }
        if (this.alias != null) {
            jceOutputStream.write(this.alias, 4);
        }
        jceOutputStream.write(this.sortId, 5);
        jceOutputStream.write(this.eBusType, 6);
        jceOutputStream.write(this.iType, 7);
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 8);
        }
        if (this.remark != null) {
            jceOutputStream.write(this.remark, 9);
        }
        jceOutputStream.write(this.nodeType, 10);
        jceOutputStream.write(this.showType, 11);
        if (this.relatedData != null) {
            jceOutputStream.write(this.relatedData, 12);
        }
        if (this.tips != null) {
            jceOutputStream.write(this.tips, 13);
        }
        if (this.url != null) {
            jceOutputStream.write(this.url, 14);
        }
        // A zero-length vPermission is still written; only null omits tag 15.
        if (this.vPermission != null) {
            jceOutputStream.write(this.vPermission, 15);
        }
        if (this.videoName != null) {
            jceOutputStream.write(this.videoName, 16);
        }
        if (this.videoUrl != null) {
            jceOutputStream.write(this.videoUrl, 17);
        }
        // level and permissionType are primitives and always written, even when 0.
        jceOutputStream.write(this.level, 18);
        if (this.uid != null) {
            jceOutputStream.write(this.uid, 19);
        }
        jceOutputStream.write(this.permissionType, 20);
        jceOutputStream.endWrite();
    }
    static int cache_eBusType;
    static int cache_nodeType;
    static int[] cache_vPermission;
    static int cache_level;
    static {
        // One-element prototype array that only tells the decoder tag 15 holds ints.
        cache_vPermission = new int[1];
        cache_vPermission[0] = 0;
        cache_level = 0;
    }
}
