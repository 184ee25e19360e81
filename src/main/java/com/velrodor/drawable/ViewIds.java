/*
 * Gives code one class through which to reach the view-id values held in the nested id class of
 * the package's resource class R. Each field is a public static final int copied from the R.id
 * field with exactly the same name, so ViewIds.up_news_title and R.id.up_news_title hold the same
 * number and can be swapped freely. R is used without an import, so the resolved R must live in
 * com.velrodor.drawable itself. The class has no methods and no mutable state, so nothing depends
 * on call order. A field's value is fixed once ViewIds is initialised, or earlier, inlined into
 * callers, if the matching R.id field is itself a compile-time constant.
 */
package com.velrodor.drawable;

/**
 * The class is final and holds only static fields, so it is used purely by static reference such
 * as ViewIds.space. Every field names an R.id entry, so the class compiles only while each of
 * those entries still exists under that exact spelling. Renaming or deleting an id in the
 * resources must therefore be matched here, or the build stops at that field. An id added to the
 * resources is reachable through ViewIds only after a matching field is declared here.
 */
public final class ViewIds {

    /**
     * The six fields here carry no prefix, unlike most of the groups below. Each value is a
     * resource id, not a view, so findViewById(ViewIds.pause_view) on a view tree that has no view
     * with that id returns null rather than failing. The names are plain Android id names, and
     * Java and resource ids are both case-sensitive, so the spelling must match the resource
     * exactly.
     */
    public static final int space = R.id.space;
    public static final int album_view = R.id.album_view;
    public static final int close_view = R.id.close_view;
    public static final int last_view = R.id.last_view;
    public static final int next_view = R.id.next_view;
    public static final int pause_view = R.id.pause_view;

    /**
     * Eight of the ten ids in this run start with up_subject_ or up_share_. The last two,
     * subject_stock_change_ratio and subject_stock_name, lack the up_ prefix, so a search for
     * up_subject_ will not find them. Each is still a separate R.id entry with its own number.
     */
    public static final int up_subject_title = R.id.up_subject_title;
    public static final int up_subject_time = R.id.up_subject_time;
    public static final int up_subject_head_date = R.id.up_subject_head_date;
    public static final int up_subject_tag = R.id.up_subject_tag;
    public static final int up_share_view = R.id.up_share_view;
    public static final int up_share_content = R.id.up_share_content;
    public static final int up_subject_content_summary = R.id.up_subject_content_summary;
    /**
     * up_subject_stock_change_container and the two subject_stock_ ids after it are three separate
     * ids. Holding the container id does not give access to the views inside it; each view is
     * looked up by its own id.
     */
    public static final int up_subject_stock_change_container = R.id.up_subject_stock_change_container;
    public static final int subject_stock_change_ratio = R.id.subject_stock_change_ratio;
    public static final int subject_stock_name = R.id.subject_stock_name;

    /**
     * The optional_ ids form their own group. optional_stock_name_code is a third id with its own
     * value. It is not built from optional_stock_name and optional_stock_code, so changing either
     * of those two leaves it unchanged.
     */
    public static final int optional_tabs_container = R.id.optional_tabs_container;
    public static final int optional_subject_view_pager = R.id.optional_subject_view_pager;
    public static final int optional_news_list_view = R.id.optional_news_list_view;
    public static final int optional_news_title = R.id.optional_news_title;
    public static final int optional_news_time = R.id.optional_news_time;
    public static final int optional_news_year = R.id.optional_news_year;
    public static final int optional_news_source = R.id.optional_news_source;
    public static final int optional_stock_name = R.id.optional_stock_name;
    public static final int optional_stock_code = R.id.optional_stock_code;
    public static final int optional_stock_name_code = R.id.optional_stock_name_code;
    public static final int optional_checkbox = R.id.optional_checkbox;
    public static final int optional_change_value_ratio = R.id.optional_change_value_ratio;
    /**
     * optional_tag is kept apart from up_subject_tag and up_market_tag. The three are different
     * resource entries, so a lookup with one of them never returns a view that carries another.
     */
    public static final int optional_tag = R.id.optional_tag;

    //pay news item
    public static final int pay_news_title = R.id.pay_news_title;
    /**
     * The five pay_news_ ids follow a pay_news_<part> naming pattern. Because every field only
     * mirrors R.id, adding a sixth part means declaring the id in the resources first and then
     * adding a line here with the identical name.
     */
    public static final int pay_news_source = R.id.pay_news_source;
    public static final int pay_news_time = R.id.pay_news_time;
    public static final int pay_news_summary = R.id.pay_news_summary;
    public static final int pay_news_pay_state = R.id.pay_news_pay_state;

    /**
     * up_news_tab_layout is an id of its own and shares no value with up_news_tab_layout1 to
     * up_news_tab_layout3 further down. Code that looks up the plain name gets only the view
     * carrying that exact id.
     */
    public static final int up_news_tab_layout = R.id.up_news_tab_layout;
    public static final int up_news_index_indicator = R.id.up_news_index_indicator;
    public static final int up_news_tab_view = R.id.up_news_tab_view;
    public static final int up_news_recycler_view = R.id.up_news_recycler_view;
    public static final int up_news_empty_view = R.id.up_news_empty_view;
    public static final int up_news_progress_bar = R.id.up_news_progress_bar;
    public static final int up_news_not_login_view = R.id.up_news_not_login_view;
    public static final int up_news_not_login_text = R.id.up_news_not_login_text;
    public static final int up_news_notice_tag_view = R.id.up_news_notice_tag_view;
    public static final int up_news_notice_time_view = R.id.up_news_notice_time_view;
    public static final int up_news_important_banner = R.id.up_news_important_banner;
    public static final int up_news_subject_list_view = R.id.up_news_subject_list_view;
    /**
     * up_news_viewpager and up_news_view_pager differ only by an underscore, yet they are two
     * fields copied from two different R.id entries. Using one where a layout assigns the other
     * makes findViewById return null, so the exact spelling matters when either is used.
     */
    public static final int up_news_viewpager = R.id.up_news_viewpager;
    public static final int up_news_view_pager = R.id.up_news_view_pager;
    public static final int up_news_tag_time_layout = R.id.up_news_tag_time_layout;
    /**
     * up_news_refresh_layout, up_news_empty_view and up_news_progress_bar above are independent
     * ids. Showing or hiding the view behind one has no effect through these constants on the
     * others; each must be found by its own value.
     */
    public static final int up_news_refresh_layout = R.id.up_news_refresh_layout;
    //up_news_tab_layout
    public static final int up_news_tab_layout1 = R.id.up_news_tab_layout1;
    /**
     * The tab ids come in three parallel triples: up_news_tab_layoutN, up_news_tabN and
     * up_news_tabN_line for N from 1 to 3. Code that walks the tabs by index has to map each index
     * to the right triple, since the numbers in the names are not the id values. Adding a fourth
     * tab needs three new resource ids and three new fields.
     */
    public static final int up_news_tab1 = R.id.up_news_tab1;
    public static final int up_news_tab1_line = R.id.up_news_tab1_line;
    public static final int up_news_tab_layout2 = R.id.up_news_tab_layout2;
    public static final int up_news_tab2 = R.id.up_news_tab2;
    public static final int up_news_tab2_line = R.id.up_news_tab2_line;
    public static final int up_news_tab_layout3 = R.id.up_news_tab_layout3;
    public static final int up_news_tab3 = R.id.up_news_tab3;
    public static final int up_news_tab3_line = R.id.up_news_tab3_line;
    //news head item
    public static final int up_news_image_view = R.id.up_news_image_view;
    /**
     * The four ids from up_news_image_view onward each copy their own R.id entry.
     * up_news_head_time_view is distinct from up_news_notice_time_view and from up_news_time
     * below, even though the names all refer to a time.
     */
    public static final int up_news_banner_title = R.id.up_news_banner_title;
    public static final int up_news_head_banner_view = R.id.up_news_head_banner_view;
    public static final int up_news_head_time_view = R.id.up_news_head_time_view;
    //important item
    public static final int up_news_important_iv = R.id.up_news_important_iv;
    /**
     * up_news_important_iv and up_news_important_tv differ only in their last letters and are two
     * separate ids. The group-level up_news_important_banner above is a third, unrelated value.
     */
    public static final int up_news_important_tv = R.id.up_news_important_tv;
    //flash list item
    public static final int up_news_flash_list_item_time = R.id.up_news_flash_list_item_time;
    /**
     * The flash list item ids include two parallel sets, stock_one and stock_two, each with a
     * _radio, a _name and a _layout id. The words one and two are only part of the names; the id
     * values are whatever numbers the resource build assigns and are not 1 or 2.
     */
    public static final int up_news_flash_list_item_share = R.id.up_news_flash_list_item_share;
    public static final int up_news_flash_list_item_title_tv = R.id.up_news_flash_list_item_title_tv;
    public static final int up_news_flash_list_item_content_tv = R.id.up_news_flash_list_item_content_tv;
    public static final int up_news_flash_tag_container = R.id.up_news_flash_tag_container;
    public static final int up_news_flash_list_item_stock_one_radio = R.id.up_news_flash_list_item_stock_one_radio;
    public static final int up_news_flash_list_item_stock_one_name = R.id.up_news_flash_list_item_stock_one_name;
    public static final int up_news_flash_list_item_stock_one_layout = R.id.up_news_flash_list_item_stock_one_layout;
    public static final int up_news_flash_list_item_stock_two_radio = R.id.up_news_flash_list_item_stock_two_radio;
    public static final int up_news_flash_list_item_stock_two_name = R.id.up_news_flash_list_item_stock_two_name;
    public static final int up_news_flash_list_item_stock_two_layout = R.id.up_news_flash_list_item_stock_two_layout;
    /**
     * up_news_flash_time is an id separate from up_news_flash_list_item_time above. The two do not
     * share a value, so a view found by one is not found by the other.
     */
    public static final int up_news_flash_time = R.id.up_news_flash_time;
    //text ad item
    public static final int up_news_text_ad_view = R.id.up_news_text_ad_view;
    /**
     * up_news_text_ad_view and up_news_float_text_tv are separate ids. So is up_common_text_ad_tv
     * further down, which carries its own R.id value in spite of the similar name.
     */
    public static final int up_news_float_text_tv = R.id.up_news_float_text_tv;
    //notice item
    public static final int up_news_notice_title_tv = R.id.up_news_notice_title_tv;

