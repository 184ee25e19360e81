/*
 * Signs a user in by SMS code, by phone and password, or through a third-party authorization, and
 * closes once a session exists. A RadioGroup picks the mode: onCheckedChanged swaps the two input
 * layouts and carries the typed phone across, while the shared afterTextChanged enables the login
 * and send-code buttons for the active mode. Requesting a code stores mCodeId, which loginCode
 * later sends with the phone and code. The login button and both third-party buttons are gated on
 * the protocol checkbox, and successful code or password logins remember the phone in
 * ChatRoomVisibilityState for the next visit.
 */
package com.velrodor.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.social.api.PayManager;
import com.velrodor.social.api.model.ThirdAuthResult;
import com.velrodor.user.DrawableResources;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.MineDrawableRes;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.error.InputChecker;
import com.velrodor.user.error.UserInfoMapper;
import com.velrodor.user.view.UserEditText;
import com.velrodor.user.view.UserPasswordView;
import com.velrodor.user.view.UserSmsCodeView;

/**
 * Implements the click, text and tab listeners itself, so one instance handles every button, all
 * four input fields and the mode switch.
 */
public class UserLoginActivity extends UserBaseActivity implements View.OnClickListener, TextWatcher, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "UserLoginActivity";
    /**
     * Id returned by the last successful sendSmsCode; loginCode passes it along with the code, and
     * it stays null until a code has been sent.
     */
    private String mCodeId;
    private View mPasswordLoginLayout, mPhoneLoginLayout, mQQView, mWechatView;
    /**
     * Set while a send-code request is in flight so repeated taps start no second request; cleared
     * in that request's callback.
     */
    private boolean mIsSMSCodeRequesting;
    private UserEditText mPhoneEt;
    private UserSmsCodeView mSMSCodeEt;

    private UserEditText mPhonePwdEt;
    private UserPasswordView mPassWordEt;
    private TextView mLoginBtn;
    private RadioGroup mRadioGroup;
    private CheckBox mUserCheckBox;
    private boolean initSuccess = false;

    /**
     * Builds the protocol sentence with two tappable ranges, the first 《…》 pair and the last 《…》
     * pair, each opening its own protocol page. The +1 makes the end include the closing bracket:
     * for "x《ab》y《cd》" the spans cover [1,5) and [6,10). With a single pair in the text, both
     * spans land on the same range.
     */
    private SpannableString getUserProtocolText() {
        String protocolStr = getString(StringRes2.up_user_protocol);
        int colorInt = getResources().getColor(MineDrawableRes.up_user_protocol_color);
        SpannableString spannableString = new SpannableString(protocolStr);
        int protocolStart1 = protocolStr.indexOf("《");
        int protocolEnd1 = protocolStr.indexOf("》") + 1;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UrlOpener.open(UserLoginActivity.this, "http://h5.app.example/protocol?platformType=2&id=2004");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(colorInt);
                ds.setUnderlineText(false);
            }

        }, protocolStart1, protocolEnd1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int protocolStart2 = protocolStr.lastIndexOf("《");
        int protocolEnd2 = protocolStr.lastIndexOf("》") + 1;

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UrlOpener.open(UserLoginActivity.this, "http://h5.app.example/protocol?platformType=2&id=2003");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(colorInt);
                ds.setUnderlineText(false);
            }
        }, protocolStart2, protocolEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the activity is only being recreated, so the pending route
        // runs only on a real close.
        if (isFinishing()) {
            // Continues a route that opened this page (RouterUtil.openLoginThen/openSimLoginThen).
            UrlOpener.sendPendingIntent(this, getIntent());
        }
    }

    private void goChangeBindPhoneActivity(ThirdAuthResult authResult) {
        RouterUtil.openBind(this, authResult.thirdType, authResult.unionId, authResult.openId);
    }

    /**
     * Second step of third-party sign-in: maps the authorization result to a profile and logs in
     * with the server. On success, a missing profile or empty phone sends the user to the
     * bind-phone page, and the login page closes either way. A failure with code -3 also opens the
     * bind-phone page; any other failure shows a toast and keeps the page open.
     */
    private void thirdLogin(final ThirdAuthResult authResult) {
        AccountProfile account = UserInfoMapper.toUserInfo(authResult);
        UserApi.thirdPartyLogin(this, authResult.openId, authResult.accessToken, authResult.unionId, account, new Callback<AccountInfo>() {
            @Override
            public void onCallback(ResultHolder<AccountInfo> result) {
                if (result.isSuccess()) {
                    hideProgress();
                    AccountProfile accountProfile = UserApi.getUserProfile(UserLoginActivity.this);
                    if (accountProfile == null || TextUtils.isEmpty(accountProfile.phone)) {
                        goChangeBindPhoneActivity(authResult);
                    }
                    finish();
                } else {
                    hideProgress();
                    if (result.getCode() == -3) {
                        goChangeBindPhoneActivity(authResult);
                    } else {
                        ToastBuilder.makeText(mActivity, getString(StringRes2.up_user_err_msg_login_failed), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Restyles every child of the tab group, so each child must be a RadioButton: the checked one
     * gets the indicator drawable under its text, the primary colour and bold type, while the rest
     * lose the drawable and return to the secondary colour and normal type.
     */
    private void updateTabStyle(int checkId) {
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(i);
            if (radioButton.getId() == checkId) {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, DrawableResources.up_user_radiogoup_indicator);
                mActivity.setTextColor(MineDrawableRes.up_common_text_primary_color, radioButton);
                radioButton.setTypeface(Typeface.DEFAULT_BOLD);

            } else {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mActivity.setTextColor(MineDrawableRes.up_common_text_secondary_color, radioButton);
                radioButton.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * First step of third-party sign-in: shows progress and asks PayManager to authorize. On
     * success, thirdLogin takes over and hides the progress itself; failure and cancel hide it
     * here.
     */
    private void thirdLoginAuth(final int platformType) {
        showProgress();
        PayManager.authorize(this, platformType, new PayManager.ThirdAuthListener() {
            @Override
            public void onSuccess(int platformType, final ThirdAuthResult authResult) {
                thirdLogin(authResult);
            }

            @Override
            public void onFailure(int platformType) {
                hideProgress();
                // A failure with the client app not installed gets a platform-specific toast; any
                // other failure gets the generic one.
                if (platformType == PayManager.PLATFORM_WECHAT && !PayManager.isClientInstalled(UserLoginActivity.this, platformType)) {
                    showToast(StringRes2.up_user_third_login_weixin_failed);
                } else if (platformType == PayManager.PLATFORM_QQ && !PayManager.isClientInstalled(UserLoginActivity.this, platformType)) {
                    showToast(StringRes2.up_user_third_login_qq_failed);
                } else {
                    showToast(StringRes2.up_user_third_login_failed);
                }
            }

            @Override
            public void onCancel(int platformType) {
                hideProgress();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_user_login_activity;
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public boolean isLayoutFullscreen() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // From Android M the light-status-bar flag makes the status bar icons dark; it is ORed in
        // so flags already set are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
        }

        View backView = findViewById(ViewIds.up_user_back_btn);
        ViewGroup.MarginLayoutParams backLayoutParams = (ViewGroup.MarginLayoutParams) backView.getLayoutParams();
        // Offsets the back button's top margin by the status bar height, in line with the
        // immersive bar turned on in enableImmerseBar.
        backLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        backView.setLayoutParams(backLayoutParams);


        mPasswordLoginLayout = findViewById(ViewIds.up_user_pwd_input_layout);
        mPhoneLoginLayout = findViewById(ViewIds.up_user_code_input_layout);

        mRadioGroup = findViewById(ViewIds.up_user_login_type);
        mRadioGroup.setOnCheckedChangeListener(this);

        mPhoneEt = (UserEditText) findViewById(ViewIds.up_user_login_phone1_edit);
        mPhoneEt.setHint(StringRes2.up_user_register_phone_edit_hint);
        // Digits only and at most 11 characters, the same length the send-code click checks for.
        mPhoneEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        mPhoneEt.setMaxLength(11);

        mSMSCodeEt = (UserSmsCodeView) findViewById(ViewIds.up_user_login_code_edit);
        mSMSCodeEt.setMaxLines(1);
        mSMSCodeEt.setMaxLength(6);
        mSMSCodeEt.setTextWatcher(this);
        // Clicks on the code view reach onClick's up_user_login_code_edit branch, which requests
        // an SMS code.
        mSMSCodeEt.setOnClickListener(this);
        // Starts disabled; afterTextChanged enables it once the phone passes InputChecker.
        mSMSCodeEt.setSendButtonEnable(false);

        mPhonePwdEt = (UserEditText) findViewById(ViewIds.up_user_login_phone_edit);
        mPhonePwdEt.setHint(StringRes2.up_user_register_phone_edit_hint);
        // Unlike the code-mode phone field, this one takes any text and gets no length cap here.
        mPhonePwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);

        mPassWordEt = (UserPasswordView) findViewById(ViewIds.up_user_login_password_edit);
        mPassWordEt.setHint(StringRes2.up_user_pass_hint_text);
        mPassWordEt.setMaxLength(20);

        mLoginBtn = (TextView) findViewById(ViewIds.up_user_login_btn);

        TextView simLogin = findViewById(ViewIds.up_user_sim_login_btn);
        simLogin.setVisibility(View.GONE);
        mLoginBtn.setOnClickListener(this);

        mPhoneEt.setTextWatcher(this);
        mSMSCodeEt.setTextWatcher(this);

        mPhonePwdEt.setTextWatcher(this);
        mPassWordEt.setTextWatcher(this);

        findViewById(ViewIds.up_user_login_forget_pass_tv).setOnClickListener(this);
        findViewById(ViewIds.up_user_login_register_tv).setOnClickListener(this);
        findViewById(ViewIds.up_user_sim_login_btn).setOnClickListener(this);

        mQQView = findViewById(ViewIds.up_user_quick_login_qq);
        mWechatView = findViewById(ViewIds.up_user_quick_login_wechat);

        mWechatView.setOnClickListener(this);
        mQQView.setOnClickListener(this);

        TextView protocol = (TextView) findViewById(ViewIds.up_user_protocol);
        // The transparent highlight hides the tap flash on a span, and LinkMovementMethod is what
        // lets the ClickableSpans receive taps at all.
        protocol.setHighlightColor(Color.TRANSPARENT);
        protocol.setMovementMethod(LinkMovementMethod.getInstance());
        protocol.setText(getUserProtocolText());

        View quickLogin = findViewById(ViewIds.up_user_quick_login_phone);
        quickLogin.setVisibility(View.GONE);

        // Runs onCheckedChanged right away, so every view it touches must already be looked up
        // above; it shows the code layout, styles the tabs and reports that tab's statistics
        // event.
        mRadioGroup.check(ViewIds.up_user_code_login);
        mUserCheckBox = findViewById(ViewIds.up_user_register_checkbox);
        // Saved phones are restored only after the tab is checked, because onCheckedChanged copies
        // a phone between fields; setting them afterwards leaves each field its own saved value.
        // Each setText also runs afterTextChanged, which by now sees code mode.
        String codeLoginPhone = ChatRoomVisibilityState.getLastPhone(this);
        String pwdLoginPhone = ChatRoomVisibilityState.getLastPhonePwd(this);
        if (!TextUtils.isEmpty(pwdLoginPhone)) {
            mPhonePwdEt.setText(pwdLoginPhone);
        }

        if (!TextUtils.isEmpty(codeLoginPhone)) {
            mPhoneEt.setText(codeLoginPhone);
        }
    }

    /**
     * True unless the SIM state is absent or unknown; any other state, such as locked or ready,
     * counts as having a card.
     */
    public boolean readSIMCard() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        return simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Rechecked on every resume, since the apps can be installed or removed while this page is
        // in the background.
        if (PayManager.isWeChatInstalled(this)) {
            mWechatView.setVisibility(View.VISIBLE);
        } else {
            mWechatView.setVisibility(View.GONE);
        }
        if (!PayManager.isQqInstalled(this)) {
            mQQView.setVisibility(View.GONE);
        } else {
            mQQView.setVisibility(View.VISIBLE);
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
        // All four fields share this watcher, so any change re-evaluates only the active mode's
        // fields. In code mode, login needs a non-empty phone and code, while sending a code needs
        // a valid phone: phone "1380" with code "1234" enables login but not sending.
        if (mRadioGroup.getCheckedRadioButtonId() == ViewIds.up_user_code_login) {
            boolean phoneCheckRst = InputChecker.isPhoneNumber(mPhoneEt.getText());
            boolean codeRst = !TextUtils.isEmpty(mSMSCodeEt.getText());
            boolean textRst = !TextUtils.isEmpty(mPhoneEt.getText());
            mLoginBtn.setEnabled((codeRst && textRst));

            mSMSCodeEt.setSendButtonEnable(phoneCheckRst);
        } else {
            // Password mode only needs text in both fields.
            boolean passWordResult = mPassWordEt.hasText();
            boolean phoneTextRst = !TextUtils.isEmpty(mPhonePwdEt.getText());
            mLoginBtn.setEnabled(passWordResult && phoneTextRst);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching modes carries a non-empty phone over from the other mode's field; leaving code
        // mode also clears the typed SMS code.
        if (checkedId == ViewIds.up_user_code_login) {
            String loginPhone = mPhonePwdEt.getText().toString();
            if (!TextUtils.isEmpty(loginPhone)) {
                mPhoneEt.setText(loginPhone);
            }
            mPasswordLoginLayout.setVisibility(View.GONE);
            mPhoneLoginLayout.setVisibility(View.VISIBLE);
            StatisticsReporter.reportSimple("dl_yzmdl6001", 1, 42);
        } else {
            String loginPhone = mPhoneEt.getText().toString();
            if (!TextUtils.isEmpty(loginPhone)) {
                mPhonePwdEt.setText(loginPhone);
            }
            mSMSCodeEt.setText("");

            mPhoneLoginLayout.setVisibility(View.GONE);
            mPasswordLoginLayout.setVisibility(View.VISIBLE);

            StatisticsReporter.reportSimple("dl_mmdl6002", 1, 42);
        }
        updateTabStyle(checkedId);
    }

    private void login() {
        if (mRadioGroup.getCheckedRadioButtonId() == ViewIds.up_user_code_login) {
            loginCode();
        } else {
            loginPwd();
        }
    }

    /**
     * Logs in with the phone, the typed code and mCodeId from the last code request (null if none
     * was sent), plus an empty string as the last argument.
     */
    private void loginCode() {
        final String phone = mPhoneEt.getText().toString();
        final String smsCode = mSMSCodeEt.getText().toString();

        showProgress();
        UserApi.mobileLogin(this, phone, smsCode, mCodeId, "", new Callback<AccountInfo>() {

            @Override
            public void onCallback(ResultHolder<AccountInfo> result) {
                hideProgress();
                if (result.isSuccess()) {
                    showToast(StringRes2.up_user_toast_login_success);
                    // On success, broadcasts the USER_TOKEN_CHANGE_ACTION action and closes the
                    // page.
                    Intent intent = new Intent();
                    intent.setAction("USER_TOKEN_CHANGE_ACTION");
                    mActivity.sendBroadcast(intent);
                    finish();

                    // finish() only schedules the close, so these saves still run; keeping the
                    // code-login phone and clearing the password one means the next visit prefills
                    // only the code field.
                    ChatRoomVisibilityState.setLastPhone(UserLoginActivity.this, phone);
                    ChatRoomVisibilityState.setLastPhonePwd(UserLoginActivity.this, "");
                } else {
                    showToast(ErrorMessages.getSmsCheckErrorMessage(UserLoginActivity.this, result.getCode(), getString(StringRes2.up_user_err_msg_login_failed)));
                }
            }
        });
    }

    private void loginPwd() {
        final String userPhone = mPhonePwdEt.getText().toString();
        final String passWord = mPassWordEt.getText();

        showProgress();
        UserApi.loginByPassword(this, userPhone, passWord, new Callback<AccountInfo>() {

            @Override
            public void onCallback(ResultHolder<AccountInfo> result) {
                hideProgress();
                if (result.isSuccess()) {
                    // On success, the profile's bound phone decides the outcome. Without one, the
                    // user is sent to UserChangeBindPhoneActivity with key_has_bind_phone false
                    // and logged out again, and this page stays open. With one, the phone is
                    // remembered and the page closes.
                    final AccountProfile userConfig = UserApi.getUserProfile(UserLoginActivity.this);
                    String boundPhone = userConfig.phone;
                    if (TextUtils.isEmpty(boundPhone)) {
                        Intent intent = new Intent(UserLoginActivity.this, UserChangeBindPhoneActivity.class);
                        intent.putExtra("key_has_bind_phone", false);
                        startActivity(intent);
                        UserApi.logout(mActivity, profile -> Logger.warning(TAG, "没有绑定手机号，不能登录成功"));
                    } else {
                        // Mirror of the code-login case: keep the password-login phone and clear
                        // the code-login one.
                        ChatRoomVisibilityState.setLastPhonePwd(UserLoginActivity.this, userPhone);
                        ChatRoomVisibilityState.setLastPhone(UserLoginActivity.this, "");

                        showToast(StringRes2.up_user_toast_login_success);
                        Intent intent = new Intent();
                        intent.setAction("USER_TOKEN_CHANGE_ACTION");
                        mActivity.sendBroadcast(intent);
                        finish();
                    }
                } else {
                    showToast(ErrorMessages.getLoginErrorMessage(UserLoginActivity.this, result.getCode()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int clickViewId = v.getId();
        if (clickViewId == ViewIds.up_user_login_forget_pass_tv) {
            startActivity(new Intent(UserLoginActivity.this, UserFindPasswordActivity.class));
        } else if (clickViewId == ViewIds.up_user_login_register_tv) {
            startActivity(new Intent(UserLoginActivity.this, UserRegisterActivity.class));
            StatisticsReporter.reportSimple("dl_dl6006", 1, 42);
        } else if (clickViewId == ViewIds.up_user_sim_login_btn) {
            RouterUtil.openLoginWithFlags(this);
        } else if (clickViewId == ViewIds.up_user_login_code_edit) {
            Log.d(TAG, "Get code view clicked.");
            // Drops taps while a request is still pending.
            if (mIsSMSCodeRequesting) {
                Log.d(TAG, "mIsSMSCodeRequesting, return.");
                //短信验证码先处于请求中
                return;
            }
            String phone = mPhoneEt.getText().toString();
            // Only the length is checked here; the field caps input at 11, so this rejects fewer
            // than 11 digits.
            if (phone.length() < 11) {
                ToastBuilder.makeText(mActivity, "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            mIsSMSCodeRequesting = true;
            showProgress();

            UserApi.sendSmsCode(this, phone, new Callback<String>() {
                @Override
                public void onCallback(@NonNull ResultHolder<String> result) {
                    // If the page closed in the meantime, the callback touches nothing, not even
                    // the progress or the flag.
                    if (isFinishing() || isDestroyed()) {
                        Log.d(TAG, "!isAdded, return.");
                        return;
                    }
                    Log.d(TAG, "Get code result:" + result.getCode());
                    hideProgress();
                    mIsSMSCodeRequesting = false;
                    // Success also needs non-null data, the code id that loginCode will send; the
                    // code view then starts its countdown.
                    if (result.isSuccess() && result.getData() != null) {
                        Log.d(TAG, "Get code success.");
                        mCodeId = result.getData();
                        showToast(StringRes2.up_user_sms_code_success_toast);
                        mSMSCodeEt.startCountDown();
                    } else if (result.getCode() == -10) {
                        // Code -10 gets a dialog whose single confirm button dismisses it; other
                        // failures get a toast from ErrorMessages with a default message.
                        final UPAlertDialog alertDialog = new UPAlertDialog(UserLoginActivity.this);
                        alertDialog.setTitle("提示");
                        alertDialog.setMessage(getString(StringRes2.up_user_err_msg_cancel_error));
                        alertDialog.setConfirmButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } else if (result.getCode() == -90001) {
                        showToast(ErrorMessages.getSmsSendErrorMessage(UserLoginActivity.this, result.getCode(), getString(StringRes2.up_user_err_msg_sms_code_default)));
                    } else {
                        Log.d(TAG, "Get code failed.");
                        showToast(ErrorMessages.getSmsSendErrorMessage(UserLoginActivity.this, result.getCode(), getString(StringRes2.up_user_err_msg_sms_code_default)));
                    }
                }
            });
        } else if (clickViewId == ViewIds.up_user_login_btn) {
            // Checks run in order: protocol checkbox, then network, then the login for the active
            // mode.
            if (!mUserCheckBox.isChecked()) {
                showToast(StringRes2.up_user_confirm_protocol_tip);
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                showToast("网络异常，请检查网络后重试");
                return;
            }

            login();
        } else if (clickViewId == ViewIds.up_user_quick_login_qq) {
            // Third-party buttons also need the checkbox; each passes its own platform number to
            // thirdLoginAuth and reports its own statistics event.
            if (!mUserCheckBox.isChecked()) {
                ToastBuilder.makeText(mActivity, StringRes2.up_user_confirm_protocol_tip, Toast.LENGTH_SHORT).show();
                return;
            }

            thirdLoginAuth(0);

            StatisticsReporter.reportSimple("dl_qqdl6004", 1, 42);
        } else if (clickViewId == ViewIds.up_user_quick_login_wechat) {
            if (!mUserCheckBox.isChecked()) {
                ToastBuilder.makeText(mActivity, StringRes2.up_user_confirm_protocol_tip, Toast.LENGTH_SHORT).show();
                return;
            }

            thirdLoginAuth(1);

            StatisticsReporter.reportSimple("dl_wxdl6003", 1, 42);
        }
    }

    /**
     * Closes the page when a logged-in user is reported while it isn't resumed; a resumed page
     * stays open.
     */
    @Override
    public void onLogin() {
        // 用户已登录
        if (!isResume()) {
            finish();
        }
    }

    /**
     * After the base handling, reports this page's timed statistics event from mStartTime to
     * mEndTime.
     */
    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();

        StatisticsReporter.reportTimed("dl", mStartTime, mEndTime, 0, 42, null, null);
    }
}
