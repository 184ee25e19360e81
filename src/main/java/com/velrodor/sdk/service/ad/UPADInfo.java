/*
 * Holds one ad for a placement: its ID, priority, validity window, feature text and list of
 * materials. The AdManager parsers fill it, checkValid checks it, and it is stored as a JCE struct
 * for the cache. It is written with tags 1 to 7, and readFrom reads the same tags.
 */
package com.velrodor.sdk.service.ad;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告信息
 */
public final class UPADInfo extends JceStruct {

    /**
     * 广告位
     */
    public String position;
    /**
     * 广告ID
     */
    public String adId;
    /**
     * 权重
     */
    public int priority;
    /**
     * 生效时间
     */
    public long startTime;
    /**
     * 失效时间
     */
    public long endTime;
    /**
     * 素材
     */
    public List<UPADMaterialInfo> materials;
    /**
     * 广告特征
     */
    public String feature;

    /**
     * Starts with an empty list so parsers can add materials without a null check.
     */
    public UPADInfo() {
        materials = new ArrayList<>();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Each field is read as optional, with the current value passed as the default for a
        // missing tag.
        position = inputStream.read(position, 1, false);
        adId = inputStream.read(adId, 2, false);
        priority = inputStream.read(priority, 3, false);
        startTime = inputStream.read(startTime, 4, false);
        endTime = inputStream.read(endTime, 5, false);
        // The one-element list is a prototype that tells the JCE reader the element type of tag 6.
        ArrayList<UPADMaterialInfo> list = new ArrayList<>(1);
        list.add(new UPADMaterialInfo());
        materials = (List<UPADMaterialInfo>) inputStream.read((Object) list, 6, false);
        feature = inputStream.read(feature, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        if (position != null) {
            outputStream.write(position, 1);
        }
        if (adId != null) {
            outputStream.write(adId, 2);
        }
        outputStream.write(priority, 3);
        outputStream.write(startTime, 4);
        outputStream.write(endTime, 5);
        // An empty material list is not written at all, so tag 6 is absent in that file.
        if (materials != null && !materials.isEmpty()) {
            outputStream.write(materials, 6);
        }
        if (feature != null) {
            outputStream.write(feature, 7);
        }
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
