/*
 * Describes one chart indicator in memory: a name, a numeric id, and flags for selection, K-line
 * and main-chart placement.
 */
package com.velrodor.training.bean;

public class IndexBean {

    /**
     * 指标名字
     **/
    public String name;

    /**
     * 用于唯一标识指标的id
     */
    public int indexId;
    /**
     * 标识指标是否选中
     **/
    public boolean isSelect;
    /**
     * 标识指标是否是K线
     **/
    public boolean isKLine;
    /**
     * 标识指标是否是主图指标
     **/
    public boolean isMainIndex;


    /**
     * Fields that a constructor does not take keep Java defaults: indexId 0 and every flag false.
     */
    public IndexBean(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }

    public IndexBean(String name, int indexId) {
        this.name = name;
        this.indexId = indexId;
    }

    public IndexBean(String name, int indexId, boolean isSelect) {
        this.name = name;
        this.indexId = indexId;
        this.isSelect = isSelect;
    }
}
