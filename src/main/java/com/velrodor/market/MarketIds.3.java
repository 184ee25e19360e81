package com.velrodor.market;

/**
 * Each field maps a name to an int view id. Where a value is given, the values rise in the same
 * order as the names, so a value can be checked against its neighbours. Because the class is final
 * and holds only static fields, code reads these through the class name.
 */
public final class MarketIds {
    /**
     * A static final int with a literal value is a compile-time constant. Java copies it into
     * every class that uses it, so callers must be recompiled after any value changes, or they
     * keep using the old number.
     */
    public static final int up_common_security_keyboard_number_4 = 2131298565;
    public static final int up_common_security_keyboard_number_5 = 2131298566;
    public static final int up_common_security_keyboard_number_6 = 2131298567;
    public static final int up_common_security_keyboard_number_7 = 2131298568;
    public static final int up_common_security_keyboard_number_8 = 2131298569;
    public static final int up_common_security_keyboard_number_9 = 2131298570;
    /**
     * Names are sorted as text, not by meaning, and digits sort before letters. So clear
     * (2131298571) comes straight after number_9 (2131298570), and the other control keys follow
     * in alphabetical order.
     */
    public static final int up_common_security_keyboard_number_clear = 2131298571;
    public static final int up_common_security_keyboard_number_column = 2131298572;
    public static final int up_common_security_keyboard_number_confirm = 2131298573;
    public static final int up_common_security_keyboard_number_delete = 2131298574;
    public static final int up_common_security_keyboard_number_dot = 2131298575;
    public static final int up_common_security_keyboard_number_hide = 2131298576;
    public static final int up_common_security_keyboard_number_letter = 2131298577;
    public static final int up_common_security_keyboard_right_space = 2131298578;
    /**
     * The search keys are also sorted as text, so 00, 000 and 002 come first, each one more than
     * the last (2131298579, 2131298580, 2131298581). After them come 300, 600 and 601, and then
     * the named keys. No two fields share a value, so placing a new name in the middle means
     * shifting every later value by one.
     */
    public static final int up_common_security_keyboard_search_00 = 2131298579;
    public static final int up_common_security_keyboard_search_000 = 2131298580;
    public static final int up_common_security_keyboard_search_002 = 2131298581;
    public static final int up_common_security_keyboard_search_300 = 2131298582;
    public static final int up_common_security_keyboard_search_600 = 2131298583;
    public static final int up_common_security_keyboard_search_601 = 2131298584;
    public static final int up_common_security_keyboard_search_chinese = 2131298585;
    public static final int up_common_security_keyboard_search_clear = 2131298586;
    public static final int up_common_security_keyboard_search_column = 2131298587;
    public static final int up_common_security_keyboard_search_confirm = 2131298588;
    public static final int up_common_security_keyboard_search_delete = 2131298589;
    public static final int up_common_security_keyboard_search_eight = 2131298590;
    public static final int up_common_security_keyboard_search_five = 2131298591;
    public static final int up_common_security_keyboard_search_four = 2131298592;
    public static final int up_common_security_keyboard_search_hide = 2131298593;
    public static final int up_common_security_keyboard_search_letter = 2131298594;
    public static final int up_common_security_keyboard_search_nine = 2131298595;
    public static final int up_common_security_keyboard_search_one = 2131298596;
    public static final int up_common_security_keyboard_search_seven = 2131298597;
    public static final int up_common_security_keyboard_search_six = 2131298598;
    public static final int up_common_security_keyboard_search_three = 2131298599;
    public static final int up_common_security_keyboard_search_two = 2131298600;
    public static final int up_common_security_keyboard_search_zero = 2131298601;
    /**
     * The symbol keys are sorted as text, not as numbers. symbol_1 is followed by symbol_10
     * through symbol_19 before symbol_2 appears. Do not work out a symbol's id as symbol_1 plus (n
     * minus 1); read the field itself.
     */
    public static final int up_common_security_keyboard_symbol_1 = 2131298602;
    public static final int up_common_security_keyboard_symbol_10 = 2131298603;
    public static final int up_common_security_keyboard_symbol_11 = 2131298604;
    public static final int up_common_security_keyboard_symbol_12 = 2131298605;
    public static final int up_common_security_keyboard_symbol_13 = 2131298606;
    public static final int up_common_security_keyboard_symbol_14 = 2131298607;
    public static final int up_common_security_keyboard_symbol_15 = 2131298608;
    public static final int up_common_security_keyboard_symbol_16 = 2131298609;
    public static final int up_common_security_keyboard_symbol_17 = 2131298610;
    public static final int up_common_security_keyboard_symbol_18 = 2131298611;
    public static final int up_common_security_keyboard_symbol_19 = 2131298612;
    /**
     * Here is the text-sort order in numbers. symbol_19 is 2131298612 and symbol_2 is 2131298613,
     * the next value. symbol_3 follows symbol_29 in the same way (2131298623, 2131298624).
     */
    public static final int up_common_security_keyboard_symbol_2 = 2131298613;
    public static final int up_common_security_keyboard_symbol_20 = 2131298614;
    public static final int up_common_security_keyboard_symbol_21 = 2131298615;
    public static final int up_common_security_keyboard_symbol_22 = 2131298616;
    public static final int up_common_security_keyboard_symbol_23 = 2131298617;
    public static final int up_common_security_keyboard_symbol_24 = 2131298618;
    public static final int up_common_security_keyboard_symbol_25 = 2131298619;
    public static final int up_common_security_keyboard_symbol_26 = 2131298620;
    public static final int up_common_security_keyboard_symbol_27 = 2131298621;
    public static final int up_common_security_keyboard_symbol_28 = 2131298622;
    public static final int up_common_security_keyboard_symbol_29 = 2131298623;
    public static final int up_common_security_keyboard_symbol_3 = 2131298624;
    public static final int up_common_security_keyboard_symbol_30 = 2131298625;
    public static final int up_common_security_keyboard_symbol_31 = 2131298626;
    public static final int up_common_security_keyboard_symbol_32 = 2131298627;
    /**
     * Single-digit symbols after the 30s pick up the sequence again. symbol_4 is 2131298628, one
     * more than symbol_32 (2131298627).
     */
    public static final int up_common_security_keyboard_symbol_4 = 2131298628;
    public static final int up_common_security_keyboard_symbol_5 = 2131298629;
    public static final int up_common_security_keyboard_symbol_6 = 2131298630;
    public static final int up_common_security_keyboard_symbol_7 = 2131298631;
    public static final int up_common_security_keyboard_symbol_8 = 2131298632;
    public static final int up_common_security_keyboard_symbol_9 = 2131298633;
    public static final int up_common_security_keyboard_symbol_confirm = 2131298634;
    public static final int up_common_security_keyboard_symbol_delete = 2131298635;
    public static final int up_common_security_keyboard_symbol_letter = 2131298636;
    public static final int up_common_security_keyboard_symbol_number = 2131298637;
    public static final int up_common_security_keyboard_title = 2131298638;
    public static final int up_common_security_keyboard_title_layout = 2131298639;
    /**
     * Each group of names runs straight on from the previous group without a gap. The first share
     * id (2131298640) is one more than the last keyboard id (2131298639).
     */
    public static final int up_common_share_close_iv = 2131298640;
    public static final int up_common_share_content = 2131298641;
    public static final int up_common_share_friend_tv = 2131298642;
    public static final int up_common_share_gift_rule_tv = 2131298643;
    public static final int up_common_share_gift_tip_tv = 2131298644;
    public static final int up_common_share_gift_title_tv = 2131298645;
    public static final int up_common_share_qq_tv = 2131298646;
    public static final int up_common_share_shadow_view = 2131298647;
    public static final int up_common_share_view = 2131298648;
    public static final int up_common_share_wechat_tv = 2131298649;
    public static final int up_common_stock_pick_back_to_stock_keyboard = 2131298650;
    public static final int up_common_stock_pick_cancel_btn = 2131298651;
    public static final int up_common_stock_pick_cancel_btn1 = 2131298652;
    public static final int up_common_stock_pick_input = 2131298653;
    public static final int up_common_stock_pick_input_clear = 2131298654;
    public static final int up_common_stock_pick_result_category_layout = 2131298655;
    public static final int up_common_stock_pick_result_item_category = 2131298656;
    public static final int up_common_stock_pick_result_item_code = 2131298657;
    public static final int up_common_stock_pick_result_item_name = 2131298658;
    public static final int up_common_stock_pick_search_result = 2131298659;
    public static final int up_common_text_ad_close = 2131298660;
    public static final int up_common_text_ad_tv = 2131298661;
    public static final int up_common_webview_error_view = 2131298662;
    /**
     * The values jump by three here (2131298662 to 2131298665) and again before the next field (to
     * 2131298668). The sequence is not dense, so neighbouring ids cannot be found by adding one.
     */
    public static final int up_home_subject_trend_view = 2131298665;
    public static final int up_hybrid_sdk_back = 2131298668;
    public static final int up_hybrid_sdk_background = 2131298669;
    public static final int up_hybrid_sdk_close = 2131298670;
    public static final int up_hybrid_sdk_debug_view = 2131298671;
    public static final int up_hybrid_sdk_download = 2131298672;
    public static final int up_hybrid_sdk_error_layout = 2131298673;
    public static final int up_hybrid_sdk_error_message = 2131298674;
    public static final int up_hybrid_sdk_error_text = 2131298675;
    public static final int up_hybrid_sdk_footer = 2131298676;
    public static final int up_hybrid_sdk_header = 2131298677;
    public static final int up_hybrid_sdk_left_menu = 2131298678;
    public static final int up_hybrid_sdk_load_view = 2131298679;
    public static final int up_hybrid_sdk_menu = 2131298680;
    public static final int up_hybrid_sdk_menu_icon = 2131298681;
    public static final int up_hybrid_sdk_menu_line = 2131298682;
    public static final int up_hybrid_sdk_menu_text = 2131298683;
    public static final int up_hybrid_sdk_photo_view = 2131298684;
    public static final int up_hybrid_sdk_pick_container = 2131298685;
    public static final int up_hybrid_sdk_progressBar = 2131298686;
    public static final int up_hybrid_sdk_progressBarCircle = 2131298687;
    public static final int up_hybrid_sdk_pv = 2131298688;
    public static final int up_hybrid_sdk_refresh = 2131298689;
    public static final int up_hybrid_sdk_right_menu = 2131298690;
    public static final int up_hybrid_sdk_right_menu_container = 2131298691;
    public static final int up_hybrid_sdk_subtitle = 2131298692;
    public static final int up_hybrid_sdk_text_menu = 2131298693;
    public static final int up_hybrid_sdk_title = 2131298694;
    public static final int up_hybrid_sdk_title_icon = 2131298695;
    public static final int up_hybrid_sdk_title_layout = 2131298696;
    public static final int up_hybrid_sdk_tv_cancel = 2131298697;
    public static final int up_hybrid_sdk_tv_confirm = 2131298698;
    public static final int up_hybrid_sdk_web_view_container = 2131298699;
    /**
     * Another jump follows up_load_view. Its value is 2131298701, and the next value given is
     * 2131298707, on up_market_abnormal_block.
     */
    public static final int up_last_day = 2131298700;
    public static final int up_load_view = 2131298701;
    /**
     * A field like this has no initializer, so it is not a constant expression. Callers read its
     * value at run time instead of getting a copy at compile time. It also cannot be used as a
     * case label in a switch statement, unlike the fields with literal values.
     */
    public static final int up_market_70_chip_btn;
    public static final int up_market_90_chip_btn;
    /**
     * Fields with and without literal values are mixed from here on. Only the ones with a value
     * count as compile-time constants and can be used in switch labels or annotation arguments.
     */
    public static final int up_market_abnormal_block = 2131298707;
    public static final int up_market_abnormal_desc;
    public static final int up_market_abnormal_dxjl = 2131298709;
    public static final int up_market_abnormal_group;
    public static final int up_market_abnormal_record;
    public static final int up_market_abnormal_record_layout = 2131298712;
    public static final int up_market_abnormal_stock = 2131298713;
    public static final int up_market_abnormal_stock_am = 2131298714;
    public static final int up_market_abnormal_stock_group;
    public static final int up_market_abnormal_stock_high = 2131298716;
    public static final int up_market_abnormal_stock_low = 2131298717;
    public static final int up_market_abnormal_stock_more;
    public static final int up_market_abnormal_tv;
    public static final int up_market_act;
    public static final int up_market_activity_title;
    public static final int up_market_ad_image = 2131298722;
    public static final int up_market_ad_text = 2131298723;
    public static final int up_market_ad_view;
    public static final int up_market_add_optional;
    public static final int up_market_all_remark_back;
    public static final int up_market_all_remark_empty;
    public static final int up_market_all_remark_loading;
    public static final int up_market_am_0;
    public static final int up_market_am_1;
    public static final int up_market_am_2;
    /**
     * The given values keep rising across the blank fields. up_market_back is 2131298774 and
     * up_market_bottom_bar is 2131298805. Any value assigned to a field between them has to fit
     * that order to keep the values unique.
     */
    public static final int up_market_back = 2131298774;
    public static final int up_market_back_btn;
    public static final int up_market_bar_view;
    public static final int up_market_block_5rzdf;
    public static final int up_market_block_zdf;
    public static final int up_market_block_zjlr;
    public static final int up_market_bolck_headname_1;
    public static final int up_market_bolck_headname_2;
    public static final int up_market_bolck_headname_3;
    public static final int up_market_bolck_headname_4;
    public static final int up_market_bolck_headname_5;
    public static final int up_market_bolck_headzdf_1;
    public static final int up_market_bolck_headzdf_2;
    public static final int up_market_bolck_headzdf_3;
    public static final int up_market_bolck_headzdf_4;
    public static final int up_market_bolck_headzdf_5;
    public static final int up_market_bolck_layout_1;
    public static final int up_market_bolck_layout_2;
    public static final int up_market_bolck_layout_3;
    public static final int up_market_bolck_layout_4;
    public static final int up_market_bolck_layout_5;
    public static final int up_market_bolck_name_1;
    public static final int up_market_bolck_name_2;
    public static final int up_market_bolck_name_3;
    public static final int up_market_bolck_name_4;
    public static final int up_market_bolck_name_5;
    public static final int up_market_bolck_zdf_1;
    public static final int up_market_bolck_zdf_2;
    public static final int up_market_bolck_zdf_3;
    public static final int up_market_bolck_zdf_4;
    public static final int up_market_bolck_zdf_5;
    public static final int up_market_bottom_bar = 2131298805;
    public static final int up_market_bottom_index_expand_view;
    public static final int up_market_bottom_index_expand_view_header = 2131298807;
    public static final int up_market_btb_rise_list;
    public static final int up_market_btb_rise_title;
    public static final int up_market_bulk_commodity_title;
    public static final int up_market_buy_big;
    public static final int up_market_buy_order;
    public static final int up_market_buy_price;
    public static final int up_market_buy_title = 2131298822;
    public static final int up_market_buy_value;
    public static final int up_market_buy_vol;
    public static final int up_market_cancel;
    public static final int up_market_change_ratio;
    public static final int up_market_change_ratio1;
    public static final int up_market_change_ratio_0;
    public static final int up_market_change_ratio_1;
    public static final int up_market_change_ratio_2;
    public static final int up_market_change_value;
    public static final int up_market_change_value1;
    public static final int up_market_chip_affinity;
    /**
     * Where a pair shares a stem, the _text variant has a literal value (2131298835) and the plain
     * name does not. Only the _text one can be used where Java needs a constant.
     */
    public static final int up_market_chip_affinity_text = 2131298835;
    public static final int up_market_chip_all_avg;
    public static final int up_market_chip_all_avg_text = 2131298837;
    public static final int up_market_chip_bottom_scroll_view;
    public static final int up_market_chip_group;
    public static final int up_market_chip_help_iv;
    public static final int up_market_chip_main_avg;
    public static final int up_market_chip_main_avg_text = 2131298842;
    public static final int up_market_chip_price_range_text_tv = 2131298843;
    public static final int up_market_chip_price_range_tv;
    public static final int up_market_choose_mask_dialog_empty_view;
    public static final int up_market_choose_mask_dialog_recycler_view;
    public static final int up_market_click_tag = 2131298848;
    public static final int up_market_close;
    public static final int up_market_close_btn;
    public static final int up_market_code;
    public static final int up_market_column_center;
    public static final int up_market_column_left;
    public static final int up_market_column_list;
    public static final int up_market_column_refresh_layout;
    public static final int up_market_column_right;
    /**
     * The column_title values run 2131298857, 2131298858, 2131298859 for the names title, title_1
     * and title_3. The value after title_1 goes to title_3, so the number in a name does not match
     * its place in the sequence.
     */
    public static final int up_market_column_title = 2131298857;
    public static final int up_market_column_title_1 = 2131298858;
    public static final int up_market_column_title_3 = 2131298859;
    public static final int up_market_common_index_list;
    public static final int up_market_common_index_title;
    public static final int up_market_concept_rise_1;
    public static final int up_market_concept_rise_2;
    public static final int up_market_concept_rise_title;
    public static final int up_market_constituent_entry_more = 2131298865;
    public static final int up_market_constituent_line = 2131298866;
    public static final int up_market_constituent_tab_fall = 2131298867;
    public static final int up_market_constituent_tab_rise = 2131298868;
    public static final int up_market_constituent_tab_turnover = 2131298869;
    public static final int up_market_constituent_title = 2131298870;
    public static final int up_market_content_layout;
    public static final int up_market_content_main;
    public static final int up_market_content_view;
    public static final int up_market_date = 2131298874;
    public static final int up_market_date_range;
    public static final int up_market_day20_money;
    public static final int up_market_day5_money;
    public static final int up_market_day60_money;
    public static final int up_market_detail_title = 2131298881;
    public static final int up_market_divider = 2131298882;
    public static final int up_market_dss_rise_list;
    public static final int up_market_dss_rise_title;
    public static final int up_market_dxjl_layout_0;
    public static final int up_market_dxjl_layout_1;
    public static final int up_market_dxjl_layout_2;
    public static final int up_market_dxjl_layout_3;
    public static final int up_market_empty_no_optional_view;
    public static final int up_market_empty_view;
    public static final int up_market_error_view;
    public static final int up_market_etf_rise_list;
    public static final int up_market_etf_rise_title;
    public static final int up_market_exchange_rate_type;
    public static final int up_market_expand_icon;
    public static final int up_market_expand_title;
    public static final int up_market_fbf_rise_list;
    public static final int up_market_fbf_rise_title;
    public static final int up_market_fjf_rise_list = 2131298902;
    public static final int up_market_fjf_rise_title = 2131298903;
    public static final int up_market_flow_container;
    public static final int up_market_flow_content;
    public static final int up_market_flow_empty_view;
    public static final int up_market_flow_indicator;
    public static final int up_market_flow_top3_in_icon = 2131298908;
    public static final int up_market_flow_top3_more;
    public static final int up_market_flow_top3_out_text = 2131298910;
    public static final int up_market_flow_top3_title;
    public static final int up_market_flow_top3_view;
    public static final int up_market_flow_viewpager;
    public static final int up_market_foreign_exchange_title;
    public static final int up_market_foreign_index_0;
    public static final int up_market_foreign_index_1;
    public static final int up_market_fragment_container;
    public static final int up_market_fsTrendView;
    public static final int up_market_fund_tab1;
    public static final int up_market_fund_tab2;
    public static final int up_market_fund_title;
    /**
     * The ggt fields with literal values rise in text order: sh_container 2131298924, sh_rise_list
     * 2131298926, sz_container 2131298930. Blank fields sit between them, so those steps are
     * larger than one.
     */
    public static final int up_market_ggt_hsgt_fund_trend = 2131298922;
    public static final int up_market_ggt_layout;
    public static final int up_market_ggt_sh_container = 2131298924;
    public static final int up_market_ggt_sh_kyye;
    public static final int up_market_ggt_sh_rise_list = 2131298926;
    public static final int up_market_ggt_sh_rise_title = 2131298927;
    public static final int up_market_ggt_sh_zjlr;
    public static final int up_market_ggt_show_hk;
    public static final int up_market_ggt_sz_container = 2131298930;
    public static final int up_market_ggt_sz_kyye;
    public static final int up_market_ggt_sz_rise_list = 2131298932;
    public static final int up_market_ggt_sz_rise_title = 2131298933;
    public static final int up_market_ggt_sz_zjlr;
    public static final int up_market_ggt_trade_status = 2131298935;
    public static final int up_market_global_forex;
    public static final int up_market_global_index_0;
    public static final int up_market_global_index_1;
    public static final int up_market_global_index_2;
    public static final int up_market_global_index_title;
    public static final int up_market_global_layout = 2131298941;
    public static final int up_market_grail_zdfb_view;
    /**
     * The guideline values run 2131298943 to 2131298948. The unnumbered guideline comes first and
     * guideline1 to guideline5 follow, one apart.
     */
    public static final int up_market_guideline = 2131298943;
    public static final int up_market_guideline1 = 2131298944;
    public static final int up_market_guideline2 = 2131298945;
    public static final int up_market_guideline3 = 2131298946;
    public static final int up_market_guideline4 = 2131298947;
    public static final int up_market_guideline5 = 2131298948;
    public static final int up_market_handicap_after_amount;
    public static final int up_market_handicap_after_deal_amount;
    public static final int up_market_handicap_after_deal_vol;
    public static final int up_market_handicap_after_vol;
    public static final int up_market_handicap_allow_at_xyzr;
    public static final int up_market_handicap_allow_sell_back;
    public static final int up_market_handicap_allow_trans;
    public static final int up_market_handicap_avg_price;
    /**
     * This is the only handicap field with a literal value in this block. Every other handicap
     * field is read at run time, so switch statements over handicap ids can only name this one
     * directly.
     */
    public static final int up_market_handicap_bg_color_layout = 2131298957;
    public static final int up_market_handicap_big_deal;
    public static final int up_market_handicap_buy_1_price;
    public static final int up_market_handicap_buy_price;
    public static final int up_market_handicap_call_put_type;
    public static final int up_market_handicap_circulation_stocks;
    public static final int up_market_handicap_circulation_value;
    public static final int up_market_handicap_coin_type;
    public static final int up_market_handicap_container;
    public static final int up_market_handicap_content;
    public static final int up_market_handicap_deal_amount;
    public static final int up_market_handicap_deal_vol;
    public static final int up_market_handicap_deal_vol_future;
    public static final int up_market_handicap_deal_vol_shj;
    public static final int up_market_handicap_diff_right;
    public static final int up_market_handicap_equal_count;
    public static final int up_market_handicap_exercise_price;
    public static final int up_market_handicap_fall_count;
    public static final int up_market_handicap_fx_amount;
    public static final int up_market_handicap_fx_bd_code;
    public static final int up_market_handicap_fx_code;
    public static final int up_market_handicap_fx_date;
    public static final int up_market_handicap_fx_method;
    public static final int up_market_handicap_fx_price;
    public static final int up_market_handicap_fx_state;
    public static final int up_market_handicap_fx_xj_end_date;
    public static final int up_market_handicap_fx_xj_max_amount;
    public static final int up_market_handicap_fx_xj_max_price;
    public static final int up_market_handicap_fx_xj_min_amount;
    public static final int up_market_handicap_fx_xj_min_price;
    public static final int up_market_handicap_fx_xj_start_date;
    public static final int up_market_handicap_h_circulation_stocks;
    public static final int up_market_handicap_h_circulation_value;
    public static final int up_market_handicap_h_coin_type;
    public static final int up_market_handicap_has_vote_diff;
    public static final int up_market_handicap_has_xykzjg;
    public static final int up_market_handicap_high_price;
    public static final int up_market_handicap_hold_vol;
    public static final int up_market_handicap_hold_vol_diff;
    public static final int up_market_handicap_implied_volatility;
    public static final int up_market_handicap_inner_value;
    public static final int up_market_handicap_inside_vol;
    public static final int up_market_handicap_is_ipo_early;
    public static final int up_market_handicap_is_register;
    public static final int up_market_handicap_is_yy_bd_code;
    public static final int up_market_handicap_is_yy_code;
    public static final int up_market_handicap_is_yy_end_date;
    public static final int up_market_handicap_is_yy_name;
    public static final int up_market_handicap_is_yy_nshg_volume;
    public static final int up_market_handicap_is_yy_shg_price;
    public static final int up_market_handicap_is_yy_start_date;
    public static final int up_market_handicap_is_yy_status;
    public static final int up_market_handicap_kzz_bond_rating;
    public static final int up_market_handicap_kzz_is_sell_back;
    public static final int up_market_handicap_kzz_is_transfer_share;
    public static final int up_market_handicap_kzz_issue_amount;
    public static final int up_market_handicap_kzz_redemption_price;
    public static final int up_market_handicap_kzz_remain_amount;
    public static final int up_market_handicap_kzz_sell_back_price;
    public static final int up_market_handicap_left_days;
    public static final int up_market_handicap_leverage_ratio;
    public static final int up_market_handicap_limit_down_price;
    public static final int up_market_handicap_limit_up_price;
    public static final int up_market_handicap_low_price;
    public static final int up_market_handicap_main_stock_name;
    public static final int up_market_handicap_main_stock_price;
    public static final int up_market_handicap_match_vol;
    public static final int up_market_handicap_max_price_52week;
    public static final int up_market_handicap_max_price_history;
    public static final int up_market_handicap_mgsy;
    public static final int up_market_handicap_mgzc;
    public static final int up_market_handicap_min_price_52week;
    public static final int up_market_handicap_min_price_history;
    public static final int up_market_handicap_net_value;
    public static final int up_market_handicap_net_value_xsb;
    public static final int up_market_handicap_not_profit_yet;
    public static final int up_market_handicap_now_price;
    public static final int up_market_handicap_now_vol;
    public static final int up_market_handicap_open_price;
    public static final int up_market_handicap_outside_vol;
    public static final int up_market_handicap_pb_ratio;
    public static final int up_market_handicap_pe_ratio;
    public static final int up_market_handicap_pe_ratio_static;
    public static final int up_market_handicap_pe_ratio_ttm;
    public static final int up_market_handicap_pre_diff;
    public static final int up_market_handicap_premium_ratio;
    public static final int up_market_handicap_ref_price;
    public static final int up_market_handicap_register_stocks;
    public static final int up_market_handicap_rise_count;
    public static final int up_market_handicap_sell_1_price;
}
