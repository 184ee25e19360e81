/*
 * Holds integer view and resource ids for the market screens as public static final int fields,
 * with no methods. Each field gets its value in one of three ways: an integer literal in its
 * declaration, a copy of the same-named R.id field, or, for a blank final, an assignment in the
 * static block at the end. Literal fields are constant variables that javac copies into every
 * class that reads them. Blank finals are read at run time, and so are R.id copies unless R.id's
 * own fields are constants; the first such read from another class runs this class's static
 * initialization. Each blank final must be assigned exactly once in that block, or the class does
 * not compile.
 */
package com.velrodor.market;

/**
 * Resource identifier constants used by the market screens.
 */
public final class MarketIds {
    /**
     * Declarations from here down to up_market_handicap_sell_1_price are in character-code order,
     * so capitals sort before lowercase letters and BOTTOM_END comes before
     * BaseQuickAdapter_databinding_support. Uppercase and lowercase spellings are separate fields
     * with separate values: BOTTOM_END is 2131296257 while bottom_end is 2131296397, so code that
     * picks one spelling never matches the other.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * The four BaseQuickAdapter_ fields take the consecutive values 2131296259 to 2131296262. Like
     * every literal-initialized field here they are constant variables, so javac copies the number
     * into each reading class, and a changed value reaches a caller only when that caller is
     * recompiled.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    public static final int BaseQuickAdapter_dragging_support = 2131296260;
    public static final int BaseQuickAdapter_swiping_support = 2131296261;
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;
    /**
     * CENTER (2131296263) and center (2131296423) are distinct fields, as are LEFT and left, RIGHT
     * and right, and Scale and scale. Match ids by exact case.
     */
    public static final int CENTER = 2131296263;
    public static final int CORNER_RECTANGLE = 2131296264;
    /**
     * CropOverlayView is 2131296267 while CORNER_RECTANGLE just above is 2131296264, so
     * neighbouring fields can skip values. Never derive one id by adding an offset to another.
     */
    public static final int CropOverlayView = 2131296267;
    public static final int CropProgressBar = 2131296268;
    public static final int DRAWABLE_RESOURCE = 2131296269;
    public static final int FixedBehind = 2131296271;
    public static final int FixedFront = 2131296272;
    public static final int Full = 2131296273;
    public static final int Half = 2131296274;
    public static final int ImageView_image = 2131296275;
    public static final int LEFT = 2131296276;
    public static final int MatchLayout = 2131296278;
    public static final int NO_DEBUG = 2131296279;
    public static final int RIGHT = 2131296280;
    public static final int SHOW_ALL = 2131296282;
    public static final int SHOW_PATH = 2131296283;
    public static final int SHOW_PROGRESS = 2131296284;
    public static final int Scale = 2131296286;
    public static final int TOP_END = 2131296287;
    public static final int TOP_START = 2131296288;
    public static final int Translate = 2131296289;
    public static final int accelerate = 2131296291;
    public static final int accessibility_action_clickable_span = 2131296292;
    /**
     * The thirty-two accessibility_custom_action_ fields run from 2131296293 to 2131296324 in name
     * order, not numeric order. _1 is 2131296294, _10 is 2131296295, and _2 only comes at
     * 2131296305, after _19. Code that maps an index n to one of these ids needs an explicit
     * table, not a base plus n.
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
    /**
     * action, action0 and action_bar take 2131296325, 2131296326 and 2131296327. The digit '0'
     * sorts before '_' in character-code order, which puts action0 between the other two.
     */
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
     * add is 2131296348 while activity_chooser_view_content just above is 2131296345. The values
     * are sparse, so a number between two fields need not belong to any field here.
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
    /**
     * bottomSheetLayout is the first blank final in the class. It has no initializer and gets
     * 2131296395 in the static block, between bottomLayout (2131296394) and bottom_center
     * (2131296396). Because it is not a constant variable, it cannot appear as a switch case label
     * or an annotation value, and the first read of it from another class runs the static block.
     */
    public static final int bottomSheetLayout;
    public static final int bottom_center = 2131296396;
    public static final int bottom_end = 2131296397;
    public static final int bottom_start = 2131296398;
    public static final int bounce = 2131296399;
    public static final int buttonPanel = 2131296407;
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
    public static final int chip1 = 2131296433;
    public static final int chip2 = 2131296434;
    public static final int chip3 = 2131296435;
    public static final int chip_group = 2131296436;
    public static final int chronometer = 2131296437;
    public static final int circleIndicator = 2131296438;
    public static final int circle_center = 2131296439;
    public static final int clear_text = 2131296441;
    public static final int clockwise = 2131296444;
    /**
     * closeIv gets 2131296445 in the static block and is a different field from mCloseIv, which
     * carries the literal 2131297129.
     */
    public static final int closeIv;
    public static final int confirm_button = 2131296454;
    public static final int container = 2131296455;
    public static final int content = 2131296456;
    /**
     * contentLayout (2131296457, static block), content_layout (2131296459, literal) and
     * mContentLayout (2131297148, static block) are three fields with three values. Pick the one
     * whose spelling matches the lookup exactly.
     */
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
    /**
     * date gets 2131296475 in the static block, one below dateHourMinute's literal 2131296476, so
     * of these neighbours only dateHourMinute can serve as a case label.
     */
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
    /**
     * dialogLayout gets 2131296506 in the static block, between the literals dialogContentLayout
     * (2131296505) and dialogLeftBtn (2131296507).
     */
    public static final int dialogLayout;
    public static final int dialogLeftBtn = 2131296507;
    public static final int dialogLines = 2131296508;
    public static final int dialogRightBtn = 2131296509;
    public static final int dialogTitle = 2131296511;
    public static final int dialogTitleLayout = 2131296512;
    public static final int dialog_button = 2131296514;
    public static final int disabled = 2131296520;
    /**
     * disclaimerLayout is 2131296521 from the static block, and the next field, disjoint, is the
     * literal 2131296522. Adjacent values do not mean adjacent fields share a kind.
     */
    public static final int disclaimerLayout;
    public static final int disjoint = 2131296522;
    public static final int divider = 2131296523;
    /**
     * dividerLine (2131296524, static block) follows divider (2131296523, literal). They are
     * separate ids despite the shared stem.
     */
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
    public static final int fl_last_month = 2131296566;
    public static final int fl_last_year = 2131296567;
    public static final int fl_next_month = 2131296568;
    public static final int fl_next_year = 2131296569;
    public static final int flip = 2131296570;
    public static final int floating = 2131296571;
    public static final int forever = 2131296573;
    public static final int forty = 2131296574;
    public static final int fragment_container_view_tag = 2131296576;
    /**
     * frameContent gets 2131296577 in the static block, between fragment_container_view_tag
     * (2131296576) and from_camera (2131296579).
     */
    public static final int frameContent;
    public static final int from_camera = 2131296579;
    public static final int from_gallery = 2131296580;
    public static final int ghost_view = 2131296581;
    public static final int ghost_view_holder = 2131296582;
    public static final int glide_custom_view_target_tag = 2131296583;
    public static final int gone = 2131296584;
    /**
     * gridLayout gets 2131296587 in the static block and is followed by the literal group_divider
     * at 2131296588.
     */
    public static final int gridLayout;
    public static final int group_divider = 2131296588;
    public static final int guide = 2131296592;
    /**
     * guideline (2131296593, static block) is separate from guide (2131296592). mGuideline
     * (2131297216) and up_market_guideline (2131298943) are two more distinct literals.
     */
    public static final int guideline;
    public static final int hardware = 2131296596;
    public static final int header_title = 2131296598;
    public static final int hms_message_text = 2131296600;
    public static final int hms_progress_bar = 2131296601;
    public static final int hms_progress_text = 2131296602;
    public static final int home = 2131296603;
    /**
     * home_dynamic_title is 2131296614 and honorRequest on the next line is 2131296850, a jump of
     * 236. Even fields that sort side by side can be far apart in value.
     */
    public static final int home_dynamic_title = 2131296614;
    public static final int honorRequest = 2131296850;
    public static final int horizontal = 2131296853;
    /**
     * hqLayout1 and hqLayout2 are blank finals that the static block sets to 2131296854 and
     * 2131296855, right after horizontal's literal 2131296853.
     */
    public static final int hqLayout1;
    public static final int hqLayout2;
    public static final int hundred = 2131296862;
    public static final int icon = 2131296863;
    public static final int icon_group = 2131296865;
    public static final int ignore = 2131296867;
    public static final int ignoreRequest = 2131296868;
    public static final int image = 2131296869;
    /**
     * img_index_setting and img_index_tag get 2131296873 and 2131296874 in the static block, while
     * img_new below is the literal 2131296878.
     */
    public static final int img_index_setting;
    public static final int img_index_tag;
    public static final int img_new = 2131296878;
    public static final int index_indicator = 2131296884;
    public static final int index_list_after_rights = 2131296885;
    /**
     * Within the index_list_ prefix the two kinds alternate: index_list_after_rights is the
     * literal 2131296885, index_list_auction_help_view gets 2131296888 in the static block, and
     * index_list_before_rights is the literal 2131296889. Whether a field can be a case label
     * depends on the single field, not its prefix.
     */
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
     * index_list_label is the literal 2131296905, between index_list_item_tag (2131296904) and
     * index_list_large_font_switch (2131296906), both set in the static block.
     */
    public static final int index_list_label = 2131296905;
    public static final int index_list_large_font_switch;
    public static final int index_list_line_function_layout = 2131296907;
    public static final int index_list_no_rights = 2131296908;
    public static final int index_list_point_help_view;
    public static final int index_list_radio_group;
    public static final int index_list_recycle;
    public static final int index_list_show_gap_switch;
    /**
     * index_list_show_gap_tv is the literal 2131296913, one above index_list_show_gap_switch
     * (2131296912, static block). The show_point pair follows the same pattern: switch 2131296916
     * from the block, tv 2131296917 as a literal.
     */
    public static final int index_list_show_gap_tv = 2131296913;
    public static final int index_list_show_point_switch;
    public static final int index_list_show_point_tv = 2131296917;
    public static final int index_list_switch_index;
    public static final int index_list_vip;
    public static final int index_setting_end;
    public static final int index_setting_explain_tv;
    /**
     * index_setting_index_desc is the literal 2131296925, one above index_setting_explain_tv,
     * which the static block sets to 2131296924.
     */
    public static final int index_setting_index_desc = 2131296925;
    public static final int index_setting_kline_hollow_tv = 2131296926;
    public static final int index_setting_kline_solid_tv = 2131296927;
    public static final int index_setting_kline_style_group;
    public static final int index_setting_kline_vice_num_add_iv;
    public static final int index_setting_kline_vice_num_cut_iv;
    public static final int index_setting_kline_vice_num_tv;
    public static final int index_setting_line_ai_open_tv = 2131296932;
    /**
     * index_setting_line_auction_group gets 2131296933 in the static block, between the literals
     * index_setting_line_ai_open_tv (2131296932) and index_setting_line_fb_bottom_tv (2131296934).
     */
    public static final int index_setting_line_auction_group;
    public static final int index_setting_line_fb_bottom_tv = 2131296934;
    public static final int index_setting_line_fb_group;
    public static final int index_setting_line_fb_right_tv = 2131296936;
    public static final int index_setting_line_keep_close_tv = 2131296937;
    public static final int index_setting_line_keep_open_tv = 2131296938;
    public static final int index_setting_line_vice_num_add_iv;
    public static final int index_setting_line_vice_num_cut_iv;
    public static final int index_setting_line_vice_num_tv;
    /**
     * index_setting_name and the blank finals through index_show_switch get 2131296942 and
     * 2131296944 to 2131296951 in the static block. index_setting_param_setting's literal
     * 2131296943 sits between name and sample_view.
     */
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
    /**
     * itemIv and itemTv get 2131296961 and 2131296962 in the static block. The next literal,
     * item_touch_helper_previous_elevation, is 2131296964.
     */
    public static final int itemIv;
    public static final int itemTv;
    public static final int item_touch_helper_previous_elevation = 2131296964;
    public static final int iv = 2131296969;
    public static final int iv1 = 2131296970;
    public static final int iv2 = 2131296971;
    public static final int iv3 = 2131296972;
    public static final int jumpToEnd = 2131296984;
    public static final int jumpToStart = 2131296985;
    public static final int labeled = 2131296987;
    /**
     * landIv gets 2131296988 in the static block, between the literals labeled (2131296987) and
     * last_select_day (2131296989).
     */
    public static final int landIv;
    public static final int last_select_day = 2131296989;
    public static final int last_select_day_ignore_current = 2131296990;
    public static final int layout = 2131296995;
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
    /**
     * ll_index gets 2131297034 in the static block, while ll_sort_layout is the literal
     * 2131297038.
     */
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
    /**
     * The run of blank finals from mBackIv onward reads its values from the static block. mBackIv
     * itself is 2131297063.
     */
    public static final int mBackIv;
    public static final int mBanTv;
    /**
     * mBlcokNameTv (2131297066) and mBlockNameTv (2131297068) are separate fields, both set in the
     * static block. The literal mBlockLayout (2131297067) lies between them, so a lookup must use
     * the exact spelling.
     */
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
    /**
     * mCenterViewPager gets 2131297110 in the static block, one above the literal mCellLayout at
     * 2131297109.
     */
    public static final int mCenterViewPager;
    public static final int mChangeLayout2;
    public static final int mCjeTv;
    public static final int mCjeValueTv;
    public static final int mClearWordsIv;
    /**
     * mCloseIv is the literal 2131297129, set between blank finals mClearWordsIv (2131297128) and
     * mCodeTv (2131297135).
     */
    public static final int mCloseIv = 2131297129;
    public static final int mCodeTv;
    public static final int mContainerLayout;
    /**
     * mContainerView1 to mContainerView6 get 2131297142 to 2131297147 in the static block, one
     * apart in suffix order.
     */
    public static final int mContainerView1;
    public static final int mContainerView2;
    public static final int mContainerView3;
    public static final int mContainerView4;
    public static final int mContainerView5;
    public static final int mContainerView6;
    public static final int mContentLayout;
    /**
     * mDateLayout1 gets 2131297157 in the static block, while mDateLayout2 is the literal
     * 2131297158. Of the pair, only mDateLayout2 can be a switch case label.
     */
    public static final int mDateLayout1;
    public static final int mDateLayout2 = 2131297158;
    public static final int mDateTv;
    public static final int mDateTv1;
    public static final int mDateTv2;
    public static final int mDateTv3;
    public static final int mDateTv4;
    /**
     * mDialogTitleTv is the literal 2131297165, one above mDateTv4 (2131297164, static block).
     */
    public static final int mDialogTitleTv = 2131297165;
    /**
     * mEmptyView, mEmptyView1 and mEmptyView2 get 2131297169 to 2131297171 in the static block and
     * are unrelated to the up_market_ and up_news_ empty-view fields further down.
     */
    public static final int mEmptyView;
    public static final int mEmptyView1;
    public static final int mEmptyView2;
    public static final int mExpandTv;
    public static final int mExpandableTextView;
    /**
     * mFixedTitleLayout is the literal 2131297188, while mExpandableTextView above it gets
     * 2131297176 in the static block.
     */
    public static final int mFixedTitleLayout = 2131297188;
    public static final int mGifImageView = 2131297202;
    public static final int mGuideline = 2131297216;
    public static final int mHScrollView = 2131297217;
    public static final int mHeadTitleLayout = 2131297220;
    /**
     * mHgtTv is the literal 2131297221 and its companion mHgtValueTv gets 2131297222 in the static
     * block. Paired fields can differ in kind.
     */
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
    /**
     * mItemLayout is the literal 2131297272, after mIntervalSwitchTv (2131297270, static block).
     */
    public static final int mItemLayout = 2131297272;
    public static final int mJQEmptyView;
    public static final int mJQMoreTv;
    public static final int mJQRecyclerView;
    /**
     * mJQTitleLayout and mJQTitleTv are the literals 2131297284 and 2131297285, right after
     * mJQRecyclerView (2131297283, static block).
     */
    public static final int mJQTitleLayout = 2131297284;
    public static final int mJQTitleTv = 2131297285;
    public static final int mJsyTv;
    public static final int mJsyValueTv;
    /**
     * mKpmsLayout is the literal 2131297303. The up_market_stock_kpms_ fields further down form a
     * separate, distinct range.
     */
    public static final int mKpmsLayout = 2131297303;
    public static final int mLDEmptyView;
    public static final int mLDLayout;
    public static final int mLDRecyclerView;
    /**
     * mLastDayArrow is the literal 2131297310 and mNextDayArrow below is 2131297381. Neither is
     * related in value to up_last_day (2131298700) or up_next_day (2131300178).
     */
    public static final int mLastDayArrow = 2131297310;
    public static final int mLayout;
    /**
     * mLayout gets 2131297311 in the static block, while mLayout1 to mLayout4 are the literals
     * 2131297312 to 2131297315.
     */
    public static final int mLayout1 = 2131297312;
    public static final int mLayout2 = 2131297313;
    public static final int mLayout3 = 2131297314;
    public static final int mLayout4 = 2131297315;
    public static final int mLdSelectTv;
    /**
     * mLeftIcon is the literal 2131297317, one above mLdSelectTv (2131297316, static block).
     */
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
    /**
     * mMarketHotPointView gets 2131297359 in the very last statement of the static block.
     */
    public static final int mMarketHotPointView;
    /**
     * mMoneyTrendView gets 2131297364 in the first statement of the static block. Everything that
     * sorts at or after this name is assigned in the first run of that block.
     */
    public static final int mMoneyTrendView;
    /**
     * mMoreLayout is the literal 2131297367, followed by mMoreLoadingView (2131297368) and mMoreTv
     * (2131297369), both from the static block.
     */
    public static final int mMoreLayout = 2131297367;
    public static final int mMoreLoadingView;
    public static final int mMoreTv;
    public static final int mNameTv;
    public static final int mNestedScrollView;
    public static final int mNextDayArrow = 2131297381;
    public static final int mNoIv;
    /**
     * mNoMoreTv is the literal 2131297385, a different field from noMoreTv, which the static block
     * sets to 2131297890.
     */
    public static final int mNoMoreTv = 2131297385;
    public static final int mNoTv;
    public static final int mNorthStockOrgListLayout;
    public static final int mOkTv;
    public static final int mOpenInterestTv;
    public static final int mOrgNumTv;
    public static final int mOutflowLayout;
    /**
     * mPageTv is the literal 2131297399, between mOutflowLayout (2131297398) and mProgressBar
     * (2131297409), both set in the static block.
     */
    public static final int mPageTv = 2131297399;
    public static final int mProgressBar;
    public static final int mProgressTv;
    public static final int mQEmptyView;
    public static final int mQMoreTv;
    public static final int mQRecyclerView;
    /**
     * mQTitleLayout, mQTitleTv, mQsTv and mRadioButton are the consecutive literals 2131297414 to
     * 2131297417.
     */
    public static final int mQTitleLayout = 2131297414;
    public static final int mQTitleTv = 2131297415;
    public static final int mQsTv = 2131297416;
    public static final int mRadioButton = 2131297417;
    public static final int mRadioButton1;
    public static final int mRadioButton2;
    public static final int mRadioButton3;
    /**
     * mRadioButton4 is the literal 2131297421, while mRadioButton1 to mRadioButton3 get 2131297418
     * to 2131297420 in the static block. A switch over these four can only name mRadioButton4 in a
     * case label.
     */
    public static final int mRadioButton4 = 2131297421;
    /**
     * mRadioButtonThree (2131297422) is a separate field from mRadioButton3 (2131297420).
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
    /**
     * mRatioTv4 is the literal 2131297436, while mRatioTv and mRatioTv1 to mRatioTv3 get
     * 2131297432 to 2131297435 in the static block.
     */
    public static final int mRatioTv4 = 2131297436;
    public static final int mReasonTv;
    public static final int mRecyclerView;
    public static final int mRightIv;
    /**
     * mRightTv is the literal 2131297462, one above mRightIv (2131297461, static block).
     */
    public static final int mRightTv = 2131297462;
    public static final int mSbDateTv;
    public static final int mSbReasonTv;
    public static final int mSbcsTv;
    public static final int mSbcsValueTv;
    public static final int mScrollView;
    public static final int mScrollablePanel;
    public static final int mSearchInput;
    /**
     * mSearchInputLayout is the literal 2131297485, while mSearchInput just above gets 2131297484
     * in the static block.
     */
    public static final int mSearchInputLayout = 2131297485;
    public static final int mSelectLayout;
    public static final int mSelectView;
    public static final int mSelectView1;
    public static final int mSelectView2;
    /**
     * mSgtTv is the literal 2131297522 and mSgtValueTv gets 2131297523 in the static block, the
     * same split as the mHgt pair.
     */
    public static final int mSgtTv = 2131297522;
    public static final int mSgtValueTv;
    public static final int mSpTv;
    public static final int mSpValueTv;
    public static final int mSpace;
    public static final int mSpace0;
    /**
     * mSpace1 is the literal 2131297534, while mSpace and mSpace0 get 2131297532 and 2131297533 in
     * the static block.
     */
    public static final int mSpace1 = 2131297534;

