/*
 * Maps drawable names to fixed int resource IDs, so other code can pick a drawable by field name
 * instead of by a bare number. Each field is a public static final int set from a literal, which
 * makes it a compile-time constant: the compiler copies the number into every class that reads it,
 * so a changed value only reaches callers that are recompiled. The fields form two runs. The first
 * run, through weixin, lists names in alphabetical order with values that rise strictly from
 * 2131230727 to 2131232437. The second run, after the blank line, holds values that fall into gaps
 * left in the first run; nothing is computed or changed at run time.
 */
package com.velrodor.chatroom;

/**
 * Drawable 资源 ID
 */
public final class DrawableResources {

    /**
     * Lowest value in the file, 2131230727. Each later field in the first run is larger, and any
     * two neighbours differ by at least one, so a search by value can stop once it passes the
     * wanted number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * The _000 and _015 fields hold 2131230732 and 2131230733. Only their names tie them together,
     * so code that switches between them should name each field rather than add one to the first.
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
     * The _00001 and _00012 pair sit next to each other at 2131230740 and 2131230741. The digits
     * in the names do not match any gap between the values.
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
    /**
     * 2131230806 lies between this value, 2131230805, and the next one, 2131230807, but neither
     * run uses it. Ranges here are not contiguous, so code must not loop over a span of values and
     * expect a field for each one.
     */
    public static final int abc_vector_test = 2131230805;
    public static final int avd_hide_password = 2131230807;
    public static final int avd_show_password = 2131230808;
    /**
     * The four checkbox fields and the four radio fields after them take the consecutive values
     * 2131230809 to 2131230816. The plain state and its animated change are separate IDs, and the
     * two directions of each animation are separate too.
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
     * This jumps from 2131230816 to 2131230820. The value 2131230819 belongs to chat_add_white in
     * the second run, while 2131230817 and 2131230818 appear in neither run.
     */
    public static final int chat_arrow_down = 2131230820;
    /**
     * The values 2131230821 and 2131230822 skipped here, between chat_arrow_down and this field,
     * belong to chat_arrow_right and chat_arrow_up in the second run.
     */
    public static final int chat_bg_et = 2131230823;
    /**
     * The blue arrow pair, 2131230824 and 2131230825, differs from up_common_blue_arrow_down and
     * up_common_blue_arrow_up further down, which hold 2131231412 and 2131231413. Names that share
     * a suffix do not share a value.
     */
    public static final int chat_blue_arrow_down = 2131230824;
    public static final int chat_blue_arrow_up = 2131230825;
    public static final int chat_bottom_left1 = 2131230826;
    public static final int chat_bottom_right_1 = 2131230827;
    public static final int chat_btn_bg = 2131230828;
    public static final int chat_bubble_receive_bg = 2131230829;
    public static final int chat_bubble_send_bg = 2131230830;
    /**
     * The checked, selector and unchecked fields take three consecutive values, 2131230831 to
     * 2131230833. They are distinct from up_common_checkbox_checked (2131231423) and from
     * btn_checkbox_checked_mtrl (2131230809).
     */
    public static final int chat_checkbox_checked = 2131230831;
    public static final int chat_checkbox_selector = 2131230832;
    public static final int chat_checkbox_unchecked = 2131230833;
    public static final int chat_collection = 2131230834;
    public static final int chat_column_icon = 2131230835;
    public static final int chat_cursor_et = 2131230836;
    public static final int chat_flower_icon = 2131230837;
    /**
     * The f1 to f3 frames hold 2131230839 to 2131230841. The unnumbered chat_from_voice_playing in
     * the second run holds 2131230838, one below f1, so the four sit next to each other by value
     * but are written in different places.
     */
    public static final int chat_from_voice_playing_f1 = 2131230839;
    public static final int chat_from_voice_playing_f2 = 2131230840;
    public static final int chat_from_voice_playing_f3 = 2131230841;
    public static final int chat_half_round_bg = 2131230842;
    public static final int chat_issue_round_content_bg = 2131230843;
    public static final int chat_keyboard_icon = 2131230844;
    /**
     * This jumps from 2131230844 to 2131230848. The three chat_list_pop fields in the second run
     * fill that gap with 2131230845, 2131230846 and 2131230847.
     */
    public static final int chat_multiple_type_bg = 2131230848;
    public static final int chat_not_disturb = 2131230849;
    public static final int chat_photo_album = 2131230850;
    public static final int chat_photo_camera = 2131230851;
    public static final int chat_rate_add = 2131230852;
    public static final int chat_rate_close_icon = 2131230853;
    public static final int chat_rate_layout_bg = 2131230854;
    /**
     * The six values between 2131230854 and this field's 2131230861 are all in the second run:
     * chat_record_animate_01 to _04 at 2131230855 to 2131230858, then chat_record_cancel at
     * 2131230859 and chat_record_icon at 2131230860.
     */
    public static final int chat_record_voice_icon = 2131230861;
    public static final int chat_recording_hint_bg = 2131230862;
    /**
     * This name differs from chat_rate_add_bg only in its spelling and holds its own value,
     * 2131230863. Nearby chat_rate fields use 2131230852 to 2131230854, so a lookup by the other
     * spelling finds no field.
     */
    public static final int chat_rete_add_bg = 2131230863;
    public static final int chat_room_edit_clear_icon = 2131230864;
    public static final int chat_room_head_icon = 2131230865;
    public static final int chat_room_issue_icon = 2131230866;
    public static final int chat_room_search_bg_dark = 2131230867;
    public static final int chat_room_search_edit_bg = 2131230868;
    public static final int chat_room_search_logo_dark = 2131230869;
    public static final int chat_room_unread_point = 2131230870;
    public static final int chat_room_unread_tv_shape = 2131230871;
    public static final int chat_scroll_up_icon = 2131230872;
    public static final int chat_setting_default = 2131230873;
    /**
     * chat_star_empty and chat_star_full (2131230874, 2131230875) are separate from
     * up_common_star_empty and up_common_star_full (2131231566, 2131231567). Code must use the
     * same pair for both states.
     */
    public static final int chat_star_empty = 2131230874;
    public static final int chat_star_full = 2131230875;
    /**
     * This field is not msg_state_fail_resend, which holds 2131231158. The two names differ in
     * wording and in value.
     */
    public static final int chat_state_failed_resend = 2131230876;
    public static final int chat_time_bg = 2131230877;
    /**
     * 2131230878, between chat_time_bg at 2131230877 and this field at 2131230879, belongs to
     * chat_to_voice_playing in the second run. That gives four adjacent values, 2131230878 to
     * 2131230881.
     */
    public static final int chat_to_voice_playing_f1 = 2131230879;
    public static final int chat_to_voice_playing_f2 = 2131230880;
    public static final int chat_to_voice_playing_f3 = 2131230881;
    /**
     * The two values skipped here, 2131230882 and 2131230883, belong to chat_voice_from_icon and
     * chat_voice_to_icon in the second run.
     */
    public static final int chat_voice_unread_icon = 2131230884;
    public static final int default_scroll_handle_bottom = 2131230885;
    public static final int default_scroll_handle_left = 2131230886;
    public static final int default_scroll_handle_right = 2131230887;
    public static final int default_scroll_handle_top = 2131230888;
    public static final int design_fab_background = 2131230889;
    public static final int design_ic_visibility = 2131230890;
    public static final int design_ic_visibility_off = 2131230891;
    public static final int design_password_eye = 2131230892;
    public static final int design_snackbar_background = 2131230893;
    public static final int dg_market_index_add_optional = 2131230894;
    public static final int dg_market_index_lock = 2131230895;
    /**
     * This is the largest jump in the first half. The run goes from 2131230895 to 2131231033, so
     * the 137 values in between appear in neither run.
     */
    public static final int ic_clock_black_24dp = 2131231033;
    public static final int ic_keyboard_black_24dp = 2131231034;
    /**
     * 2131231035, between the two keyboard and launcher fields, is unused in both runs.
     */
    public static final int ic_launcher_background = 2131231036;
    public static final int ic_launcher_foreground = 2131231037;
    public static final int ic_mtrl_checked_circle = 2131231038;
    public static final int ic_mtrl_chip_checked_black = 2131231039;
    public static final int ic_mtrl_chip_checked_circle = 2131231040;
    public static final int ic_mtrl_chip_close_circle = 2131231041;
    /**
     * The jump from 2131231041 to 2131231046 leaves four values unused, and the next jump, from
     * 2131231050 to 2131231069, leaves eighteen.
     */
    public static final int icon_calendar_last_day = 2131231046;
    public static final int icon_calendar_last_day_white = 2131231047;
    public static final int icon_calendar_next_day = 2131231048;
    public static final int icon_calendar_next_day_white = 2131231049;
    public static final int icon_calendry = 2131231050;
    public static final int icon_new_stock_com_tag = 2131231069;
    public static final int icon_new_stock_tag = 2131231070;
    /**
     * The run goes from 2131231070 to 2131231147, so 76 values are left out here.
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
     * 2131231157, just before this field, appears in neither run.
     */
    public static final int msg_state_fail_resend = 2131231158;
    public static final int mtrl_dialog_background = 2131231159;
    public static final int mtrl_dropdown_arrow = 2131231160;
    public static final int mtrl_ic_arrow_drop_down = 2131231161;
    public static final int mtrl_ic_arrow_drop_up = 2131231162;
    public static final int mtrl_ic_cancel = 2131231163;
    public static final int mtrl_ic_error = 2131231164;
    public static final int mtrl_navigation_bar_item_background = 2131231165;
    public static final int mtrl_popupmenu_background = 2131231166;
    public static final int mtrl_popupmenu_background_dark = 2131231167;
    public static final int mtrl_tabs_default_indicator = 2131231168;
    public static final int navigation_empty_icon = 2131231169;
    /**
     * Eleven values, 2131231170 to 2131231180, are skipped before this field.
     */
    public static final int notification_action_background = 2131231181;
    public static final int notification_bg = 2131231182;
    public static final int notification_bg_low = 2131231183;
    public static final int notification_bg_low_normal = 2131231184;
    public static final int notification_bg_low_pressed = 2131231185;
    public static final int notification_bg_normal = 2131231186;
    public static final int notification_bg_normal_pressed = 2131231187;
    /**
     * 2131231188 to 2131231190 are skipped before this field, and 2131231192 is skipped before the
     * next one. The notification fields are therefore not one contiguous block.
     */
    public static final int notification_icon_background = 2131231191;
    public static final int notification_template_icon_bg = 2131231193;
    public static final int notification_template_icon_low_bg = 2131231194;
    public static final int notification_tile_bg = 2131231195;
    public static final int notify_panel_notification_icon_bg = 2131231196;
    /**
     * The run goes from 2131231196 to 2131231229, which leaves 32 values unused.
     */
    public static final int push_pure_close = 2131231229;
    public static final int qq = 2131231230;
    public static final int stat_sys_third_app_notify = 2131231265;
    public static final int test_custom_background = 2131231278;
    public static final int tooltip_frame_dark = 2131231280;
    public static final int tooltip_frame_light = 2131231281;
    /**
     * The jump from 2131231281 to 2131231388 leaves 106 values out, and the up_base_ui group that
     * starts here runs without gaps up to 2131231404.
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
    public static final int up_base_ui_toast_bg_shape = 2131231404;
    public static final int up_common_back_arrow = 2131231405;
    public static final int up_common_back_arrow_light = 2131231406;
    public static final int up_common_back_arrow_white = 2131231407;
    /**
     * 2131231408, between up_common_back_arrow_white and this field, is unused. The up_common
     * group is not contiguous.
     */
    public static final int up_common_background_tab = 2131231409;
    /**
     * up_common_background_tab and up_common_background_tabs differ by one letter and hold
     * 2131231409 and 2131231410. The same pattern holds for the header_round_bg and
     * header_round_bgs pair, and for the pickerview_selected_item and pickerview_selected_items
     * pair.
     */
    public static final int up_common_background_tabs = 2131231410;
    public static final int up_common_bg_bubble = 2131231411;
    public static final int up_common_blue_arrow_down = 2131231412;
    public static final int up_common_blue_arrow_up = 2131231413;
    public static final int up_common_brand_round_bg = 2131231414;
    public static final int up_common_btn_selector = 2131231415;
    public static final int up_common_bule_arrow_right = 2131231416;
    public static final int up_common_button_bg = 2131231417;
    public static final int up_common_button_round_bg = 2131231418;
    public static final int up_common_card_item_selector = 2131231419;
    public static final int up_common_check_off = 2131231420;
    public static final int up_common_check_on = 2131231421;
    public static final int up_common_check_selector = 2131231422;
    public static final int up_common_checkbox_checked = 2131231423;
    public static final int up_common_checkbox_default = 2131231424;
    public static final int up_common_circle_black = 2131231425;
    public static final int up_common_close = 2131231426;
    public static final int up_common_collapse_arrow = 2131231427;
    public static final int up_common_content_item_selector = 2131231428;
    public static final int up_common_default_circle_icon = 2131231429;
    /**
     * 2131231430, skipped here, belongs to up_common_default_placeholder_img in the second run.
     */
    public static final int up_common_del_btn_selector = 2131231431;
    public static final int up_common_dialog_bg = 2131231432;
    public static final int up_common_dialog_bg_shape = 2131231433;
    public static final int up_common_dialog_white_bg = 2131231434;
    public static final int up_common_dot_more_ic = 2131231435;
    public static final int up_common_edit_clear_icon = 2131231436;
    public static final int up_common_edit_search_icon = 2131231437;
    public static final int up_common_expand_arrow = 2131231438;
    public static final int up_common_fixed_column_mask = 2131231439;
    public static final int up_common_foot_view_more = 2131231440;
    public static final int up_common_group_indicator = 2131231441;
    public static final int up_common_header_round_bg = 2131231442;
    public static final int up_common_header_round_bgs = 2131231443;
    public static final int up_common_help_icon = 2131231444;
    public static final int up_common_help_tip_icon = 2131231445;
    public static final int up_common_icon_empty_404 = 2131231446;
    public static final int up_common_icon_empty_lock = 2131231447;
    public static final int up_common_icon_empty_message = 2131231448;
    public static final int up_common_icon_empty_no_data = 2131231449;
    public static final int up_common_icon_empty_no_network = 2131231450;
    public static final int up_common_icon_empty_refresh = 2131231451;
    public static final int up_common_icon_empty_search = 2131231452;
    public static final int up_common_icon_empty_stock = 2131231453;
    public static final int up_common_icon_login_lock = 2131231454;
    public static final int up_common_icon_sort_ascend = 2131231455;
    public static final int up_common_icon_sort_descend = 2131231456;
    public static final int up_common_icon_sort_none = 2131231457;
    public static final int up_common_icon_triangle = 2131231458;
    public static final int up_common_index_bg_selector = 2131231459;
    public static final int up_common_index_collapse = 2131231460;
    public static final int up_common_index_expand = 2131231461;
    public static final int up_common_index_subject_change_icon = 2131231462;
    public static final int up_common_index_vip = 2131231463;
    public static final int up_common_indicator_bg = 2131231464;
    public static final int up_common_indicator_selected = 2131231465;
    public static final int up_common_indicator_unselect = 2131231466;
    public static final int up_common_item_selected_ic = 2131231467;
    public static final int up_common_lfoot_view_more = 2131231468;
    /**
     * The ten live_status fields, 2131231469 to 2131231478, come in two groups of five. One group
     * has no underscore before the digit and the other has one, so live_status1 (2131231470) and
     * live_status_1 (2131231475) are different IDs.
     */
    public static final int up_common_live_status0 = 2131231469;
    public static final int up_common_live_status1 = 2131231470;
    public static final int up_common_live_status2 = 2131231471;
    public static final int up_common_live_status3 = 2131231472;
    public static final int up_common_live_status4 = 2131231473;
    public static final int up_common_live_status_0 = 2131231474;
    public static final int up_common_live_status_1 = 2131231475;
    public static final int up_common_live_status_2 = 2131231476;
    public static final int up_common_live_status_3 = 2131231477;
    public static final int up_common_live_status_4 = 2131231478;
    /**
     * The three named live states hold 2131231479, 2131231480 and 2131231481. They follow the
     * numbered ones by value, but only by name order, not by any rule here.
     */
    public static final int up_common_live_status_finished = 2131231479;
    public static final int up_common_live_status_living = 2131231480;
    public static final int up_common_live_status_not_start = 2131231481;
    public static final int up_common_loading_circle = 2131231482;
    public static final int up_common_message_dark_icon = 2131231483;
    public static final int up_common_message_light_icon = 2131231484;
    /**
     * 2131231485, skipped before this field, belongs to up_common_mine_default_ic in the second
     * run.
     */
    public static final int up_common_more_arrow = 2131231486;
    public static final int up_common_more_small_arrow = 2131231487;
    public static final int up_common_news_header_text_bg = 2131231488;
    public static final int up_common_news_optional_not_login_bg = 2131231489;
    public static final int up_common_news_tag_bg_shape = 2131231490;
    public static final int up_common_ok_btn_selector = 2131231491;
    public static final int up_common_pdfviewer_page_count_bg = 2131231492;
    public static final int up_common_pickerview_selected_item = 2131231493;
    public static final int up_common_pickerview_selected_item_left = 2131231494;
    public static final int up_common_pickerview_selected_item_left_black = 2131231495;
    public static final int up_common_pickerview_selected_item_middle = 2131231496;
    public static final int up_common_pickerview_selected_item_middle_black = 2131231497;
    public static final int up_common_pickerview_selected_item_right = 2131231498;
    public static final int up_common_pickerview_selected_item_right_black = 2131231499;
    public static final int up_common_pickerview_selected_items = 2131231500;
    public static final int up_common_policy_title = 2131231501;
    public static final int up_common_pop_arrow_down = 2131231502;
    /**
     * The fields ending in 1, pop_arrow_down1 (2131231503) and pop_round_bg1 (2131231506), are
     * separate from pop_arrow_down (2131231502) and pop_round_bg (2131231505).
     */
    public static final int up_common_pop_arrow_down1 = 2131231503;
    public static final int up_common_pop_arrow_up = 2131231504;
    public static final int up_common_pop_round_bg = 2131231505;
    public static final int up_common_pop_round_bg1 = 2131231506;
    public static final int up_common_popup_circle_close_icon = 2131231507;
    public static final int up_common_popup_close_icon = 2131231508;
    public static final int up_common_popup_white_bg = 2131231509;
    public static final int up_common_progress_bar = 2131231510;
    public static final int up_common_progress_dialog_background = 2131231511;
    public static final int up_common_prompt_head_icon = 2131231512;
    public static final int up_common_pull_refresh = 2131231513;
    public static final int up_common_quick_login_logo_icon = 2131231514;
    public static final int up_common_quick_login_phone = 2131231515;
    public static final int up_common_quick_login_qq = 2131231516;
    public static final int up_common_quick_login_wechat = 2131231517;
    public static final int up_common_ratingbar_bg = 2131231518;
    /**
     * The five recommend fields hold 2131231519 to 2131231523 with no gaps. Their trailing digit
     * matches the offset from the first, but nothing here enforces that.
     */
    public static final int up_common_recommend_zb0 = 2131231519;
    public static final int up_common_recommend_zb1 = 2131231520;
    public static final int up_common_recommend_zb2 = 2131231521;
    public static final int up_common_recommend_zb3 = 2131231522;
    public static final int up_common_recommend_zb4 = 2131231523;
    public static final int up_common_rect_equal_bg = 2131231524;
    public static final int up_common_rect_fall_bg = 2131231525;
    public static final int up_common_rect_rise_bg = 2131231526;
    public static final int up_common_refresh_icon = 2131231527;
    public static final int up_common_refresh_icon_light = 2131231528;
    public static final int up_common_round_bg = 2131231529;
    public static final int up_common_round_header_text_bg = 2131231530;
    public static final int up_common_search_black = 2131231531;
    public static final int up_common_search_history_clear = 2131231532;
    public static final int up_common_search_icon = 2131231533;
    public static final int up_common_search_icon_light = 2131231534;
    public static final int up_common_security_keyboard_delete = 2131231535;
    public static final int up_common_security_keyboard_shift = 2131231536;
    public static final int up_common_security_keyboard_shift_caps = 2131231537;
    public static final int up_common_segment_left_bg_selector = 2131231538;
    public static final int up_common_segment_mid_bg_selector = 2131231539;
    public static final int up_common_segment_right_bg_selector = 2131231540;
    public static final int up_common_select_stock_add = 2131231541;
    public static final int up_common_select_stock_remove = 2131231542;
    public static final int up_common_select_stock_zx_bg = 2131231543;
    public static final int up_common_selected_radius = 2131231544;
    public static final int up_common_selector_ripple = 2131231545;
    public static final int up_common_selector_ripple_borderless = 2131231546;
    public static final int up_common_selector_ripple_white = 2131231547;
    public static final int up_common_shadow_bg = 2131231548;
    /**
     * shadow_bg_press (2131231549) and shadow_bg_pressed (2131231550) are two distinct IDs, with
     * the selector after them at 2131231551.
     */
    public static final int up_common_shadow_bg_press = 2131231549;
    public static final int up_common_shadow_bg_pressed = 2131231550;
    public static final int up_common_shadow_bg_selector = 2131231551;
    public static final int up_common_shadow_top_bg = 2131231552;
    public static final int up_common_shape_bg_loading = 2131231553;
    public static final int up_common_share_bg_shape = 2131231554;
    public static final int up_common_share_close_icon = 2131231555;
    public static final int up_common_share_friend_icon = 2131231556;
    public static final int up_common_share_gift_icon = 2131231557;
    public static final int up_common_share_icon = 2131231558;
    public static final int up_common_share_qq_icon = 2131231559;
    public static final int up_common_share_wechat_icon = 2131231560;
    public static final int up_common_simlogin_back_arrow = 2131231561;
    public static final int up_common_simlogin_tips = 2131231562;
    public static final int up_common_sinlogin_btn_selector = 2131231563;
    public static final int up_common_slider_icon = 2131231564;
    public static final int up_common_smart_robot = 2131231565;
    public static final int up_common_star_empty = 2131231566;
    public static final int up_common_star_full = 2131231567;
    public static final int up_common_statistics_ic_down = 2131231568;
    public static final int up_common_statistics_ic_up = 2131231569;
    public static final int up_common_stock_keyboard_normal_button_selector = 2131231570;
    public static final int up_common_stock_new_opt_group_dialog_bg = 2131231571;
    public static final int up_common_stock_opt_toast_bg = 2131231572;
    public static final int up_common_stock_pick_back_to_stock_keyboard_bg = 2131231573;
    public static final int up_common_stock_pick_back_to_stock_keyboard_icon = 2131231574;
    public static final int up_common_stock_pick_input_bg = 2131231575;
    public static final int up_common_stock_pick_input_clear_icon = 2131231576;
    public static final int up_common_stock_pick_input_icon = 2131231577;
    public static final int up_common_stock_pick_result_item_selector = 2131231578;
    /**
     * The stock_tag fields (2131231579 to 2131231585) and the stock_type fields (2131231586 to
     * 2131231595) both include a kcb entry, at 2131231584 and 2131231594. Those are different IDs.
     */
    public static final int up_common_stock_tag_cdr_bg_shape = 2131231579;
    public static final int up_common_stock_tag_cxg_bg_shape = 2131231580;
    public static final int up_common_stock_tag_finance_bg_shape = 2131231581;
    public static final int up_common_stock_tag_gdr_bg_shape = 2131231582;
    public static final int up_common_stock_tag_gzy_bg_shape = 2131231583;
    public static final int up_common_stock_tag_kcb_bg_shape = 2131231584;
    public static final int up_common_stock_tag_xg_bg_shape = 2131231585;
    public static final int up_common_stock_type_a_bg_shape = 2131231586;
    public static final int up_common_stock_type_b_bg_shape = 2131231587;
    public static final int up_common_stock_type_block_bg_shape = 2131231588;
    public static final int up_common_stock_type_bond_bg_shape = 2131231589;
    public static final int up_common_stock_type_fund_bg_shape = 2131231590;
    public static final int up_common_stock_type_future_bg_shape = 2131231591;
    public static final int up_common_stock_type_ggt_bg_shape = 2131231592;
    public static final int up_common_stock_type_index_bg_shape = 2131231593;
    public static final int up_common_stock_type_kcb_bg_shape = 2131231594;
    public static final int up_common_stock_type_xsb_bg_shape = 2131231595;
    public static final int up_common_switch_on_bg = 2131231596;
    public static final int up_common_switch_thumb = 2131231597;
    public static final int up_common_switch_track = 2131231598;
    public static final int up_common_tab_bg_selector = 2131231599;
    public static final int up_common_tab_footer_mask_bg = 2131231600;
    public static final int up_common_tab_header_mask_bg = 2131231601;
    public static final int up_common_tab_selected = 2131231602;
    public static final int up_common_tab_selector_blue = 2131231603;
    public static final int up_common_text_ad_close = 2131231604;
    public static final int up_common_text_ad_icon = 2131231605;
    public static final int up_common_toast_shape_bg = 2131231606;
    public static final int up_common_transparent_item_selector = 2131231607;
    public static final int up_common_unselected_radius = 2131231608;
    public static final int up_common_video_play_icon = 2131231609;
    public static final int up_common_video_state_living = 2131231610;
    public static final int up_common_video_state_preview = 2131231611;
    public static final int up_common_video_state_replay = 2131231612;
    public static final int up_common_video_state_short = 2131231613;
    public static final int up_common_view_more_icon = 2131231614;
    public static final int up_common_webview_share_icon = 2131231615;
    public static final int up_common_white_arrow = 2131231616;
    public static final int up_common_white_play_icon = 2131231617;
    /**
     * The up_hybrid_sdk group starts after a jump from 2131231617 to 2131231628, which leaves ten
     * values unused. It then runs without gaps to 2131231643.
     */
    public static final int up_hybrid_sdk_back_icon = 2131231628;
    public static final int up_hybrid_sdk_back_icon_dark = 2131231629;
    public static final int up_hybrid_sdk_close_icon = 2131231630;
    public static final int up_hybrid_sdk_close_icon_dark = 2131231631;
    public static final int up_hybrid_sdk_download_icon = 2131231632;
    public static final int up_hybrid_sdk_menu_bg = 2131231633;
    public static final int up_hybrid_sdk_menu_default_icon = 2131231634;
    public static final int up_hybrid_sdk_menu_default_icon_dark = 2131231635;
    public static final int up_hybrid_sdk_menu_icon = 2131231636;
    public static final int up_hybrid_sdk_menu_icon_dark = 2131231637;
    public static final int up_hybrid_sdk_menu_item_selector = 2131231638;
    public static final int up_hybrid_sdk_progress = 2131231639;
    public static final int up_hybrid_sdk_progress_bar = 2131231640;
    public static final int up_hybrid_sdk_progress_bar_dark = 2131231641;
    public static final int up_hybrid_sdk_progress_icon = 2131231642;
    public static final int up_hybrid_sdk_refresh_icon = 2131231643;
    /**
     * From here on the first run becomes sparse. It jumps from 2131231643 to 2131231761, then to
     * 2131231768, 2131231814 and 2131231951, so most values in this range have no field.
     */
    public static final int up_market_index_arrow_down = 2131231761;
    public static final int up_market_index_arrow_up = 2131231762;
    public static final int up_market_index_lhb_icon = 2131231768;
    public static final int up_market_month_last_day = 2131231814;
    public static final int up_market_month_next_day = 2131231815;
    public static final int up_market_stock_more = 2131231951;
    public static final int up_market_stock_remark_del_ic = 2131231963;
    /**
     * The up_marketui_sdk group runs without gaps from 2131232042 to 2131232054, after a jump from
     * 2131231963.
     */
    public static final int up_marketui_sdk_expand_icon = 2131232042;
    public static final int up_marketui_sdk_fjld_buy = 2131232043;
    public static final int up_marketui_sdk_index_expand_down = 2131232044;
    public static final int up_marketui_sdk_index_expand_up = 2131232045;
    public static final int up_marketui_sdk_index_fall_arrow = 2131232046;
    public static final int up_marketui_sdk_index_rise_arrow = 2131232047;
    public static final int up_marketui_sdk_intervalstats_close = 2131232048;
    public static final int up_marketui_sdk_intervalstats_move = 2131232049;
    public static final int up_marketui_sdk_small_refresh_icon = 2131232050;
    public static final int up_marketui_sdk_trend_chip_off_icon = 2131232051;
    public static final int up_marketui_sdk_trend_chip_on_icon = 2131232052;
    public static final int up_marketui_sdk_trend_lock_icon = 2131232053;
    public static final int up_marketui_sdk_trend_setting_icon = 2131232054;
    /**
     * A jump from 2131232054 to 2131232308 comes before this field, and another to 2131232418
     * comes after it.
     */
    public static final int up_strategy_next_day = 2131232308;
    public static final int up_user_service = 2131232418;
    public static final int upsdk_cancel_bg = 2131232432;
    public static final int upsdk_cancel_normal = 2131232433;
    public static final int upsdk_cancel_pressed_bg = 2131232434;
    public static final int upsdk_third_download_bg = 2131232435;
    /**
     * The highest value in the file, 2131232437. It still fits well below Integer.MAX_VALUE
     * (2147483647), so every field is a positive int. 2131232436, just before it, is unused.
     */
    public static final int weixin = 2131232437;

