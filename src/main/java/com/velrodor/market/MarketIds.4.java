package com.velrodor.market;

// View resource identifier constants used by the market screens.
public final class MarketIds {

    /**
     * Each field copies the id the Android resource build generated for the view of the same name.
     * A view renamed or removed in layout XML must be renamed or removed here as well, or this
     * class stops compiling. The fields are initialized in declaration order, but none reads
     * another, so they can be moved or regrouped freely. If the R.id fields are compile-time
     * constants, Java inlines these values into every caller, and callers must be recompiled
     * whenever the ids are regenerated. If they are not constants, neither are these fields, and
     * they cannot be used as switch case labels.
     */
    public static final int up_market_sdi_btm_trade_trans_flag = R.id.up_market_sdi_btm_trade_trans_flag;

    public static final int up_market_sdi_btm_trade_tick_time = R.id.up_market_sdi_btm_trade_tick_time;

    public static final int up_market_sdi_btm_trade_trans_price = R.id.up_market_sdi_btm_trade_trans_price;

    public static final int up_market_sdi_btm_trade_trans_vol = R.id.up_market_sdi_btm_trade_trans_vol;

    public static final int up_market_sdi_btm_trade_tick_price = R.id.up_market_sdi_btm_trade_tick_price;

    public static final int up_market_sdi_btm_trade_trans_time = R.id.up_market_sdi_btm_trade_trans_time;

    public static final int up_market_sdi_btm_trade_info = R.id.up_market_sdi_btm_trade_info;

    public static final int up_market_stock_his_minute = R.id.up_market_stock_his_minute;

    public static final int up_market_sdi_stock_main_container = R.id.up_market_sdi_stock_main_container;

    /**
     * This id, up_market_sdi_btm_trade_center_div and up_market_sdi_btm_trade_trans_center_div are
     * three separate resource names. Each gets its own id, so a divider looked up with the wrong
     * one is not found.
     */
    public static final int up_market_sdi_btm_trade_tick_center_div =
            R.id.up_market_sdi_btm_trade_tick_center_div;

    public static final int up_market_search_btn = R.id.up_market_search_btn;

    public static final int up_market_price = R.id.up_market_price;
    
    public static final int up_market_sdi_opt_group_new =
            R.id.up_market_sdi_opt_group_new;

    public static final int up_market_sdi_opt_group_edit_done =
            R.id.up_market_sdi_opt_group_edit_done;

    public static final int up_market_sell_vol = R.id.up_market_sell_vol;

    public static final int up_market_sdi_related_stock_price =
            R.id.up_market_sdi_related_stock_price;

    public static final int up_market_sdi_related_stock_change_value =
            R.id.up_market_sdi_related_stock_change_value;

    public static final int up_market_sdi_related_stock_change_ratio =
            R.id.up_market_sdi_related_stock_change_ratio;

    public static final int up_market_stock_dp = R.id.up_market_stock_dp;

    public static final int up_market_sdi_related_stock_premium_rate =
            R.id.up_market_sdi_related_stock_premium_rate;

    public static final int up_market_sdi_related_stock_premium_rate_title =
            R.id.up_market_sdi_related_stock_premium_rate_title;

    public static final int up_market_sell_value = R.id.up_market_sell_value;

    public static final int up_market_sell_price = R.id.up_market_sell_price;

    public static final int up_market_sell_big = R.id.up_market_sell_big;

    public static final int up_market_sell_order = R.id.up_market_sell_order;

    public static final int up_market_remark_save = R.id.up_market_remark_save;

    public static final int up_market_remark_time = R.id.up_market_remark_time;

    public static final int up_market_remark_total_word = R.id.up_market_remark_total_word;

    public static final int up_market_remark_item_time = R.id.up_market_remark_item_time;

    public static final int up_market_remark_item_remark = R.id.up_market_remark_item_remark;

    public static final int up_market_remark_item_del = R.id.up_market_remark_item_del;

    public static final int up_market_remark_add = R.id.up_market_remark_add;

    public static final int up_market_remark_del = R.id.up_market_remark_del;

    public static final int up_market_remark_all = R.id.up_market_remark_all;

    /**
     * This id and up_market_pull_refresh_layout are separate resource names with different ids.
     * Code handling one does not reach the view tagged with the other.
     */
    public static final int up_market_refresh_layout = R.id.up_market_refresh_layout;

    public static final int up_market_ltb_rise_title = R.id.up_market_ltb_rise_title;

    public static final int up_market_ltb_rise_list = R.id.up_market_ltb_rise_list;

    public static final int up_market_shf_rise_title = R.id.up_market_shf_rise_title;

    public static final int up_market_shf_rise_list = R.id.up_market_shf_rise_list;

    public static final int up_market_show_more = R.id.up_market_show_more;

    public static final int up_market_rate_view = R.id.up_market_rate_view;

    /**
     * This field is declared before up_market_qqsp_index_0. Declaration order carries no meaning
     * here, because each value comes from R.id alone.
     */
    public static final int up_market_qqsp_index_1 = R.id.up_market_qqsp_index_1;

    public static final int up_market_qqsp_index_0 = R.id.up_market_qqsp_index_0;

    public static final int up_market_qx_date = R.id.up_market_qx_date;

    public static final int up_market_qx_text = R.id.up_market_qx_text;

    public static final int up_market_progress_bar = R.id.up_market_progress_bar;

    /**
     * Part of the now_price series together with the unsuffixed up_market_now_price and the
     * suffixes 0 and 1. There is no now_price_3.
     */
    public static final int up_market_now_price_2 = R.id.up_market_now_price_2;

    /**
     * The name series is the unsuffixed up_market_name plus suffixes 0 to 3. A row lookup by
     * number has to map each number to its own field.
     */
    public static final int up_market_name_2 = R.id.up_market_name_2;

    public static final int up_market_sell_title = R.id.up_market_sell_title;

    public static final int up_market_optional_category_1 = R.id.up_market_optional_category_1;

    public static final int up_market_optional_category_2 = R.id.up_market_optional_category_2;

