/*
 * Forty-six int constants, each set from the R.layout entry of the same name, so code in this
 * package reads LayoutRes2.x and gets the very id R.layout.x holds. It sits beside LayoutRes in
 * the same package, and none of its field names repeat one in LayoutRes. The class holds no state
 * and runs no code beyond the static field assignments, which happen once when the class is first
 * used.
 */
package com.velrodor.user;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to LayoutRes2.x instead of R.layout.x.
 */
public final class LayoutRes2 {
    /**
     * Values come straight from R, so adding, renaming or removing a layout file means editing the
     * matching line here or the build fails.
     */
    public static final int cancelaccount_activity = R.layout.cancelaccount_activity;
    public static final int cancelaccount_sure_activity = R.layout.cancelaccount_sure_activity;
    /**
     * A shared up_common_ layout is listed here too; its id is the same one any other class
     * reading R.layout.up_common_no_more_foot_view gets.
     */
    public static final int up_common_no_more_foot_view = R.layout.up_common_no_more_foot_view;
    /**
     * The field name is free to differ from the resource name; only the R.layout side is checked
     * by the compiler, so a mismatched pair would still build.
     */
    public static final int up_mine_about_us_activty = R.layout.up_mine_about_us_activty;
    public static final int up_mine_activities_activty = R.layout.up_mine_activities_activty;
    public static final int up_mine_img_item = R.layout.up_mine_img_item;
    public static final int up_mine_my_account_item = R.layout.up_mine_my_account_item;
    public static final int up_mine_special_service_item = R.layout.up_mine_special_service_item;
    public static final int up_mine_suggest_activty = R.layout.up_mine_suggest_activty;
    public static final int up_user_address_edit_activity = R.layout.up_user_address_edit_activity;
    public static final int up_user_address_item_view = R.layout.up_user_address_item_view;
    public static final int up_user_address_list_activity = R.layout.up_user_address_list_activity;
    public static final int up_user_address_pick_itemview = R.layout.up_user_address_pick_itemview;
    public static final int up_user_address_pick_view = R.layout.up_user_address_pick_view;
    public static final int up_user_avatar_pick_activity = R.layout.up_user_avatar_pick_activity;
    public static final int up_user_avatar_pick_item_view = R.layout.up_user_avatar_pick_item_view;
    public static final int up_user_call_phone_dialog = R.layout.up_user_call_phone_dialog;
    public static final int up_user_change_bind_fragment = R.layout.up_user_change_bind_fragment;
    public static final int up_user_change_bind_phone_activity = R.layout.up_user_change_bind_phone_activity;
    public static final int up_user_change_nickname_activity = R.layout.up_user_change_nickname_activity;
    public static final int up_user_change_password_activity = R.layout.up_user_change_password_activity;
    public static final int up_user_customer_phone_dialog = R.layout.up_user_customer_phone_dialog;
    public static final int up_user_dialog_select_photo = R.layout.up_user_dialog_select_photo;
    public static final int up_user_dialog_simple_picker = R.layout.up_user_dialog_simple_picker;
    public static final int up_user_edit_nickname_activity = R.layout.up_user_edit_nickname_activity;
    public static final int up_user_edit_sign_activity = R.layout.up_user_edit_sign_activity;
    public static final int up_user_edit_text_view = R.layout.up_user_edit_text_view;
    public static final int up_user_find_password_activity = R.layout.up_user_find_password_activity;
    public static final int up_user_helper_page_item = R.layout.up_user_helper_page_item;
    public static final int up_user_info_bind_account_activity = R.layout.up_user_info_bind_account_activity;
    public static final int up_user_info_third_account_manager_activity = R.layout.up_user_info_third_account_manager_activity;
    public static final int up_user_login_activity = R.layout.up_user_login_activity;
    public static final int up_user_mine_fragment = R.layout.up_user_mine_fragment;
    public static final int up_user_mine_main_fragment = R.layout.up_user_mine_main_fragment;
    public static final int up_user_mine_service_item = R.layout.up_user_mine_service_item;
    public static final int up_user_mine_service_page_item = R.layout.up_user_mine_service_page_item;
    public static final int up_user_more_function_item = R.layout.up_user_more_function_item;
    public static final int up_user_my_rights_item = R.layout.up_user_my_rights_item;
    public static final int up_user_password_view = R.layout.up_user_password_view;
    /**
     * Like every entry, this is an id to inflate, not a view; the views inside the layout are
     * found by their own R.id values.
     */
    public static final int up_user_popup_upgrade_activity = R.layout.up_user_popup_upgrade_activity;
    public static final int up_user_register_fragment = R.layout.up_user_register_fragment;
    public static final int up_user_register_set_name_fragment = R.layout.up_user_register_set_name_fragment;
    public static final int up_user_reset_password_fragment = R.layout.up_user_reset_password_fragment;
    public static final int up_user_sms_code_view = R.layout.up_user_sms_code_view;
    public static final int up_user_succeed_alert_dialog_layout = R.layout.up_user_succeed_alert_dialog_layout;
    /**
     * R ids do not change while the app runs, so copying them once at class initialisation keeps
     * every field equal to its R entry.
     */
    public static final int up_user_verify_sms_code_fragment = R.layout.up_user_verify_sms_code_fragment;
}
