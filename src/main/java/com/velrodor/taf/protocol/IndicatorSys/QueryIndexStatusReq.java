/*
 * Request that carries an IndexHeaderInfo header under tag 0 and a list of user strings under tag
 * 1. readFrom and writeTo handle the two fields symmetrically.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryIndexStatusReq extends JceStruct {
    static IndexHeaderInfo cache_stHeader;
    static String[] cache_vUser;

    /**
     * 数据头
     */
    public IndexHeaderInfo stHeader = null;
    /**
     * 用户列表
     */
    public String[] vUser = null;

    static {
        // Templates built once at class load. The header template is a default IndexHeaderInfo and
        // the user template is a one-element string array.
        cache_stHeader = new IndexHeaderInfo();
        cache_vUser = new String[1];
        cache_vUser[0] = "";
    }

    public QueryIndexStatusReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The cast narrows the tag 0 value to IndexHeaderInfo, the type of the template given to
        // read.
        this.stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.vUser = jceInputStream.read(cache_vUser, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        IndexHeaderInfo stHeader = this.stHeader;
        // Either field may be null, in which case its tag is omitted. With both null, no field is
        // written at all.
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        String[] vUser = this.vUser;
        if (vUser != null) {
            jceOutputStream.write(vUser, 1);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    public QueryIndexStatusReq(IndexHeaderInfo stHeader, String[] vUser) {
        this.stHeader = stHeader;
        this.vUser = vUser;
    }
}
