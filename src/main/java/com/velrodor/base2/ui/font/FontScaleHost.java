package com.velrodor.base2.ui.font;

/**
 * Feature:字体适配方案容器
 */

public interface FontScaleHost {
    /**
     * 获取支持的字号级别
     */
    int getSupportFontLevel();

    /**
     * 获取当前的字号级别
     */
    int getFontLevel();

    /**
     * 获得字号改变后的TextSize
     * @param supportFontLevel 支持的字号级别
     * @param size 原字号
     */
    float getScaledTextSize(int supportFontLevel, float size);
}
