/*
 * Holds named int constants, one per animation entry, and nothing else: no methods and no state
 * beyond these public static final fields. Most are compile-time constants, so javac copies their
 * values into any class that reads them, and changing one means recompiling those readers too. The
 * two stock-keyboard popup entries are blank finals set in the static initializer instead. They
 * are resolved at run time, and because they are not constant expressions they cannot serve as
 * switch case labels.
 */
package com.velrodor.market;

public final class AnimRes {
    /**
     * Within each blank-line group the literals rise by exactly one. A few numbers are skipped
     * between groups: 2130771979 is followed by 2130771982, and 2130772005 by 2130772007.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;

    public static final int bottom_enter = 2130771982;
    public static final int bottom_exit = 2130771983;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;
    public static final int design_bottom_sheet_slide_in = 2130771996;
    public static final int design_bottom_sheet_slide_out = 2130771997;
    public static final int design_snackbar_in = 2130771998;
    public static final int design_snackbar_out = 2130771999;

    public static final int fragment_fast_out_extra_slow_in = 2130772000;
    public static final int mtrl_bottom_sheet_slide_in = 2130772001;
    public static final int mtrl_bottom_sheet_slide_out = 2130772002;
    public static final int mtrl_card_lowers_interpolator = 2130772003;

    public static final int push_bottom_in = 2130772004;
    public static final int push_bottom_out = 2130772005;

    public static final int up_base_ui_pop_fade_in = 2130772007;
    public static final int up_base_ui_pop_fade_out = 2130772008;
    public static final int up_base_ui_toast_enter = 2130772009;
    public static final int up_base_ui_toast_exit = 2130772010;
    public static final int up_common_anim_marquee_in = 2130772011;
    public static final int up_common_anim_marquee_out = 2130772012;
    public static final int up_common_popup_window_fade_in = 2130772013;
    public static final int up_common_popup_window_fade_out = 2130772014;
    /**
     * Declared without an initializer, so the language requires exactly one assignment in the
     * static block below. A reader in another class therefore loads this class rather than using
     * an inlined copy.
     */
    public static final int up_common_stock_keyboard_popup_bottom_in;
    public static final int up_common_stock_keyboard_popup_bottom_out;
    public static final int up_common_tab_scale_anim = 2130772017;

    public static final int up_hybrid_sdk_pop_fade_in = 2130772018;
    public static final int up_hybrid_sdk_pop_fade_out = 2130772019;
    public static final int up_market_hot_out_by_alpha = 2130772020;
    public static final int up_market_recommend_in_from_bottom = 2130772021;

    static {
        // Runs once when the class is initialised and fills the two numbers missing from the
        // sequence: 2130772015 and 2130772016 sit between the fade-out entry's 2130772014 and the
        // tab-scale entry's 2130772017.
        up_common_stock_keyboard_popup_bottom_in = 2130772015;
        up_common_stock_keyboard_popup_bottom_out = 2130772016;
    }
}
