/*
 * Handles the result of the registration request that SmsVerifyCallback starts once the SMS code
 * checks out, reading the activity, account and password from that callback.
 */
package com.velrodor.user.activity;

import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.user.StringRes;
import com.velrodor.user.error.ErrorMessages;

class RegisterCallback implements Callback<String> {

    final SmsVerifyCallback smsCallback;

    RegisterCallback(SmsVerifyCallback callback) {
        smsCallback = callback;
    }

    @Override
    public void onCallback(ResultHolder<String> holder) {
        if (holder.isSuccess()) {
            // On success the progress indicator stays up; login hides it and closes the activity
            // when its own request returns, whatever that result is.
            smsCallback.activity.login(smsCallback.account, smsCallback.password);
            smsCallback.activity.showToast(StringRes.up_user_err_msg_register_success);
        } else {
            smsCallback.activity.hideProgress();
            smsCallback.activity.showToast(ErrorMessages.getRegisterErrorMessage(smsCallback.activity, holder.getCode()));
        }
    }
}