    /**
     * The unsuffixed up_news_ ids here differ from the item-specific ones above. up_news_source
     * and up_news_source_tv are two entries, as are up_news_title and up_news_banner_title, so
     * each name reaches only the view that carries that exact id.
     */
    public static final int up_news_title = R.id.up_news_title;
    public static final int up_news_content = R.id.up_news_content;
    public static final int up_news_time = R.id.up_news_time;
    public static final int up_news_source_tv = R.id.up_news_source_tv;
    public static final int up_news_intro = R.id.up_news_intro;
    public static final int up_news_source = R.id.up_news_source;
    public static final int up_news_list_ad = R.id.up_news_list_ad;

    //新闻音频播放
    public static final int up_news_control_group = R.id.up_news_control_group;
    /**
     * up_news_control_group, up_news_audio_control_view and up_news_audio_play_indicator are three
     * separate ids. None of them is derived from another.
     */
    public static final int up_news_audio_control_view = R.id.up_news_audio_control_view;
    public static final int up_news_audio_play_indicator = R.id.up_news_audio_play_indicator;
    //新闻字体大小调整
    public static final int up_news_font_control_view = R.id.up_news_font_control_view;
    /**
     * The three font ids are distinct values. A switch over them needs case labels that are
     * compile-time constants, which ViewIds fields are only when the matching R.id fields are; an
     * if/else chain comparing against these fields works either way.
     */
    public static final int up_news_font_small = R.id.up_news_font_small;
    public static final int up_news_font_medium = R.id.up_news_font_medium;
    public static final int up_news_font_large = R.id.up_news_font_large;
    //问董秘
    public static final int optional_askdm_question = R.id.optional_askdm_question;
    /**
     * The two optional_askdm_ ids belong to the optional_ family by name but are declared here,
     * away from the optional_ block above. A search for optional_ is needed to find them all.
     */
    public static final int optional_askdm_response = R.id.optional_askdm_response;

    /**
     * up_load_view differs from up_hybrid_sdk_load_view further down; the two names point at
     * different R.id entries.
     */
    public static final int up_load_view = R.id.up_load_view;

    /**
     * The five up_user_ ids are independent values. up_user_back_btn shares nothing with
     * up_market_back or up_hybrid_sdk_back, despite the similar wording.
     */
    public static final int up_user_title = R.id.up_user_title;
    public static final int up_user_back_btn = R.id.up_user_back_btn;
    public static final int up_user_service = R.id.up_user_service;
    public static final int up_user_head_layout = R.id.up_user_head_layout;
    public static final int up_user_register_login = R.id.up_user_register_login;

    /**
     * The four up_market_label_ ids differ only in their last part. Each is its own resource
     * entry, so code choosing one of the labels must pick the matching field. The suffixes are
     * kept exactly as the resources spell them.
     */
    public static final int up_market_label_kcb = R.id.up_market_label_kcb;
    public static final int up_market_label_cyb = R.id.up_market_label_cyb;
    public static final int up_market_label_us = R.id.up_market_label_us;
    public static final int up_market_label_hk = R.id.up_market_label_hk;

    /**
     * up_market_detail_title, up_market_back, up_market_code, up_market_date and
     * up_market_column_title are separate ids. up_market_column_title is not related in value to
     * the column refresh and list ids just below.
     */
    public static final int up_market_detail_title = R.id.up_market_detail_title;
    public static final int up_market_back = R.id.up_market_back;
    public static final int up_market_code = R.id.up_market_code;
    public static final int up_market_date = R.id.up_market_date;
    public static final int up_market_column_title = R.id.up_market_column_title;

    public static final int up_market_icon = R.id.up_market_icon;
    /**
     * up_market_column_refresh_layout and up_market_column_list are two ids. The refresh layout's
     * id does not reach the list inside it, which must be looked up with its own constant.
     */
    public static final int up_market_column_refresh_layout = R.id.up_market_column_refresh_layout;
    public static final int up_market_column_list = R.id.up_market_column_list;

    public static final int up_market_statistics_view = R.id.up_market_statistics_view;
    /**
     * up_market_statistics_txt_up and up_market_statistics_txt_down are a matched pair of ids.
     * up_market_hs_statistics_container and up_market_statistics_more are further entries, each
     * with its own value.
     */
    public static final int up_market_statistics_txt_up = R.id.up_market_statistics_txt_up;
    public static final int up_market_statistics_txt_down = R.id.up_market_statistics_txt_down;
    public static final int up_market_hs_statistics_container = R.id.up_market_hs_statistics_container;
    public static final int up_market_statistics_more = R.id.up_market_statistics_more;
    //自选
    public static final int up_market_optional_category_1 = R.id.up_market_optional_category_1;
    /**
     * The category ids are numbered 1 to 3 in their names only. Their values are unrelated
     * resource numbers, so adding 1 to one of them does not give the next one.
     */
    public static final int up_market_optional_category_2 = R.id.up_market_optional_category_2;
    public static final int up_market_optional_category_3 = R.id.up_market_optional_category_3;
    public static final int up_market_optional_index_expand_view = R.id.up_market_optional_index_expand_view;
    public static final int up_market_optional_data_draw_view = R.id.up_market_optional_data_draw_view;
    public static final int up_market_optional_trend_view = R.id.up_market_optional_trend_view;
    /**
     * The up_market_optional_handicap_ ids share a prefix with the layout id, but each of name,
     * icon, time and suggest must be looked up on its own.
     */
    public static final int up_market_optional_handicap_layout = R.id.up_market_optional_handicap_layout;
    public static final int up_market_optional_handicap_name = R.id.up_market_optional_handicap_name;
    public static final int up_market_optional_handicap_icon = R.id.up_market_optional_handicap_icon;
    public static final int up_market_optional_handicap_time = R.id.up_market_optional_handicap_time;
    public static final int up_market_optional_handicap_suggest = R.id.up_market_optional_handicap_suggest;
    //分组
    public static final int up_market_stock_new_opt_group_dialog_line1 = R.id.up_market_stock_new_opt_group_dialog_line1;
    /**
     * The two dialog line ids, line1 and line2, are separate values, as are the title, edit text,
     * input count and error hint ids that follow. The words opt_group appear both with and without
     * stock_new_, so the same-looking ids here are in fact different entries.
     */
    public static final int up_market_stock_new_opt_group_dialog_line2 = R.id.up_market_stock_new_opt_group_dialog_line2;
    public static final int up_market_stock_new_opt_group_dialog_title = R.id.up_market_stock_new_opt_group_dialog_title;
    public static final int up_market_opt_group_dialog_item_name = R.id.up_market_opt_group_dialog_item_name;
    public static final int up_market_opt_group_dialog_item_select_ic = R.id.up_market_opt_group_dialog_item_select_ic;
    public static final int up_market_stock_opt_group_recycler_view = R.id.up_market_stock_opt_group_recycler_view;
    public static final int up_market_stock_new_opt_group_edit_text = R.id.up_market_stock_new_opt_group_edit_text;
    public static final int up_market_stock_input_count = R.id.up_market_stock_input_count;
    public static final int up_market_stock_error_hint = R.id.up_market_stock_error_hint;
    /**
     * up_market_sdi_new_opt_group_cancel and up_market_sdi_new_opt_group_confirm are separate from
     * up_market_sure and from the edit-dialog ids under the group-editing comment below. Click
     * handling keyed on these ids must compare against the exact field.
     */
    public static final int up_market_sdi_new_opt_group_cancel = R.id.up_market_sdi_new_opt_group_cancel;
    public static final int up_market_sdi_new_opt_group_confirm = R.id.up_market_sdi_new_opt_group_confirm;
    public static final int up_market_sure = R.id.up_market_sure;

    public static final int up_market_empty_view = R.id.up_market_empty_view;
    /**
     * up_market_empty_view, up_market_list_view, up_market_name and up_market_tag are general
     * market ids. They have no shared value with the dialog-item ids above, such as
     * up_market_opt_group_dialog_item_name.
     */
    public static final int up_market_list_view = R.id.up_market_list_view;
    public static final int up_market_name = R.id.up_market_name;
    public static final int up_market_tag = R.id.up_market_tag;

    public static final int up_market_sdi_add_opt_edit = R.id.up_market_sdi_add_opt_edit;
    /**
     * The two up_market_sdi_add_opt_ ids, edit and result, are independent of the new_opt_group
     * ids above, though they share the up_market_sdi_ prefix.
     */
    public static final int up_market_sdi_add_opt_result = R.id.up_market_sdi_add_opt_result;
    //分组编辑
    public static final int up_market_sdi_opt_group_edit_dialog_title = R.id.up_market_sdi_opt_group_edit_dialog_title;
    /**
     * The four group-edit ids each copy their own R.id entry. up_market_sdi_opt_group_edit_cancel
     * and up_market_sdi_opt_group_edit_done are not the same values as the new-group cancel and
     * confirm ids.
     */
    public static final int up_market_sdi_opt_group_new = R.id.up_market_sdi_opt_group_new;
    public static final int up_market_sdi_opt_group_edit_cancel = R.id.up_market_sdi_opt_group_edit_cancel;
    public static final int up_market_sdi_opt_group_edit_done = R.id.up_market_sdi_opt_group_edit_done;

    /**
     * up_market_progress_bar is distinct from up_news_progress_bar and from the plain progress_bar
     * in the long block below.
     */
    public static final int up_market_progress_bar = R.id.up_market_progress_bar;

    public static final int up_market_news_tag_layout = R.id.up_market_news_tag_layout;
    /**
     * up_market_news_tag_layout and up_market_news_tag_container are two ids, separate from
     * up_news_flash_tag_container.
     */
    public static final int up_market_news_tag_container = R.id.up_market_news_tag_container;

