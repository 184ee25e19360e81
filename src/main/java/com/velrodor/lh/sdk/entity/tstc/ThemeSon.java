/*
 * Node of the theme tree at any depth, mapped by Gson and Serializable, with sonList nesting
 * further ThemeSon children. getItemType always returns TYPE_LEVEL_2 whatever conceptLevel holds,
 * so it pairs with MarketItemLevel0 and MarketItemLevel1, which return 0 and 1. getPctChg returns
 * the stored change scaled down by 100.
 */
package com.velrodor.lh.sdk.entity.tstc;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.widget.basequickadapter.entity.ExpandableTreeNode;

import java.io.Serializable;
import java.util.List;

public class ThemeSon implements ExpandableTreeNode, Serializable {

    @SerializedName("articleNum")
    public int articleNum;
    @SerializedName("calmNum")
    public Integer calmNum;
    @SerializedName("concept")
    public Object concept;
    @SerializedName("coverImage")
    public Object coverImage;
    @SerializedName("createBy")
    public Object createBy;
    @SerializedName("createTime")
    public Object createTime;
    @SerializedName("failureTime")
    public Object failureTime;
    @SerializedName("fallNum")
    public Integer fallNum;
    @SerializedName("id")
    public Object id;
    @SerializedName("keywords")
    public Object keywords;
    @SerializedName("lecturerArticleList")
    public Object lecturerArticleList;
    @SerializedName("modifyBy")
    public Object modifyBy;
    @SerializedName("modifyTime")
    public Object modifyTime;
    @SerializedName("parentConcept")
    public Object parentConcept;
    @SerializedName("riseNum")
    public Integer riseNum;
    @SerializedName("sonNum")
    public int sonNum;
    @SerializedName("startTime")
    public Object startTime;
    @SerializedName("status")
    public Object status;
    @SerializedName("stockName")
    public String stockName;
    @SerializedName("themeCode")
    public String themeCode;
    @SerializedName("themePoint")
    public Object themePoint;

    /**
     * ratio and maxRise are Strings, so numeric use needs parsing first.
     */
    @SerializedName("ratio")
    public String ratio;
    @SerializedName("conceptName")
    public String conceptName;
    @SerializedName("conceptCode")
    public String conceptCode;
    @SerializedName("maxRise")
    public String maxRise;
    /**
     * Boxed values, null when the key is absent.
     */
    @SerializedName("stockClose")
    public Double stockClose;
    @SerializedName("pctChg")
    public Double pctChg;

    @SerializedName("conceptLevel")
    public int conceptLevel;
    @SerializedName("sonList")
    public List<ThemeSon> sonList;


    /**
     * Unannotated, so it's set in code unless JSON has a position key.
     */
    public int position;

    /**
     * There is no no-arg constructor, so Gson builds instances without running any constructor or
     * field initializer. Passing a null conceptLevel throws NullPointerException when it is
     * unboxed into the int field.
     */
    public ThemeSon( String ratio, String conceptName, String conceptCode, String maxRise, Double stockClose, Double pctChg,
                    Integer conceptLevel, List<ThemeSon> sonList) {

        this.ratio = ratio;
        this.conceptName = conceptName;
        this.conceptCode = conceptCode;
        this.maxRise = maxRise;
        this.stockClose = stockClose;
        this.pctChg = pctChg;
        this.conceptLevel = conceptLevel;

        this.sonList = sonList;
    }

    /**
     * Only TYPE_LEVEL_2 is used here; 0 and 1 match the item types of MarketItemLevel0 and
     * MarketItemLevel1.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    @Override
    public int getItemType() {
        return TYPE_LEVEL_2;
    }

    /**
     * Divides by 100, so a raw 3.5 gives 0.035; a null field stays null, and direct reads of
     * pctChg get the unscaled value.
     */
    public Double getPctChg() {
        if (pctChg != null) {
            return pctChg / 100;
        }
        return pctChg;
    }
}
