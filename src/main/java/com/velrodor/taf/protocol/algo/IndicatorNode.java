/*
 * Describes one node with two longs (id and pid), several int type and ordering fields, name
 * strings, parameter ids, parameter groups and a permissions array. These are serialized under
 * tags 1 to 10 plus 14 and 15. Tags 11 to 13 are used by neither writeTo nor readFrom, so writer
 * and reader stay aligned only while both keep this numbering. Null strings and arrays are skipped
 * on write, while the longs and ints are always written. The static templates, including a default
 * IndiNodeParamGroup, are shared by all instances and fed to read for the array fields.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IndicatorNode extends JceStruct {

    public long id = 0;

    public long pid = 0;

    public int ttype = 0;

    public int ntype = 0;

    public String name = "";

    public String alias = "";

    public int sortId = 0;

    public int apply = 0;

    public int[] paramsId = null;

    public IndiNodeParamGroup[] params = null;

    public int[] permissions = null;

    public String dirDesc = "";

    public IndicatorNode() {

    }

    public IndicatorNode(long id, long pid, int ttype, int ntype, String name, String alias, int sortId, int apply,
                         int[] paramsId, IndiNodeParamGroup[] params, int[] permissions, String dirDesc) {
        this.id = id;
        this.pid = pid;
        this.ttype = ttype;
        this.ntype = ntype;
        this.name = name;
        this.alias = alias;
        this.sortId = sortId;
        this.apply = apply;
        this.paramsId = paramsId;
        this.params = params;
        this.permissions = permissions;
        this.dirDesc = dirDesc;
    }

    @Override
    public void writeTo(JceOutputStream _os_) {
        _os_.setDoublePrecision(_jce_double_precision_);
        // id and pid are written as longs at tags 1 and 2 even when 0, since primitives have no
        // null check.
        _os_.write(id, 1);
        _os_.write(pid, 2);
        _os_.write(ttype, 3);
        _os_.write(ntype, 4);
        if (name != null) {
            _os_.write(name, 5);
        }
        if (alias != null) {
            _os_.write(alias, 6);
        }
        _os_.write(sortId, 7);
        _os_.write(apply, 8);
        if (paramsId != null) {
            _os_.write(paramsId, 9);
        }
        if (params != null) {
            _os_.write(params, 10);
        }
        // permissions jumps to tag 14, leaving 11 to 13 free. A field added there must be read in
        // readFrom under the same tag.
        if (permissions != null) {
            _os_.write(permissions, 14);
        }
        if (dirDesc != null) {
            _os_.write(dirDesc, 15);
        }
        _os_.endWrite();
    }

    static int cache_ntype;

    static {
        cache_ntype = 0;
    }

    static int cache_apply;

    static {
        cache_apply = 0;
    }

    static int[] cache_paramsId;

    static {
        cache_paramsId = new int[1];
        cache_paramsId[0] = 0;
    }

    /**
     * Built at class load with one default IndiNodeParamGroup, so read gets an element instance
     * for tag 10.
     */
    static IndiNodeParamGroup[] cache_params;

    static {
        cache_params = new IndiNodeParamGroup[1];
        IndiNodeParamGroup group = new IndiNodeParamGroup();
        cache_params[0] = group;
    }

    static int[] cache_permissions;

    static {
        cache_permissions = new int[1];
        cache_permissions[0] = 0;
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.beginRead();
        id = _is_.read(id, 1, false);
        pid = _is_.read(pid, 2, false);
        ttype = _is_.read(ttype, 3, false);
        ntype = _is_.read(ntype, 4, false);
        name = _is_.readString(5, false);
        alias = _is_.readString(6, false);
        sortId = _is_.read(sortId, 7, false);
        apply = _is_.read(apply, 8, false);
        paramsId = _is_.read(cache_paramsId, 9, false);
        // params takes read's return for tag 10, built from the cache_params template.
        params = _is_.read(cache_params, 10, false);
        permissions = _is_.read(cache_permissions, 14, false);
        // dirDesc is read last at tag 15, matching the last write in writeTo.
        dirDesc = _is_.readString(15, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }
}
