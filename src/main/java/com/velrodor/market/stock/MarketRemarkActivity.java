/*
 * Hosts the stock remark editor. It builds a StockQuote from the launching URI's query, or from
 * the intent extras when there is no URI, and shows MarketRemarkFragment as a dialog. A later
 * intent to this activity refreshes the showing dialog with the new stock. An all-remarks dialog
 * can be opened on demand. Finishing dismisses any showing dialog and always returns RESULT_OK.
 */
package com.velrodor.market.stock;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.ToastUtils;
import com.wanlong.gjd.R;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.stock.fragment.MarketAllRemarkFragment;
import com.velrodor.market.stock.fragment.MarketRemarkFragment;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;

/**
 * 个股备注编辑页
 *
 */
public class MarketRemarkActivity extends UPBaseActivity {

    private StockQuote mMarketData;
    private MarketRemarkFragment mMarketRemarkFragment;
    private MarketAllRemarkFragment allRemarkFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsDestroyed = false;
        initMarketData(getIntent());
        setContentView(MarketLayoutRes.up_market_stock_remark_activity);
    }

    @Override
    public void finish() {
        // RESULT_OK is set however the page closes, and showing dialogs are dismissed before the
        // activity finishes.
        setResult(RESULT_OK);
        if (allRemarkFragment != null && allRemarkFragment.isShowing()) {
            allRemarkFragment.dismiss();
        }
        if (mMarketRemarkFragment != null && mMarketRemarkFragment.isShowing()) {
            mMarketRemarkFragment.dismiss();
        }
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initMarketData(intent);
    }

    private void initMarketData(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        String setCode;
        String code;
        String name;
        if (uri != null) {
            setCode = uri.getQueryParameter("setcode");
            code = uri.getQueryParameter("code");
            name = uri.getQueryParameter("name");
        } else {
            // An absent setcode extra yields -1, which the check below treats as no market.
            setCode = String.valueOf(intent.getIntExtra("setcode", -1));
            code = intent.getStringExtra("code");
            name = intent.getStringExtra("name");
        }
        // Without a market or a code, nothing is built and no dialog is shown, so mMarketData
        // keeps its earlier value.
        if (TextUtils.isEmpty(setCode) || setCode.equals("-1")) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            return;
        }

        mMarketData = new StockQuote();
        mMarketData.setCode = Integer.parseInt(setCode);
        mMarketData.code = code;
        mMarketData.name = (TextUtils.isEmpty(name) || name.equals("null")) ? "--" : name;
        initFragment();
    }

    /**
     * 初始化fragment盛放容器
     */
    private void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("mMarketData", mMarketData);
        if (mMarketRemarkFragment == null) {
            mMarketRemarkFragment = new MarketRemarkFragment();
            mMarketRemarkFragment.setArguments(bundle);
            mMarketRemarkFragment.show(getSupportFragmentManager());
        } else if (mMarketRemarkFragment.isShowing()) {
            mMarketRemarkFragment.initData(bundle);
        }
    }

    /**
     * 显示所有备注信息弹出框
     */
    public void showAllRemark() {
        if (allRemarkFragment == null) {
            allRemarkFragment = new MarketAllRemarkFragment();
        }
        allRemarkFragment.show(getSupportFragmentManager());
    }

    /**
     * 设置显示动画
     */
    private void setShowEffect() {
        overridePendingTransition(R.anim.up_common_stock_keyboard_popup_bottom_in, R.anim.up_common_stock_keyboard_popup_bottom_out);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    public void showToast(@StringRes int resid) {
        ToastUtils.showShortRes(this, resid);
    }

    /**
     * Forwards the new profile to the remark dialog only when the user is now logged in and the
     * dialog exists.
     */
    @Override
    public void onLoginStateChange(AccountProfile profile) {
        if (UserApi.isLoggedIn(this)) {
            if (mMarketRemarkFragment != null) {
                mMarketRemarkFragment.onLogin(profile);
            }
        }
    }
}