    public static final int up_market_optional_category_3 = R.id.up_market_optional_category_3;

    public static final int up_market_opt_group_dialog_item_name =
            R.id.up_market_opt_group_dialog_item_name;

    public static final int up_market_opt_group_dialog_item_select_ic =
            R.id.up_market_opt_group_dialog_item_select_ic;

    public static final int up_market_l2_hysz = R.id.up_market_l2_hysz;

    public static final int up_market_l2_sdtj = R.id.up_market_l2_sdtj;

    public static final int up_market_l2_pks = R.id.up_market_l2_pks;

    public static final int up_market_l2_zjxf = R.id.up_market_l2_zjxf;

    public static final int up_market_l2_dyyh = R.id.up_market_l2_dyyh;

    public static final int up_market_l2_dyeh = R.id.up_market_l2_dyeh;

    public static final int up_market_l2_zlyd = R.id.up_market_l2_zlyd;

    public static final int up_market_l2_hjy = R.id.up_market_l2_hjy;

    public static final int up_market_l2_main_group_item_title =
            R.id.up_market_l2_main_group_item_title;

    public static final int up_market_l2_main_cs_btn = R.id.up_market_l2_main_cs_btn;

    public static final int up_market_money_title = R.id.up_market_money_title;

    public static final int up_market_money_trend_tab_today = R.id.up_market_money_trend_tab_today;

    public static final int up_market_money_trend_tab_history =
            R.id.up_market_money_trend_tab_history;

    public static final int up_market_money_zoom_in = R.id.up_market_money_zoom_in;

    public static final int up_market_money_zoom_out = R.id.up_market_money_zoom_out;

    public static final int up_market_money_update = R.id.up_market_money_update;

    public static final int up_market_index_setting_item = R.id.up_market_index_setting_item;

    public static final int up_market_hk_more = R.id.up_market_hk_more;

    public static final int up_market_kline_move_left = R.id.up_market_kline_move_left;

    public static final int up_market_kline_move_right = R.id.up_market_kline_move_right;

    public static final int up_market_kline_scale_large = R.id.up_market_kline_scale_large;

    public static final int up_market_kline_scale_small = R.id.up_market_kline_scale_small;

    public static final int up_market_kline_orientation = R.id.up_market_kline_orientation;

    public static final int up_market_pie_view = R.id.up_market_pie_view;

    public static final int up_market_kcb_scene_container = R.id.up_market_kcb_scene_container;

    public static final int up_market_kcb_more = R.id.up_market_kcb_more;

    public static final int up_market_hot_top_more = R.id.up_market_hot_top_more;

    public static final int up_market_money_inflow_hsgt = R.id.up_market_money_inflow_hsgt;

    public static final int up_market_money_main_gene_title =
            R.id.up_market_money_main_gene_title;

    public static final int up_market_money_gene_title = R.id.up_market_money_gene_title;

    public static final int up_market_statistics_more = R.id.up_market_statistics_more;

    public static final int up_market_money_zt_gene_title =
            R.id.up_market_money_zt_gene_title;

    public static final int up_market_new_stock_title = R.id.up_market_new_stock_title;

    public static final int up_market_new_stock_more = R.id.up_market_new_stock_more;

    public static final int up_market_new_stock_calendar_layout =
            R.id.up_market_new_stock_calendar_layout;

    public static final int up_market_new_stock_content = R.id.up_market_new_stock_content;

    /**
     * The name carries no screen prefix, so several layouts may declare it. The id alone does not
     * pick a view; the hierarchy it is looked up in does.
     */
    public static final int up_market_stock_code =
            R.id.up_market_stock_code;

    public static final int up_market_now_price =
            R.id.up_market_now_price;

    public static final int up_market_name =
            R.id.up_market_name;

    public static final int up_market_label_kcb =
            R.id.up_market_label_kcb;

    public static final int up_market_label_cdr =
            R.id.up_market_label_cdr;

    public static final int up_market_label_gdr =
            R.id.up_market_label_gdr;

    public static final int up_market_label_hk =
            R.id.up_market_label_hk;

    public static final int up_market_label_us =
            R.id.up_market_label_us;

    public static final int up_market_ratio = R.id.up_market_ratio;

    public static final int up_market_optional_list_switch =
            R.id.up_market_optional_list_switch;

    public static final int up_market_statistics_view =
            R.id.up_market_statistics_view;

    public static final int up_market_rmb_central_parity =
            R.id.up_market_rmb_central_parity;

    public static final int up_market_hbf_rise_title =
            R.id.up_market_hbf_rise_title;

    public static final int up_market_hsf_rise_title =
            R.id.up_market_hsf_rise_title;

    public static final int up_market_lof_rise_list =
            R.id.up_market_lof_rise_list;

    public static final int up_market_lof_rise_title =
            R.id.up_market_lof_rise_title;

    public static final int up_market_hbf_rise_list =
            R.id.up_market_hbf_rise_list;

    public static final int up_market_hsf_rise_list =
            R.id.up_market_hsf_rise_list;

    public static final int up_market_money_main_tab_layout =
            R.id.up_market_money_main_tab_layout;

    public static final int up_market_money_main_view_pager =
            R.id.up_market_money_main_view_pager;

    public static final int up_market_money_trend_view =
            R.id.up_market_money_trend_view;

    public static final int up_market_money_inflow_hs =
            R.id.up_market_money_inflow_hs;

    public static final int up_market_index_viewpager =
            R.id.up_market_index_viewpager;

    public static final int up_market_index_indicator =
            R.id.up_market_index_indicator;

    public static final int up_market_popup_content =
            R.id.up_market_popup_content;

    public static final int up_market_notification_close_btn =
            R.id.up_market_notification_close_btn;

    public static final int up_market_shader_view =
            R.id.up_market_shader_view;

    /**
     * This id is separate from the general up_market_progress_bar. The two can sit in one
     * hierarchy without one lookup returning the other.
     */
    public static final int up_market_kline_progress_bar =
            R.id.up_market_kline_progress_bar;

