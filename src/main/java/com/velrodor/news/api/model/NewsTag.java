package com.velrodor.news.api.model;

import java.util.Map;

/**
 * 资讯标签:type 区分标签种类(1 好坏消息、2 评级、3 调级、6 子标签、14 评论),value 为取值。
 */
public class NewsTag {
    public int type;
    public int value;
    public String name;
    public String text;
    public Map<String, String> extras;
}
