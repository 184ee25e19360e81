/*
 * Builds a strip of tab views and shows one fragment per tab in a container, switching with a
 * single fragment transaction per selection. setup must run before selectTab or
 * removeAllFragments, since both use the stored manager, container id and fragment array.
 * setupTabs lays tabs out with equal weights, while setupScrollableTabs puts fixed-width tabs in a
 * horizontal scroll view with edge shadows. A tab click only reports its index to the listener;
 * the caller then calls selectTab. This moves the strip and records currentTab. addedTags follows
 * the add and remove calls made under position-based tags.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.webview.UPWebViewFragment;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.DimenRes2;

import java.util.HashSet;

/**
 * 每个Tab由一个Fragment组成<br/>
 * 实现对Fragment是否创建和Attach的管理
 */
public class MarketFragmentTabHost extends RelativeLayout implements View.OnClickListener {
    /**
     * Set only by setup; selectTab and removeAllFragments dereference it, so calling them before
     * setup throws.
     */
    private FragmentManager fragmentManager;
    private int containerId;

    private LinearLayout tabContainer;
    private HorizontalScrollView scrollView;
    private View rightShadow;
    private View leftShadow;

    private Fragment[] fragments;
    private int currentTab;
    /**
     * Tags this host has asked to add; an entry is dropped when removeFragment finds a fragment
     * under that tag in the manager.
     */
    private HashSet<String> addedTags = new HashSet<>();

    private OnTabChangedListener listener;

    // 用于滚动tab时判断哪些tab显示在了屏幕内
    private int visibleCount;

    public interface OnTabChangedListener {
        void onTabChanged(int tabId);
    }

    public MarketFragmentTabHost(Context context) {
        this(context, null);
    }

    public MarketFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tags include the container id so two hosts never share one, e.g. containerId 5 and position
     * 2 give "android:tab:5:2".
     */
    private String getFragmentTag(int position) {
        return "android:tab:" + containerId + ":" + position;
    }

    public void setup(FragmentManager fragmentManager, int containerId, Fragment[] fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    /**
     * An index at or past the array length is ignored, but a negative one throws on the array
     * access.
     */
    public void selectTab(int tabIndex) {
        if (tabIndex >= fragments.length) {
            return;
        }

        Fragment lastFragment = fragments[currentTab];
        Fragment currentFragment = fragments[tabIndex];

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 隐藏上次显示的Fragment
        if (lastFragment != currentFragment && lastFragment.isAdded()) {
            if (lastFragment instanceof UPWebViewFragment) {
                ft.hide(lastFragment);
            } else {
                ft.detach(lastFragment);
            }
        }
        // 显示当前Fragment
        if (currentFragment.isDetached()) {
            ft.attach(currentFragment);
        } else if (currentFragment.isHidden()) {
            ft.show(currentFragment);
        } else if (!currentFragment.isAdded()) {
            final String tag = getFragmentTag(tabIndex);
            addFragment(ft, currentFragment, tag);
        }
        // If the commit throws, the method returns before scrolling, so currentTab keeps the old
        // index.
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            return;
        }
        // 滚动到选中的tab
        scrollToTab(currentTab, tabIndex);
        currentTab = tabIndex;
    }

    /**
     * Clears scrollView so scrollToTab does nothing; width 0 passed below makes addTabViews give
     * every tab weight 1.
     */
    public void setupTabs(View[] tabViews) {
        removeAllViews();
        scrollView = null;
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addTabViews(tabViews, 0);
    }

