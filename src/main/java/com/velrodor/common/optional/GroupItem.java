/*
 * One group setting that joinGroupItems writes, and parseGroupItems reads, as
 * name_enabled_position.
 */
package com.velrodor.common.optional;

/**
 * 组
 */
public class GroupItem {
    public String name;
    public boolean enabled;
    public int position;
}
