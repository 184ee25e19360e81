/*
 * Shows a swipeable pager of stock detail pages, built from either a deep-link URI or a parcelable
 * list, and keeps mCurrentData in step with the selected page. The selected quote drives a bottom
 * bar of index button, optional-stock toggle, edit, alert and more menu, whose visibility follows
 * market codes and fetched permissions. Page switches go through onPageSelected into
 * updateCurrentData(int), while pages push fresher quotes back through
 * updateCurrentData(StockQuote). Sharing hops to a worker HandlerThread, where SnapshotSaver
 * writes the image, then back to mMainHandler for doShare. A LiveData bus event opens a bottom
 * sheet holding an interval fragment.
 */
package com.velrodor.market.stock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.base2.ui.widget.CommonPopupWindow;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.FunctionCodes;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.dialog.UPCommonEditOptGroupDialog;
import com.velrodor.common.entity.bus.IntervalDate;
import com.velrodor.common.entity.bus.ShowInterval;
import com.velrodor.common.market.indexView.UPMarketBaseIndexButtonView;
import com.velrodor.common.market.indexView.UPMarketIndexExpandView;
import com.velrodor.common.share.UPShareDialog;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.MarketListUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.article.HomeDataManager;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketStyles;
import com.velrodor.market.adapter.MarketStockPagerAdapter;
import com.velrodor.market.dialog.MarketBottomMoreDialog;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.stock.fragment.MarketIntervalListTabFragment;
import com.velrodor.market.stock.fragment.MarketStockIntervalTabFragment;
import com.velrodor.market.stock.host.StockFragmentTabs;
import com.velrodor.market.stock.host.StockTrendController;
import com.velrodor.market.view.MarketStockIndexButtonView;
import com.velrodor.market.view.UPMarketStockHisMinuteView;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.common.network.ResultCallback;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.social.api.PayManager;
import com.velrodor.social.api.model.ShareParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback target for its pages, the bottom index button, the share dialog and
 * optional-stock change notifications, so all of them report back into the same mCurrentData and
 * bottom bar state.
 */