    /**
     * From here to zero_corner_chip the names run in character-code order, with uppercase letters
     * before lowercase. Placing a new name by that order keeps the block easy to search. Java
     * names and resource names are both case-sensitive, so CENTER and center, LEFT and left, RIGHT
     * and right, Scale and scale, and BOTTOM_END and bottom_end are separate fields copied from
     * separate R.id entries.
     */
    public static final int BOTTOM_END = R.id.BOTTOM_END;
    public static final int BOTTOM_START = R.id.BOTTOM_START;
    /**
     * The four BaseQuickAdapter_ ids keep the mixed-case spelling of their resource names exactly.
     * Any such field whose resource entry is renamed stops compiling here.
     */
    public static final int BaseQuickAdapter_databinding_support = R.id.BaseQuickAdapter_databinding_support;
    public static final int BaseQuickAdapter_dragging_support = R.id.BaseQuickAdapter_dragging_support;
    public static final int BaseQuickAdapter_swiping_support = R.id.BaseQuickAdapter_swiping_support;
    public static final int BaseQuickAdapter_viewholder_support = R.id.BaseQuickAdapter_viewholder_support;
    /**
     * CENTER sorts before CORNER_RECTANGLE and CropOverlayView under character-code order, because
     * uppercase letters come before lowercase ones. This is also why these names come before the
     * all-lowercase run that starts at accelerate.
     */
    public static final int CENTER = R.id.CENTER;
    public static final int CORNER_RECTANGLE = R.id.CORNER_RECTANGLE;
    public static final int CropOverlayView = R.id.CropOverlayView;
    public static final int CropProgressBar = R.id.CropProgressBar;
    public static final int DRAWABLE_RESOURCE = R.id.DRAWABLE_RESOURCE;
    public static final int FixedBehind = R.id.FixedBehind;
    public static final int FixedFront = R.id.FixedFront;
    /**
     * Full and Half are ids, not numeric sizes. Their values are resource numbers and carry no
     * fraction or proportion.
     */
    public static final int Full = R.id.Full;
    public static final int Half = R.id.Half;
    public static final int ImageView_image = R.id.ImageView_image;
    public static final int LEFT = R.id.LEFT;
    public static final int MatchLayout = R.id.MatchLayout;
    /**
     * NO_DEBUG, SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are plain int ids like every other field
     * here. Their values do not act as bit flags that can be combined.
     */
    public static final int NO_DEBUG = R.id.NO_DEBUG;
    public static final int RIGHT = R.id.RIGHT;
    public static final int SHOW_ALL = R.id.SHOW_ALL;
    public static final int SHOW_PATH = R.id.SHOW_PATH;
    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
    public static final int Scale = R.id.Scale;
    public static final int TOP_END = R.id.TOP_END;
    public static final int TOP_START = R.id.TOP_START;
    public static final int Translate = R.id.Translate;
    public static final int accelerate = R.id.accelerate;
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * The accessibility_custom_action_ ids run from 0 to 31, 32 fields in all, sorted as strings,
     * so _10 to _19 come between _1 and _2. The trailing number is only part of the name. To get
     * the id for a given index, code must map the index to the matching field, since the values
     * are not consecutive by any rule shown here.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * action, action0 and the action_ ids are all separate. action0 is not the id of action plus
     * anything; each field simply mirrors its own R.id entry.
     */
    public static final int action = R.id.action;
    public static final int action0 = R.id.action0;
    /**
     * The action_bar_ ids share a prefix and nothing else. Each one (container, root, spinner,
     * subtitle, title and the rest) is an independent value.
     */
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    /**
     * action_mode_bar and action_mode_bar_stub are two ids. An id on a stub view and an id on the
     * view the stub later becomes are separate values, so the two are not interchangeable as
     * lookup keys.
     */
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    /**
     * activity_chooser_view_content through align_right are unrelated ids next to each other only
     * by sort order.
     */
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    public static final int add = R.id.add;
    public static final int alertTitle = R.id.alertTitle;
    public static final int alignBounds = R.id.alignBounds;
    public static final int alignMargins = R.id.alignMargins;
    public static final int align_right = R.id.align_right;
    public static final int aligned = R.id.aligned;
    /**
     * all, allsize_textview and appsize_textview are three distinct entries; all is a single id
     * and does not stand for the whole set of ids.
     */
    public static final int all = R.id.all;
    public static final int allsize_textview = R.id.allsize_textview;
    public static final int animateToEnd = R.id.animateToEnd;
    public static final int animateToStart = R.id.animateToStart;
    public static final int appsize_textview = R.id.appsize_textview;
    public static final int arc = R.id.arc;
    /**
     * arrowBottomIv keeps camel case as in the resources. A lookup by the snake-case name
     * arrow_bottom_iv would not compile, because no such field exists.
     */
    public static final int arrowBottomIv = R.id.arrowBottomIv;
    public static final int asConfigured = R.id.asConfigured;
    public static final int async = R.id.async;
    public static final int auto = R.id.auto;
    public static final int autoComplete = R.id.autoComplete;
    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
    public static final int autoCompleteToStart = R.id.autoCompleteToStart;
    public static final int automatic = R.id.automatic;
    public static final int back_icon = R.id.back_icon;
    /**
     * The four banner ids, bannerContainer, bannerDefaultImage, bannerTitle and bannerViewPager,
     * are independent of up_news_banner_title and up_news_head_banner_view above.
     */
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int bannerDefaultImage = R.id.bannerDefaultImage;
    public static final int bannerTitle = R.id.bannerTitle;
    public static final int bannerViewPager = R.id.bannerViewPager;
    public static final int barrier = R.id.barrier;
    public static final int baseline = R.id.baseline;
    public static final int bgLayout = R.id.bgLayout;
    public static final int blocking = R.id.blocking;
    /**
     * both_month_week_view, only_month_view and only_week_view further down are three ids that
     * belong together by name. Their values are unrelated numbers.
     */
    public static final int both_month_week_view = R.id.both_month_week_view;
    /**
     * bottom, bottomLayout, bottom_center, bottom_end and bottom_start are five different fields.
     * bottom_end and BOTTOM_END above differ only in case and still hold different values.
     */
    public static final int bottom = R.id.bottom;
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int bottom_center = R.id.bottom_center;
    public static final int bottom_end = R.id.bottom_end;
    public static final int bottom_start = R.id.bottom_start;
    public static final int bounce = R.id.bounce;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int calendarLayout = R.id.calendarLayout;
    public static final int calendarView = R.id.calendarView;
    /**
     * The four cancel_ ids differ from cancel_button in other dialogs and from the up_ cancel ids,
     * such as up_base_ui_cancel, below.
     */
    public static final int cancel_action = R.id.cancel_action;
    public static final int cancel_bg = R.id.cancel_bg;
    public static final int cancel_button = R.id.cancel_button;
    public static final int cancel_imageview = R.id.cancel_imageview;
    public static final int center = R.id.center;
    public static final int centerCrop = R.id.centerCrop;
    public static final int centerInside = R.id.centerInside;
    public static final int chain = R.id.chain;
    /**
     * checkbox, checked and unchecked further down are ids, not booleans or states. Testing one of
     * them for truth means nothing; they are only compared with view ids or passed as ids.
     */
    public static final int checkbox = R.id.checkbox;
    public static final int checked = R.id.checked;
    /**
     * chip, chip1, chip2, chip3 and chip_group are five separate ids. The digit in chip1 to chip3
     * is part of the name, not an offset from chip.
     */
    public static final int chip = R.id.chip;
    public static final int chip1 = R.id.chip1;
    public static final int chip2 = R.id.chip2;
    public static final int chip3 = R.id.chip3;
    public static final int chip_group = R.id.chip_group;
    public static final int chronometer = R.id.chronometer;
    public static final int circleIndicator = R.id.circleIndicator;
    public static final int circle_center = R.id.circle_center;
    public static final int clear_text = R.id.clear_text;
    public static final int clockwise = R.id.clockwise;
    public static final int confirm_button = R.id.confirm_button;
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int content_layout = R.id.content_layout;
    public static final int content_textview = R.id.content_textview;
    public static final int contiguous = R.id.contiguous;
    public static final int coordinator = R.id.coordinator;
    /**
     * cos and sin, like sawtooth and reverseSawtooth below, are id values. They compute nothing
     * and are not functions.
     */
    public static final int cos = R.id.cos;
    public static final int counterclockwise = R.id.counterclockwise;
    public static final int crop_image_view = R.id.crop_image_view;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int cut = R.id.cut;
    /**
     * dateHourMinute, dateTime and, further down, yearMonthDay and yearMonthDayHourMinute are ids.
     * They hold no date or time; their values are resource numbers.
     */
    public static final int dateHourMinute = R.id.dateHourMinute;
    public static final int dateTime = R.id.dateTime;
    public static final int date_picker_actions = R.id.date_picker_actions;
    public static final int decelerate = R.id.decelerate;
    public static final int decelerateAndComplete = R.id.decelerateAndComplete;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int default_mode = R.id.default_mode;
    public static final int deltaRelative = R.id.deltaRelative;
    /**
     * The design_ ids each mirror one R.id entry. design_menu_item_action_area and
     * design_menu_item_action_area_stub are separate values.
     */
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    /**
     * The seven dialog ids in camel case (dialogContentLayout, dialogLayout, dialogLeftBtn,
     * dialogLines, dialogRightBtn, dialogTitle and dialogTitleLayout) sort before dialog_button,
     * because uppercase letters come before the underscore. dialogTitle is not the same id as
     * mDialogTitleTv or up_common_dialog_title.
     */
    public static final int dialogContentLayout = R.id.dialogContentLayout;
    public static final int dialogLayout = R.id.dialogLayout;
    public static final int dialogLeftBtn = R.id.dialogLeftBtn;
    public static final int dialogLines = R.id.dialogLines;
    public static final int dialogRightBtn = R.id.dialogRightBtn;
    public static final int dialogTitle = R.id.dialogTitle;
    public static final int dialogTitleLayout = R.id.dialogTitleLayout;
    public static final int dialog_button = R.id.dialog_button;
    public static final int disabled = R.id.disabled;
    public static final int disclaimerLayout = R.id.disclaimerLayout;
    public static final int disjoint = R.id.disjoint;
    public static final int divider = R.id.divider;
    public static final int dividerLine = R.id.dividerLine;
    /**
     * download_info_progress, download_layout and download_tips are separate from
     * up_hybrid_sdk_download and from the third_app_dl_ ids further down.
     */
    public static final int download_info_progress = R.id.download_info_progress;
    public static final int download_layout = R.id.download_layout;
    public static final int download_tips = R.id.download_tips;
    /**
     * The six drag ids (Down, End, Left, Right, Start, Up) are plain ints. They encode no
     * direction that arithmetic could read; code must compare against the exact field.
     */
    public static final int dragDown = R.id.dragDown;
    public static final int dragEnd = R.id.dragEnd;
    public static final int dragLeft = R.id.dragLeft;
    public static final int dragRight = R.id.dragRight;
    public static final int dragStart = R.id.dragStart;
    public static final int dragUp = R.id.dragUp;
    public static final int dropdown_menu = R.id.dropdown_menu;
    /**
     * easeIn, easeInOut and easeOut, like accelerate and decelerate, are id values only and hold
     * no timing numbers.
     */
    public static final int easeIn = R.id.easeIn;
    public static final int easeInOut = R.id.easeInOut;
    public static final int easeOut = R.id.easeOut;
    public static final int edit_query = R.id.edit_query;
    public static final int elastic = R.id.elastic;
    public static final int enable_service_text = R.id.enable_service_text;
    public static final int end = R.id.end;
    public static final int endToStart = R.id.endToStart;
    public static final int end_padder = R.id.end_padder;
    public static final int expand = R.id.expand;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int fade = R.id.fade;
    /**
     * fifteen, fifty, five, forty, hundred, one, ten, thirty, twenty and zero_corner_chip have
     * number words in their names, but each holds a resource id. ViewIds.five is not 5 and
     * ViewIds.hundred is not 100, so none of them can serve as a count or size.
     */
    public static final int fifteen = R.id.fifteen;
    public static final int fifty = R.id.fifty;
    public static final int fill = R.id.fill;
    public static final int filled = R.id.filled;
    public static final int first_column_item = R.id.first_column_item;
    public static final int first_day_of_month = R.id.first_day_of_month;
    public static final int first_item = R.id.first_item;
    public static final int fitCenter = R.id.fitCenter;
    public static final int five = R.id.five;
    public static final int fixed = R.id.fixed;
    /**
     * The fl_ ids for last and next month and year are four separate entries. They differ from
     * tv_month and tv_year and from the vp_month and vp_week ids further down.
     */
    public static final int fl_last_month = R.id.fl_last_month;
    public static final int fl_last_year = R.id.fl_last_year;
    public static final int fl_next_month = R.id.fl_next_month;
    public static final int fl_next_year = R.id.fl_next_year;
    public static final int flip = R.id.flip;
    public static final int floating = R.id.floating;
    public static final int forever = R.id.forever;
    public static final int forty = R.id.forty;
    /**
     * fragment_container_view_tag and the other _tag names (glide_custom_view_target_tag,
     * item_touch_helper_previous_elevation and the tag_ run below) are resource ids like the rest.
     * Such ids are valid keys for View.setTag(int, Object), which needs a key declared as an
     * application resource id, but whether a given field is used that way depends on code that
     * uses it.
     */
    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
    public static final int frameContent = R.id.frameContent;
    public static final int from_camera = R.id.from_camera;
    public static final int from_gallery = R.id.from_gallery;
    public static final int ghost_view = R.id.ghost_view;
    public static final int ghost_view_holder = R.id.ghost_view_holder;
    public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
    public static final int gone = R.id.gone;
    public static final int group_divider = R.id.group_divider;
    /**
     * guideline and guideline2 are two separate ids; guideline2 is not derived from guideline.
     */
    public static final int guideline = R.id.guideline;
    public static final int guideline2 = R.id.guideline2;
    public static final int hardware = R.id.hardware;
    public static final int header_title = R.id.header_title;
    /**
     * The hms_ ids are three separate values (message text, progress bar, progress text) and share
     * nothing with the up_ progress ids.
     */
    public static final int hms_message_text = R.id.hms_message_text;
    public static final int hms_progress_bar = R.id.hms_progress_bar;
    public static final int hms_progress_text = R.id.hms_progress_text;
    public static final int home = R.id.home;
    /**
     * honorRequest and ignoreRequest are a pair of ids, with ignore standing between them as a
     * third, unrelated value.
     */
    public static final int honorRequest = R.id.honorRequest;
    public static final int horizontal = R.id.horizontal;
    public static final int hundred = R.id.hundred;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int ignore = R.id.ignore;
    public static final int ignoreRequest = R.id.ignoreRequest;
    public static final int image = R.id.image;
    public static final int imageView = R.id.imageView;
    public static final int img_new = R.id.img_new;
    /**
     * index_indicator, indicatorInside, numIndicator and numIndicatorInside are four ids;
     * index_indicator is separate from up_news_index_indicator above.
     */
    public static final int index_indicator = R.id.index_indicator;
    public static final int indicatorInside = R.id.indicatorInside;
    public static final int info = R.id.info;
    public static final int invisible = R.id.invisible;
    public static final int inward = R.id.inward;
    public static final int italic = R.id.italic;
    public static final int itemTv = R.id.itemTv;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    /**
     * iv is a short name kept exactly as in the resources, and the same goes for tv1, tv2 and tv3
     * below. Only its R.id value is known here.
     */
    public static final int iv = R.id.iv;
    public static final int jumpToEnd = R.id.jumpToEnd;
    public static final int jumpToStart = R.id.jumpToStart;
    public static final int labeled = R.id.labeled;
    /**
     * last_select_day and last_select_day_ignore_current are separate ids. The longer name does
     * not add a flag to the shorter one.
     */
    public static final int last_select_day = R.id.last_select_day;
    public static final int last_select_day_ignore_current = R.id.last_select_day_ignore_current;
    public static final int layout = R.id.layout;
    public static final int layout_header = R.id.layout_header;
    public static final int left = R.id.left;
    public static final int leftToRight = R.id.leftToRight;
    public static final int leftTv = R.id.leftTv;
    /**
     * level1 to level6 are six separate ids. The digit is part of the name, so the id for a level
     * number must be chosen by field, not computed.
     */
    public static final int level1 = R.id.level1;
    public static final int level2 = R.id.level2;
    public static final int level3 = R.id.level3;
    public static final int level4 = R.id.level4;
    public static final int level5 = R.id.level5;
    public static final int level6 = R.id.level6;
    public static final int line = R.id.line;
    /**
     * line, line1 and line3 are the only line ids here; there is no line2 field in this class, so
     * code cannot reach a line2 id through ViewIds.
     */
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int linear = R.id.linear;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    public static final int ll_week = R.id.ll_week;
    /**
     * The three load_more_ ids (end, fail and loading views) are independent values. So are
     * loading_progress and loading_text, which come next.
     */
    public static final int load_more_load_end_view = R.id.load_more_load_end_view;
    public static final int load_more_load_fail_view = R.id.load_more_load_fail_view;
    public static final int load_more_loading_view = R.id.load_more_loading_view;
    public static final int loading_progress = R.id.loading_progress;
    public static final int loading_text = R.id.loading_text;
    public static final int lottie_layer_name = R.id.lottie_layer_name;
    /**
     * The ids that start with a lowercase m followed by an uppercase letter, from mBackIv to
     * mUPDateTimePickerView, keep the resource spelling exactly. They sort before masked because
     * uppercase letters have lower character codes than lowercase ones.
     */
    public static final int mBackIv = R.id.mBackIv;
    public static final int mCloseIv = R.id.mCloseIv;
    public static final int mDialogTitleTv = R.id.mDialogTitleTv;
    public static final int mFixedTitleLayout = R.id.mFixedTitleLayout;
    public static final int mGifImageView = R.id.mGifImageView;
    public static final int mHScrollView = R.id.mHScrollView;
    public static final int mHeadTitleLayout = R.id.mHeadTitleLayout;
    public static final int mLastDayArrow = R.id.mLastDayArrow;
    public static final int mLeftIcon = R.id.mLeftIcon;
    public static final int mMZLayout = R.id.mMZLayout;
    public static final int mMoreLoadingView = R.id.mMoreLoadingView;
    public static final int mMoreTv = R.id.mMoreTv;
    public static final int mNestedScrollView = R.id.mNestedScrollView;
    public static final int mNextDayArrow = R.id.mNextDayArrow;
    public static final int mNoMoreTv = R.id.mNoMoreTv;
    public static final int mPageTv = R.id.mPageTv;
    public static final int mRecyclerView = R.id.mRecyclerView;
    public static final int mRightIv = R.id.mRightIv;
    public static final int mRightTv = R.id.mRightTv;
    public static final int mSwitchButton = R.id.mSwitchButton;
    public static final int mTipsTv = R.id.mTipsTv;
    public static final int mTitleContentLayout = R.id.mTitleContentLayout;
    public static final int mTitleLayout = R.id.mTitleLayout;
    public static final int mTitleTv = R.id.mTitleTv;
    public static final int mUPDateTimePickerView = R.id.mUPDateTimePickerView;
    public static final int masked = R.id.masked;
    /**
     * The material_ ids, including the clock, hour, minute and timepicker entries, are each
     * mirrored one to one. material_timepicker_cancel_button and material_timepicker_ok_button are
     * separate values from the other cancel and confirm ids in this class.
     */
    public static final int material_clock_display = R.id.material_clock_display;
    public static final int material_clock_face = R.id.material_clock_face;
    public static final int material_clock_hand = R.id.material_clock_hand;
    public static final int material_clock_period_am_button = R.id.material_clock_period_am_button;
    public static final int material_clock_period_pm_button = R.id.material_clock_period_pm_button;
    public static final int material_clock_period_toggle = R.id.material_clock_period_toggle;
    public static final int material_hour_text_input = R.id.material_hour_text_input;
    public static final int material_hour_tv = R.id.material_hour_tv;
    public static final int material_label = R.id.material_label;
    public static final int material_minute_text_input = R.id.material_minute_text_input;
    public static final int material_minute_tv = R.id.material_minute_tv;
    public static final int material_textinput_timepicker = R.id.material_textinput_timepicker;
    public static final int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;
    public static final int material_timepicker_container = R.id.material_timepicker_container;
    public static final int material_timepicker_edit_text = R.id.material_timepicker_edit_text;
    public static final int material_timepicker_mode_button = R.id.material_timepicker_mode_button;
    public static final int material_timepicker_ok_button = R.id.material_timepicker_ok_button;
    public static final int material_timepicker_view = R.id.material_timepicker_view;
    public static final int material_value_index = R.id.material_value_index;
    /**
     * media_actions, message, middle and mini are unrelated ids placed together only by sort
     * order.
     */
    public static final int media_actions = R.id.media_actions;
    public static final int message = R.id.message;
    public static final int middle = R.id.middle;
    public static final int mini = R.id.mini;
    /**
     * mode_all, mode_fix, mode_only_current, default_mode, multi_mode, range_mode and single_mode
     * are all ids rather than an enumeration. Their values have no order among themselves that
     * code could rely on.
     */
    public static final int mode_all = R.id.mode_all;
    public static final int mode_fix = R.id.mode_fix;
    public static final int mode_only_current = R.id.mode_only_current;
    /**
     * mon, sat and sun are ids; the class declares no field for the other weekday abbreviations.
     * ll_week and vp_week are separate entries.
     */
    public static final int mon = R.id.mon;
    public static final int month_grid = R.id.month_grid;
    /**
     * The month_ ids (grid, navigation bar, toggle, next, previous and title) each mirror one
     * entry and are independent of the mtrl_calendar_ ids below.
     */
    public static final int month_navigation_bar = R.id.month_navigation_bar;
    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    public static final int month_navigation_next = R.id.month_navigation_next;
    public static final int month_navigation_previous = R.id.month_navigation_previous;
    public static final int month_title = R.id.month_title;
    public static final int moreTv = R.id.moreTv;
    public static final int motion_base = R.id.motion_base;
    /**
     * The mtrl_ run covers calendar, picker, card and view-tag ids.
     * mtrl_picker_text_input_range_start and mtrl_picker_text_input_range_end are two ids, not the
     * bounds of a range of values.
     */
    public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    public static final int mtrl_picker_header = R.id.mtrl_picker_header;
    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;
    public static final int multi_mode = R.id.multi_mode;
    public static final int multiply = R.id.multiply;
    /**
     * nameTv1, name_layout and name_textview are separate ids; nameTv1 has no nameTv2 counterpart
     * in this class.
     */
    public static final int nameTv1 = R.id.nameTv1;
    public static final int name_layout = R.id.name_layout;
    public static final int name_textview = R.id.name_textview;
    /**
     * The four navigation_bar_item_ ids and navigation_header_container each copy one R.id entry.
     */
    public static final int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;
    public static final int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;
    public static final int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;
    public static final int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;
    public static final int navigation_header_container = R.id.navigation_header_container;
    /**
     * noMoreLayout, noMoreTv and mNoMoreTv above are three separate ids, so a view found by one is
     * not found by the others.
     */
    public static final int noMoreLayout = R.id.noMoreLayout;
    public static final int noMoreTv = R.id.noMoreTv;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int numIndicator = R.id.numIndicator;
    public static final int numIndicatorInside = R.id.numIndicatorInside;
    /**
     * off and on, like visible, invisible and gone further down, are ids. They are not visibility
     * constants or booleans, so passing them to View.setVisibility would not give the intended
     * state.
     */
    public static final int off = R.id.off;
    public static final int old = R.id.old;
    public static final int on = R.id.on;
    public static final int onTouch = R.id.onTouch;
    public static final int one = R.id.one;
    public static final int only_month_view = R.id.only_month_view;
    public static final int only_week_view = R.id.only_week_view;
    public static final int outline = R.id.outline;
    public static final int outward = R.id.outward;
    public static final int oval = R.id.oval;
    public static final int packed = R.id.packed;
    /**
     * page_count is an id, not a count; reading it as the number of pages gives a resource number.
     */
    public static final int page_count = R.id.page_count;
    public static final int parallax = R.id.parallax;
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    public static final int parentRelative = R.id.parentRelative;
    /**
     * parent_matrix, path, pathRelative and parentRelative are plain ids; any matrix or path
     * belongs to the views or code that use them, not to these values.
     */
    public static final int parent_matrix = R.id.parent_matrix;
    public static final int password_toggle = R.id.password_toggle;
    public static final int path = R.id.path;
    public static final int pathRelative = R.id.pathRelative;
    public static final int payTypeLayout = R.id.payTypeLayout;
    /**
     * pb_loading, progress_bar, progress_circular and progress_horizontal are four separate
     * progress-related ids, distinct from the up_ progress ids.
     */
    public static final int pb_loading = R.id.pb_loading;
    public static final int pdf_viewer = R.id.pdf_viewer;
    public static final int percent = R.id.percent;
    public static final int pin = R.id.pin;
    public static final int position = R.id.position;
    public static final int postLayout = R.id.postLayout;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int provinceAndCity = R.id.provinceAndCity;
    /**
     * The push_big_ and push_pure_ ids are each mirrored one to one. push_big_notification_icon
     * and push_big_notification_icon2 are separate values, and push_big_pic_default_Content keeps
     * its capital C from the resources.
     */
    public static final int push_big_bigtext_defaultView = R.id.push_big_bigtext_defaultView;
    public static final int push_big_bigview_defaultView = R.id.push_big_bigview_defaultView;
    public static final int push_big_defaultView = R.id.push_big_defaultView;
    public static final int push_big_notification = R.id.push_big_notification;
    public static final int push_big_notification_content = R.id.push_big_notification_content;
    public static final int push_big_notification_date = R.id.push_big_notification_date;
    public static final int push_big_notification_icon = R.id.push_big_notification_icon;
    public static final int push_big_notification_icon2 = R.id.push_big_notification_icon2;
    public static final int push_big_notification_title = R.id.push_big_notification_title;
    public static final int push_big_pic_default_Content = R.id.push_big_pic_default_Content;
    public static final int push_big_text_notification_area = R.id.push_big_text_notification_area;
    public static final int push_pure_bigview_banner = R.id.push_pure_bigview_banner;
    public static final int push_pure_bigview_expanded = R.id.push_pure_bigview_expanded;
    public static final int push_pure_close = R.id.push_pure_close;
    public static final int radio = R.id.radio;
    public static final int range_mode = R.id.range_mode;
    /**
     * rectangle, rectangles, oval, square and triangle are ids. They describe no shape numerically
     * and are used only as id values.
     */
    public static final int rectangle = R.id.rectangle;
    public static final int rectangles = R.id.rectangles;
    /**
     * The three recycler_ list ids (content, header, line) differ from mRecyclerView and from the
     * up_ recycler view ids.
     */
    public static final int recycler_content_list = R.id.recycler_content_list;
    public static final int recycler_header_list = R.id.recycler_header_list;
    public static final int recycler_line_list = R.id.recycler_line_list;
    public static final int reqTv = R.id.reqTv;
    public static final int restart = R.id.restart;
    public static final int returnId = R.id.returnId;
    public static final int reverse = R.id.reverse;
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    public static final int right = R.id.right;
    public static final int rightToLeft = R.id.rightToLeft;
    public static final int rightTv = R.id.rightTv;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int rounded = R.id.rounded;
    /**
     * row_index_key is an id even though its name mentions a key and an index; its value is a
     * resource number, not a row index.
     */
    public static final int row_index_key = R.id.row_index_key;
    public static final int sat = R.id.sat;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int sawtooth = R.id.sawtooth;
    public static final int scale = R.id.scale;
    public static final int screen = R.id.screen;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView, scroll_layout and scrollable are five
     * separate ids, sorted with camel case before the underscore.
     */
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int scroll_layout = R.id.scroll_layout;
    public static final int scrollable = R.id.scrollable;
    /**
     * The ten search_ ids, from search_badge to search_voice_btn, each copy one R.id entry and are
     * unrelated to the up_common_security_keyboard_search_ keys below.
     */
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    /**
     * selectIv, selectLayout, select_dialog_listview, selected and selection_type are independent
     * ids sharing only the select prefix.
     */
    public static final int selectIv = R.id.selectIv;
    public static final int selectLayout = R.id.selectLayout;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int selected = R.id.selected;
    public static final int selection_type = R.id.selection_type;
    public static final int shape_id = R.id.shape_id;
    public static final int share_icon = R.id.share_icon;
    public static final int shortcut = R.id.shortcut;
    public static final int shrink = R.id.shrink;
    public static final int sin = R.id.sin;
    public static final int single_mode = R.id.single_mode;
    public static final int size_layout = R.id.size_layout;
    public static final int slide = R.id.slide;
    /**
     * snackbar_action and snackbar_text are two ids; either may be used with findViewById on a
     * view tree that contains them.
     */
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int software = R.id.software;
    public static final int spacer = R.id.spacer;
    public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
    public static final int spline = R.id.spline;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int square = R.id.square;
    /**
     * src_atop, src_in and src_over are ids, as are multiply and screen above. They are not blend
     * or Porter-Duff mode values, which Android keeps in separate types.
     */
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    /**
     * The srl_classics_ ids (arrow, center, progress, title, update) are five separate values, not
     * offsets of one base id.
     */
    public static final int srl_classics_arrow = R.id.srl_classics_arrow;
    public static final int srl_classics_center = R.id.srl_classics_center;
    public static final int srl_classics_progress = R.id.srl_classics_progress;
    public static final int srl_classics_title = R.id.srl_classics_title;
    public static final int srl_classics_update = R.id.srl_classics_update;
    public static final int standard = R.id.standard;
    public static final int start = R.id.start;
    public static final int startHorizontal = R.id.startHorizontal;
    public static final int startToEnd = R.id.startToEnd;
    public static final int startVertical = R.id.startVertical;
    /**
     * state_tv, staticLayout and staticPostLayout differ from one another and from postLayout
     * above, whatever the likeness of their names.
     */
    public static final int state_tv = R.id.state_tv;
    public static final int staticLayout = R.id.staticLayout;
    public static final int staticPostLayout = R.id.staticPostLayout;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int stop = R.id.stop;
    public static final int stretch = R.id.stretch;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int sun = R.id.sun;
    public static final int tabMode = R.id.tabMode;
    /**
     * The tag_ ids from tag_accessibility_actions to tag_window_insets_animation_callback are
     * resource ids like the rest. As resource ids they meet View.setTag(int, Object)'s need for a
     * key declared in the application's resources.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
    public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;
    public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_state_description = R.id.tag_state_description;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;
    public static final int ten = R.id.ten;
    /**
     * The four test_ tint ids are mirrored one to one like every other entry; nothing in this
     * class treats them differently.
     */
    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
    public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;
    public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;
    /**
     * text and text2 are two separate ids, as are textSpacerNoButtons and textSpacerNoTitle.
     * text_input_ and textinput_ are two different name families; the underscore after text
     * changes the name, so the exact spelling must be used.
     */
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    public static final int text_input_error_icon = R.id.text_input_error_icon;
    public static final int text_input_start_icon = R.id.text_input_start_icon;
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int textinput_placeholder = R.id.textinput_placeholder;
    public static final int textinput_prefix_text = R.id.textinput_prefix_text;
    public static final int textinput_suffix_text = R.id.textinput_suffix_text;
    /**
     * The three third_app_ ids are independent of download_info_progress and download_tips above.
     */
    public static final int third_app_dl_progress_text = R.id.third_app_dl_progress_text;
    public static final int third_app_dl_progressbar = R.id.third_app_dl_progressbar;
    public static final int third_app_warn_text = R.id.third_app_warn_text;
    public static final int thirty = R.id.thirty;
    /**
     * time, title, titleLayout, titleTv, titleView and title_template are six ids. title is not
     * the same value as up_base_ui_title or up_hybrid_sdk_title.
     */
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int titleLayout = R.id.titleLayout;
    public static final int titleTv = R.id.titleTv;
    public static final int titleView = R.id.titleView;
    public static final int title_template = R.id.title_template;
    public static final int toast_layout_root = R.id.toast_layout_root;
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int touch_outside = R.id.touch_outside;
    /**
     * The transition_ ids (current scene, layout save, position, scene layout-id cache, transform)
     * each mirror one R.id entry.
     */
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    public static final int triangle = R.id.triangle;
    /**
     * tv1 to tv3 are three separate ids; the digit is only part of the name.
     */
    public static final int tv1 = R.id.tv1;
    public static final int tv2 = R.id.tv2;
    public static final int tv3 = R.id.tv3;
    public static final int tv_arrow = R.id.tv_arrow;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_month = R.id.tv_month;
    public static final int tv_prompt = R.id.tv_prompt;
    public static final int tv_year = R.id.tv_year;
    public static final int twenty = R.id.twenty;
    public static final int unchecked = R.id.unchecked;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int up = R.id.up;
    /**
     * upgrade_cancel, version_layout and version_textview are independent ids with no tie in value
     * to other cancel or layout ids.
     */
    public static final int upgrade_cancel = R.id.upgrade_cancel;
    public static final int version_layout = R.id.version_layout;
    public static final int version_textview = R.id.version_textview;
    public static final int vertical = R.id.vertical;
    /**
     * The view_tree_ owner ids and view_offset_helper, view_pager and
     * visible_removing_fragment_view_tag are resource ids like the rest. view_pager differs from
     * up_news_view_pager and bannerViewPager.
     */
    public static final int view_offset_helper = R.id.view_offset_helper;
    public static final int view_pager = R.id.view_pager;
    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
    public static final int visible = R.id.visible;
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
    public static final int vp_month = R.id.vp_month;
    public static final int vp_week = R.id.vp_week;
    /**
     * withinBounds, wrap and wrap_content are ids. ViewIds.wrap_content is a resource number and
     * not the layout size constant of the same name, so it must not be passed where a layout width
     * or height is expected.
     */
    public static final int withinBounds = R.id.withinBounds;
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    /**
     * yearMonthDay and yearMonthDayHourMinute are separate ids; the longer name does not extend
     * the shorter one in value.
     */
    public static final int yearMonthDay = R.id.yearMonthDay;
    public static final int yearMonthDayHourMinute = R.id.yearMonthDayHourMinute;
    /**
     * zero_corner_chip ends the sorted run. Names added after it start the next hand-kept groups,
     * which are not sorted.
     */
    public static final int zero_corner_chip = R.id.zero_corner_chip;

