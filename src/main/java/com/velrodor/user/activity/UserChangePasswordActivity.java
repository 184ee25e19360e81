/*
 * Changes the logged-in user's password in one of two modes, switched by a text link: proving the
 * old password, or proving an SMS code sent to the account's phone. mIsUserSmsCode decides which
 * input is visible, what afterTextChanged requires before enabling OK, and whether modifyPwd calls
 * modifyPassword or resetPassword. In SMS mode, sendSmsCode must succeed first because it supplies
 * the codeId that resetPassword needs. Either path, on success, shows a dialog whose confirm
 * button logs out and opens the login screen.
 */
package com.velrodor.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.user.MineDrawableRes;
import com.velrodor.user.ViewIds;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.view.UserEditText;
import com.velrodor.user.view.UserPasswordView;
import com.velrodor.user.view.UserSmsCodeView;

/**
 * 登录后修改密码
 *
 */
public class UserChangePasswordActivity extends UserBaseActivity implements View.OnClickListener, TextWatcher {
    private UserSmsCodeView mSmsCodeView;
    private View mPhoneCodeLayout;
    private UserEditText mOldPasswordView;
    private UserPasswordView mNewPasswordView;
    private UserPasswordView mPasswordConfirmView;
    private Button mOkBtn;
    private TextView mTitle;
    private TextView mSubTitle;

    /**
     * Read once in initView from the profile's nickName. It is used only as the phone number shown
     * in the SMS-mode subtitle.
     */
    private String mMobile;
    /**
     * Stays null until a sendSmsCode call succeeds with data, and is then passed unchanged to
     * resetPassword.
     */
    private String mCodeId;
    /**
     * Starts false, so the screen opens in old-password mode; each click on the mode link flips
     * it.
     */
    private boolean mIsUserSmsCode = false;
    /**
     * Blocks a second SMS request while one is pending. It is cleared in the callback, but not
     * when the activity has already been destroyed.
     */
    private boolean mIsSMSCodeRequesting;

