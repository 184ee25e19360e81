package com.velrodor.market;

/**
 * Resource identifier constants used by the market screens.
 */
public final class MarketIds {
    /**
     * Every value with an initializer here is a compile-time constant, so the compiler copies the
     * number into each class that reads it, and the field can serve as a switch case label.
     * Changing a value therefore only reaches code that is compiled again.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * An underscore sorts after capital letters, so BaseQuickAdapter_* lands after BOTTOM_START.
     * Its values continue the same rising sequence: 2131296258, then 2131296259.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    public static final int BaseQuickAdapter_dragging_support = 2131296260;
    public static final int BaseQuickAdapter_swiping_support = 2131296261;
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;
    /**
     * Case matters. CENTER is 2131296263, while center further down is 2131296423, so the two are
     * different ids.
     */
    public static final int CENTER = 2131296263;
    public static final int CORNER_RECTANGLE = 2131296264;
    /**
     * Values are not contiguous. CORNER_RECTANGLE is 2131296264 but CropOverlayView is 2131296267,
     * and no field here takes 2131296265 or 2131296266. Never step from one id to the next by
     * adding 1.
     */
    public static final int CropOverlayView = 2131296267;
    public static final int CropProgressBar = 2131296268;
    public static final int DRAWABLE_RESOURCE = 2131296269;
    public static final int FixedBehind = 2131296271;
    public static final int FixedFront = 2131296272;
    public static final int Full = 2131296273;
    public static final int Half = 2131296274;
    public static final int ImageView_image = 2131296275;
    /**
     * LEFT (2131296276) and RIGHT (2131296280) are separate from left (2131297009), and nothing
     * shown pairs a lowercase right with RIGHT.
     */
    public static final int LEFT = 2131296276;
    public static final int MatchLayout = 2131296278;
    public static final int NO_DEBUG = 2131296279;
    public static final int RIGHT = 2131296280;
    public static final int SHOW_ALL = 2131296282;
    public static final int SHOW_PATH = 2131296283;
    public static final int SHOW_PROGRESS = 2131296284;
    public static final int Scale = 2131296286;
    /**
     * TOP_END and TOP_START are 2131296287 and 2131296288. The lowercase bottom_end and
     * bottom_start are 2131296397 and 2131296398, which differ from BOTTOM_END and BOTTOM_START at
     * the top of the file.
     */
    public static final int TOP_END = 2131296287;
    public static final int TOP_START = 2131296288;
    public static final int Translate = 2131296289;
    public static final int accelerate = 2131296291;
    public static final int accessibility_action_clickable_span = 2131296292;
    /**
     * The numeric suffixes sort as text, not as numbers. The order runs _0, _1, _10 through _19,
     * _2, _20 through _29, _3, _30, _31, _4 through _9, and the values follow that order. For
     * example, _0 is 2131296293, _1 is 2131296294 and _10 is 2131296295. So an index n cannot be
     * turned into its id by adding n to the id of _0.
     */
    public static final int accessibility_custom_action_0 = 2131296293;
    public static final int accessibility_custom_action_1 = 2131296294;
    public static final int accessibility_custom_action_10 = 2131296295;
    public static final int accessibility_custom_action_11 = 2131296296;
    public static final int accessibility_custom_action_12 = 2131296297;
    public static final int accessibility_custom_action_13 = 2131296298;
    public static final int accessibility_custom_action_14 = 2131296299;
    public static final int accessibility_custom_action_15 = 2131296300;
    public static final int accessibility_custom_action_16 = 2131296301;
    public static final int accessibility_custom_action_17 = 2131296302;
    public static final int accessibility_custom_action_18 = 2131296303;
    public static final int accessibility_custom_action_19 = 2131296304;
    /**
     * Because of the text ordering, _2 is 2131296305, eleven above _1, not one above it. _9 is the
     * last in the group at 2131296324.
     */
    public static final int accessibility_custom_action_2 = 2131296305;
    public static final int accessibility_custom_action_20 = 2131296306;
    public static final int accessibility_custom_action_21 = 2131296307;
    public static final int accessibility_custom_action_22 = 2131296308;
    public static final int accessibility_custom_action_23 = 2131296309;
    public static final int accessibility_custom_action_24 = 2131296310;
    public static final int accessibility_custom_action_25 = 2131296311;
    public static final int accessibility_custom_action_26 = 2131296312;
    public static final int accessibility_custom_action_27 = 2131296313;
    public static final int accessibility_custom_action_28 = 2131296314;
    public static final int accessibility_custom_action_29 = 2131296315;
    public static final int accessibility_custom_action_3 = 2131296316;
    public static final int accessibility_custom_action_30 = 2131296317;
    public static final int accessibility_custom_action_31 = 2131296318;
    public static final int accessibility_custom_action_4 = 2131296319;
    public static final int accessibility_custom_action_5 = 2131296320;
    public static final int accessibility_custom_action_6 = 2131296321;
    public static final int accessibility_custom_action_7 = 2131296322;
    public static final int accessibility_custom_action_8 = 2131296323;
    public static final int accessibility_custom_action_9 = 2131296324;
    public static final int action = 2131296325;
    public static final int action0 = 2131296326;
    public static final int action_bar = 2131296327;
    public static final int action_bar_activity_content = 2131296328;
    public static final int action_bar_container = 2131296329;
    public static final int action_bar_root = 2131296330;
    public static final int action_bar_spinner = 2131296331;
    public static final int action_bar_subtitle = 2131296332;
    public static final int action_bar_title = 2131296333;
    public static final int action_container = 2131296334;
    public static final int action_context_bar = 2131296335;
    public static final int action_divider = 2131296336;
    public static final int action_image = 2131296337;
    public static final int action_menu_divider = 2131296338;
    public static final int action_menu_presenter = 2131296339;
    public static final int action_mode_bar = 2131296340;
    public static final int action_mode_bar_stub = 2131296341;
    public static final int action_mode_close_button = 2131296342;
    public static final int action_text = 2131296343;
    public static final int actions = 2131296344;
    public static final int activity_chooser_view_content = 2131296345;
    /**
     * The run of values breaks here. activity_chooser_view_content is 2131296345 and add is
     * 2131296348, so code that walks this file must expect gaps anywhere.
     */
    public static final int add = 2131296348;
    public static final int alertTitle = 2131296351;
    public static final int alignBounds = 2131296352;
    public static final int alignMargins = 2131296353;
    public static final int align_right = 2131296354;
    public static final int aligned = 2131296355;
    public static final int all = 2131296356;
    public static final int allsize_textview = 2131296357;
    public static final int animateToEnd = 2131296359;
    public static final int animateToStart = 2131296360;
    public static final int appsize_textview = 2131296364;
    public static final int arc = 2131296365;
    public static final int arrowBottomIv = 2131296366;
    public static final int asConfigured = 2131296370;
    public static final int async = 2131296371;
    public static final int auto = 2131296372;
    public static final int autoComplete = 2131296373;
    public static final int autoCompleteToEnd = 2131296374;
    public static final int autoCompleteToStart = 2131296375;
    public static final int automatic = 2131296376;
    public static final int back_icon = 2131296378;
    public static final int bannerContainer = 2131296379;
    public static final int bannerDefaultImage = 2131296380;
    public static final int bannerTitle = 2131296381;
    public static final int bannerViewPager = 2131296382;
    public static final int barrier = 2131296384;
    public static final int baseline = 2131296385;
    public static final int bgLayout = 2131296388;
    public static final int blocking = 2131296389;
    public static final int both_month_week_view = 2131296391;
    public static final int bottom = 2131296392;
    public static final int bottomLayout = 2131296394;
    public static final int bottomSheetLayout;
    public static final int bottom_center = 2131296396;
    public static final int bottom_end = 2131296397;
    public static final int bottom_start = 2131296398;
    public static final int bounce = 2131296399;
    public static final int buttonPanel = 2131296407;
    /**
     * calendarLayout (2131296409) and calendarView (2131296410) are adjacent by value only because
     * their names are adjacent in sort order. Nothing here ties the two together.
     */
    public static final int calendarLayout = 2131296409;
    public static final int calendarView = 2131296410;
    public static final int cancel_action = 2131296417;
    public static final int cancel_bg = 2131296418;
    public static final int cancel_button = 2131296419;
    public static final int cancel_imageview = 2131296420;
    public static final int center = 2131296423;
    public static final int centerCrop = 2131296424;
    public static final int centerInside = 2131296425;
    public static final int chain = 2131296428;
    public static final int checkbox = 2131296430;
    public static final int checked = 2131296431;
    public static final int chip = 2131296432;
    /**
     * chip1 through chip3 are consecutive (2131296433 to 2131296435), and chip sits just below
     * them at 2131296432. Adding a field that sorts between these names would shift that pattern.
     */
    public static final int chip1 = 2131296433;
    public static final int chip2 = 2131296434;
    public static final int chip3 = 2131296435;
    public static final int chip_group = 2131296436;
    public static final int chronometer = 2131296437;
    public static final int circleIndicator = 2131296438;
    public static final int circle_center = 2131296439;
    public static final int clear_text = 2131296441;
    public static final int clockwise = 2131296444;
    public static final int closeIv;
    public static final int confirm_button = 2131296454;
    public static final int container = 2131296455;
    public static final int content = 2131296456;
    public static final int contentLayout;
    public static final int contentPanel = 2131296458;
    public static final int content_layout = 2131296459;
    public static final int content_textview = 2131296460;
    public static final int contiguous = 2131296461;
    public static final int coordinator = 2131296462;
    public static final int cos = 2131296463;
    public static final int counterclockwise = 2131296465;
    public static final int crop_image_view = 2131296468;
    public static final int custom = 2131296469;
    public static final int customPanel = 2131296470;
    public static final int cut = 2131296473;
    public static final int date;
    public static final int dateHourMinute = 2131296476;
    public static final int dateTime = 2131296477;
    public static final int date_picker_actions = 2131296478;
    public static final int decelerate = 2131296481;
    public static final int decelerateAndComplete = 2131296482;
    public static final int decor_content_parent = 2131296483;
    public static final int default_activity_button = 2131296484;
    public static final int default_mode = 2131296485;
    public static final int deltaRelative = 2131296487;
    public static final int design_bottom_sheet = 2131296489;
    public static final int design_menu_item_action_area = 2131296490;
    public static final int design_menu_item_action_area_stub = 2131296491;
    public static final int design_menu_item_text = 2131296492;
    public static final int design_navigation_view = 2131296493;
    public static final int dialogContentLayout = 2131296505;
    public static final int dialogLayout;
    public static final int dialogLeftBtn = 2131296507;
    public static final int dialogLines = 2131296508;
    public static final int dialogRightBtn = 2131296509;
    public static final int dialogTitle = 2131296511;
    public static final int dialogTitleLayout = 2131296512;
    public static final int dialog_button = 2131296514;
    public static final int disabled = 2131296520;
    public static final int disclaimerLayout;
    public static final int disjoint = 2131296522;
    public static final int divider = 2131296523;
    public static final int dividerLine;
    public static final int download_info_progress = 2131296525;
    public static final int download_layout = 2131296526;
    public static final int download_tips = 2131296527;
    public static final int dragDown = 2131296528;
    public static final int dragEnd = 2131296529;
    public static final int dragLeft = 2131296530;
    public static final int dragRight = 2131296531;
    public static final int dragStart = 2131296532;
    public static final int dragUp = 2131296533;
    public static final int dropdown_menu = 2131296534;
    public static final int easeIn = 2131296535;
    public static final int easeInOut = 2131296536;
    public static final int easeOut = 2131296537;
    public static final int edit_query = 2131296538;
    public static final int elastic = 2131296539;
    public static final int enable_service_text = 2131296541;
    public static final int end = 2131296542;
    public static final int endToStart = 2131296543;
    public static final int end_padder = 2131296544;
    public static final int expand = 2131296548;
    public static final int expand_activities_button = 2131296549;
    public static final int expanded_menu = 2131296550;
    public static final int fade = 2131296551;
    public static final int fifteen = 2131296552;
    public static final int fifty = 2131296553;
    public static final int fill = 2131296554;
    public static final int filled = 2131296557;
    public static final int first_column_item = 2131296558;
    public static final int first_day_of_month = 2131296559;
    public static final int first_item = 2131296560;
    public static final int fitCenter = 2131296561;
    public static final int five = 2131296563;
    public static final int fixed = 2131296564;
    /**
     * The four fl_* ids run 2131296566 to 2131296569 in name order: last_month, last_year,
     * next_month, next_year. That is not the order of any calendar movement.
     */
    public static final int fl_last_month = 2131296566;
    public static final int fl_last_year = 2131296567;
    public static final int fl_next_month = 2131296568;
    public static final int fl_next_year = 2131296569;
    public static final int flip = 2131296570;
    public static final int floating = 2131296571;
    public static final int forever = 2131296573;
    public static final int forty = 2131296574;
    public static final int fragment_container_view_tag = 2131296576;
    public static final int frameContent;
    public static final int from_camera = 2131296579;
    public static final int from_gallery = 2131296580;
    public static final int ghost_view = 2131296581;
    public static final int ghost_view_holder = 2131296582;
    public static final int glide_custom_view_target_tag = 2131296583;
    public static final int gone = 2131296584;
    public static final int gridLayout;
    public static final int group_divider = 2131296588;
    public static final int guide = 2131296592;
    public static final int guideline;
    public static final int hardware = 2131296596;
    public static final int header_title = 2131296598;
    public static final int hms_message_text = 2131296600;
    public static final int hms_progress_bar = 2131296601;
    public static final int hms_progress_text = 2131296602;
    public static final int home = 2131296603;
    public static final int home_dynamic_title = 2131296614;
    /**
     * The largest jump in the file comes here. home_dynamic_title is 2131296614 and honorRequest
     * is 2131296850, a gap of 236 with no field in between.
     */
    public static final int honorRequest = 2131296850;
    public static final int horizontal = 2131296853;
    public static final int hqLayout1;
    public static final int hqLayout2;
    public static final int hundred = 2131296862;
    public static final int icon = 2131296863;
    public static final int icon_group = 2131296865;
    public static final int ignore = 2131296867;
    public static final int ignoreRequest = 2131296868;
    public static final int image = 2131296869;
    public static final int img_index_setting;
    public static final int img_index_tag;
    public static final int img_new = 2131296878;
    public static final int index_indicator = 2131296884;
    public static final int index_list_after_rights = 2131296885;
    public static final int index_list_auction_help_view;
    public static final int index_list_before_rights = 2131296889;
    public static final int index_list_cfq_help_view;
    public static final int index_list_compare_last_help_view;
    public static final int index_list_compare_last_switch;
    public static final int index_list_function_title_tv;
    public static final int index_list_gap_help_view;
    public static final int index_list_item_item;
    public static final int index_list_item_name;
    public static final int index_list_item_select;
    public static final int index_list_item_setting;
    public static final int index_list_item_setting_iv;
    public static final int index_list_item_tag;
    /**
     * index_list_label is 2131296905, well above index_list_before_rights at 2131296889. The names
     * between them carry no value in this file, so the sixteen-id span is not backed by fields
     * here.
     */
    public static final int index_list_label = 2131296905;
    public static final int index_list_large_font_switch;
    public static final int index_list_line_function_layout = 2131296907;
    public static final int index_list_no_rights = 2131296908;
    public static final int index_list_point_help_view;
    public static final int index_list_radio_group;
    public static final int index_list_recycle;
    public static final int index_list_show_gap_switch;
    public static final int index_list_show_gap_tv = 2131296913;
    public static final int index_list_show_point_switch;
    public static final int index_list_show_point_tv = 2131296917;
    public static final int index_list_switch_index;
    public static final int index_list_vip;
    public static final int index_setting_end;
    public static final int index_setting_explain_tv;
    public static final int index_setting_index_desc = 2131296925;
    public static final int index_setting_kline_hollow_tv = 2131296926;
    public static final int index_setting_kline_solid_tv = 2131296927;
    public static final int index_setting_kline_style_group;
    public static final int index_setting_kline_vice_num_add_iv;
    public static final int index_setting_kline_vice_num_cut_iv;
    public static final int index_setting_kline_vice_num_tv;
    public static final int index_setting_line_ai_open_tv = 2131296932;
    public static final int index_setting_line_auction_group;
    public static final int index_setting_line_fb_bottom_tv = 2131296934;
    public static final int index_setting_line_fb_group;
    public static final int index_setting_line_fb_right_tv = 2131296936;
    public static final int index_setting_line_keep_close_tv = 2131296937;
    public static final int index_setting_line_keep_open_tv = 2131296938;
    public static final int index_setting_line_vice_num_add_iv;
    public static final int index_setting_line_vice_num_cut_iv;
    public static final int index_setting_line_vice_num_tv;
    public static final int index_setting_name;
    public static final int index_setting_param_setting = 2131296943;
    public static final int index_setting_sample_view;
    public static final int index_setting_seekbar;
    public static final int index_setting_start;
    public static final int index_setting_switch;
    public static final int index_setting_unit;
    public static final int index_setting_value;
    public static final int index_setting_view;
    public static final int index_show_switch;
    public static final int indicatorInside = 2131296952;
    public static final int info = 2131296954;
    public static final int infoLayout = 2131296955;
    public static final int invisible = 2131296958;
    public static final int inward = 2131296959;
    public static final int italic = 2131296960;
    public static final int itemIv;
    public static final int itemTv;
    public static final int item_touch_helper_previous_elevation = 2131296964;
    /**
     * iv through iv3 run 2131296969 to 2131296972 with no gaps. Code that picks one of them by
     * number still has to name the field, since nothing else here guarantees the run stays
     * contiguous.
     */
    public static final int iv = 2131296969;
    public static final int iv1 = 2131296970;
    public static final int iv2 = 2131296971;
    public static final int iv3 = 2131296972;
    public static final int jumpToEnd = 2131296984;
    public static final int jumpToStart = 2131296985;
    public static final int labeled = 2131296987;
    public static final int landIv;
    public static final int last_select_day = 2131296989;
    public static final int last_select_day_ignore_current = 2131296990;
    public static final int layout = 2131296995;
    /**
     * layout1 to layout4 are 2131296996 to 2131296999, directly after layout at 2131296995.
     * mLayout1 to mLayout4 further down are a separate set (2131297312 to 2131297315).
     */
    public static final int layout1 = 2131296996;
    public static final int layout2 = 2131296997;
    public static final int layout3 = 2131296998;
    public static final int layout4 = 2131296999;
    public static final int layout_header = 2131297005;
    public static final int lctsTv = 2131297007;
    public static final int ldSettingLayout = 2131297008;
    public static final int left = 2131297009;
    public static final int leftToRight = 2131297011;
    public static final int leftTv = 2131297012;
    /**
     * level1 to level6 are consecutive, 2131297013 to 2131297018. line, line1 and line3 follow at
     * 2131297019, 2131297020 and 2131297022. No line2 is declared, so line3 is line1 plus 2.
     */
    public static final int level1 = 2131297013;
    public static final int level2 = 2131297014;
    public static final int level3 = 2131297015;
    public static final int level4 = 2131297016;
    public static final int level5 = 2131297017;
    public static final int level6 = 2131297018;
    public static final int line = 2131297019;
    public static final int line1 = 2131297020;
    public static final int line3 = 2131297022;
    public static final int linear = 2131297023;
    public static final int lines = 2131297024;
    public static final int listMode = 2131297025;
    public static final int list_item = 2131297027;
    public static final int ll_index;
    public static final int ll_sort_layout = 2131297038;
    public static final int ll_week = 2131297040;
    public static final int load_more_load_end_view = 2131297041;
    public static final int load_more_load_fail_view = 2131297042;
    public static final int load_more_loading_view = 2131297043;
    public static final int loading_progress = 2131297044;
    public static final int loading_text = 2131297045;
    public static final int lottie_layer_name = 2131297051;
    public static final int lrtsTv = 2131297052;
    public static final int mBackIv;
    public static final int mBanTv;
    public static final int mBlcokNameTv;
    public static final int mBlockLayout = 2131297067;
    public static final int mBlockNameTv;
    public static final int mBlockRatioTv;
    public static final int mBottomLayout1;
    public static final int mBottomLayout2;
    public static final int mBottomTv;
    public static final int mBottomTv1;
    public static final int mBottomTv2;
    public static final int mBottomTv3;
    public static final int mCancelTv;
    public static final int mCcqTv;
    public static final int mCcqValueTv;
    public static final int mCellLayout = 2131297109;
    public static final int mCenterViewPager;
    public static final int mChangeLayout2;
    public static final int mCjeTv;
    public static final int mCjeValueTv;
    public static final int mClearWordsIv;
    public static final int mCloseIv = 2131297129;
    public static final int mCodeTv;
    public static final int mContainerLayout;
    public static final int mContainerView1;
    public static final int mContainerView2;
    public static final int mContainerView3;
    public static final int mContainerView4;
    public static final int mContainerView5;
    public static final int mContainerView6;
    public static final int mContentLayout;
    public static final int mDateLayout1;
    public static final int mDateLayout2 = 2131297158;
    public static final int mDateTv;
    public static final int mDateTv1;
    public static final int mDateTv2;
    public static final int mDateTv3;
    public static final int mDateTv4;
    public static final int mDialogTitleTv = 2131297165;
    public static final int mEmptyView;
    public static final int mEmptyView1;
    public static final int mEmptyView2;
    public static final int mExpandTv;
    public static final int mExpandableTextView;
    public static final int mFixedTitleLayout = 2131297188;
    public static final int mGifImageView = 2131297202;
    public static final int mGuideline = 2131297216;
    public static final int mHScrollView = 2131297217;
    public static final int mHeadTitleLayout = 2131297220;
    public static final int mHgtTv = 2131297221;
    public static final int mHgtValueTv;
    public static final int mHistoryClearTv;
    public static final int mHistoryFlowView;
    public static final int mHistoryLayout;
    public static final int mHoldAmountTv;
    public static final int mHoldLayout;
    public static final int mHotSearchFlowView;
    public static final int mHotSearchLayout;
    public static final int mHslTv;
    public static final int mHslValueTv;
    public static final int mIconIv;
    public static final int mIndexValueTv;
    public static final int mIndicator;
    public static final int mIndicatorLayout;
    public static final int mIntervalContentLayout;
    public static final int mIntervalKLineLayout;
    public static final int mIntervalStockBlockLayout;
    public static final int mIntervalSwitchTv;
    public static final int mItemLayout = 2131297272;
    public static final int mJQEmptyView;
    public static final int mJQMoreTv;
    public static final int mJQRecyclerView;
    public static final int mJQTitleLayout = 2131297284;
    public static final int mJQTitleTv = 2131297285;
    public static final int mJsyTv;
    public static final int mJsyValueTv;
    public static final int mKpmsLayout = 2131297303;
    public static final int mLDEmptyView;
    public static final int mLDLayout;
    public static final int mLDRecyclerView;
    public static final int mLastDayArrow = 2131297310;
    public static final int mLayout;
    /**
     * mLayout1 to mLayout4 share no values with layout1 to layout4. The m prefix alone separates
     * the two sets, so check which one a layout uses before swapping them.
     */
    public static final int mLayout1 = 2131297312;
    public static final int mLayout2 = 2131297313;
    public static final int mLayout3 = 2131297314;
    public static final int mLayout4 = 2131297315;
    public static final int mLdSelectTv;
    public static final int mLeftIcon = 2131297317;
    public static final int mLine1Tv1;
    public static final int mLine1Tv2;
    public static final int mLine1Tv3;
    public static final int mLine1Tv4;
    public static final int mListMoreTv;
    public static final int mListTitleTv;
    public static final int mLoadingView;
    public static final int mMZLayout;
    public static final int mMarkIconIv;
    public static final int mMarketHotPointView;
    public static final int mMoneyTrendView;
    public static final int mMoreLayout = 2131297367;
    public static final int mMoreLoadingView;
    public static final int mMoreTv;
    public static final int mNameTv;
    public static final int mNestedScrollView;
    public static final int mNextDayArrow = 2131297381;
    public static final int mNoIv;
    public static final int mNoMoreTv = 2131297385;
    public static final int mNoTv;
    public static final int mNorthStockOrgListLayout;
    public static final int mOkTv;
    public static final int mOpenInterestTv;
    public static final int mOrgNumTv;
    public static final int mOutflowLayout;
    public static final int mPageTv = 2131297399;
    public static final int mProgressBar;
    public static final int mProgressTv;
    public static final int mQEmptyView;
    public static final int mQMoreTv;
    public static final int mQRecyclerView;
    public static final int mQTitleLayout = 2131297414;
    public static final int mQTitleTv = 2131297415;
    public static final int mQsTv = 2131297416;
    /**
     * mRadioButton is 2131297417 and mRadioButton4 is 2131297421. Only mRadioButton and
     * mRadioButton4 in this span have values in the file.
     */
    public static final int mRadioButton = 2131297417;
    public static final int mRadioButton1;
    public static final int mRadioButton2;
    public static final int mRadioButton3;
    public static final int mRadioButton4 = 2131297421;
    /**
     * mRadioButtonThree (2131297422) is a separate name from mRadioButton3 and sorts directly
     * after mRadioButton4. The word and the digit do not refer to the same id.
     */
    public static final int mRadioButtonThree = 2131297422;
    public static final int mRadioButtons1;
    public static final int mRadioButtons2;
    public static final int mRadioButtons3;
    public static final int mRadioGroup;
    public static final int mRadioGroup1;
    public static final int mRadioGroup2;
    public static final int mRadioTv;
    public static final int mRatioTv;
    public static final int mRatioTv1;
    public static final int mRatioTv2;
    public static final int mRatioTv3;
    public static final int mRatioTv4 = 2131297436;
    public static final int mReasonTv;
    public static final int mRecyclerView;
    public static final int mRightIv;
    public static final int mRightTv = 2131297462;
    public static final int mSbDateTv;
    public static final int mSbReasonTv;
    public static final int mSbcsTv;
    public static final int mSbcsValueTv;
    public static final int mScrollView;
    public static final int mScrollablePanel;
    public static final int mSearchInput;
    public static final int mSearchInputLayout = 2131297485;
    public static final int mSelectLayout;
    public static final int mSelectView;
    public static final int mSelectView1;
    public static final int mSelectView2;
    /**
     * mSgtTv is 2131297522, and the last initialized field, mSpace1, is 2131297534. Together with
     * BOTTOM_END at 2131296257, these bound every value set in this class.
     */
    public static final int mSgtTv = 2131297522;
    public static final int mSgtValueTv;
    public static final int mSpTv;
    public static final int mSpValueTv;
    public static final int mSpace;
    public static final int mSpace0;
    public static final int mSpace1 = 2131297534;
}
