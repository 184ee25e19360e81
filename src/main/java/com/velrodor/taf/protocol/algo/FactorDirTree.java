/*
 * Holds one node of a factor directory tree and converts it to and from the tagged JCE binary
 * form. readFrom fills the fields tag by tag from a stream, and writeTo emits the same tags in the
 * same order, so the tag numbers in the two methods must stay paired for a round trip. The static
 * block builds one-element template arrays. readFrom hands these to the stream to describe the
 * nested FieldInfo and FactorNodeProp lists. Both methods share the inherited precision field,
 * which readFrom sets and writeTo passes back to the output stream.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Factor树数据
 */
public final class FactorDirTree extends JceStruct {
    static int cache_ntype;
    /**
     * Template passed to the stream when reading tag 9; its single element tells the reader what
     * type each list entry has. It is shared by every instance and set once in the static block.
     */
    static FieldInfo[] cache_fieldInfo;
    static int cache_ndtype;
    /**
     * Template for the tag 12 list of FactorNodeProp entries, built the same way as
     * cache_fieldInfo.
     */
    static FactorNodeProp[] cache_props;
    public int id = 0;
    public int pid = 0;
    public int ttype = 0;
    public int ntype = 0;
    public String name = "";
    public String dirName = "";
    public String alias = "";
    public int sortId = 0;
    public int level = 0;
    public FieldInfo[] fieldInfo = null;
    public int ndtype = 0;
    public FactorNodeProp[] props = null;
    public int styleId = 0;

    public FactorDirTree() {
    }

    /**
     * Stores the given references as they are, so null strings or arrays passed here are later
     * left out by writeTo.
     */
    public FactorDirTree(int id, int pid, int ttype, int ntype, String name, String dirName, String alias, int sortId,
                         int level, FieldInfo[] fieldInfo, int ndtype, FactorNodeProp[] props, int styleId) {
        this.id = id;
        this.pid = pid;
        this.ttype = ttype;
        this.ntype = ntype;
        this.name = name;
        this.dirName = dirName;
        this.alias = alias;
        this.sortId = sortId;
        this.level = level;
        this.fieldInfo = fieldInfo;
        this.ndtype = ndtype;
        this.props = props;
        this.styleId = styleId;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each scalar read passes the current field value as the fallback, so with required set to
        // false a tag missing from the stream leaves the field at its default, which is 0 for a
        // fresh object.
        this.id = _is.read(this.id, 0, false);
        this.pid = _is.read(this.pid, 1, false);
        this.ttype = _is.read(this.ttype, 2, false);
        this.ntype = _is.read(this.ntype, 3, false);
        this.name = _is.readString(4, false);
        this.dirName = _is.readString(5, false);
        this.alias = _is.readString(6, false);
        this.sortId = _is.read(this.sortId, 7, false);
        this.level = _is.read(this.level, 8, false);
        this.fieldInfo = _is.read(cache_fieldInfo, 9, false);
        this.ndtype = _is.read(this.ndtype, 10, false);
        // Tag 11 is used by neither this method nor writeTo; props sit on tag 12, and any
        // renumbering here must be mirrored in the matching write.
        this.props = _is.read(cache_props, 12, false);
        this.styleId = _is.read(this.styleId, 13, false);
        // The value returned by endRead is kept in the inherited precision field so that a later
        // writeTo on the same object reuses it.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The precision setting must reach the stream before any field is written.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.id, 0);
        _os.write(this.pid, 1);
        _os.write(this.ttype, 2);
        _os.write(this.ntype, 3);
        // A null string or array field is left out of the output entirely, so the peer sees its
        // tag as absent, while numeric fields are written every time, even when 0.
        String name = this.name;
        if (name != null) {
            _os.write(name, 4);
        }
        String dirName = this.dirName;
        if (dirName != null) {
            _os.write(dirName, 5);
        }
        String alias = this.alias;
        if (alias != null) {
            _os.write(alias, 6);
        }
        _os.write(this.sortId, 7);
        _os.write(this.level, 8);
        FieldInfo[] fieldInfo = this.fieldInfo;
        if (fieldInfo != null) {
            _os.write(fieldInfo, 9);
        }
        _os.write(this.ndtype, 10);
        FactorNodeProp[] props = this.props;
        if (props != null) {
            _os.write(props, 12);
        }
        _os.write(this.styleId, 13);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Runs once at class load, so the templates exist before any readFrom can use them.
        FieldInfo[] fieldInfos = new FieldInfo[1];
        cache_fieldInfo = fieldInfos;
        fieldInfos[0] = new FieldInfo();
        cache_ndtype = 0;
        cache_props = new FactorNodeProp[1];
        cache_props[0] = new FactorNodeProp();
    }
}