    /**
     * Lower bound used by isValid. The upper bound of 20 is written directly in isValid and in
     * each password field's setMaxLength.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    @Override
    public boolean isLayoutFullscreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_user_change_password_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setActionBarTitle(getString(StringRes2.up_user_change_password_title));
        mTitle = findViewById(ViewIds.up_user_change_pwd_title);
        mSubTitle = findViewById(ViewIds.up_user_change_pwd_sub_title);
        mPhoneCodeLayout = findViewById(ViewIds.up_user_phone_code_layout);
        mOkBtn = findViewById(ViewIds.up_user_change_password_ok);
        mOkBtn.setOnClickListener(this);

        mSmsCodeView = findViewById(ViewIds.up_user_sms_code_get_code_view);
        mSmsCodeView.setMaxLines(1);
        mSmsCodeView.setMaxLength(6);
        mSmsCodeView.setTextWatcher(this);
        mSmsCodeView.setOnClickListener(this);

        mOldPasswordView = findViewById(ViewIds.up_user_password_old_view);
        mOldPasswordView.setHint(StringRes2.up_user_change_password_old_password_hint);
        mOldPasswordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mOldPasswordView.setTextWatcher(this);
        mOldPasswordView.setMaxLength(20);

        mNewPasswordView = findViewById(ViewIds.up_user_password_new_view);
        mNewPasswordView.setHint(StringRes2.up_user_change_password_hint_text);
        mNewPasswordView.setMaxLength(20);
        mNewPasswordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mNewPasswordView.setTextWatcher(this);

        mPasswordConfirmView = findViewById(ViewIds.up_user_password_confirm_view);
        mPasswordConfirmView.setHint(StringRes2.up_user_change_password_confirm_hint_text);
        mPasswordConfirmView.setMaxLength(20);
        mPasswordConfirmView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordConfirmView.setTextWatcher(this);

        TextView changePwdTypeView = findViewById(ViewIds.up_user_change_pwd_use_sms);
        // Must run after every view above is found, because it clears the password fields and
        // calls afterTextChanged, which reads mOkBtn and all the inputs.
        updateChangePwdLayout(changePwdTypeView);
        changePwdTypeView.setOnClickListener(this);

        mMobile = UserApi.getUserProfile(this).nickName;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.up_user_change_password_ok) {
            modifyPwd();
        } else if (v.getId() == ViewIds.up_user_change_pwd_use_sms) {
            // Flip the mode, then rebuild the layout. This clears both new-password fields and
            // re-evaluates the OK button.
            mIsUserSmsCode = !mIsUserSmsCode;
            updateChangePwdLayout((TextView) v);
        } else if (v.getId() == ViewIds.up_user_sms_code_get_code_view) {
            if (mIsSMSCodeRequesting) {
                return;
            }
            mIsSMSCodeRequesting = true;
            showProgress();
            // The codeId returned on success is what later ties the typed code to this request in
            // resetPassword.
            UserApi.sendSmsCode(this, "", new Callback<String>() {
                @Override
                public void onCallback(ResultHolder<String> result) {
                    // A response arriving after destruction is dropped before any view or toast is
                    // touched.
                    if (isDestroyed()) {
                        return;
                    }
                    hideProgress();
                    mIsSMSCodeRequesting = false;
                    if (result.isSuccess() && result.getData() != null) {
                        mCodeId = result.getData();
                        showToast(StringRes2.up_user_sms_code_success_toast);
                        // The countdown and subtitle start only when a codeId actually came back;
                        // a failure only shows a mapped error toast.
                        mSmsCodeView.startCountDown();
                        showTipIfNeed();
                    } else {
                        showToast(ErrorMessages.getSmsSendErrorMessage(UserChangePasswordActivity.this, result.getCode(), getString(StringRes2.up_user_err_msg_sms_code_default)));
                    }
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shared by all four inputs, so the argument is ignored and every field is re-read;
     * updateChangePwdLayout also calls it with null. Example: in SMS mode with a valid code, new
     * password "abc123" and confirmation "abc12" leave OK disabled, because 5 characters is below
     * the minimum. Whether the two passwords match is checked only on submit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        final boolean codeValid = mIsUserSmsCode ? mSmsCodeView.isValidCode() : !TextUtils.isEmpty(mOldPasswordView.getText());
        final boolean pwdValid = isValid(mNewPasswordView.getText());
        final boolean confirmPwdValid = isValid(mPasswordConfirmView.getText());
        mOkBtn.setEnabled(codeValid && pwdValid && confirmPwdValid);
    }

    /**
     * Resets only the new and confirmation fields and their check state. Typed old-password and
     * SMS-code text survive a mode switch.
     */
    private void updateChangePwdLayout(TextView changePwdTypeView) {
        mNewPasswordView.setCheck(false);
        mPasswordConfirmView.setCheck(false);
        mNewPasswordView.setText("");
        mPasswordConfirmView.setText("");
        if (mIsUserSmsCode) {
            mOldPasswordView.setVisibility(View.GONE);
            mPhoneCodeLayout.setVisibility(View.VISIBLE);
            mTitle.setText(getString(StringRes2.up_user_change_password_sms_tips));
            // The subtitle is shown only when a phone number is known.
            if (!TextUtils.isEmpty(mMobile)) {
                mSubTitle.setVisibility(View.VISIBLE);
                mSubTitle.setText(getSendMsgText(mMobile));
            }
            changePwdTypeView.setText(StringRes2.up_user_change_pwd_old_pwd);
        } else {
            mPhoneCodeLayout.setVisibility(View.GONE);
            mOldPasswordView.setVisibility(View.VISIBLE);
            mTitle.setText(getString(StringRes2.up_user_change_password_tips));
            mSubTitle.setVisibility(View.GONE);
            changePwdTypeView.setText(StringRes2.up_user_change_pwd_sms);
        }
        afterTextChanged(null);
    }

    private void showTipIfNeed() {
        if (TextUtils.isEmpty(mMobile)) {
            mSubTitle.setVisibility(View.GONE);
            return;
        }
        mSubTitle.setVisibility(View.VISIBLE);
        mSubTitle.setText(getSendMsgText(mMobile));
    }