    //UPBaseUI
    public static final int up_base_ui_title = R.id.up_base_ui_title;
    /**
     * The up_base_ui_ ids each copy one R.id entry. up_base_ui_tv_cancel and up_base_ui_cancel,
     * like up_base_ui_tv_confirm and up_base_ui_confirm, are two different pairs of ids.
     */
    public static final int up_base_ui_message = R.id.up_base_ui_message;
    public static final int up_base_ui_tv_cancel = R.id.up_base_ui_tv_cancel;
    public static final int up_base_ui_tv_confirm = R.id.up_base_ui_tv_confirm;
    public static final int up_base_ui_horizontal_line = R.id.up_base_ui_horizontal_line;
    public static final int up_base_ui_vertical_line = R.id.up_base_ui_vertical_line;
    public static final int up_base_ui_pick_container = R.id.up_base_ui_pick_container;
    public static final int up_base_ui_pv = R.id.up_base_ui_pv;
    public static final int up_base_ui_cancel = R.id.up_base_ui_cancel;
    public static final int up_base_ui_confirm = R.id.up_base_ui_confirm;
    /**
     * The three up_base_ui_nested_scroll_id_ ids (top, tab, content) and
     * up_base_ui_tab_scroll_view_id include id in their names but, like every field here, hold
     * plain resource id values.
     */
    public static final int up_base_ui_nested_scroll_id_top = R.id.up_base_ui_nested_scroll_id_top;
    public static final int up_base_ui_nested_scroll_id_tab = R.id.up_base_ui_nested_scroll_id_tab;
    public static final int up_base_ui_nested_scroll_id_content = R.id.up_base_ui_nested_scroll_id_content;
    public static final int up_base_ui_tab_scroll_view_id = R.id.up_base_ui_tab_scroll_view_id;
    public static final int up_base_ui_choose_pop_background = R.id.up_base_ui_choose_pop_background;
    public static final int up_base_ui_toast_text = R.id.up_base_ui_toast_text;
    public static final int up_base_ui_custom_container = R.id.up_base_ui_custom_container;
    /**
     * The three up_base_ui_refresh_ ids (lottie, text, loading) differ from up_news_refresh_layout
     * and from the srl_classics_ ids.
     */
    public static final int up_base_ui_refresh_lottie = R.id.up_base_ui_refresh_lottie;
    public static final int up_base_ui_refresh_text = R.id.up_base_ui_refresh_text;
    public static final int up_base_ui_refresh_loading = R.id.up_base_ui_refresh_loading;

