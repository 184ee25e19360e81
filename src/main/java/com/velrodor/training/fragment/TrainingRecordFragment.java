/*
 * Shows training records as pages in a ViewPager that cannot be swiped and is driven by a
 * RadioGroup. initData creates one TrainingRecordListFragment per entry of a string array and
 * keeps them in mFragments in page order. onPageSelected and startRefreshData index that list by
 * page position. Checking a radio button selects the page at that button's child index; the back
 * button asks the host to show tab 0.
 */
package com.velrodor.training.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.training.TrainingMainActivity;
import com.velrodor.training.ArrayResourceIds;
import com.velrodor.training.ViewIdRegistry;
import com.velrodor.training.TrainingLayoutRes;

import java.util.ArrayList;
import java.util.List;

public class TrainingRecordFragment extends UPCommonFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Assigned in onAttach by casting the host, so the host has to be a TrainingMainActivity.
     */
    TrainingMainActivity mActivity;
    TrainingRecordListFragment recordFragment;
    private UPStateImageView mBackIv;
    private AppCompatTextView mTitleTv;
    private ConstraintLayout titleLayout;
    private RadioButton mRadioButton1;
    private RadioButton mRadioButton2;
    private RadioButton mRadioButton3;
    private RadioGroup mRadioGroup;
    private FrameLayout mContainerLayout;
    private UPCommonViewPager mViewPager;
    private UPCommonPagerAdapter mPagerAdapter;
    private List<TrainingRecordListFragment> mFragments;
    /**
     * Updated only in onPageSelected, so it stays 0 until a page selection event arrives.
     */
    private int mCurrentItem;
    private int pracType = 1;

    @Override
    public int getFragmentLayoutId() {
        return TrainingLayoutRes.training_record_fragment;
    }

    @Override
    public void initView(@NonNull View contentView) {
        mBackIv = contentView.findViewById(ViewIdRegistry.mBackIv);
        mTitleTv = contentView.findViewById(ViewIdRegistry.mTitleTv);
        titleLayout = contentView.findViewById(ViewIdRegistry.titleLayout);
        mRadioButton1 = contentView.findViewById(ViewIdRegistry.mRadioButton1);
        mRadioButton2 = contentView.findViewById(ViewIdRegistry.mRadioButton2);
        mRadioButton3 = contentView.findViewById(ViewIdRegistry.mRadioButton3);
        mRadioGroup = contentView.findViewById(ViewIdRegistry.mRadioGroup);
        mContainerLayout = contentView.findViewById(ViewIdRegistry.mContainerLayout);
        mViewPager = contentView.findViewById(ViewIdRegistry.mViewPager);

        //初始化View和相关变量
        mBackIv.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        // Must run after mViewPager has been looked up, because initData sets its adapter.
        initData();
    }

    private void initData() {
        String[] recordTitle = getResources().getStringArray(ArrayResourceIds.up_training_record_title);

        mFragments = new ArrayList<>(recordTitle.length);
        mPagerAdapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < recordTitle.length; i++) {
            // Page index 1 gets type 3 and every other page gets type 1; for example, three titles
            // give the types 1, 3, 1.
            int type = 1;
            if (i == 1) {
                type = 3;
            }
            TrainingRecordListFragment fragment = TrainingRecordListFragment.newInstance(type);
            mFragments.add(fragment);
            mPagerAdapter.addFragment(recordTitle[i], fragment);
        }
        mViewPager.setAdapter(mPagerAdapter);
        // With swiping disabled, the radio buttons are the only way to change pages.
        mViewPager.setCanScroll(false);

        // Keeps one page on each side of the current page alive in the pager.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
                // Activates the newly selected list each time, so a page flagged by
                // startRefreshData updates when it is shown.
                mFragments.get(position).setActiveState(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (TrainingMainActivity) getActivity();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Relies on the radio buttons being direct children of the group, in the same order as the
        // pages; for example, the third child selects page 2.
        int entry = group.indexOfChild(group.findViewById(checkedId));
        mViewPager.setCurrentItem(entry);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIdRegistry.mBackIv) {
            // Returns the host to tab 0 instead of finishing the activity.
            mActivity.setCurrentTab(0);
            return;
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
        super.startRefreshData(refreshType);
        // Skips the loop until initData has filled mFragments.
        if (CommonUtil.isNotEmptyCollection(mFragments)) {
            for (int i = 0; i < mFragments.size(); i++) {
                TrainingRecordListFragment fragment = mFragments.get(i);
                // Every page is flagged, but only the current page is reactivated here; the other
                // pages are activated when onPageSelected reaches them.
                fragment.setNeedRefresh(true);
                if (mCurrentItem == i) {
                    mFragments.get(i).setActiveState(true);
                }
            }
        }
    }
}
