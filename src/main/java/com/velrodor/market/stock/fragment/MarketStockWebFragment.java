/*
 * Shows one of five stock-related web pages inside the base web fragment, picked by the web type
 * that newInstance stores together with the quote. getFragmentTitle turns that type into a tab
 * title. startRefreshData builds the matching URL from the quote's code and setCode and hands it
 * to loadUrl. onHiddenChanged runs that refresh again whenever the fragment becomes visible.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.market.MarketBaseWebFragment;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;

public class MarketStockWebFragment extends MarketBaseWebFragment {

    /**
     * These five values are the only types handled; any other value gets a null title and builds
     * no URL, so nothing loads.
     */
    public static final int WEB_TYPE_YD = 1;
    public static final int WEB_TYPE_F10 = 2;
    public static final int WEB_TYPE_TCXQ = 3;
    public static final int WEB_TYPE_LDSP = 4;
    public static final int WEB_TYPE_DXJL = 5;

    /**
     * Assigned only by newInstance; left at its default of 0 it matches no type.
     */
    private int mWebType;

    /**
     * Both fields are written straight onto the new instance rather than passed through an
     * arguments bundle.
     */
    public static MarketStockWebFragment newInstance(int webType, StockQuote data) {
        MarketStockWebFragment fragment = new MarketStockWebFragment();
        fragment.mWebType = webType;
        fragment.mData = data;
        return fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        if (mWebType == WEB_TYPE_YD) {
            return context.getString(MarketStringRes.up_market_stock_factor_tab_stock_yd);
        } else if (mWebType == WEB_TYPE_F10) {
            return context.getString(MarketStringRes.up_market_stock_factor_tab_f10);
        } else if (mWebType == WEB_TYPE_DXJL) {
            return context.getString(MarketStringRes.up_market_abnormal_dxjl);
        } else if (mWebType == WEB_TYPE_TCXQ) {
            return "题材";
        } else if (mWebType == WEB_TYPE_LDSP) {
            return "点评";
        } else {
            return null;
        }
    }

    @Override
    public void startRefreshData(int source) {
        // Every branch except the DXJL one reads mData, but the early return covers all types,
        // including DXJL.
        if (mData == null) {
            return;
        }
        // Refresh goes on only while the base load state is 0 or 3; in any other state the call is
        // ignored, so repeated calls do not restart loading.
        if (getLoadState() != 0 && getLoadState() != 3) {
            return;
        }
        String url = null;
        if (mWebType == WEB_TYPE_YD) {
            // With no signed-in user, uid and token stay empty strings and are still appended as
            // empty query parameters.
            AccountInfo info = UserApi.getUserInfo(getContext());
            String uid = "";
            String token = "";
            if (info != null) {
                uid = info.getSessionKey();
                // The token is the first element of the array from buildSignParams.
                token = info.buildSignParams()[0];
            }
            // Uri.Builder encodes each query value, unlike the F10 and theme URLs below, which are
            // built by plain string concatenation.
            url = Uri.parse("https://tools.example/aitool/several/stock/h5").buildUpon()
                    .appendQueryParameter("sGPCode", mData.code)
                    .appendQueryParameter("iMarket", String.valueOf(mData.setCode))
                    .appendQueryParameter("sUid", uid)
                    .appendQueryParameter("token", token)
                    .toString();
        } else if (mWebType == WEB_TYPE_F10) {
            // A null suffix leaves url null, so nothing is loaded for an unknown market; "SO" and
            // "HK" each get their own page, and every other suffix gets the generic page.
            String suffix = StockTagHelper.getMarketSuffix(mData.setCode);
            if (suffix != null) {
                ThemeHelper.getTheme(getContext());
                if ("SO".equals(suffix)) {
                    url = "https://quotes.example/f10/gz/?code=" + mData.code + "&market=" + mData.setCode;
                } else if ("HK".equals(suffix)) {
                    url = "https://quotes.example/f10/gg/?code=" + mData.code + "&market=" + mData.setCode;
                } else {
                    url = "https://quotes.example/newf10/mobile/?code=" + mData.code + "&market=" + mData.setCode;
                }
            }
        } else if (mWebType == WEB_TYPE_DXJL) {
            // This URL does not depend on the stock.
            url = "https://tools.example/elves/ListforApp";
        } else if (mWebType == WEB_TYPE_TCXQ) {
            // The code and level parameters sit after the "#", so they belong to the page's hash
            // route and not to the server query.
            url = "https://themes.example/h5/theme/index.html#/themeDetail?code=" + mData.code + "&level=1";
        } else if (mWebType == WEB_TYPE_LDSP) {
            url = "https://themes.example/h5/theme/index.html#/teacherComments?code=" + mData.code + "&level=1";
        }

        // url stays null for an unknown type or suffix, so loadUrl is only reached with a built
        // address.
        if (url != null) {
            loadUrl(url);
        }
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the fragment again asks for a reload with source 1; the load-state gate in
            // startRefreshData decides whether it actually happens.
            startRefreshData(1);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the base fragment's header and selects error view type 1.
        hideHeader(true);
        setErrorViewType(1);
    }

    public int getWebType() {
        return mWebType;
    }
}
