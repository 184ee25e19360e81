/*
 * Gathers view ids into one holder so callers can write SearchIds.name instead of a qualified
 * R.id.name. Each field is a static final int copied from an R.id field in one of three R classes:
 * com.velrodor.greenbtn.R, com.velrodor.common.R, or the unqualified R. Because the file has no
 * imports, the unqualified R resolves to com.velrodor.search.R. Nothing is computed or changed
 * after initialization, so SearchIds.x and its source R.id.x hold the same int and can be swapped
 * in findViewById calls or id comparisons. The class compiles only while every referenced id still
 * exists in its R class.
 */
package com.velrodor.search;

/**
 * 搜索模块控件id声明的存放类
 *
 */
public final class SearchIds {
    public static final int mIconIv = com.velrodor.greenbtn.R.id.mIconIv;
    public static final int mNameTv = com.velrodor.greenbtn.R.id.mNameTv;
    public static final int mTagView = com.velrodor.greenbtn.R.id.mTagView;
    public static final int mNewsLayout = com.velrodor.greenbtn.R.id.mNewsLayout;
    public static final int mNewsContentLayout = com.velrodor.greenbtn.R.id.mNewsContentLayout;
    public static final int mNewsMoreTv = com.velrodor.greenbtn.R.id.mNewsMoreTv;
    public static final int mFunctionContentLayout = com.velrodor.greenbtn.R.id.mFunctionContentLayout;
    public static final int mFunctionLayout = com.velrodor.greenbtn.R.id.mFunctionLayout;
    public static final int mFunctionMoreTv = com.velrodor.greenbtn.R.id.mFunctionMoreTv;
    public static final int mStockContentLayout = com.velrodor.greenbtn.R.id.mStockContentLayout;
    public static final int mStockLayout = com.velrodor.greenbtn.R.id.mStockLayout;
    public static final int mStockMoreTv = com.velrodor.greenbtn.R.id.mStockMoreTv;
    /**
     * Java names are case-sensitive and each field is a separate declaration, so this mTitleTv
     * from greenbtn is a different field from titleTv and mTitleTv1, which both come from the
     * common R further down. Picking the wrong one compiles without complaint but can point at a
     * different view.
     */
    public static final int mTitleTv = com.velrodor.greenbtn.R.id.mTitleTv;
    public static final int mRefreshLayout = com.velrodor.greenbtn.R.id.mRefreshLayout;
    public static final int mRecyclerView = com.velrodor.greenbtn.R.id.mRecyclerView;
    public static final int mEmptyView = com.velrodor.greenbtn.R.id.mEmptyView;
    /**
     * This field is distinct from mMoreTv in the common block. The two names differ only by the m
     * prefix and read different R classes, so a lookup with one will not find a view declared
     * under the other name.
     */
    public static final int moreTv = com.velrodor.greenbtn.R.id.moreTv;
    /**
     * This field pairs with mNoMoreTv from the common block in the same way moreTv pairs with
     * mMoreTv. They are separate fields read from separate R classes, and a rename in one layout
     * affects only the field that reads that R.
     */
    public static final int noMoreTv = com.velrodor.greenbtn.R.id.noMoreTv;
    public static final int mUPBanner = com.velrodor.greenbtn.R.id.mUPBanner;
    public static final int mAdLayout = com.velrodor.greenbtn.R.id.mAdLayout;
    public static final int mDateTv = com.velrodor.greenbtn.R.id.mDateTv;
    public static final int mViewPager = com.velrodor.greenbtn.R.id.mViewPager;
    public static final int mHotStockLayout = com.velrodor.greenbtn.R.id.mHotStockLayout;
    public static final int mHotStockRecyclerView = com.velrodor.greenbtn.R.id.mHotStockRecyclerView;
    public static final int mFunctionSpace = com.velrodor.greenbtn.R.id.mFunctionSpace;
    public static final int mStockSpace = com.velrodor.greenbtn.R.id.mStockSpace;
    public static final int mMarkIconIv = com.velrodor.greenbtn.R.id.mMarkIconIv;
    public static final int mTabLayout = com.velrodor.greenbtn.R.id.mTabLayout;
    /**
     * These two up_search_ ids are read from the greenbtn R, not from the search R used by the
     * other up_search_ fields below. If either id moves to another module's layouts, its qualifier
     * here must change with it, or this file stops compiling.
     */
    public static final int up_cancel_btn = com.velrodor.greenbtn.R.id.up_cancel_btn;
    public static final int up_search_main_content = com.velrodor.greenbtn.R.id.up_search_main_content;
    public static final int up_search_input            = R.id.up_search_input                    ;
    public static final int up_search_tv               = R.id.up_search_tv                       ;
    public static final int up_search_back_keyboard    = R.id.up_search_back_keyboard            ;
    public static final int up_search_import_stock     = R.id.up_search_import_stock             ;
    public static final int up_search_no               = R.id.up_search_no                       ;
    /**
     * up_search_change_ratio is separate from up_search_hot_item_change_ratio further down. Both
     * read the search R, so two views sharing a layout can be told apart only by using the correct
     * one of these two.
     */
    public static final int up_search_change_ratio     = R.id.up_search_change_ratio               ;
    public static final int up_search_collapse_indicator = R.id.up_search_collapse_indicator       ;
    public static final int up_search_collapse_title   = R.id.up_search_collapse_title              ;
    public static final int up_search_history_title    = R.id.up_search_history_title                ;
    public static final int up_search_history_content  = R.id.up_search_history_content              ;
    public static final int up_search_add              = R.id.up_search_add                          ;
    public static final int up_search_hot_item_tag     = R.id.up_search_hot_item_tag                 ;
    public static final int up_search_history_flow_view = R.id.up_search_history_flow_view           ;
    public static final int up_search_history_clear    = R.id.up_search_history_clear                  ;
    /**
     * The OCR chooser ids are numbered separately: tv_1 and tv_2 form one series and no_1 to no_3
     * another. Each number is its own field, so adding a fourth no_ view needs both a new id in
     * the search R and a new line here.
     */
    public static final int up_search_ocr_choose_tv_1  = R.id.up_search_ocr_choose_tv_1               ;
    public static final int up_search_ocr_choose_tv_2  = R.id.up_search_ocr_choose_tv_2                ;
    public static final int up_search_ocr_choose_no_1  = R.id.up_search_ocr_choose_no_1                 ;
    public static final int up_search_ocr_choose_no_2  = R.id.up_search_ocr_choose_no_2                 ;
    public static final int up_search_ocr_choose_no_3  = R.id.up_search_ocr_choose_no_3                 ;
    public static final int up_search_ocr_choose_content = R.id.up_search_ocr_choose_content          ;
    /**
     * Together with mEmptyView from greenbtn and up_search_result_empty_view on the next line,
     * there are three empty-view ids from two R classes. Code that toggles one of them does not
     * affect the others.
     */
    public static final int up_search_pick_result_empty_view = R.id.up_search_pick_result_empty_view  ;
    public static final int up_search_result_empty_view = R.id.up_search_result_empty_view             ;
    public static final int up_search_result_refresh_layout = R.id.up_search_result_refresh_layout      ;
    public static final int up_search_result_recycler_view = R.id.up_search_result_recycler_view       ;
    public static final int up_search_list_stock_category_layout = R.id.up_search_list_stock_category_layout   ;
    public static final int up_search_list_stock_item_code = R.id.up_search_list_stock_item_code          ;
    public static final int up_search_list_stock_item_category = R.id.up_search_list_stock_item_category   ;
    public static final int up_search_list_stock_item_name = R.id.up_search_list_stock_item_name               ;
    public static final int up_search_list_stock_item_tag = R.id.up_search_list_stock_item_tag                  ;
    /**
     * add_optional, added and remove_optional are three distinct ids. Code that switches between
     * them must reference all three fields; none is derived from another.
     */
    public static final int up_search_list_stock_item_add_optional = R.id.up_search_list_stock_item_add_optional    ;
    public static final int up_search_list_stock_item_added = R.id.up_search_list_stock_item_added    ;
    public static final int up_search_list_stock_item_remove_optional = R.id.up_search_list_stock_item_remove_optional    ;
    public static final int up_search_ocr_choose_camera = R.id.up_search_ocr_choose_camera                  ;
    /**
     * This back button id reads the search R, while up_common_crop_image_back and mBackIv come
     * from the common R. Pressing-handlers keyed on one id will not fire for the others.
     */
    public static final int up_search_ocr_back_btn    = R.id.up_search_ocr_back_btn                            ;
    public static final int up_search_ocr_choose_gallery = R.id.up_search_ocr_choose_gallery              ;
    public static final int up_search_ocr_title_view  = R.id.up_search_ocr_title_view                      ;
    public static final int up_search_ocr_right_btn   = R.id.up_search_ocr_right_btn                       ;
    /**
     * The loading view id reads the search R. The common block separately defines up_load_view,
     * up_hybrid_sdk_load_view and mMoreLoadingView, which are distinct fields with their own
     * sources.
     */
    public static final int up_search_result_loading_view = R.id.up_search_result_loading_view   ;
    public static final int up_search_ocr_result_title = R.id.up_search_ocr_result_title   ;
    public static final int up_search_ocr_result_select_all = R.id.up_search_ocr_result_select_all   ;
    /**
     * up_search_ocr_result_checkbox and up_search_ocr_result_item_checkbox two lines below are
     * separate ids. Using the item id when the header checkbox is meant compiles without error but
     * selects a different view.
     */
    public static final int up_search_ocr_result_checkbox = R.id.up_search_ocr_result_checkbox   ;
    public static final int up_search_ocr_result_choose_num = R.id.up_search_ocr_result_choose_num   ;
    public static final int up_search_ocr_result_import = R.id.up_search_ocr_result_import   ;
    public static final int up_search_ocr_result_recyclerview = R.id.up_search_ocr_result_recyclerview   ;
    public static final int up_search_ocr_result_item_checkbox = R.id.up_search_ocr_result_item_checkbox   ;
    public static final int up_search_ocr_result_item_code = R.id.up_search_ocr_result_item_code   ;
    public static final int up_search_ocr_result_item_name = R.id.up_search_ocr_result_item_name   ;
    public static final int up_search_hot_item_stock_code = R.id.up_search_hot_item_stock_code;
    public static final int up_search_hot_item_name = R.id.up_search_hot_item_name;
    public static final int up_search_hot_item_change_ratio = R.id.up_search_hot_item_change_ratio;
    public static final int up_search_hot_item_add = R.id.up_search_hot_item_add;

    public static final int ghost_view = com.velrodor.common.R.id.ghost_view;

    public static final int ghost_view_holder = com.velrodor.common.R.id.ghost_view_holder;

    public static final int parent_matrix = com.velrodor.common.R.id.parent_matrix;

    public static final int save_overlay_view = com.velrodor.common.R.id.save_overlay_view;

    public static final int transition_current_scene = com.velrodor.common.R.id.transition_current_scene;

    public static final int transition_layout_save = com.velrodor.common.R.id.transition_layout_save;

    public static final int transition_position = com.velrodor.common.R.id.transition_position;

    public static final int transition_scene_layoutid_cache = com.velrodor.common.R.id.transition_scene_layoutid_cache;

    public static final int transition_transform = com.velrodor.common.R.id.transition_transform;

    /**
     * The run from here through zero_corner_chip is ordered by character code, so names that start
     * with an uppercase letter come before lowercase ones. For example, BOTTOM_END precedes
     * BaseQuickAdapter_ because 'O' (79) sorts before 'a' (97). Keeping this order shows where a
     * new common id belongs.
     */
    public static final int BOTTOM_END = com.velrodor.common.R.id.BOTTOM_END;

    public static final int BOTTOM_START = com.velrodor.common.R.id.BOTTOM_START;

    /**
     * The four BaseQuickAdapter_ ids are separate fields that differ only in their suffix. Each
     * reads common.R directly, so no field can stand in for another.
     */
    public static final int BaseQuickAdapter_databinding_support = com.velrodor.common.R.id.BaseQuickAdapter_databinding_support;

    public static final int BaseQuickAdapter_dragging_support = com.velrodor.common.R.id.BaseQuickAdapter_dragging_support;

    public static final int BaseQuickAdapter_swiping_support = com.velrodor.common.R.id.BaseQuickAdapter_swiping_support;

    public static final int BaseQuickAdapter_viewholder_support = com.velrodor.common.R.id.BaseQuickAdapter_viewholder_support;

    public static final int CENTER = com.velrodor.common.R.id.CENTER;

    public static final int CORNER_RECTANGLE = com.velrodor.common.R.id.CORNER_RECTANGLE;

    public static final int CropOverlayView = com.velrodor.common.R.id.CropOverlayView;

