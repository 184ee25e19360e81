/*
 * Runs one SMS-verification screen for several account flows, picking the flow from an integer
 * type kept in the fragment arguments. initView sets up the phone field, the sent-message tip and
 * the service text for that type. A tap on the code view requests an SMS, either by the stored
 * token or by the typed phone, and keeps the returned code id. The confirm button passes phone,
 * code and code id to the host activity. The TextWatcher enables the send and confirm buttons, and
 * getSmsType is read again on every check rather than cached.
 */
package com.velrodor.user.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.user.DimenRes;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.MineDrawableRes;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.dialog.CallPhoneDialog;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.error.InputChecker;
import com.velrodor.user.view.UserEditText;
import com.velrodor.user.view.UserSmsCodeView;
import com.velrodor.base.util.DisplayUtils;

/**
 * One instance acts as the click listener for both the code view and the confirm button, and as
 * the watcher for both inputs. So afterTextChanged runs for edits in either field and re-checks
 * both buttons each time.
 */
public class UserSMSCodeFragment extends UserBaseFragment implements View.OnClickListener, TextWatcher {
    /**
     * Argument keys written by the newInstance overloads. A missing step-title key leaves its view
     * hidden in initView.
     */
    private static final String KEY_ARGUMENT_SMS_CODE_TYPE = "sms_code_type";
    private static final String KEY_ARGUMENT_TITLE = "title";
    private static final String KEY_ARGUMENT_BUTTON_TEXT = "button_text";
    private static final String KEY_ARGUMENT_HINT_TEXT = "hint_text";
    private static final String KEY_ARGUMENT_STEP_TITLE = "step_title";
    private static final String KEY_ARGUMENT_STEP_TWO_TITLE = "step_two_title";
    /** 变更新手机号绑定 */
    public static final int TYPE_CHANGE_BIND = 1;
    /** 新手机号验证 */
    public static final int TYPE_BIND = 2;
    /** 注册 */
    public static final int TYPE_REGISTER = 3;
    /** 找回密码验证手机号 */
    public static final int TYPE_FIND_PASSWORD = 4;
    /** 注销 */
    public static final int TYPE_CANCEL_ACCOUNT = 5;
    /** 变更手机号*/
    public static final int TYPE_CHANGE_BIND_TWO = 6;
    /** 解绑qq */
    public static final int TYPE_UNBIND_QQ = 7;
    /** 解绑微信 */
    public static final int TYPE_UNBIND_WECHAT = 8;

    private TextView mStepTile;
    private UserSmsCodeView mSmsCodeView;
    private Button mConfirmBtn;
    private TextView mSendMsgTip;
    private UserEditText mPhoneEdit;
    /**
     * Holds the AccountInfo nickName, or an empty string when no account info exists. It is sent
     * as the token for the token-based SMS request.
     */
    private String mToken;
    /**
     * Set only from saved state in onViewCreated. getSmsType reads it only when the fragment has
     * no arguments.
     */
    private int mType;
    /**
     * Null until an SMS send succeeds. It is passed unchanged to onVerify, so confirming before
     * any successful send hands over null.
     */
    private String mCodeId;
    /**
     * Blocks a second send while one is pending. It is cleared only by a callback that arrives
     * while the fragment is still added.
     */
    private boolean mIsRequesting;
    /**
     * Profile whose nickName is shown in the sent-message tip by refreshView.
     */
    private AccountProfile userInfo;
    private TextView mStepTwoTile;

