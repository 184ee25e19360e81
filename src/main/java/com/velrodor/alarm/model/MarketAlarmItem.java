/*
 * Plain data holder with no logic; fields are filled by whoever parses the message list.
 */
package com.velrodor.alarm.model;

/**
 * 一条盘中盯盘消息
 */
public class MarketAlarmItem {
    public String stockName;
    public String stockCode;
    public int setCode;
    public String title;
    public String content;
    /** 消息时间(毫秒), 也是分页加载的起点 */
    public long time;
    public String url;
    /** 消息类型 */
    public int type;
}
