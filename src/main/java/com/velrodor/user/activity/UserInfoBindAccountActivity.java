/*
 * Binds an account to the user with a password. Both input fields use this activity as their touch
 * listener and text watcher. A touch-down hooks the touched field to a `KeyboardManager` and shows
 * that keyboard, and every text change re-checks whether both fields are filled to enable the
 * confirm button. The keyboard manager is created at the end of `initView` and released in
 * `onDestroy`.
 */
package com.velrodor.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.widget.keyboard.KeyboardManager;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.view.UserEditText;
import com.velrodor.user.view.UserPasswordView;

public class UserInfoBindAccountActivity extends UserBaseActivity implements View.OnClickListener, View.OnTouchListener, TextWatcher {
    private Context mContext;
    private TextView mPhoneView;
    private UserEditText mAccountView;
    private UserPasswordView mPasswordView;
    private UPStateTextView mConfirmView;

    private KeyboardManager mKeyboardManager;

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_user_info_bind_account_activity;
    }

    @Override
    public void initView(Bundle state) {
        mContext = this;
        AccountProfile userInfo = UserApi.getUserProfile(this);
        setActionBarTitle(getString(StringRes2.up_user_info_bind_account_title));

        mPhoneView = findViewById(ViewIds.up_user_phone);
        // The profile may be null or have no nickname; in that case the label keeps its layout
        // text.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.nickName)) {
            mPhoneView.setText(userInfo.nickName);
        }

        mAccountView = findViewById(ViewIds.up_user_account);
        mAccountView.setMaxLines(1);
        mAccountView.setHint(StringRes2.up_user_bind_account_hint);
        mAccountView.getEditText().setOnTouchListener(this);
        mAccountView.getEditText().addTextChangedListener(this);

        mPasswordView = findViewById(ViewIds.up_user_password);
        mPasswordView.setMaxLines(1);
        mPasswordView.setHint(StringRes2.up_user_trade_password_hint);
        mPasswordView.getEditText().setOnTouchListener(this);
        mPasswordView.getEditText().addTextChangedListener(this);

        mConfirmView = findViewById(ViewIds.up_user_confirm);
        mConfirmView.setOnClickListener(this);

        // `onTouch` uses this manager, so it must exist before the user can touch either field.
        mKeyboardManager = new KeyboardManager(this, getWindow());

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.up_user_confirm) {
            // Re-checks that both fields are filled, so empty input never reaches `showProgress`.
            if (!inputValuesEnabled()) return;
            String account = mAccountView.getText().toString();
            mPasswordView.getText();

            showProgress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mKeyboardManager != null) {
            mKeyboardManager.release();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reacts only to the touch-down. Returning false lets the EditText still handle the touch
        // itself, such as taking focus and placing the cursor.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mAccountView.getEditText() == v || mPasswordView.getEditText() == v) {
                mKeyboardManager.bindEditText((EditText)v);
                mKeyboardManager.showKeyboard(0);
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One watcher serves both fields, so both lengths are read directly instead of relying on
        // `s`, which holds only the field that changed. Account "a" with an empty password
        // disables the button; filling both enables it.
        int accountLength = mAccountView.getEditText().getText().length();
        boolean hasAccount = true;
        if (accountLength <= 0) {
            hasAccount = false;
        }
        int passwordLength = mPasswordView.getEditText().getText().length();
        boolean hasPassword = true;
        if (passwordLength <= 0) {
            hasPassword = false;
        }
        if (hasAccount && hasPassword) {
            mConfirmView.setEnabled(true);
            return;
        }
        mConfirmView.setEnabled(false);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private boolean inputValuesEnabled() {
        // `TextUtils.isEmpty` treats null and "" alike, so either field being blank blocks the
        // confirm action.
        if (TextUtils.isEmpty(mAccountView.getText()) || TextUtils.isEmpty(mPasswordView.getText())) {
            return false;
        }
        return true;
    }
}