    /**
     * Sets no step-title keys, so both step views end up hidden.
     */
    public static UserSMSCodeFragment newInstance(int smsCodeType, String title, String hintText, String buttonText) {
        UserSMSCodeFragment fragment = new UserSMSCodeFragment();
        Bundle arg = new Bundle();
        arg.putInt(KEY_ARGUMENT_SMS_CODE_TYPE, smsCodeType);
        arg.putString(KEY_ARGUMENT_TITLE, title);
        arg.putString(KEY_ARGUMENT_HINT_TEXT, hintText);
        arg.putString(KEY_ARGUMENT_BUTTON_TEXT, buttonText);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Adds the first step title; the second step view stays hidden.
     */
    public static UserSMSCodeFragment newInstance(int smsCodeType, String title, String stepTitle, String hintText, String buttonText) {
        UserSMSCodeFragment fragment = new UserSMSCodeFragment();
        Bundle arg = new Bundle();
        arg.putInt(KEY_ARGUMENT_SMS_CODE_TYPE, smsCodeType);
        arg.putString(KEY_ARGUMENT_TITLE, title);
        arg.putString(KEY_ARGUMENT_STEP_TITLE, stepTitle);
        arg.putString(KEY_ARGUMENT_HINT_TEXT, hintText);
        arg.putString(KEY_ARGUMENT_BUTTON_TEXT, buttonText);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Sets both step titles, so both step views are shown when the texts are non-empty.
     */
    public static UserSMSCodeFragment newInstance(int smsCodeType, String title, String stepTitle, String stepTwoTitle, String hintText, String buttonText) {
        UserSMSCodeFragment fragment = new UserSMSCodeFragment();
        Bundle arg = new Bundle();
        arg.putInt(KEY_ARGUMENT_SMS_CODE_TYPE, smsCodeType);
        arg.putString(KEY_ARGUMENT_TITLE, title);
        arg.putString(KEY_ARGUMENT_STEP_TITLE, stepTitle);
        arg.putString(KEY_ARGUMENT_STEP_TWO_TITLE, stepTwoTitle);
        arg.putString(KEY_ARGUMENT_HINT_TEXT, hintText);
        arg.putString(KEY_ARGUMENT_BUTTON_TEXT, buttonText);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * 获取短信发送后提示
     */
    private CharSequence getSendMsgText(String mobilePhone) {
        String sendMsg = getString(StringRes2.up_user_change_password_sms_sub_tip, mobilePhone);
        SpannableString spannableString = new SpannableString(sendMsg);
        // Colours the last mobilePhone.length() characters, on the assumption that the formatted
        // text ends with the phone. For example, a 20-character result with an 11-digit phone gets
        // the span 9..20.
        int start = sendMsg.length() - mobilePhone.length();
        int end = sendMsg.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(MineDrawableRes.up_common_text_primary_color)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取自定义的service
     */
    private CharSequence getServiceText(final TextView textView) {
        String serviceText = getString(StringRes2.up_user_change_bind_service_text);
        // The clickable part is the last four characters of the service text.
        int start = serviceText.length() - 4;
        int end = serviceText.length();

        // For register and the second change-bind step, the text is cut down to those four
        // characters and the span is reset to cover all of it. For example, a 10-character text
        // first gives 6..10, and after the cut it gives 0..4.
        if (getSmsType() == TYPE_REGISTER || getSmsType() == TYPE_CHANGE_BIND_TWO) {
            serviceText = serviceText.substring(start, end);
            start = 0;
            end = serviceText.length();
        }
        SpannableString spannableString = new SpannableString(serviceText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                new CallPhoneDialog().show(getChildFragmentManager());
                // Makes the selection highlight transparent after the tap, so the tapped link is
                // not left tinted.
                textView.setHighlightColor(Color.TRANSPARENT);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Link styling: the href colour plus an underline, used in place of the default
                // link look.
                ds.setColor(getResources().getColor(MineDrawableRes.up_common_text_href_color));
                ds.setUnderlineText(true);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_user_verify_sms_code_fragment;
    }

    @Override
    public void initView(View contentView) {
        // The account info supplies the token, and the profile is kept separately for the
        // sent-message tip.
        AccountInfo userInfo = UserApi.getUserInfo(getContext());
        mToken = userInfo == null ? "" : userInfo.nickName;
        this.userInfo = UserApi.getUserProfile(getContext());
        mStepTile = contentView.findViewById(ViewIds.up_user_step_tip);
        mStepTwoTile = contentView.findViewById(ViewIds.up_user_step_two_tip_tv);
        mSendMsgTip = contentView.findViewById(ViewIds.up_user_send_msg_tip);
        mSmsCodeView = contentView.findViewById(ViewIds.up_user_sms_code_get_code_view);
        mPhoneEdit = contentView.findViewById(ViewIds.up_user_sms_code_edit_phone);
        mPhoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at 11 digits; onClick rejects anything shorter while the field is visible.
        mPhoneEdit.setMaxLength(11);
        mPhoneEdit.setTextWatcher(this);

        TextView serviceTv = contentView.findViewById(ViewIds.up_user_change_bind_service);
        serviceTv.setVisibility(View.VISIBLE);
        // LinkMovementMethod is needed for the ClickableSpan from getServiceText to receive taps.
        serviceTv.setMovementMethod(LinkMovementMethod.getInstance());
        if (getSmsType() == TYPE_CHANGE_BIND || getSmsType() == TYPE_CHANGE_BIND_TWO || getSmsType() == TYPE_CANCEL_ACCOUNT) {
            serviceTv.setText(getServiceText(serviceTv));
        } else if (getSmsType() == TYPE_UNBIND_QQ){
            serviceTv.setText(getString(StringRes2.up_user_unbind_third_account_tips, "QQ"));
            // Adds 15dp top padding to the tip in the unbind layouts.
            mSendMsgTip.setPadding(0, DisplayUtils.dpToPx(15.0F), 0, 0);
        } else if (getSmsType() == TYPE_UNBIND_WECHAT){
            serviceTv.setText(getString(StringRes2.up_user_unbind_third_account_tips, "微信"));
            mSendMsgTip.setPadding(0, DisplayUtils.dpToPx(15.0F), 0, 0);
        } else if (getSmsType() == TYPE_FIND_PASSWORD){
            serviceTv.setText("");
        } else {
            serviceTv.setText(getString(StringRes2.up_user_bind_phone_confirm_btn_hint));
        }
        // Change-bind, both unbind types and cancel-account hide the phone field and show the tip
        // with the profile number. All other types show the phone field and hide the tip, and
        // find-password also hides the service text.
        if (getSmsType() != TYPE_CHANGE_BIND) {
            if (getSmsType() == TYPE_UNBIND_QQ || getSmsType() == TYPE_UNBIND_WECHAT || getSmsType() == TYPE_CANCEL_ACCOUNT) {
                refreshView(contentView);
            } else {
                if (getSmsType() == TYPE_FIND_PASSWORD) {
                    serviceTv.setVisibility(View.GONE);
                } else {
                    serviceTv.setVisibility(View.VISIBLE);
                }
                mSendMsgTip.setVisibility(View.GONE);
                mPhoneEdit.setVisibility(View.VISIBLE);
            }
        } else {
            refreshView(contentView);
        }
        // The bind flow uses its own step-title text size dimension, applied in pixels.
        if (getSmsType() == TYPE_BIND) {
            mStepTile.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes.up_user_bind_phone_step_title_text_size));
        } else {
            mStepTile.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes.up_user_step_title_text_size));
        }

        mSmsCodeView.setMaxLength(6);
        mSmsCodeView.setOnClickListener(this);
        mSmsCodeView.setTextWatcher(this);
        // Phone-entry types start with sending disabled until afterTextChanged sees input.
        // Change-bind and the unbind types keep the code view's own default state.
        if (getSmsType() != TYPE_UNBIND_QQ && getSmsType() != TYPE_UNBIND_WECHAT && getSmsType() != TYPE_CHANGE_BIND) {
            mSmsCodeView.setSendButtonEnable(false);
        }
        // Cancel-account was disabled just above by the general rule and is turned back on, since
        // it sends by token without a typed number.
        if (getSmsType() == TYPE_CANCEL_ACCOUNT){
            mSmsCodeView.setSendButtonEnable(true);
        }
        mConfirmBtn = contentView.findViewById(ViewIds.up_user_sms_code_confirm_btn);
        mConfirmBtn.setOnClickListener(this);
        // Without arguments, titles, button text, hint and step views keep their layout defaults.
        Bundle arg = getArguments();
        if (arg != null) {
            setActionBarTitle(arg.getString(KEY_ARGUMENT_TITLE));
            mConfirmBtn.setText(arg.getString(KEY_ARGUMENT_BUTTON_TEXT));
            mPhoneEdit.setHint(arg.getString(KEY_ARGUMENT_HINT_TEXT));
            String stepTitle = arg.getString(KEY_ARGUMENT_STEP_TITLE);
            String stepTwoTitle = arg.getString(KEY_ARGUMENT_STEP_TWO_TITLE);

            // An empty or absent title hides the matching step view instead of showing blank text.
            if (!TextUtils.isEmpty(stepTwoTitle)) {
                mStepTwoTile.setVisibility(View.VISIBLE);
                mStepTwoTile.setText(stepTwoTitle);
            } else {
                mStepTwoTile.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(stepTitle)) {
                mStepTile.setVisibility(View.VISIBLE);
                mStepTile.setText(stepTitle);
            } else {
                mStepTile.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used only for token-based types. It swaps the phone field for the sent-message tip built
     * from the stored profile.
     */
    private void refreshView(View contentView) {
        mPhoneEdit.setVisibility(View.GONE);
        mSmsCodeView = contentView.findViewById(ViewIds.up_user_sms_code_get_code_view);
        mSendMsgTip.setVisibility(View.VISIBLE);
        mSendMsgTip.setText(getSendMsgText(userInfo.nickName));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.up_user_sms_code_confirm_btn) {
            // Sends the phone field's text even when that field is hidden, along with the last
            // code id.
            onVerify(mPhoneEdit.getText().toString(), mSmsCodeView.getText().toString(), mCodeId);
        } else if (v.getId() == ViewIds.up_user_sms_code_get_code_view) {
            String phone = mPhoneEdit.getText().toString();
            // The phone checks apply only while the field is visible, so token-based types skip
            // them. For example, a 10-digit entry passes the empty check and fails the length
            // check.
            if (TextUtils.isEmpty(phone) && mPhoneEdit.getVisibility() == View.VISIBLE) {
                ToastBuilder.makeText(getContext(), "请先输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (phone.length() < 11 && mPhoneEdit.getVisibility() == View.VISIBLE) {
                ToastBuilder.makeText(getContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Checked after validation, so format toasts still appear while a request is pending.
            if (mIsRequesting) {
                return;
            }
            showProgress();
            mIsRequesting = true;
            // Types with a known account number request the SMS using mToken; the rest send to the
            // typed phone.
            if (getSmsType() == TYPE_CHANGE_BIND || getSmsType() == TYPE_UNBIND_QQ || getSmsType() == TYPE_UNBIND_WECHAT || getSmsType() == TYPE_CANCEL_ACCOUNT) {
                UserApi.sendSmsCodeByToken(getContext(), mToken, new Callback<String>() {
                    @Override
                    public void onCallback(ResultHolder<String> result) {
                        // If the fragment has been detached, the callback returns before touching
                        // views, leaving the progress state and the request flag as they are.
                        if (!isAdded()) {
                            return;
                        }
                        hideProgress();
                        mIsRequesting = false;
                        // Success needs non-null data, which becomes the code id; the countdown
                        // starts only then.
                        if (result.isSuccess() && result.getData() != null) {
                            mCodeId = result.getData();
                            showToast(StringRes2.up_user_sms_code_success_toast);
                            mSmsCodeView.startCountDown();
                        } else {
                            // Maps the result code to a message, falling back to the default SMS
                            // error string.
                            showToast(ErrorMessages.getSmsSendErrorMessage(getContext(), result.getCode(), getString(StringRes2.up_user_err_msg_sms_code_default)));
                        }
                    }
                });
            } else {
                UserApi.sendSmsCode(getContext(), phone, new Callback<String>() {
                    @Override
                    public void onCallback(ResultHolder<String> result) {
                        if (!isAdded()) {
                            return;
                        }
                        hideProgress();
                        mIsRequesting = false;
                        if (result.isSuccess() && result.getData() != null) {
                            mCodeId = result.getData();
                            showToast(StringRes2.up_user_sms_code_success_toast);
                            mSmsCodeView.startCountDown();
                        } else {
                            showToast(ErrorMessages.getSmsSendErrorMessage(getContext(), result.getCode(), getString(StringRes2.up_user_err_msg_sms_code_default)));
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing when the host activity does not implement OnVerifyListener.
     */
    private void onVerify(String phone, String smsCode, String codeId) {
        FragmentActivity activity = getActivity();
        if (activity instanceof OnVerifyListener) {
            ((OnVerifyListener) activity).onVerify(getSmsType(), phone, smsCode, codeId);
        }
    }

    /**
     * Arguments take priority. A missing type key gives 0, which matches none of the type
     * constants.
     */
    private int getSmsType() {
        Bundle arg = getArguments();
        return arg != null ? arg.getInt(KEY_ARGUMENT_SMS_CODE_TYPE) : mType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All types except the unbind ones go through this check. Sending is allowed when the
        // phone is valid or no countdown is running. So during a countdown with an invalid number
        // the button is off, and after the countdown it turns on even for an invalid number,
        // leaving onClick to reject it. Hidden-field types depend only on the countdown.
        if (getSmsType() != TYPE_UNBIND_QQ && getSmsType() != TYPE_UNBIND_WECHAT){
            boolean isValidPhone = InputChecker.isPhoneNumber(mPhoneEdit.getText());
            mSmsCodeView.setSendButtonEnable(isValidPhone || !mSmsCodeView.isCounting());
        }
        // The confirm button follows the code view's own validity check on the code, which is
        // capped at 6 characters.
        mConfirmBtn.setEnabled(mSmsCodeView.isValidCode());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the type under "type" so onViewCreated can restore mType.
        outState.putInt("type", getSmsType());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Only the fallback used when arguments are absent is restored here.
            mType = savedInstanceState.getInt("type");
        }
    }

    /**
     * Implemented by the host activity to receive the flow type, phone, code and code id on
     * confirm.
     */
    public interface OnVerifyListener {
        void onVerify(int smsCodeType, String phone, String smsCode, String codeId);
    }

}
