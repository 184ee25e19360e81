package com.velrodor.market;

// Public static final int resource identifiers for views: market screens (stock, money flow,
// trend, tag, subject), news, search, user and general layout elements.
public final class MarketIds {
    /**
     * Every field with an initializer is a compile-time constant, so javac copies its value into
     * each class that reads it. A changed number only takes effect once those classes are
     * recompiled as well. Being constant expressions, these fields can also serve as switch case
     * labels.
     */
    public static final int up_market_stock_kpms_dde = 2131299583;

    public static final int up_market_stock_kpms_djwtd = 2131299584;

    public static final int up_market_stock_kpms_dyzj = 2131299585;

    public static final int up_market_stock_kpms_hjjl = 2131299586;

    public static final int up_market_stock_kpms_jlyj = 2131299587;

    public static final int up_market_stock_kpms_jzxl = 2131299588;

    public static final int up_market_stock_kpms_lb = 2131299589;

    public static final int up_market_stock_kpms_ltmx;

    public static final int up_market_stock_kpms_mmld = 2131299591;

    public static final int up_market_stock_kpms_qkjc = 2131299592;

    public static final int up_market_stock_kpms_trad = 2131299593;

    public static final int up_market_stock_kpms_wxcp = 2131299594;

    public static final int up_market_stock_kpms_zcyl = 2131299595;

    public static final int up_market_stock_kpms_zjbd = 2131299596;

    public static final int up_market_stock_kpms_zjcd = 2131299597;

    public static final int up_market_stock_kpms_zjzz = 2131299598;

    public static final int up_market_stock_kpms_zldk = 2131299599;

    public static final int up_market_stock_kpms_zlgz = 2131299600;

    public static final int up_market_stock_kpms_zlt0 = 2131299601;

    public static final int up_market_stock_kpms_zlzj = 2131299602;

    public static final int up_market_stock_land_trade_layout;

    public static final int up_market_stock_layout_0;

    public static final int up_market_stock_layout_1;

    public static final int up_market_stock_layout_2;

    public static final int up_market_stock_list;

    public static final int up_market_stock_list_expand;

    public static final int up_market_stock_list_layout;

    public static final int up_market_stock_list_name;

    public static final int up_market_stock_loading_view;

    public static final int up_market_stock_minute_mask_add_btn;

    public static final int up_market_stock_minute_mask_stock;

    public static final int up_market_stock_minute_view;

    public static final int up_market_stock_money_dialog_big_intro;

    public static final int up_market_stock_money_dialog_big_title = 2131299616;

    public static final int up_market_stock_money_dialog_huge_intro;

    public static final int up_market_stock_money_dialog_huge_title = 2131299618;

    public static final int up_market_stock_money_dialog_main = 2131299619;

    public static final int up_market_stock_money_dialog_middle_intro;

    public static final int up_market_stock_money_dialog_middle_title = 2131299621;

    public static final int up_market_stock_money_dialog_retail = 2131299622;

    public static final int up_market_stock_money_dialog_small_intro;

    public static final int up_market_stock_money_dialog_small_title = 2131299624;

    public static final int up_market_stock_money_dialog_title = 2131299625;

    public static final int up_market_stock_money_flow_10_net_in;

    public static final int up_market_stock_money_flow_10_net_in_title = 2131299627;

    public static final int up_market_stock_money_flow_20_net_in;

    public static final int up_market_stock_money_flow_20_net_in_title = 2131299629;

    public static final int up_market_stock_money_flow_3_net_in;

    public static final int up_market_stock_money_flow_3_net_in_title = 2131299631;

    public static final int up_market_stock_money_flow_5_net_in;

    public static final int up_market_stock_money_flow_5_net_in_title = 2131299633;

    public static final int up_market_stock_money_flow_unit = 2131299634;

    public static final int up_market_stock_money_gene_dzjy = 2131299635;

    public static final int up_market_stock_money_gene_dzjy_counts;

    public static final int up_market_stock_money_gene_lhb = 2131299637;

    public static final int up_market_stock_money_gene_lhb_times;

    public static final int up_market_stock_money_gene_line = 2131299639;

    public static final int up_market_stock_money_gene_lxzt = 2131299640;

    public static final int up_market_stock_money_gene_zjcj = 2131299641;

    public static final int up_market_stock_money_gene_zjcj_counts;

