/*
 * Public-field holder for one linked stock. NewsManager's conversion fills only setCode, code and
 * name and leaves the quote fields at 0.
 */
package com.velrodor.news.api.model;

/**
 * 资讯关联的个股或板块,行情字段由列表页按行情结果回填。
 */
public class NewsLink {
    public int setCode;
    public String code;
    public String name;
    /** 板块/分组id,用于打开搜索分组;资讯未带时为空 */
    public String group = "";
    public double nowPrice;
    public double changeValue;
    public double changeRatio;
    public int tradeStatus;
}
