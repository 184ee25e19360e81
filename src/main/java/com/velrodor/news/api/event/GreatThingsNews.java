/*
 * Public-field data holder for one major event, filled directly by callers.
 */
package com.velrodor.news.api.event;

/**
 * 大事提醒中的大事:标题、发生时间(毫秒)和消息id(翻页用)。
 */
public class GreatThingsNews {
    public long msgId;
    public String title;
    public long time;
}
