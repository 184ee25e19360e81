/*
 * Gives each drawable name a public static final int id, with no methods and no mutable state, so
 * callers only read fields. Read in declaration order, the ids only rise and no value appears
 * twice. A gap between neighbours means those ids belong to no field here. Most fields get their
 * value inline, which makes them compile-time constants that other classes copy into their own
 * bytecode. The thirty-one fields declared without a value are assigned once, in the static block
 * at the end. They are read at run time, and the first access to any of them initializes the
 * class.
 */
package com.velrodor.user;

/**
 * 声明Drawable资源Id的工具类，自动生成和分配
 */
public final class DrawableResources {

    /**
     * Lowest id in the table, 2131230727; the next field is one higher, 2131230728. Each later
     * name takes the next id unless a gap is noted. Because this value is a constant expression,
     * any class that reads it has the number compiled in. A changed value here reaches those
     * callers only when they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

    public static final int abc_action_bar_item_background_material = 2131230728;

    public static final int abc_btn_borderless_material = 2131230729;

    public static final int abc_btn_check_material = 2131230730;

    /**
     * 2131230731 sits between abc_btn_check_material (2131230730) and abc_btn_check_to_on_mtrl_000
     * (2131230732). The id follows the field's place in the name order, not anything in the name
     * itself.
     */
    public static final int abc_btn_check_material_anim = 2131230731;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

    public static final int abc_btn_colored_material = 2131230734;

    public static final int abc_btn_default_mtrl_shape = 2131230735;

    public static final int abc_btn_radio_material = 2131230736;

    public static final int abc_btn_radio_material_anim = 2131230737;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    /**
     * This field and the next have suffixes 00001 and 00012 but ids 2131230740 and 2131230741. The
     * step is one because they are adjacent fields, whatever digits the names carry.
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
     * Last of the abc_ run. The first, abc_ab_share_pack_mtrl_alpha, is 2131230727, so 79 fields
     * cover 2131230727 to 2131230805 with every id used once.
     */
    public static final int abc_vector_test = 2131230805;

    /**
     * 2131230806 follows abc_vector_test (2131230805) directly, so a new name prefix does not by
     * itself open a gap.
     */
    public static final int app_logo = 2131230806;

    public static final int avd_hide_password = 2131230807;

    public static final int avd_show_password = 2131230808;

    public static final int btn_checkbox_checked_mtrl = 2131230809;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230810;

    public static final int btn_checkbox_unchecked_mtrl = 2131230811;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230812;

    public static final int btn_radio_off_mtrl = 2131230813;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230814;

    public static final int btn_radio_on_mtrl = 2131230815;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230816;

    /**
     * Jumps from 2131230816 on btn_radio_on_to_off_mtrl_animation to 2131230885. That is a step of
     * 69, so the 68 ids 2131230817 through 2131230884 belong to no field in this class.
     */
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
     * Previous field dg_market_index_lock is 2131230895. The eleven ids 2131230896 to 2131230906
     * are not given to any field here.
     */
    public static final int ha_mine_business_scores_ic = 2131230907;

    public static final int ha_mine_business_talk_ic = 2131230908;

    public static final int ha_mine_business_wechat_ic = 2131230909;

    public static final int ha_mine_special_adviser_ic = 2131230910;

    public static final int ha_mine_special_score_ic = 2131230911;

    public static final int ha_mine_special_trade_ic = 2131230912;

    public static final int ha_mine_special_vip_ic = 2131230913;

    /**
     * Step of 120 from ha_mine_special_vip_ic (2131230913), leaving 119 ids unassigned in this
     * class before this one.
     */
    public static final int ic_clock_black_24dp = 2131231033;

    public static final int ic_keyboard_black_24dp = 2131231034;

    /**
     * 2131231035 falls between ic_keyboard_black_24dp (2131231034) and this field. A single
     * unassigned id can split a run even inside one name prefix.
     */
    public static final int ic_launcher_background = 2131231036;

    public static final int ic_launcher_foreground = 2131231037;

    public static final int ic_mtrl_checked_circle = 2131231038;

    public static final int ic_mtrl_chip_checked_black = 2131231039;

    public static final int ic_mtrl_chip_checked_circle = 2131231040;

    public static final int ic_mtrl_chip_close_circle = 2131231041;

