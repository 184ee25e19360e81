package com.velrodor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base.encrypt.UPSM;
import com.velrodor.base.log.UPLog;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.ad.AdConfigStore;
import com.velrodor.common.ad.UPADImageAgent;
import com.velrodor.common.contract.PrivacyConfig;
import com.velrodor.common.dialog.CustomAlertDialog;
import com.velrodor.common.dialog.DialogFactory;
import com.velrodor.common.center.AnnouncementDao;
import com.velrodor.common.center.AnnouncementLoader;
import com.velrodor.common.notice.model.NoticeItem;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.SpHelper;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.main.MainTabHost;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.base.utils.TimeFormatUtils;
import com.velrodor.fragment.HQMainFragment;
import com.velrodor.fragment.HomeFragment;
import com.velrodor.fragment.OptionalMainFragment;
import com.velrodor.fragment.PolicyMainFragment;
import com.velrodor.fragment.TopCircleMainFragment;
import com.velrodor.home.db.StockWinDbManager;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketSessionManager;
import com.velrodor.market.helper.PreferenceHelper;
import com.velrodor.notification.PushNotifier;
import com.velrodor.popup.HomeAdPopupFragment;
import com.velrodor.popup.NewStockPopupFragment;
import com.velrodor.popup.NoticePopupFragment;
import com.velrodor.popup.StockAndNoticePopupFragment;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.news.api.db.NewsDatabase;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsListResult;
import com.velrodor.h2.upgrade.UpgradeChecker;
import com.velrodor.h2.upgrade.UpgradeInfo;
import com.velrodor.h2.upgrade.UpgradeListener;
import com.velrodor.stock.StockItem;
import com.velrodor.stock.StockQueryFacade;
import com.velrodor.stock.StockResult;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.push.data.PushMessage;
import com.velrodor.taf.util.FileUtils;
import com.velrodor.upgrade.AppUpgradeActivity;
import com.velrodor.upgrade.UpgradeSkipHelper;
import com.velrodor.user.MineMainFragment;
import com.wanlong.gjd.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Stack;

public class MainActivity extends UPBaseActivity implements MainTabHost.OnTabChangeListener {

    private static final int TAB_INDEX_HOME = 0;
    private static final int TAB_INDEX_YX = 1;//研习
    private static final int TAB_INDEX_JC = 2;//决策
    private static final int TAB_INDEX_HQ = 3;

    private static final int TAB_INDEX_OPTIONAL = 4;


    private static boolean sLaunched = false;
    private static Stack<String> sPendingUrl = new Stack<>();
    private static boolean mUpgradePopupShowed = false;

    private int mDefaultTab = 0;
    private long mLastBackTime = 0;
    private boolean mIsFirstInstall;
    private MainTabHost mTabHost;
    private boolean mIsDestroy = false;
    private BroadcastReceiver mReceiver;
    private boolean mIsNewStockWinRequesting = false;
    private boolean mNoticePopupShowed = false;

    private PolicyMainFragment mPolicyMainFragment;
    private TopCircleMainFragment mStudyMainFragment;
    private OptionalMainFragment mOptionalFragment;
    private HQMainFragment mHQMainFragment;
    private MineMainFragment mMineMainFragment;
    public HomeFragment mHomeFragment;
    private List<Fragment> allFragment;//存放各自tab下的fragment
    public int unReadNum;//未读消息数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved tab and popup flag are restored after the default is computed, so a recreated
        // activity keeps the tab the user was on rather than recomputing it from the clock or
        // settings.
        super.onCreate(savedInstanceState);
        mDefaultTab = getDefaultTab();
        if (savedInstanceState != null) {
            mDefaultTab = savedInstanceState.getInt("cur_tab_index");
            mNoticePopupShowed = savedInstanceState.getBoolean("notice_popup_showed", false);
        }
        sLaunched = true;
        // The first-install time is written only when the first-install check passes, so later
        // launches keep the original timestamp.
        mIsFirstInstall = ChatRoomVisibilityState.isFirstInstall(this);
        if (mIsFirstInstall) {
            ChatRoomVisibilityState.setInstallTime(this, System.currentTimeMillis());
        }
        AppInitUtil.initInApplication(UPApplication.getInstance());
        UserApi.autoLogin(this);
        MarketSessionManager.init(this);
        new UPADImageAgent(this).loadRemote(AdConfigStore.defaultKey, null);
        ChatRoomVisibilityState.saveStatusBarHeight(this, StatusBarUtils.getStatusBarHeight(this));
        setContentView(R.layout.main);