    public static final int CropProgressBar = com.velrodor.common.R.id.CropProgressBar;

    public static final int DRAWABLE_RESOURCE = com.velrodor.common.R.id.DRAWABLE_RESOURCE;

    public static final int FixedBehind = com.velrodor.common.R.id.FixedBehind;

    public static final int FixedFront = com.velrodor.common.R.id.FixedFront;

    public static final int Full = com.velrodor.common.R.id.Full;

    public static final int Half = com.velrodor.common.R.id.Half;

    public static final int ImageView_image = com.velrodor.common.R.id.ImageView_image;

    public static final int LEFT = com.velrodor.common.R.id.LEFT;

    public static final int MatchLayout = com.velrodor.common.R.id.MatchLayout;

    public static final int NO_DEBUG = com.velrodor.common.R.id.NO_DEBUG;

    public static final int RIGHT = com.velrodor.common.R.id.RIGHT;

    public static final int SHOW_ALL = com.velrodor.common.R.id.SHOW_ALL;

    public static final int SHOW_PATH = com.velrodor.common.R.id.SHOW_PATH;

    public static final int SHOW_PROGRESS = com.velrodor.common.R.id.SHOW_PROGRESS;

    public static final int Scale = com.velrodor.common.R.id.Scale;

    public static final int TOP_END = com.velrodor.common.R.id.TOP_END;

    public static final int TOP_START = com.velrodor.common.R.id.TOP_START;

    public static final int Translate = com.velrodor.common.R.id.Translate;

    public static final int accelerate = com.velrodor.common.R.id.accelerate;

    public static final int accessibility_action_clickable_span = com.velrodor.common.R.id.accessibility_action_clickable_span;

    /**
     * There are 32 accessibility_custom_action_ fields, numbered 0 through 31. They appear in text
     * order rather than numeric order: after 0 and 1 come 10 to 19, then 2, then 20 to 29, then 3,
     * 30 and 31, and finally 4 to 9. That is why action_2 appears only after action_19.
     */
    public static final int accessibility_custom_action_0 = com.velrodor.common.R.id.accessibility_custom_action_0;

    public static final int accessibility_custom_action_1 = com.velrodor.common.R.id.accessibility_custom_action_1;

    public static final int accessibility_custom_action_10 = com.velrodor.common.R.id.accessibility_custom_action_10;

    public static final int accessibility_custom_action_11 = com.velrodor.common.R.id.accessibility_custom_action_11;

    public static final int accessibility_custom_action_12 = com.velrodor.common.R.id.accessibility_custom_action_12;

    public static final int accessibility_custom_action_13 = com.velrodor.common.R.id.accessibility_custom_action_13;

    public static final int accessibility_custom_action_14 = com.velrodor.common.R.id.accessibility_custom_action_14;

    public static final int accessibility_custom_action_15 = com.velrodor.common.R.id.accessibility_custom_action_15;

    public static final int accessibility_custom_action_16 = com.velrodor.common.R.id.accessibility_custom_action_16;

    public static final int accessibility_custom_action_17 = com.velrodor.common.R.id.accessibility_custom_action_17;

    public static final int accessibility_custom_action_18 = com.velrodor.common.R.id.accessibility_custom_action_18;

    public static final int accessibility_custom_action_19 = com.velrodor.common.R.id.accessibility_custom_action_19;

    public static final int accessibility_custom_action_2 = com.velrodor.common.R.id.accessibility_custom_action_2;

    /**
     * Continuing the text ordering, _20 to _29 sit between _2 and _3. A new _32 would go after _31
     * and before _4, because the comparison stops at the differing character '3' versus '4'.
     */
    public static final int accessibility_custom_action_20 = com.velrodor.common.R.id.accessibility_custom_action_20;

    public static final int accessibility_custom_action_21 = com.velrodor.common.R.id.accessibility_custom_action_21;

    public static final int accessibility_custom_action_22 = com.velrodor.common.R.id.accessibility_custom_action_22;

    public static final int accessibility_custom_action_23 = com.velrodor.common.R.id.accessibility_custom_action_23;

    public static final int accessibility_custom_action_24 = com.velrodor.common.R.id.accessibility_custom_action_24;

    public static final int accessibility_custom_action_25 = com.velrodor.common.R.id.accessibility_custom_action_25;

    public static final int accessibility_custom_action_26 = com.velrodor.common.R.id.accessibility_custom_action_26;

    public static final int accessibility_custom_action_27 = com.velrodor.common.R.id.accessibility_custom_action_27;

    public static final int accessibility_custom_action_28 = com.velrodor.common.R.id.accessibility_custom_action_28;

    public static final int accessibility_custom_action_29 = com.velrodor.common.R.id.accessibility_custom_action_29;

    public static final int accessibility_custom_action_3 = com.velrodor.common.R.id.accessibility_custom_action_3;

    public static final int accessibility_custom_action_30 = com.velrodor.common.R.id.accessibility_custom_action_30;

    public static final int accessibility_custom_action_31 = com.velrodor.common.R.id.accessibility_custom_action_31;

    public static final int accessibility_custom_action_4 = com.velrodor.common.R.id.accessibility_custom_action_4;

    public static final int accessibility_custom_action_5 = com.velrodor.common.R.id.accessibility_custom_action_5;

    public static final int accessibility_custom_action_6 = com.velrodor.common.R.id.accessibility_custom_action_6;

    public static final int accessibility_custom_action_7 = com.velrodor.common.R.id.accessibility_custom_action_7;

    public static final int accessibility_custom_action_8 = com.velrodor.common.R.id.accessibility_custom_action_8;

    public static final int accessibility_custom_action_9 = com.velrodor.common.R.id.accessibility_custom_action_9;

    /**
     * The action_ ids run from action to action_text, and then actions appears after them because
     * '_' (95) sorts before 's' (115).
     */
    public static final int action = com.velrodor.common.R.id.action;

    public static final int action0 = com.velrodor.common.R.id.action0;

    public static final int action_bar = com.velrodor.common.R.id.action_bar;

    public static final int action_bar_activity_content = com.velrodor.common.R.id.action_bar_activity_content;

    public static final int action_bar_container = com.velrodor.common.R.id.action_bar_container;

    public static final int action_bar_root = com.velrodor.common.R.id.action_bar_root;

    public static final int action_bar_spinner = com.velrodor.common.R.id.action_bar_spinner;

    public static final int action_bar_subtitle = com.velrodor.common.R.id.action_bar_subtitle;

    public static final int action_bar_title = com.velrodor.common.R.id.action_bar_title;

    public static final int action_container = com.velrodor.common.R.id.action_container;

    public static final int action_context_bar = com.velrodor.common.R.id.action_context_bar;

    public static final int action_divider = com.velrodor.common.R.id.action_divider;

    public static final int action_image = com.velrodor.common.R.id.action_image;

    public static final int action_menu_divider = com.velrodor.common.R.id.action_menu_divider;

    public static final int action_menu_presenter = com.velrodor.common.R.id.action_menu_presenter;

    public static final int action_mode_bar = com.velrodor.common.R.id.action_mode_bar;

    public static final int action_mode_bar_stub = com.velrodor.common.R.id.action_mode_bar_stub;

    public static final int action_mode_close_button = com.velrodor.common.R.id.action_mode_close_button;

    public static final int action_text = com.velrodor.common.R.id.action_text;

    public static final int actions = com.velrodor.common.R.id.actions;

    public static final int activity_chooser_view_content = com.velrodor.common.R.id.activity_chooser_view_content;

    public static final int add = com.velrodor.common.R.id.add;

    public static final int alertTitle = com.velrodor.common.R.id.alertTitle;

    public static final int alignBounds = com.velrodor.common.R.id.alignBounds;

    /**
     * alignBounds, alignMargins, align_right and aligned follow one another because 'B' (66) < 'M'
     * (77) < '_' (95) < 'e' (101). The same code-point comparison places any new neighbour.
     */
    public static final int alignMargins = com.velrodor.common.R.id.alignMargins;

    public static final int align_right = com.velrodor.common.R.id.align_right;

    public static final int aligned = com.velrodor.common.R.id.aligned;

    public static final int all = com.velrodor.common.R.id.all;

    public static final int allsize_textview = com.velrodor.common.R.id.allsize_textview;

    public static final int animateToEnd = com.velrodor.common.R.id.animateToEnd;

    public static final int animateToStart = com.velrodor.common.R.id.animateToStart;

    public static final int appsize_textview = com.velrodor.common.R.id.appsize_textview;

    public static final int arc = com.velrodor.common.R.id.arc;

    public static final int arrowBottomIv = com.velrodor.common.R.id.arrowBottomIv;

    public static final int asConfigured = com.velrodor.common.R.id.asConfigured;

    public static final int async = com.velrodor.common.R.id.async;

    public static final int auto = com.velrodor.common.R.id.auto;

    public static final int autoComplete = com.velrodor.common.R.id.autoComplete;

    public static final int autoCompleteToEnd = com.velrodor.common.R.id.autoCompleteToEnd;

    public static final int autoCompleteToStart = com.velrodor.common.R.id.autoCompleteToStart;

    public static final int automatic = com.velrodor.common.R.id.automatic;

    public static final int back_icon = com.velrodor.common.R.id.back_icon;

    public static final int bannerContainer = com.velrodor.common.R.id.bannerContainer;

    public static final int bannerDefaultImage = com.velrodor.common.R.id.bannerDefaultImage;

    public static final int bannerTitle = com.velrodor.common.R.id.bannerTitle;

    public static final int bannerViewPager = com.velrodor.common.R.id.bannerViewPager;

    public static final int barrier = com.velrodor.common.R.id.barrier;

    public static final int baseline = com.velrodor.common.R.id.baseline;

    public static final int bgLayout = com.velrodor.common.R.id.bgLayout;

    public static final int blocking = com.velrodor.common.R.id.blocking;

    /**
     * both_month_week_view comes before bottom because, after the shared 'bot', 'h' sorts before
     * 't'. The bottom_ ids that follow are distinct from BOTTOM_END and BOTTOM_START near the top.
     */
    public static final int both_month_week_view = com.velrodor.common.R.id.both_month_week_view;

    public static final int bottom = com.velrodor.common.R.id.bottom;

    public static final int bottomLayout = com.velrodor.common.R.id.bottomLayout;

    public static final int bottom_center = com.velrodor.common.R.id.bottom_center;

    public static final int bottom_end = com.velrodor.common.R.id.bottom_end;

    public static final int bottom_start = com.velrodor.common.R.id.bottom_start;

    public static final int bounce = com.velrodor.common.R.id.bounce;

    public static final int buttonPanel = com.velrodor.common.R.id.buttonPanel;

    public static final int calendarLayout = com.velrodor.common.R.id.calendarLayout;

    public static final int calendarView = com.velrodor.common.R.id.calendarView;

    public static final int cancel_action = com.velrodor.common.R.id.cancel_action;

    public static final int cancel_bg = com.velrodor.common.R.id.cancel_bg;

    public static final int cancel_button = com.velrodor.common.R.id.cancel_button;

    public static final int cancel_imageview = com.velrodor.common.R.id.cancel_imageview;

    public static final int center = com.velrodor.common.R.id.center;

    public static final int centerCrop = com.velrodor.common.R.id.centerCrop;

    public static final int centerInside = com.velrodor.common.R.id.centerInside;

    public static final int chain = com.velrodor.common.R.id.chain;

    public static final int checkbox = com.velrodor.common.R.id.checkbox;

    public static final int checked = com.velrodor.common.R.id.checked;

    public static final int chip = com.velrodor.common.R.id.chip;

    public static final int chip1 = com.velrodor.common.R.id.chip1;

    public static final int chip2 = com.velrodor.common.R.id.chip2;

    public static final int chip3 = com.velrodor.common.R.id.chip3;

    /**
     * chip_group comes after chip1 to chip3 because digits sort before '_'. The chip ids are
     * independent, so adding chip4 needs its own id in common.R.
     */
    public static final int chip_group = com.velrodor.common.R.id.chip_group;

    public static final int chronometer = com.velrodor.common.R.id.chronometer;

    public static final int circleIndicator = com.velrodor.common.R.id.circleIndicator;

    public static final int circle_center = com.velrodor.common.R.id.circle_center;

    public static final int clear_text = com.velrodor.common.R.id.clear_text;

    public static final int clockwise = com.velrodor.common.R.id.clockwise;

    public static final int confirm_button = com.velrodor.common.R.id.confirm_button;

    public static final int container = com.velrodor.common.R.id.container;

    public static final int content = com.velrodor.common.R.id.content;

    public static final int contentPanel = com.velrodor.common.R.id.contentPanel;

