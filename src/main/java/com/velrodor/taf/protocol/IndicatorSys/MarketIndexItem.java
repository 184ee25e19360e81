/*
 * Describes one indicator: name, formula id, description, image link, pool type, star rating, a
 * nested MarketCategory, a left title and two string arrays. readFrom and writeTo share tags 1 and
 * 3 through 11. Neither method uses tag 2, so a new field must not take a number already in use.
 * The nested category is encoded by MarketCategory's own readFrom and writeTo. Every reference
 * field is skipped on write when null, so a reader sees that tag as absent.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指标信息
 */
public final class MarketIndexItem extends JceStruct {
    static MarketCategory cache_marketCate;
    static String[] cache_rightNo;
    static String[] cache_vTag;

    /**
     * 指标名称
     */
    public String name = "";
    /**
     * 指标ID
     */
    public int formulaID = 0;
    /**
     * 简介
     */
    public String desc = "";
    /**
     * 展示图
     */
    public String imgUrl = "";
    /**
     * 选股
     */
    public int poolType = 0;
    /**
     * 星级
     */
    public int star = 0;
    /**
     * 类型
     */
    public MarketCategory marketCate = null;
    /**
     * 左侧标题
     */
    public String leftTitle = "";
    /**
     * 右侧编号
     */
    public String[] rightNo = null;
    /**
     * 标签
     */
    public String[] vTag = null;

    static {
        // Templates for tags 8, 10 and 11, created once and shared by every instance and every
        // readFrom call.
        cache_marketCate = new MarketCategory();
        cache_rightNo = new String[1];
        cache_rightNo[0] = "";
        cache_vTag = new String[1];
        cache_vTag[0] = "";
    }

    public MarketIndexItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.name = jceInputStream.readString(1, false);
        this.formulaID = jceInputStream.read(this.formulaID, 3, false);
        this.desc = jceInputStream.readString(4, false);
        this.imgUrl = jceInputStream.readString(5, false);
        this.poolType = jceInputStream.read(this.poolType, 6, false);
        this.star = jceInputStream.read(this.star, 7, false);
        // The cast narrows the value read for tag 8 to MarketCategory, the type of the template
        // passed in.
        this.marketCate = (MarketCategory) jceInputStream.read(cache_marketCate, 8, false);
        this.leftTitle = jceInputStream.readString(9, false);
        this.rightNo = jceInputStream.read(cache_rightNo, 10, false);
        this.vTag = jceInputStream.read(cache_vTag, 11, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Each reference field is copied to a local, checked for null and written only when
        // present. The ints formulaID, poolType and star are written unconditionally, between
        // those checks, in ascending tag order.
        String name = this.name;
        if (name != null) {
            jceOutputStream.write(name, 1);
        }
        jceOutputStream.write(this.formulaID, 3);
        String desc = this.desc;
        if (desc != null) {
            jceOutputStream.write(desc, 4);
        }
        String imgUrl = this.imgUrl;
        if (imgUrl != null) {
            jceOutputStream.write(imgUrl, 5);
        }
        jceOutputStream.write(this.poolType, 6);
        jceOutputStream.write(this.star, 7);
        MarketCategory marketCate = this.marketCate;
        if (marketCate != null) {
            jceOutputStream.write(marketCate, 8);
        }
        String leftTitle = this.leftTitle;
        if (leftTitle != null) {
            jceOutputStream.write(leftTitle, 9);
        }
        String[] rightNo = this.rightNo;
        if (rightNo != null) {
            jceOutputStream.write(rightNo, 10);
        }
        String[] vTag = this.vTag;
        if (vTag != null) {
            jceOutputStream.write(vTag, 11);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    /**
     * Stores every argument as given, including null strings or arrays, which writeTo then leaves
     * out.
     */
    public MarketIndexItem(String name, int formulaID, String desc, String imgUrl, int poolType, int star, MarketCategory marketCate, String leftTitle, String[] rightNo, String[] vTag) {
        this.name = name;
        this.formulaID = formulaID;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.poolType = poolType;
        this.star = star;
        this.marketCate = marketCate;
        this.leftTitle = leftTitle;
        this.rightNo = rightNo;
        this.vTag = vTag;
    }
}
