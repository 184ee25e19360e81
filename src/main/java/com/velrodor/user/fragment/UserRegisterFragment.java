/*
 * Builds the phone registration form: a phone field, an SMS code field with a send button, a
 * password field, an agreement checkbox and two texts with tappable link spans. Every text change
 * and checkbox toggle runs checkButtonStatus. It enables the send button once the phone passes
 * InputChecker, and the register button once phone, code and a non-empty password are present.
 * Tapping send asks UserApi for a code and keeps the returned id in mCodeId. Tapping register, or
 * function key 2 on the custom keyboard, applies the agreement and 6-to-20 password checks and
 * hands phone, code, mCodeId and password to the host activity through RegisterListener.
 */
package com.velrodor.user.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.keyboard.KeyboardManager;
import com.velrodor.common.widget.keyboard.UPSecurityKeyboard;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.MineDrawableRes;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.error.InputChecker;
import com.velrodor.user.view.UserEditText;
import com.velrodor.user.view.UserPasswordView;
import com.velrodor.user.view.UserSmsCodeView;

/**
 * The fragment is its own listener for clicks, text edits, checkbox changes, touches and custom
 * keyboard keys, so every callback below works on the fields assigned in initView.
 */
public class UserRegisterFragment extends UserBaseFragment implements View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener, View.OnTouchListener, UPSecurityKeyboard.OnKeyClickListener {
    /**
     * Register type values that newInstance stores in the arguments under ARG_TYPE and getType
     * reads back.
     */
    public static final int TYPE_REGISTER_NORMAL = 0;
    public static final int TYPE_THIRD_REGISTER = 1;
    private static final String ARG_TYPE = "type";

    private UserEditText mPhoneEdit;
    private UserSmsCodeView mSmsCodeView;
    private UserPasswordView mPasswordView;

    private CheckBox mPermissionCheckbox;
    private Button mRegisterBtn;

    /**
     * Set when a send request starts and cleared in its callback; while it is true, onClick drops
     * further send taps so only one request is pending.
     */
    private boolean mIsSMSCodeRequesting;

    private LinearLayout mPermissionCheckboxLayout;

    private LinearLayout mLayoutRegister;

    /**
     * Id returned by a successful send request and passed alongside the typed code to onRegister;
     * it is null until a send succeeds.
     */
    private String mCodeId;

    /**
     * Created in initView with this fragment as key listener; the send branch and onTouch show it
     * on an EditText, and background touches and onDestroyView hide it.
     */
    private KeyboardManager mKeyboardManager;

    private static final String TAG = "UserRegisterFragment";

    /**
     * Implemented by the host activity to receive the checked form values; onVerify does nothing
     * when the activity does not implement it.
     */
    public interface RegisterListener {
        void onRegister(String mobile, String mobileCode, String codeId, String password);
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_user_register_fragment;
    }

