package com.velrodor.news.api.model;

/**
 * 研报目标价区间,start 与 end 相等时为单一目标价。
 */
public class TargetPrice {
    public float start;
    public float end;
}