    /**
     * 2131231042 to 2131231045 lie between ic_mtrl_chip_close_circle (2131231041) and this value,
     * and no field here holds them.
     */
    public static final int icon_calendar_last_day = 2131231046;

    public static final int icon_calendar_last_day_white = 2131231047;

    public static final int icon_calendar_next_day = 2131231048;

    public static final int icon_calendar_next_day_white = 2131231049;

    public static final int icon_calendry = 2131231050;

    /**
     * Step of 19 from icon_calendry (2131231050), so 18 ids sit unassigned before this one.
     */
    public static final int icon_new_stock_com_tag = 2131231069;

    public static final int icon_new_stock_tag = 2131231070;

    /**
     * Step of 77 from icon_new_stock_tag (2131231070), so 76 ids sit between them unassigned in
     * this class.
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

    public static final int mine_message_tips_view_bg_shape = 2131231157;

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
     * Eleven ids, 2131231170 to 2131231180, separate navigation_empty_icon (2131231169) from this
     * value.
     */
    public static final int notification_action_background = 2131231181;

    public static final int notification_bg = 2131231182;

    public static final int notification_bg_low = 2131231183;

    public static final int notification_bg_low_normal = 2131231184;

    public static final int notification_bg_low_pressed = 2131231185;

    public static final int notification_bg_normal = 2131231186;

    public static final int notification_bg_normal_pressed = 2131231187;

    /**
     * 2131231188 to 2131231190 are skipped after notification_bg_normal_pressed (2131231187).
     */
    public static final int notification_icon_background = 2131231191;

    /**
     * 2131231192 is skipped; the previous field holds 2131231191.
     */
    public static final int notification_template_icon_bg = 2131231193;

    public static final int notification_template_icon_low_bg = 2131231194;

    public static final int notification_tile_bg = 2131231195;

    public static final int notify_panel_notification_icon_bg = 2131231196;

    /**
     * Step of 33 from notify_panel_notification_icon_bg (2131231196), leaving 32 ids without a
     * field here.
     */
    public static final int push_pure_close = 2131231229;

    public static final int qq = 2131231230;

    /**
     * Step of 35 from qq (2131231230), so 34 ids sit unassigned before this one.
     */
    public static final int stat_sys_third_app_notify = 2131231265;

    /**
     * Twelve ids, 2131231266 to 2131231277, lie between stat_sys_third_app_notify and this field.
     */
    public static final int test_custom_background = 2131231278;

    /**
     * 2131231279 is not taken; test_custom_background holds 2131231278.
     */
    public static final int tooltip_frame_dark = 2131231280;

    public static final int tooltip_frame_light = 2131231281;

    /**
     * Step of 107 from tooltip_frame_light (2131231281), the widest gap so far, with 106 ids
     * unassigned here.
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
     * 2131231408 is skipped inside the up_common_ prefix; up_common_back_arrow_white holds
     * 2131231407.
     */
    public static final int up_common_background_tab = 2131231409;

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

    /**
     * Blank final, so it has no value until the static block sets 2131231429. That value fills the
     * slot between up_common_content_item_selector (2131231428) and up_common_del_btn_selector
     * (2131231431), together with the next field. Because it is not a constant variable, it cannot
     * serve as a switch case label or an annotation element value, and callers read the field at
     * run time.
     */
    public static final int up_common_default_circle_icon;

    /**
     * Blank final set to 2131231430 in the static block, the second of the two slots before
     * up_common_del_btn_selector.
     */
    public static final int up_common_default_placeholder_img;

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
     * up_common_live_status0 through up_common_live_status4 take 2131231469 to 2131231473. The
     * underscored names up_common_live_status_0 through _4 that follow take 2131231474 to
     * 2131231478, so the two families never share an id.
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

    public static final int up_common_live_status_finished = 2131231479;

    public static final int up_common_live_status_living = 2131231480;

    public static final int up_common_live_status_not_start = 2131231481;

    public static final int up_common_loading_circle = 2131231482;

    public static final int up_common_message_dark_icon = 2131231483;

    public static final int up_common_message_light_icon = 2131231484;

    /**
     * Blank final assigned 2131231485 in the static block. That is the one id between
     * up_common_message_light_icon (2131231484) and up_common_more_arrow (2131231486).
     */
    public static final int up_common_mine_default_ic;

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

    /**
     * Blank final assigned 2131231500, between up_common_pickerview_selected_item_right_black
     * (2131231499) and up_common_policy_title (2131231501).
     */
    public static final int up_common_pickerview_selected_items;

