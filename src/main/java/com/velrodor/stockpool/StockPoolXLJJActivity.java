/*
 * A stock pool page with a header summary, a title bar that fades in as the page scrolls, and a
 * tab pager whose tabs depend on section permissions. onCreate binds the views, starts the
 * permission load and fills the header from the home function map. getPermission loads permissions
 * asynchronously; its callback rebuilds the tabs, always including the model tab and adding the
 * column and course tabs only when granted. A result that arrives while the screen is stopped is
 * dropped and loaded again in onStart. A login change forces a reload, and network recovery
 * reloads only if no load has succeeded yet.
 */
package com.velrodor.stockpool;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.article.HomeDataManager;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.base2.ui.widget.UPStickyScrollView;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.common.FunctionKeys;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.stockpool.fragment.ModelSelectFragment;
import com.velrodor.stockpool.fragment.ServerClassFragment;
import com.velrodor.stockpool.fragment.ServerColumnFragment;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class StockPoolXLJJActivity extends UPBaseActivity implements View.OnClickListener, UPStickyScrollView.OnScrollChangeListener {

    private UPStickyScrollView mScrollView;

    private UPTabLayout mTabLayout;
    private UPCommonViewPager mViewPager;
    private UPCommonPagerAdapter mPagerAdapter;
    /**
     * Page to show when the tabs are rebuilt; kept current by onPageSelected.
     */
    private int mCurrentItem = 0;
    private ViewGroup titleLayout;
    /**
     * Header entry from the home function map; null keeps the built-in title and no summary.
     */
    private Function function;

    /**
     * 是否已经获取到权限
     */
    private boolean permissionsSuc;
    /**
     * 服务课程是否有权限
     */
    boolean mFWKCPermission;
    /**
     * 服务专栏是否有权限
     */
    boolean mFWZLPermission;
    /**
     * 股票池 模型选股、服务专栏、服务课程
     */
    private String[] titles;
    /**
     * Fragments in tab order, rebuilt on every permission result.
     */
    private List<UPCommonFragment> mFragments;
    /**
     * Kept so a rebuild can remove the previous listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Set when a permission result arrives while stopped; onStart consumes it and reloads.
     */
    private boolean mReloadOnStart;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar icons are dark in day mode and light in night mode.
        StatusBarUtils.setLightStatusBar(mActivity.getWindow(), !ThemeHelper.isNightMode(mActivity));
        setContentView(R.layout.dg_xljj_stock_pool_activity);
        TextView mTitleTv = findViewById(R.id.mTitleTv);
        TextView mTitlesTv = findViewById(R.id.mTitlesTv);
        mTitleTv.setText("九鼎探龙");
        mTitlesTv.setText("九鼎探龙");
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mViewPager);
        titleLayout = findViewById(R.id.titleLayout);
        findViewById(R.id.mBackIv).setOnClickListener(this);
        findViewById(R.id.mInfoTv).setOnClickListener(this);
        getPermission();

        mScrollView = findViewById(R.id.mScrollView);
        // Posted so the title layout has been measured. The sticky offset and the spacer both
        // match its height, so content starts below the overlaid title bar.
        titleLayout.post(() -> {
            int titleHeight = titleLayout.getHeight();
            mScrollView.setStickyTopY(titleHeight);
            findViewById(R.id.view_space).getLayoutParams().height = titleHeight;
        });
        mScrollView.setOnScrollChangeListener(this);

        // 页头摘要
        function = HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.XLJJ_STOCK_POOL);
        // When the map has no entry, the hard-coded title stays and the summary is not set.
        if (function != null) {
            setTextView(mTitleTv, function.categoryName);
            setTextView(mTitlesTv, function.categoryName);
            TextView mSummeryTv = findViewById(R.id.mSummeryTv);
            setTextView(mSummeryTv, function.title);
        }
    }

    private void getPermission() {
        // Skips the request only after a successful load while home function data is present. A
        // missing load or empty home data triggers a new request.
        if (!permissionsSuc || CommonUtil.isEmptyCollection(HomeDataManager.getInstance().functionAllData)) {
            HomeDataManager.getInstance().loadSectionPermissions(map -> {
                // Results arriving after the screen has stopped are dropped and loaded again on start.
                if (isStopped()) {
                    mReloadOnStart = true;
                    return;
                }
                // A null map counts as failure. Both flags are cleared first, so only an explicit
                // TRUE grants a tab.
                permissionsSuc = map != null;
                mFWKCPermission = false;
                mFWZLPermission = false;
                if (permissionsSuc) {
                    mFWKCPermission = Boolean.TRUE.equals(map.get(FunctionKeys.SERVICE_COURSE));
                    mFWZLPermission = Boolean.TRUE.equals(map.get(FunctionKeys.SERVICE_COLUMN));
                }
                // Tabs are rebuilt even on failure, leaving just the model tab.
                initTabAndViewPager();
            });
        }
    }

    /**
     * 初始化tab viewPager
     */
    private void initTabAndViewPager() {
        // 模型选股 / 服务专栏 / 服务课程
        titles = getResources().getStringArray(R.array.stock_pool_jj);
        mTabLayout.setTextBgModel(UPTabLayout.TextType.TEXT_BG_MODE_1);
        mPagerAdapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        mFragments = new ArrayList<>();
        List<String> tabTitles = new ArrayList<>();
        mFragments.add(ModelSelectFragment.newInstance(1));
        tabTitles.add(titles[0]);

        // Tabs are added in the order model, column, course. A title is paired with each fragment
        // as it is added, so a missing permission never shifts later titles.
        if (mFWZLPermission) {
            mFragments.add(ServerColumnFragment.newInstance(1));
            tabTitles.add(titles[1]);
        }
        if (mFWKCPermission) {
            mFragments.add(ServerClassFragment.newInstance(1));
            tabTitles.add(titles[2]);
        }
        // The tab strip is shown only when more than one tab exists.
        setVisibility(mFragments.size() > 1, mTabLayout);
        // Each title is collected alongside its fragment, following the array order
        // 模型选股 / 服务专栏 / 服务课程.
        for (int index = 0; index < mFragments.size(); index++) {
            mPagerAdapter.addFragment(tabTitles.get(index), mFragments.get(index));
        }
        mViewPager.setCanScroll(true);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        // Returns the user to the page they were on before the rebuild.
        mViewPager.setCurrentItem(mCurrentItem);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabsContainer().setGravity(Gravity.CENTER);
        // Without removing the old listener, every rebuild would add another one to the same
        // pager.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // 记录位置，登录时恢复
                mCurrentItem = position;
                // Marks the newly selected fragment as active.
                mFragments.get(position).setActiveState(true);
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the flag before reloading, so one stopped-time result causes only one reload.
        if (mReloadOnStart) {
            mReloadOnStart = false;
            getPermission();
        }
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.mBackIv) {
            finish();
        } else if (id == R.id.mInfoTv) {
            // Reads the entry again at click time instead of using the cached field, so it follows
            // the current map.
            Function info = HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.XLJJ_STOCK_POOL);
            if (info != null) {
                UrlOpener.open(info.link);
            }
        }
    }

    @Override
    public void onLoginStateChange(AccountProfile accountProfile) {
        // Clears the success flag so the guard in getPermission does not skip this reload.
        permissionsSuc = false;
        getPermission();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Reloads only if no successful load has happened yet.
        if (!permissionsSuc) {
            getPermission();
        }
    }

    @Override
    public void onScrollChange(UPStickyScrollView UPStickyScrollView, int x, int y, int oldX, int oldY) {
        int scrollY = UPStickyScrollView.getScrollY();
        int totalHeight = getResources().getDimensionPixelSize(R.dimen.up_common_title_bar_height) + DisplayUtils.getStatusBarHeight(mActivity);
        float alpha = 1f * scrollY / totalHeight;
        if (alpha > 1f) {
            alpha = 1f;
        }
        if (alpha < 0) {
            alpha = 0;
        }
        int color = getResources().getColor(R.color.up_common_title_bar_bg_color);
        // The configured colour's own alpha is replaced by the scroll-based value.
        titleLayout.setBackgroundColor(ColorUtils.setAlphaComponent(color, (int) (alpha * 255)));
    }
}