    public static final int mStatsContent1;
    public static final int mStatsContent2;
    public static final int mStockLayout;
    public static final int mStockNameTv;
    public static final int mStockRatioTv;
    public static final int mStockRecyclerView;
    /**
     * mStockTv1 to mStockTv4 are the consecutive literals 2131297555 to 2131297558, bracketed by
     * blank finals set in the static block.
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
     * mSwitchButton is the literal 2131297572, between mSubjectNameTv3 (2131297565) and mTCNameTv
     * (2131297579), both set in the static block.
     */
    public static final int mSwitchButton = 2131297572;
    /**
     * mTCNameTv (2131297579, static block) and mTcListTv (2131297593, literal) differ in case and
     * are unrelated fields.
     */
    public static final int mTCNameTv;
    public static final int mTabGroup;
    public static final int mTabLayout;
    public static final int mTabTv1;
    public static final int mTabTv2;
    /**
     * mTagLayout and mTagTv are the literals 2131297585 and 2131297586. mTagView to mTagView5 get
     * 2131297587 to 2131297592 in the static block.
     */
    public static final int mTagLayout = 2131297585;
    public static final int mTagTv = 2131297586;
    public static final int mTagView;
    public static final int mTagView1;
    public static final int mTagView2;
    public static final int mTagView3;
    public static final int mTagView4;
    public static final int mTagView5;
    public static final int mTcListTv = 2131297593;
    public static final int mThemeLayout;
    public static final int mThemeRecyclerView;
    public static final int mThemeTopLayout;
    public static final int mThreeIv;
    public static final int mTipsTv;
    public static final int mTitle;
    /**
     * mTitleContentLayout and mTitleLayout are the literals 2131297608 and 2131297609, between
     * mTitle (2131297607) and mTitleRecyclerView (2131297610), both set in the static block.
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
    /**
     * mTv gets 2131297636 in the static block, while mTv1 to mTv6 are the literals 2131297637 to
     * 2131297642.
     */
    public static final int mTv;
    public static final int mTv1 = 2131297637;
    public static final int mTv2 = 2131297638;
    public static final int mTv3 = 2131297639;
    public static final int mTv4 = 2131297640;
    public static final int mTv5 = 2131297641;
    public static final int mTv6 = 2131297642;
    /**
     * mUPDateTimePickerView is the literal 2131297653. mUPEmptyView and the mUP fields after it
     * get 2131297655 to 2131297658 in the static block.
     */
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
     * mViewPager (2131297681) and mViewpager (2131297682) differ only in the case of one letter
     * and hold different values. 'P' sorts before 'p', which fixes their order here and in the
     * static block.
     */
    public static final int mViewPager;
    public static final int mViewpager;
    public static final int mZDPercentTv;
    public static final int mZPDTv;
    /**
     * mZTv is the literal 2131297733 and sorts before mZdfTv (2131297744) because 'T' precedes
     * 'd'.
     */
    public static final int mZTv = 2131297733;
    public static final int mZdfTv;
    public static final int mZfTv;
    public static final int mZfValueTv;
    public static final int mZjsbTv;
    /**
     * The market_ fields from market_cmfb_iv to market_value_layout get 2131297762 to 2131297788
     * in the static block, with a gap after market_pay_news_title (2131297771) up to
     * market_qjtj_tv (2131297785).
     */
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
     * masked is the literal 2131297789, directly after market_value_layout's 2131297788 from the
     * static block.
     */
    public static final int masked = 2131297789;
    public static final int material_clock_display = 2131297790;
    public static final int material_clock_face = 2131297791;
    public static final int material_clock_hand = 2131297792;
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
    /**
     * moreTv gets 2131297839 in the static block and is separate from mMoreTv (2131297369).
     */
    public static final int moreTv;
    public static final int motion_base = 2131297840;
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
     * nameTv and nameTv1 are the literals 2131297873 and 2131297874. nameView gets 2131297875 in
     * the static block, and name_layout is the literal 2131297876.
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
    /**
     * noMoreTv gets 2131297890 in the static block, between the literals noMoreLayout (2131297889)
     * and none (2131297892).
     */
    public static final int noMoreTv;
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
    public static final int position = 2131298003;
    public static final int postLayout = 2131298004;
    public static final int progress_bar = 2131298005;
    public static final int progress_circular = 2131298006;
    public static final int progress_horizontal = 2131298007;
    public static final int provinceAndCity = 2131298009;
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
    /**
     * rootLayout gets 2131298058 in the static block, while rounded after it is the literal
     * 2131298060.
     */
    public static final int rootLayout;
    public static final int rounded = 2131298060;
    public static final int row_index_key = 2131298061;
    /**
     * rv_index gets 2131298062 in the static block, one above the literal row_index_key
     * (2131298061).
     */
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
    /**
     * tagTv1 and tagTv2 get 2131298193 and 2131298194 in the static block. tagView1 is the literal
     * 2131298195, and tagView2 returns to the static block with 2131298196.
     */
    public static final int tagTv1;
    public static final int tagTv2;
    public static final int tagView1 = 2131298195;
    public static final int tagView2;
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
    public static final int text2 = 2131298216;
    public static final int textSpacerNoButtons = 2131298218;
    public static final int textSpacerNoTitle = 2131298219;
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
    public static final int title1 = 2131298240;
    public static final int title2 = 2131298241;
    public static final int titleDividerNoCustom = 2131298242;
    /**
     * titleLayout gets 2131298243 in the static block, between the literals titleDividerNoCustom
     * (2131298242) and titleLine (2131298244).
     */
    public static final int titleLayout;
    public static final int titleLine = 2131298244;
    public static final int titleTv = 2131298245;
    public static final int titleView = 2131298246;
    public static final int title_template = 2131298248;
    public static final int toast_layout_root = 2131298252;
    public static final int top = 2131298256;
    /**
     * topLayout gets 2131298257 in the static block, between the literals top (2131298256) and
     * topPanel (2131298259).
     */
    public static final int topLayout;
    public static final int topPanel = 2131298259;
    /**
     * touch_outside is 2131298373 while topPanel above is 2131298259, a gap of 114 between
     * neighbouring declarations.
     */
    public static final int touch_outside = 2131298373;
    public static final int transition_current_scene = 2131298376;
    public static final int transition_layout_save = 2131298377;
    public static final int transition_position = 2131298378;
    public static final int transition_scene_layoutid_cache = 2131298379;
    public static final int transition_transform = 2131298380;
    public static final int triangle = 2131298381;
    /**
     * tv1 to tv5 get 2131298384 to 2131298388 in the static block, and tv_arrow right after is the
     * literal 2131298389.
     */
    public static final int tv1;
    public static final int tv2;
    public static final int tv3;
    public static final int tv4;
    public static final int tv5;
    public static final int tv_arrow = 2131298389;
    public static final int tv_block_head = 2131298390;
    /**
     * tv_close gets 2131298395 in the static block, and tv_content below is the literal
     * 2131298396.
     */
    public static final int tv_close;
    public static final int tv_content = 2131298396;
    public static final int tv_drag_sort = 2131298401;
    /**
     * The tv_index_ fields mix kinds: add_mask (2131298407) and choose (2131298408) come from the
     * static block, init (2131298409) and save (2131298410) are literals, and setting (2131298411)
     * comes from the block again.
     */
    public static final int tv_index_add_mask;
    public static final int tv_index_choose;
    public static final int tv_index_init = 2131298409;
    public static final int tv_index_save = 2131298410;
    public static final int tv_index_setting;
    public static final int tv_month = 2131298420;
    /**
     * tv_now_price gets 2131298424 in the static block and is a separate field from
     * up_market_now_price and up_market_handicap_now_price.
     */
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
    public static final int up_base_ui_cancel = 2131298475;
    public static final int up_base_ui_choose_pop_background = 2131298476;
    public static final int up_base_ui_confirm = 2131298477;
    public static final int up_base_ui_custom_container = 2131298478;
    public static final int up_base_ui_horizontal_line = 2131298479;
    public static final int up_base_ui_message = 2131298480;
    /**
     * up_base_ui_nested_scroll_id_content is the only blank final in the up_base_ui_ group. It
     * gets 2131298481 in the static block, between the literals up_base_ui_message (2131298480)
     * and up_base_ui_nested_scroll_id_tab (2131298482).
     */
    public static final int up_base_ui_nested_scroll_id_content;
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
    public static final int up_common_security_keyboard_1_3_positions = 2131298522;
    public static final int up_common_security_keyboard_1_4_positions = 2131298523;
    public static final int up_common_security_keyboard_2_3_positions = 2131298524;
    public static final int up_common_security_keyboard_container = 2131298525;
    public static final int up_common_security_keyboard_full_positions = 2131298526;
    public static final int up_common_security_keyboard_half_positions = 2131298527;
    public static final int up_common_security_keyboard_input_count = 2131298528;
    public static final int up_common_security_keyboard_left_space = 2131298529;
    public static final int up_common_security_keyboard_letter_a = 2131298530;
    public static final int up_common_security_keyboard_letter_b = 2131298531;
    public static final int up_common_security_keyboard_letter_c = 2131298532;
    /**
     * Word-named keys sort among the single letters: letter_c is 2131298532, letter_confirm is
     * 2131298533 and letter_d is 2131298534. letter_number (2131298546) and letter_shift
     * (2131298552) fall between n/o and s/t in the same way.
     */
    public static final int up_common_security_keyboard_letter_confirm = 2131298533;
    public static final int up_common_security_keyboard_letter_d = 2131298534;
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
    public static final int up_common_security_keyboard_letter_number = 2131298546;
    public static final int up_common_security_keyboard_letter_o = 2131298547;
    public static final int up_common_security_keyboard_letter_p = 2131298548;
    public static final int up_common_security_keyboard_letter_q = 2131298549;
    public static final int up_common_security_keyboard_letter_r = 2131298550;
    public static final int up_common_security_keyboard_letter_s = 2131298551;
    public static final int up_common_security_keyboard_letter_shift = 2131298552;
    public static final int up_common_security_keyboard_letter_t = 2131298553;
    public static final int up_common_security_keyboard_letter_u = 2131298554;
    public static final int up_common_security_keyboard_letter_v = 2131298555;
    public static final int up_common_security_keyboard_letter_w = 2131298556;
    public static final int up_common_security_keyboard_letter_x = 2131298557;
    public static final int up_common_security_keyboard_letter_y = 2131298558;
    public static final int up_common_security_keyboard_letter_z = 2131298559;
    /**
     * number_00 (2131298561) sorts between number_0 (2131298560) and number_1 (2131298562), so the
     * digit keys are not numbered base plus digit.
     */
    public static final int up_common_security_keyboard_number_0 = 2131298560;
    public static final int up_common_security_keyboard_number_00 = 2131298561;
    public static final int up_common_security_keyboard_number_1 = 2131298562;
    public static final int up_common_security_keyboard_number_2 = 2131298563;
    public static final int up_common_security_keyboard_number_3 = 2131298564;

