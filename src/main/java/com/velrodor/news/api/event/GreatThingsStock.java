/*
 * Public-field holder for the linked stock's market code, name and quote values.
 */
package com.velrodor.news.api.event;

/**
 * 大事提醒关联的个股与行情。
 */
public class GreatThingsStock {
    public int setCode;
    public String code;
    public String name;
    public double price;
    public double change;
    public double changeRatio;
}
