/*
 * Declares 869 named int values and nothing else: no methods, no instance fields and no logic.
 * Other code reads the fields directly and compares the ints it holds against them. 852 fields
 * carry a literal in their declaration, so they are compile-time constants that javac copies into
 * every class that reads them. The other 17 are blank finals that get their literals in the static
 * block at the end, so reading them goes through this class at run time and first triggers its
 * one-time initialization. Every value shares the high half 0x7f08, and the low halves rise from
 * 0x0007 to 0x06b5 down the listing.
 */
package com.velrodor.training;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one, and an instance of it would carry no state at all. All of its
 * content is the static fields below, read as TrainingDrawables.name.
 */
public final class TrainingDrawables {
    /**
     * The abc_ fields fill 0x7f080007 through 0x7f080055 with no hole: 79 declarations for 79
     * consecutive values, each one more than the line before. Worked example: 0x7f080000 is 127 ×
     * 16777216 + 8 × 65536 = 2131230720, so 0x7f080007 prints as 2131230727 when formatted with
     * %d. Every literal in the class stays below 0x80000000, so none of these ints comes out
     * negative.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    /**
     * The digits at the end of names such as _000 and _015 are not offsets.
     * abc_btn_check_to_on_mtrl_000 is 0x7f08000c and abc_btn_check_to_on_mtrl_015 is 0x7f08000d,
     * one apart, so nothing about a value can be read off its name.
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
    public static final int abc_star_black_48dp = 0x7f080046;
    public static final int abc_star_half_black_48dp = 0x7f080047;
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    public static final int abc_vector_test = 0x7f080055;
    /**
     * No field takes 0x7f080056, and the avd_ pair resumes at 0x7f080057. An int that no name here
     * uses simply matches none of the fields, and this class has nothing that turns a number back
     * into a name.
     */
    public static final int avd_hide_password = 0x7f080057;
    public static final int avd_show_password = 0x7f080058;
    /**
     * Eight btn_ fields run without a break from 0x7f080059 to 0x7f080060. The step from ...5f to
     * ...60 is a carry in the low byte, not a skipped value.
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
     * After 0x7f080060 the next value in use is 0x7f0800a5, so the 68 values from 0x7f080061 to
     * 0x7f0800a4 belong to no field here. Comparing an incoming int with == against this table
     * finds no match for any of them.
     */
    public static final int default_scroll_handle_bottom = 0x7f0800a5;
    public static final int default_scroll_handle_left = 0x7f0800a6;
    public static final int default_scroll_handle_right = 0x7f0800a7;
    public static final int default_scroll_handle_top = 0x7f0800a8;
    /**
     * The design_ fields take the five consecutive values 0x7f0800a9 to 0x7f0800ad. That leaves
     * 0x7f0800ae and 0x7f0800af for the two blank finals that follow, so the numbering stays
     * unbroken across the change from initialized to blank declarations.
     */
    public static final int design_fab_background = 0x7f0800a9;
    public static final int design_ic_visibility = 0x7f0800aa;
    public static final int design_ic_visibility_off = 0x7f0800ab;
    public static final int design_password_eye = 0x7f0800ac;
    public static final int design_snackbar_background = 0x7f0800ad;
    /**
     * This field and the next are declared without a value, which makes them blank finals rather
     * than compile-time constants, even though the static block gives them plain literals
     * (0x7f0800ae and 0x7f0800af). For callers, a read compiles to a field access on this class
     * instead of an embedded number, and the first such read triggers class initialization.
     * Neither field can appear as a switch case label or an annotation element value, since both
     * of those require a constant expression.
     */
    public static final int dg_market_index_add_optional;
    /**
     * Code outside this class reads 0x7f0800af here, not the int default of 0. The JVM completes
     * the static block before it lets any such read go through, including reads from other threads
     * that are waiting on initialization.
     */
    public static final int dg_market_index_lock;
    /**
     * The two home_ fields sit at 0x7f08012b and 0x7f08012d, leaving 0x7f08012c unused between
     * them. The 123 values from 0x7f0800b0 to 0x7f08012a, after the dg_ pair, are unused as well.
     */
    public static final int home_setting_list_selected = 0x7f08012b;
    public static final int home_stock_pool_edit = 0x7f08012d;
    /**
     * The ic_ fields take 0x7f080139 and 0x7f08013a, then 0x7f08013c to 0x7f080141, skipping
     * 0x7f08013b. Each name has its own literal, so a hole like this never moves the value of a
     * neighbouring field.
     */
    public static final int ic_clock_black_24dp = 0x7f080139;
    public static final int ic_keyboard_black_24dp = 0x7f08013a;
    public static final int ic_launcher_background = 0x7f08013c;
    public static final int ic_launcher_foreground = 0x7f08013d;
    public static final int ic_mtrl_checked_circle = 0x7f08013e;
    public static final int ic_mtrl_chip_checked_black = 0x7f08013f;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080140;
    public static final int ic_mtrl_chip_close_circle = 0x7f080141;
    /**
     * The icon_ values are scattered: five in a row from 0x7f080146, then 0x7f080152, 0x7f080153,
     * 0x7f08015d, 0x7f08015e and 0x7f080160. They still rise with the order of declaration, so
     * reading the list top to bottom visits the numbers in increasing order.
     */
    public static final int icon_calendar_last_day = 0x7f080146;
    public static final int icon_calendar_last_day_white = 0x7f080147;
    public static final int icon_calendar_next_day = 0x7f080148;
    public static final int icon_calendar_next_day_white = 0x7f080149;
    public static final int icon_calendry = 0x7f08014a;
    public static final int icon_index_setting = 0x7f080152;
    public static final int icon_index_sort = 0x7f080153;
    public static final int icon_new_stock_com_tag = 0x7f08015d;
    public static final int icon_new_stock_tag = 0x7f08015e;
    public static final int icon_touch_sort = 0x7f080160;
    /**
     * The four index_ fields take 0x7f080163 to 0x7f080166 in a row. The market_ fields that
     * follow start at 0x7f08019d, so the 54 values in between are unused.
     */
    public static final int index_list_item_help_iv = 0x7f080163;
    public static final int index_setting_sample_auction = 0x7f080164;
    public static final int index_setting_sample_holding_costs = 0x7f080165;
    public static final int index_setting_sample_point = 0x7f080166;
    /**
     * The market_ names without the up_ prefix hold 14 consecutive values, 0x7f08019d to
     * 0x7f0801aa. market_index_title_expand (0x7f0801a3) and training_market_index_title_expand
     * (0x7f080274) share an ending but are separate fields with separate values. The class has one
     * value per name and never one value per ending.
     */
    public static final int market_arrow_down = 0x7f08019d;
    public static final int market_calendar = 0x7f08019e;
    public static final int market_cell_bg = 0x7f08019f;
    public static final int market_cell_bg_selected = 0x7f0801a0;
    public static final int market_dash_line = 0x7f0801a1;
    public static final int market_dash_line_vertical = 0x7f0801a2;
    public static final int market_index_title_expand = 0x7f0801a3;
    public static final int market_ld_top_bg = 0x7f0801a4;
    public static final int market_line_path1 = 0x7f0801a5;
    public static final int market_line_path2 = 0x7f0801a6;
    public static final int market_line_path3 = 0x7f0801a7;
    public static final int market_line_path4 = 0x7f0801a8;
    public static final int market_line_path5 = 0x7f0801a9;
    public static final int market_tstc_search_bg = 0x7f0801aa;
    /**
     * The material_ fields carry straight on from market_ with ten consecutive values, 0x7f0801ab
     * to 0x7f0801b4.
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
     * msg_state_fail_resend sits at 0x7f0801b6, leaving 0x7f0801b5 unused between the material_
     * and msg_ names.
     */
    public static final int msg_state_fail_resend = 0x7f0801b6;
    /**
     * Ten mtrl_ fields fill 0x7f0801b7 to 0x7f0801c0 without a gap, and navigation_empty_icon
     * follows directly at 0x7f0801c1.
     */
    public static final int mtrl_dialog_background = 0x7f0801b7;
    public static final int mtrl_dropdown_arrow = 0x7f0801b8;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0801b9;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0801ba;
    public static final int mtrl_ic_cancel = 0x7f0801bb;
    public static final int mtrl_ic_error = 0x7f0801bc;
    public static final int mtrl_navigation_bar_item_background = 0x7f0801bd;
    public static final int mtrl_popupmenu_background = 0x7f0801be;
    public static final int mtrl_popupmenu_background_dark = 0x7f0801bf;
    public static final int mtrl_tabs_default_indicator = 0x7f0801c0;
    public static final int navigation_empty_icon = 0x7f0801c1;
    /**
     * The notification_ fields are not contiguous: seven values from 0x7f0801cd to 0x7f0801d3,
     * then 0x7f0801d7, then 0x7f0801d9 to 0x7f0801db. notify_panel_notification_icon_bg follows at
     * 0x7f0801dc. The values 0x7f0801d4 to 0x7f0801d6 and 0x7f0801d8 match no field.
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
    /**
     * From here down to tooltip_frame_light the fields are spread thinly: 0x7f0801fd, 0x7f0801fe,
     * 0x7f08020f, 0x7f080210, 0x7f080221, 0x7f08022e, 0x7f080230 and 0x7f080231. Whatever value a
     * field here is given, every value in the class has to stay distinct. Two names sharing a
     * number could not be told apart by ==, and as constants they would clash as duplicate case
     * labels in one switch.
     */
    public static final int push_pure_close = 0x7f0801fd;
    public static final int qq = 0x7f0801fe;
    public static final int shape_index_check = 0x7f08020f;
    public static final int shape_index_uncheck = 0x7f080210;
    public static final int stat_sys_third_app_notify = 0x7f080221;
    public static final int test_custom_background = 0x7f08022e;
    public static final int tooltip_frame_dark = 0x7f080230;
    public static final int tooltip_frame_light = 0x7f080231;
    /**
     * The training_ block is the largest unbroken run that mixes both kinds of declaration: 76
     * fields on 0x7f08024d through 0x7f080298, one value each with no hole. Thirteen of them are
     * blank finals whose literals live in the static block, and those literals slot exactly into
     * the sequence. For example, training_btn_left_1 gets 0x7f08024f, between
     * training_bottom_center_bg (0x7f08024e) and training_btn_left_a1 (0x7f080251).
     */
    public static final int training_arrow_down = 0x7f08024d;
    public static final int training_bottom_center_bg = 0x7f08024e;
    /**
     * This is a blank final whose value, 0x7f08024f, comes from the static block, as does
     * 0x7f080250 for the next line. The _a1 and _a2 fields right after them are ordinary
     * constants, so within this family only the _a fields are usable as switch case labels.
     */
    public static final int training_btn_left_1;
    public static final int training_btn_left_2;
    public static final int training_btn_left_a1 = 0x7f080251;
    public static final int training_btn_left_a2 = 0x7f080252;
    /**
     * Like the left pair, training_btn_right_1 and _2 receive 0x7f080253 and 0x7f080254 in the
     * static block. They land between training_btn_left_a2 (0x7f080252) and training_btn_right_a1
     * (0x7f080255). Comparing them with == works as for any int, but a case label cannot name
     * them, because they are not constant expressions.
     */
    public static final int training_btn_right_1;
    public static final int training_btn_right_2;
    public static final int training_btn_right_a1 = 0x7f080255;
    public static final int training_btn_right_a2 = 0x7f080256;
    public static final int training_buy_selector = 0x7f080257;
    public static final int training_buysell_item_bg_selector = 0x7f080258;
    public static final int training_checkbox_a = 0x7f080259;
    public static final int training_checkbox_b = 0x7f08025a;
    public static final int training_checkbox_selector = 0x7f08025b;
    /**
     * training_cl_tab_selector and training_content_bg are blank finals, set to 0x7f08025c and
     * 0x7f08025d. Because they are not constants, changing their literals in the static block
     * takes effect for every caller without recompiling those callers. A change to an initialized
     * field here behaves differently: its old value stays compiled into each caller until that
     * caller is rebuilt.
     */
    public static final int training_cl_tab_selector;
    public static final int training_content_bg;
    public static final int training_date_icon = 0x7f08025e;
    public static final int training_date_icon1 = 0x7f08025f;
    /**
     * training_gc_tab_selector receives 0x7f080260 in the static block. That is one above
     * training_date_icon1 (0x7f08025f) and one below training_header_round_bg (0x7f080261).
     */
    public static final int training_gc_tab_selector;
    public static final int training_header_round_bg = 0x7f080261;
    public static final int training_header_round_bg1 = 0x7f080262;
    public static final int training_index_bg1 = 0x7f080263;
    public static final int training_index_bg2 = 0x7f080264;
    public static final int training_index_bg3 = 0x7f080265;
    public static final int training_index_bg4 = 0x7f080266;
    public static final int training_index_default_head_icon = 0x7f080267;
    public static final int training_index_item_bg1 = 0x7f080268;
    public static final int training_index_item_bg2 = 0x7f080269;
    public static final int training_index_item_bg3 = 0x7f08026a;
    /**
     * training_index_lv1 to lv3 happen to hold consecutive values, 0x7f08026b to 0x7f08026d. Each
     * value is still fixed by its own literal and not computed from the digit. Adding 1 to one
     * field yields the next only because the literals were written that way.
     */
    public static final int training_index_lv1 = 0x7f08026b;
    public static final int training_index_lv2 = 0x7f08026c;
    public static final int training_index_lv3 = 0x7f08026d;
    public static final int training_index_setting = 0x7f08026e;
    public static final int training_index_settings = 0x7f08026f;
    public static final int training_item_bg_selector = 0x7f080270;
    public static final int training_item_selected = 0x7f080271;
    public static final int training_item_unselected = 0x7f080272;
    public static final int training_k_round_btn = 0x7f080273;
    public static final int training_market_index_title_expand = 0x7f080274;
    public static final int training_market_light_blue_rect_bg = 0x7f080275;
    public static final int training_progress = 0x7f080276;
    public static final int training_progress_bg = 0x7f080277;
    public static final int training_progress_bgs = 0x7f080278;
    /**
     * The four training_result_ icon fields are blank finals that take 0x7f080279 to 0x7f08027c
     * from the static block. A caller's first read of any of them triggers initialization of this
     * class. After that the values stay fixed, since the language allows a final static field to
     * be assigned only in the initializer.
     */
    public static final int training_result_failed_icon1;
    public static final int training_result_failed_icon2;
    public static final int training_result_success_icon1;
    public static final int training_result_success_icon2;
    public static final int training_result_time = 0x7f08027d;
    public static final int training_round_bg = 0x7f08027e;
    public static final int training_round_bg1 = 0x7f08027f;
    public static final int training_round_result_bg = 0x7f080280;
    public static final int training_rule_help = 0x7f080281;
    public static final int training_search = 0x7f080282;
    public static final int training_select_stock_bg = 0x7f080283;
    public static final int training_sell_selector = 0x7f080284;
    public static final int training_setting_add_disenable = 0x7f080285;
    public static final int training_setting_item_bg_selector = 0x7f080286;
    public static final int training_setting_item_bg_selector0 = 0x7f080287;
    public static final int training_setting_item_bg_selector1 = 0x7f080288;
    public static final int training_setting_num_add_enable = 0x7f080289;
    public static final int training_setting_num_bg = 0x7f08028a;
    public static final int training_setting_num_cut_disenable = 0x7f08028b;
    public static final int training_setting_num_cut_enable = 0x7f08028c;
    /**
     * training_sx_tab_selector is a blank final set to 0x7f08028d in the static block. It sits
     * directly before the eight training_tab_ fields, which are ordinary constants on 0x7f08028e
     * to 0x7f080295.
     */
    public static final int training_sx_tab_selector;
    public static final int training_tab_cl_selected = 0x7f08028e;
    public static final int training_tab_cl_unselected = 0x7f08028f;
    public static final int training_tab_gc_selected = 0x7f080290;
    public static final int training_tab_gc_unselected = 0x7f080291;
    public static final int training_tab_sx_selected = 0x7f080292;
    public static final int training_tab_sx_unselected = 0x7f080293;
    public static final int training_tab_xljl_selected = 0x7f080294;
    public static final int training_tab_xljl_unselected = 0x7f080295;
    public static final int training_user_star = 0x7f080296;
    public static final int training_user_type_bg = 0x7f080297;
    /**
     * The last training_ field, training_xljl_tab_selector, is blank and gets 0x7f080298, which
     * closes the 76-value run. The next value in use, 0x7f08029c, leaves 0x7f080299 to 0x7f08029b
     * unused.
     */
    public static final int training_xljl_tab_selector;
    /**
     * Seventeen up_base_ui_ fields fill 0x7f08029c to 0x7f0802ac without a hole, all of them
     * compile-time constants.
     */
    public static final int up_base_ui_default_icon_arrow = 0x7f08029c;
    public static final int up_base_ui_default_ptr_flip = 0x7f08029d;
    public static final int up_base_ui_dialog_bg_shape = 0x7f08029e;
    public static final int up_base_ui_icon_delete = 0x7f08029f;
    public static final int up_base_ui_icon_drag = 0x7f0802a0;
    public static final int up_base_ui_icon_empty_404 = 0x7f0802a1;
    public static final int up_base_ui_icon_empty_message = 0x7f0802a2;
    public static final int up_base_ui_icon_empty_no_data = 0x7f0802a3;
    public static final int up_base_ui_icon_empty_no_network = 0x7f0802a4;
    public static final int up_base_ui_icon_empty_refresh = 0x7f0802a5;
    public static final int up_base_ui_icon_top = 0x7f0802a6;
    public static final int up_base_ui_progress_bar = 0x7f0802a7;
    public static final int up_base_ui_progress_bar_anim = 0x7f0802a8;
    public static final int up_base_ui_pull_refresh_loading_dark = 0x7f0802a9;
    public static final int up_base_ui_pull_refresh_loading_light = 0x7f0802aa;
    public static final int up_base_ui_refresh = 0x7f0802ab;
    public static final int up_base_ui_toast_bg_shape = 0x7f0802ac;
    /**
     * up_common_ is the longest group: 212 fields from 0x7f0802ad to 0x7f080381, a span of 213
     * values. The only unused value is 0x7f0802b0, between up_common_back_arrow_white (0x7f0802af)
     * and up_common_background_tab (0x7f0802b1). In decimal, 0x2ad is 685 and 0x381 is 897, so the
     * two ends print as 2131231405 and 2131231617.
     */
    public static final int up_common_back_arrow = 0x7f0802ad;
    public static final int up_common_back_arrow_light = 0x7f0802ae;
    public static final int up_common_back_arrow_white = 0x7f0802af;
    public static final int up_common_background_tab = 0x7f0802b1;
    public static final int up_common_background_tabs = 0x7f0802b2;
    public static final int up_common_bg_bubble = 0x7f0802b3;
    public static final int up_common_blue_arrow_down = 0x7f0802b4;
    public static final int up_common_blue_arrow_up = 0x7f0802b5;
    public static final int up_common_brand_round_bg = 0x7f0802b6;
    public static final int up_common_btn_selector = 0x7f0802b7;
    public static final int up_common_bule_arrow_right = 0x7f0802b8;
    public static final int up_common_button_bg = 0x7f0802b9;
    public static final int up_common_button_round_bg = 0x7f0802ba;
    public static final int up_common_card_item_selector = 0x7f0802bb;
    public static final int up_common_check_off = 0x7f0802bc;
    public static final int up_common_check_on = 0x7f0802bd;
    public static final int up_common_check_selector = 0x7f0802be;
    public static final int up_common_checkbox_checked = 0x7f0802bf;
    public static final int up_common_checkbox_default = 0x7f0802c0;
    public static final int up_common_circle_black = 0x7f0802c1;
    public static final int up_common_close = 0x7f0802c2;
    public static final int up_common_collapse_arrow = 0x7f0802c3;
    public static final int up_common_content_item_selector = 0x7f0802c4;
    public static final int up_common_default_circle_icon = 0x7f0802c5;
    public static final int up_common_default_placeholder_img = 0x7f0802c6;
    public static final int up_common_del_btn_selector = 0x7f0802c7;
    public static final int up_common_dialog_bg = 0x7f0802c8;
    public static final int up_common_dialog_bg_shape = 0x7f0802c9;
    public static final int up_common_dialog_white_bg = 0x7f0802ca;
    public static final int up_common_dot_more_ic = 0x7f0802cb;
    public static final int up_common_edit_clear_icon = 0x7f0802cc;
    public static final int up_common_edit_search_icon = 0x7f0802cd;
    public static final int up_common_expand_arrow = 0x7f0802ce;
    public static final int up_common_fixed_column_mask = 0x7f0802cf;
    public static final int up_common_foot_view_more = 0x7f0802d0;
    public static final int up_common_group_indicator = 0x7f0802d1;
    public static final int up_common_header_round_bg = 0x7f0802d2;
    public static final int up_common_header_round_bgs = 0x7f0802d3;
    public static final int up_common_help_icon = 0x7f0802d4;
    public static final int up_common_help_tip_icon = 0x7f0802d5;
    public static final int up_common_icon_empty_404 = 0x7f0802d6;
    public static final int up_common_icon_empty_lock = 0x7f0802d7;
    public static final int up_common_icon_empty_message = 0x7f0802d8;
    public static final int up_common_icon_empty_no_data = 0x7f0802d9;
    public static final int up_common_icon_empty_no_network = 0x7f0802da;
    public static final int up_common_icon_empty_refresh = 0x7f0802db;
    /**
     * up_common_icon_empty_search is the only blank final among the up_common_ fields. Its
     * static-block value, 0x7f0802dc, lies between up_common_icon_empty_refresh (0x7f0802db) and
     * up_common_icon_empty_stock (0x7f0802dd). That is what keeps the up_common_ run free of holes
     * apart from 0x7f0802b0.
     */
    public static final int up_common_icon_empty_search;
    public static final int up_common_icon_empty_stock = 0x7f0802dd;
    public static final int up_common_icon_login_lock = 0x7f0802de;
    public static final int up_common_icon_sort_ascend = 0x7f0802df;
    public static final int up_common_icon_sort_descend = 0x7f0802e0;
    public static final int up_common_icon_sort_none = 0x7f0802e1;
    public static final int up_common_icon_triangle = 0x7f0802e2;
    public static final int up_common_index_bg_selector = 0x7f0802e3;
    public static final int up_common_index_collapse = 0x7f0802e4;
    public static final int up_common_index_expand = 0x7f0802e5;
    public static final int up_common_index_subject_change_icon = 0x7f0802e6;
    public static final int up_common_index_vip = 0x7f0802e7;
    public static final int up_common_indicator_bg = 0x7f0802e8;
    public static final int up_common_indicator_selected = 0x7f0802e9;
    public static final int up_common_indicator_unselect = 0x7f0802ea;
    public static final int up_common_item_selected_ic = 0x7f0802eb;
    public static final int up_common_lfoot_view_more = 0x7f0802ec;
    /**
     * The ten up_common_live_status fields form two sets of five, written with and without an
     * underscore before the digit. They are separate names with separate values, 0x7f0802ed to
     * 0x7f0802f1 and 0x7f0802f2 to 0x7f0802f6, so one set never equals the other under ==.
     */
    public static final int up_common_live_status0 = 0x7f0802ed;
    public static final int up_common_live_status1 = 0x7f0802ee;
    public static final int up_common_live_status2 = 0x7f0802ef;
    public static final int up_common_live_status3 = 0x7f0802f0;
    public static final int up_common_live_status4 = 0x7f0802f1;
    public static final int up_common_live_status_0 = 0x7f0802f2;
    public static final int up_common_live_status_1 = 0x7f0802f3;
    public static final int up_common_live_status_2 = 0x7f0802f4;
    public static final int up_common_live_status_3 = 0x7f0802f5;
    public static final int up_common_live_status_4 = 0x7f0802f6;
    public static final int up_common_live_status_finished = 0x7f0802f7;
    public static final int up_common_live_status_living = 0x7f0802f8;
    public static final int up_common_live_status_not_start = 0x7f0802f9;
    public static final int up_common_loading_circle = 0x7f0802fa;
    public static final int up_common_message_dark_icon = 0x7f0802fb;
    public static final int up_common_message_light_icon = 0x7f0802fc;
    public static final int up_common_mine_default_ic = 0x7f0802fd;
    public static final int up_common_more_arrow = 0x7f0802fe;
    public static final int up_common_more_small_arrow = 0x7f0802ff;
    public static final int up_common_news_header_text_bg = 0x7f080300;
    public static final int up_common_news_optional_not_login_bg = 0x7f080301;
    public static final int up_common_news_tag_bg_shape = 0x7f080302;
    public static final int up_common_ok_btn_selector = 0x7f080303;
    public static final int up_common_pdfviewer_page_count_bg = 0x7f080304;
    public static final int up_common_pickerview_selected_item = 0x7f080305;
    public static final int up_common_pickerview_selected_item_left = 0x7f080306;
    public static final int up_common_pickerview_selected_item_left_black = 0x7f080307;
    public static final int up_common_pickerview_selected_item_middle = 0x7f080308;
    public static final int up_common_pickerview_selected_item_middle_black = 0x7f080309;
    public static final int up_common_pickerview_selected_item_right = 0x7f08030a;
    public static final int up_common_pickerview_selected_item_right_black = 0x7f08030b;
    public static final int up_common_pickerview_selected_items = 0x7f08030c;
    public static final int up_common_policy_title = 0x7f08030d;
    public static final int up_common_pop_arrow_down = 0x7f08030e;
    public static final int up_common_pop_arrow_down1 = 0x7f08030f;
    public static final int up_common_pop_arrow_up = 0x7f080310;
    public static final int up_common_pop_round_bg = 0x7f080311;
    public static final int up_common_pop_round_bg1 = 0x7f080312;
    public static final int up_common_popup_circle_close_icon = 0x7f080313;
    public static final int up_common_popup_close_icon = 0x7f080314;
    public static final int up_common_popup_white_bg = 0x7f080315;
    public static final int up_common_progress_bar = 0x7f080316;
    public static final int up_common_progress_dialog_background = 0x7f080317;
    public static final int up_common_prompt_head_icon = 0x7f080318;
    public static final int up_common_pull_refresh = 0x7f080319;
    public static final int up_common_quick_login_logo_icon = 0x7f08031a;
    public static final int up_common_quick_login_phone = 0x7f08031b;
    public static final int up_common_quick_login_qq = 0x7f08031c;
    public static final int up_common_quick_login_wechat = 0x7f08031d;
    public static final int up_common_ratingbar_bg = 0x7f08031e;
    public static final int up_common_recommend_zb0 = 0x7f08031f;
    public static final int up_common_recommend_zb1 = 0x7f080320;
    public static final int up_common_recommend_zb2 = 0x7f080321;
    public static final int up_common_recommend_zb3 = 0x7f080322;
    public static final int up_common_recommend_zb4 = 0x7f080323;
    public static final int up_common_rect_equal_bg = 0x7f080324;
    public static final int up_common_rect_fall_bg = 0x7f080325;
    public static final int up_common_rect_rise_bg = 0x7f080326;
    public static final int up_common_refresh_icon = 0x7f080327;
    public static final int up_common_refresh_icon_light = 0x7f080328;
    public static final int up_common_round_bg = 0x7f080329;
    public static final int up_common_round_header_text_bg = 0x7f08032a;
    public static final int up_common_search_black = 0x7f08032b;
    public static final int up_common_search_history_clear = 0x7f08032c;
    public static final int up_common_search_icon = 0x7f08032d;
    public static final int up_common_search_icon_light = 0x7f08032e;
    public static final int up_common_security_keyboard_delete = 0x7f08032f;
    public static final int up_common_security_keyboard_shift = 0x7f080330;
    public static final int up_common_security_keyboard_shift_caps = 0x7f080331;
    public static final int up_common_segment_left_bg_selector = 0x7f080332;
    public static final int up_common_segment_mid_bg_selector = 0x7f080333;
    public static final int up_common_segment_right_bg_selector = 0x7f080334;
    public static final int up_common_select_stock_add = 0x7f080335;
    public static final int up_common_select_stock_remove = 0x7f080336;
    public static final int up_common_select_stock_zx_bg = 0x7f080337;
    public static final int up_common_selected_radius = 0x7f080338;
    public static final int up_common_selector_ripple = 0x7f080339;
    public static final int up_common_selector_ripple_borderless = 0x7f08033a;
    public static final int up_common_selector_ripple_white = 0x7f08033b;
    public static final int up_common_shadow_bg = 0x7f08033c;
    public static final int up_common_shadow_bg_press = 0x7f08033d;
    public static final int up_common_shadow_bg_pressed = 0x7f08033e;
    public static final int up_common_shadow_bg_selector = 0x7f08033f;
    public static final int up_common_shadow_top_bg = 0x7f080340;
    public static final int up_common_shape_bg_loading = 0x7f080341;
    public static final int up_common_share_bg_shape = 0x7f080342;
    public static final int up_common_share_close_icon = 0x7f080343;
    public static final int up_common_share_friend_icon = 0x7f080344;
    public static final int up_common_share_gift_icon = 0x7f080345;
    public static final int up_common_share_icon = 0x7f080346;
    public static final int up_common_share_qq_icon = 0x7f080347;
    public static final int up_common_share_wechat_icon = 0x7f080348;
    public static final int up_common_simlogin_back_arrow = 0x7f080349;
    public static final int up_common_simlogin_tips = 0x7f08034a;
    public static final int up_common_sinlogin_btn_selector = 0x7f08034b;
    public static final int up_common_slider_icon = 0x7f08034c;
    public static final int up_common_smart_robot = 0x7f08034d;
    public static final int up_common_star_empty = 0x7f08034e;
    public static final int up_common_star_full = 0x7f08034f;
    public static final int up_common_statistics_ic_down = 0x7f080350;
    public static final int up_common_statistics_ic_up = 0x7f080351;
    public static final int up_common_stock_keyboard_normal_button_selector = 0x7f080352;
    public static final int up_common_stock_new_opt_group_dialog_bg = 0x7f080353;
    public static final int up_common_stock_opt_toast_bg = 0x7f080354;
    public static final int up_common_stock_pick_back_to_stock_keyboard_bg = 0x7f080355;
    public static final int up_common_stock_pick_back_to_stock_keyboard_icon = 0x7f080356;
    public static final int up_common_stock_pick_input_bg = 0x7f080357;
    public static final int up_common_stock_pick_input_clear_icon = 0x7f080358;
    public static final int up_common_stock_pick_input_icon = 0x7f080359;
    public static final int up_common_stock_pick_result_item_selector = 0x7f08035a;
    public static final int up_common_stock_tag_cdr_bg_shape = 0x7f08035b;
    public static final int up_common_stock_tag_cxg_bg_shape = 0x7f08035c;
    public static final int up_common_stock_tag_finance_bg_shape = 0x7f08035d;
    public static final int up_common_stock_tag_gdr_bg_shape = 0x7f08035e;
    public static final int up_common_stock_tag_gzy_bg_shape = 0x7f08035f;
    public static final int up_common_stock_tag_kcb_bg_shape = 0x7f080360;
    public static final int up_common_stock_tag_xg_bg_shape = 0x7f080361;
    public static final int up_common_stock_type_a_bg_shape = 0x7f080362;
    public static final int up_common_stock_type_b_bg_shape = 0x7f080363;
    public static final int up_common_stock_type_block_bg_shape = 0x7f080364;
    public static final int up_common_stock_type_bond_bg_shape = 0x7f080365;
    public static final int up_common_stock_type_fund_bg_shape = 0x7f080366;
    public static final int up_common_stock_type_future_bg_shape = 0x7f080367;
    public static final int up_common_stock_type_ggt_bg_shape = 0x7f080368;
    public static final int up_common_stock_type_index_bg_shape = 0x7f080369;
    public static final int up_common_stock_type_kcb_bg_shape = 0x7f08036a;
    public static final int up_common_stock_type_xsb_bg_shape = 0x7f08036b;
    public static final int up_common_switch_on_bg = 0x7f08036c;
    public static final int up_common_switch_thumb = 0x7f08036d;
    public static final int up_common_switch_track = 0x7f08036e;
    public static final int up_common_tab_bg_selector = 0x7f08036f;
    public static final int up_common_tab_footer_mask_bg = 0x7f080370;
    public static final int up_common_tab_header_mask_bg = 0x7f080371;
    public static final int up_common_tab_selected = 0x7f080372;
    public static final int up_common_tab_selector_blue = 0x7f080373;
    public static final int up_common_text_ad_close = 0x7f080374;
    public static final int up_common_text_ad_icon = 0x7f080375;
    public static final int up_common_toast_shape_bg = 0x7f080376;
    public static final int up_common_transparent_item_selector = 0x7f080377;
    public static final int up_common_unselected_radius = 0x7f080378;
    public static final int up_common_video_play_icon = 0x7f080379;
    public static final int up_common_video_state_living = 0x7f08037a;
    public static final int up_common_video_state_preview = 0x7f08037b;
    public static final int up_common_video_state_replay = 0x7f08037c;
    public static final int up_common_video_state_short = 0x7f08037d;
    public static final int up_common_view_more_icon = 0x7f08037e;
    public static final int up_common_webview_share_icon = 0x7f08037f;
    public static final int up_common_white_arrow = 0x7f080380;
    public static final int up_common_white_play_icon = 0x7f080381;
    /**
     * Sixteen up_hybrid_sdk_ fields take 0x7f08038c through 0x7f08039b in a row. They come after
     * an unused stretch of ten values, 0x7f080382 to 0x7f08038b, that follows the last up_common_
     * field.
     */
    public static final int up_hybrid_sdk_back_icon = 0x7f08038c;
    public static final int up_hybrid_sdk_back_icon_dark = 0x7f08038d;
    public static final int up_hybrid_sdk_close_icon = 0x7f08038e;
    public static final int up_hybrid_sdk_close_icon_dark = 0x7f08038f;
    public static final int up_hybrid_sdk_download_icon = 0x7f080390;
    public static final int up_hybrid_sdk_menu_bg = 0x7f080391;
    public static final int up_hybrid_sdk_menu_default_icon = 0x7f080392;
    public static final int up_hybrid_sdk_menu_default_icon_dark = 0x7f080393;
    public static final int up_hybrid_sdk_menu_icon = 0x7f080394;
    public static final int up_hybrid_sdk_menu_icon_dark = 0x7f080395;
    public static final int up_hybrid_sdk_menu_item_selector = 0x7f080396;
    public static final int up_hybrid_sdk_progress = 0x7f080397;
    public static final int up_hybrid_sdk_progress_bar = 0x7f080398;
    public static final int up_hybrid_sdk_progress_bar_dark = 0x7f080399;
    public static final int up_hybrid_sdk_progress_icon = 0x7f08039a;
    public static final int up_hybrid_sdk_refresh_icon = 0x7f08039b;
    /**
     * up_index_vip at 0x7f08039c continues directly from the up_hybrid_sdk_ run. It is a different
     * field with a different value from up_common_index_vip (0x7f0802e7), even though the two
     * names end alike.
     */
    public static final int up_index_vip = 0x7f08039c;
    /**
     * up_market_ spans 0x7f0803a7 to 0x7f080529, with 347 fields over 387 possible values. The 40
     * unused values fall in eight stretches: 0x7f0803b2–0x7f0803c2, 0x7f0803cf, 0x7f08042a,
     * 0x7f080443, 0x7f080464–0x7f080471, 0x7f080484–0x7f080485, 0x7f0804c3–0x7f0804c5 and
     * 0x7f08050a. The ten values 0x7f08039d to 0x7f0803a6 before the group are unused as well.
     */
    public static final int up_market_abnormal_desc = 0x7f0803a7;
    public static final int up_market_abnormal_red = 0x7f0803a8;
    public static final int up_market_ad_view_bg = 0x7f0803a9;
    public static final int up_market_aijc_entry_dzjy = 0x7f0803aa;
    public static final int up_market_aijc_entry_gjyc = 0x7f0803ab;
    public static final int up_market_aijc_entry_gqzy = 0x7f0803ac;
    public static final int up_market_aijc_entry_gzld = 0x7f0803ad;
    public static final int up_market_aijc_entry_xsjj = 0x7f0803ae;
    public static final int up_market_aijc_entry_zncm = 0x7f0803af;
    public static final int up_market_aijc_entry_znkx = 0x7f0803b0;
    public static final int up_market_aijc_entry_znzg = 0x7f0803b1;
    /**
     * up_market_back_arrow jumps to 0x7f0803c3, seventeen values past up_market_aijc_entry_znzg
     * (0x7f0803b1). That is the widest hole inside the up_market_ group.
     */
    public static final int up_market_back_arrow = 0x7f0803c3;
    public static final int up_market_block_down = 0x7f0803c4;
    public static final int up_market_bottom_ai_jc_bg = 0x7f0803c5;
    public static final int up_market_bottom_tips_icon = 0x7f0803c6;
    public static final int up_market_button_round_bg = 0x7f0803c7;
    public static final int up_market_chip_radio_bg = 0x7f0803c8;
    public static final int up_market_choose_mask_dialog_bottom_bg = 0x7f0803c9;
    public static final int up_market_choose_mask_dialog_item_text_bg = 0x7f0803ca;
    public static final int up_market_choose_mask_dialog_title_bg = 0x7f0803cb;
    public static final int up_market_circle_close = 0x7f0803cc;
    public static final int up_market_constituent_default = 0x7f0803cd;
    public static final int up_market_constituent_selected = 0x7f0803ce;
    /**
     * up_market_dxjl_equal at 0x7f0803d0 skips 0x7f0803cf, the value after
     * up_market_constituent_selected.
     */
    public static final int up_market_dxjl_equal = 0x7f0803d0;
    public static final int up_market_dxjl_fall = 0x7f0803d1;
    public static final int up_market_dxjl_rise = 0x7f0803d2;
    public static final int up_market_entry_credit_buy_dbmr = 0x7f0803d3;
    public static final int up_market_entry_credit_buy_mqhq = 0x7f0803d4;
    public static final int up_market_entry_credit_buy_rzmr = 0x7f0803d5;
    public static final int up_market_entry_credit_sell_dbmc = 0x7f0803d6;
    public static final int up_market_entry_credit_sell_mqhk = 0x7f0803d7;
    public static final int up_market_entry_credit_sell_rqmc = 0x7f0803d8;
    public static final int up_market_entry_kcb_account = 0x7f0803d9;
    public static final int up_market_entry_kcb_ipo = 0x7f0803da;
    public static final int up_market_entry_kcb_subject = 0x7f0803db;
    public static final int up_market_entry_l2 = 0x7f0803dc;
    public static final int up_market_entry_lhb = 0x7f0803dd;
    public static final int up_market_entry_mfkh = 0x7f0803de;
    public static final int up_market_entry_more = 0x7f0803df;
    public static final int up_market_entry_nbxzj = 0x7f0803e0;
    public static final int up_market_entry_xgzx = 0x7f0803e1;
    public static final int up_market_entry_zdfx = 0x7f0803e2;
    public static final int up_market_entry_zjlx = 0x7f0803e3;
    public static final int up_market_entry_znkx = 0x7f0803e4;
    public static final int up_market_entry_zntc = 0x7f0803e5;
    public static final int up_market_entry_znxg = 0x7f0803e6;
    public static final int up_market_entry_znzg = 0x7f0803e7;
    public static final int up_market_expand_more = 0x7f0803e8;
    public static final int up_market_expand_title_ad_bg_shape = 0x7f0803e9;
    public static final int up_market_ggt_bg = 0x7f0803ea;
    public static final int up_market_ggt_hsgt_icon = 0x7f0803eb;
    public static final int up_market_ggt_status_closed_icon = 0x7f0803ec;
    public static final int up_market_ggt_status_trading_icon = 0x7f0803ed;
    /**
     * up_market_global_au and up_market_global_australia are two distinct fields, 0x7f0803ee and
     * 0x7f0803ef. Nothing in this class links one to the other.
     */
    public static final int up_market_global_au = 0x7f0803ee;
    public static final int up_market_global_australia = 0x7f0803ef;
    public static final int up_market_global_belgium = 0x7f0803f0;
    public static final int up_market_global_brazil = 0x7f0803f1;
    public static final int up_market_global_canada = 0x7f0803f2;
    public static final int up_market_global_cn = 0x7f0803f3;
    public static final int up_market_global_denmark = 0x7f0803f4;
    public static final int up_market_global_france = 0x7f0803f5;
    public static final int up_market_global_germany = 0x7f0803f6;
    public static final int up_market_global_hk = 0x7f0803f7;
    public static final int up_market_global_holland = 0x7f0803f8;
    public static final int up_market_global_indonesia = 0x7f0803f9;
    public static final int up_market_global_italy = 0x7f0803fa;
    public static final int up_market_global_japan = 0x7f0803fb;
    public static final int up_market_global_korea = 0x7f0803fc;
    public static final int up_market_global_malaysia = 0x7f0803fd;
    public static final int up_market_global_mumbai = 0x7f0803fe;
    public static final int up_market_global_newzeland = 0x7f0803ff;
    public static final int up_market_global_oil = 0x7f080400;
    public static final int up_market_global_russia = 0x7f080401;
    public static final int up_market_global_singapore = 0x7f080402;
    public static final int up_market_global_switzerland = 0x7f080403;
    public static final int up_market_global_thailand = 0x7f080404;
    public static final int up_market_global_uk = 0x7f080405;
    public static final int up_market_global_us = 0x7f080406;
    public static final int up_market_grail_zjfy_type_bg = 0x7f080407;
    public static final int up_market_gray_tab_item_selector = 0x7f080408;
    public static final int up_market_his_minute_close = 0x7f080409;
    public static final int up_market_hot_industry_group_bg = 0x7f08040a;
    public static final int up_market_hq_main_tab_selected = 0x7f08040b;
    public static final int up_market_icon_collapse = 0x7f08040c;
    public static final int up_market_icon_expand = 0x7f08040d;
    public static final int up_market_icon_new = 0x7f08040e;
    public static final int up_market_index_alert_dialog_bg = 0x7f08040f;
    public static final int up_market_index_alert_dialog_btn_bg = 0x7f080410;
    public static final int up_market_index_arrow_down = 0x7f080411;
    public static final int up_market_index_arrow_up = 0x7f080412;
    public static final int up_market_index_edit = 0x7f080413;
    public static final int up_market_index_edit_delete = 0x7f080414;
    public static final int up_market_index_edit_item = 0x7f080415;
    public static final int up_market_index_equal_bg_shape = 0x7f080416;
    public static final int up_market_index_fall_bg_shape = 0x7f080417;
    /**
     * up_market_index_lhb_icon is a blank final set to 0x7f080418 in the static block. It fills
     * the slot between up_market_index_fall_bg_shape (0x7f080417) and
     * up_market_index_rise_bg_shape (0x7f080419).
     */
    public static final int up_market_index_lhb_icon;
    public static final int up_market_index_rise_bg_shape = 0x7f080419;
    public static final int up_market_index_seekbar_color = 0x7f08041a;
    public static final int up_market_index_setting_input_bg = 0x7f08041b;
    public static final int up_market_index_setting_select_ic = 0x7f08041c;
    public static final int up_market_index_setting_set_ic = 0x7f08041d;
    public static final int up_market_index_setting_thumb = 0x7f08041e;
    public static final int up_market_index_setting_vice_num_input_bg = 0x7f08041f;
    public static final int up_market_index_setting_vip_bg = 0x7f080420;
    public static final int up_market_index_settting_desc = 0x7f080421;
    public static final int up_market_interval_block_item__bg = 0x7f080422;
    public static final int up_market_interval_switch_arrow = 0x7f080423;
    public static final int up_market_interval_switch_bg = 0x7f080424;
    public static final int up_market_interval_tab_selector = 0x7f080425;
    public static final int up_market_interval_tag_selector = 0x7f080426;
    public static final int up_market_item_bg_selector = 0x7f080427;
    public static final int up_market_item_selected_ic = 0x7f080428;
    public static final int up_market_jc = 0x7f080429;
    /**
     * up_market_kline_collapsed at 0x7f08042b leaves 0x7f08042a unused after up_market_jc
     * (0x7f080429). The eight kline_ fields then run without a break to 0x7f080432.
     */
    public static final int up_market_kline_collapsed = 0x7f08042b;
    public static final int up_market_kline_expand = 0x7f08042c;
    public static final int up_market_kline_landscape = 0x7f08042d;
    public static final int up_market_kline_left_move = 0x7f08042e;
    public static final int up_market_kline_portrait = 0x7f08042f;
    public static final int up_market_kline_right_move = 0x7f080430;
    public static final int up_market_kline_scale_large = 0x7f080431;
    public static final int up_market_kline_scale_small = 0x7f080432;
    public static final int up_market_kpms_ltmx = 0x7f080433;
    public static final int up_market_l2_cs_icon = 0x7f080434;
    public static final int up_market_l2_dyeh = 0x7f080435;
    public static final int up_market_l2_dyyh = 0x7f080436;
    public static final int up_market_l2_hjy = 0x7f080437;
    public static final int up_market_l2_hysz = 0x7f080438;
    public static final int up_market_l2_list_popup_bg = 0x7f080439;
    public static final int up_market_l2_main_item_check_bg = 0x7f08043a;
    public static final int up_market_l2_pks = 0x7f08043b;
    public static final int up_market_l2_sdtj = 0x7f08043c;
    public static final int up_market_l2_star_empty = 0x7f08043d;
    public static final int up_market_l2_star_full = 0x7f08043e;
    public static final int up_market_l2_zjxf = 0x7f08043f;
    public static final int up_market_l2_zlyd = 0x7f080440;
    public static final int up_market_ld_no_data = 0x7f080441;
    public static final int up_market_ldx_more = 0x7f080442;
    /**
     * 0x7f080443 is unused between up_market_ldx_more and this field. up_market_light_blue_rect_bg
     * (0x7f080444) and training_market_light_blue_rect_bg (0x7f080275) are separate fields with
     * separate values.
     */
    public static final int up_market_light_blue_rect_bg = 0x7f080444;
    public static final int up_market_money_view_bg = 0x7f080445;
    public static final int up_market_month_last_day = 0x7f080446;
    public static final int up_market_month_next_day = 0x7f080447;
    public static final int up_market_more_bond_icon = 0x7f080448;
    public static final int up_market_more_fund_icon = 0x7f080449;
    public static final int up_market_more_future_icon = 0x7f08044a;
    public static final int up_market_more_ggt_icon = 0x7f08044b;
    public static final int up_market_more_global_icon = 0x7f08044c;
    public static final int up_market_more_hs_icon = 0x7f08044d;
    public static final int up_market_more_item = 0x7f08044e;
    public static final int up_market_more_option_icon = 0x7f08044f;
    public static final int up_market_more_xsb_icon = 0x7f080450;
    public static final int up_market_new_stock_calendar = 0x7f080451;
    public static final int up_market_news_comment = 0x7f080452;
    public static final int up_market_notification_check_background = 0x7f080453;
    public static final int up_market_notification_dialog_btn_bg = 0x7f080454;
    public static final int up_market_option_buy_tag_bg = 0x7f080455;
    public static final int up_market_option_sell_tag_bg = 0x7f080456;
    public static final int up_market_option_timebox_guide = 0x7f080457;
    public static final int up_market_optional_font_large = 0x7f080458;
    public static final int up_market_optional_font_small = 0x7f080459;
    public static final int up_market_optional_recommend_bg_shape = 0x7f08045a;
    public static final int up_market_order_queue_guide_btn_bg = 0x7f08045b;
    public static final int up_market_order_queue_question_mark = 0x7f08045c;
    public static final int up_market_pg_bg = 0x7f08045d;
    public static final int up_market_pg_bgs = 0x7f08045e;
    public static final int up_market_point_fall_bg = 0x7f08045f;
    public static final int up_market_point_gray_bg = 0x7f080460;
    public static final int up_market_point_rise_bg = 0x7f080461;
    public static final int up_market_point_type1 = 0x7f080462;
    public static final int up_market_popup_bg = 0x7f080463;
    /**
     * up_market_progress1 at 0x7f080472 follows up_market_popup_bg at 0x7f080463. The fourteen
     * values 0x7f080464 to 0x7f080471 between them are unused, the second-widest hole in the
     * up_market_ group.
     */
    public static final int up_market_progress1 = 0x7f080472;
    public static final int up_market_qjtj_bg_selector = 0x7f080473;
    public static final int up_market_qjtj_bg_selector_land = 0x7f080474;
    public static final int up_market_qx_detail_selected = 0x7f080475;
    public static final int up_market_qx_detail_unselected = 0x7f080476;
    public static final int up_market_rank1 = 0x7f080477;
    public static final int up_market_rank2 = 0x7f080478;
    public static final int up_market_rank3 = 0x7f080479;
    public static final int up_market_rdqs_select_bg = 0x7f08047a;
    public static final int up_market_round_remark_bg = 0x7f08047b;
    public static final int up_market_round_tab_bg = 0x7f08047c;
    public static final int up_market_sdi_btm_five_bar_drawable = 0x7f08047d;
    public static final int up_market_sdi_land_trade_btn_bg = 0x7f08047e;
    public static final int up_market_sdi_related_stock_text_shape = 0x7f08047f;
    public static final int up_market_sdi_stock_tag_bg = 0x7f080480;
    public static final int up_market_search_added_bg_shape = 0x7f080481;
    public static final int up_market_search_round_item_bg = 0x7f080482;
    public static final int up_market_search_round_item_bg1 = 0x7f080483;
    /**
     * After up_market_search_round_item_bg1 (0x7f080483), the two values 0x7f080484 and 0x7f080485
     * are skipped before the three segment selectors at 0x7f080486 to 0x7f080488.
     */
    public static final int up_market_segment_left_bg_selector = 0x7f080486;
    public static final int up_market_segment_mid_bg_selector = 0x7f080487;
    public static final int up_market_segment_right_bg_selector = 0x7f080488;
    public static final int up_market_select_tab_item_selector = 0x7f080489;
    public static final int up_market_select_tab_item_selector1 = 0x7f08048a;
    public static final int up_market_setting_vice_num_left_bg = 0x7f08048b;
    public static final int up_market_setting_vice_num_right_bg = 0x7f08048c;
    public static final int up_market_spit_bg = 0x7f08048d;
    public static final int up_market_statistics_ic_down = 0x7f08048e;
    public static final int up_market_statistics_ic_up = 0x7f08048f;
    public static final int up_market_stock_add_opt_group = 0x7f080490;
    public static final int up_market_stock_ai_bar_popup_text_bg = 0x7f080491;
    public static final int up_market_stock_alarm_btn_shape = 0x7f080492;
    public static final int up_market_stock_alarm_gray_ic = 0x7f080493;
    public static final int up_market_stock_alarm_green_ic = 0x7f080494;
    public static final int up_market_stock_alarm_red_ic = 0x7f080495;
    public static final int up_market_stock_block_flow_in_icon = 0x7f080496;
    public static final int up_market_stock_block_flow_out_icon = 0x7f080497;
    public static final int up_market_stock_bottom_more = 0x7f080498;
    public static final int up_market_stock_bottom_more_pop_bg = 0x7f080499;
    public static final int up_market_stock_btm_index_header_bg = 0x7f08049a;
    public static final int up_market_stock_bxzj_label_a = 0x7f08049b;
    public static final int up_market_stock_bxzj_label_b = 0x7f08049c;
    public static final int up_market_stock_bxzj_label_c = 0x7f08049d;
    public static final int up_market_stock_bxzj_label_d = 0x7f08049e;
    public static final int up_market_stock_chip_ic = 0x7f08049f;
    public static final int up_market_stock_cmfb = 0x7f0804a0;
    public static final int up_market_stock_dp = 0x7f0804a1;
    public static final int up_market_stock_dps = 0x7f0804a2;
    public static final int up_market_stock_edit = 0x7f0804a3;
    public static final int up_market_stock_edits = 0x7f0804a4;
    public static final int up_market_stock_expand_arrow = 0x7f0804a5;
    public static final int up_market_stock_five_view_ten_bg_selector = 0x7f0804a6;
    public static final int up_market_stock_five_view_ten_normal_bg_shape = 0x7f0804a7;
    public static final int up_market_stock_five_view_ten_pressed_bg_shape = 0x7f0804a8;
    public static final int up_market_stock_five_view_ten_text_selector = 0x7f0804a9;
    public static final int up_market_stock_graph_mask_btn_bg = 0x7f0804aa;
    public static final int up_market_stock_graph_mask_close = 0x7f0804ab;
    public static final int up_market_stock_graph_mask_stock_bg = 0x7f0804ac;
    public static final int up_market_stock_gzfx = 0x7f0804ad;
    public static final int up_market_stock_gztm = 0x7f0804ae;
    public static final int up_market_stock_his_minute_btn_shape = 0x7f0804af;
    public static final int up_market_stock_index_dialog_close_ic = 0x7f0804b0;
    public static final int up_market_stock_index_equal_collapse = 0x7f0804b1;
    public static final int up_market_stock_index_equal_expand = 0x7f0804b2;
    public static final int up_market_stock_index_fall_collapse = 0x7f0804b3;
    public static final int up_market_stock_index_fall_expand = 0x7f0804b4;
    public static final int up_market_stock_index_rise_collapse = 0x7f0804b5;
    public static final int up_market_stock_index_rise_expand = 0x7f0804b6;
    public static final int up_market_stock_jdzg = 0x7f0804b7;
    public static final int up_market_stock_jyfx = 0x7f0804b8;
    public static final int up_market_stock_jywd = 0x7f0804b9;
    public static final int up_market_stock_jzcz = 0x7f0804ba;
    public static final int up_market_stock_kpms_l2_mark = 0x7f0804bb;
    public static final int up_market_stock_kpms_pay_mark = 0x7f0804bc;
    public static final int up_market_stock_kpms_vip_mark = 0x7f0804bd;
    public static final int up_market_stock_l2_handicap_detail_ic = 0x7f0804be;
    public static final int up_market_stock_l2_ic = 0x7f0804bf;
    public static final int up_market_stock_l2_pop_l2_ic = 0x7f0804c0;
    public static final int up_market_stock_l2_thousand_persp_ic = 0x7f0804c1;
    public static final int up_market_stock_l2_vol_price_distribute_ic = 0x7f0804c2;
    /**
     * Three values, 0x7f0804c3 to 0x7f0804c5, are unused between
     * up_market_stock_l2_vol_price_distribute_ic and up_market_stock_land_close_icon.
     */
    public static final int up_market_stock_land_close_icon = 0x7f0804c6;
    public static final int up_market_stock_land_left_arrow = 0x7f0804c7;
    public static final int up_market_stock_land_right_arrow = 0x7f0804c8;
    public static final int up_market_stock_ld_view_bg = 0x7f0804c9;
    public static final int up_market_stock_list_expand_icon = 0x7f0804ca;
    public static final int up_market_stock_minute_popup_bg = 0x7f0804cb;
    public static final int up_market_stock_money_flow_intro_ic = 0x7f0804cc;
    public static final int up_market_stock_money_inflow_dot_shape = 0x7f0804cd;
    public static final int up_market_stock_money_outflow_dot_shape = 0x7f0804ce;
    public static final int up_market_stock_more = 0x7f0804cf;
    public static final int up_market_stock_news_notice_tag_bg = 0x7f0804d0;
    public static final int up_market_stock_notice_dialog_bg = 0x7f0804d1;
    public static final int up_market_stock_notice_mask_shadow = 0x7f0804d2;
    public static final int up_market_stock_notice_more = 0x7f0804d3;
    public static final int up_market_stock_opt_toast_bg = 0x7f0804d4;
    public static final int up_market_stock_optional_text_shape = 0x7f0804d5;
    public static final int up_market_stock_pj = 0x7f0804d6;
    public static final int up_market_stock_pl = 0x7f0804d7;
    public static final int up_market_stock_pls = 0x7f0804d8;
    public static final int up_market_stock_pop_remove_optional = 0x7f0804d9;
    public static final int up_market_stock_pop_share_icon = 0x7f0804da;
    public static final int up_market_stock_remark_del_ic = 0x7f0804db;
    public static final int up_market_stock_remark_ic = 0x7f0804dc;
    public static final int up_market_stock_remove_optional = 0x7f0804dd;
    public static final int up_market_stock_scene_gjyc_icon = 0x7f0804de;
    public static final int up_market_stock_scene_zncm_icon = 0x7f0804df;
    public static final int up_market_stock_scene_znkx_icon = 0x7f0804e0;
    public static final int up_market_stock_scene_znzg_icon = 0x7f0804e1;
    public static final int up_market_stock_slide_guide_img = 0x7f0804e2;
    public static final int up_market_stock_small_refresh_icon = 0x7f0804e3;
    public static final int up_market_stock_tab_selector = 0x7f0804e4;
    public static final int up_market_stock_thousand_zcw_shape = 0x7f0804e5;
    public static final int up_market_stock_thousand_zlw_shape = 0x7f0804e6;
    public static final int up_market_stock_tool_bjfz = 0x7f0804e7;
    public static final int up_market_stock_tool_fxhq = 0x7f0804e8;
    public static final int up_market_stock_tool_hqsz = 0x7f0804e9;
    public static final int up_market_stock_tool_qhlr = 0x7f0804ea;
    public static final int up_market_stock_tool_rzzj = 0x7f0804eb;
    public static final int up_market_stock_tool_tjd = 0x7f0804ec;
    public static final int up_market_stock_tool_zndp = 0x7f0804ed;
    public static final int up_market_stock_tool_znzg = 0x7f0804ee;
    public static final int up_market_stock_trade_bg_shape = 0x7f0804ef;
    public static final int up_market_stock_trade_collapse_icon = 0x7f0804f0;
    public static final int up_market_stock_trade_expand_icon = 0x7f0804f1;
    public static final int up_market_stock_trans_big_buy_shape = 0x7f0804f2;
    public static final int up_market_stock_trans_big_sell_shape = 0x7f0804f3;
    public static final int up_market_stock_type_bg_shape = 0x7f0804f4;
    public static final int up_market_stock_vol_price_trade_shape = 0x7f0804f5;
    /**
     * The zx and zxs fields form seven consecutive values, 0x7f0804f6 to 0x7f0804fc. Each is its
     * own constant, so a match against one of them says nothing about the others.
     */
    public static final int up_market_stock_zx = 0x7f0804f6;
    public static final int up_market_stock_zx_bg = 0x7f0804f7;
    public static final int up_market_stock_zx_selected = 0x7f0804f8;
    public static final int up_market_stock_zx_selected_del = 0x7f0804f9;
    public static final int up_market_stock_zxs = 0x7f0804fa;
    public static final int up_market_stock_zxs_bg = 0x7f0804fb;
    public static final int up_market_stock_zxs_selected = 0x7f0804fc;
    public static final int up_market_subject_add_optional = 0x7f0804fd;
    public static final int up_market_subject_calendar = 0x7f0804fe;
    public static final int up_market_subject_change_bg = 0x7f0804ff;
    public static final int up_market_subject_change_bg1 = 0x7f080500;
    public static final int up_market_subject_change_bg2 = 0x7f080501;
    public static final int up_market_subject_change_time = 0x7f080502;
    public static final int up_market_subject_lastest_tag_bg = 0x7f080503;
    public static final int up_market_subject_opp_num = 0x7f080504;
    public static final int up_market_subject_opp_num_highlight = 0x7f080505;
    public static final int up_market_tab_gary_bg = 0x7f080506;
    public static final int up_market_tab_item_bg_selector = 0x7f080507;
    public static final int up_market_tab_shadow_footer = 0x7f080508;
    public static final int up_market_tab_shadow_header = 0x7f080509;
    /**
     * up_market_title_point at 0x7f08050b skips 0x7f08050a. That is the last hole before the group
     * ends at up_market_zjfy_explain_icon (0x7f080529).
     */
    public static final int up_market_title_point = 0x7f08050b;
    public static final int up_market_title_view_bg = 0x7f08050c;
    public static final int up_market_top3_view_placeholder_candle = 0x7f08050d;
    public static final int up_market_top_group_item_bg_normal = 0x7f08050e;
    public static final int up_market_top_group_item_bg_selected = 0x7f08050f;
    public static final int up_market_tstc_three_bg = 0x7f080510;
    public static final int up_market_tstc_three_bg0 = 0x7f080511;
    public static final int up_market_tstc_three_bg1 = 0x7f080512;
    public static final int up_market_tstc_top = 0x7f080513;
    public static final int up_market_tstc_top_bg = 0x7f080514;
    public static final int up_market_v_full_list_empty_icon = 0x7f080515;
    public static final int up_market_vice_num_add_disenable = 0x7f080516;
    public static final int up_market_vice_num_add_enable = 0x7f080517;
    public static final int up_market_vice_num_cut_disenable = 0x7f080518;
    public static final int up_market_vice_num_cut_enable = 0x7f080519;
    public static final int up_market_voice = 0x7f08051a;
    public static final int up_market_white_item_selector = 0x7f08051b;
    public static final int up_market_world_bg = 0x7f08051c;
    public static final int up_market_world_change = 0x7f08051d;
    public static final int up_market_world_land_bg = 0x7f08051e;
    public static final int up_market_xgrl_button_bg = 0x7f08051f;
    public static final int up_market_xgrl_view_bg = 0x7f080520;
    public static final int up_market_zdfb_view_down_candle = 0x7f080521;
    public static final int up_market_zdfb_view_equal_candle = 0x7f080522;
    public static final int up_market_zdfb_view_up_candle = 0x7f080523;
    public static final int up_market_zj_tab_bg = 0x7f080524;
    public static final int up_market_zj_tab_item_selector = 0x7f080525;
    public static final int up_market_zj_tab_item_selector0 = 0x7f080526;
    public static final int up_market_zj_tab_item_selector1 = 0x7f080527;
    public static final int up_market_zj_tab_item_selector2 = 0x7f080528;
    public static final int up_market_zjfy_explain_icon = 0x7f080529;
    /**
     * Thirteen up_marketui_sdk_ fields run without a break from 0x7f08052a, the value right after
     * the last up_market_ field, to 0x7f080536.
     */
    public static final int up_marketui_sdk_expand_icon = 0x7f08052a;
    public static final int up_marketui_sdk_fjld_buy = 0x7f08052b;
    public static final int up_marketui_sdk_index_expand_down = 0x7f08052c;
    public static final int up_marketui_sdk_index_expand_up = 0x7f08052d;
    public static final int up_marketui_sdk_index_fall_arrow = 0x7f08052e;
    public static final int up_marketui_sdk_index_rise_arrow = 0x7f08052f;
    public static final int up_marketui_sdk_intervalstats_close = 0x7f080530;
    public static final int up_marketui_sdk_intervalstats_move = 0x7f080531;
    public static final int up_marketui_sdk_small_refresh_icon = 0x7f080532;
    public static final int up_marketui_sdk_trend_chip_off_icon = 0x7f080533;
    public static final int up_marketui_sdk_trend_chip_on_icon = 0x7f080534;
    public static final int up_marketui_sdk_trend_lock_icon = 0x7f080535;
    public static final int up_marketui_sdk_trend_setting_icon = 0x7f080536;
    /**
     * up_strategy_next_day jumps to 0x7f080634, 254 above 0x7f080536. None of the 253 values in
     * between belongs to a field here.
     */
    public static final int up_strategy_next_day = 0x7f080634;
    /**
     * up_user_service at 0x7f0806a2 sits 110 above up_strategy_next_day, again with nothing in
     * between.
     */
    public static final int up_user_service = 0x7f0806a2;
    /**
     * The four upsdk_ fields take 0x7f0806b0 to 0x7f0806b3 in a row, continuing the rise in value
     * down the listing.
     */
    public static final int upsdk_cancel_bg = 0x7f0806b0;
    public static final int upsdk_cancel_normal = 0x7f0806b1;
    public static final int upsdk_cancel_pressed_bg = 0x7f0806b2;
    public static final int upsdk_third_download_bg = 0x7f0806b3;
    /**
     * weixin holds the largest value in the class, 0x7f0806b5, which is 2131232437 in decimal. It
     * leaves 0x7f0806b4 unused after upsdk_third_download_bg.
     */
    public static final int weixin = 0x7f0806b5;

