/*
 * Supplies a fixed table of named int constants and does nothing else: there are no methods, no
 * mutable state and no order of calls to respect. Each of the 1056 fields is a public static final
 * int set from a literal, so it is a compile-time constant that the Java compiler copies into
 * every class that reads it. Names are declared in ASCII order, and values mostly climb with that
 * order but leave gaps. So no value can be worked out from another by adding an offset, and
 * callers should always go through the field name.
 */
package com.velrodor.drawables;

/**
 * The class is final and every member is static, so it is used only through its name, as in
 * ResourceIds.center. Because each value is inlined where it is read, a changed literal reaches
 * another class only once that class is recompiled; a stale build keeps the old number and reports
 * no error. Adding a field leaves existing readers untouched. Renaming or removing one breaks
 * their compilation instead.
 */
public final class ResourceIds {
    /**
     * Java names are case-sensitive, so BOTTOM_END (2131296257) and the later bottom_end
     * (2131296397) are separate fields whose values differ by 140. A reference with the wrong case
     * still compiles and silently yields the other number. BOTTOM_START and bottom_start behave
     * the same way, 2131296258 against 2131296398, again 140 apart.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * The four fields sharing this prefix take the consecutive values 2131296259 to 2131296262.
     * That run belongs to the present literals only, so code should name each field rather than
     * step from the first one.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    public static final int BaseQuickAdapter_dragging_support = 2131296260;
    public static final int BaseQuickAdapter_swiping_support = 2131296261;
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;
    /**
     * CENTER (2131296263) and center (2131296423) likewise differ only by case and lie 160 apart.
     * bottom_center and circle_center are two more values again, so each spelling has to be chosen
     * on purpose.
     */
    public static final int CENTER = 2131296263;
    public static final int CORNER_RECTANGLE = 2131296264;
    /**
     * The values do not form a dense range. CORNER_RECTANGLE is 2131296264 and CropOverlayView is
     * 2131296267, so the two numbers between them are skipped. An array indexed by value minus the
     * smallest value would need slots for such holes, and the holes can move whenever a literal is
     * edited.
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
     * LEFT is 2131296276 while left is 2131297009, and RIGHT is 2131296280 while right is
     * 2131298049. The lower-case pair sit 1040 apart, the upper-case pair only 4, so no rule ties
     * a name's case or meaning to the size or spacing of its value.
     */
    public static final int LEFT = 2131296276;
    public static final int MatchLayout = 2131296278;
    public static final int NO_DEBUG = 2131296279;
    public static final int RIGHT = 2131296280;
    public static final int SHOW_ALL = 2131296282;
    public static final int SHOW_PATH = 2131296283;
    public static final int SHOW_PROGRESS = 2131296284;
    /**
     * Scale (2131296286) and scale (2131298072) are another pair split only by case, 1786 apart,
     * so a switch on these ints treats them as unrelated cases.
     */
    public static final int Scale = 2131296286;
    /**
     * The lower-case top is a different field with value 2131298256. TOP_END and TOP_START stay
     * next to the other upper-case names, at 2131296287 and 2131296288, because of the sort rule
     * described below.
     */
    public static final int TOP_END = 2131296287;
    public static final int TOP_START = 2131296288;
    public static final int Translate = 2131296289;
    /**
     * In ASCII every upper-case letter (65 to 90) sorts before every lower-case one (97 to 122).
     * That is why accelerate, the first lower-case name, follows Translate instead of the other
     * a-names. Its value 2131296291 continues the rising sequence after skipping 2131296290.
     */
    public static final int accelerate = 2131296291;
    public static final int accessibility_action_clickable_span = 2131296292;
    /**
     * The 32 fields accessibility_custom_action_0 to _31 hold one unbroken run, 2131296293 through
     * 2131296324, assigned in string order of their suffixes, so _1 is followed by _10 to _19
     * before _2 appears. The field for suffix n is therefore not _0 plus n. For example, _0 plus 2
     * is 2131296295, which is the value of _10.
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
     * Traced through that string order, accessibility_custom_action_2 lands twelve above _0
     * (2131296305 against 2131296293), behind _1 and the ten fields _10 to _19. Any code mapping
     * an index to one of these fields needs an explicit table or switch over the names.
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
    /**
     * From action to actions the 20 names take the 20 values 2131296325 to 2131296344 without a
     * hole. action0 comes right after action because a name that is a prefix of another sorts
     * first. action_bar follows action0 because '0' (48) sorts before '_' (95).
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
     * activity_chooser_view_content ends that run at 2131296345, and add then jumps to 2131296348.
     * A reader scanning values should expect such small skips between neighbouring names
     * throughout the table.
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
    public static final int arrowIv = 2131296367;
    public static final int arrowTopIv = 2131296368;
    public static final int asConfigured = 2131296370;
    public static final int async = 2131296371;
    public static final int auto = 2131296372;
    public static final int autoComplete = 2131296373;
    public static final int autoCompleteToEnd = 2131296374;
    public static final int autoCompleteToStart = 2131296375;
    public static final int automatic = 2131296376;
    /**
     * back_icon is 2131296378, after automatic at 2131296376. Neighbours by name are often close
     * in value, but the distance varies from one to over a hundred, so no spacing can be assumed.
     */
    public static final int back_icon = 2131296378;
    public static final int bannerContainer = 2131296379;
    public static final int bannerDefaultImage = 2131296380;
    public static final int bannerTitle = 2131296381;
    public static final int bannerViewPager = 2131296382;
    public static final int bar_bottom = 2131296383;
    public static final int barrier = 2131296384;
    public static final int baseline = 2131296385;
    public static final int bgLayout = 2131296388;
    public static final int blocking = 2131296389;
    public static final int both_month_week_view = 2131296391;
    /**
     * Every field is a constant expression, so any of them may be a case label in a switch over an
     * int. A switch with both case bottom (2131296392) and case BOTTOM_END (2131296257) compiles
     * because the values differ. Two labels with the same value would be rejected by the compiler.
     */
    public static final int bottom = 2131296392;
    public static final int bottomEditTextLayout = 2131296393;
    public static final int bottomLayout = 2131296394;
    public static final int bottom_center = 2131296396;
    public static final int bottom_end = 2131296397;
    public static final int bottom_start = 2131296398;
    public static final int bounce = 2131296399;
    /**
     * bubbleLayout (2131296405) sits six above bounce (2131296399), another gap. Values like these
     * are only meaningful as matched pairs of name and number, never through arithmetic on them.
     */
    public static final int bubbleLayout = 2131296405;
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
     * chip is 2131296432, chip1 to chip3 are 2131296433 to 2131296435, and chip_group is
     * 2131296436. Here chip1 plus 2 does equal chip3, but that holds only for these literals and
     * stops holding once any of them is changed.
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
    public static final int collectionLayout = 2131296450;
    public static final int columnContentLayout = 2131296451;
    public static final int columnLayout = 2131296452;
    public static final int confirm_button = 2131296454;
    public static final int container = 2131296455;
    public static final int content = 2131296456;
    public static final int contentLayout = 2131296457;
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
    /**
     * The five design_ fields run 2131296489 to 2131296493 without a hole. The value after them,
     * 2131296505 for dialogContentLayout, follows a gap of eleven skipped numbers.
     */
    public static final int design_bottom_sheet = 2131296489;
    public static final int design_menu_item_action_area = 2131296490;
    public static final int design_menu_item_action_area_stub = 2131296491;
    public static final int design_menu_item_text = 2131296492;
    public static final int design_navigation_view = 2131296493;
    /**
     * The dialog names climb from 2131296505 to 2131296509, skip 2131296510, then continue with
     * dialogTitle at 2131296511. dialog_button comes after dialogTitleLayout because '_' (95)
     * sorts after upper-case letters such as 'T' (84).
     */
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
    /**
     * dragDown to dragUp fill the six consecutive values 2131296528 to 2131296533, sorted by the
     * direction word, so the order is Down, End, Left, Right, Start, Up and not any spatial order.
     */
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
     * The number words in these names have no bearing on the values. fifteen is 2131296552, fifty
     * is 2131296553 and five is 2131296563, so by value five sits above fifty, ordered by spelling
     * ('t' 116 before 'v' 118). forty (2131296574) and hundred (2131296862) follow the same rule,
     * as do one, ten, twenty and thirty further on.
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
    /**
     * The four fl_ fields for last and next month and year take 2131296566 to 2131296569 in name
     * order: last_month, last_year, next_month, next_year.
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
    public static final int frameContent = 2131296577;
    public static final int from_camera = 2131296579;
    public static final int from_gallery = 2131296580;
    /**
     * ghost_view (2131296581) and ghost_view_holder (2131296582) are adjacent because one name is
     * a prefix of the other, which places the shorter first.
     */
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
     * From home (2131296603) to home_search_text (2131296752) is a jump of 149, and honorRequest
     * follows at 2131296850, another 98 up. Gaps like these are ordinary here and mark no boundary
     * that code may rely on.
     */
    public static final int home_search_text = 2131296752;
    public static final int honorRequest = 2131296850;
    public static final int horizontal = 2131296853;
    public static final int hundred = 2131296862;
    public static final int icon = 2131296863;
    public static final int iconIv = 2131296864;
    public static final int icon_group = 2131296865;
    public static final int ignore = 2131296867;
    public static final int ignoreRequest = 2131296868;
    public static final int image = 2131296869;
    public static final int img_new = 2131296878;
    public static final int index_indicator = 2131296884;
    /**
     * indicatorInside (2131296952) lies 68 above index_indicator (2131296884), while the similar
     * numIndicatorInside sits much later at 2131297918. Names alike in wording need not be near in
     * value.
     */
    public static final int indicatorInside = 2131296952;
    public static final int info = 2131296954;
    public static final int invisible = 2131296958;
    public static final int inward = 2131296959;
    public static final int italic = 2131296960;
    public static final int itemTv = 2131296962;
    public static final int item_touch_helper_previous_elevation = 2131296964;
    public static final int iv = 2131296969;
    public static final int iv_chat_location = 2131296974;
    public static final int iv_chat_photo_album = 2131296975;
    public static final int iv_chat_shoot = 2131296976;
    public static final int iv_chat_voice = 2131296977;
    public static final int iv_icon = 2131296979;
    public static final int iv_msg_status = 2131296980;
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
     * level1 to level6 take 2131297013 to 2131297018. The digit suffix runs from one to six with
     * no two-digit names, so here string order and number order agree, unlike the _0 to _31 fields
     * above.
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
     * llImageAlbum and llImageCamera come before ll_chat_location because 'I' (73) sorts before
     * '_' (95). Their values, 2131297029 and 2131297030, also sit just below it at 2131297031.
     */
    public static final int llImageAlbum = 2131297029;
    public static final int llImageCamera = 2131297030;
    public static final int ll_chat_location = 2131297031;
    public static final int ll_emoji_container = 2131297033;
    public static final int ll_week = 2131297040;
    /**
     * The three load_more_ fields take 2131297041 to 2131297043 in name order: load_end,
     * load_fail, then loading. They are ordered by letters, not by any sequence of states.
     */
    public static final int load_more_load_end_view = 2131297041;
    public static final int load_more_load_fail_view = 2131297042;
    public static final int load_more_loading_view = 2131297043;
    public static final int loading_progress = 2131297044;
    public static final int loading_text = 2131297045;
    public static final int lottie_layer_name = 2131297051;
    /**
     * mBackIv starts the m-names whose second letter is upper-case. All of them, up to
     * mZdSwitchButton, sort before masked, because 'Z' (90) is below 'a' (97).
     */
    public static final int mBackIv = 2131297063;
    public static final int mBackTv = 2131297064;
    public static final int mBottomLoadingView = 2131297080;
    public static final int mBottomMoreLayout = 2131297081;
    public static final int mBottomMsgTv = 2131297082;
    public static final int mBottomNewMsgLayout = 2131297083;
    public static final int mCancelIv = 2131297105;
    public static final int mChatContentTv = 2131297113;
    public static final int mChatHeadIv = 2131297114;
    public static final int mChatRoomContent = 2131297115;
    public static final int mChatRoomLayout = 2131297116;
    public static final int mChatRoomRecyclerView = 2131297118;
    public static final int mChatSelectDelIv = 2131297120;
    public static final int mChatSelectIv = 2131297121;
    public static final int mChatTimeTv = 2131297122;
    public static final int mChatTitleTv = 2131297123;
    public static final int mCheckbox = 2131297124;
    public static final int mClearIv = 2131297127;
    public static final int mCloseIv = 2131297129;
    public static final int mColumnIv = 2131297138;
    public static final int mCurrentNumTv = 2131297151;
    public static final int mDialogTitleTv = 2131297165;
    public static final int mEditText = 2131297166;
    public static final int mEmptyView = 2131297169;
    public static final int mExpandableTextView = 2131297176;
    public static final int mFixedTitleLayout = 2131297188;
    public static final int mFollowTv = 2131297189;
    public static final int mGifImageView = 2131297202;
    public static final int mHScrollView = 2131297217;
    public static final int mHeadLayout = 2131297219;
    public static final int mHeadTitleLayout = 2131297220;
    public static final int mInfoLayout = 2131297257;
    public static final int mInfoTv = 2131297263;
    public static final int mInfoTv1 = 2131297264;
    public static final int mIv = 2131297280;
    public static final int mJRZBTitleTv = 2131297289;
    public static final int mJSArrowIv = 2131297290;
    public static final int mKeyboardIv = 2131297302;
    public static final int mLMJSLayout = 2131297307;
    public static final int mLMPJLayout = 2131297308;
    public static final int mLSJSLayout = 2131297309;
    public static final int mLastDayArrow = 2131297310;
    public static final int mLayout1 = 2131297312;
    public static final int mLeftIcon = 2131297317;
    public static final int mLengthTv = 2131297318;
    public static final int mLiveSubject = 2131297341;
    public static final int mLiveTime = 2131297345;
    public static final int mLiveVideoIv = 2131297349;
    public static final int mLiveVideoStatusIv = 2131297350;
    public static final int mLiveVideoTv = 2131297352;
    public static final int mLoadingView = 2131297354;
    public static final int mMZLayout = 2131297357;
    public static final int mMdrSwitchButton = 2131297360;
    public static final int mMessageEd = 2131297361;
    public static final int mMoreBtn = 2131297365;
    public static final int mMoreIv = 2131297366;
    public static final int mMoreLoadingView = 2131297368;
    public static final int mMoreTv = 2131297369;
    public static final int mNameTv = 2131297374;
    public static final int mNestedScrollView = 2131297375;
    public static final int mNextDayArrow = 2131297381;
    public static final int mNoMoreTv = 2131297385;
    public static final int mNotDisturbIv = 2131297388;
    public static final int mPageTv = 2131297399;
    public static final int mPhotoView = 2131297402;
    public static final int mPressVoiceTv = 2131297406;
    public static final int mProgressBar = 2131297409;
    public static final int mRatingBar = 2131297430;
    public static final int mRatingTv = 2131297431;
    /**
     * Declaration order does not follow value order at this field. mRecyclerView is 2131297456,
     * above mRecordRecyclerView (2131297453) and mRecordsLayout (2131297455), which are declared
     * after it. Nothing reading this class should assume the fields appear sorted by value or by
     * name.
     */
    public static final int mRecyclerView = 2131297456;
    public static final int mRecordRecyclerView = 2131297453;
    public static final int mRecordsLayout = 2131297455;
    public static final int mRefreshLayout = 2131297457;
    public static final int mRightIv = 2131297461;
    public static final int mRightTv = 2131297462;
    public static final int mSearchLayout = 2131297486;
    public static final int mSearchTv = 2131297487;
    public static final int mSendBtn = 2131297519;
    public static final int mSubmitBtn = 2131297566;
    public static final int mSwitchButton = 2131297572;
    public static final int mTabLayout = 2131297582;
    public static final int mTipsTv = 2131297604;
    public static final int mTitleContentLayout = 2131297608;
    public static final int mTitleLayout = 2131297609;
    public static final int mTitleTv = 2131297612;
    public static final int mTitleTv4 = 2131297615;
    public static final int mToScrollTv = 2131297618;
    public static final int mTopLoadingView = 2131297622;
    public static final int mTotalNumTv = 2131297627;
    public static final int mUPDateTimePickerView = 2131297653;
    public static final int mUnReadPoint = 2131297660;
    public static final int mUnReadView = 2131297661;
    public static final int mViewPager = 2131297681;
    public static final int mVoiceIv = 2131297683;
    public static final int mVoiceRecorder = 2131297684;
    public static final int mVoiceUnreadTv = 2131297685;
    public static final int mZdSwitchButton = 2131297743;
    /**
     * masked (2131297789) follows mZdSwitchButton (2131297743) after a gap of 46. This is where
     * the lower-case m-names begin.
     */
    public static final int masked = 2131297789;
    /**
     * material_clock_display through material_value_index form 19 names on the 19 consecutive
     * values 2131297790 to 2131297808.
     */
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
    public static final int mic_image = 2131297819;
    public static final int middle = 2131297820;
    /**
     * From mini (2131297827) through multiply (2131297865), 39 names hold 39 consecutive values.
     * This run includes the mode_, month_ and mtrl_ fields, though media_actions just before it
     * was preceded by a skip.
     */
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
    public static final int moreLayout = 2131297838;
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
    /**
     * multi_mode (2131297864), range_mode (2131298025) and single_mode (2131298120) are spread
     * across the table by their first letters. Code choosing between them must compare against
     * each field, not against a range.
     */
    public static final int multi_mode = 2131297864;
    public static final int multiply = 2131297865;
    public static final int nameTv = 2131297873;
    public static final int nameTv1 = 2131297874;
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
    /**
     * notification_background is 2131297908 while notification_main_column and its _container are
     * 2131297915 and 2131297916. The intervening values are skipped here.
     */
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
    public static final int pb_sending = 2131297970;
    public static final int pdf_viewer = 2131297972;
    public static final int percent = 2131297974;
    public static final int pin = 2131297977;
    public static final int popRecyclerView = 2131297978;
    /**
     * position (2131298003) lies 25 above popRecyclerView (2131297978), then postLayout and
     * progress_bar continue at 2131298004 and 2131298005.
     */
    public static final int position = 2131298003;
    public static final int postLayout = 2131298004;
    public static final int progress_bar = 2131298005;
    public static final int progress_circular = 2131298006;
    public static final int progress_horizontal = 2131298007;
    public static final int provinceAndCity = 2131298009;
    /**
     * The fourteen fields from push_big_bigtext_defaultView to push_pure_close take the run
     * 2131298010 to 2131298023 without holes, ordered by name with '_' before lower-case letters.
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
    public static final int recording_hint = 2131298034;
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
    public static final int rounded = 2131298060;
    public static final int row_index_key = 2131298061;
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
    public static final int sdv_avatar = 2131298081;
    public static final int sdv_image_content = 2131298082;
    /**
     * The ten search_ fields from search_badge to search_voice_btn hold 2131298083 to 2131298092
     * consecutively.
     */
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
    /**
     * src_atop, src_in and src_over are 2131298151 to 2131298153, ordered by the text after src_,
     * not by any blending order.
     */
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
    public static final int switch_view = 2131298187;
    public static final int tabMode = 2131298188;
    /**
     * The thirteen tag_ fields occupy 2131298197 to 2131298209 with no holes. ten then follows
     * directly at 2131298210.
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
    /**
     * ten is 2131298210, thirty is 2131298234 and twenty is 2131298465, so by value twenty sits
     * above thirty. Comparing these fields with < or > says nothing about the numbers their names
     * spell.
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
    /**
     * text_input_end_icon (2131298222) and textinput_counter (2131298225) differ only by an
     * underscore in the prefix. Both spellings exist with different values, so a misspelt
     * reference still compiles.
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
    /**
     * touch_outside (2131298373) jumps 114 above topPanel (2131298259). The transition_ fields
     * that follow fill 2131298376 to 2131298380.
     */
    public static final int touch_outside = 2131298373;
    public static final int transition_current_scene = 2131298376;
    public static final int transition_layout_save = 2131298377;
    public static final int transition_position = 2131298378;
    public static final int transition_scene_layoutid_cache = 2131298379;
    public static final int transition_transform = 2131298380;
    public static final int triangle = 2131298381;
    public static final int tv = 2131298383;
    /**
     * tv1 to tv3 occupy 2131298384 to 2131298386. As with chip1 to chip3, stepping from one to the
     * next works only while the literals stay consecutive.
     */
    public static final int tv1 = 2131298384;
    public static final int tv2 = 2131298385;
    public static final int tv3 = 2131298386;
    public static final int tv_arrow = 2131298389;
    public static final int tv_chat_content = 2131298393;
    public static final int tv_content = 2131298396;
    public static final int tv_month = 2131298420;
    public static final int tv_prompt = 2131298427;
    public static final int tv_system_message = 2131298449;
    public static final int tv_timestamp = 2131298453;
    public static final int tv_year = 2131298458;
    public static final int twenty = 2131298465;
    public static final int unchecked = 2131298467;
    public static final int uniform = 2131298468;
    public static final int unlabeled = 2131298469;
    public static final int up = 2131298470;
    /**
     * The twenty up_base_ui_ fields hold the unbroken run 2131298475 to 2131298494.
     * up_common_badge_icon then starts at 2131298497 after two skipped values.
     */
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
    /**
     * All 166 up_common_ names, from up_common_badge_icon to up_common_webview_error_view, take
     * the consecutive values 2131298497 to 2131298662. Within that run each field is exactly one
     * above the field declared before it.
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
     * The up_common_security_keyboard_ fields alone are 118 names on 2131298522 to 2131298639.
     * Their suffixes mix letters, digits, words and number strings, which sorts them in ways that
     * do not match any key layout, as the next comments trace.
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
     * letter_a plus 3 is 2131298533, which is letter_confirm, not letter_d (2131298534), because
     * confirm, delete, number and shift sort among the single letters. Traced to the end, letter_z
     * is 2131298559, 29 above letter_a, not 25.
     */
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
     * number_1 to number_9 are consecutive, 2131298562 to 2131298570, but number_0 is 2131298560
     * with number_00 at 2131298561 between. So digit n maps to number_1 plus n minus 1 for 1 to 9
     * only. number_0 plus 2 gives number_1, not number_2.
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
    /**
     * After the digits come the word-suffixed number_ fields clear, column, confirm, delete, dot,
     * hide and letter, at 2131298571 to 2131298577, in alphabetical order.
     */
    public static final int up_common_security_keyboard_number_clear = 2131298571;
    public static final int up_common_security_keyboard_number_column = 2131298572;
    public static final int up_common_security_keyboard_number_confirm = 2131298573;
    public static final int up_common_security_keyboard_number_delete = 2131298574;
    public static final int up_common_security_keyboard_number_dot = 2131298575;
    public static final int up_common_security_keyboard_number_hide = 2131298576;
    public static final int up_common_security_keyboard_number_letter = 2131298577;
    public static final int up_common_security_keyboard_right_space = 2131298578;
    /**
     * The search_ suffixes 00, 000, 002, 300, 600 and 601 are compared as text, giving 2131298579
     * to 2131298584 in that order. search_00 precedes search_000 because it is a prefix of it.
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
     * The spelled-digit search_ fields are sorted by spelling, so eight has the lowest value
     * (2131298590) and zero the highest (2131298601). five, four, nine, one, seven, six, three and
     * two fall between them, mixed with hide and letter.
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
     * symbol_1 to symbol_32 also follow string order: symbol_1 is 2131298602, symbol_10 to _19
     * follow, and symbol_2 is 2131298613, eleven above symbol_1. symbol_9 ends the numbered ones
     * at 2131298633.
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
    /**
     * The word-suffixed symbol_ fields follow at 2131298634 to 2131298637. title and title_layout
     * then close the keyboard run at 2131298638 and 2131298639.
     */
    public static final int up_common_security_keyboard_symbol_confirm = 2131298634;
    public static final int up_common_security_keyboard_symbol_delete = 2131298635;
    public static final int up_common_security_keyboard_symbol_letter = 2131298636;
    public static final int up_common_security_keyboard_symbol_number = 2131298637;
    public static final int up_common_security_keyboard_title = 2131298638;
    public static final int up_common_security_keyboard_title_layout = 2131298639;
    /**
     * The ten up_common_share_ fields continue straight on at 2131298640 to 2131298649, so no gap
     * separates them from the keyboard fields.
     */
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
    /**
     * From up_hybrid_sdk_back through up_load_view, 34 names hold 2131298668 to 2131298701
     * consecutively. This starts after a skip of five values following
     * up_common_webview_error_view.
     */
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
     * The 51 up_market_ names spread from 2131298774 to 2131299843, a span of 1070 values. Most
     * numbers in that span are skipped here, and neighbouring names can lie hundreds apart.
     */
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
    /**
     * up_market_optional_category_1 to _3 are 2131299279 to 2131299281.
     * up_market_optional_data_draw_view follows at 2131299283, one value on.
     */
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
    /**
     * The new_opt_group_dialog_ fields line1, line2 and title, then new_opt_group_edit_text, take
     * 2131299658 to 2131299661. up_market_stock_opt_group_recycler_view then jumps to 2131299668.
     */
    public static final int up_market_stock_new_opt_group_dialog_line1 = 2131299658;
    public static final int up_market_stock_new_opt_group_dialog_line2 = 2131299659;
    public static final int up_market_stock_new_opt_group_dialog_title = 2131299660;
    public static final int up_market_stock_new_opt_group_edit_text = 2131299661;
    public static final int up_market_stock_opt_group_recycler_view = 2131299668;
    public static final int up_market_sure = 2131299813;
    public static final int up_market_tag = 2131299843;
    /**
     * The 61 up_message_ names hold the unbroken run 2131299962 to 2131300022, each one above the
     * field before it.
     */
    public static final int up_message_all_readed = 2131299962;
    public static final int up_message_close_hint = 2131299963;
    public static final int up_message_dialog_accept_iv = 2131299964;
    public static final int up_message_dialog_remind_iv = 2131299965;
    public static final int up_message_dialog_shield_iv = 2131299966;
    public static final int up_message_empty_view = 2131299967;
    public static final int up_message_follow = 2131299968;
    public static final int up_message_follow_label = 2131299969;
    public static final int up_message_hint_head = 2131299970;
    public static final int up_message_hint_on = 2131299971;
    public static final int up_message_item_container = 2131299972;
    public static final int up_message_item_content = 2131299973;
    public static final int up_message_item_more_container = 2131299974;
    public static final int up_message_item_time = 2131299975;
    public static final int up_message_item_title = 2131299976;
    public static final int up_message_iv_back = 2131299977;
    public static final int up_message_iv_icon = 2131299978;
    public static final int up_message_iv_unread = 2131299979;
    public static final int up_message_line_view = 2131299980;
    public static final int up_message_list_dialog_accept = 2131299981;
    public static final int up_message_list_dialog_cancel = 2131299982;
    public static final int up_message_list_dialog_remind = 2131299983;
    public static final int up_message_list_dialog_shield = 2131299984;
    public static final int up_message_list_empty_view = 2131299985;
    public static final int up_message_list_loading = 2131299986;
    public static final int up_message_list_refresh_layout = 2131299987;
    public static final int up_message_list_rv = 2131299988;
    public static final int up_message_list_settings = 2131299989;
    public static final int up_message_list_title = 2131299990;
    public static final int up_message_main_activity = 2131299991;
    public static final int up_message_no_more_tv = 2131299992;
    public static final int up_message_notice_close_btn = 2131299993;
    public static final int up_message_notice_open_btn = 2131299994;
    public static final int up_message_notification_close_btn = 2131299995;
    public static final int up_message_notification_dialog_btn = 2131299996;
    public static final int up_message_notification_dialog_content = 2131299997;
    public static final int up_message_notification_dialog_icon_iv = 2131299998;
    public static final int up_message_notification_dialog_root = 2131299999;
    public static final int up_message_notification_tips = 2131300000;
    public static final int up_message_pb = 2131300001;
    public static final int up_message_quick_settings = 2131300002;
    public static final int up_message_receive_all = 2131300003;
    public static final int up_message_receive_none = 2131300004;
    public static final int up_message_recycler_view = 2131300005;
    public static final int up_message_refresh_layout = 2131300006;
    public static final int up_message_setting_cancel = 2131300007;
    public static final int up_message_setting_head = 2131300008;
    public static final int up_message_setting_loading = 2131300009;
    public static final int up_message_setting_notice = 2131300010;
    public static final int up_message_setting_wx = 2131300011;
    public static final int up_message_settings = 2131300012;
    public static final int up_message_system_setting_layout = 2131300013;
    public static final int up_message_system_setting_status = 2131300014;
    public static final int up_message_system_setting_title = 2131300015;
    public static final int up_message_tv_desc = 2131300016;
    public static final int up_message_tv_time = 2131300017;
    public static final int up_message_tv_title = 2131300018;
    public static final int up_message_tv_unread = 2131300019;
    public static final int up_message_type_icon_iv = 2131300020;
    public static final int up_message_type_name_tv = 2131300021;
    public static final int up_message_unread_layout = 2131300022;
    /**
     * up_next_day (2131300178) lies 156 above the last up_message_ value. up_last_day, by
     * contrast, is 2131298700, so the two day fields are far apart.
     */
    public static final int up_next_day = 2131300178;
    public static final int up_optional_addLayout = 2131300190;
    public static final int up_optional_addTv = 2131300191;
    public static final int up_optional_empty_Rv = 2131300230;
    public static final int up_reason = 2131300285;
    public static final int up_search_pick_result_empty_view = 2131300340;
    /**
     * The five up_user_ fields are sparse: 2131300383, 2131300437, 2131300527, 2131300536 and
     * 2131300548.
     */
    public static final int up_user_back_btn = 2131300383;
    public static final int up_user_head_layout = 2131300437;
    public static final int up_user_register_login = 2131300527;
    public static final int up_user_service = 2131300536;
    public static final int up_user_title = 2131300548;
    public static final int upgrade_cancel = 2131300568;
    public static final int version_layout = 2131300579;
    public static final int version_textview = 2131300580;
    public static final int vertical = 2131300581;
    public static final int view_offset_helper = 2131300589;
    public static final int view_pager = 2131300590;
    /**
     * The three view_tree_ fields are 2131300592 to 2131300594, ordered by their owner word.
     * visible and visible_removing_fragment_view_tag follow at 2131300595 and 2131300596.
     */
    public static final int view_tree_lifecycle_owner = 2131300592;
    public static final int view_tree_saved_state_registry_owner = 2131300593;
    public static final int view_tree_view_model_store_owner = 2131300594;
    public static final int visible = 2131300595;
    public static final int visible_removing_fragment_view_tag = 2131300596;
    /**
     * vp_emoji, vp_month and vp_week are 2131300602 to 2131300604. The related ll_week
     * (2131297040) lies far earlier, so these groups cannot be paired by offset.
     */
    public static final int vp_emoji = 2131300602;
    public static final int vp_month = 2131300603;
    public static final int vp_week = 2131300604;
    public static final int withinBounds = 2131300606;
    public static final int wrap = 2131300607;
    public static final int wrap_content = 2131300608;
    /**
     * yearMonthDay (2131300612) and yearMonthDayHourMinute (2131300613) are adjacent by the prefix
     * rule. dateHourMinute and dateTime, at 2131296476 and 2131296477, are a separate pair.
     */
    public static final int yearMonthDay = 2131300612;
    public static final int yearMonthDayHourMinute = 2131300613;
    /**
     * This is the largest value; the smallest is BOTTOM_END at 2131296257, so 1056 fields occupy a
     * span of 4358 values. Every value fits an int with 16183033 to spare below 2147483647. Adding
     * any two overflows, though: 2131296257 twice is 4262592514, so averaging or summing these
     * ints gives wrong results.
     */
    public static final int zero_corner_chip = 2131300614;
}