    public static final int up_common_policy_title = 2131231501;

    public static final int up_common_pop_arrow_down = 2131231502;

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
     * The five recommend_zb fields run 2131231519 to 2131231523, one per suffix digit 0 to 4, in
     * declaration order.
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
     * Step of 11 from up_common_white_play_icon (2131231617), leaving ten ids unassigned in this
     * class.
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
     * Step of 118 from up_hybrid_sdk_refresh_icon (2131231643), so 117 ids lie unassigned before
     * this one.
     */
    public static final int up_market_index_arrow_down = 2131231761;

    public static final int up_market_index_arrow_up = 2131231762;

    /**
     * 2131231763 to 2131231767 are skipped after up_market_index_arrow_up (2131231762).
     */
    public static final int up_market_index_lhb_icon = 2131231768;

    /**
     * Step of 46 from up_market_index_lhb_icon (2131231768), leaving 45 ids without a field here.
     */
    public static final int up_market_month_last_day = 2131231814;

    public static final int up_market_month_next_day = 2131231815;

    /**
     * Step of 136 from up_market_month_next_day (2131231815), with 135 ids unassigned here.
     */
    public static final int up_market_stock_more = 2131231951;

    /**
     * Twelve higher than up_market_stock_more (2131231951), so eleven ids are skipped.
     */
    public static final int up_market_stock_remark_del_ic = 2131231963;

    /**
     * Step of 79 from up_market_stock_remark_del_ic (2131231963), leaving 78 ids unassigned.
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
     * Step of 35 from up_marketui_sdk_trend_setting_icon (2131232054), leaving 34 ids unassigned.
     */
    public static final int up_mine_arrow_red_ic = 2131232089;

    public static final int up_mine_arrow_white_ic = 2131232090;

    public static final int up_mine_banner_default_img = 2131232091;

    public static final int up_mine_content_bg_shape = 2131232092;

    public static final int up_mine_customer_service_ic = 2131232093;

    public static final int up_mine_edit_arrow_icon = 2131232094;

    public static final int up_mine_edit_info_arrow = 2131232095;

    public static final int up_mine_edittext_bg = 2131232096;

    public static final int up_mine_exchang_dialog_bg = 2131232097;

    public static final int up_mine_exchang_kaihu_ic = 2131232098;

    public static final int up_mine_exchang_login_ic = 2131232099;

    /**
     * Blank final assigned 2131232100 in the static block, between up_mine_exchang_login_ic
     * (2131232099) and up_mine_gold_ic (2131232101).
     */
    public static final int up_mine_function_defaut_ic;

    public static final int up_mine_gold_ic = 2131232101;

    public static final int up_mine_gold_score_bg_shape = 2131232102;

    public static final int up_mine_input_password_hide = 2131232103;

    public static final int up_mine_input_password_show = 2131232104;

    public static final int up_mine_input_user_name_clear = 2131232105;

    public static final int up_mine_message_ic = 2131232106;

    public static final int up_mine_my_account_point_shape = 2131232107;

    public static final int up_mine_register_tips_bg = 2131232108;

    public static final int up_mine_settings_ic = 2131232109;

    public static final int up_mine_suggest_shape = 2131232110;

    public static final int up_mine_toast_bg_shape = 2131232111;

    /**
     * Blank final assigned 2131232112, one below up_mine_vip_level0_ic, keeping the run from
     * up_mine_toast_bg_shape (2131232111) unbroken.
     */
    public static final int up_mine_vip_head_icon;

    /**
     * Levels 0 to 6 take 2131232113 to 2131232119, so level n's id here is 2131232113 + n; level
     * 4, for example, is 2131232117.
     */
    public static final int up_mine_vip_level0_ic = 2131232113;

    public static final int up_mine_vip_level1_ic = 2131232114;

    public static final int up_mine_vip_level2_ic = 2131232115;

    public static final int up_mine_vip_level3_ic = 2131232116;

    public static final int up_mine_vip_level4_ic = 2131232117;

    public static final int up_mine_vip_level5_ic = 2131232118;

    public static final int up_mine_vip_level6_ic = 2131232119;

    /**
     * Step of 189 from up_mine_vip_level6_ic (2131232119), the widest gap in the table, with 188
     * ids unassigned here.
     */
    public static final int up_strategy_next_day = 2131232308;

