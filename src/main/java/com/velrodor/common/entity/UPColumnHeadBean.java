/*
 * Table column header made of a title and the first and last row it spans.
 */
package com.velrodor.common.entity;

/**
 * 表格字段
 */
public class UPColumnHeadBean {
    /**
     * 标题
     */
    private String title;

    /**
     * 起始行
     */
    private int rowSpanStart;

    /**
     * 结束行
     */
    private int rowSpanEnd;

    /**
     * Stores the start and end rows exactly as given, without checking which one is larger.
     */
    public UPColumnHeadBean(String title, int rowSpanStart, int rowSpanEnd) {
        this.title = title;
        this.rowSpanStart = rowSpanStart;
        this.rowSpanEnd = rowSpanEnd;
    }

    public int getRowSpanEnd() {
        return rowSpanEnd;
    }

    public int getRowSpanStart() {
        return rowSpanStart;
    }

    public String getTitle() {
        return title;
    }

    public void setRowSpanEnd(int rowSpanEnd) {
        this.rowSpanEnd = rowSpanEnd;
    }

    public void setRowSpanStart(int rowSpanStart) {
        this.rowSpanStart = rowSpanStart;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