    @Override
    public void initView(View view) {
        // The root layout gets the touch listener so that taps outside the fields take focus and
        // hide the custom keyboard (see onTouch).
        mLayoutRegister = (LinearLayout) view.findViewById(ViewIds.ll_register);
        mLayoutRegister.setOnTouchListener(this);

        mPhoneEdit = (UserEditText) view.findViewById(ViewIds.up_user_register_edit_phone);
        mPhoneEdit.setMaxLines(1);
        // Phone input is numeric only and capped at 11 characters; whether it is valid is decided
        // by InputChecker in checkButtonStatus.
        mPhoneEdit.setMaxLength(11);
        mPhoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mPhoneEdit.setHint(StringRes2.up_user_register_phone_edit_hint);
        mPhoneEdit.setTextWatcher(this);
        // Touch listeners on the inner EditTexts let onTouch open the custom keyboard for the
        // phone and code fields.
        mPhoneEdit.getEditText().setOnTouchListener(this);

        mSmsCodeView = (UserSmsCodeView) view.findViewById(ViewIds.up_user_register_get_code_view);
        mSmsCodeView.setMaxLines(1);
        // The SMS code is capped at 6 characters.
        mSmsCodeView.setMaxLength(6);
        mSmsCodeView.setTextWatcher(this);
        mSmsCodeView.setOnClickListener(this);
        mSmsCodeView.getEditText().setOnTouchListener(this);
        // Send starts disabled; checkButtonStatus turns it on once the phone number is valid.
        mSmsCodeView.setSendButtonEnable(false);
        mPasswordView = (UserPasswordView) view.findViewById(ViewIds.up_user_register_edit_password);
        mPasswordView.setMaxLines(1);
        mPasswordView.setHint(StringRes2.up_user_input_pass_tip);
        mPasswordView.setTextWatcher(this);
        mPermissionCheckbox = (CheckBox) view.findViewById(ViewIds.up_user_register_checkbox);
        mPermissionCheckboxLayout = (LinearLayout) view.findViewById(ViewIds.up_user_register_checkbox_layout);
        mPermissionCheckbox.setOnCheckedChangeListener(this);
        // Tapping the row around the checkbox toggles it in onClick, which in turn fires
        // onCheckedChanged.
        mPermissionCheckboxLayout.setOnClickListener(this);

        mRegisterBtn = (Button) view.findViewById(ViewIds.up_user_register_confirm_btn);
        mRegisterBtn.setOnClickListener(this);
        TextView tvLoginNow = (TextView) view.findViewById(ViewIds.up_user_login_now);
        tvLoginNow.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod makes the ClickableSpan inside the text respond to taps, and the
        // transparent highlight removes the tap highlight colour.
        tvLoginNow.setMovementMethod(LinkMovementMethod.getInstance());
        tvLoginNow.setText(getLoginNowText());
        TextView tvProtocol = (TextView) view.findViewById(ViewIds.up_user_protocol);
        tvProtocol.setHighlightColor(Color.TRANSPARENT);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(getUserProtocolText());

        // getActivity() must be non-null here, because the keyboard is bound to the activity
        // window.
        mKeyboardManager = new KeyboardManager(getContext(), getActivity().getWindow());
        mKeyboardManager.setListener(this);
    }

