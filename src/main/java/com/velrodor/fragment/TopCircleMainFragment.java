/*
 * Shows a title row of four radio buttons above a content area and puts one child fragment per tab
 * into that area. Each tab type maps to a button in one SparseArray and to a lazily created,
 * cached fragment in another, and both arrays are keyed by the TYPE_TAB constants. initView must
 * run first: it fills the button map, registers the checked-change listener and shows the trend
 * tab. A check change restyles every button, finds the checked button's type and swaps the child
 * fragment only when that type differs from the current one.
 */
package com.velrodor.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.topcircle.TopCircleCourseListFragment;
import com.velrodor.topcircle.TopCircleListFragment;
import com.velrodor.topcircle.TopCircleLivingFragment;
import com.velrodor.topcircle.TopCircleTrendFragment;
import com.velrodor.topcircle.TopCircleTrendMainFragment;
import com.wanlong.gjd.R;

public class TopCircleMainFragment extends UPCommonFragment implements RadioGroup.OnCheckedChangeListener, UPTabLayout.OnTabClickListener {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Colors the status bar before the base class builds the view.
        StatusBarUtils.setStatusBarColor(mActivity.getWindow(), getResources().getColor(R.color.up_common_status_bar_bg_color));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private static final int TYPE_TAB_TREND = 0;
    private static final int TYPE_TAB_LIVING = 1;
    private static final int TYPE_TAB_CLASS = 2;
    private static final int TYPE_TAB_CIRCLE_LIST = 3;

    /**
     * Starts on the trend tab, which initView shows before any button is checked.
     */
    private int mSelectedType = TYPE_TAB_TREND;
    private final SparseArray<RadioButton> mTitleRadio = new SparseArray<>();
    /**
     * Fragment cache keyed by tab type; each type's fragment is built once and reused on later
     * switches.
     */
    private final SparseArray<UPCommonFragment> mAllFragments = new SparseArray<>();

    @Override
    public boolean onTabClick(int position) {
        return false;
    }

    private UPCommonFragment getFragmentByType(int type) {
        UPCommonFragment fragment = mAllFragments.get(type);
        if (fragment == null) {
            if (type == TYPE_TAB_TREND) {
                fragment = new TopCircleTrendMainFragment();
            } else if (type == TYPE_TAB_CLASS) {
                fragment = new TopCircleCourseListFragment();
            } else if (type == TYPE_TAB_LIVING) {
                fragment = new TopCircleLivingFragment();
            }else if (type == TYPE_TAB_CIRCLE_LIST) {
                fragment = new TopCircleListFragment();
            } else {
                // Any type outside the four constants falls through here, e.g. type 5 gives
                // TopCircleTrendFragment.instance(5).
                fragment = TopCircleTrendFragment.instance(type);
            }
            mAllFragments.put(type, fragment);
        }
        return fragment;
    }

    private void replaceContentLayout() {
        UPCommonFragment fragment = getFragmentByType(mSelectedType);
        fragment.setActiveState(true);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        // Runs the replacement synchronously in the child manager and allows it even after state
        // is saved, at the risk of that change being lost on restore.
        trans.replace(R.id.top_circle_main_content_layout, fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void initView(View rootView) {
        View layout = rootView.findViewById(R.id.top_circle_content_layout);
        // Adds the status bar height to the top padding so the content starts below the status
        // bar.
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop() + DisplayUtils.getStatusBarHeight(getContext()), layout.getPaddingRight(), layout.getPaddingBottom());

        mTitleRadio.put(TYPE_TAB_TREND, rootView.findViewById(R.id.top_circle_title_trend));
        mTitleRadio.put(TYPE_TAB_LIVING, rootView.findViewById(R.id.top_circle_title_living));
        mTitleRadio.put(TYPE_TAB_CLASS, rootView.findViewById(R.id.top_circle_title_class));
        mTitleRadio.put(TYPE_TAB_CIRCLE_LIST, rootView.findViewById(R.id.top_circle_title_circle_list));

        RadioGroup titleGroup = rootView.findViewById(R.id.top_circle_title_radio_group);
        titleGroup.setOnCheckedChangeListener(this);

        replaceContentLayout();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Starts from the current type, so a checkedId that matches no button, such as -1 when the
        // group is cleared, changes nothing.
        int selectedType = mSelectedType;
        for (int i = 0, len = mTitleRadio.size(); i < len; i++) {
            RadioButton rb = mTitleRadio.valueAt(i);
            boolean select = rb.getId() == checkedId;
            rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
                    select ? R.dimen.top_circle_title_select_size : R.dimen.top_circle_title_size));
            // The checked button gets the larger size and bold face; every other button is reset
            // to the normal size and face.
            rb.setTypeface(null, select ? Typeface.BOLD : Typeface.NORMAL);
            if (select) {
                selectedType = mTitleRadio.keyAt(i);
            }
        }
        if (selectedType != mSelectedType) {
            mSelectedType = selectedType;
            replaceContentLayout();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.top_circle_main_fragment;
    }

}