    /**
     * Blank final assigned 2131232310. The id 2131232309, between this and up_strategy_next_day
     * (2131232308), goes to no field.
     */
    public static final int up_user_about_us_icon;

    public static final int up_user_address_indicator = 2131232311;

    public static final int up_user_arrow_down = 2131232312;

    public static final int up_user_arrow_right = 2131232313;

    public static final int up_user_avatar_default_icon = 2131232314;

    /**
     * This blank final and the next get 2131232315 and 2131232316 in the static block, filling the
     * slots between up_user_avatar_default_icon (2131232314) and up_user_back_btn (2131232317).
     */
    public static final int up_user_avatar_normal_indicator;

    public static final int up_user_avatar_selected_indicator;

    public static final int up_user_back_btn = 2131232317;

    public static final int up_user_bind_account_alert_indicator = 2131232318;

    public static final int up_user_cancel_account = 2131232319;

    /**
     * up_user_cancel_account and its suffixes 1, 2 and 3 take the four consecutive ids 2131232319
     * to 2131232322.
     */
    public static final int up_user_cancel_account1 = 2131232320;

    public static final int up_user_cancel_account2 = 2131232321;

    public static final int up_user_cancel_account3 = 2131232322;

    public static final int up_user_cancel_account_checkbox_checked = 2131232323;

    public static final int up_user_cancel_account_checkbox_default = 2131232324;

    public static final int up_user_cancel_account_checkbox_selector = 2131232325;

    public static final int up_user_cancel_acount_bg_selector = 2131232326;

    public static final int up_user_cancel_acount_edit_selector = 2131232327;

    public static final int up_user_change_password_dialog_input_bg = 2131232328;

    public static final int up_user_checkbox_checked = 2131232329;

    public static final int up_user_checkbox_default = 2131232330;

    public static final int up_user_checkbox_selector = 2131232331;

    public static final int up_user_close_popwindow = 2131232332;

    /**
     * Blank final assigned 2131232333, between up_user_close_popwindow (2131232332) and
     * up_user_common_button_bg (2131232334).
     */
    public static final int up_user_collection_icon;

    public static final int up_user_common_button_bg = 2131232334;

    public static final int up_user_customer_phone_bg = 2131232335;

    /**
     * Blank final assigned 2131232336, between 2131232335 and 2131232337.
     */
    public static final int up_user_customer_service_icon;

    public static final int up_user_default_address_bg = 2131232337;

    public static final int up_user_default_avatar = 2131232338;

    public static final int up_user_default_head = 2131232339;

    public static final int up_user_dialog_icon = 2131232340;

    public static final int up_user_dialog_select_photo_bg = 2131232341;

    public static final int up_user_empty_address_icon = 2131232342;

    /**
     * Blank final assigned 2131232343, between up_user_empty_address_icon (2131232342) and
     * up_user_info_account_divider (2131232344).
     */
    public static final int up_user_feed_back_icon;

    public static final int up_user_info_account_divider = 2131232344;

    public static final int up_user_info_account_lager_divider = 2131232345;

    public static final int up_user_info_edit_bg = 2131232346;

    public static final int up_user_login_hw_icon = 2131232347;

    public static final int up_user_login_qq_icon = 2131232348;

    public static final int up_user_login_third_btn_bg = 2131232349;

    public static final int up_user_login_weibo_icon = 2131232350;

    public static final int up_user_login_weixin_icon = 2131232351;

    public static final int up_user_loginout = 2131232352;

    public static final int up_user_mine_activity_ic = 2131232353;

    /**
     * This blank final and the next get 2131232354 and 2131232355, between
     * up_user_mine_activity_ic (2131232353) and up_user_mine_advisor_ic (2131232356).
     */
    public static final int up_user_mine_activity_icon_default_1;

    public static final int up_user_mine_activity_icon_default_2;

    public static final int up_user_mine_advisor_ic = 2131232356;

    public static final int up_user_mine_background = 2131232357;

    public static final int up_user_mine_card_right_ic = 2131232358;

    /**
     * Blank final assigned 2131232359, between 2131232358 and up_user_mine_course_ic (2131232360).
     */
    public static final int up_user_mine_contract_ic;

    public static final int up_user_mine_course_ic = 2131232360;

    public static final int up_user_mine_data_ic = 2131232361;

