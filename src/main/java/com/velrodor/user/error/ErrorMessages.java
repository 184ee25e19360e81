/*
 * Turns numeric error codes from user-account requests into text to show the user, with one static
 * method per kind of request (login, register, binding, SMS, password reset and so on). Each
 * method compares the code against a fixed set of values and turns the matching StringRes2 id into
 * text through Context.getString. Codes that match nothing are handled in one of three ways.
 * getUserErrorMessage and the SMS and phone methods return the caller's default string,
 * getBindAccountErrorMessage uses a caller-supplied resource id, and the rest fall back to a fixed
 * generic message. There is no shared state, so the methods can be called in any order.
 */
package com.velrodor.user.error;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.user.StringRes2;

/**
 * A code means different things in different methods: -6 is a registered number in
 * getUserErrorMessage and getBindPhoneErrorMessage, but a limit reached in
 * getResetPasswordErrorMessage and getVerifyCodeErrorMessage. Callers must therefore pass the code
 * to the method that matches the request that failed.
 */
public class ErrorMessages {

    /**
     * Maps -90001 to the network message, -3 to the account message and -100 to the service
     * message. Every other code, including 0, gets the generic login-failed text. For example, -5
     * matches none of the three, so it resolves to up_user_err_msg_login_failed.
     */
    public static String getLoginErrorMessage(Context context, int errorCode) {
        int codeMsg = (errorCode == -90001) ? StringRes2.up_user_err_msg_network_error : (errorCode == -3)
                ? StringRes2.up_user_err_msg_login_account_error : (errorCode == -100)
                ? StringRes2.up_user_err_msg_login_service_error : StringRes2.up_user_err_msg_login_failed;
        return context.getString(codeMsg);
    }

    /**
     * Accepts both positive codes in the 10000 range and negative ones. A code that matches no
     * branch returns def as it is, without reading resources, so the result may be null when def
     * is null. For example, 10007 gives the expired-code text, while 99999 gives def.
     */
    public static String getUserErrorMessage(Context context, int errorCode, String def) {
        int codeMsg;
        // These five codes all resolve to the same number-registered message, so a code added to
        // this list gets that text too.
        if (errorCode == 10002
                || errorCode == 10010
                || errorCode == 10060
                || errorCode == -6
                || errorCode == -1108) {
            codeMsg = StringRes2.up_user_err_msg_number_registered;
        }
        else if (errorCode == 10003
                || errorCode == 10004
                || errorCode == -1101) {
            codeMsg = StringRes2.up_user_err_msg_number_invalid;
        }
        else if (errorCode == 10007) {
            codeMsg = StringRes2.up_user_err_msg_sms_code_expired;
        }
        else if (errorCode == 10009) {
            codeMsg = StringRes2.up_user_err_msg_number_not_exist;
        }
        else if (errorCode == 10023
                || errorCode == -1199
                || errorCode == -1) {
            codeMsg = StringRes2.up_user_err_msg_sms_code_error;
        }
        else if (errorCode == 10021
                || errorCode == -1109) {
            codeMsg = StringRes2.up_user_err_msg_too_frequently;
        }
        else if (errorCode == 10062) {
            codeMsg = StringRes2.up_user_err_msg_sms_code_reach_limit;
        }
        else if (errorCode == 10030) {
            codeMsg = StringRes2.up_user_err_msg_user_not_exist;
        }
        else if (errorCode == 10052) {
            codeMsg = StringRes2.up_user_err_msg_sms_code_used;
        }
        else if (errorCode == 10041) {
            codeMsg = StringRes2.up_user_err_msg_same_committed;
        }
        else if (errorCode == -90001) {
            codeMsg = StringRes2.up_user_err_msg_network_error;
        }
        else {
            // Returning here skips the getString call below, so unknown codes never touch the
            // context.
            return def;
        }

        return context.getString(codeMsg);
    }

