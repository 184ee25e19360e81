/*
 * Sixteen int constants, each set from the R.color entry of the same name, so code in this package
 * reads ColorRes2.x and gets the very id R.color.x holds. There is no state and no behaviour
 * beyond these assignments. up_common_brand_color and white also appear in TrainingColors and read
 * the same R entries, so both classes hold equal ids for them.
 */
package com.velrodor.training;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to ColorRes2.x instead of R.color.x.
 */
public final class ColorRes2 {
    /**
     * Because each value is read from R, dropping or renaming a colour resource breaks the build
     * at the matching line here.
     */
    public static final int up_common_brand_color = R.color.up_common_brand_color;
    public static final int up_common_content_bg_color = R.color.up_common_content_bg_color;
    public static final int up_market_index_add_optional_line_color = R.color.up_market_index_add_optional_line_color;
    public static final int up_market_index_lhb_line_color = R.color.up_market_index_lhb_line_color;
    public static final int up_marketui_sdk_kline_qx_text_color = R.color.up_marketui_sdk_kline_qx_text_color;
    public static final int up_marketui_sdk_trend_base_text_color = R.color.up_marketui_sdk_trend_base_text_color;
    public static final int up_training_bg2 = R.color.up_training_bg2;
    public static final int up_training_bg_content = R.color.up_training_bg_content;
    public static final int up_training_black_title = R.color.up_training_black_title;
    public static final int up_training_btn_purple = R.color.up_training_btn_purple;
    public static final int up_training_btn_red = R.color.up_training_btn_red;
    public static final int up_training_gray1 = R.color.up_training_gray1;
    public static final int up_training_gray2 = R.color.up_training_gray2;
    public static final int up_training_orange = R.color.up_training_orange;
    public static final int up_training_white20 = R.color.up_training_white20;
    public static final int white = R.color.white;
}