    /**
     * Blank final assigned 2131232362, between up_user_mine_data_ic (2131232361) and
     * up_user_mine_default_head (2131232363).
     */
    public static final int up_user_mine_day_ic;

    public static final int up_user_mine_default_head = 2131232363;

    public static final int up_user_mine_dg_logo = 2131232364;

    public static final int up_user_mine_head_bg = 2131232365;

    public static final int up_user_mine_head_vip_ky_ic = 2131232366;

    public static final int up_user_mine_head_vip_tj_ic = 2131232367;

    public static final int up_user_mine_head_vip_tq_ic = 2131232368;

    /**
     * Blank final assigned 2131232369, between up_user_mine_head_vip_tq_ic (2131232368) and
     * up_user_mine_item_flag_shape (2131232370).
     */
    public static final int up_user_mine_hotline_ic;

    public static final int up_user_mine_item_flag_shape = 2131232370;

    /**
     * Blank final assigned 2131232371, between 2131232370 and up_user_mine_look_icon (2131232372).
     */
    public static final int up_user_mine_jcgx_icon;

    public static final int up_user_mine_look_icon = 2131232372;

    /**
     * Blank final assigned 2131232373, between up_user_mine_look_icon (2131232372) and
     * up_user_mine_order_ic (2131232374).
     */
    public static final int up_user_mine_night_ic;

    public static final int up_user_mine_order_ic = 2131232374;

    public static final int up_user_mine_order_num_bg = 2131232375;

    public static final int up_user_mine_right_collapse = 2131232376;

    public static final int up_user_mine_right_expand = 2131232377;

    public static final int up_user_mine_right_icon = 2131232378;

    public static final int up_user_mine_risk_ic = 2131232379;

    /**
     * Blank final assigned 2131232380, between up_user_mine_risk_ic (2131232379) and
     * up_user_mine_shits_ic (2131232381).
     */
    public static final int up_user_mine_setting_ic;

    public static final int up_user_mine_shits_ic = 2131232381;

    public static final int up_user_mine_short_head_bg = 2131232382;

    public static final int up_user_mine_top_adviser_ic = 2131232383;

    public static final int up_user_mine_top_bg = 2131232384;

    public static final int up_user_mine_top_open_ic = 2131232385;

    public static final int up_user_mine_top_stare_ic = 2131232386;

    public static final int up_user_mine_top_stocks_ic = 2131232387;

    public static final int up_user_mine_white_shape = 2131232388;

    /**
     * This blank final and the next get 2131232389 and 2131232390, between
     * up_user_mine_white_shape (2131232388) and up_user_ok_btn_border_selector (2131232391).
     */
    public static final int up_user_mine_yhfw_icon;

    public static final int up_user_mine_yszc_icon;

    public static final int up_user_ok_btn_border_selector = 2131232391;

    public static final int up_user_ok_btn_selector = 2131232392;

    public static final int up_user_order_btn_normal = 2131232393;

    public static final int up_user_order_empty_icon = 2131232394;

    /**
     * Blank final assigned 2131232395, between up_user_order_empty_icon (2131232394) and
     * up_user_order_pay_alipay (2131232396).
     */
    public static final int up_user_order_icon;

    public static final int up_user_order_pay_alipay = 2131232396;

    public static final int up_user_order_pay_wx = 2131232397;

    public static final int up_user_password_checkbox = 2131232398;

    public static final int up_user_password_hide = 2131232399;

    public static final int up_user_password_hide_pressed = 2131232400;

    public static final int up_user_password_show = 2131232401;

    public static final int up_user_password_show_pressed = 2131232402;

    public static final int up_user_password_view_selector = 2131232403;

    /**
     * Blank final assigned 2131232404, directly before the four privilege levels.
     */
    public static final int up_user_praise_icon;

    /**
     * The four privilege level fields are blank finals holding 2131232405 to 2131232408, so level
     * n here is 2131232404 + n; level 3 is 2131232407.
     */
    public static final int up_user_privilege_level_1;

    public static final int up_user_privilege_level_2;

    public static final int up_user_privilege_level_3;

    public static final int up_user_privilege_level_4;

    public static final int up_user_quick_login_phone = 2131232409;

    public static final int up_user_quick_login_qq = 2131232410;

    public static final int up_user_quick_login_wechat = 2131232411;

    public static final int up_user_radio_checked = 2131232412;

    public static final int up_user_radio_selector = 2131232413;

    public static final int up_user_radio_unchecked = 2131232414;