    /**
     * -1 means the nickname already exists and -10 means it is the same as before. Every other
     * code except -90001 gets the generic nickname-failed text.
     */
    public static String getNicknameErrorMessage(Context context, int errorCode) {
        int codeMsg;
        if (errorCode == -90001) {
            codeMsg = StringRes2.up_user_err_msg_network_error;
        }
        else if (errorCode == -1) {
            codeMsg = StringRes2.up_user_err_msg_nickname_existed;
        }
        else if (errorCode == -10) {
            codeMsg = StringRes2.up_user_err_msg_nickname_same;
        }
        else {
            codeMsg = StringRes2.up_user_err_msg_nickname_failed;
        }
        return context.getString(codeMsg);
    }

    /**
     * Codes not listed here resolve to the same login service message as -100. A separate message
     * for -100 would need only the branch for -100 to change.
     */
    public static String getBindPhoneErrorMessage(Context context, int errorCode) {
        final int codeMsg;
        if (errorCode == -1) {
            codeMsg = StringRes2.up_user_err_msg_sms_code_error;
        } else if (errorCode == -2) {
            codeMsg = StringRes2.up_user_bind_not_phone_error;
        } else if (errorCode == -3) {
            codeMsg = StringRes2.up_user_bind_password_error;
        } else if (errorCode == -6) {
            codeMsg = StringRes2.up_user_bind_mobile_registered_error;
        } else if (errorCode == -9) {
            codeMsg = StringRes2.up_user_bind_ip_change_error;
        } else if (errorCode == -10) {
            codeMsg = StringRes2.up_user_err_msg_verify_code_identity_wrong;
        } else if (errorCode == -14) {
            codeMsg = StringRes2.up_user_err_msg_reset_pass_verify_failed;
        } else if (errorCode == -100) {
            codeMsg = StringRes2.up_user_err_msg_login_service_error;
        } else {
            codeMsg = StringRes2.up_user_err_msg_login_service_error;
        }
        return context.getString(codeMsg);
    }

    /**
     * Here -1 means a parameter error and -2 means the number is already registered. Every code
     * other than -90001, -1, -100 and -2 ends in the register-error text.
     */
    public static String getRegisterErrorMessage(Context context, int errorCode) {
        int codeMsg = (errorCode == -90001) ? StringRes2.up_user_err_msg_network_error : (errorCode == -1)
                ? StringRes2.up_user_err_msg_register_param_error : (errorCode == -100)
                ? StringRes2.up_user_err_msg_login_service_error : (errorCode == -2)
                ? StringRes2.up_user_err_msg_number_registered : StringRes2.up_user_err_msg_register_error;
        return context.getString(codeMsg);
    }

    /**
     * Nine codes have their own reset-password text, and any other code gets
     * up_user_err_msg_unknown_error. For example, -6 walks past -90001, -1, -2 and -3 and resolves
     * to the reset limit message.
     */
    public static String getResetPasswordErrorMessage(Context context, int errorCode) {
        int codeMsg = (errorCode == -90001) ? StringRes2.up_user_err_msg_network_error : (errorCode == -1)
                ? StringRes2.up_user_err_msg_reset_pass_failed : (errorCode == -2)
                ? StringRes2.up_user_err_msg_reset_pass_user_not_exist : (errorCode == -3)
                ? StringRes2.up_user_err_msg_reset_pass_code_wrong : (errorCode == -6)
                ? StringRes2.up_user_err_msg_reset_pass_limit_times : (errorCode == -9)
                ? StringRes2.up_user_err_msg_reset_pass_ip_wrong : (errorCode == -10)
                ? StringRes2.up_user_err_msg_reset_pass_identity_wrong : (errorCode == -14)
                ? StringRes2.up_user_err_msg_reset_pass_verify_failed : (errorCode == -100)
                ? StringRes2.up_user_err_msg_reset_pass_busying : StringRes2.up_user_err_msg_unknown_error;
        return context.getString(codeMsg);
    }

