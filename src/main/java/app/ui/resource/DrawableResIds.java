/*
 * Maps drawable names to int identifiers as public static final constants, so code passes a named
 * id instead of a literal number. Every value shares the 0x7f08 upper half. Names appear in
 * alphabetical order and values rise strictly in that same order, though not by one at every step.
 */
package app.ui.resource;

/**
 * Final and made only of static fields, so it is used through the class name and never subclassed.
 */
public final class DrawableResIds {

    /**
     * As compile-time constants, these values are inlined into any class that reads them, so a
     * changed value only takes effect there after recompiling. Every value here is distinct, which
     * also lets them serve together as case labels in one switch.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

    public static final int abc_action_bar_item_background_material = 0x7f080008;

    public static final int abc_btn_borderless_material = 0x7f080009;

    public static final int abc_btn_check_material = 0x7f08000a;

    public static final int abc_btn_check_material_anim = 0x7f08000b;

    /**
     * Names differing only by a trailing number or an _anim suffix get neighbouring values, e.g.
     * abc_btn_check_material at 0x7f08000a and its _anim form at 0x7f08000b.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

    public static final int abc_btn_colored_material = 0x7f08000e;

    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

    public static final int abc_btn_radio_material = 0x7f080010;

    public static final int abc_btn_radio_material_anim = 0x7f080011;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

    public static final int abc_cab_background_internal_bg = 0x7f080016;

    public static final int abc_cab_background_top_material = 0x7f080017;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

    public static final int abc_control_background_material = 0x7f080019;

    public static final int abc_dialog_material_background = 0x7f08001a;

    public static final int abc_edit_text_material = 0x7f08001b;

    public static final int abc_ic_ab_back_material = 0x7f08001c;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

    public static final int abc_ic_clear_material = 0x7f08001e;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

    public static final int abc_ic_go_search_api_material = 0x7f080020;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

    public static final int abc_ic_menu_overflow_material = 0x7f080023;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

    public static final int abc_ic_search_api_material = 0x7f080027;

    public static final int abc_ic_voice_search_api_material = 0x7f080028;

    /**
     * The _dark and _light variants come in adjacent pairs with light one value above dark, e.g.
     * 0x7f080029 and 0x7f08002a.
     */
    public static final int abc_item_background_holo_dark = 0x7f080029;

    public static final int abc_item_background_holo_light = 0x7f08002a;

    public static final int abc_list_divider_material = 0x7f08002b;

    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

    public static final int abc_list_focused_holo = 0x7f08002d;

    public static final int abc_list_longpressed_holo = 0x7f08002e;

    public static final int abc_list_pressed_holo_dark = 0x7f08002f;

    public static final int abc_list_pressed_holo_light = 0x7f080030;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

    public static final int abc_list_selector_holo_dark = 0x7f080035;

    public static final int abc_list_selector_holo_light = 0x7f080036;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

    public static final int abc_popup_background_mtrl_mult = 0x7f080038;

    public static final int abc_ratingbar_indicator_material = 0x7f080039;

    public static final int abc_ratingbar_material = 0x7f08003a;

    public static final int abc_ratingbar_small_material = 0x7f08003b;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

    public static final int abc_seekbar_thumb_material = 0x7f080041;

    public static final int abc_seekbar_tick_mark_material = 0x7f080042;

    public static final int abc_seekbar_track_material = 0x7f080043;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

    public static final int abc_spinner_textfield_background_material = 0x7f080045;

    /**
     * Values jump from 0x7f080045 to 0x7f080048 here, and again from 0x7f08004c to 0x7f080050
     * below, so neighbouring names need not differ by one.
     */
    public static final int abc_switch_thumb_material = 0x7f080048;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

    public static final int abc_tab_indicator_material = 0x7f08004a;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

    public static final int abc_text_cursor_material = 0x7f08004c;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

    public static final int abc_textfield_search_material = 0x7f080054;

    public static final int abc_vector_test = 0x7f080055;

    /**
     * The abc_ prefix ends here, and later groups such as avd_, btn_ and design_ continue the same
     * rising sequence.
     */
    public static final int avd_hide_password = 0x7f080057;

    public static final int avd_show_password = 0x7f080058;

