/*
 * Holds an IP type code, a list of IP strings and an optional list of servant strings under tags 0
 * to 2. Unlike the other structs here, tags 0 and 1 are read with the required flag set to true.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IPListInfo extends JceStruct {

    public int eIpType = 0;
    public String[] vIPList = null;
    public String[] vServantList = null;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Tags 0 and 1 are read as required, and writeTo writes both without a null guard to
        // match. Only vServantList at tag 2 is skipped when it is null.
        eIpType = _is.read(this.eIpType, 0, true);
        vIPList = _is.read(cache_vIPList, 1, true);
        vServantList = _is.read(cache_vServantList, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(this._jce_double_precision_);

        os.write(this.eIpType, 0);
        os.write(this.vIPList, 1);
        if (this.vServantList != null) {
            os.write(this.vServantList, 2);
        }

        os.endWrite();
    }

    public IPListInfo() {
    }

    public IPListInfo(int eIpType, String[] vIPList, String[] vServantList) {
        this.eIpType = eIpType;
        this.vIPList = vIPList;
        this.vServantList = vServantList;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static String[] cache_vIPList = new String[]{""};
    static String[] cache_vServantList = new String[]{""};
}