    public static final int up_common_security_keyboard_number_4 = 2131298565;
    public static final int up_common_security_keyboard_number_5 = 2131298566;
    public static final int up_common_security_keyboard_number_6 = 2131298567;
    public static final int up_common_security_keyboard_number_7 = 2131298568;
    public static final int up_common_security_keyboard_number_8 = 2131298569;
    public static final int up_common_security_keyboard_number_9 = 2131298570;
    public static final int up_common_security_keyboard_number_clear = 2131298571;
    public static final int up_common_security_keyboard_number_column = 2131298572;
    public static final int up_common_security_keyboard_number_confirm = 2131298573;
    public static final int up_common_security_keyboard_number_delete = 2131298574;
    public static final int up_common_security_keyboard_number_dot = 2131298575;
    public static final int up_common_security_keyboard_number_hide = 2131298576;
    public static final int up_common_security_keyboard_number_letter = 2131298577;
    public static final int up_common_security_keyboard_right_space = 2131298578;
    /**
     * The search_ code-prefix keys 00, 000, 002, 300, 600 and 601 are the consecutive literals
     * 2131298579 to 2131298584 in string order.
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
    /**
     * The spelled-out search digit keys sort as words: eight is 2131298590, five 2131298591, four
     * 2131298592, and zero comes last at 2131298601. A digit-to-id mapping therefore needs an
     * explicit table.
     */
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
     * symbol_1 is 2131298602 and symbol_10 to symbol_19 follow at 2131298603 to 2131298612.
     * symbol_2 then takes 2131298613, so symbol ids follow string order of the suffix, not its
     * numeric value.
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
    public static final int up_last_day = 2131298700;
    public static final int up_load_view = 2131298701;
    /**
     * up_market_70_chip_btn and up_market_90_chip_btn get 2131298705 and 2131298706 in the static
     * block, right after the literal up_load_view (2131298701).
     */
    public static final int up_market_70_chip_btn;
    public static final int up_market_90_chip_btn;
    /**
     * The up_market_abnormal_ fields alternate between kinds. block (2131298707), dxjl
     * (2131298709), record_layout (2131298712), stock (2131298713), stock_am (2131298714),
     * stock_high (2131298716) and stock_low (2131298717) are literals. desc, group, record,
     * stock_group, stock_more and tv get values in the static block.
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
    /**
     * up_market_act (2131298720) through up_market_add_optional (2131298725) sit together, and
     * up_market_all_remark_back then jumps to 2131298768. Only ad_image and ad_text in that range
     * are literals.
     */
    public static final int up_market_act;
    public static final int up_market_activity_title;
    public static final int up_market_ad_image = 2131298722;
    public static final int up_market_ad_text = 2131298723;
    public static final int up_market_ad_view;
    public static final int up_market_add_optional;
    public static final int up_market_all_remark_back;
    public static final int up_market_all_remark_empty;
    public static final int up_market_all_remark_loading;
    /**
     * up_market_am_0 to up_market_am_2 get 2131298771 to 2131298773 in the static block.
     * up_market_back is the literal 2131298774, and up_market_back_btn gets 2131298775 in the
     * block.
     */
    public static final int up_market_am_0;
    public static final int up_market_am_1;
    public static final int up_market_am_2;
    public static final int up_market_back = 2131298774;
    public static final int up_market_back_btn;
    public static final int up_market_bar_view;
    public static final int up_market_block_5rzdf;
    public static final int up_market_block_zdf;
    public static final int up_market_block_zjlr;
    /**
     * The twenty-five up_market_bolck_ fields (headname, headzdf, layout, name and zdf, each
     * suffixed 1 to 5) get the unbroken range 2131298780 to 2131298804 in the static block, in
     * that name order.
     */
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
    /**
     * up_market_bottom_bar is the literal 2131298805, directly after the last bolck value from the
     * static block.
     */
    public static final int up_market_bottom_bar = 2131298805;
    public static final int up_market_bottom_index_expand_view;
    /**
     * up_market_bottom_index_expand_view_header is the literal 2131298807, while the shorter-named
     * up_market_bottom_index_expand_view gets 2131298806 in the static block.
     */
    public static final int up_market_bottom_index_expand_view_header = 2131298807;
    /**
     * up_market_btb_rise_list and up_market_btb_rise_title get 2131298808 and 2131298809 in the
     * static block. The next field, up_market_bulk_commodity_title, is 2131298818.
     */
    public static final int up_market_btb_rise_list;
    public static final int up_market_btb_rise_title;
    public static final int up_market_bulk_commodity_title;
    public static final int up_market_buy_big;
    public static final int up_market_buy_order;
    public static final int up_market_buy_price;
    /**
     * up_market_buy_title is the literal 2131298822, between buy_price (2131298821) and buy_value
     * (2131298823), both set in the static block.
     */
    public static final int up_market_buy_title = 2131298822;
    public static final int up_market_buy_value;
    public static final int up_market_buy_vol;
    public static final int up_market_cancel;
    public static final int up_market_change_ratio;
    public static final int up_market_change_ratio1;
    /**
     * up_market_change_ratio_0 to _2 get 2131298828 to 2131298830, and up_market_change_value then
     * takes 2131298832, skipping 2131298831.
     */
    public static final int up_market_change_ratio_0;
    public static final int up_market_change_ratio_1;
    public static final int up_market_change_ratio_2;
    public static final int up_market_change_value;
    public static final int up_market_change_value1;
    public static final int up_market_chip_affinity;
    /**
     * Each up_market_chip_ name with a _text suffix is a literal (affinity_text 2131298835,
     * all_avg_text 2131298837, main_avg_text 2131298842), while the plain name before it gets the
     * value one lower in the static block.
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
    /**
     * up_market_click_tag is the literal 2131298848, with up_market_close (2131298849) set right
     * after it in the static block.
     */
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
     * up_market_column_title, _title_1 and _title_3 are the literals 2131298857 to 2131298859, one
     * after another.
     */
    public static final int up_market_column_title = 2131298857;
    public static final int up_market_column_title_1 = 2131298858;
    public static final int up_market_column_title_3 = 2131298859;
    public static final int up_market_common_index_list;
    public static final int up_market_common_index_title;
    public static final int up_market_concept_rise_1;
    public static final int up_market_concept_rise_2;
    public static final int up_market_concept_rise_title;
    /**
     * The six up_market_constituent_ fields are the consecutive literals 2131298865 to 2131298870.
     */
    public static final int up_market_constituent_entry_more = 2131298865;
    public static final int up_market_constituent_line = 2131298866;
    public static final int up_market_constituent_tab_fall = 2131298867;
    public static final int up_market_constituent_tab_rise = 2131298868;
    public static final int up_market_constituent_tab_turnover = 2131298869;
    public static final int up_market_constituent_title = 2131298870;
    public static final int up_market_content_layout;
    public static final int up_market_content_main;
    public static final int up_market_content_view;
    /**
     * up_market_date is the literal 2131298874, while up_market_date_range gets 2131298875 in the
     * static block.
     */
    public static final int up_market_date = 2131298874;
    public static final int up_market_date_range;
    /**
     * up_market_day20_money (2131298876) sorts before day5_money (2131298877) and day60_money
     * (2131298878) because the suffixes compare as strings.
     */
    public static final int up_market_day20_money;
    public static final int up_market_day5_money;
    public static final int up_market_day60_money;
    /**
     * up_market_detail_title and up_market_divider are the literals 2131298881 and 2131298882.
     */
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
    /**
     * up_market_fjf_rise_list and _title are the literals 2131298902 and 2131298903, while the fbf
     * pair just before them gets 2131298900 and 2131298901 in the static block.
     */
    public static final int up_market_fjf_rise_list = 2131298902;
    public static final int up_market_fjf_rise_title = 2131298903;
    public static final int up_market_flow_container;
    public static final int up_market_flow_content;
    public static final int up_market_flow_empty_view;
    public static final int up_market_flow_indicator;
    /**
     * up_market_flow_top3_in_icon (2131298908) and out_text (2131298910) are literals. more
     * (2131298909) and title (2131298911) get their values in the static block.
     */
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
     * up_market_ggt_hsgt_fund_trend is the literal 2131298922.
     */
    public static final int up_market_ggt_hsgt_fund_trend = 2131298922;
    public static final int up_market_ggt_layout;
    /**
     * In the ggt_sh and ggt_sz groups, container, rise_list and rise_title are literals
     * (2131298924, 2131298926 and 2131298927 for sh). kyye and zjlr get 2131298925 and 2131298928
     * in the static block, and the sz group repeats this at 2131298930 to 2131298934.
     */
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
    /**
     * up_market_global_layout is the literal 2131298941. The global_forex and global_index_ fields
     * before it get 2131298936 to 2131298940 in the static block.
     */
    public static final int up_market_global_layout = 2131298941;
    public static final int up_market_grail_zdfb_view;
    /**
     * up_market_guideline and up_market_guideline1 to 5 are the consecutive literals 2131298943 to
     * 2131298948.
     */
    public static final int up_market_guideline = 2131298943;
    public static final int up_market_guideline1 = 2131298944;
    public static final int up_market_guideline2 = 2131298945;
    public static final int up_market_guideline3 = 2131298946;
    public static final int up_market_guideline4 = 2131298947;
    public static final int up_market_guideline5 = 2131298948;
    /**
     * The up_market_handicap_ fields are declared here and again further down, and the static
     * block sets their values from 2131298949 upward in name order.
     */
    public static final int up_market_handicap_after_amount;
    public static final int up_market_handicap_after_deal_amount;
    public static final int up_market_handicap_after_deal_vol;
    public static final int up_market_handicap_after_vol;
    public static final int up_market_handicap_allow_at_xyzr;
    public static final int up_market_handicap_allow_sell_back;
    public static final int up_market_handicap_allow_trans;
    public static final int up_market_handicap_avg_price;
    /**
     * up_market_handicap_bg_color_layout is the literal 2131298957, between avg_price (2131298956)
     * and big_deal (2131298958), both set in the static block.
     */
    public static final int up_market_handicap_bg_color_layout = 2131298957;
    public static final int up_market_handicap_big_deal;
    /**
     * up_market_handicap_buy_1_price (2131298959) and up_market_handicap_buy_price (2131298960)
     * are separate fields. The same holds for the sell pair: sell_1_price is 2131299046 and
     * sell_price is 2131299047.
     */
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
    /**
     * This is the last declaration in name order. From the next field on, declarations follow no
     * order, while the static block still assigns in name order. Find a field's value by searching
     * the block for its name, not by its position here.
     */
    public static final int up_market_handicap_sell_1_price;

    /**
     * up_market_sdi_btm_trade_trans_flag gets 2131299438 in the static block. The
     * sdi_btm_trade_tick_ and _trans_ fields declared around it fill 2131299432 to 2131299443
     * there.
     */
    public static final int up_market_sdi_btm_trade_trans_flag;

    public static final int up_market_sdi_btm_trade_tick_time;

    public static final int up_market_sdi_btm_trade_trans_price;

    public static final int up_market_sdi_btm_trade_trans_vol;

    public static final int up_market_sdi_btm_trade_tick_price;

    public static final int up_market_sdi_btm_trade_trans_time;

    public static final int up_market_sdi_btm_trade_info;

    public static final int up_market_stock_his_minute;

    public static final int up_market_sdi_stock_main_container;

    public static final int up_market_sdi_btm_trade_tick_center_div;

    public static final int up_market_search_btn;

    public static final int up_market_price;
    
    /**
     * The value is copied from R.id.up_market_sdi_opt_group_new while this class initializes. The
     * field is a constant variable only if that R.id field is one itself. Otherwise it cannot
     * serve as a switch case label.
     */
    public static final int up_market_sdi_opt_group_new =
            R.id.up_market_sdi_opt_group_new;

    public static final int up_market_sdi_opt_group_edit_done =
            R.id.up_market_sdi_opt_group_edit_done;

    public static final int up_market_sell_vol;

    public static final int up_market_sdi_related_stock_price;

    public static final int up_market_sdi_related_stock_change_value;

    public static final int up_market_sdi_related_stock_change_ratio;

    public static final int up_market_stock_dp;

    public static final int up_market_sdi_related_stock_premium_rate;

    public static final int up_market_sdi_related_stock_premium_rate_title;

    public static final int up_market_sell_value;

    public static final int up_market_sell_price;

    public static final int up_market_sell_big;

    public static final int up_market_sell_order;

    public static final int up_market_remark_save;

    public static final int up_market_remark_time;

    /**
     * up_market_remark_total_word copies R.id's value, while the other remark_ fields around it
     * get literals in the static block.
     */
    public static final int up_market_remark_total_word = R.id.up_market_remark_total_word;

    public static final int up_market_remark_item_time;

    public static final int up_market_remark_item_remark;

    public static final int up_market_remark_item_del;

    public static final int up_market_remark_add;

    public static final int up_market_remark_del;

    public static final int up_market_remark_all;

    public static final int up_market_refresh_layout;

    public static final int up_market_ltb_rise_title;

    public static final int up_market_ltb_rise_list;

    public static final int up_market_shf_rise_title;

    public static final int up_market_shf_rise_list;

    public static final int up_market_show_more;

    public static final int up_market_rate_view;

    public static final int up_market_qqsp_index_1;

    public static final int up_market_qqsp_index_0;

    public static final int up_market_qx_date;

    public static final int up_market_qx_text;

    public static final int up_market_progress_bar;

    public static final int up_market_now_price_2;

    public static final int up_market_name_2;

    /**
     * up_market_sell_title copies R.id, while its neighbours sell_value and sell_price get
     * 2131299482 and 2131299480 in the static block.
     */
    public static final int up_market_sell_title = R.id.up_market_sell_title;

    /**
     * up_market_optional_category_1 to _3 all copy R.id fields of the same name.
     */
    public static final int up_market_optional_category_1 = R.id.up_market_optional_category_1;

    public static final int up_market_optional_category_2 = R.id.up_market_optional_category_2;

    public static final int up_market_optional_category_3 = R.id.up_market_optional_category_3;

    /**
     * Both opt_group_dialog_item fields copy R.id. Their values depend entirely on that class.
     */
    public static final int up_market_opt_group_dialog_item_name =
            R.id.up_market_opt_group_dialog_item_name;

    public static final int up_market_opt_group_dialog_item_select_ic =
            R.id.up_market_opt_group_dialog_item_select_ic;

    public static final int up_market_l2_hysz;

    public static final int up_market_l2_sdtj;

    public static final int up_market_l2_pks;

    public static final int up_market_l2_zjxf;

    public static final int up_market_l2_dyyh;

    public static final int up_market_l2_dyeh;

    public static final int up_market_l2_zlyd;

    public static final int up_market_l2_hjy;

    public static final int up_market_l2_main_group_item_title;

    public static final int up_market_l2_main_cs_btn;

    /**
     * up_market_money_title and the two money_trend_tab fields copy R.id. up_market_money_zoom_in
     * and zoom_out below get 2131299222 and 2131299223 in the static block.
     */
    public static final int up_market_money_title = R.id.up_market_money_title;

    public static final int up_market_money_trend_tab_today = R.id.up_market_money_trend_tab_today;

    public static final int up_market_money_trend_tab_history =
            R.id.up_market_money_trend_tab_history;

    public static final int up_market_money_zoom_in;

    public static final int up_market_money_zoom_out;

    public static final int up_market_money_update;

    /**
     * up_market_index_setting_item and up_market_hk_more copy R.id values.
     */
    public static final int up_market_index_setting_item = R.id.up_market_index_setting_item;

    public static final int up_market_hk_more = R.id.up_market_hk_more;

    public static final int up_market_kline_move_left;

    public static final int up_market_kline_move_right;

    public static final int up_market_kline_scale_large;

    public static final int up_market_kline_scale_small;

    public static final int up_market_kline_orientation;

    public static final int up_market_pie_view;

    public static final int up_market_kcb_scene_container;

    public static final int up_market_kcb_more;

    public static final int up_market_hot_top_more;

    public static final int up_market_money_inflow_hsgt;

    /**
     * up_market_money_main_gene_title copies R.id, while up_market_money_gene_title below gets
     * 2131299209 in the static block.
     */
    public static final int up_market_money_main_gene_title =
            R.id.up_market_money_main_gene_title;

    public static final int up_market_money_gene_title;

    public static final int up_market_statistics_more = R.id.up_market_statistics_more;

    public static final int up_market_money_zt_gene_title =
            R.id.up_market_money_zt_gene_title;

    public static final int up_market_new_stock_title;

    public static final int up_market_new_stock_more;

    public static final int up_market_new_stock_calendar_layout =
            R.id.up_market_new_stock_calendar_layout;

    public static final int up_market_new_stock_content;

    public static final int up_market_stock_code;

    public static final int up_market_now_price;

    public static final int up_market_name;

    public static final int up_market_label_kcb;

    /**
     * up_market_label_cdr copies R.id. The other label_ fields (cyb, gdr, hk, kcb, us) get
     * 2131299175 to 2131299179 in the static block.
     */
    public static final int up_market_label_cdr =
            R.id.up_market_label_cdr;

    public static final int up_market_label_gdr;

    public static final int up_market_label_hk;

    public static final int up_market_label_us;

    public static final int up_market_ratio;

    public static final int up_market_optional_list_switch;

    public static final int up_market_statistics_view;

    public static final int up_market_rmb_central_parity;

    public static final int up_market_hbf_rise_title;

    public static final int up_market_hsf_rise_title;

    public static final int up_market_lof_rise_list;

    public static final int up_market_lof_rise_title;

    public static final int up_market_hbf_rise_list;

    public static final int up_market_hsf_rise_list;

    public static final int up_market_money_main_tab_layout;

    public static final int up_market_money_main_view_pager;

    public static final int up_market_money_trend_view;

    public static final int up_market_money_inflow_hs;

    public static final int up_market_index_viewpager;

    public static final int up_market_index_indicator;

    public static final int up_market_popup_content;

    public static final int up_market_notification_close_btn =
            R.id.up_market_notification_close_btn;

    public static final int up_market_shader_view;

    public static final int up_market_kline_progress_bar;

    public static final int up_market_minute_operate_view;

    public static final int up_market_his_minute_now_price;

    public static final int up_market_his_minute_chg_value;

    public static final int up_market_his_minute_chg_ratio;

    public static final int up_market_his_minute_close;

    public static final int up_market_his_minute_pre_day;

    public static final int up_market_his_minute_date;

    public static final int up_market_his_minute_next_day;

    public static final int up_market_his_minute_trend_view;

    public static final int up_market_hs_abnormal_container;

    public static final int up_market_kline_title_layout;

    public static final int up_market_kline_operate_view;

    public static final int up_market_image_3;

    public static final int up_market_kline_indicator;

    public static final int up_market_his_minute_close_btn;

    public static final int up_market_his_minute_av_price_title =
            R.id.up_market_his_minute_av_price_title;

    public static final int up_market_name_code_container =
            R.id.up_market_name_code_container;

    public static final int up_market_kcb_long_press_view;

    /**
     * up_market_hs_xgzx and up_market_hs_zdfx copy R.id, while hs_zjlx (2131299106) and hs
     * (2131299095) get their values in the static block.
     */
    public static final int up_market_hs_xgzx =
            R.id.up_market_hs_xgzx;

    public static final int up_market_hs_zdfx =
            R.id.up_market_hs_zdfx;

    public static final int up_market_hs_statistics_container;

    public static final int up_market_sdi_tick_error_view;

    public static final int up_market_sdi_tick_empty_view;

    public static final int up_market_sdi_trans_error_view;

    public static final int up_market_sdi_trans_empty_view;

    public static final int up_market_hq_delay_notice;

    public static final int up_market_sdi_btm_tick_flag;

    public static final int up_market_sdi_btm_tick_vol;

    public static final int up_market_sdi_stock_tag;

    public static final int up_market_sdi_btm_trade_tick_left;

    public static final int up_market_sdi_btm_trade_tick_right;

    /**
     * up_market_sdi_btm_trade_center_div copies R.id. It is separate from
     * sdi_btm_trade_tick_center_div (2131299432) and sdi_btm_trade_trans_center_div (2131299437).
     */
    public static final int up_market_sdi_btm_trade_center_div =
            R.id.up_market_sdi_btm_trade_center_div;

    public static final int up_market_sdi_btm_trade_trans_left;

    public static final int up_market_sdi_btm_trade_trans_center_div;

    public static final int up_market_sdi_btm_trade_trans_right;

    public static final int up_market_stock_bottom_trade_info_container;

    public static final int up_market_hot_block_group;

    public static final int up_market_pull_refresh_layout;

    public static final int up_market_head_layout =
            R.id.up_market_head_layout;

    public static final int up_market_order_time_0;

    public static final int up_market_order_type_0;

    public static final int up_market_now_price_0;

    public static final int up_market_order_time_1;

    public static final int up_market_order_type_1;

    public static final int up_market_now_price_1;

    public static final int up_market_order_time_2;

    public static final int up_market_order_type_2;

    public static final int up_market_sticky_scroll_view;

    public static final int up_market_main_in;

    public static final int up_market_main_out;

    public static final int up_market_main_net_in;

    /**
     * The money_inflow_round and money_outflow_round fields copy R.id, unlike money_inflow_hs and
     * money_inflow_hsgt, which get 2131299210 and 2131299211 in the static block.
     */
    public static final int up_market_money_inflow_round =
            R.id.up_market_money_inflow_round;

    public static final int up_market_money_outflow_round =
            R.id.up_market_money_outflow_round;

