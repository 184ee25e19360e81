/*
 * Receives the SMS-code verification result started by UserRegisterActivity.onRegister and, only
 * when the code is 1, moves on to registration with the same account and password. It hands itself
 * to RegisterCallback so that callback can reach the activity and the credentials.
 */
package com.velrodor.user.activity;

import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.user.StringRes;
import com.velrodor.user.error.ErrorMessages;

class SmsVerifyCallback implements Callback {

    final UserRegisterActivity activity;
    final String account;
    final String password;

    SmsVerifyCallback(UserRegisterActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onCallback(ResultHolder holder) {
        if (holder.getCode() == 1) {
            UserApi.register(activity, account, password, new RegisterCallback(this));
        } else {
            // Any code other than 1 ends the flow here, so the progress shown in onRegister is
            // hidden before the toast.
            activity.hideProgress();
            if (holder.getCode() == -1) {
                activity.showToast(activity.getString(StringRes.up_user_err_msg_sms_error));
            } else {
                // Other failure codes go to ErrorMessages together with the generic SMS error
                // text.
                activity.showToast(ErrorMessages.getSmsSendErrorMessage(activity, holder.getCode(), activity.getString(StringRes.up_user_err_msg_sms_error)));
            }
        }
    }
}
