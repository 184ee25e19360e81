/*
 * Bundles a client's crash reports: vGuid, sXua and sToken under required tags 0 to 2, followed by
 * an optional Crash array under tag 3. writeTo emits the three required tags with no null check
 * and writes the array only when it is non-null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CrashList extends JceStruct {
    public byte[] vGuid = null;
    public String sXua = "";
    public String sToken = "";
    public Crash[] vtCrashs = null;

    public CrashList() {
    }

    public CrashList(byte[] vGuid, String sXua, String sToken, Crash[] vtCrashs) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.sToken = sToken;
        this.vtCrashs = vtCrashs;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        vGuid = jceis.read(cache_vGuid, 0, true);
        sXua = jceis.readString(1, true);
        sToken = jceis.readString(2, true);
        vtCrashs = jceis.read(cache_vtCrashs, 3, false);
    }

    static byte[] cache_vGuid;
    static Crash[] cache_vtCrashs;
    static {
        cache_vGuid = new byte[1];
        cache_vGuid[0] = 0;
        // The prototype holds one default Crash, so the array read has a concrete element of type
        // Crash to work from.
        cache_vtCrashs = new Crash[1];
        cache_vtCrashs[0] = new Crash();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.write(vGuid, 0);
        jceos.write(sXua, 1);
        jceos.write(sToken, 2);
        if (null != vtCrashs) {
            jceos.write(vtCrashs, 3);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
