/*
 * Sets a new password for a phone number whose SMS code was obtained earlier. newInstance stores
 * mobile, code and code id in the arguments, and the confirm tap reads them back and passes them
 * with the typed password to UserApi.resetPassword. The button is enabled once both fields are
 * non-empty. The tap then requires the two entries to match and to be at least 6 characters, with
 * both fields capped at 20. On success it shows a toast and closes the activity; on failure an
 * alert shows the mapped error text.
 */
package com.velrodor.user.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.view.UserPasswordView;

/**
 * 修改密码页面
 *
 */
public class UserResetPasswordFragment extends UserBaseFragment implements View.OnClickListener, TextWatcher {
    /**
     * Argument keys written by newInstance and read back in onClick.
     */
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_SMS_CODE = "sms_code";
    public static final String KEY_SMS_CODE_ID = "sms_code_id";

    private UserPasswordView mPasswordView;
    private UserPasswordView mPasswordConfirmView;

    private Button mConfirmBtn;

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_user_reset_password_fragment;
    }

    public static UserResetPasswordFragment newInstance(String mobile, String smsCode, String smsCodeId) {
        final UserResetPasswordFragment fragment = new UserResetPasswordFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_MOBILE, mobile);
        bundle.putString(KEY_SMS_CODE, smsCode);
        bundle.putString(KEY_SMS_CODE_ID, smsCodeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        setActionBarTitle(StringRes2.up_user_reset_password_title);
        mPasswordView = (UserPasswordView) view.findViewById(ViewIds.up_user_reset_password_edit_password);
        mPasswordView.setTextWatcher(this);
        mPasswordView.setHint(StringRes2.up_user_change_password_hint_text);
        // Both fields are capped at 20 characters, so the click handler only checks the lower
        // bound.
        mPasswordView.setMaxLength(20);

        mPasswordConfirmView = (UserPasswordView) view.findViewById(ViewIds.up_user_reset_password_confirm_password);
        mPasswordConfirmView.setTextWatcher(this);
        mPasswordConfirmView.setHint(StringRes2.up_user_change_password_confirm_hint_text);
        mPasswordConfirmView.setMaxLength(20);

        mConfirmBtn = (Button) view.findViewById(ViewIds.up_user_reset_password_confirm_btn);
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == ViewIds.up_user_reset_password_confirm_btn) {
            final Bundle bundle = getArguments();
            // Without arguments there is no phone or code to send, so the tap does nothing.
            if (bundle == null) {
                return;
            }

            String mobile = bundle.getString(KEY_MOBILE);
            String smsCode = bundle.getString(KEY_SMS_CODE);
            String smsCodeId = bundle.getString(KEY_SMS_CODE_ID);

            String password = mPasswordView.getText();
            String passwordConfirm = mPasswordConfirmView.getText();

            // The mismatch check comes first; an empty password skips it and ends at the length
            // toast.
            if (!TextUtils.isEmpty(password) && !password.equals(passwordConfirm)) {
                showToast(StringRes2.up_user_change_password_toast_not_same);
                return;
            } else if (!TextUtils.isEmpty(password) && password.length() > 5) {
                showProgress();
                UserApi.resetPassword(getContext(), mobile, smsCodeId, smsCode, password, new Callback() {
                    @Override
                    public void onCallback(ResultHolder result) {
                        // Ignores a response that arrives after the fragment is detached.
                        if (!isAdded()) {
                            return;
                        }
                        hideProgress();
                        if (result.isSuccess()) {
                            showToast(StringRes2.up_user_reset_password_toast_success);
                            finishActivity();
                        } else {
                            // Error text comes from ErrorMessages, with the reset default string
                            // as fallback.
                            showAlert(ErrorMessages.getUserErrorMessage(getContext(), result.getCode(),
                                    getString(StringRes2.up_user_err_msg_reset_pwd_default)));
                        }
                    }
                });
            } else {
                ToastBuilder.makeText(getContext(), StringRes2.up_user_password_tip, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only emptiness is checked here; matching and length are checked on the click.
        boolean isEnableButton = !TextUtils.isEmpty(mPasswordView.getText())
                && !TextUtils.isEmpty(mPasswordConfirmView.getText());
        mConfirmBtn.setEnabled(isEnableButton);
    }
}
