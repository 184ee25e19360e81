/*
 * Answers a MaterialReq with a result code, a message, the position string, its name, type and
 * interval, and a map from string keys to Material arrays at tag 6. writeTo skips null strings and
 * a null map, while readFrom reads tag 0 with the flag true and decodes the map using a static
 * sample map.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class MaterialRsp extends JceStruct {

    public MaterialRsp() {
    }

    public int iRet = 0;

    public String sMsg = "";

    public String sAdvertisementPosition = "";

    public String sPositionName = "";

    public int iPositionType = 0;

    public int iPositionInterval = 0;

    /**
     * Stays null unless it is set or decoded; while null, writeTo leaves out tag 6.
     */
    public Map<String, Material[]> mMaterial = null;

    public MaterialRsp(int iRet, String sMsg, String sAdvertisementPosition, String sPositionName, int iPositionType, int iPositionInterval, Map<String, Material[]> mMaterial) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.sAdvertisementPosition = sAdvertisementPosition;
        this.sPositionName = sPositionName;
        this.iPositionType = iPositionType;
        this.iPositionInterval = iPositionInterval;
        this.mMaterial = mMaterial;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(iRet, 0);
        if (sMsg != null) {
            _os.write(sMsg, 1);
        }
        if (sAdvertisementPosition != null) {
            _os.write(sAdvertisementPosition, 2);
        }
        if (sPositionName != null) {
            _os.write(sPositionName, 3);
        }
        _os.write(iPositionType, 4);
        _os.write(iPositionInterval, 5);
        if (mMaterial != null) {
            _os.write(mMaterial, 6);
        }
        _os.endWrite();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Tag 0 is read with the flag true, and every other tag with false.
        this.iRet = _is.read(iRet, 0, true);
        this.sMsg = _is.readString(1, false);
        this.sAdvertisementPosition = _is.readString(2, false);
        this.sPositionName = _is.readString(3, false);
        this.iPositionType = _is.read(iPositionType, 4, false);
        this.iPositionInterval = _is.read(iPositionInterval, 5, false);
        // read takes the sample as Object and returns Object, hence the unchecked cast to
        // Map<String, Material[]> and the suppression on this method.
        this.mMaterial = (Map<String, Material[]>) _is.read((Object) cache_mMaterial, 6, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Sample map shared by all readFrom calls. The static block gives it one entry whose value is
     * a one-element array holding a default Material, showing read the key and value types.
     */
    static Map<String, Material[]> cache_mMaterial = new HashMap<>();

    static {
        Material[] materials = new Material[1];
        Material material = new Material();
        materials[0] = material;
        cache_mMaterial.put("", materials);
    }
}
