/*
 * Shows a quote header (name, code, price, change value and ratio) above a grid of titled values
 * whose layout depends on the quote's category, subCategory, origCategory and setCode. It also
 * shows an industry-block line, a rise/fall-limit line, delay and exchange-rate notices, and
 * buttons that add or remove the stock from the watchlist. initBaseTitles picks an ordered array
 * of title ids and tags each value view with its id. updateBaseValues then fills the views by tag,
 * and setData rebuilds the titles only when the category fields change. While the chart crosshair
 * is active, setTrendLongClickData and setCrossState write chart-point values into the same views
 * instead. Block data is fetched once and its quote is then polled through mMonitor until
 * stopRefreshData cancels it.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.dataCenter.entity.UPSubjectBlockInfo;
import com.velrodor.common.dialog.UPCommonEditOptGroupDialog;
import com.velrodor.common.datacenter.CfgBlockRequestBuilder;
import com.velrodor.common.datacenter.DataCenterResult;
import com.velrodor.common.datacenter.QuoteCallback;
import com.velrodor.common.util.MarketListUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.market.helper.StockTypeChecker;
import com.velrodor.market.stock.MarketStockLandActivity;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.common.network.ResultCallback;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer.ItemData;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

public class MarketStockHandicapFragment extends MarketBaseFragment implements View.OnClickListener, OptionalDataChangeListener {
    private TextView mNameView;
    private TextView mCodeView;
    private TextView mNowPriceView;
    private TextView mChangeValueView;
    private TextView mChangeRatioView;
    private TextView mChangeValueView1;
    private TextView mChangeRatioView1;
    private TextView mBlockNameView;
    private TextView mBlockChangeRatioView;
    private TextView mRiseDownLimitView;
    private View mAddOptionView;
    private View mRemoveOptionView;
    private View mMoreIconView;
    private View mMarketImage3;
    private View mActView;
    private UPStateTextView mAIAlarmView;

    /**
     * Title slots: eight in the landscape layout and nine in portrait. The value view at the same
     * index carries the title id as its tag, and every update loop reads that tag.
     */
    private TextView[] mBaseTitleViews;
    private TextView[] mBaseValueViews;
    private TextView mExchangeRateType;
    private TextView mDelayView;
    private View mGGTJumpHKView;
    private TextView mAfterTradeView;
    private RelativeLayout mAfterTradeLayout;


    /**
     * Set once in onCreate, before the layout is inflated. It picks the layout, the slot count,
     * which views are looked up and whether the watchlist listener is registered.
     */
    private boolean mIsLandscape;

    /**
     * Created lazily by showMoreWindow and reused afterwards. updatePopupValues and
     * updatePopupMainStockValues push new data into it only while it is visible.
     */
    private MarketStockHandicapMoreFragment mMoreWindow;
    /**
     * Read from MarketListUtil.getProvider in initView. When it is null or its type is 0, the add
     * button takes the plain addOptional path instead of setStockGroups.
     */
    private RecordInfo mSelectGroupData;
    private LinearLayout hqLayout1, hqLayout2;
    private View mHandicapContainer;
    private View mHandicapContentView;
    private View mStatsViewContainer;
    private TextView mStatsDateRangeView;
    /**
     * Ten stats value views, filled by fixed index in setStatsData; the order of this array must
     * match the index use there.
     */
    private TextView[] mStatsValueViews;

    /**
     * Stays null until the first successful theme request. While it is non-null, requestBlockList
     * skips the request and only refreshes the industry quote, whose changeRatio and changeValue
     * are overwritten in place.
     */
    private UPSubjectBlockInfo mBlockData;
    /**
     * Kept so that a more window opened later still receives the main-stock quote through
     * showMoreWindow.
     */
    private StockQuote mRelatedMainStockData;
    private View mBGColorView;
    /**
     * True while the chart crosshair is shown. updateBlockView returns early in that state, so
     * block polling does not overwrite crosshair content.
     */
    private boolean mCrossState = false;
    /**
     * Holds item.ranking from the last crosshair point. setCrossState passes it to
     * StockColor.isHaltStatus when entering cross mode, so it reflects whichever point was traced
     * last.
     */
    private int mKLineType;
    /**
     * Created in onCreate; requests made through it are cancelled together by stopRefreshData.
     */
    private UPMarketMonitorAgent mMonitor;

    /**
     * Maps each handicap title id to the string resource used as its label. Any id placed in a
     * titleIds array in initBaseTitles needs an entry here: SparseIntArray.get returns 0 for a
     * missing key, and getString(0) throws Resources.NotFoundException.
     */
    private static final SparseIntArray sTitleMap = new SparseIntArray();

    static {

        sTitleMap.put(MarketIds.up_market_handicap_open_price, MarketStringRes.up_market_handicap_open_price);
        sTitleMap.put(MarketIds.up_market_handicap_yclose_price, MarketStringRes.up_market_handicap_yclose_price);
        sTitleMap.put(MarketIds.up_market_handicap_ysettlement_price, MarketStringRes.up_market_handicap_ysettlement_price);
        sTitleMap.put(MarketIds.up_market_handicap_high_price, MarketStringRes.up_market_handicap_high_price);
        sTitleMap.put(MarketIds.up_market_handicap_low_price, MarketStringRes.up_market_handicap_low_price);
        sTitleMap.put(MarketIds.up_market_handicap_deal_amount, MarketStringRes.up_market_handicap_deal_amount);
        sTitleMap.put(MarketIds.up_market_handicap_deal_vol, MarketStringRes.up_market_handicap_deal_vol);
        sTitleMap.put(MarketIds.up_market_handicap_hold_vol, MarketStringRes.up_market_handicap_hold_vol);
        sTitleMap.put(MarketIds.up_market_handicap_after_amount, MarketStringRes.up_market_handicap_after_amount);
        sTitleMap.put(MarketIds.up_market_handicap_after_vol, MarketStringRes.up_market_handicap_after_vol);
        sTitleMap.put(MarketIds.up_market_handicap_deal_vol_shj, MarketStringRes.up_market_handicap_deal_vol_shj);

        sTitleMap.put(MarketIds.up_market_handicap_turnover_rate, MarketStringRes.up_market_handicap_turnover_rate);

        sTitleMap.put(MarketIds.up_market_handicap_rise_count, MarketStringRes.up_market_handicap_rise_count);
        sTitleMap.put(MarketIds.up_market_handicap_equal_count, MarketStringRes.up_market_handicap_equal_count);
        sTitleMap.put(MarketIds.up_market_handicap_fall_count, MarketStringRes.up_market_handicap_fall_count);
        sTitleMap.put(MarketIds.up_market_handicap_buy_price, MarketStringRes.up_market_handicap_buy_price);
        sTitleMap.put(MarketIds.up_market_handicap_sell_price, MarketStringRes.up_market_handicap_sell_price);
        sTitleMap.put(MarketIds.up_market_handicap_buy_1_price, MarketStringRes.up_market_handicap_buy_1_price);
        sTitleMap.put(MarketIds.up_market_handicap_sell_1_price, MarketStringRes.up_market_handicap_sell_1_price);
        sTitleMap.put(MarketIds.up_market_handicap_wei_bi, MarketStringRes.up_market_handicap_wei_bi);
        sTitleMap.put(MarketIds.up_market_handicap_wei_cha, MarketStringRes.up_market_handicap_wei_cha);

        sTitleMap.put(MarketIds.up_market_handicap_swing_ratio, MarketStringRes.up_market_handicap_swing_ratio);
        sTitleMap.put(MarketIds.up_market_handicap_total_value, MarketStringRes.up_market_handicap_total_value);
        sTitleMap.put(MarketIds.up_market_handicap_circulation_value, MarketStringRes.up_market_handicap_circulation_value);
        // The PE title id maps to the pe_ratio_other string, and initBaseTitles compares slot 8's
        // label against that same string to decide whether mActView stays visible.
        sTitleMap.put(MarketIds.up_market_handicap_pe_ratio, MarketStringRes.up_market_handicap_pe_ratio_other);

        sTitleMap.put(MarketIds.up_market_handicap_outside_vol, MarketStringRes.up_market_handicap_outside_vol);
        sTitleMap.put(MarketIds.up_market_handicap_inside_vol, MarketStringRes.up_market_handicap_inside_vol);

        sTitleMap.put(MarketIds.up_market_handicap_vol_ratio, MarketStringRes.up_market_handicap_vol_ratio);
        sTitleMap.put(MarketIds.up_market_handicap_zg_value, MarketStringRes.up_market_handicap_zg_value);

        sTitleMap.put(MarketIds.up_market_handicap_premium_ratio, MarketStringRes.up_market_handicap_premium_ratio);
        sTitleMap.put(MarketIds.up_market_handicap_main_stock_price, MarketStringRes.up_market_handicap_main_stock_price);
    }

    /**
     * Has an empty body. initWithData calls it after the value updates, so a subclass override can
     * restyle the header once values are set.
     */
    public void updateHeaderColor(StockQuote data) {
    }

    @Override
    public int getFragmentLayoutId() {
        // mIsLandscape is already set at this point, because onCreate runs before the fragment's
        // view is created.
        return mIsLandscape ? MarketLayoutRes.up_market_stock_handicap_fragment_land : MarketLayoutRes.up_market_stock_handicap_fragment;
    }

    @Override
    public void initView(View contentView) {
        // Paired with unregisterLocalReceiver in onDestroyView; onLocalReceive reacts to this
        // action by resizing the handicap area.
        registerLocalReceiver(getContext(), "ACTION_CHANGE_FONT_SIZE");

        mNameView = (TextView) contentView.findViewById(MarketIds.up_market_stock_name);
        mCodeView = (TextView) contentView.findViewById(MarketIds.up_market_stock_code);
        mNowPriceView = (TextView) contentView.findViewById(MarketIds.up_market_now_price);
        mChangeValueView = (TextView) contentView.findViewById(MarketIds.up_market_change_value);
        mChangeRatioView = (TextView) contentView.findViewById(MarketIds.up_market_change_ratio);
        mBlockNameView = (TextView) contentView.findViewById(MarketIds.up_market_industry_block_name);
        mBlockChangeRatioView = (TextView) contentView.findViewById(MarketIds.up_market_industry_block_change_ratio);
        // Only the portrait layout wires block taps and looks up the second change views and
        // hqLayout1/hqLayout2. In landscape these fields stay null, which is why later code guards
        // them with !mIsLandscape.
        if (!mIsLandscape) {
            mBlockChangeRatioView.setOnClickListener(this);
            mBlockNameView.setOnClickListener(this);
            mChangeValueView1 = (TextView) contentView.findViewById(MarketIds.up_market_change_value1);
            mChangeRatioView1 = (TextView) contentView.findViewById(MarketIds.up_market_change_ratio1);
            hqLayout1 = contentView.findViewById(MarketIds.hqLayout1);
            hqLayout2 = contentView.findViewById(MarketIds.hqLayout2);
        }
        mRiseDownLimitView = (TextView) contentView.findViewById(MarketIds.up_market_up_down_limit_title);
        mAddOptionView = contentView.findViewById(MarketIds.up_market_add_optional);
        mRemoveOptionView = contentView.findViewById(MarketIds.up_market_remove_optional);
        mMoreIconView = contentView.findViewById(MarketIds.up_market_show_more);
        mAIAlarmView = (UPStateTextView) contentView.findViewById(MarketIds.up_market_stock_top_ai_alarm);
        // findViewById returns null when the inflated layout lacks the id, so the listener is
        // attached only when the view was found.
        if (mAIAlarmView != null) {
            mAIAlarmView.setOnClickListener(this);
        }
        mDelayView = (TextView) contentView.findViewById(MarketIds.up_market_hq_delay_notice);
        mGGTJumpHKView = contentView.findViewById(MarketIds.up_market_ggt_show_hk);

        mAfterTradeView = (TextView) contentView.findViewById(MarketIds.up_market_stock_fcb_at_info);
        mAfterTradeLayout = (RelativeLayout) contentView.findViewById(MarketIds.up_market_kcb_long_press_view);
        mExchangeRateType = (TextView) contentView.findViewById(MarketIds.up_market_exchange_rate_type);


        // Landscape gets eight slots and portrait nine. initBaseTitles fills only
        // min(titleIds.length, slot count) slots, so a longer title array is cut to the slot
        // count.
        if (mIsLandscape) {
            mBaseTitleViews = new TextView[]{
                    (TextView) contentView.findViewById(MarketIds.up_market_title_1),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_2),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_3),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_4),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_5),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_6),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_7),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_8),
            };
            mBaseValueViews = new TextView[]{
                    (TextView) contentView.findViewById(MarketIds.up_market_value_1),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_2),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_3),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_4),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_5),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_6),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_7),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_8),
            };
        } else {
            mBaseTitleViews = new TextView[]{
                    (TextView) contentView.findViewById(MarketIds.up_market_title_1),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_2),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_3),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_4),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_5),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_6),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_7),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_8),
                    (TextView) contentView.findViewById(MarketIds.up_market_title_9),
            };
            mBaseValueViews = new TextView[]{
                    (TextView) contentView.findViewById(MarketIds.up_market_value_1),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_2),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_3),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_4),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_5),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_6),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_7),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_8),
                    (TextView) contentView.findViewById(MarketIds.up_market_value_9),
            };
            // These two views exist only in the portrait branch. Every later use sits behind a
            // !mIsLandscape check or a nine-slot length check, which only the portrait arrays
            // satisfy.
            mActView = contentView.findViewById(MarketIds.up_market_act);
            mMarketImage3 = contentView.findViewById(MarketIds.up_market_image_3);
            mMarketImage3.setOnClickListener(this);
        }

        // Only the add view is null-checked, so the layout is expected to contain the add and
        // remove views together.
        if (mAddOptionView != null) {
            mAddOptionView.setOnClickListener(this);
            mRemoveOptionView.setOnClickListener(this);
        }

        if (!mIsLandscape) {
            mHandicapContainer = contentView.findViewById(MarketIds.up_market_handicap_container);
        }
        mHandicapContentView = contentView.findViewById(MarketIds.up_market_handicap_content);

        mStatsViewContainer = contentView.findViewById(MarketIds.up_market_stats_view_container);
        mStatsDateRangeView = contentView.findViewById(MarketIds.up_market_date_range);
        // FILL_AND_STROKE with a 0.5 px stroke thickens the glyphs slightly; the same styling is
        // applied to every stats value below.
        mStatsDateRangeView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        mStatsDateRangeView.getPaint().setStrokeWidth(0.5F);
        mStatsValueViews = new TextView[]{
                contentView.findViewById(MarketIds.up_market_stats_value1),
                contentView.findViewById(MarketIds.up_market_stats_value2),
                contentView.findViewById(MarketIds.up_market_stats_value3),
                contentView.findViewById(MarketIds.up_market_stats_value4),
                contentView.findViewById(MarketIds.up_market_stats_value5),
                contentView.findViewById(MarketIds.up_market_stats_value6),
                contentView.findViewById(MarketIds.up_market_stats_value7),
                contentView.findViewById(MarketIds.up_market_stats_value8),
                contentView.findViewById(MarketIds.up_market_stats_value9),
                contentView.findViewById(MarketIds.up_market_stats_value10)
        };
        for(int i = 0; i < mStatsValueViews.length; i++) {
            mStatsValueViews[i].getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            mStatsValueViews[i].getPaint().setStrokeWidth(0.5F);
        }

        // Sets the initial height from the saved font preference. mData may still be null here,
        // and isThreeLinesHandicap returns false for null, so the shorter height is used until
        // initBaseTitles recomputes it.
        if (!mIsLandscape && getContext() != null) {
            SharedPreferences sp = getContext().getSharedPreferences("AUTO_SIZE_NAME", Context.MODE_PRIVATE);
            updateHandicapContentView(sp.getBoolean("isLargerFont", false));
        }
        mSelectGroupData = MarketListUtil.getProvider();

    }

    @Override
    public void initWithData(View contentView, @NonNull StockQuote data) {
        // Titles must come first, because updateBaseValues and the other fill loops find their
        // target views through the tags set there.
        initBaseTitles(contentView, data);
        updateBaseValues(data);
        updatePopupValues(data);
        setOptionalViewVisibility(data);
        updateHeaderColor(data);
        updateRiseDownLimitView(data);

    }

    @Override
    public void onClick(View v) {
        // Opens the more window unless the quote is category 5 and fails isIndexOfType5. That is
        // the same test initBaseTitles uses to hide the more icon, so the icon and the tap
        // behaviour agree.
        if (v.getId() == MarketIds.up_market_handicap_content) {
            if (MarketCodes.isIndexOfType5(mData.setCode, mData.category) || mData.category != 5) {
                showMoreWindow(mData);
            }
        } else if (v.getId() == MarketIds.up_market_add_optional) {
            // With no selected group, or a group of type 0, the stock is added with addOptional.
            // Otherwise setStockGroups is called with group 0 plus the selected group's type.
            if (mSelectGroupData == null || mSelectGroupData.type == 0) {
                OptionalDataApi.addOptional(getContext(), mData.setCode, mData.code, mData.name, new ResultCallback() {
                    @Override
                    public void onResult(int result) {
                        // The result arrives asynchronously. Once the fragment is detached,
                        // getString would throw and getContext would return null, so the callback
                        // stops here.
                        if (!isAdded()) {
                            return;
                        }

                        // Result codes map to messages: 0 and any other unlisted value keep the
                        // success text, -1 gives the failure text and -2 the over-limit text. For
                        // example, a result of -2 shows the limit message without the edit link.
                        int msgResId = MarketStringRes.up_market_sdi_add_opt_success;
                        if (result == -1) {
                            msgResId = MarketStringRes.up_market_optional_add_failed;
                        } else if (result == -2) {
                            msgResId = MarketStringRes.up_market_optional_add_more_than_limit;
                        }
                        // Builds a custom toast body. Its text view is set directly, while
                        // ToastBuilder also receives the string; the custom view is what show()
                        // displays.
                        View toastView = View.inflate(getContext(), MarketLayoutRes.up_common_stock_add_opt_toast_layout, null);
                        ((TextView) toastView.findViewById(MarketIds.up_market_sdi_add_opt_result)).setText(msgResId);
                        ToastBuilder toast = ToastBuilder.makeText(getContext(), getString(msgResId), Toast.LENGTH_SHORT);
                        // Only a result of exactly 0 reveals the edit entry. Tapping the toast
                        // then opens the group-edit dialog for the current mData, if the fragment
                        // still has a context.
                        if (result == 0) {
                            toastView.findViewById(MarketIds.up_market_sdi_add_opt_edit).setVisibility(View.VISIBLE);
                            toastView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getContext() != null) {
                                        new UPCommonEditOptGroupDialog(mActivity, mData).show();
                                    }
                                }
                            });
                        }
                        toast.show(toastView, true, true);
                    }
                });
            } else {
                // Group 0 is always included. The selected type is added unless it is -2003, 2001,
                // 2000 or 0: type 5 gives [0, 5], while type 2000 gives just [0].
                List<Integer> groupList = new ArrayList<>();
                groupList.add(0);

                int groupType = mSelectGroupData.type;
                if (groupType != -2003
                        && groupType != 2001
                        && groupType != 2000
                        && groupType != 0) {
                    groupList.add(groupType);
                }
                OptionalDataApi.setStockGroups(getContext(), mData.setCode, mData.code, mData.name, groupList, new ResultCallback() {
                    @Override
                    public void onResult(int result) {
                        if (!isAdded()) {
                            return;
                        }

                        int msgResId = MarketStringRes.up_market_sdi_add_opt_success;
                        if (result == -1) {
                            msgResId = MarketStringRes.up_market_optional_add_failed;
                        } else if (result == -2) {
                            msgResId = MarketStringRes.up_market_optional_add_more_than_limit;
                        }
                        View toastView = View.inflate(getContext(), MarketLayoutRes.up_common_stock_add_opt_toast_layout, null);
                        ((TextView) toastView.findViewById(MarketIds.up_market_sdi_add_opt_result)).setText(msgResId);
                        ToastBuilder toast = ToastBuilder.makeText(getContext(), getString(msgResId), Toast.LENGTH_SHORT);
                        if (result == 0) {
                            toastView.findViewById(MarketIds.up_market_sdi_add_opt_edit).setVisibility(View.VISIBLE);
                            toastView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getContext() != null) {
                                        new UPCommonEditOptGroupDialog(mActivity, mData).show();
                                    }
                                }
                            });
                        }

                        // The selected group's title is appended in quotes unless it equals one of
                        // the three fixed titles. For a group titled G, the text becomes the
                        // result message followed by 、“G”.
                        String extraMsg = "";
                        if (!TextUtils.equals("沪深京", mSelectGroupData.title)
                                && !TextUtils.equals("港股", mSelectGroupData.title)
                                && !TextUtils.equals("我的持仓", mSelectGroupData.title)) {
                            extraMsg = "、“" + mSelectGroupData.title + "”";
                        }
                        ((TextView) toastView.findViewById(MarketIds.up_market_sdi_add_opt_result)).setText(getContext().getString(msgResId) + extraMsg);

                        toast.show(toastView, true, true);
                    }
                });
            }
        } else if (v.getId() == MarketIds.up_market_remove_optional) {
            // Removal has only two outcomes: -1 shows the failure text, and every other result
            // shows the success text.
            OptionalDataApi.removeOptional(getContext(), mData.setCode, mData.code, new ResultCallback() {
                @Override
                public void onResult(int result) {
                    if (!isAdded()) {
                        return;
                    }
                    View toastView = View.inflate(getContext(), MarketLayoutRes.up_common_stock_add_opt_toast_layout, null);
                    int msgResId = MarketStringRes.up_market_optional_remove_success;
                    if (result == -1) {
                        msgResId = MarketStringRes.up_market_optional_remove_failed;
                    }
                    ((TextView) toastView.findViewById(MarketIds.up_market_sdi_add_opt_result)).setText(msgResId);
                    ToastBuilder toast = ToastBuilder.makeText(getContext(), msgResId, Toast.LENGTH_SHORT);
                    toast.show(toastView, false, true);
                }
            });
        } else if (v.getId() == MarketIds.up_market_stock_top_ai_alarm) {
            // Passes a snapshot of the current quote's fields, so later ticks do not reach the
            // alarm settings screen.
            RouterUtil.openAlarmSetting(getContext(), mData.code, mData.setCode, mData.name, mData.changeValue, mData.changeRatio, mData.nowPrice, mData.precise);
        } else if (v.getId() == MarketIds.up_market_ggt_show_hk) {
            // Only setCode 64 or 69, the same values that make mGGTJumpHKView visible in
            // initBaseTitles, open a new quote with the same code under setCode 2.
            if (mData.setCode == 64 || mData.setCode == 69) {
                StockQuote stock = new StockQuote();
                stock.setCode = 2;
                stock.code = mData.code;
                MarketIntents.openStock(getContext(), stock);
            }
        } else if (v.getId() == MarketIds.up_market_industry_block_change_ratio || v.getId() == MarketIds.up_market_industry_block_name) {
            // Block taps open the industry block's own quote; nothing happens before the theme
            // request has produced industryInfo.
            if (mBlockData != null && mBlockData.industryInfo != null) {
                RouterUtil.openStockByCode(getContext(), mBlockData.industryInfo.setCode, mBlockData.industryInfo.code);
            }
        } else if (v.getId() == MarketIds.up_market_text_ad_view && v.getTag() instanceof List) {
            // Text ad clicks are not handled here.
        } else if (v.getId() == MarketIds.up_market_image_3) {
            // Builds an explanation dialog that cannot be cancelled by back or outside taps, so
            // only the confirm button dismisses it.
            View thousandVolumeForm = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_stock_thousand_vol_describe_layout, null);
            UPAlertDialog dialog = new UPAlertDialog(getContext());
            dialog.setTitle(getString(MarketStringRes.up_market_stock_thousand_vol_dialog_title));
            dialog.setCancelable(false);
            dialog.setCustomContent(thousandVolumeForm);
            dialog.setConfirmButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is decided once per instance. The watchlist listener is registered only
        // in portrait, and onDestroy mirrors that condition, so both checks must change together.
        mIsLandscape = StockTagHelper.isStockLandActivity(getContext());
        if (!mIsLandscape) {
            OptionalDataApi.registerListener(getContext(), this);
        }
        // Created here rather than in initView, so block polling can be cancelled in
        // stopRefreshData regardless of view state.
        mMonitor = new UPMarketMonitorAgent(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!mIsLandscape) {
            OptionalDataApi.unregisterListener(getContext(), this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters in onDestroyView, matching the registration in initView, so a recreated view
        // registers again cleanly.
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        // Landscape ignores font changes, since its handicap content height is never adjusted by
        // updateHandicapContentView.
        if ("ACTION_CHANGE_FONT_SIZE".equals(intent.getAction()) && !mIsLandscape) {
            updateHandicapContentView(intent.getBooleanExtra("isLargerFont", false));
        }
    }

    /**
     * A null argument switches back to the handicap content; a non-null one shows the stats panel.
     * Values are written only when mData is also present, because prices are formatted with
     * mData.precise; otherwise the panel shows whatever text it held before.
     */
    public void setStatsData(StatsData data) {
        mStatsViewContainer.setVisibility(data == null ? View.GONE : View.VISIBLE);
        mHandicapContentView.setVisibility(data == null ? View.VISIBLE : View.GONE);
        if(data != null && mData != null) {
            mStatsDateRangeView.setText(data.dateRange);
            // An invalid prevClosePrice shows "--" for the change ratio and leaves its color as it
            // was. The high, average, low and close prices are colored against prevClosePrice.
            mStatsValueViews[0].setText(DoubleUtils.isInvalid(new double[]{data.prevClosePrice}) ? "--" : NumberFormatUtil.formatPercent(data.changeRatio));
            if(!DoubleUtils.isInvalid(new double[]{data.prevClosePrice})) {
                mStatsValueViews[0].setTextColor(StockUtil.getChangeColor(getContext(), data.changeRatio));
            }
            // Slots 1, 5, 8 and 9 never have their color set here, so they keep the layout's
            // color; only the ratio and four price slots are recolored.
            mStatsValueViews[1].setText(NumberFormatUtil.formatWithUnit(data.dealAmount));
            mStatsValueViews[2].setText(StockColor.formatValue(data.highPrice, mData.precise));
            mStatsValueViews[2].setTextColor(StockColor.getChangeColor(getContext(), data.highPrice, data.prevClosePrice));
            mStatsValueViews[3].setText(StockColor.formatValue(data.prevClosePrice, mData.precise));
            mStatsValueViews[4].setText(StockColor.formatValue(data.averagePrice, mData.precise));
            mStatsValueViews[4].setTextColor(StockColor.getChangeColor(getContext(), data.averagePrice, data.prevClosePrice));
            mStatsValueViews[5].setText(NumberFormatUtil.formatPercent(data.turnoverRate));
            mStatsValueViews[6].setText(StockColor.formatValue(data.lowPrice, mData.precise));
            mStatsValueViews[6].setTextColor(StockColor.getChangeColor(getContext(), data.lowPrice, data.prevClosePrice));
            mStatsValueViews[7].setText(StockColor.formatValue(data.closePrice, mData.precise));
            mStatsValueViews[7].setTextColor(StockColor.getChangeColor(getContext(), data.closePrice, data.prevClosePrice));
            mStatsValueViews[8].setText(NumberFormatUtil.formatWithUnit(data.dealVolume));
            // The trade count is shown as a plain integer, without units or grouping.
            mStatsValueViews[9].setText(String.valueOf(data.tradeCount));
        }
    }

    @Override
    public void setTrendLongClickData(ItemData item) {
        // Crosshair movement on the chart feeds the header and grid through the same tags used for
        // live quotes.
        updateTrendCrossTraceValues(item);
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> data) {
        // Any watchlist change re-evaluates the add and remove buttons; before the first quote
        // arrives, mData is null and nothing is done.
        if (mData != null) {
            setOptionalViewVisibility(mData);
        }
    }

    /**
     * Leaving cross mode restores the live quote through setData and then shows either the limit
     * line or the block line, hiding the after-trade views. Entering cross mode shows the
     * after-trade view only for index-code stocks whose last traced kline type is not a halt.
     * Entering dereferences stock, so it must be non-null then.
     */
    public void setCrossState(boolean crossState, StockQuote stock) {
        mCrossState = crossState;
        if (!mCrossState) {
            setData(stock);
            if (StockTypeChecker.isWideLimitStock(stock)) {
                showRiseDownLimit(stock);
            } else {
                updateBlockView();
            }
            if (mAfterTradeView != null && mAfterTradeView.getVisibility() == View.VISIBLE) {
                mAfterTradeView.setVisibility(View.GONE);
            }
            if (mAfterTradeLayout != null) {
                mAfterTradeLayout.setVisibility(View.GONE);
            }
        } else {
            if (StockTypeChecker.isIndexCode(stock.origCategory) && !StockColor.isHaltStatus(mKLineType)) {
                if (mAfterTradeView != null) {
                    if (mAfterTradeView.getVisibility() != View.VISIBLE) {
                        mAfterTradeView.setVisibility(View.VISIBLE);
                    }
                    mBlockNameView.setVisibility(View.GONE);
                    mBlockChangeRatioView.setVisibility(View.GONE);
                    mRiseDownLimitView.setVisibility(View.GONE);
                }
            }
        }
        // Visibility of the notice lines may have changed above, so the choice between hqLayout1
        // and hqLayout2 is recomputed.
        changeRatioStyle();
    }

    @Override
    public void setData(StockQuote data) {
        // The previous category fields are captured before super.setData replaces mData. They
        // start at 0, so the first quote with any nonzero category, subCategory or origCategory
        // triggers a title rebuild; later ticks of the same stock only refresh values.
        int old_category = 0;
        int old_subCategory = 0;
        int old_origCategory = 0;
        double old_zdLimit = 0;
        if (mData != null) {
            old_category = mData.category;
        }
        if (mData != null) {
            old_subCategory = mData.subCategory;
        }
        if (mData != null) {
            old_origCategory = mData.origCategory;
        }
        if (mData != null) {
            old_zdLimit = mData.zdLimit;
        }
        super.setData(data);
        // Nothing is redrawn before mIsStarted, so an early quote only updates mData here.
        if (data != null && mIsStarted) {
            if (data.category != old_category
                    || data.subCategory != old_subCategory || data.origCategory != old_origCategory) {
                // A type change can change the title set and the block eligibility, so both the
                // tags and the block request are redone.
                initBaseTitles(mRootView, data);
                requestBlockList();
            }
            // The limit line depends on the category and zdLimit. Comparing old_zdLimit avoids
            // redrawing it on every tick when the limit is unchanged.
            if (data.category != old_category || old_zdLimit != data.zdLimit) {
                updateRiseDownLimitView(data);
            }
            updateBaseValues(data);
            updatePopupValues(data);
        }
    }

    /**
     * Only type 3 lists arriving for a category 17 quote are used, and only the first stock. It is
     * kept in mRelatedMainStockData so a later more window also receives it.
     */
    public void setRelatedStockData(int type, List<StockQuote> stocks) {
        if (type == 3 && mData != null && mData.category == 17 && stocks != null && !stocks.isEmpty()) {
            mRelatedMainStockData = stocks.get(0);
            updatePopupMainStockValues(mRelatedMainStockData);
        }
    }

    @Override
    public void startRefreshData(int type) {
        // The type argument is not used. requestAd has an empty body, so only the block request
        // and polling run.
        requestBlockList();
        requestAd();
    }

    @Override
    public void stopRefreshData() {
        // Stops every request made through mMonitor, including the industry-block polling started
        // by startRefreshBlockHq.
        mMonitor.cancelAll();
    }

    /**
     * Portrait only. When all five notice views are gone, hqLayout1 receives true and hqLayout2
     * false; otherwise the flags flip. isGone dereferences each view, so the portrait layout must
     * contain all five.
     */
    private void changeRatioStyle() {
        if (!mIsLandscape) {
            boolean isHideHqLayout1 = isGone(mAfterTradeView) && isGone(mDelayView) && isGone(mRiseDownLimitView)
                    && isGone(mExchangeRateType) && isGone(mGGTJumpHKView);
            mActivity.setVisibility(isHideHqLayout1, hqLayout1);
            mActivity.setVisibility(!isHideHqLayout1, hqLayout2);
        }
    }

    private boolean isGone(View v) {
        return v.getVisibility() == View.GONE;
    }

    /**
     * Picks one ordered array of title ids. The first matching branch wins in this order: category
     * 23, landscape type27/type80, category 15, portrait three-line stocks, index-like types,
     * other indexes, category 17, then the default. The method then sets up the more icon, the
     * notices and the slot labels and tags.
     */
    private void initBaseTitles(View contentView, @NonNull StockQuote data) {
        // Category 0 disables the more icon and detaches the click listener from the handicap
        // content.
        boolean isRequestMore = data.category != 0;
        int[] titleIds;
        if (data.category == 23) {
            titleIds = new int[]{
                    MarketIds.up_market_handicap_high_price,
                    MarketIds.up_market_handicap_low_price,
                    MarketIds.up_market_handicap_open_price,
                    MarketIds.up_market_handicap_ysettlement_price,

                    MarketIds.up_market_handicap_deal_vol,
                    MarketIds.up_market_handicap_hold_vol,
            };
        } else if ((MarketCodes.isType27(data.origCategory) || MarketCodes.isType80(data.origCategory)) && mIsLandscape) {
            titleIds = new int[]{
                    MarketIds.up_market_handicap_high_price,
                    MarketIds.up_market_handicap_low_price,
                    MarketIds.up_market_handicap_open_price,

                    MarketIds.up_market_handicap_turnover_rate,

                    MarketIds.up_market_handicap_deal_vol,
                    MarketIds.up_market_handicap_deal_amount,

                    MarketIds.up_market_handicap_after_vol,
                    MarketIds.up_market_handicap_after_amount,
            };
        } else if (data.category == 15) {
            titleIds = new int[]{
                    MarketIds.up_market_handicap_high_price,
                    MarketIds.up_market_handicap_low_price,

                    MarketIds.up_market_handicap_open_price,
                    MarketIds.up_market_handicap_yclose_price,

                    MarketIds.up_market_handicap_buy_price,
                    MarketIds.up_market_handicap_sell_price,
            };
        } else if (!mIsLandscape && isThreeLinesHandicap(data)) {
            // portrait layout with three rows of values
            if (data.category == 17) {
                if (data.subCategory == 4006) {
                    if (data.setCode == 7) {
                        titleIds = new int[]{
                                MarketIds.up_market_handicap_high_price,
                                MarketIds.up_market_handicap_low_price,

                                MarketIds.up_market_handicap_deal_vol,
                                MarketIds.up_market_handicap_deal_amount,

                                MarketIds.up_market_handicap_main_stock_price,
                                MarketIds.up_market_handicap_zg_value,

                                MarketIds.up_market_handicap_open_price,
                                MarketIds.up_market_handicap_yclose_price,

                                MarketIds.up_market_handicap_premium_ratio
                        };
                    } else {
                        titleIds = new int[]{
                                MarketIds.up_market_handicap_high_price,
                                MarketIds.up_market_handicap_low_price,

                                MarketIds.up_market_handicap_deal_vol_shj,
                                MarketIds.up_market_handicap_deal_amount,

                                MarketIds.up_market_handicap_vol_ratio,
                                MarketIds.up_market_handicap_zg_value,

                                MarketIds.up_market_handicap_open_price,
                                MarketIds.up_market_handicap_swing_ratio,

                                MarketIds.up_market_handicap_premium_ratio
                        };
                    }
                } else if (data.subCategory == 3019) {
                    titleIds = new int[]{
                            MarketIds.up_market_handicap_high_price,
                            MarketIds.up_market_handicap_low_price,

                            MarketIds.up_market_handicap_deal_vol,
                            MarketIds.up_market_handicap_deal_amount,

                            MarketIds.up_market_handicap_main_stock_price,
                            MarketIds.up_market_handicap_zg_value,

                            MarketIds.up_market_handicap_open_price,
                            MarketIds.up_market_handicap_yclose_price,

                            MarketIds.up_market_handicap_premium_ratio
                    };
                } else if (data.setCode == 7) {
                    titleIds = new int[]{
                            MarketIds.up_market_handicap_high_price,
                            MarketIds.up_market_handicap_low_price,

                            MarketIds.up_market_handicap_deal_vol,
                            MarketIds.up_market_handicap_deal_amount,

                            MarketIds.up_market_handicap_outside_vol,
                            MarketIds.up_market_handicap_inside_vol,

                            MarketIds.up_market_handicap_open_price,
                            MarketIds.up_market_handicap_swing_ratio,

                            MarketIds.up_market_handicap_vol_ratio
                    };
                } else {
                    titleIds = new int[]{
                            MarketIds.up_market_handicap_high_price,
                            MarketIds.up_market_handicap_low_price,

                            MarketIds.up_market_handicap_deal_vol_shj,
                            MarketIds.up_market_handicap_deal_amount,

                            MarketIds.up_market_handicap_outside_vol,
                            MarketIds.up_market_handicap_inside_vol,

                            MarketIds.up_market_handicap_open_price,
                            MarketIds.up_market_handicap_swing_ratio,

                            MarketIds.up_market_handicap_vol_ratio
                    };
                }
            } else if (data.category != 9) {
                titleIds = new int[]{
                        MarketIds.up_market_handicap_high_price,
                        MarketIds.up_market_handicap_low_price,

                        MarketIds.up_market_handicap_deal_vol,
                        MarketIds.up_market_handicap_deal_amount,

                        MarketIds.up_market_handicap_total_value,
                        MarketIds.up_market_handicap_circulation_value,

                        MarketIds.up_market_handicap_open_price,
                        MarketIds.up_market_handicap_turnover_rate,

                        MarketIds.up_market_handicap_pe_ratio
                };
            } else if (data.subCategory != 7002 && data.subCategory != 7001) {
                titleIds = new int[]{
                        MarketIds.up_market_handicap_high_price,
                        MarketIds.up_market_handicap_low_price,

                        MarketIds.up_market_handicap_deal_vol,
                        MarketIds.up_market_handicap_deal_amount,

                        MarketIds.up_market_handicap_total_value,
                        MarketIds.up_market_handicap_circulation_value,

                        MarketIds.up_market_handicap_open_price,
                        MarketIds.up_market_handicap_yclose_price,

                        MarketIds.up_market_handicap_pe_ratio
                };
            } else {
                titleIds = new int[]{
                        MarketIds.up_market_handicap_high_price,
                        MarketIds.up_market_handicap_low_price,

                        MarketIds.up_market_handicap_deal_vol,
                        MarketIds.up_market_handicap_deal_amount,

                        MarketIds.up_market_handicap_total_value,
                        MarketIds.up_market_handicap_circulation_value,

                        MarketIds.up_market_handicap_open_price,
                        MarketIds.up_market_handicap_yclose_price,

                        MarketIds.up_market_handicap_premium_ratio
                };
            }
        } else if (MarketCodes.isIndexOfType5(data.setCode, data.category)
                || StockUtil.isIndexLike(data.category, data.origCategory)
                || data.subCategory == 3006
                || MarketCodes.isType131415(data.setCode)
                || data.category == 9
                || isXsbYYorFX(data)) {
            titleIds = new int[]{
                    MarketIds.up_market_handicap_high_price,
                    MarketIds.up_market_handicap_low_price,
                    MarketIds.up_market_handicap_open_price,

                    MarketIds.up_market_handicap_yclose_price,
                    MarketIds.up_market_handicap_deal_vol,
                    MarketIds.up_market_handicap_deal_amount,
            };
        } else if (StockUtil.isHkIndex(data) || StockUtil.isSxb(data) || StockUtil.isAsiaIndex(data) || StockUtil.isFtseIndex(data)) {
            titleIds = new int[]{
                    MarketIds.up_market_handicap_high_price,
                    MarketIds.up_market_handicap_low_price,
                    MarketIds.up_market_handicap_open_price,
                    MarketIds.up_market_handicap_yclose_price,

                    MarketIds.up_market_handicap_deal_vol,
                    MarketIds.up_market_handicap_deal_amount,
            };

        } else if (data.category == 17) {
            if (data.subCategory != 4006 && data.subCategory != 3019) {
                if (data.setCode != 7 && data.setCode != 47) {
                    titleIds = new int[]{
                            MarketIds.up_market_handicap_high_price,
                            MarketIds.up_market_handicap_low_price,

                            MarketIds.up_market_handicap_open_price,
                            MarketIds.up_market_handicap_swing_ratio,

                            MarketIds.up_market_handicap_deal_vol_shj,
                            MarketIds.up_market_handicap_deal_amount,
                    };
                } else {
                    titleIds = new int[]{
                            MarketIds.up_market_handicap_high_price,
                            MarketIds.up_market_handicap_low_price,

                            MarketIds.up_market_handicap_open_price,
                            MarketIds.up_market_handicap_swing_ratio,

                            MarketIds.up_market_handicap_deal_vol,
                            MarketIds.up_market_handicap_deal_amount,
                    };
                }
            } else if (data.setCode != 7 && data.setCode != 47) {
                titleIds = new int[]{
                        MarketIds.up_market_handicap_high_price,
                        MarketIds.up_market_handicap_low_price,

                        MarketIds.up_market_handicap_open_price,
                        MarketIds.up_market_handicap_premium_ratio,

                        MarketIds.up_market_handicap_deal_vol_shj,
                        MarketIds.up_market_handicap_deal_amount,
                };
            } else {
                titleIds = new int[]{
                        MarketIds.up_market_handicap_high_price,
                        MarketIds.up_market_handicap_low_price,

                        MarketIds.up_market_handicap_open_price,
                        MarketIds.up_market_handicap_premium_ratio,

                        MarketIds.up_market_handicap_deal_vol,
                        MarketIds.up_market_handicap_deal_amount,
                };
            }
        } else {
            titleIds = new int[]{
                    MarketIds.up_market_handicap_high_price,
                    MarketIds.up_market_handicap_low_price,

                    MarketIds.up_market_handicap_open_price,
                    MarketIds.up_market_handicap_yclose_price,

                    MarketIds.up_market_handicap_deal_vol,
                    MarketIds.up_market_handicap_deal_amount,
            };
        }

        // The click listener goes on the handicap content view, and onClick recognises it by id.
        // Clearing it with null for category 0 disables the tap entirely.
        if (mMoreIconView != null) {
            if (isRequestMore) {
                mMoreIconView.setVisibility(View.VISIBLE);
                View moreLayout = contentView.findViewById(MarketIds.up_market_handicap_content);
                moreLayout.setOnClickListener(this);
            } else {
                mMoreIconView.setVisibility(View.GONE);
                View moreLayout = contentView.findViewById(MarketIds.up_market_handicap_content);
                moreLayout.setOnClickListener(null);
            }
            // Reads mData rather than data, so mData must already hold this quote; setData calls
            // this method after super.setData.
            if (!MarketCodes.isIndexOfType5(mData.setCode, mData.category) && mData.category == 5) {
                mMoreIconView.setVisibility(View.GONE);
            }
        }
        // Notice precedence: the per-index delay text from getDelayStr, then the setCode 2 notice,
        // then the isType131415 notice; otherwise the view is hidden.
        if (mDelayView != null) {
            String cyberNoticeStr = getDelayStr(data);
            if (!TextUtils.isEmpty(cyberNoticeStr)) {
                mDelayView.setText(cyberNoticeStr);
                mDelayView.setVisibility(View.VISIBLE);
            } else if (data.setCode == 2) {
                mDelayView.setText(getString(MarketStringRes.up_market_stock_hk_delay_notice));
                mDelayView.setVisibility(View.VISIBLE);
            } else if (MarketCodes.isType131415(data.setCode)) {
                mDelayView.setText(getString(MarketStringRes.up_market_stock_us_delay_notice));
                mDelayView.setVisibility(View.VISIBLE);
            } else {
                mDelayView.setVisibility(View.GONE);
            }
        }

        // Only setCodes 39 and 48 get a label, and the view is hidden for every other setCode.
        if (mExchangeRateType != null) {
            String exchangeRateType = null;
            if (data.setCode == 39) {
                exchangeRateType = "浮动价";
            } else if (data.setCode == 48) {
                exchangeRateType = "中间价";
            }
            mExchangeRateType.setVisibility(TextUtils.isEmpty(exchangeRateType) ? View.GONE : View.VISIBLE);
            mExchangeRateType.setText(getString(MarketStringRes.up_market_stock_exchange_rate_type, exchangeRateType));
        }

        if (mGGTJumpHKView != null) {
            if (data.setCode == 64 || data.setCode == 69) {
                mGGTJumpHKView.setVisibility(View.VISIBLE);
                mGGTJumpHKView.setOnClickListener(this);
            } else {
                mGGTJumpHKView.setVisibility(View.GONE);
            }
        }

        // Runs after the delay, exchange-rate and jump views are set, so the layout choice sees
        // their final visibility.
        changeRatioStyle();

        // Slots at or beyond titleIds.length are not touched here, so they keep their earlier
        // label and tag.
        for (int i = 0; i < mBaseTitleViews.length; i++) {
            if (i < titleIds.length && mBaseTitleViews[i] != null) {
                String str = getString(sTitleMap.get(titleIds[i]));
                mBaseTitleViews[i].setText(str);

                // This tag is what updateBaseValues, updatePopupMainStockValues and
                // updateTrendCrossTraceValues switch on.
                mBaseValueViews[i].setTag(titleIds[i]);
                // In the three-line portrait layout, mActView is visible only while the last
                // labelled slot's text equals this fixed literal.
                if (!mIsLandscape && isThreeLinesHandicap(data)) {
                    mActView.setVisibility("市盈率".equals(str) ? View.VISIBLE : View.GONE);
                }
            }
        }
        // In portrait, a six-id layout hides the third row (slots 6 to 8) together with mActView.
        if (!mIsLandscape && !isThreeLinesHandicap(data) && mBaseTitleViews.length == 9 && mBaseValueViews.length == 9) {
            mBaseTitleViews[6].setVisibility(View.GONE);
            mBaseValueViews[6].setVisibility(View.GONE);
            mBaseTitleViews[7].setVisibility(View.GONE);
            mBaseValueViews[7].setVisibility(View.GONE);
            mBaseTitleViews[8].setVisibility(View.GONE);
            mBaseValueViews[8].setVisibility(View.GONE);
            mActView.setVisibility(View.GONE);
        }
        // A second check against the pe_ratio_other string in slot 8. If that slot shows any other
        // title, mActView is hidden even if the literal check above showed it.
        if (isThreeLinesHandicap(data) && mBaseTitleViews.length == 9 && mBaseValueViews.length == 9) {
            String str = mBaseTitleViews[8].getText().toString();
            if (!getString(MarketStringRes.up_market_handicap_pe_ratio_other).equals(str)) {
                mActView.setVisibility(View.GONE);
            }
        }


        // The image next to slot 2 is shown only when that slot is labelled with the deal_vol_shj
        // title; tapping it opens the explanation dialog in onClick.
        if (!mIsLandscape) {
            mMarketImage3.setVisibility(getString(MarketStringRes.up_market_handicap_deal_vol_shj).equals(mBaseTitleViews[2].getText().toString()) ? View.VISIBLE : View.GONE);
        }
        // The three-line state may have changed with the new quote, so the content height is
        // recomputed from the saved font preference.
        if (!mIsLandscape && getContext() != null) {
            SharedPreferences sp = getContext().getSharedPreferences("AUTO_SIZE_NAME", Context.MODE_PRIVATE);
            updateHandicapContentView(sp.getBoolean("isLargerFont", false));
        }
    }

    /**
     * Returns false for null. Otherwise it is true unless the quote matches one of the listed
     * index, category or subCategory cases; categories 9 and 17 are not excluded.
     */
    private boolean isThreeLinesHandicap(StockQuote data) {
        if (data == null) {
            return false;
        }
        return !(MarketCodes.isIndexOfType5(data.setCode, data.category)
                || StockUtil.isIndexLike(data.category, data.origCategory)
                || data.subCategory == 3006
                || MarketCodes.isType131415(data.setCode)
                || data.category == 23
                || data.category == 15
                || isXsbYYorFX(data)
                || data.category == 5);
    }

    /**
     * True only for setCode 47 with subCategory 3015, 3016, 3017 or 3018.
     */
    private boolean isXsbYYorFX(@NonNull StockQuote data){
        if(data.setCode == 47){
            return data.subCategory == 3017 || data.subCategory == 3018 || data.subCategory == 3015 || data.subCategory == 3016;
        }else {
            return false;
        }
    }

    private void setOptionalViewVisibility(@NonNull StockQuote data) {
        if (mAddOptionView == null) {
            return;
        }
        // The header offers the add or the remove by membership in group type 0, as the bottom bar's button does.
        boolean optional = OptionalDataApi.hasOptionalDataOfType(getContext(), data.setCode, data.code, 0);
        // The two buttons always have opposite visibility.
        mAddOptionView.setVisibility(optional ? View.GONE : View.VISIBLE);
        mRemoveOptionView.setVisibility(optional ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates the window once; its dismiss listener resets the more icon's flip. Data is pushed on
     * every call, even while the window is already showing, and show is called only when it is not
     * showing.
     */
    private void showMoreWindow(StockQuote data) {
        if (data == null) {
            return;
        }
        if (mMoreWindow == null) {
            mMoreWindow = new MarketStockHandicapMoreFragment();
            mMoreWindow.setOnDisMissListener(() -> mMoreIconView.setRotationX(0.0F));
        }
        mMoreWindow.setData(data);
        mMoreWindow.setMainStockData(mRelatedMainStockData);
        if (!mMoreWindow.isShowing()) {
            // Flipping the icon by 180 degrees on the X axis marks the open state, and the dismiss
            // listener sets it back to 0.
            mMoreIconView.setRotationX(180.0F);
            mMoreWindow.show(getChildFragmentManager(), "");
        }
    }

    /**
     * 设置涨停板展示数据
     */
    private void showRiseDownLimit(StockQuote data) {
        if (mRiseDownLimitView == null) {
            return;
        }
        // The limit line and the block line share the same space, so showing the limit hides both
        // block views.
        mRiseDownLimitView.setVisibility(View.VISIBLE);
        mBlockNameView.setVisibility(View.GONE);
        mBlockChangeRatioView.setVisibility(View.GONE);

        mRiseDownLimitView.setText(getString(MarketStringRes.up_market_stock_rise_down_limit, NumberFormatUtil.formatWithUnit(data.zdLimit, 0, false)));
        changeRatioStyle();
    }

    /**
     * The price, both change views and both block views share one color, taken from the sign of
     * the change value.
     */
    private void setTextRangeColor(int color) {
        mNowPriceView.setTextColor(color);
        mChangeValueView.setTextColor(color);
        mChangeRatioView.setTextColor(color);
        if (mChangeValueView1 != null) {
            mChangeValueView1.setTextColor(color);
        }
        if (mChangeRatioView1 != null) {
            mChangeRatioView1.setTextColor(color);
        }
        if (mBlockNameView != null) {
            mBlockNameView.setTextColor(color);
        }
        if (mBlockChangeRatioView != null) {
            mBlockChangeRatioView.setTextColor(color);
        }
    }

    /**
     * Halted quotes show the trade-status text in place of the change value and hide the ratio.
     * Amount and turnover slots then show "--". The title slots are then filled according to their
     * tags.
     */
    private void updateBaseValues(@NonNull StockQuote data) {
        boolean isHaltStatus = StockUtils.isHalted(data.tradeStatus);

        if (mNameView != null) {
            mNameView.setText(data.name);
            mCodeView.setText(data.code);
        }
        mNowPriceView.setText(StockColor.formatValue(data.nowPrice, data.precise));
        setTextRangeColor(StockColor.getColorForValue(getContext(), data.changeValue));

        if (isHaltStatus) {// 停牌
            mChangeValueView.setText(StockUtils.getTradeStatusText(getContext(), data.tradeStatus));
            mChangeRatioView.setVisibility(View.GONE);

            if (!mIsLandscape) {
                mChangeValueView1.setText(StockUtils.getTradeStatusText(getContext(), data.tradeStatus));
                mChangeRatioView1.setVisibility(View.GONE);
            }
        } else {
            mChangeValueView.setText(StockUtils.formatValueOrDash(data.changeValue, data.precise, data.nowPrice));
            mChangeRatioView.setText(StockUtils.formatChangeOrDash(data.changeRatio, data.changeValue, data.nowPrice));
            mChangeRatioView.setVisibility(View.VISIBLE);

            if (!mIsLandscape) {
                mChangeValueView1.setText(StockUtils.formatValueOrDash(data.changeValue, data.precise, data.nowPrice));
                mChangeRatioView1.setText(StockUtils.formatChangeOrDash(data.changeRatio, data.changeValue, data.nowPrice));
                mChangeRatioView1.setVisibility(View.VISIBLE);
            }
        }

        // Prices are colored against this reference. It uses the turnoverRate field when setCode
        // is 8, data.category is 13 or mData.category is 23, and yClosePrice otherwise.
        final double referencePrice = data.setCode == 8 || data.category == 13 || mData.category == 23 ? data.turnoverRate : data.yClosePrice;

        // Tags are assigned from index 0 upward, so the first untagged view ends the loop. Before
        // initBaseTitles has run, no view is tagged and nothing is filled.
        for (TextView textView : mBaseValueViews) {
            Object tag = textView.getTag();
            if (tag == null) {
                break;
            }

            int titleId = (int) tag;

            if (titleId == MarketIds.up_market_handicap_open_price) {
                textView.setText(StockColor.formatValue(data.highPrice, data.precise));
                textView.setTextColor(StockColor.getColorOrEqual(getContext(), data.highPrice, referencePrice));

            } else if (titleId == MarketIds.up_market_handicap_yclose_price) {
                textView.setText(StockColor.formatValue(data.yClosePrice, data.precise));

            } else if (titleId == MarketIds.up_market_handicap_ysettlement_price) {
                textView.setText(StockColor.formatValue(data.turnoverRate, data.precise));

            } else if (titleId == MarketIds.up_market_handicap_high_price) {
                textView.setText(StockColor.formatValue(data.lowPrice, data.precise));
                textView.setTextColor(StockColor.getColorOrEqual(getContext(), data.lowPrice, referencePrice));

            } else if (titleId == MarketIds.up_market_handicap_low_price) {
                textView.setText(StockColor.formatValue(data.averagePrice, data.precise));
                textView.setTextColor(StockColor.getColorOrEqual(getContext(), data.averagePrice, referencePrice));

            } else if (titleId == MarketIds.up_market_handicap_deal_amount) {
                textView.setText(isHaltStatus ? "--" : NumberFormatUtil.formatWithUnit(data.netAsset));

            } else if (titleId == MarketIds.up_market_handicap_deal_vol || titleId == MarketIds.up_market_handicap_deal_vol_shj) {
                textView.setText(NumberFormatUtil.formatWithUnit(data.totalShares));

            } else if (titleId == MarketIds.up_market_handicap_turnover_rate) {
                textView.setText(isHaltStatus ? "--" : NumberFormatUtil.formatPercent(data.floatValue));

            } else if (titleId == MarketIds.up_market_handicap_swing_ratio) {
                textView.setText(NumberFormatUtil.formatPercent(data.openPrice));

            } else if (titleId == MarketIds.up_market_handicap_hold_vol) {
                textView.setText(NumberFormatUtil.formatWithUnit(data.dealCount));

            } else if (titleId == MarketIds.up_market_handicap_total_value) {
                // A value of exactly zero is shown as "--" instead of a formatted zero; the same
                // rule applies to the circulation value and the PE ratio below.
                textView.setText(data.totalMarketValue == 0d ? "--" : NumberFormatUtil.formatWithUnit(data.totalMarketValue));

            } else if (titleId == MarketIds.up_market_handicap_circulation_value) {
                textView.setText(data.circulationMarketValue == 0d ? "--" : NumberFormatUtil.formatWithUnit(data.circulationMarketValue));

            } else if (titleId == MarketIds.up_market_handicap_pe_ratio) {
                textView.setText(data.peRatio == 0d ? "--" : StockTagHelper.getPeRatioText(getContext(), data.peRatio));
            } else if (titleId == MarketIds.up_market_handicap_premium_ratio) {
                // Premium ratio = (nowPrice - reference) / reference. The reference is netValue
                // for subCategory 7002 and detail.iopv for 7001; other subCategories use
                // priceStats.zqPremiumRatio directly. For example, nowPrice 1.05 and netValue 1.00
                // give 0.05, which is formatted as a percent and colored by its sign.
                if (data.subCategory == 7002) {
                    if (DoubleUtils.isInvalid(new double[]{data.netValue})) {
                        textView.setText("--");
                    } else {
                        double value = (data.nowPrice - data.netValue) / data.netValue;
                        textView.setText(NumberFormatUtil.formatPercent(value));
                        textView.setTextColor(StockColor.getColorForValue(getContext(), value));
                    }
                } else if (data.subCategory == 7001) {
                    if (data.detail != null && !DoubleUtils.isInvalid(new double[]{data.detail.iopv})) {
                        double value = (data.nowPrice - data.detail.iopv) / data.detail.iopv;
                        textView.setText(NumberFormatUtil.formatPercent(value));
                        textView.setTextColor(StockColor.getColorForValue(getContext(), value));
                    } else {
                        textView.setText("--");
                    }
                } else {
                    textView.setText(data.priceStats == null ? "--" : NumberFormatUtil.formatPercent(data.priceStats.zqPremiumRatio));
                }
            } else if (titleId == MarketIds.up_market_handicap_buy_price) {
                // The first buy level is used, and 0 when the detail or its array is missing or
                // empty. A 0 is drawn in the equal color; any other value is colored against
                // yClosePrice.
                double buyPrice1 = data.detail != null && data.detail.buyPrices != null && data.detail.buyPrices.length > 0 ? data.detail.buyPrices[0] : 0d;
                textView.setText(NumberFormatUtil.formatNumber(buyPrice1, data.precise));
                textView.setTextColor(buyPrice1 == 0d ? StockColor.getEqualColor(getContext()) : StockColor.getChangeColor(getContext(), buyPrice1, data.yClosePrice));

            } else if (titleId == MarketIds.up_market_handicap_sell_price) {
                double sellPrice1 = data.detail != null && data.detail.sellPrices != null && data.detail.sellPrices.length > 0 ? data.detail.sellPrices[0] : 0d;
                textView.setText(NumberFormatUtil.formatNumber(sellPrice1, data.precise));
                textView.setTextColor(sellPrice1 == 0d ? StockColor.getEqualColor(getContext()) : StockColor.getChangeColor(getContext(), sellPrice1, data.yClosePrice));

            } else if (titleId == MarketIds.up_market_handicap_inside_vol) {
                // The inside and outside volumes use fixed fall and rise colors, whatever their
                // values.
                textView.setText(NumberFormatUtil.formatWithUnit(data.bidVolume));
                textView.setTextColor(StockColor.getFallColor(getContext()));

            } else if (titleId == MarketIds.up_market_handicap_outside_vol) {
                textView.setText(NumberFormatUtil.formatWithUnit(data.askVolume));
                textView.setTextColor(StockColor.getRiseColor(getContext()));

            } else if (titleId == MarketIds.up_market_handicap_vol_ratio) {
                // Categories 2, 4, 9, 17 and 23 show two decimals; every other category uses the
                // quote's precise.
                int category = data.category;
                if (2 == category
                        || 4 == category
                        || 9 == category
                        || 17 == category
                        || 23 == category) {
                    textView.setText(StockColor.formatValue(data.bidPrice, 2));
                } else {
                    textView.setText(StockColor.formatValue(data.bidPrice, data.precise));
                }
                textView.setTextColor(getResources().getColor(ColorRes2.up_common_text_primary_color));

            } else if (titleId == MarketIds.up_market_handicap_zg_value) {
                textView.setText(data.priceStats != null ? NumberFormatUtil.format(data.priceStats.gzjz, data.precise, true) : "--");
                textView.setTextColor(getResources().getColor(ColorRes2.up_common_text_primary_color));

            }
        }
    }

    /**
     * Returns null for anything but category 5. Otherwise the setCode and code pair is looked up
     * in two fixed lists, giving a value of 15 or 20 for the notice string. For example, setCode
     * 16 with code HSI gives 15. Unlisted pairs return null, and initBaseTitles then falls through
     * to its setCode checks.
     */
    private String getDelayStr(StockQuote stock) {
        if (stock.category != 5) {
            return null;
        }

        int delayTime = 0;
        if ((17 == stock.setCode && "IXIC".equals(stock.code))
                || (17 == stock.setCode && "DJI".equals(stock.code))
                || (17 == stock.setCode && "SPX".equals(stock.code))
                || (31 == stock.setCode && "DAX".equals(stock.code))
                || (16 == stock.setCode && "HSI".equals(stock.code))
                || (30 == stock.setCode && "CAC".equals(stock.code))
                || (40 == stock.setCode && "FTSE".equals(stock.code))
                || (16 == stock.setCode && "HSCEI".equals(stock.code))
                || (22 == stock.setCode && "KLSE".equals(stock.code))
                || (27 == stock.setCode && "SENSEX".equals(stock.code))
                || (18 == stock.setCode && "AEX".equals(stock.code))) {
            delayTime = 15;
        } else if ((25 == stock.setCode && "AORD".equals(stock.code))
                || (19 == stock.setCode && "KOSPI".equals(stock.code))
                || (20 == stock.setCode && "TWII".equals(stock.code))
                || (18 == stock.setCode && "NK225".equals(stock.code))) {
            delayTime = 20;
        }
        return delayTime != 0 ? getString(MarketStringRes.up_market_stock_index_delay_notice, delayTime) : null;
    }

    /**
     * Only a visible window is updated; a hidden one receives fresh data in showMoreWindow when it
     * is opened.
     */
    private void updatePopupValues(StockQuote data) {
        if (mMoreWindow != null && mMoreWindow.isVisible()) {
            mMoreWindow.setData(data);
        }
    }

    /**
     * The theme request is made only in portrait, for isType13 categories that are not wide-limit
     * stocks, and only while mBlockData is null. A failed result leaves mBlockData null, so the
     * next call retries. Once mBlockData exists, each call only restarts the block quote polling.
     */
    private void requestBlockList() {
        if (!mIsLandscape && mData != null && MarketCodes.isType13(mData.category) && mBlockData == null && !StockTypeChecker.isWideLimitStock(mData)) {
            CfgBlockRequestBuilder.requestStockThemes(getContext(), mData.setCode, mData.code, new QuoteCallback() {
                @Override
                public void onResult(DataCenterResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isSuccess()) {
                        mBlockData = result.getSubjectBlockInfo();

                        updateBlockView();

                        startRefreshBlockHq();
                    }
                }
            });
        }
        if (mBlockData != null) {
            startRefreshBlockHq();
        }
    }

    /**
     * Writes the main stock's price into the slot tagged main_stock_price; only some category 17
     * three-line title arrays contain that id.
     */
    private void updatePopupMainStockValues(StockQuote data) {
        if (mMoreWindow != null && mMoreWindow.isVisible()) {
            mMoreWindow.setMainStockData(data);
        }
        for (TextView textView : mBaseValueViews) {
            Object tag = textView.getTag();
            if (tag == null) {
                break;
            }

            int titleId = (int) tag;

            if (titleId == MarketIds.up_market_handicap_main_stock_price) {
                textView.setText(StockColor.formatValue(data.nowPrice, data.precise));
                textView.setTextColor(getResources().getColor(ColorRes2.up_common_text_primary_color));
            }
        }
    }

    /**
     * Leaves the block views unchanged when no industry name is present. A NaN changeRatio, which
     * is the state before the block quote arrives, shows "--".
     */
    private void updateBlockView() {
        if (mCrossState) {
            return;
        }
        if (mBlockData != null && mBlockData.industryInfo != null && !TextUtils.isEmpty(mBlockData.industryInfo.name)) {
            mBlockNameView.setVisibility(View.VISIBLE);
            mBlockChangeRatioView.setVisibility(View.VISIBLE);
            mBlockNameView.setText(getString(MarketStringRes.up_market_stock_industry_name, mBlockData.industryInfo.name));

            boolean hasValue = !Double.isNaN(mBlockData.industryInfo.changeRatio);
            mBlockChangeRatioView.setText(getString(MarketStringRes.up_market_stock_industry_change_ratio,
                    hasValue ? NumberFormatUtil.formatPercent(mBlockData.industryInfo.changeRatio, true) : "--"));
            changeRatioStyle();
        }
    }

    /**
     * Shows the limit line only for wide-limit stocks. For other stocks the line is left as it
     * was; setCrossState and switchBlockViewStatus show the block line instead.
     */
    private void updateRiseDownLimitView(StockQuote data) {
        if (StockTypeChecker.isWideLimitStock(data)) {
            showRiseDownLimit(data);
        }
    }

    /**
     * Polls the industry block's quote through mMonitor. Each result overwrites industryInfo's
     * change fields in place and redraws the block line, which updateBlockView skips while
     * mCrossState is true.
     */
    private void startRefreshBlockHq() {
        if (mBlockData != null && mBlockData.industryInfo != null) {
            QuoteRequest2 request = new QuoteRequest2(mBlockData.industryInfo.setCode, mBlockData.industryInfo.code);
            request.setModeFlag(true);
            mMonitor.requestType6(0, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isSuccess()) {
                        StockBase data = result.getFirstPrimary();
                        if (data != null) {
                            mBlockData.industryInfo.changeRatio = data.changeRatio;
                            mBlockData.industryInfo.changeValue = data.changeValue;

                            updateBlockView();
                        }
                    }
                }
            });
        }
    }

    /**
     * Writes one chart point into the header and the tagged slots, formatting prices with
     * item.timeValue as the precision. Slots whose title is not handled below keep their
     * live-quote values. Null points are ignored.
     */
    private void updateTrendCrossTraceValues(ItemData item) {
        if (item == null) {
            return;
        }
        // Stored for setCrossState, which checks it when cross mode is entered.
        mKLineType = item.ranking;
        mNowPriceView.setText(StockColor.formatValue(item.change, item.timeValue));
        mChangeValueView.setText(StockUtils.formatValueOrDash(item.low, item.timeValue, item.change));
        mChangeRatioView.setText(StockUtils.formatChangeOrDash(item.preClose, item.low, item.change));
        mChangeRatioView.setVisibility(View.VISIBLE);
        if (!mIsLandscape) {
            mChangeValueView1.setText(StockUtils.formatValueOrDash(item.low, item.timeValue, item.change));
            mChangeRatioView1.setText(StockUtils.formatChangeOrDash(item.preClose, item.low, item.change));
            mChangeRatioView1.setVisibility(View.VISIBLE);
        }
        setTextRangeColor(StockColor.getColorForValue(getContext(), item.low));


        // For setCode 7 with subCategory 4006, three price slots keep their live-quote values
        // during crosshair tracing.
        boolean isHks = mData != null && mData.setCode == 7 && mData.subCategory == 4006;

        for (TextView textView : mBaseValueViews) {
            Object tag = textView.getTag();
            // This breaks at the first untagged slot, so switchBlockViewStatus still runs at the
            // end.
            if (tag == null) {
                break;
            }

            int titleId = (int) tag;

            if (titleId == MarketIds.up_market_handicap_open_price) {
                if (!isHks) {
                    textView.setText(StockColor.formatValue(item.ma5, item.timeValue));
                    textView.setTextColor(StockColor.getColorOrEqual(getContext(), item.ma5, item.open));
                }
            } else if (titleId == MarketIds.up_market_handicap_yclose_price) {
                textView.setText(StockColor.formatValue(item.open, item.timeValue));

            } else if (titleId == MarketIds.up_market_handicap_ysettlement_price) {
                textView.setText(StockColor.formatValue(item.close, item.timeValue));

            } else if (titleId == MarketIds.up_market_handicap_high_price) {
                if (!isHks) {
                    textView.setText(StockColor.formatValue(item.ma20, item.timeValue));
                    textView.setTextColor(StockColor.getColorOrEqual(getContext(), item.ma20, item.open));
                }
            } else if (titleId == MarketIds.up_market_handicap_low_price) {
                if (!isHks) {
                    textView.setText(StockColor.formatValue(item.ma30, item.timeValue));
                    textView.setTextColor(StockColor.getColorOrEqual(getContext(), item.ma30, item.open));
                }
            } else if (titleId == MarketIds.up_market_handicap_deal_amount) {
                textView.setText(NumberFormatUtil.formatWithUnit(item.amount));

            } else if (titleId == MarketIds.up_market_handicap_deal_vol || titleId == MarketIds.up_market_handicap_deal_vol_shj) {
                textView.setText(NumberFormatUtil.formatWithUnit(item.volume));

            } else if (titleId == MarketIds.up_market_handicap_turnover_rate) {
                textView.setText(NumberFormatUtil.formatPercent(item.ratio));

            } else if (titleId == MarketIds.up_market_handicap_swing_ratio) {
                textView.setText(NumberFormatUtil.formatPercent(item.rateChange));

            } else if (titleId == MarketIds.up_market_handicap_after_vol) {
                textView.setText(NumberFormatUtil.formatWithUnit(item.turnover));

            } else if (titleId == MarketIds.up_market_handicap_after_amount) {
                textView.setText(NumberFormatUtil.formatWithUnit(item.high));

            }
        }

        switchBlockViewStatus(item);
    }

    /**
     * Three cases. If the after-trade view exists, the point is an index code and not halted, the
     * after-hours text replaces the block and limit lines. In landscape, the long-press layout is
     * shown unless the land activity's stock list is visible. Otherwise both views are hidden and
     * the limit or block line returns.
     */
    private void switchBlockViewStatus(ItemData item) {
        if (mAfterTradeView != null && StockTypeChecker.isIndexCode(item.dateValue) && !StockColor.isHaltStatus(item.ranking)) {
            mBlockNameView.setVisibility(View.GONE);
            mBlockChangeRatioView.setVisibility(View.GONE);
            mRiseDownLimitView.setVisibility(View.GONE);
            mAfterTradeView.setVisibility(View.VISIBLE);
            mAfterTradeView.setText(getString(MarketStringRes.up_market_stock_af_vol_amount, NumberFormatUtil.formatWithUnit(item.turnover), NumberFormatUtil.formatWithUnit(item.high)));
        } else if (mIsLandscape && mAfterTradeLayout != null && !StockColor.isHaltStatus(item.ranking)) {
            // getStockListVisible is read only when the context is a MarketStockLandActivity; any
            // other context counts as no list, so the layout is shown.
            boolean isRecyclerView = getContext() instanceof MarketStockLandActivity && ((MarketStockLandActivity) getContext()).getStockListVisible();
            mAfterTradeLayout.setVisibility(isRecyclerView ? View.GONE : View.VISIBLE);
        } else {
            if (mAfterTradeView != null) {
                mAfterTradeView.setVisibility(View.GONE);
            }
            if (mAfterTradeLayout != null) {
                mAfterTradeLayout.setVisibility(View.GONE);
            }
            // The limit line wins over the block line and returns before changeRatioStyle, which
            // showRiseDownLimit already calls.
            if (StockTypeChecker.isWideLimitStock(mData)) {
                showRiseDownLimit(mData);
                return;
            }
            // The block line is redrawn here without the mCrossState check that updateBlockView
            // has, because this runs while the crosshair is active.
            if (mBlockData != null && mBlockData.industryInfo != null && !TextUtils.isEmpty(mBlockData.industryInfo.name) && mBlockChangeRatioView != null && mBlockNameView != null) {
                mBlockNameView.setVisibility(View.VISIBLE);
                mBlockChangeRatioView.setVisibility(View.VISIBLE);
                mBlockNameView.setText(getString(MarketStringRes.up_market_stock_industry_name, mBlockData.industryInfo.name));

                boolean hasValue = !Double.isNaN(mBlockData.industryInfo.changeRatio);
                mBlockChangeRatioView.setText(getString(MarketStringRes.up_market_stock_industry_change_ratio,
                        hasValue ? NumberFormatUtil.formatPercent(mBlockData.industryInfo.changeRatio, true) : "--"));
            }
        }
        changeRatioStyle();
    }

    /**
     * Has an empty body, so the requestAd call in startRefreshData has no effect.
     */
    private void requestAd() {
    }

    /**
     * Heights in dp: 73 for three rows and 54 otherwise, or 86 and 63 with the larger font. For
     * example, a three-line stock with the larger font gets DisplayUtils.dp2px(86). With a null
     * mData, the two-row height is used.
     */
    private void updateHandicapContentView(boolean isLargerFont) {
        final int height;
        if (!isLargerFont) {
            height = isThreeLinesHandicap(mData) ? 73: 54;
        } else {
            height = isThreeLinesHandicap(mData) ? 86: 63;
        }

        final ViewGroup.LayoutParams lp = mHandicapContentView.getLayoutParams();
        lp.height = DisplayUtils.dp2px(height);
        mHandicapContentView.setLayoutParams(lp);
    }

    /**
     * A plain holder filled by the caller and read only by setStatsData. dateRange starts as an
     * empty string rather than null, and the other fields default to zero.
     */
    public static class StatsData {

        public String dateRange = "";
        public double changeRatio;
        public long dealVolume;
        public double dealAmount;
        public double highPrice;
        public double averagePrice;
        public double lowPrice;
        public double prevClosePrice;
        public double closePrice;
        public float turnoverRate;
        public int tradeCount;

    }
}
