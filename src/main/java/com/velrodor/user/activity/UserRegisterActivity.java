/*
 * Hosts the registration screen: it places the header below the status bar, embeds
 * UserRegisterFragment and, until the user has agreed, runs a two-step privacy-policy prompt. A
 * registration request from the fragment arrives in onRegister, which shows progress and hands off
 * to SmsVerifyCallback. That callback and RegisterCallback call back into hideProgress, showToast
 * and login here, and login finishes the activity when sign-in returns. When the activity
 * finishes, onDestroy forwards its launching intent to UrlOpener.
 */
package com.velrodor.user.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.dialog.CustomAlertDialog;
import com.velrodor.common.dialog.DialogFactory;
import com.velrodor.common.dialog.UPPolicySecondDialog;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.user.LayoutRes;
import com.velrodor.user.ViewIds;
import com.velrodor.user.fragment.UserRegisterFragment;
import com.velrodor.base.util.DisplayUtils;

public class UserRegisterActivity extends UserBaseActivity implements UserRegisterFragment.RegisterListener, View.OnClickListener {

    private Handler mHandler;

    @Override
    public int getLayoutId() {
        return LayoutRes.up_user_register_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 23) {
            final View decorView = getWindow().getDecorView();
            final int systemUiVisibility = decorView.getSystemUiVisibility();
            // On API 23 and later the light-status-bar flag is OR-ed into the existing flags, so
            // other system UI flags already set on the decor view survive.
            decorView.setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        final View titleLayout = findViewById(ViewIds.up_user_head_layout);
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        // Pushes the header down by the status bar height so it starts below the status bar rather
        // than under it.
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        titleLayout.setLayoutParams(layoutParams);

        final UserRegisterFragment fragment = UserRegisterFragment.newInstance(0);
        addFragment(ViewIds.up_user_register_content, fragment, false);

        // The handler must exist before the policy dialogs are shown, because declining in the
        // second dialog posts the delayed finish through it.
        mHandler = new Handler();
        showPrivatePolicyDialog();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the activity is destroyed for a configuration change, so the
        // pending intent is sent only on a real exit.
        if (isFinishing()) {
            UrlOpener.sendPendingIntent(this, getIntent());
        }
    }

    @Override
    public void onRegister(final String account, String authCode, String nickName, final String password) {
        // Progress stays visible across SMS verification, registration and login; the callbacks
        // hide it only on a failure or when login returns.
        showProgress();
        UserApi.verifySmsCode(this, account, authCode, nickName, new SmsVerifyCallback(this, account, password));
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public boolean isLayoutFullscreen() {
        return false;
    }

    /**
     * Called by RegisterCallback after a successful registration; the login result is not
     * inspected, so a failed login still hides progress and closes the screen.
     */
    void login(final String account, final String password) {
        UserApi.loginByPassword(this, account, password, new Callback<AccountInfo>() {

            @Override
            public void onCallback(ResultHolder<AccountInfo> holder) {
                hideProgress();
                finish();
            }
        });
    }

    private void showPrivatePolicyDialog() {
        // Nothing is shown once agreement has been stored, so the prompt appears only until the
        // user confirms.
        if (!ChatRoomVisibilityState.isPrivacyPolicyAgreed(this)) {
            CustomAlertDialog policyDialog = DialogFactory.createPrivacyDialog(this, true, new DialogFactory.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    UPLog.debug(UserRegisterActivity.this, "UserRegisterActivity", "Policy agreed.");
                    // Stores the agreement and broadcasts it so other receivers can react; the
                    // check above then skips the dialog on later launches.
                    ChatRoomVisibilityState.setPrivacyPolicyAgreed(UserRegisterActivity.this, true);
                    Intent intent = new Intent("com.velrodor.ACTION_PRIVACY_AGREED");
                    sendBroadcast(intent);
                }

                @Override
                public void onCancel() {
                    showPrivatePolicySecondDialog();
                }
            });

            if (policyDialog != null) {
                policyDialog.show();
            }
        }
    }

    private void showPrivatePolicySecondDialog() {
        UPPolicySecondDialog policySecondDialog = DialogFactory.createPolicySecondDialog(this, new DialogFactory.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Confirming the second dialog goes back to the first one, so the user moves
                // between the two dialogs until agreeing in the first or declining here.
                showPrivatePolicyDialog();
            }

            @Override
            public void onCancel() {
                UPLog.debug(UserRegisterActivity.this, "UserRegisterActivity", "Policy disagreed.");
                // Declining closes the activity 300 ms later instead of at once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
            }
        });

        if (policySecondDialog != null) {
            policySecondDialog.show();
        }
    }
}
