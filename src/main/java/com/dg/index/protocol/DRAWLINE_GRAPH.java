/*
 * Graph codes: 1 for the secondary chart and 2 for the main chart.
 */
package com.dg.index.protocol;

import java.io.Serializable;

public final class DRAWLINE_GRAPH implements Serializable {
    public static final int _E_SECOND_GRAPH = 1; //副图
    public static final int _E_MAIN_GRAPH = 2; //主图
}
