package com.velrodor.base2.ui.font;

/**
 * Feature: 支持字号适配的视图
 */

public interface FontScalable {
    /**
     * 获取支持的字体级别
     */
    int getSupportFontLevel();


}
