/*
 * Gives fixed names to int identifier values so that other code can refer to them by name rather
 * than by raw hexadecimal literal. The class has no methods and no instance state. Every field is
 * public, static and final and is set from a literal, so each is a compile-time constant: the Java
 * compiler copies the number into any class that reads it, and the fields can serve as switch case
 * labels. Every value shares the high half 0x7f03 and differs only in its low 16 bits. Those low
 * parts rise in the character order of the field names, not in the order the fields are declared.
 */
package com.velrodor.market;

/**
 * 资源Id静态类
 *
 */
public final class MarketResourceIds {

    /**
     * 0x7f030000 is 2130903040 in decimal and is the smallest value in the class. Because readers
     * hold a copied number rather than a field reference, changing a value here takes effect only
     * in classes that are compiled again. No two constants in the class share a low part, so no
     * two names resolve to the same identifier, and a new constant needs a low part not already
     * taken.
     */
    public static final int branch_integer_array = 0x7f030000;
    public static final int branch_string_array = 0x7f030001;

    /**
     * The lunar constants start at 0x0005 because no name here uses low parts 0x0002 to 0x0004.
     * The values rise with name order but are not contiguous.
     */
    public static final int lunar_first_of_month = 0x7f030005;
    public static final int lunar_str = 0x7f030006;
    public static final int month_string_array = 0x7f030007;

    /**
     * Between special_festivals at 0x000C and tradition_festival at 0x0019 lie twelve low parts,
     * 0x000D to 0x0018, that no constant in this class uses.
     */
    public static final int solar_festival = 0x7f03000A;
    public static final int solar_term = 0x7f03000B;
    public static final int special_festivals = 0x7f03000C;
    public static final int tradition_festival = 0x7f030019;
    public static final int trunk_string_array = 0x7f03001A;

    /**
     * Groups ending in _codes, _names and _setCodes take three consecutive values in that order,
     * here 0x7f03001B, 0x7f03001C and 0x7f03001D. The suffixes sort as codes, then names, then
     * setCodes, so every group that has all three has the same layout. Code that reaches one
     * member of a group by offset from another depends on this adjacency.
     */
    public static final int up_common_hk_index_codes = 0x7f03001B;
    public static final int up_common_hk_index_names = 0x7f03001C;
    public static final int up_common_hk_index_setCodes = 0x7f03001D;
    public static final int up_common_index_codes = 0x7f03001E;
    public static final int up_common_index_names = 0x7f03001F;
    public static final int up_common_index_setCodes = 0x7f030020;
    /**
     * The news tag constants pair a _colors value with a _names value one higher: 0x21/0x22,
     * 0x23/0x24 and 0x25/0x26. The research_rate pair sorts after the plain research pair because
     * "rate" comes after both "colors" and "names".
     */
    public static final int up_common_news_tag_notice_colors = 0x7f030021;
    public static final int up_common_news_tag_notice_names = 0x7f030022;
    public static final int up_common_news_tag_research_colors = 0x7f030023;
    public static final int up_common_news_tag_research_names = 0x7f030024;
    public static final int up_common_news_tag_research_rate_colors = 0x7f030025;
    public static final int up_common_news_tag_research_rate_names = 0x7f030026;

    /**
     * The block constants run 0x27 to 0x2A in name order. flow_top3_title comes first and
     * top3_placeholder_candle_height comes last, since "titles" sorts before "top3" at the second
     * letter.
     */
    public static final int up_market_block_flow_top3_title = 0x7f030027;
    public static final int up_market_block_more_titles = 0x7f030028;
    public static final int up_market_block_titles = 0x7f030029;
    public static final int up_market_block_top3_placeholder_candle_height = 0x7f03002A;
    public static final int up_market_fund_titles = 0x7f03002B;
    public static final int up_market_future_titles = 0x7f03002C;

