/*
 * Holds one ad material: text, image and link data plus display settings, filled by both AdManager
 * parsers. It is serialized as a JCE struct so that it can be cached inside UPADInfo. Tags 1 to 15
 * are written and read in matching order.
 */
package com.velrodor.sdk.service.ad;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 广告素材信息
 */
public final class UPADMaterialInfo extends JceStruct {

    /**
     * 素材ID
     */
    public String materialId;
    /**
     * 名称
     */
    public String name;
    /**
     * 图片地址
     */
    public String imageUrl;
    /**
     * 图片宽度
     */
    public int imageWidth;
    /**
     * 图片高度
     */
    public int imageHeight;
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String content;
    /**
     * 字体是否加粗
     */
    public boolean fontBold;
    /**
     * 字体颜色
     */
    public String fontColor;
    /**
     * 相应链接
     */
    public String url;
    /**
     * 额外信息
     */
    public String extra;

    /**
     * type, browserLinkUrl and bigImageUrl have no JCE tag, so they are neither written nor read,
     * and a material loaded from the cache has them at default values. The remaining fields below
     * are set by parseMaterials.
     */
    public int type;
    public String browserLinkUrl;
    public String bigImageUrl;
    public String version;
    public int platfrom;
    public int putId;
    public String interceptType;

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Every read is optional and returns the passed-in current value when the tag is missing.
        materialId = inputStream.read(materialId, 1, false);
        name = inputStream.read(name, 2, false);
        imageUrl = inputStream.read(imageUrl, 3, false);
        imageWidth = inputStream.read(imageWidth, 4, false);
        imageHeight = inputStream.read(imageHeight, 5, false);
        title = inputStream.read(title, 6, false);
        content = inputStream.read(content, 7, false);
        fontBold = inputStream.read(fontBold, 8, false);
        fontColor = inputStream.read(fontColor, 9, false);
        url = inputStream.read(url, 10, false);
        extra = inputStream.read(extra, 11, false);

        // Tags 12 to 15 follow directly after the eleven earlier fields; the untagged fields are
        // skipped in the numbering.
        version = inputStream.read(version, 12, false);
        platfrom = inputStream.read(platfrom, 13, false);
        putId = inputStream.read(putId, 14, false);
        interceptType = inputStream.read(interceptType, 15, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        if (materialId != null) {
            outputStream.write(materialId, 1);
        }
        if (name != null) {
            outputStream.write(name, 2);
        }
        if (imageUrl != null) {
            outputStream.write(imageUrl, 3);
        }
        // Primitive fields are always written, even at their defaults; string fields are written
        // only when they are non-null.
        outputStream.write(imageWidth, 4);
        outputStream.write(imageHeight, 5);
        if (title != null) {
            outputStream.write(title, 6);
        }
        if (content != null) {
            outputStream.write(content, 7);
        }
        outputStream.write(fontBold, 8);
        if (fontColor != null) {
            outputStream.write(fontColor, 9);
        }
        if (url != null) {
            outputStream.write(url, 10);
        }
        if (extra != null) {
            outputStream.write(extra, 11);
        }


        if (version != null) {
            outputStream.write(version, 12);
        }
        outputStream.write(platfrom, 13);
        outputStream.write(putId, 14);
        if (interceptType != null) {
            outputStream.write(interceptType, 15);
        }
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
