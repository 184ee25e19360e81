/*
 * Encodes a request of client info, a user id, a stock's market and code, a map from Integer to
 * HSubAlarmValue and an expiry value, at tags 0 to 5. readFrom decodes the client and the map
 * through static templates shared by all instances. writeTo skips the four reference fields when
 * null and always writes the market and expiry.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HClientInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HSubAlarmExReq extends JceStruct {
    static HClientInfo cache_stClient = new HClientInfo();
    static Map<Integer, HSubAlarmValue> cache_mParam = new HashMap<Integer, HSubAlarmValue>();

    static {
        // The template map receives one entry under key 0 at class initialization, so the map
        // passed to read at tag 4 already holds an Integer key and an HSubAlarmValue.
        cache_mParam.put(0, new HSubAlarmValue());
    }

    public HClientInfo stClient = null;
    public String sUid = "";
    public short shtMarket = 0;
    public String sCode = "";
    public Map<Integer, HSubAlarmValue> mParam = null;
    /**
     * This eExpire sits beside the eExpire inside each HSubAlarmValue, and the two are encoded
     * independently.
     */
    public int eExpire = 0;

    public HSubAlarmExReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stClient = (HClientInfo) _is.read(cache_stClient, 0, false);
        this.sUid = _is.readString(1, false);
        this.shtMarket = _is.read(this.shtMarket, 2, false);
        this.sCode = _is.readString(3, false);
        this.mParam = (Map<Integer, HSubAlarmValue>) _is.read((Object) cache_mParam, 4, false);
        this.eExpire = _is.read(this.eExpire, 5, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stClient != null) {
            _os.write(this.stClient, 0);
        }
        if (this.sUid != null) {
            _os.write(this.sUid, 1);
        }
        _os.write(this.shtMarket, 2);
        if (this.sCode != null) {
            _os.write(this.sCode, 3);
        }
        if (this.mParam != null) {
            _os.write(this.mParam, 4);
        }
        _os.write(this.eExpire, 5);
        _os.endWrite();
    }
}
