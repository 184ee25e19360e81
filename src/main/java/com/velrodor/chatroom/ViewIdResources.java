/*
 * Holds 992 public static final int fields and nothing else, with no methods and no instance
 * state. Most fields get a literal in their declaration, which makes them compile-time constants
 * that a compiler copies into each class that reads them. The other 100 are declared blank and
 * receive their literal in the static initializer at the end. Reads of those go through the field
 * at run time, and the first such read runs that initializer. Names follow character-code order
 * and the values climb with them, with gaps between some neighbours.
 */
package com.velrodor.chatroom;

/**
 * Declared final, so no subclass can be written to add members or hide these fields. No
 * constructor is written, so Java still supplies a public no-argument one, and an instance would
 * carry no state because every member is static. Callers reach the values as ViewIdResources.NAME.
 * Importing them statically also works, but a local variable with the same name, such as one
 * called title, then hides the field without any compile error.
 */
public final class ViewIdResources {
    /**
     * Upper-case-led names come before every lower-case-led one because the listing follows raw
     * character codes: 'O' is 79 and 'a' is 97, so BOTTOM_END sorts before
     * BaseQuickAdapter_databinding_support. Java names are case-sensitive, so BOTTOM_END
     * (2131296257) and bottom_end (2131296397), declared further down, are separate fields 140
     * apart. Typing the wrong case still compiles and quietly yields the other value.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * The four BaseQuickAdapter_ names hold the consecutive values 2131296259 to 2131296262. Their
     * suffixes databinding, dragging, swiping and viewholder are already alphabetical, so here
     * listing order and numeric order agree entry for entry.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    public static final int BaseQuickAdapter_dragging_support = 2131296260;
    public static final int BaseQuickAdapter_swiping_support = 2131296261;
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;
    /**
     * CENTER (2131296263) and the lower-case center (2131296423) differ by 160. LEFT and left,
     * RIGHT and right, and Scale and scale form similar pairs. Moving a reference from one
     * spelling to the other changes the value even though the word reads the same.
     */
    public static final int CENTER = 2131296263;
    public static final int CORNER_RECTANGLE = 2131296264;
    /**
     * From CORNER_RECTANGLE at 2131296264 to CropOverlayView at 2131296267 the value steps by
     * three, not one, so neighbours in this listing are not always one apart. Code that reaches
     * the next constant by adding 1 would get a value no field here holds. The pair is ordered
     * because 'O' (79) is below 'r' (114).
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
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS come before Scale because their second character 'H'
     * (72) is below 'c' (99). The ordering is by raw code, not case-folded. A case-insensitive
     * sort would put Scale first, since 'c' comes before 'h'.
     */
    public static final int SHOW_ALL = 2131296282;
    public static final int SHOW_PATH = 2131296283;
    public static final int SHOW_PROGRESS = 2131296284;
    public static final int Scale = 2131296286;
    public static final int TOP_END = 2131296287;
    public static final int TOP_START = 2131296288;
    public static final int Translate = 2131296289;
    /**
     * accelerate, at 2131296291, opens the lower-case names two above Translate at 2131296289.
     * Every declaration from here to the end of the list starts with a lower-case letter, because
     * 'a' (97) is above all upper-case codes.
     */
    public static final int accelerate = 2131296291;
    public static final int accessibility_action_clickable_span = 2131296292;
    /**
     * The 32 accessibility_custom_action_ names take 32 consecutive values, 2131296293 to
     * 2131296324. Their suffixes run 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9, because
     * the order is by string and not by number. Computing a value as the _0 value plus the suffix
     * is right only for suffixes 0 and 1. For _2 it gives 2131296295, but the field holds
     * 2131296305.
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
     * The _2 entry is twelfth from the start of the run (position 12, counting from 0): _0 and _1
     * take positions 0 and 1, and the ten names _10 to _19 take positions 2 to 11. So its value is
     * the run's first value, 2131296293, plus 12, which is 2131296305.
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
    /**
     * The _30 entry holds 2131296317, the run's first value plus 24. The eleven names before it
     * that start with 2 (that is _2 and _20 to _29) and the single _3 all sort ahead of it.
     */
    public static final int accessibility_custom_action_30 = 2131296317;
    public static final int accessibility_custom_action_31 = 2131296318;
    public static final int accessibility_custom_action_4 = 2131296319;
    public static final int accessibility_custom_action_5 = 2131296320;
    public static final int accessibility_custom_action_6 = 2131296321;
    public static final int accessibility_custom_action_7 = 2131296322;
    public static final int accessibility_custom_action_8 = 2131296323;
    public static final int accessibility_custom_action_9 = 2131296324;
    /**
     * action, action0 and action_bar take 2131296325, 2131296326 and 2131296327. A name that is a
     * whole prefix of another sorts first. After the shared prefix, the digit '0' (48) sorts
     * before '_' (95).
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
    public static final int add = 2131296348;
    public static final int alertTitle = 2131296351;
    /**
     * alignBounds (2131296352), alignMargins (2131296353), align_right (2131296354) and aligned
     * (2131296355) show the three bands after a shared prefix. Upper-case continuations come
     * first, then '_' at 95, then lower-case letters such as 'e' at 101.
     */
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
    /**
     * First of the 100 blank finals. It receives 2131296366 in the static block, which falls
     * between arc (2131296365) and arrowIv (2131296367), so setting some values late does not
     * break the numbering. Being blank, it is not a constant variable. Readers fetch it at run
     * time instead of having the number copied in, and a switch cannot use it as a case label.
     */
    public static final int arrowBottomIv;
    /**
     * arrowIv is a compile-time constant. A class that reads it has 2131296367 copied into its own
     * compiled form. Editing this literal therefore changes nothing for that class until it is
     * recompiled too.
     */
    public static final int arrowIv = 2131296367;
    /**
     * Another blank final, set to 2131296368 in the static block. Giving it an initializer here as
     * well would make the static-block line a second assignment to a final field, and the class
     * would stop compiling. Moving the literal here means deleting that line and turns the field
     * into a compile-time constant.
     */
    public static final int arrowTopIv;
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
    /**
     * bar_bottom is blank and set to 2131296383, so it sorts just ahead of barrier (2131296384)
     * because '_' (95) is below 'r' (114). Switch code that must match it has to use an if/else
     * comparison. A case label with it fails with a constant-expression-required error, while
     * barrier or baseline would be accepted.
     */
    public static final int bar_bottom;
    public static final int barrier = 2131296384;
    public static final int baseline = 2131296385;
    public static final int bgLayout = 2131296388;
    public static final int blocking = 2131296389;
    public static final int both_month_week_view = 2131296391;
    /**
     * bottom (2131296392), the blank bottomEditTextLayout (2131296393), bottomLayout (2131296394)
     * and bottom_center (2131296396) follow the shared-prefix rule. The bare word comes first,
     * then continuations starting with an upper-case letter, then those starting with '_', which
     * falls between the upper-case and lower-case codes.
     */
    public static final int bottom = 2131296392;
    public static final int bottomEditTextLayout;
    public static final int bottomLayout = 2131296394;
    public static final int bottom_center = 2131296396;
    public static final int bottom_end = 2131296397;
    public static final int bottom_start = 2131296398;
    public static final int bounce = 2131296399;
    public static final int bubbleLayout;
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
    /**
     * chip, chip1, chip2, chip3 and chip_group hold 2131296432 to 2131296436 in that order. Digits
     * (48 to 57) sort below '_' (95), so the numbered entries come before chip_group.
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
    /**
     * collectionLayout, columnContentLayout and columnLayout are three blank finals in a row, set
     * to 2131296450, 2131296451 and 2131296452. The static block assigns them in declaration
     * order. Java only requires that each is assigned exactly once before the block ends, so
     * reordering those assignment lines changes no value.
     */
    public static final int collectionLayout;
    public static final int columnContentLayout;
    public static final int columnLayout;
    public static final int confirm_button = 2131296454;
    public static final int container = 2131296455;
    public static final int content = 2131296456;
    /**
     * contentLayout is blank (2131296457) and sits between content (2131296456) and contentPanel
     * (2131296458). It is a different field from content_layout (2131296459), so the underscore
     * spelling and the camel-case spelling are not interchangeable.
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
    public static final int dialogLayout = 2131296506;
    public static final int dialogLeftBtn = 2131296507;
    public static final int dialogLines = 2131296508;
    public static final int dialogRightBtn = 2131296509;
    public static final int dialogTitle = 2131296511;
    public static final int dialogTitleLayout = 2131296512;
    public static final int dialog_button = 2131296514;
    public static final int disabled = 2131296520;
    public static final int disclaimerLayout = 2131296521;
    public static final int disjoint = 2131296522;
    public static final int divider = 2131296523;
    public static final int dividerLine = 2131296524;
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
    /**
     * fifteen (2131296552) precedes fifty, fill, filled, fitCenter and five (2131296563). Words
     * are ordered letter by letter ("fif" before "fil", "fit" before "fiv"), not by any quantity
     * the word might name.
     */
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
    public static final int frameContent = 2131296577;
    public static final int from_camera = 2131296579;
    public static final int from_gallery = 2131296580;
    public static final int ghost_view = 2131296581;
    public static final int ghost_view_holder = 2131296582;
    public static final int glide_custom_view_target_tag = 2131296583;
    public static final int gone = 2131296584;
    public static final int group_divider = 2131296588;
    public static final int guideline = 2131296593;
    public static final int hardware = 2131296596;
    public static final int header_title = 2131296598;
    public static final int hms_message_text = 2131296600;
    public static final int hms_progress_bar = 2131296601;
    public static final int hms_progress_text = 2131296602;
    public static final int home = 2131296603;
    /**
     * home_search_text jumps 149 above home (2131296603), and honorRequest jumps a further 98, to
     * 2131296850. Values can leap between adjacent names, so the gap between two neighbours says
     * nothing about how far apart they are in the listing.
     */
    public static final int home_search_text = 2131296752;
    public static final int honorRequest = 2131296850;
    public static final int horizontal = 2131296853;
    public static final int hundred = 2131296862;
    public static final int icon = 2131296863;
    /**
     * iconIv is blank and takes 2131296864, one above icon and one below icon_group. Because it is
     * not a compile-time constant, it cannot appear in an annotation element value or a case
     * label. icon and icon_group can appear in both.
     */
    public static final int iconIv;
    public static final int icon_group = 2131296865;
    public static final int ignore = 2131296867;
    public static final int ignoreRequest = 2131296868;
    public static final int image = 2131296869;
    public static final int img_new = 2131296878;
    public static final int index_indicator = 2131296884;
    public static final int indicatorInside = 2131296952;
    public static final int info = 2131296954;
    public static final int invisible = 2131296958;
    public static final int inward = 2131296959;
    public static final int italic = 2131296960;
    public static final int itemTv = 2131296962;
    public static final int item_touch_helper_previous_elevation = 2131296964;
    /**
     * iv (2131296969) and iv_chat_location (2131296974) are inline. The five that follow, from
     * iv_chat_photo_album to iv_msg_status, are blank and get 2131296975, 2131296976, 2131296977,
     * 2131296979 and 2131296980 in the static block. Whether a field is a compile-time constant
     * has to be read from each declaration, not guessed from its prefix.
     */
    public static final int iv = 2131296969;
    public static final int iv_chat_location = 2131296974;
    public static final int iv_chat_photo_album;
    public static final int iv_chat_shoot;
    public static final int iv_chat_voice;
    public static final int iv_icon;
    public static final int iv_msg_status;
    public static final int jumpToEnd = 2131296984;
    public static final int jumpToStart = 2131296985;
    public static final int labeled = 2131296987;
    public static final int last_select_day = 2131296989;
    public static final int last_select_day_ignore_current = 2131296990;
    public static final int layout = 2131296995;
    public static final int layout_header = 2131297005;
    public static final int left = 2131297009;
    public static final int leftToRight = 2131297011;
    public static final int leftTv = 2131297012;
    /**
     * level1 to level6 take 2131297013 to 2131297018. Each suffix is a single digit, so string
     * order and numeric order agree here, unlike the accessibility_custom_action_ run above.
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
    public static final int listMode = 2131297025;
    public static final int list_item = 2131297027;
    /**
     * llImageAlbum (2131297029) and llImageCamera (2131297030) come before ll_chat_location
     * (2131297031) because 'I' (73) is below '_' (95). The two blank ones and the inline one
     * interleave without breaking the ascending values.
     */
    public static final int llImageAlbum;
    public static final int llImageCamera;
    public static final int ll_chat_location = 2131297031;
    public static final int ll_emoji_container;
    public static final int ll_week = 2131297040;
    public static final int load_more_load_end_view = 2131297041;
    public static final int load_more_load_fail_view = 2131297042;
    public static final int load_more_loading_view = 2131297043;
    public static final int loading_progress = 2131297044;
    public static final int loading_text = 2131297045;
    public static final int lottie_layer_name = 2131297051;
    /**
     * From mBackIv to mZdSwitchButton, the 96 names start with m followed by an upper-case letter.
     * The whole run sorts ahead of masked because those codes are below 'a'. 69 of the 96 are
     * blank, matching the 69 consecutive static-block lines from mBackIv to mZdSwitchButton. The
     * other 27, such as mCloseIv and mIv, are compile-time constants.
     */
    public static final int mBackIv;
    public static final int mBackTv;
    public static final int mBottomLoadingView;
    public static final int mBottomMoreLayout;
    public static final int mBottomMsgTv;
    public static final int mBottomNewMsgLayout;
    public static final int mCancelIv;
    public static final int mChatContentTv;
    public static final int mChatHeadIv;
    public static final int mChatRoomLayout;
    public static final int mChatRoomRecyclerView;
    public static final int mChatSelectDelIv;
    public static final int mChatSelectIv;
    public static final int mChatTimeTv;
    public static final int mChatTitleTv;
    public static final int mCheckbox;
    public static final int mClearIv;
    /**
     * mCloseIv (2131297129) is inline between the blank mClearIv (2131297127) and mColumnIv
     * (2131297138). A switch may write a case for mCloseIv but not for either neighbour. Adding
     * those neighbours to such a switch means rewriting it as if/else comparisons.
     */
    public static final int mCloseIv = 2131297129;
    public static final int mColumnIv;
    public static final int mCurrentNumTv;
    public static final int mDialogTitleTv = 2131297165;
    public static final int mEditText;
    public static final int mEmptyView;
    public static final int mExpandableTextView;
    public static final int mFixedTitleLayout = 2131297188;
    public static final int mFollowTv;
    public static final int mGifImageView = 2131297202;
    public static final int mHScrollView = 2131297217;
    public static final int mHeadLayout;
    public static final int mHeadTitleLayout = 2131297220;
    public static final int mInfoLayout;
    public static final int mInfoTv;
    public static final int mInfoTv1;
    public static final int mIv = 2131297280;
    public static final int mJRZBTitleTv = 2131297289;
    public static final int mJSArrowIv;
    public static final int mKeyboardIv;
    public static final int mLMJSLayout;
    public static final int mLMPJLayout;
    public static final int mLSJSLayout;
    public static final int mLastDayArrow = 2131297310;
    public static final int mLayout1 = 2131297312;
    public static final int mLeftIcon = 2131297317;
    public static final int mLengthTv;
    public static final int mLiveSubject;
    public static final int mLiveTime;
    public static final int mLiveVideoIv;
    public static final int mLiveVideoStatusIv;
    public static final int mLiveVideoTv;
    public static final int mLoadingView;
    /**
     * mMZLayout (2131297357) comes before mMdrSwitchButton (2131297360) because 'Z' (90) is below
     * 'd' (100). Upper-case third letters sort ahead of lower-case ones in this m-run as well.
     */
    public static final int mMZLayout = 2131297357;
    public static final int mMdrSwitchButton;
    public static final int mMessageEd;
    public static final int mMoreBtn;
    public static final int mMoreIv;
    public static final int mMoreLoadingView = 2131297368;
    public static final int mMoreTv = 2131297369;
    public static final int mNameTv;
    public static final int mNestedScrollView;
    public static final int mNextDayArrow = 2131297381;
    public static final int mNoMoreTv = 2131297385;
    public static final int mNotDisturbIv;
    public static final int mPageTv = 2131297399;
    public static final int mPhotoView;
    public static final int mPressVoiceTv;
    public static final int mProgressBar = 2131297409;
    public static final int mRatingBar;
    public static final int mRatingTv;
    public static final int mRecordRecyclerView;
    public static final int mRecordsLayout;
    public static final int mRecyclerView;
    public static final int mRefreshLayout;
    public static final int mRightIv = 2131297461;
    public static final int mRightTv = 2131297462;
    public static final int mSearchLayout;
    public static final int mSearchTv;
    public static final int mSendBtn;
    public static final int mSubmitBtn;
    /**
     * Three names end in SwitchButton but differ in kind. mSwitchButton (2131297572) is a
     * compile-time constant, while mMdrSwitchButton and mZdSwitchButton are blank finals. Only
     * mSwitchButton can be a case label, and only a change to mSwitchButton requires recompiling
     * its readers.
     */
    public static final int mSwitchButton = 2131297572;
    public static final int mTabLayout;
    public static final int mTipsTv = 2131297604;
    public static final int mTitleContentLayout = 2131297608;
    public static final int mTitleLayout = 2131297609;
    public static final int mTitleTv;
    /**
     * mTitleTv4 holds the inline 2131297615, while mTitleTv is blank and set to 2131297612 in the
     * static block. The two names differ by one character, but one is copied into readers at
     * compile time and the other is fetched at run time.
     */
    public static final int mTitleTv4 = 2131297615;
    public static final int mToScrollTv;
    public static final int mTopLoadingView;
    public static final int mTotalNumTv = 2131297627;
    /**
     * mUPDateTimePickerView (2131297653) comes before mUnReadPoint (2131297660) because 'P' (80)
     * is below 'n' (110). This is the last inline entry in the m-led run before the blank
     * mUnReadPoint, mUnReadView and the rest.
     */
    public static final int mUPDateTimePickerView = 2131297653;
    public static final int mUnReadPoint;
    public static final int mUnReadView;
    public static final int mViewPager;
    public static final int mVoiceIv;
    public static final int mVoiceRecorder;
    public static final int mVoiceUnreadTv;
    public static final int mZdSwitchButton;
    /**
     * masked, at 2131297789, is the first name after the m-plus-capital run and sits 46 above
     * mZdSwitchButton (2131297743). From here, names starting with m continue with lower-case
     * letters.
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
    /**
     * mic_image is blank (2131297819) and comes just before middle (2131297820) since 'c' sorts
     * before 'd'. It is the only blank final between mZdSwitchButton and moreLayout.
     */
    public static final int mic_image;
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
     * moreLayout is blank (2131297838), while moreTv next to it is inline (2131297839). A change
     * to moreTv needs its readers recompiled; a change to moreLayout takes effect once this class
     * alone is recompiled.
     */
    public static final int moreLayout;
    public static final int moreTv = 2131297839;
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
     * nameTv (2131297873) and nameTv1 (2131297874) are blank and precede the inline name_layout
     * (2131297876), because 'T' (84) is below '_' (95).
     */
    public static final int nameTv;
    public static final int nameTv1;
    public static final int name_layout = 2131297876;
    public static final int name_textview = 2131297877;
    public static final int navigation_bar_item_icon_view = 2131297879;
    public static final int navigation_bar_item_labels_group = 2131297880;
    public static final int navigation_bar_item_large_label_view = 2131297881;
    public static final int navigation_bar_item_small_label_view = 2131297882;
    public static final int navigation_header_container = 2131297883;
    public static final int noMoreLayout = 2131297889;
    public static final int noMoreTv = 2131297890;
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
    /**
     * pb_sending is blank (2131297970), between the inline pb_loading (2131297969) and pdf_viewer
     * (2131297972). "pb" sorts before "pd" because 'b' comes before 'd'.
     */
    public static final int pb_sending;
    public static final int pdf_viewer = 2131297972;
    public static final int percent = 2131297974;
    public static final int pin = 2131297977;
    public static final int popRecyclerView;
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
    /**
     * recording_hint is blank (2131298034) and precedes rectangle (2131298035). After "rec", 'o'
     * (111) is below 't' (116).
     */
    public static final int recording_hint;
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
    /**
     * right (2131298049) is 1769 above RIGHT (2131296280), and left (2131297009) is 733 above LEFT
     * (2131296276). Each lower-case word and its upper-case spelling are unrelated values, not
     * offsets of each other.
     */
    public static final int right = 2131298049;
    public static final int rightToLeft = 2131298050;
    public static final int rightTv = 2131298051;
    public static final int right_icon = 2131298052;
    public static final int right_side = 2131298053;
    public static final int rounded = 2131298060;
    public static final int row_index_key = 2131298061;
    public static final int sat = 2131298068;
    public static final int save_non_transition_alpha = 2131298069;
    public static final int save_overlay_view = 2131298070;
    public static final int sawtooth = 2131298071;
    /**
     * scale (2131298072) is 1786 above Scale (2131296286). The one-letter case difference in the
     * name separates two independent fields.
     */
    public static final int scale = 2131298072;
    public static final int screen = 2131298073;
    public static final int scrollIndicatorDown = 2131298075;
    public static final int scrollIndicatorUp = 2131298076;
    public static final int scrollView = 2131298077;
    public static final int scroll_layout = 2131298079;
    public static final int scrollable = 2131298080;
    /**
     * sdv_avatar and sdv_image_content are blank, set to 2131298081 and 2131298082. They fall
     * between scrollable (2131298080) and search_badge (2131298083) because "sc" comes before
     * "sd", and "sd" before "se".
     */
    public static final int sdv_avatar;
    public static final int sdv_image_content;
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
    public static final int stop = 2131298173;
    public static final int stretch = 2131298179;
    public static final int submenuarrow = 2131298183;
    public static final int submit_area = 2131298184;
    public static final int sun = 2131298185;
    public static final int tabMode = 2131298188;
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
    /**
     * ten (2131298210) and thirty (2131298234) are 24 apart, with the test_, text, textinput_ and
     * third_app_ names between them. Position follows spelling only.
     */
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
    public static final int titleLayout = 2131298243;
    public static final int titleTv = 2131298245;
    public static final int titleView = 2131298246;
    public static final int title_template = 2131298248;
    public static final int toast_layout_root = 2131298252;
    public static final int top = 2131298256;
    public static final int topPanel = 2131298259;
    public static final int touch_outside = 2131298373;
    public static final int transition_current_scene = 2131298376;
    public static final int transition_layout_save = 2131298377;
    public static final int transition_position = 2131298378;
    public static final int transition_scene_layoutid_cache = 2131298379;
    public static final int transition_transform = 2131298380;
    public static final int triangle = 2131298381;
    public static final int tv1 = 2131298384;
    public static final int tv2 = 2131298385;
    public static final int tv3 = 2131298386;
    public static final int tv_arrow = 2131298389;
    /**
     * tv_chat_content is blank (2131298393) and falls between tv_arrow (2131298389) and tv_content
     * (2131298396). "tv_ch" sorts before "tv_co" because 'h' comes before 'o'.
     */
    public static final int tv_chat_content;
    public static final int tv_content = 2131298396;
    public static final int tv_month = 2131298420;
    public static final int tv_prompt = 2131298427;
    /**
     * tv_system_message (2131298449) and tv_timestamp (2131298453) are blank. tv_year
     * (2131298458), which follows them, is inline, so the tv_ names mix both kinds.
     */
    public static final int tv_system_message;
    public static final int tv_timestamp;
    public static final int tv_year = 2131298458;
    public static final int twenty = 2131298465;
    public static final int unchecked = 2131298467;
    public static final int uniform = 2131298468;
    public static final int unlabeled = 2131298469;
    /**
     * up (2131298470) precedes every up_ name because a whole prefix sorts first. The up_base_ui_
     * run begins at 2131298475.
     */
    public static final int up = 2131298470;
    public static final int up_base_ui_cancel = 2131298475;
    public static final int up_base_ui_choose_pop_background = 2131298476;
    public static final int up_base_ui_confirm = 2131298477;
    public static final int up_base_ui_custom_container = 2131298478;
    public static final int up_base_ui_horizontal_line = 2131298479;
    public static final int up_base_ui_message = 2131298480;
    public static final int up_base_ui_nested_scroll_id_content = 2131298481;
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
    /**
     * letter_number (2131298546) sits between letter_n (2131298545) and letter_o (2131298547). It
     * extends letter_n, so it follows it and still sorts before "letter_o".
     */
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
     * number_0, number_00 and number_1 take 2131298560, 2131298561 and 2131298562. number_00
     * extends number_0 and so follows it directly, ahead of number_1.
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
     * search_00, search_000, search_002, search_300, search_600 and search_601 take 2131298579 to
     * 2131298584. All come before search_chinese (2131298585) because digits (48 to 57) are below
     * lower-case letters.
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
     * symbol_1 to symbol_32 fill 32 consecutive values, 2131298602 to 2131298633, in string order.
     * symbol_10 (2131298603) directly follows symbol_1, and symbol_2 does not.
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
     * symbol_2 holds 2131298613, the run's first value plus 11, because symbol_1 and the ten names
     * symbol_10 to symbol_19 come before it.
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
     * symbol_4 holds 2131298628, the run's first value plus 26. Ahead of it are 1, 10 to 19, 2, 20
     * to 29, 3, 30, 31 and 32, which is 26 names.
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
    public static final int up_market_back = 2131298774;
    public static final int up_market_code = 2131298851;
    public static final int up_market_column_list = 2131298854;
    public static final int up_market_column_refresh_layout = 2131298855;
    public static final int up_market_column_title = 2131298857;
    public static final int up_market_date = 2131298874;
    public static final int up_market_detail_title = 2131298881;
    public static final int up_market_empty_view = 2131298892;
    public static final int up_market_hs_statistics_container = 2131299103;
    public static final int up_market_icon = 2131299115;
    public static final int up_market_label_cyb = 2131299175;
    public static final int up_market_label_hk = 2131299177;
    public static final int up_market_label_kcb = 2131299178;
    public static final int up_market_label_us = 2131299179;
    public static final int up_market_list_view = 2131299189;
    public static final int up_market_name = 2131299235;
    public static final int up_market_opt_group_dialog_item_name = 2131299272;
    public static final int up_market_opt_group_dialog_item_select_ic = 2131299273;
    public static final int up_market_optional_category_1 = 2131299279;
    public static final int up_market_optional_category_2 = 2131299280;
    public static final int up_market_optional_category_3 = 2131299281;
    public static final int up_market_optional_data_draw_view = 2131299283;
    public static final int up_market_optional_handicap_icon = 2131299290;
    public static final int up_market_optional_handicap_layout = 2131299291;
    public static final int up_market_optional_handicap_name = 2131299292;
    public static final int up_market_optional_handicap_suggest = 2131299293;
    public static final int up_market_optional_handicap_time = 2131299294;
    public static final int up_market_optional_index_expand_view = 2131299295;
    public static final int up_market_optional_trend_view = 2131299302;
    public static final int up_market_progress_bar = 2131299364;
    public static final int up_market_sdi_add_opt_edit = 2131299414;
    public static final int up_market_sdi_add_opt_result = 2131299415;
    public static final int up_market_sdi_new_opt_group_cancel = 2131299449;
    public static final int up_market_sdi_new_opt_group_confirm = 2131299450;
    public static final int up_market_sdi_opt_group_edit_cancel = 2131299451;
    public static final int up_market_sdi_opt_group_edit_dialog_title = 2131299452;
    public static final int up_market_sdi_opt_group_edit_done = 2131299453;
    public static final int up_market_sdi_opt_group_new = 2131299454;
    public static final int up_market_statistics_more = 2131299494;
    public static final int up_market_statistics_txt_down = 2131299495;
    public static final int up_market_statistics_txt_up = 2131299496;
    public static final int up_market_statistics_view = 2131299497;
    public static final int up_market_stock_error_hint = 2131299551;
    public static final int up_market_stock_input_count = 2131299577;
    public static final int up_market_stock_new_opt_group_dialog_line1 = 2131299658;
    public static final int up_market_stock_new_opt_group_dialog_line2 = 2131299659;
    public static final int up_market_stock_new_opt_group_dialog_title = 2131299660;
    public static final int up_market_stock_new_opt_group_edit_text = 2131299661;
    public static final int up_market_stock_opt_group_recycler_view = 2131299668;
    public static final int up_market_sure = 2131299813;
    public static final int up_market_tag = 2131299843;
    /**
     * up_next_day (2131300178) is 335 above up_market_tag (2131299843) and 1478 above up_last_day
     * (2131298700). Its neighbours in the listing are far apart in value.
     */
    public static final int up_next_day = 2131300178;
    public static final int up_optional_addLayout = 2131300190;
    public static final int up_optional_addTv = 2131300191;
    public static final int up_optional_empty_Rv = 2131300230;
    public static final int up_reason = 2131300285;
    public static final int up_search_pick_result_empty_view = 2131300340;
    public static final int up_user_back_btn = 2131300383;
    public static final int up_user_head_layout = 2131300437;
    public static final int up_user_register_login = 2131300527;
    public static final int up_user_service = 2131300536;
    public static final int up_user_title = 2131300548;
    /**
     * upgrade_cancel (2131300568) follows up_user_title (2131300548) because '_' (95) is below 'g'
     * (103). So every up_ name precedes upgrade_.
     */
    public static final int upgrade_cancel = 2131300568;
    public static final int version_layout = 2131300579;
    public static final int version_textview = 2131300580;
    public static final int vertical = 2131300581;
    public static final int view_offset_helper = 2131300589;
    public static final int view_pager = 2131300590;
    public static final int view_tree_lifecycle_owner = 2131300592;
    public static final int view_tree_saved_state_registry_owner = 2131300593;
    public static final int view_tree_view_model_store_owner = 2131300594;
    public static final int visible = 2131300595;
    public static final int visible_removing_fragment_view_tag = 2131300596;
    /**
     * vp_emoji is the last-declared blank final and is set to 2131300602, one below vp_month
     * (2131300603). The static block assigns it last.
     */
    public static final int vp_emoji;
    public static final int vp_month = 2131300603;
    public static final int vp_week = 2131300604;
    public static final int withinBounds = 2131300606;
    public static final int wrap = 2131300607;
    public static final int wrap_content = 2131300608;
    public static final int yearMonthDay = 2131300612;
    public static final int yearMonthDayHourMinute = 2131300613;
    /**
     * zero_corner_chip holds the largest value, 2131300614, which leaves 16183033 below
     * Integer.MAX_VALUE (2147483647). Adding any two of these constants overflows int. For
     * example, BOTTOM_END + BOTTOM_END wraps to -32374782, so such sums need long arithmetic.
     */
    public static final int zero_corner_chip = 2131300614;