    public static final int up_market_index_item_1;

    public static final int up_market_index_item_2;

    public static final int up_market_index_item_3;

    public static final int up_market_index_item_4;

    public static final int up_market_index_item_5;

    public static final int up_market_news_common_time_tv;

    public static final int up_market_news_common_source_tv;

    public static final int up_market_news_common_title_tv;

    public static final int up_market_news_common_report_price;

    public static final int up_market_news_common_tag_view;

    public static final int up_market_hs_zjlx;

    public static final int up_market_hs;

    public static final int up_market_hsj;

    public static final int up_market_hot_block_more;

    public static final int up_market_hot_block_section;

    public static final int up_market_industry_rise_1;

    public static final int up_market_industry_rise_2;

    public static final int up_market_industry_rise_title;

    public static final int up_market_industry_block_name;

    public static final int up_market_industry_block_change_ratio;

    public static final int up_market_order_queue_limit_tips;

    public static final int up_market_order_queue_buy_price;

    public static final int up_market_order_queue_buy_volume;

    public static final int up_market_order_queue_buy_num;

    public static final int up_market_order_queue_buy_volume_of_num;

    public static final int up_market_order_queue_question_mark;

    public static final int up_market_order_queue_sell_price;

    public static final int up_market_order_queue_sell_volume;

    public static final int up_market_order_queue_sell_num;

    public static final int up_market_order_queue_sell_volume_of_num;

    public static final int up_market_order_queue_renew;

    public static final int up_market_oder_queue_buy_items_view;

    public static final int up_market_oder_queue_sell_items_view;

    public static final int up_market_stock_bottom_index;

    public static final int up_market_remove_optional;

    /**
     * All eight up_market_optional_handicap_ and optional_ view fields in this run copy R.id
     * fields of the same name.
     */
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

    public static final int up_market_loading_view;

    public static final int up_market_mirror_layout;

    public static final int up_market_l2_content;

    public static final int up_market_remark_current_word;

    public static final int up_market_remark_input_edittext;

    public static final int up_market_remark_input_layout =
            R.id.up_market_remark_input_layout;

    public static final int up_market_remark_close;

    public static final int up_market_remark_closeTv;

    public static final int up_market_stock_handicap_block_subject_item_1;

    public static final int up_market_stock_handicap_block_subject_item_2;

    public static final int up_market_stock_handicap_block_subject_item_3;

    public static final int up_market_stock_handicap_block_subject_item_4;

    public static final int up_market_stock_handicap_block_subject_item_5;

    public static final int up_market_stock_handicap_block_subject_item_6;

    /**
     * The region_title and industry_title fields copy R.id, while
     * up_market_stock_handicap_block_industry and _region get 2131299558 and 2131299560 in the
     * static block.
     */
    public static final int up_market_stock_handicap_block_region_title =
            R.id.up_market_stock_handicap_block_region_title;

    public static final int up_market_stock_handicap_block_industry_title =
            R.id.up_market_stock_handicap_block_industry_title;

    public static final int up_market_sdi_index_choose_dialog_title =
            R.id.up_market_sdi_index_choose_dialog_title;

    public static final int up_market_sdi_index_choose_close;

    public static final int up_market_stock_index_dialog_layout =
            R.id.up_market_stock_index_dialog_layout;

    public static final int up_market_stock_choose_mask_subject;

    public static final int up_market_stock_choose_mask_subject_tv;

    public static final int up_market_stock_choose_mask_subject_line;

    public static final int up_market_stock_choose_mask_index;

    public static final int up_market_stock_choose_mask_index_tv;

    public static final int up_market_stock_choose_mask_index_line;

    public static final int up_market_stock_choose_mask_search;

    public static final int up_market_icon;

    /**
     * These up_market_handicap_ declarations continue the group declared earlier. trade_type, for
     * example, gets 2131299053 in the static block among the other handicap values.
     */
    public static final int up_market_handicap_trade_type;

    public static final int up_market_handicap_turnover_rate;

    public static final int up_market_handicap_ysettlement_price;

    public static final int up_market_handicap_total_stocks;

    public static final int up_market_handicap_total_stocks_hk;

    public static final int up_market_handicap_total_value;

    public static final int up_market_handicap_sell_price;

    public static final int up_market_handicap_zg_price;

    public static final int up_market_handicap_sxb_sssl;

    public static final int up_market_handicap_zg_value;

    public static final int up_market_handicap_underlying_unit;

    public static final int up_market_handicap_yclose_price;

    public static final int up_market_handicap_wei_bi;

    public static final int up_market_handicap_wei_cha;

    public static final int up_market_handicap_unmatch_vol;

    public static final int up_market_handicap_swing_ratio;

    public static final int up_market_handicap_vol_ratio;

    /**
     * The sdi_divider_line_ top, center and bottom fields copy R.id, while the sdi_btm_five_ and
     * sdi_btm_ten_ fields between them get 2131299416 to 2131299423 in the static block.
     */
    public static final int up_market_sdi_divider_line_top =
            R.id.up_market_sdi_divider_line_top;

    public static final int up_market_sdi_btm_five_price;

    public static final int up_market_sdi_btm_five_vol;

    public static final int up_market_sdi_btm_five_title;

    public static final int up_market_stock_buy_price;

    public static final int up_market_stock_buy_vol;

    public static final int up_market_sdi_btm_five_bar;

    public static final int up_market_sdi_btm_ten_price;

    public static final int up_market_sdi_btm_ten_vol;

    public static final int up_market_sdi_btm_ten_title;

    public static final int up_market_stock_buy_num;

    public static final int up_market_sdi_btm_ten_bar;

    public static final int up_market_sdi_divider_line_center =
            R.id.up_market_sdi_divider_line_center;

    public static final int up_market_sdi_divider_line_bottom =
            R.id.up_market_sdi_divider_line_bottom;

    public static final int up_market_sdi_stock_tag_content;

    public static final int up_market_sdi_show_ten_hq;

    public static final int up_market_sdi_add_opt_edit;

    public static final int up_market_stock_chip_view;

    /**
     * up_market_stock_chip_profit_text_tv and tied_up_text_tv copy R.id. The shorter
     * chip_profit_tv and chip_tied_up_tv get 2131299532 and 2131299534 in the static block.
     */
    public static final int up_market_stock_chip_profit_text_tv =
            R.id.up_market_stock_chip_profit_text_tv;

    public static final int up_market_stock_chip_tied_up_text_tv =
            R.id.up_market_stock_chip_tied_up_text_tv;

    public static final int up_market_stock_kline_mask_add_btn;

    public static final int up_market_stock_kline_view;

    public static final int up_market_stock_kline_chip_layout;

    public static final int up_market_hk_price;

    public static final int up_market_more_icon;

    public static final int up_market_om_index_title;

    public static final int up_market_om_index_1;

    public static final int up_market_om_index_0;

    public static final int up_market_sdi_add_opt_result;

    public static final int up_market_sdi_related_stock_more_ic =
            R.id.up_market_sdi_related_stock_more_ic;

    public static final int up_market_his_minute_av_price;

    public static final int up_market_remark_title;

    public static final int up_market_remark_stock_code;

    public static final int up_market_remark_item_code;

    public static final int up_market_sdi_related_item_layout =
            R.id.up_market_sdi_related_item_layout;

    public static final int up_market_sdi_related_stock_div1 =
            R.id.up_market_sdi_related_stock_div1;

    public static final int up_market_stock_gene_container;

    public static final int up_market_stock_index_recycler_view;

    public static final int up_market_stock_average_price_tv;

    public static final int up_market_stock_chip_profit_tv;

    public static final int up_market_stock_chip_tied_up_tv;

    public static final int up_market_listview_all_index;

    public static final int up_market_list_type_container;

    public static final int up_market_listview_selected_index;

    public static final int up_market_list_type_layout;

    public static final int up_market_index_name;

    public static final int up_market_hk_changeRadio;

    public static final int up_market_marketWorldView;

    /**
     * More handicap fields declared late. xsb_vote_diff gets 2131299060 and zg_last_date
     * 2131299065 in the static block.
     */
    public static final int up_market_handicap_xsb_vote_diff;

    public static final int up_market_handicap_yl_flag;

    public static final int up_market_handicap_z_premium_ratio;

    public static final int up_market_handicap_zg_last_date;

    /**
     * The his_minute_header and his_minute_trend_view_layout fields copy R.id. The other
     * his_minute_ fields get 2131299072 to 2131299083 in the static block.
     */
    public static final int up_market_his_minute_header =
            R.id.up_market_his_minute_header;

    public static final int up_market_his_minute_trend_view_layout =
            R.id.up_market_his_minute_trend_view_layout;

    public static final int up_market_hq_hs_hot_list_title =
            R.id.up_market_hq_hs_hot_list_title;

    public static final int up_market_hq_zdfb_layout = R.id.up_market_hq_zdfb_layout;

    public static final int up_market_hs_hot_industry_container =
            R.id.up_market_hs_hot_industry_container;

    public static final int up_market_hs_index_0;

    public static final int up_market_hs_index_1;

    public static final int up_market_hs_index_title;

    public static final int up_market_hs_inflows_container =
            R.id.up_market_hs_inflows_container;

    /**
     * up_market_hs_lhb and the hs_zn fields copy R.id, so their values are fixed outside this
     * class.
     */
    public static final int up_market_hs_lhb = R.id.up_market_hs_lhb;

    public static final int up_market_hs_znkx = R.id.up_market_hs_znkx;

    public static final int up_market_hs_zntc = R.id.up_market_hs_zntc;

    public static final int up_market_hs_znxg = R.id.up_market_hs_znxg;

    public static final int up_market_hs_znxg_layout = R.id.up_market_hs_znxg_layout;

    public static final int up_market_hs_znzg = R.id.up_market_hs_znzg;

    public static final int up_market_index_content = R.id.up_market_index_content;

    public static final int up_market_index_dea;

    public static final int up_market_index_dialog_index_name;

    public static final int up_market_index_dialog_index_tag;

    public static final int up_market_index_diff;

    public static final int up_market_index_vip;

    /**
     * up_market_j gets 2131299137 in the static block.
     */
    public static final int up_market_j;

    public static final int up_market_kcb_scene_layout;

    public static final int up_market_l2_guide;

    public static final int up_market_l2_guide_btn;

    public static final int up_market_l2_main_buy_group = R.id.up_market_l2_main_buy_group;

    public static final int up_market_l2_main_item_check = R.id.up_market_l2_main_item_check;

    public static final int up_market_l2_main_item_icon;

    public static final int up_market_l2_main_item_summary;

    public static final int up_market_l2_main_item_title;

    public static final int up_market_l2_main_list_view;

    public static final int up_market_l2_strategy_item_subtitle;

    public static final int up_market_l2_strategy_item_title;

    public static final int up_market_label_cyb;

    public static final int up_market_left_btn;

    public static final int up_market_list_content;

    public static final int up_market_list_detail_help;

    public static final int up_market_list_detail_name = R.id.up_market_list_detail_name;

    public static final int up_market_list_frame_layout;

    public static final int up_market_list_type_group;

    public static final int up_market_list_view;

    public static final int up_market_marquee_view = R.id.up_market_marquee_view;

    public static final int up_market_more_bj_content;

    public static final int up_market_more_bond_content;

    public static final int up_market_more_cdr_content;

    public static final int up_market_more_fund_content;

    public static final int up_market_more_ggt_content;

    public static final int up_market_more_global_content;

    public static final int up_market_more_hs_content;

    public static final int up_market_more_option_content;

    public static final int up_market_more_xsb_content;

    public static final int up_market_name_0;

    public static final int up_market_name_1;

    public static final int up_market_name_3;

    public static final int up_market_new_stock_alert;

    public static final int up_market_notification_dialog_btn =
            R.id.up_market_notification_dialog_btn;

    public static final int up_market_notification_dialog_content =
            R.id.up_market_notification_dialog_content;

    /**
     * The up_market_options_ fields get 2131299303 to 2131299312 in the static block. Names are
     * used as they stand, including options_time_box_cancle_bt.
     */
    public static final int up_market_options_chose_time_bt;

    public static final int up_market_options_time_box_cancle_bt;

    public static final int up_market_options_time_box_root;

    public static final int up_market_options_time_bt;

    public static final int up_market_options_top_title_code;

    public static final int up_market_options_top_title_name;

    public static final int up_market_options_top_title_price;

    public static final int up_market_options_top_title_root;

    public static final int up_market_options_top_title_zd;

    public static final int up_market_options_top_title_zdf;

    public static final int up_market_order_time_3;

    public static final int up_market_order_type_3;

    public static final int up_market_rbb_rise_list;

    public static final int up_market_rbb_rise_title;

    public static final int up_market_recyclerView;

    public static final int up_market_region_rise_1;

    public static final int up_market_region_rise_2;

    public static final int up_market_region_rise_title;

    public static final int up_market_remark_item_change;

    public static final int up_market_remark_item_name;

    public static final int up_market_remark_item_price;

    public static final int up_market_remark_loading;

    public static final int up_market_remark_stock_change;

    /**
     * up_market_remark_stock_layout copies R.id, while remark_stock_name and _price get 2131299401
     * and 2131299402 in the static block.
     */
    public static final int up_market_remark_stock_layout = R.id.up_market_remark_stock_layout;

    public static final int up_market_remark_stock_name;

    public static final int up_market_remark_stock_price;

    public static final int up_market_right_btn;

    public static final int up_market_rmb_exchange_list;

    public static final int up_market_rmb_exchange_title;

    /**
     * up_market_root_view, scene_layout and scene_more copy R.id fields of the same names.
     */
    public static final int up_market_root_view = R.id.up_market_root_view;

    public static final int up_market_scene_layout = R.id.up_market_scene_layout;

    public static final int up_market_scene_more = R.id.up_market_scene_more;

    public static final int up_market_sdi_btm_trade_five_buy;

    public static final int up_market_sdi_btm_trade_five_sell;

    public static final int up_market_sdi_btm_trade_ten_buy;

    public static final int up_market_sdi_btm_trade_ten_sell;

    /**
     * The four sdi new_opt_group and opt_group_edit fields in this run copy R.id.
     */
    public static final int up_market_sdi_new_opt_group_cancel =
            R.id.up_market_sdi_new_opt_group_cancel;

    public static final int up_market_sdi_new_opt_group_confirm =
            R.id.up_market_sdi_new_opt_group_confirm;

    public static final int up_market_sdi_opt_group_edit_cancel =
            R.id.up_market_sdi_opt_group_edit_cancel;

    public static final int up_market_sdi_opt_group_edit_dialog_title =
            R.id.up_market_sdi_opt_group_edit_dialog_title;

    public static final int up_market_sdi_related_stock_name;

    public static final int up_market_sdi_related_stock_type;

    public static final int up_market_sdi_stock_tag_des;

    public static final int up_market_sdi_tick_loading_view;

    public static final int up_market_sdi_trans_loading_view;

    public static final int up_market_setting_list_view;

    public static final int up_market_sqs_rise_list;

    public static final int up_market_sqs_rise_title;

    /**
     * statistics_txt_down and _up copy R.id, while up_market_statistics_view gets 2131299497 in
     * the static block.
     */
    public static final int up_market_statistics_txt_down = R.id.up_market_statistics_txt_down;

    public static final int up_market_statistics_txt_up = R.id.up_market_statistics_txt_up;

    /**
     * All ten stats_title fields copy R.id.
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
     * The stats_value fields get values in string order of the suffix: value1 is 2131299508,
     * value10 is 2131299509 and value2 is 2131299510.
     */
    public static final int up_market_stats_value1;

    public static final int up_market_stats_value10;

    public static final int up_market_stats_value2;

    public static final int up_market_stats_value3;

    public static final int up_market_stats_value4;

    public static final int up_market_stats_value5;

    public static final int up_market_stats_value6;

    public static final int up_market_stats_value7;

    public static final int up_market_stats_value8;

    public static final int up_market_stats_value9;

    public static final int up_market_stats_view_container;

    public static final int up_market_stock_20_money_trend_container;

    public static final int up_market_stock_bulk_scroll_view;

    public static final int up_market_stock_change_ratio;

    public static final int up_market_stock_change_ratio_value;

    public static final int up_market_stock_change_value;

    public static final int up_market_stock_divider_0;

    public static final int up_market_stock_divider_1;

    public static final int up_market_stock_divider_2;

    public static final int up_market_stock_edit;

    public static final int up_market_stock_empty_view;

    public static final int up_market_stock_equal_count;

    /**
     * up_market_stock_error_hint copies R.id, while stock_error_view gets 2131299552 in the static
     * block.
     */
    public static final int up_market_stock_error_hint = R.id.up_market_stock_error_hint;

    public static final int up_market_stock_error_view;

    public static final int up_market_stock_fall_count;

    public static final int up_market_stock_fcb_at_info;

    public static final int up_market_stock_handicap;

    public static final int up_market_stock_handicap_block_guideline =
            R.id.up_market_stock_handicap_block_guideline;

    public static final int up_market_stock_handicap_block_industry;

    public static final int up_market_stock_handicap_block_region;

    public static final int up_market_stock_handicap_block_subject_title;

    public static final int up_market_stock_handicap_change_ratio;

    public static final int up_market_stock_handicap_content;

    public static final int up_market_stock_handicap_name;

    public static final int up_market_stock_handicap_parent;

    /**
     * up_market_stock_hq_layout and stock_input_count copy R.id, beside blank finals set in the
     * static block.
     */
    public static final int up_market_stock_hq_layout = R.id.up_market_stock_hq_layout;

    public static final int up_market_stock_input_count = R.id.up_market_stock_input_count;

    public static final int up_market_stock_kline_mask_stock;

    /**
     * The kpms group starts with cjdd, which copies R.id. The literals for dde to zlzj then run
     * from 2131299583 to 2131299602.
     */
    public static final int up_market_stock_kpms_cjdd = R.id.up_market_stock_kpms_cjdd;

