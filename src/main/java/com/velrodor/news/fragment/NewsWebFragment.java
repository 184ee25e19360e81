/*
 * Shows a web page in the news hybrid fragment, choosing the page by list type. Only type 4 yields
 * a URL, built with the user's session key and first signing parameter as query parameters. The
 * type is set by instance, by arguments under "news_type", or from saved state, and it is saved
 * back under that same key. startRefreshData loads the page only in the allowed load states, and
 * pull-to-refresh calls reload.
 */
package com.velrodor.news.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;

public class NewsWebFragment extends NewsBaseWebFragment implements UPRefreshLayout.RefreshListener{

    /**
     * The list type that getNewsUrl switches on; 4 is the only value that produces a URL.
     */
    private int mListType = 0;

    /**
     * Returns null for every type other than 4, and startRefreshData then loads nothing.
     */
    private String getNewsUrl() {
        String url = null;
        if (mListType == 4) {
            String sSuid = "";
            String token = "";
            AccountInfo accountInfo = UserApi.getUserInfo(getContext());
            // Without an account, both sUid and token are sent as empty strings.
            if (accountInfo != null) {
                sSuid = accountInfo.getSessionKey();
                String[] signParams = accountInfo.buildSignParams();
                token = signParams[0];
            }
            Uri.Builder builder = Uri.parse("https://news.example/dnaitool/several/stock/h5").buildUpon().appendQueryParameter("sUid", sSuid).appendQueryParameter("token", token);
            url = builder.toString();
        }
        return url;
    }

    public static NewsWebFragment instance(int listType) {
        NewsWebFragment fragment = new NewsWebFragment();
        fragment.mListType = listType;
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public void onUPHybridFragmentCreated() {
        super.onUPHybridFragmentCreated();
        setNestedScrollingEnabled(true);
        setProgressType(2);
        hideHeader(true);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        reload();
    }

    @Override
    public void startRefreshData(int refreshFlag) {
        // Load state 0, or state 3 while the network is available, triggers a load; any other
        // state leaves the current page alone.
        if (getLoadState() == 0 || (getLoadState() == 3 && NetworkUtils.isNetworkAvailable(getContext()))) {
            String url = getNewsUrl();
            if (url != null) {
                loadUrl(url);
            }
        }
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mListType);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "news_type" replace
            // a type given to instance with 0.
            mListType = args.getInt("news_type");
        }
    }
}
