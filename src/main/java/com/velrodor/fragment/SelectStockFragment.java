/*
 * Shows a stock-pool home tab made of five sections, each shown or hidden by a permission flag
 * loaded from HomeDataManager; the same flags gate taps inside the sections. Two sections are
 * child UPOtherRiseFallFragment instances that load their own data. The other three are
 * RecyclerView lists filled by LhApiClient requests started from startRefreshData. After the Jxc
 * and Lhjgc lists load, their stocks are turned into StockQuote lists and subscribed through
 * UPMarketMonitorAgent under separate tags. Each push is stored in mHqMap by market and code, and
 * both adapters are rebound so their convert methods copy the cached values into the rows.
 * stopRefreshData cancels both subscriptions and marks the child fragments inactive.
 */
package com.velrodor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.FunctionKeys;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.AIStrategyStock;
import com.velrodor.lh.sdk.entity.BxzlStockPoolInfo;
import com.velrodor.lh.sdk.entity.SelectStock;
import com.velrodor.lh.sdk.entity.StockConfigPoolRank;
import com.velrodor.lh.sdk.entity.StockConfigPoolRankReq;
import com.velrodor.lh.sdk.entity.StockJgBean;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.market.hq.fragment.UPOtherRiseFallFragment;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.sdk.marketui.color.StockColor;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click handler for the five "more" labels, as the refresh layout's listener, and as an
 * optional-stock listener registered in onCreate and removed in onDestroy.
 */
public class SelectStockFragment extends UPCommonFragment implements View.OnClickListener, UPRefreshLayout.RefreshListener, OptionalDataChangeListener {
    private View mSelectStockLayout;
    private View mAIclgclLayout;
    private NestedScrollView mNestedScrollView;
    private UPRefreshLayout mRefreshLayout;
    private View mLoadingView;
    private UPEmptyView mEmptyView;

    /**
     * Child fragments are created and attached in initXjgc and initCl; startRefreshData and
     * stopRefreshData null-check them before use.
     */
    private UPOtherRiseFallFragment<SelectStock.StockRecord> nsxjgcFragment;
    private UPOtherRiseFallFragment<AIStrategyStock.ListDTO> clFragment;

    private ViewGroup mSelectStockLhjgcLayout;
    private UPEmptyView mSelectStockLhjgcEmptyView;
    private RecyclerView mSelectStockLhjgcRecyclerView;
    /**
     * The list handed to the adapter is swapped for the response list on each successful load, so
     * it must be read through mSelectStockLhjgcList and not through a reference kept earlier.
     */
    private UPBaseRecyclerAdapter<StockJgBean> mSelectStockLhjgcAdapter;
    private List<StockJgBean> mSelectStockLhjgcList;

    private ViewGroup mSelectStockJgpzcLayout;
    private UPEmptyView mSelectStockJgpzcEmptyView;
    private RecyclerView mSelectStockJgpzcRecyclerView;
    private UPBaseRecyclerAdapter<StockConfigPoolRank.ListDTO> mSelectStockJgpzcAdapter;
    private List<StockConfigPoolRank.ListDTO> mSelectStockJgpzcList;

    private ViewGroup mSelectStockJxcLayout;
    private UPEmptyView mSelectStockJxcEmptyView;
    private RecyclerView mSelectStockJxcRecyclerView;
    private UPBaseRecyclerAdapter<BxzlStockPoolInfo.ListDTO> mSelectStockJxcAdapter;
    private List<BxzlStockPoolInfo.ListDTO> mSelectStockJxcList;

    /**
     * True only when the latest permission load returned a non-null map; a login change resets it
     * to false before permissions are reloaded.
     */
    private boolean permissionsSuc;
    /**
     * Starts false, so pull-to-refresh stays disabled until setCanRefresh(true) is called.
     */
    private boolean canRefresh = false;

    /**
     * Holds pushed quotes for both subscriptions, keyed by UPMarketDataCache.keyOf(market id,
     * code); a newer push for the same key replaces the older entry, and the shown code only adds
     * or replaces entries.
     */
    private SparseArray<StockQuote> mHqMap = new SparseArray<>();
    private UPMarketMonitorAgent mMonitor;

    /**
     * Separate tags let each quote subscription be cancelled and restarted without touching the
     * other.
     */
    private int TAG_ZL_JXC = 10;
    private int TAG_LH_JXC = 11;

