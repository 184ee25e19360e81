/*
 * Screen that collects a text input plus an SMS code and hands both to the hosting activity.
 * newInstance packs the type, titles, hint and button text into arguments that initView reads to
 * label the screen. Tapping the code view requests an SMS code from UserApi and stores the
 * returned code id. The confirm button is enabled only while the input is non-empty and the code
 * is valid, and it passes input, code, code id and type to the activity's OnVerifyListener.
 */
package com.velrodor.user.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.MineDrawableRes;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.view.UserPasswordView;
import com.velrodor.user.view.UserSmsCodeView;

/**
 * <p>标题: 修改绑定</p>
 * <p>功能: 修改绑定</p>
 */
public class UserChangeBindFragment extends UserBaseFragment implements View.OnClickListener, TextWatcher {

    private static final String KEY_ARGUMENT_SMS_CODE_TYPE = "sms_code_type";
    private static final String KEY_ARGUMENT_TITLE = "title";
    private static final String KEY_ARGUMENT_HINT_TEXT = "hint_text";
    private static final String KEY_ARGUMENT_BUTTON_TEXT = "button_text";
    private static final String KEY_ARGUMENT_STEP_TITLE = "step_title";

    /**
     * Type values travel unchanged from newInstance through the arguments to the listener's
     * onVerify, and this class does not branch on them.
     */
    public static final int TYPE_CHANGE_BIND = 1;
    public static final int TYPE_BIND = 2;
    public static final int TYPE_REGISTER = 3;
    public static final int TYPE_FIND_PASSWORD = 4;

    /**
     * True while an SMS send is in flight, blocking further send taps until the callback clears
     * it.
     */
    private boolean mIsRequesting;
    private UserPasswordView mPasswordEdit;
    private UserSmsCodeView mSmsCodeView;
    private Button mConfirmBtn;
    /**
     * Id returned by a successful SMS send. It is null until one succeeds and is passed along at
     * verification.
     */
    private String mCodeId;
    private TextView mStepTile;
    private TextView mSendMsgTip;


