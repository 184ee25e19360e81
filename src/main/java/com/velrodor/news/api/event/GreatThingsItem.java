/*
 * Pairs one major-event entry with the stock it concerns.
 */
package com.velrodor.news.api.event;

/**
 * 大事提醒的一行:一条大事与它关联的个股。
 */
public class GreatThingsItem {
    public GreatThingsNews news;
    public GreatThingsStock stock;
}
