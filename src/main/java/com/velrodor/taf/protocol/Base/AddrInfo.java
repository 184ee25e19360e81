/*
 * Describes an address entry as a tagged struct: a required string array under tag 0, then an
 * optional name, weight and monitorPath under tags 1 to 3. readFrom and writeTo walk the tags in
 * the same ascending order, and the precision value read at the end is replayed on the next write.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AddrInfo extends JceStruct {
    public String[] addrList = null;
    public String name = "";
    public int weight = 0;
    public String monitorPath = "";

    public AddrInfo() {
    }

    public AddrInfo(String[] addrList, String name, int weight, String monitorPath) {
        this.addrList = addrList;
        this.name = name;
        this.weight = weight;
        this.monitorPath = monitorPath;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.beginRead();
        addrList = jceis.read(cache_addrList, 0, true);
        name = jceis.readString(1, false);
        weight = jceis.read(weight, 2, false);
        monitorPath = jceis.readString(3, false);
        _jce_double_precision_ = jceis.endRead();
    }

    static String[] cache_addrList;
    static {
        // Only the static type of this prototype matters here: it makes tag 0 resolve to the
        // String[] read overload.
        cache_addrList = new String[1];
        cache_addrList[0] = "";
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.setDoublePrecision(_jce_double_precision_);
        // addrList goes out without a null check because tag 0 is read as required.
        jceos.write(addrList, 0);
        if (null != name) {
            jceos.write(name, 1);
        }
        jceos.write(weight, 2);
        if (null != monitorPath) {
            jceos.write(monitorPath, 3);
        }
        jceos.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
