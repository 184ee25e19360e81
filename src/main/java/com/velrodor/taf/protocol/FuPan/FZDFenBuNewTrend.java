/*
 * Carries an int array on tag 0 and a map from Integer keys to FZDFenBuNewCurrent arrays on tag 1,
 * read as optional and written back under the same two tags. readFrom and writeTo must keep the
 * same tag numbers, and writeTo leaves out a tag whose field is null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FZDFenBuNewTrend extends JceStruct {
    static int[] cache_vecTime = new int[1];
    /**
     * Template for reading the map. Its one entry, key 0 with a one-element array, tells the
     * stream the key type, the value type and the element type. It is static and shared by every
     * instance.
     */
    static Map<Integer, FZDFenBuNewCurrent[]> cache_mapData = new HashMap<Integer, FZDFenBuNewCurrent[]>();

    static {
        cache_mapData.put(0, new FZDFenBuNewCurrent[]{new FZDFenBuNewCurrent()});
    }

    public int[] vecTime = null;
    public Map<Integer, FZDFenBuNewCurrent[]> mapData = null;

    public FZDFenBuNewTrend() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vecTime = _is.read(cache_vecTime, 0, false);
        this.mapData = (Map<Integer, FZDFenBuNewCurrent[]>) _is.read((Object) cache_mapData, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vecTime != null) {
            _os.write(this.vecTime, 0);
        }
        if (this.mapData != null) {
            _os.write(this.mapData, 1);
        }
        _os.endWrite();
    }
}
