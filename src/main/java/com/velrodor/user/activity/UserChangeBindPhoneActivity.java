/*
 * Runs the bind-phone and change-bound-phone flows around one UserSMSCodeFragment, which reports
 * each entered phone and code back through onVerify with a step type. In the change flow, the old
 * number's code is checked first. That number, code and codeId are then kept and the fragment is
 * swapped for a second step, whose verify sends both old and new codes to modifyBindPhone. In the
 * bind flow, a logged-in user binds the number directly. Otherwise the code logs the user in, and
 * bindOpen then links the third-party ids that getOpenInfo read from the launch Intent's data URI.
 * All flow state is written to the saved-instance Bundle and read back in initView, so a recreated
 * activity resumes the same step.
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
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.user.ViewIds;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.error.ErrorMessages;
import com.velrodor.user.fragment.UserSMSCodeFragment;

/**
 * 更换绑定手机
 *
 */
public class UserChangeBindPhoneActivity extends UserBaseActivity implements UserSMSCodeFragment.OnVerifyListener {
    /**
     * Stays an empty string when no user info is available, and is passed as-is to verifySmsCodeByToken
     * in the type 1 step.
     */
    private String mToken;
    /**
     * Set only after the old number's code is accepted. It is saved and restored with the other
     * step state, but none of the verify calls shown here read it.
     */
    private String mOldMobile;
    /**
     * Third-party ids filled by getOpenInfo from the data URI of the launch or a later Intent.
     * They stay null when that URI or its query parameter is absent, and are read only by
     * bindOpen.
     */
    private String mUnionId;
    private String mOpenId;
    private String mPlatformName;
    /**
     * Together with mOldCode, this is filled by the first change step and later passed to
     * modifyBindPhone as the proof for the old number. Both are null until that step succeeds.
     */
    private String mOldCodeId;
    private String mOldCode;

