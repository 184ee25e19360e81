/*
 * Shows an unbind screen with a password field typed through the app's own security keyboard
 * rather than the system one. Touching the field attaches the KeyboardManager created in initView,
 * and onDestroy releases it. Tapping confirm checks that the field is not empty and shows
 * progress, while tapping the close button or the root layout finishes the activity, as does a
 * logout.
 */
package com.velrodor.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.widget.keyboard.KeyboardManager;
import com.velrodor.common.widget.keyboard.UPSecurityKeyboard;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.user.LayoutRes;
import com.velrodor.user.StringRes;
import com.velrodor.user.ViewIds;
import com.velrodor.user.view.CodeEditText;

public class UserUnbindActivity extends UserBaseActivity implements View.OnClickListener, UPSecurityKeyboard.OnKeyClickListener, View.OnTouchListener {
    private Context mContext;
    private View mRootView;
    private AccountProfile mUserInfo;
    private CodeEditText mUnbindEditText;
    private KeyboardManager mKeyboardManager;

    @Override
    public int getLayoutId() {
        return LayoutRes.up_user_unbind_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mContext = this;
        mUserInfo = UserApi.getUserProfile(this);
        mRootView = findViewById(ViewIds.up_user_unbind_layout);
        // The root layout is clickable, so a tap on it that no other clickable view takes closes
        // the screen.
        mRootView.setOnClickListener(this);
        mUnbindEditText = findViewById(ViewIds.up_user_fund_account_password);
        mUnbindEditText.setOnTouchListener(this);
        mKeyboardManager = new KeyboardManager(mContext, getWindow());
        mKeyboardManager.setListener(this);
        final TextView unbindText = findViewById(ViewIds.up_user_unbind_message);
        findViewById(ViewIds.up_user_unbind_confirm).setOnClickListener(this);
        findViewById(ViewIds.up_user_unbind_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.up_user_unbind_confirm) {
            // Only an empty field is rejected here, with a toast; any non-empty input passes.
            if (!TextUtils.isEmpty(mUnbindEditText.getText())) {
                showProgress();
            } else {
                showToast("请输入交易密码");
            }
        } else if (id == ViewIds.up_user_unbind_layout) {
            finish();
        } else if (id == ViewIds.up_user_unbind_close) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView assigned the manager.
        if(mKeyboardManager != null) {
            mKeyboardManager.release();
        }
    }

    private int getErrorMessageId(int errorCode) {
        if (errorCode == -1) {
            return StringRes.up_user_fund_info_error;
        } else if (errorCode == -8) {
            return StringRes.up_user_info_fund_account_unbind_pwd_error;
        } else if (errorCode == -11 || errorCode == -12) {
            return StringRes.up_user_info_fund_account_bond;
        }
        return StringRes.up_user_err_msg_network_error;
    }

    @Override
    public void onLogout() {
        finish();
    }

    @Override
    public void onValueKeyClick(String value) {

    }

    @Override
    public void onFunctionKeyClick(int functionId) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v == mUnbindEditText) {
                // The custom keyboard is bound again on each touch-down on the field, with
                // keyboard type 0.
                mKeyboardManager.attach((EditText) v);
                mKeyboardManager.setKeyboardType(0);
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself, such as taking focus and placing the cursor.
        return false;
    }
}