    /**
     * Blank final assigned 2131232415, between up_user_radio_unchecked (2131232414) and
     * up_user_red_point (2131232416).
     */
    public static final int up_user_radiogoup_indicator;

    public static final int up_user_red_point = 2131232416;

    public static final int up_user_right_arrow_icon = 2131232417;

    public static final int up_user_service = 2131232418;

    /**
     * This blank final and the next get 2131232419 and 2131232420, between up_user_service
     * (2131232418) and up_user_succeed_dialog_bg_shape (2131232421).
     */
    public static final int up_user_service_phone_icon;

    public static final int up_user_star_icon;

    public static final int up_user_succeed_dialog_bg_shape = 2131232421;

    public static final int up_user_text_edit = 2131232422;

    public static final int up_user_unbind_close = 2131232423;

    public static final int up_user_unbing_bg = 2131232424;

    public static final int up_user_vip_bg = 2131232425;

    public static final int up_user_vip_look_btn_shape = 2131232426;

    public static final int up_user_warning = 2131232427;

    /**
     * 2131232428 to 2131232431 are skipped after up_user_warning (2131232427).
     */
    public static final int upsdk_cancel_bg = 2131232432;

    public static final int upsdk_cancel_normal = 2131232433;

    public static final int upsdk_cancel_pressed_bg = 2131232434;

    public static final int upsdk_third_download_bg = 2131232435;

    public static final int user_login_top_bg = 2131232436;

    /**
     * Highest id in the table, 2131232437. It is 16251210 below Integer.MAX_VALUE (2147483647), so
     * it is valid as a plain int literal; a decimal literal above that bound would not compile as
     * an int.
     */
    public static final int weixin = 2131232437;

    // Ids of the blank finals above, assigned at class initialization
    static {
        // Runs once, during class initialization. Until it finishes, these fields hold the int
        // default 0, which only code reading them during a circular initialization could see. Java
        // requires each blank final to be definitely assigned exactly once in this block. Leaving
        // one out, assigning one twice, or also giving it an inline value is a compile error.
        up_common_default_circle_icon = 2131231429;
        up_common_default_placeholder_img = 2131231430;
        // 2131231485 is the only id between up_common_message_light_icon and up_common_more_arrow,
        // so the whole table stays free of duplicate values.
        up_common_mine_default_ic = 2131231485;
        up_common_pickerview_selected_items = 2131231500;
        up_mine_function_defaut_ic = 2131232100;
        up_mine_vip_head_icon = 2131232112;
        // Takes 2131232310 and leaves 2131232309 unassigned, matching the gap after
        // up_strategy_next_day.
        up_user_about_us_icon = 2131232310;
        up_user_avatar_normal_indicator = 2131232315;
        up_user_avatar_selected_indicator = 2131232316;
        up_user_collection_icon = 2131232333;
        up_user_customer_service_icon = 2131232336;
        up_user_feed_back_icon = 2131232343;
        // Consecutive pair 2131232354 and 2131232355, filling the run up to
        // up_user_mine_advisor_ic at 2131232356.
        up_user_mine_activity_icon_default_1 = 2131232354;
        up_user_mine_activity_icon_default_2 = 2131232355;
        up_user_mine_contract_ic = 2131232359;
        up_user_mine_day_ic = 2131232362;
        up_user_mine_hotline_ic = 2131232369;
        up_user_mine_jcgx_icon = 2131232371;
        up_user_mine_night_ic = 2131232373;
        up_user_mine_setting_ic = 2131232380;
        up_user_mine_yhfw_icon = 2131232389;
        up_user_mine_yszc_icon = 2131232390;
        up_user_order_icon = 2131232395;
        up_user_praise_icon = 2131232404;
        // The four privilege assignments step by one, from 2131232405 to 2131232408, ending one
        // below up_user_quick_login_phone (2131232409).
        up_user_privilege_level_1 = 2131232405;
        up_user_privilege_level_2 = 2131232406;
        up_user_privilege_level_3 = 2131232407;
        up_user_privilege_level_4 = 2131232408;
        up_user_radiogoup_indicator = 2131232415;
        up_user_service_phone_icon = 2131232419;
        // Final assignment, 2131232420, one below up_user_succeed_dialog_bg_shape (2131232421), so
        // the rising order of ids holds across both inline and block-assigned fields.
        up_user_star_icon = 2131232420;
    }
}
