/*
 * Fills an option quote list in two stages. MarketFacade.queryType54 returns a first list of
 * quotes, sorted on the server by the mapped column and direction. Their market codes and codes
 * are then requested again through UPMarketMonitorAgent.requestType6 under tag 0. Each first-stage
 * entry is replaced in place by a matching second-stage quote, and the merged list is sorted
 * locally and passed to setDataList. Any failure, or an empty first list, clears the list.
 * requestScrollData sends no offset or count, so the fromPosition it receives is not used.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.common.util.StockUtil;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.MarketResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketOptionsListFragment extends MarketListBaseFragment<StockQuote> {
    /**
     * 3001 selects market code 1 and any other value 0; 2999 also adds keys 0 and 1 to the
     * first-stage request.
     */
    private int mBusiness = 0;
    private int mRequestNumber;
    private boolean mAutoRefresh;
    private UPMarketMonitorAgent mMonitor;

    /**
     * Defaults: REQUEST_NUMBER rows, paging on, auto refresh on.
     */
    public static MarketOptionsListFragment newInstance(int business) {
        return newInstance(business, MarketListBaseFragment.REQUEST_NUMBER, true, true);
    }

    public static MarketOptionsListFragment newInstance(int business, int requestNumber, boolean loadByPage, boolean autoRefresh) {
        MarketOptionsListFragment fragment = new MarketOptionsListFragment();
        fragment.mBusiness = business;
        fragment.mLoadByPage = loadByPage;
        fragment.mRequestNumber = requestNumber;
        fragment.mAutoRefresh = autoRefresh;
        return fragment;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_options_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int col) {
        // Columns 1 and 3 get 0.272 of the screen width and the rest 0.364. With the mask on, each
        // is divided by 1.18, e.g. 0.364 / 1.18 ≈ 0.3085, or 333 px on a 1080 px screen.
        float size;
        switch (col) {
            case 1:
            case 3:
                size = 0.272f;
                break;
            default:
                size = 0.364f;
                break;

        }
        if (this.isMaskEnable()) {
            size = size / 1.18f;
        }
        return new ViewGroup.LayoutParams((int) (DisplayUtils.getScreenWidth(getContext()) * size), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onItemClick(List<StockQuote> list, int position) {
        if (mMarketDataList != null && position >= 0 && position < mMarketDataList.size()) {
            String title = getString(MarketStringRes.up_market_options_stock_list);
            // Opens the rise/fall page with business 3002, this list's title string and the tapped
            // quote.
            MarketIntents.openRiseFallWithData(getContext(), 3002, title, list.get(position));
        }
    }

    @Override
    public void requestScrollData(int fromPosition) {
        // The agent is created once and reused, so stopRefreshData can cancel its tag-0 request.
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        QuoteRequest2 request2 = new QuoteRequest2(mBusiness == 3001 ? 1 : 0, null);
        if (mBusiness == 2999) {
            request2.addKey(0, null);
            request2.addKey(1, null);
        }
        // level is the request field from getSortColumn and depth the direction.
        request2.setLevel(getSortColumn(mSortColumnIndex));
        request2.setDepth(mSortType);

        // The first stage goes through MarketFacade, not mMonitor, so stopRefreshData cannot
        // cancel it.
        MarketFacade.queryType54(getContext(), request2, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // A detached fragment drops the result.
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    final List<StockQuote> firstDataList = result.getPrimaryList();
                    // A successful but null or empty first list is shown as a failure with no
                    // rows, and the second stage is skipped.
                    if (firstDataList == null || firstDataList.isEmpty()) {
                        setDataList(null, false);
                        return;
                    }
                    // codes and names are built in the same order, so each market code stays
                    // paired with its stock code.
                    List<Integer> codes = new ArrayList<>();
                    List<String> names = new ArrayList<>();
                    for (StockQuote firstData : firstDataList) {
                        codes.add(firstData.setCode);
                        names.add(firstData.code);
                    }

                    QuoteRequest2 request = new QuoteRequest2();
                    request.addAll(codes, names);
                    mMonitor.requestType6(0, request, new MarketDataCallback() {
                        @Override
                        public void onResult(MarketResult result) {
                            if (!isAdded()) {
                                return;
                            }
                            if (result.isSuccess()) {
                                List<StockQuote> secondDataList = result.getPrimaryList();
                                // Each first-stage entry is replaced by the matching second-stage
                                // quote; if several match, the last one wins, and entries with no
                                // match keep their first-stage data. A null second list skips the
                                // merge, but the first list is still sorted and reported as a
                                // success.
                                for (int i = 0; secondDataList != null && i < firstDataList.size(); i++) {
                                    StockQuote oldData = firstDataList.get(i);
                                    for (StockQuote data : secondDataList) {
                                        if (StockUtil.isSameStock(oldData, data)) {
                                            firstDataList.set(i, data);
                                        }
                                    }
                                }
                                // The merged list is sorted locally with the current column and
                                // direction before it is shown.
                                sortData(firstDataList, mSortColumnIndex, mSortType);
                                setDataList(firstDataList, true);
                            } else {
                                setDataList(null, false);
                            }
                        }
                    });
                } else {
                    setDataList(null, false);
                }
            }
        });
    }

    @Override
    public void sortData(final List<StockQuote> list, final int sortColumn, final int sortType) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<StockQuote>() {
            @Override
            public int compare(StockQuote o1, StockQuote o2) {
                int result = 0;
                // Columns 1 to 10 each compare one field. Any other column gives 0, so the stable
                // Collections.sort keeps the incoming order.
                switch (sortColumn) {
                    case 1: {
                        result = DoubleUtils.compare(o1.nowPrice, o2.nowPrice);
                        break;

                    }
                    case 2: {
                        result = DoubleUtils.compare(o1.changeRatio, o2.changeRatio);
                        break;
                    }
                    case 3: {
                        result = DoubleUtils.compare(o1.changeValue, o2.changeValue);
                        break;
                    }
                    case 4: {
                        result = DoubleUtils.compare(o1.yClosePrice, o2.yClosePrice);
                        break;
                    }
                    case 5: {
                        result = DoubleUtils.compare(o1.totalShares, o2.totalShares);
                        break;
                    }
                    case 6: {
                        result = DoubleUtils.compare(o1.netAsset, o2.netAsset);
                        break;
                    }
                    case 7: {
                        result = DoubleUtils.compare(o1.highPrice, o2.highPrice);
                        break;
                    }
                    case 8: {
                        result = DoubleUtils.compare(o1.lowPrice, o2.lowPrice);
                        break;
                    }
                    case 9: {
                        result = DoubleUtils.compare(o1.averagePrice, o2.averagePrice);
                        break;
                    }
                    case 10: {
                        result = DoubleUtils.compare(o1.dealCount, o2.dealCount);
                        break;
                    }
                    default:
                        break;
                }

                // sortType 1 is ascending; any other value flips the sign for descending.
                if (sortType == 1) {
                    return result;
                } else {
                    return -result;
                }
            }
        });
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, StockQuote data) {
        if (data == null) {
            nameView.setText("--");
            codeView.setText("--");
            tagView.setVisibility(View.GONE);
        } else {
            nameView.setText(StockUtil.getStockName(data));
            codeView.setText(data.code);
            updateStockTag(tagView, data.tagTypes);
        }
    }

    @Override
    public void updateView(View view, int col, StockQuote data) {
        TextView textView = (TextView) view;
        Context context = getContext();
        // Columns 1 to 3 are coloured by changeValue, and columns 7 to 9 by comparing with
        // yClosePrice. Columns outside 1 to 10 are left untouched.
        switch (col) {
            case 1: {
                StockListTextBinder.setPriceWithChangeColor(context, textView, data.nowPrice, data.precise, data.changeValue);
                break;
            }
            case 2: {
                StockListTextBinder.setValueWithColor(context, textView, data.changeRatio, data.changeValue, data.changeValue);
                break;
            }
            case 3: {
                StockListTextBinder.setFormattedColorText(context, textView, data.changeValue, data.precise, true, data.changeValue);
                break;
            }
            case 4: {
                StockListTextBinder.setPrecisionText(textView, data.yClosePrice, data.precise);
                break;
            }
            case 5: {
                StockListTextBinder.setLongValueText(textView, data.totalShares);
                break;
            }
            case 6: {
                StockListTextBinder.setMarketCapText(textView, data.netAsset);
                break;
            }
            case 7: {
                StockListTextBinder.setPriceWithColor(context, textView, data.highPrice, data.precise, data.yClosePrice);
                break;
            }
            case 8: {
                StockListTextBinder.setPriceWithColor(context, textView, data.lowPrice, data.precise, data.yClosePrice);
                break;
            }
            case 9: {
                StockListTextBinder.setPriceWithColor(context, textView, data.averagePrice, data.precise, data.yClosePrice);
                break;
            }
            case 10: {
                StockListTextBinder.setLongValueText(textView, data.dealCount);
                break;

            }
            default:
                break;
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
        // A refresh re-runs both stages from scratch.
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        // Only the tag-0 second stage is cancelled; a first-stage query already sent still calls
        // back.
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }

    /**
     * Maps a list column to a request field code, e.g. column 3 gives 10. Columns 0, 2 and any
     * unlisted column fall back to 1.
     */
    private int getSortColumn(int col) {
        int column = 1;
        switch (col) {
            case 3:
                column = 10;
                break;
            case 4:
                column = 33;
                break;
            case 5:
                column = 11;
                break;
            case 6:
                column = 5;
                break;
            case 7:
                column = 34;
                break;
            case 8:
                column = 35;

                break;
            case 9:
                column = 36;
                break;
            case 10:
            column = 4;
            break;
            case 1:
                column = 6;
                break;

        }
        return column;
    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }
}
