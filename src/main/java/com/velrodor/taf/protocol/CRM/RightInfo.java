/*
 * User permission set holding an array of Right entries at tag 0, two permission strings at tags 1
 * and 2, and a boolean flag at tag 4. The array and the strings are optional on read and written
 * only when non-null. The flag is always written and defaults to true.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/** 
 * 用户权限信息
 */
public final class RightInfo extends JceStruct {

    /**
     * One-element template array whose single Right gives the stream the element type when
     * decoding tag 0.
     */
    static Right[] cache_stRights = new Right[1];
    static {
        Right right = new Right();
        cache_stRights[0] = right;
    }

    /** 普通权限列表 */
    public Right[] stRights = null;

    /** 行情权限 */
    public String sHqRights = "";

    /** RD权限 */
    public String sRD = "";

    /** 是否启用同类多端互踢 */
    public boolean sUniqueClient = true;

    public RightInfo() {
    }

    public RightInfo(Right[] stRights, String sHqRights, String sRD, boolean sUniqueClient) {
        this.stRights = stRights;
        this.sHqRights = sHqRights;
        this.sRD = sRD;
        this.sUniqueClient = sUniqueClient;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stRights = _is.read(cache_stRights, 0, false);
        this.sHqRights = _is.readString(1, false);
        this.sRD = _is.readString(2, false);
        // The flag sits at tag 4; tag 3 is neither read nor written by this struct, and an
        // optional flag missing from the input keeps its current value, true by default.
        this.sUniqueClient = _is.read(this.sUniqueClient, 4, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.stRights) {
            _os.write(this.stRights, 0);
        }
        if (null != this.sHqRights) {
            _os.write(this.sHqRights, 1);
        }
        if (null != this.sRD) {
            _os.write(this.sRD, 2);
        }
        _os.write(this.sUniqueClient, 4);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
