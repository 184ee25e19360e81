/*
 * Hosts a two-page study screen: a radio group of two tabs drives a pager that cannot be swiped,
 * with a chat room page at index 0 and a classroom page at index 1, and the selected tab is drawn
 * bold and larger. A permission lookup decides whether the first tab is offered; when it is not,
 * the first button is hidden and page 1 is shown. Login changes, network recovery and resume all
 * rerun that lookup, and a login change also clears the cached permission flag so the lookup is
 * not skipped. The head image opens the user page and shows the current profile's image.
 */
package com.velrodor.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.velrodor.MainActivity;
import com.velrodor.article.HomeDataManager;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.chatroom.fragment.ChatRoomFragment;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.wanlong.gjd.R;

public class StudyMainFragment extends UPCommonFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private ImageView mHeadIv;// 点击进入用户信息页
    private RadioGroup mRadioGroup;
    private RadioButton mRadioButton1;
    private UPCommonViewPager mViewPager;
    private MainActivity mActivity;
    private SparseArray<UPCommonFragment> mFragments = new SparseArray<>(2);
    private UPCommonPagerAdapter mPagerAdapter;
    private int mDefaultItem = R.id.up_market_main_segment_1; // 保存被选中的tab
    /**
     * Static, so a value held here is shared across instances; forceShowTabIfNecessary applies it
     * as a page index once and then clears it.
     */
    private static Integer sForeShowItem;// 保存 tab状态
    /**
     * True once a permission lookup returned a non-null result; together with loaded function data
     * it lets getPermission skip the request.
     */
    private boolean permissionsSuc;//权限验证成功


    private void forceShowTabIfNecessary() {
        // Clearing after use means a forced tab is applied on one resume only, not on every later
        // one.
        if (sForeShowItem == null) {
            return;
        }
        showItem(sForeShowItem);
        sForeShowItem = null;
    }


    //权限判断
    private void getPermission() {
        // Skips the request only when a previous lookup answered and HomeDataManager already holds
        // function data; an empty or null collection forces a new lookup.
        if (permissionsSuc && !CommonUtil.isEmptyCollection(HomeDataManager.getInstance().functionAllData)) {
            return;
        }

        HomeDataManager.getInstance().loadLtsSubPermission(result -> {
            // The callback can arrive after the fragment is detached, when its views must not be
            // touched.
            if (!isAdded()) {
                return;
            }
            // The result is a boxed Boolean; checking non-null first keeps the later unboxing of
            // result from failing. A true result on an account that is not special shows the first
            // tab; false, null or a special account hides it and moves to page 1.
            permissionsSuc = result != null;
            if (permissionsSuc && result && !UserPrivilegeUtil.isSpecialAccount()) {
                mRadioButton1.setVisibility(View.VISIBLE);
                showItem(0);
            } else {
                mRadioButton1.setVisibility(View.GONE);
                showItem(1);
            }
        });
    }


    private void showItem(int item) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }


        // Checking a button fires onCheckedChanged, which calls showItem again; RadioGroup ignores
        // a check of the id already checked, so that second call stops there. Indices other than 0
        // and 1 move the pager but leave the radio group unchanged.
        if (mRadioGroup != null) {
            if (item == 0) {
                mRadioGroup.check(R.id.up_market_main_segment_1);
            } else if (item == 1) {
                mRadioGroup.check(R.id.up_market_main_segment_2);
            }
        }

    }

    @Override
    public void initView(View view) {
        ViewGroup zxTitle = view.findViewById(R.id.up_market_main_content_layout);
        // Adds the status bar height to the existing top padding so the title area sits below the
        // status bar; e.g. 16 px of padding and a 72 px bar give 88 px.
        zxTitle.setPadding(zxTitle.getPaddingLeft(), zxTitle.getPaddingTop() + DisplayUtils.getStatusBarHeight(getContext()), zxTitle.getPaddingRight(), zxTitle.getPaddingBottom());
        mRadioButton1 = view.findViewById(R.id.up_market_main_segment_1);
        mRadioGroup = view.findViewById(R.id.up_market_main_radio_group);
        mRadioGroup.setOnCheckedChangeListener(this);

        mHeadIv = view.findViewById(R.id.up_market_head_iv);
        mHeadIv.setOnClickListener(this);

        mViewPager = view.findViewById(R.id.mViewPager);

        view.findViewById(R.id.up_market_kf_btn).setOnClickListener(v -> mActivity.showPrivatePolicyDialog());


        mPagerAdapter = new UPCommonPagerAdapter(getChildFragmentManager());
        // The adding order sets the page indices that showItem and onCheckedChanged rely on: chat
        // room 0, classroom 1.
        mPagerAdapter.addFragment(getString(R.string.up_study_main_title_lts), ChatRoomFragment.newInstance(true));
        mPagerAdapter.addFragment(getString(R.string.up_study_main_title_djt), new ClassRoomFragment());
        // With swiping off, the tabs are the only way to change page.
        mViewPager.setCanScroll(false);

        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 1 with two pages keeps both page fragments alive when switching.
        mViewPager.setOffscreenPageLimit(1);

        // Runs after mHeadIv is bound, since onLoginStateChange returns early while it is null; it
        // also starts the first permission lookup.
        onLoginStateChange(UserApi.getUserProfile(getContext()));
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_study_main_fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Every child is cast to RadioButton, so the group must hold only radio buttons. The
        // checked one becomes bold at size 19, the rest default at 15.
        for (int ii = 0; ii < radioGroup.getChildCount(); ii++) {

            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(ii);
            if (radioButton.getId() != i) {
                radioButton.setTypeface(Typeface.DEFAULT);
                radioButton.setTextSize(15);
            } else {
                radioButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                radioButton.setTextSize(19);//修改字体大小
            }
        }
        if (i == R.id.up_market_main_segment_1) {
            showItem(0);
        }
        if (i == R.id.up_market_main_segment_2) {
            showItem(1);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_head_iv) {
            RouterUtil.openUser(getContext());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity or this cast throws; onCreateView and the service button
        // listener use this reference.
        mActivity = (MainActivity) getActivity();

        // A restored state takes priority over the static forced tab; the "default" key holds what
        // onSaveInstanceState writes, the checked button id.
        if (savedInstanceState != null) {
            mDefaultItem = savedInstanceState.getInt("default");
        } else if (sForeShowItem != null) {
            mDefaultItem = sForeShowItem;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Uses mActivity from onCreate, which runs before onCreateView.
        StatusBarUtils.setStatusBarColor(mActivity.getWindow(), getResources().getColor(R.color.up_common_status_bar_bg_color));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Reports the visit window the base class measured between mStartTime and mEndTime.
        StatisticsReporter.reportTimed("yx", mStartTime, mEndTime, 0, 37, null, null);
    }

    @Override
    public void onLoginStateChange(AccountProfile userInfo) {
        // Reset before the null check, so even when views are not ready the next getPermission
        // call asks again for the new account.
        permissionsSuc = false;
        if (mHeadIv == null) {
            return;
        }
        // Falls back to the default icon when there is no profile, no value in city, or no login;
        // otherwise the city value is loaded as the image source, with the default icon as
        // placeholder and error image.
        if (null == userInfo || TextUtils.isEmpty(userInfo.city) || !UserApi.isLoggedIn(getContext())) {
            mHeadIv.setImageResource(R.drawable.up_common_mine_default_ic);
        } else {
            PicassoLoader loader = PicassoLoader.load(getContext(), userInfo.city);
            loader.placeholder(R.drawable.up_common_mine_default_ic);
            loader.error(R.drawable.up_common_mine_default_ic);
            loader.into(mHeadIv);

        }
        getPermission();

    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        getPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The forced tab is applied first; the permission callback, when it runs, selects page 0
        // or 1 and can replace it.
        forceShowTabIfNecessary();
        getPermission();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the checked radio button id, which onCreate reads back under the same key.
        if (mRadioGroup != null) {
            outState.putInt("default", mRadioGroup.getCheckedRadioButtonId());
        }
    }
}