    /**
     * The up_common_ group follows in character-code order within itself, from badge to webview.
     * up_common_dialog_cancel and up_common_dialog_confirm differ from the up_base_ui_ and
     * up_hybrid_sdk_ cancel and confirm ids.
     */
    public static final int up_common_badge_icon = R.id.up_common_badge_icon;
    public static final int up_common_badge_text = R.id.up_common_badge_text;
    public static final int up_common_crop_image_back = R.id.up_common_crop_image_back;
    public static final int up_common_crop_image_done = R.id.up_common_crop_image_done;
    public static final int up_common_crop_image_rotate = R.id.up_common_crop_image_rotate;
    public static final int up_common_crop_image_title = R.id.up_common_crop_image_title;
    public static final int up_common_dialog_cancel = R.id.up_common_dialog_cancel;
    public static final int up_common_dialog_confirm = R.id.up_common_dialog_confirm;
    public static final int up_common_dialog_custom_container = R.id.up_common_dialog_custom_container;
    public static final int up_common_dialog_horizontal_line = R.id.up_common_dialog_horizontal_line;
    public static final int up_common_dialog_title = R.id.up_common_dialog_title;
    public static final int up_common_dialog_vertical_line = R.id.up_common_dialog_vertical_line;
    public static final int up_common_empty_btn = R.id.up_common_empty_btn;
    /**
     * The up_common_empty_ ids (button, icon, main, title) differ from up_market_empty_view and
     * up_news_empty_view.
     */
    public static final int up_common_empty_icon = R.id.up_common_empty_icon;
    public static final int up_common_empty_main = R.id.up_common_empty_main;
    public static final int up_common_empty_title = R.id.up_common_empty_title;
    public static final int up_common_head_iv = R.id.up_common_head_iv;
    /**
     * The up_common_index_ ids (change, icon, name, price, ratio) are separate from one another,
     * so each displayed part is looked up by its own field.
     */
    public static final int up_common_index_change = R.id.up_common_index_change;
    public static final int up_common_index_icon = R.id.up_common_index_icon;
    public static final int up_common_index_name = R.id.up_common_index_name;
    public static final int up_common_index_price = R.id.up_common_index_price;
    public static final int up_common_index_ratio = R.id.up_common_index_ratio;
    public static final int up_common_privacy_message = R.id.up_common_privacy_message;
    public static final int up_common_prompt_content_tv = R.id.up_common_prompt_content_tv;
    public static final int up_common_prompt_title_tv = R.id.up_common_prompt_title_tv;
    /**
     * The security keyboard layout ids are named by position sets (1_3, 1_4, 2_3, full, half).
     * Those parts of the names hold no numbers that code can read; each is a plain resource id.
     */
    public static final int up_common_security_keyboard_1_3_positions = R.id.up_common_security_keyboard_1_3_positions;
    public static final int up_common_security_keyboard_1_4_positions = R.id.up_common_security_keyboard_1_4_positions;
    public static final int up_common_security_keyboard_2_3_positions = R.id.up_common_security_keyboard_2_3_positions;
    public static final int up_common_security_keyboard_container = R.id.up_common_security_keyboard_container;
    public static final int up_common_security_keyboard_full_positions = R.id.up_common_security_keyboard_full_positions;
    public static final int up_common_security_keyboard_half_positions = R.id.up_common_security_keyboard_half_positions;
    public static final int up_common_security_keyboard_input_count = R.id.up_common_security_keyboard_input_count;
    public static final int up_common_security_keyboard_left_space = R.id.up_common_security_keyboard_left_space;
    /**
     * The letter ids cover a to z, with confirm, delete, number and shift mixed in by sort order,
     * 30 fields in all. Each letter field holds a resource id, not the character, so the typed
     * letter has to come from a mapping or the view, not from this value.
     */
    public static final int up_common_security_keyboard_letter_a = R.id.up_common_security_keyboard_letter_a;
    public static final int up_common_security_keyboard_letter_b = R.id.up_common_security_keyboard_letter_b;
    public static final int up_common_security_keyboard_letter_c = R.id.up_common_security_keyboard_letter_c;
    public static final int up_common_security_keyboard_letter_confirm = R.id.up_common_security_keyboard_letter_confirm;
    public static final int up_common_security_keyboard_letter_d = R.id.up_common_security_keyboard_letter_d;
    public static final int up_common_security_keyboard_letter_delete = R.id.up_common_security_keyboard_letter_delete;
    public static final int up_common_security_keyboard_letter_e = R.id.up_common_security_keyboard_letter_e;
    public static final int up_common_security_keyboard_letter_f = R.id.up_common_security_keyboard_letter_f;
    public static final int up_common_security_keyboard_letter_g = R.id.up_common_security_keyboard_letter_g;
    public static final int up_common_security_keyboard_letter_h = R.id.up_common_security_keyboard_letter_h;
    public static final int up_common_security_keyboard_letter_i = R.id.up_common_security_keyboard_letter_i;
    public static final int up_common_security_keyboard_letter_j = R.id.up_common_security_keyboard_letter_j;
    public static final int up_common_security_keyboard_letter_k = R.id.up_common_security_keyboard_letter_k;
    public static final int up_common_security_keyboard_letter_l = R.id.up_common_security_keyboard_letter_l;
    public static final int up_common_security_keyboard_letter_m = R.id.up_common_security_keyboard_letter_m;
    public static final int up_common_security_keyboard_letter_n = R.id.up_common_security_keyboard_letter_n;
    public static final int up_common_security_keyboard_letter_number = R.id.up_common_security_keyboard_letter_number;
    public static final int up_common_security_keyboard_letter_o = R.id.up_common_security_keyboard_letter_o;
    public static final int up_common_security_keyboard_letter_p = R.id.up_common_security_keyboard_letter_p;
    public static final int up_common_security_keyboard_letter_q = R.id.up_common_security_keyboard_letter_q;
    public static final int up_common_security_keyboard_letter_r = R.id.up_common_security_keyboard_letter_r;
    public static final int up_common_security_keyboard_letter_s = R.id.up_common_security_keyboard_letter_s;
    public static final int up_common_security_keyboard_letter_shift = R.id.up_common_security_keyboard_letter_shift;
    public static final int up_common_security_keyboard_letter_t = R.id.up_common_security_keyboard_letter_t;
    public static final int up_common_security_keyboard_letter_u = R.id.up_common_security_keyboard_letter_u;
    public static final int up_common_security_keyboard_letter_v = R.id.up_common_security_keyboard_letter_v;
    public static final int up_common_security_keyboard_letter_w = R.id.up_common_security_keyboard_letter_w;
    public static final int up_common_security_keyboard_letter_x = R.id.up_common_security_keyboard_letter_x;
    public static final int up_common_security_keyboard_letter_y = R.id.up_common_security_keyboard_letter_y;
    public static final int up_common_security_keyboard_letter_z = R.id.up_common_security_keyboard_letter_z;
    /**
     * The number ids cover 0 to 9, 00, and clear, column, confirm, delete, dot, hide and letter.
     * ViewIds.up_common_security_keyboard_number_0 is a resource id, not zero, and number_00 is a
     * different id from number_0.
     */
    public static final int up_common_security_keyboard_number_0 = R.id.up_common_security_keyboard_number_0;
    public static final int up_common_security_keyboard_number_00 = R.id.up_common_security_keyboard_number_00;
    public static final int up_common_security_keyboard_number_1 = R.id.up_common_security_keyboard_number_1;
    public static final int up_common_security_keyboard_number_2 = R.id.up_common_security_keyboard_number_2;
    public static final int up_common_security_keyboard_number_3 = R.id.up_common_security_keyboard_number_3;
    public static final int up_common_security_keyboard_number_4 = R.id.up_common_security_keyboard_number_4;
    public static final int up_common_security_keyboard_number_5 = R.id.up_common_security_keyboard_number_5;
    public static final int up_common_security_keyboard_number_6 = R.id.up_common_security_keyboard_number_6;
    public static final int up_common_security_keyboard_number_7 = R.id.up_common_security_keyboard_number_7;
    public static final int up_common_security_keyboard_number_8 = R.id.up_common_security_keyboard_number_8;
    public static final int up_common_security_keyboard_number_9 = R.id.up_common_security_keyboard_number_9;
    public static final int up_common_security_keyboard_number_clear = R.id.up_common_security_keyboard_number_clear;
    public static final int up_common_security_keyboard_number_column = R.id.up_common_security_keyboard_number_column;
    public static final int up_common_security_keyboard_number_confirm = R.id.up_common_security_keyboard_number_confirm;
    public static final int up_common_security_keyboard_number_delete = R.id.up_common_security_keyboard_number_delete;
    public static final int up_common_security_keyboard_number_dot = R.id.up_common_security_keyboard_number_dot;
    public static final int up_common_security_keyboard_number_hide = R.id.up_common_security_keyboard_number_hide;
    public static final int up_common_security_keyboard_number_letter = R.id.up_common_security_keyboard_number_letter;
    public static final int up_common_security_keyboard_right_space = R.id.up_common_security_keyboard_right_space;
    /**
     * The search keys whose names end in digit strings (00, 000, 002, 300, 600, 601) and in digit
     * words (zero to nine) are all resource ids. Neither the digits nor the words give the field's
     * value, so any text a key enters must come from elsewhere.
     */
    public static final int up_common_security_keyboard_search_00 = R.id.up_common_security_keyboard_search_00;
    public static final int up_common_security_keyboard_search_000 = R.id.up_common_security_keyboard_search_000;
    public static final int up_common_security_keyboard_search_002 = R.id.up_common_security_keyboard_search_002;
    public static final int up_common_security_keyboard_search_300 = R.id.up_common_security_keyboard_search_300;
    public static final int up_common_security_keyboard_search_600 = R.id.up_common_security_keyboard_search_600;
    public static final int up_common_security_keyboard_search_601 = R.id.up_common_security_keyboard_search_601;
    public static final int up_common_security_keyboard_search_chinese = R.id.up_common_security_keyboard_search_chinese;
    public static final int up_common_security_keyboard_search_clear = R.id.up_common_security_keyboard_search_clear;
    public static final int up_common_security_keyboard_search_column = R.id.up_common_security_keyboard_search_column;
    public static final int up_common_security_keyboard_search_confirm = R.id.up_common_security_keyboard_search_confirm;
    public static final int up_common_security_keyboard_search_delete = R.id.up_common_security_keyboard_search_delete;
    public static final int up_common_security_keyboard_search_eight = R.id.up_common_security_keyboard_search_eight;
    public static final int up_common_security_keyboard_search_five = R.id.up_common_security_keyboard_search_five;
    public static final int up_common_security_keyboard_search_four = R.id.up_common_security_keyboard_search_four;
    public static final int up_common_security_keyboard_search_hide = R.id.up_common_security_keyboard_search_hide;
    public static final int up_common_security_keyboard_search_letter = R.id.up_common_security_keyboard_search_letter;
    public static final int up_common_security_keyboard_search_nine = R.id.up_common_security_keyboard_search_nine;
    public static final int up_common_security_keyboard_search_one = R.id.up_common_security_keyboard_search_one;
    public static final int up_common_security_keyboard_search_seven = R.id.up_common_security_keyboard_search_seven;
    public static final int up_common_security_keyboard_search_six = R.id.up_common_security_keyboard_search_six;
    public static final int up_common_security_keyboard_search_three = R.id.up_common_security_keyboard_search_three;
    public static final int up_common_security_keyboard_search_two = R.id.up_common_security_keyboard_search_two;
    public static final int up_common_security_keyboard_search_zero = R.id.up_common_security_keyboard_search_zero;
    /**
     * The symbol ids run from 1 to 32, sorted as strings, so symbol_10 to symbol_19 sit between
     * symbol_1 and symbol_2. The number in the name is not the symbol or the id value; a given
     * symbol's key is reached only through its exact field.
     */
    public static final int up_common_security_keyboard_symbol_1 = R.id.up_common_security_keyboard_symbol_1;
    public static final int up_common_security_keyboard_symbol_10 = R.id.up_common_security_keyboard_symbol_10;
    public static final int up_common_security_keyboard_symbol_11 = R.id.up_common_security_keyboard_symbol_11;
    public static final int up_common_security_keyboard_symbol_12 = R.id.up_common_security_keyboard_symbol_12;
    public static final int up_common_security_keyboard_symbol_13 = R.id.up_common_security_keyboard_symbol_13;
    public static final int up_common_security_keyboard_symbol_14 = R.id.up_common_security_keyboard_symbol_14;
    public static final int up_common_security_keyboard_symbol_15 = R.id.up_common_security_keyboard_symbol_15;
    public static final int up_common_security_keyboard_symbol_16 = R.id.up_common_security_keyboard_symbol_16;
    public static final int up_common_security_keyboard_symbol_17 = R.id.up_common_security_keyboard_symbol_17;
    public static final int up_common_security_keyboard_symbol_18 = R.id.up_common_security_keyboard_symbol_18;
    public static final int up_common_security_keyboard_symbol_19 = R.id.up_common_security_keyboard_symbol_19;
    public static final int up_common_security_keyboard_symbol_2 = R.id.up_common_security_keyboard_symbol_2;
    public static final int up_common_security_keyboard_symbol_20 = R.id.up_common_security_keyboard_symbol_20;
    public static final int up_common_security_keyboard_symbol_21 = R.id.up_common_security_keyboard_symbol_21;
    public static final int up_common_security_keyboard_symbol_22 = R.id.up_common_security_keyboard_symbol_22;
    public static final int up_common_security_keyboard_symbol_23 = R.id.up_common_security_keyboard_symbol_23;
    public static final int up_common_security_keyboard_symbol_24 = R.id.up_common_security_keyboard_symbol_24;
    public static final int up_common_security_keyboard_symbol_25 = R.id.up_common_security_keyboard_symbol_25;
    public static final int up_common_security_keyboard_symbol_26 = R.id.up_common_security_keyboard_symbol_26;
    public static final int up_common_security_keyboard_symbol_27 = R.id.up_common_security_keyboard_symbol_27;
    public static final int up_common_security_keyboard_symbol_28 = R.id.up_common_security_keyboard_symbol_28;
    public static final int up_common_security_keyboard_symbol_29 = R.id.up_common_security_keyboard_symbol_29;
    public static final int up_common_security_keyboard_symbol_3 = R.id.up_common_security_keyboard_symbol_3;
    public static final int up_common_security_keyboard_symbol_30 = R.id.up_common_security_keyboard_symbol_30;
    public static final int up_common_security_keyboard_symbol_31 = R.id.up_common_security_keyboard_symbol_31;
    public static final int up_common_security_keyboard_symbol_32 = R.id.up_common_security_keyboard_symbol_32;
    public static final int up_common_security_keyboard_symbol_4 = R.id.up_common_security_keyboard_symbol_4;
    public static final int up_common_security_keyboard_symbol_5 = R.id.up_common_security_keyboard_symbol_5;
    public static final int up_common_security_keyboard_symbol_6 = R.id.up_common_security_keyboard_symbol_6;
    public static final int up_common_security_keyboard_symbol_7 = R.id.up_common_security_keyboard_symbol_7;
    public static final int up_common_security_keyboard_symbol_8 = R.id.up_common_security_keyboard_symbol_8;
    public static final int up_common_security_keyboard_symbol_9 = R.id.up_common_security_keyboard_symbol_9;
    /**
     * The symbol keyboard's confirm, delete, letter and number ids are separate from the
     * same-named ids of the letter and number keyboards above.
     */
    public static final int up_common_security_keyboard_symbol_confirm = R.id.up_common_security_keyboard_symbol_confirm;
    public static final int up_common_security_keyboard_symbol_delete = R.id.up_common_security_keyboard_symbol_delete;
    public static final int up_common_security_keyboard_symbol_letter = R.id.up_common_security_keyboard_symbol_letter;
    public static final int up_common_security_keyboard_symbol_number = R.id.up_common_security_keyboard_symbol_number;
    /**
     * up_common_security_keyboard_title and up_common_security_keyboard_title_layout are two ids;
     * the layout id does not find the title view inside it.
     */
    public static final int up_common_security_keyboard_title = R.id.up_common_security_keyboard_title;
    public static final int up_common_security_keyboard_title_layout = R.id.up_common_security_keyboard_title_layout;
    /**
     * The up_common_share_ ids each map to one R.id entry. up_common_share_content and
     * up_common_share_view differ from up_share_content and up_share_view near the top of the
     * class.
     */
    public static final int up_common_share_close_iv = R.id.up_common_share_close_iv;
    public static final int up_common_share_content = R.id.up_common_share_content;
    public static final int up_common_share_friend_tv = R.id.up_common_share_friend_tv;
    public static final int up_common_share_gift_rule_tv = R.id.up_common_share_gift_rule_tv;
    public static final int up_common_share_gift_tip_tv = R.id.up_common_share_gift_tip_tv;
    public static final int up_common_share_gift_title_tv = R.id.up_common_share_gift_title_tv;
    public static final int up_common_share_qq_tv = R.id.up_common_share_qq_tv;
    public static final int up_common_share_shadow_view = R.id.up_common_share_shadow_view;
    public static final int up_common_share_view = R.id.up_common_share_view;
    public static final int up_common_share_wechat_tv = R.id.up_common_share_wechat_tv;
    /**
     * The up_common_stock_pick_ ids include two cancel buttons, cancel_btn and cancel_btn1, with
     * different values. up_common_stock_pick_input and up_common_stock_pick_input_clear are
     * likewise separate.
     */
    public static final int up_common_stock_pick_back_to_stock_keyboard = R.id.up_common_stock_pick_back_to_stock_keyboard;
    public static final int up_common_stock_pick_cancel_btn = R.id.up_common_stock_pick_cancel_btn;
    public static final int up_common_stock_pick_cancel_btn1 = R.id.up_common_stock_pick_cancel_btn1;
    public static final int up_common_stock_pick_input = R.id.up_common_stock_pick_input;
    public static final int up_common_stock_pick_input_clear = R.id.up_common_stock_pick_input_clear;
    /**
     * The three up_common_stock_pick_result_item_ ids (category, code, name) and the category
     * layout id are separate from up_search_pick_result_empty_view further down.
     */
    public static final int up_common_stock_pick_result_category_layout = R.id.up_common_stock_pick_result_category_layout;
    public static final int up_common_stock_pick_result_item_category = R.id.up_common_stock_pick_result_item_category;
    public static final int up_common_stock_pick_result_item_code = R.id.up_common_stock_pick_result_item_code;
    public static final int up_common_stock_pick_result_item_name = R.id.up_common_stock_pick_result_item_name;
    public static final int up_common_stock_pick_search_result = R.id.up_common_stock_pick_search_result;
    /**
     * up_common_text_ad_close, up_common_text_ad_tv and up_common_webview_error_view end the
     * up_common_ group; the webview error id differs from up_hybrid_sdk_error_layout.
     */
    public static final int up_common_text_ad_close = R.id.up_common_text_ad_close;
    public static final int up_common_text_ad_tv = R.id.up_common_text_ad_tv;
    public static final int up_common_webview_error_view = R.id.up_common_webview_error_view;

