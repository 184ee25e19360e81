/*
 * Hosts a user's stock watch-list groups as a row of radio-button tabs, each backed by its own
 * child UPOptionalFragment, with a market-index strip, two shortcut buttons and an ad marquee
 * above them. mAllGroups drives initTabGroup, which builds tabs tagged with group ids;
 * initFragments then reads those tabs back in order, so fragment index always equals tab index,
 * and loadPage swaps in the fragment at mCurrTabIndex. Group-list changes, login broadcasts and
 * permission loads all rebuild through the same sequence: refresh mAllGroups, pick mCurrTabIndex,
 * initTabGroup, initFragments, loadPage. Index quotes are polled through mMonitor under TAG_INDEX
 * and feed both the strip and a lazily built full-screen popup.
 */
package com.velrodor.optional;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.article.HomeDataManager;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.widget.CommonPopupWindow;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.market.indexView.UPMarketIndexExpandView;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.common.optional.PrefsUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPMarqueeView;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.common.network.ProgressListener;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.news.api.db.NewsDatabase;
import com.velrodor.optional.dialog.UPOptionalNewOptGroupDialog;
import com.velrodor.optional.fragment.UPOptionalBaseFragment;
import com.velrodor.optional.fragment.UPOptionalFragment;
import com.velrodor.optional.util.GradientTextUtils;
import com.velrodor.optional.util.OptionalEditLauncher;
import com.velrodor.optional.util.StockListUtils;
import com.velrodor.optional.view.UPOptionalBadgeView;
import com.velrodor.optional.view.UPOptionalHThreeChildView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.service.ad.AdCallback;
import com.velrodor.sdk.service.ad.AdLoader;
import com.velrodor.sdk.service.ad.UPADInfo;
import com.velrodor.sdk.service.ad.UPADMaterialInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UPOptionalMainFragment extends UPOptionalBaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OptionalDataChangeListener {
    /**
     * Request tag under which index-quote requests are issued, so stopRefreshIndexData can cancel
     * exactly those requests.
     */
    private static final int TAG_INDEX = 100;

    private Context mContext;

    /**
     * Groups as last read from OptionalUtils; compared against a fresh read in groupIsChange to
     * decide whether tabs must be rebuilt.
     */
    private List<RecordInfo> mAllGroups;

    private UPMarketMonitorAgent mMonitor;
    private BroadcastReceiver mReceiver;

    private HorizontalScrollView mTabContainer;
    private RadioGroup mTabGroup;
    private List<UPOptionalFragment> mFragments = new ArrayList<>();

    private CommonPopupWindow mIndexFSWindow;
    private UPMarketIndexExpandView mExpandView;
    private UPOptionalHThreeChildView mIndexView;
    private ImageView mExpandIndicator;
    /**
     * Index quotes shown in the strip, in resource order; entries are replaced in place by live
     * quotes as results arrive.
     */
    private ArrayList<StockQuote> mIndexDataList;
    private String mCurrentFSIndexCode;

    private View mADContainer;
    private UPMarqueeView mMarqueeView;
    private ImageView sloganView;

    /**
     * Position of the selected tab, which is also the position of its fragment in mFragments.
     */
    private int mCurrTabIndex;
    /**
     * Previously selected tab, or -1 to make updateTabView restyle every tab instead of just the
     * old and new ones.
     */
    private int mLastTabIndex = -1;

    private boolean mNeedScrollToSelectedTab;
    private boolean mNeedUpdateGroupAfterLoginChanged;
    private boolean mIsNewAddGroup = false;
    /**
     * sIsLoginChange flips on each login broadcast and sIsGroupTabChange is copied from it after a
     * rebuild, so while they differ a login change has not yet been reflected in the tabs.
     */
    private boolean sIsLoginChange, sIsGroupTabChange;

    /**
     * Returns true when the name holds any character outside ASCII letters, digits and the CJK
     * range U+4E00 to U+9FA5; for example "Tech 1" matches on its space, so the dialog shows an
     * error.
     */
    private boolean InitExpression(String content) {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    @Override
    public int getFragmentLayoutId() {
        return OptionalLayoutIds.up_optional_main_fragment;
    }

    @Override
    public void initView(View root) {
        // Relies on mContext having been set in onCreate.
        mMonitor = new UPMarketMonitorAgent(mContext);
        mTabContainer = root.findViewById(ViewIds.up_optional_opt_group_container);
        mTabGroup = root.findViewById(ViewIds.up_optional_opt_group);
        root.findViewById(ViewIds.up_optional_new_group).setOnClickListener(this);
        root.findViewById(ViewIds.up_optional_edit_group).setOnClickListener(this);

        // Tabs must be built before initFragments, which creates one fragment per tab it finds.
        mAllGroups = OptionalUtils.getAllGroups(mContext);
        initTabGroup();

        initIndexView(root);

        initShortcutView(root);
        initADView(root);

        initFragments();
        // The first page is loaded only once the permission call returns, and skipped if the
        // fragment has been detached by then.
        HomeDataManager.getInstance().loadLtsPermission(data -> {
            if (!isAdded()) {
                return;
            }
            loadPage();
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Setting this makes updateTabView scroll the newly checked tab toward the middle of the
        // tab strip.
        mNeedScrollToSelectedTab = true;
        RadioButton radioButton = radioGroup.findViewById(id);
        mLastTabIndex = mCurrTabIndex;
        // Index among the RadioGroup's children, which matches the fragment index because both
        // lists are built from the same order.
        mCurrTabIndex = radioGroup.indexOfChild(radioButton);
        loadPage();
        updateTabView();
    }

    @Override
    public void onClick(final View v) {
        if (mContext == null) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.up_optional_new_group) {
            UPOptionalNewOptGroupDialog dialog = new UPOptionalNewOptGroupDialog(mContext);
            dialog.setListener(new UPOptionalNewOptGroupDialog.NameConfirmListener() {
                @Override
                public void onConfirm(String name) {
                    if (!TextUtils.isEmpty(name)) {
                        if (InitExpression(name)) {
                            dialog.showError(OptionalStringIds.up_optional_group_name_error_tip);
                        } else {
                            // Set before the request, so when the new group arrives through
                            // onOptionalDataChange the last tab is selected and scrolled into view.
                            mNeedScrollToSelectedTab = true;
                            OptionalDataApi.addGroup(mContext, name, new ProgressListener() {
                                @Override
                                public void onProgress(int state, int resultCode) {
                                    // State -4 keeps the dialog open with the name-exists error
                                    // and 0 closes it; any other state leaves the dialog as it is.
                                    // No group was added unless the state is 0.
                                    if (state != 0) {
                                        mNeedScrollToSelectedTab = false;
                                    }
                                    if (state == -4) {
                                        dialog.showError(OptionalStringIds.up_optional_group_name_exist_tip);
                                    }
                                    else if (state == 0) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                    } else {
                        dialog.showError(OptionalStringIds.up_optional_modify_group_text);
                    }
                }
            });
            dialog.show();
        } else if (id == ViewIds.up_optional_edit_group) {
            String holdArray = null;
            // Only for the group with id -2003 is the stored "hold_datas" preference passed to the
            // edit screen; otherwise it gets null.
            if (getCurrentGroupId() == -2003) {
                holdArray = PrefsUtil.getPref(mContext, "UP_OPTIONAL_DATA",
                        "hold_datas", "");
            }
            OptionalEditLauncher.startEditActivity(mContext, 1, getCurrentGroupId(), holdArray);
        } else if (id == ViewIds.up_optional_index_layout) {
            mExpandIndicator.setImageResource(OptionalDrawableIds.up_optional_index_collapse_icon);
            showIndexFSLayout(v);
        } else if (id == ViewIds.up_optional_shader_view) {
            mIndexFSWindow.dismiss();
        } else if (id == ViewIds.up_optional_ad_layout) {
            // The tag holds the ad materials set in requestAd; the displayed marquee child index
            // is used as the material index because the views were built in material order.
            List<UPADMaterialInfo> materialInfoList = (List<UPADMaterialInfo>) v.getTag();
            int index = mMarqueeView.getDisplayedChild();
            if (materialInfoList != null && materialInfoList.size() > index && materialInfoList.get(index) instanceof UPADMaterialInfo) {
                UPADMaterialInfo info = materialInfoList.get(index);
                UrlOpener.open(getContext(), info.url);
            }

        } else if (id == ViewIds.up_optional_ad_close) {
            // Hides the banner for this view's lifetime; only a later successful ad load makes it
            // visible again.
            mADContainer.setVisibility(View.GONE);
        } else if (id == ViewIds.up_market_optional_fund) {
            RouterUtil.openFundFlow(mContext, "optional");
            StatisticsReporter.reportSimple("lh_zx_zj", 1, 41);
        } else if (id == ViewIds.up_market_optional_news) {
            RouterUtil.openOptionalNews(mContext, "news");
            StatisticsReporter.reportSimple("lh_zx_zx", 1, 41);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the tab saved in onSaveInstanceState; the tabs are built later in initView
            // and use this index.
            mCurrTabIndex = savedInstanceState.getInt("tab_index");
        }
        mContext = getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        super.onLocalReceive(context, intent);
        // Only this local action, registered in onStart, triggers a group rebuild here.
        if ("action_optional_default_group_state_changed".equals(intent.getAction())) {
            onOptionalDefaultGroupStateChanged();
        }
    }

    @Override
    public void onLoginStateChange(AccountProfile profile) {
        super.onLoginStateChange(profile);
        if (!isAdded()) {
            return;
        }
        // Reloads the permission and, through getPermission, the groups when no permission is
        // cached yet.
        getPermission();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        getPermission();
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> mDatas) {
        if (!isAdded()) {
            return;
        }

        if (mRootView != null) {
            // Flag written elsewhere when a group has been created; it is cleared again in
            // updateTabView after the scroll is posted.
            mIsNewAddGroup = PrefsUtil.getPref(mContext, "isNewAddGroup", "isNewAddGroup", false);
            // Rebuild when a login change is still pending, the stored groups differ from
            // mAllGroups, or a new group was added; otherwise a data change leaves the tabs
            // untouched.
            if (sIsLoginChange != sIsGroupTabChange || groupIsChange() || mIsNewAddGroup) {
                sIsGroupTabChange = sIsLoginChange;
                mAllGroups = OptionalUtils.getAllGroups(mContext);
                mLastTabIndex = -1;
                // After a login change the first tab is chosen, unless the branch below picks the
                // last one instead.
                if (mNeedUpdateGroupAfterLoginChanged) {
                    mNeedUpdateGroupAfterLoginChanged = false;
                    mCurrTabIndex = 0;
                }
                if (mNeedScrollToSelectedTab || mIsNewAddGroup) {
                    //需要滚动或新增自选股组后，选中最后一个自选股组
                    mCurrTabIndex = mAllGroups.size() - 1;
                } else {
                    // getCurrentGroupId still reads the old tabs here, so the previously selected
                    // group is looked up in the new list; initTabGroup must come after this.
                    mCurrTabIndex = OptionalUtils.indexOfGroup(mContext, getCurrentGroupId(), mAllGroups);
                }
                initTabGroup();
                initFragments();
                loadPage();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once tabs exist, so a state save before initView stores nothing and onCreate
        // keeps its default of 0.
        if (mTabGroup != null) {
            outState.putInt("tab_index", mCurrTabIndex);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Receivers and the data listener are registered here and removed in onStop, so group
        // updates are only handled while the fragment is started.
        registerReceiver(mContext);
        registerLocalReceiver(mContext, "action_optional_default_group_state_changed");
        OptionalDataApi.registerListener(mContext, this);
        // The expanded index view follows the fragment's lifecycle only while its popup is open.
        if (mIndexFSWindow != null && mIndexFSWindow.isShowing()) {
            if (mExpandView != null) {
                mExpandView.onResume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mContext != null) {
            unregisterReceiver(mContext);
            unregisterLocalReceiver(mContext);
            OptionalDataApi.unregisterListener(mContext, this);
            if (mIndexFSWindow != null && mIndexFSWindow.isShowing()) {
                if (mExpandView != null) {
                    mExpandView.onPause();
                }
            }
        }
    }

    @Override
    public void startRefreshData(int type) {
        startRefreshIndexData();
    }

    @Override
    public void stopRefreshData() {
        stopRefreshIndexData();
    }

    private void addTab(int id, String title) {
        // Inflated without attaching so the button can be tagged and titled before addView; the
        // tag carries the group id read back by initFragments and getCurrentGroupId.
        RadioButton radioButton = (RadioButton) LayoutInflater.from(mActivity).inflate(OptionalLayoutIds.up_optional_opt_group_item_layout, mTabGroup, false);
        radioButton.setTag(id);
        radioButton.setText(title);
        mTabGroup.addView(radioButton);
    }

    private void addFragment(int id, String title) {
        UPOptionalFragment fragment = UPOptionalFragment.newInstance(id, title);
        mFragments.add(fragment);
    }

    private void initTabGroup() {
        // Clears old tabs first so repeated rebuilds do not duplicate them.
        mTabGroup.removeAllViews();
        for (RecordInfo item : mAllGroups) {
            addTab(item.type, item.title);
        }

        updateTabView();
        // Attached after the buttons are added and styled, so building the tabs does not itself
        // fire onCheckedChanged.
        mTabGroup.setOnCheckedChangeListener(this);
    }

    private void initIndexView(View root) {
        mIndexDataList = StockListUtils.buildStockList(getResources().getIntArray(OptionalResourceIds.up_optional_hs_index_setCodes),
                getResources().getStringArray(OptionalResourceIds.up_optional_hs_index_codes),
                getResources().getStringArray(OptionalResourceIds.up_optional_hs_index_names), 5);

        root.findViewById(ViewIds.up_optional_index_layout).setOnClickListener(this);
        mExpandIndicator = root.findViewById(ViewIds.up_optional_expand_view);
        mIndexView = root.findViewById(ViewIds.up_optional_index_view);
        // Column 1 gets the short name now; price and change columns stay empty until setIndexData
        // receives quotes.
        mIndexView.initChildren(mIndexDataList.size());
        for (int i = 0; i < mIndexDataList.size(); i++) {
            mIndexView.setChildText(i, 1, getSimpleName(mIndexDataList.get(i)));
        }
    }


    private void initShortcutView(View root) {
        UPOptionalBadgeView fundView = root.findViewById(ViewIds.up_market_optional_fund);
        fundView.setIconAndText(OptionalDrawableIds.up_optional_icon_fund, OptionalStringIds.up_optional_icon_fund_text);
        fundView.setOnClickListener(this);

        UPOptionalBadgeView newsView = root.findViewById(ViewIds.up_market_optional_news);
        newsView.setIconAndText(OptionalDrawableIds.up_optional_icon_news, OptionalStringIds.up_optional_icon_news_text);
        newsView.setOnClickListener(this);
    }

    private void initADView(View root) {
        mADContainer = root.findViewById(ViewIds.up_optional_ad_layout);
        mADContainer.setOnClickListener(this);
        sloganView = root.findViewById(ViewIds.up_optional_ad_slogan);
        sloganView.setImageResource(OptionalDrawableIds.up_optional_ad_slogan_icon);
        mMarqueeView = root.findViewById(ViewIds.up_optional_ad_message);
        root.findViewById(ViewIds.up_optional_ad_close).setOnClickListener(this);
    }

    private void initFragments() {
        // Fragments are recreated from the current tabs each time, so mFragments and the tab
        // children stay the same length and order.
        mFragments.clear();
        for (int i = 0; i < mTabGroup.getChildCount(); i++) {
            Button button = (Button) mTabGroup.getChildAt(i);
            addFragment((int) button.getTag(), button.getText().toString());
        }
    }

    private void loadPage() {
        // When the index has no fragment, for example with an empty group list, nothing is
        // replaced and the old page stays.
        UPOptionalBaseFragment fragment = getOptionalFragment(mCurrTabIndex);
        if (fragment != null) {
            fragment.setActiveState(true);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(ViewIds.up_market_optional_container, fragment);
            // Commits immediately and tolerates a saved state, so the page swap is not lost when
            // this runs from an async callback.
            transaction.commitNowAllowingStateLoss();
        }
    }

    private boolean groupIsChange() {
        List<RecordInfo> groups = OptionalUtils.getAllGroups(mContext);
        if (mAllGroups == null && !groups.isEmpty()) {
            return true;
        }
        // Any change in count, id, title or content at any position counts as a change; a
        // reordering of the same groups also does.
        if (mAllGroups.size() != groups.size()) {
            return true;
        }
        for (int i = 0; i < groups.size(); i++) {
            RecordInfo newGroupInfo = groups.get(i);
            RecordInfo oldGroupInfo = mAllGroups.get(i);
            if (newGroupInfo.type != oldGroupInfo.type || !TextUtils.equals(newGroupInfo.title, oldGroupInfo.title) ||
                    !TextUtils.equals(newGroupInfo.content, oldGroupInfo.content)) {
                return true;
            }
        }
        return false;
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        // Each onStart creates a new receiver; unregisterReceiver drops it, so only one is
        // registered at a time.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
                    mNeedUpdateGroupAfterLoginChanged = true;
                    // Toggled rather than set, so onOptionalDataChange can notice the mismatch
                    // with sIsGroupTabChange and rebuild once.
                    sIsLoginChange = !sIsLoginChange;
                    NewsDatabase.getInstance(context).deleteNewsListAsync(18);
                    // Re-enables every group id so the new account starts with all groups visible.
                    for(int id : OptionalUtils.groupIds) {
                        OptionalUtils.setGroupEnabled(mContext, id, true);
                    }
                    // Only the first fragment is told about the login change directly.
                    if (getOptionalFragment(0) != null) {
                        getOptionalFragment(0).onLoginChanged();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        context.registerReceiver(mReceiver, filter);
    }

    private void unregisterReceiver(Context context) {
        if (context == null) {
            return;
        }
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void updateTabView() {
        // Both brand colors come from the same resource, so the selected tab's gradient has the
        // same color at both ends.
        int selectedChangeTextColor = getResources().getColor(OptionalColorIds.up_common_brand_color);
        int selectedChangeTextColorEdge = getResources().getColor(OptionalColorIds.up_common_brand_color);
        int selectedTextColor = getResources().getColor(OptionalColorIds.up_common_text_secondary_color);
        float checkedTextSize = getResources().getDimension(OptionalDimenIds.up_optional_opt_group_text_checked_size);
        float normalTextSize = getResources().getDimension(OptionalDimenIds.up_optional_opt_group_text_normal_size);
        // With -1 every tab is restyled; otherwise only the old and new tabs are, which assumes
        // both indexes are still valid children.
        if (mLastTabIndex == -1) {
            // 初始化 根据 mCurrTabIndex 更新自选股组选中信息
            for (int i = 0; i < mTabGroup.getChildCount(); i++) {
                RadioButton button = (RadioButton) mTabGroup.getChildAt(i);
                CharSequence content = button.getText();
                if (i == mCurrTabIndex) {
                    button.setText(GradientTextUtils.applyGradient(content, selectedChangeTextColor, selectedChangeTextColorEdge));
                    // 设置较大字号
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkedTextSize);
                    // 设置粗体
                    button.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    button.setText(GradientTextUtils.applyGradient(content, selectedTextColor, selectedTextColor));
                    // 设置较小字号
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                    // 设置正常字体样式
                    button.setTypeface(Typeface.DEFAULT);
                }
            }
        } else {
            // 根据 mLastTabIndex 更新自选股组之前的选中信息
            RadioButton lastButton = (RadioButton) mTabGroup.getChildAt(mLastTabIndex);
            lastButton.setText(GradientTextUtils.applyGradient(lastButton.getText(), selectedTextColor, selectedTextColor));
            // 设置较小字号
            lastButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            // 设置正常字体样式
            lastButton.setTypeface(Typeface.DEFAULT);

            // 根据 mCurrTabIndex 更新自选股组选中信息
            RadioButton currentButton = (RadioButton) mTabGroup.getChildAt(mCurrTabIndex);
            currentButton.setText(GradientTextUtils.applyGradient(currentButton.getText(), selectedChangeTextColor, selectedChangeTextColorEdge));
            // 设置较大字号
            currentButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkedTextSize);
            // 设置粗体
            currentButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        // 自选股组切换时 需要将过长的自选股组滚动到中间
        if (mNeedScrollToSelectedTab || mIsNewAddGroup) {
            mNeedScrollToSelectedTab = false;
            PrefsUtil.putPref(mContext, "isNewAddGroup", "isNewAddGroup", false);
            // Posted so the child's position is read on a later message-queue pass, after the new
            // tab has been laid out.
            mTabGroup.post(new Runnable() {
                @Override
                public void run() {
                    final View item = mTabGroup.getChildAt(mCurrTabIndex);
                    int tabRight = item.getRight();
                    // Scroll target is the tab's right edge minus half the screen width; with a
                    // right edge of 900 px and a 1080 px screen the strip scrolls to 360.
                    int half = DisplayUtils.getScreenWidth(getContext()) / 2;
                    mTabContainer.smoothScrollTo(tabRight - half, 0);
                }
            });
        }
    }

    private void setIndexData(List<StockQuote> stocks) {
        // A failed or empty result leaves the previous values on screen.
        if (stocks == null) {
            return;
        }
        for (int i = 0; i < mIndexDataList.size(); i++) {
            // Matched by code so the result order does not matter; indexes missing from the result
            // keep their old quote and text.
            StockQuote stock = StockListUtils.findStockByCode(stocks, mIndexDataList.get(i).code);
            if (stock != null) {
                mIndexDataList.set(i, stock);
                mIndexView.setChildText(i, 0, NumberFormatUtil.formatPrice(stock.nowPrice, stock.precise));
                // Text color for the price and change columns follows the sign of changeValue as
                // handled by the view.
                mIndexView.setChildTextColor(i, 0, stock.changeValue);

                mIndexView.setChildText(i, 1, getSimpleName(stock));

                mIndexView.setChildText(i, 2, StockUtils.formatChangePercent(stock.changeRatio, stock.changeValue));
                mIndexView.setChildTextColor(i, 2, stock.changeValue);
            }
        }
    }

    private void setIndexFSData() {
        // Only updates while the popup is open; the quote cache is still refreshed by
        // setIndexData.
        if (mExpandView == null || !mIndexFSWindow.isShowing()) {
            return;
        }
        if (TextUtils.isEmpty(mCurrentFSIndexCode)) {
            // With no index picked yet, the view's global default index is shown.
            mCurrentFSIndexCode = UPMarketIndexExpandView.getGlobalIndex().code;
        }
        StockQuote quote = StockListUtils.findStockByCode(mIndexDataList, mCurrentFSIndexCode);
        mExpandView.setHqData(quote);
    }

    private void showIndexFSLayout(View v) {
        // The popup and its expand view are built once and reused on later taps.
        if (mIndexFSWindow == null) {
            View contentView = LayoutInflater.from(mContext).inflate(OptionalLayoutIds.up_optional_index_fs_view, null);

            mExpandView = contentView.findViewById(ViewIds.up_market_optional_index_expand_view);
            mExpandView.setShowHSStatistics(true);
            mExpandView.setIndexSetCode(mIndexDataList.get(0).setCode);
            mExpandView.setCallback(new UPMarketIndexExpandView.OnIndexSelectedListener() {
                @Override
                public void onIndexSelected(StockQuote quote) {
                    // The chosen code is remembered so later quote results keep showing the same
                    // index in setIndexFSData.
                    mCurrentFSIndexCode = quote.code;
                    StockQuote quote2 = StockListUtils.findStockByCode(mIndexDataList, mCurrentFSIndexCode);
                    mExpandView.setHqData(quote2);
                }
            });

            contentView.findViewById(ViewIds.up_optional_shader_view).setOnClickListener(this);

            mIndexFSWindow = new CommonPopupWindow(mContext, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // A non-null background is set together with outside-touchable so touches outside the
            // window can dismiss it.
            mIndexFSWindow.setBackgroundDrawable(new BitmapDrawable());
            mIndexFSWindow.setOutsideTouchable(true);
            mIndexFSWindow.setAnimationStyle(OptionalStyleIds.UPCommonPopupWindowFadeAnimStyle);
            mIndexFSWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mExpandIndicator.setImageResource(OptionalDrawableIds.up_optional_index_expand_icon);

                    mExpandView.onPause();
                    // Restarted so the next request is rebuilt with the mode flag for the closed
                    // popup.
                    stopRefreshIndexData();
                    startRefreshIndexData();
                }
            });
        }

        if (!mIndexFSWindow.isShowing()) {
            mIndexFSWindow.showAsDropDown(v);
            mExpandView.onResume();
            // Restarted after showing so the new request carries the mode flag for the open popup.
            stopRefreshIndexData();
            startRefreshIndexData();
        }
    }

    private void startRefreshIndexData() {
        QuoteRequest2 request = new QuoteRequest2();
        // The flag is true when the popup is absent or closed, so callers restart requests
        // whenever the popup opens or closes.
        request.setModeFlag(mIndexFSWindow == null || !mIndexFSWindow.isShowing());
        for(int i = 0; i < mIndexDataList.size(); i ++) {
            request.addKey(mIndexDataList.get(i).setCode, mIndexDataList.get(i).code);
        }
        mMonitor.requestType6(TAG_INDEX, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    List<StockQuote> stocks = result.getPrimaryList();
                    setIndexData(stocks);
                    setIndexFSData();
                }
                // Called whether or not the result succeeded, so a pull-to-refresh indicator stops
                // even on failure.
                stopRefreshLayout();
            }
        });
    }

    private void stopRefreshIndexData() {
        mMonitor.cancelRequests(TAG_INDEX);
    }

    private int getCurrentGroupId() {
        int currentGroupId;
        if (mTabGroup != null) {

            // An out-of-range index, for example after groups were removed, is reset to the first
            // tab and forces a full restyle, and 0 is returned as the id.
            if (mCurrTabIndex < mTabGroup.getChildCount()) {
                View tab = mTabGroup.getChildAt(mCurrTabIndex);
                currentGroupId = (Integer) tab.getTag();
            } else {
                mLastTabIndex = -1;
                mCurrTabIndex = 0;
                currentGroupId = 0;
            }
        } else {
            currentGroupId = 0;
        }
        return currentGroupId;
    }

    private String getSimpleName(StockQuote stock) {
        if (stock != null) {
            // Only the three codes 000001, 399001 and 399006 get short names, and only if they are
            // listed in the resource array; any other stock, or null, shows "--".
            for (String code : getResources().getStringArray(OptionalResourceIds.up_optional_hs_index_codes)) {
                if ("000001".equals(code) && code.equals(stock.code)) {
                    return getString(OptionalStringIds.up_optional_sh);
                }
                if ("399001".equals(code) && code.equals(stock.code)) {
                    return getString(OptionalStringIds.up_optional_sz);
                }
                if ("399006".equals(code) && code.equals(stock.code)) {
                    return getString(OptionalStringIds.up_optional_cy);
                }
            }
        }
        return "--";
    }

    private UPOptionalFragment getOptionalFragment(int index) {
        // Returns null for an index past the end, which callers check before use.
        if (mFragments != null && mFragments.size() > index) {
            if (mFragments.get(index) instanceof UPOptionalFragment) {
                return mFragments.get(index);
            }
        }
        return null;
    }

    private void onOptionalDefaultGroupStateChanged() {
        mAllGroups = OptionalUtils.getAllGroups(mContext);
        mLastTabIndex = -1;
        // Reads the id from the old tabs before they are rebuilt; if that group is now disabled
        // the first tab is chosen, otherwise the same group is located in the new list.
        if (!OptionalUtils.isGroupEnabled(mContext, getCurrentGroupId())) {
            mCurrTabIndex = 0;
        } else {
            mCurrTabIndex = OptionalUtils.indexOfGroup(mContext, getCurrentGroupId(), mAllGroups);
        }
        initTabGroup();
        initFragments();
        loadPage();
    }

    private void requestAd() {
        AccountProfile accountProfile = UserApi.getUserProfile(getContext());
        // Without a profile the ad is requested with an empty province.
        String province = "";
        if (accountProfile != null) {
            province = accountProfile.province;
        }
        AdLoader.loadAd(mContext, "219", province, new AdCallback() {
            @Override
            public void onResult(int code, UPADInfo adInfo) {
                if (!isAdded()) {
                    return;
                }

                // Any non-zero code or empty material list hides the banner.
                if (code == 0 && adInfo != null && adInfo.materials != null && !adInfo.materials.isEmpty()) {
                    List<View> viewList = new ArrayList<>();
                    // Marquee advances every 3000 ms; each material becomes one single-line,
                    // end-ellipsized text view sharing the same layout params.
                    mMarqueeView.setFlipInterval(3000);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER_VERTICAL;

                    for (UPADMaterialInfo material : adInfo.materials) {
                        TextView textView = new TextView(mContext);
                        textView.setIncludeFontPadding(false);
                        textView.setSingleLine();
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setTextColor(ContextCompat.getColor(mContext, OptionalColorIds.up_optional_ad_text_color));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(OptionalDimenIds.up_optional_data_text_size));
                        textView.setLayoutParams(params);
                        textView.setText(material.content);
                        viewList.add(textView);
                    }
                    mMarqueeView.setViews(viewList);
                    mADContainer.setVisibility(View.VISIBLE);
                    // Stored for onClick, which opens the URL of the material currently shown.
                    mADContainer.setTag(adInfo.materials);
                } else {
                    mADContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getPermission() {
        // Loads the permission only when none is cached; once it arrives, the groups are rebuilt
        // after a 200 ms delay.
        if (HomeDataManager.getInstance().ltsPermission == null) {
            HomeDataManager.getInstance().loadLtsPermission(data -> {
                if (!isAdded()) {
                    return;
                }
                DelayTaskUtil.postDelayed(this::onOptionalDefaultGroupStateChanged, 200);
            });
        }
    }
}