    public static final int up_market_stock_kpms_dde = 2131299583;

    public static final int up_market_stock_kpms_djwtd = 2131299584;

    public static final int up_market_stock_kpms_dyzj = 2131299585;

    public static final int up_market_stock_kpms_hjjl = 2131299586;

    public static final int up_market_stock_kpms_jlyj = 2131299587;

    public static final int up_market_stock_kpms_jzxl = 2131299588;

    public static final int up_market_stock_kpms_lb = 2131299589;

    /**
     * up_market_stock_kpms_ltmx is the one kpms field without a literal. The static block fills in
     * 2131299590, between lb (2131299589) and mmld (2131299591).
     */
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

    /**
     * The money_dialog fields alternate by kind. Each _intro gets its value in the static block
     * (big 2131299615, huge 2131299617, middle 2131299620, small 2131299623). Each _title, plus
     * main and retail, is a literal one above or below.
     */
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

    /**
     * Each money_flow_N_net_in gets its value in the static block and its _title is the literal
     * one above it. The suffixes sort as strings, so 10 (2131299626/27) comes before 20, 3 and 5,
     * and unit is 2131299634.
     */
    public static final int up_market_stock_money_flow_10_net_in;

    public static final int up_market_stock_money_flow_10_net_in_title = 2131299627;

    public static final int up_market_stock_money_flow_20_net_in;

    public static final int up_market_stock_money_flow_20_net_in_title = 2131299629;

    public static final int up_market_stock_money_flow_3_net_in;

    public static final int up_market_stock_money_flow_3_net_in_title = 2131299631;

    public static final int up_market_stock_money_flow_5_net_in;

    public static final int up_market_stock_money_flow_5_net_in_title = 2131299633;

    public static final int up_market_stock_money_flow_unit = 2131299634;

    /**
     * In money_gene, dzjy (2131299635), lhb, line, lxzt, zjcj and zt are literals. dzjy_counts
     * (2131299636), lhb_times and zjcj_counts get the value one above their base name in the
     * static block.
     */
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

    /**
     * up_market_stock_more_dialog_cancel and more_divider are the literals 2131299652 and
     * 2131299653. more_tick and more_trans after them get 2131299654 and 2131299655 in the static
     * block.
     */
    public static final int up_market_stock_more_dialog_cancel = 2131299652;

    public static final int up_market_stock_more_divider = 2131299653;

    public static final int up_market_stock_more_tick;

    public static final int up_market_stock_more_trans;

    public static final int up_market_stock_name;

    public static final int up_market_stock_name_code;

    /**
     * The three new_opt_group_dialog fields and new_opt_group_edit_text are the consecutive
     * literals 2131299658 to 2131299661.
     */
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

    /**
     * up_market_stock_opt_group_recycler_view and stock_outflow_text are the literals 2131299668
     * and 2131299669.
     */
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

    /**
     * up_market_stock_scene_kpms_mark is the literal 2131299679, between scene_kpms_container
     * (2131299678) and scene_kpms_scroll_view (2131299680), both set in the static block.
     */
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

    /**
     * The forty up_market_stock_tag fields, from stock_tag to stock_tag_zs, get the unbroken range
     * 2131299690 to 2131299729 in the static block. up_market_stock_tag_ts_flag (2131299716) is a
     * different field from up_market_stock_ts_flag (2131299771).
     */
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

    /**
     * up_market_stock_tools_recycler_view is the literal 2131299743, between tools_container
     * (2131299742) and tools_scroll_view (2131299744), both set in the static block.
     */
    public static final int up_market_stock_tools_recycler_view = 2131299743;

    public static final int up_market_stock_tools_scroll_view;

    /**
     * up_market_stock_top is the literal 2131299745, while top_ai_alarm and top_app_name after it
     * get 2131299746 and 2131299747 in the static block.
     */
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

    /**
     * up_market_stock_trend_tab_layout is the literal 2131299769, between trend_tab (2131299768)
     * and trend_time (2131299770), both set in the static block.
     */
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

    /**
     * The zcw and zlw price_title fields are the literals 2131299783 and 2131299786. Each sits
     * between a hand_tv and a price_tv that the static block sets.
     */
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

    /**
     * up_market_subject_change_list_title (2131299794) and subject_change_title (2131299798) are
     * literals in a run that the static block otherwise fills.
     */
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

    /**
     * up_market_subject_help is the literal 2131299809, between subject_content_view (2131299808)
     * and subtitle_view (2131299810), both set in the static block.
     */
    public static final int up_market_subject_help = 2131299809;

    public static final int up_market_subtitle_view;

    public static final int up_market_super_content;

    public static final int up_market_super_empty_view;

    /**
     * up_market_sure is the literal 2131299813. The next field, up_market_szf_rise_list, is
     * 2131299819.
     */
    public static final int up_market_sure = 2131299813;

    public static final int up_market_szf_rise_list;

    public static final int up_market_szf_rise_title;

    public static final int up_market_tab1;

    public static final int up_market_tab2;

    /**
     * up_market_tab_btn_1 to _4 are the consecutive literals 2131299823 to 2131299826.
     */
    public static final int up_market_tab_btn_1 = 2131299823;

    public static final int up_market_tab_btn_2 = 2131299824;

    public static final int up_market_tab_btn_3 = 2131299825;

    public static final int up_market_tab_btn_4 = 2131299826;

    public static final int up_market_tab_content;

    /**
     * The tab_day fields follow string order: day1 is 2131299828, day10 2131299829, day3
     * 2131299830 and day5 2131299831.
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

    /**
     * tab_new (2131299841), tag_container (2131299844) and text_ad_arrow (2131299847) are literals
     * scattered among blank finals set in the static block.
     */
    public static final int up_market_tab_new = 2131299841;

    public static final int up_market_tab_title;

    public static final int up_market_tag;

    public static final int up_market_tag_container = 2131299844;

    public static final int up_market_tag_title;

    public static final int up_market_tag_type;

    public static final int up_market_text_ad_arrow = 2131299847;

    public static final int up_market_text_ad_view;

    public static final int up_market_title;

    /**
     * up_market_title_1 to _14 get values in string order of the suffix in the static block:
     * title_1 is 2131299850, title_10 to title_14 are 2131299851 to 2131299855, and title_2 only
     * follows at 2131299856.
     */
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

    /**
     * Among the up_market_title_ fields, change_ratio (2131299867), name (2131299873), now_price
     * (2131299874) and rise_fall (2131299876) are literals. The others get values in the static
     * block.
     */
    public static final int up_market_title_change_ratio = 2131299867;

    public static final int up_market_title_constituent_group;

    public static final int up_market_title_head_stock;

    public static final int up_market_title_name = 2131299873;

    public static final int up_market_title_now_price = 2131299874;

    public static final int up_market_title_right_view;

    public static final int up_market_title_rise_fall = 2131299876;

    public static final int up_market_title_view;

    /**
     * up_market_tools_dialog_item is the literal 2131299879.
     */
    public static final int up_market_tools_dialog_item = 2131299879;

    public static final int up_market_trans_l2_content_view;

    public static final int up_market_trans_l2_data_view;

    public static final int up_market_trans_l2_empty_view;

    public static final int up_market_trans_l2_loading_view;

    public static final int up_market_trans_l2_no_rights_btn;

    public static final int up_market_trans_l2_no_rights_view;

    public static final int up_market_transparent_view;

    /**
     * The twelve trend_long_ fields get the unbroken range 2131299887 to 2131299898 in the static
     * block, in name order.
     */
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
     * up_market_tvName1 to 6 are the literals 2131299903 to 2131299908. The matching tvValue1 to 6
     * get 2131299909 to 2131299914 in the static block, so each value id is the name id plus six
     * only because of this layout.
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

    /**
     * up_market_tv_0 to _3 (2131299915 to 2131299918) and up_market_tv1 to tv4 (2131299899 to
     * 2131299902) are separate groups. The underscore changes both the name and the value.
     */
    public static final int up_market_tv_0;

    public static final int up_market_tv_1;

    public static final int up_market_tv_2;

    public static final int up_market_tv_3;

    public static final int up_market_tv_change;

    public static final int up_market_up_down_limit_title;

    public static final int up_market_value;

    /**
     * up_market_value_1 to _14 follow string order: value_1 is 2131299923, value_10 2131299924,
     * value_14 2131299928 and value_2 2131299929.
     */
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

    /**
     * up_market_zs_arrowIv is the literal 2131299958, between zqhg_zkDays (2131299957) and
     * zss_rise_list (2131299959), both set in the static block.
     */
    public static final int up_market_zs_arrowIv = 2131299958;

    public static final int up_market_zss_rise_list;

    public static final int up_market_zss_rise_title;

    /**
     * up_matket_jzfy_chart_view keeps its spelling as it stands and gets 2131299961 in the static
     * block.
     */
    public static final int up_matket_jzfy_chart_view;

    public static final int up_message_hint_head = 2131299970;

    public static final int up_news_change_item_stock_1_name;

    public static final int up_news_change_item_stock_1_ratio;

    public static final int up_news_change_item_stock_2_name;

    public static final int up_news_change_item_stock_2_ratio;

    public static final int up_news_change_item_subject_name;

    public static final int up_news_change_item_subject_ratio;

    /**
     * up_news_empty_view and up_news_error_view are the literals 2131300068 and 2131300069. The
     * up_news_change_item_ fields before them get 2131300060 to 2131300065 in the static block.
     */
    public static final int up_news_empty_view = 2131300068;

    public static final int up_news_error_view = 2131300069;

    public static final int up_news_progress_bar = 2131300116;

    public static final int up_news_subject_change_content = 2131300121;

    /**
     * up_news_subject_change_item_1 to 3 are the literals 2131300122 to 2131300124, while
     * change_time and change_type get 2131300125 and 2131300126 in the static block.
     */
    public static final int up_news_subject_change_item_1 = 2131300122;

    public static final int up_news_subject_change_item_2 = 2131300123;

    public static final int up_news_subject_change_item_3 = 2131300124;

    public static final int up_news_subject_change_time;

    public static final int up_news_subject_change_type;

    public static final int up_news_subject_hot_code_name = 2131300127;

    public static final int up_news_subject_hot_code_ratio = 2131300128;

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
     * up_news_subject_lastest_item_1 to 5 and lastest_optional are the literals 2131300140 to
     * 2131300145. The lastest_stock_ fields, tag and time get 2131300146 to 2131300151 in the
     * static block.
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

    /**
     * up_next_day is 2131300178 and bears no numeric relation to up_last_day (2131298700).
     */
    public static final int up_next_day = 2131300178;

    public static final int up_optional_empty_add = 2131300231;

    public static final int up_optional_empty_recommend = 2131300235;

    public static final int up_reason = 2131300285;

    /**
     * up_search_back_keyboard gets 2131300294 in the static block, while up_search_history_title
     * is the literal 2131300301.
     */
    public static final int up_search_back_keyboard;

    public static final int up_search_history_title = 2131300301;

    public static final int up_search_pick_result_empty_view = 2131300340;

    public static final int up_tick_list_title = 2131300370;

    public static final int up_user_back_btn = 2131300383;

    public static final int up_user_head_layout = 2131300437;

    public static final int up_user_register_login = 2131300527;

    public static final int up_user_service = 2131300536;

    public static final int up_user_title = 2131300548;

    public static final int upgrade_cancel = 2131300568;

    public static final int version_layout = 2131300579;

    public static final int version_textview = 2131300580;

    public static final int vertical = 2131300581;

    /**
     * view1 to view5 are the consecutive literals 2131300582 to 2131300586.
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
     * zllrTv is the last declaration. Every blank final above must receive its value in the static
     * block that follows.
     */
    public static final int zllrTv = 2131300616;


