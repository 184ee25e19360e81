/*
 * Lets the user edit their nickname, prefilled from an Intent extra. Every text change re-decides
 * whether the save button is enabled. On click, the text goes through NicknameValidator and then
 * modifyNickName: success toasts and finishes, and a failure code is mapped to an alert message.
 */
package com.velrodor.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.velrodor.common.network.Callback;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.user.ViewIds;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.error.NicknameValidator;
import com.velrodor.user.view.UserEditText;

/**
 * 修改昵称
 */
public class UserChangeNicknameActivity extends UserBaseActivity implements TextWatcher, View.OnClickListener {
    private UserEditText mNickNameEditText;
    private Button mSaveBtn;
    private String mOldNickname;

    /**
     * Extra holding the current nickname. When it is absent, mOldNickname is null, so the
     * "unchanged" test in afterTextChanged never matches.
     */
    public static final String KEY_NICK_NAME = "key_nickname";

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_user_change_nickname_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setActionBarTitle(StringRes2.up_user_change_nickname_title);

        mOldNickname = getIntent().getStringExtra(KEY_NICK_NAME);

        mNickNameEditText = findViewById(ViewIds.up_user_change_nickname_edit);
        mNickNameEditText.setHint(StringRes2.up_user_change_nickname_input_hint_text);
        mNickNameEditText.setText(mOldNickname);
        mNickNameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        mNickNameEditText.setTextWatcher(this);
        mNickNameEditText.focusInput();

        mSaveBtn = findViewById(ViewIds.up_user_change_nickname_save);
        mSaveBtn.setOnClickListener(this);
    }

    @Override
    public void onLogout() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    /**
     * Save is enabled only for 2 to 10 characters that differ from the old nickname. With old
     * "Sam", typing "Sam" disables it, "Sammy" enables it, and an 11-character name disables it
     * again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        boolean enable = false;
        if (!TextUtils.isEmpty(s)) {
            int length = s.length();
            enable = length >= 2 && length <= 10 && !s.toString().equals(mOldNickname);
        }
        mSaveBtn.setEnabled(enable);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.up_user_change_nickname_save) {
            final String nickName = mNickNameEditText.getText().toString();
            // A second check beyond length. An invalid name shows an alert and no request is sent.
            if (NicknameValidator.isInvalid(nickName)) {
                showAlert(StringRes2.up_user_change_nickname_toast_invalid);
                return;
            }
            showProgress();
            UserApi.modifyNickName(this, nickName, new Callback() {
                @Override
                public void onCallback(ResultHolder resultHolder) {
                    hideProgress();
                    if (resultHolder.isSuccess()) {
                        showToast(StringRes2.up_user_change_nickname_toast_success);
                        finish();
                    } else {
                        // The server's error code is turned into the alert text by ErrorMessages.
                        showAlert(ErrorMessages.getNicknameErrorMessage(UserChangeNicknameActivity.this, resultHolder.getCode()));
                    }
                }
            });
        }
    }
}