    /**
     * The type goes into the arguments bundle, so it is kept when the system recreates the
     * fragment.
     */
    public static UserRegisterFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        UserRegisterFragment fragment = new UserRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private SpannableString getLoginNowText() {
        String text = getString(StringRes2.up_user_register_go_login);
        final int textColor = getResources().getColor(MineDrawableRes.up_common_text_primary_color);
        SpannableString spannableString = new SpannableString(text);
        // The string resource must contain both marker characters, the start one first. The span
        // runs from the first start marker to one past the first end marker, so both markers are
        // inside the link.
        int start = text.indexOf("立");
        int end = text.indexOf("录") + 1;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                RouterUtil.openLoginWithFlags(getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the login link in the primary text colour with an underline, in place of
                // the default link style.
                ds.setColor(textColor);
                ds.setUnderlineText(true);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString getUserProtocolText() {
        String text = getString(StringRes2.up_user_protocol);
        final int textColor = getResources().getColor(MineDrawableRes.up_user_protocol_color);
        SpannableString spannableString = new SpannableString(text);
        // The first pair of angle-quote marks bounds the first link, including both marks because
        // of the +1. For example, with marks at 4 and 9 the span is [4,10).
        int start = text.indexOf("《");
        int end = text.indexOf("》") + 1;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Each span opens its own protocol document through UrlOpener.
                UrlOpener.open(getContext(), "http://docs.example/protocol?platformType=2&id=2004");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(textColor);
                // No underline here, unlike the login link.
                ds.setUnderlineText(false);

            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        int start1 = text.lastIndexOf("《");
        // lastIndexOf picks the final pair of marks, so with two bracketed titles each gets its
        // own span; with only one pair, both spans cover the same range.
        int end1 = text.lastIndexOf("》") + 1;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UrlOpener.open(getContext(), "http://docs.example/protocol?platformType=2&id=2003");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(textColor);
                ds.setUnderlineText(false);

            }
        }, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Uses the same bracket lookup as the first protocol span, but with a single span;
     * showUserProtocolAlertDialog uses it as its message.
     */
    private SpannableString getUserPrivacyProtocolText() {
        String text = getString(StringRes2.up_user_privacy_protocol);
        final int textColor = getResources().getColor(MineDrawableRes.up_user_protocol_color);
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf("《");
        int end = text.indexOf("》") + 1;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UrlOpener.open(getContext(), "http://docs.example/protocol?platformType=2&id=2003");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(textColor);
                ds.setUnderlineText(false);

            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private int getType() {
        Bundle arguments = getArguments();
        // getInt returns 0, which equals TYPE_REGISTER_NORMAL, when the key is absent.
        return arguments != null ? arguments.getInt(ARG_TYPE) : TYPE_REGISTER_NORMAL;
    }

    /**
     * Final hand-off of the form values; registration itself involves no network call in this
     * fragment.
     */
    private void onVerify(String mobile, String smsCode, String codeId, String password) {
        FragmentActivity attachActivity = getActivity();
        if (attachActivity instanceof RegisterListener) {
            ((RegisterListener) attachActivity).onRegister(mobile, smsCode, codeId, password);
        }
    }

    private void checkButtonStatus() {
        // The agreement checkbox is not part of the register button condition; onClick checks it
        // separately and shows a toast.
        boolean isPhoneValid = InputChecker.isPhoneNumber(mPhoneEdit.getText());
        // mSmsCodeView is assigned after the phone watcher is attached in initView, so this
        // returns early if a callback runs before that.
        if (null == mSmsCodeView) {
            return;
        }
        mSmsCodeView.setSendButtonEnable(isPhoneValid);
        boolean isSmsCodeVaild = mSmsCodeView.isValidCode();
        boolean isPasswordTextEmpty = TextUtils.isEmpty(mPasswordView.getText());
        // Example: a valid phone, a valid code and the password "a" enable the button, because the
        // 6-to-20 length rule is enforced only on submit.
        mRegisterBtn.setEnabled(isSmsCodeVaild && isPhoneValid && !isPasswordTextEmpty);
    }

    /**
     * Whenever this dialog is dismissed, finish() runs.
     */
    private void showUserProtocolAlertDialog() {
        UPAlertDialog alertDialog = new UPAlertDialog(getContext());
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        alertDialog.setTitle(getString(StringRes2.up_user_alter));
        alertDialog.setMessageWithMovement(LinkMovementMethod.getInstance(), getUserPrivacyProtocolText(), 0);
        alertDialog.setConfirmButton(getString(StringRes2.up_user_got_it), null);
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        final Context context = getContext();
        // The network check comes before the id dispatch. With no active network even the checkbox
        // row toggle does nothing, and the network error toast is shown instead.
        if (!isNetworkAvailable(context)) {
            Log.d(TAG, "!isNetworkAvailable, return.");
            showToast(getString(StringRes2.up_user_err_msg_network_error));
            return;
        }

        if (id == ViewIds.up_user_register_get_code_view) {//获取验证码
            Log.d(TAG, "Get code view clicked.");
            if (mIsSMSCodeRequesting) {
                Log.d(TAG, "mIsSMSCodeRequesting, return.");
                return;
            }

            // Set before the request so that repeated taps while it is pending are dropped by the
            // check above.
            mIsSMSCodeRequesting = true;
            final String phoneStr = mPhoneEdit.getText().toString();
            showProgress();
            // The custom keyboard opens on the code field right away, before the code arrives.
            mKeyboardManager.show(mSmsCodeView.getEditText());
            UserApi.sendSmsCode(context, phoneStr, new Callback<String>() {

                @Override
                public void onCallback(ResultHolder<String> result) {
                    // The response can arrive after the fragment is detached; then getString and
                    // the views are not usable, so it returns early.
                    if (!isAdded()) {
                        Log.d(TAG, "!isAdded, return.");
                        return;
                    }
                    Log.d(TAG, "Get code result:" + result.getCode());
                    hideProgress();
                    mIsSMSCodeRequesting = false;
                    // A success result with null data does not count as success and is handled by
                    // the branches below.
                    if (result.isSuccess() && result.getData() != null) {
                        Log.d(TAG, "Get code success.");
                        mCodeId = result.getData();
                        showToast(StringRes2.up_user_sms_code_success_toast);
                        // The countdown starts only after a successful send.
                        mSmsCodeView.startCountDown();
                    } else if (result.getCode() == -10) {
                        final UPAlertDialog alertDialog = new UPAlertDialog(getContext());
                        alertDialog.setTitle("提示");
                        alertDialog.setMessage(getString(StringRes2.up_user_err_msg_cancel_error));
                        alertDialog.setConfirmButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } else {
                        Log.d(TAG, "Get code failed.");
                        // ErrorMessages turns the result code into text, with the default SMS
                        // error string as fallback.
                        showToast(ErrorMessages.getSmsSendErrorMessage(getContext(), result.getCode(), getString(StringRes2.up_user_err_msg_sms_code_default)));
                    }
                }
            });
        } else if (id == ViewIds.up_user_register_confirm_btn) {
            // The agreement is checked here, not in checkButtonStatus, so the button can be
            // enabled while the box is unchecked, and this toast explains the refusal.
            if (!mPermissionCheckbox.isChecked()) {
                ToastBuilder.makeText(getContext(), StringRes2.up_user_confirm_protocol_tip, Toast.LENGTH_SHORT).show();
                return;
            }
            String phone = mPhoneEdit.getText().toString();
            String smsCode = mSmsCodeView.getText().toString();
            String password = mPasswordView.getText().toString();
            // Passwords shorter than 6 or longer than 20 characters get separate messages. For
            // example, "abc12" (5) hits the first toast and a 21-character password the second.
            if (TextUtils.isEmpty(password) || password.length() < 6) {
                ToastBuilder.makeText(getContext(), StringRes2.up_user_password_tip, Toast.LENGTH_SHORT).show();
                return;
            } else if (!TextUtils.isEmpty(password) && password.length() > 20) {
                ToastBuilder.makeText(getContext(), StringRes2.up_user_password_tip_2, Toast.LENGTH_SHORT).show();
                return;
            }
            // mCodeId is null if no send has succeeded in this fragment instance.
            onVerify(phone, smsCode, mCodeId, password);
        } else if (id == ViewIds.up_user_register_checkbox_layout) {
            // Toggling fires onCheckedChanged, which reruns checkButtonStatus.
            mPermissionCheckbox.setChecked(!mPermissionCheckbox.isChecked());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkButtonStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard was created on the activity window, which outlives this view, so it is
        // hidden here.
        if (mKeyboardManager != null) {
            mKeyboardManager.hideKeyboard();
        }
    }

    private static boolean isNetworkAvailable(Context context) {
        // Uses the application context to reach the connectivity service; a null service counts as
        // no network.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        return (networkinfo != null && networkinfo.isAvailable());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkButtonStatus();
    }

    @Override
    public void onValueKeyClick(String key) {

    }

    @Override
    public void onFunctionKeyClick(int id) {
        // Function key 2 submits straight from the keyboard. It checks phone, code and agreement,
        // and the same 6 to 20 password length rule as the button.
        switch (id) {
            // Only function key 2 is handled; other ids do nothing.
            case 2:
                boolean isPhoneValid = InputChecker.isPhoneNumber(mPhoneEdit.getText());
                if (null == mSmsCodeView) {
                    return;
                }
                // Refreshes the send button as checkButtonStatus does, but leaves the register
                // button state unchanged.
                mSmsCodeView.setSendButtonEnable(isPhoneValid);
                boolean isSmsCodeVaild = mSmsCodeView.isValidCode();
                boolean isCheckBoxChecked = mPermissionCheckbox.isChecked();
                //点击功能键后马上注册,密码长度需为6到20位
                if (isSmsCodeVaild && isPhoneValid && isCheckBoxChecked) {
                    String mobile = mPhoneEdit.getText().toString();
                    String smsCode = mSmsCodeView.getText().toString();
                    String password = mPasswordView.getText().toString();
                    // An empty password has length 0 and gets the first toast, so no separate
                    // isEmpty check is needed.
                    if (password.length() < 6) {
                        ToastBuilder.makeText(getContext(), StringRes2.up_user_password_tip, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (password.length() > 20) {
                        ToastBuilder.makeText(getContext(), StringRes2.up_user_password_tip_2, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    onVerify(mobile, smsCode, mCodeId, password);
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on ACTION_DOWN, so each touch triggers this once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v == mPhoneEdit.getEditText() || v == mSmsCodeView.getEditText()) {
                mKeyboardManager.show((EditText) v);
            } else if (v == mLayoutRegister) {
                // Making the root focusable and requesting focus pulls focus away from the fields
                // before the keyboard is hidden.
                mLayoutRegister.setFocusableInTouchMode(true);
                mLayoutRegister.setFocusable(true);
                mLayoutRegister.requestFocus();
                mKeyboardManager.hideKeyboard();
            }
        }
        // Returning false leaves the event to normal handling, so the EditText still places its
        // cursor.
        return false;
    }
}