    public static final int up_market_minute_operate_view =
            R.id.up_market_minute_operate_view;

    public static final int up_market_his_minute_now_price =
            R.id.up_market_his_minute_now_price;

    public static final int up_market_his_minute_chg_value =
            R.id.up_market_his_minute_chg_value;

    public static final int up_market_his_minute_chg_ratio =
            R.id.up_market_his_minute_chg_ratio;

    /**
     * This id differs from up_market_his_minute_close_btn, although the names differ only by
     * suffix. The button has its own id.
     */
    public static final int up_market_his_minute_close =
            R.id.up_market_his_minute_close;

    public static final int up_market_his_minute_pre_day =
            R.id.up_market_his_minute_pre_day;

    public static final int up_market_his_minute_date =
            R.id.up_market_his_minute_date;

    public static final int up_market_his_minute_next_day =
            R.id.up_market_his_minute_next_day;

    public static final int up_market_his_minute_trend_view =
            R.id.up_market_his_minute_trend_view;

    public static final int up_market_hs_abnormal_container =
            R.id.up_market_hs_abnormal_container;

    public static final int up_market_kline_title_layout =
            R.id.up_market_kline_title_layout;

    public static final int up_market_kline_operate_view =
            R.id.up_market_kline_operate_view;

    public static final int up_market_image_3 = R.id.up_market_image_3;

    public static final int up_market_kline_indicator =
            R.id.up_market_kline_indicator;

    public static final int up_market_his_minute_close_btn =
            R.id.up_market_his_minute_close_btn;

    public static final int up_market_his_minute_av_price_title =
            R.id.up_market_his_minute_av_price_title;

    public static final int up_market_name_code_container =
            R.id.up_market_name_code_container;

    public static final int up_market_kcb_long_press_view =
            R.id.up_market_kcb_long_press_view;

    public static final int up_market_hs_xgzx =
            R.id.up_market_hs_xgzx;

    public static final int up_market_hs_zdfx =
            R.id.up_market_hs_zdfx;

    public static final int up_market_hs_statistics_container =
            R.id.up_market_hs_statistics_container;

    /**
     * The tick list has three state views, for error, empty and loading (the loading one is
     * further down). Each has its own id, so every state is shown or hidden through its own field.
     */
    public static final int up_market_sdi_tick_error_view =
            R.id.up_market_sdi_tick_error_view;

    public static final int up_market_sdi_tick_empty_view =
            R.id.up_market_sdi_tick_empty_view;

    /**
     * The trans list mirrors the tick list with its own error, empty and loading ids. Changing one
     * list's state views does not touch the other's.
     */
    public static final int up_market_sdi_trans_error_view =
            R.id.up_market_sdi_trans_error_view;

    public static final int up_market_sdi_trans_empty_view =
            R.id.up_market_sdi_trans_empty_view;

    public static final int up_market_hq_delay_notice =
            R.id.up_market_hq_delay_notice;

    public static final int up_market_sdi_btm_tick_flag =
            R.id.up_market_sdi_btm_tick_flag;

    public static final int up_market_sdi_btm_tick_vol =
            R.id.up_market_sdi_btm_tick_vol;

    public static final int up_market_sdi_stock_tag =
            R.id.up_market_sdi_stock_tag;

    public static final int up_market_sdi_btm_trade_tick_left =
            R.id.up_market_sdi_btm_trade_tick_left;

    public static final int up_market_sdi_btm_trade_tick_right =
            R.id.up_market_sdi_btm_trade_tick_right;

    public static final int up_market_sdi_btm_trade_center_div =
            R.id.up_market_sdi_btm_trade_center_div;

    public static final int up_market_sdi_btm_trade_trans_left =
            R.id.up_market_sdi_btm_trade_trans_left;

    public static final int up_market_sdi_btm_trade_trans_center_div =
            R.id.up_market_sdi_btm_trade_trans_center_div;

    public static final int up_market_sdi_btm_trade_trans_right =
            R.id.up_market_sdi_btm_trade_trans_right;

    public static final int up_market_stock_bottom_trade_info_container =
            R.id.up_market_stock_bottom_trade_info_container;

    public static final int up_market_hot_block_group =
            R.id.up_market_hot_block_group;

    public static final int up_market_pull_refresh_layout =
            R.id.up_market_pull_refresh_layout;

    public static final int up_market_head_layout =
            R.id.up_market_head_layout;

    /**
     * The order_time and order_type series run from 0 to 3, with suffix 3 declared further down.
     * The now_price series stops at 2, so a loop over four rows cannot take its price id from
     * now_price.
     */
    public static final int up_market_order_time_0 =
            R.id.up_market_order_time_0;

    public static final int up_market_order_type_0 =
            R.id.up_market_order_type_0;

    public static final int up_market_now_price_0 =
            R.id.up_market_now_price_0;

    public static final int up_market_order_time_1 =
            R.id.up_market_order_time_1;

    public static final int up_market_order_type_1 =
            R.id.up_market_order_type_1;

    public static final int up_market_now_price_1 =
            R.id.up_market_now_price_1;

    public static final int up_market_order_time_2 =
            R.id.up_market_order_time_2;

    public static final int up_market_order_type_2 =
            R.id.up_market_order_type_2;

    public static final int up_market_sticky_scroll_view =
            R.id.up_market_sticky_scroll_view;

    public static final int up_market_main_in =
            R.id.up_market_main_in;

    public static final int up_market_main_out =
            R.id.up_market_main_out;

    public static final int up_market_main_net_in =
            R.id.up_market_main_net_in;

    public static final int up_market_money_inflow_round =
            R.id.up_market_money_inflow_round;

    public static final int up_market_money_outflow_round =
            R.id.up_market_money_outflow_round;

    /**
     * This series is numbered 1 to 5 and has no item_0. A zero-based position needs one added to
     * it: position 0 maps to up_market_index_item_1 and position 4 maps to up_market_index_item_5.
     */
    public static final int up_market_index_item_1 =
            R.id.up_market_index_item_1;

