/*
 * Shows a main-capital flow ranking loaded through a type-14 quote request, in two column layouts.
 * The long layout handles indexes 0 to 14 and serves the watchlist and TYPE_HS; the short one
 * handles 0 to 10 and serves every other type. getListTitles, getTitleLayoutParams, updateView and
 * getSortColumn each branch on the same mType test, so a column index must mean the same field in
 * all four. Flow values go through formatWithUnit and ratios through formatPercent, and the font
 * shrinks in steps for long strings.
 */
package com.velrodor.market.money;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.IndexData;
import com.velrodor.sdk.marketui.color.StockColor;

/**
 * 主力资金流排名
 *
 */
public class MarketMoneyFlowFragment extends MarketMoneyBaseFragment<IndexData> {

    /**
     * Used for list pages with an explicit market type and title.
     */
    public static MarketMoneyFlowFragment instance(int type, String title) {
        MarketMoneyFlowFragment fragment = new MarketMoneyFlowFragment();
        fragment.mType = type;
        fragment.mTitle = title;
        return fragment;
    }

    /**
     * Leaves mType at TYPE_OPTIONAL and mTitle null, so this variant uses the long layout for the
     * watchlist.
     */
    public static MarketMoneyFlowFragment instance(boolean keepRefreshing) {
        MarketMoneyFlowFragment fragment = new MarketMoneyFlowFragment();
        fragment.mKeepRefreshing = keepRefreshing;
        return fragment;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        // Starts sorted by column 1, which getSortColumn maps to level 100 in both layouts.
        return 1;
    }

    /**
     * Long titles go with the watchlist and TYPE_HS, matching the long branch in every other
     * method.
     */
    @Override
    public String[] getListTitles() {
        if (mType == TYPE_OPTIONAL || mType == TYPE_HS) {
            return getResources().getStringArray(MarketResourceIds.up_market_money_flow_list_long_titles);
        } else {
            return getResources().getStringArray(MarketResourceIds.up_market_money_flow_list_titles);
        }
    }

    @Override
    public LayoutParams getTitleLayoutParams(int titleIndex) {
        // Stays 0 for any index that no branch covers, giving that column zero width.
        float ratio = 0f;
        if (mType == TYPE_OPTIONAL || mType == TYPE_HS) {
            // Long layout: 0.30 for the name, 0.27 for column 1, 0.22 for price, 0.28 for change,
            // 0.30 for 4 to 7, then 0.24 for 8, 10 and 12 and 0.30 for 9, 11, 13 and 14.
            if (titleIndex == 0) {
                // 标题
                ratio = 0.30f;
            } else if (titleIndex == 1) {
                ratio = 0.27f;
            } else if (titleIndex == 2) {
                // 现价
                ratio = 0.22f;
            } else if (titleIndex == 3) {
                // 涨幅
                ratio = 0.28f;
            } else if (titleIndex >= 4 && titleIndex <= 7) {
                ratio = 0.30f;
            } else if (titleIndex == 8 || titleIndex == 10 || titleIndex == 12) {
                ratio = 0.24f;
            } else if (titleIndex == 9 || titleIndex == 11 || titleIndex == 13 || titleIndex == 14) {
                ratio = 0.30f;
            }
        } else {
            // Short layout keeps the name, column 1, price and change widths, with 0.24 for 4, 6
            // and 8 and 0.30 for 5, 7, 9 and 10.
            if (titleIndex == 0) {
                // 标题
                ratio = 0.30f;
            } else if (titleIndex == 2) {
                // 现价
                ratio = 0.22f;
            } else if (titleIndex == 3) {
                // 涨幅
                ratio = 0.28f;
            } else if (titleIndex == 1) {
                ratio = 0.27f;
            } else if (titleIndex == 4 || titleIndex == 6 || titleIndex == 8) {
                ratio = 0.24f;
            } else if (titleIndex == 5 || titleIndex == 7 || titleIndex == 9 || titleIndex == 10) {
                ratio = 0.30f;
            }
        }
        // For example, at 720 px the price column gets 720 × 0.22 = 158 px after truncation.
        return new LayoutParams((int) (DisplayUtils.getScreenWidth(getContext()) * ratio), LayoutParams.MATCH_PARENT);
    }

