package com.velrodor.lh.sdk.tg.bean;

/**
 * 工具类
 */
public class CircleTool {

    /**
     * 工具id
     */
    public long id;

    /**
     * 圈子id
     */
    public long circleId;

    /**
     * 工具名称
     */
    public String name;

    /**
     * 工具简介
     */
    public String introduce;

    /**
     * 工具图标url
     */
    public String iconUrl;

    /**
     * 工具业务分类 0:工具 1:服务
     */
    public int bizType;

    /**
     * 工具内容分类 1:文章 2:直播 3:投顾答疑 4:活动
     */
    public int artifactType;

    /**
     * 内容ID
     */
    public long artifactId;

    /**
     * 跳转链接
     */
    public String jumpUrl;
}
