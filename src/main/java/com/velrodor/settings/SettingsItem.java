/*
 * A row model whose type is fixed at construction, while value stays writable and starts at 0.
 */
package com.velrodor.settings;

/**
 * 设置首页的一行:type 决定标题与点击去向,value 存放该行显示的数值(如缓存大小)。
 */
public class SettingsItem {
    public final int type;
    public long value;

    public SettingsItem(int type) {
        this.type = type;
    }
}