        initTabHost();
        // This flag is static, so the upgrade check runs at most until one upgrade screen has been
        // started in this process, not once per activity instance.
        if(!mUpgradePopupShowed){
            checkUpgrade();
        }
        // This runs after initTabHost so that mTabHost exists and a deep link can switch the tab
        // that was just selected.
        goTabIfNecessary(getIntent());
        // The notice popup chains into the ad popup. If a notice was already shown before
        // recreation, it goes straight to the ad so the notice is not repeated.
        if (!mNoticePopupShowed) {
            getNoticeMessage();
        } else {
            getAdData();
        }
        UPThemeManager.sendNightModeBroadcast(this, ThemeHelper.getThemeMode(this));
        PrivacyConfig.getInstance(this).showIfNeeded();

        AccountProfile profile = UserApi.getUserProfile(MainActivity.this);
        // Without a profile the device GUID is bound. Otherwise profile.province is used as the
        // identifier.
        TafMessageHelper.bindUser(this, profile == null ? TAFCache.getGuid(this) : profile.province, "", null);

        LhApiClient.getCustomerInfo(null);
        UserPrivilegeUtil.clearCustomerCache();

        // The flag is cleared right after reporting, so this report is sent at most once per
        // install of the preference store.
        if (SpHelper.getBoolean("FIRST_TIME",true)){
            StatisticsReporter.reportSimple("lh_app_jh",112,-1);
            SpHelper.putBoolean("FIRST_TIME",false);
        }
    }

    private void checkUpgrade() {
        // No upgrade request is made until privacy is agreed. Without a session key, an empty
        // ticket is sent.
        if (!ChatRoomVisibilityState.isPrivacyPolicyAgreed(this)) return;
        String ticket = "";
        AccountInfo info = UserApi.getUserInfo(this);
        if (info != null && !TextUtils.isEmpty(info.sessionKey)) {
            ticket = info.sessionKey;
        }
        UpgradeChecker.checkUpgrade(this, ticket, new UpgradeListener() {
            @Override
            public void onUpgradeAvailable(UpgradeInfo mUpgradeInfo) {
                // The callback can arrive after the activity is destroyed, so nothing is started
                // in that case.
                if (mIsDestroy) {
                    return;
                }
                // Forced upgrades ignore the user's skip choice. Optional ones are dropped if this
                // versionCode was skipped.
                if (!mUpgradeInfo.forceUpgrade && UpgradeSkipHelper.shouldSkip(MainActivity.this, mUpgradeInfo.versionCode)) {
                    return;
                }
                Intent intent = new Intent(MainActivity.this, AppUpgradeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", mUpgradeInfo.downloadUrl);
                intent.putExtra("title", mUpgradeInfo.title);
                intent.putExtra("desc", mUpgradeInfo.description);
                intent.putExtra("verName", mUpgradeInfo.versionName);
                intent.putExtra("isForced", mUpgradeInfo.forceUpgrade);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may be destroyed during the 200 ms delay, so the check is
                        // repeated here.
                        if(mIsDestroy){
                            return;
                        }
                        try {
                            // The flag is set before startActivity, so the popup counts as shown
                            // even if the start throws. The exception is swallowed.
                            mUpgradePopupShowed = true;
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }, 200);
            }

            @Override
            public void onUpToDate() {
                Log.d("MainActivity", "checkUpgrade - onUpgradeNoVersion");
            }

            @Override
            public void onUpgradeError(int errorCode) {
                Log.d("MainActivity", "checkUpgrade - onUpgradeFailed:" + errorCode);
            }
        });
    }

    private void filterNotShowNews(List<NewsItem> news) {
        NewsDatabase.getInstance(this).queryReadIds(new NewsDatabase.ReadIdsCallback() {
            @Override
            public void onIdsLoaded(List<String> readIds) {
                List<NewsItem> unreadNews = new ArrayList<>();
                for (NewsItem itemA : news) {
                    boolean isFind = false;
                    for (String s : readIds) {
                        if (itemA.id.equals(s)) {
                            isFind = true;
                            break;
                        }
                    }
                    if (!isFind) {
                        unreadNews.add(itemA);
                    }
                }
                if (unreadNews.isEmpty()) {
                    showNewStockAndNoticePopup(null);
                } else {
                    if (hasShown("SHOW_NOTICE_TIME_STAMP")) {
                        filterSameDayNewsAndShow(unreadNews, news);
                    } else {
                        showNewStockAndNoticePopup(unreadNews);
                        NewsDatabase.getInstance(MainActivity.this).saveNewsList(1321, news, false);
                    }
                }
            }
        });
    }

    private void filterSameDayNewsAndShow(List<NewsItem> unreadNews, List<NewsItem> allNews) {
        NewsDatabase.getInstance(this).loadNewsListAsync(1321, new NewsDatabase.NewsLoadCallback() {
            @Override
            public void onLoaded(NewsListResult result) {
                List<NewsItem> list = result.getNewsList();
                if (list == null || list.size() == 0) {
                    showNewStockAndNoticePopup(unreadNews);
                    NewsDatabase.getInstance(MainActivity.this).saveNewsList(1321, allNews, false);
                    return;
                }
                List<NewsItem> newsList = new ArrayList<>();
                for (NewsItem itemA : unreadNews) {
                    boolean isFind = false;
                    for (NewsItem itemB : list) {
                        if (itemA.id.equals(itemB.id)) {
                            isFind = true;
                            break;
                        }
                    }
                    if (!isFind) {
                        newsList.add(itemA);
                    }
                }
                showNewStockAndNoticePopup(newsList);
                NewsDatabase.getInstance(MainActivity.this).saveNewsList(1321, allNews, false);
            }
        });
    }

    //广告轮播页面
    private void getAdData() {
        // The ad popup is shown at most once per calendar day, based on the stored timestamp for
        // this key.
        if (hasShown("SHOW_HOME_AD_TIME_STAMP")) {
            return;
        }
        LhApiClient.getBanners("gjd_sy_tc", rsp -> {
            // The response can come back after the activity stopped. Showing a dialog then is
            // avoided.
            if (mIsStopped) {
                return;
            }
            if (CommonUtil.isNotEmptyCollection(rsp.getData())) {
                // Only the first banner is shown, even when the response holds several.
                List ad = CommonUtil.safeSubList(rsp.getData(), 0, 1);
                HomeAdPopupFragment adPopup = new HomeAdPopupFragment();
                adPopup.setData(ad, null);
                adPopup.safeShow(getSupportFragmentManager());
            }
        });
    }


    /**
     * 默认行情页面
     *
     * @return
     */
    private int getDefaultTab() {
        // This maps the user's default-home setting to a tab index. Values 1..5 map to tabs 0..4,
        // and any unlisted value falls back to tab 0.
        int defHome = IndexSettings.getDefaultHomeValue(this);
        int tab = TAB_INDEX_HOME;
        switch (defHome) {
            case 0:
                // Setting 0 chooses by local hour. From 9:00 to 15:59 the market tab (3) is used,
                // except during 12:xx. For example, 10:30 gives 3, 12:05 gives 0, and 16:00 gives
                // 0.
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (hour >= 9 && hour != 12 && hour < 16) {
                    tab = TAB_INDEX_HQ;
                } else {
                    tab = TAB_INDEX_HOME;
                }
                break;
            case 1:
                tab = TAB_INDEX_HOME;
                break;
            case 2:
                tab = TAB_INDEX_YX;
                break;
            case 3:
                tab = TAB_INDEX_JC;
                break;
            case 4:
                tab = TAB_INDEX_HQ;
                break;
            case 5:
                tab = TAB_INDEX_OPTIONAL;
                break;

        }
        return tab;
    }

    private HomeFragment getHomeFragment() {
        Bundle args = new Bundle();
        args.putBoolean("isFirstInstall", mIsFirstInstall);
        mHomeFragment = HomeFragment.newInstance();
        mHomeFragment.setArguments(args);
        return mHomeFragment;
    }

    private void getNewStockWinLots(String account) {
        mIsNewStockWinRequesting = true;
        StockQueryFacade.queryWinLots(this, account, new StockQueryFacade.StockCallback() {
            @Override
            public void onResult(StockResult rsp) {
                mIsNewStockWinRequesting = false;
                if (isFinishing()) {
                    return;
                }
                if (rsp.resultCode == 0) {
                    List<StockItem> itemList = rsp.items;
                    if (itemList != null && !itemList.isEmpty() && new NewStockPopupFragment(1, itemList)
                            .safeShow(getSupportFragmentManager(), "NewStockPopupFragment")) {
                        StockWinDbManager.getInstance(MainActivity.this).saveStockWin(account, System.currentTimeMillis());
                    }
                }
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // These keys must match the ones read in onCreate, or the tab and popup state are lost
            // on recreation.
            savedInstanceState.putInt("cur_tab_index", mTabHost.getCurrentTab());
            savedInstanceState.putBoolean("notice_popup_showed", mNoticePopupShowed);
        }
    }

    /**
     * Any deep link resets the target to home first. Only the hosts "market" (3) and "optional"
     * (4) change it, so an unknown host lands on home and still calls HomeFragment.goHome(type).
     */
    private void goTabIfNecessary(Intent intent) {
        //深链接
        if (intent == null || intent.getData() == null) return;
        String host = intent.getData().getHost();
        List<String> pathSegments = intent.getData().getPathSegments();
        String type = intent.getData().getQueryParameter("type");
        String tab = intent.getData().getQueryParameter("tab");
        // The first path segment is read but not passed on.
        String secondTab = pathSegments == null || pathSegments.isEmpty() ? null : pathSegments.get(0);
        mDefaultTab = TAB_INDEX_HOME;
        if ("market".equals(host)) {
            mDefaultTab = TAB_INDEX_HQ;
        } else if ("home".equals(host)) {
            mDefaultTab = TAB_INDEX_HOME;
        } else if ("optional".equals(host)) {
            mDefaultTab = TAB_INDEX_OPTIONAL;
        }
        // mDefaultTab is always one of 0, 3 or 4 here, so exactly one of these three branches
        // runs.
        if (mDefaultTab==TAB_INDEX_OPTIONAL) {
            OptionalMainFragment.goMarket(host, type, tab);
        }
        if (mDefaultTab==TAB_INDEX_HQ) {
            HQMainFragment.goMarket(host, type, tab);
        }
        if (mDefaultTab==TAB_INDEX_HOME) {
            HomeFragment.goHome(type);
        }
        // mTabHost is null only before initTabHost. The tab index is still kept in mDefaultTab for
        // initTabHost to apply.
        if (mTabHost != null) {
            mTabHost.setCurrentTab(mDefaultTab);
        }
    }

    private void goURLIfNecessary() {
        // Only one queued URL is opened per resume. The stack is LIFO, so the most recently queued
        // URL opens first.
        if (!sPendingUrl.empty()) {
            UrlOpener.open(MainActivity.this, sPendingUrl.pop());
        }
    }

    private void initTabHost() {

        // The three lists are parallel, and their order defines the tab indices: home 0, study 1,
        // policy 2, market 3, optional 4. The TAB_INDEX constants and getDefaultTab rely on this
        // order.
        List<Fragment> fragments = new ArrayList<>(5);//首页，研习，决策，行情，自选
        List<Integer> iconResIds = new ArrayList<>(5);
        List<Integer> titleResIds = new ArrayList<>(5);
        allFragment = new ArrayList<>();

        //首页
        fragments.add(getHomeFragment());
        iconResIds.add(R.drawable.main_tab_home_selector);
        titleResIds.add(R.string.main_tab_home_text);
        //研习
        mStudyMainFragment = new TopCircleMainFragment();
        fragments.add(mStudyMainFragment);
        iconResIds.add(R.drawable.main_tab_study_selector);
        titleResIds.add(R.string.main_tab_study_text);
        //决策
        mPolicyMainFragment = new PolicyMainFragment();
        fragments.add(mPolicyMainFragment);
        iconResIds.add(R.drawable.main_tab_policy_selector);
        titleResIds.add(R.string.main_tab_policy_text);
        //行情
        mHQMainFragment = new HQMainFragment();
        fragments.add(mHQMainFragment);
        iconResIds.add(R.drawable.main_tab_hq_selector);
        titleResIds.add(R.string.main_tab_hq_text);
        //自选
        mOptionalFragment = new OptionalMainFragment();
        fragments.add(mOptionalFragment);
        iconResIds.add(R.drawable.main_tab_optional_selector);
        titleResIds.add(R.string.main_tab_zx_text);

        allFragment.addAll(fragments);
        View[] tabViews = new View[titleResIds.size()];
        for (int i = 0; i < tabViews.length; i++) {
            // One tab view is inflated per title, so the icon and title lists must stay the same
            // length.
            tabViews[i] = getLayoutInflater().inflate(R.layout.main_tab_item, null);
            ((ImageView) tabViews[i].findViewById(R.id.main_tab_icon)).setBackgroundResource(iconResIds.get(i));
            ((TextView) tabViews[i].findViewById(R.id.main_tab_text)).setText(titleResIds.get(i));
        }

        mTabHost = (MainTabHost) findViewById(R.id.main_tab);
        mTabHost.setup(getSupportFragmentManager(), R.id.main_fragment, fragments.toArray(new Fragment[0]));
        mTabHost.setupTabs(tabViews);
        mTabHost.setOnTabChangedListener(this);
        // mDefaultTab must already be resolved from settings, saved state or a deep link before
        // this call.
        mTabHost.setCurrentTab(mDefaultTab);
    }

    public static boolean openUrlAfterMainLaunched(Context context, String url) {
        // After launch the URL is opened at once. Before launch, a non-empty URL is queued and
        // opened on the next onResume, and false tells the caller it was deferred.
        if (sLaunched) {
            UrlOpener.open(context, url);
            return true;
        } else {
            if (!TextUtils.isEmpty(url)) {
                sPendingUrl.push(url);
            }
            return false;
        }
    }

    @Override
    public void onTabChanged(int index) {
        // Exactly one tab view is marked selected, the one at index.
        for (int i = 0; i < mTabHost.getTabCount(); i++) {
            mTabHost.getTabView(i).setSelected(i == index);
        }
    }

    @Override
    public boolean onTabClicked(int index) {
        // The index-to-fragment mapping follows the insertion order in initTabHost. An index
        // outside 0..4 does nothing but is still accepted.
        if (index == TAB_INDEX_HOME) {
            mHomeFragment.setActiveState(true);
        } else if (index == TAB_INDEX_YX) {
            mStudyMainFragment.setActiveState(true);
        } else if (index == TAB_INDEX_JC) {
            mPolicyMainFragment.setActiveState(true);
        } else if (index == TAB_INDEX_HQ) {
            mHQMainFragment.setActiveState(true);
        } else if (index == TAB_INDEX_OPTIONAL) {
            mOptionalFragment.setActiveState(true);
        }
        return true;
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public int statusBarColorWhenCreate() {
        return 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        goTabIfNecessary(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queued URLs are opened here rather than in onCreate, so a URL queued before launch opens
        // once the activity is visible.
        goURLIfNecessary();
        updateMessageIcon();
        showAlertMessageIfNecessary();
        showNotificationMessageIfNecessary();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // sLaunched is cleared only when the activity is really finishing. A configuration-change
        // recreation keeps it true, so URLs keep opening directly.
        if (isFinishing()) {
            sLaunched = false;
        }
    }

    @Override
    public void onLoginStateChange(AccountProfile profile) {
        updateMessageIcon();
    }

    public void updateMessageIcon() {
        if (isStopped()) {
            return;
        }

        // This logs an error-level line on every call.
        Logger.error(TAG, "type：66");
        //消息未读数
        AccountProfile profile = UserApi.getUserProfile(MainActivity.this);
        // The total is the local push-message unread count plus the server count that arrives
        // later. For example, 3 local and 2 remote gives 5 passed to each fragment.
        final int local = TafMessageHelper.getUnreadCount(MainActivity.this, profile == null ? TAFCache.getGuid(MainActivity.this) : profile.province, "");
        unReadNum = local;
        LhApiClient.getUnreadMsgCount(count -> {
            // Each answer adds to this call's local count, so overlapping calls don't add twice.
            unReadNum = local + count;
            // The callback is asynchronous, so fragments are only updated if the activity is not
            // stopped and the tabs exist.
            if (!isStopped() && allFragment != null) {
                for (Fragment fragment : allFragment) {
                    if (fragment instanceof UPCommonFragment) {
                        ((UPCommonFragment) fragment).setUnReadNum(unReadNum);
                    }
                }
            }
        });
    }


    /**
     * 获取公告并弹窗
     */
    private void getNoticeMessage() {
        long noticeTime = 0;
        try {
            // A missing or unparsable value leaves 0, which is not today, so notices are fetched.
            noticeTime = Long.parseLong(PreferenceHelper.getPreference(MainActivity.this, "DATA_MARKET", "SHOW_NOTICE_TIME_STAMP", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //同一天不再显示公告
        if (TimeFormatUtils.isSameDay(noticeTime, System.currentTimeMillis())) {
            getAdData();
            return;
        }
        // A successful, non-empty response is shown and cached. A failed or empty one falls back
        // to the cached announcements.
        AnnouncementLoader.fetch(this,res->{
            if(res.isSuccess()&&CommonUtil.isNotEmptyCollection(res.announcements)){
                showNoticePopupView(res.announcements);
                AnnouncementDao.getInstance(MainActivity.this).saveAsync(res.announcements);
            }else{
                AnnouncementDao.getInstance(MainActivity.this).loadAsync(this::showNoticePopupView);
            }
        });
    }

    /**
     * 公告弹窗
     *
     * @param list
     */
    private void showNoticePopupView(List<NoticeItem> list) {
        if (list != null && !list.isEmpty()) {
            ArrayList<NoticeItem> itemList = new ArrayList<>();
            // At most 5 notices are shown. For example, 8 fetched gives 5 in the popup.
            int len = Math.min(list.size(), 5);
            for (int i = 0; i < len; i++) {
                itemList.add(list.get(i));
            }
            NoticePopupFragment adPopup = new NoticePopupFragment();
            // The ad popup is chained to the notice dialog's callback, so the two dialogs do not
            // show at once.
            adPopup.setNoticeData(itemList, dialog -> getAdData());
            adPopup.safeShow(getSupportFragmentManager(), "NoticePopupFragment");
            // This is saved in onSaveInstanceState so a recreated activity does not show the
            // notices again.
            mNoticePopupShowed = true;
        } else {
            getAdData();
        }
    }

    /**
     * This is true only if the timestamp stored under key falls on the current calendar day. A
     * missing or unparsable value counts as not shown.
     */
    boolean hasShown(String key) {
        long showTime = 0;
        try {
            showTime = Long.parseLong(PreferenceHelper.getPreference(MainActivity.this, "DATA_MARKET", key, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TimeFormatUtils.isSameDay(showTime, System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This flag is read by asynchronous callbacks to skip work after destruction.
        mIsDestroy = true;
        if (isFinishing()) {
            sLaunched = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final long now = System.currentTimeMillis();
            // A second back press within 3000 ms finishes the activity. Otherwise a hint is shown
            // and the window restarts. For example, presses at 0 ms and 2500 ms exit, while
            // presses at 0 ms and 3500 ms only show the hint twice.
            if ((now - mLastBackTime) < 3000) {
                finish();
            } else {
                ToastBuilder.makeText(this, getResources().getString(R.string.back_again_exit), Toast.LENGTH_SHORT).show();
                mLastBackTime = now;
            }
            // Returning false here means the default back handling never runs on this path.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showNewStockAndNoticePopup(List<NewsItem> newsList) {
        boolean hasNewsList = newsList != null && !newsList.isEmpty();
        if (hasShown("SHOW_STOCK_TIME_STAMP")) {
            if (hasNewsList) {
                mNoticePopupShowed = true;
                StockAndNoticePopupFragment popup = new StockAndNoticePopupFragment(null, newsList, 1);
                popup.safeShow(getSupportFragmentManager(), "StockAndNoticePopupFragment");
            }
        } else {
            StockQueryFacade.queryNewStocks(this, "", new StockQueryFacade.StockCallback() {
                @Override
                public void onResult(StockResult rsp) {
                    if (isFinishing()) {
                        return;
                    }
                    final List<StockItem> itemList = rsp.resultCode == 0 ? rsp.items : null;
                    final boolean hasStockList = itemList != null && !itemList.isEmpty();
                    if (hasStockList) {
                        mNoticePopupShowed = true;
                        if ((newsList != null && !newsList.isEmpty())) {
                            StockAndNoticePopupFragment popup = new StockAndNoticePopupFragment(itemList, newsList, 0);
                            popup.safeShow(getSupportFragmentManager(), "StockAndNoticePopupFragment");
                        } else {
                            StockAndNoticePopupFragment popup = new StockAndNoticePopupFragment(itemList, newsList, 2);
                            popup.safeShow(getSupportFragmentManager(), "StockAndNoticePopupFragment");
                        }
                    } else if (hasNewsList) {
                        mNoticePopupShowed = true;
                        StockAndNoticePopupFragment popup = new StockAndNoticePopupFragment(itemList, newsList, 1);
                        popup.safeShow(getSupportFragmentManager(), "StockAndNoticePopupFragment");
                    }
                }
            });
        }
    }


    private void showAlertMessageIfNecessary() {
        PushMessage msg = PushNotifier.loadOnlyAlertMsg(this);
        if (msg != null) {
            PushNotifier.showDialog(this, msg);
            PushNotifier.clearOnlyAlertMsg(this);
        }
    }

    private void showNotificationMessageIfNecessary() {
        PushMessage msg = PushNotifier.loadOnlyNotificationMsg(this);
        if (msg != null) {
            PushNotifier.showToast(this, msg);
            PushNotifier.clearOnlyNotificationMsg(this);
        }
    }


    public void showPrivatePolicyDialog() {
        // Without privacy consent, the consent dialog is shown first and customer service opens
        // only after confirm. Cancel does nothing.
        if (!ChatRoomVisibilityState.isPrivacyPolicyAgreed(this)) {
            CustomAlertDialog mCustomAlertDialog = DialogFactory.createPrivacyDialog(MainActivity.this, true, new DialogFactory.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    UPLog.debug(mActivity, "HomeFragment", "Policy agreed.");
                    ChatRoomVisibilityState.setPrivacyPolicyAgreed(mActivity, true);
                    UserPrivilegeUtil.showCustomerService(mActivity, new String[0]);
                }

                @Override
                public void onCancel() {

                }
            });
            if (mCustomAlertDialog != null) {
                mCustomAlertDialog.show();
            }
        } else {
            // When consent already exists, customer service is opened directly with a one-element
            // array, while the confirm path passes an empty array.
            UserPrivilegeUtil.showCustomerService(mActivity, new String[]{""});
        }
    }

    public void btnKeyClick() {
        try {
            byte[] encrypt = UPSM.crypt("SM4_KEY_16BYTES_", "SM4_KEY_16BYTES_", FileUtils.readBytes(getAssets().open("up_open_sdk_config_orig.xml"), 10240), 1, 5, true);
            File file = new File(getExternalCacheDir(), "up_open_sdk_config.xml");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileUtils.writeBytes(encrypt, file);
            Log.d("TestKey", new String(encrypt));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