    @Override
    void startRefreshData(QuoteRequest2 request) {
        // Same dispatch as the DDE page: a monitor subscription when mKeepRefreshing is set, else
        // one MarketFacade query; both feed the sector list of the result into the table.
        if (mKeepRefreshing) {
            if (mMonitor == null) {
                mMonitor = new UPMarketMonitorAgent(getContext());
            }
            // The id -1 is what the base stopRefreshData cancels before each new request.
            mMonitor.requestType14(-1, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    // Ignores results once the fragment is no longer added.
                    if (!isAdded()) {
                        return;
                    }
                    setDataList(result.getSectorList(), result.isSuccess());
                }
            });
        } else {
            MarketFacade.queryType14(getContext(), request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    setDataList(result.getSectorList(), result.isSuccess());
                }
            });
        }
    }

    @Override
    public void updateFixedView(TextView tvName, TextView tvCode, TextView tvLabel, IndexData item) {
        // Prefers the long name and falls back to the short one when it is null or empty.
        String name = item.longName;
        tvName.setText(TextUtils.isEmpty(name) ? item.name : name);
        // The code is always shown as is; this page has no member masking.
        tvCode.setText(item.code);
    }

    @Override
    public void updateView(View view, int index, IndexData item) {
        TextView tvItem = (TextView) view;
        // Short layout: column 1 is the first flow value, and columns 4 to 10 alternate ratio and
        // value, so 4 is the first ratio, 5 the second value, and so on up to 10 for the fourth
        // ratio.
        if (mType != TYPE_OPTIONAL && mType != TYPE_HS) {
            if (index == 2) {
                // 现价
                String price = NumberFormatUtil.formatNumber(item.nowPrice, 2);
                tvItem.setText(price);
                // Font steps by formatted length: over 8 characters uses the minimum size, 7 or 8
                // the normal size, else the default; e.g. "12345.68" has 8 characters and gets the
                // normal size.
                if (price.length() > 8) {
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_min));
                } else if (price.length() > 6) {
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_normal));
                } else {
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_default));
                }
                // Price colour follows the change value, not the price itself.
                tvItem.setTextColor(StockColor.getColorForValue(getContext(), item.changeValue));
            } else if (index == 3) {
                // 涨幅
                String durPrice = StockUtils.formatChangePercent(item.changeRatio, item.changeValue);
                // Same stepping with thresholds 9 and 7: a 10-character string gets the minimum
                // size, 8 or 9 characters the normal size.
                if (durPrice.length() > 9) {
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_min));
                } else if (durPrice.length() > 7) {
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_normal));
                } else {
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_default));
                }
                tvItem.setText(durPrice);
                tvItem.setTextColor(StockColor.getColorForValue(getContext(), item.changeValue));
            } else if (index == 1) {
                // Values go through setMainNetInText, ratios through setMainNetRatio.
                setMainNetInText(tvItem, item.firstFlow.value);
            } else if (index == 4) {
                setMainNetRatio(tvItem, item.firstFlow.ratio);
            } else if (index == 5) {
                setMainNetInText(tvItem, item.secondFlow.value);
            } else if (index == 6) {
                setMainNetRatio(tvItem, item.secondFlow.ratio);
            } else if (index == 7) {
                setMainNetInText(tvItem, item.thirdFlow.value);
            } else if (index == 8) {
                setMainNetRatio(tvItem, item.thirdFlow.ratio);
            } else if (index == 9) {
                setMainNetInText(tvItem, item.fourthFlow.value);
            } else if (index == 10) {
                setMainNetRatio(tvItem, item.fourthFlow.ratio);
            }
        } else {
            // Long layout: columns 4 to 7 show the fifth to eighth flow values, and from 8 onward
            // ratio and value alternate for the first to fourth flows, starting with the first
            // ratio at 8.
            if (index == 2) {
                // 现价
                String price = NumberFormatUtil.formatNumber(item.nowPrice, 2);
                tvItem.setText(price);
                if (price.length() > 8) {
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_min));
                } else if (price.length() > 6) {
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_normal));
                } else {
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_default));
                }
                tvItem.setTextColor(StockColor.getColorForValue(getContext(), item.changeValue));
            } else if (index == 3) {
                // 涨幅
                String durPrice = StockUtils.formatChangePercent(item.changeRatio, item.changeValue);
                if (durPrice.length() > 9) {
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_min));
                } else if (durPrice.length() > 7) {
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_normal));
                } else {
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_default));
                }
                tvItem.setText(durPrice);
                tvItem.setTextColor(StockColor.getColorForValue(getContext(), item.changeValue));
            } else if (index == 4) {
                // Null checks here let a row with missing flows still render, showing 0.0 in that
                // column.
                setMainNetInText(tvItem, item.fifthFlow == null ? 0.0 : item.fifthFlow.value);
            } else if (index == 5) {
                setMainNetInText(tvItem, item.sixthFlow == null ? 0.0 : item.sixthFlow.value);
            } else if (index == 6) {
                setMainNetInText(tvItem, item.seventhFlow == null ? 0.0 : item.seventhFlow.value);
            } else if (index == 7) {
                setMainNetInText(tvItem, item.eighthFlow == null ? 0.0 : item.eighthFlow.value);
            } else if (index == 1) {
                // Column 1 matches the short layout; its ratio moves here to column 8.
                setMainNetInText(tvItem, item.firstFlow == null ? 0.0 : item.firstFlow.value);
            } else if (index == 8) {
                setMainNetRatio(tvItem, item.firstFlow == null ? 0.0 : item.firstFlow.ratio);
            } else if (index == 9) {
                setMainNetInText(tvItem, item.secondFlow == null ? 0.0 : item.secondFlow.value);
            } else if (index == 10) {
                setMainNetRatio(tvItem, item.secondFlow == null ? 0.0 : item.secondFlow.ratio);
            } else if (index == 11) {
                setMainNetInText(tvItem, item.thirdFlow == null ? 0.0 : item.thirdFlow.value);
            } else if (index == 12) {
                setMainNetRatio(tvItem, item.thirdFlow == null ? 0.0 : item.thirdFlow.ratio);
            } else if (index == 13) {
                setMainNetInText(tvItem, item.fourthFlow == null ? 0.0 : item.fourthFlow.value);
            } else if (index == 14) {
                setMainNetRatio(tvItem, item.fourthFlow == null ? 0.0 : item.fourthFlow.ratio);
            }
        }
    }

    @Override
    public void updateMarketData(IndexData item, StockQuote quote) {
        quote.setCode = item.setCode;
        quote.code = item.code;
    }

    /**
     * Maps a display column to the sort level the base class puts into the request.
     */
    @Override
    int getSortColumn(int sortColumnIndex) {
        // Short layout levels: price 6, change 1, first value 100, then 101 to 107 for columns 4
        // to 10 in display order.
        if (mType != TYPE_OPTIONAL && mType != TYPE_HS) {
            if (sortColumnIndex == 2) {
                // 现价
                return 6;
            } else if (sortColumnIndex == 3) {
                // 涨幅
                return 1;
            } else if (sortColumnIndex == 1) {
                // 净流入
                return 100;
            } else if (sortColumnIndex == 4) {
                // 净流入占比
                return 101;
            } else if (sortColumnIndex == 5) {
                return 102;
            } else if (sortColumnIndex == 6) {
                return 103;
            } else if (sortColumnIndex == 7) {
                return 104;
            } else if (sortColumnIndex == 8) {
                return 105;
            } else if (sortColumnIndex == 9) {
                return 106;
            } else if (sortColumnIndex == 10) {
                return 107;
            }
        } else {
            // Levels follow the field, not the column: the first ratio is 101 at column 8 here and
            // at column 4 in the short layout, while columns 4 to 7 take the even levels 108 to
            // 114.
            if (sortColumnIndex == 2) {
                // 现价
                return 6;
            } else if (sortColumnIndex == 3) {
                // 涨幅
                return 1;
            } else if (sortColumnIndex == 4) {
                return 108;
            } else if (sortColumnIndex == 5) {
                return 110;
            } else if (sortColumnIndex == 6) {
                return 112;
            } else if (sortColumnIndex == 7) {
                return 114;
            } else if (sortColumnIndex == 1) {
                // 净流入
                return 100;
            } else if (sortColumnIndex == 8) {
                // 净流入占比
                return 101;
            } else if (sortColumnIndex == 9) {
                return 102;
            } else if (sortColumnIndex == 10) {
                return 103;
            } else if (sortColumnIndex == 11) {
                return 104;
            } else if (sortColumnIndex == 12) {
                return 105;
            } else if (sortColumnIndex == 13) {
                return 106;
            } else if (sortColumnIndex == 14) {
                return 107;
            }
        }
        // Reached by any index no branch names, including 0, the name column.
        return 0;
    }

    /**
     * 显示净流入
     *
     * @param view view（TextView）
     * @param value value
     */
    private void setMainNetInText(TextView view, double value) {
        // Text comes from formatWithUnit, and the colour comes from StockColor for the same value.
        view.setText(NumberFormatUtil.formatWithUnit(value));
        view.setTextColor(StockColor.getColorForValue(getContext(), value));
    }

    /**
     * 显示净流入占比
     *
     * @param view view（TextView）
     * @param value value
     */
    private void setMainNetRatio(TextView view, double value) {
        // Font size steps with the same 9 and 7 character limits as the change column.
        String moneyRatioStr = NumberFormatUtil.formatPercent(value, true);
        if (moneyRatioStr.length() > 9) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_min));
        } else if (moneyRatioStr.length() > 7) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_normal));
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_default));
        }
        // Text is set after the size, and the colour comes from the ratio itself.
        view.setText(moneyRatioStr);
        view.setTextColor(StockColor.getColorForValue(getContext(), value));
    }
}
