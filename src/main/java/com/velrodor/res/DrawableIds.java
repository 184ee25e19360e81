/*
 * Gives names to int drawable ids as public static final fields; the class has no methods and no
 * mutable state. Most fields get their value in the declaration and are constant variables, so the
 * Java compiler copies each number into every class that reads it. Twenty-three fields are blank
 * finals that receive their numbers in the static block at the end, so readers fetch them at run
 * time, after DrawableIds has been initialized. As listed, the values rise as names go down in
 * character order, with unnamed numbers left between some neighbours.
 */
package com.velrodor.res;

/**
 * Drawable资源ID常量。
 */
public final class DrawableIds {
	/**
	 * Smallest value in the file is 2131230727, and the largest is weixin at 2131232437. The class
	 * never reads its own fields, so no code here depends on this ordering. There is also no free
	 * number between this entry and the next one, 2131230728.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
	/**
	 * Because this declaration has an initializer, a caller compiled against it keeps the literal
	 * 2131230728 in its own class file. If the number here changes and such callers are not
	 * recompiled, they go on using the old value. Any change to a value therefore needs a rebuild
	 * of all code that names the field.
	 */
	public static final int abc_action_bar_item_background_material = 2131230728;
	public static final int abc_btn_borderless_material = 2131230729;
	public static final int abc_btn_check_material = 2131230730;
	/**
	 * Distinct from abc_btn_check_material on the line above: 2131230731 against 2131230730. The
	 * names differ only by the _anim suffix, so a swapped reference still compiles and silently
	 * yields the neighbouring id.
	 */
	public static final int abc_btn_check_material_anim = 2131230731;
	/**
	 * The _000 and _015 suffixes are only part of the names; nothing in this class reads them. The
	 * two values are consecutive, 2131230732 and 2131230733, like the radio pair below at
	 * 2131230738 and 2131230739.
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
	 * This pair uses five-digit suffixes, 00001 and 00012, not the three-digit ones of the check
	 * and radio pairs. A lookup by name must spell each family exactly as declared. The values are
	 * again consecutive, 2131230740 and 2131230741.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
	public static final int abc_cab_background_internal_bg = 2131230742;
	public static final int abc_cab_background_top_material = 2131230743;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
	public static final int abc_control_background_material = 2131230745;
	/**
	 * Fields declared with an initializer, like this one, are constant expressions. They can serve
	 * as case labels in a switch on an int and as annotation element values. The blank finals
	 * assigned in the static block can serve as neither.
	 */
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
	/**
	 * Dark and light variants sit side by side, 2131230769 and 2131230770. The names ending in
	 * _dark sort before those ending in _light, so the disabled and plain selector pairs on the
	 * following lines keep the same dark-then-light order.
	 */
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
	 * abc_vector_test is 2131230805 and avd_hide_password is 2131230807, so 2131230806 has no name
	 * in this class. A loop over the numeric range from the first value to the last would meet
	 * numbers like this one that match no field.
	 */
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
	 * The values jump by 69 here: btn_radio_on_to_off_mtrl_animation ends at 2131230816 and this
	 * field starts at 2131230885. The four default_scroll_handle_* fields then run consecutively
	 * in the order bottom, left, right, top, which is character order and not a clockwise order.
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
	 * The dg_market_index_* pair ends at 2131230895, and this field jumps nine to 2131230904. The
	 * next field, home_setting_list_selected, jumps another 115, to 2131231019.
	 */
	public static final int dialog_reason_bg = 2131230904;
	public static final int home_setting_list_selected = 2131231019;
	/**
	 * At 2131231021, this field is two above home_setting_list_selected (2131231019), so
	 * 2131231020 is another number with no field.
	 */
	public static final int home_stock_pool_edit = 2131231021;
	public static final int ic_clock_black_24dp = 2131231033;
	public static final int ic_keyboard_black_24dp = 2131231034;
	/**
	 * The launcher background and foreground are consecutive at 2131231036 and 2131231037. Just
	 * before them, 2131231035 is unnamed, because ic_keyboard_black_24dp ends at 2131231034.
	 */
	public static final int ic_launcher_background = 2131231036;
	public static final int ic_launcher_foreground = 2131231037;
	public static final int ic_mtrl_checked_circle = 2131231038;
	public static final int ic_mtrl_chip_checked_black = 2131231039;
	public static final int ic_mtrl_chip_checked_circle = 2131231040;
	public static final int ic_mtrl_chip_close_circle = 2131231041;
	/**
	 * This is the first blank final. It has no initializer, so the compiler requires the static
	 * block to assign it exactly once. Reading it from another class makes the JVM initialize
	 * DrawableIds first. Reading a constant variable such as ic_mtrl_chip_close_circle does not,
	 * because that number is already copied into the reader.
	 */
	public static final int icon_bubble_last;
	public static final int icon_bubble_next;
	/**
	 * The four icon_bubble_* fields receive 2131231042 through 2131231045 in the static block.
	 * That fills the space between ic_mtrl_chip_close_circle (2131231041) and
	 * icon_calendar_last_day (2131231046), so values still rise with name order even across blank
	 * finals.
	 */
	public static final int icon_bubble_no_last;
	public static final int icon_bubble_no_next;
	/**
	 * icon_calendar_last_day and its _white form are constants, 2131231046 and 2131231047. The two
	 * icon_calendar_next_day fields after them are blank finals, 2131231048 and 2131231049. A
	 * switch may use the first pair as case labels but not the second, although the four values
	 * are adjacent.
	 */
	public static final int icon_calendar_last_day = 2131231046;
	public static final int icon_calendar_last_day_white = 2131231047;
	public static final int icon_calendar_next_day;
	public static final int icon_calendar_next_day_white;
	/**
	 * icon_calendry is a constant, 2131231050, placed between blank finals: 2131231048 and
	 * 2131231049 come before it, and 2131231051 and 2131231052 after it. Its name sorts after
	 * every icon_calendar_* name because the character a comes before r.
	 */
	public static final int icon_calendry = 2131231050;
	public static final int icon_close_detail;
	/**
	 * icon_expand_left is a blank final set to 2131231052, while icon_expand_right on the next
	 * line is the constant 2131231053. Only the right-hand field is inlined into readers and
	 * accepted as a case label, although the two ids differ by one.
	 */
	public static final int icon_expand_left;
	public static final int icon_expand_right = 2131231053;
	public static final int icon_factor_add_stock = 2131231054;
	public static final int icon_factor_mode_close = 2131231055;
	public static final int icon_factor_mode_open = 2131231056;
	public static final int icon_factor_up = 2131231057;
	public static final int icon_index_setting = 2131231058;
	public static final int icon_index_sort = 2131231059;
	public static final int icon_list_item_lt_zs = 2131231060;
	/**
	 * The plain icon_list_item_lt_zs is the constant 2131231060, but its _radio form here is the
	 * blank final 2131231061. The two icon_list_title_* fields after it are also blank finals, at
	 * 2131231062 and 2131231063.
	 */
	public static final int icon_list_item_lt_zs_radio;
	public static final int icon_list_title_expand;
	public static final int icon_list_title_retract;
	public static final int icon_lt_mode_new_used = 2131231064;
	public static final int icon_lt_mode_private = 2131231065;
	/**
	 * First, second and third receive 2131231066, 2131231067 and 2131231068 in the static block.
	 * These are one apart in ordinal order, which here is also character order. As blank finals
	 * they cannot be case labels, so choosing one by rank needs if/else, an array or a map.
	 */
	public static final int icon_lt_mx_first;
	public static final int icon_lt_mx_second;
	public static final int icon_lt_mx_third;
	public static final int icon_new_stock_com_tag;
	public static final int icon_new_stock_tag;
	public static final int icon_switch = 2131231071;
	public static final int icon_touch_sort = 2131231072;
	/**
	 * icon_zklz_check and icon_zklz_un_check are consecutive, 2131231073 and 2131231074. They are
	 * separate from up_zklz_check near the end of the file, at 2131232428.
	 */
	public static final int icon_zklz_check = 2131231073;
	public static final int icon_zklz_un_check = 2131231074;
	public static final int index_list_item_help_iv = 2131231075;
	public static final int index_setting_sample_auction = 2131231076;
	public static final int index_setting_sample_holding_costs = 2131231077;
	public static final int index_setting_sample_point = 2131231078;
	/**
	 * The values jump by 13 from index_setting_sample_point (2131231078) to this field,
	 * 2131231091. They then jump by 42 to market_arrow_down at 2131231133.
	 */
	public static final int lt_mode_list_title_bg = 2131231091;
	public static final int market_arrow_down = 2131231133;
	public static final int market_calendar = 2131231134;
	public static final int market_cell_bg = 2131231135;
	public static final int market_cell_bg_selected = 2131231136;
	public static final int market_dash_line = 2131231137;
	public static final int market_dash_line_vertical = 2131231138;
	public static final int market_index_title_expand = 2131231139;
	public static final int market_ld_top_bg = 2131231140;
	/**
	 * market_line_path1 to market_line_path5 run from 2131231141 to 2131231145. In this listing,
	 * path1 plus 4 equals path5, and each suffix step adds one.
	 */
	public static final int market_line_path1 = 2131231141;
	public static final int market_line_path2 = 2131231142;
	public static final int market_line_path3 = 2131231143;
	public static final int market_line_path4 = 2131231144;
	public static final int market_line_path5 = 2131231145;
	public static final int market_tstc_search_bg = 2131231146;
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
	 * This field is 2131231158, and material_ic_menu_arrow_up_black_24dp above it is 2131231156,
	 * so 2131231157 is unnamed.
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
	 * The values jump by 12 from navigation_empty_icon (2131231169) to this field. The
	 * notification_* group itself has holes: 2131231188 to 2131231190 and 2131231192 have no
	 * field.
	 */
	public static final int notification_action_background = 2131231181;
	public static final int notification_bg = 2131231182;
	public static final int notification_bg_low = 2131231183;
	public static final int notification_bg_low_normal = 2131231184;
	public static final int notification_bg_low_pressed = 2131231185;
	public static final int notification_bg_normal = 2131231186;
	public static final int notification_bg_normal_pressed = 2131231187;
	public static final int notification_icon_background = 2131231191;
	public static final int notification_template_icon_bg = 2131231193;
	public static final int notification_template_icon_low_bg = 2131231194;
	public static final int notification_tile_bg = 2131231195;
	public static final int notify_panel_notification_icon_bg = 2131231196;
	/**
	 * The values jump by 33 from notify_panel_notification_icon_bg (2131231196) to this field,
	 * 2131231229.
	 */
	public static final int push_pure_close = 2131231229;
	public static final int qq = 2131231230;
	public static final int selector_buy_btn_bg = 2131231231;
	public static final int selector_pu_pan_rb = 2131231232;
	/**
	 * Three numbers, 2131231233 to 2131231235, lie unnamed between selector_pu_pan_rb (2131231232)
	 * and this field, 2131231236.
	 */
	public static final int shape_buy_checked = 2131231236;
	public static final int shape_buy_un_checked = 2131231237;
	public static final int shape_buy_with_num_bg = 2131231238;
	public static final int shape_fen_kou_item_expand_bg = 2131231239;
	/**
	 * shape_fen_kou_long_1 to shape_fen_kou_long_3 are consecutive, 2131231240 to 2131231242. They
	 * follow shape_fen_kou_item_expand_bg directly because i sorts before l.
	 */
	public static final int shape_fen_kou_long_1 = 2131231240;
	public static final int shape_fen_kou_long_2 = 2131231241;
	public static final int shape_fen_kou_long_3 = 2131231242;
	public static final int shape_fu_pan_checked = 2131231243;
	public static final int shape_fu_pan_hot_stock_item_bg = 2131231244;
	public static final int shape_fu_pan_rg_bg = 2131231245;
	public static final int shape_fu_pan_uncheck = 2131231246;
	public static final int shape_index_check = 2131231247;
	public static final int shape_index_uncheck = 2131231248;
	public static final int shape_list_item_atlas_desc_bg = 2131231249;
	public static final int shape_list_item_lt_mode_bg = 2131231250;
	public static final int shape_list_lt_mx_data_bg = 2131231251;
	/**
	 * This blank final is set to 2131231252, between the constants 2131231251 above and 2131231253
	 * below. If the number moved into this declaration, the matching line in the static block
	 * would stop compiling, because a final field cannot be assigned twice.
	 */
	public static final int shape_list_lt_mx_rank_bg;
	public static final int shape_login_bg = 2131231253;
	public static final int shape_login_btn = 2131231254;
	/**
	 * shape_lt_head_bg is a blank final at 2131231255, and shape_lt_item_head_bg is a constant at
	 * 2131231256. The names are close and the ids are adjacent, but only the second may appear as
	 * a case label or be inlined.
	 */
	public static final int shape_lt_head_bg;
	public static final int shape_lt_item_head_bg = 2131231256;
	public static final int shape_lt_mx_zl_bg = 2131231257;
	public static final int shape_new_tag = 2131231258;
	public static final int shape_title_left_line = 2131231259;
	/**
	 * The values skip around this field: from 2131231259 to 2131231265, then to 2131231278 for
	 * test_custom_background, then to 2131231280 for tooltip_frame_dark.
	 */
	public static final int stat_sys_third_app_notify = 2131231265;
	public static final int test_custom_background = 2131231278;
	public static final int tooltip_frame_dark = 2131231280;
	public static final int tooltip_frame_light = 2131231281;
	/**
	 * The values jump by 107, from tooltip_frame_light (2131231281) to this field, 2131231388. The
	 * up_base_ui_* fields then run without gaps to 2131231404.
	 */
	public static final int up_base_ui_default_icon_arrow = 2131231388;
	public static final int up_base_ui_default_ptr_flip = 2131231389;
	public static final int up_base_ui_dialog_bg_shape = 2131231390;
	public static final int up_base_ui_icon_delete = 2131231391;
	public static final int up_base_ui_icon_drag = 2131231392;
	/**
	 * up_base_ui_icon_empty_404 (2131231393) and up_common_icon_empty_404 (2131231446) share a
	 * suffix but are separate ids, 53 apart. The message, no_network and refresh variants also
	 * differ between the two prefixes, so changing the prefix in a reference changes the id.
	 */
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
	 * Three back arrows come just before this field, 2131231405 to 2131231407. That leaves
	 * 2131231408 unnamed before up_common_background_tab at 2131231409.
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
	/**
	 * up_common_check_off, _on and _selector (2131231420 to 2131231422) form one group.
	 * up_common_checkbox_checked and _default (2131231423 and 2131231424) form another, so the
	 * check and checkbox names do not stand for the same ids.
	 */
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
	public static final int up_common_default_placeholder_img = 2131231430;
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
	/**
	 * Unlike its neighbours up_common_icon_empty_message (2131231448) and
	 * up_common_icon_empty_no_network (2131231450), this field is a blank final, set to 2131231449
	 * in the static block. A switch with case up_common_icon_empty_message compiles, but case
	 * up_common_icon_empty_no_data is rejected because this field is not a constant expression.
	 */
	public static final int up_common_icon_empty_no_data;
	public static final int up_common_icon_empty_no_network = 2131231450;
	public static final int up_common_icon_empty_refresh = 2131231451;
	public static final int up_common_icon_empty_search = 2131231452;
	public static final int up_common_icon_empty_stock = 2131231453;
	public static final int up_common_icon_login_lock = 2131231454;
	/**
	 * The three sort icons are blank finals holding 2131231455, 2131231456 and 2131231457, in the
	 * order ascend, descend, none. Code that picks one per sort state cannot use them in case
	 * labels. The first read of any of them initializes DrawableIds, which runs only the
	 * assignments in the static block.
	 */
	public static final int up_common_icon_sort_ascend;
	public static final int up_common_icon_sort_descend;
	public static final int up_common_icon_sort_none;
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
	 * up_common_live_status0 to status4 (2131231469 to 2131231473) and up_common_live_status_0 to
	 * _4 (2131231474 to 2131231478) are two separate sets. Their names differ only by an
	 * underscore, so each index maps to two ids five apart: status2 is 2131231471 and status_2 is
	 * 2131231476. The digit 0 has character code 48 and the underscore 95, which is why the set
	 * without an underscore comes first.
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
	 * finished, living and not_start take 2131231479 to 2131231481 in character order. They are
	 * separate from the numbered live_status fields above.
	 */
	public static final int up_common_live_status_finished = 2131231479;
	public static final int up_common_live_status_living = 2131231480;
	public static final int up_common_live_status_not_start = 2131231481;
	public static final int up_common_loading_circle = 2131231482;
	public static final int up_common_message_dark_icon = 2131231483;
	public static final int up_common_message_light_icon = 2131231484;
	public static final int up_common_mine_default_ic = 2131231485;
	public static final int up_common_more_arrow = 2131231486;
	public static final int up_common_more_small_arrow = 2131231487;
	public static final int up_common_news_header_text_bg = 2131231488;
	public static final int up_common_news_optional_not_login_bg = 2131231489;
	public static final int up_common_news_tag_bg_shape = 2131231490;
	public static final int up_common_ok_btn_selector = 2131231491;
	public static final int up_common_pdfviewer_page_count_bg = 2131231492;
	/**
	 * In each position, the _black form directly follows the plain one; for example, left is
	 * 2131231494 and left_black is 2131231495. The plural selected_items, at 2131231500, is a
	 * separate id from selected_item at 2131231493.
	 */
	public static final int up_common_pickerview_selected_item = 2131231493;
	public static final int up_common_pickerview_selected_item_left = 2131231494;
	public static final int up_common_pickerview_selected_item_left_black = 2131231495;
	public static final int up_common_pickerview_selected_item_middle = 2131231496;
	public static final int up_common_pickerview_selected_item_middle_black = 2131231497;
	public static final int up_common_pickerview_selected_item_right = 2131231498;
	public static final int up_common_pickerview_selected_item_right_black = 2131231499;
	public static final int up_common_pickerview_selected_items = 2131231500;
	public static final int up_common_policy_title = 2131231501;
	/**
	 * up_common_pop_arrow_down (2131231502) and pop_arrow_down1 (2131231503) are distinct, as are
	 * pop_round_bg and pop_round_bg1 (2131231505 and 2131231506). The trailing 1 marks another id,
	 * not an alias.
	 */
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
	 * zb0 to zb4 hold consecutive values 2131231519 to 2131231523, so zb0 plus the index gives the
	 * listed value for indexes 0 to 4.
	 */
	public static final int up_common_recommend_zb0 = 2131231519;
	public static final int up_common_recommend_zb1 = 2131231520;
	public static final int up_common_recommend_zb2 = 2131231521;
	public static final int up_common_recommend_zb3 = 2131231522;
	public static final int up_common_recommend_zb4 = 2131231523;
	public static final int up_common_rect_equal_bg = 2131231524;
	/**
	 * equal, fall and rise take 2131231524 to 2131231526 in character order.
	 * up_market_index_equal_bg_shape, fall_bg_shape and rise_bg_shape further down are different
	 * ids.
	 */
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
	 * up_common_shadow_bg_press (2131231549) and up_common_shadow_bg_pressed (2131231550) are
	 * separate ids whose names differ by two letters; this class does not make one stand for the
	 * other.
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
	/**
	 * up_common_statistics_ic_down and _up (2131231568 and 2131231569) are separate from
	 * up_market_statistics_ic_down and _up (2131231886 and 2131231887).
	 */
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
	/**
	 * up_common_stock_tag_kcb_bg_shape (2131231584) and up_common_stock_type_kcb_bg_shape
	 * (2131231594) are ten apart. In the tag and type families, only the middle word of the name
	 * distinguishes ids with the same code.
	 */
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
	public static final int up_dialog_close = 2131231618;
	/**
	 * Nine numbers, 2131231619 to 2131231627, are unnamed between up_dialog_close (2131231618) and
	 * this field, 2131231628.
	 */
	public static final int up_hybrid_sdk_back_icon = 2131231628;
	/**
	 * Each up_hybrid_sdk_* icon that has a _dark form is followed by it immediately, for example
	 * back_icon 2131231628 and back_icon_dark 2131231629, because the shorter name sorts first.
	 */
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
	public static final int up_index_vip = 2131231644;
	/**
	 * The values jump by 8 from up_index_vip (2131231644) to this field, 2131231652. up_index_vip
	 * is also distinct from up_common_index_vip at 2131231463.
	 */
	public static final int up_lt_mx_list_reson_bg = 2131231652;
	/**
	 * This is the last blank final, set to 2131231653 by the final line of the static block. It
	 * lies between up_lt_mx_list_reson_bg (2131231652) and up_lt_no_selected (2131231654).
	 */
	public static final int up_lt_mx_rank_select;
	public static final int up_lt_no_selected = 2131231654;
	public static final int up_market_abnormal_desc = 2131231655;
	public static final int up_market_abnormal_red = 2131231656;
	public static final int up_market_ad_view_bg = 2131231657;
	public static final int up_market_aijc_entry_dzjy = 2131231658;
	public static final int up_market_aijc_entry_gjyc = 2131231659;
	public static final int up_market_aijc_entry_gqzy = 2131231660;
	public static final int up_market_aijc_entry_gzld = 2131231661;
	public static final int up_market_aijc_entry_xsjj = 2131231662;
	public static final int up_market_aijc_entry_zncm = 2131231663;
	public static final int up_market_aijc_entry_znkx = 2131231664;
	public static final int up_market_aijc_entry_znzg = 2131231665;
	/**
	 * Seventeen numbers, 2131231666 to 2131231682, have no field between the last aijc entry
	 * (2131231665) and this field, 2131231683.
	 */
	public static final int up_market_back_arrow = 2131231683;
	public static final int up_market_block_down = 2131231684;
	public static final int up_market_bottom_ai_jc_bg = 2131231685;
	public static final int up_market_bottom_tips_icon = 2131231686;
	public static final int up_market_button_round_bg = 2131231687;
	public static final int up_market_chip_radio_bg = 2131231688;
	public static final int up_market_choose_mask_dialog_bottom_bg = 2131231689;
	public static final int up_market_choose_mask_dialog_item_text_bg = 2131231690;
	public static final int up_market_choose_mask_dialog_title_bg = 2131231691;
	public static final int up_market_circle_close = 2131231692;
	public static final int up_market_constituent_default = 2131231693;
	public static final int up_market_constituent_selected = 2131231694;
	public static final int up_market_date_bg = 2131231695;
	public static final int up_market_dxjl_equal = 2131231696;
	public static final int up_market_dxjl_fall = 2131231697;
	public static final int up_market_dxjl_rise = 2131231698;
	/**
	 * The three credit_buy entries (2131231699 to 2131231701) come before the three credit_sell
	 * entries (2131231702 to 2131231704), because b sorts before s.
	 */
	public static final int up_market_entry_credit_buy_dbmr = 2131231699;
	public static final int up_market_entry_credit_buy_mqhq = 2131231700;
	public static final int up_market_entry_credit_buy_rzmr = 2131231701;
	public static final int up_market_entry_credit_sell_dbmc = 2131231702;
	public static final int up_market_entry_credit_sell_mqhk = 2131231703;
	public static final int up_market_entry_credit_sell_rqmc = 2131231704;
	public static final int up_market_entry_kcb_account = 2131231705;
	public static final int up_market_entry_kcb_ipo = 2131231706;
	public static final int up_market_entry_kcb_subject = 2131231707;
	public static final int up_market_entry_l2 = 2131231708;
	public static final int up_market_entry_lhb = 2131231709;
	public static final int up_market_entry_mfkh = 2131231710;
	public static final int up_market_entry_more = 2131231711;
	public static final int up_market_entry_nbxzj = 2131231712;
	public static final int up_market_entry_xgzx = 2131231713;
	public static final int up_market_entry_zdfx = 2131231714;
	public static final int up_market_entry_zjlx = 2131231715;
	public static final int up_market_entry_znkx = 2131231716;
	public static final int up_market_entry_zntc = 2131231717;
	public static final int up_market_entry_znxg = 2131231718;
	public static final int up_market_entry_znzg = 2131231719;
	public static final int up_market_expand_more = 2131231720;
	public static final int up_market_expand_title_ad_bg_shape = 2131231721;
	public static final int up_market_ggt_bg = 2131231722;
	public static final int up_market_ggt_hsgt_icon = 2131231723;
	public static final int up_market_ggt_status_closed_icon = 2131231724;
	public static final int up_market_ggt_status_trading_icon = 2131231725;
	/**
	 * Twenty-five global_* fields run without gaps from 2131231726 to 2131231750.
	 * up_market_global_au and up_market_global_australia are separate ids, 2131231726 and
	 * 2131231727.
	 */
	public static final int up_market_global_au = 2131231726;
	public static final int up_market_global_australia = 2131231727;
	public static final int up_market_global_belgium = 2131231728;
	public static final int up_market_global_brazil = 2131231729;
	public static final int up_market_global_canada = 2131231730;
	public static final int up_market_global_cn = 2131231731;
	public static final int up_market_global_denmark = 2131231732;
	public static final int up_market_global_france = 2131231733;
	public static final int up_market_global_germany = 2131231734;
	public static final int up_market_global_hk = 2131231735;
	public static final int up_market_global_holland = 2131231736;
	public static final int up_market_global_indonesia = 2131231737;
	public static final int up_market_global_italy = 2131231738;
	public static final int up_market_global_japan = 2131231739;
	public static final int up_market_global_korea = 2131231740;
	public static final int up_market_global_malaysia = 2131231741;
	public static final int up_market_global_mumbai = 2131231742;
	public static final int up_market_global_newzeland = 2131231743;
	public static final int up_market_global_oil = 2131231744;
	public static final int up_market_global_russia = 2131231745;
	public static final int up_market_global_singapore = 2131231746;
	public static final int up_market_global_switzerland = 2131231747;
	public static final int up_market_global_thailand = 2131231748;
	public static final int up_market_global_uk = 2131231749;
	public static final int up_market_global_us = 2131231750;
	public static final int up_market_grail_zjfy_type_bg = 2131231751;
	public static final int up_market_gray_tab_item_selector = 2131231752;
	public static final int up_market_his_minute_close = 2131231753;
	public static final int up_market_hot_industry_group_bg = 2131231754;
	public static final int up_market_hq_main_tab_selected = 2131231755;
	public static final int up_market_icon_collapse = 2131231756;
	public static final int up_market_icon_expand = 2131231757;
	public static final int up_market_icon_new = 2131231758;
	public static final int up_market_index_alert_dialog_bg = 2131231759;
	public static final int up_market_index_alert_dialog_btn_bg = 2131231760;
	public static final int up_market_index_arrow_down = 2131231761;
	public static final int up_market_index_arrow_up = 2131231762;
	public static final int up_market_index_edit = 2131231763;
	public static final int up_market_index_edit_delete = 2131231764;
	public static final int up_market_index_edit_item = 2131231765;
	public static final int up_market_index_equal_bg_shape = 2131231766;
	public static final int up_market_index_fall_bg_shape = 2131231767;
	public static final int up_market_index_lhb_icon = 2131231768;
	public static final int up_market_index_rise_bg_shape = 2131231769;
	public static final int up_market_index_seekbar_color = 2131231770;
	public static final int up_market_index_setting_input_bg = 2131231771;
	public static final int up_market_index_setting_select_ic = 2131231772;
	public static final int up_market_index_setting_set_ic = 2131231773;
	public static final int up_market_index_setting_thumb = 2131231774;
	public static final int up_market_index_setting_vice_num_input_bg = 2131231775;
	public static final int up_market_index_setting_vip_bg = 2131231776;
	public static final int up_market_index_settting_desc = 2131231777;
	public static final int up_market_interval_block_item__bg = 2131231778;
	public static final int up_market_interval_switch_arrow = 2131231779;
	public static final int up_market_interval_switch_bg = 2131231780;
	public static final int up_market_interval_tab_selector = 2131231781;
	public static final int up_market_interval_tag_selector = 2131231782;
	public static final int up_market_item_bg_selector = 2131231783;
	public static final int up_market_item_selected_ic = 2131231784;
	public static final int up_market_jc = 2131231785;
	/**
	 * This field is 2131231787, and up_market_jc above it is 2131231785, so 2131231786 has no
	 * field.
	 */
	public static final int up_market_kline_collapsed = 2131231787;
	public static final int up_market_kline_expand = 2131231788;
	public static final int up_market_kline_landscape = 2131231789;
	public static final int up_market_kline_left_move = 2131231790;
	public static final int up_market_kline_portrait = 2131231791;
	public static final int up_market_kline_right_move = 2131231792;
	public static final int up_market_kline_scale_large = 2131231793;
	public static final int up_market_kline_scale_small = 2131231794;
	public static final int up_market_kpms_ltmx = 2131231795;
	public static final int up_market_l2_cs_icon = 2131231796;
	public static final int up_market_l2_dyeh = 2131231797;
	public static final int up_market_l2_dyyh = 2131231798;
	public static final int up_market_l2_hjy = 2131231799;
	public static final int up_market_l2_hysz = 2131231800;
	public static final int up_market_l2_list_popup_bg = 2131231801;
	public static final int up_market_l2_main_item_check_bg = 2131231802;
	public static final int up_market_l2_pks = 2131231803;
	public static final int up_market_l2_sdtj = 2131231804;
	public static final int up_market_l2_star_empty = 2131231805;
	public static final int up_market_l2_star_full = 2131231806;
	public static final int up_market_l2_zjxf = 2131231807;
	public static final int up_market_l2_zlyd = 2131231808;
	public static final int up_market_ld_no_data = 2131231809;
	public static final int up_market_ldx_more = 2131231810;
	public static final int up_market_lhzy_head_bg = 2131231811;
	public static final int up_market_light_blue_rect_bg = 2131231812;
	public static final int up_market_money_view_bg = 2131231813;
	public static final int up_market_month_last_day = 2131231814;
	public static final int up_market_month_next_day = 2131231815;
	public static final int up_market_more_bond_icon = 2131231816;
	public static final int up_market_more_fund_icon = 2131231817;
	public static final int up_market_more_future_icon = 2131231818;
	public static final int up_market_more_ggt_icon = 2131231819;
	public static final int up_market_more_global_icon = 2131231820;
	public static final int up_market_more_hs_icon = 2131231821;
	public static final int up_market_more_item = 2131231822;
	public static final int up_market_more_option_icon = 2131231823;
	public static final int up_market_more_xsb_icon = 2131231824;
	public static final int up_market_new_stock_calendar = 2131231825;
	public static final int up_market_news_comment = 2131231826;
	public static final int up_market_notification_check_background = 2131231827;
	public static final int up_market_notification_dialog_btn_bg = 2131231828;
	public static final int up_market_option_buy_tag_bg = 2131231829;
	public static final int up_market_option_sell_tag_bg = 2131231830;
	public static final int up_market_option_timebox_guide = 2131231831;
	public static final int up_market_optional_font_large = 2131231832;
	public static final int up_market_optional_font_small = 2131231833;
	public static final int up_market_optional_recommend_bg_shape = 2131231834;
	public static final int up_market_order_queue_guide_btn_bg = 2131231835;
	public static final int up_market_order_queue_question_mark = 2131231836;
	public static final int up_market_pg_bg = 2131231837;
	public static final int up_market_pg_bgs = 2131231838;
	public static final int up_market_point_fall_bg = 2131231839;
	public static final int up_market_point_gray_bg = 2131231840;
	public static final int up_market_point_rise_bg = 2131231841;
	public static final int up_market_point_type1 = 2131231842;
	public static final int up_market_popup_bg = 2131231843;
	/**
	 * The values jump by 15 from up_market_popup_bg (2131231843) to this field, 2131231858;
	 * 2131231844 to 2131231857 are unnamed.
	 */
	public static final int up_market_progress1 = 2131231858;
	public static final int up_market_qjtj_bg_selector = 2131231859;
	public static final int up_market_qjtj_bg_selector_land = 2131231860;
	public static final int up_market_qx_detail_selected = 2131231861;
	public static final int up_market_qx_detail_unselected = 2131231862;
	/**
	 * up_market_rank1 to rank3 are consecutive, 2131231863 to 2131231865. They are separate from
	 * the blank-final icon_lt_mx_first to third fields, 2131231066 to 2131231068.
	 */
	public static final int up_market_rank1 = 2131231863;
	public static final int up_market_rank2 = 2131231864;
	public static final int up_market_rank3 = 2131231865;
	public static final int up_market_rdqs_select_bg = 2131231866;
	public static final int up_market_round_remark_bg = 2131231867;
	public static final int up_market_round_tab_bg = 2131231868;
	public static final int up_market_sdi_btm_five_bar_drawable = 2131231869;
	public static final int up_market_sdi_land_trade_btn_bg = 2131231870;
	public static final int up_market_sdi_related_stock_text_shape = 2131231871;
	public static final int up_market_sdi_stock_tag_bg = 2131231872;
	public static final int up_market_search_added_bg_shape = 2131231873;
	public static final int up_market_search_round_item_bg = 2131231874;
	public static final int up_market_search_round_item_bg1 = 2131231875;
	/**
	 * up_market_segment_left, mid and right (2131231878 to 2131231880) are exactly 340 above
	 * up_common_segment_left, mid and right (2131231538 to 2131231540). Two numbers, 2131231876
	 * and 2131231877, are unnamed just before this field.
	 */
	public static final int up_market_segment_left_bg_selector = 2131231878;
	public static final int up_market_segment_mid_bg_selector = 2131231879;
	public static final int up_market_segment_right_bg_selector = 2131231880;
	public static final int up_market_select_tab_item_selector = 2131231881;
	public static final int up_market_select_tab_item_selector1 = 2131231882;
	public static final int up_market_setting_vice_num_left_bg = 2131231883;
	public static final int up_market_setting_vice_num_right_bg = 2131231884;
	public static final int up_market_spit_bg = 2131231885;
	public static final int up_market_statistics_ic_down = 2131231886;
	public static final int up_market_statistics_ic_up = 2131231887;
	public static final int up_market_stock_add_opt_group = 2131231888;
	public static final int up_market_stock_ai_bar_popup_text_bg = 2131231889;
	public static final int up_market_stock_alarm_btn_shape = 2131231890;
	public static final int up_market_stock_alarm_gray_ic = 2131231891;
	public static final int up_market_stock_alarm_green_ic = 2131231892;
	public static final int up_market_stock_alarm_red_ic = 2131231893;
	public static final int up_market_stock_block_flow_in_icon = 2131231894;
	public static final int up_market_stock_block_flow_out_icon = 2131231895;
	public static final int up_market_stock_bottom_more = 2131231896;
	public static final int up_market_stock_bottom_more_pop_bg = 2131231897;
	public static final int up_market_stock_btm_index_header_bg = 2131231898;
	/**
	 * Labels a to d are consecutive, 2131231899 to 2131231902, so label_a plus the letter's offset
	 * from a gives each listed value.
	 */
	public static final int up_market_stock_bxzj_label_a = 2131231899;
	public static final int up_market_stock_bxzj_label_b = 2131231900;
	public static final int up_market_stock_bxzj_label_c = 2131231901;
	public static final int up_market_stock_bxzj_label_d = 2131231902;
	public static final int up_market_stock_chip_ic = 2131231903;
	public static final int up_market_stock_cmfb = 2131231904;
	public static final int up_market_stock_dp = 2131231905;
	public static final int up_market_stock_dps = 2131231906;
	public static final int up_market_stock_edit = 2131231907;
	public static final int up_market_stock_edits = 2131231908;
	public static final int up_market_stock_expand_arrow = 2131231909;
	public static final int up_market_stock_five_view_ten_bg_selector = 2131231910;
	public static final int up_market_stock_five_view_ten_normal_bg_shape = 2131231911;
	public static final int up_market_stock_five_view_ten_pressed_bg_shape = 2131231912;
	public static final int up_market_stock_five_view_ten_text_selector = 2131231913;
	public static final int up_market_stock_graph_mask_btn_bg = 2131231914;
	public static final int up_market_stock_graph_mask_close = 2131231915;
	public static final int up_market_stock_graph_mask_stock_bg = 2131231916;
	public static final int up_market_stock_gzfx = 2131231917;
	public static final int up_market_stock_gztm = 2131231918;
	public static final int up_market_stock_his_minute_btn_shape = 2131231919;
	public static final int up_market_stock_index_dialog_close_ic = 2131231920;
	/**
	 * Each of equal, fall and rise has a collapse id followed by an expand id, from 2131231921 to
	 * 2131231926. For example, equal_collapse is 2131231921 and equal_expand is 2131231922.
	 */
	public static final int up_market_stock_index_equal_collapse = 2131231921;
	public static final int up_market_stock_index_equal_expand = 2131231922;
	public static final int up_market_stock_index_fall_collapse = 2131231923;
	public static final int up_market_stock_index_fall_expand = 2131231924;
	public static final int up_market_stock_index_rise_collapse = 2131231925;
	public static final int up_market_stock_index_rise_expand = 2131231926;
	public static final int up_market_stock_jdzg = 2131231927;
	public static final int up_market_stock_jyfx = 2131231928;
	public static final int up_market_stock_jywd = 2131231929;
	public static final int up_market_stock_jzcz = 2131231930;
	public static final int up_market_stock_kpms_l2_mark = 2131231931;
	public static final int up_market_stock_kpms_pay_mark = 2131231932;
	public static final int up_market_stock_kpms_vip_mark = 2131231933;
	public static final int up_market_stock_l2_handicap_detail_ic = 2131231934;
	public static final int up_market_stock_l2_ic = 2131231935;
	public static final int up_market_stock_l2_pop_l2_ic = 2131231936;
	public static final int up_market_stock_l2_thousand_persp_ic = 2131231937;
	public static final int up_market_stock_l2_vol_price_distribute_ic = 2131231938;
	/**
	 * Three numbers, 2131231939 to 2131231941, are unnamed between the vol_price_distribute icon
	 * (2131231938) and this field, 2131231942.
	 */
	public static final int up_market_stock_land_close_icon = 2131231942;
	public static final int up_market_stock_land_left_arrow = 2131231943;
	public static final int up_market_stock_land_right_arrow = 2131231944;
	public static final int up_market_stock_ld_view_bg = 2131231945;
	public static final int up_market_stock_list_expand_icon = 2131231946;
	public static final int up_market_stock_minute_popup_bg = 2131231947;
	public static final int up_market_stock_money_flow_intro_ic = 2131231948;
	public static final int up_market_stock_money_inflow_dot_shape = 2131231949;
	public static final int up_market_stock_money_outflow_dot_shape = 2131231950;
	public static final int up_market_stock_more = 2131231951;
	public static final int up_market_stock_news_notice_tag_bg = 2131231952;
	public static final int up_market_stock_notice_dialog_bg = 2131231953;
	public static final int up_market_stock_notice_mask_shadow = 2131231954;
	public static final int up_market_stock_notice_more = 2131231955;
	public static final int up_market_stock_opt_toast_bg = 2131231956;
	public static final int up_market_stock_optional_text_shape = 2131231957;
	public static final int up_market_stock_pj = 2131231958;
	public static final int up_market_stock_pl = 2131231959;
	public static final int up_market_stock_pls = 2131231960;
	public static final int up_market_stock_pop_remove_optional = 2131231961;
	public static final int up_market_stock_pop_share_icon = 2131231962;
	public static final int up_market_stock_remark_del_ic = 2131231963;
	public static final int up_market_stock_remark_ic = 2131231964;
	public static final int up_market_stock_remove_optional = 2131231965;
	public static final int up_market_stock_scene_gjyc_icon = 2131231966;
	public static final int up_market_stock_scene_zncm_icon = 2131231967;
	public static final int up_market_stock_scene_znkx_icon = 2131231968;
	public static final int up_market_stock_scene_znzg_icon = 2131231969;
	public static final int up_market_stock_slide_guide_img = 2131231970;
	public static final int up_market_stock_small_refresh_icon = 2131231971;
	public static final int up_market_stock_tab_selector = 2131231972;
	public static final int up_market_stock_thousand_zcw_shape = 2131231973;
	public static final int up_market_stock_thousand_zlw_shape = 2131231974;
	public static final int up_market_stock_tool_bjfz = 2131231975;
	public static final int up_market_stock_tool_fxhq = 2131231976;
	public static final int up_market_stock_tool_hqsz = 2131231977;
	public static final int up_market_stock_tool_qhlr = 2131231978;
	public static final int up_market_stock_tool_rzzj = 2131231979;
	public static final int up_market_stock_tool_tjd = 2131231980;
	public static final int up_market_stock_tool_zndp = 2131231981;
	public static final int up_market_stock_tool_znzg = 2131231982;
	public static final int up_market_stock_trade_bg_shape = 2131231983;
	public static final int up_market_stock_trade_collapse_icon = 2131231984;
	public static final int up_market_stock_trade_expand_icon = 2131231985;
	public static final int up_market_stock_trans_big_buy_shape = 2131231986;
	public static final int up_market_stock_trans_big_sell_shape = 2131231987;
	public static final int up_market_stock_type_bg_shape = 2131231988;
	public static final int up_market_stock_vol_price_trade_shape = 2131231989;
	/**
	 * The zx family takes 2131231990 to 2131231993 and the zxs family 2131231994 to 2131231996.
	 * Each name with an extra s is a separate id, not a variant of the zx one.
	 */
	public static final int up_market_stock_zx = 2131231990;
	public static final int up_market_stock_zx_bg = 2131231991;
	public static final int up_market_stock_zx_selected = 2131231992;
	public static final int up_market_stock_zx_selected_del = 2131231993;
	public static final int up_market_stock_zxs = 2131231994;
	public static final int up_market_stock_zxs_bg = 2131231995;
	public static final int up_market_stock_zxs_selected = 2131231996;
	public static final int up_market_subject_add_optional = 2131231997;
	public static final int up_market_subject_calendar = 2131231998;
	public static final int up_market_subject_change_bg = 2131231999;
	public static final int up_market_subject_change_bg1 = 2131232000;
	public static final int up_market_subject_change_bg2 = 2131232001;
	public static final int up_market_subject_change_time = 2131232002;
	public static final int up_market_subject_lastest_tag_bg = 2131232003;
	public static final int up_market_subject_opp_num = 2131232004;
	public static final int up_market_subject_opp_num_highlight = 2131232005;
	public static final int up_market_tab_gary_bg = 2131232006;
	public static final int up_market_tab_item_bg_selector = 2131232007;
	public static final int up_market_tab_shadow_footer = 2131232008;
	public static final int up_market_tab_shadow_header = 2131232009;
	public static final int up_market_title_back = 2131232010;
	public static final int up_market_title_point = 2131232011;
	public static final int up_market_title_view_bg = 2131232012;
	public static final int up_market_top3_view_placeholder_candle = 2131232013;
	public static final int up_market_top_group_item_bg_normal = 2131232014;
	public static final int up_market_top_group_item_bg_selected = 2131232015;
	public static final int up_market_tstc_three_bg = 2131232016;
	/**
	 * The unsuffixed up_market_tstc_three_bg (2131232016) comes before bg0 (2131232017) and bg1
	 * (2131232018), because a shorter name sorts before its extensions.
	 */
	public static final int up_market_tstc_three_bg0 = 2131232017;
	public static final int up_market_tstc_three_bg1 = 2131232018;
	public static final int up_market_tstc_top = 2131232019;
	public static final int up_market_tstc_top_bg = 2131232020;
	public static final int up_market_v_full_list_empty_icon = 2131232021;
	/**
	 * disenable sorts before enable, so each vice_num pair has the disenable id first: add is
	 * 2131232022 then 2131232023, and cut is 2131232024 then 2131232025.
	 */
	public static final int up_market_vice_num_add_disenable = 2131232022;
	public static final int up_market_vice_num_add_enable = 2131232023;
	public static final int up_market_vice_num_cut_disenable = 2131232024;
	public static final int up_market_vice_num_cut_enable = 2131232025;
	public static final int up_market_voice = 2131232026;
	public static final int up_market_white_item_selector = 2131232027;
	public static final int up_market_world_bg = 2131232028;
	public static final int up_market_world_change = 2131232029;
	public static final int up_market_world_land_bg = 2131232030;
	public static final int up_market_xgrl_button_bg = 2131232031;
	public static final int up_market_xgrl_view_bg = 2131232032;
	public static final int up_market_zdfb_view_down_candle = 2131232033;
	public static final int up_market_zdfb_view_equal_candle = 2131232034;
	public static final int up_market_zdfb_view_up_candle = 2131232035;
	public static final int up_market_zj_tab_bg = 2131232036;
	public static final int up_market_zj_tab_item_selector = 2131232037;
	/**
	 * The plain up_market_zj_tab_item_selector (2131232037) is followed by selector0 to selector2
	 * (2131232038 to 2131232040). selector0 is therefore the plain one plus 1, not the same id.
	 */
	public static final int up_market_zj_tab_item_selector0 = 2131232038;
	public static final int up_market_zj_tab_item_selector1 = 2131232039;
	public static final int up_market_zj_tab_item_selector2 = 2131232040;
	public static final int up_market_zjfy_explain_icon = 2131232041;
	/**
	 * up_marketui_sdk_* sorts after every up_market_* name, because the underscore (95) comes
	 * before the letter u (117). Its thirteen fields run from 2131232042 to 2131232054.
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
	 * The values jump by 254 here, from 2131232054 to 2131232308, the largest step between
	 * neighbouring fields in this class.
	 */
	public static final int up_strategy_next_day = 2131232308;
	public static final int up_tab_line = 2131232309;
	/**
	 * The values jump by 109 from up_tab_line (2131232309) to this field, 2131232418.
	 */
	public static final int up_user_service = 2131232418;
	public static final int up_zklz_check = 2131232428;
	public static final int up_zx_check = 2131232429;
	public static final int up_zx_select = 2131232430;
	public static final int up_zx_un_select = 2131232431;
	/**
	 * upsdk_* comes after up_zx_* because the underscore (95) sorts before s (115). The four
	 * upsdk_* fields are consecutive, 2131232432 to 2131232435.
	 */
	public static final int upsdk_cancel_bg = 2131232432;
	public static final int upsdk_cancel_normal = 2131232433;
	public static final int upsdk_cancel_pressed_bg = 2131232434;
	public static final int upsdk_third_download_bg = 2131232435;
	/**
	 * At 2131232437, this is the largest value, 16251210 below Integer.MAX_VALUE (2147483647).
	 * Adding an offset larger than that to any id here overflows an int and wraps to a negative
	 * number. 2131232436, just below this value, has no field.
	 */
	public static final int weixin = 2131232437;