    public static final int content_layout = com.velrodor.common.R.id.content_layout;

    public static final int content_textview = com.velrodor.common.R.id.content_textview;

    public static final int contiguous = com.velrodor.common.R.id.contiguous;

    public static final int coordinator = com.velrodor.common.R.id.coordinator;

    public static final int cos = com.velrodor.common.R.id.cos;

    public static final int counterclockwise = com.velrodor.common.R.id.counterclockwise;

    public static final int crop_image_view = com.velrodor.common.R.id.crop_image_view;

    public static final int custom = com.velrodor.common.R.id.custom;

    public static final int customPanel = com.velrodor.common.R.id.customPanel;

    public static final int cut = com.velrodor.common.R.id.cut;

    public static final int dateHourMinute = com.velrodor.common.R.id.dateHourMinute;

    public static final int dateTime = com.velrodor.common.R.id.dateTime;

    public static final int date_picker_actions = com.velrodor.common.R.id.date_picker_actions;

    public static final int decelerate = com.velrodor.common.R.id.decelerate;

    public static final int decelerateAndComplete = com.velrodor.common.R.id.decelerateAndComplete;

    public static final int decor_content_parent = com.velrodor.common.R.id.decor_content_parent;

    public static final int default_activity_button = com.velrodor.common.R.id.default_activity_button;

    public static final int default_mode = com.velrodor.common.R.id.default_mode;

    public static final int deltaRelative = com.velrodor.common.R.id.deltaRelative;

    public static final int design_bottom_sheet = com.velrodor.common.R.id.design_bottom_sheet;

    public static final int design_menu_item_action_area = com.velrodor.common.R.id.design_menu_item_action_area;

    public static final int design_menu_item_action_area_stub = com.velrodor.common.R.id.design_menu_item_action_area_stub;

    public static final int design_menu_item_text = com.velrodor.common.R.id.design_menu_item_text;

    public static final int design_navigation_view = com.velrodor.common.R.id.design_navigation_view;

    public static final int dialogContentLayout = com.velrodor.common.R.id.dialogContentLayout;

    public static final int dialogLayout = com.velrodor.common.R.id.dialogLayout;

    public static final int dialogLeftBtn = com.velrodor.common.R.id.dialogLeftBtn;

    public static final int dialogLines = com.velrodor.common.R.id.dialogLines;

    public static final int dialogRightBtn = com.velrodor.common.R.id.dialogRightBtn;

    public static final int dialogTitle = com.velrodor.common.R.id.dialogTitle;

    public static final int dialogTitleLayout = com.velrodor.common.R.id.dialogTitleLayout;

    /**
     * dialog_button follows dialogTitleLayout because 'T' (84) sorts before '_' (95).
     */
    public static final int dialog_button = com.velrodor.common.R.id.dialog_button;

    public static final int disabled = com.velrodor.common.R.id.disabled;

    public static final int disclaimerLayout = com.velrodor.common.R.id.disclaimerLayout;

    public static final int disjoint = com.velrodor.common.R.id.disjoint;

    public static final int divider = com.velrodor.common.R.id.divider;

    public static final int dividerLine = com.velrodor.common.R.id.dividerLine;

    public static final int download_info_progress = com.velrodor.common.R.id.download_info_progress;

    public static final int download_layout = com.velrodor.common.R.id.download_layout;

    public static final int download_tips = com.velrodor.common.R.id.download_tips;

    public static final int dragDown = com.velrodor.common.R.id.dragDown;

    public static final int dragEnd = com.velrodor.common.R.id.dragEnd;

    public static final int dragLeft = com.velrodor.common.R.id.dragLeft;

    public static final int dragRight = com.velrodor.common.R.id.dragRight;

    public static final int dragStart = com.velrodor.common.R.id.dragStart;

    public static final int dragUp = com.velrodor.common.R.id.dragUp;

    public static final int dropdown_menu = com.velrodor.common.R.id.dropdown_menu;

    public static final int easeIn = com.velrodor.common.R.id.easeIn;

    public static final int easeInOut = com.velrodor.common.R.id.easeInOut;

    public static final int easeOut = com.velrodor.common.R.id.easeOut;

    public static final int edit_query = com.velrodor.common.R.id.edit_query;

    public static final int elastic = com.velrodor.common.R.id.elastic;

    public static final int enable_service_text = com.velrodor.common.R.id.enable_service_text;

    public static final int end = com.velrodor.common.R.id.end;

    public static final int endToStart = com.velrodor.common.R.id.endToStart;

    public static final int end_padder = com.velrodor.common.R.id.end_padder;

    public static final int expand = com.velrodor.common.R.id.expand;

    public static final int expand_activities_button = com.velrodor.common.R.id.expand_activities_button;

    public static final int expanded_menu = com.velrodor.common.R.id.expanded_menu;

    public static final int fade = com.velrodor.common.R.id.fade;

    public static final int fifteen = com.velrodor.common.R.id.fifteen;

    public static final int fifty = com.velrodor.common.R.id.fifty;

    public static final int fill = com.velrodor.common.R.id.fill;

    public static final int filled = com.velrodor.common.R.id.filled;

    public static final int first_column_item = com.velrodor.common.R.id.first_column_item;

    public static final int first_day_of_month = com.velrodor.common.R.id.first_day_of_month;

    public static final int first_item = com.velrodor.common.R.id.first_item;

    public static final int fitCenter = com.velrodor.common.R.id.fitCenter;

    public static final int five = com.velrodor.common.R.id.five;

    public static final int fixed = com.velrodor.common.R.id.fixed;

    public static final int fl_last_month = com.velrodor.common.R.id.fl_last_month;

    public static final int fl_last_year = com.velrodor.common.R.id.fl_last_year;

    public static final int fl_next_month = com.velrodor.common.R.id.fl_next_month;

    public static final int fl_next_year = com.velrodor.common.R.id.fl_next_year;

    public static final int flip = com.velrodor.common.R.id.flip;

    public static final int floating = com.velrodor.common.R.id.floating;

    public static final int forever = com.velrodor.common.R.id.forever;

    public static final int forty = com.velrodor.common.R.id.forty;

    public static final int fragment_container_view_tag = com.velrodor.common.R.id.fragment_container_view_tag;

    public static final int frameContent = com.velrodor.common.R.id.frameContent;

    public static final int from_camera = com.velrodor.common.R.id.from_camera;

    public static final int from_gallery = com.velrodor.common.R.id.from_gallery;

    public static final int glide_custom_view_target_tag = com.velrodor.common.R.id.glide_custom_view_target_tag;

    public static final int gone = com.velrodor.common.R.id.gone;

    public static final int group_divider = com.velrodor.common.R.id.group_divider;

    public static final int guideline = com.velrodor.common.R.id.guideline;

    public static final int hardware = com.velrodor.common.R.id.hardware;

    public static final int header_title = com.velrodor.common.R.id.header_title;

    public static final int hms_message_text = com.velrodor.common.R.id.hms_message_text;

    public static final int hms_progress_bar = com.velrodor.common.R.id.hms_progress_bar;

    public static final int hms_progress_text = com.velrodor.common.R.id.hms_progress_text;

    public static final int home = com.velrodor.common.R.id.home;

    public static final int home_dynamic_title = com.velrodor.common.R.id.home_dynamic_title;

    public static final int honorRequest = com.velrodor.common.R.id.honorRequest;

    public static final int horizontal = com.velrodor.common.R.id.horizontal;

    public static final int hundred = com.velrodor.common.R.id.hundred;

    public static final int icon = com.velrodor.common.R.id.icon;

    public static final int icon_group = com.velrodor.common.R.id.icon_group;

    public static final int ignore = com.velrodor.common.R.id.ignore;

    public static final int ignoreRequest = com.velrodor.common.R.id.ignoreRequest;

    public static final int image = com.velrodor.common.R.id.image;

    public static final int img_new = com.velrodor.common.R.id.img_new;

    public static final int index_indicator = com.velrodor.common.R.id.index_indicator;

    public static final int indicatorInside = com.velrodor.common.R.id.indicatorInside;

    public static final int info = com.velrodor.common.R.id.info;

    public static final int invisible = com.velrodor.common.R.id.invisible;

    public static final int inward = com.velrodor.common.R.id.inward;

    public static final int italic = com.velrodor.common.R.id.italic;

    public static final int itemTv = com.velrodor.common.R.id.itemTv;

    public static final int item_touch_helper_previous_elevation = com.velrodor.common.R.id.item_touch_helper_previous_elevation;

    /**
     * iv is a distinct field and is not connected to ImageView_image or the mIconIv field from
     * greenbtn.
     */
    public static final int iv = com.velrodor.common.R.id.iv;

    public static final int jumpToEnd = com.velrodor.common.R.id.jumpToEnd;

    public static final int jumpToStart = com.velrodor.common.R.id.jumpToStart;

    public static final int labeled = com.velrodor.common.R.id.labeled;

    public static final int last_select_day = com.velrodor.common.R.id.last_select_day;

    public static final int last_select_day_ignore_current = com.velrodor.common.R.id.last_select_day_ignore_current;

    public static final int layout = com.velrodor.common.R.id.layout;

    public static final int layout_header = com.velrodor.common.R.id.layout_header;

    public static final int left = com.velrodor.common.R.id.left;

    public static final int leftLayout = com.velrodor.common.R.id.leftLayout;

    public static final int leftToRight = com.velrodor.common.R.id.leftToRight;

    public static final int leftTv = com.velrodor.common.R.id.leftTv;

    public static final int level1 = com.velrodor.common.R.id.level1;

    public static final int level2 = com.velrodor.common.R.id.level2;

    public static final int level3 = com.velrodor.common.R.id.level3;

    public static final int level4 = com.velrodor.common.R.id.level4;

    public static final int level5 = com.velrodor.common.R.id.level5;

    public static final int level6 = com.velrodor.common.R.id.level6;

    /**
     * line, line1 and line3 are the only fields with this prefix in this block; no line2 is
     * declared here.
     */
    public static final int line = com.velrodor.common.R.id.line;

    public static final int line1 = com.velrodor.common.R.id.line1;

    public static final int line3 = com.velrodor.common.R.id.line3;

    public static final int linear = com.velrodor.common.R.id.linear;

    public static final int listMode = com.velrodor.common.R.id.listMode;

    public static final int list_item = com.velrodor.common.R.id.list_item;

    public static final int ll_week = com.velrodor.common.R.id.ll_week;

    public static final int load_more_load_end_view = com.velrodor.common.R.id.load_more_load_end_view;

    public static final int load_more_load_fail_view = com.velrodor.common.R.id.load_more_load_fail_view;

    public static final int load_more_loading_view = com.velrodor.common.R.id.load_more_loading_view;

    public static final int loading_progress = com.velrodor.common.R.id.loading_progress;

    public static final int loading_text = com.velrodor.common.R.id.loading_text;

    public static final int lottie_layer_name = com.velrodor.common.R.id.lottie_layer_name;

    public static final int mBackIv = com.velrodor.common.R.id.mBackIv;

    public static final int mCloseIv = com.velrodor.common.R.id.mCloseIv;

    public static final int mCoverIv = com.velrodor.common.R.id.mCoverIv;

    public static final int mDialogTitleTv = com.velrodor.common.R.id.mDialogTitleTv;

    public static final int mFixedTitleLayout = com.velrodor.common.R.id.mFixedTitleLayout;

    public static final int mGifImageView = com.velrodor.common.R.id.mGifImageView;

    public static final int mHScrollView = com.velrodor.common.R.id.mHScrollView;

    public static final int mHeadTitleLayout = com.velrodor.common.R.id.mHeadTitleLayout;

    public static final int mLastDayArrow = com.velrodor.common.R.id.mLastDayArrow;

    public static final int mLeftIcon = com.velrodor.common.R.id.mLeftIcon;

    public static final int mMZLayout = com.velrodor.common.R.id.mMZLayout;

    public static final int mMoreLoadingView = com.velrodor.common.R.id.mMoreLoadingView;

    public static final int mMoreTv = com.velrodor.common.R.id.mMoreTv;

    public static final int mNestedScrollView = com.velrodor.common.R.id.mNestedScrollView;

    public static final int mNextDayArrow = com.velrodor.common.R.id.mNextDayArrow;

    public static final int mNoMoreTv = com.velrodor.common.R.id.mNoMoreTv;

    public static final int mPageTv = com.velrodor.common.R.id.mPageTv;

    public static final int mRightIv = com.velrodor.common.R.id.mRightIv;

    public static final int mRightTv = com.velrodor.common.R.id.mRightTv;

    public static final int mSwitchButton = com.velrodor.common.R.id.mSwitchButton;

