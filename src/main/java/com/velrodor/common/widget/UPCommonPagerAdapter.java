/*
 * Pager adapter over a fixed list of fragments and parallel titles filled by addFragment.
 * ViewPager's instantiateItem and destroyItem calls are collected into one FragmentTransaction,
 * which finishUpdate commits synchronously. Pages leaving the window are detached, or hidden when
 * they are UPWebViewFragment so their web view stays alive. setPrimaryItem moves menu visibility
 * and the user-visible hint to the current page.
 */
package com.velrodor.common.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.velrodor.common.webview.UPWebViewFragment;

import java.util.ArrayList;

public class UPCommonPagerAdapter extends PagerAdapter {
    private final ArrayList<String> mTitles = new ArrayList<>();
    /**
     * 保存所有Fragment数据
     */
    protected final ArrayList<Fragment> mFragments = new ArrayList<>();

    protected final FragmentManager mFragmentManager;
    protected FragmentTransaction mCurTransaction = null;
    protected Fragment mCurrentPrimaryItem = null;

    public UPCommonPagerAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * Tag built from the container id and item id, so findFragmentByTag can recover the fragment
     * added earlier for the same slot.
     */
    private static String makeFragmentName(int viewId, long position) {
        return "android:switcher:" + viewId + ":" + position;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment)object;

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // Hiding keeps the fragment's view; detach destroys the view but keeps the fragment in the
        // manager.
        if (object instanceof UPWebViewFragment) {//WebViewFragment用hide而不是detach
            mCurTransaction.hide(fragment);
        } else {
            mCurTransaction.detach(fragment);
        }

        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // Running now means the fragment views exist when ViewPager next checks
            // isViewFromObject; allowing state loss avoids an exception after the state is saved.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        Fragment fragment = getItem(position);
        String name = makeFragmentName(container.getId(), itemId);
        Fragment oldFragment = mFragmentManager.findFragmentByTag(name);
        // Same fragment under this slot's tag: just bring it back the way destroyItem removed it.
        if (oldFragment != null && oldFragment == fragment) {
            if (oldFragment instanceof UPWebViewFragment) {
                mCurTransaction.show(oldFragment);
            } else {
                mCurTransaction.attach(oldFragment);
            }
            fragment= oldFragment;
        } else {
            // A different fragment holds the tag, as after clearFragments and new pages, so it is
            // removed before the new one takes the slot.
            if (oldFragment != null) {
                mCurTransaction.remove(oldFragment);
            }
            // A fragment already in the manager under another tag is shown instead of added a
            // second time.
            if (fragment.isAdded()) {//已添加过的fragment直接显示
                mCurTransaction.show(fragment);
            } else {
                mCurTransaction.add(container.getId(), fragment, name);
            }
        }
        // Only the primary page keeps menu and visible hint; setPrimaryItem switches them later.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            // Make sure we have fragment 'setUserVisibleHint' to false at first
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment)object).getView() == view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }

            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }

            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Fragment tags and add calls use the container id, so a pager without an id cannot work.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
    /**
     * Ids equal positions, so each tag names a slot, not a particular fragment.
     */
    public long getItemId(int position) {
        return position;
    }

    public void addFragment(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }

    /**
     * Titles and fragments are cleared together to keep the two lists aligned by index.
     */
    public void clearFragments(){
        mTitles.clear();
        mFragments.clear();
        notifyDataSetChanged();
    }
}
