/*
 * Shows one stock's detail page in a portrait or a landscape layout, chosen in onCreate from the
 * host activity, and keeps that page current from quote pushes. A quote arrives through
 * startRefreshData's monitor request, goes through setData into the shared mData, and fans out to
 * the header views, the handicap and bottom trade child fragments, the trend controller and the
 * factor tabs. Portrait pages also load a list of similar blocks and subscribe to their quotes
 * through mHqMap. Landscape pages offer add and remove of the stock in the user's optional list.
 * initView must run before initWithData, and setData only takes effect once the fragment is
 * started.
 */
package com.velrodor.market.stock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.base2.ui.widget.UPStickyScrollView;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.dialog.UPCommonEditOptGroupDialog;
import com.velrodor.common.market.indexView.UPHSStatisticsView;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.MarketListUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.stock.StockSimilarity;
import com.velrodor.article.LhApiClient;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.helper.SnapshotUtil;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.market.helper.StockTypeChecker;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.market.stock.fragment.MarketStockHandicapFragment;
import com.velrodor.market.stock.fragment.MarketStockKLineFragment;
import com.velrodor.market.stock.fragment.MarketStockMinuteFragment;
import com.velrodor.market.stock.fragment.UPMarketSDIBtmTradeFragment;
import com.velrodor.market.stock.fragment.UPMarketSDIRelatedStockView;
import com.velrodor.market.stock.host.StockFragmentTabs;
import com.velrodor.market.stock.host.StockTrendController;
import com.velrodor.market.view.UPMarketStockHisMinuteView;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.common.network.ResultCallback;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.data.TickData;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer.ItemData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer.LegendItems;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.sdk.service.config.UPConfigIconList;
import com.velrodor.base.util.DisplayUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MarketStockFragment extends MarketStockBaseFragment implements View.OnClickListener, StockTrendController.StockTrendCallback, UPMarketStockHisMinuteView.HisMinuteCallback, OptionalDataChangeListener {

    private LinearLayout mTitleLayout;
    private TextView mTopAppName;
    private TextView mNameCodeView;
    private TextView mNameView;
    private TextView mCodeView;
    private TextView mStockTsFlag;
    private TextView mStockTagView;
    private TextView mStockTypeView;
    private TextView mStockTypeView2;
    private TextView mStockTypeView3;
    private TextView mStockTypeView4;
    private TextView mStockStatusView;
    private TextView mStockTimeView;

    private TextView mNowPriceView;
    private TextView mChangeValueView;
    private TextView mChangeRatioView;

    private UPStickyScrollView mScrollView;

    private ImageView mRemarkLabel;
    private View mTitleBottomView1;
    private View mTitleBottomView2;

    private ViewGroup mRiseFallStatContainer;
    private UPHSStatisticsView mRiseFallStatView;
    private TextView mRiseCountView;
    private TextView mEqualCountView;
    private TextView mFallCountView;

    private UPMarketSDIRelatedStockView mRelatedStockView;
    private View mSdiMainContainer;

    private UPAlertDialog mTagsDialog;

    /**
     * Pixel height of the handicap area. setTitleBottomViewVisibility compares the scroll offset
     * with it to decide which title bottom view to show.
     */
    private int mHandicapHeight;

    /**
     * Set once the first quote has been enriched by MarketDataUtils.withStockInfo, so that lookup
     * runs only on the first initWithData call.
     */
    private boolean mLoadedFromCodeDB;

    /**
     * Read in onCreate from the host activity type. It picks the layout and gates most view
     * lookups, listeners and child fragments, because many views exist in only one of the two
     * layouts.
     */
    private boolean mIsLandscape;
    private MarketStockHandicapFragment mHandicapFragment;
    private UPMarketSDIBtmTradeFragment mBtmTradeFragment;

    private UPStateTextView mBottomStockEdit;
    private UPStateTextView mBottomStockPl;
    private UPStateTextView mBottomStockDp;
    private UPStateTextView mBottomStockZx;

    private ImageView mStockListExpandView;
    /**
     * Holds a visibility set through initStockListExpandVisibility before the view exists.
     * initView applies it to the expand button in landscape.
     */
    private int mStockListExpandViewVisibility;

    /**
     * Together with mUnderlyingCode, caches what updateStockRelateView has already requested.
     * While either is set, later quotes do not reissue the related requests. stopRefreshData
     * clears both.
     */
    private List<StockBase.StockDetail> mRelationStockList;
    private String mUnderlyingCode;

    /**
     * True when the stock is in the default optional group (type 0). setOptionalViewVisibility
     * sets it, and the landscape star button passes its negation to addOrRemoveOptional to toggle.
     */
    private boolean selected = false;

    /**
     * State for the trend controller, kept so a controller created later by initTrendHost can
     * restore it.
     */
    private Bundle mDisplayArguments;

    /**
     * Cross-line mode reported by the trend controller. 1 means no cross line, as isShowCross
     * treats it. In mode 4 the historical minute view is shown and day stepping is allowed.
     */
    private int mCrossMode = 1;

    private StockTrendController mTrendHost;
    private StockFragmentTabs mFactorHost;
    /**
     * Set from a long-pressed K-line item's type and reset to 0 on each cross mode change. setData
     * compares it with the quote's statusA to decide whether the handicap may be overwritten.
     */
    private int mSelectedDate;

    /**
     * Bottom trade fragment position from IndexSettings. Only the value 1 keeps a bottom trade
     * fragment attached.
     */
    private int mTradeFragmentPosition = 0;

    // 关联板块列表
    private ViewGroup mLDLayout;
    private UPEmptyView mLDEmptyView;
    private RecyclerView mLDRecyclerView;
    private UPBaseRecyclerAdapter<StockSimilarity.Records> mLDAdapter;
    private List<StockSimilarity.Records> mLDList;
    /**
     * Quotes to subscribe for the similar-block list, two per record: the block and its leading
     * stock.
     */
    private List<StockQuote> mQHqList;
    private UPMarketMonitorAgent mMonitor;
    /**
     * Monitor tag for the similar-block quote batch, so stopRefreshHQ cancels only that batch and
     * leaves the main quote request (tag 0) and the related requests (tags 1, 2, 4) alone.
     */
    private int HQ_TAG = 100;
    /**
     * Latest pushed quotes keyed by UPMarketDataCache.keyOf(setCode, code). The list adapter reads
     * it so real-time change ratios replace the values that came with the list response.
     */
    private SparseArray<StockQuote> mHqMap = new SparseArray<>();
    private View mLDFootView;
    /**
     * True once a similar-block response carried data, even with no records. While it is false,
     * showLDX and onNetworkAvailable query again.
     */
    private boolean mLDSuccess;

    private ViewGroup mLandHeaderLayout;

    /**
     * Group chosen for the add action, taken from MarketListUtil.getProvider in initView. A
     * non-zero type sends the add through setStockGroups instead of addOptional.
     */
    private RecordInfo mSelectGroupData;

    /**
     * 横屏有收藏和不收藏的状态选择
     *
     * @param isAdd true:添加收藏，false:删除收藏
     */
    private void addOrRemoveOptional(boolean isAdd) {
        // Three paths: add to a chosen group plus the default group, plain add, or remove. Each
        // shows the same custom toast layout with a result message.
        if (isAdd) {
            RecordInfo data = mSelectGroupData;
            // Only a group with a non-zero type uses the group call. A null group or type 0 falls
            // through to the plain addOptional branch.
            if (data != null && data.type != 0) {
                // 将股票添加到选中的分组, 同时添加到自选
                List<Integer> groupIds = new ArrayList<>();
                // Group 0 is always included so the stock also lands in the default optional list.
                // For example, type 5 gives [0, 5], while type 2001 gives just [0] because that
                // type is in the excluded set.
                groupIds.add(0);
                int type = mSelectGroupData.type;
                if (type != -2003 && type != 2001 && type != 2000 && type != 0) {
                    groupIds.add(type);
                }
                OptionalDataApi.setStockGroups(mActivity, mData.setCode, mData.code, mData.name, groupIds, new ResultCallback() {
                    @Override
                    public void onResult(int resultCode) {
                        // The result can arrive after the fragment is detached. Returning early
                        // avoids inflating views and reading resources without a context.
                        if (getContext() == null) {
                            return;
                        }
                        // Result codes map to messages: -1 is failure, -2 is over the limit, and
                        // every other code shows the success text. Only code 0 also gets the
                        // edit-groups entry below.
                        int tipsStr = MarketStringRes.up_market_sdi_add_opt_success;
                        if (resultCode == -1) {
                            tipsStr = MarketStringRes.up_market_optional_add_failed;
                        } else if (resultCode == -2) {
                            tipsStr = MarketStringRes.up_market_optional_add_more_than_limit;
                        }

                        View resultView = View.inflate(mActivity, MarketLayoutRes.up_common_stock_add_opt_toast_layout, null);
                        TextView resultTxtView = resultView.findViewById(MarketIds.up_market_sdi_add_opt_result);
                        resultTxtView.setText(tipsStr);
                        // The toast carries the plain message, but show(resultView, …) displays
                        // the inflated custom layout instead.
                        ToastBuilder mToast = ToastBuilder.makeText(mActivity, getString(tipsStr), 0);
                        // On success the edit link becomes visible and the whole toast opens the
                        // group editor for the current mData, checking mActivity at tap time.
                        if (resultCode == 0) {
                            resultView.findViewById(MarketIds.up_market_sdi_add_opt_edit).setVisibility(View.VISIBLE);
                            resultView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mActivity != null) {
                                        UPCommonEditOptGroupDialog editOptGroupDialog = new UPCommonEditOptGroupDialog(mActivity, mData);
                                        editOptGroupDialog.show();
                                    }
                                }
                            });
                        }

                        // The chosen group's title is appended to the message in quotes, except
                        // for the three titles listed in the condition, which get no suffix.
                        String tip = "";
                        if (!TextUtils.equals("沪深京", mSelectGroupData.title) && !TextUtils.equals("港股", mSelectGroupData.title) && !TextUtils.equals("我的持仓", mSelectGroupData.title)) {
                            tip = "、“" + mSelectGroupData.title + "”";
                        }
                        // Replaces the text set a few lines above with the message plus the
                        // optional group suffix.
                        resultTxtView.setText(mActivity.getString(tipsStr) + tip);
                        mToast.show(resultView, true, true);
                    }
                });
            } else {
                // Plain add without a chosen group. It shares the same code-to-message mapping and
                // edit entry as the group path but never appends a group title.
                OptionalDataApi.addOptional(mActivity, mData.setCode, mData.code, mData.name, new ResultCallback() {
                    @Override
                    public void onResult(int resultCode) {
                        if (getContext() == null) {
                            return;
                        }
                        int tipsStr = MarketStringRes.up_market_sdi_add_opt_success;
                        if (resultCode == -1) {
                            tipsStr = MarketStringRes.up_market_optional_add_failed;
                        } else if (resultCode == -2) {
                            tipsStr = MarketStringRes.up_market_optional_add_more_than_limit;
                        }

                        View resultView = View.inflate(mActivity, MarketLayoutRes.up_common_stock_add_opt_toast_layout, null);
                        TextView resultTxtView = resultView.findViewById(MarketIds.up_market_sdi_add_opt_result);
                        resultTxtView.setText(tipsStr);
                        ToastBuilder mToast = ToastBuilder.makeText(mActivity, getString(tipsStr), 0);
                        if (resultCode == 0) {
                            resultView.findViewById(MarketIds.up_market_sdi_add_opt_edit).setVisibility(View.VISIBLE);
                            resultView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mActivity != null) {
                                        UPCommonEditOptGroupDialog editOptGroupDialog = new UPCommonEditOptGroupDialog(mActivity, mData);
                                        editOptGroupDialog.show();
                                    }
                                }
                            });
                        }

                        mToast.show(resultView, true, true);
                    }
                });
            }
        } else {
            // Removal checks mActivity rather than getContext before inflating. Any code other
            // than -1 is reported as success.
            OptionalDataApi.removeOptional(mActivity, mData.setCode, mData.code, new ResultCallback() {
                @Override
                public void onResult(int resultCode) {
                    if (mActivity == null) {
                        return;
                    }
                    View resultView = View.inflate(mActivity, MarketLayoutRes.up_common_stock_add_opt_toast_layout, null);
                    int result = (resultCode == -1) ? MarketStringRes.up_market_optional_remove_failed : MarketStringRes.up_market_optional_remove_success;
                    TextView resultTxtView = resultView.findViewById(MarketIds.up_market_sdi_add_opt_result);
                    resultTxtView.setText(result);

                    ToastBuilder mToast = ToastBuilder.makeText(mActivity, result, 0);
                    mToast.show(resultView, false, true);
                }
            });
        }
    }

    /**
     * Returns the trend controller's saved state, or null before initTrendHost has created the
     * controller.
     */
    @Override
    public Bundle getDisplayArguments() {
        if (mTrendHost != null) {
            return mTrendHost.saveState();
        }
        return null;
    }

    @Override
    public int getFragmentLayoutId() {
        // Depends on mIsLandscape, so it must be called after onCreate has set that flag.
        return mIsLandscape ? MarketLayoutRes.up_market_stock_fragment_land : MarketLayoutRes.up_market_stock_fragment;
    }

    /**
     * 获取详情页的快照
     *
     * @return 返回快照的字节数组
     */
    public byte[] getStockSnapshot() {
        // The app name is shown only while the title layout is captured and is cleared right
        // after, so the on-screen header stays blank.
        if (mTopAppName != null) {
            mTopAppName.setText(getString(MarketStringRes.up_market_sdi_share_app_name));
        }
        Bitmap tittleBottom = SnapshotUtil.createBitmap(mTitleLayout);
        Bitmap bitmaps = SnapshotUtil.createBitmap(mSdiMainContainer);
        if (mTopAppName != null) {
            mTopAppName.setText("");
        }

        // Merges title and body only when both captures exist, writes the merge as lossless PNG,
        // and recycles all three bitmaps before returning the bytes.
        if (tittleBottom != null && bitmaps != null) {
            Bitmap bitmap = SnapshotUtil.merge(tittleBottom, bitmaps);
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                bitmap.recycle();
                tittleBottom.recycle();
                bitmaps.recycle();
                return baos.toByteArray();
            }
        }
        // Reached when a capture or the merge returned null. It recycles whichever bitmaps were
        // created and returns null.
        if (bitmaps != null) {
            bitmaps.recycle();
        }
        if (tittleBottom != null) {
            tittleBottom.recycle();
        }
        return null;
    }

    /**
     * Moves the K-line cross line one bar forward, but only in cross mode 4 with a K-line fragment
     * showing. It expects initTrendHost to have run.
     */
    @Override
    public void goNextDay() {
        MarketBaseFragment f = mTrendHost.getFragment();
        if (f instanceof MarketStockKLineFragment) {
            if (mCrossMode == 4) {
                ((MarketStockKLineFragment) f).moveCrossLine(1);
            }
        }
    }

    /**
     * Mirror of goNextDay: steps the cross line one bar back under the same mode and fragment
     * conditions.
     */
    @Override
    public void goPreDay() {
        MarketBaseFragment f = mTrendHost.getFragment();
        if (f instanceof MarketStockKLineFragment) {
            if (mCrossMode == 4) {
                ((MarketStockKLineFragment) f).moveCrossLine(-1);
            }
        }
    }

    /**
     * Call before initView. Afterwards use setStockListExpandVisibility, which acts on the
     * existing view.
     */
    public void initStockListExpandVisibility(int visibility) {
        mStockListExpandViewVisibility = visibility;
    }

    @Override
    public void initView(View rootView) {
        // The list and the monitor are created first because startRefreshData, startRefreshHQ and
        // queryLDList use them without further setup.
        mQHqList = new ArrayList<>();
        mMonitor = new UPMarketMonitorAgent(getContext());
        mSelectGroupData = MarketListUtil.getProvider();

        mHandicapHeight = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_handicap_height);

        if (mIsLandscape) {
            // This branch runs only in landscape, so the trade layout always ends up GONE here.
            rootView.findViewById(MarketIds.up_market_stock_land_trade_layout).setVisibility(mIsLandscape ? View.GONE : View.VISIBLE);
        }

        mSdiMainContainer = rootView.findViewById(MarketIds.up_market_sdi_stock_main_container);

        mTopAppName = rootView.findViewById(MarketIds.up_market_stock_top_app_name);
        // The app name strip is sized to the status bar height, and stays blank except during
        // getStockSnapshot.
        if (mTopAppName != null) {
            ViewGroup.LayoutParams params = mTopAppName.getLayoutParams();
            params.height = DisplayUtils.getStatusBarHeight(getContext());
            mTopAppName.setLayoutParams(params);
        }

        mTitleLayout = rootView.findViewById(MarketIds.up_market_stock_title_layout);

        if (mIsLandscape) {
            mNameView = rootView.findViewById(MarketIds.up_market_stock_name);
            mCodeView = rootView.findViewById(MarketIds.up_market_stock_code);
        } else {
            mNameCodeView = rootView.findViewById(MarketIds.up_market_stock_name_code);
        }
        mTitleBottomView1 = rootView.findViewById(MarketIds.up_market_title_bottom_1);
        mStockTsFlag = rootView.findViewById(MarketIds.up_market_stock_ts_flag);
        mStockTagView = rootView.findViewById(MarketIds.up_market_stock_tag);
        mStockTypeView = rootView.findViewById(MarketIds.up_market_stock_type);
        mStockTypeView2 = rootView.findViewById(MarketIds.up_market_stock_type_2);
        mStockTypeView3 = rootView.findViewById(MarketIds.up_market_stock_type_3);
        mStockTypeView4 = rootView.findViewById(MarketIds.up_market_stock_type_2_1);
        // Header tag views take clicks only in portrait. Each of them opens the same tag
        // explanation dialog in onClick.
        if (!mIsLandscape) {
            mStockTsFlag.setOnClickListener(this);
            mStockTagView.setOnClickListener(this);
            mStockTypeView.setOnClickListener(this);
            mStockTypeView2.setOnClickListener(this);
            mStockTypeView3.setOnClickListener(this);
            mStockTypeView4.setOnClickListener(this);
        }
        mStockStatusView = rootView.findViewById(MarketIds.up_market_stock_status);
        mStockTimeView = rootView.findViewById(MarketIds.up_market_stock_time);

        mTitleBottomView2 = rootView.findViewById(MarketIds.up_market_title_bottom_2);
        mNowPriceView = rootView.findViewById(MarketIds.up_market_stock_now_price);
        mChangeValueView = rootView.findViewById(MarketIds.up_market_stock_change_value);
        mChangeRatioView = rootView.findViewById(MarketIds.up_market_stock_change_ratio);

        mRefreshLayout = rootView.findViewById(MarketIds.up_market_refresh_layout);

        mLandHeaderLayout = rootView.findViewById(MarketIds.up_market_stock_handicap_parent);

        mRiseFallStatContainer = rootView.findViewById(MarketIds.up_market_stock_rise_fall_statistics_layout);
        mRiseFallStatView = rootView.findViewById(MarketIds.up_market_stock_rise_fall_statistics_view);
        mRiseCountView = rootView.findViewById(MarketIds.up_market_stock_rise_count);
        mEqualCountView = rootView.findViewById(MarketIds.up_market_stock_equal_count);
        mFallCountView = rootView.findViewById(MarketIds.up_market_stock_fall_count);

        mScrollView = rootView.findViewById(MarketIds.up_market_sticky_scroll_view);
        if (mScrollView != null) {
            // Scrolls while inactive are ignored. onActive re-syncs the title views from the
            // current offset instead.
            mScrollView.setOnScrollChangeListener(new UPStickyScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(UPStickyScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (mIsActiveState) {
                        setTitleBottomViewVisibility(scrollY);
                    }
                }
            });
        }

        mRelatedStockView = rootView.findViewById(MarketIds.up_market_stock_related_stock);

        // Landscape wires the close and page buttons, the stock list expand toggle and the four
        // bottom action buttons, and turns off pull-to-refresh.
        if (mIsLandscape) {
            rootView.findViewById(MarketIds.up_market_close_btn).setOnClickListener(this);
            rootView.findViewById(MarketIds.up_market_left_btn).setOnClickListener(this);
            rootView.findViewById(MarketIds.up_market_right_btn).setOnClickListener(this);
            mStockListExpandView = rootView.findViewById(MarketIds.up_market_stock_list_expand);
            mStockListExpandView.setVisibility(mStockListExpandViewVisibility);
            mStockListExpandView.setOnClickListener(this);

            mBottomStockEdit = rootView.findViewById(MarketIds.up_market_stock_edit);
            mBottomStockPl = rootView.findViewById(MarketIds.up_market_stock_pl);
            mBottomStockDp = rootView.findViewById(MarketIds.up_market_stock_dp);
            mBottomStockZx = rootView.findViewById(MarketIds.up_market_stock_zx);

            mBottomStockEdit.setOnClickListener(this);
            mBottomStockPl.setOnClickListener(this);
            mBottomStockDp.setOnClickListener(this);
            mBottomStockZx.setOnClickListener(this);
            // Landscape pages never pull to refresh, so onRefresh is reached only from the
            // portrait layout.
            mRefreshLayout.setRefreshEnabled(false);
        } else {

            // Portrait has a remark label and the similar-block list instead of the bottom action
            // buttons.
            mRemarkLabel = rootView.findViewById(MarketIds.up_market_stock_remark);
            mRemarkLabel.setOnClickListener(v -> toRemark());

            initLDView(rootView);
        }

        // The receiver actions registered here are handled in onLocalReceive and unregistered in
        // onDestroyView.
        setRefreshLayoutListener(mRefreshLayout);
        registerLocalReceiver(getContext(), "ACTION_INDEX_SETTING_CHANGED", "ACTION_USER_RIGHT_CHANGED", "ACTION_L2_KICK_OFF");
    }

    /**
     * Sets up the page for the first quote. The handicap fragment is created before
     * updateHeaderView, so updateHeaderBGColor can already pass the header color to it.
     */
    @Override
    public void initWithData(View rootView, @NonNull StockQuote stock) {
        // The stock-info enrichment runs only once per fragment. The enriched quote is passed to
        // the host callback and used for everything below.
        if (!mLoadedFromCodeDB) {
            stock = MarketDataUtils.withStockInfo(getContext(), stock);
            mLoadedFromCodeDB = true;
            if (mCallback != null) {
                mCallback.updateCurrentData(stock);
            }
        }
        setNameCodeText(stock);
        initHandicapFragment(stock);
        // A non-forced call keeps an existing controller and factor tabs. Forced rebuilds happen
        // only from onLocalReceive and setData.
        initTrendHost(rootView, stock, false);
        initFactorHost(rootView, stock, false);

        updateStockTypeView(stock);
        updateHeaderView(stock);
        // 更新底部按钮布局
        hideBuySellRevertBtn(stock);
        setupTradeFragment(stock);
        setZQNHGBottomBtnVisibility(stock);

    }

    /**
     * Re-evaluates the title bottom views from the current scroll, because the scroll listener
     * ignored changes while inactive, then lets each child host resync.
     */
    @Override
    public void onActive() {
        if (mScrollView != null) {
            setTitleBottomViewVisibility(mScrollView.getScrollY());
        }

        if (mTrendHost != null) {
            mTrendHost.toggleMoreTab();
        }

        if (mFactorHost != null) {
            mFactorHost.syncTab();
        }

        if (mHandicapFragment != null) {
            mHandicapFragment.onActive();
        }

        if (mBtmTradeFragment != null) {
            mBtmTradeFragment.onActive();
        }
    }

    /**
     * Dispatches clicks by view id. Landscape-only and portrait-only ids share this one handler
     * because listeners were set per layout in initView.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (v.getId() == MarketIds.up_market_close_btn) {
            // 关闭按钮
            MarketStockMinuteFragment.showContentIndex = MarketStockMinuteFragment.SHOW_TRADE_HOST;
            if (mCallback != null) {
                mCallback.onSwitchLandPort();
            }
        } else if (v.getId() == MarketIds.up_market_left_btn) {
            // 向左查看上一个股票
            if (mCallback != null) {
                mCallback.goPrePage();
            }
        } else if (v.getId() == MarketIds.up_market_right_btn) {
            // 向右查看下一个股票
            if (mCallback != null) {
                mCallback.goNextPage();
            }
        } else if (viewId == MarketIds.up_market_stock_edit) {
            toRemark();
        } else if (viewId == MarketIds.up_market_stock_pl) {
            // Opens a web page for the current stock, built by appending mData.code to a fixed
            // address.
            UrlOpener.open(mActivity, "https://stock-app.example/h5/small_amount/slb/#/stock?stockCode=" + mData.code);
        } else if (viewId == MarketIds.up_market_stock_dp) {
            // Opens alarm settings prefilled with the current quote's price, change values and
            // precision.
            RouterUtil.openAlarmSetting(mActivity, mData.code, mData.setCode, mData.name, mData.changeValue, mData.changeRatio, mData.nowPrice,
                    mData.precise);
        } else if (viewId == MarketIds.up_market_stock_zx) {
            addOrRemoveOptional(!selected);
        } else if (v.getId() == MarketIds.up_market_stock_ts_flag
                || v.getId() == MarketIds.up_market_stock_tag
                || v.getId() == MarketIds.up_market_stock_type
                || v.getId() == MarketIds.up_market_stock_type_2
                || v.getId() == MarketIds.up_market_stock_type_3
                || v.getId() == MarketIds.up_market_stock_type_2_1) {
            // Any of the six header tag views opens the same cached tag explanation dialog.
            showStockTagWindow();
        } else if (v.getId() == MarketIds.up_market_stock_list_expand && getActivity() instanceof MarketStockLandActivity) {
            mStockListExpandView.setVisibility(View.GONE);
            mTrendHost.closeIntervalStats();
            ((MarketStockLandActivity) getActivity()).setStockListVisible(View.VISIBLE);
        }
    }

    /**
     * Restores mData from saved state first, then from arguments, both under "data" to match
     * onSaveInstanceState. The orientation flag is set here so getFragmentLayoutId picks the right
     * layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mData = savedInstanceState.getParcelable("data");
        } else if (getArguments() != null) {
            mData = getArguments().getParcelable("data");
        }
        mIsLandscape = StockTagHelper.isStockLandActivity(getContext());
        mTradeFragmentPosition = IndexSettings.getFbPosition(getContext());
        // Registered here and unregistered in onDestroy, so onOptionalDataChange can refresh the
        // star button for the fragment's whole lifetime.
        OptionalDataApi.registerListener(getContext(), this);
    }

    /**
     * Records the new cross mode and clears mSelectedDate, so setData's handicap gating starts
     * fresh for the new mode.
     */
    @Override
    public void onCrossStateChanged(int mode) {
        mCrossMode = mode;
        mSelectedDate = 0;

        // The handicap follows the cross state when the trend controller cannot show long-press
        // data itself, or whenever the mode returns to 1.
        if (mHandicapFragment != null && (!mTrendHost.canShowLongClick() || mode == 1)) {
            mHandicapFragment.setCrossState(isShowCross(), mData);
        }
        // Mode 4 shows the historical minute view and scrolls the tab host to the top. Mode 1
        // hides the view, and other modes leave it as it is.
        if (mCrossMode == 4) {
            mCallback.showHisMinute(true);
            mScrollView.scrollTo(0, mTrendHost.getTabHostTop());
        } else if (mCrossMode == 1) {
            mCallback.showHisMinute(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OptionalDataApi.unregisterListener(getContext(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterLocalReceiver(getContext());
    }

    /**
     * On exit, a K-line in cross mode 4 is set back to cross state 1.
     */
    @Override
    public void onExit() {
        MarketBaseFragment f = mTrendHost.getFragment();
        if (f instanceof MarketStockKLineFragment) {
            if (mCrossMode == 4) {
                ((MarketStockKLineFragment) f).setCrossState(1);
            }
        }
    }

    /**
     * Index setting changes refresh the trend controller's visibility and rebuild the trade
     * fragment only when its position actually changed. For example, a change from 1 to 0 removes
     * the bottom trade fragment.
     */
    @Override
    public void onLocalReceive(Context context, Intent intent) {
        if ("ACTION_INDEX_SETTING_CHANGED".equals(intent.getAction())) {
            if (mTrendHost != null) {
                mTrendHost.onVisibilityChanged(mIsActiveState);
            }
            if (mTradeFragmentPosition != IndexSettings.getFbPosition(getContext())) {
                mTradeFragmentPosition = IndexSettings.getFbPosition(getContext());
                setupTradeFragment(mData);
            }
        } else if ("ACTION_USER_RIGHT_CHANGED".equals(intent.getAction()) || "ACTION_L2_KICK_OFF".equals(intent.getAction())) {
            initTrendHost(mRootView, mData, true);
            initFactorHost(mRootView, mData, true);
        }
    }

    /**
     * Network recovery retries the similar-block query at most once per 1000 ms, and only if no
     * earlier response carried data.
     */
    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        if (ClickFilter.isFastClick(TAG, 1000)) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        if (!mLDSuccess) {
            queryLDList();
        }
    }

    /**
     * Fetches similar blocks for the current stock, passing code type 2 for index-like stocks and
     * 1 otherwise, page 1 with 10 rows, and the fixed sort and filter arguments shown.
     */
    private void queryLDList() {
        if (mData == null) {
            return;
        }
        int codeType = StockUtil.isIndexLike(mData.category, mData.origCategory) ? 2 : 1;
        LhApiClient.getInduSimilarityList(mData.code, codeType, 1, 10, "desc", "similarity", 7, true, rsp -> {
            if (!isAdded()) {
                return;
            }
            // Success is recorded whenever data is present, even with no records, so an empty
            // answer is not retried automatically.
            mLDSuccess = rsp.getData() != null;
            // The UI is touched only when the portrait list views exist. A landscape page just
            // records the success flag.
            if (mLDEmptyView != null && mLDAdapter != null) {
                if (rsp.isSuccess()) {
                    if (CommonUtil.isNotEmptyCollection(rsp.getData().records)) {
                        mLDEmptyView.setVisibility(View.GONE);
                        mLDList = rsp.getData().records;
                        mLDAdapter.setNewData(mLDList);
                        // The footer is cleared before being added again, so repeated responses do
                        // not stack duplicate footers.
                        mLDAdapter.clearFootView();
                        mLDAdapter.addFootView(mLDFootView);

                        // 板块和领涨股都加入行情请求
                        mQHqList.clear();
                        for (StockSimilarity.Records record : mLDList) {
                            StockQuote quote = new StockQuote();
                            quote.name = record.induName;
                            quote.setCode = record.induSetCode;
                            quote.code = record.induCode;
                            mQHqList.add(quote);

                            StockQuote quote2 = new StockQuote();
                            quote2.name = record.headName;
                            quote2.setCode = record.headSetCode;
                            quote2.code = record.headCode;
                            mQHqList.add(quote2);
                        }
                        startRefreshHQ(mQHqList, HQ_TAG);
                    } else {
                        // An empty record list shows the data-type empty state, and a failed call
                        // shows the network-type one. reqFailed only does this when nothing is
                        // listed yet.
                        reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    }
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
                }
                // The list stays visible whenever earlier records exist, so a later failure keeps
                // showing the last good data.
                mActivity.setVisibility(CommonUtil.isNotEmptyCollection(mLDList), mLDRecyclerView);
            }
        });
    }

    /**
     * Binds the portrait similar-block list. The adapter starts with mLDList, which is still null
     * until the first successful response replaces it.
     */
    private void initLDView(View view) {
        mLDLayout = view.findViewById(MarketIds.mLDLayout);
        mLDEmptyView = view.findViewById(MarketIds.mLDEmptyView);
        mLDRecyclerView = view.findViewById(MarketIds.mLDRecyclerView);

        initLDFootView();
        mLDAdapter = new UPBaseRecyclerAdapter<StockSimilarity.Records>(MarketLayoutRes.up_market_stock_ldx_item, mLDList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, StockSimilarity.Records item, int position, List<Object> payloads) {
                // Block and leading stock names are masked the same way as the page header name.
                holder.setText(MarketIds.mNameTv, CommonUtil.maskStockName(item.induName));
                holder.setText(MarketIds.mStockNameTv, CommonUtil.maskStockName(item.headName));
                TextView ratioTv = holder.getView(MarketIds.mRatioTv);
                Double ratio = null;
                // The list's own change value is divided by 100 before display, so 250.0 becomes
                // 2.5. A pushed block quote in mHqMap takes precedence whenever present.
                if(item.zdf != null) {
                    ratio = item.zdf / 100.0;
                }
                // 有实时行情时优先使用行情涨跌幅
                StockQuote induQuote = mHqMap.get(UPMarketDataCache.keyOf(item.induSetCode, item.induCode));
                if (induQuote != null) {
                    ratio = induQuote.changeRatio;
                }
                StockListTextBinder.setColoredDoubleText(mActivity, ratioTv, ratio, ratio, ratio);

                // The leading stock has no fallback value: without a pushed quote it shows "--".
                TextView mStockRatioTv = holder.getView(MarketIds.mStockRatioTv);
                StockQuote stockQuote = mHqMap.get(UPMarketDataCache.keyOf(item.headSetCode, item.headCode));
                if (stockQuote != null) {
                    StockListTextBinder.setColoredDoubleText(mActivity, mStockRatioTv, stockQuote.changeRatio, stockQuote.changeRatio, stockQuote.changeRatio);
                } else {
                    mStockRatioTv.setText("--");
                }
                // Tapping the leading stock part opens that stock. Tapping elsewhere on the row
                // opens the block itself.
                holder.setOnClickListener(MarketIds.mStockLayout, v -> {
                    RouterUtil.openStockByCode(mActivity, item.headSetCode, item.headCode);
                });
                holder.itemView.setOnClickListener(v -> {
                    RouterUtil.openStockByCode(mActivity, item.induSetCode, item.induCode);
                });
            }
        };
        mLDRecyclerView.setAdapter(mLDAdapter);
    }

    /**
     * Footer is a 120dp-wide "more" cell at full row height. Its click reads mData when tapped, so
     * it follows the current stock.
     */
    private void initLDFootView() {
        mLDFootView = getLayoutInflater().inflate(MarketLayoutRes.up_market_stock_ldx_more_item, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(DisplayUtils.dp2px(120f), RecyclerView.LayoutParams.MATCH_PARENT);
        mLDFootView.setLayoutParams(layoutParams);
        mLDFootView.setOnClickListener(v -> RouterUtil.openLd(1, mData.setCode, mData.code, 0));
    }

    /**
     * Shows the empty state only when no records are listed yet. Its retry action issues a fresh
     * query.
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        if (CommonUtil.isEmptyCollection(mLDList)) {

            mLDEmptyView.show(type, "暂无较强关联板块", MarketDrawableIds.up_market_ld_no_data, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    queryLDList();
                }
            });
        }
    }

    /**
     * Runs on every setData until a response carries data, so each quote update issues a new query
     * until then. Only quote-market, non-index stocks show the section.
     */
    private void showLDX() {
        if (!mLDSuccess && mLDLayout != null) {
            Logger.log(TAG, String.valueOf(mData.origCategory));
            if (MarketCodes.isQuoteMarket(mData.category) && !StockUtil.isIndexLike(mData.category, mData.origCategory)) {
                mLDLayout.setVisibility(View.VISIBLE);
                queryLDList();
                return;
            }
            mLDLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any change to the optional data refreshes the landscape star button from the current quote.
     */
    @Override
    public void onOptionalDataChange(List<OptionalStock> list) {
        setOptionalViewVisibility(mData);
    }

    /**
     * Pull-to-refresh asks the trend controller to reload with refresh mode 2. The indicator is
     * stopped in startRefreshData's quote callback.
     */
    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (!isAdded()) {
            return;
        }
        if (mTrendHost != null) {
            mTrendHost.refreshData(2);
        }
    }

    /**
     * Saved under "data" so onCreate can restore the quote after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", mData);
    }

    /**
     * Passes interval statistics to the handicap. A null value also turns interval statistics off
     * in a showing K-line fragment.
     */
    @Override
    public void onStatsDataChanged(MarketStockHandicapFragment.StatsData statsData) {
        if (mHandicapFragment != null) {
            mHandicapFragment.setStatsData(statsData);
        }
        if (statsData == null) {
            MarketBaseFragment f = mTrendHost.getFragment();
            if (f instanceof MarketStockKLineFragment) {
                ((MarketStockKLineFragment) f).switchIntervalStatistics(false);
            }
        }
    }

    @Override
    public void onSwitchLandPort() {
        if (mCallback != null) {
            mCallback.onSwitchLandPort();
        }
    }

    /**
     * Routes long-press data to the handicap when the trend controller cannot show it itself,
     * always to the current trend fragment, and to the historical minute view in mode 4.
     */
    @Override
    public void onTrendLongClickDataChanged(ItemData itemData, boolean force) {
        // Only K-line items (hasData) update the selected date that setData compares against
        // tradeDate.
        if (itemData != null && itemData.hasData) {
            mSelectedDate = itemData.type;
        }

        if (!mTrendHost.canShowLongClick()) {
            if (mHandicapFragment != null) {
                mHandicapFragment.setTrendLongClickData(itemData);
            }
        }

        // 更新十字线数据
        mTrendHost.getFragment().setTrendLongClickData(itemData);
        // The force flag is passed through so the historical minute view can update even when the
        // item has not changed.
        if (mCrossMode == 4) {
            mCallback.updateHisMinuteData(itemData, force);
        }
    }

    /**
     * Passes the active state to every child host and fragment that exists, so each one can start
     * or pause its own updates.
     */
    @Override
    public void setActiveState(boolean isActiveState) {
        super.setActiveState(isActiveState);

        if (mTrendHost != null) {
            mTrendHost.setActive(isActiveState);
        }

        if (mFactorHost != null) {
            mFactorHost.setActive(isActiveState);
        }

        if (mHandicapFragment != null) {
            mHandicapFragment.setActiveState(isActiveState);
        }

        if (mBtmTradeFragment != null) {
            mBtmTradeFragment.setActiveState(isActiveState);
        }
    }

    /**
     * The previous category, original category and related block id are read from mData before
     * super.setData, so the change check compares the incoming quote with the one held before this
     * call.
     */
    @Override
    public void setData(StockQuote data) {
        int category = 0;
        if (mData != null) {
            category = mData.category;
        }
        int origCategory = 0;
        if (mData != null) {
            origCategory = mData.origCategory;
        }
        String preRelatedBlockId = "";
        if (mData != null) {
            preRelatedBlockId = mData.relatedBlockId;
        }
        super.setData(data);
        // Before the fragment starts, only super.setData runs. The views and hosts are updated on
        // later calls.
        if (data != null && mIsStarted) {
            // A change of category, original category or related block rebuilds the factor tabs
            // and re-evaluates the trade fragment. Other quote updates keep them as they are.
            if (data.category != category || !TextUtils.equals(preRelatedBlockId, data.relatedBlockId) || origCategory != data.origCategory) {
                initFactorHost(mRootView, data, true);
                setupTradeFragment(data);
            }
            setNameCodeText(data);
            // The handicap is updated when there is no cross line, when the trend controller
            // handles long-press itself, or when the quote's statusA equals the selected date.
            // Otherwise it keeps showing the crossed point.
            if (!isShowCross() || mTrendHost.canShowLongClick() || data.statusA == mSelectedDate) {
                mHandicapFragment.setData(data);
            }
            if (mBtmTradeFragment != null) {
                mBtmTradeFragment.setData(data);
            }
            mTrendHost.setStockData(data);
            if (mFactorHost != null) {
                mFactorHost.setStockData(data);
            }

            if (mCallback != null) {
                mCallback.updateCurrentData(data);
            }

            updateStockTypeView(data);
            updateHeaderView(data);

            hideBuySellRevertBtn(data);

            // updateStockRelateView requests related quotes only the first time per refresh cycle.
            // showLDX repeats its query until one succeeds.
            updateStockRelateView(data);
            showLDX();
            setLandBottomViewVisibility(data);
            setOptionalViewVisibility(data);
        }
    }

    /**
     * Keeps the state for a controller created later and applies it at once to an existing one.
     */
    @Override
    public void setDisplayArguments(Bundle bundle) {
        mDisplayArguments = bundle;

        if (mTrendHost != null) {
            mTrendHost.restoreState(bundle);
        }
    }

    public void setRemarkVisibility(boolean visibility) {
        if (mRemarkLabel != null) {
            mRemarkLabel.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Showing the expand button also switches off interval statistics on a showing K-line
     * fragment, as the two share the screen.
     */
    public void setStockListExpandVisibility(int visibility) {
        if (mStockListExpandView != null) {
            mStockListExpandView.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                MarketBaseFragment f = mTrendHost.getFragment();
                if (f instanceof MarketStockKLineFragment) {
                    ((MarketStockKLineFragment) f).switchIntervalStatistics(false);
                }
            }
        }
    }

    /**
     * Subscribes to the main quote under tag 0. Each result goes through setData, and the refresh
     * indicator stops whether or not the result succeeded.
     */
    @Override
    public void startRefreshData(int mode) {
        if (mMonitor == null || mData == null) {
            return;
        }
        Logger.log(TAG, String.format("setCode===>%s codee===>%s", mData.setCode, mData.code));
        mMonitor.requestType6(0, new QuoteRequest2(mData.setCode, mData.code), new MarketDataCallback() {
            @Override
            public void onResult(MarketResult marketResult) {
                if (!isAdded()) {
                    return;
                }
                if (marketResult.isSuccess()) {
                    setData(marketResult.getFirstPrimary());
                }
                stopRefreshLayout();
            }
        });
        // Resubscribes the similar-block quotes as well. startRefreshHQ returns at once while that
        // list is empty.
        startRefreshHQ(mQHqList, HQ_TAG);
        requestConfig();
    }

    /**
     * Cancels every monitor request and clears the related cache, so the next setData after a
     * restart issues the related requests again.
     */
    @Override
    public void stopRefreshData() {
        mMonitor.cancelAll();
        mRelationStockList = null;
        mUnderlyingCode = null;
    }

    public void switchCMFB() {
        if (mTrendHost != null) {
            mTrendHost.showChipFragment();
        }
    }

    public void toRemark() {
        if (mData != null) {
            RouterUtil.openRemark(mActivity, mData.setCode, mData.code, mData.name);
        }
    }

    @Override
    public void updateIndexData(LegendItems legendItems) {
        MarketBaseFragment f = mTrendHost.getFragment();
        if (f instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) f).updateIndexData(legendItems);
        }
    }

    private void hideBuySellRevertBtn(StockQuote stock) {
    }

    /**
     * 实例化交易fragment
     *
     * @param stock 股票信息
     */
    private void setupTradeFragment(StockQuote stock) {
        if (!this.mIsLandscape && StockTypeChecker.isTradableStock(stock)) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (mTradeFragmentPosition != 1) {
                // Nothing is attached, so there is nothing to remove and no transaction is
                // committed.
                if (mBtmTradeFragment == null) return;
                transaction.remove(mBtmTradeFragment);
                transaction.commitAllowingStateLoss();
                mBtmTradeFragment = null;
            } else {
                // An existing fragment is kept as is. A new one gets its data and active state
                // here, since it will not see the next setData until it exists.
                if (mBtmTradeFragment == null) {
                    mBtmTradeFragment = new UPMarketSDIBtmTradeFragment();
                    mBtmTradeFragment.setData(stock);
                    transaction.replace(MarketIds.up_market_stock_bottom_trade_info_container, mBtmTradeFragment);
                    transaction.commitAllowingStateLoss();
                    mBtmTradeFragment.setActiveState(mIsActiveState);
                }
            }
        }
    }

    private void requestConfig() {
    }

    private void updateConfig(UPConfigIconList list) {
        if (mTrendHost != null) {
            mTrendHost.setToolIcons(list);
        }
    }

    private void setZQNHGBottomBtnVisibility(StockQuote data) {
    }

    /**
     * Landscape only: marks the star button selected when the stock is in the default group (type
     * 0), and records that in selected.
     */
    private void setOptionalViewVisibility(StockQuote data) {
        if (!mIsLandscape) {
            return;
        }
        if (mBottomStockZx != null && data != null) {
            selected = OptionalDataApi.hasOptionalDataOfType(mActivity, data.setCode, data.code, 0);
            mBottomStockZx.setSelected(selected);
        }
    }

    /**
     * Sets the four landscape buttons from the quote's market codes. The edit and star buttons are
     * always visible.
     */
    private void setLandBottomViewVisibility(StockQuote data) {
        if (!mIsLandscape) {
            return;
        }

        // Quotes outside type 01, or index-like ones, take the reduced sets below unless setCode
        // is 47 or type 7. Those, and plain type-01 stocks, show all four buttons.
        if (!MarketCodes.isType01(data.setCode) || MarketCodes.isIndexOfType5(data.setCode, data.category) || StockUtil.isIndexLike(data.category, data.origCategory)) {
            if (data.setCode != 47 && !MarketCodes.isType7(data.setCode)) {
                // Type-5 indexes keep the alarm button but hide the third button. Other matching
                // quotes hide both the third button and the alarm button.
                if (MarketCodes.isIndexOfType5(data.setCode, data.category)) {
                    mBottomStockEdit.setVisibility(View.VISIBLE);
                    mBottomStockPl.setVisibility(View.GONE);
                    mBottomStockDp.setVisibility(View.VISIBLE);
                    mBottomStockZx.setVisibility(View.VISIBLE);
                    return;
                }
                mBottomStockEdit.setVisibility(View.VISIBLE);
                mBottomStockPl.setVisibility(View.GONE);
                mBottomStockDp.setVisibility(View.GONE);
                mBottomStockZx.setVisibility(View.VISIBLE);
                return;
            }
        }
        mBottomStockEdit.setVisibility(View.VISIBLE);
        mBottomStockPl.setVisibility(View.VISIBLE);
        mBottomStockDp.setVisibility(View.VISIBLE);
        mBottomStockZx.setVisibility(View.VISIBLE);
    }

    /**
     * Created once with the first quote and attached to the handicap container. It is never
     * rebuilt, only updated through setData and the cross callbacks.
     */
    private void initHandicapFragment(StockQuote stock) {
        if (mHandicapFragment == null) {
            mHandicapFragment = new MarketStockHandicapFragment();
            mHandicapFragment.setData(stock);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(MarketIds.up_market_stock_handicap, mHandicapFragment);
            transaction.commitAllowingStateLoss();
            mHandicapFragment.setActiveState(mIsActiveState);
        }
    }

    /**
     * Portrait only. With force set, the existing tabs are cleared and a new host is built for the
     * current quote, which is how rights changes and category changes take effect.
     */
    private void initFactorHost(View rootView, StockQuote data, boolean force) {
        if (mIsLandscape) return;
        if (force && mFactorHost != null) {
            mFactorHost.clearTabs();
            mFactorHost = null;
        }

        if (mFactorHost == null) {
            mFactorHost = new StockFragmentTabs(this);
            mFactorHost.initTabs(rootView, data);
            mFactorHost.setActive(mIsActiveState);
        }
    }

    /**
     * A forced call resets the controller's tabs and also detaches the trade fragment.
     * setupTradeFragment then re-adds it only for a portrait, tradable stock at position 1.
     */
    private void initTrendHost(View rootView, StockQuote data, boolean force) {
        if (force && mTrendHost != null) {
            mTrendHost.resetTabs();
            mTrendHost = null;
        }

        if (force && mBtmTradeFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(mBtmTradeFragment);
            transaction.commitAllowingStateLoss();
            mBtmTradeFragment = null;
            setupTradeFragment(data);
        }

        // A new controller binds to the root view, takes the current active state and restores
        // mDisplayArguments, which may be null.
        if (mTrendHost == null) {
            mTrendHost = new StockTrendController(this, this);
            mTrendHost.bindView(rootView, data);
            mTrendHost.setActive(mIsActiveState);
            mTrendHost.restoreState(mDisplayArguments);
        }
    }

    /**
     * Every mode except 1 counts as showing a cross line, including mode 4.
     */
    private boolean isShowCross() {
        return mCrossMode != 1;
    }

    /**
     * Only one set of views exists per layout: separate name and code views in landscape, one
     * combined text in portrait.
     */
    private void setNameCodeText(StockQuote stock) {
        if (mNameView != null) {
            mNameView.setText(CommonUtil.maskStockName(StockUtil.getStockName(stock)));
            mCodeView.setText(CommonUtil.maskText(stock.code));
        }
        if (mNameCodeView != null) {
            mNameCodeView.setText(getStockNameCodeStr(stock));
        }
    }

    /**
     * Fills the name-code format string with the masked name and code. A null stock gives "--" as
     * its code.
     */
    private String getStockNameCodeStr(StockQuote stock) {
        String name = StockUtil.getStockName(stock);
        name = CommonUtil.maskStockName(name);
        String code = "--";
        if (stock != null) {
            code = CommonUtil.maskText(stock.code);
        }
        return getResources().getString(MarketStringRes.up_market_stock_name_code, name, code);
    }

    /**
     * Header color is set first, then the name and code. Landscape stops after the name and code,
     * because price, tags and status exist only in the portrait header.
     */
    private void updateHeaderView(StockQuote stock) {
        updateHeaderBGColor(stock);
        if (!mIsLandscape) {
            mNameCodeView.setText(getStockNameCodeStr(stock));
        } else {
            String name = StockUtil.getStockName(stock);
            mNameView.setText(TextUtils.isEmpty(name) ? "--" : CommonUtil.maskStockName(name));
            // 名称越长字号越小
            if (mNameView.getText().length() > 8) {
                mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.up_market_stock_handicap_small_title_size));
            } else if (mNameView.getText().length() > 5) {
                mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.up_market_stock_handicap_mid_title_size));
            } else {
                mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.up_market_base_primary_text_size));
            }
            mCodeView.setText(CommonUtil.maskText(stock.code));
        }
        if (mIsLandscape) {
            return;
        }
        // Value and ratio go through the dash-aware formatters, which receive nowPrice so they can
        // show a dash instead of a change.
        mNowPriceView.setText(StockColor.formatValue(stock.nowPrice, stock.precise));
        mChangeValueView.setText(StockUtils.formatValueOrDash(stock.changeValue, stock.precise, stock.nowPrice));
        mChangeRatioView.setText(StockUtils.formatChangeOrDash(stock.changeRatio, stock.changeValue, stock.nowPrice));
        mStockTsFlag.setVisibility(stock.isTSFlag ? View.VISIBLE : View.GONE);//TS标签
        // The registration badge shows only for registered stocks whose original category is not
        // type 27.
        mStockTypeView4.setVisibility((!MarketCodes.isType27(stock.origCategory) && stock.isRegistered) ? View.VISIBLE : View.GONE);
        String tagName = StockUtils.getTagText(getContext(), stock.tagTypes);
        if (TextUtils.isEmpty(tagName)) {
            mStockTagView.setVisibility(View.GONE);
        } else {
            mStockTagView.setVisibility(View.VISIBLE);
            mStockTagView.setText(tagName);
        }
        String tradeStatus = StockUtils.getTradeStatusText(getContext(), stock.tradeStatus);
        // Trade status 10 on a stock flagged isZQXQ swaps in its own status text in place of the
        // generic one.
        if (stock.tradeStatus == 10 && stock.isZQXQ && getContext() != null) {
            tradeStatus = getContext().getString(MarketStringRes.up_common_stock_trade_status_temp_stopped_zqxq);
        }
        // Category 15 never shows a status, and neither does a status that resolves to empty text.
        if (stock.category != 15 && !TextUtils.isEmpty(tradeStatus)) {
            mStockStatusView.setVisibility(View.VISIBLE);
            mStockStatusView.setText(tradeStatus);
        } else {
            mStockStatusView.setVisibility(View.GONE);
        }

        // The time line is the month-day from statusA and the clock from statusB, joined by a
        // space.
        mStockTimeView.setText(ChartUtil.formatMonthDay(stock.statusA).concat(" ").concat(ChartUtil.formatClock(stock.statusB)));
    }

    private void updateHeaderBGColor(StockQuote stock) {
        StockColor.getColorForValue(getContext(), stock.changeValue);
        // The landscape header always gets the content background color. The price color is
        // applied by the handicap fragment through updateHeaderColor.
        if (mLandHeaderLayout != null) {
            mLandHeaderLayout.setBackgroundColor(getContext().getResources().getColor(ColorRes2.up_common_content_bg_color));
        }
        if (mHandicapFragment != null) {
            mHandicapFragment.updateHeaderColor(stock);
        }
    }

    /**
     * For type-5 or index-like quotes it fills the rise, equal and fall counts from sessionB,
     * sessionD and sessionC and passes them to the bar view. Other quotes leave the container
     * unchanged.
     */
    private void updateRiseFallView(StockQuote stock) {
        if (MarketCodes.isIndexOfType5(stock.setCode, stock.category) || StockUtil.isIndexLike(stock.category, stock.origCategory)) {
            if (mRiseFallStatContainer != null) {
                mRiseFallStatContainer.setVisibility(View.VISIBLE);

                mRiseCountView.setText(String.valueOf(stock.sessionB));
                mEqualCountView.setText(String.valueOf(stock.sessionD));
                mFallCountView.setText(String.valueOf(stock.sessionC));
                mRiseFallStatView.setValues(stock.sessionB, stock.sessionD, stock.sessionC);
            }
        }
    }

    /**
     * Portrait only. StockTagHelper returns at least three tag strings. The first is hidden only
     * when empty, while the second and third are also hidden when they are "--".
     */
    private void updateStockTypeView(StockQuote stock) {
        if (mIsLandscape) return;
        String[] tags = StockTagHelper.getStockTags(getContext(), stock);
        String tag1 = tags[0];
        String tag2 = tags[1];
        String tag3 = tags[2];

        if (TextUtils.isEmpty(tag1)) {
            mStockTypeView.setVisibility(View.GONE);
        } else {
            mStockTypeView.setVisibility(View.VISIBLE);
            mStockTypeView.setText(tag1);
        }
        if (TextUtils.isEmpty(tag2) || "--".equals(tag2)) {
            mStockTypeView2.setVisibility(View.GONE);
        } else {
            mStockTypeView2.setVisibility(View.VISIBLE);
            mStockTypeView2.setText(tag2);
        }
        if (TextUtils.isEmpty(tag3) || "--".equals(tag3)) {
            mStockTypeView3.setVisibility(View.GONE);
        } else {
            mStockTypeView3.setVisibility(View.VISIBLE);
            mStockTypeView3.setText(tag3);
        }
    }

    /**
     * Rebuilds one row per known tag id and highlights the rows whose tag matches mData in the
     * brand color. The two ids in the condition are skipped whenever MarketFacade.alwaysTrue
     * returns true.
     */
    private void initTagsView(ViewGroup view) {
        view.removeAllViews();
        boolean hideXsbTags = MarketFacade.alwaysTrue(getContext());
        for (int tagId : StockTagHelper.tagIds) {
            if (hideXsbTags) {
                // 隐藏xsb开头的badge
                if (tagId == MarketIds.up_market_stock_tag_xsb_jx || tagId == MarketIds.up_market_stock_tag_xsb_lxjj) {
                    continue;
                }
            }
            View tagView = View.inflate(getContext(), MarketLayoutRes.up_market_sdi_stock_tag, null);
            TextView tagNameTxt = tagView.findViewById(MarketIds.up_market_sdi_stock_tag);
            TextView tagDecTxt = tagView.findViewById(MarketIds.up_market_sdi_stock_tag_des);
            tagNameTxt.setText(StockTagHelper.tagNameRes.get(tagId));
            tagDecTxt.setText(StockTagHelper.tagDescRes.get(tagId));
            if (StockTagHelper.matchesStockTag(tagId, mData)) {
                tagNameTxt.setSelected(true);
                tagNameTxt.setTextColor(getResources().getColor(ColorRes2.up_common_brand_color));
                tagDecTxt.setTextColor(getResources().getColor(ColorRes2.up_common_brand_color));
            }
            view.addView(tagView);
        }
    }

    /**
     * The dialog and its rows are built on the first open and reused after that, so the
     * highlighted rows reflect mData at that first open.
     */
    private void showStockTagWindow() {
        if (mTagsDialog == null) {
            mTagsDialog = new UPAlertDialog(getContext());
            mTagsDialog.setCancelButton(null, null);
            mTagsDialog.setTitle(getString(MarketStringRes.up_market_sdi_stock_tag_title));
            mTagsDialog.setConfirmButton(getString(MarketStringRes.up_market_sdi_stock_tag_known), null);
            View contentView = View.inflate(getContext(), MarketLayoutRes.up_market_sdi_stock_tag_view, null);
            initTagsView((LinearLayout) contentView.findViewById(MarketIds.up_market_sdi_stock_tag_content));
            mTagsDialog.setCustomContent(contentView);
        }
        if (!mTagsDialog.isShowing()) {
            mTagsDialog.show();
        }
    }

    /**
     * Portrait only. Past the handicap height the second title view replaces the first. For
     * example, with a height of 300, scrollY 301 shows view 2 and 300 shows view 1. Visibility is
     * touched only when it would change.
     */
    private void setTitleBottomViewVisibility(int scrollY) {
        if (mIsLandscape) return;
        if (scrollY > mHandicapHeight) {
            if (mTitleBottomView2.getVisibility() != View.VISIBLE) {
                mTitleBottomView2.setVisibility(View.VISIBLE);
                mTitleBottomView1.setVisibility(View.GONE);
            }
        } else {
            if (mTitleBottomView1.getVisibility() != View.VISIBLE) {
                mTitleBottomView1.setVisibility(View.VISIBLE);
                mTitleBottomView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one batched request from the given quotes, skipping null entries, empty codes and
     * codes containing "*". With no usable key it returns before cancelling, so an existing
     * subscription keeps running.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void startRefreshHQ(List<StockQuote> quotes, int tag) {
        if (CommonUtil.isEmptyCollection(quotes)) {
            return;
        }
        QuoteRequest2 request2 = new QuoteRequest2();
        request2.setModeFlag(true);
        for (StockQuote sd : quotes) {
            if (sd != null && !TextUtils.isEmpty(sd.code) && !sd.code.contains("*")) {
                request2.addKey(sd.setCode, sd.code);
            }
        }
        if (request2.getMarketTypeCount() == 0) {
            return;
        }
        // Earlier requests under the same tag are cancelled first, so each call replaces the batch
        // instead of adding a parallel one. For example, 10 records give up to 20 keys in one
        // request.
        stopRefreshHQ(tag);
        mMonitor.requestType6(tag, request2, result -> {
            if (!isAdded()) {
                return;
            }
            if (result.isSuccess()) {
                List<StockQuote> list = result.getPrimaryList();
                if (CommonUtil.isNotEmptyCollection(list)) {
                    for (StockQuote quote : list) {
                        if (quote != null) {
                            // Entries are only added or overwritten, never removed here, so quotes
                            // from an earlier list stay in the map.
                            mHqMap.put(UPMarketDataCache.keyOf(quote.setCode, quote.code),quote);
                        }
                    }
                    // A full redraw is used because one push may change any row's block or leading
                    // stock ratio.
                    if (CommonUtil.isNotEmptyCollection(mLDList)) {
                        mLDAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void stopRefreshHQ(int tag) {
        if (mMonitor != null) {
            mMonitor.cancelRequests(tag);
        }
    }

    /**
     * 更新相关股票
     *
     * @param data data
     */
    private void updateStockRelateView(@NonNull StockQuote data) {
        if (mMonitor == null) {
            return;
        }
        // 如果在相关证券中没存入已得到数据则不会在请求
        if (mRelationStockList != null || !TextUtils.isEmpty(mUnderlyingCode)) {
            return;
        }
        mRelationStockList = data.relationStockList;
        mUnderlyingCode = data.underlyingInfo == null ? "" : data.underlyingInfo.code;
        if ((mRelationStockList == null || mRelationStockList.isEmpty()) && TextUtils.isEmpty(mUnderlyingCode)) {
            return;
        }

        // Three separate requests: a related-instrument request for relation types 4 and 6 (tag
        // 1), same-market codes for relation type 3 (tag 2), and the underlying stock (tag 4).
        QuoteRequest2 request = new QuoteRequest2();
        QuoteRequest2 request2 = new QuoteRequest2();
        QuoteRequest2 request3 = new QuoteRequest2();

        int stockType = 1;
        StockQuote stockQuote = new StockQuote();

        if (mRelationStockList != null && !mRelationStockList.isEmpty()) {
            for (StockBase.StockDetail detail : mRelationStockList) {
                // Types 4 and 6 key the request on the current stock, with data type 1 or 2. The
                // related stock's identity goes into stockQuote, and a later matching entry
                // overwrites an earlier one. Type 6 also switches the display type to 4.
                if (detail.relationType == 4) {
                    request.addKey(data.setCode, data.code);
                    request.setDataType(1);
                    stockQuote.setCode = detail.setCode;
                    stockQuote.code = detail.code;
                    stockQuote.name = detail.name;
                } else if (detail.relationType == 6) {
                    request.addKey(data.setCode, data.code);
                    request.setDataType(2);
                    stockQuote.setCode = detail.setCode;
                    stockQuote.code = detail.code;
                    stockQuote.name = detail.name;
                    stockType = 4;
                } else if (detail.relationType == 3) {
                    // Relation type 3 is keyed with the current stock's setCode and the related
                    // entry's own code.
                    request2.addKey(data.setCode, detail.code);
                }
            }
        }
        if (!TextUtils.isEmpty(mUnderlyingCode)) {
            // 正股
            request3.addKey(data.underlyingInfo.setCode, data.underlyingInfo.code);
        }
        if (request.getMarketTypeCount() > 0) {
            // stockType is reassigned in the loop, so it is copied into a variable the anonymous
            // callback can capture.
            int relatedType = stockType;
            mMonitor.requestType62(1, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult marketResult) {
                    if (marketResult.isSuccess()) {
                        if (marketResult.getAHStockList() != null && marketResult.getAHStockList().size() > 0) {
                            // Only the first returned entry is used. Its item fills price and
                            // change fields, the premium rate is stored in limitUp, and the
                            // entry's precision is stored as well.
                            TickData tickData = marketResult.getAHStockList().get(0);
                            // primaryItem is preferred; secondaryItem is used only when primaryItem is
                            // null.
                            if (tickData.primaryItem != null || tickData.secondaryItem != null) {
                                TickData.TickItem item = tickData.primaryItem != null ? tickData.primaryItem : tickData.secondaryItem;
                                stockQuote.setCode = item.setCode;
                                stockQuote.code = item.code;
                                stockQuote.name = item.name;
                                stockQuote.nowPrice = item.latest;
                                stockQuote.changeRatio = item.ratio;
                                stockQuote.changeValue = item.change;

                                stockQuote.limitUp = tickData.premiumRate;
                                stockQuote.precise = tickData.precise;
                            }
                        }

                        //跟随上面的接口请求之后更新相关证券
                        if (!isAdded()) {
                            return;
                        }
                        if (mRelatedStockView != null) {
                            List<StockQuote> quotes = new ArrayList<>();
                            // Quotes with setCode 2 or of type 13, 14 or 15 are dropped, so the
                            // related view may receive an empty list for this type.
                            if (stockQuote.setCode != 2
                                    && !MarketCodes.isType131415(stockQuote.setCode)) {
                                quotes.add(stockQuote);
                            }
                            mRelatedStockView.updateStocks(relatedType, quotes);
                        }
                    }
                }
            });
        }
        if (request2.getMarketTypeCount() > 0) {
            // This request asks for continued updates, and each successful push goes both to the
            // related view as type 2 and to the handicap as relation type 3.
            request2.setNeedsUpdate(true);
            mMonitor.requestType6(2, request2, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult marketResult) {
                    if (marketResult.isSuccess() && marketResult.getPrimaryList() != null && marketResult.getPrimaryList().size() > 0) {
                        if (!isAdded()) {
                            return;
                        }
                        if (mRelatedStockView != null) {
                            mRelatedStockView.updateStocks(2, marketResult.getPrimaryList());
                        }
                        if (mHandicapFragment != null) {
                            mHandicapFragment.setRelatedStockData(3, marketResult.getPrimaryList());
                        }
                    }
                }
            });
        }

        // The underlying stock's quote is shown in the related view as type 3. The handicap is not
        // updated from this request.
        if (request3.getMarketTypeCount() > 0) {
            mMonitor.requestType6(4, request3, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult marketResult) {
                    if (marketResult.isSuccess() && marketResult.getPrimaryList() != null && marketResult.getPrimaryList().size() > 0) {
                        if (!isAdded()) {
                            return;
                        }

                        if (mRelatedStockView != null) {
                            mRelatedStockView.updateStocks(3, marketResult.getPrimaryList());
                        }
                    }
                }
            });
        }
    }
}
