/*
 * Factor parameter pairing an integer factor type at tag 1 with an integer-to-integer map at tag
 * 2; GetMarketRadarReq sends a list of these. The type is always written and the map only when
 * non-null.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HFactorParam extends JceStruct {
    static int cache_eFactorType;
    /**
     * Holds one 0-to-0 entry so the reader sees Integer keys and Integer values for tag 2; the
     * entry itself is only a type sample.
     */
    static Map<Integer, Integer> cache_mapDataType = new HashMap();
    static {
        cache_mapDataType.put(0, 0);
    }
    /**
     *   因子类型
     */
    public int eFactorType = 0;
    /**
     *   数据类型
     */
    public Map<Integer, Integer> mapDataType = null;

    public HFactorParam() {
    }

    public HFactorParam(int eFactorType, Map<Integer, Integer> mapDataType) {
        this.eFactorType = eFactorType;
        this.mapDataType = mapDataType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.eFactorType = jceInputStream.read(this.eFactorType, 1, false);
        // The Object overload of read returns an untyped value, so it is cast back to Map.
        this.mapDataType = (Map) jceInputStream.read((Object) cache_mapDataType, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.eFactorType, 1);
        if (this.mapDataType != null) {
            jceOutputStream.write(this.mapDataType, 2);
        }

        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
