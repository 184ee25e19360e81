/*
 * Holder of constants only, with no methods, read as LayoutRes2.name. Each field takes its value
 * from the same-named R.layout field of the com.wanlong.gjd R class, so the ids point at layouts
 * in that module's resources.
 */
package com.velrodor.drawable;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to LayoutRes2.x instead of R.layout.x.
 */
public final class LayoutRes2 {
    /**
     * Each value is a layout id for inflation, not a view; callers still pass it to a
     * LayoutInflater or a similar call.
     */
    public static final int up_news_common_list_fragment = R.layout.up_news_common_list_fragment;
    public static final int up_news_flash_font_pop_view = R.layout.up_news_flash_font_pop_view;
    public static final int up_news_flash_fragment = R.layout.up_news_flash_fragment;
    public static final int up_news_flash_list_item_view = R.layout.up_news_flash_list_item_view;
    public static final int up_news_flash_share_view = R.layout.up_news_flash_share_view;
    public static final int up_news_flash_tag_view = R.layout.up_news_flash_tag_view;
    public static final int up_news_floating_player = R.layout.up_news_floating_player;
    public static final int up_news_foot_view = R.layout.up_news_foot_view;
    public static final int up_news_important_ad_item_view = R.layout.up_news_important_ad_item_view;
    public static final int up_news_important_fragment = R.layout.up_news_important_fragment;
    public static final int up_news_important_header_view = R.layout.up_news_important_header_view;
    public static final int up_news_important_list_item_view = R.layout.up_news_important_list_item_view;
    public static final int up_news_notice_item_view = R.layout.up_news_notice_item_view;
    public static final int up_news_optional_askdm_item_view = R.layout.up_news_optional_askdm_item_view;
    public static final int up_news_optional_great_things_item_view = R.layout.up_news_optional_great_things_item_view;
    public static final int up_news_optional_news_fragment = R.layout.up_news_optional_news_fragment;
    public static final int up_news_optional_news_item_view = R.layout.up_news_optional_news_item_view;
    public static final int up_news_optional_notice_item_view = R.layout.up_news_optional_notice_item_view;
    public static final int up_news_optional_tag_view = R.layout.up_news_optional_tag_view;
    public static final int up_news_pay_list_item_view = R.layout.up_news_pay_list_item_view;
    public static final int up_news_subject_fragment = R.layout.up_news_subject_fragment;
    public static final int up_news_subject_list_item_view = R.layout.up_news_subject_list_item_view;
    /**
     * Each field refers to its R entry by name, so removing or renaming a layout resource breaks
     * the matching line here at compile time.
     */
    public static final int up_news_subject_stock_changeratio_view = R.layout.up_news_subject_stock_changeratio_view;
}
