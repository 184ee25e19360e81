/*
 * Shows a ranking of stocks by eight DDE values, next to price and change columns, loaded through
 * a type-45 quote request. Membership is read into mIsL2 when the view is created and re-read
 * whenever the ACTION_USER_RIGHT_CHANGED local broadcast arrives. It decides whether names and
 * codes are shown or masked and whether rows can be opened, and a change of membership restarts
 * the refresh. mKeepRefreshing chooses between a continuous subscription and a one-shot query.
 */
package com.velrodor.market.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.DDERankData;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.common.network.UserApi;

import java.util.List;

/**
 * 大单资金流排名
 *
 */
public class MarketMoneyDDEFragment extends MarketMoneyBaseFragment<DDERankData> {
    /**
     * Member flag; false masks names and codes and blocks row clicks.
     */
    private boolean mIsL2;

    public static MarketMoneyDDEFragment instance(int type, String title) {
        MarketMoneyDDEFragment fragment = new MarketMoneyDDEFragment();
        fragment.mType = type;
        fragment.mTitle = title;
        return fragment;
    }

    /**
     * Leaves mType at TYPE_OPTIONAL and mTitle null, so this variant ranks the watchlist and
     * reports no title.
     */
    public static MarketMoneyDDEFragment instance(boolean keepRefreshing) {
        MarketMoneyDDEFragment fragment = new MarketMoneyDDEFragment();
        fragment.mKeepRefreshing = keepRefreshing;
        return fragment;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(MarketResourceIds.up_market_money_rank_list_titles);
    }

    @Override
    public LayoutParams getTitleLayoutParams(int titleIndex) {
        float ratio;
        if (titleIndex == 0) {
            // 标题
            ratio = 0.32f;
        } else if (titleIndex == 1) {
            // 现价
            ratio = 0.22f;
        } else if (titleIndex == 2) {
            // 涨幅
            ratio = 0.28f;
        } else {
            ratio = 0.24f;
        }
        // Width is a share of the screen width, e.g. 1080 px × 0.32 gives 345 px for the name
        // column; every column past index 2 gets 0.24.
        return new LayoutParams((int) (DisplayUtils.getScreenWidth(getContext()) * ratio), LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = super.onCreateView(inflater, container, savedInstanceState);

        // Read once here and afterwards updated only by onLocalReceive.
        mIsL2 = UserPrivilegeUtil.isMemberPrivilege(getContext());
        registerLocalReceiver(getContext(), "ACTION_USER_RIGHT_CHANGED");
        return containerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in onCreateView.
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void onItemClick(List<DDERankData> list, int position) {
        // A click from a non-member opens the login page when no user is signed in and is ignored
        // otherwise.
        if (!mIsL2) {
            if (UserApi.getUserInfo(getContext()) == null) {
                RouterUtil.openLogin(getContext());
                return;
            }
            return;
        }
        super.onItemClick(list, position);
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("ACTION_USER_RIGHT_CHANGED".equals(action)) {
            boolean isL2 = UserPrivilegeUtil.isMemberPrivilege(getContext());
            // Refreshing only on a real change avoids reloading when the broadcast repeats the
            // current state.
            if (isL2 != mIsL2) {
                mIsL2 = isL2;
                startRefreshData(0);
            }
        }
    }

    @Override
    void startRefreshData(QuoteRequest2 request) {
        // Either a continuous subscription through a lazily created monitor under id -1, which
        // stopRefreshData cancels, or a single query through MarketFacade.
        if (mKeepRefreshing) {
            if (mMonitor == null) {
                mMonitor = new UPMarketMonitorAgent(getContext());
            }
            mMonitor.requestType45(-1, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    // Drops results that arrive while the fragment is not added, and passes the
                    // success flag along with the DDE list.
                    if (!isAdded()) {
                        return;
                    }
                    setDataList(result.getDDERankList(), result.isSuccess());
                }
            });
        } else {
            // One-shot query; another is sent only on the next startRefreshData call, such as
            // after a watchlist or membership change.
            MarketFacade.queryType45(getContext(), request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    setDataList(result.getDDERankList(), result.isSuccess());
                }
            });
        }
    }

    @Override
    int getSortColumn(int sortColumnIndex) {
        // Maps a column index to a sort level: 1 gives 6, 2 gives 1, and indexes 3 to 10 give 25
        // to 32 (index plus 22), so column 5 sorts by level 27; anything else gives 0.
        if (sortColumnIndex == 1) {
            // 现价
            return 6;
        } else if (sortColumnIndex == 2) {
            // 涨幅
            return 1;
        } else if (sortColumnIndex == 3) {
            return 25;
        } else if (sortColumnIndex == 4) {
            return 26;
        } else if (sortColumnIndex == 5) {
            return 27;
        } else if (sortColumnIndex == 6) {
            return 28;
        } else if (sortColumnIndex == 7) {
            return 29;
        } else if (sortColumnIndex == 8) {
            return 30;
        } else if (sortColumnIndex == 9) {
            return 31;
        } else if (sortColumnIndex == 10) {
            return 32;
        } else {
            return 0;
        }
    }

    @Override
    public void updateFixedView(TextView tvName, TextView tvCode, TextView tvLabel, DDERankData item) {
        // Non-members see asterisks in place of both name and code.
        if (mIsL2) {
            tvName.setText(item.name);
            tvCode.setText(item.code);
        } else {
            tvName.setText("******");
            tvCode.setText("******");
        }
    }

    @Override
    public void updateView(View view, int index, DDERankData item) {
        TextView tvText = (TextView) view;
        // Columns 3 to 10 show the first through eighth DDE values in order, matching levels 25 to
        // 32 in getSortColumn.
        if (index == 1) {
            // 现价
            tvText.setText(NumberFormatUtil.formatNumber(item.nowPrice, 2));
            tvText.setTextColor(StockColor.getColorForValue(getContext(), item.changeRatio));
            updateTextSize(tvText);
        } else if (index == 2) {
            // 涨幅
            tvText.setText(NumberFormatUtil.formatPercent(item.changeRatio, true));
            tvText.setTextColor(StockColor.getColorForValue(getContext(), item.changeRatio));
        } else if (index == 3) {
            setDDText(tvText, item.firstDdeValue);
        } else if (index == 4) {
            setDDText(tvText, item.secondDdeValue);
        } else if (index == 5) {
            setDDText(tvText, item.thirdDdeValue);
        } else if (index == 6) {
            setDDText(tvText, item.fourthDdeValue);
        } else if (index == 7) {
            setDDText(tvText, item.fifthDdeValue);
        } else if (index == 8) {
            setDDText(tvText, item.sixthDdeValue);
        } else if (index == 9) {
            setDDText(tvText, item.seventhDdeValue);
        } else if (index == 10) {
            setDDText(tvText, item.eighthDdeValue);
        }
    }

    @Override
    public void updateMarketData(DDERankData item, StockQuote quote) {
        // Copies only setCode and code into the quote.
        quote.setCode = item.setCode;
        quote.code = item.code;
    }

    /**
     * Two decimal places, coloured by StockColor from the same value.
     */
    private void setDDText(TextView tvText, double value) {
        tvText.setText(NumberFormatUtil.formatNumber(value, 2));
        tvText.setTextColor(StockColor.getColorForValue(getContext(), value));
    }
}