    static {
        // Assigns each of the 17 blank finals exactly once, as Java requires. Dropping a line
        // fails compilation because that field would be left unassigned, and a second assignment
        // to any of them fails too. The block runs once, on the first read of one of these 17
        // fields. A plain read of an initialized constant does not start it, because that value is
        // compiled into the caller. No assignment reads another field, so their order does not
        // matter.
        dg_market_index_add_optional = 0x7f0800ae;
        dg_market_index_lock = 0x7f0800af;
        // The four training_btn_ values set here, 0x7f08024f, 0x7f080250, 0x7f080253 and
        // 0x7f080254, interleave with the _a1/_a2 constants declared above. Together they let the
        // training_btn_ names cover 0x7f08024f to 0x7f080256 without a gap.
        training_btn_left_1 = 0x7f08024f;
        training_btn_left_2 = 0x7f080250;
        training_btn_right_1 = 0x7f080253;
        training_btn_right_2 = 0x7f080254;
        // 0x7f08025c and 0x7f08025d are consecutive. training_gc_tab_selector, set two lines below
        // to 0x7f080260, is kept apart from them by training_date_icon and training_date_icon1 at
        // 0x7f08025e and 0x7f08025f.
        training_cl_tab_selector = 0x7f08025c;
        training_content_bg = 0x7f08025d;
        training_gc_tab_selector = 0x7f080260;
        // The four training_result_ icons take four consecutive values, 0x7f080279 to 0x7f08027c,
        // which are 2131231353 to 2131231356 in decimal.
        training_result_failed_icon1 = 0x7f080279;
        training_result_failed_icon2 = 0x7f08027a;
        training_result_success_icon1 = 0x7f08027b;
        training_result_success_icon2 = 0x7f08027c;
        training_sx_tab_selector = 0x7f08028d;
        training_xljl_tab_selector = 0x7f080298;
        // The last two assignments reach into other groups: 0x7f0802dc lands inside the up_common_
        // run and 0x7f080418 inside up_market_. Like every value in this block, each fills exactly
        // the slot its field leaves in the rising sequence, so none of them repeats the value of
        // any initialized field.
        up_common_icon_empty_search = 0x7f0802dc;
        up_market_index_lhb_icon = 0x7f080418;
    }
}
