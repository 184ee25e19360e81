/*
 * Holder of constants only, with no methods: each field is read as ColorRes2.name and takes its
 * value from the same-named R.color field of the com.wanlong.gjd R class when this class is
 * initialised.
 */
package com.velrodor.drawable;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to ColorRes2.x instead of R.color.x.
 */
public final class ColorRes2 {
    /**
     * Field names mirror the resource names exactly, so renaming or removing a colour resource
     * breaks the matching line here at compile time.
     */
    public static final int up_common_brand_color = R.color.up_common_brand_color;
    public static final int up_common_divider_color = R.color.up_common_divider_color;
    public static final int up_common_fall_color = R.color.up_common_fall_color;
    public static final int up_common_rise_color = R.color.up_common_rise_color;
    public static final int up_common_text_href_color = R.color.up_common_text_href_color;
    public static final int up_common_text_primary_color = R.color.up_common_text_primary_color;
    public static final int up_common_text_secondary_color = R.color.up_common_text_secondary_color;
    public static final int up_news_content_summary_color = R.color.up_news_content_summary_color;
    public static final int up_news_flash_font_select = R.color.up_news_flash_font_select;
    public static final int up_news_flash_font_unselect = R.color.up_news_flash_font_unselect;
    public static final int up_news_flash_time_text_color = R.color.up_news_flash_time_text_color;
    public static final int up_news_optional_source = R.color.up_news_optional_source;
    public static final int up_news_optional_time_color = R.color.up_news_optional_time_color;
    public static final int up_news_pay_bg_tag_color = R.color.up_news_pay_bg_tag_color;
    public static final int up_news_read_color = R.color.up_news_read_color;
    public static final int up_news_stock_name = R.color.up_news_stock_name;
    public static final int up_news_subject_title_color = R.color.up_news_subject_title_color;
    public static final int up_news_wdm_bg_color = R.color.up_news_wdm_bg_color;
    public static final int up_tab_default_color = R.color.up_tab_default_color;
    /**
     * These are ids only; a Context or Resources lookup is still needed to turn any of them into
     * an actual colour value.
     */
    public static final int up_tab_select_color = R.color.up_tab_select_color;
}