    /**
     * Each flag is reset to false on every permission result and set true only when the menu map
     * holds Boolean.TRUE for its key; it drives section visibility and the access checks on taps.
     */
    private boolean mNSXJGCPermission;
    private boolean mJGPZCPermission;
    private boolean mAICLGCPermission;
    private boolean mBXZLJXCPermission;
    private boolean mLHJXCPermission;
    /**
     * Set from each list's latest response; reqFailed reads all three to decide which empty views
     * to show.
     */
    private boolean jgpzcSuccess;
    private boolean jxcSuccess;
    private boolean mSelectStockLhjgcSuccess;

    /**
     * Quote request lists rebuilt from the Jxc and Lhjgc responses; they are created here before
     * any load can add to them.
     */
    private List<StockQuote> mZLList;
    private List<StockQuote> mLHList;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_select_stock_fragment;
    }

    @Override
    public void initView(View root) {
        mZLList = new ArrayList<>();
        mLHList = new ArrayList<>();
        // 行情推送
        mMonitor = new UPMarketMonitorAgent(mActivity);

        // 基础控件
        mNestedScrollView = root.findViewById(R.id.mNestedScrollView);
        mRefreshLayout = root.findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setRefreshListener(this);
        // Applies the current flag, false by default, so the layout starts with refresh disabled
        // and no automatic refresh is triggered.
        setCanRefresh(canRefresh);
        mLoadingView = root.findViewById(R.id.mLoadingView);
        mEmptyView = root.findViewById(R.id.mEmptyView);

        initXjgc(root);
        initSelectStockJgpzcView(root);
        initCl(root);
        // The Lhjgc setup runs after initSelectStockZlJxcView.
        initSelectStockZlJxcView(root);
        initSelectStockLhjgcView(root);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each "more" label looks up its Function; when found, an empty link is filled with the
        // section's default page and the Function is passed to
        // UserPrivilegeUtil.handleFunctionClick, otherwise the default page opens directly.
        switch (v.getId()) {
            case R.id.mSelectStockNsxjgcMoreTv:
                Function function = HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.KEY_NSXJGC);
                if (function != null) {
                    if (TextUtils.isEmpty(function.link)) {
                        // Writes into the Function object held by the map, so later lookups of the
                        // same key see this link.
                        function.link = "https://h5.stockpool.example/ns_stock/#/";
                    }
                    UserPrivilegeUtil.handleFunctionClick(function);
                } else {
                    UrlOpener.open(mActivity, "https://h5.stockpool.example/ns_stock/#/");
                }
                break;
            case R.id.mSelectStockClMoreTv:
                function = HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.KEY_AICLGC);
                if (function != null) {
                    if (TextUtils.isEmpty(function.link)) {
                        function.link = "https://h5.stockpool.example/h5/small_amount/operate/#/valueGrowth/strategySelectionList";
                    }
                    UserPrivilegeUtil.handleFunctionClick(function);
                } else {
                    UrlOpener.open(mActivity, "https://h5.stockpool.example/h5/small_amount/operate/#/valueGrowth/strategySelectionList");
                }
                break;
            case R.id.mSelectStockJgpzcMoreTv:
                function = HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.KEY_JGPZC);
                if (function != null) {
                    if (TextUtils.isEmpty(function.link)) {
                        function.link = "https://h5.stockpool.example/h5/small_amount/org_config/#/resource/index";
                    }
                    UserPrivilegeUtil.handleFunctionClick(function);
                } else {
                    UrlOpener.open(mActivity, "https://h5.stockpool.example/h5/small_amount/org_config/#/resource/index");
                }
                break;
            case R.id.mSelectStockJxcMoreTv:
                function = HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.KEY_BXZLJXC);
                if (function != null) {
                    if (TextUtils.isEmpty(function.link)) {
                        function.link = "https://h5.stockpool.example/h5/small_amount/operate/#/stability/strategySelectionList";
                    }
                    UserPrivilegeUtil.handleFunctionClick(function);
                } else {
                    UrlOpener.open(mActivity, "https://h5.stockpool.example/h5/small_amount/operate/#/stability/strategySelectionList");
                }
                break;
            case R.id.mSelectStockLhjgcMoreTv:
                UrlOpener.open(mActivity, "https://h5.stockpool.example/h5/small_amount/org_config/#/goldshare");
                function = HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.KEY_LHJXC);
                if (function != null) {
                    if (TextUtils.isEmpty(function.link)) {
                        function.link = "https://h5.stockpool.example/h5/small_amount/org_config/#/goldshare";
                    }
                    UserPrivilegeUtil.handleFunctionClick(function);
                } else {
                    UrlOpener.open(mActivity, "https://h5.stockpool.example/h5/small_amount/org_config/#/goldshare");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so the listener lives for the whole
        // fragment lifetime, not only while the view exists.
        OptionalDataApi.registerListener(getContext(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OptionalDataApi.unregisterListener(getContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending flag is set by onLoginStateChange; mode 2 reloads every list, even ones that
        // already have rows, and the flag is cleared so the reload runs once per login change.
        if (LiveViewHelper.selectStockReloadPending) {
            startRefreshData(2);
            LiveViewHelper.selectStockReloadPending = false;
        }
        // Permissions are fetched again on every resume, so section visibility follows the current
        // account.
        getPermission();
    }

    @Override
    public void onLoginStateChange(AccountProfile profile) {
        // Defers the list reload to the next onResume, while permissions and section visibility
        // update right away.
        LiveViewHelper.selectStockReloadPending = true;
        permissionsSuc = false;
        getPermission();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        if (isAdded()) {
            // Mode 1 reloads only lists that are still empty, so rows already shown are kept when
            // the network returns.
            startRefreshData(1);
            getPermission();
        }
    }

    /**
     * 自选变化时刷新列表
     *
     * @param stocks 自选列表
     */
    @Override
    public void onOptionalDataChange(List<OptionalStock> stocks) {
        // Only the Lhjgc rows show optional-stock state, so only that adapter is rebound; its
        // convert re-reads hasOptionalDataOfType for each row.
        if (mSelectStockLhjgcAdapter != null) {
            mSelectStockLhjgcAdapter.notifyDataSetChanged();
        }
    }

    private void getPermission() {
        HomeDataManager.getInstance().loadMainDetailPermissions(menuMap -> {
            // The result arrives asynchronously, and views and mActivity are touched below, so a
            // detached fragment ignores it.
            if (!isAdded()) {
                return;
            }
            permissionsSuc = menuMap != null;
            mNSXJGCPermission = false;
            mJGPZCPermission = false;
            mAICLGCPermission = false;
            mBXZLJXCPermission = false;
            mLHJXCPermission = false;
            if (permissionsSuc) {
                // Boolean.TRUE.equals treats a missing key, a null value or FALSE as no
                // permission.
                mNSXJGCPermission = Boolean.TRUE.equals(menuMap.get(FunctionKeys.KEY_NSXJGC));
                mJGPZCPermission = Boolean.TRUE.equals(menuMap.get(FunctionKeys.KEY_JGPZC));
                mAICLGCPermission = Boolean.TRUE.equals(menuMap.get(FunctionKeys.KEY_AICLGC));
                mBXZLJXCPermission = Boolean.TRUE.equals(menuMap.get(FunctionKeys.KEY_BXZLJXC));
                mLHJXCPermission = Boolean.TRUE.equals(menuMap.get(FunctionKeys.KEY_LHJXC));
            }
            mActivity.setVisibility(mNSXJGCPermission, mSelectStockLayout);
            mActivity.setVisibility(mJGPZCPermission, mSelectStockJgpzcLayout);
            mActivity.setVisibility(mAICLGCPermission, mAIclgclLayout);
            mActivity.setVisibility(mBXZLJXCPermission, mSelectStockJxcLayout);
            mActivity.setVisibility(mLHJXCPermission, mSelectStockLhjgcLayout);
            // The page-level empty view shows only when all five flags are false, for example when
            // menuMap is null and every flag keeps its reset value.
            mActivity.setVisibility(!mNSXJGCPermission && !mJGPZCPermission && !mAICLGCPermission && !mBXZLJXCPermission && !mLHJXCPermission, mEmptyView);
        });
    }

    private void initSelectStockLhjgcView(View root) {
        mSelectStockLhjgcLayout = root.findViewById(R.id.mSelectStockLhjgcLayout);
        mSelectStockLhjgcEmptyView = root.findViewById(R.id.mSelectStockLhjgcEmptyView);
        mSelectStockLhjgcRecyclerView = root.findViewById(R.id.mSelectStockLhjgcRecyclerView);
        mSelectStockLhjgcRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity));
        root.findViewById(R.id.mSelectStockLhjgcMoreTv).setOnClickListener(this);
        mSelectStockLhjgcList = new ArrayList<>();
        mSelectStockLhjgcAdapter = new UPBaseRecyclerAdapter<StockJgBean>(R.layout.home_select_stock_lhjgc_item, mSelectStockLhjgcList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final StockJgBean data, int position, List<Object> payloads) {
                // Three cells share the screen width less 20dp; e.g. a 1080px screen at density 3
                // gives (1080 - 60) / 3 = 340px per cell.
                holder.itemView.getLayoutParams().width = (DisplayUtils.getScreenWidth(mActivity) - DisplayUtils.dp2px(20.0F)) / 3;
                holder.setText(R.id.mStockNameTv, data.stockName);
                holder.setText(R.id.mStockCodeTv, LiveViewHelper.stripCodeSuffix(data.innerCode));
                TextView mChangeRatioTv = holder.getView(R.id.mChangeRatioTv);
                // Uses the pushed quote when one is cached for this row's market and code;
                // otherwise the row keeps the zdf from the response.
                StockBase fromCache = mHqMap.get(UPMarketDataCache.keyOf(LiveViewHelper.getMarketId(data.innerCode), data.stockCode));
                if (fromCache != null) {
                    // The cached ratio is multiplied by 100 before formatting, e.g. 0.0123 becomes
                    // 1.23, and is written back into the row object so later binds keep it.
                    data.zdf = fromCache.changeRatio * 100;
                }
                mChangeRatioTv.setText(StockUtils.formatChangePercent(data.getZdf(), "--").trim());
                mChangeRatioTv.setTextColor(StockUtils.getChangeColor(getContext(), data.getZdf()));
                LinearLayout mStarLayout = holder.getView(R.id.mStarLayout);
                // A null overall score draws zero stars.
                setStar(data.overall == null ? 0 : data.overall, mStarLayout);
                ImageView mAddIv = holder.getView(R.id.mStockAddIv);
                // The add icon's selected state means the stock is already in the optional list of
                // type 0.
                mAddIv.setSelected(OptionalDataApi.hasOptionalDataOfType(mActivity, LiveViewHelper.getMarketId(data.innerCode), LiveViewHelper.stripCodeSuffix(data.innerCode), 0));
                mAddIv.setOnClickListener(v -> {
                    // A tap on the icon adds when it is unselected and removes when selected, but
                    // only after the access check for this section passes.
                    if (!UserPrivilegeUtil.checkFunctionAccess(mLHJXCPermission, FunctionKeys.KEY_LHJXC)) {
                        return;
                    }
                    StockQuote stockBase = new StockQuote(LiveViewHelper.getMarketId(data.innerCode), LiveViewHelper.stripCodeSuffix(data.innerCode));
                    stockBase.name = data.stockName;
                    addOrRemoveOptional((ImageView) v, !v.isSelected(), stockBase);
                });
            }
        };
        mSelectStockLhjgcAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // Row taps are gated by the same permission as the add icon and open the stock by
            // market id and the code with its suffix stripped.
            if (!UserPrivilegeUtil.checkFunctionAccess(mLHJXCPermission, FunctionKeys.KEY_LHJXC)) {
                return;
            }
            StockJgBean data = mSelectStockLhjgcList.get(position);
            StockBase stockBase = new StockQuote(LiveViewHelper.getMarketId(data.innerCode), LiveViewHelper.stripCodeSuffix(data.innerCode));
            stockBase.name = data.stockName;
            RouterUtil.openStockByCode(mActivity, stockBase.setCode, stockBase.code);
        });
        mSelectStockLhjgcRecyclerView.setAdapter(mSelectStockLhjgcAdapter);
    }

    /**
     * The tag holds the star count last drawn. When it already matches, the stars are left as
     * they are; otherwise they are redrawn, so a reused holder shows the current row's count.
     */
    private void setStar(int star, LinearLayout layout) {
        Object tag = layout.getTag();
        if (Integer.valueOf(star).equals(tag)) {
            return;
        }
        layout.removeAllViews();
        // A star count of zero or less leaves the row empty, and the tag still records that count.
        for (int i = 0; i < star; i++) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setImageResource(R.drawable.up_optional_icon_star);
            layout.addView(imageView);
        }
        layout.setTag(star);
    }

    private void addOrRemoveOptional(ImageView view, boolean add, StockQuote stockBase) {
        if (stockBase == null) {
            return;
        }
        // Codes containing "*" are logged and never sent to the optional-stock API.
        if (!TextUtils.isEmpty(stockBase.code) && stockBase.code.contains("*")) {
            Logger.error(TAG, "code error:" + stockBase.code);
            return;
        }
        if (add) {
            OptionalDataApi.addOptional(mActivity, stockBase.setCode, stockBase.code, stockBase.name, result -> {
                // The callback can arrive after the fragment has lost its activity, and the toast
                // below needs it.
                if (mActivity == null) {
                    return;
                }
                int resId = R.string.up_market_sdi_add_opt_success;
                // Result 0 keeps the success text and selects the icon, -1 picks the add-failed
                // text, and -2 the over-limit text; e.g. result -2 shows the limit message and
                // leaves the icon unselected.
                if (result == -1) {
                    resId = R.string.up_market_optional_add_failed;
                } else if (result == -2) {
                    resId = R.string.up_market_optional_add_more_than_limit;
                }
                View toastView = View.inflate(mActivity, R.layout.up_common_stock_add_opt_toast_layout, null);
                ((TextView) toastView.findViewById(R.id.up_market_sdi_add_opt_result)).setText(resId);
                // The builder is given the text, but show() displays the inflated view that
                // already carries the same string.
                ToastBuilder toast = ToastBuilder.makeText(mActivity, getString(resId), 0);
                if (result == 0) {
                    view.setSelected(true);
                }
                toast.show(toastView, true, true);
            });
        } else {
            OptionalDataApi.removeOptional(mActivity, stockBase.setCode, stockBase.code, result -> {
                if (mActivity == null) {
                    return;
                }
                View toastView = View.inflate(mActivity, R.layout.up_common_stock_add_opt_toast_layout, null);
                // Only result -1 switches to the remove-failed text.
                int resId = R.string.up_market_optional_remove_success;
                if (result == -1) {
                    resId = R.string.up_market_optional_remove_failed;
                }
                ((TextView) toastView.findViewById(R.id.up_market_sdi_add_opt_result)).setText(resId);
                view.setSelected(false);
                ToastBuilder.makeText(mActivity, resId, 0).show(toastView, false, true);
            });
        }
    }

    private void initSelectStockZlJxcView(View root) {
        mSelectStockJxcLayout = root.findViewById(R.id.mSelectStockJxcLayout);
        mSelectStockJxcEmptyView = root.findViewById(R.id.mSelectStockJxcEmptyView);
        mSelectStockJxcRecyclerView = root.findViewById(R.id.mSelectStockJxcRecyclerView);
        mSelectStockJxcRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity));
        root.findViewById(R.id.mSelectStockJxcMoreTv).setOnClickListener(this);
        mSelectStockJxcList = new ArrayList<>();
        mSelectStockJxcAdapter = new UPBaseRecyclerAdapter<BxzlStockPoolInfo.ListDTO>(R.layout.home_select_stock_jxc_item, mSelectStockJxcList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final BxzlStockPoolInfo.ListDTO item, int position, List<Object> payloads) {
                holder.setText(R.id.mStockNameTv, item.stockName);
                // The code is wrapped in full-width parentheses.
                holder.setText(R.id.mStockCodeTv, String.format("（%s）", item.stockCode));
                StockBase fromCache = mHqMap.get(UPMarketDataCache.keyOf(LiveViewHelper.getMarketId(item.innerCode), item.stockCode));
                if (fromCache != null) {
                    // Unlike the Lhjgc list, the pushed ratio is stored unscaled here, and
                    // formatChangePercent and StockColor receive it as it comes.
                    item.zdRadio = fromCache.changeRatio;
                    item.addPrice = fromCache.changeValue;
                    item.price = fromCache.nowPrice;
                }
                TextView mTv1 = holder.getView(R.id.mTv1);
                // Price is shown with 2 decimals, colored by the sign of the change value.
                StockListTextBinder.setPriceWithChangeColor(mActivity, mTv1, item.price, 2, item.addPrice);
                TextView mTv2 = holder.getView(R.id.mTv2);
                // Shows the change value with 2 decimals followed by the formatted change percent;
                // the color comes from the ratio.
                mTv2.setText(String.format("%s  %s", NumberFormatUtil.format(item.addPrice, 2, true), StockUtils.formatChangePercent(item.zdRadio, "--").trim()));
                mTv2.setTextColor(StockColor.getColorForValue(getContext(), item.zdRadio));
                // A null num leaves the field blank instead of showing "--".
                setTextView(holder.getView(R.id.mMrxwValueTv), item.num == null ? "" : item.num + "位");
                TextView mMrjeValueTv = holder.getView(R.id.mMrjeValueTv);
                // money is parsed only when CommonUtil.isNumeric accepts it; otherwise null is
                // passed and the "--" default appears.
                mMrjeValueTv.setText(StockUtils.formatValueOrDefault(CommonUtil.isNumeric(item.money) ? Double.parseDouble(item.money) : null, 2, "--"));
                // When a field is null its text shows "--".
                if (item.successTwenty != null) {
                    holder.setText(R.id.mXwslValueTv, NumberFormatUtil.formatNumber(item.successTwenty));
                } else {
                    holder.setText(R.id.mXwslValueTv, "--");
                }
                if (item.zdRatioTwenty != null) {
                    holder.setText(R.id.mXwsyValueTv, NumberFormatUtil.formatNumber(item.zdRatioTwenty));
                } else {
                    holder.setText(R.id.mXwsyValueTv, "--");
                }
            }
        };
        mSelectStockJxcAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // Row taps need the BXZLJXC permission and open the stock by the market id taken from
            // innerCode and the plain stockCode.
            if (!UserPrivilegeUtil.checkFunctionAccess(mBXZLJXCPermission, FunctionKeys.KEY_BXZLJXC)) {
                return;
            }
            BxzlStockPoolInfo.ListDTO data = mSelectStockJxcList.get(position);
            RouterUtil.openStockByCode(mActivity, LiveViewHelper.getMarketId(data.innerCode), data.stockCode);
        });
        mSelectStockJxcRecyclerView.setAdapter(mSelectStockJxcAdapter);
    }

    /**
     * 初始化机构列表
     */
    private void initSelectStockJgpzcView(View root) {
        mSelectStockJgpzcLayout = root.findViewById(R.id.mSelectStockJgpzcLayout);
        mSelectStockJgpzcRecyclerView = root.findViewById(R.id.mSelectStockJgpzcRecyclerView);
        root.findViewById(R.id.mSelectStockJgpzcMoreTv).setOnClickListener(this);
        mSelectStockJgpzcEmptyView = root.findViewById(R.id.mSelectStockJgpzcEmptyView);
        mSelectStockJgpzcList = new ArrayList<>();
        mSelectStockJgpzcAdapter = new UPBaseRecyclerAdapter<StockConfigPoolRank.ListDTO>(R.layout.home_select_stock_jgpzc_item, mSelectStockJgpzcList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final StockConfigPoolRank.ListDTO item, int position, List<Object> payloads) {
                holder.setText(R.id.mStockNameTv, item.orgName);
                Double probability = item.probability;
                if (probability == null) {
                    holder.setText(R.id.mValue1, "--");
                } else {
                    // The int cast drops the fraction, e.g. 87.9 shows as "87%".
                    holder.setText(R.id.mValue1, (int) probability.doubleValue() + "%");
                }
                Integer num = item.num;
                // A null count shows blank rather than "--".
                holder.setText(R.id.mValue2, num != null ? String.valueOf(num) : "");
                holder.setText(R.id.mValue3, item.poolType);
                // Line breaks are removed so the reason stays on one line; a null reason leaves
                // only the label.
                holder.setText(R.id.mRecommendTv, String.format("推荐理由：%s", (item.reason != null ? item.reason.replace("\n", "") : "")));
            }
        };

        mSelectStockJgpzcAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            if (!UserPrivilegeUtil.checkFunctionAccess(mJGPZCPermission, FunctionKeys.KEY_JGPZC)) {
                return;
            }
            StockConfigPoolRank.ListDTO data = mSelectStockJgpzcList.get(position);
            // Opens the configured page with this row's orgName appended as a query value.
            UrlOpener.open(mActivity, "https://h5.stockpool.example/h5/small_amount/org_config/#/configpool?orgName=" + data.orgName);
        });
        mSelectStockJgpzcRecyclerView.setAdapter(mSelectStockJgpzcAdapter);
    }

    /**
     * 初始化 AI策略
     */
    private void initCl(View root) {
        mAIclgclLayout = root.findViewById(R.id.mAIclgclLayout);
        root.findViewById(R.id.mSelectStockClMoreTv).setOnClickListener(this);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The child fragment is told the current active state and given a callback that runs the
        // AICLGC access check.
        clFragment = UPOtherRiseFallFragment.newInstance(10025);
        clFragment.setActiveState(mIsActiveState);
        clFragment.setCallback(() -> UserPrivilegeUtil.checkFunctionAccess(mAICLGCPermission, FunctionKeys.KEY_AICLGC));
        transaction.replace(R.id.mSelectStockClContent, clFragment);
        // commit() is asynchronous, so the child is attached later; it is only used through the
        // clFragment field.
        transaction.commit();
    }

    private void initXjgc(View root) {
        mSelectStockLayout = root.findViewById(R.id.mSelectStockLayout);
        root.findViewById(R.id.mSelectStockNsxjgcMoreTv).setOnClickListener(this);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Same setup as initCl, using id 10024 and the NSXJGC permission.
        nsxjgcFragment = UPOtherRiseFallFragment.newInstance(10024);
        nsxjgcFragment.setActiveState(mIsActiveState);
        nsxjgcFragment.setCallback(() -> UserPrivilegeUtil.checkFunctionAccess(mNSXJGCPermission, FunctionKeys.KEY_NSXJGC));
        transaction.replace(R.id.mNsxjgcContent, nsxjgcFragment);
        transaction.commit();
    }


    @SuppressLint("NotifyDataSetChanged")
    private void notifyDataSetChanged() {
        if (mSelectStockLhjgcAdapter != null) {
            mSelectStockLhjgcAdapter.notifyDataSetChanged();
        }
        if (mSelectStockJxcAdapter != null) {
            mSelectStockJxcAdapter.notifyDataSetChanged();
        }
    }

    private void reqFailed(UPEmptyView.UPEmptyType type) {
        // Any failing request shows a retry view for every list whose success flag is still false,
        // including lists whose own request has not returned yet.
        if (!jxcSuccess) {
            mSelectStockJxcEmptyView.show(type, getString(R.string.up_common_no_stock), v -> {
                // Retry uses mode 0, which always reloads because only mode 1 skips non-empty
                // lists.
                getSelectStockJxcData(0);
            });
        }
        if (!jgpzcSuccess) {
            mSelectStockJgpzcEmptyView.show(type, getString(R.string.up_common_no_stock), v -> {
                getSelectStockJgpzcData(0);
            });
        }
        if (!mSelectStockLhjgcSuccess) {
            mSelectStockLhjgcEmptyView.show(type, getString(R.string.up_common_no_stock), v -> {
                getSelectStockLhjgcData(0);
            });
        }
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
        // Enabling scrolls to the top and calls autoRefresh on the layout; disabling only turns
        // refresh off.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshEnabled(canRefresh);
        }
        if (mNestedScrollView != null && canRefresh) {
            mNestedScrollView.scrollTo(0, 0);
            mRefreshLayout.autoRefresh(100);
        }
    }

    @Override
    public void startRefreshData(int showMode) {
        getSelectStockJgpzcData(showMode);
        getSelectStockJxcData(showMode);
        getSelectStockLhjgcData(showMode);

        if (nsxjgcFragment != null) {
            // The child fragments get the current active state before refreshing, which undoes the
            // false set by stopRefreshData.
            nsxjgcFragment.setActiveState(mIsActiveState);
            nsxjgcFragment.startRefreshData(showMode);
        }
        if (clFragment != null) {
            clFragment.setActiveState(mIsActiveState);
            clFragment.startRefreshData(showMode);
        }

        // Restarts both subscriptions with the lists from the last load; empty lists are skipped,
        // and each load callback subscribes again once new data arrives.
        startRefreshHQ(mZLList, TAG_ZL_JXC);
        startRefreshHQ(mLHList, TAG_LH_JXC);
    }

    private void getSelectStockJgpzcData(int showMode) {
        if (showMode == 1 && CommonUtil.isNotEmptyCollection(mSelectStockJgpzcList)) {
            return;
        }
        StockConfigPoolRankReq configPoolRankReq = new StockConfigPoolRankReq();
        // Fixed query: one year, the named pool type, sorted by "sl" descending, first page of 2
        // entries.
        configPoolRankReq.dateNum = 1;
        configPoolRankReq.dateType = "year";
        configPoolRankReq.poolType = "月策略股票池";
        configPoolRankReq.probability = "five";
        configPoolRankReq.orderBy = "sl";
        configPoolRankReq.seq = "desc";
        configPoolRankReq.pageIndex = 1;
        configPoolRankReq.pageSize = 2;
        LhApiClient.getStockConfigPoolRank(configPoolRankReq, rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                jgpzcSuccess = rsp.getData() != null && CommonUtil.isNotEmptyCollection(rsp.getData().list);
                if (jgpzcSuccess) {
                    // The response list is copied before it is handed to the adapter.
                    mSelectStockJgpzcList = new ArrayList<>(rsp.getData().list);
                    mSelectStockJgpzcAdapter.setNewData(mSelectStockJgpzcList);
                    mSelectStockJgpzcEmptyView.setVisibility(View.GONE);
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });

    }

    private void getSelectStockJxcData(int showMode) {
        if (showMode == 1 && CommonUtil.isNotEmptyCollection(mSelectStockJxcList)) {
            return;
        }
        // The pool is requested for today's date string.
        LhApiClient.getBxzlStockPoolInfo(DateUtil.getTodayString(), rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                jxcSuccess = rsp.getData() != null && CommonUtil.isNotEmptyCollection(rsp.getData().list);
                if (jxcSuccess) {
                    mSelectStockJxcList = rsp.getData().list;
                    mSelectStockJxcAdapter.setNewData(mSelectStockJxcList);
                    mSelectStockJxcEmptyView.setVisibility(View.GONE);

                    // The quote list is rebuilt from the new rows, market id from innerCode and
                    // code from stockCode, then the ZL subscription is restarted.
                    mZLList.clear();
                    for (BxzlStockPoolInfo.ListDTO item : mSelectStockJxcList) {
                        StockBase stockQuote = new StockQuote();
                        stockQuote.name = item.stockName;
                        stockQuote.setCode = LiveViewHelper.getMarketId(item.innerCode);
                        stockQuote.code = item.stockCode;
                        mZLList.add((StockQuote) stockQuote);
                    }
                    startRefreshHQ(mZLList, TAG_ZL_JXC);

                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });
    }

    private void getSelectStockLhjgcData(int showMode) {
        if (showMode == 1 && CommonUtil.isNotEmptyCollection(mSelectStockLhjgcList)) {
            return;
        }
        // Existing rows are cleared and rebound before the request, so the section is empty while
        // loading.
        mSelectStockLhjgcList.clear();
        mSelectStockLhjgcAdapter.notifyDataSetChanged();
        LhApiClient.getTop3(rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                // Success here needs a non-empty list; an empty but successful response takes the
                // data-empty path.
                mSelectStockLhjgcSuccess = CommonUtil.isNotEmptyCollection(rsp.getData());
                if (mSelectStockLhjgcSuccess) {
                    mSelectStockLhjgcList = rsp.getData();
                    mSelectStockLhjgcAdapter.setNewData(mSelectStockLhjgcList);
                    mSelectStockLhjgcEmptyView.setVisibility(View.GONE);

                    // Same rebuild as the Jxc list, subscribed under the LH tag.
                    mLHList.clear();
                    for (StockJgBean item : mSelectStockLhjgcList) {
                        StockBase stockQuote = new StockQuote();
                        stockQuote.name = item.stockName;
                        stockQuote.setCode = LiveViewHelper.getMarketId(item.innerCode);
                        stockQuote.code = item.stockCode;
                        mLHList.add((StockQuote) stockQuote);
                    }
                    startRefreshHQ(mLHList, TAG_LH_JXC);

                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });
    }


    private void startRefreshHQ(List<StockQuote> mStockList, int tag) {
        if (CommonUtil.isEmptyCollection(mStockList)) {
            return;
        }
        // 行情请求
        QuoteRequest2 quoteReq = new QuoteRequest2();
        quoteReq.setModeFlag(true);
        for (StockQuote quote : mStockList) {
            // Null entries and codes that are empty or contain "*" are left out of the request.
            if (quote != null && !TextUtils.isEmpty(quote.code) && !quote.code.contains("*")) {
                quoteReq.addKey(quote.setCode, quote.code);
            }
        }
        // With no usable keys the method returns before cancelling, so any earlier subscription
        // under this tag keeps running.
        if (quoteReq.getMarketTypeCount() == 0) {
            return;
        }
        // The old subscription under this tag is cancelled first so only one stays active per tag.
        stopRefreshHQ(tag);
        mMonitor.requestType6(tag, quoteReq, response -> {
            // Pushes are dropped while the page is hidden, detached or the response failed; the
            // cache is then not updated.
            if (!isVisibleToUser() || !isAdded() || !response.isSuccess()) {
                return;
            }
            List<StockQuote> stocks = response.getPrimaryList();
            if (stocks != null) {
                for (StockQuote stock : stocks) {
                    if (stock != null) {
                        mHqMap.put(UPMarketDataCache.keyOf(stock.setCode, stock.code), stock);
                    }
                }
                // Rebinding happens only when the primary list is non-null; each row then reads
                // its quote from mHqMap.
                notifyDataSetChanged();
            }
        });
    }

    private void stopRefreshHQ(int tag) {
        if (mMonitor != null) {
            // mMonitor is created in initView, so the check covers calls made before the view
            // exists.
            mMonitor.cancelRequests(tag);
        }
    }

    @Override
    public void stopRefreshData() {
        // Cancels only the quote subscriptions and deactivates the child fragments; list contents
        // and mHqMap are kept for the next start.
        stopRefreshHQ(TAG_ZL_JXC);
        stopRefreshHQ(TAG_LH_JXC);

        if (nsxjgcFragment != null) {
            nsxjgcFragment.setActiveState(false);
        }
        if (clFragment != null) {
            clFragment.setActiveState(false);
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {

    }
}