    static {
        // The JVM runs this block once, during class initialization, under its initialization
        // lock. A thread that reads a blank final during that time waits and then sees the
        // assigned value. Each of the 100 blank finals must be assigned here exactly once: leaving
        // one out or assigning it twice is a compile error. The block assigns only literals, so
        // the order of its lines does not affect any result.
        arrowBottomIv = 2131296366;
        arrowTopIv = 2131296368;
        bar_bottom = 2131296383;
        bottomEditTextLayout = 2131296393;
        bubbleLayout = 2131296405;
        collectionLayout = 2131296450;
        columnContentLayout = 2131296451;
        columnLayout = 2131296452;
        contentLayout = 2131296457;
        iconIv = 2131296864;
        iv_chat_photo_album = 2131296975;
        iv_chat_shoot = 2131296976;
        iv_chat_voice = 2131296977;
        iv_icon = 2131296979;
        iv_msg_status = 2131296980;
        llImageAlbum = 2131297029;
        llImageCamera = 2131297030;
        ll_emoji_container = 2131297033;
        // This begins the 69 consecutive assignments for the m-plus-capital blank finals, in
        // declaration order from mBackIv (2131297063) to mZdSwitchButton (2131297743).
        mBackIv = 2131297063;
        mBackTv = 2131297064;
        mBottomLoadingView = 2131297080;
        mBottomMoreLayout = 2131297081;
        mBottomMsgTv = 2131297082;
        mBottomNewMsgLayout = 2131297083;
        mCancelIv = 2131297105;
        mChatContentTv = 2131297113;
        mChatHeadIv = 2131297114;
        mChatRoomLayout = 2131297116;
        mChatRoomRecyclerView = 2131297118;
        mChatSelectDelIv = 2131297120;
        mChatSelectIv = 2131297121;
        mChatTimeTv = 2131297122;
        mChatTitleTv = 2131297123;
        mCheckbox = 2131297124;
        mClearIv = 2131297127;
        mColumnIv = 2131297138;
        mCurrentNumTv = 2131297151;
        mEditText = 2131297166;
        mEmptyView = 2131297169;
        mExpandableTextView = 2131297176;
        mFollowTv = 2131297189;
        mHeadLayout = 2131297219;
        mInfoLayout = 2131297257;
        mInfoTv = 2131297263;
        mInfoTv1 = 2131297264;
        mJSArrowIv = 2131297290;
        mKeyboardIv = 2131297302;
        mLMJSLayout = 2131297307;
        mLMPJLayout = 2131297308;
        mLSJSLayout = 2131297309;
        mLengthTv = 2131297318;
        mLiveSubject = 2131297341;
        mLiveTime = 2131297345;
        mLiveVideoIv = 2131297349;
        mLiveVideoStatusIv = 2131297350;
        mLiveVideoTv = 2131297352;
        mLoadingView = 2131297354;
        mMdrSwitchButton = 2131297360;
        mMessageEd = 2131297361;
        mMoreBtn = 2131297365;
        mMoreIv = 2131297366;
        mNameTv = 2131297374;
        mNestedScrollView = 2131297375;
        mNotDisturbIv = 2131297388;
        mPhotoView = 2131297402;
        mPressVoiceTv = 2131297406;
        mRatingBar = 2131297430;
        mRatingTv = 2131297431;
        mRecordRecyclerView = 2131297453;
        mRecordsLayout = 2131297455;
        mRecyclerView = 2131297456;
        mRefreshLayout = 2131297457;
        mSearchLayout = 2131297486;
        mSearchTv = 2131297487;
        mSendBtn = 2131297519;
        mSubmitBtn = 2131297566;
        mTabLayout = 2131297582;
        mTitleTv = 2131297612;
        mToScrollTv = 2131297618;
        mTopLoadingView = 2131297622;
        mUnReadPoint = 2131297660;
        mUnReadView = 2131297661;
        mViewPager = 2131297681;
        mVoiceIv = 2131297683;
        mVoiceRecorder = 2131297684;
        mVoiceUnreadTv = 2131297685;
        mZdSwitchButton = 2131297743;
        // mic_image gets 2131297819 here. A read of it from elsewhere, unlike a read of any inline
        // constant, causes this block to run if the class is not yet initialized.
        mic_image = 2131297819;
        moreLayout = 2131297838;
        nameTv = 2131297873;
        nameTv1 = 2131297874;
        pb_sending = 2131297970;
        popRecyclerView = 2131297978;
        recording_hint = 2131298034;
        sdv_avatar = 2131298081;
        sdv_image_content = 2131298082;
        tv_chat_content = 2131298393;
        tv_system_message = 2131298449;
        tv_timestamp = 2131298453;
        // The last assignment, after which class initialization completes. A blank final added to
        // the declarations needs its own line in this block.
        vp_emoji = 2131300602;
    }
}
