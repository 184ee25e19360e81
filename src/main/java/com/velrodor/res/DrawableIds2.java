/*
 * Holds four named int constants, 2131689473 and 2131689475 to 2131689477; readers inline them, so
 * edits need recompiling.
 */
package com.velrodor.res;

public final class DrawableIds2 {
    public static final int up_common_loading_circle = 2131689473;
    public static final int up_refresh_gif_hq = 2131689475;
    public static final int up_refresh_gif_red = 2131689476;
    public static final int up_refresh_gif_white = 2131689477;
}
