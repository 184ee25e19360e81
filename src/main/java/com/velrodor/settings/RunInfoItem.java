/*
 * An immutable row model used by the run-info and other-settings lists; explain carries the row's
 * value text, such as the device model, or an empty string.
 */
package com.velrodor.settings;

/**
 * 运行信息的一行:type 0 为分组标题,其余为带说明文字的内容行。
 */
public class RunInfoItem {
    public final int type;
    public final String title;
    public final String explain;

    public RunInfoItem(int type, String title, String explain) {
        this.type = type;
        this.title = title;
        this.explain = explain;
    }
}
