package com.velrodor.chatroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.chatroom.ChatRoomColor;
import com.velrodor.chatroom.ChatRoomLayout;
import com.velrodor.chatroom.ChatRoomSearchActivity;
import com.velrodor.chatroom.ChatRoomString;
import com.velrodor.chatroom.ViewIdResources;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomFragment extends UPCommonFragment implements View.OnClickListener {

    private UPEmptyView mEmptyView;
    private LinearLayout mNoLoginLayout;

    private LinearLayout mSearchLayout;
    private ConstraintLayout mContentLayout;
    private NestedScrollView mNestedScrollView;

    private UPTabLayout mTabLayout;
    private UPCommonViewPager mViewPager;
    private UPCommonPagerAdapter mPagerAdapter;
    private List<String> titles;
    private List<UPCommonFragment> mFragments;

    private int mCurrentItem = 0;  // 记住我的位置

    private boolean showHotIssue;

    public static ChatRoomFragment newInstance(boolean showHotIssue) {
        ChatRoomFragment fragment = new ChatRoomFragment();
        fragment.showHotIssue = showHotIssue;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return ChatRoomLayout.chat_room_fragment;
    }

    @Override
    public void initView(View view) {
        titles = new ArrayList<>();
        mSearchLayout = view.findViewById(ViewIdResources.mSearchLayout);
        mTabLayout = view.findViewById(ViewIdResources.mTabLayout);
        mViewPager = view.findViewById(ViewIdResources.mViewPager);
        mEmptyView = view.findViewById(ViewIdResources.mEmptyView);
        mNestedScrollView = view.findViewById(ViewIdResources.mNestedScrollView);
        mContentLayout = view.findViewById(ViewIdResources.contentLayout);
        mFragments = new ArrayList<>();
        titles.add(getString(ChatRoomString.chat_room_tab1));
        mFragments.add(new ChatRoomListFragment());
        if (showHotIssue) {
            titles.add(getString(ChatRoomString.chat_room_tab2));
            mFragments.add(new HotIssueFragment());
        }
        titles.add(getString(ChatRoomString.chat_room_tab3));
        mFragments.add(ChatRoomFocusFragment.newInstance(10, true, null));
        mSearchLayout.setOnClickListener(this);
        initTabAndViewPager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        StatusBarUtils.setStatusBarColor(mActivity.getWindow(), getResources().getColor(ChatRoomColor.up_common_status_bar_bg_color));
        return super.onCreateView(inflater, container, bundle);
    }

    private void initTabAndViewPager() {
        mTabLayout.setTextBgModel(UPTabLayout.TextType.TEXT_BG_MODE_1);
        mPagerAdapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < titles.size(); i++) {
            mPagerAdapter.addFragment(titles.get(i), mFragments.get(i));
            getAllChildFragment().add(mFragments.get(i));
        }
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(mCurrentItem);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
                mFragments.get(position).setActiveState(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIdResources.mSearchLayout) {
            startActivity(new Intent(mActivity, ChatRoomSearchActivity.class));
        }
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        StatisticsReporter.reportTimed("yx_lts", mStartTime, mEndTime, 0, 37, null, null);
    }
}