    public static final int mTipsTv = com.velrodor.common.R.id.mTipsTv;

    public static final int mTitleContentLayout = com.velrodor.common.R.id.mTitleContentLayout;

    public static final int mTitleLayout = com.velrodor.common.R.id.mTitleLayout;

    public static final int mTitleTv1 = com.velrodor.common.R.id.mTitleTv1;

    public static final int mTopBgIv = com.velrodor.common.R.id.mTopBgIv;

    /**
     * mUPDateTimePickerView comes before masked because 'U' (85) sorts before 'a' (97). After the
     * lowercase m-words, the material_ group starts.
     */
    public static final int mUPDateTimePickerView = com.velrodor.common.R.id.mUPDateTimePickerView;

    public static final int masked = com.velrodor.common.R.id.masked;

    public static final int material_clock_display = com.velrodor.common.R.id.material_clock_display;

    public static final int material_clock_face = com.velrodor.common.R.id.material_clock_face;

    public static final int material_clock_hand = com.velrodor.common.R.id.material_clock_hand;

    public static final int material_clock_period_am_button = com.velrodor.common.R.id.material_clock_period_am_button;

    public static final int material_clock_period_pm_button = com.velrodor.common.R.id.material_clock_period_pm_button;

    public static final int material_clock_period_toggle = com.velrodor.common.R.id.material_clock_period_toggle;

    public static final int material_hour_text_input = com.velrodor.common.R.id.material_hour_text_input;

    public static final int material_hour_tv = com.velrodor.common.R.id.material_hour_tv;

    public static final int material_label = com.velrodor.common.R.id.material_label;

    public static final int material_minute_text_input = com.velrodor.common.R.id.material_minute_text_input;

    public static final int material_minute_tv = com.velrodor.common.R.id.material_minute_tv;

    public static final int material_textinput_timepicker = com.velrodor.common.R.id.material_textinput_timepicker;

    public static final int material_timepicker_cancel_button = com.velrodor.common.R.id.material_timepicker_cancel_button;

    public static final int material_timepicker_container = com.velrodor.common.R.id.material_timepicker_container;

    public static final int material_timepicker_edit_text = com.velrodor.common.R.id.material_timepicker_edit_text;

    public static final int material_timepicker_mode_button = com.velrodor.common.R.id.material_timepicker_mode_button;

    public static final int material_timepicker_ok_button = com.velrodor.common.R.id.material_timepicker_ok_button;

    public static final int material_timepicker_view = com.velrodor.common.R.id.material_timepicker_view;

    public static final int material_value_index = com.velrodor.common.R.id.material_value_index;

    public static final int media_actions = com.velrodor.common.R.id.media_actions;

    public static final int message = com.velrodor.common.R.id.message;

    public static final int middle = com.velrodor.common.R.id.middle;

    public static final int mini = com.velrodor.common.R.id.mini;

    public static final int mode_all = com.velrodor.common.R.id.mode_all;

    public static final int mode_fix = com.velrodor.common.R.id.mode_fix;

    public static final int mode_only_current = com.velrodor.common.R.id.mode_only_current;

    /**
     * mon and month_grid sort as shown because mon is a prefix of month. motion_base follows
     * month_title because 'n' sorts before 't' at the fourth character.
     */
    public static final int mon = com.velrodor.common.R.id.mon;

    public static final int month_grid = com.velrodor.common.R.id.month_grid;

    public static final int month_navigation_bar = com.velrodor.common.R.id.month_navigation_bar;

    public static final int month_navigation_fragment_toggle = com.velrodor.common.R.id.month_navigation_fragment_toggle;

    public static final int month_navigation_next = com.velrodor.common.R.id.month_navigation_next;

    public static final int month_navigation_previous = com.velrodor.common.R.id.month_navigation_previous;

    public static final int month_title = com.velrodor.common.R.id.month_title;

    public static final int motion_base = com.velrodor.common.R.id.motion_base;

    public static final int mtrl_anchor_parent = com.velrodor.common.R.id.mtrl_anchor_parent;

    public static final int mtrl_calendar_day_selector_frame = com.velrodor.common.R.id.mtrl_calendar_day_selector_frame;

    public static final int mtrl_calendar_days_of_week = com.velrodor.common.R.id.mtrl_calendar_days_of_week;

    public static final int mtrl_calendar_frame = com.velrodor.common.R.id.mtrl_calendar_frame;

    public static final int mtrl_calendar_main_pane = com.velrodor.common.R.id.mtrl_calendar_main_pane;

    public static final int mtrl_calendar_months = com.velrodor.common.R.id.mtrl_calendar_months;

    public static final int mtrl_calendar_selection_frame = com.velrodor.common.R.id.mtrl_calendar_selection_frame;

    public static final int mtrl_calendar_text_input_frame = com.velrodor.common.R.id.mtrl_calendar_text_input_frame;

    public static final int mtrl_calendar_year_selector_frame = com.velrodor.common.R.id.mtrl_calendar_year_selector_frame;

    public static final int mtrl_card_checked_layer_id = com.velrodor.common.R.id.mtrl_card_checked_layer_id;

    public static final int mtrl_child_content_container = com.velrodor.common.R.id.mtrl_child_content_container;

    public static final int mtrl_internal_children_alpha_tag = com.velrodor.common.R.id.mtrl_internal_children_alpha_tag;

    public static final int mtrl_motion_snapshot_view = com.velrodor.common.R.id.mtrl_motion_snapshot_view;

    public static final int mtrl_picker_fullscreen = com.velrodor.common.R.id.mtrl_picker_fullscreen;

    public static final int mtrl_picker_header = com.velrodor.common.R.id.mtrl_picker_header;

    public static final int mtrl_picker_header_selection_text = com.velrodor.common.R.id.mtrl_picker_header_selection_text;

    public static final int mtrl_picker_header_title_and_selection = com.velrodor.common.R.id.mtrl_picker_header_title_and_selection;

    public static final int mtrl_picker_header_toggle = com.velrodor.common.R.id.mtrl_picker_header_toggle;

    public static final int mtrl_picker_text_input_date = com.velrodor.common.R.id.mtrl_picker_text_input_date;

    public static final int mtrl_picker_text_input_range_end = com.velrodor.common.R.id.mtrl_picker_text_input_range_end;

    public static final int mtrl_picker_text_input_range_start = com.velrodor.common.R.id.mtrl_picker_text_input_range_start;

    public static final int mtrl_picker_title_text = com.velrodor.common.R.id.mtrl_picker_title_text;

    public static final int mtrl_view_tag_bottom_padding = com.velrodor.common.R.id.mtrl_view_tag_bottom_padding;

    /**
     * multi_mode comes before multiply because '_' sorts before 'p'. single_mode and range_mode,
     * declared elsewhere in the run, are separate fields.
     */
    public static final int multi_mode = com.velrodor.common.R.id.multi_mode;

    public static final int multiply = com.velrodor.common.R.id.multiply;

    /**
     * nameTv1 comes before name_layout because 'T' sorts before '_'. It is distinct from mNameTv
     * in the greenbtn group.
     */
    public static final int nameTv1 = com.velrodor.common.R.id.nameTv1;

    public static final int name_layout = com.velrodor.common.R.id.name_layout;

    public static final int name_textview = com.velrodor.common.R.id.name_textview;

    public static final int navigation_bar_item_icon_view = com.velrodor.common.R.id.navigation_bar_item_icon_view;

    public static final int navigation_bar_item_labels_group = com.velrodor.common.R.id.navigation_bar_item_labels_group;

    public static final int navigation_bar_item_large_label_view = com.velrodor.common.R.id.navigation_bar_item_large_label_view;

    public static final int navigation_bar_item_small_label_view = com.velrodor.common.R.id.navigation_bar_item_small_label_view;

    public static final int navigation_header_container = com.velrodor.common.R.id.navigation_header_container;

    public static final int noMoreLayout = com.velrodor.common.R.id.noMoreLayout;

    public static final int none = com.velrodor.common.R.id.none;

    public static final int normal = com.velrodor.common.R.id.normal;

    public static final int notification_background = com.velrodor.common.R.id.notification_background;

    public static final int notification_main_column = com.velrodor.common.R.id.notification_main_column;

    public static final int notification_main_column_container = com.velrodor.common.R.id.notification_main_column_container;

    public static final int numIndicator = com.velrodor.common.R.id.numIndicator;

    public static final int numIndicatorInside = com.velrodor.common.R.id.numIndicatorInside;

    public static final int off = com.velrodor.common.R.id.off;

    public static final int old = com.velrodor.common.R.id.old;

    public static final int on = com.velrodor.common.R.id.on;

    public static final int onTouch = com.velrodor.common.R.id.onTouch;

    public static final int one = com.velrodor.common.R.id.one;

    public static final int only_month_view = com.velrodor.common.R.id.only_month_view;

    public static final int only_week_view = com.velrodor.common.R.id.only_week_view;

    public static final int outline = com.velrodor.common.R.id.outline;

    public static final int outward = com.velrodor.common.R.id.outward;

    public static final int oval = com.velrodor.common.R.id.oval;

    public static final int packed = com.velrodor.common.R.id.packed;

    public static final int page_count = com.velrodor.common.R.id.page_count;

    public static final int parallax = com.velrodor.common.R.id.parallax;

    public static final int parent = com.velrodor.common.R.id.parent;

    public static final int parentPanel = com.velrodor.common.R.id.parentPanel;

    public static final int parentRelative = com.velrodor.common.R.id.parentRelative;

    public static final int password_toggle = com.velrodor.common.R.id.password_toggle;

    public static final int path = com.velrodor.common.R.id.path;

    public static final int pathRelative = com.velrodor.common.R.id.pathRelative;

    public static final int payTypeLayout = com.velrodor.common.R.id.payTypeLayout;

    public static final int pb_loading = com.velrodor.common.R.id.pb_loading;

    public static final int pdf_viewer = com.velrodor.common.R.id.pdf_viewer;

    public static final int percent = com.velrodor.common.R.id.percent;

    public static final int pin = com.velrodor.common.R.id.pin;

    public static final int position = com.velrodor.common.R.id.position;

    public static final int postLayout = com.velrodor.common.R.id.postLayout;

    public static final int progress_bar = com.velrodor.common.R.id.progress_bar;

    public static final int progress_circular = com.velrodor.common.R.id.progress_circular;

    public static final int progress_horizontal = com.velrodor.common.R.id.progress_horizontal;

    public static final int provinceAndCity = com.velrodor.common.R.id.provinceAndCity;

    public static final int push_big_bigtext_defaultView = com.velrodor.common.R.id.push_big_bigtext_defaultView;

    public static final int push_big_bigview_defaultView = com.velrodor.common.R.id.push_big_bigview_defaultView;

    public static final int push_big_defaultView = com.velrodor.common.R.id.push_big_defaultView;

    public static final int push_big_notification = com.velrodor.common.R.id.push_big_notification;

    public static final int push_big_notification_content = com.velrodor.common.R.id.push_big_notification_content;

    public static final int push_big_notification_date = com.velrodor.common.R.id.push_big_notification_date;

    public static final int push_big_notification_icon = com.velrodor.common.R.id.push_big_notification_icon;

    public static final int push_big_notification_icon2 = com.velrodor.common.R.id.push_big_notification_icon2;

    public static final int push_big_notification_title = com.velrodor.common.R.id.push_big_notification_title;

    public static final int push_big_pic_default_Content = com.velrodor.common.R.id.push_big_pic_default_Content;

    public static final int push_big_text_notification_area = com.velrodor.common.R.id.push_big_text_notification_area;

    public static final int push_pure_bigview_banner = com.velrodor.common.R.id.push_pure_bigview_banner;

    public static final int push_pure_bigview_expanded = com.velrodor.common.R.id.push_pure_bigview_expanded;

    public static final int push_pure_close = com.velrodor.common.R.id.push_pure_close;

    public static final int radio = com.velrodor.common.R.id.radio;

    public static final int range_mode = com.velrodor.common.R.id.range_mode;

    public static final int rectangle = com.velrodor.common.R.id.rectangle;

    public static final int rectangles = com.velrodor.common.R.id.rectangles;

    /**
     * The three recycler_ ids are separate from mRecyclerView and up_search_result_recycler_view.
     * Each name reaches a different R field.
     */
    public static final int recycler_content_list = com.velrodor.common.R.id.recycler_content_list;

    public static final int recycler_header_list = com.velrodor.common.R.id.recycler_header_list;

    public static final int recycler_line_list = com.velrodor.common.R.id.recycler_line_list;

    public static final int reqTv = com.velrodor.common.R.id.reqTv;

    public static final int restart = com.velrodor.common.R.id.restart;