    //hybrid
    public static final int up_hybrid_sdk_title = R.id.up_hybrid_sdk_title;
    /**
     * The up_hybrid_sdk_ ids are hand-ordered, not sorted. up_hybrid_sdk_title,
     * up_hybrid_sdk_subtitle and up_hybrid_sdk_title_icon are three separate values.
     */
    public static final int up_hybrid_sdk_back = R.id.up_hybrid_sdk_back;
    public static final int up_hybrid_sdk_close = R.id.up_hybrid_sdk_close;
    /**
     * up_hybrid_sdk_right_menu, up_hybrid_sdk_right_menu_container, up_hybrid_sdk_left_menu,
     * up_hybrid_sdk_menu, up_hybrid_sdk_menu_icon, up_hybrid_sdk_menu_text,
     * up_hybrid_sdk_menu_line and up_hybrid_sdk_text_menu are each their own entry, so code must
     * pick the exact one a layout assigns.
     */
    public static final int up_hybrid_sdk_right_menu = R.id.up_hybrid_sdk_right_menu;
    public static final int up_hybrid_sdk_menu_icon = R.id.up_hybrid_sdk_menu_icon;
    public static final int up_hybrid_sdk_menu_text = R.id.up_hybrid_sdk_menu_text;
    public static final int up_hybrid_sdk_title_layout = R.id.up_hybrid_sdk_title_layout;
    public static final int up_hybrid_sdk_header = R.id.up_hybrid_sdk_header;
    public static final int up_hybrid_sdk_footer = R.id.up_hybrid_sdk_footer;
    public static final int up_hybrid_sdk_subtitle = R.id.up_hybrid_sdk_subtitle;
    public static final int up_hybrid_sdk_refresh = R.id.up_hybrid_sdk_refresh;
    /**
     * The three up_hybrid_sdk_error_ ids (layout, message, text) are independent; finding the
     * layout does not give the text views inside it without their own ids.
     */
    public static final int up_hybrid_sdk_error_layout = R.id.up_hybrid_sdk_error_layout;
    public static final int up_hybrid_sdk_error_message = R.id.up_hybrid_sdk_error_message;
    public static final int up_hybrid_sdk_error_text = R.id.up_hybrid_sdk_error_text;
    public static final int up_hybrid_sdk_web_view_container = R.id.up_hybrid_sdk_web_view_container;
    public static final int up_hybrid_sdk_load_view = R.id.up_hybrid_sdk_load_view;
    public static final int up_hybrid_sdk_title_icon = R.id.up_hybrid_sdk_title_icon;
    public static final int up_hybrid_sdk_background = R.id.up_hybrid_sdk_background;
    public static final int up_hybrid_sdk_left_menu = R.id.up_hybrid_sdk_left_menu;
    public static final int up_hybrid_sdk_right_menu_container = R.id.up_hybrid_sdk_right_menu_container;
    public static final int up_hybrid_sdk_menu = R.id.up_hybrid_sdk_menu;
    public static final int up_hybrid_sdk_menu_line = R.id.up_hybrid_sdk_menu_line;
    public static final int up_hybrid_sdk_text_menu = R.id.up_hybrid_sdk_text_menu;
    /**
     * up_hybrid_sdk_pv, up_hybrid_sdk_pick_container and the tv_cancel and tv_confirm ids mirror
     * up_base_ui_pv and its companions by name but are different R.id entries with different
     * values.
     */
    public static final int up_hybrid_sdk_pv = R.id.up_hybrid_sdk_pv;
    public static final int up_hybrid_sdk_pick_container = R.id.up_hybrid_sdk_pick_container;
    public static final int up_hybrid_sdk_tv_cancel = R.id.up_hybrid_sdk_tv_cancel;
    public static final int up_hybrid_sdk_tv_confirm = R.id.up_hybrid_sdk_tv_confirm;
    /**
     * up_hybrid_sdk_progressBar and up_hybrid_sdk_progressBarCircle keep camel case after the
     * snake-case prefix, exactly as in the resources.
     */
    public static final int up_hybrid_sdk_progressBar = R.id.up_hybrid_sdk_progressBar;
    public static final int up_hybrid_sdk_progressBarCircle = R.id.up_hybrid_sdk_progressBarCircle;
    public static final int up_hybrid_sdk_download = R.id.up_hybrid_sdk_download;
    public static final int up_hybrid_sdk_debug_view = R.id.up_hybrid_sdk_debug_view;
    public static final int up_hybrid_sdk_photo_view = R.id.up_hybrid_sdk_photo_view;

    /**
     * up_last_day and up_next_day are separate from mLastDayArrow and mNextDayArrow in the sorted
     * block.
     */
    public static final int up_last_day = R.id.up_last_day;
    public static final int up_next_day = R.id.up_next_day;

    /**
     * up_reason is a single id that stands alone in its group.
     */
    public static final int up_reason = R.id.up_reason;

    /**
     * up_search_pick_result_empty_view is an id of its own, unrelated in value to
     * up_common_stock_pick_search_result.
     */
    public static final int up_search_pick_result_empty_view = R.id.up_search_pick_result_empty_view;

    public static final int up_flash_qr_code = R.id.up_flash_qr_code;

    /**
     * up_huaan_flash_logo and up_bottom_app_logo are two separate ids; neither is the value of the
     * other.
     */
    public static final int up_huaan_flash_logo = R.id.up_huaan_flash_logo;
    public static final int up_bottom_app_logo = R.id.up_bottom_app_logo;
    /**
     * up_news_flash_header_content is declared here rather than with the other up_news_flash_ ids
     * above, so a search by prefix, not position, finds the whole family.
     */
    public static final int up_news_flash_header_content = R.id.up_news_flash_header_content;


}
