/*
 * Gathers the colour ids the common package uses. Each field equals the R.color field of that
 * name, so it can be handed to any call taking a colour resource id, such as
 * ContextCompat.getColor. Since all of them copy the same R ids, ColorIds.up_common_bg_color
 * equals ChatRoomColor.up_common_bg_color, and the same holds for the content and status bar
 * background entries in both classes.
 */
package com.velrodor.common;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to ColorIds.x instead of R.color.x.
 */
public final class ColorIds {
    /**
     * transparent is the only entry without the up_ prefix.
     */
    public static final int transparent = R.color.transparent;
    /**
     * Cancel and confirm colours for the base UI alert dialog, listed as a pair.
     */
    public static final int up_base_ui_alert_dialog_cancel_color = R.color.up_base_ui_alert_dialog_cancel_color;
    public static final int up_base_ui_alert_dialog_confirm_color = R.color.up_base_ui_alert_dialog_confirm_color;
    public static final int up_common_bg_color = R.color.up_common_bg_color;
    public static final int up_common_brand_color = R.color.up_common_brand_color;
    public static final int up_common_calendar_disable_text_color = R.color.up_common_calendar_disable_text_color;
    public static final int up_common_card_bg_color = R.color.up_common_card_bg_color;
    public static final int up_common_column_title_color = R.color.up_common_column_title_color;
    public static final int up_common_content_bg_color = R.color.up_common_content_bg_color;
    public static final int up_common_control_normal_color = R.color.up_common_control_normal_color;
    public static final int up_common_control_selected_color = R.color.up_common_control_selected_color;
    public static final int up_common_divider_color = R.color.up_common_divider_color;
    /**
     * Equal, fall and rise each come with a plain id and an _append id. The six are listed
     * alphabetically rather than grouped, so the rise pair sits further down.
     */
    public static final int up_common_equal_append_color = R.color.up_common_equal_append_color;
    public static final int up_common_equal_color = R.color.up_common_equal_color;
    public static final int up_common_fall_append_color = R.color.up_common_fall_append_color;
    public static final int up_common_fall_color = R.color.up_common_fall_color;
    public static final int up_common_hs_statistics_empty_color = R.color.up_common_hs_statistics_empty_color;
    /**
     * The six up_common_live_status_ ids come first; the recommend_live_ entries after them are a
     * separate set of five.
     */
    public static final int up_common_live_status_btn_sub = R.color.up_common_live_status_btn_sub;
    public static final int up_common_live_status_btn_text_sub = R.color.up_common_live_status_btn_text_sub;
    public static final int up_common_live_status_finished = R.color.up_common_live_status_finished;
    public static final int up_common_live_status_living = R.color.up_common_live_status_living;
    public static final int up_common_live_status_not_start = R.color.up_common_live_status_not_start;
    public static final int up_common_live_status_playback = R.color.up_common_live_status_playback;
    public static final int up_common_recommend_live_btn3 = R.color.up_common_recommend_live_btn3;
    public static final int up_common_recommend_live_btn4 = R.color.up_common_recommend_live_btn4;
    public static final int up_common_recommend_live_btn5 = R.color.up_common_recommend_live_btn5;
    public static final int up_common_recommend_live_living = R.color.up_common_recommend_live_living;
    public static final int up_common_recommend_live_not_start = R.color.up_common_recommend_live_not_start;
    public static final int up_common_rise_append_color = R.color.up_common_rise_append_color;
    public static final int up_common_rise_color = R.color.up_common_rise_color;
    public static final int up_common_security_keyboard_bg_color = R.color.up_common_security_keyboard_bg_color;
    public static final int up_common_status_bar_bg_color = R.color.up_common_status_bar_bg_color;
    public static final int up_common_stock_tag_finance_color = R.color.up_common_stock_tag_finance_color;
    /**
     * Five stock type ids, one for each suffix: a, block, foreign, ggt and xsb. finance, on the
     * line above, is a tag colour, not a type.
     */
    public static final int up_common_stock_type_a_color = R.color.up_common_stock_type_a_color;
    public static final int up_common_stock_type_block_color = R.color.up_common_stock_type_block_color;
    public static final int up_common_stock_type_foreign_color = R.color.up_common_stock_type_foreign_color;
    public static final int up_common_stock_type_ggt_color = R.color.up_common_stock_type_ggt_color;
    public static final int up_common_stock_type_xsb_color = R.color.up_common_stock_type_xsb_color;
    /**
     * Text colours: href, primary and secondary_1; the secondary level numbered 1 is the only one
     * here.
     */
    public static final int up_common_text_href_color = R.color.up_common_text_href_color;
    public static final int up_common_text_primary_color = R.color.up_common_text_primary_color;
    public static final int up_common_text_secondary_1_color = R.color.up_common_text_secondary_1_color;
    /**
     * The title bar background is a separate id from the status bar background just above.
     */
    public static final int up_common_title_bar_bg_color = R.color.up_common_title_bar_bg_color;
    public static final int up_common_user_protocol_color = R.color.up_common_user_protocol_color;
}
