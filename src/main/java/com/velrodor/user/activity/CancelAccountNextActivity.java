/*
 * Runs the SMS-verified account cancellation: it hosts a UserSMSCodeFragment set up for
 * cancellation and receives the phone, code and code id through onVerify. It submits the code and
 * code id to UserApi. On success it shows a confirmation dialog whose confirm button logs out and
 * opens MineActivity with a cancel flag and the phone number. On failure it shows a mapped error
 * toast. A saved-state flag stops the fragment from being added a second time after recreation.
 */
package com.velrodor.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.user.MineDrawableRes;
import com.velrodor.user.ViewIds;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.fragment.UserSMSCodeFragment;

/**
 * 注销账户短信验证界面
 */

public class CancelAccountNextActivity extends UserBaseActivity implements UserSMSCodeFragment.OnVerifyListener {

    /**
     * Key written in onSaveInstanceState and read in initView to detect a recreated activity.
     */
    private static final String STATE_ADDED = "has_added";

    /**
     * Account token read in initView, or an empty string when no account info is stored.
     */
    private String mToken;

    @Override
    public boolean isLayoutFullscreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_user_change_bind_phone_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment that was already added, so
        // adding it again here would stack a second copy.
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_ADDED, false)) {
            return;
        }
        AccountInfo userInfo = UserApi.getUserInfo(this);
        mToken = userInfo == null ? "" : userInfo.token;
        // The fragment reports back through onVerify, which this activity implements, using
        // TYPE_CANCEL_ACCOUNT as its type.
        addFragment(ViewIds.up_user_change_bind_phone_content, UserSMSCodeFragment.newInstance(UserSMSCodeFragment.TYPE_CANCEL_ACCOUNT,
                "注销账户",
                "注销账户",
                "为保证你的账号安全，注销账户需要验证",
                getString(StringRes2.up_user_change_bind_phone_edit_hint),
                getString(StringRes2.up_user_btn_next_step)));
    }

    @Override
    public void onVerify(int type, String phone, String smsCode, String codeId) {
        // The progress dialog is shown before the type check; only TYPE_CANCEL_ACCOUNT leads to a
        // callback that hides it.
        showProgress();
        if (type == UserSMSCodeFragment.TYPE_CANCEL_ACCOUNT) {
            UserApi.submitUserAccountCancelBySmsCode(this, codeId, smsCode, result -> {
                hideProgress();
                if (result.isSuccess()) {   // 跳转到二次弹窗界面
                    showSure();
                } else {
                    // Maps the result code to a message, falling back to the generic SMS-code
                    // error text.
                    String errorMessage = ErrorMessages.getPhoneErrorMessage(this, result.getCode(), getString(StringRes2.up_user_err_msg_sms_code_error));
                    ToastBuilder.makeText(mActivity, errorMessage, Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written on every save, so any later recreation skips re-adding the fragment.
        outState.putBoolean(STATE_ADDED, true);
    }

    @Override
    public void onLogout() {
        finish();
    }

    private void showSure() {
        hideProgress();
        String tips = getString(StringRes2.up_user_cancellation_dialog_tips);
        // The coloured range starts at the first '7' and covers five characters; with no '7' the
        // start is -1 and setSpan throws.
        int startIndex = tips.indexOf("7");
        int endIndex = tips.indexOf("7") + 5;

        AccountProfile userInfo = UserApi.getUserProfile(this);
        String userName = "";
        if (userInfo != null) {
            userName = userInfo.province;
        }
        // The profile's nickName is what is passed to MineActivity as the phone extra.
        String phone = userInfo == null ? "" : userInfo.nickName;

        UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setTitle("注销账号");
        int colorId = getResources().getColor(MineDrawableRes.up_common_brand_color);
        dialog.setMessageWithMovement(LinkMovementMethod.getInstance(),
                getDialogText(tips, startIndex, endIndex), colorId);
        dialog.setCancelButton(getString(StringRes2.up_common_cancel), v -> dialog.dismiss());

        dialog.setConfirmButton(getString(StringRes2.up_user_confirm), v -> {

            StatisticsReporter.reportSimple("grzx_sz_zxzh_qd", 1, 0x2B);   // 注销账号确定统计

            // The user is logged out without waiting for a result before MineActivity starts
            // with cancel=true and the phone number.
            UserApi.logout(mActivity,null);

            Intent intent = new Intent(mActivity, MineActivity.class);
            intent.putExtra("cancel",true);
            intent.putExtra("phone",phone);

            startActivity(intent);
        });
        dialog.show();
    }

    /**
     * Same range rule as the first screen's helper, but it uses the brand colour instead of the
     * link colour.
     */
    public SpannableString getDialogText(String content, int startIndex, int endIndex) {
        int greenColor = getResources().getColor(MineDrawableRes.up_common_brand_color);
        SpannableString sp = new SpannableString(content);
        sp.setSpan(new ForegroundColorSpan(greenColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

}
