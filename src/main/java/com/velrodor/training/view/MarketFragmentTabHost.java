/*
 * Hosts a row of caller-supplied tab views above a fragment container and shows one fragment per
 * tab index. setup supplies the FragmentManager, container id and fragment array; setupTabViews or
 * setupScrollableTabViews then rebuilds the tab strip, either with equal shares or with fixed
 * widths inside a horizontal scroller. A tab click only reports its index to the
 * TabChangeListener. The page changes when setCurrentTab is called, which swaps fragments in one
 * transaction and, in scrollable mode, scrolls the strip. currentTab is the state shared by the
 * fragment swap and the scroll step.
 */
package com.velrodor.training.view;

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

import java.util.HashSet;

/**
 * 常用的TabHost，实现Tab和Fragment的一一对应，Tab的实现可以由外部传入，同时也实现了Tab超出范围时的滚动功能
 */

public class MarketFragmentTabHost extends RelativeLayout implements View.OnClickListener {

    /**
     * Tab切换时的事件回调
     */
    public interface TabChangeListener {
        /**
         * 当Tab切换时回调
         * @param newTab 切换后的Tab索引
         */
        void onTabChanged(int newTab);
    }

    private FragmentManager fragmentManager;
    private int fragmentContainerId;
    private HorizontalScrollView scrollView;
    private LinearLayout tabContainer;
    /**
     * Read only by scrollToTab to keep the target tab in view; only the scrollable setup sets it.
     */
    private int visibleTabCount;
    private Fragment[] fragments;
    /**
     * Index into both the fragments array and the tab strip; reset to 0 whenever tabs are rebuilt,
     * without any fragment transaction.
     */
    private int currentTab;
    /**
     * Tags this host has passed to ft.add; an entry is dropped when removeFragment finds a
     * fragment under that tag.
     */
    private HashSet<String> addedTags = new HashSet<String>();
    private TabChangeListener listener;

    public MarketFragmentTabHost(Context context) {
        this(context, null);
    }

    public MarketFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置Tab和Fragment关联
     * @param fm FragmentManager
     * @param containerId Fragment的容器ID
     * @param fragments 所有的Fragment
     */
    public void setup(FragmentManager fm, int containerId, Fragment[] fragments) {
        this.fragmentManager = fm;
        this.fragmentContainerId = containerId;
        this.fragments = fragments;
    }

    /**
     * 设置Tab内容，所有的Tab将会均分父容器的所有空间
     *
     * @param tabs 所有的Tab View
     */
    public void setupTabViews(View[] tabs) {
        // Clears any previous strip; scrollView is nulled so scrollToTab does nothing for a plain,
        // non-scrolling strip.
        removeAllViews();
        scrollView = null;
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addTabViews(tabs, 0);
    }