    public static final int up_market_stock_money_gene_zt = 2131299643;

    public static final int up_market_stock_money_intro;

    public static final int up_market_stock_money_lxzt_days;

    public static final int up_market_stock_money_trend_container = 2131299646;

    public static final int up_market_stock_money_trend_main_net_in = 2131299647;

    public static final int up_market_stock_money_trend_view;

    public static final int up_market_stock_money_view;

    public static final int up_market_stock_money_zt_times;

    public static final int up_market_stock_more;

    public static final int up_market_stock_more_dialog_cancel = 2131299652;

    public static final int up_market_stock_more_divider = 2131299653;

    public static final int up_market_stock_more_tick;

    public static final int up_market_stock_more_trans;

    public static final int up_market_stock_name;

    public static final int up_market_stock_name_code;

    public static final int up_market_stock_new_opt_group_dialog_line1 = 2131299658;

    public static final int up_market_stock_new_opt_group_dialog_line2 = 2131299659;

    public static final int up_market_stock_new_opt_group_dialog_title = 2131299660;

    public static final int up_market_stock_new_opt_group_edit_text = 2131299661;

    public static final int up_market_stock_notice_dialog_recycler;

    public static final int up_market_stock_notice_header_content;

    public static final int up_market_stock_notice_header_more;

    public static final int up_market_stock_notice_header_scrollview;

    public static final int up_market_stock_notice_header_shadow;

    public static final int up_market_stock_now_price;

    public static final int up_market_stock_opt_group_recycler_view = 2131299668;

    public static final int up_market_stock_outflow_text = 2131299669;

    public static final int up_market_stock_pl;

    public static final int up_market_stock_position;

    public static final int up_market_stock_price_value;

    public static final int up_market_stock_related_stock;

    public static final int up_market_stock_remark;

    public static final int up_market_stock_rise_count;

    public static final int up_market_stock_rise_fall_statistics_layout;

    public static final int up_market_stock_rise_fall_statistics_view;

    public static final int up_market_stock_scene_kpms_container;

    public static final int up_market_stock_scene_kpms_mark = 2131299679;

    public static final int up_market_stock_scene_kpms_scroll_view;

    public static final int up_market_stock_scene_kpms_text;

    public static final int up_market_stock_scroll_content;

    public static final int up_market_stock_scroll_view;

    public static final int up_market_stock_sdi_btm_trade_tab;

    public static final int up_market_stock_sell_num;

    public static final int up_market_stock_sell_price;

    public static final int up_market_stock_sell_vol;

    public static final int up_market_stock_slide_guide_view;

    public static final int up_market_stock_status;

    public static final int up_market_stock_tag;

    public static final int up_market_stock_tag_bh;

    public static final int up_market_stock_tag_bj;

    public static final int up_market_stock_tag_bj_bond;

    public static final int up_market_stock_tag_block;

    public static final int up_market_stock_tag_cdr;

    public static final int up_market_stock_tag_cq;

    public static final int up_market_stock_tag_cyb;

    public static final int up_market_stock_tag_data;

    public static final int up_market_stock_tag_etf;

    public static final int up_market_stock_tag_hg;

    public static final int up_market_stock_tag_hk;

    public static final int up_market_stock_tag_hlt;

    public static final int up_market_stock_tag_kcb;

    public static final int up_market_stock_tag_lof;

    public static final int up_market_stock_tag_option;

    public static final int up_market_stock_tag_registered;

    public static final int up_market_stock_tag_reits_fund;

    public static final int up_market_stock_tag_rzrq;

    public static final int up_market_stock_tag_sg;

    public static final int up_market_stock_tag_sh_b;

    public static final int up_market_stock_tag_sh_bond;

    public static final int up_market_stock_tag_sh_fund;

    public static final int up_market_stock_tag_sz_b;

    public static final int up_market_stock_tag_sz_bond;

    public static final int up_market_stock_tag_sz_fund;

    public static final int up_market_stock_tag_ts_flag;

    public static final int up_market_stock_tag_us;

    public static final int up_market_stock_tag_wh;

    public static final int up_market_stock_tag_xsb;

    public static final int up_market_stock_tag_xsb_bond;

    public static final int up_market_stock_tag_xsb_cx;

    public static final int up_market_stock_tag_xsb_jc;