    /**
     * Only -1 is resolved through resources, so context is used only in that case. Every other
     * matched code, and the final fallback, returns a literal string written in the code, so those
     * texts do not follow the app's string resources.
     */
    public static String getSocialErrorMessage(Context context, int errorCode) {
        return errorCode == -1 ? context.getString(StringRes2.up_user_err_msg_sms_code_error) : errorCode == -2 ? "手机号有误" : errorCode == -6 ? "验证码次数超过限制" : errorCode == -9
                ? "IP错误" : errorCode == -10 ? "用户唯一身份标识错误" : errorCode == -13 ? "消息id错误" : errorCode == -14 ? "code验证码错误" : errorCode == -15 ? "code验证码超过时效" : errorCode == -20
                ? "获取用户信息异常" : errorCode == -21 ? "获取手机号信息异常" : errorCode == -22 ? "未知的平台类型" : "解绑失败";
    }

    /**
     * Both -1 and -3 resolve to up_user_err_msg_verify_code_code_wrong_new. Codes not listed end
     * in the unknown-error text.
     */
    public static String getVerifyCodeErrorMessage(Context context, int errorCode) {
        int codeMsg = (errorCode == -90001) ? StringRes2.up_user_err_msg_network_error : (errorCode == -1)
                ? StringRes2.up_user_err_msg_verify_code_code_wrong_new : (errorCode == -2)
                ? StringRes2.up_user_err_msg_verify_code_number_wrong : (errorCode == -3)
                ? StringRes2.up_user_err_msg_verify_code_code_wrong_new : (errorCode == -6)
                ? StringRes2.up_user_err_msg_verify_code_limit_times : (errorCode == -9)
                ? StringRes2.up_user_err_msg_verify_code_ip_wrong : (errorCode == -10)
                ? StringRes2.up_user_err_msg_verify_code_identity_wrong : (errorCode == -14)
                ? StringRes2.up_user_err_msg_verify_code_verify_failed : (errorCode == -100)
                ? StringRes2.up_user_err_msg_verify_code_busying : StringRes2.up_user_err_msg_unknown_error;
        return context.getString(codeMsg);
    }

    /**
     * type is checked only for -9: exactly "qq" picks the QQ message, and any other value, null
     * included, picks the weixin one, since TextUtils.equals accepts null. Unmatched codes use
     * defResId.
     */
    public static String getBindAccountErrorMessage(Context context, int errorCode, int defResId, String type) {
        int codeMsg;
        if (errorCode == -90001) {
            codeMsg = StringRes2.up_user_err_msg_network_error;
        } else if (errorCode == -1) {
            codeMsg = StringRes2.up_user_bind_param_error;
        } else if (errorCode == -2) {
            codeMsg = StringRes2.up_user_bind_user_registered_error;
        } else if (errorCode == -3) {
            codeMsg = StringRes2.up_user_bind_user_exist_error;
        } else if (errorCode == -4) {
            codeMsg = StringRes2.up_user_bind_user_pwd_error;
        } else if (errorCode == -5) {
            codeMsg = StringRes2.up_user_bind_mobile_error;
        } else if (errorCode == -6) {
            codeMsg = StringRes2.up_user_bind_mobile_registered_error;
        } else if (errorCode == -7) {
            codeMsg = StringRes2.up_user_bind_open_registered_error;
        } else if (errorCode == -8) {
            codeMsg = StringRes2.up_user_bind_mobile_bind_error;
        } else if (errorCode ==  -9) {
            codeMsg = TextUtils.equals(type, "qq") ?
                    StringRes2.up_user_bind_user_bind_qq_error : StringRes2.up_user_bind_user_bind_weixin_error;
        } else if (errorCode == -10) {
            codeMsg = StringRes2.up_user_bind_unregistered_error;
        } else if (errorCode == -11) {
            codeMsg = StringRes2.up_user_bind_open_bind_error;
        } else if (errorCode == -12) {
            codeMsg = StringRes2.up_user_bind_has_bind_open_error;
        } else if (errorCode == -13) {
            codeMsg = StringRes2.up_user_bind_unbind_open_error;
        } else if (errorCode == -14) {
            codeMsg = StringRes2.up_user_bind_only_bind_error;
        } else if (errorCode == -15) {
            codeMsg = StringRes2.up_user_bind_unbind_error;
        } else if (errorCode == -16) {
            codeMsg = StringRes2.up_user_bind_repeat_error;
        } else if (errorCode == -100) {
            codeMsg = StringRes2.up_user_bind_service_error;
        } else {
            codeMsg = defResId;
        }
        // A defResId of 0 or below returns an empty string instead of being passed to getString,
        // which expects a valid resource id.
        return codeMsg > 0 ? context.getString(codeMsg) : "";
    }