public class MarketStockActivity extends UPBaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, MarketStockBaseFragment.Callback,
        UPMarketBaseIndexButtonView.Callback, UPShareDialog.OnItemClickListener,
        OptionalDataChangeListener {

    /**
     * Returns null until initView has run in onCreate; the same pager is also reachable through
     * the public mViewPager field.
     */
    public UPCommonViewPager getViewPager() {
        return mViewPager;
    }

    private MarketStockIndexButtonView mBottomIndexView;
    /**
     * Non-null only while the index popup is built; showBottomIndexPopWindow creates it lazily and
     * dismissBottomIndexPopWindow sets it back to null.
     */
    private CommonPopupWindow mBottomIndexPopupWindow;
    private UPStateTextView mBottomStockEdit;
    private UPStateTextView mBottomStockPl;
    private UPStateTextView mBottomStockDp;
    private UPStateTextView mBottomStockZx;
    private UPStateTextView mBottomStockMore;
    /**
     * Lives inside the popup content and is nulled on dismiss, which is why onIndexUpdate checks
     * it before forwarding quotes.
     */
    private UPMarketIndexExpandView mBottomIndexExpandView;
    private UPMarketStockHisMinuteView mHisMinuteView;
    private UPShareDialog mShareDialog;

    private MarketStockPagerAdapter mAdapter;
    /**
     * Quote of the page currently selected; replaced on every page switch and whenever the page
     * reports a fresher quote for the same stock.
     */
    private StockQuote mCurrentData;
    /**
     * Holds at most 30 quotes after checkAndInit trims it; entries are overwritten in place when a
     * page reports updated data, so landscape mode and saved state get the latest quote.
     */
    private ArrayList<StockQuote> mDataList;
    /**
     * Index into mDataList of the page to show first; rebased when the list is trimmed and
     * rewritten from the landscape result.
     */
    private int mDefaultItem;
    public UPCommonViewPager mViewPager;

    /**
     * Runs snapshot file writes off the main thread; its thread is quit in onDestroy.
     */
    private Handler mWorkHandler;
    private HandlerThread mWorkThread;
    /**
     * Package-private so SnapshotSaver can post the share step back onto the main thread.
     */
    Handler mMainHandler;

    /**
     * Becomes true after the first page switch; onEvenEnd then times the last page from
     * mStockStartTime instead of the activity start.
     */
    private boolean mChangedStock;

    private SharedPreferences mSharedPreferences;
    /**
     * Group from MarketListUtil whose type decides whether adding to the optional list is a plain
     * add or an add into groups.
     */
    private RecordInfo mSelectGroupData;
    private BroadcastReceiver mReceiver;

    private static final int REQUEST_LAND = 1;
    private static final int REQUEST_REMARK = 2;

    private View mStockSlideGuideView;
    /**
     * Cached setting; the broadcast receiver compares against it so it only reacts when the value
     * actually changes.
     */
    private boolean mIsFastTradeEnable;
    /**
     * Page shown before the current one, read by onPageSelected to report the time spent on it.
     */
    private int mLastPosition;

    /**
     * Filled from the permission map in getPermission; a missing key or a non-TRUE value counts as
     * false.
     */
    private boolean mSLBPermission;
    private boolean mLHPJPermission;
    private boolean mJYWDXPermission;
    private boolean mGZFXPermission;
    /**
     * True once a non-null permission map arrived; while it is true and the home function data is
     * non-empty, getPermission does not reload.
     */
    private boolean permissionsSuc;
    /**
     * Start time of the current page's viewing period, reset on each page switch.
     */
    protected String mStockStartTime;
    /**
     * Whether the current stock is in the type 0 optional list; the zx button toggles to the
     * opposite of this value.
     */
    private boolean selected = false;
    private boolean isOptional = false;
    private String groupName = "";
    private int groupId;
    private UPAlertDialog mAlertDialog;

    /**
     * Collapsed height computed when the interval sheet is shown, restored each time the sheet
     * expands.
     */
    private int mPeekHeight;
    private BottomSheetBehavior mBehavior;
    private View mIntervalContentLayout;
    public static final int TRADE_TYPE_BUY = 1;
    public static final int TRADE_TYPE_SELL = 2;
    public static final int TRADE_TYPE_CANCEL = 3; //撤单


    /**
     * The popup is created on expand and torn down on collapse, so no expand view exists while
     * collapsed.
     */
    @Override
    public void onIndexExpand(boolean expand) {
        if (expand) {
            showBottomIndexPopWindow();
        } else {
            dismissBottomIndexPopWindow();
        }
    }

    @Override
    public void onIndexUpdate(StockQuote stockQuote) {
        if (mBottomIndexExpandView != null) {
            mBottomIndexExpandView.setHqData(stockQuote);
        }
    }

    /**
     * The snapshot is taken here, on the main thread, from the current page, then the bytes and
     * the share type go to the worker thread. If the page gives no snapshot, SnapshotSaver does
     * nothing and no share happens.
     */
    @Override
    public void onItemClick(UPShareDialog shareDialog, int type) {
        mShareDialog.dismiss();
        byte[] snapshot = getStockSnapImage();
        mWorkHandler.post(new SnapshotSaver(this, snapshot, type));
    }

    @Override
    public void onLoginStateChange(AccountProfile accountProfile) {
        //登录状态改变的时候,重新刷新权限数据
        permissionsSuc = false;
        getPermission();
    }

    @Override
    public void onNetworkAvailable() {
        //网络可用的时候,重新刷新权限数据
        getPermission();
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> list) {
        setOptionalViewVisibility(mCurrentData);
    }

    /**
     * Shares the saved image through PayManager. A failure with flag 1 or 2 shows a toast only if
     * WeChat is missing, and flag 0 does the same for QQ. Other failures, cancel and success stay
     * silent.
     */
    final void doShare(int type, String imgPath) {
        ShareParams param = new ShareParams(2);
        param.imagePath = imgPath;
        PayManager.share(this, type, param, new PayManager.ShareCallback() {

            @Override
            public void onFailure(int flag) {
                if (flag == 1 || flag == 2) {
                    if (!PayManager.isWeChatInstalled(MarketStockActivity.this)) {
                        ToastBuilder.makeText(MarketStockActivity.this, MarketStringRes.up_common_webview_toast_wx_uninstall, 0).show();
                    }
                } else if (flag == 0) {
                    if (!PayManager.isQqInstalled(MarketStockActivity.this)) {
                        ToastBuilder.makeText(MarketStockActivity.this, MarketStringRes.up_common_webview_toast_qq_uninstall, 0).show();
                    }
                }
            }

            @Override
            public void onCancel(int flag) {

            }

            @Override
            public void onSuccess(int flag) {
            }
        });
    }


    /**
     * Hands the full list, the current position, the optional-list context and the current page's
     * display arguments to the landscape screen. The result comes back in onActivityResult under
     * REQUEST_LAND with the position and display bundle to restore.
     */
    public void enterLandMode() {
        int position = mViewPager.getCurrentItem();
        Intent intent = new Intent(this, MarketStockLandActivity.class);
        intent.putParcelableArrayListExtra("data", mDataList);
        intent.putExtra("default", position);
        intent.putExtra("is_optional", isOptional);
        intent.putExtra("group_name", groupName);
        MarketStockBaseFragment fragment = mAdapter.getItem(position);
        Bundle bundle = fragment.getDisplayArguments();
        if (bundle != null) {
            intent.putExtra("display_index", bundle);
        }
        startActivityForResult(intent, REQUEST_LAND);
    }

    @Override
    public void onSwitchLandPort() {
        enterLandMode();
    }

    @Override
    public void goNextPage() {

    }

    @Override
    public void goPrePage() {

    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The current data is refreshed before the report, then the page at mLastPosition is reported
     * from mStockStartTime to now. For example, a swipe from page 3 to 4 reports page 3 and leaves
     * mLastPosition at 4.
     */
    @Override
    public void onPageSelected(int position) {

        updateCurrentData(position);

        if (CommonUtil.isValidIndex(mDataList, mLastPosition)) {
            StockQuote lastData = mDataList.get(mLastPosition);
            if (isOptional) {
                // Optional-list screens report under their own id with name and code separate;
                // other screens join name and code and add the stock kind.
                StatisticsReporter.reportTimed("lh_zxg_lb", mStockStartTime, DateUtil.getToday(), 101, 40, lastData.name, lastData.code);
            } else {
                StatisticsReporter.reportTimed("hq_xqy", mStockStartTime, DateUtil.getToday(), 101, 40, lastData.name + "/" + lastData.code, getStockKind(lastData));
            }
        }
        mLastPosition = position;

        // Restart timing for the new page. mChangedStock makes onEvenEnd report only this last
        // page, from mStockStartTime, since each page left is reported here.
        mStockStartTime = DateUtil.getToday();
        mChangedStock = true;
    }

    /**
     * Category 1 maps to "2"; every other category maps to "1".
     */
    private String getRZRQMarketId(int category) {
        return category == 1 ? "2" : "1";
    }

    /**
     * Each branch checks isShown first, so repeated show or hide calls do not restart or re-hide
     * the view.
     */
    @Override
    public void showHisMinute(boolean show) {
        if (show) {
            if (!mHisMinuteView.isShown()) {
                mHisMinuteView.show(mCurrentData);
            }
        } else {
            if (mHisMinuteView.isShown()) {
                mHisMinuteView.hide();
            }
        }
    }


    @Override
    public void updateHisMinuteData(BaseChartRenderer.ItemData itemData, boolean crossVisibleLine) {
        mHisMinuteView.setLongClickKlineData(itemData, crossVisibleLine);
    }


    /**
     * Quotes for any stock other than the current one are dropped, so data pushed by a
     * neighbouring page the pager keeps alive cannot overwrite mCurrentData.
     */
    @Override
    public void updateCurrentData(StockQuote stockQuote) {
        if (!StockUtil.isSameStock(mCurrentData, stockQuote)) {
            return;
        }

        // Bottom bar and index visibility depend on the category fields, so they are recomputed
        // only when one of the three changes.
        if (mCurrentData.category != stockQuote.category ||
                mCurrentData.subCategory != stockQuote.subCategory
                || mCurrentData.origCategory != stockQuote.origCategory) {
            setIndexViewVisibility(stockQuote);
            setBuySellViewVisibility(stockQuote);
        }
        mCurrentData = stockQuote;
        setOptionalViewVisibility(stockQuote);
        // Keeps the list entry at the current position equal to mCurrentData for landscape mode
        // and onSaveInstanceState.
        mDataList.set(mViewPager.getCurrentItem(), stockQuote);
    }

    /**
     * Dispatches on view id; the shader and transparent views belong to the index popup and close
     * it.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (view.getId() == MarketIds.up_market_back_btn) {
            finish();
        } else if (view.getId() == MarketIds.up_market_search_btn) {
            RouterUtil.openSearch(this);
        } else if (view.getId() == MarketIds.up_market_stock_slide_guide_view) {
            mStockSlideGuideView.setVisibility(View.GONE);
            IndexSettings.setStockSlideGuided(this, true);
        } else if (id == MarketIds.up_market_stock_edit) {
            toRemark();
        } else if (id == MarketIds.up_market_stock_pl) {
            toSL();
        } else if (id == MarketIds.up_market_stock_dp) {
            // Opens alarm settings with the current quote's code, market, name and price figures.
            RouterUtil.openAlarmSetting(mActivity, mCurrentData.code, mCurrentData.setCode, mCurrentData.name, mCurrentData.changeValue, mCurrentData.changeRatio, mCurrentData.nowPrice, mCurrentData.precise);
            StatisticsReporter.reportSimple("hq_zndp", 1, 40);
        } else if (id == MarketIds.up_market_stock_zx) {
            addOrRemoveOptional(!selected);
        } else if (view.getId() == MarketIds.up_market_shader_view || view.getId() == MarketIds.up_market_transparent_view) {
            dismissBottomIndexPopWindow();
        } else if (view.getId() == MarketIds.up_market_stock_more) {
            // The more menu is a five-column grid built from the current quote. Built-in items are
            // recognised by matching their display name against string resources, and anything
            // else is treated as a configurable function link.
            MarketBottomMoreDialog dialog = new MarketBottomMoreDialog(mActivity, MarketBottomMoreDialog.createMoreItems(mCurrentData));
            dialog.setLayoutManager(new GridLayoutManager(mActivity, 5));
            dialog.setTitle(getString(MarketStringRes.up_market_stock_more_title));
            dialog.setResultCallback(upBottomItem -> {
                        if (TextUtils.equals(upBottomItem.getName(), getString(MarketStringRes.up_market_stock_edit))) {
                            toRemark();
                        } else if (TextUtils.equals(upBottomItem.getName(), getString(MarketStringRes.up_market_stock_jywd))) {
                            toJYwdx();
                        } else if (TextUtils.equals(upBottomItem.getName(), getString(MarketStringRes.up_market_stock_gzfx))) {
                            toGZFX();
                        } else if (TextUtils.equals(upBottomItem.getName(), getString(MarketStringRes.up_market_stock_dp))) {
                            RouterUtil.openAlarmSetting(mActivity, mCurrentData.code, mCurrentData.setCode, mCurrentData.name, mCurrentData.changeValue, mCurrentData.changeRatio, mCurrentData.nowPrice, mCurrentData.precise);
                        } else if (TextUtils.equals(upBottomItem.getName(), getString(MarketStringRes.up_market_stock_cmfb))) {
                            // The cast requires the current page to be a MarketStockFragment.
                            MarketStockBaseFragment fragment = mAdapter.getItem(mViewPager.getCurrentItem());
                            ((MarketStockFragment) fragment).switchCMFB();
                        } else {
                            Function function = upBottomItem.getFunction();
                            if (function != null) {
                                // The first click saves the configured link as originLink, so
                                // later clicks rebuild from it rather than from a link that
                                // already carries stock parameters.
                                if (TextUtils.isEmpty(function.originLink)) {
                                    function.originLink = function.link;
                                }
                                String link = function.originLink;
                                // A function with no link at all is ignored, and no click handling
                                // happens.
                                if (TextUtils.isEmpty(link)) {
                                    return;
                                }
                                if (mCurrentData != null) {
                                    // The query part is cut off and replaced with stock parameters
                                    // chosen by function code. For example, CODE_LINK on a link
                                    // "p?a=1" with code 600000 gives
                                    // "p?code=600000&up_immersive=1". A code matching none of the
                                    // four cases keeps only the part before "?".
                                    if (link.contains("?")) {
                                        link = function.link.split("\\?")[0];
                                    }
                                    if (TextUtils.equals(function.code, FunctionCodes.CODE_NAME_LINK)) {
                                        link += String.format("?code=%s&stockName=%s&up_immersive=1", mCurrentData.code, mCurrentData.name);
                                    } else if (TextUtils.equals(function.code, FunctionCodes.STOCK_NO_LINK)) {
                                        link += String.format("?stockNo=%s&up_immersive=1", mCurrentData.code);
                                    } else if (TextUtils.equals(function.code, FunctionCodes.CODE_LINK)) {
                                        link += String.format("?code=%s&up_immersive=1", mCurrentData.code);
                                    } else if (TextUtils.equals(function.code, FunctionCodes.CODE_LINK_OTHER)) {
                                        link += String.format("?code=%s&up_immersive=1", mCurrentData.code);
                                    }
                                }
                                function.link = link;
                            }
                            // Privilege handling decides what opening the rebuilt function link
                            // leads to.
                            UserPrivilegeUtil.handleFunctionClick(function);
                        }
                    }).show();

        }
    }

    /**
     * Adds the current stock to, or removes it from, the optional list and reports the outcome in
     * a custom toast. Each callback returns early when mActivity is null. In both add callbacks,
     * result 0 shows the edit-group link and switches the button to its cancel text, -1 and -2
     * pick failure and over-limit messages, and any other code shows the success text without the
     * edit link.
     */
    private void addOrRemoveOptional(boolean add) {
        if (add) {
            // With no selected group, or the type 0 group, a plain add is used; otherwise the
            // stock is placed into groups.
            if (mSelectGroupData == null || mSelectGroupData.type == 0) {
                OptionalDataApi.addOptional(mActivity, mCurrentData.setCode, mCurrentData.code, mCurrentData.name, new ResultCallback() {
                    @Override
                    public void onResult(int result) {
                        if (mActivity == null) {
                            return;
                        }
                        int stringRes = MarketStringRes.up_market_sdi_add_opt_success;
                        if (result == -1) {
                            stringRes = MarketStringRes.up_market_optional_add_failed;
                        } else if (result == -2) {
                            stringRes = MarketStringRes.up_market_optional_add_more_than_limit;
                        }
                        View toastView = View.inflate(mActivity, MarketLayoutRes.up_common_stock_add_opt_toast_layout, null);
                        TextView optionResult = toastView.findViewById(MarketIds.up_market_sdi_add_opt_result);
                        optionResult.setText(stringRes);
                        ToastBuilder toast = ToastBuilder.makeText(mActivity, getString(stringRes), Toast.LENGTH_SHORT);
                        if (result == 0) {
                            toastView.findViewById(MarketIds.up_market_sdi_add_opt_edit).setVisibility(View.VISIBLE);
                            toastView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mActivity != null) {
                                        new UPCommonEditOptGroupDialog(mActivity, mCurrentData).show();
                                    }
                                }
                            });
                            mBottomStockZx.setText(getString(MarketStringRes.up_market_stock_zx_cancel));
                        }
                        toast.show(toastView, true, true);
                    }
                });
            } else {
                // Type 0 is always included, and the selected type is added unless it is one of
                // four excluded values. For example, type 5 gives [0, 5], while type 2000 gives
                // [0].
                List<Integer> types = new ArrayList<>();
                types.add(0);
                final int type = mSelectGroupData.type;
                if (type != -2003 && type != 2001 && type != 2000 && type != 0) {
                    types.add(type);
                }

                OptionalDataApi.setStockGroups(mActivity, mCurrentData.setCode, mCurrentData.code, mCurrentData.name, types, new ResultCallback() {
                    @Override
                    public void onResult(int result) {
                        if (mActivity == null) {
                            return;
                        }
                        int stringRes = MarketStringRes.up_market_sdi_add_opt_success;
                        if (result == -1) {
                            stringRes = MarketStringRes.up_market_optional_add_failed;
                        } else if (result == -2) {
                            stringRes = MarketStringRes.up_market_optional_add_more_than_limit;
                        }
                        View toastView = View.inflate(mActivity, MarketLayoutRes.up_common_stock_add_opt_toast_layout, null);
                        TextView optionResult = toastView.findViewById(MarketIds.up_market_sdi_add_opt_result);
                        optionResult.setText(stringRes);
                        ToastBuilder toast = ToastBuilder.makeText(mActivity, getString(stringRes), Toast.LENGTH_SHORT);
                        if (result == 0) {
                            toastView.findViewById(MarketIds.up_market_sdi_add_opt_edit).setVisibility(View.VISIBLE);
                            toastView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mActivity != null) {
                                        new UPCommonEditOptGroupDialog(mActivity, mCurrentData).show();
                                    }
                                }
                            });
                            mBottomStockZx.setText(getString(MarketStringRes.up_market_stock_zx_cancel));
                        }
                        // The group title is appended in quotes unless it is one of three fixed
                        // titles; this second setText replaces the plain message set above.
                        String suffix = "";
                        if (!TextUtils.equals("沪深京", mSelectGroupData.title) &&
                                !TextUtils.equals("港股", mSelectGroupData.title) &&
                                !TextUtils.equals("我的持仓", mSelectGroupData.title)) {
                            suffix = "、" + "“" + mSelectGroupData.title + "”";
                        }
                        optionResult.setText(mActivity.getString(stringRes) + suffix);
                        toast.show(toastView, true, true);
                    }
                });
            }
        } else {
            // Removal shows the success message unless the result is -1.
            OptionalDataApi.removeOptional(mActivity, mCurrentData.setCode, mCurrentData.code, result -> {
                if (mActivity == null) {
                    return;
                }
                mBottomStockZx.setText(getString(MarketStringRes.up_market_stock_zx));
                View toastView = View.inflate(mActivity, MarketLayoutRes.up_common_stock_add_opt_toast_layout, null);
                int stringRes = MarketStringRes.up_market_optional_remove_success;
                if (result == -1) {
                    stringRes = MarketStringRes.up_market_optional_remove_failed;
                }
                TextView optionResult = toastView.findViewById(MarketIds.up_market_sdi_add_opt_result);
                optionResult.setText(stringRes);
                ToastBuilder toast = ToastBuilder.makeText(mActivity, stringRes, Toast.LENGTH_SHORT);
                toast.show(toastView, false, true);
            });
        }
    }

    /**
     * Reports the click, then builds the page URL from the stock code. If the home function map
     * has an SLB entry, its link is overwritten and routed through privilege handling; otherwise
     * the URL opens directly.
     */
    private void toSL() {
        final String SL_URL = "https://web.marketapp.example/h5/small_amount/slb/#/stock?stockCode=";
        String url = SL_URL + mCurrentData.code;
        StatisticsReporter.reportSimple("hq_sl", 1, 40);
        Function slb = (Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionCodes.SLB);
        if (slb != null) {
            slb.link = url;
            UserPrivilegeUtil.handleFunctionClick(slb);
        } else {
            UrlOpener.open(this, url);
        }
    }

    /**
     * Follows the same pattern as toSL for the JYWDX function, without a report.
     */
    private void toJYwdx() {
        final String JWD_URL = "http://static.marketapp.example/h5/small_amount/operate/#/stability/stockDetail?up_immersive=1&code=";
        String url = JWD_URL + mCurrentData.code;
        Function jywdx = (Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionCodes.JYWDX);
        if (jywdx != null) {
            jywdx.link = url;
            UserPrivilegeUtil.handleFunctionClick(jywdx);
        } else {
            UrlOpener.open(this, url);
        }

    }

    /**
     * Follows the same pattern as toSL for the GZFX function.
     */
    private void toGZFX() {
        final String JWD_URL = "http://static.marketapp.example/h5/small_amount/operate/#/valAnalysis/stockDetail?up_immersive=1&code=";
        String url = JWD_URL + mCurrentData.code;
        Function gzfx = (Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionCodes.GZFX);
        if (gzfx != null) {
            gzfx.link = url;
            UserPrivilegeUtil.handleFunctionClick(gzfx);
        } else {
            UrlOpener.open(this, url);
        }
    }

    /**
     * The fallback URL gets a market suffix for setCode 0 or 1, and is replaced by an industry URL
     * for index-like quotes. A configured LHPJ function with a non-empty link takes precedence and
     * is rebuilt from its saved originLink.
     */
    private void toLHPJ() {
        final String URL = "https://web.marketapp.example/h5/lh_grade/#/stockDetail/";
        String url = URL + mCurrentData.code + "/" + mCurrentData.code;
        if (mCurrentData.setCode == 0) {
            url += ".SZ";
        } else if (mCurrentData.setCode == 1) {
            url += ".SH";
        }

        if (StockUtil.isIndexLike(mCurrentData.category, mCurrentData.category)) {
            url = "https://web.marketapp.example/h5/lh_grade/#/industryDetail?industryCode=" +
                    mCurrentData.code + "&induType=0";
        }

        Function lhpj = (Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionCodes.LHPJ);

        if (lhpj != null && !TextUtils.isEmpty(lhpj.link)) {
            if (TextUtils.isEmpty(lhpj.originLink)) {
                lhpj.originLink = lhpj.link;
            }
            String lhPj = lhpj.originLink;
            if (lhPj != null) {
                lhPj = lhPj + String.format("?industryDetail?industryCode=%s&induType=0", mCurrentData.code);
            }
            lhpj.link = lhPj;
            UserPrivilegeUtil.handleFunctionClick(lhpj);
        } else {
            UrlOpener.open(this, url);
        }
    }

    /**
     * The REQUEST_REMARK result is routed to getRemarkByStock in onActivityResult.
     */
    public void toRemark() {
        Intent intent = new Intent(this, MarketRemarkActivity.class);
        intent.putExtra("setcode", mCurrentData.setCode);
        intent.putExtra("code", mCurrentData.code);
        intent.putExtra("name", mCurrentData.name);
        startActivityForResult(intent, REQUEST_REMARK);
    }

    private void getRemarkByStock(StockQuote item) {

    }

    /**
     * Any non-OK result is ignored, so leaving landscape without a result keeps the pager as it
     * was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_LAND) {
            mDefaultItem = data.getIntExtra("default", 0);
            // setCurrentItem to the page already shown does not fire onPageSelected, so that case
            // refreshes the data and reactivates the page by hand. A different page goes through
            // onPageSelected instead.
            if (mDefaultItem == mViewPager.getCurrentItem()) {
                updateCurrentData(mDefaultItem);
                if (CommonUtil.isValidIndex(mAdapter.getDataList(), mDefaultItem)) {
                    mAdapter.getItem(mDefaultItem).onActive();
                }
            } else {
                mViewPager.setCurrentItem(mDefaultItem, false);
            }
            // The display bundle from landscape is handed to the page at the returned position
            // once it is known to be valid.
            Bundle bundle = data.getBundleExtra("display_index");
            if (CommonUtil.isValidIndex(mAdapter.getDataList(), mDefaultItem)) {
                mAdapter.getItem(mDefaultItem).setDisplayArguments(bundle);
            }
        } else if (requestCode == REQUEST_REMARK) {
            getRemarkByStock(mCurrentData);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightStatusBar(getWindow(), !ChatRoomVisibilityState.isNightMode(this));
        // Input is validated before any layout is set; a bad URI or list finishes the activity
        // without building views.
        if (!checkAndInit(getIntent())) {
            finish();
            return;
        }
        // Starting mLastPosition at the first page lets the first swipe report the time spent on
        // it.
        mLastPosition = mDefaultItem;
        setContentView(MarketLayoutRes.up_market_stock_activity);
        // This preference file is read in onResume for the larger-font flag.
        mSharedPreferences = getSharedPreferences("AUTO_SIZE_NAME", MODE_PRIVATE);
        initView();

        // Optional-list changes refresh the zx button through onOptionalDataChange; the listener
        // is removed in onDestroy.
        OptionalDataApi.registerListener(this, this);

        initInterval();
    }

    /**
     * A scene-specific report, taken from URI query parameters or from extras, replaces the
     * default report. A non-numeric id in the URI is swallowed, and because scene_id is then
     * non-empty the default report below is skipped as well.
     */
    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        String scene_id = null;
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                String event = getIntent().getData().getQueryParameter("eventid");
                String sceneType = getIntent().getData().getQueryParameter("scenetype");
                scene_id = getIntent().getData().getQueryParameter("scene_id");
                if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(sceneType) && !TextUtils.isEmpty(scene_id)) {
                    try {
                        StatisticsReporter.reportTimed(scene_id, mStartTime, mEndTime,
                                Integer.parseInt(event), Integer.parseInt(sceneType), mCurrentData.name, mCurrentData.code);
                        return;
                    } catch (NumberFormatException e) {
                    }
                }
            } else {
                int eventId = getIntent().getIntExtra("eventid", 0);
                int sceneType = getIntent().getIntExtra("scenetype", 0);
                scene_id = getIntent().getStringExtra("scene_id");
                if (eventId != 0 && sceneType != 0 && !TextUtils.isEmpty(scene_id)) {
                    StatisticsReporter.reportTimed(scene_id, mStartTime, mEndTime,
                            eventId, sceneType, mCurrentData.name, mCurrentData.code);
                    return;
                }
            }
        }

        // The default report is sent only when no scene_id was supplied. Pages left earlier are
        // reported in onPageSelected, so after a switch only the last page is reported here.
        if (TextUtils.isEmpty(scene_id) && mCurrentData != null) {
            // For example, a user who opened page 2 and then swiped to page 5 had page 2 reported
            // on the swipe, so only page 5 is timed here, from mStockStartTime.
            String startTime = mChangedStock ? mStockStartTime : mStartTime;
            if (isOptional) {
                StatisticsReporter.reportTimed("lh_zxg_lb", startTime, mEndTime,
                        101, 40, mCurrentData.name, mCurrentData.code);
            } else {
                StatisticsReporter.reportTimed("hq_xqy", startTime, mEndTime,
                        101, 40, mCurrentData.name + "/" + mCurrentData.code, getStockKind(mCurrentData));
            }
        }
    }

    /**
     * Makes the first page's timing start when the activity's own timing starts.
     */
    @Override
    protected void onEvenStart() {
        super.onEvenStart();
        mStockStartTime = mStartTime;
    }

    /**
     * Returns an empty string for null. Otherwise it returns one of three fixed labels, testing
     * the index check before the index-like check so that indexes never fall into the second
     * label.
     */
    private String getStockKind(StockQuote item) {
        if (item == null) {
            return "";
        }
        if (MarketCodes.isIndexOfType5(item.setCode, item.category)) {
            return "指数";
        } else if (StockUtil.isIndexLike(item.category, item.origCategory)) {
            return "板块";
        } else {
            return "个股";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OptionalDataApi.unregisterListener(this, this);
        // Quitting the looper drops any snapshot task still queued, so no share starts after
        // destruction.
        if (mWorkThread != null) {
            mWorkThread.quit();
        }

        unRegisterReceiver();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-broadcasts the stored font-size flag on every resume so pages pick up a change made
        // while this screen was hidden.
        boolean isLargerFont = mSharedPreferences.getBoolean("isLargerFont", false);
        Intent intent = new Intent("ACTION_CHANGE_FONT_SIZE");
        intent.putExtra("isLargerFont", isLargerFont);
        LocalBroadcastManager.getInstance(MarketStockActivity.this).sendBroadcast(intent);
        getPermission();
    }

    /**
     * Skips the load only when a map was already received and the home function data is non-empty.
     * The callback ignores results that arrive after the activity stopped.
     */
    private void getPermission() {
        if (!(permissionsSuc && !CommonUtil.isEmptyCollection(HomeDataManager.getInstance().functionAllData))) {
            HomeDataManager.getInstance().loadSecondNavbarPermissions(map -> {
                if (mIsStopped) {
                    return;
                }
                // All flags are cleared before reading, so a null map leaves every permission
                // false and keeps permissionsSuc false, which makes the next call retry.
                permissionsSuc = map != null;
                mSLBPermission = false;
                mLHPJPermission = false;
                mJYWDXPermission = false;
                mGZFXPermission = false;
                if (map != null) {
                    mSLBPermission = Boolean.TRUE.equals(map.get(FunctionCodes.SLB));
                    mLHPJPermission = Boolean.TRUE.equals(map.get(FunctionCodes.LHPJ));
                    mJYWDXPermission = Boolean.TRUE.equals(map.get(FunctionCodes.JYWDX));
                    mGZFXPermission = Boolean.TRUE.equals(map.get(FunctionCodes.GZFX));
                }
                // The bottom bar is recomputed because the SLB flag feeds its visibility.
                setBuySellViewVisibility(mCurrentData);
            });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the launch extras.
        outState.putParcelableArrayList("data", mDataList);
        outState.putInt("default", mViewPager.getCurrentItem());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Ties the bottom index view's updates to the visible lifetime of the screen.
        mBottomIndexView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBottomIndexView.stop();
    }

    /**
     * Fills mDataList, mDefaultItem and the optional-list fields from either a deep-link URI or
     * parcelable extras, and returns false when the screen cannot be shown. Any exception while
     * parsing the URI, such as a missing setcode or code parameter or a non-numeric current or
     * groupId, clears the list and so rejects the start.
     */
    private boolean checkAndInit(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.getData() != null) {
            try {
                // setcode and code are parallel underscore-separated lists handed to
                // parseStockCodes.
                String[] setCodeArray = intent.getData().getQueryParameter("setcode").split("_");
                String[] codeArray = intent.getData().getQueryParameter("code").split("_");
                String isOptionalStr = intent.getData().getQueryParameter("is_optional");
                groupName = intent.getData().getQueryParameter("group_name");
                isOptional = "1".equals(isOptionalStr);
                mDataList = MarketDataUtils.parseStockCodes(setCodeArray, codeArray);
                groupId = getGroupId(intent);
                String defaultIndex = intent.getData().getQueryParameter("current");
                mDefaultItem = defaultIndex != null ? Integer.parseInt(defaultIndex) : 0;
                // Tab selections requested by the link are stored before initView creates any
                // page.
                StockTrendController.setPendingTab(intent.getData().getQueryParameter("trend"));
                StockFragmentTabs.setPendingTabKey(intent.getData().getQueryParameter("tab"));
            } catch (Exception e) {
                mDataList = null;
            }
        } else {
            mDataList = intent.getParcelableArrayListExtra("data");
            mDefaultItem = intent.getIntExtra("default", 0);
        }
        // keep at most 30 stocks around the default one
        if (mDataList != null && mDataList.size() > 30) {
            // The window spans 14 before to 15 after the default and is clamped to the list ends.
            // With 100 entries, default 50 keeps 36 to 65 and becomes 14, default 5 keeps 0 to 29
            // and stays 5, and default 95 keeps 70 to 99 and becomes 25. An out-of-range default
            // such as 200 becomes 130 and is rejected below.
            int start = mDefaultItem - 14;
            int end = mDefaultItem + 15;
            if (start < 0) {
                start = 0;
                end = 29;
            }
            if (end > mDataList.size() - 1) {
                end = mDataList.size() - 1;
                start = end - 29;
            }
            mDefaultItem = mDefaultItem - start;
            ArrayList<StockQuote> dataList = new ArrayList<>();
            for (int i = start; i < end + 1; i++) {
                dataList.add(mDataList.get(i));
            }
            mDataList = dataList;
        }
        // An empty list or a default index outside the list rejects the start.
        return mDataList != null && mDataList.size() > 0 && mDefaultItem >= 0 && mDefaultItem < mDataList.size();
    }

    private int getGroupId(Intent intent) {
        if (intent.getData() != null) {
            String groupId = intent.getData().getQueryParameter("groupId");
            // A non-numeric groupId throws here, inside checkAndInit's try, which rejects the
            // start.
            return TextUtils.isEmpty(groupId) ? 0 : Integer.parseInt(groupId);
        }
        return 0;
    }

    private void initView() {
        mSelectGroupData = MarketListUtil.getProvider();

        mViewPager = (UPCommonViewPager) findViewById(MarketIds.up_market_view_pager);
        mStockSlideGuideView = findViewById(MarketIds.up_market_stock_slide_guide_view);
        // The swipe hint appears only when there is more than one page and it has not been
        // dismissed before; tapping it records the dismissal.
        if (mDataList.size() > 1 && !IndexSettings.isStockSlideGuided(this)) {
            mStockSlideGuideView.setVisibility(View.VISIBLE);
            mStockSlideGuideView.setOnClickListener(this);
        }
        findViewById(MarketIds.up_market_back_btn).setOnClickListener(this);
        findViewById(MarketIds.up_market_search_btn).setOnClickListener(this);

        mBottomIndexView = (MarketStockIndexButtonView) findViewById(MarketIds.up_market_stock_bottom_index);
        mBottomIndexView.setCallback(this);
        mBottomStockEdit = (UPStateTextView) findViewById(MarketIds.up_market_stock_edit);
        mBottomStockPl = (UPStateTextView) findViewById(MarketIds.up_market_stock_pl);
        mBottomStockDp = (UPStateTextView) findViewById(MarketIds.up_market_stock_dp);
        mBottomStockZx = (UPStateTextView) findViewById(MarketIds.up_market_stock_zx);
        mBottomStockMore = (UPStateTextView) findViewById(MarketIds.up_market_stock_more);

        setOnClickListener(this, mBottomStockEdit, mBottomStockPl, mBottomStockDp, mBottomStockZx, mBottomStockMore);

        mHisMinuteView = (UPMarketStockHisMinuteView) findViewById(MarketIds.up_market_stock_his_minute);

        initViewPager();

        mIsFastTradeEnable = IndexSettings.isShowFastTrade(this);

        // The worker thread must exist before any share can be requested, since onItemClick posts
        // to mWorkHandler.
        mWorkThread = new HandlerThread("MarketStockActivity_work");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
        mMainHandler = new Handler(Looper.getMainLooper());

        // The page listener is attached after the initial setCurrentItem, so the first page's
        // bottom bar and data are set up explicitly here.
        updateCurrentData(mDefaultItem);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastBuilder.makeText(this, MarketStringRes.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
        }

        RelativeLayout titleBar = (RelativeLayout) findViewById(MarketIds.up_market_title_bar);
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) titleBar.getLayoutParams());
        // Pushes the title bar below the status bar, since this screen draws behind it
        // (enableImmerseBar returns true).
        layoutParams.setMargins(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        titleBar.setLayoutParams(layoutParams);

        registerReceiver();
    }

    /**
     * Registers one local receiver for index setting changes; the null check prevents a second
     * registration.
     */
    private void registerReceiver() {
        if (mReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("ACTION_INDEX_SETTING_CHANGED");
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (mIsFastTradeEnable != IndexSettings.isShowFastTrade(context)) {
                        mIsFastTradeEnable = IndexSettings.isShowFastTrade(context);
                        switchBuySellView(IndexSettings.isCreditTrade(context), mCurrentData);
                    }
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
        }
    }

    private void unRegisterReceiver() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }

    private void initViewPager() {
        mAdapter = new MarketStockPagerAdapter(getSupportFragmentManager(), mDataList, this);
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side alive, so neighbouring pages can still report quotes.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);

        // Removing before adding keeps the activity registered once even if this runs again.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Positions outside the list are ignored. The index button is reset to the default index for
     * the stock's market on every switch.
     */
    private void updateCurrentData(int position) {
        if (!CommonUtil.isValidIndex(mDataList, position)) {
            return;
        }
        mCurrentData = mDataList.get(position);

        setIndexViewVisibility(mCurrentData);
        setBuySellViewVisibility(mCurrentData);
        showDialogIfNecessary(mCurrentData);

        mBottomIndexView.setIndexData(UPMarketIndexExpandView.getDefaultIndex(mCurrentData.setCode));

        // A history minute view left open from the previous page is hidden, then bound to the new
        // page only if it is a MarketStockFragment.
        if (mHisMinuteView.isShown()) {
            mHisMinuteView.hide();
        }
        MarketStockBaseFragment fragment = mAdapter.getItem(position);
        if (fragment instanceof MarketStockFragment) {
            mHisMinuteView.setCallback((MarketStockFragment) fragment);
        }
        setOptionalViewVisibility(mCurrentData);
    }

    private void setOptionalViewVisibility(StockQuote data) {
        if (mBottomStockZx == null) {
            return;
        }
        if (data == null) {
            return;
        }
        // Membership is checked against the type 0 optional list only.
        selected = OptionalDataApi.hasOptionalDataOfType(mActivity, data.setCode, data.code, 0);
        mBottomStockZx.setSelected(selected);
        mBottomStockZx.setText(selected ? MarketStringRes.up_market_stock_zx_cancel : MarketStringRes.up_market_stock_zx);
    }

    private void setIndexViewVisibility(StockQuote stockQuote) {
        // The index button shows for individual stocks of the type01 markets, for setCode 2 or 47,
        // for categories 9, 17 and 23, and for type7 markets. The check below then hides it for
        // type2829 original categories or sub-category 3006 whatever the first test decided.
        if ((MarketCodes.isType01(stockQuote.setCode)
                && !MarketCodes.isIndexOfType5(stockQuote.setCode, stockQuote.category)
                && !StockUtil.isIndexLike(stockQuote.category, stockQuote.origCategory))
                || stockQuote.setCode == 2
                || stockQuote.category == 9
                || stockQuote.category == 17
                || stockQuote.category == 23
                || stockQuote.setCode == 47
                || MarketCodes.isType7(stockQuote.setCode)) {
            mBottomIndexView.setVisibility(View.VISIBLE);
            mBottomIndexView.setActiveState(true);
        } else {
            mBottomIndexView.setVisibility(View.GONE);
            mBottomIndexView.setActiveState(false);
        }
        if (MarketCodes.isType2829(stockQuote.origCategory) || stockQuote.subCategory == 3006) {
            mBottomIndexView.setVisibility(View.GONE);
            mBottomIndexView.setActiveState(false);
        }
    }

    private void setBuySellViewVisibility(StockQuote stockQuote) {
        // All five bottom buttons are hidden first, so each branch only lists what to show, and a
        // stock moving to a new kind never keeps buttons from the old one.
        setVisibility(false, mBottomStockPl, mBottomStockEdit, mBottomStockDp, mBottomStockZx, mBottomStockMore);
        if (MarketCodes.isType01(stockQuote.setCode)
                && !MarketCodes.isIndexOfType5(stockQuote.setCode, stockQuote.category)
                && stockQuote.category != 9
                && stockQuote.category != 17
                && !StockUtil.isIndexLike(stockQuote.category, stockQuote.origCategory)) {
            setVisibility(true, mBottomStockZx, mBottomStockMore);
            setVisibility(mSLBPermission, mBottomStockPl);
        } else if (StockUtil.isIndexLike(stockQuote.category, stockQuote.origCategory)) {
            if (mCurrentData.category == 6) {
                setVisibility(true, mBottomStockEdit, mBottomStockZx);
            } else {
                setVisibility(true, mBottomStockEdit, mBottomStockZx);
            }
        } else if (MarketCodes.isIndexOfType5(stockQuote.setCode, stockQuote.category)) {
            setVisibility(true, mBottomStockEdit, mBottomStockZx);
        } else if (MarketCodes.isType7(stockQuote.setCode)) {
            setVisibility(true, mBottomStockEdit, mBottomStockDp, mBottomStockZx);
        } else {
            setVisibility(true, mBottomStockEdit, mBottomStockZx, mBottomStockDp);
        }
        // mBottomStockPl ends up visible only for type13 categories, replacing whatever the
        // branches above chose for it.
        mBottomStockPl.setVisibility(MarketCodes.isType13(stockQuote.category) ? View.VISIBLE : View.GONE);
    }

    private void showDialogIfNecessary(StockQuote stockQuote) {
        // Each disclaimer is shown at most once, because its flag is stored as soon as the dialog
        // is shown; only the first matching market is considered per call.
        if ((stockQuote.setCode == 2 || stockQuote.setCode == 16) && !IndexSettings.isHkStockHqDisclaimed(this)) {
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setTitle(getString(MarketStringRes.up_market_disclaimer));
            dialog.setMessage(getString(MarketStringRes.up_market_hk_hq_explain_message));
            dialog.setConfirmButton(getString(MarketStringRes.up_market_i_got_it), null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            IndexSettings.setHkStockHqDisclaimed(this, true);
        } else if (MarketCodes.isType131415(stockQuote.setCode) && !IndexSettings.isUsStockHqExplained(this)) {
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setTitle(getString(MarketStringRes.up_market_disclaimer));
            dialog.setMessage(getString(MarketStringRes.up_market_us_hq_explain_message));
            dialog.setConfirmButton(getString(MarketStringRes.up_market_i_got_it), null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            IndexSettings.setUsStockHqExplained(this, true);
        }
    }

    /**
     * The expand view is detached and nulled before the popup is dismissed, so onIndexUpdate stops
     * forwarding and the next expand builds a fresh popup.
     */
    private void dismissBottomIndexPopWindow() {
        if (mBottomIndexPopupWindow != null) {
            mBottomIndexExpandView.onPause();
            mBottomIndexExpandView.setCallback(null);
            mBottomIndexExpandView = null;
            mBottomIndexView.setExpandStatus(false);
            mBottomIndexPopupWindow.dismiss();
            mBottomIndexPopupWindow = null;
        }
    }

    /**
     * The popup content fills the screen, with -1 meaning match-parent in both directions. Its
     * shader and transparent views route taps to onClick to close it. Picking an index in the
     * expanded list updates the bottom button.
     */
    private void showBottomIndexPopWindow() {
        if (mBottomIndexPopupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(MarketLayoutRes.up_market_stock_bottom_index_popup_view, null);
            contentView.findViewById(MarketIds.up_market_shader_view).setOnClickListener(this);
            contentView.findViewById(MarketIds.up_market_transparent_view).setOnClickListener(this);

            mBottomIndexExpandView = (UPMarketIndexExpandView) contentView.findViewById(MarketIds.up_market_bottom_index_expand_view);
            mBottomIndexExpandView.setIndexSetCode(mCurrentData.setCode);
            mBottomIndexExpandView.onResume();
            mBottomIndexExpandView.setCallback(new UPMarketIndexExpandView.OnIndexSelectedListener() {
                @Override
                public void onIndexSelected(StockQuote data) {
                    mBottomIndexView.setIndexData(data);
                }
            });

            mBottomIndexPopupWindow = new CommonPopupWindow(contentView, -1, -1, true);
            mBottomIndexPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mBottomIndexPopupWindow.setOutsideTouchable(true);
            mBottomIndexPopupWindow.setAnimationStyle(MarketStyles.UPCommonPopupWindowFadeAnimStyle);
        }
        mBottomIndexPopupWindow.show(this);
    }

    private void switchBuySellView(boolean creditTrade, StockQuote stockQuote) {

    }

    private UPShareDialog getShareDialog() {
        // A single share dialog is created lazily and reused.
        if (mShareDialog == null) {
            mShareDialog = new UPShareDialog(this);
        }
        return mShareDialog;
    }

    /**
     * Returns null when there is no adapter or the current page is not a MarketStockFragment.
     */
    private byte[] getStockSnapImage() {
        if (mAdapter != null && mAdapter.getItem(mViewPager.getCurrentItem()) instanceof MarketStockFragment) {
            return ((MarketStockFragment) mAdapter.getItem(mViewPager.getCurrentItem())).getStockSnapshot();
        }
        return null;
    }

    /**
     * Reuses one alert dialog, dismissing it first if it is showing. An empty ok or cancel text
     * sets that button to an empty label with no listener.
     */
    private void showAlert(String title, String message, String ok, String cancel, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener) {
        if (mAlertDialog == null) {
            mAlertDialog = new UPAlertDialog(this);
            mAlertDialog.setCanceledOnTouchOutside(false);
        }

        if (mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog.setTitle(title);
        mAlertDialog.setMessage(message);
        if (!TextUtils.isEmpty(ok)) {
            mAlertDialog.setConfirmButton(ok, positiveClickListener);
        } else {
            mAlertDialog.setConfirmButton("", null);
        }
        if (!TextUtils.isEmpty(cancel)) {
            mAlertDialog.setCancelButton(cancel, negativeClickListener);
        } else {
            mAlertDialog.setCancelButton("", null);
        }
        mAlertDialog.show();
    }

    /**
     * Dispatches on the string resource id of the chosen entry; nothing happens without a current
     * quote.
     */
    private void jumpByTitleId(int titleId) {
        if (mCurrentData == null) {
            return;
        }
        if (titleId == MarketStringRes.up_market_entry_zndp) {
            RouterUtil.openAlarmSetting(mActivity, mCurrentData.code, mCurrentData.setCode, mCurrentData.name, mCurrentData.changeValue,
                    mCurrentData.changeRatio, mCurrentData.nowPrice, mCurrentData.precise);
        } else if (titleId == MarketStringRes.up_market_entry_bjfz) {
            new UPCommonEditOptGroupDialog(MarketStockActivity.this, mCurrentData).show();
        } else if (titleId == MarketStringRes.up_market_entry_qhlr || titleId == MarketStringRes.up_market_entry_qhpt) {
            // The credit-trade setting is toggled and stored, but the buttons are switched only
            // for type13 categories and categories 9 and 17.
            IndexSettings.setCreditTrade(this, !IndexSettings.isCreditTrade(this));
            if (MarketCodes.isType13(mCurrentData.category)
                    || mCurrentData.category == 9 || mCurrentData.category == 17) {
                switchBuySellView(IndexSettings.isCreditTrade(this), mCurrentData);
            }
        } else if (titleId == MarketStringRes.up_market_entry_hqsz) {
            RouterUtil.openSetting(this, "minute", false);
        } else if (titleId == MarketStringRes.up_market_entry_fxhq) {
            getShareDialog().show(this, this);
        } else if (titleId == MarketStringRes.up_market_entry_rzzj) {
        }
    }

    /**
     * The interval sheet starts hidden with its content gone and opens only on a ShowInterval bus
     * event observed for this activity's lifetime.
     */
    private void initInterval() {
        mIntervalContentLayout = findViewById(MarketIds.mIntervalContentLayout);
        mBehavior = BottomSheetBehavior.from(findViewById(MarketIds.bottomSheetLayout));
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mIntervalContentLayout.setVisibility(View.GONE);

        UPLiveDataBus.getInstance().with("ShowInterval", ShowInterval.class).observe(this, showInterval -> {
            // Events are ignored after stop, for another stock, or when the same code and show
            // flag repeat within ClickFilter's interval.
            if (showInterval == null || mIsStopped) {
                return;
            }
            if (mCurrentData != null && !TextUtils.equals(showInterval.code, mCurrentData.code)) {
                return;
            }
            if (ClickFilter.isFastClick(showInterval.code + "_" + showInterval.isShow)) {
                return;
            }
            if (!showInterval.isShow) {
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                // Explicit hiding detaches mSheetCallback, so its hidden-state handling does not
                // turn the sheet back into a collapsed strip.
                mBehavior.removeBottomSheetCallback(mSheetCallback);
            } else {
                // A maximum height of 0 means half the screen height. The peek is 120dp less; for
                // example, a 2000px screen at density 3 gives 1000px and a 640px peek.
                if (showInterval.maxHeight == 0) {
                    showInterval.maxHeight = DisplayUtils.getScreenHeight(mActivity) / 2;
                }

                mIntervalContentLayout.setVisibility(View.VISIBLE);
                mIntervalContentLayout.getLayoutParams().height = showInterval.maxHeight;
                mPeekHeight = showInterval.maxHeight - DisplayUtils.dp2px(120.0F);
                mBehavior.setPeekHeight(mPeekHeight);
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                StockQuote stockInfo = new StockQuote();
                stockInfo.setCode = showInterval.setCode;
                stockInfo.code = showInterval.code;
                // An empty name, or the literal text "null", is shown as "--".
                stockInfo.name = (TextUtils.isEmpty(showInterval.name) || showInterval.name.equals("null")) ? "--" : showInterval.name;
                stockInfo.category = showInterval.category;

                Bundle bundle = new Bundle();
                bundle.putParcelable("marketData", stockInfo);
                bundle.putInt("maxHeight", showInterval.maxHeight);

                IntervalDate mIntervalDate = new IntervalDate(showInterval.startDate, showInterval.endDate);
                mIntervalDate.induCode = showInterval.code;
                bundle.putSerializable("otherRiseFallReq", mIntervalDate);


                // dialogType "2" and "3" use the list tab fragment, "1" uses the stock interval
                // fragment, and any other type logs an error and finishes the whole activity.
                // commitAllowingStateLoss lets the replacement go through even if state was
                // already saved.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (TextUtils.equals("2", showInterval.dialogType)) {
                    MarketBaseFragment fragment = MarketIntervalListTabFragment.newInstance(stockInfo, showInterval.dialogType, bundle);
                    transaction.replace(MarketIds.mIntervalContentLayout, fragment);
                    transaction.commitAllowingStateLoss();
                    fragment.setActiveState(true);
                } else if (TextUtils.equals("3", showInterval.dialogType)) {
                    MarketBaseFragment fragment = MarketIntervalListTabFragment.newInstance(stockInfo, showInterval.dialogType, bundle);
                    transaction.replace(MarketIds.mIntervalContentLayout, fragment);
                    transaction.commitAllowingStateLoss();
                    fragment.setActiveState(true);
                } else if (TextUtils.equals("1", showInterval.dialogType)) {
                    Fragment mBaseFragment = new MarketStockIntervalTabFragment();
                    mBaseFragment.setArguments(bundle);
                    transaction.replace(MarketIds.mIntervalContentLayout, mBaseFragment);
                    transaction.commitAllowingStateLoss();
                } else {
                    Logger.error(TAG, "该弹窗类型还未添加！！");
                    finish();
                }

                // The callback is attached only while the sheet is open, and explicit hiding
                // removes it again.
                mBehavior.addBottomSheetCallback(mSheetCallback);

            }
        });
    }

    /**
     * Handles sheet state changes only while the sheet is open; see the show and hide branches in
     * initInterval.
     */
    BottomSheetBehavior.BottomSheetCallback mSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                // Expanding restores the peek height computed at show time, undoing the small
                // strip set in the hidden case.
                mBehavior.setPeekHeight(mPeekHeight);
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // a hidden sheet falls back to a small collapsed strip
                mBehavior.setPeekHeight(DisplayUtils.dp2px(50.0F));
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    };
}