    // Ids of the fields declared in the rest of this class
    static {
        // Each statement in this block assigns a literal and reads no other field, so the order of
        // statements affects nothing outside the block. Assigning a field twice, or leaving a
        // blank final out, makes the class fail to compile. This first run covers the names that
        // sort from mMoneyTrendView onward, in character-code order.
        mMoneyTrendView = 2131297364;
        mMoreLoadingView = 2131297368;
        mMoreTv = 2131297369;
        mNameTv = 2131297374;
        mNestedScrollView = 2131297375;
        mNoIv = 2131297383;
        mNoTv = 2131297386;
        mNorthStockOrgListLayout = 2131297387;
        mOkTv = 2131297391;
        mOpenInterestTv = 2131297392;
        mOrgNumTv = 2131297397;
        mOutflowLayout = 2131297398;
        mProgressBar = 2131297409;
        mProgressTv = 2131297410;
        mQEmptyView = 2131297411;
        mQMoreTv = 2131297412;
        mQRecyclerView = 2131297413;
        mRadioButton1 = 2131297418;
        mRadioButton2 = 2131297419;
        mRadioButton3 = 2131297420;
        mRadioButtons1 = 2131297423;
        mRadioButtons2 = 2131297424;
        mRadioButtons3 = 2131297425;
        mRadioGroup = 2131297426;
        mRadioGroup1 = 2131297427;
        mRadioGroup2 = 2131297428;
        mRadioTv = 2131297429;
        mRatioTv = 2131297432;
        mRatioTv1 = 2131297433;
        mRatioTv2 = 2131297434;
        mRatioTv3 = 2131297435;
        mReasonTv = 2131297437;
        mRecyclerView = 2131297456;
        mRightIv = 2131297461;
        mSbDateTv = 2131297473;
        mSbReasonTv = 2131297474;
        mSbcsTv = 2131297475;
        mSbcsValueTv = 2131297476;
        mScrollView = 2131297482;
        mScrollablePanel = 2131297483;
        mSearchInput = 2131297484;
        mSelectLayout = 2131297490;
        mSelectView = 2131297516;
        mSelectView1 = 2131297517;
        mSelectView2 = 2131297518;
        mSgtValueTv = 2131297523;
        mSpTv = 2131297530;
        mSpValueTv = 2131297531;
        mSpace = 2131297532;
        mSpace0 = 2131297533;
        mStatsContent1 = 2131297540;
        mStatsContent2 = 2131297541;
        mStockLayout = 2131297545;
        mStockNameTv = 2131297547;
        mStockRatioTv = 2131297550;
        mStockRecyclerView = 2131297551;
        mStockZdRatioTv = 2131297559;
        mStockZdValueTv = 2131297560;
        mSubjectIv = 2131297562;
        mSubjectNameTv1 = 2131297563;
        mSubjectNameTv2 = 2131297564;
        mSubjectNameTv3 = 2131297565;
        mTCNameTv = 2131297579;
        mTabGroup = 2131297580;
        mTabLayout = 2131297582;
        mTabTv1 = 2131297583;
        mTabTv2 = 2131297584;
        mTagView = 2131297587;
        mTagView1 = 2131297588;
        mTagView2 = 2131297589;
        mTagView3 = 2131297590;
        mTagView4 = 2131297591;
        mTagView5 = 2131297592;
        mThemeLayout = 2131297599;
        mThemeRecyclerView = 2131297600;
        mThemeTopLayout = 2131297601;
        mThreeIv = 2131297602;
        mTipsTv = 2131297604;
        mTitle = 2131297607;
        mTitleRecyclerView = 2131297610;
        mTitleTv = 2131297612;
        mTopDateRangeTv = 2131297620;
        mTopLayout = 2131297621;
        mTopRecyclerView = 2131297624;
        mTopSpace = 2131297625;
        mTrendView = 2131297635;
        mTv = 2131297636;
        // mUPEmptyView to mUPRangeSlider take 2131297655 to 2131297658, right after the literal
        // mUPDateTimePickerView (2131297653) in the declarations.
        mUPEmptyView = 2131297655;
        mUPMarketUIStockTrendView = 2131297656;
        mUPMarketWorldView = 2131297657;
        mUPRangeSlider = 2131297658;
        mValueTv1 = 2131297672;
        mValueTv2 = 2131297673;
        mValueTv3 = 2131297674;
        mValueTv4 = 2131297675;
        mViewPager = 2131297681;
        mViewpager = 2131297682;
        mZDPercentTv = 2131297731;
        mZPDTv = 2131297732;
        mZdfTv = 2131297744;
        mZfTv = 2131297745;
        mZfValueTv = 2131297746;
        mZjsbTv = 2131297747;
        market_cmfb_iv = 2131297762;
        market_kline_titleTv = 2131297763;
        market_news_source = 2131297764;
        market_news_time = 2131297765;
        market_news_title = 2131297766;
        market_pay_news_pay_state = 2131297767;
        market_pay_news_source = 2131297768;
        market_pay_news_summary = 2131297769;
        market_pay_news_time = 2131297770;
        market_pay_news_title = 2131297771;
        market_qjtj_tv = 2131297785;
        market_setting_iv = 2131297786;
        market_tag = 2131297787;
        market_value_layout = 2131297788;
        moreTv = 2131297839;
        nameView = 2131297875;
        noMoreTv = 2131297890;
        rootLayout = 2131298058;
        rv_index = 2131298062;
        tagTv1 = 2131298193;
        tagTv2 = 2131298194;
        tagView2 = 2131298196;
        titleLayout = 2131298243;
        topLayout = 2131298257;
        tv1 = 2131298384;
        tv2 = 2131298385;
        tv3 = 2131298386;
        tv4 = 2131298387;
        tv5 = 2131298388;
        tv_close = 2131298395;
        tv_index_add_mask = 2131298407;
        tv_index_choose = 2131298408;
        tv_index_setting = 2131298411;
        tv_now_price = 2131298424;
        // up_base_ui_nested_scroll_id_content is the only up_base_ui_ field assigned here. All its
        // siblings carry literals.
        up_base_ui_nested_scroll_id_content = 2131298481;
        // The up_market_ assignments that follow run in name order, so values mostly rise line by
        // line, with jumps where literal or R.id fields occupy the skipped numbers.
        up_market_70_chip_btn = 2131298705;
        up_market_90_chip_btn = 2131298706;
        up_market_abnormal_desc = 2131298708;
        up_market_abnormal_group = 2131298710;
        up_market_abnormal_record = 2131298711;
        up_market_abnormal_stock_group = 2131298715;
        up_market_abnormal_stock_more = 2131298718;
        up_market_abnormal_tv = 2131298719;
        up_market_act = 2131298720;
        up_market_activity_title = 2131298721;
        up_market_ad_view = 2131298724;
        up_market_add_optional = 2131298725;
        up_market_all_remark_back = 2131298768;
        up_market_all_remark_empty = 2131298769;
        up_market_all_remark_loading = 2131298770;
        up_market_am_0 = 2131298771;
        up_market_am_1 = 2131298772;
        up_market_am_2 = 2131298773;
        up_market_back_btn = 2131298775;
        up_market_bar_view = 2131298776;
        up_market_block_5rzdf = 2131298777;
        up_market_block_zdf = 2131298778;
        up_market_block_zjlr = 2131298779;
        up_market_bolck_headname_1 = 2131298780;
        up_market_bolck_headname_2 = 2131298781;
        up_market_bolck_headname_3 = 2131298782;
        up_market_bolck_headname_4 = 2131298783;
        up_market_bolck_headname_5 = 2131298784;
        up_market_bolck_headzdf_1 = 2131298785;
        up_market_bolck_headzdf_2 = 2131298786;
        up_market_bolck_headzdf_3 = 2131298787;
        up_market_bolck_headzdf_4 = 2131298788;
        up_market_bolck_headzdf_5 = 2131298789;
        up_market_bolck_layout_1 = 2131298790;
        up_market_bolck_layout_2 = 2131298791;
        up_market_bolck_layout_3 = 2131298792;
        up_market_bolck_layout_4 = 2131298793;
        up_market_bolck_layout_5 = 2131298794;
        up_market_bolck_name_1 = 2131298795;
        up_market_bolck_name_2 = 2131298796;
        up_market_bolck_name_3 = 2131298797;
        up_market_bolck_name_4 = 2131298798;
        up_market_bolck_name_5 = 2131298799;
        up_market_bolck_zdf_1 = 2131298800;
        up_market_bolck_zdf_2 = 2131298801;
        up_market_bolck_zdf_3 = 2131298802;
        up_market_bolck_zdf_4 = 2131298803;
        up_market_bolck_zdf_5 = 2131298804;
        up_market_bottom_index_expand_view = 2131298806;
        up_market_btb_rise_list = 2131298808;
        up_market_btb_rise_title = 2131298809;
        up_market_bulk_commodity_title = 2131298818;
        up_market_buy_big = 2131298819;
        up_market_buy_order = 2131298820;
        up_market_buy_price = 2131298821;
        up_market_buy_value = 2131298823;
        up_market_buy_vol = 2131298824;
        up_market_cancel = 2131298825;
        up_market_change_ratio = 2131298826;
        up_market_change_ratio1 = 2131298827;
        up_market_change_ratio_0 = 2131298828;
        up_market_change_ratio_1 = 2131298829;
        up_market_change_ratio_2 = 2131298830;
        up_market_change_value = 2131298832;
        up_market_change_value1 = 2131298833;
        up_market_chip_affinity = 2131298834;
        up_market_chip_all_avg = 2131298836;
        up_market_chip_bottom_scroll_view = 2131298838;
        up_market_chip_group = 2131298839;
        up_market_chip_help_iv = 2131298840;
        up_market_chip_main_avg = 2131298841;
        up_market_chip_price_range_tv = 2131298844;
        up_market_choose_mask_dialog_empty_view = 2131298845;
        up_market_choose_mask_dialog_recycler_view = 2131298846;
        up_market_close = 2131298849;
        up_market_close_btn = 2131298850;
        up_market_code = 2131298851;
        up_market_column_center = 2131298852;
        up_market_column_left = 2131298853;
        up_market_column_list = 2131298854;
        up_market_column_refresh_layout = 2131298855;
        up_market_column_right = 2131298856;
        up_market_common_index_list = 2131298860;
        up_market_common_index_title = 2131298861;
        up_market_concept_rise_1 = 2131298862;
        up_market_concept_rise_2 = 2131298863;
        up_market_concept_rise_title = 2131298864;
        up_market_content_layout = 2131298871;
        up_market_content_main = 2131298872;
        up_market_content_view = 2131298873;
        up_market_date_range = 2131298875;
        up_market_day20_money = 2131298876;
        up_market_day5_money = 2131298877;
        up_market_day60_money = 2131298878;
        up_market_dss_rise_list = 2131298883;
        up_market_dss_rise_title = 2131298884;
        up_market_dxjl_layout_0 = 2131298885;
        up_market_dxjl_layout_1 = 2131298886;
        up_market_dxjl_layout_2 = 2131298887;
        up_market_dxjl_layout_3 = 2131298888;
        up_market_empty_no_optional_view = 2131298890;
        up_market_empty_view = 2131298892;
        up_market_error_view = 2131298894;
        up_market_etf_rise_list = 2131298895;
        up_market_etf_rise_title = 2131298896;
        up_market_exchange_rate_type = 2131298897;
        up_market_expand_icon = 2131298898;
        up_market_expand_title = 2131298899;
        up_market_fbf_rise_list = 2131298900;
        up_market_fbf_rise_title = 2131298901;
        up_market_flow_container = 2131298904;
        up_market_flow_content = 2131298905;
        up_market_flow_empty_view = 2131298906;
        up_market_flow_indicator = 2131298907;
        up_market_flow_top3_more = 2131298909;
        up_market_flow_top3_title = 2131298911;
        up_market_flow_top3_view = 2131298912;
        up_market_flow_viewpager = 2131298913;
        up_market_foreign_exchange_title = 2131298914;
        up_market_foreign_index_0 = 2131298915;
        up_market_foreign_index_1 = 2131298916;
        up_market_fragment_container = 2131298917;
        up_market_fsTrendView = 2131298918;
        up_market_fund_tab1 = 2131298919;
        up_market_fund_tab2 = 2131298920;
        up_market_fund_title = 2131298921;
        up_market_ggt_layout = 2131298923;
        up_market_ggt_sh_kyye = 2131298925;
        up_market_ggt_sh_zjlr = 2131298928;
        up_market_ggt_show_hk = 2131298929;
        up_market_ggt_sz_kyye = 2131298931;
        up_market_ggt_sz_zjlr = 2131298934;
        up_market_global_forex = 2131298936;
        up_market_global_index_0 = 2131298937;
        up_market_global_index_1 = 2131298938;
        up_market_global_index_2 = 2131298939;
        up_market_global_index_title = 2131298940;
        up_market_grail_zdfb_view = 2131298942;
        // The handicap assignments run from 2131298949 (after_amount) to 2131299067 (zg_value), in
        // name order, regardless of where each field is declared above.
        up_market_handicap_after_amount = 2131298949;
        up_market_handicap_after_deal_amount = 2131298950;
        up_market_handicap_after_deal_vol = 2131298951;
        up_market_handicap_after_vol = 2131298952;
        up_market_handicap_allow_at_xyzr = 2131298953;
        up_market_handicap_allow_sell_back = 2131298954;
        up_market_handicap_allow_trans = 2131298955;
        up_market_handicap_avg_price = 2131298956;
        up_market_handicap_big_deal = 2131298958;
        up_market_handicap_buy_1_price = 2131298959;
        up_market_handicap_buy_price = 2131298960;
        up_market_handicap_call_put_type = 2131298961;
        up_market_handicap_circulation_stocks = 2131298962;
        up_market_handicap_circulation_value = 2131298963;
        up_market_handicap_coin_type = 2131298964;
        up_market_handicap_container = 2131298965;
        up_market_handicap_content = 2131298966;
        up_market_handicap_deal_amount = 2131298967;
        up_market_handicap_deal_vol = 2131298968;
        up_market_handicap_deal_vol_future = 2131298969;
        up_market_handicap_deal_vol_shj = 2131298970;
        up_market_handicap_diff_right = 2131298971;
        up_market_handicap_equal_count = 2131298972;
        up_market_handicap_exercise_price = 2131298973;
        up_market_handicap_fall_count = 2131298974;
        up_market_handicap_fx_amount = 2131298975;
        up_market_handicap_fx_bd_code = 2131298976;
        up_market_handicap_fx_code = 2131298977;
        up_market_handicap_fx_date = 2131298978;
        up_market_handicap_fx_method = 2131298979;
        up_market_handicap_fx_price = 2131298980;
        up_market_handicap_fx_state = 2131298981;
        up_market_handicap_fx_xj_end_date = 2131298982;
        up_market_handicap_fx_xj_max_amount = 2131298983;
        up_market_handicap_fx_xj_max_price = 2131298984;
        up_market_handicap_fx_xj_min_amount = 2131298985;
        up_market_handicap_fx_xj_min_price = 2131298986;
        up_market_handicap_fx_xj_start_date = 2131298987;
        up_market_handicap_h_circulation_stocks = 2131298988;
        up_market_handicap_h_circulation_value = 2131298989;
        up_market_handicap_h_coin_type = 2131298990;
        up_market_handicap_has_vote_diff = 2131298991;
        up_market_handicap_has_xykzjg = 2131298992;
        up_market_handicap_high_price = 2131298993;
        up_market_handicap_hold_vol = 2131298994;
        up_market_handicap_hold_vol_diff = 2131298995;
        up_market_handicap_implied_volatility = 2131298996;
        up_market_handicap_inner_value = 2131298997;
        up_market_handicap_inside_vol = 2131298998;
        up_market_handicap_is_ipo_early = 2131298999;
        up_market_handicap_is_register = 2131299000;
        up_market_handicap_is_yy_bd_code = 2131299001;
        up_market_handicap_is_yy_code = 2131299002;
        up_market_handicap_is_yy_end_date = 2131299003;
        up_market_handicap_is_yy_name = 2131299004;
        up_market_handicap_is_yy_nshg_volume = 2131299005;
        up_market_handicap_is_yy_shg_price = 2131299006;
        up_market_handicap_is_yy_start_date = 2131299007;
        up_market_handicap_is_yy_status = 2131299008;
        up_market_handicap_kzz_bond_rating = 2131299009;
        up_market_handicap_kzz_is_sell_back = 2131299010;
        up_market_handicap_kzz_is_transfer_share = 2131299011;
        up_market_handicap_kzz_issue_amount = 2131299012;
        up_market_handicap_kzz_redemption_price = 2131299013;
        up_market_handicap_kzz_remain_amount = 2131299014;
        up_market_handicap_kzz_sell_back_price = 2131299015;
        up_market_handicap_left_days = 2131299016;
        up_market_handicap_leverage_ratio = 2131299017;
        up_market_handicap_limit_down_price = 2131299018;
        up_market_handicap_limit_up_price = 2131299019;
        up_market_handicap_low_price = 2131299020;
        up_market_handicap_main_stock_name = 2131299021;
        up_market_handicap_main_stock_price = 2131299022;
        up_market_handicap_match_vol = 2131299023;
        up_market_handicap_max_price_52week = 2131299024;
        up_market_handicap_max_price_history = 2131299025;
        up_market_handicap_mgsy = 2131299026;
        up_market_handicap_mgzc = 2131299027;
        up_market_handicap_min_price_52week = 2131299028;
        up_market_handicap_min_price_history = 2131299029;
        up_market_handicap_net_value = 2131299030;
        up_market_handicap_net_value_xsb = 2131299031;
        up_market_handicap_not_profit_yet = 2131299032;
        up_market_handicap_now_price = 2131299033;
        up_market_handicap_now_vol = 2131299034;
        up_market_handicap_open_price = 2131299035;
        up_market_handicap_outside_vol = 2131299036;
        up_market_handicap_pb_ratio = 2131299037;
        up_market_handicap_pe_ratio = 2131299038;
        up_market_handicap_pe_ratio_static = 2131299039;
        up_market_handicap_pe_ratio_ttm = 2131299040;
        up_market_handicap_pre_diff = 2131299041;
        up_market_handicap_premium_ratio = 2131299042;
        up_market_handicap_ref_price = 2131299043;
        up_market_handicap_register_stocks = 2131299044;
        up_market_handicap_rise_count = 2131299045;
        // sell_1_price (2131299046) and sell_price (2131299047) are consecutive here, although the
        // two fields are declared far apart.
        up_market_handicap_sell_1_price = 2131299046;
        up_market_handicap_sell_price = 2131299047;
        up_market_handicap_swing_ratio = 2131299048;
        up_market_handicap_sxb_sssl = 2131299049;
        up_market_handicap_total_stocks = 2131299050;
        up_market_handicap_total_stocks_hk = 2131299051;
        up_market_handicap_total_value = 2131299052;
        up_market_handicap_trade_type = 2131299053;
        up_market_handicap_turnover_rate = 2131299054;
        up_market_handicap_underlying_unit = 2131299055;
        up_market_handicap_unmatch_vol = 2131299056;
        up_market_handicap_vol_ratio = 2131299057;
        up_market_handicap_wei_bi = 2131299058;
        up_market_handicap_wei_cha = 2131299059;
        up_market_handicap_xsb_vote_diff = 2131299060;
        up_market_handicap_yclose_price = 2131299061;
        up_market_handicap_yl_flag = 2131299062;
        up_market_handicap_ysettlement_price = 2131299063;
        up_market_handicap_z_premium_ratio = 2131299064;
        up_market_handicap_zg_last_date = 2131299065;
        up_market_handicap_zg_price = 2131299066;
        up_market_handicap_zg_value = 2131299067;
        up_market_hbf_rise_list = 2131299068;
        up_market_hbf_rise_title = 2131299069;
        up_market_his_minute_av_price = 2131299072;
        up_market_his_minute_chg_ratio = 2131299074;
        up_market_his_minute_chg_value = 2131299075;
        up_market_his_minute_close = 2131299076;
        up_market_his_minute_close_btn = 2131299077;
        up_market_his_minute_date = 2131299078;
        up_market_his_minute_next_day = 2131299080;
        up_market_his_minute_now_price = 2131299081;
        up_market_his_minute_pre_day = 2131299082;
        up_market_his_minute_trend_view = 2131299083;
        up_market_hk_changeRadio = 2131299085;
        up_market_hk_price = 2131299087;
        up_market_hot_block_group = 2131299088;
        up_market_hot_block_more = 2131299089;
        up_market_hot_block_section = 2131299090;
        up_market_hot_top_more = 2131299091;
        up_market_hq_delay_notice = 2131299092;
        up_market_hs = 2131299095;
        up_market_hs_abnormal_container = 2131299096;
        up_market_hs_index_0 = 2131299098;
        up_market_hs_index_1 = 2131299099;
        up_market_hs_index_title = 2131299100;
        up_market_hs_statistics_container = 2131299103;
        up_market_hs_zjlx = 2131299106;
        up_market_hsf_rise_list = 2131299112;
        up_market_hsf_rise_title = 2131299113;
        up_market_hsj = 2131299114;
        up_market_icon = 2131299115;
        up_market_image_3 = 2131299116;
        up_market_index_dea = 2131299118;
        up_market_index_dialog_index_name = 2131299119;
        up_market_index_dialog_index_tag = 2131299120;
        up_market_index_diff = 2131299121;
        up_market_index_indicator = 2131299122;
        up_market_index_item_1 = 2131299123;
        up_market_index_item_2 = 2131299124;
        up_market_index_item_3 = 2131299125;
        up_market_index_item_4 = 2131299126;
        up_market_index_item_5 = 2131299127;
        up_market_index_name = 2131299128;
        up_market_index_viewpager = 2131299130;
        up_market_index_vip = 2131299131;
        up_market_industry_block_change_ratio = 2131299132;
        up_market_industry_block_name = 2131299133;
        up_market_industry_rise_1 = 2131299134;
        up_market_industry_rise_2 = 2131299135;
        up_market_industry_rise_title = 2131299136;
        up_market_j = 2131299137;
        up_market_kcb_long_press_view = 2131299138;
        up_market_kcb_more = 2131299139;
        up_market_kcb_scene_container = 2131299140;
        up_market_kcb_scene_layout = 2131299141;
        up_market_kline_indicator = 2131299143;
        up_market_kline_move_left = 2131299144;
        up_market_kline_move_right = 2131299145;
        up_market_kline_operate_view = 2131299146;
        up_market_kline_orientation = 2131299147;
        up_market_kline_progress_bar = 2131299148;
        up_market_kline_scale_large = 2131299149;
        up_market_kline_scale_small = 2131299150;
        up_market_kline_title_layout = 2131299151;
        up_market_l2_content = 2131299152;
        up_market_l2_dyeh = 2131299153;
        up_market_l2_dyyh = 2131299154;
        up_market_l2_guide = 2131299155;
        up_market_l2_guide_btn = 2131299156;
        up_market_l2_hjy = 2131299157;
        up_market_l2_hysz = 2131299158;
        up_market_l2_main_cs_btn = 2131299160;
        up_market_l2_main_group_item_title = 2131299161;
        up_market_l2_main_item_icon = 2131299163;
        up_market_l2_main_item_summary = 2131299164;
        up_market_l2_main_item_title = 2131299165;
        up_market_l2_main_list_view = 2131299166;
        up_market_l2_pks = 2131299167;
        up_market_l2_sdtj = 2131299168;
        up_market_l2_strategy_item_subtitle = 2131299169;
        up_market_l2_strategy_item_title = 2131299170;
        up_market_l2_zjxf = 2131299171;
        up_market_l2_zlyd = 2131299172;
        up_market_label_cyb = 2131299175;
        up_market_label_gdr = 2131299176;
        up_market_label_hk = 2131299177;
        up_market_label_kcb = 2131299178;
        up_market_label_us = 2131299179;
        up_market_left_btn = 2131299181;
        up_market_list_content = 2131299182;
        up_market_list_detail_help = 2131299183;
        up_market_list_frame_layout = 2131299185;
        up_market_list_type_container = 2131299186;
        up_market_list_type_group = 2131299187;
        up_market_list_type_layout = 2131299188;
        up_market_list_view = 2131299189;
        up_market_listview_all_index = 2131299190;
        up_market_listview_selected_index = 2131299191;
        up_market_loading_view = 2131299192;
        up_market_lof_rise_list = 2131299193;
        up_market_lof_rise_title = 2131299194;
        up_market_ltb_rise_list = 2131299195;
        up_market_ltb_rise_title = 2131299196;
        up_market_main_in = 2131299198;
        up_market_main_net_in = 2131299199;
        up_market_main_out = 2131299200;
        up_market_marketWorldView = 2131299205;
        up_market_minute_operate_view = 2131299207;
        up_market_mirror_layout = 2131299208;
        up_market_money_gene_title = 2131299209;
        up_market_money_inflow_hs = 2131299210;
        up_market_money_inflow_hsgt = 2131299211;
        up_market_money_main_tab_layout = 2131299214;
        up_market_money_main_view_pager = 2131299215;
        up_market_money_trend_view = 2131299220;
        up_market_money_update = 2131299221;
        up_market_money_zoom_in = 2131299222;
        up_market_money_zoom_out = 2131299223;
        up_market_more_bj_content = 2131299225;
        up_market_more_bond_content = 2131299226;
        up_market_more_cdr_content = 2131299227;
        up_market_more_fund_content = 2131299228;
        up_market_more_ggt_content = 2131299229;
        up_market_more_global_content = 2131299230;
        up_market_more_hs_content = 2131299231;
        up_market_more_icon = 2131299232;
        up_market_more_option_content = 2131299233;
        up_market_more_xsb_content = 2131299234;
        up_market_name = 2131299235;
        up_market_name_0 = 2131299236;
        up_market_name_1 = 2131299237;
        up_market_name_2 = 2131299238;
        up_market_name_3 = 2131299239;
        up_market_new_stock_alert = 2131299241;
        up_market_new_stock_content = 2131299243;
        up_market_new_stock_more = 2131299244;
        up_market_new_stock_title = 2131299245;
        up_market_news_common_report_price = 2131299246;
        up_market_news_common_source_tv = 2131299247;
        up_market_news_common_tag_view = 2131299248;
        up_market_news_common_time_tv = 2131299249;
        up_market_news_common_title_tv = 2131299250;
        up_market_now_price = 2131299263;
        up_market_now_price_0 = 2131299264;
        up_market_now_price_1 = 2131299265;
        up_market_now_price_2 = 2131299266;
        up_market_oder_queue_buy_items_view = 2131299267;
        up_market_oder_queue_sell_items_view = 2131299268;
        up_market_om_index_0 = 2131299269;
        up_market_om_index_1 = 2131299270;
        up_market_om_index_title = 2131299271;
        up_market_optional_list_switch = 2131299296;
        up_market_options_chose_time_bt = 2131299303;
        up_market_options_time_box_cancle_bt = 2131299304;
        up_market_options_time_box_root = 2131299305;
        up_market_options_time_bt = 2131299306;
        up_market_options_top_title_code = 2131299307;
        up_market_options_top_title_name = 2131299308;
        up_market_options_top_title_price = 2131299309;
        up_market_options_top_title_root = 2131299310;
        up_market_options_top_title_zd = 2131299311;
        up_market_options_top_title_zdf = 2131299312;
        up_market_order_queue_buy_num = 2131299313;
        up_market_order_queue_buy_price = 2131299314;
        up_market_order_queue_buy_volume = 2131299315;
        up_market_order_queue_buy_volume_of_num = 2131299316;
        up_market_order_queue_limit_tips = 2131299317;
        up_market_order_queue_question_mark = 2131299318;
        up_market_order_queue_renew = 2131299319;
        up_market_order_queue_sell_num = 2131299320;
        up_market_order_queue_sell_price = 2131299321;
        up_market_order_queue_sell_volume = 2131299322;
        up_market_order_queue_sell_volume_of_num = 2131299323;
        up_market_order_time_0 = 2131299324;
        up_market_order_time_1 = 2131299325;
        up_market_order_time_2 = 2131299326;
        up_market_order_time_3 = 2131299327;
        up_market_order_type_0 = 2131299328;
        up_market_order_type_1 = 2131299329;
        up_market_order_type_2 = 2131299330;
        up_market_order_type_3 = 2131299331;
        up_market_pie_view = 2131299332;
        up_market_popup_content = 2131299333;
        up_market_price = 2131299334;
        up_market_progress_bar = 2131299364;
        up_market_pull_refresh_layout = 2131299365;
        up_market_qqsp_index_0 = 2131299366;
        up_market_qqsp_index_1 = 2131299367;
        up_market_qx_date = 2131299368;
        up_market_qx_text = 2131299369;
        up_market_rate_view = 2131299370;
        up_market_ratio = 2131299371;
        up_market_rbb_rise_list = 2131299372;
        up_market_rbb_rise_title = 2131299373;
        up_market_recyclerView = 2131299374;
        up_market_refresh_layout = 2131299376;
        up_market_region_rise_1 = 2131299377;
        up_market_region_rise_2 = 2131299378;
        up_market_region_rise_title = 2131299379;
        up_market_remark_add = 2131299380;
        up_market_remark_all = 2131299381;
        up_market_remark_close = 2131299383;
        up_market_remark_closeTv = 2131299384;
        up_market_remark_current_word = 2131299385;
        up_market_remark_del = 2131299386;
        up_market_remark_input_edittext = 2131299387;
        up_market_remark_item_change = 2131299389;
        up_market_remark_item_code = 2131299390;
        up_market_remark_item_del = 2131299391;
        up_market_remark_item_name = 2131299392;
        up_market_remark_item_price = 2131299393;
        up_market_remark_item_remark = 2131299394;
        up_market_remark_item_time = 2131299395;
        up_market_remark_loading = 2131299396;
        up_market_remark_save = 2131299397;
        up_market_remark_stock_change = 2131299398;
        up_market_remark_stock_code = 2131299399;
        up_market_remark_stock_name = 2131299401;
        up_market_remark_stock_price = 2131299402;
        up_market_remark_time = 2131299403;
        // up_market_remark_title gets 2131299404, the last remark_ value. remark_total_word is not
        // assigned here because it copies R.id.
        up_market_remark_title = 2131299404;
        up_market_remove_optional = 2131299406;
        up_market_right_btn = 2131299407;
        up_market_rmb_central_parity = 2131299408;
        up_market_rmb_exchange_list = 2131299409;
        up_market_rmb_exchange_title = 2131299410;
        up_market_sdi_add_opt_edit = 2131299414;
        up_market_sdi_add_opt_result = 2131299415;
        up_market_sdi_btm_five_bar = 2131299416;
        up_market_sdi_btm_five_price = 2131299417;
        up_market_sdi_btm_five_title = 2131299418;
        up_market_sdi_btm_five_vol = 2131299419;
        up_market_sdi_btm_ten_bar = 2131299420;
        up_market_sdi_btm_ten_price = 2131299421;
        up_market_sdi_btm_ten_title = 2131299422;
        up_market_sdi_btm_ten_vol = 2131299423;
        up_market_sdi_btm_tick_flag = 2131299424;
        up_market_sdi_btm_tick_vol = 2131299425;
        up_market_sdi_btm_trade_five_buy = 2131299427;
        up_market_sdi_btm_trade_five_sell = 2131299428;
        up_market_sdi_btm_trade_info = 2131299429;
        up_market_sdi_btm_trade_ten_buy = 2131299430;
        up_market_sdi_btm_trade_ten_sell = 2131299431;
        up_market_sdi_btm_trade_tick_center_div = 2131299432;
        up_market_sdi_btm_trade_tick_left = 2131299433;
        up_market_sdi_btm_trade_tick_price = 2131299434;
        up_market_sdi_btm_trade_tick_right = 2131299435;
        up_market_sdi_btm_trade_tick_time = 2131299436;
        up_market_sdi_btm_trade_trans_center_div = 2131299437;
        up_market_sdi_btm_trade_trans_flag = 2131299438;
        up_market_sdi_btm_trade_trans_left = 2131299439;
        up_market_sdi_btm_trade_trans_price = 2131299440;
        up_market_sdi_btm_trade_trans_right = 2131299441;
        up_market_sdi_btm_trade_trans_time = 2131299442;
        up_market_sdi_btm_trade_trans_vol = 2131299443;
        up_market_sdi_index_choose_close = 2131299447;
        up_market_sdi_related_stock_change_ratio = 2131299456;
        up_market_sdi_related_stock_change_value = 2131299457;
        up_market_sdi_related_stock_name = 2131299460;
        up_market_sdi_related_stock_premium_rate = 2131299461;
        up_market_sdi_related_stock_premium_rate_title = 2131299462;
        up_market_sdi_related_stock_price = 2131299463;
        up_market_sdi_related_stock_type = 2131299464;
        up_market_sdi_show_ten_hq = 2131299465;
        up_market_sdi_stock_main_container = 2131299466;
        up_market_sdi_stock_tag = 2131299467;
        up_market_sdi_stock_tag_content = 2131299468;
        up_market_sdi_stock_tag_des = 2131299469;
        up_market_sdi_tick_empty_view = 2131299470;
        up_market_sdi_tick_error_view = 2131299471;
        up_market_sdi_tick_loading_view = 2131299472;
        up_market_sdi_trans_empty_view = 2131299473;
        up_market_sdi_trans_error_view = 2131299474;
        up_market_sdi_trans_loading_view = 2131299475;
        up_market_search_btn = 2131299476;
        up_market_sell_big = 2131299478;
        up_market_sell_order = 2131299479;
        up_market_sell_price = 2131299480;
        up_market_sell_value = 2131299482;
        up_market_sell_vol = 2131299483;
        up_market_setting_list_view = 2131299484;
        up_market_shader_view = 2131299488;
        up_market_shf_rise_list = 2131299489;
        up_market_shf_rise_title = 2131299490;
        up_market_show_more = 2131299491;
        up_market_sqs_rise_list = 2131299492;
        up_market_sqs_rise_title = 2131299493;
        up_market_statistics_view = 2131299497;
        up_market_stats_value1 = 2131299508;
        up_market_stats_value10 = 2131299509;
        up_market_stats_value2 = 2131299510;
        up_market_stats_value3 = 2131299511;
        up_market_stats_value4 = 2131299512;
        up_market_stats_value5 = 2131299513;
        up_market_stats_value6 = 2131299514;
        up_market_stats_value7 = 2131299515;
        up_market_stats_value8 = 2131299516;
        up_market_stats_value9 = 2131299517;
        up_market_stats_view_container = 2131299518;
        up_market_sticky_scroll_view = 2131299519;
        up_market_stock_20_money_trend_container = 2131299520;
        up_market_stock_average_price_tv = 2131299521;
        up_market_stock_bottom_index = 2131299522;
        up_market_stock_bottom_trade_info_container = 2131299523;
        up_market_stock_bulk_scroll_view = 2131299524;
        up_market_stock_buy_num = 2131299525;
        up_market_stock_buy_price = 2131299526;
        up_market_stock_buy_vol = 2131299527;
        up_market_stock_change_ratio = 2131299528;
        up_market_stock_change_ratio_value = 2131299529;
        up_market_stock_change_value = 2131299530;
        up_market_stock_chip_profit_tv = 2131299532;
        up_market_stock_chip_tied_up_tv = 2131299534;
        up_market_stock_chip_view = 2131299535;
        up_market_stock_choose_mask_index = 2131299536;
        up_market_stock_choose_mask_index_line = 2131299537;
        up_market_stock_choose_mask_index_tv = 2131299538;
        up_market_stock_choose_mask_search = 2131299539;
        up_market_stock_choose_mask_subject = 2131299540;
        up_market_stock_choose_mask_subject_line = 2131299541;
        up_market_stock_choose_mask_subject_tv = 2131299542;
        up_market_stock_code = 2131299543;
        up_market_stock_divider_0 = 2131299544;
        up_market_stock_divider_1 = 2131299545;
        up_market_stock_divider_2 = 2131299546;
        up_market_stock_dp = 2131299547;
        up_market_stock_edit = 2131299548;
        up_market_stock_empty_view = 2131299549;
        up_market_stock_equal_count = 2131299550;
        up_market_stock_error_view = 2131299552;
        up_market_stock_fall_count = 2131299553;
        up_market_stock_fcb_at_info = 2131299554;
        up_market_stock_gene_container = 2131299555;
        up_market_stock_handicap = 2131299556;
        up_market_stock_handicap_block_industry = 2131299558;
        up_market_stock_handicap_block_region = 2131299560;
        up_market_stock_handicap_block_subject_item_1 = 2131299562;
        up_market_stock_handicap_block_subject_item_2 = 2131299563;
        up_market_stock_handicap_block_subject_item_3 = 2131299564;
        up_market_stock_handicap_block_subject_item_4 = 2131299565;
        up_market_stock_handicap_block_subject_item_5 = 2131299566;
        up_market_stock_handicap_block_subject_item_6 = 2131299567;
        up_market_stock_handicap_block_subject_title = 2131299568;
        up_market_stock_handicap_change_ratio = 2131299569;
        up_market_stock_handicap_content = 2131299570;
        up_market_stock_handicap_name = 2131299571;
        up_market_stock_handicap_parent = 2131299572;
        up_market_stock_his_minute = 2131299573;
        up_market_stock_index_recycler_view = 2131299576;
        up_market_stock_kline_chip_layout = 2131299578;
        up_market_stock_kline_mask_add_btn = 2131299579;
        up_market_stock_kline_mask_stock = 2131299580;
        up_market_stock_kline_view = 2131299581;
        // up_market_stock_kpms_ltmx is the only kpms field assigned in this block. Its 2131299590
        // completes the literal range 2131299583 to 2131299602 declared above.
        up_market_stock_kpms_ltmx = 2131299590;
        up_market_stock_land_trade_layout = 2131299603;
        up_market_stock_layout_0 = 2131299604;
        up_market_stock_layout_1 = 2131299605;
        up_market_stock_layout_2 = 2131299606;
        up_market_stock_list = 2131299607;
        up_market_stock_list_expand = 2131299608;
        up_market_stock_list_layout = 2131299609;
        up_market_stock_list_name = 2131299610;
        up_market_stock_loading_view = 2131299611;
        up_market_stock_minute_mask_add_btn = 2131299612;
        up_market_stock_minute_mask_stock = 2131299613;
        up_market_stock_minute_view = 2131299614;
        up_market_stock_money_dialog_big_intro = 2131299615;
        up_market_stock_money_dialog_huge_intro = 2131299617;
        up_market_stock_money_dialog_middle_intro = 2131299620;
        up_market_stock_money_dialog_small_intro = 2131299623;
        up_market_stock_money_flow_10_net_in = 2131299626;
        up_market_stock_money_flow_20_net_in = 2131299628;
        up_market_stock_money_flow_3_net_in = 2131299630;
        up_market_stock_money_flow_5_net_in = 2131299632;
        up_market_stock_money_gene_dzjy_counts = 2131299636;
        up_market_stock_money_gene_lhb_times = 2131299638;
        up_market_stock_money_gene_zjcj_counts = 2131299642;
        up_market_stock_money_intro = 2131299644;
        up_market_stock_money_lxzt_days = 2131299645;
        up_market_stock_money_trend_view = 2131299648;
        up_market_stock_money_view = 2131299649;
        up_market_stock_money_zt_times = 2131299650;
        up_market_stock_more = 2131299651;
        up_market_stock_more_tick = 2131299654;
        up_market_stock_more_trans = 2131299655;
        up_market_stock_name = 2131299656;
        up_market_stock_name_code = 2131299657;
        up_market_stock_notice_dialog_recycler = 2131299662;
        up_market_stock_notice_header_content = 2131299663;
        up_market_stock_notice_header_more = 2131299664;
        up_market_stock_notice_header_scrollview = 2131299665;
        up_market_stock_notice_header_shadow = 2131299666;
        up_market_stock_now_price = 2131299667;
        up_market_stock_pl = 2131299670;
        up_market_stock_position = 2131299671;
        up_market_stock_price_value = 2131299672;
        up_market_stock_related_stock = 2131299673;
        up_market_stock_remark = 2131299674;
        up_market_stock_rise_count = 2131299675;
        up_market_stock_rise_fall_statistics_layout = 2131299676;
        up_market_stock_rise_fall_statistics_view = 2131299677;
        up_market_stock_scene_kpms_container = 2131299678;
        up_market_stock_scene_kpms_scroll_view = 2131299680;
        up_market_stock_scene_kpms_text = 2131299681;
        up_market_stock_scroll_content = 2131299682;
        up_market_stock_scroll_view = 2131299683;
        up_market_stock_sdi_btm_trade_tab = 2131299684;
        up_market_stock_sell_num = 2131299685;
        up_market_stock_sell_price = 2131299686;
        up_market_stock_sell_vol = 2131299687;
        up_market_stock_slide_guide_view = 2131299688;
        up_market_stock_status = 2131299689;
        // The stock_tag assignments run unbroken from 2131299690 to 2131299729.
        up_market_stock_tag = 2131299690;
        up_market_stock_tag_bh = 2131299691;
        up_market_stock_tag_bj = 2131299692;
        up_market_stock_tag_bj_bond = 2131299693;
        up_market_stock_tag_block = 2131299694;
        up_market_stock_tag_cdr = 2131299695;
        up_market_stock_tag_cq = 2131299696;
        up_market_stock_tag_cyb = 2131299697;
        up_market_stock_tag_data = 2131299698;
        up_market_stock_tag_etf = 2131299699;
        up_market_stock_tag_hg = 2131299700;
        up_market_stock_tag_hk = 2131299701;
        up_market_stock_tag_hlt = 2131299702;
        up_market_stock_tag_kcb = 2131299703;
        up_market_stock_tag_lof = 2131299704;
        up_market_stock_tag_option = 2131299705;
        up_market_stock_tag_registered = 2131299706;
        up_market_stock_tag_reits_fund = 2131299707;
        up_market_stock_tag_rzrq = 2131299708;
        up_market_stock_tag_sg = 2131299709;
        up_market_stock_tag_sh_b = 2131299710;
        up_market_stock_tag_sh_bond = 2131299711;
        up_market_stock_tag_sh_fund = 2131299712;
        up_market_stock_tag_sz_b = 2131299713;
        up_market_stock_tag_sz_bond = 2131299714;
        up_market_stock_tag_sz_fund = 2131299715;
        up_market_stock_tag_ts_flag = 2131299716;
        up_market_stock_tag_us = 2131299717;
        up_market_stock_tag_wh = 2131299718;
        up_market_stock_tag_xsb = 2131299719;
        up_market_stock_tag_xsb_bond = 2131299720;
        up_market_stock_tag_xsb_cx = 2131299721;
        up_market_stock_tag_xsb_jc = 2131299722;
        up_market_stock_tag_xsb_jhjj = 2131299723;
        up_market_stock_tag_xsb_jx = 2131299724;
        up_market_stock_tag_xsb_lw = 2131299725;
        up_market_stock_tag_xsb_lxjj = 2131299726;
        up_market_stock_tag_xsb_yxg = 2131299727;
        up_market_stock_tag_xsb_zs = 2131299728;
        up_market_stock_tag_zs = 2131299729;
        up_market_stock_thousand_persp_fragment = 2131299730;
        up_market_stock_thousand_view = 2131299731;
        up_market_stock_tick_flag = 2131299732;
        up_market_stock_tick_list = 2131299733;
        up_market_stock_tick_price = 2131299734;
        up_market_stock_tick_time = 2131299735;
        up_market_stock_tick_vol = 2131299736;
        up_market_stock_time = 2131299737;
        up_market_stock_title_layout = 2131299738;
        up_market_stock_title_tv = 2131299739;
        up_market_stock_today_money_trend_container = 2131299740;
        up_market_stock_tool_text = 2131299741;
        up_market_stock_tools_container = 2131299742;
        up_market_stock_tools_scroll_view = 2131299744;
        up_market_stock_top_ai_alarm = 2131299746;
        up_market_stock_top_app_name = 2131299747;
        up_market_stock_trade_buy = 2131299748;
        up_market_stock_trade_content = 2131299749;
        up_market_stock_trade_expand_content = 2131299750;
        up_market_stock_trade_expand_view = 2131299751;
        up_market_stock_trade_fragment = 2131299752;
        up_market_stock_trade_price = 2131299753;
        up_market_stock_trade_sell = 2131299754;
        up_market_stock_trade_tab = 2131299755;
        up_market_stock_trade_title = 2131299756;
        up_market_stock_trade_vol = 2131299757;
        up_market_stock_trans_flag = 2131299758;
        up_market_stock_trans_list = 2131299759;
        up_market_stock_trans_price = 2131299760;
        up_market_stock_trans_price_tv = 2131299761;
        up_market_stock_trans_time = 2131299762;
        up_market_stock_trans_vol = 2131299763;
        up_market_stock_trans_vol_tv = 2131299764;
        up_market_stock_trend_content = 2131299765;
        up_market_stock_trend_fragment = 2131299766;
        up_market_stock_trend_long_click_view = 2131299767;
        up_market_stock_trend_tab = 2131299768;
        up_market_stock_trend_time = 2131299770;
        up_market_stock_ts_flag = 2131299771;
        up_market_stock_type = 2131299772;
        up_market_stock_type_2 = 2131299773;
        up_market_stock_type_2_1 = 2131299774;
        up_market_stock_type_3 = 2131299775;
        up_market_stock_view_ten = 2131299776;
        up_market_stock_view_thousand = 2131299777;
        up_market_stock_view_thousand_divider = 2131299778;
        up_market_stock_vol_price_distribute_fragment = 2131299779;
        up_market_stock_vol_price_view = 2131299780;
        up_market_stock_vol_value = 2131299781;
        up_market_stock_zcw_hand_tv = 2131299782;
        up_market_stock_zcw_price_tv = 2131299784;
        up_market_stock_zlw_hand_tv = 2131299785;
        up_market_stock_zlw_price_tv = 2131299787;
        up_market_stock_zx = 2131299788;
        up_market_subject_change_content_view = 2131299790;
        up_market_subject_change_date = 2131299791;
        up_market_subject_change_date_content = 2131299792;
        up_market_subject_change_empty_view = 2131299793;
        up_market_subject_change_list_view = 2131299795;
        up_market_subject_change_refresh_layout = 2131299796;
        up_market_subject_change_shader_view = 2131299797;
        up_market_subject_change_title_1 = 2131299799;
        up_market_subject_change_title_2 = 2131299800;
        up_market_subject_change_title_3 = 2131299801;
        up_market_subject_change_title_4 = 2131299802;
        up_market_subject_change_title_back = 2131299803;
        up_market_subject_change_title_search = 2131299804;
        up_market_subject_change_trend_view = 2131299805;
        up_market_subject_change_type = 2131299806;
        up_market_subject_change_week = 2131299807;
        up_market_subject_content_view = 2131299808;
        up_market_subtitle_view = 2131299810;
        up_market_super_content = 2131299811;
        up_market_super_empty_view = 2131299812;
        up_market_szf_rise_list = 2131299819;
        up_market_szf_rise_title = 2131299820;
        up_market_tab1 = 2131299821;
        up_market_tab2 = 2131299822;
        up_market_tab_content = 2131299827;
        up_market_tab_group = 2131299833;
        up_market_tab_host = 2131299834;
        up_market_tab_host_layout = 2131299835;
        up_market_tab_indicator = 2131299837;
        up_market_tab_layout = 2131299839;
        up_market_tab_more = 2131299840;
        up_market_tab_title = 2131299842;
        up_market_tag = 2131299843;
        up_market_tag_title = 2131299845;
        up_market_tag_type = 2131299846;
        up_market_text_ad_view = 2131299848;
        up_market_title = 2131299849;
        up_market_title_1 = 2131299850;
        up_market_title_10 = 2131299851;
        up_market_title_11 = 2131299852;
        up_market_title_12 = 2131299853;
        up_market_title_13 = 2131299854;
        up_market_title_14 = 2131299855;
        up_market_title_2 = 2131299856;
        up_market_title_3 = 2131299857;
        up_market_title_4 = 2131299858;
        up_market_title_5 = 2131299859;
        up_market_title_6 = 2131299860;
        up_market_title_7 = 2131299861;
        up_market_title_8 = 2131299862;
        up_market_title_9 = 2131299863;
        up_market_title_bar = 2131299864;
        up_market_title_bottom_1 = 2131299865;
        up_market_title_bottom_2 = 2131299866;
        up_market_title_constituent_group = 2131299868;
        up_market_title_head_stock = 2131299871;
        up_market_title_right_view = 2131299875;
        up_market_title_view = 2131299878;
        up_market_trans_l2_content_view = 2131299880;
        up_market_trans_l2_data_view = 2131299881;
        up_market_trans_l2_empty_view = 2131299882;
        up_market_trans_l2_loading_view = 2131299883;
        up_market_trans_l2_no_rights_btn = 2131299884;
        up_market_trans_l2_no_rights_view = 2131299885;
        up_market_transparent_view = 2131299886;
        up_market_trend_long_after_deal_amount = 2131299887;
        up_market_trend_long_after_deal_vol = 2131299888;
        up_market_trend_long_avg_price = 2131299889;
        up_market_trend_long_change_ratio = 2131299890;
        up_market_trend_long_change_value = 2131299891;
        up_market_trend_long_close_price = 2131299892;
        up_market_trend_long_deal_amount = 2131299893;
        up_market_trend_long_deal_vol = 2131299894;
        up_market_trend_long_high_price = 2131299895;
        up_market_trend_long_low_price = 2131299896;
        up_market_trend_long_now_price = 2131299897;
        up_market_trend_long_open_price = 2131299898;
        up_market_tv1 = 2131299899;
        up_market_tv2 = 2131299900;
        up_market_tv3 = 2131299901;
        up_market_tv4 = 2131299902;
        up_market_tvValue1 = 2131299909;
        up_market_tvValue2 = 2131299910;
        up_market_tvValue3 = 2131299911;
        up_market_tvValue4 = 2131299912;
        up_market_tvValue5 = 2131299913;
        up_market_tvValue6 = 2131299914;
        up_market_tv_0 = 2131299915;
        up_market_tv_1 = 2131299916;
        up_market_tv_2 = 2131299917;
        up_market_tv_3 = 2131299918;
        up_market_tv_change = 2131299919;
        up_market_up_down_limit_title = 2131299921;
        up_market_value = 2131299922;
        up_market_value_1 = 2131299923;
        up_market_value_10 = 2131299924;
        up_market_value_11 = 2131299925;
        up_market_value_12 = 2131299926;
        up_market_value_13 = 2131299927;
        up_market_value_14 = 2131299928;
        up_market_value_2 = 2131299929;
        up_market_value_3 = 2131299930;
        up_market_value_4 = 2131299931;
        up_market_value_5 = 2131299932;
        up_market_value_6 = 2131299933;
        up_market_value_7 = 2131299934;
        up_market_value_8 = 2131299935;
        up_market_value_9 = 2131299936;
        up_market_variety_content = 2131299937;
        up_market_view_pager = 2131299938;
        up_market_world_gold_list = 2131299941;
        up_market_world_gold_title = 2131299942;
        up_market_xsb_more = 2131299943;
        up_market_yt_index_0 = 2131299944;
        up_market_yt_index_1 = 2131299945;
        up_market_yt_index_title = 2131299946;
        up_market_ytf_rise_list = 2131299947;
        up_market_ytf_rise_title = 2131299948;
        up_market_zdtj_block_section = 2131299949;
        up_market_zjfy_empty_view = 2131299950;
        up_market_zjfy_explain_iv = 2131299951;
        up_market_zjfy_tab_layout = 2131299952;
        up_market_zjfy_view_pager = 2131299953;
        up_market_zjs_rise_list = 2131299954;
        up_market_zjs_rise_title = 2131299955;
        up_market_zqhg_zjAvailableDate = 2131299956;
        up_market_zqhg_zkDays = 2131299957;
        up_market_zss_rise_list = 2131299959;
        up_market_zss_rise_title = 2131299960;
        up_matket_jzfy_chart_view = 2131299961;
        up_news_change_item_stock_1_name = 2131300060;
        up_news_change_item_stock_1_ratio = 2131300061;
        up_news_change_item_stock_2_name = 2131300062;
        up_news_change_item_stock_2_ratio = 2131300063;
        up_news_change_item_subject_name = 2131300064;
        up_news_change_item_subject_ratio = 2131300065;
        up_news_subject_change_time = 2131300125;
        up_news_subject_change_type = 2131300126;
        up_news_subject_last_code_name = 2131300134;
        up_news_subject_last_code_ratio = 2131300135;
        up_news_subject_last_num = 2131300136;
        up_news_subject_lastest_add_optional = 2131300137;
        up_news_subject_lastest_add_succ = 2131300138;
        up_news_subject_lastest_content = 2131300139;
        up_news_subject_lastest_stock_1_name = 2131300146;
        up_news_subject_lastest_stock_1_ratio = 2131300147;
        up_news_subject_lastest_stock_2_name = 2131300148;
        up_news_subject_lastest_stock_2_ratio = 2131300149;
        up_news_subject_lastest_tag = 2131300150;
        up_news_subject_lastest_time = 2131300151;
        // up_search_back_keyboard ends the first run, which started at mMoneyTrendView.
        up_search_back_keyboard = 2131300294;
        // The second run begins here. It holds the blank finals whose names sort before
        // mMoneyTrendView, again in character-code order, so bottomSheetLayout is the
        // alphabetically first assignment even though it appears late in the block.
        bottomSheetLayout = 2131296395;
        closeIv = 2131296445;
        contentLayout = 2131296457;
        date = 2131296475;
        dialogLayout = 2131296506;
        disclaimerLayout = 2131296521;
        dividerLine = 2131296524;
        frameContent = 2131296577;
        gridLayout = 2131296587;
        guideline = 2131296593;
        hqLayout1 = 2131296854;
        hqLayout2 = 2131296855;
        img_index_setting = 2131296873;
        img_index_tag = 2131296874;
        index_list_auction_help_view = 2131296888;
        index_list_cfq_help_view = 2131296891;
        index_list_compare_last_help_view = 2131296892;
        index_list_compare_last_switch = 2131296893;
        index_list_function_title_tv = 2131296896;
        index_list_gap_help_view = 2131296897;
        index_list_item_item = 2131296899;
        index_list_item_name = 2131296900;
        index_list_item_select = 2131296901;
        index_list_item_setting = 2131296902;
        index_list_item_setting_iv = 2131296903;
        index_list_item_tag = 2131296904;
        index_list_large_font_switch = 2131296906;
        index_list_point_help_view = 2131296909;
        index_list_radio_group = 2131296910;
        index_list_recycle = 2131296911;
        index_list_show_gap_switch = 2131296912;
        index_list_show_point_switch = 2131296916;
        index_list_switch_index = 2131296920;
        index_list_vip = 2131296921;
        index_setting_end = 2131296923;
        index_setting_explain_tv = 2131296924;
        index_setting_kline_style_group = 2131296928;
        index_setting_kline_vice_num_add_iv = 2131296929;
        index_setting_kline_vice_num_cut_iv = 2131296930;
        index_setting_kline_vice_num_tv = 2131296931;
        index_setting_line_auction_group = 2131296933;
        index_setting_line_fb_group = 2131296935;
        index_setting_line_vice_num_add_iv = 2131296939;
        index_setting_line_vice_num_cut_iv = 2131296940;
        index_setting_line_vice_num_tv = 2131296941;
        index_setting_name = 2131296942;
        index_setting_sample_view = 2131296944;
        index_setting_seekbar = 2131296945;
        index_setting_start = 2131296946;
        index_setting_switch = 2131296947;
        index_setting_unit = 2131296948;
        index_setting_value = 2131296949;
        index_setting_view = 2131296950;
        index_show_switch = 2131296951;
        itemIv = 2131296961;
        itemTv = 2131296962;
        landIv = 2131296988;
        ll_index = 2131297034;
        mBackIv = 2131297063;
        mBanTv = 2131297065;
        mBlcokNameTv = 2131297066;
        mBlockNameTv = 2131297068;
        mBlockRatioTv = 2131297069;
        mBottomLayout1 = 2131297077;
        mBottomLayout2 = 2131297078;
        mBottomTv = 2131297086;
        mBottomTv1 = 2131297087;
        mBottomTv2 = 2131297088;
        mBottomTv3 = 2131297089;
        mCancelTv = 2131297106;
        mCcqTv = 2131297107;
        mCcqValueTv = 2131297108;
        mCenterViewPager = 2131297110;
        mChangeLayout2 = 2131297111;
        mCjeTv = 2131297125;
        mCjeValueTv = 2131297126;
        mClearWordsIv = 2131297128;
        mCodeTv = 2131297135;
        mContainerLayout = 2131297141;
        mContainerView1 = 2131297142;
        mContainerView2 = 2131297143;
        mContainerView3 = 2131297144;
        mContainerView4 = 2131297145;
        mContainerView5 = 2131297146;
        mContainerView6 = 2131297147;
        mContentLayout = 2131297148;
        mDateLayout1 = 2131297157;
        mDateTv = 2131297160;
        mDateTv1 = 2131297161;
        mDateTv2 = 2131297162;
        mDateTv3 = 2131297163;
        mDateTv4 = 2131297164;
        // mEmptyView to mEmptyView2 get 2131297169 to 2131297171.
        mEmptyView = 2131297169;
        mEmptyView1 = 2131297170;
        mEmptyView2 = 2131297171;
        mExpandTv = 2131297175;
        mExpandableTextView = 2131297176;
        mHgtValueTv = 2131297222;
        mHistoryClearTv = 2131297223;
        mHistoryFlowView = 2131297224;
        mHistoryLayout = 2131297225;
        mHoldAmountTv = 2131297226;
        mHoldLayout = 2131297227;
        mHotSearchFlowView = 2131297229;
        mHotSearchLayout = 2131297230;
        mHslTv = 2131297233;
        mHslValueTv = 2131297234;
        mIconIv = 2131297239;
        mIndexValueTv = 2131297247;
        mIndicator = 2131297248;
        mIndicatorLayout = 2131297249;
        mIntervalContentLayout = 2131297267;
        mIntervalKLineLayout = 2131297268;
        mIntervalStockBlockLayout = 2131297269;
        mIntervalSwitchTv = 2131297270;
        mJQEmptyView = 2131297281;
        mJQMoreTv = 2131297282;
        mJQRecyclerView = 2131297283;
        mJsyTv = 2131297296;
        mJsyValueTv = 2131297297;
        mLDEmptyView = 2131297304;
        mLDLayout = 2131297305;
        mLDRecyclerView = 2131297306;
        mLayout = 2131297311;
        mLdSelectTv = 2131297316;
        mLine1Tv1 = 2131297331;
        mLine1Tv2 = 2131297332;
        mLine1Tv3 = 2131297333;
        mLine1Tv4 = 2131297334;
        mListMoreTv = 2131297336;
        mListTitleTv = 2131297337;
        mLoadingView = 2131297354;
        mMZLayout = 2131297357;
        mMarkIconIv = 2131297358;
        // mMarketHotPointView ends the second run. Its name sorts directly before mMoneyTrendView,
        // where the first run began.
        mMarketHotPointView = 2131297359;
    }
}