    /**
     * -1 and -10 share the input-error text, and -6 maps to the SMS limit. Codes not listed return
     * def as it is.
     */
    public static String getSmsCheckErrorMessage(Context context, int errorCode, String def) {
        int codeMsg;
        if (errorCode == -2) {
            codeMsg = StringRes2.up_user_sms_err_not_phone;
        } else if (errorCode == -1 || errorCode == -10) {
            codeMsg = StringRes2.up_user_err_msg_input_error;
        } else if (errorCode == -14) {
            codeMsg = StringRes2.up_user_err_msg_sms_error;
        } else if (errorCode == -15) {
            codeMsg = StringRes2.up_user_err_msg_sms_expired;
        } else if (errorCode == -6) {
            codeMsg = StringRes2.up_user_err_msg_sms_limit;
        } else if (errorCode == -100) {
            codeMsg = StringRes2.up_user_err_msg_server_error;
        } else {
            return def;
        }
        return context.getString(codeMsg);
    }

    /**
     * Several codes are grouped: -4 and -1 share the send-failed text, and -5, -7 and -8 share the
     * unsupported-phone text. Any other code returns def.
     */
    public static String getSmsSendErrorMessage(Context context, int errorCode, String def) {
        int codeMsg;
        if (errorCode == -2) {
            codeMsg = StringRes2.up_user_sms_err_not_phone;
        } else if (errorCode == -4 || errorCode == -1) {
            codeMsg = StringRes2.up_user_sms_err_send_failed;
        } else if (errorCode == -5 || errorCode == -7 || errorCode == -8) {
            codeMsg = StringRes2.up_user_sms_err_unsupport_phone;
        } else if (errorCode == -16) {
            codeMsg = StringRes2.up_user_sms_err_too_frequently;
        } else if (errorCode == -100) {
            codeMsg = StringRes2.up_user_err_msg_server_error;
        } else if (errorCode == -10) {
            codeMsg = StringRes2.up_user_err_msg_cancel_error;
        } else {
            return def;
        }
        return context.getString(codeMsg);
    }

    /**
     * Only -90001, -1 and -100 have their own texts, and anything else gets
     * up_user_err_msg_unknown_error.
     */
    public static String getModifyHeadErrorMessage(Context context, int errorCode) {
        int codeMsg = (errorCode == -90001) ? StringRes2.up_user_err_msg_network_error :
                (errorCode == -1) ? StringRes2.up_user_err_msg_modify_head_failed :
                (errorCode == -100) ? StringRes2.up_user_err_msg_modify_head_busying :
                StringRes2.up_user_err_msg_unknown_error;
        return context.getString(codeMsg);
    }

    /**
     * Matches getSmsCheckErrorMessage branch for branch, except that -6 maps to the
     * phone-already-used text instead of the SMS limit.
     */
    public static String getPhoneErrorMessage(Context context, int errorCode, String def) {
        int codeMsg;
        if (errorCode == -2) {
            codeMsg = StringRes2.up_user_sms_err_not_phone;
        } else if (errorCode == -1 || errorCode == -10) {
            codeMsg = StringRes2.up_user_err_msg_input_error;
        } else if (errorCode == -14) {
            codeMsg = StringRes2.up_user_err_msg_sms_error;
        } else if (errorCode == -15) {
            codeMsg = StringRes2.up_user_err_msg_sms_expired;
        } else if (errorCode == -6) {
            codeMsg = StringRes2.up_user_phone_used;
        } else if (errorCode == -100) {
            codeMsg = StringRes2.up_user_err_msg_server_error;
        } else {
            return def;
        }
        return context.getString(codeMsg);
    }
}