    public static final int returnId = com.velrodor.common.R.id.returnId;

    public static final int reverse = com.velrodor.common.R.id.reverse;

    public static final int reverseSawtooth = com.velrodor.common.R.id.reverseSawtooth;

    public static final int right = com.velrodor.common.R.id.right;

    public static final int rightToLeft = com.velrodor.common.R.id.rightToLeft;

    public static final int rightTv = com.velrodor.common.R.id.rightTv;

    public static final int right_icon = com.velrodor.common.R.id.right_icon;

    public static final int right_side = com.velrodor.common.R.id.right_side;

    public static final int rounded = com.velrodor.common.R.id.rounded;

    public static final int row_index_key = com.velrodor.common.R.id.row_index_key;

    public static final int sat = com.velrodor.common.R.id.sat;

    public static final int save_non_transition_alpha = com.velrodor.common.R.id.save_non_transition_alpha;

    public static final int sawtooth = com.velrodor.common.R.id.sawtooth;

    public static final int scale = com.velrodor.common.R.id.scale;

    public static final int screen = com.velrodor.common.R.id.screen;

    public static final int scrollIndicatorDown = com.velrodor.common.R.id.scrollIndicatorDown;

    public static final int scrollIndicatorUp = com.velrodor.common.R.id.scrollIndicatorUp;

    public static final int scrollView = com.velrodor.common.R.id.scrollView;

    public static final int scroll_layout = com.velrodor.common.R.id.scroll_layout;

    public static final int scrollable = com.velrodor.common.R.id.scrollable;

    public static final int search_badge = com.velrodor.common.R.id.search_badge;

    public static final int search_bar = com.velrodor.common.R.id.search_bar;

    public static final int search_button = com.velrodor.common.R.id.search_button;

    public static final int search_close_btn = com.velrodor.common.R.id.search_close_btn;

    public static final int search_edit_frame = com.velrodor.common.R.id.search_edit_frame;

    public static final int search_go_btn = com.velrodor.common.R.id.search_go_btn;

    public static final int search_mag_icon = com.velrodor.common.R.id.search_mag_icon;

    public static final int search_plate = com.velrodor.common.R.id.search_plate;

    public static final int search_src_text = com.velrodor.common.R.id.search_src_text;

    public static final int search_voice_btn = com.velrodor.common.R.id.search_voice_btn;

    public static final int selectIv = com.velrodor.common.R.id.selectIv;

    public static final int selectLayout = com.velrodor.common.R.id.selectLayout;

    public static final int select_dialog_listview = com.velrodor.common.R.id.select_dialog_listview;

    public static final int selected = com.velrodor.common.R.id.selected;

    public static final int selection_type = com.velrodor.common.R.id.selection_type;

    public static final int shape_id = com.velrodor.common.R.id.shape_id;

    public static final int share_icon = com.velrodor.common.R.id.share_icon;

    public static final int shortcut = com.velrodor.common.R.id.shortcut;

    public static final int shrink = com.velrodor.common.R.id.shrink;

    public static final int sin = com.velrodor.common.R.id.sin;

    public static final int single_mode = com.velrodor.common.R.id.single_mode;

    public static final int size_layout = com.velrodor.common.R.id.size_layout;

    public static final int slide = com.velrodor.common.R.id.slide;

    public static final int snackbar_action = com.velrodor.common.R.id.snackbar_action;

    public static final int snackbar_text = com.velrodor.common.R.id.snackbar_text;

    public static final int software = com.velrodor.common.R.id.software;

    public static final int spacer = com.velrodor.common.R.id.spacer;

    public static final int special_effects_controller_view_tag = com.velrodor.common.R.id.special_effects_controller_view_tag;

    public static final int spline = com.velrodor.common.R.id.spline;

    public static final int split_action_bar = com.velrodor.common.R.id.split_action_bar;

    public static final int spread = com.velrodor.common.R.id.spread;

    public static final int spread_inside = com.velrodor.common.R.id.spread_inside;

    public static final int square = com.velrodor.common.R.id.square;

    public static final int src_atop = com.velrodor.common.R.id.src_atop;

    public static final int src_in = com.velrodor.common.R.id.src_in;

    public static final int src_over = com.velrodor.common.R.id.src_over;

    /**
     * The five srl_classics_ ids are consecutive. standard follows them because 'r' sorts before
     * 't' in the second character.
     */
    public static final int srl_classics_arrow = com.velrodor.common.R.id.srl_classics_arrow;

    public static final int srl_classics_center = com.velrodor.common.R.id.srl_classics_center;

    public static final int srl_classics_progress = com.velrodor.common.R.id.srl_classics_progress;

    public static final int srl_classics_title = com.velrodor.common.R.id.srl_classics_title;

    public static final int srl_classics_update = com.velrodor.common.R.id.srl_classics_update;

    public static final int standard = com.velrodor.common.R.id.standard;

    public static final int start = com.velrodor.common.R.id.start;

    public static final int startHorizontal = com.velrodor.common.R.id.startHorizontal;

    public static final int startToEnd = com.velrodor.common.R.id.startToEnd;

    public static final int startVertical = com.velrodor.common.R.id.startVertical;

    public static final int state_tv = com.velrodor.common.R.id.state_tv;

    public static final int staticLayout = com.velrodor.common.R.id.staticLayout;

    public static final int staticPostLayout = com.velrodor.common.R.id.staticPostLayout;

    public static final int status_bar_latest_event_content = com.velrodor.common.R.id.status_bar_latest_event_content;

    public static final int stop = com.velrodor.common.R.id.stop;

    public static final int stretch = com.velrodor.common.R.id.stretch;

    public static final int submenuarrow = com.velrodor.common.R.id.submenuarrow;

    public static final int submit_area = com.velrodor.common.R.id.submit_area;

    public static final int sun = com.velrodor.common.R.id.sun;

    public static final int tabMode = com.velrodor.common.R.id.tabMode;

    public static final int tag_accessibility_actions = com.velrodor.common.R.id.tag_accessibility_actions;

    public static final int tag_accessibility_clickable_spans = com.velrodor.common.R.id.tag_accessibility_clickable_spans;

    public static final int tag_accessibility_heading = com.velrodor.common.R.id.tag_accessibility_heading;

    public static final int tag_accessibility_pane_title = com.velrodor.common.R.id.tag_accessibility_pane_title;

    public static final int tag_on_apply_window_listener = com.velrodor.common.R.id.tag_on_apply_window_listener;

    public static final int tag_on_receive_content_listener = com.velrodor.common.R.id.tag_on_receive_content_listener;

    public static final int tag_on_receive_content_mime_types = com.velrodor.common.R.id.tag_on_receive_content_mime_types;

    public static final int tag_screen_reader_focusable = com.velrodor.common.R.id.tag_screen_reader_focusable;

    public static final int tag_state_description = com.velrodor.common.R.id.tag_state_description;

    public static final int tag_transition_group = com.velrodor.common.R.id.tag_transition_group;

    public static final int tag_unhandled_key_event_manager = com.velrodor.common.R.id.tag_unhandled_key_event_manager;

    public static final int tag_unhandled_key_listeners = com.velrodor.common.R.id.tag_unhandled_key_listeners;

    public static final int tag_window_insets_animation_callback = com.velrodor.common.R.id.tag_window_insets_animation_callback;

    public static final int ten = com.velrodor.common.R.id.ten;

    public static final int test_checkbox_android_button_tint = com.velrodor.common.R.id.test_checkbox_android_button_tint;

    public static final int test_checkbox_app_button_tint = com.velrodor.common.R.id.test_checkbox_app_button_tint;

    public static final int test_radiobutton_android_button_tint = com.velrodor.common.R.id.test_radiobutton_android_button_tint;

    public static final int test_radiobutton_app_button_tint = com.velrodor.common.R.id.test_radiobutton_app_button_tint;

    /**
     * text, text2, the textSpacer pair, the text_input_ trio and the textinput_ group sort in that
     * order because '2' < 'S' < '_' < 'i'.
     */
    public static final int text = com.velrodor.common.R.id.text;

    public static final int text2 = com.velrodor.common.R.id.text2;

    public static final int textSpacerNoButtons = com.velrodor.common.R.id.textSpacerNoButtons;

    public static final int textSpacerNoTitle = com.velrodor.common.R.id.textSpacerNoTitle;

    public static final int text_input_end_icon = com.velrodor.common.R.id.text_input_end_icon;

    public static final int text_input_error_icon = com.velrodor.common.R.id.text_input_error_icon;

    public static final int text_input_start_icon = com.velrodor.common.R.id.text_input_start_icon;

    public static final int textinput_counter = com.velrodor.common.R.id.textinput_counter;

    public static final int textinput_error = com.velrodor.common.R.id.textinput_error;

    public static final int textinput_helper_text = com.velrodor.common.R.id.textinput_helper_text;

    public static final int textinput_placeholder = com.velrodor.common.R.id.textinput_placeholder;

    public static final int textinput_prefix_text = com.velrodor.common.R.id.textinput_prefix_text;

    public static final int textinput_suffix_text = com.velrodor.common.R.id.textinput_suffix_text;

    /**
     * third_app_ ids come before thirty because 'd' sorts before 't' at the fifth character.
     */
    public static final int third_app_dl_progress_text = com.velrodor.common.R.id.third_app_dl_progress_text;

    public static final int third_app_dl_progressbar = com.velrodor.common.R.id.third_app_dl_progressbar;

    public static final int third_app_warn_text = com.velrodor.common.R.id.third_app_warn_text;

    public static final int thirty = com.velrodor.common.R.id.thirty;

    public static final int time = com.velrodor.common.R.id.time;

    public static final int title = com.velrodor.common.R.id.title;

    public static final int titleDividerNoCustom = com.velrodor.common.R.id.titleDividerNoCustom;

    public static final int titleLayout = com.velrodor.common.R.id.titleLayout;

    public static final int titleTv = com.velrodor.common.R.id.titleTv;

    public static final int titleView = com.velrodor.common.R.id.titleView;

    public static final int title_template = com.velrodor.common.R.id.title_template;

    public static final int toast_layout_root = com.velrodor.common.R.id.toast_layout_root;

    public static final int top = com.velrodor.common.R.id.top;

    public static final int topPanel = com.velrodor.common.R.id.topPanel;

    public static final int touch_outside = com.velrodor.common.R.id.touch_outside;

    public static final int triangle = com.velrodor.common.R.id.triangle;

    /**
     * tv1 to tv3 come before the tv_ ids because digits sort before '_'. None of them is related
     * to the up_ text view ids.
     */
    public static final int tv1 = com.velrodor.common.R.id.tv1;

    public static final int tv2 = com.velrodor.common.R.id.tv2;

    public static final int tv3 = com.velrodor.common.R.id.tv3;

    public static final int tv_arrow = com.velrodor.common.R.id.tv_arrow;

    public static final int tv_content = com.velrodor.common.R.id.tv_content;

    public static final int tv_month = com.velrodor.common.R.id.tv_month;

    public static final int tv_prompt = com.velrodor.common.R.id.tv_prompt;

    public static final int tv_year = com.velrodor.common.R.id.tv_year;

    public static final int twenty = com.velrodor.common.R.id.twenty;

    public static final int unchecked = com.velrodor.common.R.id.unchecked;

    public static final int uniform = com.velrodor.common.R.id.uniform;

    public static final int unlabeled = com.velrodor.common.R.id.unlabeled;

    /**
     * up is a separate field from every up_-prefixed id that follows. Because each name is
     * distinct, nothing ties them together.
     */
    public static final int up = com.velrodor.common.R.id.up;