    /**
     * Each tab gets maxWidth / visibleCount pixels, e.g. 1080 / 4 = 270, so visibleCount must be
     * nonzero.
     */
    public void setupScrollableTabs(View[] tabViews, int visibleCount, int maxWidth) {
        removeAllViews();
        this.visibleCount = visibleCount;
        scrollView = new HorizontalScrollView(getContext()) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // getTabView and getTabCount resolve to the host, while getWidth is the scroll
                // view's own. The left shadow appears once scrollX reaches a quarter of the first
                // tab's width (50 for a 200 px tab). The right shadow stays while the last tab's
                // right edge is still past the visible area.
                final View lineItem = getTabView(0);
                final View lastItem = getTabView(getTabCount() - 1);
                leftShadow.setVisibility(scrollView.getScrollX() < lineItem.getWidth() / 4 ? GONE : VISIBLE);
                rightShadow.setVisibility(l < lastItem.getRight() - getWidth() ? VISIBLE : GONE);
            }
        };
        scrollView.setHorizontalScrollBarEnabled(false);
        addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rightShadow = new View(getContext());
        rightShadow.setBackgroundResource(MarketDrawableIds.up_market_tab_shadow_footer);
        RelativeLayout.LayoutParams rightShadowParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(DimenRes2.up_market_tab_shadow_width), ViewGroup.LayoutParams.MATCH_PARENT);
        rightShadowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
        addView(rightShadow, rightShadowParams);
        leftShadow = new View(getContext());
        // Starts hidden because a new scroll view sits at scrollX 0; the right shadow starts
        // visible.
        leftShadow.setVisibility(GONE);
        leftShadow.setBackgroundResource(MarketDrawableIds.up_market_tab_shadow_header);
        RelativeLayout.LayoutParams leftShadowParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(DimenRes2.up_market_tab_shadow_width), ViewGroup.LayoutParams.MATCH_PARENT);
        leftShadowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
        addView(leftShadow, leftShadowParams);
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addTabViews(tabViews, maxWidth / visibleCount);
    }

    /**
     * The index stored as each view's tag is what onClick reads back; a width of 0 switches to
     * weighted layout. currentTab is reset to 0 because a new strip replaces the old one.
     */
    private void addTabViews(View[] tabViews, int width) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            if (width == 0) {
                lp.weight = 1;
            }
            tabContainer.addView(tabViews[i], lp);
        }
        currentTab = 0;
    }

    /**
     * Removes whatever the manager holds under each position tag in one transaction; does nothing
     * before setup.
     */
    public void removeAllFragments() {
        if (fragments == null) {
            return;
        }
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            final String tag = getFragmentTag(i);
            removeFragment(transaction, tag);
        }
        transaction.commitAllowingStateLoss();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    public View getTabView(int tabId) {
        return tabContainer.getChildAt(tabId);
    }

    @Override
    public void onClick(View v) {
        // Relies on the Integer tag set by addTabViews; a view clicked without it would fail the
        // cast.
        final int tabId = (Integer) v.getTag();
        if (listener != null) {
            listener.onTabChanged(tabId);
        }
    }

    private void scrollToTab(final int currentTabId, final int targetTabId) {
        if (scrollView == null) {
            return;
        }
        if (currentTabId == targetTabId) {
            return;
        }
        // 向左滚动的时候要让position依然保持在scrollView上，于是取值要保持在targetX+visibleCount-2之前
        final int targetTab = targetTabId > currentTabId ? Math.max(targetTabId - 1, 0) : Math.max(targetTabId - visibleCount + 2, 0);
        // Posted so the scroll runs later on the UI thread. scrollView is checked again because
        // setupTabs may have cleared it in between.
        post(new Runnable() {
            @Override
            public void run() {
                if (scrollView == null) return;
                View targetChild = getTabView(targetTab);
                if(targetChild != null) {
                    scrollView.smoothScrollTo(targetChild.getLeft(), 0);
                }
            }
        });
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        this.listener = listener;
    }

    /**
     * First removes any fragment the manager already has under the tag. It adds only if the tag is
     * not recorded, so while the manager lacks the fragment but the tag is still in addedTags, no
     * second add is queued.
     */
    private void addFragment(FragmentTransaction transaction, Fragment fragment, String tag) {
        removeFragment(transaction, tag);
        if (!addedTags.contains(tag)) {
            transaction.add(containerId, fragment, tag);
            addedTags.add(tag);
        }
    }

    /**
     * Only a fragment found in the manager is removed, and only then is its tag forgotten.
     */
    private void removeFragment(FragmentTransaction transaction, String tag) {
        Fragment fakeFragment = fragmentManager.findFragmentByTag(tag);
        if (fakeFragment != null) {
            transaction.remove(fakeFragment);
            addedTags.remove(tag);
        }
    }
}
