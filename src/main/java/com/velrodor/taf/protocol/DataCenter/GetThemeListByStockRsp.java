/*
 * Holds three maps under tags 0, 1 and 2: area plates and industry plates keyed by string, and a
 * string-keyed map of RelThemeInfo arrays. readFrom fills each one from the stream, and writeTo
 * emits only the maps that are not null, so each of the three may be absent from the output.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetThemeListByStockRsp extends JceStruct {
    /**
     * The three static maps are shared by every instance and seeded once in the static block with
     * one placeholder entry each. Each one is passed to its matching read, and the result is cast
     * back to the field's map type.
     */
    static Map<String, PlateInfo> cache_mAreaPlate = new HashMap<String, PlateInfo>();
    static Map<String, PlateInfo> cache_mIndustryPlate = new HashMap<String, PlateInfo>();
    static Map<String, RelThemeInfo[]> cache_mData = new HashMap<String, RelThemeInfo[]>();

    static {
        cache_mAreaPlate.put("", new PlateInfo());
        cache_mIndustryPlate.put("", new PlateInfo());
        cache_mData.put("", new RelThemeInfo[]{new RelThemeInfo()});
    }

    public Map<String, PlateInfo> mAreaPlate = null;
    public Map<String, PlateInfo> mIndustryPlate = null;
    public Map<String, RelThemeInfo[]> mData = null;

    public GetThemeListByStockRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.mAreaPlate = (Map<String, PlateInfo>) _is.read((Object) cache_mAreaPlate, 0, false);
        this.mIndustryPlate = (Map<String, PlateInfo>) _is.read((Object) cache_mIndustryPlate, 1, false);
        this.mData = (Map<String, RelThemeInfo[]>) _is.read((Object) cache_mData, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // With only mData set, the output holds tag 2 alone.
        if (this.mAreaPlate != null) {
            _os.write(this.mAreaPlate, 0);
        }
        if (this.mIndustryPlate != null) {
            _os.write(this.mIndustryPlate, 1);
        }
        if (this.mData != null) {
            _os.write(this.mData, 2);
        }
        _os.endWrite();
    }
}
