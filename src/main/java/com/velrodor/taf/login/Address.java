package com.velrodor.taf.login;

import android.text.TextUtils;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * One server address of a type (1 is the WUP address), serving the listed servants, or every
 * servant when the list is empty. Saved in address.dat as a JCE list.
 */
public final class Address extends JceStruct {
    public int type = 0;
    public String name = "";
    public String address = "";
    public String[] servants = null;
    public int priority = 0;
    /** Failures seen since the address was loaded; kept in memory only. */
    public int failed = 0;

    private static final String[] cache_servants = new String[]{""};

    /**
     * How well this address serves a servant of a type: 0 when it doesn't, 1 when it serves
     * every servant, 2 when it names the servant.
     */
    public int match(int type, String module) {
        if (this.type != type || TextUtils.isEmpty(address)) {
            return 0;
        }
        if (servants == null || servants.length == 0) {
            return 1;
        }
        if (module == null) {
            return 1;
        }
        for (String servant : servants) {
            if (module.equals(servant == null ? null : servant.trim())) {
                return 2;
            }
        }
        return 0;
    }

    /** Lower is better: failures count first, then the configured priority. */
    public int weight() {
        return failed * 1000 + priority;
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginRead();
        type = is.read(type, 0, true);
        name = is.read(name, 1, false);
        address = is.read(address, 2, true);
        servants = is.read(cache_servants, 3, false);
        priority = is.read(priority, 4, false);
        _jce_double_precision_ = is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(_jce_double_precision_);
        os.write(type, 0);
        os.write(name, 1);
        os.write(address, 2);
        os.write(servants, 3);
        os.write(priority, 4);
        os.endWrite();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Address)) {
            return false;
        }
        Address other = (Address) o;
        return type == other.type && TextUtils.equals(address, other.address);
    }

    @Override
    public int hashCode() {
        return 31 * type + (address != null ? address.hashCode() : 0);
    }
}
