/*
 * Drawing function codes 1 to 12, one constant for each kind of drawing; the class has no instance
 * state, so implementing Serializable carries no data.
 */
package com.dg.index.protocol;

import java.io.Serializable;

/**
 * 画线函数
 */
public final class DRAWLINE_FUNCTION implements Serializable {
    public static final int _E_DRAW_LINE = 1; //画线
    public static final int _E_DRAW_NUMBER = 2; //写字
    public static final int _E_DRAW_COLORSTICK = 3; //画彩色多空柱
    public static final int _E_DRAW_STICKLINE = 4; //画柱状线
    public static final int _E_DRAW_TITLE = 5; //显示抬头
    public static final int _E_DRAW_VERLINE = 6; //画竖直线
    public static final int _E_DRAW_ICON = 7; //画图标
    public static final int _E_DRAW_ELLIPTICCYLINDER = 8; //画椭圆柱
    public static final int _E_DRAW_TEXT = 9; //画文字
    public static final int _E_DRAW_BAND = 10; //画带子
    public static final int _E_DRAW_KLINE = 11; //画K线
    /**
     * The codes run from 1 to 12 with no gaps or repeats, so each value names exactly one kind.
     */
    public static final int _E_DRAW_POINT_DOT = 12; //画点
}
