/*
 * Thirteen int constants, each set from the R.dimen entry of the same name, so code in this
 * package reads DimenRes2.x and gets the very id R.dimen.x holds. These are resource ids, not
 * sizes: turning one into pixels still needs a Resources lookup such as getDimensionPixelSize.
 */
package com.velrodor.training;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to DimenRes2.x instead of R.dimen.x.
 */
public final class DimenRes2 {
    /**
     * Each value follows the generated R class, so a dimension renamed or removed from the
     * resources breaks the build at this line.
     */
    public static final int dg_market_index_icon_view_width = R.dimen.dg_market_index_icon_view_width;
    public static final int dg_market_index_lock_view_height = R.dimen.dg_market_index_lock_view_height;
    public static final int dg_market_index_lock_view_width = R.dimen.dg_market_index_lock_view_width;
    public static final int up_market_stock_minute_title_disable_length = R.dimen.up_market_stock_minute_title_disable_length;
    public static final int up_marketui_sdk_trend_qx_text_size = R.dimen.up_marketui_sdk_trend_qx_text_size;
    public static final int up_training_font_pixel_max = R.dimen.up_training_font_pixel_max;
    public static final int up_training_font_pixel_normal = R.dimen.up_training_font_pixel_normal;
    public static final int up_training_name_text_size_default = R.dimen.up_training_name_text_size_default;
    public static final int up_training_name_text_size_min = R.dimen.up_training_name_text_size_min;
    public static final int up_training_name_text_size_normal = R.dimen.up_training_name_text_size_normal;
    public static final int up_training_stock_trend_k_vice_height = R.dimen.up_training_stock_trend_k_vice_height;
    public static final int up_training_stock_trend_main_height = R.dimen.up_training_stock_trend_main_height;
    public static final int up_training_stock_trend_vice_height = R.dimen.up_training_stock_trend_vice_height;
}
