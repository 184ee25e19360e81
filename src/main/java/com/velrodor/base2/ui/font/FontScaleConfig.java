/*
 * Plain holder for font-scaling settings: a level-to-size map, default, current, minimum and
 * maximum levels, a base size, a ratio and per-key float differences.
 */
package com.velrodor.base2.ui.font;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Feature: 字号配置
 */

public class FontScaleConfig {
    public SparseIntArray levelSizeMap = new SparseIntArray();
    public int defaultLevel = 0;
    public int fontLevel; // 当前字号
    public int maxLevel = 99; // 能支持的最大字号级别，默认99
    public int minLevel = 0; // 能支持的最小字号级别，默认0
    public float baseTextSize;
    public float scaleRatio = 0; // 比例
    public SparseArray<Float> bigFontDiffs = new SparseArray<>();

}
