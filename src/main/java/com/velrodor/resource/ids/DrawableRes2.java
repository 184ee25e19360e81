/*
 * Holds int constants for drawable resources, one per field, with blank lines between them; the
 * class runs no code, so only the names and values it exposes matter.
 */
package com.velrodor.resource.ids;

/**
 * Each field is a compile-time constant that Java copies into every class reading it, so a changed
 * value reaches those classes only when they are recompiled. Values rise strictly from top to
 * bottom, so no two fields share a value and any set of them can serve as distinct switch case
 * labels.
 */
public final class DrawableRes2 {
    /**
     * The abc_ block runs from 2131230727 to 2131230805 with no gaps, 79 fields at one value each.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

    public static final int abc_action_bar_item_background_material = 2131230728;

    public static final int abc_btn_borderless_material = 2131230729;

    public static final int abc_btn_check_material = 2131230730;

    public static final int abc_btn_check_material_anim = 2131230731;

    /**
     * The suffixes _000 and _015 belong to the names and are not offsets: this field and the next
     * sit at 2131230732 and 2131230733, one apart.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

    public static final int abc_btn_colored_material = 2131230734;

    public static final int abc_btn_default_mtrl_shape = 2131230735;

    public static final int abc_btn_radio_material = 2131230736;

    public static final int abc_btn_radio_material_anim = 2131230737;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    /**
     * The same holds for _00001 and _00012, which sit at 2131230740 and 2131230741.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

    public static final int abc_cab_background_internal_bg = 2131230742;

    public static final int abc_cab_background_top_material = 2131230743;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

    public static final int abc_control_background_material = 2131230745;

    public static final int abc_dialog_material_background = 2131230746;

    public static final int abc_edit_text_material = 2131230747;

    public static final int abc_ic_ab_back_material = 2131230748;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

    public static final int abc_ic_clear_material = 2131230750;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

    public static final int abc_ic_go_search_api_material = 2131230752;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_overflow_material = 2131230755;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

    public static final int abc_ic_search_api_material = 2131230759;

    public static final int abc_ic_voice_search_api_material = 2131230760;

    public static final int abc_item_background_holo_dark = 2131230761;

    public static final int abc_item_background_holo_light = 2131230762;

    public static final int abc_list_divider_material = 2131230763;

    public static final int abc_list_divider_mtrl_alpha = 2131230764;

    public static final int abc_list_focused_holo = 2131230765;

    public static final int abc_list_longpressed_holo = 2131230766;

    public static final int abc_list_pressed_holo_dark = 2131230767;

    public static final int abc_list_pressed_holo_light = 2131230768;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;

    public static final int abc_list_selector_background_transition_holo_light = 2131230770;

    public static final int abc_list_selector_disabled_holo_dark = 2131230771;

    public static final int abc_list_selector_disabled_holo_light = 2131230772;

    public static final int abc_list_selector_holo_dark = 2131230773;

    public static final int abc_list_selector_holo_light = 2131230774;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

    public static final int abc_popup_background_mtrl_mult = 2131230776;

    public static final int abc_ratingbar_indicator_material = 2131230777;

    public static final int abc_ratingbar_material = 2131230778;

    public static final int abc_ratingbar_small_material = 2131230779;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;

    public static final int abc_seekbar_thumb_material = 2131230785;

    public static final int abc_seekbar_tick_mark_material = 2131230786;

    public static final int abc_seekbar_track_material = 2131230787;

    public static final int abc_spinner_mtrl_am_alpha = 2131230788;

    public static final int abc_spinner_textfield_background_material = 2131230789;

    public static final int abc_star_black_48dp = 2131230790;

    public static final int abc_star_half_black_48dp = 2131230791;

    public static final int abc_switch_thumb_material = 2131230792;

    public static final int abc_switch_track_mtrl_alpha = 2131230793;

    public static final int abc_tab_indicator_material = 2131230794;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

    public static final int abc_text_cursor_material = 2131230796;

    public static final int abc_text_select_handle_left_mtrl = 2131230797;

    public static final int abc_text_select_handle_middle_mtrl = 2131230798;

    public static final int abc_text_select_handle_right_mtrl = 2131230799;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;

    public static final int abc_textfield_default_mtrl_alpha = 2131230801;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;

    public static final int abc_textfield_search_material = 2131230804;

    public static final int abc_vector_test = 2131230805;

    /**
     * No field here uses 2131230806, between abc_vector_test at 2131230805 and this one, so adding
     * one to a neighbour's value does not always give the next field.
     */
    public static final int avd_hide_password = 2131230807;

    public static final int avd_show_password = 2131230808;

    /**
     * The btn_ group runs from 2131230809 to 2131230816 without gaps, eight fields.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230809;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230810;

    public static final int btn_checkbox_unchecked_mtrl = 2131230811;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230812;

    public static final int btn_radio_off_mtrl = 2131230813;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230814;

    public static final int btn_radio_on_mtrl = 2131230815;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230816;

    /**
     * Jumps from 2131230816 to 2131230889, leaving the 72 values in between without a field.
     */
    public static final int design_fab_background = 2131230889;

