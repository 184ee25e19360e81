package com.velrodor.user;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to StringRes.x instead of R.string.x.
 */
public final class StringRes {
    public static final int up_user_err_msg_network_error = R.string.up_user_err_msg_network_error;
    public static final int up_user_err_msg_register_success = R.string.up_user_err_msg_register_success;
    public static final int up_user_err_msg_sms_error = R.string.up_user_err_msg_sms_error;
    public static final int up_user_fund_info_error = R.string.up_user_fund_info_error;
    public static final int up_user_info_fund_account_bond = R.string.up_user_info_fund_account_bond;
    public static final int up_user_info_fund_account_unbind_pwd_error = R.string.up_user_info_fund_account_unbind_pwd_error;
    public static final int up_user_info_unbind_success = R.string.up_user_info_unbind_success;
    public static final int up_user_sms_code_view_hint_text = R.string.up_user_sms_code_view_hint_text;
    public static final int up_user_unbind_third_account_btn_text = R.string.up_user_unbind_third_account_btn_text;
    public static final int up_user_unbind_third_account_title = R.string.up_user_unbind_third_account_title;
}
