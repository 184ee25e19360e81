/*
 * Carries a batch of Session records together with the client's vGuid, sXua and uid under tags 0
 * to 3. Unlike CrashList, every tag here is read as optional and every field is null-checked
 * before writing, so any field left null simply drops out of the output. The precision value from
 * endRead is replayed through setDoublePrecision on the next write.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class EventStreamReq extends JceStruct {
    public byte[] vGuid = null;
    public String sXua = "";
    public String uid = "";
    public Session[] vtLists = null;

    public EventStreamReq() {
    }

    public EventStreamReq(byte[] vGuid, String sXua, String uid, Session[] vtLists) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.uid = uid;
        this.vtLists = vtLists;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.beginRead();
        vGuid = jceis.read(cache_vGuid, 0, false);
        sXua = jceis.readString(1, false);
        uid = jceis.readString(2, false);
        vtLists = jceis.read(cache_vtLists, 3, false);
        _jce_double_precision_ = jceis.endRead();
    }

    static byte[] cache_vGuid;
    static Session[] cache_vtLists;
    static {
        cache_vGuid = new byte[1];
        cache_vGuid[0] = 0;
        // The one-element Session array is the prototype whose type selects the struct-array read
        // for tag 3.
        cache_vtLists = new Session[1];
        cache_vtLists[0] = new Session();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.setDoublePrecision(_jce_double_precision_);
        if (null != vGuid) {
            jceos.write(vGuid, 0);
        }
        if (null != sXua) {
            jceos.write(sXua, 1);
        }
        if (null != uid) {
            jceos.write(uid, 2);
        }
        if (null != vtLists) {
            jceos.write(vtLists, 3);
        }
        jceos.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