    public static final int up_market_index_item_2 =
            R.id.up_market_index_item_2;

    public static final int up_market_index_item_3 =
            R.id.up_market_index_item_3;

    public static final int up_market_index_item_4 =
            R.id.up_market_index_item_4;

    public static final int up_market_index_item_5 =
            R.id.up_market_index_item_5;

    public static final int up_market_news_common_time_tv =
            R.id.up_market_news_common_time_tv;

    public static final int up_market_news_common_source_tv =
            R.id.up_market_news_common_source_tv;

    public static final int up_market_news_common_title_tv =
            R.id.up_market_news_common_title_tv;

    public static final int up_market_news_common_report_price =
            R.id.up_market_news_common_report_price;

    public static final int up_market_news_common_tag_view =
            R.id.up_market_news_common_tag_view;

    public static final int up_market_hs_zjlx =
            R.id.up_market_hs_zjlx;

    public static final int up_market_hs =
            R.id.up_market_hs;

    public static final int up_market_hsj =
            R.id.up_market_hsj;

    public static final int up_market_hot_block_more =
            R.id.up_market_hot_block_more;

    public static final int up_market_hot_block_section =
            R.id.up_market_hot_block_section;

    public static final int up_market_industry_rise_1 =
            R.id.up_market_industry_rise_1;

    public static final int up_market_industry_rise_2 =
            R.id.up_market_industry_rise_2;

    public static final int up_market_industry_rise_title =
            R.id.up_market_industry_rise_title;

    public static final int up_market_industry_block_name =
            R.id.up_market_industry_block_name;

    public static final int up_market_industry_block_change_ratio =
            R.id.up_market_industry_block_change_ratio;

    public static final int up_market_order_queue_limit_tips =
            R.id.up_market_order_queue_limit_tips;

    public static final int up_market_order_queue_buy_price =
            R.id.up_market_order_queue_buy_price;

    public static final int up_market_order_queue_buy_volume =
            R.id.up_market_order_queue_buy_volume;

    public static final int up_market_order_queue_buy_num =
            R.id.up_market_order_queue_buy_num;

    public static final int up_market_order_queue_buy_volume_of_num =
            R.id.up_market_order_queue_buy_volume_of_num;

    public static final int up_market_order_queue_question_mark =
            R.id.up_market_order_queue_question_mark;

    public static final int up_market_order_queue_sell_price =
            R.id.up_market_order_queue_sell_price;

    public static final int up_market_order_queue_sell_volume =
            R.id.up_market_order_queue_sell_volume;

    public static final int up_market_order_queue_sell_num =
            R.id.up_market_order_queue_sell_num;

    public static final int up_market_order_queue_sell_volume_of_num =
            R.id.up_market_order_queue_sell_volume_of_num;

    public static final int up_market_order_queue_renew =
            R.id.up_market_order_queue_renew;

    /**
     * The field spells the resource name letter for letter, as any R.id reference must. The
     * order_queue ids nearby use a different spelling, so a search by one prefix misses these two.
     */
    public static final int up_market_oder_queue_buy_items_view =
            R.id.up_market_oder_queue_buy_items_view;

    public static final int up_market_oder_queue_sell_items_view =
            R.id.up_market_oder_queue_sell_items_view;

    public static final int up_market_stock_bottom_index =
            R.id.up_market_stock_bottom_index;

    public static final int up_market_remove_optional =
            R.id.up_market_remove_optional;

    public static final int up_market_optional_handicap_layout =
            R.id.up_market_optional_handicap_layout;

    public static final int up_market_optional_handicap_icon =
            R.id.up_market_optional_handicap_icon;

    public static final int up_market_optional_handicap_name =
            R.id.up_market_optional_handicap_name;

    public static final int up_market_optional_handicap_suggest =
            R.id.up_market_optional_handicap_suggest;

    public static final int up_market_optional_handicap_time =
            R.id.up_market_optional_handicap_time;

    public static final int up_market_optional_index_expand_view =
            R.id.up_market_optional_index_expand_view;

    public static final int up_market_optional_data_draw_view =
            R.id.up_market_optional_data_draw_view;

    public static final int up_market_optional_trend_view =
            R.id.up_market_optional_trend_view;

    public static final int up_market_loading_view =
            R.id.up_market_loading_view;

    public static final int up_market_mirror_layout =
            R.id.up_market_mirror_layout;

    public static final int up_market_l2_content =
            R.id.up_market_l2_content;

    public static final int up_market_remark_current_word =
            R.id.up_market_remark_current_word;

    public static final int up_market_remark_input_edittext =
            R.id.up_market_remark_input_edittext;

    public static final int up_market_remark_input_layout =
            R.id.up_market_remark_input_layout;

    /**
     * This id and up_market_remark_closeTv below are different resource names with different ids.
     */
    public static final int up_market_remark_close =
            R.id.up_market_remark_close;

    /**
     * Resource names are case-sensitive. The camel-case part must stay exactly as it is to keep
     * matching R.id.
     */
    public static final int up_market_remark_closeTv =
            R.id.up_market_remark_closeTv;

    /**
     * The subject items are numbered 1 to 6 with no item_0. A zero-based index maps 0 to item_1
     * and 5 to item_6.
     */
    public static final int up_market_stock_handicap_block_subject_item_1 =
            R.id.up_market_stock_handicap_block_subject_item_1;

    public static final int up_market_stock_handicap_block_subject_item_2 =
            R.id.up_market_stock_handicap_block_subject_item_2;

    public static final int up_market_stock_handicap_block_subject_item_3 =
            R.id.up_market_stock_handicap_block_subject_item_3;

    public static final int up_market_stock_handicap_block_subject_item_4 =
            R.id.up_market_stock_handicap_block_subject_item_4;

    public static final int up_market_stock_handicap_block_subject_item_5 =
            R.id.up_market_stock_handicap_block_subject_item_5;

    public static final int up_market_stock_handicap_block_subject_item_6 =
            R.id.up_market_stock_handicap_block_subject_item_6;