    /**
     * Colours the last mobile.length() characters of the formatted tip. The highlight lands on the
     * number only if the string resource ends with it: for a 20-character tip and an 11-digit
     * number, the span covers characters 9 to 20.
     */
    private CharSequence getSendMsgText(String mobile) {
        String tips = getString(StringRes2.up_user_change_password_sms_sub_tip, mobile);
        SpannableString ss = new SpannableString(tips);
        int indexStart = tips.length() - mobile.length();
        int indexEnd = tips.length();
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(MineDrawableRes.up_common_text_primary_color)), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Accepts 6 to 20 characters inclusive; null or empty text is invalid.
     */
    private boolean isValid(CharSequence text) {
        return !TextUtils.isEmpty(text) && text.length() >= MIN_PASSWORD_LENGTH && text.length() <= 20;
    }

    private void modifyPwd() {
        if (mIsUserSmsCode) {
            modifyPwdWithPhoneCode();
        } else {
            modifyPwdWithOldPwd();
        }
    }

    /**
     * Checks run in order: mismatch between the two new passwords, then length under 6, then the
     * request with the typed old password.
     */
    private void modifyPwdWithOldPwd() {
        final String pwd = mNewPasswordView.getText().toString();
        final String newPwd2 = mPasswordConfirmView.getText().toString();
        if (!pwd.equals(newPwd2)) {
            showToast(StringRes2.up_user_change_password_toast_not_same);
            return;
        }

        if (TextUtils.isEmpty(pwd) || pwd.length() <= 5) {
            ToastBuilder.makeText(this, StringRes2.up_user_password_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        String oldPwd = mOldPasswordView.getText().toString();
        showProgress();
        UserApi.modifyPassword(this, oldPwd, pwd, new Callback<String>() {
            @Override
            public void onCallback(ResultHolder resultHolder) {
                if (isDestroyed()) {
                    return;
                }
                hideProgress();
                if (resultHolder.isSuccess()) {
                    showSuccessDialog();
                } else {
                    // Code -4 gets the old-password-wrong toast; every other failure code shows
                    // one generic message.
                    if (resultHolder.getCode() == -4) {
                        showToast(StringRes2.up_user_change_password_old_password_error);
                    } else {
                        showToast(StringRes2.up_user_change_password_default);
                    }
                }
            }
        });
    }

    /**
     * Both modes end here. Confirming logs out without a callback, opens the login screen, then
     * finishes this activity.
     */
    private void showSuccessDialog() {
        UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setMessage(getString(StringRes2.up_user_change_password_success_dialog_title));
        dialog.setConfirmButton(getString(StringRes2.up_user_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserApi.logout(UserChangePasswordActivity.this, null);

                Intent intent = new Intent(UserChangePasswordActivity.this, UserLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Rejects a mismatch, then a new password equal to the old-password field's text, which is
     * hidden in this mode but keeps whatever was typed before switching. Last, it rejects a
     * password under 6 characters.
     */
    private void modifyPwdWithPhoneCode() {
        final String pwd = mNewPasswordView.getText().toString();
        final String newPwd2 = mPasswordConfirmView.getText().toString();
        final String oldPwd = mOldPasswordView.getText().toString();
        if (!pwd.equals(newPwd2)) {
            showToast(StringRes2.up_user_change_password_toast_not_same);
            return;
        }

        if (pwd.equals(oldPwd)) {
            showToast(StringRes2.up_user_reset_password_tip);
            return;
        }

        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastBuilder.makeText(this, StringRes2.up_user_password_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        String smsCode = mSmsCodeView.getText().toString();
        showProgress();
        // Sends mCodeId from the last successful sendSmsCode together with the typed code and the
        // new password.
        UserApi.resetPassword(this, "", mCodeId, smsCode, pwd, new Callback<String>() {
            @Override
            public void onCallback(ResultHolder result) {
                if (isDestroyed()) {
                    return;
                }
                hideProgress();
                if (result.isSuccess()) {
                    showSuccessDialog();
                } else {
                    // Code -1 gets the SMS-code-failed toast; other codes are mapped by
                    // ErrorMessages.
                    if (result.getCode() == -1) {
                        showToast(getString(StringRes2.up_user_sms_code_failed_toast));
                    } else {
                        showToast(ErrorMessages.getResetPasswordErrorMessage(UserChangePasswordActivity.this, result.getCode()));
                    }
                }
            }
        });
    }
}
