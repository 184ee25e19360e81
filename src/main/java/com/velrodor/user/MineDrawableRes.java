/*
 * Seventeen int constants, each set from the R.color entry of the same name, so code in this
 * package reads MineDrawableRes.x and gets the very id R.color.x holds. Every field reads R.color,
 * so each is a colour id, resolved with a colour lookup such as ContextCompat.getColor.
 */
package com.velrodor.user;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to MineDrawableRes.x instead of R.color.x.
 */
public final class MineDrawableRes {
    public static final int transparent = R.color.transparent;
    /**
     * up_common_brand_color here is the same id that ColorRes2 and TrainingColors hold, all three
     * reading the one R entry.
     */
    public static final int up_common_brand_color = R.color.up_common_brand_color;
    public static final int up_common_text_href_color = R.color.up_common_text_href_color;
    public static final int up_common_text_primary_color = R.color.up_common_text_primary_color;
    public static final int up_common_text_secondary_color = R.color.up_common_text_secondary_color;
    public static final int up_common_title_bar_bg_color = R.color.up_common_title_bar_bg_color;
    public static final int up_common_user_protocol_color = R.color.up_common_user_protocol_color;
    public static final int up_main_mine_statusbar_end_color = R.color.up_main_mine_statusbar_end_color;
    public static final int up_main_mine_statusbar_start_color = R.color.up_main_mine_statusbar_start_color;
    public static final int up_mine_transparent = R.color.up_mine_transparent;
    /**
     * The four level colours are separate entries; any mapping from a level number to one of them
     * lives outside this class.
     */
    public static final int up_user_privilege_level_text_color_1 = R.color.up_user_privilege_level_text_color_1;
    public static final int up_user_privilege_level_text_color_2 = R.color.up_user_privilege_level_text_color_2;
    public static final int up_user_privilege_level_text_color_3 = R.color.up_user_privilege_level_text_color_3;
    public static final int up_user_privilege_level_text_color_4 = R.color.up_user_privilege_level_text_color_4;
    public static final int up_user_protocol_color = R.color.up_user_protocol_color;
    public static final int user_cancel_pop_sms_color = R.color.user_cancel_pop_sms_color;
    public static final int user_cancel_pop_sms_tv_color = R.color.user_cancel_pop_sms_tv_color;
}