    public static final int up_market_stock_handicap_block_region_title =
            R.id.up_market_stock_handicap_block_region_title;

    public static final int up_market_stock_handicap_block_industry_title =
            R.id.up_market_stock_handicap_block_industry_title;

    public static final int up_market_sdi_index_choose_dialog_title =
            R.id.up_market_sdi_index_choose_dialog_title;

    public static final int up_market_sdi_index_choose_close =
            R.id.up_market_sdi_index_choose_close;

    public static final int up_market_stock_index_dialog_layout =
            R.id.up_market_stock_index_dialog_layout;

    public static final int up_market_stock_choose_mask_subject =
            R.id.up_market_stock_choose_mask_subject;

    public static final int up_market_stock_choose_mask_subject_tv =
            R.id.up_market_stock_choose_mask_subject_tv;

    public static final int up_market_stock_choose_mask_subject_line =
            R.id.up_market_stock_choose_mask_subject_line;

    public static final int up_market_stock_choose_mask_index =
            R.id.up_market_stock_choose_mask_index;

    public static final int up_market_stock_choose_mask_index_tv =
            R.id.up_market_stock_choose_mask_index_tv;

    public static final int up_market_stock_choose_mask_index_line =
            R.id.up_market_stock_choose_mask_index_line;

    public static final int up_market_stock_choose_mask_search =
            R.id.up_market_stock_choose_mask_search;

    /**
     * A short, general name like this one may be declared in several layouts. The view found
     * depends on which hierarchy findViewById searches, not on the id.
     */
    public static final int up_market_icon =
            R.id.up_market_icon;

    public static final int up_market_handicap_trade_type =
            R.id.up_market_handicap_trade_type;

    public static final int up_market_handicap_turnover_rate =
            R.id.up_market_handicap_turnover_rate;

    public static final int up_market_handicap_ysettlement_price =
            R.id.up_market_handicap_ysettlement_price;

    /**
     * The _hk variant below is a separate resource name with its own id. A layout showing both
     * needs both fields.
     */
    public static final int up_market_handicap_total_stocks =
            R.id.up_market_handicap_total_stocks;

    public static final int up_market_handicap_total_stocks_hk =
            R.id.up_market_handicap_total_stocks_hk;

    public static final int up_market_handicap_total_value =
            R.id.up_market_handicap_total_value;

    public static final int up_market_handicap_sell_price =
            R.id.up_market_handicap_sell_price;

    public static final int up_market_handicap_zg_price =
            R.id.up_market_handicap_zg_price;

    public static final int up_market_handicap_sxb_sssl =
            R.id.up_market_handicap_sxb_sssl;

    public static final int up_market_handicap_zg_value =
            R.id.up_market_handicap_zg_value;

    public static final int up_market_handicap_underlying_unit =
            R.id.up_market_handicap_underlying_unit;

    public static final int up_market_handicap_yclose_price =
            R.id.up_market_handicap_yclose_price;

    public static final int up_market_handicap_wei_bi =
            R.id.up_market_handicap_wei_bi;

    public static final int up_market_handicap_wei_cha =
            R.id.up_market_handicap_wei_cha;

    public static final int up_market_handicap_unmatch_vol =
            R.id.up_market_handicap_unmatch_vol;

    public static final int up_market_handicap_swing_ratio =
            R.id.up_market_handicap_swing_ratio;

    public static final int up_market_handicap_vol_ratio =
            R.id.up_market_handicap_vol_ratio;

    public static final int up_market_sdi_divider_line_top =
            R.id.up_market_sdi_divider_line_top;

    /**
     * The five and ten sets run in parallel, with price, vol, title and bar, each under its own
     * id. A change to one set's views has to be repeated in the other.
     */
    public static final int up_market_sdi_btm_five_price =
            R.id.up_market_sdi_btm_five_price;

    public static final int up_market_sdi_btm_five_vol =
            R.id.up_market_sdi_btm_five_vol;

    public static final int up_market_sdi_btm_five_title =
            R.id.up_market_sdi_btm_five_title;

    public static final int up_market_stock_buy_price =
            R.id.up_market_stock_buy_price;

    public static final int up_market_stock_buy_vol =
            R.id.up_market_stock_buy_vol;

    public static final int up_market_sdi_btm_five_bar =
            R.id.up_market_sdi_btm_five_bar;

    public static final int up_market_sdi_btm_ten_price =
            R.id.up_market_sdi_btm_ten_price;

    public static final int up_market_sdi_btm_ten_vol =
            R.id.up_market_sdi_btm_ten_vol;

    public static final int up_market_sdi_btm_ten_title =
            R.id.up_market_sdi_btm_ten_title;

    public static final int up_market_stock_buy_num =
            R.id.up_market_stock_buy_num;

    public static final int up_market_sdi_btm_ten_bar =
            R.id.up_market_sdi_btm_ten_bar;

    public static final int up_market_sdi_divider_line_center =
            R.id.up_market_sdi_divider_line_center;

    public static final int up_market_sdi_divider_line_bottom =
            R.id.up_market_sdi_divider_line_bottom;

    public static final int up_market_sdi_stock_tag_content =
            R.id.up_market_sdi_stock_tag_content;

    public static final int up_market_sdi_show_ten_hq =
            R.id.up_market_sdi_show_ten_hq;

    public static final int up_market_sdi_add_opt_edit =
            R.id.up_market_sdi_add_opt_edit;

    public static final int up_market_stock_chip_view =
            R.id.up_market_stock_chip_view;

    public static final int up_market_stock_chip_profit_text_tv =
            R.id.up_market_stock_chip_profit_text_tv;

    public static final int up_market_stock_chip_tied_up_text_tv =
            R.id.up_market_stock_chip_tied_up_text_tv;

    public static final int up_market_stock_kline_mask_add_btn =
            R.id.up_market_stock_kline_mask_add_btn;

    public static final int up_market_stock_kline_view =
            R.id.up_market_stock_kline_view;

    public static final int up_market_stock_kline_chip_layout =
            R.id.up_market_stock_kline_chip_layout;

