package com.velrodor.market;

// View id constants of the market module.
public final class MarketIds {
    /**
     * Names run in ASCII order, uppercase before lowercase (mTCNameTv sorts ahead of mTabGroup),
     * and every literal value shown rises with that order. Insert a new name at its sorted place
     * so that a value out of step shows up.
     */
    public static final int mStatsContent1;
    public static final int mStatsContent2;
    public static final int mStockLayout;
    public static final int mStockNameTv;
    public static final int mStockRatioTv;
    public static final int mStockRecyclerView;
    /**
     * mStockTv1 to mStockTv4 hold the consecutive values 2131297555 to 2131297558, so mStockTv1 +
     * 2 equals mStockTv3. That holds only while no other name sorts between them.
     */
    public static final int mStockTv1 = 2131297555;
    public static final int mStockTv2 = 2131297556;
    public static final int mStockTv3 = 2131297557;
    public static final int mStockTv4 = 2131297558;
    public static final int mStockZdRatioTv;
    public static final int mStockZdValueTv;
    public static final int mSubjectIv;
    public static final int mSubjectNameTv1;
    public static final int mSubjectNameTv2;
    public static final int mSubjectNameTv3;
    /**
     * mSwitchButton is 2131297572, seventeen above mStockTv1's 2131297555, though only one named
     * value lies between them.
     */
    public static final int mSwitchButton = 2131297572;
    public static final int mTCNameTv;
    public static final int mTabGroup;
    public static final int mTabLayout;
    public static final int mTabTv1;
    public static final int mTabTv2;
    /**
     * mTagLayout and mTagTv are adjacent, 2131297585 and 2131297586.
     */
    public static final int mTagLayout = 2131297585;
    public static final int mTagTv = 2131297586;
    public static final int mTagView;
    public static final int mTagView1;
    public static final int mTagView2;
    public static final int mTagView3;
    public static final int mTagView4;
    public static final int mTagView5;
    /**
     * mTcListTv jumps to 2131297593 from mTagTv's 2131297586. Values are not dense, so a loop over
     * a numeric range would meet values that no name here holds.
     */
    public static final int mTcListTv = 2131297593;
    public static final int mThemeLayout;
    public static final int mThemeRecyclerView;
    public static final int mThemeTopLayout;
    public static final int mThreeIv;
    public static final int mTipsTv;
    public static final int mTitle;
    /**
     * mTitleContentLayout and mTitleLayout are adjacent, 2131297608 and 2131297609. "Content"
     * sorts before "Layout", which sets which one is lower.
     */
    public static final int mTitleContentLayout = 2131297608;
    public static final int mTitleLayout = 2131297609;
    public static final int mTitleRecyclerView;
    public static final int mTitleTv;
    public static final int mTopDateRangeTv;
    public static final int mTopLayout;
    public static final int mTopRecyclerView;
    public static final int mTopSpace;
    public static final int mTrendView;
    public static final int mTv;
    /**
     * mTv1 to mTv6 are one unbroken run, 2131297637 to 2131297642, so mTv1 + 5 equals mTv6 here.
     */
    public static final int mTv1 = 2131297637;
    public static final int mTv2 = 2131297638;
    public static final int mTv3 = 2131297639;
    public static final int mTv4 = 2131297640;
    public static final int mTv5 = 2131297641;
    public static final int mTv6 = 2131297642;
    public static final int mUPDateTimePickerView = 2131297653;
    public static final int mUPEmptyView;
    public static final int mUPMarketUIStockTrendView;
    public static final int mUPMarketWorldView;
    public static final int mUPRangeSlider;
    public static final int mValueTv1;
    public static final int mValueTv2;
    public static final int mValueTv3;
    public static final int mValueTv4;
    /**
     * mViewPager and mViewpager differ only in the case of one letter. Java treats them as two
     * separate fields, so merging or renaming either one changes which constant a caller reads.
     */
    public static final int mViewPager;
    public static final int mViewpager;
    public static final int mZDPercentTv;
    public static final int mZPDTv;
    public static final int mZTv = 2131297733;
    public static final int mZdfTv;
    public static final int mZfTv;
    public static final int mZfValueTv;
    public static final int mZjsbTv;
    public static final int market_cmfb_iv;
    public static final int market_kline_titleTv;
    public static final int market_news_source;
    public static final int market_news_time;
    public static final int market_news_title;
    public static final int market_pay_news_pay_state;
    public static final int market_pay_news_source;
    public static final int market_pay_news_summary;
    public static final int market_pay_news_time;
    public static final int market_pay_news_title;
    public static final int market_qjtj_tv;
    public static final int market_setting_iv;
    public static final int market_tag;
    public static final int market_value_layout;
    /**
     * masked is 2131297789, the value just below material_clock_display's 2131297790.
     */
    public static final int masked = 2131297789;
    /**
     * material_clock_display through material_value_index form one unbroken run, 2131297790 to
     * 2131297808, with nineteen names and nineteen values.
     */
    public static final int material_clock_display = 2131297790;
    public static final int material_clock_face = 2131297791;
    public static final int material_clock_hand = 2131297792;
    /**
     * The am and pm period buttons are adjacent, 2131297793 and 2131297794, with the toggle right
     * after them at 2131297795.
     */
    public static final int material_clock_period_am_button = 2131297793;
    public static final int material_clock_period_pm_button = 2131297794;
    public static final int material_clock_period_toggle = 2131297795;
    public static final int material_hour_text_input = 2131297796;
    public static final int material_hour_tv = 2131297797;
    public static final int material_label = 2131297798;
    public static final int material_minute_text_input = 2131297799;
    public static final int material_minute_tv = 2131297800;
    public static final int material_textinput_timepicker = 2131297801;
    public static final int material_timepicker_cancel_button = 2131297802;
    public static final int material_timepicker_container = 2131297803;
    public static final int material_timepicker_edit_text = 2131297804;
    public static final int material_timepicker_mode_button = 2131297805;
    public static final int material_timepicker_ok_button = 2131297806;
    public static final int material_timepicker_view = 2131297807;
    /**
     * media_actions follows at 2131297810, skipping 2131297809.
     */
    public static final int material_value_index = 2131297808;
    public static final int media_actions = 2131297810;
    public static final int message = 2131297811;
    public static final int middle = 2131297820;
    public static final int mini = 2131297827;
    public static final int mode_all = 2131297828;
    public static final int mode_fix = 2131297829;
    public static final int mode_only_current = 2131297830;
    public static final int mon = 2131297831;
    public static final int month_grid = 2131297832;
    public static final int month_navigation_bar = 2131297833;
    public static final int month_navigation_fragment_toggle = 2131297834;
    public static final int month_navigation_next = 2131297835;
    public static final int month_navigation_previous = 2131297836;
    public static final int month_title = 2131297837;
    public static final int moreTv;
    public static final int motion_base = 2131297840;
    /**
     * mtrl_anchor_parent through mtrl_view_tag_bottom_padding form one unbroken run, 2131297841 to
     * 2131297863.
     */
    public static final int mtrl_anchor_parent = 2131297841;
    public static final int mtrl_calendar_day_selector_frame = 2131297842;
    public static final int mtrl_calendar_days_of_week = 2131297843;
    public static final int mtrl_calendar_frame = 2131297844;
    public static final int mtrl_calendar_main_pane = 2131297845;
    public static final int mtrl_calendar_months = 2131297846;
    public static final int mtrl_calendar_selection_frame = 2131297847;
    public static final int mtrl_calendar_text_input_frame = 2131297848;
    public static final int mtrl_calendar_year_selector_frame = 2131297849;
    public static final int mtrl_card_checked_layer_id = 2131297850;
    public static final int mtrl_child_content_container = 2131297851;
    public static final int mtrl_internal_children_alpha_tag = 2131297852;
    public static final int mtrl_motion_snapshot_view = 2131297853;
    public static final int mtrl_picker_fullscreen = 2131297854;
    public static final int mtrl_picker_header = 2131297855;
    public static final int mtrl_picker_header_selection_text = 2131297856;
    public static final int mtrl_picker_header_title_and_selection = 2131297857;
    public static final int mtrl_picker_header_toggle = 2131297858;
    public static final int mtrl_picker_text_input_date = 2131297859;
    public static final int mtrl_picker_text_input_range_end = 2131297860;
    public static final int mtrl_picker_text_input_range_start = 2131297861;
    public static final int mtrl_picker_title_text = 2131297862;
    public static final int mtrl_view_tag_bottom_padding = 2131297863;
    public static final int multi_mode = 2131297864;
    public static final int multiply = 2131297865;
    /**
     * nameTv and nameTv1 are adjacent, 2131297873 and 2131297874. Adding a name that sorts between
     * them would break that adjacency.
     */
    public static final int nameTv = 2131297873;
    public static final int nameTv1 = 2131297874;
    public static final int nameView;
    public static final int name_layout = 2131297876;
    public static final int name_textview = 2131297877;
    public static final int navigation_bar_item_icon_view = 2131297879;
    public static final int navigation_bar_item_labels_group = 2131297880;
    public static final int navigation_bar_item_large_label_view = 2131297881;
    public static final int navigation_bar_item_small_label_view = 2131297882;
    public static final int navigation_header_container = 2131297883;
    public static final int noMoreLayout = 2131297889;
    public static final int noMoreTv;
    /**
     * none and normal are adjacent, 2131297892 and 2131297893, though the names differ only after
     * "no".
     */
    public static final int none = 2131297892;
    public static final int normal = 2131297893;
    public static final int notification_background = 2131297908;
    public static final int notification_main_column = 2131297915;
    public static final int notification_main_column_container = 2131297916;
    public static final int numIndicator = 2131297917;
    public static final int numIndicatorInside = 2131297918;
    public static final int off = 2131297920;
    public static final int old = 2131297921;
    public static final int on = 2131297922;
    public static final int onTouch = 2131297923;
    public static final int one = 2131297924;
    public static final int only_month_view = 2131297925;
    public static final int only_week_view = 2131297926;
    public static final int outline = 2131297947;
    public static final int outward = 2131297948;
    public static final int oval = 2131297949;
    public static final int packed = 2131297950;
    public static final int page_count = 2131297951;
    public static final int parallax = 2131297952;
    public static final int parent = 2131297953;
    public static final int parentPanel = 2131297954;
    public static final int parentRelative = 2131297955;
    public static final int parent_matrix = 2131297956;
    public static final int password_toggle = 2131297957;
    public static final int path = 2131297958;
    public static final int pathRelative = 2131297959;
    public static final int payTypeLayout = 2131297961;
    public static final int pb_loading = 2131297969;
    public static final int pdf_viewer = 2131297972;
    public static final int percent = 2131297974;
    public static final int pin = 2131297977;
    /**
     * position jumps to 2131298003 from pin's 2131297977, a gap of 26 with no name shown inside
     * it.
     */
    public static final int position = 2131298003;
    public static final int postLayout = 2131298004;
    public static final int progress_bar = 2131298005;
    public static final int progress_circular = 2131298006;
    public static final int progress_horizontal = 2131298007;
    public static final int provinceAndCity = 2131298009;
    /**
     * The push_big and push_pure names form one unbroken run of fourteen values, 2131298010 to
     * 2131298023.
     */
    public static final int push_big_bigtext_defaultView = 2131298010;
    public static final int push_big_bigview_defaultView = 2131298011;
    public static final int push_big_defaultView = 2131298012;
    public static final int push_big_notification = 2131298013;
    public static final int push_big_notification_content = 2131298014;
    public static final int push_big_notification_date = 2131298015;
    public static final int push_big_notification_icon = 2131298016;
    public static final int push_big_notification_icon2 = 2131298017;
    public static final int push_big_notification_title = 2131298018;
    public static final int push_big_pic_default_Content = 2131298019;
    public static final int push_big_text_notification_area = 2131298020;
    public static final int push_pure_bigview_banner = 2131298021;
    public static final int push_pure_bigview_expanded = 2131298022;
    public static final int push_pure_close = 2131298023;
    public static final int radio = 2131298024;
    public static final int range_mode = 2131298025;
    public static final int ratioTv = 2131298027;
    public static final int rectangle = 2131298035;
    public static final int rectangles = 2131298036;
    public static final int recycler_content_list = 2131298038;
    public static final int recycler_header_list = 2131298039;
    public static final int recycler_line_list = 2131298040;
    public static final int reqTv = 2131298043;
    public static final int restart = 2131298044;
    public static final int returnId = 2131298045;
    public static final int reverse = 2131298046;
    public static final int reverseSawtooth = 2131298047;
    public static final int right = 2131298049;
    public static final int rightToLeft = 2131298050;
    public static final int rightTv = 2131298051;
    public static final int right_icon = 2131298052;
    public static final int right_side = 2131298053;
    public static final int rootLayout;
    public static final int rounded = 2131298060;
    public static final int row_index_key = 2131298061;
    public static final int rv_index;
    public static final int sat = 2131298068;
    public static final int save_non_transition_alpha = 2131298069;
    public static final int save_overlay_view = 2131298070;
    public static final int sawtooth = 2131298071;
    public static final int scale = 2131298072;
    public static final int screen = 2131298073;
    public static final int scrollIndicatorDown = 2131298075;
    public static final int scrollIndicatorUp = 2131298076;
    public static final int scrollView = 2131298077;
    public static final int scroll_layout = 2131298079;
    public static final int scrollable = 2131298080;
    public static final int search_badge = 2131298083;
    public static final int search_bar = 2131298084;
    public static final int search_button = 2131298085;
    public static final int search_close_btn = 2131298086;
    public static final int search_edit_frame = 2131298087;
    public static final int search_go_btn = 2131298088;
    public static final int search_mag_icon = 2131298089;
    public static final int search_plate = 2131298090;
    public static final int search_src_text = 2131298091;
    public static final int search_voice_btn = 2131298092;
    public static final int selectIv = 2131298095;
    public static final int selectLayout = 2131298096;
    public static final int select_dialog_listview = 2131298097;
    public static final int selected = 2131298099;
    public static final int selection_type = 2131298100;
    public static final int shape_id = 2131298112;
    public static final int share_icon = 2131298113;
    public static final int shortcut = 2131298114;
    public static final int shrink = 2131298118;
    public static final int sin = 2131298119;
    public static final int single_mode = 2131298120;
    public static final int size_layout = 2131298126;
    public static final int slide = 2131298128;
    public static final int snackbar_action = 2131298130;
    public static final int snackbar_text = 2131298131;
    public static final int software = 2131298134;
    public static final int space_horizontal = 2131298140;
    public static final int space_vertical = 2131298141;
    public static final int spacer = 2131298142;
    public static final int special_effects_controller_view_tag = 2131298143;
    public static final int spline = 2131298146;
    public static final int split_action_bar = 2131298147;
    public static final int spread = 2131298148;
    public static final int spread_inside = 2131298149;
    public static final int square = 2131298150;
    public static final int src_atop = 2131298151;
    public static final int src_in = 2131298152;
    public static final int src_over = 2131298153;
    /**
     * srl_classics_arrow through srl_classics_update are consecutive, 2131298154 to 2131298158, in
     * name order, not in any on-screen order.
     */
    public static final int srl_classics_arrow = 2131298154;
    public static final int srl_classics_center = 2131298155;
    public static final int srl_classics_progress = 2131298156;
    public static final int srl_classics_title = 2131298157;
    public static final int srl_classics_update = 2131298158;
    public static final int standard = 2131298159;
    public static final int start = 2131298161;
    public static final int startHorizontal = 2131298162;
    public static final int startToEnd = 2131298163;
    public static final int startVertical = 2131298164;
    public static final int state_tv = 2131298166;
    public static final int staticLayout = 2131298167;
    public static final int staticPostLayout = 2131298168;
    public static final int status_bar_latest_event_content = 2131298169;
    public static final int stockTv = 2131298170;
    public static final int stop = 2131298173;
    public static final int stretch = 2131298179;
    public static final int submenuarrow = 2131298183;
    public static final int submit_area = 2131298184;
    public static final int sun = 2131298185;
    public static final int tabMode = 2131298188;
    public static final int tab_layout = 2131298191;
    public static final int tagTv1;
    public static final int tagTv2;
    /**
     * tagView1 is 2131298195. The tag_accessibility run starts at 2131298197, so 2131298196 lies
     * between them.
     */
    public static final int tagView1 = 2131298195;
    public static final int tagView2;
    /**
     * tag_accessibility_actions through tag_window_insets_animation_callback form an unbroken run
     * of thirteen values, 2131298197 to 2131298209.
     */
    public static final int tag_accessibility_actions = 2131298197;
    public static final int tag_accessibility_clickable_spans = 2131298198;
    public static final int tag_accessibility_heading = 2131298199;
    public static final int tag_accessibility_pane_title = 2131298200;
    public static final int tag_on_apply_window_listener = 2131298201;
    public static final int tag_on_receive_content_listener = 2131298202;
    public static final int tag_on_receive_content_mime_types = 2131298203;
    public static final int tag_screen_reader_focusable = 2131298204;
    public static final int tag_state_description = 2131298205;
    public static final int tag_transition_group = 2131298206;
    public static final int tag_unhandled_key_event_manager = 2131298207;
    public static final int tag_unhandled_key_listeners = 2131298208;
    public static final int tag_window_insets_animation_callback = 2131298209;
    public static final int ten = 2131298210;
    public static final int test_checkbox_android_button_tint = 2131298211;
    public static final int test_checkbox_app_button_tint = 2131298212;
    public static final int test_radiobutton_android_button_tint = 2131298213;
    public static final int test_radiobutton_app_button_tint = 2131298214;
    public static final int text = 2131298215;
    /**
     * text and text2 are adjacent, 2131298215 and 2131298216. textSpacerNoButtons follows at
     * 2131298218, skipping one value.
     */
    public static final int text2 = 2131298216;
    public static final int textSpacerNoButtons = 2131298218;
    public static final int textSpacerNoTitle = 2131298219;
    /**
     * text_input_* sorts before textinput_* because "_" comes before "i" in ASCII, so these two
     * groups read as 2131298222 to 2131298224 and then 2131298225 to 2131298230.
     */
    public static final int text_input_end_icon = 2131298222;
    public static final int text_input_error_icon = 2131298223;
    public static final int text_input_start_icon = 2131298224;
    public static final int textinput_counter = 2131298225;
    public static final int textinput_error = 2131298226;
    public static final int textinput_helper_text = 2131298227;
    public static final int textinput_placeholder = 2131298228;
    public static final int textinput_prefix_text = 2131298229;
    public static final int textinput_suffix_text = 2131298230;
    public static final int third_app_dl_progress_text = 2131298231;
    public static final int third_app_dl_progressbar = 2131298232;
    public static final int third_app_warn_text = 2131298233;
    public static final int thirty = 2131298234;
    public static final int time = 2131298235;
    public static final int title = 2131298239;
    /**
     * title, title1 and title2 are consecutive, 2131298239 to 2131298241. A bare name sorts before
     * its numbered variants.
     */
    public static final int title1 = 2131298240;
    public static final int title2 = 2131298241;
    public static final int titleDividerNoCustom = 2131298242;
    public static final int titleLayout;
    public static final int titleLine = 2131298244;
    public static final int titleTv = 2131298245;
    public static final int titleView = 2131298246;
    public static final int title_template = 2131298248;
    public static final int toast_layout_root = 2131298252;
    public static final int top = 2131298256;
    public static final int topLayout;
    public static final int topPanel = 2131298259;
    /**
     * touch_outside jumps to 2131298373 from topPanel's 2131298259, a gap of 114 with no name
     * shown inside it.
     */
    public static final int touch_outside = 2131298373;
    public static final int transition_current_scene = 2131298376;
    public static final int transition_layout_save = 2131298377;
    public static final int transition_position = 2131298378;
    public static final int transition_scene_layoutid_cache = 2131298379;
    public static final int transition_transform = 2131298380;
    public static final int triangle = 2131298381;
    public static final int tv1;
    public static final int tv2;
    public static final int tv3;
    public static final int tv4;
    public static final int tv5;
    public static final int tv_arrow = 2131298389;
    public static final int tv_block_head = 2131298390;
    public static final int tv_close;
    public static final int tv_content = 2131298396;
    public static final int tv_drag_sort = 2131298401;
    public static final int tv_index_add_mask;
    public static final int tv_index_choose;
    public static final int tv_index_init = 2131298409;
    public static final int tv_index_save = 2131298410;
    public static final int tv_index_setting;
    public static final int tv_month = 2131298420;
    public static final int tv_now_price;
    public static final int tv_prompt = 2131298427;
    public static final int tv_sort = 2131298434;
    public static final int tv_year = 2131298458;
    public static final int twenty = 2131298465;
    public static final int unchecked = 2131298467;
    public static final int uniform = 2131298468;
    public static final int unlabeled = 2131298469;
    public static final int up = 2131298470;
    public static final int up_Market_stock_inflow_text = 2131298474;
    /**
     * The up_base_ui names, 2131298475 to 2131298494, hold one more value, 2131298481, between
     * message and nested_scroll_id_tab.
     */
    public static final int up_base_ui_cancel = 2131298475;
    public static final int up_base_ui_choose_pop_background = 2131298476;
    public static final int up_base_ui_confirm = 2131298477;
    public static final int up_base_ui_custom_container = 2131298478;
    public static final int up_base_ui_horizontal_line = 2131298479;
    public static final int up_base_ui_message = 2131298480;
    public static final int up_base_ui_nested_scroll_id_content;
    /**
     * nested_scroll_id_tab and nested_scroll_id_top are adjacent, 2131298482 and 2131298483. "tab"
     * sorts before "top".
     */
    public static final int up_base_ui_nested_scroll_id_tab = 2131298482;
    public static final int up_base_ui_nested_scroll_id_top = 2131298483;
    public static final int up_base_ui_pick_container = 2131298484;
    public static final int up_base_ui_pv = 2131298485;
    public static final int up_base_ui_refresh_loading = 2131298486;
    public static final int up_base_ui_refresh_lottie = 2131298487;
    public static final int up_base_ui_refresh_text = 2131298488;
    public static final int up_base_ui_tab_scroll_view_id = 2131298489;
    public static final int up_base_ui_title = 2131298490;
    public static final int up_base_ui_toast_text = 2131298491;
    public static final int up_base_ui_tv_cancel = 2131298492;
    public static final int up_base_ui_tv_confirm = 2131298493;
    public static final int up_base_ui_vertical_line = 2131298494;
    /**
     * up_common_badge_icon starts at 2131298497, leaving 2131298495 and 2131298496 between it and
     * the up_base_ui names.
     */
    public static final int up_common_badge_icon = 2131298497;
    public static final int up_common_badge_text = 2131298498;
    public static final int up_common_crop_image_back = 2131298499;
    public static final int up_common_crop_image_done = 2131298500;
    public static final int up_common_crop_image_rotate = 2131298501;
    public static final int up_common_crop_image_title = 2131298502;
    public static final int up_common_dialog_cancel = 2131298503;
    public static final int up_common_dialog_confirm = 2131298504;
    public static final int up_common_dialog_custom_container = 2131298505;
    public static final int up_common_dialog_horizontal_line = 2131298506;
    public static final int up_common_dialog_title = 2131298507;
    public static final int up_common_dialog_vertical_line = 2131298508;
    public static final int up_common_empty_btn = 2131298509;
    public static final int up_common_empty_icon = 2131298510;
    public static final int up_common_empty_main = 2131298511;
    public static final int up_common_empty_title = 2131298512;
    public static final int up_common_head_iv = 2131298513;
    public static final int up_common_index_change = 2131298514;
    public static final int up_common_index_icon = 2131298515;
    public static final int up_common_index_name = 2131298516;
    public static final int up_common_index_price = 2131298517;
    public static final int up_common_index_ratio = 2131298518;
    public static final int up_common_privacy_message = 2131298519;
    public static final int up_common_prompt_content_tv = 2131298520;
    public static final int up_common_prompt_title_tv = 2131298521;
    /**
     * The security keyboard's layout names (1_3, 1_4, 2_3, container, full, half, input_count,
     * left_space) sort ahead of every letter and number key. They take 2131298522 to 2131298529,
     * so the letter keys start at 2131298530.
     */
    public static final int up_common_security_keyboard_1_3_positions = 2131298522;
    public static final int up_common_security_keyboard_1_4_positions = 2131298523;
    public static final int up_common_security_keyboard_2_3_positions = 2131298524;
    public static final int up_common_security_keyboard_container = 2131298525;
    public static final int up_common_security_keyboard_full_positions = 2131298526;
    public static final int up_common_security_keyboard_half_positions = 2131298527;
    public static final int up_common_security_keyboard_input_count = 2131298528;
    public static final int up_common_security_keyboard_left_space = 2131298529;
    /**
     * Letter values follow name order, not alphabet position. letter_confirm (2131298533) sits
     * between letter_c (2131298532) and letter_d (2131298534), so letter_d - letter_a is 4, not 3.
     */
    public static final int up_common_security_keyboard_letter_a = 2131298530;
    public static final int up_common_security_keyboard_letter_b = 2131298531;
    public static final int up_common_security_keyboard_letter_c = 2131298532;
    public static final int up_common_security_keyboard_letter_confirm = 2131298533;
    public static final int up_common_security_keyboard_letter_d = 2131298534;
    /**
     * letter_delete (2131298535) pushes e onward up one more, so letter_e - letter_a is 6 where
     * the alphabet gives 4.
     */
    public static final int up_common_security_keyboard_letter_delete = 2131298535;
    public static final int up_common_security_keyboard_letter_e = 2131298536;
    public static final int up_common_security_keyboard_letter_f = 2131298537;
    public static final int up_common_security_keyboard_letter_g = 2131298538;
    public static final int up_common_security_keyboard_letter_h = 2131298539;
    public static final int up_common_security_keyboard_letter_i = 2131298540;
    public static final int up_common_security_keyboard_letter_j = 2131298541;
    public static final int up_common_security_keyboard_letter_k = 2131298542;
    public static final int up_common_security_keyboard_letter_l = 2131298543;
    public static final int up_common_security_keyboard_letter_m = 2131298544;
    public static final int up_common_security_keyboard_letter_n = 2131298545;
    /**
     * letter_number (2131298546) sits between n and o, so letter_o - letter_a is 17 where the
     * alphabet gives 14.
     */
    public static final int up_common_security_keyboard_letter_number = 2131298546;
    public static final int up_common_security_keyboard_letter_o = 2131298547;
    public static final int up_common_security_keyboard_letter_p = 2131298548;
    public static final int up_common_security_keyboard_letter_q = 2131298549;
    public static final int up_common_security_keyboard_letter_r = 2131298550;
    public static final int up_common_security_keyboard_letter_s = 2131298551;
    /**
     * letter_shift (2131298552) sits between s and t, so letter_t - letter_a is 23 where the
     * alphabet gives 19. From t to z the letters are consecutive, 2131298553 to 2131298559.
     */
    public static final int up_common_security_keyboard_letter_shift = 2131298552;
    public static final int up_common_security_keyboard_letter_t = 2131298553;
    public static final int up_common_security_keyboard_letter_u = 2131298554;
    public static final int up_common_security_keyboard_letter_v = 2131298555;
    public static final int up_common_security_keyboard_letter_w = 2131298556;
    public static final int up_common_security_keyboard_letter_x = 2131298557;
    public static final int up_common_security_keyboard_letter_y = 2131298558;
    public static final int up_common_security_keyboard_letter_z = 2131298559;
    /**
     * number_0 directly follows letter_z, 2131298559 then 2131298560, so letter and number keys
     * share one unbroken run.
     */
    public static final int up_common_security_keyboard_number_0 = 2131298560;
    /**
     * number_00 (2131298561) sorts between number_0 (2131298560) and number_1 (2131298562). So
     * number_1 - number_0 is 2, and a key's digit cannot be taken as its offset from number_0.
     */
    public static final int up_common_security_keyboard_number_00 = 2131298561;
    public static final int up_common_security_keyboard_number_1 = 2131298562;
    public static final int up_common_security_keyboard_number_2 = 2131298563;
    /**
     * number_3 is 2131298564, so number_3 - number_1 is 2 and number_3 - number_0 is 4.
     */
    public static final int up_common_security_keyboard_number_3 = 2131298564;
}