    /**
     * The second run is out of the first run's order. It starts at 2131230819, far below the value
     * just above, and is sorted only within itself. Every value it holds fills a gap in the first
     * run, so no two fields in the file share a value, and all of them can serve as case labels in
     * the same switch.
     */
    public static final int chat_add_white = 2131230819;
    public static final int chat_arrow_right = 2131230821;
    public static final int chat_arrow_up = 2131230822;
    /**
     * 2131230838, one below chat_from_voice_playing_f1. Code that plays the frames in order must
     * list this field and the three numbered ones by name, because they are written in different
     * runs.
     */
    public static final int chat_from_voice_playing = 2131230838;
    /**
     * The three chat_list_pop fields hold 2131230845 to 2131230847, filling the gap between
     * chat_keyboard_icon and chat_multiple_type_bg in the first run.
     */
    public static final int chat_list_pop_choose = 2131230845;
    public static final int chat_list_pop_collection = 2131230846;
    public static final int chat_list_pop_copy = 2131230847;
    /**
     * The four animate frames hold 2131230855 to 2131230858 in order. Together with
     * chat_record_cancel and chat_record_icon they fill the six-value gap before
     * chat_record_voice_icon at 2131230861.
     */
    public static final int chat_record_animate_01 = 2131230855;
    public static final int chat_record_animate_02 = 2131230856;
    public static final int chat_record_animate_03 = 2131230857;
    public static final int chat_record_animate_04 = 2131230858;
    public static final int chat_record_cancel = 2131230859;
    public static final int chat_record_icon = 2131230860;
    /**
     * 2131230878, one below chat_to_voice_playing_f1 at 2131230879, mirrors how
     * chat_from_voice_playing sits just below its own frames.
     */
    public static final int chat_to_voice_playing = 2131230878;
    /**
     * chat_voice_from_icon (2131230882) and chat_voice_to_icon (2131230883) sit just below
     * chat_voice_unread_icon (2131230884) in the first run.
     */
    public static final int chat_voice_from_icon = 2131230882;
    public static final int chat_voice_to_icon = 2131230883;
    /**
     * 2131231430, the one value missing between up_common_default_circle_icon (2131231429) and
     * up_common_del_btn_selector (2131231431).
     */
    public static final int up_common_default_placeholder_img = 2131231430;
    /**
     * The last field in the file, 2131231485, fills the one-value gap between
     * up_common_message_light_icon (2131231484) and up_common_more_arrow (2131231486).
     */
    public static final int up_common_mine_default_ic = 2131231485;
}