    public static final int up_base_ui_cancel = com.velrodor.common.R.id.up_base_ui_cancel                ;
    public static final int up_base_ui_choose_pop_background = com.velrodor.common.R.id.up_base_ui_choose_pop_background;
    public static final int up_base_ui_confirm = com.velrodor.common.R.id.up_base_ui_confirm              ;
    public static final int up_base_ui_custom_container = com.velrodor.common.R.id.up_base_ui_custom_container ;
    public static final int up_base_ui_horizontal_line = com.velrodor.common.R.id.up_base_ui_horizontal_line ;
    public static final int up_base_ui_message = com.velrodor.common.R.id.up_base_ui_message;
    public static final int up_base_ui_nested_scroll_id_content = com.velrodor.common.R.id.up_base_ui_nested_scroll_id_content;
    public static final int up_base_ui_nested_scroll_id_tab = com.velrodor.common.R.id.up_base_ui_nested_scroll_id_tab;
    public static final int up_base_ui_nested_scroll_id_top = com.velrodor.common.R.id.up_base_ui_nested_scroll_id_top;
    public static final int up_base_ui_pick_container = com.velrodor.common.R.id.up_base_ui_pick_container   ;
    public static final int up_base_ui_pv = com.velrodor.common.R.id.up_base_ui_pv;
    public static final int up_base_ui_refresh_loading = com.velrodor.common.R.id.up_base_ui_refresh_loading;
    public static final int up_base_ui_refresh_lottie = com.velrodor.common.R.id.up_base_ui_refresh_lottie;
    public static final int up_base_ui_refresh_text = com.velrodor.common.R.id.up_base_ui_refresh_text;
    public static final int up_base_ui_tab_scroll_view_id = com.velrodor.common.R.id.up_base_ui_tab_scroll_view_id;
    public static final int up_base_ui_title = com.velrodor.common.R.id.up_base_ui_title;
    public static final int up_base_ui_toast_text = com.velrodor.common.R.id.up_base_ui_toast_text;
    public static final int up_base_ui_tv_cancel = com.velrodor.common.R.id.up_base_ui_tv_cancel;
    public static final int up_base_ui_tv_confirm = com.velrodor.common.R.id.up_base_ui_tv_confirm;
    public static final int up_base_ui_vertical_line = com.velrodor.common.R.id.up_base_ui_vertical_line;
    public static final int up_common_badge_icon = com.velrodor.common.R.id.up_common_badge_icon;
    public static final int up_common_badge_text = com.velrodor.common.R.id.up_common_badge_text;
    public static final int up_common_crop_image_back = com.velrodor.common.R.id.up_common_crop_image_back;
    public static final int up_common_crop_image_done = com.velrodor.common.R.id.up_common_crop_image_done;
    public static final int up_common_crop_image_rotate = com.velrodor.common.R.id.up_common_crop_image_rotate;
    public static final int up_common_crop_image_title = com.velrodor.common.R.id.up_common_crop_image_title;
    /**
     * up_common_dialog_ mirrors the field names of up_base_ui_ (cancel, confirm, custom_container,
     * horizontal_line, vertical_line) but reads separate ids. A dialog inflated from one family's
     * layout does not contain the other family's views.
     */
    public static final int up_common_dialog_cancel = com.velrodor.common.R.id.up_common_dialog_cancel              ;
    public static final int up_common_dialog_confirm = com.velrodor.common.R.id.up_common_dialog_confirm              ;
    public static final int up_common_dialog_custom_container = com.velrodor.common.R.id.up_common_dialog_custom_container ;
    public static final int up_common_dialog_horizontal_line = com.velrodor.common.R.id.up_common_dialog_horizontal_line ;
    public static final int up_common_dialog_title = com.velrodor.common.R.id.up_common_dialog_title ;
    public static final int up_common_dialog_vertical_line = com.velrodor.common.R.id.up_common_dialog_vertical_line ;
    public static final int up_common_empty_btn = com.velrodor.common.R.id.up_common_empty_btn;
    public static final int up_common_empty_icon = com.velrodor.common.R.id.up_common_empty_icon;
    public static final int up_common_empty_main = com.velrodor.common.R.id.up_common_empty_main;
    public static final int up_common_empty_title = com.velrodor.common.R.id.up_common_empty_title;
    /**
     * The up_common_index_ group has six fields: head_iv precedes them, then change, icon, name,
     * price and ratio.
     */
    public static final int up_common_head_iv = com.velrodor.common.R.id.up_common_head_iv    ;
    public static final int up_common_index_change = com.velrodor.common.R.id.up_common_index_change    ;
    public static final int up_common_index_icon = com.velrodor.common.R.id.up_common_index_icon    ;
    public static final int up_common_index_name = com.velrodor.common.R.id.up_common_index_name    ;
    public static final int up_common_index_price = com.velrodor.common.R.id.up_common_index_price    ;
    public static final int up_common_index_ratio = com.velrodor.common.R.id.up_common_index_ratio    ;
    public static final int up_common_privacy_message = com.velrodor.common.R.id.up_common_privacy_message ;
    public static final int up_common_prompt_content_tv = com.velrodor.common.R.id.up_common_prompt_content_tv ;
    public static final int up_common_prompt_title_tv = com.velrodor.common.R.id.up_common_prompt_title_tv ;
    public static final int up_common_security_keyboard_1_3_positions = com.velrodor.common.R.id.up_common_security_keyboard_1_3_positions ;
    public static final int up_common_security_keyboard_1_4_positions = com.velrodor.common.R.id.up_common_security_keyboard_1_4_positions ;
    public static final int up_common_security_keyboard_2_3_positions = com.velrodor.common.R.id.up_common_security_keyboard_2_3_positions ;
    public static final int up_common_security_keyboard_container = com.velrodor.common.R.id.up_common_security_keyboard_container  ;
    public static final int up_common_security_keyboard_full_positions = com.velrodor.common.R.id.up_common_security_keyboard_full_positions  ;
    public static final int up_common_security_keyboard_half_positions = com.velrodor.common.R.id.up_common_security_keyboard_half_positions  ;
    public static final int up_common_security_keyboard_input_count = com.velrodor.common.R.id.up_common_security_keyboard_input_count ;
    public static final int up_common_security_keyboard_left_space = com.velrodor.common.R.id.up_common_security_keyboard_left_space ;
    /**
     * The letter keys a to z are interleaved with control keys by character order. For example,
     * letter_confirm falls between c and d, letter_delete between d and e, letter_number between n
     * and o, and letter_shift between s and t. Each is a separate id, so a handler that covers all
     * letters must list 26 fields plus any controls.
     */
    public static final int up_common_security_keyboard_letter_a = com.velrodor.common.R.id.up_common_security_keyboard_letter_a ;
    public static final int up_common_security_keyboard_letter_b = com.velrodor.common.R.id.up_common_security_keyboard_letter_b ;
    public static final int up_common_security_keyboard_letter_c = com.velrodor.common.R.id.up_common_security_keyboard_letter_c ;
    public static final int up_common_security_keyboard_letter_confirm = com.velrodor.common.R.id.up_common_security_keyboard_letter_confirm ;
    public static final int up_common_security_keyboard_letter_d = com.velrodor.common.R.id.up_common_security_keyboard_letter_d ;
    public static final int up_common_security_keyboard_letter_delete = com.velrodor.common.R.id.up_common_security_keyboard_letter_delete ;
    public static final int up_common_security_keyboard_letter_e = com.velrodor.common.R.id.up_common_security_keyboard_letter_e ;
    public static final int up_common_security_keyboard_letter_f = com.velrodor.common.R.id.up_common_security_keyboard_letter_f ;
    public static final int up_common_security_keyboard_letter_g = com.velrodor.common.R.id.up_common_security_keyboard_letter_g ;
    public static final int up_common_security_keyboard_letter_h = com.velrodor.common.R.id.up_common_security_keyboard_letter_h ;
    public static final int up_common_security_keyboard_letter_i = com.velrodor.common.R.id.up_common_security_keyboard_letter_i ;
    public static final int up_common_security_keyboard_letter_j = com.velrodor.common.R.id.up_common_security_keyboard_letter_j ;
    public static final int up_common_security_keyboard_letter_k = com.velrodor.common.R.id.up_common_security_keyboard_letter_k ;
    public static final int up_common_security_keyboard_letter_l = com.velrodor.common.R.id.up_common_security_keyboard_letter_l ;
    public static final int up_common_security_keyboard_letter_m = com.velrodor.common.R.id.up_common_security_keyboard_letter_m ;
    public static final int up_common_security_keyboard_letter_n = com.velrodor.common.R.id.up_common_security_keyboard_letter_n ;
    public static final int up_common_security_keyboard_letter_number = com.velrodor.common.R.id.up_common_security_keyboard_letter_number ;
    public static final int up_common_security_keyboard_letter_o = com.velrodor.common.R.id.up_common_security_keyboard_letter_o ;
    public static final int up_common_security_keyboard_letter_p = com.velrodor.common.R.id.up_common_security_keyboard_letter_p ;
    public static final int up_common_security_keyboard_letter_q = com.velrodor.common.R.id.up_common_security_keyboard_letter_q ;
    public static final int up_common_security_keyboard_letter_r = com.velrodor.common.R.id.up_common_security_keyboard_letter_r ;
    public static final int up_common_security_keyboard_letter_s = com.velrodor.common.R.id.up_common_security_keyboard_letter_s ;
    public static final int up_common_security_keyboard_letter_shift = com.velrodor.common.R.id.up_common_security_keyboard_letter_shift ;
    public static final int up_common_security_keyboard_letter_t = com.velrodor.common.R.id.up_common_security_keyboard_letter_t ;
    public static final int up_common_security_keyboard_letter_u = com.velrodor.common.R.id.up_common_security_keyboard_letter_u ;
    public static final int up_common_security_keyboard_letter_v = com.velrodor.common.R.id.up_common_security_keyboard_letter_v ;
    public static final int up_common_security_keyboard_letter_w = com.velrodor.common.R.id.up_common_security_keyboard_letter_w ;
    public static final int up_common_security_keyboard_letter_x = com.velrodor.common.R.id.up_common_security_keyboard_letter_x ;
    public static final int up_common_security_keyboard_letter_y = com.velrodor.common.R.id.up_common_security_keyboard_letter_y ;
    public static final int up_common_security_keyboard_letter_z = com.velrodor.common.R.id.up_common_security_keyboard_letter_z ;
    /**
     * The number keys sort as 0, 00, 1 to 9, then clear, column, confirm, delete, dot, hide and
     * letter. The double-zero key has its own id, so code that handles the digit keys must
     * reference it separately.
     */
    public static final int up_common_security_keyboard_number_0 = com.velrodor.common.R.id.up_common_security_keyboard_number_0 ;
    public static final int up_common_security_keyboard_number_00 = com.velrodor.common.R.id.up_common_security_keyboard_number_00 ;
    public static final int up_common_security_keyboard_number_1 = com.velrodor.common.R.id.up_common_security_keyboard_number_1 ;
    public static final int up_common_security_keyboard_number_2 = com.velrodor.common.R.id.up_common_security_keyboard_number_2 ;
    public static final int up_common_security_keyboard_number_3 = com.velrodor.common.R.id.up_common_security_keyboard_number_3 ;
    public static final int up_common_security_keyboard_number_4 = com.velrodor.common.R.id.up_common_security_keyboard_number_4 ;
    public static final int up_common_security_keyboard_number_5 = com.velrodor.common.R.id.up_common_security_keyboard_number_5 ;
    public static final int up_common_security_keyboard_number_6 = com.velrodor.common.R.id.up_common_security_keyboard_number_6 ;
    public static final int up_common_security_keyboard_number_7 = com.velrodor.common.R.id.up_common_security_keyboard_number_7 ;
    public static final int up_common_security_keyboard_number_8 = com.velrodor.common.R.id.up_common_security_keyboard_number_8 ;
    public static final int up_common_security_keyboard_number_9 = com.velrodor.common.R.id.up_common_security_keyboard_number_9 ;
    public static final int up_common_security_keyboard_number_clear = com.velrodor.common.R.id.up_common_security_keyboard_number_clear ;
    public static final int up_common_security_keyboard_number_column = com.velrodor.common.R.id.up_common_security_keyboard_number_column  ;
    public static final int up_common_security_keyboard_number_confirm = com.velrodor.common.R.id.up_common_security_keyboard_number_confirm  ;
    public static final int up_common_security_keyboard_number_delete = com.velrodor.common.R.id.up_common_security_keyboard_number_delete  ;
    public static final int up_common_security_keyboard_number_dot = com.velrodor.common.R.id.up_common_security_keyboard_number_dot ;
    public static final int up_common_security_keyboard_number_hide = com.velrodor.common.R.id.up_common_security_keyboard_number_hide  ;
    public static final int up_common_security_keyboard_number_letter = com.velrodor.common.R.id.up_common_security_keyboard_number_letter  ;
    public static final int up_common_security_keyboard_right_space = com.velrodor.common.R.id.up_common_security_keyboard_right_space ;
    /**
     * The search keyboard ids named by digits (00, 000, 002, 300, 600, 601) sort before the
     * word-named ones and are separate ids. The word-named digits, from one to zero, appear in
     * alphabetical order (eight, five, four, nine, one, seven, six, three, two, zero), interleaved
     * with chinese, clear, column, confirm, delete, hide and letter.
     */
    public static final int up_common_security_keyboard_search_00 = com.velrodor.common.R.id.up_common_security_keyboard_search_00 ;
    public static final int up_common_security_keyboard_search_000 = com.velrodor.common.R.id.up_common_security_keyboard_search_000 ;
    public static final int up_common_security_keyboard_search_002 = com.velrodor.common.R.id.up_common_security_keyboard_search_002 ;
    public static final int up_common_security_keyboard_search_300 = com.velrodor.common.R.id.up_common_security_keyboard_search_300 ;
    public static final int up_common_security_keyboard_search_600 = com.velrodor.common.R.id.up_common_security_keyboard_search_600 ;
    public static final int up_common_security_keyboard_search_601 = com.velrodor.common.R.id.up_common_security_keyboard_search_601 ;
    public static final int up_common_security_keyboard_search_chinese = com.velrodor.common.R.id.up_common_security_keyboard_search_chinese  ;
    public static final int up_common_security_keyboard_search_clear = com.velrodor.common.R.id.up_common_security_keyboard_search_clear ;
    public static final int up_common_security_keyboard_search_column = com.velrodor.common.R.id.up_common_security_keyboard_search_column ;
    public static final int up_common_security_keyboard_search_confirm = com.velrodor.common.R.id.up_common_security_keyboard_search_confirm ;
    public static final int up_common_security_keyboard_search_delete = com.velrodor.common.R.id.up_common_security_keyboard_search_delete  ;
    public static final int up_common_security_keyboard_search_eight = com.velrodor.common.R.id.up_common_security_keyboard_search_eight ;
    public static final int up_common_security_keyboard_search_five = com.velrodor.common.R.id.up_common_security_keyboard_search_five ;
    public static final int up_common_security_keyboard_search_four = com.velrodor.common.R.id.up_common_security_keyboard_search_four ;
    public static final int up_common_security_keyboard_search_hide = com.velrodor.common.R.id.up_common_security_keyboard_search_hide  ;
    public static final int up_common_security_keyboard_search_letter = com.velrodor.common.R.id.up_common_security_keyboard_search_letter ;
    public static final int up_common_security_keyboard_search_nine = com.velrodor.common.R.id.up_common_security_keyboard_search_nine ;
    public static final int up_common_security_keyboard_search_one = com.velrodor.common.R.id.up_common_security_keyboard_search_one ;
    public static final int up_common_security_keyboard_search_seven = com.velrodor.common.R.id.up_common_security_keyboard_search_seven ;
    public static final int up_common_security_keyboard_search_six = com.velrodor.common.R.id.up_common_security_keyboard_search_six ;
    public static final int up_common_security_keyboard_search_three = com.velrodor.common.R.id.up_common_security_keyboard_search_three  ;
    public static final int up_common_security_keyboard_search_two = com.velrodor.common.R.id.up_common_security_keyboard_search_two ;
    public static final int up_common_security_keyboard_search_zero = com.velrodor.common.R.id.up_common_security_keyboard_search_zero ;
    /**
     * There are 32 symbol_ keys, numbered 1 to 32 in text order: 1, then 10 to 19, then 2, then 20
     * to 29, then 3 and 30 to 32, and then 4 to 9. The controls confirm, delete, letter and number
     * follow the numbered keys because letters sort after digits.
     */
    public static final int up_common_security_keyboard_symbol_1 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_1 ;
    public static final int up_common_security_keyboard_symbol_10 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_10 ;
    public static final int up_common_security_keyboard_symbol_11 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_11 ;
    public static final int up_common_security_keyboard_symbol_12 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_12 ;
    public static final int up_common_security_keyboard_symbol_13 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_13 ;
    public static final int up_common_security_keyboard_symbol_14 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_14 ;
    public static final int up_common_security_keyboard_symbol_15 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_15 ;
    public static final int up_common_security_keyboard_symbol_16 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_16 ;
    public static final int up_common_security_keyboard_symbol_17 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_17 ;
    public static final int up_common_security_keyboard_symbol_18 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_18 ;
    public static final int up_common_security_keyboard_symbol_19 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_19 ;
    public static final int up_common_security_keyboard_symbol_2 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_2 ;
    public static final int up_common_security_keyboard_symbol_20 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_20 ;
    public static final int up_common_security_keyboard_symbol_21 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_21 ;
    public static final int up_common_security_keyboard_symbol_22 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_22 ;
    public static final int up_common_security_keyboard_symbol_23 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_23 ;
    public static final int up_common_security_keyboard_symbol_24 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_24 ;
    public static final int up_common_security_keyboard_symbol_25 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_25 ;
    public static final int up_common_security_keyboard_symbol_26 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_26 ;
    public static final int up_common_security_keyboard_symbol_27 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_27 ;
    public static final int up_common_security_keyboard_symbol_28 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_28 ;
    public static final int up_common_security_keyboard_symbol_29 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_29 ;
    public static final int up_common_security_keyboard_symbol_3 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_3 ;
    public static final int up_common_security_keyboard_symbol_30 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_30 ;
    public static final int up_common_security_keyboard_symbol_31 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_31 ;
    public static final int up_common_security_keyboard_symbol_32 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_32 ;
    public static final int up_common_security_keyboard_symbol_4 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_4 ;
    public static final int up_common_security_keyboard_symbol_5 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_5 ;
    public static final int up_common_security_keyboard_symbol_6 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_6 ;
    public static final int up_common_security_keyboard_symbol_7 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_7 ;
    public static final int up_common_security_keyboard_symbol_8 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_8 ;
    public static final int up_common_security_keyboard_symbol_9 = com.velrodor.common.R.id.up_common_security_keyboard_symbol_9 ;
    public static final int up_common_security_keyboard_symbol_confirm = com.velrodor.common.R.id.up_common_security_keyboard_symbol_confirm ;
    public static final int up_common_security_keyboard_symbol_delete = com.velrodor.common.R.id.up_common_security_keyboard_symbol_delete  ;
    public static final int up_common_security_keyboard_symbol_letter = com.velrodor.common.R.id.up_common_security_keyboard_symbol_letter ;
    public static final int up_common_security_keyboard_symbol_number = com.velrodor.common.R.id.up_common_security_keyboard_symbol_number ;
    /**
     * title and title_layout end the security keyboard group. title_layout follows title because a
     * prefix sorts first.
     */
    public static final int up_common_security_keyboard_title = com.velrodor.common.R.id.up_common_security_keyboard_title ;
    public static final int up_common_security_keyboard_title_layout = com.velrodor.common.R.id.up_common_security_keyboard_title_layout ;
    public static final int up_common_share_close_iv = com.velrodor.common.R.id.up_common_share_close_iv  ;
    public static final int up_common_share_content = com.velrodor.common.R.id.up_common_share_content  ;
    public static final int up_common_share_friend_tv = com.velrodor.common.R.id.up_common_share_friend_tv  ;
    public static final int up_common_share_gift_rule_tv = com.velrodor.common.R.id.up_common_share_gift_rule_tv;
    public static final int up_common_share_gift_tip_tv = com.velrodor.common.R.id.up_common_share_gift_tip_tv ;
    public static final int up_common_share_gift_title_tv = com.velrodor.common.R.id.up_common_share_gift_title_tv;
    public static final int up_common_share_qq_tv = com.velrodor.common.R.id.up_common_share_qq_tv  ;
    public static final int up_common_share_shadow_view = com.velrodor.common.R.id.up_common_share_shadow_view  ;
    public static final int up_common_share_view = com.velrodor.common.R.id.up_common_share_view  ;
    public static final int up_common_share_wechat_tv = com.velrodor.common.R.id.up_common_share_wechat_tv  ;
    /**
     * The up_common_stock_pick_ ids read common.R. cancel_btn and cancel_btn1 are two distinct
     * fields, and the result-item ids mirror up_search_list_stock_item_code and
     * up_search_list_stock_item_name from the search R.
     */
    public static final int up_common_stock_pick_back_to_stock_keyboard = com.velrodor.common.R.id.up_common_stock_pick_back_to_stock_keyboard ;
    public static final int up_common_stock_pick_cancel_btn = com.velrodor.common.R.id.up_common_stock_pick_cancel_btn ;
    public static final int up_common_stock_pick_cancel_btn1 = com.velrodor.common.R.id.up_common_stock_pick_cancel_btn1 ;
    public static final int up_common_stock_pick_input = com.velrodor.common.R.id.up_common_stock_pick_input ;
    public static final int up_common_stock_pick_input_clear = com.velrodor.common.R.id.up_common_stock_pick_input_clear ;
    public static final int up_common_stock_pick_result_category_layout = com.velrodor.common.R.id.up_common_stock_pick_result_category_layout;
    public static final int up_common_stock_pick_result_item_category = com.velrodor.common.R.id.up_common_stock_pick_result_item_category;
    public static final int up_common_stock_pick_result_item_code = com.velrodor.common.R.id.up_common_stock_pick_result_item_code ;
    public static final int up_common_stock_pick_result_item_name = com.velrodor.common.R.id.up_common_stock_pick_result_item_name ;
    public static final int up_common_stock_pick_search_result = com.velrodor.common.R.id.up_common_stock_pick_search_result ;
    /**
     * The text_ad pair and up_common_webview_error_view close the up_common_ family.
     * up_hybrid_sdk_ follows because 'h' sorts after 'c'.
     */
    public static final int up_common_text_ad_close = com.velrodor.common.R.id.up_common_text_ad_close;
    public static final int up_common_text_ad_tv = com.velrodor.common.R.id.up_common_text_ad_tv;
    public static final int up_common_webview_error_view = com.velrodor.common.R.id.up_common_webview_error_view;
    public static final int up_hybrid_sdk_back = com.velrodor.common.R.id.up_hybrid_sdk_back;
    public static final int up_hybrid_sdk_background = com.velrodor.common.R.id.up_hybrid_sdk_background;
    public static final int up_hybrid_sdk_close = com.velrodor.common.R.id.up_hybrid_sdk_close;
    public static final int up_hybrid_sdk_debug_view = com.velrodor.common.R.id.up_hybrid_sdk_debug_view;
    public static final int up_hybrid_sdk_download = com.velrodor.common.R.id.up_hybrid_sdk_download;
    public static final int up_hybrid_sdk_error_layout = com.velrodor.common.R.id.up_hybrid_sdk_error_layout;
    public static final int up_hybrid_sdk_error_message = com.velrodor.common.R.id.up_hybrid_sdk_error_message;
    public static final int up_hybrid_sdk_error_text = com.velrodor.common.R.id.up_hybrid_sdk_error_text;
    public static final int up_hybrid_sdk_footer = com.velrodor.common.R.id.up_hybrid_sdk_footer;
    public static final int up_hybrid_sdk_header = com.velrodor.common.R.id.up_hybrid_sdk_header;
    public static final int up_hybrid_sdk_left_menu = com.velrodor.common.R.id.up_hybrid_sdk_left_menu;
    public static final int up_hybrid_sdk_load_view = com.velrodor.common.R.id.up_hybrid_sdk_load_view;
    public static final int up_hybrid_sdk_menu = com.velrodor.common.R.id.up_hybrid_sdk_menu;
    /**
     * menu_icon, menu_line and menu_text follow menu because a name sorts after any prefix of it.
     * left_menu and right_menu sort by their first word instead.
     */
    public static final int up_hybrid_sdk_menu_icon = com.velrodor.common.R.id.up_hybrid_sdk_menu_icon ;
    public static final int up_hybrid_sdk_menu_line = com.velrodor.common.R.id.up_hybrid_sdk_menu_line ;
    public static final int up_hybrid_sdk_menu_text = com.velrodor.common.R.id.up_hybrid_sdk_menu_text ;
    public static final int up_hybrid_sdk_photo_view = com.velrodor.common.R.id.up_hybrid_sdk_photo_view;
    public static final int up_hybrid_sdk_pick_container = com.velrodor.common.R.id.up_hybrid_sdk_pick_container;
    public static final int up_hybrid_sdk_progressBar = com.velrodor.common.R.id.up_hybrid_sdk_progressBar;
    public static final int up_hybrid_sdk_progressBarCircle = com.velrodor.common.R.id.up_hybrid_sdk_progressBarCircle;
    public static final int up_hybrid_sdk_pv = com.velrodor.common.R.id.up_hybrid_sdk_pv;
    public static final int up_hybrid_sdk_refresh = com.velrodor.common.R.id.up_hybrid_sdk_refresh;
    public static final int up_hybrid_sdk_right_menu = com.velrodor.common.R.id.up_hybrid_sdk_right_menu;
    public static final int up_hybrid_sdk_right_menu_container = com.velrodor.common.R.id.up_hybrid_sdk_right_menu_container;
    public static final int up_hybrid_sdk_subtitle = com.velrodor.common.R.id.up_hybrid_sdk_subtitle;
    public static final int up_hybrid_sdk_text_menu = com.velrodor.common.R.id.up_hybrid_sdk_text_menu        ;
    public static final int up_hybrid_sdk_title = com.velrodor.common.R.id.up_hybrid_sdk_title    ;
    public static final int up_hybrid_sdk_title_icon = com.velrodor.common.R.id.up_hybrid_sdk_title_icon    ;
    public static final int up_hybrid_sdk_title_layout = com.velrodor.common.R.id.up_hybrid_sdk_title_layout    ;
    public static final int up_hybrid_sdk_tv_cancel = com.velrodor.common.R.id.up_hybrid_sdk_tv_cancel    ;
    public static final int up_hybrid_sdk_tv_confirm = com.velrodor.common.R.id.up_hybrid_sdk_tv_confirm    ;
    public static final int up_hybrid_sdk_web_view_container = com.velrodor.common.R.id.up_hybrid_sdk_web_view_container   ;
    public static final int up_last_day = com.velrodor.common.R.id.up_last_day;
    public static final int up_load_view = com.velrodor.common.R.id.up_load_view;
    public static final int up_next_day = com.velrodor.common.R.id.up_next_day;
    public static final int up_reason = com.velrodor.common.R.id.up_reason;
    public static final int up_text = com.velrodor.common.R.id.up_text    ;
    /**
     * The up_user_ ids are grouped by prefix. upgrade_cancel follows up_user_title because '_'
     * (95) sorts before 'g' (103) at the third character.
     */
    public static final int up_user_back_btn = com.velrodor.common.R.id.up_user_back_btn;
    public static final int up_user_head_layout = com.velrodor.common.R.id.up_user_head_layout;
    public static final int up_user_progress = com.velrodor.common.R.id.up_user_progress;
    public static final int up_user_register_login = com.velrodor.common.R.id.up_user_register_login;
    public static final int up_user_service = com.velrodor.common.R.id.up_user_service;
    public static final int up_user_title = com.velrodor.common.R.id.up_user_title;
    public static final int upgrade_cancel = com.velrodor.common.R.id.upgrade_cancel;

