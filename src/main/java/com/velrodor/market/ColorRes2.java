/*
 * Maps colour resource names to their ids for the market package. Each field is a static final int
 * set from the R.color entry of the same name, so ColorRes2.x and R.color.x hold the same id. No
 * colour is loaded here; callers still resolve an id through a Context, for example with
 * ContextCompat.getColor. Fields are listed in ASCII order of their names, which makes duplicates
 * easy to spot when one is added.
 */
package com.velrodor.market;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to ColorRes2.x instead of R.color.x.
 */
public final class ColorRes2 {
    /**
     * This value is an id, not a colour. Passing it straight to Paint.setColor or setTextColor
     * would use the id itself as an ARGB value, so resolve it first.
     */
    public static final int up_common_bg_color = R.color.up_common_bg_color;
    public static final int up_common_brand_color = R.color.up_common_brand_color;
    /**
     * Copies the same R entry as ColorRes.up_common_card_bg_color and
     * MarketColorRes.up_common_card_bg_color, so all three hold one id and compare equal.
     */
    public static final int up_common_card_bg_color = R.color.up_common_card_bg_color;
    public static final int up_common_content_bg_color = R.color.up_common_content_bg_color;
    public static final int up_common_control_bg_end_color = R.color.up_common_control_bg_end_color;
    public static final int up_common_control_bg_start_color = R.color.up_common_control_bg_start_color;
    public static final int up_common_control_normal_color = R.color.up_common_control_normal_color;
    public static final int up_common_control_selected_color = R.color.up_common_control_selected_color;
    public static final int up_common_dialog_btn_blue = R.color.up_common_dialog_btn_blue;
    public static final int up_common_divider_color = R.color.up_common_divider_color;
    public static final int up_common_equal_color = R.color.up_common_equal_color;
    /**
     * up_common_fall_color and up_common_rise_color are also copied from the same R entries in
     * MarketColorRes and MarketColors, so switching between these holders changes no value.
     */
    public static final int up_common_fall_color = R.color.up_common_fall_color;
    /**
     * This is a separate R entry from MarketColorRes.up_market_statistics_empty_color, so the two
     * names are not interchangeable.
     */
    public static final int up_common_hs_statistics_empty_color = R.color.up_common_hs_statistics_empty_color;
    public static final int up_common_rise_color = R.color.up_common_rise_color;
    public static final int up_common_stock_list_popup_bg_color = R.color.up_common_stock_list_popup_bg_color;
    public static final int up_common_text_primary_1_color = R.color.up_common_text_primary_1_color;
    public static final int up_common_text_primary_color = R.color.up_common_text_primary_color;
    public static final int up_common_text_secondary_1_color = R.color.up_common_text_secondary_1_color;
    public static final int up_common_text_secondary_2_color = R.color.up_common_text_secondary_2_color;
    public static final int up_common_text_secondary_3_color = R.color.up_common_text_secondary_3_color;
    public static final int up_common_text_secondary_color = R.color.up_common_text_secondary_color;
    public static final int up_common_title_bar_bg_color = R.color.up_common_title_bar_bg_color;
    /**
     * The up_market_ names follow the up_common_ ones because they sort after them.
     */
    public static final int up_market_block_flow_top3_name_color = R.color.up_market_block_flow_top3_name_color;
    public static final int up_market_block_flow_top3_value_color = R.color.up_market_block_flow_top3_value_color;
    /**
     * Each field name must match its R entry letter for letter, spelling included, or the line
     * stops compiling; renaming a field needs the resource renamed too.
     */
    public static final int up_market_hot_bolck_view_shadow_color = R.color.up_market_hot_bolck_view_shadow_color;
    public static final int up_market_hot_top_type_unselected = R.color.up_market_hot_top_type_unselected;
    /**
     * It is copied from R.color like the rest, so a caller can resolve it with getColorStateList
     * as well as getColor.
     */
    public static final int up_market_index_setting_right_btn_text_selector = R.color.up_market_index_setting_right_btn_text_selector;
    public static final int up_market_news_read_color = R.color.up_market_news_read_color;
    public static final int up_market_news_source_color = R.color.up_market_news_source_color;
    public static final int up_market_news_time_color = R.color.up_market_news_time_color;
    public static final int up_market_options_mirror_nomal_item_color = R.color.up_market_options_mirror_nomal_item_color;
    public static final int up_market_order_queue_volume_text_color = R.color.up_market_order_queue_volume_text_color;
    public static final int up_market_pay_bg_tag_color = R.color.up_market_pay_bg_tag_color;
    public static final int up_market_stock_blue = R.color.up_market_stock_blue;
    public static final int up_market_stock_constituent_tag_color = R.color.up_market_stock_constituent_tag_color;
    public static final int up_market_stock_hold_close_color = R.color.up_market_stock_hold_close_color;
    public static final int up_market_stock_hold_fund_color = R.color.up_market_stock_hold_fund_color;
    public static final int up_market_stock_hot_brown = R.color.up_market_stock_hot_brown;
    public static final int up_market_stock_hot_green = R.color.up_market_stock_hot_green;
    public static final int up_market_stock_hot_purple = R.color.up_market_stock_hot_purple;
    public static final int up_market_stock_hot_yellow = R.color.up_market_stock_hot_yellow;
    public static final int up_market_stock_l2_thousand_buy_color = R.color.up_market_stock_l2_thousand_buy_color;
    public static final int up_market_stock_l2_thousand_sell_color = R.color.up_market_stock_l2_thousand_sell_color;
    public static final int up_market_stock_l2_thousand_zcw_color = R.color.up_market_stock_l2_thousand_zcw_color;
    public static final int up_market_stock_l2_thousand_zlw_color = R.color.up_market_stock_l2_thousand_zlw_color;
    public static final int up_market_stock_money_bar_divider_color = R.color.up_market_stock_money_bar_divider_color;
    public static final int up_market_stock_money_pie_main_in_color = R.color.up_market_stock_money_pie_main_in_color;
    public static final int up_market_stock_money_pie_main_out_color = R.color.up_market_stock_money_pie_main_out_color;
    public static final int up_market_stock_money_pie_retail_in_color = R.color.up_market_stock_money_pie_retail_in_color;
    public static final int up_market_stock_money_pie_retail_out_color = R.color.up_market_stock_money_pie_retail_out_color;
    public static final int up_market_stock_red = R.color.up_market_stock_red;
    public static final int up_market_stock_trend_long_click_bg = R.color.up_market_stock_trend_long_click_bg;
    public static final int up_market_subject_change_graph_text_bg_color = R.color.up_market_subject_change_graph_text_bg_color;
    public static final int up_market_trans_time_text_color = R.color.up_market_trans_time_text_color;
    /**
     * up_marketui_ sorts after every up_market_ name because "u" comes after "_" in ASCII.
     */
    public static final int up_marketui_sdk_trend_base_text_color = R.color.up_marketui_sdk_trend_base_text_color;
    /**
     * This is the last field in sort order, so a new name beginning up_tab or later goes below it.
     */
    public static final int up_tab_default_color = R.color.up_tab_default_color;
}