    public static final int up_market_hk_price =
            R.id.up_market_hk_price;

    public static final int up_market_more_icon =
            R.id.up_market_more_icon;

    public static final int up_market_om_index_title =
            R.id.up_market_om_index_title;

    public static final int up_market_om_index_1 =
            R.id.up_market_om_index_1;

    public static final int up_market_om_index_0 =
            R.id.up_market_om_index_0;

    public static final int up_market_sdi_add_opt_result =
            R.id.up_market_sdi_add_opt_result;

    public static final int up_market_sdi_related_stock_more_ic =
            R.id.up_market_sdi_related_stock_more_ic;

    public static final int up_market_his_minute_av_price =
            R.id.up_market_his_minute_av_price;

    public static final int up_market_remark_title =
            R.id.up_market_remark_title;

    public static final int up_market_remark_stock_code =
            R.id.up_market_remark_stock_code;

    public static final int up_market_remark_item_code =
            R.id.up_market_remark_item_code;

    public static final int up_market_sdi_related_item_layout =
            R.id.up_market_sdi_related_item_layout;

    public static final int up_market_sdi_related_stock_div1 =
            R.id.up_market_sdi_related_stock_div1;

    public static final int up_market_stock_gene_container =
            R.id.up_market_stock_gene_container;

    public static final int up_market_stock_index_recycler_view =
            R.id.up_market_stock_index_recycler_view;

    public static final int up_market_stock_average_price_tv =
            R.id.up_market_stock_average_price_tv;

    public static final int up_market_stock_chip_profit_tv =
            R.id.up_market_stock_chip_profit_tv;

    public static final int up_market_stock_chip_tied_up_tv =
            R.id.up_market_stock_chip_tied_up_tv;

    public static final int up_market_listview_all_index =
            R.id.up_market_listview_all_index;

    public static final int up_market_list_type_container =
            R.id.up_market_list_type_container;

    public static final int up_market_listview_selected_index =
            R.id.up_market_listview_selected_index;

    public static final int up_market_list_type_layout =
            R.id.up_market_list_type_layout;

    public static final int up_market_index_name =
            R.id.up_market_index_name;

    /**
     * The mixed-case spelling follows the resource name exactly. Changing the case here breaks the
     * R.id reference.
     */
    public static final int up_market_hk_changeRadio =
            R.id.up_market_hk_changeRadio;

    /**
     * The camel-case name is kept as declared in the resource, since R.id names are matched
     * exactly.
     */
    public static final int up_market_marketWorldView =
            R.id.up_market_marketWorldView;

    public static final int up_market_handicap_xsb_vote_diff =
            R.id.up_market_handicap_xsb_vote_diff;

    public static final int up_market_handicap_yl_flag =
            R.id.up_market_handicap_yl_flag;

    public static final int up_market_handicap_z_premium_ratio =
            R.id.up_market_handicap_z_premium_ratio;

    public static final int up_market_handicap_zg_last_date =
            R.id.up_market_handicap_zg_last_date;

    public static final int up_market_his_minute_header =
            R.id.up_market_his_minute_header;

    public static final int up_market_his_minute_trend_view_layout =
            R.id.up_market_his_minute_trend_view_layout;

    public static final int up_market_hq_hs_hot_list_title =
            R.id.up_market_hq_hs_hot_list_title;

    public static final int up_market_hq_zdfb_layout = R.id.up_market_hq_zdfb_layout;

    public static final int up_market_hs_hot_industry_container =
            R.id.up_market_hs_hot_industry_container;

    public static final int up_market_hs_index_0 = R.id.up_market_hs_index_0;

    public static final int up_market_hs_index_1 = R.id.up_market_hs_index_1;

    public static final int up_market_hs_index_title = R.id.up_market_hs_index_title;

    public static final int up_market_hs_inflows_container =
            R.id.up_market_hs_inflows_container;

    public static final int up_market_hs_lhb = R.id.up_market_hs_lhb;

    public static final int up_market_hs_znkx = R.id.up_market_hs_znkx;

    public static final int up_market_hs_zntc = R.id.up_market_hs_zntc;

    public static final int up_market_hs_znxg = R.id.up_market_hs_znxg;

    public static final int up_market_hs_znxg_layout = R.id.up_market_hs_znxg_layout;

    public static final int up_market_hs_znzg = R.id.up_market_hs_znzg;

    public static final int up_market_index_content = R.id.up_market_index_content;

    public static final int up_market_index_dea = R.id.up_market_index_dea;

    public static final int up_market_index_dialog_index_name =
            R.id.up_market_index_dialog_index_name;

    public static final int up_market_index_dialog_index_tag =
            R.id.up_market_index_dialog_index_tag;

    public static final int up_market_index_diff = R.id.up_market_index_diff;

    public static final int up_market_index_vip = R.id.up_market_index_vip;

    public static final int up_market_j = R.id.up_market_j;

    public static final int up_market_kcb_scene_layout = R.id.up_market_kcb_scene_layout;

    public static final int up_market_l2_guide = R.id.up_market_l2_guide;

    public static final int up_market_l2_guide_btn = R.id.up_market_l2_guide_btn;

    public static final int up_market_l2_main_buy_group = R.id.up_market_l2_main_buy_group;

    public static final int up_market_l2_main_item_check = R.id.up_market_l2_main_item_check;

    public static final int up_market_l2_main_item_icon = R.id.up_market_l2_main_item_icon;

    public static final int up_market_l2_main_item_summary =
            R.id.up_market_l2_main_item_summary;

    public static final int up_market_l2_main_item_title = R.id.up_market_l2_main_item_title;

    public static final int up_market_l2_main_list_view = R.id.up_market_l2_main_list_view;

    public static final int up_market_l2_strategy_item_subtitle =
            R.id.up_market_l2_strategy_item_subtitle;

    public static final int up_market_l2_strategy_item_title =
            R.id.up_market_l2_strategy_item_title;

    public static final int up_market_label_cyb = R.id.up_market_label_cyb;