    public static final int up_market_stock_tag_xsb_jhjj;

    public static final int up_market_stock_tag_xsb_jx;

    public static final int up_market_stock_tag_xsb_lw;

    public static final int up_market_stock_tag_xsb_lxjj;

    public static final int up_market_stock_tag_xsb_yxg;

    public static final int up_market_stock_tag_xsb_zs;

    public static final int up_market_stock_tag_zs;

    public static final int up_market_stock_thousand_persp_fragment;

    public static final int up_market_stock_thousand_view;

    public static final int up_market_stock_tick_flag;

    public static final int up_market_stock_tick_list;

    public static final int up_market_stock_tick_price;

    public static final int up_market_stock_tick_time;

    public static final int up_market_stock_tick_vol;

    public static final int up_market_stock_time;

    public static final int up_market_stock_title_layout;

    public static final int up_market_stock_title_tv;

    public static final int up_market_stock_today_money_trend_container;

    public static final int up_market_stock_tool_text;

    public static final int up_market_stock_tools_container;

    public static final int up_market_stock_tools_recycler_view = 2131299743;

    public static final int up_market_stock_tools_scroll_view;

    public static final int up_market_stock_top = 2131299745;

    public static final int up_market_stock_top_ai_alarm;

    public static final int up_market_stock_top_app_name;

    public static final int up_market_stock_trade_buy;

    public static final int up_market_stock_trade_content;

    public static final int up_market_stock_trade_expand_content;

    public static final int up_market_stock_trade_expand_view;

    public static final int up_market_stock_trade_fragment;

    public static final int up_market_stock_trade_price;

    public static final int up_market_stock_trade_sell;

    public static final int up_market_stock_trade_tab;

    public static final int up_market_stock_trade_title;

    public static final int up_market_stock_trade_vol;

    public static final int up_market_stock_trans_flag;

    public static final int up_market_stock_trans_list;

    public static final int up_market_stock_trans_price;

    public static final int up_market_stock_trans_price_tv;

    public static final int up_market_stock_trans_time;

    public static final int up_market_stock_trans_vol;

    public static final int up_market_stock_trans_vol_tv;

    public static final int up_market_stock_trend_content;

    public static final int up_market_stock_trend_fragment;

    public static final int up_market_stock_trend_long_click_view;

    public static final int up_market_stock_trend_tab;

    public static final int up_market_stock_trend_tab_layout = 2131299769;

    public static final int up_market_stock_trend_time;

    public static final int up_market_stock_ts_flag;

    public static final int up_market_stock_type;

    public static final int up_market_stock_type_2;

    public static final int up_market_stock_type_2_1;

    public static final int up_market_stock_type_3;

    public static final int up_market_stock_view_ten;

    public static final int up_market_stock_view_thousand;

    public static final int up_market_stock_view_thousand_divider;

    public static final int up_market_stock_vol_price_distribute_fragment;

    public static final int up_market_stock_vol_price_view;

    public static final int up_market_stock_vol_value;

    public static final int up_market_stock_zcw_hand_tv;

    public static final int up_market_stock_zcw_price_title = 2131299783;

    public static final int up_market_stock_zcw_price_tv;

    public static final int up_market_stock_zlw_hand_tv;

    public static final int up_market_stock_zlw_price_title = 2131299786;

    public static final int up_market_stock_zlw_price_tv;

    public static final int up_market_stock_zx;

    public static final int up_market_subject_change_content_view;

    public static final int up_market_subject_change_date;

    public static final int up_market_subject_change_date_content;

    public static final int up_market_subject_change_empty_view;

    public static final int up_market_subject_change_list_title = 2131299794;

    public static final int up_market_subject_change_list_view;

    public static final int up_market_subject_change_refresh_layout;

    public static final int up_market_subject_change_shader_view;

    public static final int up_market_subject_change_title = 2131299798;

    public static final int up_market_subject_change_title_1;

    public static final int up_market_subject_change_title_2;

    public static final int up_market_subject_change_title_3;

    public static final int up_market_subject_change_title_4;

    public static final int up_market_subject_change_title_back;

    public static final int up_market_subject_change_title_search;

    public static final int up_market_subject_change_trend_view;

    public static final int up_market_subject_change_type;

    public static final int up_market_subject_change_week;

    public static final int up_market_subject_content_view;

