package com.velrodor.search.model;

/**
 * 搜索结果的单条数据基类
 */
public class SearchItem {
    /**
     * 显示文字
     */
    public String label = null;

    /**
     * 结果类型
     */
    public int type = -1;

    /**
     * 结果链接（数据部分）
     */
    public String url = null;

    /**
     * 匹配权重
     */
    public double weight = 0f;

}
