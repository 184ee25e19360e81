/*
 * Edits the user's nickname. The screen requires a profile and closes without one. It prefills the
 * field from the profile, caps input at 12 characters, places the cursor at the end, and shows a
 * clear button only while there is text. Submitting requires at least 2 characters and skips the
 * request when the value equals the prefilled phone field. Otherwise it calls
 * `UserApi.modifyNickName`, whose callback finishes the screen on success or shows an error toast.
 */
package com.velrodor.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.error.ErrorMessages;

public class UserInfoEditNicknameActivity extends UserBaseActivity implements View.OnClickListener {

    private Context mContext;
    private AccountProfile mUserInfo;
    private View mClearView;
    private TextView mSubmitView;
    private EditText mEditView;

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_user_edit_nickname_activity;
    }

    @Override
    public boolean isLayoutFullscreen() {
        return false;
    }

    @Override
    public void initView(Bundle state) {
        mContext = this;
        mUserInfo = UserApi.getUserProfile(this);
        if (mUserInfo == null) {
            finish();
            return;
        }
        setActionBarTitle(StringRes2.up_user_info_edit_nickname_title);

        mClearView = findViewById(ViewIds.up_user_nickname_clear);
        mClearView.setVisibility(View.GONE);
        mClearView.setOnClickListener(this);

        mSubmitView = findViewById(ViewIds.up_user_nickname_submit);
        mSubmitView.setOnClickListener(this);

        mEditView = findViewById(ViewIds.up_user_nickname_edit);
        // Pasted or typed text beyond 12 characters is cut off by the filter.
        mEditView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(12)});
        mEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Despite its name, the flag is true when the text is non-empty, which is exactly
                // when the clear button is shown.
                final boolean isEmpty = !TextUtils.isEmpty(text);
                mClearView.setVisibility(isEmpty ? View.VISIBLE: View.GONE);
            }
        });

        // Prefills with `phone`, falling back to `province` when `phone` is null or empty.
        mEditView.setText(TextUtils.isEmpty(mUserInfo.phone) ?  mUserInfo.province : mUserInfo.phone);
        if (mEditView.getText() != null) {
            String value = mEditView.getText().toString().trim();
            // Puts the cursor after the trimmed text. That can sit before trailing spaces but
            // never past the end.
            mEditView.setSelection(value.length());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.up_user_nickname_submit) {
            String nick = mEditView.getText().toString().trim();
            // A blank field falls back to `province` when that is set. For example, clearing the
            // field with province "AB" submits "AB".
            nick = "".equals(nick) && mUserInfo.province != null ? mUserInfo.province : nick;
            // Anything shorter than 2 characters, such as "A", only shows a toast and stays on the
            // screen.
            if (nick.length() < 2) {
                showToast("昵称不少于2位");
                return;
            }
            // With no phone there is nothing to compare against, so the update is always sent.
            if (mUserInfo.phone == null) {
                updateNickName(nick);
                return;
            }
            // A value equal to the prefilled phone closes the screen without any request.
            if (!mUserInfo.phone.equals(nick)) {
                updateNickName(nick);
            } else {
                finish();
            }
        } else if (id == ViewIds.up_user_nickname_clear) {
            mEditView.setText("");
        }
    }

    private void updateNickName(final String name) {
        showProgress();
        UserApi.modifyNickName(this, name, new Callback() {
            @Override
            public void onCallback(ResultHolder result) {
                // The callback can arrive after the activity is gone; returning early avoids
                // touching a destroyed UI.
                if (isDestroy) {
                    return;
                }
                hideProgress();
                if (result.isSuccess()) {
                    showToast(getString(StringRes2.up_user_info_nick_save_success));
                    finish();
                } else {
                    // A server-supplied payload is shown as its text. Otherwise the message is
                    // looked up from the result code.
                    if (result.getData() != null){
                        showToast(result.getData().toString());
                    } else {
                        showToast(ErrorMessages.getNicknameErrorMessage(UserInfoEditNicknameActivity.this, result.getCode()));
                    }
                }
            }
        });
    }
}
