/*
 * Shows the last confirmation screen before an account is cancelled. Every text is filled once in
 * initView from the stored profile, from values read through SpHelper and from the local watchlist
 * data. UserBaseActivity.onCreate sets the layout before it calls initView, so every view lookup
 * here finds its target. All clicks go through one listener: back finishes, the contact link opens
 * a CallPhoneDialog, confirm starts CancelAccountNextActivity and the account-info link opens a
 * web page through RouterUtil. A logout broadcast received by the base class closes the screen
 * through onLogout.
 */
package com.velrodor.user.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.SpHelper;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.dialog.CallPhoneDialog;

import java.util.List;

/**
 * 帐号注销确定页面
 */
public class CancelAccountSureActivity extends UserBaseActivity implements View.OnClickListener {

    private TextView mAccountTypeTv;
    private TextView mTipsTv1;
    private TextView mTipsTv2;
    private TextView mPhoneNum;
    private TextView mNickName;
    private TextView mAccountInfoTv;
    private TextView mContactTv;
    private Button mConfirmBtn;

    private UPProgressDialog mProgressDialog;
    private AccountProfile mUserInfo;
    private String mMaskNumber;

    /**
     * 判断网络是否可用
     */
    private static boolean isNetworkAvailable(Context context) {
        // Returns false when the connectivity service is missing or there is no active network;
        // otherwise it reports whether that active network is available.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        }
    }

    /**
     * Changes the alpha of this activity's own window, expected in the range 0.0 to 1.0, and turns
     * on dimming behind it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public boolean isLayoutFullscreen() {
        // Returning false makes the base onCreate skip setupSystemUI, so the title bar keeps its
        // normal height and the content does not draw under the status bar.
        return false;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.cancelaccount_sure_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(ViewIds.main_title_back_btn).setOnClickListener(this);

        mAccountTypeTv = findViewById(ViewIds.mAccountTypeTv);
        mTipsTv1 = findViewById(ViewIds.mTipsTv1);
        mTipsTv2 = findViewById(ViewIds.mTipsTv2);
        mPhoneNum = findViewById(ViewIds.up_user_phone);
        mNickName = findViewById(ViewIds.mNickName);
        mAccountInfoTv = findViewById(ViewIds.mAccountInfoTv);
        mContactTv = findViewById(ViewIds.mContactTv);
        mConfirmBtn = findViewById(ViewIds.mConfirmBtn);

        setOnClickListener(this, mAccountInfoTv, mContactTv, mConfirmBtn);

        // The profile may be null, in which case the number and greeting views keep the text from
        // the layout.
        mUserInfo = UserApi.getUserProfile(this);

        if (mUserInfo != null) {
            // The value taken from nickName is masked only when it is longer than seven
            // characters: characters 0 to 2, then four asterisks, then everything from index 7,
            // e.g. "abcdefghijk" becomes "abc****hijk". Null or shorter values leave the view
            // untouched.
            String phone = mUserInfo.nickName;
            if (phone != null && phone.length() > 7) {
                mMaskNumber = phone.substring(0, 3) + "****" + phone.substring(7);
                mPhoneNum.setText(mMaskNumber);
            }

            //优先显示昵称
            String NickName = !TextUtils.isEmpty(mUserInfo.phone) ? mUserInfo.phone : mUserInfo.province;
            setTextView(mNickName, "尊敬的" + NickName + "~");
        }

        // Membership level and end date both fall back to empty strings when nothing is stored.
        String AccLevel = SpHelper.getString2("ACC_TYPE", "");
        setTextView(mAccountTypeTv, String.format("星河%s会员", AccLevel));

        String AccEndDate = SpHelper.getString2("ACC_END_DATE", "");
        String nowDate = DateUtil.getTodayString();
        // Day count between the stored end date and today, both read in yyyy-MM-dd form. The tip
        // text uses it unchanged, while the VIP block is shown only when it is greater than zero.
        long betweenDay = DateUtil.daysBetween(AccEndDate,nowDate,"yyyy-MM-dd");
        setTextView(mTipsTv1, String.format("会员还有%s天到期，注销成功后将视为您自动放弃专属权益，将无法继续使用VIP专属服务", betweenDay));

        setVisibility(betweenDay>0,findViewById(ViewIds.mVIPLayout));

        List<RecordInfo> groups = OptionalUtils.getAllGroups(mActivity);// 获取自选组
        List<OptionalStock> stocks = OptionalDataApi.loadOptionalData(mActivity);// 获取自选股

        // Null or empty lists count as 0. For example, 3 groups holding 20 stocks produce
        // "当前账号自选组有3组，共20只…".
        int groupSize = CommonUtil.isNotEmptyCollection(groups) ? groups.size() : 0;// 组数量
        int stockSize = CommonUtil.isNotEmptyCollection(stocks) ? stocks.size() : 0;// 股票数量
        setTextView(mTipsTv2, String.format("当前账号自选组有%s组，共%s只，注销后将无法恢复自选股记录", groupSize, stockSize));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.main_title_back_btn) {
            finish();
        } else if(id==ViewIds.mContactTv){
            CallPhoneDialog callPhoneDialog =new CallPhoneDialog();
            callPhoneDialog.show(getSupportFragmentManager());
        } else if (id == ViewIds.mConfirmBtn) {
            // This only moves on to the next step; nothing is cancelled on this screen.
            this.startActivity(CancelAccountNextActivity.class);
        }else if (id==ViewIds.mAccountInfoTv){
            RouterUtil.openLoginThen(mActivity,"https://webapp.stockapp.example/lh_privilege/?up_immersive=1");
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base onDestroy runs first and calls hideProgress, which this class overrides, so by
        // this check the dialog has normally already been dismissed and set to null.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onLogout() {
        // Called by the base class receiver when the login-state broadcast carries state 1.
        finish();
    }

    @Override
    public void showProgress() {
        // Overrides the base version. A new dialog is created on every call, without checking
        // whether one is already showing.
        mProgressDialog = new UPProgressDialog(this);
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing when no dialog is held; otherwise it dismisses the dialog and drops the
        // reference.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
