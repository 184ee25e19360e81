/*
 * Defines int codes for kinds of block-change events as static constants. No codes are declared
 * for 1 or 2, and the declared codes run without gaps from 3 to 10 after 0.
 */
package com.velrodor.taf.protocol.HQExtend;

import java.io.Serializable;

public final class BLOCKCHANGE_TYPE implements Serializable {

    public static final int _E_TYPE_BKALL = 0x0000;// 所有异动
    public static final int _E_TYPE_BKRAPIDLYUP = 0x0003;        // 板块快速上升
    public static final int _E_TYPE_BKQUICKLYBACKUP = 0x0004;    // 板块快速反弹
    public static final int _E_TYPE_BKQUICKLYDOWN = 0x0005;     // 板块快速下降
    public static final int _E_TYPE_QUICKLY_RISE = 0x0006;
    public static final int _E_TYPE_MONERY_BUY = 0x0007;        // 主力流入
    public static final int _E_TYPE_MONERY_SELL = 0x0008;        // 主力流出
    public static final int _E_TYPE_STOCK_UP_STOP = 0x0009;        // 涨停股票
    public static final int _E_TYPE_STOCK_DOWN_STOP = 0x000A;


}