    /**
     * Each checkbox and radio state has a plain entry followed by a _to_..._animation entry, one
     * value apart.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080059;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08005a;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f08005b;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08005c;

    public static final int btn_radio_off_mtrl = 0x7f08005d;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08005e;

    public static final int btn_radio_on_mtrl = 0x7f08005f;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080060;

    /**
     * The sequence resumes at 0x7f0800a9 after 0x7f080060, a step of 73.
     */
    public static final int design_fab_background = 0x7f0800a9;

    public static final int design_ic_visibility = 0x7f0800aa;

    public static final int design_ic_visibility_off = 0x7f0800ab;

    public static final int design_password_eye = 0x7f0800ac;

    public static final int design_snackbar_background = 0x7f0800ad;

    /**
     * ic_ names start at 0x7f080139 and skip from 0x7f08013a to 0x7f08013e before the ic_mtrl_
     * entries.
     */
    public static final int ic_clock_black_24dp = 0x7f080139;

    public static final int ic_keyboard_black_24dp = 0x7f08013a;

    public static final int ic_mtrl_checked_circle = 0x7f08013e;

    public static final int ic_mtrl_chip_checked_black = 0x7f08013f;

    public static final int ic_mtrl_chip_checked_circle = 0x7f080140;

    public static final int ic_mtrl_chip_close_circle = 0x7f080141;

    /**
     * material_ entries fill a run of ten consecutive values, 0x7f0801ab through 0x7f0801b4.
     */
    public static final int material_cursor_drawable = 0x7f0801ab;

    public static final int material_ic_calendar_black_24dp = 0x7f0801ac;

    public static final int material_ic_clear_black_24dp = 0x7f0801ad;

    public static final int material_ic_edit_black_24dp = 0x7f0801ae;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801af;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801b0;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801b1;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801b2;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801b3;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801b4;

    /**
     * mtrl_ entries start at 0x7f0801b7 and run consecutively through navigation_empty_icon at
     * 0x7f0801c1.
     */
    public static final int mtrl_dialog_background = 0x7f0801b7;

    public static final int mtrl_dropdown_arrow = 0x7f0801b8;

    public static final int mtrl_ic_arrow_drop_down = 0x7f0801b9;

    public static final int mtrl_ic_arrow_drop_up = 0x7f0801ba;

    public static final int mtrl_ic_cancel = 0x7f0801bb;

    public static final int mtrl_ic_error = 0x7f0801bc;

    public static final int mtrl_navigation_bar_item_background = 0x7f0801bd;

    public static final int mtrl_popupmenu_background = 0x7f0801be;

    /**
     * mtrl_popupmenu_background_dark directly follows its base name, one value higher.
     */
    public static final int mtrl_popupmenu_background_dark = 0x7f0801bf;

    public static final int mtrl_tabs_default_indicator = 0x7f0801c0;

    public static final int navigation_empty_icon = 0x7f0801c1;

    /**
     * notification_bg variants run consecutively from 0x7f0801ce to 0x7f0801d3, while the icon and
     * template entries after them are spaced irregularly.
     */
    public static final int notification_action_background = 0x7f0801cd;

    public static final int notification_bg = 0x7f0801ce;

    public static final int notification_bg_low = 0x7f0801cf;

    public static final int notification_bg_low_normal = 0x7f0801d0;

    public static final int notification_bg_low_pressed = 0x7f0801d1;

    public static final int notification_bg_normal = 0x7f0801d2;

    public static final int notification_bg_normal_pressed = 0x7f0801d3;

    public static final int notification_icon_background = 0x7f0801d7;

    public static final int notification_template_icon_bg = 0x7f0801d9;

    public static final int notification_template_icon_low_bg = 0x7f0801da;

    public static final int notification_tile_bg = 0x7f0801db;

    public static final int notify_panel_notification_icon_bg = 0x7f0801dc;

    public static final int test_custom_background = 0x7f08022e;

    /**
     * tooltip_frame_dark and _light sit at 0x7f080230 and 0x7f080231, skipping 0x7f08022f, and
     * 0x7f080231 is the largest value in the class.
     */
    public static final int tooltip_frame_dark = 0x7f080230;

    public static final int tooltip_frame_light = 0x7f080231;

}
