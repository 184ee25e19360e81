/*
 * Hosts two fixed pages, a chat room and a training fragment, in a pager whose scrolling is turned
 * off, with a tab layout for switching. The starting page comes from the "tab" query parameter of
 * the launch URI; values that can't be parsed leave it at 0.
 */
package com.velrodor.live;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.chatroom.fragment.ChatRoomFragment;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.fragment.StudyTrainingFragment;
import com.velrodor.common.widget.UPCommonViewPager;
import com.wanlong.gjd.R;

/**
 * 训练页
 */
public class LiveTrainingActivity extends UPBaseActivity {

    private UPTabLayout mTabLayout;
    private UPCommonViewPager mViewPager;
    private UPCommonPagerAdapter mPagerAdapter;

    /**
     * Defaults to 0; a missing or non-numeric "tab" parameter leaves it there.
     */
    private int tab;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_training_activity);
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                // Integer.parseInt throws NumberFormatException for a null or non-numeric value,
                // and that exception is swallowed.
                tab = Integer.parseInt(uri.getQueryParameter("tab"));
            } catch (Exception e) {
            }
        }
        initView();
    }

    private void initView() {
        findViewById(R.id.mBackIv).setOnClickListener(view -> finish());
        TextView mTitle = findViewById(R.id.mTitleTv);
        mTitle.setText(R.string.home_training);
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mViewPager);
        mPagerAdapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        // The order of addFragment sets the tab indices: 0 is the chat room and 1 is training.
        mPagerAdapter.addFragment(getString(R.string.home_chatroom), ChatRoomFragment.newInstance(false));
        mPagerAdapter.addFragment(getString(R.string.home_txjt),new StudyTrainingFragment());
        // Turns off scrolling on the pager, so pages change through the tab layout.
        mViewPager.setCanScroll(false);
        mViewPager.setAdapter(mPagerAdapter);
        // With a limit of 1 and only two pages, both fragments stay alive together.
        mViewPager.setOffscreenPageLimit(1);
        // A tab at or above the page count, such as 2, falls back to the first page.
        if (tab < mPagerAdapter.getCount()) {
            mViewPager.setCurrentItem(tab); //默认高亮的位置
        } else {
            mViewPager.setCurrentItem(0); //默认高亮的位置
        }
        // Linked after the adapter and current item are set, so the tabs start on the chosen page.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(R.color.up_common_content_bg_color);
    }
}