    /**
     * Intent extra that picks the first step: true starts with verifying the current number
     * (TYPE_CHANGE_BIND), while false or absent starts with the plain bind step (TYPE_BIND).
     */
    public static final String KEY_HAS_BIND_PHONE = "key_has_bind_phone";
    /**
     * Written as true on every save. Its presence in initView means the fragment was already
     * restored with the activity, so adding a second one must be skipped.
     */
    private static final String STATE_ADDED = "has_added";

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
        // The fragment is already restored after recreation
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_ADDED, false)) {
            // Restore path: fields come back from the Bundle and no fragment is added. The keys
            // must match those written in onSaveInstanceState.
            mToken = savedInstanceState.getString("token");
            mOldMobile = savedInstanceState.getString("old_mobile");
            mOldCode = savedInstanceState.getString("old_code");
            mOldCodeId = savedInstanceState.getString("old_code_id");
            mUnionId = savedInstanceState.getString("union_id");
            mOpenId = savedInstanceState.getString("open_id");
            mPlatformName = savedInstanceState.getString("platform_name");
            return;
        }
        // Fresh start only. mToken takes the account's nickName field and later goes to
        // verifySmsCodeByToken.
        AccountInfo user = UserApi.getUserInfo(this);
        mToken = user == null ? "" : user.nickName;
        getOpenInfo(getIntent());

        boolean hasBindPhone = getIntent().getBooleanExtra(KEY_HAS_BIND_PHONE, false);
        if (hasBindPhone) {
            // The change flow's first step uses the five-string newInstance overload. The bind
            // step below uses the four-string one.
            addFragment(ViewIds.up_user_change_bind_phone_content,
                    UserSMSCodeFragment.newInstance(
                            UserSMSCodeFragment.TYPE_CHANGE_BIND,
                            getString(StringRes2.up_user_change_bind_phone_title),
                            getString(StringRes2.up_user_change_bind_phone_title),
                            getString(StringRes2.up_user_change_bind_phone_step_two_title),
                            getString(StringRes2.up_user_change_bind_phone_edit_hint),
                            getString(StringRes2.up_user_btn_next_step))
            );
        } else {
            addFragment(ViewIds.up_user_change_bind_phone_content,
                    UserSMSCodeFragment.newInstance(UserSMSCodeFragment.TYPE_BIND,
                            getString(StringRes2.up_user_bind_phone_title),
                            getString(StringRes2.up_user_change_bind_phone_bind_title),
                            getString(StringRes2.up_user_bind_phone_edit_number_hint),
                            getString(StringRes2.up_user_bind_phone_confirm_btn))
            );
        }
    }

    @Override
    public void onLogout() {
        finish();
    }

    /**
     * Called after a successful mobile login. It links the platform name and union/open ids with
     * the stored profile and its province. Only failure is reported, with a long toast, and the
     * caller finishes without waiting for the result.
     */
    private void bindOpen() {
        AccountProfile config = UserApi.getUserProfile(this);

        UserApi.bindOpen(this, mPlatformName, config.province, mUnionId, mOpenId, config, new Callback<AccountInfo>() {
            @Override
            public void onCallback(ResultHolder<AccountInfo> result) {
                if (!result.isSuccess()) {
                    ToastBuilder.makeText(UserChangeBindPhoneActivity.this, "账号绑定失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Writes STATE_ADDED plus every step field, so initView can tell a recreation from a fresh
     * launch and skip re-adding the fragment.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_ADDED, true);
        outState.putString("token", mToken);
        outState.putString("old_mobile", mOldMobile);
        outState.putString("old_code", mOldCode);
        outState.putString("old_code_id", mOldCodeId);
        outState.putString("union_id", mUnionId);
        outState.putString("open_id", mOpenId);
        outState.putString("platform_name", mPlatformName);
    }

    /**
     * When the activity receives a new Intent, the third-party ids are re-read from its URI. The
     * current fragment and step are left as they are.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getOpenInfo(intent);
    }

    /**
     * Reads the three query parameters from the Intent's data URI. A null Intent or URI leaves the
     * fields unchanged, and a missing parameter sets its field to null.
     */
    private void getOpenInfo(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        mPlatformName = intent.getData().getQueryParameter("platformName");
        mUnionId = intent.getData().getQueryParameter("unionId");
        mOpenId = intent.getData().getQueryParameter("openId");
    }

    /**
     * The type picks the call. TYPE_CHANGE_BIND checks the old number, TYPE_BIND binds or logs in,
     * and every other type, including TYPE_CHANGE_BIND_TWO from the second fragment, submits the
     * number change.
     */
    @Override
    public void onVerify(int type, final String mobile, final String code, final String codeId) {
        showProgress();
        if (type == UserSMSCodeFragment.TYPE_CHANGE_BIND) {
            UserApi.verifySmsCodeByToken(UserChangeBindPhoneActivity.this, mToken, code, codeId, new Callback() {
                @Override
                public void onCallback(ResultHolder result) {
                    hideProgress();
                    // Result codes 0 and 1 both count as a passed check here; any other code shows
                    // the wrong-code toast.
                    if (result.getCode() == 0 || result.getCode() == 1) {
                        mOldMobile = mobile;
                        mOldCode = code;
                        mOldCodeId = codeId;

                        // The second step's fragment takes the first one's container. Its verify
                        // returns with TYPE_CHANGE_BIND_TWO and so reaches the last branch.
                        replaceFragment(ViewIds.up_user_change_bind_phone_content,
                                UserSMSCodeFragment.newInstance(UserSMSCodeFragment.TYPE_CHANGE_BIND_TWO,
                                        getString(StringRes2.up_user_change_bind_phone_title),
                                        getString(StringRes2.up_user_bind_new_phone_edit_number_hint),
                                        getString(StringRes2.up_user_bind_new_phone_edit_number_hint),
                                        getString(StringRes2.up_user_change_bind_phone_confirm)));
                    } else {
                        ToastBuilder.makeText(mActivity, getString(StringRes2.up_user_err_msg_sms_code_error), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else if (type == UserSMSCodeFragment.TYPE_BIND) {
            if (UserApi.isLoggedIn(this)) {
                UserApi.bindNewPhone(UserChangeBindPhoneActivity.this, mobile, code, codeId, new Callback() {
                    @Override
                    public void onCallback(ResultHolder resultHolder) {
                        hideProgress();
                        if (resultHolder.isSuccess()) {
                            showToast(StringRes2.up_user_bind_phone_success);
                        } else {
                            showToast(ErrorMessages.getPhoneErrorMessage(UserChangeBindPhoneActivity.this, resultHolder.getCode(), getString(StringRes2.up_user_err_msg_bind_failed)));
                        }
                    }
                });
            } else {
                // Not logged in, so the SMS code logs the user in instead. On success the activity
                // toasts, starts bindOpen and finishes at once.
                UserApi.mobileLogin(this, mobile, code, codeId, "", new Callback<AccountInfo>() {
                    @Override
                    public void onCallback(ResultHolder<AccountInfo> resultHolder) {
                        hideProgress();
                        if (resultHolder.isSuccess()) {
                            showToast(StringRes2.up_user_toast_login_success);
                            bindOpen();
                            finish();
                        } else {
                            showToast(ErrorMessages.getUserErrorMessage(UserChangeBindPhoneActivity.this, resultHolder.getCode(), getString(StringRes2.up_user_err_msg_login_failed)));
                        }
                    }
                });
            }


        } else {
            UserApi.modifyBindPhone(this, mOldCode, mOldCodeId, mobile, code, codeId, new Callback() {
                @Override
                public void onCallback(ResultHolder resultHolder) {
                    // If the activity was destroyed before the response arrived, the callback
                    // returns before touching progress or toasts.
                    if (isDestroy) {
                        return;
                    }
                    hideProgress();
                    if (resultHolder.isSuccess()) {
                        showToast(StringRes2.up_user_change_bind_phone_success);
                        finish();
                    } else {
                        String result = ErrorMessages.getBindPhoneErrorMessage(UserChangeBindPhoneActivity.this, resultHolder.getCode());
                        ToastBuilder.makeText(mActivity, result, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
