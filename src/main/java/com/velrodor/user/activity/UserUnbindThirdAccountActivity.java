/*
 * Unbinds a linked social account after SMS verification. The unbind type comes from the launching
 * intent extra, with a missing extra meaning 0, and decides whether the embedded
 * UserSMSCodeFragment is created for QQ or WeChat. The fragment reports the entered code through
 * onVerify, which calls unbindAccount with partner type "qq" or "wx". The result is shown as a
 * long toast, and the activity finishes only on success.
 */
package com.velrodor.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.user.LayoutRes;
import com.velrodor.user.StringRes;
import com.velrodor.user.ViewIds;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.fragment.UserSMSCodeFragment;

public class UserUnbindThirdAccountActivity extends UserBaseActivity implements UserSMSCodeFragment.OnVerifyListener {

    /**
     * Intent extra key that callers set to choose the account type; 0 or an absent extra selects
     * QQ, any other value WeChat.
     */
    public static final String UNBIND_TYPE_KEY = "unbind_type";

    private int mUnbindType;

    @Override
    public int getLayoutId() {
        return LayoutRes.up_user_unbind_third_account_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getUnbindType(getIntent());
        // request code 7 unbinds QQ, 8 unbinds WeChat
        if (mUnbindType == 0) {
            addFragment(ViewIds.up_user_unbind_third_content,
                    UserSMSCodeFragment.newInstance(UserSMSCodeFragment.TYPE_UNBIND_QQ, getString(StringRes.up_user_unbind_third_account_title),
                            getString(StringRes.up_user_sms_code_view_hint_text), getString(StringRes.up_user_unbind_third_account_btn_text)));
        } else {
            addFragment(ViewIds.up_user_unbind_third_content,
                    UserSMSCodeFragment.newInstance(UserSMSCodeFragment.TYPE_UNBIND_WECHAT, getString(StringRes.up_user_unbind_third_account_title),
                            getString(StringRes.up_user_sms_code_view_hint_text), getString(StringRes.up_user_unbind_third_account_btn_text)));
        }
    }

    @Override
    public boolean isLayoutFullscreen() {
        return false;
    }

    @Override
    public void onVerify(int requestCode, String phone, String smsCode, String codeId) {
        AccountInfo info = UserApi.getUserInfo(this);
        // Without user info, the request goes out with an empty token.
        String token = "";
        if (info != null) {
            token = info.nickName;
        }
        // Any request code other than TYPE_UNBIND_QQ is sent as a WeChat unbind.
        if (requestCode == UserSMSCodeFragment.TYPE_UNBIND_QQ) {
            unbindAccount(smsCode, codeId, token, "qq");
        } else {
            unbindAccount(smsCode, codeId, token, "wx");
        }
    }


    private void unbindAccount(String smsCode, String codeId, String token, String partnerType) {
        UserApi.unbindOpenUserByToken(this, token, smsCode, codeId, partnerType, new Callback() {
            @Override
            public void onCallback(ResultHolder resultHolder) {
                if (resultHolder.isSuccess()) {
                    ToastBuilder.makeText(UserUnbindThirdAccountActivity.this, getString(StringRes.up_user_info_unbind_success), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    // On failure the activity stays open so the user can try again; the text comes
                    // from the social-error mapping for the returned code.
                    String message = ErrorMessages.getSocialErrorMessage(UserUnbindThirdAccountActivity.this, resultHolder.getCode());
                    ToastBuilder.makeText(UserUnbindThirdAccountActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored type changes here; the fragment added in initView stays as it is.
        getUnbindType(intent);
    }

    private void getUnbindType(Intent clickIntent) {
        mUnbindType = clickIntent.getIntExtra(UNBIND_TYPE_KEY, 0);
    }
}