	// Assigned at class initialization, so these are not compile-time constants.
	static {
		// Runs once, when the JVM initializes DrawableIds. The compiler rejects a blank static
		// final that is left unassigned here or assigned twice. No assignment reads another field,
		// so the order of these lines does not change any value.
		icon_bubble_last = 2131231042;
		icon_bubble_next = 2131231043;
		icon_bubble_no_last = 2131231044;
		icon_bubble_no_next = 2131231045;
		// Each number assigned here fills a hole left between the initialized constants. For
		// example, icon_calendar_next_day gets 2131231048, one above icon_calendar_last_day_white
		// at 2131231047.
		icon_calendar_next_day = 2131231048;
		icon_calendar_next_day_white = 2131231049;
		icon_close_detail = 2131231051;
		icon_expand_left = 2131231052;
		icon_list_item_lt_zs_radio = 2131231061;
		icon_list_title_expand = 2131231062;
		icon_list_title_retract = 2131231063;
		icon_lt_mx_first = 2131231066;
		icon_lt_mx_second = 2131231067;
		icon_lt_mx_third = 2131231068;
		icon_new_stock_com_tag = 2131231069;
		icon_new_stock_tag = 2131231070;
		// Each shape_* value sits one below the next constant in name order: 2131231252 below
		// shape_login_bg at 2131231253, and 2131231255 below shape_lt_item_head_bg at 2131231256.
		shape_list_lt_mx_rank_bg = 2131231252;
		shape_lt_head_bg = 2131231255;
		// The up_* assignments start here. As listed, every value in the class differs from all
		// others. Nothing checks this, so setting one of these to a number already used above,
		// such as 2131231448, would give two names one id without any error.
		up_common_icon_empty_no_data = 2131231449;
		up_common_icon_sort_ascend = 2131231455;
		up_common_icon_sort_descend = 2131231456;
		up_common_icon_sort_none = 2131231457;
		up_lt_mx_rank_select = 2131231653;
	}
}