    /**
     * 设置可滚动的Tab内容，每个Tab的宽度为父容器宽度除以可见Tab数量
     * @param tabs 所有的Tab View
     * @param visibleTabCount 可见Tab数量
     * @param width 父容器的宽度
     */
    public void setupScrollableTabViews(View[] tabs, int visibleTabCount, int width) {
        removeAllViews();
        this.visibleTabCount = visibleTabCount;
        scrollView = new HorizontalScrollView(getContext()) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
            }
        };
        scrollView.setHorizontalScrollBarEnabled(false);
        addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Fixed tab width, e.g. width 1080 with 4 visible tabs gives 270 px each; visibleTabCount
        // must be non-zero because it divides the width.
        addTabViews(tabs, width / visibleTabCount);
    }

    private void addTabViews(View[] tabs, int width) {
        for (int i = 0; i < tabs.length; i++) {
            // The index stored as the tag is what onClick casts back to int and hands to the
            // listener.
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
            // Width 0 marks the equal-share mode: with weight 1 each tab takes the same slice of
            // the strip.
            if (width == 0) {
                params.weight = 1;
            }
            tabContainer.addView(tabs[i], params);
        }
        currentTab = 0;
    }

    /**
     * 获取指定索引的TabView
     * @param index Tab索引
     * @return 返回TabView
     */
    public View getTabView(int index) {
        return tabContainer.getChildAt(index);
    }

    /**
     * 设置当前显示的Tab
     * @param pos Tab索引
     */
    public void setCurrentTab(int pos) {
        // Indexes past the fragment array are ignored; the same index also addresses the tab
        // strip, so both arrays must line up.
        if (pos >= fragments.length) {
            return;
        }
        Fragment oldFragment = fragments[currentTab];
        Fragment newFragment = fragments[pos];
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // When the same fragment instance serves both positions it stays in place; otherwise web
        // view fragments are only hidden and all others detached.
        if (oldFragment != newFragment) {
            if (oldFragment.isAdded()) {
                if (oldFragment instanceof UPWebViewFragment) {
                    ft.hide(oldFragment);
                } else {
                    ft.detach(oldFragment);
                }
            }
        }
        // The new fragment is brought back the way it was put away: attach after detach, show
        // after hide, or a first-time add under a per-container, per-index tag.
        if (newFragment.isDetached()) {
            ft.attach(newFragment);
        } else if (newFragment.isHidden()) {
            ft.show(newFragment);
        } else if (!newFragment.isAdded()) {
            addFragment(ft, newFragment, getTabTag(pos));
        }
        // If the commit throws, currentTab and the strip keep pointing at the old tab.
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            return;
        }
        // Scrolling needs the old index, so it runs before currentTab is overwritten.
        scrollToTab(currentTab, pos);
        currentTab = pos;
    }

    /**
     * 获取当前Tab索引
     * @return 返回当前Tab索引
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 获取Tab个数
     * @return 返回Tab个数
     */
    public int getTabCount() {
        // Counts children of the strip, so one of the setupTab methods must have run first.
        return tabContainer.getChildCount();
    }

    @Override
    public void onClick(View v) {
        // Clicking does not call setCurrentTab, so the listener decides whether the tab actually
        // switches.
        int index = (int) v.getTag();
        if (listener != null) {
            listener.onTabChanged(index);
        }
    }

    /**
     * 设置Tab切换监听
     * @param listener Tab切换监听
     */
    public void setOnTabChangedListener(TabChangeListener listener) {
        this.listener = listener;
    }

    private String getTabTag(int index) {
        // For example, container id 100 and index 2 give android:tab:100:2.
        return "android:tab:" + fragmentContainerId + ":" + index;
    }

    private void addFragment(FragmentTransaction ft, Fragment fragment, String tag) {
        // 先移除同tag的旧Fragment，再添加
        removeFragment(ft, tag);
        // removeFragment clears the tag whenever the manager already holds a fragment under it, so
        // this add is skipped only when the tag is recorded but the manager reports no fragment
        // for it.
        if (!addedTags.contains(tag)) {
            ft.add(fragmentContainerId, fragment, tag);
            addedTags.add(tag);
        }
    }

    private void removeFragment(FragmentTransaction ft, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            ft.remove(fragment);
            addedTags.remove(tag);
        }
    }

    /**
     * Picks the tab to align with the strip's left edge. Moving right, e.g. from 2 to 5, targets
     * tab 4, so one earlier tab stays visible. Moving left with 4 visible tabs, e.g. from 5 to 3,
     * targets max(3-4+2,0)=1, leaving tab 3 second from the right.
     */
    private void scrollToTab(int oldPos, final int newPos) {
        if (scrollView == null) {
            return;
        }
        if (oldPos == newPos) {
            return;
        }
        final int pos = newPos > oldPos ? Math.max(newPos - 1, 0) : Math.max(newPos - visibleTabCount + 2, 0);
        // Posted so the scroll runs after pending layout has set the tab's left position;
        // scrollView is checked again because setupTabViews may have cleared it meanwhile.
        post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    View view = getTabView(pos);
                    if (view != null) {
                        scrollView.smoothScrollTo(view.getLeft(), 0);
                    }
                }
            }
        });
    }
}