    public static final int up_market_left_btn = R.id.up_market_left_btn;

    public static final int up_market_list_content = R.id.up_market_list_content;

    public static final int up_market_list_detail_help = R.id.up_market_list_detail_help;

    public static final int up_market_list_detail_name = R.id.up_market_list_detail_name;

    public static final int up_market_list_frame_layout = R.id.up_market_list_frame_layout;

    public static final int up_market_list_type_group = R.id.up_market_list_type_group;

    public static final int up_market_list_view = R.id.up_market_list_view;

    public static final int up_market_marquee_view = R.id.up_market_marquee_view;

    public static final int up_market_more_bj_content = R.id.up_market_more_bj_content;

    public static final int up_market_more_bond_content = R.id.up_market_more_bond_content;

    public static final int up_market_more_cdr_content = R.id.up_market_more_cdr_content;

    public static final int up_market_more_fund_content = R.id.up_market_more_fund_content;

    public static final int up_market_more_ggt_content = R.id.up_market_more_ggt_content;

    public static final int up_market_more_global_content =
            R.id.up_market_more_global_content;

    public static final int up_market_more_hs_content = R.id.up_market_more_hs_content;

    public static final int up_market_more_option_content =
            R.id.up_market_more_option_content;

    public static final int up_market_more_xsb_content = R.id.up_market_more_xsb_content;

    /**
     * Suffixes 0, 1 and 3 are declared here, while up_market_name_2 appears further up. Their
     * position in this file has no effect on their values.
     */
    public static final int up_market_name_0 = R.id.up_market_name_0;

    public static final int up_market_name_1 = R.id.up_market_name_1;

    public static final int up_market_name_3 = R.id.up_market_name_3;

    public static final int up_market_new_stock_alert = R.id.up_market_new_stock_alert;

    public static final int up_market_notification_dialog_btn =
            R.id.up_market_notification_dialog_btn;

    public static final int up_market_notification_dialog_content =
            R.id.up_market_notification_dialog_content;

    public static final int up_market_options_chose_time_bt =
            R.id.up_market_options_chose_time_bt;

    /**
     * The field repeats the resource name exactly, as any R.id reference must, so the two stay in
     * step only if both are changed together.
     */
    public static final int up_market_options_time_box_cancle_bt =
            R.id.up_market_options_time_box_cancle_bt;

    public static final int up_market_options_time_box_root =
            R.id.up_market_options_time_box_root;

    public static final int up_market_options_time_bt = R.id.up_market_options_time_bt;

    public static final int up_market_options_top_title_code =
            R.id.up_market_options_top_title_code;

    public static final int up_market_options_top_title_name =
            R.id.up_market_options_top_title_name;

    public static final int up_market_options_top_title_price =
            R.id.up_market_options_top_title_price;

    public static final int up_market_options_top_title_root =
            R.id.up_market_options_top_title_root;

    public static final int up_market_options_top_title_zd =
            R.id.up_market_options_top_title_zd;

    public static final int up_market_options_top_title_zdf =
            R.id.up_market_options_top_title_zdf;

    /**
     * Completes the order_time and order_type series at suffix 3, matching suffixes 0 to 2
     * declared further up.
     */
    public static final int up_market_order_time_3 = R.id.up_market_order_time_3;

    public static final int up_market_order_type_3 = R.id.up_market_order_type_3;

    public static final int up_market_rbb_rise_list = R.id.up_market_rbb_rise_list;

    public static final int up_market_rbb_rise_title = R.id.up_market_rbb_rise_title;

    /**
     * The camel-case spelling must match the resource name exactly, or R.id has no such field.
     */
    public static final int up_market_recyclerView = R.id.up_market_recyclerView;

    public static final int up_market_region_rise_1 = R.id.up_market_region_rise_1;

    public static final int up_market_region_rise_2 = R.id.up_market_region_rise_2;

    public static final int up_market_region_rise_title = R.id.up_market_region_rise_title;

    public static final int up_market_remark_item_change = R.id.up_market_remark_item_change;

    public static final int up_market_remark_item_name = R.id.up_market_remark_item_name;

    public static final int up_market_remark_item_price = R.id.up_market_remark_item_price;

    public static final int up_market_remark_loading = R.id.up_market_remark_loading;

    public static final int up_market_remark_stock_change = R.id.up_market_remark_stock_change;

    public static final int up_market_remark_stock_layout = R.id.up_market_remark_stock_layout;

    public static final int up_market_remark_stock_name = R.id.up_market_remark_stock_name;

    public static final int up_market_remark_stock_price = R.id.up_market_remark_stock_price;

    public static final int up_market_right_btn = R.id.up_market_right_btn;

    public static final int up_market_rmb_exchange_list = R.id.up_market_rmb_exchange_list;

    public static final int up_market_rmb_exchange_title = R.id.up_market_rmb_exchange_title;

    public static final int up_market_root_view = R.id.up_market_root_view;

    public static final int up_market_scene_layout = R.id.up_market_scene_layout;

    public static final int up_market_scene_more = R.id.up_market_scene_more;

    public static final int up_market_sdi_btm_trade_five_buy =
            R.id.up_market_sdi_btm_trade_five_buy;

    public static final int up_market_sdi_btm_trade_five_sell =
            R.id.up_market_sdi_btm_trade_five_sell;

    public static final int up_market_sdi_btm_trade_ten_buy =
            R.id.up_market_sdi_btm_trade_ten_buy;

    public static final int up_market_sdi_btm_trade_ten_sell =
            R.id.up_market_sdi_btm_trade_ten_sell;

    public static final int up_market_sdi_new_opt_group_cancel =
            R.id.up_market_sdi_new_opt_group_cancel;

    public static final int up_market_sdi_new_opt_group_confirm =
            R.id.up_market_sdi_new_opt_group_confirm;

    public static final int up_market_sdi_opt_group_edit_cancel =
            R.id.up_market_sdi_opt_group_edit_cancel;

    public static final int up_market_sdi_opt_group_edit_dialog_title =
            R.id.up_market_sdi_opt_group_edit_dialog_title;