    /**
     * From asia_pac at 0x2E to the gz group ending at 0x58, every low part is used, so any new
     * name sorting inside this stretch would collide with an existing value unless the later
     * values moved.
     */
    public static final int up_market_global_asia_pac_index_codes = 0x7f03002E;
    public static final int up_market_global_asia_pac_index_names = 0x7f03002F;
    public static final int up_market_global_asia_pac_index_setCodes = 0x7f030030;
    public static final int up_market_global_australia_index_codes = 0x7f030031;
    public static final int up_market_global_australia_index_names = 0x7f030032;
    public static final int up_market_global_australia_index_setCodes = 0x7f030033;
    public static final int up_market_global_bulk_commodity_codes = 0x7f030034;
    public static final int up_market_global_bulk_commodity_names = 0x7f030035;
    public static final int up_market_global_bulk_commodity_setCodes = 0x7f030036;
    /**
     * The singular forms up_market_global_code (0x37), up_market_global_name (0x50) and
     * up_market_global_setCode (0x54) sit far apart. Each takes its place by its own name among
     * the plural groups, not next to the other two.
     */
    public static final int up_market_global_code = 0x7f030037;
    public static final int up_market_global_euro_us_index_codes = 0x7f030038;
    public static final int up_market_global_euro_us_index_names = 0x7f030039;
    public static final int up_market_global_euro_us_index_setCodes = 0x7f03003A;
    public static final int up_market_global_europe_index_codes = 0x7f03003B;
    public static final int up_market_global_europe_index_names = 0x7f03003C;
    public static final int up_market_global_europe_index_setCodes = 0x7f03003D;
    public static final int up_market_global_exchangeRate_index_codes = 0x7f03003E;
    public static final int up_market_global_exchangeRate_index_names = 0x7f03003F;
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
     * Here singular and plural forms interleave: code 0x4A, codes 0x4B, name 0x4C, names 0x4D,
     * setCode 0x4E, setCodes 0x4F. A bare word sorts just before the same word followed by "s".
     */
    public static final int up_market_global_list_index_code = 0x7f03004A;
    public static final int up_market_global_list_index_codes = 0x7f03004B;
    public static final int up_market_global_list_index_name = 0x7f03004C;
    public static final int up_market_global_list_index_names = 0x7f03004D;
    public static final int up_market_global_list_index_setCode = 0x7f03004E;
    public static final int up_market_global_list_index_setCodes = 0x7f03004F;
    public static final int up_market_global_name = 0x7f030050;
    public static final int up_market_global_rmb_exchange_codes = 0x7f030051;
    public static final int up_market_global_rmb_exchange_names = 0x7f030052;
    public static final int up_market_global_rmb_exchange_setCodes = 0x7f030053;
    public static final int up_market_global_setCode = 0x7f030054;
    public static final int up_market_global_titles = 0x7f030055;
    public static final int up_market_gz_index_codes = 0x7f030056;
    public static final int up_market_gz_index_names = 0x7f030057;
    public static final int up_market_gz_index_setCodes = 0x7f030058;
    /**
     * Although declared after the gz group, up_market_ggt_titles holds 0x7f03002D, between
     * up_market_future_titles (0x2C) and the first global constant (0x2E), because "ggt" sorts
     * before "global". Moving the declaration leaves the value unchanged, and anything that
     * compares or orders these constants sees the value order.
     */
    public static final int up_market_ggt_titles = 0x7f03002D;
    public static final int up_market_hk_index_codes = 0x7f030059;
    public static final int up_market_hk_index_names = 0x7f03005A;
    public static final int up_market_hk_index_setCodes = 0x7f03005B;
    public static final int up_market_hk_titles = 0x7f03005C;
    public static final int up_market_hs_all_index_codes = 0x7f03005D;
    public static final int up_market_hs_all_index_names = 0x7f03005E;
    public static final int up_market_hs_all_index_setCodes = 0x7f03005F;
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
    public static final int up_market_l2_strategy_dyeh_tab_titles = 0x7f03006A;
    public static final int up_market_l2_strategy_dyyh_tab_titles = 0x7f03006B;
    public static final int up_market_l2_strategy_hjy_tab_titles = 0x7f03006C;
    public static final int up_market_l2_strategy_pks_tab_titles = 0x7f03006D;
    public static final int up_market_l2_top_level_list_titles = 0x7f03006E;
    public static final int up_market_l2_tractor_list_titles = 0x7f03006F;
    public static final int up_market_list_block_titles = 0x7f030073;
    public static final int up_market_list_bond_zqhg_titles = 0x7f030074;
    public static final int up_market_list_cfg_hsl_title = 0x7f030075;
    public static final int up_market_list_cfg_title = 0x7f030076;
    public static final int up_market_list_deal_titles = 0x7f030077;
    /**
     * No constant here uses low part 0x0078, the value between up_market_list_deal_titles (0x77)
     * and this one (0x79).
     */
    public static final int up_market_list_gdr_titles = 0x7f030079;
    public static final int up_market_list_gz_fx_titles = 0x7f03007B;
    /**
     * This constant is declared after up_market_list_gz_fx_titles yet holds the smaller value,
     * 0x7A against 0x7B, because "fx_sg" sorts before "fx_titles".
     */
    public static final int up_market_list_gz_fx_sg_titles = 0x7f03007A;
    public static final int up_market_list_gz_fx_xj_titles = 0x7f03007C;
    public static final int up_market_list_gz_titles = 0x7f03007D;
    public static final int up_market_list_gz_turnover_titles = 0x7f03007E;
    public static final int up_market_list_gz_type_name = 0x7f03007F;
    /**
     * A trailing digit makes a name sort right after its bare form, so this constant takes 0x80
     * directly after up_market_list_gz_type_name at 0x7F. up_market_more_xsb_titles1 follows the
     * same pattern at 0xA9, after 0xA8.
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
    public static final int up_market_list_national_titles = 0x7f03008A;
    public static final int up_market_list_nczj_titles = 0x7f03008B;
    public static final int up_market_list_rise_titles = 0x7f03008C;
    /**
     * Low part 0x008D is not used by any constant here; up_market_list_rise_titles (0x8C) and this
     * one (0x8E) sit on either side of it.
     */
    public static final int up_market_list_swing_ratio_titles = 0x7f03008E;
    public static final int up_market_list_turnover_titles = 0x7f03008F;
    public static final int up_market_list_type_j_name = 0x7f030090;
    public static final int up_market_list_type_name = 0x7f030091;
    public static final int up_market_list_upspeed_titles = 0x7f030092;
    public static final int up_market_list_us_titles = 0x7f030093;
    public static final int up_market_list_us_type_name = 0x7f030094;
    public static final int up_market_list_vol_ratio_titles = 0x7f030095;
    public static final int up_market_list_weight_titles = 0x7f030096;
    /**
     * The mask group (0x97 to 0x99) follows every list constant because "mask" sorts after "list",
     * and it keeps the same codes, names, setCodes layout as the other groups.
     */
    public static final int up_market_mask_index_codes = 0x7f030097;
    public static final int up_market_mask_index_names = 0x7f030098;
    public static final int up_market_mask_index_setCodes = 0x7f030099;
    public static final int up_market_mirror_left_titles = 0x7f03009A;
    public static final int up_market_mirror_right_titles = 0x7f03009B;
    public static final int up_market_money_flow_list_long_titles = 0x7f03009C;
    public static final int up_market_money_flow_list_titles = 0x7f03009D;
    public static final int up_market_money_flow_tab_titles = 0x7f03009E;
    public static final int up_market_money_rank_list_titles = 0x7f03009F;
    public static final int up_market_more_bj_titles = 0x7f0300A0;
    public static final int up_market_more_bond_titles = 0x7f0300A1;
    public static final int up_market_more_cdr_titles = 0x7f0300A2;
    public static final int up_market_more_fund_titles = 0x7f0300A3;
    public static final int up_market_more_ggt_titles = 0x7f0300A4;
    public static final int up_market_more_global_titles = 0x7f0300A5;
    public static final int up_market_more_hs_titles = 0x7f0300A6;
    public static final int up_market_more_option_titles = 0x7f0300A7;
    public static final int up_market_more_xsb_titles = 0x7f0300A8;
    public static final int up_market_more_xsb_titles1 = 0x7f0300A9;
    public static final int up_market_option_all_titles = 0x7f0300AA;
    /**
     * block_yp and index_yp (0xAB, 0xAC) come before every rise_fall_list constant because "block"
     * and "index" sort before "list". up_market_rise_fall_tc_cfg (0xC1) follows them all, since
     * "tc" sorts after "list".
     */
    public static final int up_market_rise_fall_block_yp = 0x7f0300AB;
    public static final int up_market_rise_fall_index_yp = 0x7f0300AC;
    public static final int up_market_rise_fall_list_block_bxjg = 0x7f0300AD;
    public static final int up_market_rise_fall_list_bond_transable_titles = 0x7f0300AE;
    public static final int up_market_rise_fall_list_bxjg = 0x7f0300AF;
    public static final int up_market_rise_fall_list_cdr_titles = 0x7f0300B0;
    public static final int up_market_rise_fall_list_focus_sp = 0x7f0300B1;
    public static final int up_market_rise_fall_list_focus_zx = 0x7f0300B2;
    public static final int up_market_rise_fall_list_forex_titles = 0x7f0300B3;
    public static final int up_market_rise_fall_list_fund_titles = 0x7f0300B4;
    public static final int up_market_rise_fall_list_global_index_titles = 0x7f0300B5;
    public static final int up_market_rise_fall_list_hk_titles = 0x7f0300B6;
    public static final int up_market_rise_fall_list_hs_index_titles = 0x7f0300B7;
    public static final int up_market_rise_fall_list_hs_titles = 0x7f0300B8;
    public static final int up_market_rise_fall_list_jjcc = 0x7f0300B9;
    public static final int up_market_rise_fall_list_ld_block = 0x7f0300BA;
    public static final int up_market_rise_fall_list_ld_stock = 0x7f0300BB;
    public static final int up_market_rise_fall_list_options_titles = 0x7f0300BC;
    public static final int up_market_rise_fall_list_select_cl = 0x7f0300BD;
    public static final int up_market_rise_fall_list_select_xjgc = 0x7f0300BE;
    public static final int up_market_rise_fall_list_stock_bxjg = 0x7f0300BF;
    public static final int up_market_rise_fall_list_titles = 0x7f0300C0;
    public static final int up_market_rise_fall_tc_cfg = 0x7f0300C1;
    public static final int up_market_rise_new_stocks_titles = 0x7f0300C2;
    public static final int up_market_shj_common_index_codes = 0x7f0300C3;
    public static final int up_market_shj_common_index_names = 0x7f0300C4;
    public static final int up_market_shj_common_index_setCodes = 0x7f0300C5;
    public static final int up_market_shj_variety_codes = 0x7f0300C6;
    public static final int up_market_shj_variety_names = 0x7f0300C7;
    public static final int up_market_stock_bulk_bar_type_titles = 0x7f0300C8;
    public static final int up_market_stock_five_buy_titles = 0x7f0300C9;
    public static final int up_market_stock_five_sell_titles = 0x7f0300CA;
    /**
     * A _down variant takes the value just after its base name: five_sell_titles is 0xCA and
     * five_sell_titles_down is 0xCB. The ten_sell pair at 0xD9 and 0xDA does the same.
     */
    public static final int up_market_stock_five_sell_titles_down = 0x7f0300CB;
    public static final int up_market_stock_minute_option = 0x7f0300CC;
    public static final int up_market_stock_money_bar_type_titles = 0x7f0300CD;
    public static final int up_market_stock_money_pie_type_titles = 0x7f0300CE;
    public static final int up_market_stock_summary_shj_titles = 0x7f0300CF;
    /**
     * The numbered summary values follow their titles constant one step apart: the shj titles at
     * 0xCF, then values 1 to 3 at 0xD0 to 0xD2, and the szb titles at 0xD3, then values 1 to 4 at
     * 0xD4 to 0xD7.
     */
    public static final int up_market_stock_summary_shj_values_1 = 0x7f0300D0;
    public static final int up_market_stock_summary_shj_values_2 = 0x7f0300D1;
    public static final int up_market_stock_summary_shj_values_3 = 0x7f0300D2;
    public static final int up_market_stock_summary_szb_titles = 0x7f0300D3;
    public static final int up_market_stock_summary_szb_values_1 = 0x7f0300D4;
    public static final int up_market_stock_summary_szb_values_2 = 0x7f0300D5;
    public static final int up_market_stock_summary_szb_values_3 = 0x7f0300D6;
    public static final int up_market_stock_summary_szb_values_4 = 0x7f0300D7;
    public static final int up_market_stock_ten_buy_titles = 0x7f0300D8;
    public static final int up_market_stock_ten_sell_titles = 0x7f0300D9;
    public static final int up_market_stock_ten_sell_titles_down = 0x7f0300DA;
    public static final int up_market_stock_trade_hs_l2_tab_titles = 0x7f0300DB;
    public static final int up_market_stock_trade_hs_tab_titles = 0x7f0300DC;
    public static final int up_market_stock_trade_tab_titles = 0x7f0300DD;
    public static final int up_market_stock_trend_tab_titles = 0x7f0300DE;
    public static final int up_market_stock_zj_titles = 0x7f0300DF;
    public static final int up_market_stock_zlzj_bar_type_titles = 0x7f0300E0;
    public static final int up_market_strategy_list_titles = 0x7f0300E1;
    public static final int up_market_subject_change_type_list = 0x7f0300E2;
    public static final int up_market_subject_change_week_list = 0x7f0300E3;
    public static final int up_market_szb_titles = 0x7f0300E4;
    public static final int up_market_szb_variety_codes = 0x7f0300E5;
    public static final int up_market_szb_variety_names = 0x7f0300E6;
    public static final int up_market_szb_variety_setCodes = 0x7f0300E7;
    /**
     * These three are declared after the szb constants but hold 0x70 to 0x72. That places them
     * between the l2 block, which ends at 0x6F, and up_market_list_block_titles at 0x73. The
     * double underscore in list__hs sorts before any lowercase letter, which puts it ahead of
     * list_block.
     */
    public static final int up_market_ld_setting = 0x7f030070;
    public static final int up_market_ld_titles = 0x7f030071;
    public static final int up_market_list__hs_new_stocks_titles = 0x7f030072;
    public static final int up_market_ts_list_title = 0x7f0300E8;
    public static final int up_market_tsld_title1 = 0x7f0300E9;
    public static final int up_market_tsld_title2 = 0x7f0300EA;
    public static final int up_market_tstc_title = 0x7f0300EB;
    public static final int up_market_us_index_codes = 0x7f0300EC;
    public static final int up_market_us_index_names = 0x7f0300ED;
    public static final int up_market_us_index_setCodes = 0x7f0300EE;
    public static final int up_market_us_titles = 0x7f0300EF;
    /**
     * The singular alias_list takes 0xF0 and the plural alias_lists takes 0xF1, the same
     * bare-word-then-"s" order seen in the global list_index constants.
     */
    public static final int up_market_zdfb_view_x_alias_list = 0x7f0300F0;
    public static final int up_market_zdfb_view_x_alias_lists = 0x7f0300F1;
    /**
     * 0x7f0300F2 is the largest up_ value. The 24 low parts from 0x00F3 to 0x010A are not used by
     * any constant here.
     */
    public static final int up_market_zjfy_type_titles = 0x7f0300F2;

    /**
     * The week constants come last because "week" and "year" sort after "up".
     * year_view_week_string_array, at 0x7f03010C (2130903308 in decimal), is the largest value in
     * the class.
     */
    public static final int week_string_array = 0x7f03010B;
    public static final int year_view_week_string_array = 0x7f03010C;
}
