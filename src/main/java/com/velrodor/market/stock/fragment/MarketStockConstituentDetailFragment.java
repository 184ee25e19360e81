/*
 * Shows the quotes of the securities listed under the item in mData, with a short tag beside each
 * row's name. startRefreshData sends a quote request to UPMarketMonitorAgent and passes the
 * results to setDataList. The request's level comes from the sorted column through getSortColumn
 * and its depth from mSortType. When mData.category is 8 it also fetches theme stocks, and
 * setThemeData fills mTagList. That map is keyed by stockHashCode, and updateFixedView looks up
 * the same key while each row is drawn. A theme result that arrives after the quotes only needs
 * notifyDataSetChanged to make its tags show up.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.datacenter.CfgBlockRequestBuilder;
import com.velrodor.common.datacenter.DataCenterResult;
import com.velrodor.common.datacenter.QuoteCallback;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.taf.hash.MurmurHash32;
import com.velrodor.taf.protocol.DataCenter.StockInfo;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.util.NumberFormatUtil;

import java.util.List;
import java.util.Map;

public class MarketStockConstituentDetailFragment extends MarketListBaseFragment<StockQuote> {

    /**
     * One shared hasher serves every key; stockHashCode resets it before each use so that input
     * from an earlier hash cannot spill into the next key.
     */
    private static final MurmurHash32 sMurmurHash32 = MurmurHash32.newInstance();

    private UPMarketMonitorAgent mMonitor;
    /**
     * Keyed by stockHashCode(market, code), so a later put that yields the same int replaces the
     * earlier tag.
     */
    private SparseArray<StockTag> mTagList = new SparseArray<>();
    /**
     * Only ever set to true, so the network-error toast shows at most once per fragment instance.
     */
    private boolean sIsToastNetError;

    /**
     * Only the tag text is kept, and updateFixedView reads nothing else.
     */
    static class StockTag {
        String text;

        StockTag(int level, String tag, String relaDesc) {
            this.text = tag;
        }
    }

    /**
     * A null info or an empty code is skipped because the key needs the code, so such theme
     * entries never get a tag.
     */
    private void putTag(StockInfo info, int level, String tag, String relaDesc) {
        if (info != null && !TextUtils.isEmpty(info.sStockCode)) {
            mTagList.put(stockHashCode(info.iMarket, info.sStockCode), new StockTag(level, tag, relaDesc));
        }
    }

    /**
     * Hashes the market int and then the code string. putTag passes StockInfo.iMarket and getTag
     * passes StockQuote.setCode, so a lookup only hits when those two values match for the same
     * code.
     */
    private static int stockHashCode(int market, String code) {
        sMurmurHash32.reset();
        sMurmurHash32.putInt(market);
        sMurmurHash32.putString(code);
        return sMurmurHash32.hash().asInt();
    }

    /**
     * mSortType is later sent as the request depth in startRefreshData, and paging is turned off
     * so the whole list comes in one response.
     */
    public static MarketStockConstituentDetailFragment instance() {
        MarketStockConstituentDetailFragment fragment = new MarketStockConstituentDetailFragment();
        fragment.mSortType = 2;
        fragment.mLoadByPage = false;
        return fragment;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_hs_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int columnIndex) {
        // Each column gets a share of the screen width based on its weight.
        float weight;
        switch (columnIndex) {
            case 0:
                weight = 5f;
                break;
            case 1:
                weight = 3.5f;
                break;
            case 2:
            case 3:
                weight = 4f;
                break;
            default:
                weight = 4.5f;
                break;
        }
        // The width is worked out as screenWidth × weight / 14.5. On a 1080 px screen, column 0
        // gets 1080 × 5 / 14.5 ≈ 372 px and column 1 gets 1080 × 3.5 / 14.5 ≈ 260 px.
        float screenWidth = 14.5f;
        float rate = weight / screenWidth;
        int width = (int) (DisplayUtils.getScreenWidth(getContext()) * rate);
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * No local sorting is done. The sort column instead shapes the request through setLevel and
     * setDepth in startRefreshData, and rows keep the order setDataList receives.
     */
    @Override
    public void sortData(List<StockQuote> data, int columnIndex, int order) {
        // no implement
    }

    /**
     * Returns null for a null item or an empty code, which updateFixedView treats as having no
     * tag.
     */
    StockTag getTag(StockQuote item) {
        return item == null || TextUtils.isEmpty(item.code) ? null : mTagList.get(stockHashCode(item.setCode, item.code));
    }

    /**
     * The map is cleared first so tags from an earlier theme response don't linger on stocks no
     * longer in the list.
     */
    void setThemeData(List<StockInfo> list) {
        mTagList.clear();
        String maxTag;
        String relaDesc;
        int maxKey;
        Map<Integer, String> tagMap;
        for (StockInfo info : list) {
            // These are reset for each stock. Because the start is -1, only keys above -1 can win;
            // for stTag {1:"A", 3:"B"} the result is level 3 with text "B".
            maxKey = -1;
            maxTag = "";
            tagMap = info.stTag;
            // 取键值最大的标签
            if (tagMap != null) {
                for (Map.Entry<Integer, String> e : tagMap.entrySet()) {
                    if (e.getKey() > maxKey) {
                        maxKey = e.getKey();
                        maxTag = e.getValue();
                    }
                }
            }
            relaDesc = info.sRelaDesc;
            // A stock with no qualifying tag and no description is skipped. One with only a
            // description is still stored, but its empty text makes updateFixedView hide the tag
            // view.
            if (maxKey == -1 && TextUtils.isEmpty(relaDesc)) {
                continue;
            }
            putTag(info, maxKey, maxTag, relaDesc);
        }
        // Redraws the rows so the new tags appear on the quotes already shown.
        mListView.notifyDataSetChanged();
    }

    @Override
    public void startRefreshData(int delay) {
        // Nothing is requested until mData is set. The agent is created lazily and then reused
        // across refreshes.
        if (mData == null) {
            return;
        }
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setLevel(getSortColumn(mSortColumnIndex));
        request.setDepth(mSortType);
        // Request id 0 is the same id that stopRefreshData cancels.
        mMonitor.requestType5(0, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // Results that arrive after the fragment is detached are dropped before any
                // context or view is touched.
                if (!isAdded()) {
                    return;
                }
                // The toast is shown only when the request failed, the device reports no network,
                // and no toast has been shown yet.
                if (!sIsToastNetError && !result.isSuccess() && !NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastBuilder.makeText(getContext(), MarketStringRes.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                    sIsToastNetError = true;
                }
                // The list is handed over even on failure, with the success flag passed along.
                setDataList(result.getPrimaryList(), 0, result.getTotal(), result.isSuccess());
                // Updates are cancelled once a result succeeds or the fragment is inactive. A
                // failure while active leaves the request registered.
                if (!mIsActiveState || result.isSuccess()) {
                    stopRefreshData();
                }
            }
        });
        // Only category 8 loads theme tags. For other categories mTagList is left as it is, so it
        // stays empty unless filled earlier.
        if (mData.category == 8) {
            CfgBlockRequestBuilder.requestStocksByTheme(getContext(), mData.code, new QuoteCallback() {
                @Override
                public void onResult(DataCenterResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isSuccess()) {
                        setThemeData(result.getStockInfoList());
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }

    @Override
    public void onItemLongClick(View view, List<StockQuote> list, int position) {
        // no implement
    }

    @Override
    public void updateFixedView(TextView stockNameTv, TextView stockCodTv, TextView rightTv, StockQuote item) {
        // For a null item, rightTv's visibility is left as it was.
        if (item == null) {
            stockNameTv.setText("--");
            stockCodTv.setText("--");
        } else {
            stockNameTv.setText(item.name);
            stockCodTv.setText(item.code);
            StockTag tag = getTag(item);
            if (tag == null || TextUtils.isEmpty(tag.text)) {
                rightTv.setVisibility(View.GONE);
            } else {
                rightTv.setVisibility(View.VISIBLE);
                // Any background rightTv already had is replaced with an empty drawable before the
                // tag is styled.
                rightTv.setBackgroundDrawable(new BitmapDrawable());
                rightTv.setTextColor(getResources().getColor(ColorRes2.up_market_stock_constituent_tag_color));
                // The size is given in pixels because getDimensionPixelSize has already converted
                // the dimension, so it must not be scaled a second time.
                rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.up_market_base_secondary_text_size));
                rightTv.setText(tag.text);
            }
        }
    }

    @Override
    public void updateView(View view, int columnIndex, StockQuote item) {
        // Column 0 is not drawn here. Price-like columns 1–3 and 7–9 are colored by changeRatio,
        // so the high, low and average prices take the day's change color. The other columns only
        // set text.
        TextView textView = (TextView) view;
        if (columnIndex == 1) {
            textView.setText(NumberFormatUtil.formatPrice(item.nowPrice, item.precise));
            textView.setTextColor(StockColor.getColorForValue(getContext(), item.changeRatio));
        } else if (columnIndex == 2) {
            textView.setText(NumberFormatUtil.formatPercent(item.changeRatio, true));
            textView.setTextColor(StockColor.getColorForValue(getContext(), item.changeRatio));
        } else if (columnIndex == 3) {
            textView.setText(NumberFormatUtil.format(item.changeValue, item.precise, true));
            textView.setTextColor(StockColor.getColorForValue(getContext(), item.changeRatio));
        } else if (columnIndex == 4) {
            textView.setText(NumberFormatUtil.formatPrice(item.yClosePrice, item.precise));
        } else if (columnIndex == 5) {
            textView.setText(NumberFormatUtil.formatWithUnit(item.totalShares));
        } else if (columnIndex == 6) {
            textView.setText(NumberFormatUtil.formatWithUnit(item.netAsset));
        } else if (columnIndex == 7) {
            textView.setText(NumberFormatUtil.formatPrice(item.highPrice, item.precise));
            textView.setTextColor(StockColor.getColorForValue(getContext(), item.changeRatio));
        } else if (columnIndex == 8) {
            textView.setText(NumberFormatUtil.formatPrice(item.lowPrice, item.precise));
            textView.setTextColor(StockColor.getColorForValue(getContext(), item.changeRatio));
        } else if (columnIndex == 9) {
            textView.setText(NumberFormatUtil.formatPrice(item.averagePrice, item.precise));
            textView.setTextColor(StockColor.getColorForValue(getContext(), item.changeRatio));
        } else if (columnIndex == 10) {
            textView.setText(StockTagHelper.getPeRatioText(getContext(), item.peRatio));
        } else if (columnIndex == 11) {
            textView.setText(NumberFormatUtil.formatPercent(item.floatValue));
        }

    }

    /**
     * Maps a display column to the level value sent with the request. Columns 0 and 2, and any
     * column not listed, fall back to 1. For example, column 4 gives 33.
     */
    private int getSortColumn(int columnIndex) {
        if (columnIndex == 1) {
            return 6;
        } else if (columnIndex == 3) {
            return 10;
        } else if (columnIndex == 4) {
            return 33;
        } else if (columnIndex == 5) {
            return 11;
        } else if (columnIndex == 6) {
            return 5;
        } else if (columnIndex == 7) {
            return 34;
        } else if (columnIndex == 8) {
            return 35;
        } else if (columnIndex == 9) {
            return 36;
        } else if (columnIndex == 10) {
            return 13;
        } else if (columnIndex == 11) {
            return 4;
        }
        return 1;
    }
}
