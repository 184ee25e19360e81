/*
 * Shows the account-cancellation notice screen: it loads the stored profile, masks the phone
 * number, styles the notice strings with bold, coloured and clickable spans, and keeps the confirm
 * button enabled only while the consent checkbox is ticked. Tapping confirm opens
 * CancelAccountSureActivity. The other click branches serve a popup with an SMS code field, a
 * resend button driven by a Handler countdown, and a contact dialog. Network calls share one
 * progress dialog through showProgress and hideProgress, which onDestroy also dismisses. The click
 * and checkbox handlers read views that initView looks up, so they rely on initView having run
 * first.
 */
package com.velrodor.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.widget.CommonPopupWindow;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.sms.SmsCallback;
import com.velrodor.h2.sms.SmsSender;
import com.velrodor.user.MineDrawableRes;
import com.velrodor.user.ViewIds;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.dialog.CallPhoneDialog;
import com.velrodor.user.view.CodeEditText;

/**
 * 注销账号页
 *
 */
public class CancelAccountActivity extends UserBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private CheckBox mPermissionCheckbox;
    private Button mConfirmBtn;
    private TextView mProtocolView;
    private TextView mContactTv;

    /**
     * Loaded in initView; its nickName is masked for display, and its phone is what the SMS send
     * and verify calls use.
     */
    private AccountProfile mUserInfo;

    /**
     * Screen width in pixels, read once in initView from the default display metrics.
     */
    private int mWidthPixels;

    private TextView mPhoneNum;
    /**
     * Masked form of nickName, set only when nickName has more than seven characters.
     */
    private String mMaskNumber;

    /**
     * Popup for entering the SMS code; pop_cancel dismisses it and nulls it, so a second cancel
     * tap finds nothing to close.
     */
    private CommonPopupWindow mCancelPop;

    private Button mPopConfirmBtn;
    private CodeEditText mCodeEditText;
    private TextView mSmsBtn;
    private static final int DEFAULT_COUNT_DOWN_TIME = 30;
    /**
     * Message "what" for the confirm-button countdown; the handler reposts with the literal 0,
     * which must stay equal to this value.
     */
    private int DEFAULT_COUNT_DOWN = 0;
    /**
     * Set true when the confirm-button countdown reaches zero; the button is then enabled only if
     * the checkbox is also ticked.
     */
    private boolean isCountDown;

    /**
     * Message "what" for the SMS resend countdown, distinct from DEFAULT_COUNT_DOWN so the handler
     * can tell the two timers apart.
     */
    private int SMS_CODE_DOWN = 1;
    /**
     * Seconds the resend button stays disabled after a code is sent successfully.
     */
    private static final int SMS_CODE_DOWN_TIME = 60;

    /**
     * Code id returned by a successful sendCode and passed to verifyCode; any other send result
     * except -5 resets it to an empty string.
     */
    private String mCodeId;

    /**
     * Current progress dialog, or null when none is showing; showProgress and hideProgress both
     * replace it.
     */
    private UPProgressDialog mProgressDialog;

    @Override
    public boolean isLayoutFullscreen() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注销账号统计
        StatisticsReporter.reportSimple("grzx_sz_zxzh", 1, 0x2B);

    }

    /**
     * Mirrors the checkbox onto the confirm button; called from onCheckedChanged on every toggle.
     */
    private void checkButtonStatus() {
        mConfirmBtn.setEnabled(mPermissionCheckbox.isChecked());
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.cancelaccount_activity;
    }

    /**
     * Intentionally empty override; this screen starts its timers through mHandler messages
     * instead.
     */
    @Override
    public void startTimer() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View backBtn = findViewById(ViewIds.main_title_back_btn);
        backBtn.setOnClickListener(this);
        mPhoneNum = findViewById(ViewIds.up_user_phone);
        mPermissionCheckbox = findViewById(ViewIds.up_user_cancal_checkbox);
        mPermissionCheckbox.setOnCheckedChangeListener(this);

        mContactTv = findViewById(ViewIds.mContactTv);
        mContactTv.setOnClickListener(this);

        mProtocolView = findViewById(ViewIds.up_user_protocol);
        mProtocolView.setHighlightColor(Color.TRANSPARENT);
        mProtocolView.setMovementMethod(LinkMovementMethod.getInstance());

        mConfirmBtn = findViewById(ViewIds.confirm_btn);
        mConfirmBtn.setOnClickListener(this);

        mUserInfo = UserApi.getUserProfile(this);

        // Keeps the first three characters and everything from index 7 onward, and puts four
        // asterisks over indexes 3 to 6, e.g. "12345678901" becomes "123****8901". The length
        // check keeps substring(7) in range; a null or shorter nickName leaves the layout's own
        // text.
        if (mUserInfo.nickName != null && mUserInfo.nickName.length() > 7) {
            mMaskNumber = mUserInfo.nickName.substring(0, 3) + "****" + mUserInfo.nickName.substring(7, mUserInfo.nickName.length());
            mPhoneNum.setText(mMaskNumber);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidthPixels = metrics.widthPixels;

        //修改手机号
        TextView modifyPhoneTv = (TextView) findViewById(ViewIds.up_user_modify_phone_tv);
        String modifyPhoneTvText = getString(StringRes2.up_user_cancellation_modify_phone);

        modifyPhoneTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The last six characters of the string become the clickable ModifyPhoneSpan; a string
        // shorter than six characters would give a negative start and setSpan would throw.
        modifyPhoneTv.setText(getModifyPhoneText(modifyPhoneTvText, modifyPhoneTvText.length() - 6, modifyPhoneTvText.length()));

        // 注销账号须知
        TextView tips1tv = findViewById(ViewIds.up_user_cancel_tips1_tv);
        TextView tips2tv = findViewById(ViewIds.up_user_cancel_tips2_tv);
        TextView tips3tv = findViewById(ViewIds.up_user_cancel_tips3_tv);

        String tips1 = getString(StringRes2.up_user_cancellation_tips1);
        String tips2 = getString(StringRes2.up_user_cancellation_tips2);
        String tips3 = getString(StringRes2.up_user_cancellation_tips3);

        // tips1 gets its last five characters bolded.
        tips1tv.setText(getUserProtocolText(tips1, (tips1.length() - 5), tips1.length()));
        // tips2 is bolded from the first full-width "（" to the end; without that character indexOf
        // returns -1 and setSpan throws.
        tips2tv.setText(getUserProtocolText(tips2, tips2.indexOf("（"), tips2.length()));
        // tips3 is bolded from just after the first "；"; without that character, -1 + 1 is 0 and
        // the whole string turns bold.
        tips3tv.setText(getUserProtocolText(tips3, tips3.indexOf("；") + 1, tips3.length()));

        // Unchecking a box that is already unchecked fires no listener, so the button has to be
        // disabled explicitly on the next line.
        mPermissionCheckbox.setChecked(false);
        mConfirmBtn.setEnabled(false);
    }

    /**
     * Changes the alpha of this activity's window; pop_cancel calls it with 1f to restore full
     * opacity after the popup closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Colours the range from startIndex up to, but not including, endIndex with the link colour;
     * both indexes must lie inside content.
     */
    public SpannableString getDialogText(String content, int startIndex, int endIndex) {
        int greenColor = getResources().getColor(MineDrawableRes.up_common_text_href_color);
        SpannableString sp = new SpannableString(content);
        sp.setSpan(new ForegroundColorSpan(greenColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Attaches a ModifyPhoneSpan over the given range, so the mLinkMovementMethod set on the
     * TextView can route taps to it.
     */
    public SpannableString getModifyPhoneText(String content, int startIndex, int endIndex) {
        SpannableString sp = new SpannableString(content);
        sp.setSpan(new ModifyPhoneSpan(), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Handler(Callback) binds to the looper of the thread that builds the activity, so these UI
     * updates run on the main thread. Returning false lets the Handler's own default handleMessage
     * run too.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            // Confirm-button countdown: each tick shows the remaining seconds and reposts arg1 - 1
            // one second later. With arg1 = 3 the label shows (3s), (2s) and (1s), and the plain
            // label returns on the 0 message.
            if (message.what == DEFAULT_COUNT_DOWN) {
                int sec = message.arg1;
                if (sec > 0) {
                    mConfirmBtn.setText(getString(StringRes2.up_user_cancellation_account_button) + "  (" + sec + "s)");
                    Message msg = mHandler.obtainMessage(0);
                    msg.arg1 = sec - 1;
                    mHandler.sendMessageDelayed(msg, 1000);
                } else {
                    isCountDown = true;
                    mConfirmBtn.setText(getString(StringRes2.up_user_cancellation_account_button));
                    // isCountDown was set just above, so the expression reduces to the checkbox
                    // state.
                    mConfirmBtn.setEnabled(!isCountDown || !mPermissionCheckbox.isChecked() ? false : true);
                }
            } else if (message.what == SMS_CODE_DOWN) {
                int sec = message.arg1;
                if (sec > 0) {
                    // SMS countdown: starting from 60, it shows 60 down to 1 seconds, one per
                    // second. On 0 it restores the resend text and colour and re-enables the
                    // button.
                    mSmsBtn.setText(getString(StringRes2.up_user_cancellation_pop_sms_click, "" + sec));
                    mSmsBtn.setTextColor(getResources().getColor(MineDrawableRes.user_cancel_pop_sms_tv_color));
                    Message msg = mHandler.obtainMessage(SMS_CODE_DOWN);
                    msg.arg1 = sec - 1;
                    mHandler.sendMessageDelayed(msg, 1000);
                } else {
                    mSmsBtn.setText(getString(StringRes2.up_user_cancellation_pop_sms_ag));
                    mSmsBtn.setTextColor(getResources().getColor(MineDrawableRes.user_cancel_pop_sms_color));
                    mSmsBtn.setEnabled(true);
                    // Lifts the gate that onClick checks before calling clickSmsCode.
                    mSmsBtnEnable = true;
                }
            }
            return false;
        }
    });

    /**
     * Bolds the characters from startIndex up to, but not including, endIndex; both must lie
     * inside content or setSpan throws.
     */
    private SpannableString getUserProtocolText(String content, int startIndex, int endIndex) {
        SpannableString sp = new SpannableString(content);
        sp.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing after its activity is destroyed would leak its window, so it is
        // closed here.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkButtonStatus();
    }

    @Override
    public void onClick(View v) {
        // One listener serves the title bar, the confirm button, the popup's buttons and the
        // contact text, dispatching on the view id.
        int vId = v.getId();

        if (vId == ViewIds.main_title_back_btn) {
            finish();
        } else if (vId == ViewIds.confirm_btn) {
            // 跳转到二次弹窗界面
            startActivity(CancelAccountSureActivity.class);
        } else if (vId == ViewIds.pop_cancel) {
            // The null check and the reset to null make a repeated tap a no-op. The soft keyboard
            // is hidden and the dimming is undone together with the dismiss.
            if (mCancelPop != null && mCancelPop.isShowing()) {
                mCancelPop.dismiss();
                mCancelPop = null;
                mCodeEditText.hideSoftInput();
                backgroundAlpha(1f);
            }
        } else if (vId == ViewIds.pop_confirm_btn) {
            clickCancel();
        } else if (vId == ViewIds.sms_btn) {
            // The flag stays false from a successful send until the SMS countdown reaches zero, so
            // taps during the countdown are ignored.
            if (mSmsBtnEnable) {
                clickSmsCode();
            }
        } else if (vId == ViewIds.mContactTv) {
            new CallPhoneDialog().show(getSupportFragmentManager());
        }
    }

    /**
     * Gate for the resend button, separate from the view's enabled state; both are cleared on a
     * successful send and restored when the countdown ends.
     */
    private boolean mSmsBtnEnable = true;

    private void clickCancel() {
        // Without a network it only shows a toast, so neither the dialog nor the verify request
        // starts.
        if (!isNetworkAvailable(this)) {
            Toast.makeText(this, getString(StringRes2.up_user_err_msg_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        String tips = getString(StringRes2.up_user_cancellation_dialog_tips);
        // The coloured range starts at the first '7' and covers five characters, e.g. a '7' at
        // index 10 colours indexes 10 to 14. With no '7', the start is -1 and setSpan throws.
        int startIndex = tips.indexOf("7");
        int endIndex = tips.indexOf("7") + 5;

        UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setTitle("注销账号");
        int colorId = getResources().getColor(MineDrawableRes.up_common_brand_color);
        dialog.setMessageWithMovement(LinkMovementMethod.getInstance(),
                getDialogText(tips, startIndex, endIndex), colorId);
        dialog.setCancelButton(getString(StringRes2.up_common_cancel), v -> {
            dialog.dismiss();
        });
        dialog.setConfirmButton(getString(StringRes2.up_user_confirm), v -> {

        });
        dialog.show();

        // The session key falls back to an empty string when no account info is stored.
        AccountInfo userInfo = UserApi.getUserInfo(this);
        final String code = mCodeEditText.getText().toString();
        showProgress();
        // The verify request starts right after the dialog is shown, without waiting for either of
        // its buttons.
        SmsSender.verifyCode(this, mUserInfo.phone, code, mCodeId, userInfo != null ? userInfo.getSessionKey() : "", new SmsCallback() {
            @Override
            public void onResult(int code, String token) {
                // On code 0 the callback returns at once and the progress dialog stays up; every
                // other code shows a toast and then hides it.
                if (code == 0) {
                    return;
                }
                if (code == -1) {
                    Toast.makeText(CancelAccountActivity.this, getString(StringRes2.up_user_err_msg_input_error), Toast.LENGTH_SHORT).show();
                    hideProgress();
                } else if (code == -7) { // 验证码错误
                    Toast.makeText(CancelAccountActivity.this, getString(StringRes2.up_user_err_msg_sms_error), Toast.LENGTH_SHORT).show();
                    hideProgress();
                } else {
                    // Codes other than -1 and -7 are turned into text by ErrorMessages, which
                    // falls back to the generic input-error string.
                    Toast.makeText(CancelAccountActivity.this, ErrorMessages.getSmsSendErrorMessage(CancelAccountActivity.this, code, getString(StringRes2.up_user_err_msg_input_error)), Toast.LENGTH_SHORT).show();
                    hideProgress();
                }
            }
        });

    }

    private void clickSmsCode() {
        if (!isNetworkAvailable(this)) {
            Toast.makeText(this, getString(StringRes2.up_user_err_msg_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        AccountInfo userInfo = UserApi.getUserInfo(this);
        // Sends a code to the profile's phone, using the session key or an empty string when no
        // account info exists.
        SmsSender.sendCode(this, mUserInfo.phone, "financial_terminal", 13, userInfo != null ? userInfo.getSessionKey() : "", new SmsCallback() {
            @Override
            public void onResult(int code, String token) {
                if (code == 0) {
                    Toast.makeText(CancelAccountActivity.this, StringRes2.up_user_sms_code_success_toast, Toast.LENGTH_SHORT).show();
                    // On success the button and its gate are both disabled before the 60-second
                    // countdown message is posted, so no second send can start while it runs.
                    mSmsBtn.setEnabled(false);
                    mSmsBtnEnable = false;
                    Message msg = mHandler.obtainMessage(SMS_CODE_DOWN);
                    msg.arg1 = SMS_CODE_DOWN_TIME;
                    msg.sendToTarget();
                    // Stores the returned token so that a later verifyCode can match it to the SMS
                    // that was sent.
                    mCodeId = token;
                } else if (code == -5) { // 验证码获取太频繁
                    Toast.makeText(CancelAccountActivity.this, getString(StringRes2.up_user_sms_err_too_frequently), Toast.LENGTH_SHORT).show();
                    hideProgress();
                } else {
                    Toast.makeText(CancelAccountActivity.this, ErrorMessages.getSmsSendErrorMessage(CancelAccountActivity.this, code, getString(StringRes2.up_user_err_msg_sms_code_default)), Toast.LENGTH_SHORT).show();
                    // A failed send clears any earlier code id, so a later verify does not reuse a
                    // stale one.
                    mCodeId = "";
                }
            }
        });
    }

    /**
     * Uses the application context to get ConnectivityManager. It returns false when the service
     * is missing or there is no active network, and otherwise reports NetworkInfo.isAvailable().
     */
    private static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isAvailable();
        }
    }

    /**
     * 修改手机号点击跳转
     */

    private class ModifyPhoneSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            // Opens the bind-phone screen and tells it, through the extra, that a phone is already
            // bound.
            Intent intent = new Intent(CancelAccountActivity.this, UserChangeBindPhoneActivity.class);
            intent.putExtra("key_has_bind_phone", true);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Overrides the default link colour with the protocol colour and keeps the underline.
            ds.setColor(ContextCompat.getColor(CancelAccountActivity.this, MineDrawableRes.up_common_user_protocol_color));
            ds.setUnderlineText(true);
        }
    }

    @Override
    public void onLogout() {
        finish();
    }

    /**
     * Logs out, then opens the user page, shows a success toast and closes this
     * screen. This happens whatever the result holds.
     */
    private void loginOut() {
        UserApi.logout(this, new Callback() {
            @Override
            public void onCallback(ResultHolder result) {
                hideProgress();
                RouterUtil.openUser(CancelAccountActivity.this);
                ToastBuilder.makeText(CancelAccountActivity.this, "账户注销成功", 0).show();
                finish();
            }
        });
    }

    /**
     * 弹出注销账号确认框
     */
    private void showToolsMenu(View view) {
        // Uses the same first-'7', five-character colour range as clickCancel.
        String tips = getString(StringRes2.up_user_cancellation_dialog_tips);
        int startIndex = tips.indexOf("7");
        int endIndex = tips.indexOf("7") + 5;

        // The profile is read again here, and every use is guarded against null, falling back to
        // empty strings.
        AccountProfile userInfo = UserApi.getUserProfile(this);
        String userName = "";
        if (userInfo != null) {
            // The profile's province value is what gets sent as the name to
            // submitUserAccountCancel.
            userName = userInfo.province;
        }
        String phone = userInfo != null ? userInfo.nickName : "";
        UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setTitle("注销账号");
        int colorId = getResources().getColor(MineDrawableRes.up_common_brand_color);
        dialog.setMessageWithMovement(LinkMovementMethod.getInstance(),
                getDialogText(tips, startIndex, endIndex), colorId);
        dialog.setCancelButton(getString(StringRes2.up_common_cancel), v -> dialog.dismiss());
        // The lambda below needs an effectively final variable, and userName is reassigned above,
        // so it is copied here.
        String finalUserName = userName;
        dialog.setConfirmButton(getString(StringRes2.up_user_confirm), v -> {

            // Reported before the request, so the event is counted even when cancellation fails.
            StatisticsReporter.reportSimple("grzx_sz_zxzh_qd", 1, 0x2B);   // 注销账号确定统计

            UserApi.submitUserAccountCancel(CancelAccountActivity.this, finalUserName, new Callback<String>() {
                @Override
                public void onCallback(ResultHolder<String> result) {
                    if (result.isSuccess()) {
                        // Logs out without a callback. MineActivity then receives
                        // cancel=true and the phone number.
                        UserApi.logout(CancelAccountActivity.this,null);

                        Intent intent = new Intent(CancelAccountActivity.this, MineActivity.class);
                        intent.putExtra("cancel",true);
                        intent.putExtra("phone",phone);

                        startActivity(intent);
                    }else {
                        ToastBuilder.makeText(CancelAccountActivity.this, "注销失败", 1).show();
                    }
                }
            });


        });
        dialog.show();
    }

    @Override
    public void showProgress() {
        // A new dialog is created on every call, and any previous reference is overwritten without
        // being dismissed.
        mProgressDialog = new UPProgressDialog(this);
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Nulling the field makes repeated calls do nothing and lets onDestroy skip the dismiss.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