    public static final int up_market_subject_help = 2131299809;

    public static final int up_market_subtitle_view;

    public static final int up_market_super_content;

    public static final int up_market_super_empty_view;

    public static final int up_market_sure = 2131299813;

    public static final int up_market_szf_rise_list;

    public static final int up_market_szf_rise_title;

    public static final int up_market_tab1;

    public static final int up_market_tab2;

    /**
     * These four take consecutive numbers from 2131299823 to 2131299826, so btn_n equals
     * 2131299822 + n. That arithmetic holds only while no other name sorts between them.
     */
    public static final int up_market_tab_btn_1 = 2131299823;

    public static final int up_market_tab_btn_2 = 2131299824;

    public static final int up_market_tab_btn_3 = 2131299825;

    public static final int up_market_tab_btn_4 = 2131299826;

    public static final int up_market_tab_content;

    /**
     * The numbers follow text order, not day count: day1 = 2131299828, day10 = 2131299829, day3 =
     * 2131299830, day5 = 2131299831. This is because "10" sorts before "3" character by character.
     */
    public static final int up_market_tab_day1 = 2131299828;

    public static final int up_market_tab_day10 = 2131299829;

    public static final int up_market_tab_day3 = 2131299830;

    public static final int up_market_tab_day5 = 2131299831;

    public static final int up_market_tab_group;

    public static final int up_market_tab_host;

    public static final int up_market_tab_host_layout;

    public static final int up_market_tab_indicator;

    public static final int up_market_tab_layout;

    public static final int up_market_tab_more;

    public static final int up_market_tab_new = 2131299841;

    public static final int up_market_tab_title;

    public static final int up_market_tag;

    public static final int up_market_tag_container = 2131299844;

    public static final int up_market_tag_title;

    public static final int up_market_tag_type;

    public static final int up_market_text_ad_arrow = 2131299847;

    public static final int up_market_text_ad_view;

    public static final int up_market_title;

    public static final int up_market_title_1;

    public static final int up_market_title_10;

    public static final int up_market_title_11;

    public static final int up_market_title_12;

    public static final int up_market_title_13;

    public static final int up_market_title_14;

    public static final int up_market_title_2;

    public static final int up_market_title_3;

    public static final int up_market_title_4;

    public static final int up_market_title_5;

    public static final int up_market_title_6;

    public static final int up_market_title_7;

    public static final int up_market_title_8;

    public static final int up_market_title_9;

    public static final int up_market_title_bar;

    public static final int up_market_title_bottom_1;

    public static final int up_market_title_bottom_2;

    public static final int up_market_title_change_ratio = 2131299867;

    public static final int up_market_title_constituent_group;

    public static final int up_market_title_head_stock;

    public static final int up_market_title_name = 2131299873;

    public static final int up_market_title_now_price = 2131299874;

    public static final int up_market_title_right_view;

    public static final int up_market_title_rise_fall = 2131299876;

    public static final int up_market_title_view;

    public static final int up_market_tools_dialog_item = 2131299879;

    public static final int up_market_trans_l2_content_view;

    public static final int up_market_trans_l2_data_view;

    public static final int up_market_trans_l2_empty_view;

    public static final int up_market_trans_l2_loading_view;

    public static final int up_market_trans_l2_no_rights_btn;

    public static final int up_market_trans_l2_no_rights_view;

    public static final int up_market_transparent_view;

    public static final int up_market_trend_long_after_deal_amount;

    public static final int up_market_trend_long_after_deal_vol;

    public static final int up_market_trend_long_avg_price;

    public static final int up_market_trend_long_change_ratio;

    public static final int up_market_trend_long_change_value;

    public static final int up_market_trend_long_close_price;

    public static final int up_market_trend_long_deal_amount;

    public static final int up_market_trend_long_deal_vol;

    public static final int up_market_trend_long_high_price;

    public static final int up_market_trend_long_low_price;

    public static final int up_market_trend_long_now_price;

    public static final int up_market_trend_long_open_price;

    public static final int up_market_tv1;

    public static final int up_market_tv2;

    public static final int up_market_tv3;

    public static final int up_market_tv4;

    /**
     * These run from 2131299903 for tvName1 to 2131299908 for tvName6, so tvNameN equals
     * 2131299902 + N. Uppercase letters sort before '_', which is why tvName and tvValue come
     * before tv_0.
     */
    public static final int up_market_tvName1 = 2131299903;

