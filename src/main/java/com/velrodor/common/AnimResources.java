/*
 * Holds public static final int constants, one per named resource, for other code to pass wherever
 * such an identifier is expected. There are no methods and no mutable state, so callers just read
 * the fields.
 */
package com.velrodor.common;

/**
 * The class is final and holds only compile-time constants, so it is never subclassed. Other
 * classes inline these values when compiled, so changing a value reaches them only when they are
 * recompiled.
 */
public final class AnimResources {
    /**
     * Values rise in declaration order, starting at 0x7f010000 here. Each name must keep a
     * distinct value, or code that compares identifiers could not tell two names apart.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * The sequence skips 0x7f01000c and 0x7f01000d between abc_tooltip_exit and this entry. The
     * values are unique but not contiguous, so no identifier can be derived by adding an offset to
     * another.
     */
    public static final int bottom_enter = 0x7f01000e;
    public static final int bottom_exit = 0x7f01000f;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;
    public static final int design_bottom_sheet_slide_in = 0x7f01001c;
    public static final int design_bottom_sheet_slide_out = 0x7f01001d;
    public static final int design_snackbar_in = 0x7f01001e;
    public static final int design_snackbar_out = 0x7f01001f;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010020;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010021;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010022;
    public static final int mtrl_card_lowers_interpolator = 0x7f010023;
    public static final int push_bottom_in = 0x7f010024;
    public static final int push_bottom_out = 0x7f010025;
    /**
     * 0x7f010026 is skipped here as well, following push_bottom_out at 0x7f010025.
     */
    public static final int up_base_ui_pop_fade_in = 0x7f010027;
    public static final int up_base_ui_pop_fade_out = 0x7f010028;
    public static final int up_base_ui_toast_enter = 0x7f010029;
    public static final int up_base_ui_toast_exit = 0x7f01002a;
    public static final int up_common_anim_marquee_in = 0x7f01002b;
    public static final int up_common_anim_marquee_out = 0x7f01002c;
    public static final int up_common_popup_window_fade_in = 0x7f01002d;
    public static final int up_common_popup_window_fade_out = 0x7f01002e;
    public static final int up_common_stock_keyboard_popup_bottom_in = 0x7f01002f;
    public static final int up_common_stock_keyboard_popup_bottom_out = 0x7f010030;
    public static final int up_common_tab_scale_anim = 0x7f010031;
    public static final int up_hybrid_sdk_pop_fade_in = 0x7f010032;
    /**
     * This is the highest value in the class, 0x7f010033.
     */
    public static final int up_hybrid_sdk_pop_fade_out = 0x7f010033;
}