    /**
     * version_layout and version_textview start the v names that follow the u group. They are
     * separate from the greenbtn and search ids.
     */
    public static final int version_layout = com.velrodor.common.R.id.version_layout;

    public static final int version_textview = com.velrodor.common.R.id.version_textview;

    public static final int vertical = com.velrodor.common.R.id.vertical;

    public static final int view_offset_helper = com.velrodor.common.R.id.view_offset_helper;

    public static final int view_pager = com.velrodor.common.R.id.view_pager;

    /**
     * The three view_tree_ ids read common.R like the rest of this run. Each one's value is
     * whatever common.R declares under the same name.
     */
    public static final int view_tree_lifecycle_owner = com.velrodor.common.R.id.view_tree_lifecycle_owner;

    public static final int view_tree_saved_state_registry_owner = com.velrodor.common.R.id.view_tree_saved_state_registry_owner;

    public static final int view_tree_view_model_store_owner = com.velrodor.common.R.id.view_tree_view_model_store_owner;

    public static final int visible = com.velrodor.common.R.id.visible;

    public static final int visible_removing_fragment_view_tag = com.velrodor.common.R.id.visible_removing_fragment_view_tag;

    /**
     * vp_month and vp_week differ from view_pager, which sits earlier because 'i' sorts before
     * 'p'.
     */
    public static final int vp_month = com.velrodor.common.R.id.vp_month;

