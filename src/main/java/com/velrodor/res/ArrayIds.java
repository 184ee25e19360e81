/*
 * Gives each of a set of arrays a fixed int value under a readable name, as one public static
 * final int field per array, with no methods and no state. Every field is a compile-time constant,
 * so Java copies its number into each class that reads it, and editing a value here reaches those
 * classes only after they are recompiled as well. Fields are declared in ascending name order and
 * their values rise strictly with that order, from 2130903040 to 2130903308, so no two fields
 * share a value and any of them can stand as a case label in one switch.
 */
package com.velrodor.res;

/**
 * Marked final so it cannot be extended; it declares no constructor, so Java supplies a public
 * no-argument one, though every member is static and read through the class name, as in
 * ArrayIds.week_string_array.
 */
public final class ArrayIds {
    /**
     * The smallest value in the class; branch_string_array follows at 2130903041, one higher, and
     * the sequence then skips ahead.
     */
    public static final int branch_integer_array = 2130903040;
    public static final int branch_string_array = 2130903041;
    /**
     * Here the values jump from 2130903041 to 2130903045, leaving 2130903042 to 2130903044 held by
     * no field in this class; a value added anywhere must still differ from every other field,
     * since duplicate case labels in a single switch do not compile.
     */
    public static final int lunar_first_of_month = 2130903045;
    public static final int lunar_str = 2130903046;
    public static final int month_string_array = 2130903047;
    /**
     * Another gap: month_string_array is 2130903047 and solar_festival is 2130903050, so the two
     * values between them belong to no field here.
     */
    public static final int solar_festival = 2130903050;
    public static final int solar_term = 2130903051;
    public static final int special_festivals = 2130903052;
    /**
     * The largest gap before the up_ fields: values move from 2130903052 to 2130903065, skipping
     * twelve numbers.
     */
    public static final int tradition_festival = 2130903065;
    public static final int trunk_string_array = 2130903066;
    /**
     * From here down to up_market_zjfy_type_titles the values run with no gap, one per field, from
     * 2130903067 to 2130903282, so those 216 fields cover that range exactly. This field and the
     * next two form a group ending in codes, names and setCodes, a pattern repeated through the
     * class with adjacent values, here 2130903067, 2130903068 and 2130903069; nothing in this
     * class ties such a group together beyond the shared prefix and the neighbouring numbers.
     */
    public static final int up_common_hk_index_codes = 2130903067;
    public static final int up_common_hk_index_names = 2130903068;
    public static final int up_common_hk_index_setCodes = 2130903069;
    public static final int up_common_index_codes = 2130903070;
    public static final int up_common_index_names = 2130903071;
    public static final int up_common_index_setCodes = 2130903072;
    /**
     * The news tag fields come in pairs, the colors field one below the names field with the same
     * prefix, as 2130903073 and 2130903074 here; the research and research_rate pairs that follow
     * keep the same pattern.
     */
    public static final int up_common_news_tag_notice_colors = 2130903073;
    public static final int up_common_news_tag_notice_names = 2130903074;
    public static final int up_common_news_tag_research_colors = 2130903075;
    public static final int up_common_news_tag_research_names = 2130903076;
    public static final int up_common_news_tag_research_rate_colors = 2130903077;
    public static final int up_common_news_tag_research_rate_names = 2130903078;
    /**
     * Among the block fields, name order puts flow_top3_title first and
     * top3_placeholder_candle_height last, because the sort compares the letters after
     * up_market_block_, giving values 2130903079 to 2130903082.
     */
    public static final int up_market_block_flow_top3_title = 2130903079;
    public static final int up_market_block_more_titles = 2130903080;
    public static final int up_market_block_titles = 2130903081;
    public static final int up_market_block_top3_placeholder_candle_height = 2130903082;
    public static final int up_market_fund_titles = 2130903083;
    public static final int up_market_future_titles = 2130903084;
    public static final int up_market_ggt_titles = 2130903085;
    /**
     * The up_market_global_ triples run in name order, asia_pac, australia, bulk_commodity and
     * onward, each taking three consecutive values; asia_pac holds 2130903086 to 2130903088.
     */
    public static final int up_market_global_asia_pac_index_codes = 2130903086;
    public static final int up_market_global_asia_pac_index_names = 2130903087;
    public static final int up_market_global_asia_pac_index_setCodes = 2130903088;
    public static final int up_market_global_australia_index_codes = 2130903089;
    public static final int up_market_global_australia_index_names = 2130903090;
    public static final int up_market_global_australia_index_setCodes = 2130903091;
    public static final int up_market_global_bulk_commodity_codes = 2130903092;
    public static final int up_market_global_bulk_commodity_names = 2130903093;
    public static final int up_market_global_bulk_commodity_setCodes = 2130903094;
    /**
     * The singular up_market_global_code, up_market_global_name and up_market_global_setCode are
     * not neighbours: name order puts several up_market_global_ groups between them, so they hold
     * 2130903095, 2130903120 and 2130903124.
     */
    public static final int up_market_global_code = 2130903095;
    public static final int up_market_global_euro_us_index_codes = 2130903096;
    public static final int up_market_global_euro_us_index_names = 2130903097;
    public static final int up_market_global_euro_us_index_setCodes = 2130903098;
    public static final int up_market_global_europe_index_codes = 2130903099;
    public static final int up_market_global_europe_index_names = 2130903100;
    public static final int up_market_global_europe_index_setCodes = 2130903101;
    public static final int up_market_global_exchangeRate_index_codes = 2130903102;
    public static final int up_market_global_exchangeRate_index_names = 2130903103;
    public static final int up_market_global_exchangeRate_index_setCodes = 2130903104;
    public static final int up_market_global_foreign_exchange_codes = 2130903105;
    public static final int up_market_global_foreign_exchange_names = 2130903106;
    public static final int up_market_global_foreign_exchange_setCodes = 2130903107;
    public static final int up_market_global_global_index_codes = 2130903108;
    public static final int up_market_global_global_index_names = 2130903109;
    public static final int up_market_global_global_index_setCodes = 2130903110;
    public static final int up_market_global_hs_index_codes = 2130903111;
    public static final int up_market_global_hs_index_names = 2130903112;
    public static final int up_market_global_hs_index_setCodes = 2130903113;
    /**
     * Unlike the triples elsewhere, the list_index fields interleave singular and plural forms,
     * code then codes, name then names, setCode then setCodes, taking 2130903114 to 2130903119 in
     * that order.
     */
    public static final int up_market_global_list_index_code = 2130903114;
    public static final int up_market_global_list_index_codes = 2130903115;
    public static final int up_market_global_list_index_name = 2130903116;
    public static final int up_market_global_list_index_names = 2130903117;
    public static final int up_market_global_list_index_setCode = 2130903118;
    public static final int up_market_global_list_index_setCodes = 2130903119;
    public static final int up_market_global_name = 2130903120;
    public static final int up_market_global_rmb_exchange_codes = 2130903121;
    public static final int up_market_global_rmb_exchange_names = 2130903122;
    public static final int up_market_global_rmb_exchange_setCodes = 2130903123;
    public static final int up_market_global_setCode = 2130903124;
    public static final int up_market_global_titles = 2130903125;
    public static final int up_market_gz_index_codes = 2130903126;
    public static final int up_market_gz_index_names = 2130903127;
    public static final int up_market_gz_index_setCodes = 2130903128;
    public static final int up_market_hk_index_codes = 2130903129;
    public static final int up_market_hk_index_names = 2130903130;
    public static final int up_market_hk_index_setCodes = 2130903131;
    public static final int up_market_hk_titles = 2130903132;
    public static final int up_market_hs_all_index_codes = 2130903133;
    public static final int up_market_hs_all_index_names = 2130903134;
    public static final int up_market_hs_all_index_setCodes = 2130903135;
    public static final int up_market_hs_index_codes = 2130903136;
    public static final int up_market_hs_index_names = 2130903137;
    public static final int up_market_hs_index_setCodes = 2130903138;
    public static final int up_market_jqrd_title = 2130903139;
    public static final int up_market_kcb_titles = 2130903140;
    public static final int up_market_l2_eye_list_titles = 2130903141;
    public static final int up_market_l2_fund_list_titles = 2130903142;
    public static final int up_market_l2_light_list_titles = 2130903143;
    public static final int up_market_l2_main_force_list_titles = 2130903144;
    public static final int up_market_l2_main_group = 2130903145;
    /**
     * The four l2_strategy tab title fields take 2130903146 to 2130903149, ordered dyeh, dyyh,
     * hjy, pks by their letters after l2_strategy_.
     */
    public static final int up_market_l2_strategy_dyeh_tab_titles = 2130903146;
    public static final int up_market_l2_strategy_dyyh_tab_titles = 2130903147;
    public static final int up_market_l2_strategy_hjy_tab_titles = 2130903148;
    public static final int up_market_l2_strategy_pks_tab_titles = 2130903149;
    public static final int up_market_l2_top_level_list_titles = 2130903150;
    public static final int up_market_l2_tractor_list_titles = 2130903151;
    public static final int up_market_ld_setting = 2130903152;
    public static final int up_market_ld_titles = 2130903153;
    /**
     * The double underscore belongs to the name as written; a reference that spells it with one
     * underscore names no field in this class and will not compile. It still sorts before
     * list_block because the underscore character comes before lowercase letters.
     */
    public static final int up_market_list__hs_new_stocks_titles = 2130903154;
    public static final int up_market_list_block_titles = 2130903155;
    public static final int up_market_list_bond_zqhg_titles = 2130903156;
    public static final int up_market_list_cfg_hsl_title = 2130903157;
    public static final int up_market_list_cfg_title = 2130903158;
    public static final int up_market_list_deal_titles = 2130903159;
    public static final int up_market_list_fen_kou_titles = 2130903160;
    public static final int up_market_list_gdr_titles = 2130903161;
    public static final int up_market_list_gz_fx_sg_titles = 2130903162;
    public static final int up_market_list_gz_fx_titles = 2130903163;
    public static final int up_market_list_gz_fx_xj_titles = 2130903164;
    public static final int up_market_list_gz_titles = 2130903165;
    public static final int up_market_list_gz_turnover_titles = 2130903166;
    public static final int up_market_list_gz_type_name = 2130903167;
    /**
     * The trailing 1 makes a separate field, one above up_market_list_gz_type_name, 2130903168
     * against 2130903167; the two are distinct constants with no other link shown here.
     */
    public static final int up_market_list_gz_type_name1 = 2130903168;
    public static final int up_market_list_gz_yy_titles = 2130903169;
    public static final int up_market_list_hk_ah_titles = 2130903170;
    public static final int up_market_list_hk_titles = 2130903171;
    public static final int up_market_list_hk_type_name = 2130903172;
    public static final int up_market_list_horse_titles = 2130903173;
    public static final int up_market_list_hs_sub_new_titles = 2130903174;
    public static final int up_market_list_inflow_titles = 2130903175;
    public static final int up_market_list_kcb_type_name = 2130903176;
    public static final int up_market_list_main_net_ratio = 2130903177;
    public static final int up_market_list_national_titles = 2130903178;
    public static final int up_market_list_nczj_titles = 2130903179;
    public static final int up_market_list_rise_titles = 2130903180;
    public static final int up_market_list_stock_pool_titles = 2130903181;
    public static final int up_market_list_swing_ratio_titles = 2130903182;
    public static final int up_market_list_turnover_titles = 2130903183;
    public static final int up_market_list_type_j_name = 2130903184;
    public static final int up_market_list_type_name = 2130903185;
    public static final int up_market_list_upspeed_titles = 2130903186;
    public static final int up_market_list_us_titles = 2130903187;
    public static final int up_market_list_us_type_name = 2130903188;
    public static final int up_market_list_vol_ratio_titles = 2130903189;
    public static final int up_market_list_weight_titles = 2130903190;
    public static final int up_market_mask_index_codes = 2130903191;
    public static final int up_market_mask_index_names = 2130903192;
    public static final int up_market_mask_index_setCodes = 2130903193;
    public static final int up_market_mirror_left_titles = 2130903194;
    public static final int up_market_mirror_right_titles = 2130903195;
    public static final int up_market_money_flow_list_long_titles = 2130903196;
    public static final int up_market_money_flow_list_titles = 2130903197;
    public static final int up_market_money_flow_tab_titles = 2130903198;
    public static final int up_market_money_rank_list_titles = 2130903199;
    public static final int up_market_more_bj_titles = 2130903200;
    public static final int up_market_more_bond_titles = 2130903201;
    public static final int up_market_more_cdr_titles = 2130903202;
    public static final int up_market_more_fund_titles = 2130903203;
    public static final int up_market_more_ggt_titles = 2130903204;
    public static final int up_market_more_global_titles = 2130903205;
    public static final int up_market_more_hs_titles = 2130903206;
    public static final int up_market_more_option_titles = 2130903207;
    public static final int up_market_more_xsb_titles = 2130903208;
    /**
     * Same trailing-1 form as gz_type_name1: 2130903209 sits directly after
     * up_market_more_xsb_titles at 2130903208.
     */
    public static final int up_market_more_xsb_titles1 = 2130903209;
    public static final int up_market_option_all_titles = 2130903210;
    public static final int up_market_rise_fall_block_yp = 2130903211;
    public static final int up_market_rise_fall_index_yp = 2130903212;
    public static final int up_market_rise_fall_list_block_bxjg = 2130903213;
    public static final int up_market_rise_fall_list_bond_transable_titles = 2130903214;
    public static final int up_market_rise_fall_list_bxjg = 2130903215;
    public static final int up_market_rise_fall_list_cdr_titles = 2130903216;
    public static final int up_market_rise_fall_list_focus_sp = 2130903217;
    public static final int up_market_rise_fall_list_focus_zx = 2130903218;
    public static final int up_market_rise_fall_list_forex_titles = 2130903219;
    public static final int up_market_rise_fall_list_fund_titles = 2130903220;
    public static final int up_market_rise_fall_list_global_index_titles = 2130903221;
    public static final int up_market_rise_fall_list_hk_titles = 2130903222;
    public static final int up_market_rise_fall_list_hs_index_titles = 2130903223;
    public static final int up_market_rise_fall_list_hs_titles = 2130903224;
    public static final int up_market_rise_fall_list_jjcc = 2130903225;
    public static final int up_market_rise_fall_list_ld_block = 2130903226;
    public static final int up_market_rise_fall_list_ld_stock = 2130903227;
    public static final int up_market_rise_fall_list_options_titles = 2130903228;
    public static final int up_market_rise_fall_list_select_cl = 2130903229;
    public static final int up_market_rise_fall_list_select_xjgc = 2130903230;
    public static final int up_market_rise_fall_list_stock_bxjg = 2130903231;
    public static final int up_market_rise_fall_list_titles = 2130903232;
    /**
     * rise_fall_tc_cfg comes after every rise_fall_list_ field because t sorts after l, so it
     * takes 2130903233, just past up_market_rise_fall_list_titles at 2130903232.
     */
    public static final int up_market_rise_fall_tc_cfg = 2130903233;
    public static final int up_market_rise_new_stocks_titles = 2130903234;
    public static final int up_market_shj_common_index_codes = 2130903235;
    public static final int up_market_shj_common_index_names = 2130903236;
    public static final int up_market_shj_common_index_setCodes = 2130903237;
    /**
     * This variety group has codes and names but no setCodes field, unlike the szb variety group
     * further down, which has all three; code that expects a setCodes constant for shj_variety
     * finds none in this class.
     */
    public static final int up_market_shj_variety_codes = 2130903238;
    public static final int up_market_shj_variety_names = 2130903239;
    public static final int up_market_stock_bulk_bar_type_titles = 2130903240;
    public static final int up_market_stock_five_buy_titles = 2130903241;
    public static final int up_market_stock_five_sell_titles = 2130903242;
    public static final int up_market_stock_five_sell_titles_down = 2130903243;
    public static final int up_market_stock_minute_option = 2130903244;
    public static final int up_market_stock_money_bar_type_titles = 2130903245;
    public static final int up_market_stock_money_pie_type_titles = 2130903246;
    public static final int up_market_stock_summary_shj_titles = 2130903247;
    /**
     * Three numbered values fields follow the shj titles field, at 2130903248, 2130903249 and
     * 2130903250; the szb summary below has four, up to up_market_stock_summary_szb_values_4 at
     * 2130903255.
     */
    public static final int up_market_stock_summary_shj_values_1 = 2130903248;
    public static final int up_market_stock_summary_shj_values_2 = 2130903249;
    public static final int up_market_stock_summary_shj_values_3 = 2130903250;
    public static final int up_market_stock_summary_szb_titles = 2130903251;
    public static final int up_market_stock_summary_szb_values_1 = 2130903252;
    public static final int up_market_stock_summary_szb_values_2 = 2130903253;
    public static final int up_market_stock_summary_szb_values_3 = 2130903254;
    public static final int up_market_stock_summary_szb_values_4 = 2130903255;
    public static final int up_market_stock_ten_buy_titles = 2130903256;
    public static final int up_market_stock_ten_sell_titles = 2130903257;
    public static final int up_market_stock_ten_sell_titles_down = 2130903258;
    /**
     * trade_hs_l2_tab_titles, trade_hs_tab_titles and trade_tab_titles hold 2130903259, 2130903260
     * and 2130903261; the letters after trade_ decide their order, h before t.
     */
    public static final int up_market_stock_trade_hs_l2_tab_titles = 2130903259;
    public static final int up_market_stock_trade_hs_tab_titles = 2130903260;
    public static final int up_market_stock_trade_tab_titles = 2130903261;
    public static final int up_market_stock_trend_tab_titles = 2130903262;
    public static final int up_market_stock_zj_titles = 2130903263;
    public static final int up_market_stock_zlzj_bar_type_titles = 2130903264;
    public static final int up_market_strategy_list_titles = 2130903265;
    public static final int up_market_subject_change_type_list = 2130903266;
    public static final int up_market_subject_change_week_list = 2130903267;
    public static final int up_market_szb_titles = 2130903268;
    public static final int up_market_szb_variety_codes = 2130903269;
    public static final int up_market_szb_variety_names = 2130903270;
    public static final int up_market_szb_variety_setCodes = 2130903271;
    /**
     * ts_list_title sorts before tsld_title1 and tstc_title because the underscore after ts comes
     * before the letter l.
     */
    public static final int up_market_ts_list_title = 2130903272;
    public static final int up_market_tsld_title1 = 2130903273;
    public static final int up_market_tsld_title2 = 2130903274;
    public static final int up_market_tstc_title = 2130903275;
    public static final int up_market_us_index_codes = 2130903276;
    public static final int up_market_us_index_names = 2130903277;
    public static final int up_market_us_index_setCodes = 2130903278;
    public static final int up_market_us_titles = 2130903279;
    public static final int up_market_zdfb_view_x_alias_list = 2130903280;
    /**
     * This name differs from the line above only by the final s; the two are separate constants,
     * 2130903280 and 2130903281, so mistyping one for the other still compiles but reads a
     * different value.
     */
    public static final int up_market_zdfb_view_x_alias_lists = 2130903281;
    public static final int up_market_zjfy_type_titles = 2130903282;
    /**
     * After up_market_zjfy_type_titles at 2130903282 the values jump to 2130903307, skipping 24
     * numbers, which ends the unbroken up_ run.
     */
    public static final int week_string_array = 2130903307;
    /**
     * The last field and the largest value in the class; ascending name order places year_ after
     * week_.
     */
    public static final int year_view_week_string_array = 2130903308;
}