    public static final int up_market_tvName2 = 2131299904;

    public static final int up_market_tvName3 = 2131299905;

    public static final int up_market_tvName4 = 2131299906;

    public static final int up_market_tvName5 = 2131299907;

    public static final int up_market_tvName6 = 2131299908;

    public static final int up_market_tvValue1;

    public static final int up_market_tvValue2;

    public static final int up_market_tvValue3;

    public static final int up_market_tvValue4;

    public static final int up_market_tvValue5;

    public static final int up_market_tvValue6;

    public static final int up_market_tv_0;

    public static final int up_market_tv_1;

    public static final int up_market_tv_2;

    public static final int up_market_tv_3;

    public static final int up_market_tv_change;

    public static final int up_market_up_down_limit_title;

    public static final int up_market_value;

    public static final int up_market_value_1;

    public static final int up_market_value_10;

    public static final int up_market_value_11;

    public static final int up_market_value_12;

    public static final int up_market_value_13;

    public static final int up_market_value_14;

    public static final int up_market_value_2;

    public static final int up_market_value_3;

    public static final int up_market_value_4;

    public static final int up_market_value_5;

    public static final int up_market_value_6;

    public static final int up_market_value_7;

    public static final int up_market_value_8;

    public static final int up_market_value_9;

    public static final int up_market_variety_content;

    public static final int up_market_view_pager;

    public static final int up_market_world_gold_list;

    public static final int up_market_world_gold_title;

    public static final int up_market_xsb_more;

    public static final int up_market_yt_index_0;

    public static final int up_market_yt_index_1;

    public static final int up_market_yt_index_title;

    public static final int up_market_ytf_rise_list;

    public static final int up_market_ytf_rise_title;

    public static final int up_market_zdtj_block_section;

    public static final int up_market_zjfy_empty_view;

    public static final int up_market_zjfy_explain_iv;

    public static final int up_market_zjfy_tab_layout;

    public static final int up_market_zjfy_view_pager;

    public static final int up_market_zjs_rise_list;

    public static final int up_market_zjs_rise_title;

    public static final int up_market_zqhg_zjAvailableDate;

    public static final int up_market_zqhg_zkDays;

    public static final int up_market_zs_arrowIv = 2131299958;

    public static final int up_market_zss_rise_list;

    public static final int up_market_zss_rise_title;

    public static final int up_matket_jzfy_chart_view;

    public static final int up_message_hint_head = 2131299970;

    public static final int up_news_change_item_stock_1_name;

    public static final int up_news_change_item_stock_1_ratio;

    public static final int up_news_change_item_stock_2_name;

    public static final int up_news_change_item_stock_2_ratio;

    public static final int up_news_change_item_subject_name;

    public static final int up_news_change_item_subject_ratio;

    /**
     * Numbers can be skipped between neighbours: up_message_hint_head is 2131299970 and this one
     * is 2131300068. Only the rising order holds, not contiguity.
     */
    public static final int up_news_empty_view = 2131300068;

    public static final int up_news_error_view = 2131300069;

    public static final int up_news_progress_bar = 2131300116;

    public static final int up_news_subject_change_content = 2131300121;

    public static final int up_news_subject_change_item_1 = 2131300122;

    public static final int up_news_subject_change_item_2 = 2131300123;

    public static final int up_news_subject_change_item_3 = 2131300124;

    public static final int up_news_subject_change_time;

    public static final int up_news_subject_change_type;

    public static final int up_news_subject_hot_code_name = 2131300127;

    public static final int up_news_subject_hot_code_ratio = 2131300128;

    /**
     * The three hot items are consecutive, from 2131300129 to 2131300131. They sit right after
     * hot_code_ratio (2131300128) and before hot_stock_code_name (2131300132), because "item"
     * sorts before "stock".
     */
    public static final int up_news_subject_hot_item_1 = 2131300129;

    public static final int up_news_subject_hot_item_2 = 2131300130;

    public static final int up_news_subject_hot_item_3 = 2131300131;

    public static final int up_news_subject_hot_stock_code_name = 2131300132;

    public static final int up_news_subject_hot_stock_code_ratio = 2131300133;

    public static final int up_news_subject_last_code_name;