    public static final int vp_week = com.velrodor.common.R.id.vp_week;

    public static final int withinBounds = com.velrodor.common.R.id.withinBounds;

    public static final int wrap = com.velrodor.common.R.id.wrap;

    public static final int wrap_content = com.velrodor.common.R.id.wrap_content;

    public static final int yearMonthDay = com.velrodor.common.R.id.yearMonthDay;

    public static final int yearMonthDayHourMinute = com.velrodor.common.R.id.yearMonthDayHourMinute;

    /**
     * zero_corner_chip ends the common.R run. Fields below this line read the unqualified search R
     * again.
     */
    public static final int zero_corner_chip = com.velrodor.common.R.id.zero_corner_chip;

    public static final int up_search_ocr_result_bottom = R.id.up_search_ocr_result_bottom    ;

    public static final int up_search_sdi_add_opt_edit              =        R.id.up_search_sdi_add_opt_edit              ;
    public static final int up_search_sdi_add_opt_result            =        R.id.up_search_sdi_add_opt_result            ;
    /**
     * The search family declares new_opt_group_cancel and new_opt_group_confirm together with
     * opt_group_edit_cancel, opt_group_edit_done and opt_group_new. This makes five separate
     * button or title ids for one group of dialogs.
     */
    public static final int up_search_sdi_new_opt_group_cancel      =        R.id.up_search_sdi_new_opt_group_cancel      ;
    public static final int up_search_sdi_new_opt_group_confirm     =        R.id.up_search_sdi_new_opt_group_confirm     ;
    public static final int up_search_sdi_opt_group_edit_cancel     =        R.id.up_search_sdi_opt_group_edit_cancel     ;
    public static final int up_search_sdi_opt_group_edit_dialog_title =      R.id.up_search_sdi_opt_group_edit_dialog_title ;
    public static final int up_search_sdi_opt_group_edit_done       =        R.id.up_search_sdi_opt_group_edit_done       ;
    public static final int up_search_sdi_opt_group_new             =        R.id.up_search_sdi_opt_group_new             ;
    public static final int up_search_stock_error_hint              =        R.id.up_search_stock_error_hint              ;
    public static final int up_search_stock_input_count             =        R.id.up_search_stock_input_count             ;
    public static final int up_search_stock_new_opt_group_dialog_line1 =     R.id.up_search_stock_new_opt_group_dialog_line1 ;
    public static final int up_search_stock_new_opt_group_dialog_line2 =     R.id.up_search_stock_new_opt_group_dialog_line2 ;
    public static final int up_search_stock_new_opt_group_dialog_title =     R.id.up_search_stock_new_opt_group_dialog_title ;
    public static final int up_search_stock_new_opt_group_edit_text =        R.id.up_search_stock_new_opt_group_edit_text ;
    public static final int up_search_stock_opt_group_recycler_view =        R.id.up_search_stock_opt_group_recycler_view ;

    /**
     * The up_market_optional_ ids read the unqualified search R even though their prefix is
     * market. Moving these ids out of the search module's resources would need a qualified R here.
     */
    public static final int up_market_optional_index_expand_view        =        R.id.up_market_optional_index_expand_view         ;
    /**
     * category_1 to category_3 are three separate fields. Adding a fourth needs its own id and its
     * own line.
     */
    public static final int up_market_optional_category_1               =        R.id.up_market_optional_category_1                ;
    public static final int up_market_optional_category_2               =        R.id.up_market_optional_category_2                ;
    public static final int up_market_optional_category_3               =        R.id.up_market_optional_category_3                ;
    public static final int up_market_optional_data_draw_view           =        R.id.up_market_optional_data_draw_view            ;
    public static final int up_market_optional_trend_view               =        R.id.up_market_optional_trend_view                ;
    /**
     * The five up_market_optional_handicap_ fields (layout, icon, name, time and suggest) each
     * read their own search R id.
     */
    public static final int up_market_optional_handicap_layout          =        R.id.up_market_optional_handicap_layout          ;
    public static final int up_market_optional_handicap_icon            =        R.id.up_market_optional_handicap_icon             ;
    public static final int up_market_optional_handicap_name            =        R.id.up_market_optional_handicap_name             ;
    public static final int up_market_optional_handicap_time            =        R.id.up_market_optional_handicap_time             ;
    public static final int up_market_optional_handicap_suggest         =        R.id.up_market_optional_handicap_suggest          ;

    /**
     * up_market_column_list and up_market_column_refresh_layout are separate from
     * up_search_result_refresh_layout and mRefreshLayout. A column screen must use these two.
     */
    public static final int up_market_column_list              =     R.id.up_market_column_list       ;
    public static final int up_market_column_refresh_layout    =     R.id.up_market_column_refresh_layout       ;

    public static final int up_market_detail_title =     R.id.up_market_detail_title       ;

    public static final int up_market_list_view    =     R.id.up_market_list_view       ;
    public static final int up_market_empty_view   =     R.id.up_market_empty_view       ;
    public static final int up_market_progress_bar  =     R.id.up_market_progress_bar      ;
    public static final int up_market_statistics_view  =     R.id.up_market_statistics_view     ;
    public static final int up_market_statistics_more  =     R.id.up_market_statistics_more      ;
    public static final int up_market_statistics_txt_up =     R.id.up_market_statistics_txt_up      ;
    public static final int up_market_statistics_txt_down =     R.id.up_market_statistics_txt_down      ;
    public static final int up_market_hs_statistics_container  =     R.id.up_market_hs_statistics_container      ;
    public static final int up_market_column_title              =        R.id.up_market_column_title     ;
    public static final int up_market_date =        R.id.up_market_date           ;
    public static final int up_market_back =        R.id.up_market_back           ;
    public static final int up_market_sure =        R.id.up_market_sure           ;

    /**
     * up_market_sdi_add_opt_edit and up_market_sdi_add_opt_result match up_search_sdi_add_opt_edit
     * and up_search_sdi_add_opt_result by suffix. Both pairs read the search R, under different
     * names.
     */
    public static final int up_market_sdi_add_opt_edit =        R.id.up_market_sdi_add_opt_edit           ;
    public static final int up_market_sdi_add_opt_result =        R.id.up_market_sdi_add_opt_result;

    /**
     * up_market_icon, up_market_name and up_market_code read the search R and are separate from
     * mIconIv and mNameTv in the greenbtn group.
     */
    public static final int up_market_icon =        R.id.up_market_icon ;
    public static final int up_market_name =        R.id.up_market_name ;
    public static final int up_market_code =        R.id.up_market_code ;
    /**
     * up_market_clear_input is distinct from up_common_stock_pick_input_clear in the common block.
     * The input clear button a layout declares decides which field to use.
     */
    public static final int up_market_clear_input =        R.id.up_market_clear_input ;
    public static final int up_market_tag                  =        R.id.up_market_tag     ;
    public static final int up_market_label_hk             =        R.id.up_market_label_hk   ;
    public static final int up_market_label_us             =        R.id.up_market_label_us   ;
    public static final int up_market_label_bh             =        R.id.up_market_label_bh ;
    public static final int up_market_label_cdr            =        R.id.up_market_label_cdr ;
    public static final int up_market_label_kcb =   R.id.up_market_label_kcb;
    public static final int up_market_label_cyb =   R.id.up_market_label_cyb;
    public static final int up_market_label_gdr =   R.id.up_market_label_gdr;
    public static final int up_market_sdi_new_opt_group_cancel         =        R.id.up_market_sdi_new_opt_group_cancel   ;
    public static final int up_market_sdi_new_opt_group_confirm        =        R.id.up_market_sdi_new_opt_group_confirm;
    public static final int up_market_sdi_opt_group_edit_dialog_title  =        R.id.up_market_sdi_opt_group_edit_dialog_title;
    public static final int up_market_sdi_opt_group_edit_cancel        =        R.id.up_market_sdi_opt_group_edit_cancel  ;
    public static final int up_market_sdi_opt_group_edit_done          =        R.id.up_market_sdi_opt_group_edit_done    ;
    public static final int up_market_sdi_opt_group_new                =        R.id.up_market_sdi_opt_group_new          ;
    /**
     * up_market_opt_group_dialog_item_name and item_select_ic have no up_search_ counterparts in
     * this class. Code that binds dialog items can use them only with a market layout.
     */
    public static final int up_market_opt_group_dialog_item_name       =        R.id.up_market_opt_group_dialog_item_name ;
    public static final int up_market_opt_group_dialog_item_select_ic  =        R.id.up_market_opt_group_dialog_item_select_ic ;
    public static final int up_market_stock_error_hint                 =        R.id.up_market_stock_error_hint ;
    public static final int up_market_stock_input_count                =        R.id.up_market_stock_input_count ;
    /**
     * The title, line1, line2, edit_text and recycler_view fields for the market new-group dialog
     * end the class. Like every field here, each holds the int of the search R id with the same
     * name.
     */
    public static final int up_market_stock_new_opt_group_dialog_title = R.id.up_market_stock_new_opt_group_dialog_title;
    public static final int up_market_stock_new_opt_group_dialog_line1 = R.id.up_market_stock_new_opt_group_dialog_line1;
    public static final int up_market_stock_new_opt_group_dialog_line2 = R.id.up_market_stock_new_opt_group_dialog_line2  ;
    public static final int up_market_stock_new_opt_group_edit_text    = R.id.up_market_stock_new_opt_group_edit_text  ;
    public static final int up_market_stock_opt_group_recycler_view    = R.id.up_market_stock_opt_group_recycler_view ;
}
