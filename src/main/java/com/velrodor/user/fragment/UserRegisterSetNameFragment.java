/*
 * Lets the user set a nickname after registration: the confirm button is enabled only while the
 * text is 2 to 10 characters long, and tapping it sends the name through UserApi.modifyNickName. A
 * name that InputChecker accepts as a phone number gets an alert and is never sent. On success the
 * activity closes; on failure an alert shows the error text mapped from the result code.
 */
package com.velrodor.user.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.velrodor.common.network.Callback;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.error.InputChecker;
import com.velrodor.user.view.UserEditText;

/**
 * 设置昵称页面
 */
public class UserRegisterSetNameFragment extends UserBaseFragment implements View.OnClickListener, TextWatcher {
    private UserEditText mUserNameEdit;
    private Button mConfirmBtn;

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_user_register_set_name_fragment;
    }

    @Override
    public void initView(View view) {
        mUserNameEdit = (UserEditText) view.findViewById(ViewIds.up_user_register_set_name_edit);
        mUserNameEdit.setTextWatcher(this);
        mUserNameEdit.setHint(StringRes2.up_user_register_set_name_edit_hint);

        mUserNameEdit.focusInput();

        mConfirmBtn = (Button) view.findViewById(ViewIds.up_user_register_set_name_confirm_btn);
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.up_user_register_set_name_confirm_btn) {
            final String nickname = mUserNameEdit.getText().toString();
            // Rejects any nickname that the phone-number check accepts, before a request is made.
            if (InputChecker.isPhoneNumber(nickname)) {
                showAlert(StringRes2.up_user_change_nickname_toast_invalid);
                return;
            }
            UserApi.modifyNickName(getContext(), nickname, new Callback() {
                @Override
                public void onCallback(ResultHolder resultHolder) {
                    // Ignores a response that arrives after the fragment is detached, since its
                    // context and views are gone.
                    if (!isAdded()) {
                        return;
                    }
                    if (resultHolder.isSuccess()) {
                        finishActivity();
                    } else {
                        showAlert(ErrorMessages.getNicknameErrorMessage(getContext(), resultHolder.getCode()));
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

    @Override
    public void afterTextChanged(Editable s) {
        boolean isButtonEnable = false;
        // TextUtils.isEmpty also covers null. For example, "ab" (2) enables the button, while "a"
        // or an 11-character name disables it.
        int len = TextUtils.isEmpty(s) ? 0 : s.length();
        if (len >= 2 && len <= 10) {
            isButtonEnable = true;
        }
        mConfirmBtn.setEnabled(isButtonEnable);
    }
}
