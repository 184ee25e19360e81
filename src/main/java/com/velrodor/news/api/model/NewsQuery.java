package com.velrodor.news.api.model;

/**
 * 资讯栏目/查询条件:kind 为栏目类型,name 为显示名称。
 */
public class NewsQuery {
    public int kind;
    public String name;
}
