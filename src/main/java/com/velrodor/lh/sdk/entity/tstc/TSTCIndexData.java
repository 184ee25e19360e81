/*
 * Gson-mapped payload for the theme home page: flat ThemeSon concepts, per-stock limit-up records
 * and a list of themes, each a plain public-field class with no logic. Theme nests ThemeSon
 * children through sonList, and ThemeSon can nest further, so the theme data forms a tree. Each
 * @SerializedName pins the JSON key, so Java fields can be renamed without breaking parsing, but
 * the key strings must stay exact. Fields typed Object receive Gson's generic values, such as a
 * String, a Double for any JSON number, a list or a map, so callers must check the type before
 * casting.
 */
package com.velrodor.lh.sdk.entity.tstc;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

/**
 * 题材投参首页数据
 */
public class TSTCIndexData extends UPBaseBean {

    /**
     * Flat list of ThemeSon nodes, the same type used at every level of the market tree and in
     * TSTCListData pages.
     */
    @SerializedName("chainConceptListList")
    public List<ThemeSon> chainConceptListList;

    /**
     * Per-stock limit-up records; each holds a single ChainConceptList object, not a list.
     */
    @SerializedName("stockDailyLimitList")
    public List<StockDailyLimit> stockDailyLimitList;

    /**
     * Home-page themes; each Theme carries its ThemeSon children in sonList.
     */
    @SerializedName("themeList")
    public List<Theme> themeList;

    /**
     * Kept as the raw server string; nothing here parses it.
     */
    @SerializedName("updateTime")
    public String updateTime;


    /**
     * 个股涨停信息
     */
    public static class StockDailyLimit {

        @SerializedName("chainConceptList")
        public ChainConceptList chainConceptList;
        @SerializedName("date")
        public String date;
        @SerializedName("id")
        public Object id;
        @SerializedName("innerCode")
        public String innerCode;
        @SerializedName("lecturerArticle")
        public Object lecturerArticle;
        /**
         * When a key is absent, Gson leaves num at 0 and stockRatio at 0.0, so zero can't be told
         * apart from a missing value.
         */
        @SerializedName("num")
        public int num;
        @SerializedName("stockRatio")
        public double stockRatio;

        /**
         * One concept link for the stock; most fields are Object and arrive as Gson's generic
         * types.
         */
        public static class ChainConceptList {

            @SerializedName("close")
            public Object close;
            @SerializedName("conceptCode")
            public String conceptCode;
            @SerializedName("conceptLevel")
            public int conceptLevel;
            @SerializedName("conceptName")
            public String conceptName;
            @SerializedName("createBy")
            public Object createBy;
            @SerializedName("createTime")
            public Object createTime;
            @SerializedName("id")
            public Object id;
            @SerializedName("innerCode")
            public String innerCode;
            @SerializedName("introduction")
            public Object introduction;
            @SerializedName("joinTime")
            public Object joinTime;
            @SerializedName("modifyBy")
            public Object modifyBy;
            @SerializedName("modifyTime")
            public Object modifyTime;
            @SerializedName("point")
            public Object point;
            /**
             * ratio is a String here while the enclosing record's stockRatio is a double, so
             * compare them only after parsing.
             */
            @SerializedName("ratio")
            public String ratio;
            @SerializedName("reason")
            public Object reason;
            @SerializedName("status")
            public Object status;
            @SerializedName("stockClose")
            public Object stockClose;
            @SerializedName("stockName")
            public String stockName;
            @SerializedName("stockRatio")
            public Object stockRatio;
            @SerializedName("themeCode")
            public Object themeCode;
            @SerializedName("zdf")
            public Object zdf;
        }
    }

    /**
     * 首页数据
     */
    public static class Theme{

        /**
         * Theme repeats many ThemeSon fields with different types: concept and coverImage are
         * String here but Object in ThemeSon, while articleNum, sonNum and stockName are Object
         * here but typed in ThemeSon, so copying between them needs conversion.
         */
        @SerializedName("articleNum")
        public Object articleNum;
        @SerializedName("calmNum")
        public Object calmNum;
        @SerializedName("concept")
        public String concept;
        @SerializedName("conceptCode")
        public String conceptCode;
        @SerializedName("conceptLevel")
        public int conceptLevel;
        @SerializedName("conceptName")
        public String conceptName;
        @SerializedName("coverImage")
        public String coverImage;
        @SerializedName("createBy")
        public Object createBy;
        @SerializedName("createTime")
        public Object createTime;
        @SerializedName("failureTime")
        public Object failureTime;
        @SerializedName("fallNum")
        public Object fallNum;
        @SerializedName("id")
        public Object id;
        @SerializedName("keywords")
        public Object keywords;
        /**
         * The element type is unknown, so each entry arrives as a Gson map or primitive wrapper.
         */
        @SerializedName("lecturerArticleList")
        public List<?> lecturerArticleList;
        @SerializedName("maxRise")
        public Object maxRise;
        @SerializedName("modifyBy")
        public Object modifyBy;
        @SerializedName("modifyTime")
        public Object modifyTime;
        @SerializedName("parentConcept")
        public Object parentConcept;
        @SerializedName("pctChg")
        public Object pctChg;
        @SerializedName("ratio")
        public String ratio;
        @SerializedName("riseNum")
        public Object riseNum;
        /**
         * Children of this theme; each ThemeSon may carry its own sonList.
         */
        @SerializedName("sonList")
        public List<ThemeSon> sonList;
        @SerializedName("sonNum")
        public Object sonNum;
        @SerializedName("startTime")
        public Object startTime;
        @SerializedName("status")
        public Object status;
        @SerializedName("stockClose")
        public Object stockClose;
        @SerializedName("stockName")
        public Object stockName;
        @SerializedName("themeCode")
        public String themeCode;
        @SerializedName("themePoint")
        public Object themePoint;
    }
}