    /**
     * Reads the type from the arguments, where a missing Bundle or a missing key both give 0,
     * which matches none of the TYPE constants.
     */
    private int getSmsType() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getInt(KEY_ARGUMENT_SMS_CODE_TYPE);
        }
        return 0;
    }


    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_user_change_bind_fragment;
    }


    @Override
    public void initView(View view) {
        mStepTile = view.findViewById(ViewIds.up_user_step_tip);
        mSendMsgTip = view.findViewById(ViewIds.up_user_send_msg_tip);
        TextView serviceTextView = view.findViewById(ViewIds.up_user_change_bind_service);
        serviceTextView.setText(getServiceText());
        mPasswordEdit = view.findViewById(ViewIds.up_user_password_edit_phone);
        // Input is capped at 20 characters and the SMS code at 6. Both register this fragment as
        // watcher, so the confirm button state follows every edit.
        mPasswordEdit.setMaxLength(20);
        mPasswordEdit.setTextWatcher(this);
        mSmsCodeView = view.findViewById(ViewIds.up_user_sms_code_get_code_view);
        mSmsCodeView.setMaxLength(6);
        mSmsCodeView.setOnClickListener(this);
        mSmsCodeView.setTextWatcher(this);
        mConfirmBtn = view.findViewById(ViewIds.up_user_sms_code_confirm_btn);
        mConfirmBtn.setOnClickListener(this);
        Bundle arguments = getArguments();
        // Without arguments the title, button text, hint and step tip keep their layout defaults.
        if (arguments != null) {
            setActionBarTitle(arguments.getString(KEY_ARGUMENT_TITLE));
            mConfirmBtn.setText(arguments.getString(KEY_ARGUMENT_BUTTON_TEXT));
            mPasswordEdit.setHint(arguments.getString(KEY_ARGUMENT_HINT_TEXT));
            String stepTitle = arguments.getString(KEY_ARGUMENT_STEP_TITLE);
            // The four-argument newInstance stores no step title, so that variant always hides the
            // step tip.
            if (!TextUtils.isEmpty(stepTitle)) {
                mStepTile.setVisibility(View.VISIBLE);
                mStepTile.setText(stepTitle);
            } else {
                mStepTile.setVisibility(View.GONE);
            }
        }
    }

    private CharSequence getSendMsgText(String tipText) {
        String text = getString(StringRes2.up_user_change_password_sms_sub_tip, tipText);
        SpannableString spannableString = new SpannableString(text);
        // Assumes the formatted string ends with tipText and colors just that tail. For a
        // 20-character result and an 8-character tipText, the span covers 12 to 20.
        int start = text.length() - tipText.length();
        int end = text.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(MineDrawableRes.up_common_text_primary_color)), start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private CharSequence getServiceText() {
        String text = getString(StringRes2.up_user_change_bind_service_text);
        SpannableString spannableString = new SpannableString(text);
        // 末尾 4 个字符显示为链接样式
        int start = text.length() - 4;
        // For a 15-character string this span runs from index 11 to the end at 15.
        int end = text.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the linked tail in the brand color with an underline.
                ds.setColor(getResources().getColor(MineDrawableRes.up_common_brand_color));
                ds.setUnderlineText(true);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Enabled only when the input is non-empty and mSmsCodeView.isValidCode() is true, and any
        // edit in either field re-evaluates this.
        boolean isEmpty = TextUtils.isEmpty(mPasswordEdit.getText());
        boolean isCodeEmpty = mSmsCodeView.isValidCode();
        mConfirmBtn.setEnabled(!isEmpty && isCodeEmpty);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.up_user_sms_code_confirm_btn) {
            String password = mPasswordEdit.getText().toString();
            String smsCode = mSmsCodeView.getText().toString();
            // mCodeId may still be null here if no code send has succeeded yet, and the value is
            // forwarded as is.
            onVerify(password, smsCode, mCodeId);
        } else if (view.getId() == ViewIds.up_user_sms_code_get_code_view) {
            // Ignores taps while a previous send has not answered, so only one request is
            // outstanding.
            if (mIsRequesting) {
                return;
            }
            mIsRequesting = true;
            UserApi.sendSmsCode(getContext(), "", new Callback<String>() {
                @Override
                public void onCallback(ResultHolder<String> resultHolder) {
                    // A callback that arrives after the fragment is detached returns at once, so
                    // no toast or view update touches a detached fragment.
                    if (!isAdded()) {
                        return;
                    }
                    hideProgress();
                    mIsRequesting = false;
                    // A failed call and a success without data both count as failure. The error
                    // helper maps the result code to a message, falling back to the default SMS
                    // error text.
                    if (!resultHolder.isSuccess() || resultHolder.getData() == null){
                        showToast(ErrorMessages.getSmsSendErrorMessage(getContext(),
                                resultHolder.getCode(), getString(StringRes2.up_user_err_msg_sms_code_default)));
                        return;
                    }
                    // Only a successful send stores the code id and starts the resend countdown on
                    // the code view.
                    mCodeId = resultHolder.getData();
                    showToast(StringRes2.up_user_sms_code_success_toast);
                    mSmsCodeView.startCountDown();
                    showTipIfNeed();
                }
            });
        }
    }

    private void showTipIfNeed() {
    }

    private void onVerify(String password, String smsCode, String codeId) {
        FragmentActivity activity = getActivity();
        // If the host activity does not implement UserSMSCodeFragment.OnVerifyListener, confirming
        // does nothing.
        if (activity instanceof UserSMSCodeFragment.OnVerifyListener) {
            ((UserSMSCodeFragment.OnVerifyListener) activity).onVerify(getSmsType(), password, smsCode, codeId);
        }
    }

    /**
     * Step-title variant, where every argument becomes a Bundle entry that initView reads when the
     * view is first built.
     */
    public static UserChangeBindFragment newInstance(final int type, final String title,
                                                     final String stepTitle, final String hintText, final String buttonText) {
        UserChangeBindFragment fragment = new UserChangeBindFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ARGUMENT_SMS_CODE_TYPE, type);
        bundle.putString(KEY_ARGUMENT_TITLE, title);
        bundle.putString(KEY_ARGUMENT_STEP_TITLE, stepTitle);
        bundle.putString(KEY_ARGUMENT_HINT_TEXT, hintText);
        bundle.putString(KEY_ARGUMENT_BUTTON_TEXT, buttonText);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static UserChangeBindFragment newInstance(final int type, final String title,
                                                     final String hintText, final String buttonText) {
        UserChangeBindFragment fragment = new UserChangeBindFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ARGUMENT_SMS_CODE_TYPE, type);
        bundle.putString(KEY_ARGUMENT_TITLE, title);
        bundle.putString(KEY_ARGUMENT_HINT_TEXT, hintText);
        bundle.putString(KEY_ARGUMENT_BUTTON_TEXT, buttonText);
        fragment.setArguments(bundle);
        return fragment;
    }
}
