/*
 * Two-step password recovery. An SMS code fragment of type TYPE_FIND_PASSWORD collects the phone
 * and code, and onVerify sends them to verifyCodeAndUser. The reply says whether the code passed
 * and how many accounts use that number. When an account exists, a UserResetPasswordFragment
 * carrying the mobile, code and codeId is added to the same container to finish the reset.
 */
package com.velrodor.user.activity;

import android.os.Bundle;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.h2.account.model.Counter;
import com.velrodor.user.ViewIds;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.fragment.UserResetPasswordFragment;
import com.velrodor.user.fragment.UserSMSCodeFragment;

/**
 * 重设密码页面
 */
public class UserFindPasswordActivity extends UserBaseActivity implements UserSMSCodeFragment.OnVerifyListener {
    private boolean mIsWaiting;

    private static final String TAG = UserFindPasswordActivity.class.getSimpleName();

    @Override
    public boolean isLayoutFullscreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_user_find_password_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addFragment(ViewIds.up_user_find_password_content, UserSMSCodeFragment.newInstance(UserSMSCodeFragment.TYPE_FIND_PASSWORD,
                getString(StringRes2.up_user_find_password_title),
                getString(StringRes2.up_user_find_password_step_text),
                getString(StringRes2.up_user_find_password_edit_number_hint),
                getString(StringRes2.up_user_btn_next_step)));
    }

    @Override
    public void onLogout() {
        finish();
    }


    @Override
    public void onVerify(int type, final String mobile, final String code, final String codeId) {
        showProgress();
        UserApi.verifyCodeAndUser(this, mobile, codeId, code, new Callback<Counter>(){
            @Override
            public void onCallback(ResultHolder<Counter> result) {
                hideProgress();
                // Only code 1 counts as a passed check. Its Counter data is then read, and a count
                // of 0 means no account uses this number.
                if (result.getCode() == 1) {
                    if (result.getData().count == 0) {
                        showToast("用户不存在");
                    } else {
                        // If the reset fragment is already present, for instance after a repeated
                        // verify, nothing is added, so copies never stack.
                        if (hasFragment(ViewIds.up_user_reset_password_fragment)) {
                            UPLog.debug(UserFindPasswordActivity.this, TAG, "has already add this fragment");
                            return;
                        }
                        UserResetPasswordFragment fragment = UserResetPasswordFragment.newInstance(mobile, code, codeId);
                        addFragment(ViewIds.up_user_find_password_content, fragment);
                    }
                } else {
                    // Any code other than 1 is shown through the verify-code error mapping.
                    showToast(ErrorMessages.getVerifyCodeErrorMessage(UserFindPasswordActivity.this, result.getCode()));
                }
            }
        });
    }
}
