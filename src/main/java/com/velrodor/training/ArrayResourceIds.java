/*
 * Holds a fixed set of named int identifiers, one public static final field each, with no methods
 * and no state beyond these constants. Every value shares the high half 0x7f03 and differs only in
 * its low 16 bits, which rise as the field names rise in character-code order. The low halves skip
 * ranges in several places, so callers must read a field by name and cannot compute one value from
 * another. Each field is a compile-time constant, so javac copies its value into every class that
 * reads it, and a changed value only takes effect once those classes are recompiled too.
 */
package com.velrodor.training;

/**
 * The class is final, so no subclass can add or shadow identifiers, and every member is static, so
 * code reads ArrayResourceIds.x without an instance.
 */
public final class ArrayResourceIds {
    /**
     * This is the lowest value in the set. 0x7f030000 is 127 * 2^24 + 3 * 2^16 = 2130706432 +
     * 196608 = 2130903040. The top byte 0x7f is below 0x80, so the sign bit stays clear and this
     * and every later value is a positive int.
     */
    public static final int branch_integer_array = 0x7f030000;
    /**
     * branch_integer_array and branch_string_array sit at the adjacent low halves 0x0000 and
     * 0x0001, ordered because 'i' sorts before 's'.
     */
    public static final int branch_string_array = 0x7f030001;
    /**
     * The low half jumps from 0x0001 to 0x0005 here, so adding 1 to branch_string_array does not
     * give this field; each value has to be read from its own name.
     */
    public static final int lunar_first_of_month = 0x7f030005;
    public static final int lunar_str = 0x7f030006;
    public static final int month_string_array = 0x7f030007;
    /**
     * The low half jumps again, from 0x0007 to 0x000a, between month_string_array and
     * solar_festival.
     */
    public static final int solar_festival = 0x7f03000a;
    public static final int solar_term = 0x7f03000b;
    public static final int special_festivals = 0x7f03000c;
    /**
     * This is the widest jump in the early block, from 0x000c to 0x0019, a step of 13 (decimal 25
     * minus 12).
     */
    public static final int tradition_festival = 0x7f030019;
    public static final int trunk_string_array = 0x7f03001a;
    /**
     * From here the values run without a gap up to 0x0077. Groups ending in _codes, _names and
     * _setCodes take three consecutive values in that order, as 0x7f03001b, 0x7f03001c and
     * 0x7f03001d do here, because "codes" sorts before "names" and "names" before "setCodes".
     */
    public static final int up_common_hk_index_codes = 0x7f03001b;
    public static final int up_common_hk_index_names = 0x7f03001c;
    public static final int up_common_hk_index_setCodes = 0x7f03001d;
    /**
     * The up_common_hk_index_ fields come before the up_common_index_ fields because 'h' sorts
     * before 'i' right after "up_common_".
     */
    public static final int up_common_index_codes = 0x7f03001e;
    public static final int up_common_index_names = 0x7f03001f;
    public static final int up_common_index_setCodes = 0x7f030020;
    /**
     * Each news_tag pair puts its _colors value one below its _names value. The research_rate_
     * pair follows the research_ pair at 0x25 and 0x26 because, after "research_", both 'c' and
     * 'n' sort below 'r'.
     */
    public static final int up_common_news_tag_notice_colors = 0x7f030021;
    public static final int up_common_news_tag_notice_names = 0x7f030022;
    public static final int up_common_news_tag_research_colors = 0x7f030023;
    public static final int up_common_news_tag_research_names = 0x7f030024;
    public static final int up_common_news_tag_research_rate_colors = 0x7f030025;
    public static final int up_common_news_tag_research_rate_names = 0x7f030026;
    public static final int up_market_block_flow_top3_title = 0x7f030027;
    public static final int up_market_block_more_titles = 0x7f030028;
    public static final int up_market_block_titles = 0x7f030029;
    /**
     * Despite its different suffix, this field sits in the same run as the block titles, one above
     * up_market_block_titles (0x29), because "titles" sorts before "top3".
     */
    public static final int up_market_block_top3_placeholder_candle_height = 0x7f03002a;
    public static final int up_market_fund_titles = 0x7f03002b;
    public static final int up_market_future_titles = 0x7f03002c;
    public static final int up_market_ggt_titles = 0x7f03002d;
    public static final int up_market_global_asia_pac_index_codes = 0x7f03002e;
    public static final int up_market_global_asia_pac_index_names = 0x7f03002f;
    public static final int up_market_global_asia_pac_index_setCodes = 0x7f030030;
    public static final int up_market_global_australia_index_codes = 0x7f030031;
    public static final int up_market_global_australia_index_names = 0x7f030032;
    public static final int up_market_global_australia_index_setCodes = 0x7f030033;
    public static final int up_market_global_bulk_commodity_codes = 0x7f030034;
    public static final int up_market_global_bulk_commodity_names = 0x7f030035;
    public static final int up_market_global_bulk_commodity_setCodes = 0x7f030036;
    /**
     * up_market_global_code (0x37) falls between the bulk_commodity triple and the euro_us triple,
     * because "code" sorts after "bulk" and before "euro".
     */
    public static final int up_market_global_code = 0x7f030037;
    public static final int up_market_global_euro_us_index_codes = 0x7f030038;
    public static final int up_market_global_euro_us_index_names = 0x7f030039;
    /**
     * euro_us sorts before europe because '_' (0x5F) is lower than 'p', so these two triples take
     * 0x38 to 0x3a and 0x3b to 0x3d in that order.
     */
    public static final int up_market_global_euro_us_index_setCodes = 0x7f03003a;
    public static final int up_market_global_europe_index_codes = 0x7f03003b;
    public static final int up_market_global_europe_index_names = 0x7f03003c;
    public static final int up_market_global_europe_index_setCodes = 0x7f03003d;
    public static final int up_market_global_exchangeRate_index_codes = 0x7f03003e;
    public static final int up_market_global_exchangeRate_index_names = 0x7f03003f;
    public static final int up_market_global_exchangeRate_index_setCodes = 0x7f030040;
    public static final int up_market_global_foreign_exchange_codes = 0x7f030041;
    public static final int up_market_global_foreign_exchange_names = 0x7f030042;
    public static final int up_market_global_foreign_exchange_setCodes = 0x7f030043;
    public static final int up_market_global_global_index_codes = 0x7f030044;
    public static final int up_market_global_global_index_names = 0x7f030045;
    public static final int up_market_global_global_index_setCodes = 0x7f030046;
    public static final int up_market_global_hs_index_codes = 0x7f030047;
    public static final int up_market_global_hs_index_names = 0x7f030048;
    public static final int up_market_global_hs_index_setCodes = 0x7f030049;
    /**
     * Singular and plural forms interleave: code 0x4a, codes 0x4b, name 0x4c, names 0x4d, setCode
     * 0x4e and setCodes 0x4f. A name that is a prefix of another always sorts first.
     */
    public static final int up_market_global_list_index_code = 0x7f03004a;
    public static final int up_market_global_list_index_codes = 0x7f03004b;
    public static final int up_market_global_list_index_name = 0x7f03004c;
    public static final int up_market_global_list_index_names = 0x7f03004d;
    public static final int up_market_global_list_index_setCode = 0x7f03004e;
    public static final int up_market_global_list_index_setCodes = 0x7f03004f;
    public static final int up_market_global_name = 0x7f030050;
    public static final int up_market_global_rmb_exchange_codes = 0x7f030051;
    public static final int up_market_global_rmb_exchange_names = 0x7f030052;
    public static final int up_market_global_rmb_exchange_setCodes = 0x7f030053;
    public static final int up_market_global_setCode = 0x7f030054;
    public static final int up_market_global_titles = 0x7f030055;
    public static final int up_market_gz_index_codes = 0x7f030056;
    public static final int up_market_gz_index_names = 0x7f030057;
    public static final int up_market_gz_index_setCodes = 0x7f030058;
    public static final int up_market_hk_index_codes = 0x7f030059;
    public static final int up_market_hk_index_names = 0x7f03005a;
    public static final int up_market_hk_index_setCodes = 0x7f03005b;
    public static final int up_market_hk_titles = 0x7f03005c;
    public static final int up_market_hs_all_index_codes = 0x7f03005d;
    public static final int up_market_hs_all_index_names = 0x7f03005e;
    public static final int up_market_hs_all_index_setCodes = 0x7f03005f;
    /**
     * The hs_all_index triple takes 0x5d to 0x5f, ahead of the hs_index triple at 0x60 to 0x62,
     * because "all" sorts before "index".
     */
    public static final int up_market_hs_index_codes = 0x7f030060;
    public static final int up_market_hs_index_names = 0x7f030061;
    public static final int up_market_hs_index_setCodes = 0x7f030062;
    public static final int up_market_jqrd_title = 0x7f030063;
    public static final int up_market_kcb_titles = 0x7f030064;
    public static final int up_market_l2_eye_list_titles = 0x7f030065;
    public static final int up_market_l2_fund_list_titles = 0x7f030066;
    public static final int up_market_l2_light_list_titles = 0x7f030067;
    public static final int up_market_l2_main_force_list_titles = 0x7f030068;
    public static final int up_market_l2_main_group = 0x7f030069;
    public static final int up_market_l2_strategy_dyeh_tab_titles = 0x7f03006a;
    public static final int up_market_l2_strategy_dyyh_tab_titles = 0x7f03006b;
    public static final int up_market_l2_strategy_hjy_tab_titles = 0x7f03006c;
    public static final int up_market_l2_strategy_pks_tab_titles = 0x7f03006d;
    public static final int up_market_l2_top_level_list_titles = 0x7f03006e;
    public static final int up_market_l2_tractor_list_titles = 0x7f03006f;
    /**
     * The two ld fields take 0x70 and 0x71, after the eleven l2 fields at 0x65 to 0x6f, because
     * the digit '2' is lower than 'd'.
     */
    public static final int up_market_ld_setting = 0x7f030070;
    public static final int up_market_ld_titles = 0x7f030071;
    /**
     * The doubled underscore puts this field at 0x72, first among the list fields and ahead of
     * list_block_titles, because '_' (0x5F) sorts below 'b'.
     */
    public static final int up_market_list__hs_new_stocks_titles = 0x7f030072;
    public static final int up_market_list_block_titles = 0x7f030073;
    public static final int up_market_list_bond_zqhg_titles = 0x7f030074;
    public static final int up_market_list_cfg_hsl_title = 0x7f030075;
    public static final int up_market_list_cfg_title = 0x7f030076;
    public static final int up_market_list_deal_titles = 0x7f030077;
    /**
     * The low half skips from 0x0077 to 0x0079 here, so up_market_list_deal_titles and this field
     * are not neighbours by value.
     */
    public static final int up_market_list_gdr_titles = 0x7f030079;
    public static final int up_market_list_gz_fx_sg_titles = 0x7f03007a;
    public static final int up_market_list_gz_fx_titles = 0x7f03007b;
    public static final int up_market_list_gz_fx_xj_titles = 0x7f03007c;
    public static final int up_market_list_gz_titles = 0x7f03007d;
    public static final int up_market_list_gz_turnover_titles = 0x7f03007e;
    public static final int up_market_list_gz_type_name = 0x7f03007f;
    /**
     * A name made of another name plus a trailing digit follows that name directly: type_name is
     * at 0x7f and type_name1 at 0x80.
     */
    public static final int up_market_list_gz_type_name1 = 0x7f030080;
    public static final int up_market_list_gz_yy_titles = 0x7f030081;
    public static final int up_market_list_hk_ah_titles = 0x7f030082;
    public static final int up_market_list_hk_titles = 0x7f030083;
    public static final int up_market_list_hk_type_name = 0x7f030084;
    public static final int up_market_list_horse_titles = 0x7f030085;
    public static final int up_market_list_hs_sub_new_titles = 0x7f030086;
    public static final int up_market_list_inflow_titles = 0x7f030087;
    public static final int up_market_list_kcb_type_name = 0x7f030088;
    public static final int up_market_list_main_net_ratio = 0x7f030089;
    public static final int up_market_list_national_titles = 0x7f03008a;
    public static final int up_market_list_nczj_titles = 0x7f03008b;
    public static final int up_market_list_rise_titles = 0x7f03008c;
    /**
     * The low half skips again, from 0x008c to 0x008e, between up_market_list_rise_titles and this
     * field.
     */
    public static final int up_market_list_swing_ratio_titles = 0x7f03008e;
    public static final int up_market_list_turnover_titles = 0x7f03008f;
    public static final int up_market_list_type_j_name = 0x7f030090;
    public static final int up_market_list_type_name = 0x7f030091;
    public static final int up_market_list_upspeed_titles = 0x7f030092;
    public static final int up_market_list_us_titles = 0x7f030093;
    public static final int up_market_list_us_type_name = 0x7f030094;
    public static final int up_market_list_vol_ratio_titles = 0x7f030095;
    public static final int up_market_list_weight_titles = 0x7f030096;
    public static final int up_market_mask_index_codes = 0x7f030097;
    public static final int up_market_mask_index_names = 0x7f030098;
    public static final int up_market_mask_index_setCodes = 0x7f030099;
    public static final int up_market_mirror_left_titles = 0x7f03009a;
    public static final int up_market_mirror_right_titles = 0x7f03009b;
    public static final int up_market_money_flow_list_long_titles = 0x7f03009c;
    public static final int up_market_money_flow_list_titles = 0x7f03009d;
    public static final int up_market_money_flow_tab_titles = 0x7f03009e;
    public static final int up_market_money_rank_list_titles = 0x7f03009f;
    public static final int up_market_more_bj_titles = 0x7f0300a0;
    public static final int up_market_more_bond_titles = 0x7f0300a1;
    public static final int up_market_more_cdr_titles = 0x7f0300a2;
    public static final int up_market_more_fund_titles = 0x7f0300a3;
    public static final int up_market_more_ggt_titles = 0x7f0300a4;
    public static final int up_market_more_global_titles = 0x7f0300a5;
    public static final int up_market_more_hs_titles = 0x7f0300a6;
    public static final int up_market_more_option_titles = 0x7f0300a7;
    public static final int up_market_more_xsb_titles = 0x7f0300a8;
    /**
     * This field takes 0xa9, one above up_market_more_xsb_titles, and closes the ten more_ fields
     * that run from 0xa0 to 0xa9.
     */
    public static final int up_market_more_xsb_titles1 = 0x7f0300a9;
    public static final int up_market_option_all_titles = 0x7f0300aa;
    public static final int up_market_rise_fall_block_yp = 0x7f0300ab;
    public static final int up_market_rise_fall_index_yp = 0x7f0300ac;
    public static final int up_market_rise_fall_list_block_bxjg = 0x7f0300ad;
    public static final int up_market_rise_fall_list_bond_transable_titles = 0x7f0300ae;
    public static final int up_market_rise_fall_list_bxjg = 0x7f0300af;
    public static final int up_market_rise_fall_list_cdr_titles = 0x7f0300b0;
    public static final int up_market_rise_fall_list_focus_sp = 0x7f0300b1;
    public static final int up_market_rise_fall_list_focus_zx = 0x7f0300b2;
    public static final int up_market_rise_fall_list_forex_titles = 0x7f0300b3;
    public static final int up_market_rise_fall_list_fund_titles = 0x7f0300b4;
    public static final int up_market_rise_fall_list_global_index_titles = 0x7f0300b5;
    public static final int up_market_rise_fall_list_hk_titles = 0x7f0300b6;
    public static final int up_market_rise_fall_list_hs_index_titles = 0x7f0300b7;
    public static final int up_market_rise_fall_list_hs_titles = 0x7f0300b8;
    public static final int up_market_rise_fall_list_jjcc = 0x7f0300b9;
    public static final int up_market_rise_fall_list_ld_block = 0x7f0300ba;
    public static final int up_market_rise_fall_list_ld_stock = 0x7f0300bb;
    public static final int up_market_rise_fall_list_options_titles = 0x7f0300bc;
    public static final int up_market_rise_fall_list_select_cl = 0x7f0300bd;
    public static final int up_market_rise_fall_list_select_xjgc = 0x7f0300be;
    public static final int up_market_rise_fall_list_stock_bxjg = 0x7f0300bf;
    public static final int up_market_rise_fall_list_titles = 0x7f0300c0;
    public static final int up_market_rise_fall_tc_cfg = 0x7f0300c1;
    public static final int up_market_rise_new_stocks_titles = 0x7f0300c2;
    public static final int up_market_shj_common_index_codes = 0x7f0300c3;
    public static final int up_market_shj_common_index_names = 0x7f0300c4;
    public static final int up_market_shj_common_index_setCodes = 0x7f0300c5;
    /**
     * This shj_variety pair has only _codes and _names (0xc6, 0xc7), while the szb_variety group
     * further down adds a _setCodes value. Code that walks these groups in step cannot assume all
     * three members exist.
     */
    public static final int up_market_shj_variety_codes = 0x7f0300c6;
    public static final int up_market_shj_variety_names = 0x7f0300c7;
    public static final int up_market_stock_bulk_bar_type_titles = 0x7f0300c8;
    public static final int up_market_stock_five_buy_titles = 0x7f0300c9;
    public static final int up_market_stock_five_sell_titles = 0x7f0300ca;
    public static final int up_market_stock_five_sell_titles_down = 0x7f0300cb;
    public static final int up_market_stock_minute_option = 0x7f0300cc;
    public static final int up_market_stock_money_bar_type_titles = 0x7f0300cd;
    public static final int up_market_stock_money_pie_type_titles = 0x7f0300ce;
    public static final int up_market_stock_summary_shj_titles = 0x7f0300cf;
    /**
     * The shj summary fields take four consecutive values, a titles field plus values_1 to
     * values_3 (0xcf to 0xd2). The szb set that follows runs to values_4, which makes five values
     * from 0xd3 to 0xd7.
     */
    public static final int up_market_stock_summary_shj_values_1 = 0x7f0300d0;
    public static final int up_market_stock_summary_shj_values_2 = 0x7f0300d1;
    public static final int up_market_stock_summary_shj_values_3 = 0x7f0300d2;
    public static final int up_market_stock_summary_szb_titles = 0x7f0300d3;
    public static final int up_market_stock_summary_szb_values_1 = 0x7f0300d4;
    public static final int up_market_stock_summary_szb_values_2 = 0x7f0300d5;
    public static final int up_market_stock_summary_szb_values_3 = 0x7f0300d6;
    public static final int up_market_stock_summary_szb_values_4 = 0x7f0300d7;
    public static final int up_market_stock_ten_buy_titles = 0x7f0300d8;
    public static final int up_market_stock_ten_sell_titles = 0x7f0300d9;
    public static final int up_market_stock_ten_sell_titles_down = 0x7f0300da;
    /**
     * hs_l2_tab_titles (0xdb) comes before hs_tab_titles (0xdc) because 'l' sorts before 't'.
     */
    public static final int up_market_stock_trade_hs_l2_tab_titles = 0x7f0300db;
    public static final int up_market_stock_trade_hs_tab_titles = 0x7f0300dc;
    public static final int up_market_stock_trade_tab_titles = 0x7f0300dd;
    public static final int up_market_stock_trend_tab_titles = 0x7f0300de;
    public static final int up_market_stock_zj_titles = 0x7f0300df;
    public static final int up_market_stock_zlzj_bar_type_titles = 0x7f0300e0;
    public static final int up_market_strategy_list_titles = 0x7f0300e1;
    public static final int up_market_subject_change_type_list = 0x7f0300e2;
    public static final int up_market_subject_change_week_list = 0x7f0300e3;
    public static final int up_market_szb_titles = 0x7f0300e4;
    public static final int up_market_szb_variety_codes = 0x7f0300e5;
    public static final int up_market_szb_variety_names = 0x7f0300e6;
    public static final int up_market_szb_variety_setCodes = 0x7f0300e7;
    public static final int up_market_ts_list_title = 0x7f0300e8;
    /**
     * tsld_title1 and tsld_title2 follow ts_list_title because '_' (0x5F) sorts below 'l'.
     */
    public static final int up_market_tsld_title1 = 0x7f0300e9;
    public static final int up_market_tsld_title2 = 0x7f0300ea;
    public static final int up_market_tstc_title = 0x7f0300eb;
    public static final int up_market_us_index_codes = 0x7f0300ec;
    public static final int up_market_us_index_names = 0x7f0300ed;
    public static final int up_market_us_index_setCodes = 0x7f0300ee;
    public static final int up_market_us_titles = 0x7f0300ef;
    /**
     * The zdfb pair takes 0xf0 and 0xf1, and zjfy_type_titles at 0xf2 closes the up_market run.
     */
    public static final int up_market_zdfb_view_x_alias_list = 0x7f0300f0;
    public static final int up_market_zdfb_view_x_alias_lists = 0x7f0300f1;
    public static final int up_market_zjfy_type_titles = 0x7f0300f2;
    /**
     * The low half jumps from 0x00f2 to 0x00fc here, the last skip in the set; from this field to
     * the end the values run without a gap.
     */
    public static final int up_training_cjxz_titles = 0x7f0300fc;
    /**
     * The six up_training_cl_ fields end in uppercase letters and take 0xfd to 0x102 in character
     * order. MA (0xff) comes before MACD (0x100) because it is a prefix of it.
     */
    public static final int up_training_cl_BOLL = 0x7f0300fd;
    public static final int up_training_cl_KDJ = 0x7f0300fe;
    public static final int up_training_cl_MA = 0x7f0300ff;
    public static final int up_training_cl_MACD = 0x7f030100;
    public static final int up_training_cl_RSI = 0x7f030101;
    public static final int up_training_cl_VOL = 0x7f030102;
    public static final int up_training_index_titles = 0x7f030103;
    public static final int up_training_record_title = 0x7f030104;
    public static final int up_training_record_titles = 0x7f030105;
    public static final int up_training_speed_titles = 0x7f030106;
    public static final int up_training_titles = 0x7f030107;
    public static final int up_training_xlcl_num_titles = 0x7f030108;
    public static final int up_training_xzgp_titles = 0x7f030109;
    public static final int up_training_xzsj_titles = 0x7f03010a;
    /**
     * week_string_array and year_view_week_string_array close the set because 'w' and 'y' sort
     * after 'u'. The last value, 0x7f03010c, is 2130903040 + 268 = 2130903308, the largest in the
     * class.
     */
    public static final int week_string_array = 0x7f03010b;
    public static final int year_view_week_string_array = 0x7f03010c;
}