    public static final int up_market_sdi_related_stock_name =
            R.id.up_market_sdi_related_stock_name;

    public static final int up_market_sdi_related_stock_type =
            R.id.up_market_sdi_related_stock_type;

    public static final int up_market_sdi_stock_tag_des = R.id.up_market_sdi_stock_tag_des;

    /**
     * The loading id for the tick list completes its error, empty and loading trio declared
     * further up.
     */
    public static final int up_market_sdi_tick_loading_view =
            R.id.up_market_sdi_tick_loading_view;

    /**
     * The loading id for the trans list completes its own trio of state views.
     */
    public static final int up_market_sdi_trans_loading_view =
            R.id.up_market_sdi_trans_loading_view;

    public static final int up_market_setting_list_view = R.id.up_market_setting_list_view;

    public static final int up_market_sqs_rise_list = R.id.up_market_sqs_rise_list;

    public static final int up_market_sqs_rise_title = R.id.up_market_sqs_rise_title;

    public static final int up_market_statistics_txt_down = R.id.up_market_statistics_txt_down;

    public static final int up_market_statistics_txt_up = R.id.up_market_statistics_txt_up;

    /**
     * The titles run from 1 to 10 but are declared in text order: 1, 10, 2, 3 and so on. A lookup
     * by number must map 10 to up_market_stats_title10 by name, not by position in this file.
     */
    public static final int up_market_stats_title1 = R.id.up_market_stats_title1;

    public static final int up_market_stats_title10 = R.id.up_market_stats_title10;

    public static final int up_market_stats_title2 = R.id.up_market_stats_title2;

    public static final int up_market_stats_title3 = R.id.up_market_stats_title3;

    public static final int up_market_stats_title4 = R.id.up_market_stats_title4;

    public static final int up_market_stats_title5 = R.id.up_market_stats_title5;

    public static final int up_market_stats_title6 = R.id.up_market_stats_title6;

    public static final int up_market_stats_title7 = R.id.up_market_stats_title7;

    public static final int up_market_stats_title8 = R.id.up_market_stats_title8;

    public static final int up_market_stats_title9 = R.id.up_market_stats_title9;

    /**
     * The values use the same suffixes 1 to 10 as the titles, in the same text order, so
     * up_market_stats_value10 comes right after up_market_stats_value1.
     */
    public static final int up_market_stats_value1 = R.id.up_market_stats_value1;

    public static final int up_market_stats_value10 = R.id.up_market_stats_value10;

    public static final int up_market_stats_value2 = R.id.up_market_stats_value2;

    public static final int up_market_stats_value3 = R.id.up_market_stats_value3;

    public static final int up_market_stats_value4 = R.id.up_market_stats_value4;

    public static final int up_market_stats_value5 = R.id.up_market_stats_value5;

    public static final int up_market_stats_value6 = R.id.up_market_stats_value6;

    public static final int up_market_stats_value7 = R.id.up_market_stats_value7;

    public static final int up_market_stats_value8 = R.id.up_market_stats_value8;

    public static final int up_market_stats_value9 = R.id.up_market_stats_value9;

    public static final int up_market_stats_view_container =
            R.id.up_market_stats_view_container;

    public static final int up_market_stock_20_money_trend_container =
            R.id.up_market_stock_20_money_trend_container;

    public static final int up_market_stock_bulk_scroll_view =
            R.id.up_market_stock_bulk_scroll_view;

    public static final int up_market_stock_change_ratio = R.id.up_market_stock_change_ratio;

    public static final int up_market_stock_change_ratio_value =
            R.id.up_market_stock_change_ratio_value;

    public static final int up_market_stock_change_value = R.id.up_market_stock_change_value;

    /**
     * The dividers are numbered 0 to 2. A three-row layout indexed from zero can use the position
     * directly as the suffix.
     */
    public static final int up_market_stock_divider_0 = R.id.up_market_stock_divider_0;

    public static final int up_market_stock_divider_1 = R.id.up_market_stock_divider_1;

    public static final int up_market_stock_divider_2 = R.id.up_market_stock_divider_2;

    public static final int up_market_stock_edit = R.id.up_market_stock_edit;

    public static final int up_market_stock_empty_view = R.id.up_market_stock_empty_view;

    public static final int up_market_stock_equal_count = R.id.up_market_stock_equal_count;

    public static final int up_market_stock_error_hint = R.id.up_market_stock_error_hint;

    public static final int up_market_stock_error_view = R.id.up_market_stock_error_view;

    public static final int up_market_stock_fall_count = R.id.up_market_stock_fall_count;

    public static final int up_market_stock_fcb_at_info = R.id.up_market_stock_fcb_at_info;

    public static final int up_market_stock_handicap = R.id.up_market_stock_handicap;

    public static final int up_market_stock_handicap_block_guideline =
            R.id.up_market_stock_handicap_block_guideline;

    public static final int up_market_stock_handicap_block_industry =
            R.id.up_market_stock_handicap_block_industry;

    public static final int up_market_stock_handicap_block_region =
            R.id.up_market_stock_handicap_block_region;

    public static final int up_market_stock_handicap_block_subject_title =
            R.id.up_market_stock_handicap_block_subject_title;

    public static final int up_market_stock_handicap_change_ratio =
            R.id.up_market_stock_handicap_change_ratio;

    public static final int up_market_stock_handicap_content =
            R.id.up_market_stock_handicap_content;

    public static final int up_market_stock_handicap_name =
            R.id.up_market_stock_handicap_name;

    public static final int up_market_stock_handicap_parent =
            R.id.up_market_stock_handicap_parent;

    public static final int up_market_stock_hq_layout = R.id.up_market_stock_hq_layout;

    public static final int up_market_stock_input_count = R.id.up_market_stock_input_count;

    public static final int up_market_stock_kline_mask_stock =
            R.id.up_market_stock_kline_mask_stock;

    public static final int up_market_stock_kpms_cjdd = R.id.up_market_stock_kpms_cjdd;

}