    public static final int up_news_subject_last_code_ratio;

    public static final int up_news_subject_last_num;

    public static final int up_news_subject_lastest_add_optional;

    public static final int up_news_subject_lastest_add_succ;

    public static final int up_news_subject_lastest_content;

    /**
     * The five lastest items run from 2131300140 to 2131300144. optional follows at 2131300145,
     * since "item_" sorts before "optional".
     */
    public static final int up_news_subject_lastest_item_1 = 2131300140;

    public static final int up_news_subject_lastest_item_2 = 2131300141;

    public static final int up_news_subject_lastest_item_3 = 2131300142;

    public static final int up_news_subject_lastest_item_4 = 2131300143;

    public static final int up_news_subject_lastest_item_5 = 2131300144;

    public static final int up_news_subject_lastest_optional = 2131300145;

    public static final int up_news_subject_lastest_stock_1_name;

    public static final int up_news_subject_lastest_stock_1_ratio;

    public static final int up_news_subject_lastest_stock_2_name;

    public static final int up_news_subject_lastest_stock_2_ratio;

    public static final int up_news_subject_lastest_tag;

    public static final int up_news_subject_lastest_time;

    public static final int up_news_subject_opportunity_recycler_view = 2131300153;

    public static final int up_news_subject_opportunity_refresh_layout = 2131300154;

    public static final int up_news_subject_refresh_layout = 2131300155;

    public static final int up_news_subject_title_back = 2131300156;

    public static final int up_news_subject_title_change = 2131300157;

    public static final int up_news_subject_title_hot = 2131300158;

    public static final int up_news_subject_title_last_opportunity = 2131300159;

    public static final int up_news_subject_title_search = 2131300160;

    public static final int up_next_day = 2131300178;

    public static final int up_optional_empty_add = 2131300231;

    public static final int up_optional_empty_recommend = 2131300235;

    public static final int up_reason = 2131300285;

    public static final int up_search_back_keyboard;

    public static final int up_search_history_title = 2131300301;

    public static final int up_search_pick_result_empty_view = 2131300340;

    public static final int up_tick_list_title = 2131300370;

    public static final int up_user_back_btn = 2131300383;

    public static final int up_user_head_layout = 2131300437;

    public static final int up_user_register_login = 2131300527;

    public static final int up_user_service = 2131300536;

    public static final int up_user_title = 2131300548;

    /**
     * This sorts after up_user_title (2131300548) because '_' (0x5F) comes before 'g' (0x67). Its
     * value, 2131300568, is correspondingly larger.
     */
    public static final int upgrade_cancel = 2131300568;

    public static final int version_layout = 2131300579;

    public static final int version_textview = 2131300580;

    public static final int vertical = 2131300581;

    /**
     * view1 to view5 are consecutive, from 2131300582 to 2131300586, so viewN equals 2131300581 +
     * N. view_line follows at 2131300587, since digits sort before '_'.
     */
    public static final int view1 = 2131300582;

    public static final int view2 = 2131300583;

    public static final int view3 = 2131300584;

    public static final int view4 = 2131300585;

    public static final int view5 = 2131300586;

    public static final int view_line = 2131300587;

    public static final int view_line2 = 2131300588;

    public static final int view_offset_helper = 2131300589;

    public static final int view_pager = 2131300590;

    public static final int view_tree_lifecycle_owner = 2131300592;

    public static final int view_tree_saved_state_registry_owner = 2131300593;

    public static final int view_tree_view_model_store_owner = 2131300594;

    public static final int visible = 2131300595;

    public static final int visible_removing_fragment_view_tag = 2131300596;

    public static final int vp_month = 2131300603;

    public static final int vp_week = 2131300604;

    public static final int withinBounds = 2131300606;

    public static final int wrap = 2131300607;

    public static final int wrap_content = 2131300608;

    public static final int yearMonthDay = 2131300612;

    public static final int yearMonthDayHourMinute = 2131300613;

    public static final int zero_corner_chip = 2131300614;

    public static final int zllcTv = 2131300615;

    /**
     * This is the last and largest value, 2131300616. It leaves 2147483647 − 2131300616 = 16183031
     * of room below Integer.MAX_VALUE. Adding more than that to any of these ids in int arithmetic
     * wraps to a negative number.
     */
    public static final int zllrTv = 2131300616;

}