    public static final int design_ic_visibility = 2131230890;

    public static final int design_ic_visibility_off = 2131230891;

    public static final int design_password_eye = 2131230892;

    public static final int design_snackbar_background = 2131230893;

    /**
     * Another jump, from 2131230893 to 2131231033, a difference of 140.
     */
    public static final int ic_clock_black_24dp = 2131231033;

    public static final int ic_keyboard_black_24dp = 2131231034;

    /**
     * ic_keyboard_black_24dp at 2131231034 and this at 2131231038 leave three values out.
     */
    public static final int ic_mtrl_checked_circle = 2131231038;

    public static final int ic_mtrl_chip_checked_black = 2131231039;

    public static final int ic_mtrl_chip_checked_circle = 2131231040;

    public static final int ic_mtrl_chip_close_circle = 2131231041;

    /**
     * Jumps from 2131231041 to 2131231147; the material_ block then runs ten fields in a row up to
     * 2131231156.
     */
    public static final int material_cursor_drawable = 2131231147;

    public static final int material_ic_calendar_black_24dp = 2131231148;

    public static final int material_ic_clear_black_24dp = 2131231149;

    public static final int material_ic_edit_black_24dp = 2131231150;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231151;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231152;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231153;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231154;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231155;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231156;

    /**
     * 2131231157 and 2131231158 have no field after material_ic_menu_arrow_up_black_24dp.
     */
    public static final int mtrl_dialog_background = 2131231159;

    public static final int mtrl_dropdown_arrow = 2131231160;

    public static final int mtrl_ic_arrow_drop_down = 2131231161;

    public static final int mtrl_ic_arrow_drop_up = 2131231162;

    public static final int mtrl_ic_cancel = 2131231163;

    public static final int mtrl_ic_error = 2131231164;

    /**
     * 2131231165 is skipped between mtrl_ic_error and this field.
     */
    public static final int mtrl_popupmenu_background = 2131231166;

    public static final int mtrl_popupmenu_background_dark = 2131231167;

    public static final int mtrl_tabs_default_indicator = 2131231168;

    public static final int navigation_empty_icon = 2131231169;

    /**
     * Jumps from navigation_empty_icon at 2131231169 to 2131231181, leaving eleven values without
     * a field.
     */
    public static final int notification_action_background = 2131231181;

    public static final int notification_bg = 2131231182;

    public static final int notification_bg_low = 2131231183;

    public static final int notification_bg_low_normal = 2131231184;

    public static final int notification_bg_low_pressed = 2131231185;

    public static final int notification_bg_normal = 2131231186;

    public static final int notification_bg_normal_pressed = 2131231187;

    /**
     * After notification_bg_normal_pressed at 2131231187, the three values 2131231188 to
     * 2131231190 have no field.
     */
    public static final int notification_icon_background = 2131231191;

    /**
     * 2131231192 is skipped between notification_icon_background and this field.
     */
    public static final int notification_template_icon_bg = 2131231193;

    public static final int notification_template_icon_low_bg = 2131231194;

    public static final int notification_tile_bg = 2131231195;

    public static final int notify_panel_notification_icon_bg = 2131231196;

    /**
     * Jumps from 2131231196 to 2131231278, a difference of 82.
     */
    public static final int test_custom_background = 2131231278;

    /**
     * 2131231279 is skipped between test_custom_background and this field.
     */
    public static final int tooltip_frame_dark = 2131231280;

    public static final int tooltip_frame_light = 2131231281;

    /**
     * The up_base_ui_ block runs from 2131231388 to 2131231404 without gaps, 17 fields, after a
     * jump of 107 from tooltip_frame_light.
     */
    public static final int up_base_ui_default_icon_arrow = 2131231388;

    public static final int up_base_ui_default_ptr_flip = 2131231389;

    public static final int up_base_ui_dialog_bg_shape = 2131231390;

    public static final int up_base_ui_icon_delete = 2131231391;

    public static final int up_base_ui_icon_drag = 2131231392;

    public static final int up_base_ui_icon_empty_404 = 2131231393;

    public static final int up_base_ui_icon_empty_message = 2131231394;

    public static final int up_base_ui_icon_empty_no_data = 2131231395;

    public static final int up_base_ui_icon_empty_no_network = 2131231396;

    public static final int up_base_ui_icon_empty_refresh = 2131231397;

    public static final int up_base_ui_icon_top = 2131231398;

    public static final int up_base_ui_progress_bar = 2131231399;

    public static final int up_base_ui_progress_bar_anim = 2131231400;

    public static final int up_base_ui_pull_refresh_loading_dark = 2131231401;

    public static final int up_base_ui_pull_refresh_loading_light = 2131231402;

    public static final int up_base_ui_refresh = 2131231403;

    /**
     * Largest value in the class, 2131231404; placing new fields by value keeps the ascending
     * order that every field above follows.
     */
    public static final int up_base_ui_toast_bg_shape = 2131231404;

}
