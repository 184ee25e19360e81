/*
 * Hosts a three-tab editor, with a stock tab, a group tab and the TAB_INDEX_OPTIONAL_EDIT_TITLE
 * tab, using a RadioGroup and one fragment per tab. onCreate picks the starting tab from the
 * intent and saved state, builds or recovers the three fragments, and checks the matching radio
 * button, then calls updateTabView and loadPage. Every later tab change goes through
 * onCheckedChanged, which moves mCurrItem into mLastItem and repeats those two calls. mCurrItem
 * and mLastItem are the shared state; they index the radio buttons, the indicator images and
 * mFragments alike. The top-right menu view, which opens search, is shown only on the stock tab.
 */
package com.velrodor.optional;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.optional.fragment.UPOptionalEditOptFragment;
import com.velrodor.optional.fragment.UPOptionalEditOptGroupFragment;
import com.velrodor.optional.fragment.UPOptionalEditOptTitleFragment;
import com.velrodor.optional.util.GradientTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股编辑界面
 *
 */

public class UPOptionalEditActivity extends UPBaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Tab indices are also the radio buttons' positions in the tab group and the keys into
     * mFragments.
     */
    public static final int TAB_INDEX_OPTIONAL_EDIT = 0;      // 自选股Tab
    public static final int TAB_INDEX_GROUP_EDIT = 1;         // 分组Tab
    public static final int TAB_INDEX_OPTIONAL_EDIT_TITLE = 2;

    private int mCurrItem;
    /**
     * -1 means no tab has been shown yet. updateTabView then styles every button, and loadPage
     * finds no fragment under key -1, so it detaches nothing.
     */
    private int mLastItem = -1;

    private RadioGroup mTabGroup;
    private View mMenuView;
    private List<ImageView> mTabViews;

    private SparseArray<UPCommonFragment> mFragments;
    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OptionalLayoutRes.up_optional_edit_activity);
        
        int groupId = -1;
        String holdStockData = null;
        Intent intent = getIntent();
        if (intent != null) {
            // Without these extras the screen starts on tab 0 with group id -1 and no hold data.
            mCurrItem = getIntent().getIntExtra("tab_index", 0);
            groupId = getIntent().getIntExtra("opt_group_id", -1);
            holdStockData = getIntent().getStringExtra("hold_datas");
            // A link Uri overrides the tab_index extra: type=stock gives 0, type=group gives 1,
            // and any other value, including a missing type, gives 2.
            if (getIntent().getData() != null) {
                String type = getIntent().getData().getQueryParameter("type");
                if ("stock".equals(type)) {
                    mCurrItem = 0;
                } else if ("group".equals(type)) {
                    mCurrItem = 1;
                } else {
                    mCurrItem = 2;
                }
            }
        }

        ImageView tabView1 = findViewById(ViewIds.up_optional_edit_tab1Iv);
        ImageView tabView2 = findViewById(ViewIds.up_optional_edit_tab2Iv);
        mTabViews = new ArrayList<>();
        mTabViews.add(tabView1);
        mTabViews.add(tabView2);

        // After recreation, the saved tab wins over both the extra and the link. getInt yields 0
        // if the key is absent.
        if (savedInstanceState != null) {
            mCurrItem = savedInstanceState.getInt("tab_index");
        }

        // All fragments are built up front, so switching tabs detaches and reattaches the same
        // instances.
        mFragments = new SparseArray<>(3);
        // Fragments that the fragment manager restores after recreation are found again by tag and
        // reused, so a second copy is not added to the container. Only a newly built stock
        // fragment receives groupId and holdStockData.
        UPCommonFragment optFragment = findTabFragment(TAB_INDEX_OPTIONAL_EDIT);
        UPCommonFragment groupFragment = findTabFragment(TAB_INDEX_GROUP_EDIT);
        UPCommonFragment titleFragment = findTabFragment(TAB_INDEX_OPTIONAL_EDIT_TITLE);
        mFragments.put(TAB_INDEX_OPTIONAL_EDIT, optFragment != null ? optFragment : UPOptionalEditOptFragment.newInstance(groupId, holdStockData));
        mFragments.put(TAB_INDEX_GROUP_EDIT, groupFragment != null ? groupFragment : new UPOptionalEditOptGroupFragment());
        mFragments.put(TAB_INDEX_OPTIONAL_EDIT_TITLE, titleFragment != null ? titleFragment : new UPOptionalEditOptTitleFragment());

        findViewById(ViewIds.up_optional_back_btn).setOnClickListener(this);

        mMenuView = findViewById(ViewIds.up_optional_right_item);
        mMenuView.setOnClickListener(this);

        // init tabGroup
        mTabGroup = findViewById(ViewIds.up_optional_tab_group);
        // mCurrItem must be a valid child index, and that child must be a RadioButton. The button
        // is checked before the listener is attached, so this check does not reach
        // onCheckedChanged; the explicit updateTabView and loadPage calls below do that work
        // instead.
        RadioButton radioButton = (RadioButton) mTabGroup.getChildAt(mCurrItem);
        radioButton.setChecked(true);
        mTabGroup.setOnCheckedChangeListener(this);

        showMenu(mCurrItem == TAB_INDEX_OPTIONAL_EDIT);

        updateTabView();
        loadPage();
    }

    /**
     * Detaches the previous tab's fragment, then either reattaches or adds the current one, and
     * sets each fragment's active state to match. For example, the first switch from tab 0 to tab
     * 1 detaches fragment 0 and adds fragment 1 under the tag optional_edit_tab_1. A fragment that
     * is already added and attached is left in place.
     */
    private void loadPage() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        UPCommonFragment lastFragment = mFragments.get(mLastItem);
        UPCommonFragment currFragment = mFragments.get(mCurrItem);
        if (lastFragment != null && lastFragment != currFragment && lastFragment.isAdded()) {
            transaction.detach(lastFragment);
            lastFragment.setActiveState(false);
        }
        if (currFragment.isDetached()) {
            transaction.attach(currFragment);
        } else if (!currFragment.isAdded()) {
            transaction.add(ViewIds.up_optional_content_view, currFragment, tabFragmentTag(mCurrItem));
        }
        currFragment.setActiveState(true);
        // commitAllowingStateLoss does not throw if the activity state has already been saved; in
        // that case the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * findTabFragment looks fragments up by this tag after recreation, so the add in loadPage and
     * the lookup must build the tag the same way.
     */
    private static String tabFragmentTag(int index) {
        return "optional_edit_tab_" + index;
    }

    private UPCommonFragment findTabFragment(int index) {
        return (UPCommonFragment) getSupportFragmentManager().findFragmentByTag(tabFragmentTag(index));
    }

    private void showMenu(boolean visible) {
        mMenuView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mTabGroup is null only if onCreate did not reach the tab setup; in that case no index is
        // stored.
        if (mTabGroup != null) {
            outState.putInt("tab_index", mCurrItem);
        }
    }

    private void updateTab() {
        // Only the stock and group tabs have an indicator image, so on tab 2 this loop hides both.
        for (int i = 0; i < mTabViews.size(); i++) {
            mTabViews.get(i).setVisibility(mCurrItem == i ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Resources.getDimension returns pixels, which is why text sizes are set with COMPLEX_UNIT_PX.
     * The checked tab's gradient uses the primary text color at both ends, and unchecked tabs pass
     * the secondary color twice.
     */
    private void updateTabView() {
        Resources resources = getResources();
        final int gradientStartColor = resources.getColor(OptionalColorRes.up_common_text_primary_color);
        final int gradientEndColor = resources.getColor(OptionalColorRes.up_common_text_primary_color);
        final int textColorSecondary = resources.getColor(OptionalColorRes.up_common_text_secondary_color);
        final float checkedTextSize = resources.getDimension(OptionalDimenRes.up_optional_tab_group_checked_size);
        final float normalTextSize = resources.getDimension(OptionalDimenRes.up_optional_tab_group_normal_size);

        // On the first pass every button is styled. After that, only the previously checked and
        // the newly checked buttons change, because the others already carry the unchecked style.
        if (mLastItem == -1) {
            for (int i = 0; i < mTabGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) mTabGroup.getChildAt(i);
                CharSequence raw = radioButton.getText();
                if (i == mCurrItem) {
                    radioButton.setText(GradientTextUtils.applyGradient(raw, gradientStartColor, gradientEndColor));
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkedTextSize);
                    radioButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    radioButton.setText(GradientTextUtils.applyGradient(raw, textColorSecondary, textColorSecondary));
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                    radioButton.setTypeface(Typeface.DEFAULT);
                }
            }
        } else {
            RadioButton radioButton = (RadioButton) mTabGroup.getChildAt(mLastItem);
            radioButton.setText(GradientTextUtils.applyGradient(radioButton.getText(), textColorSecondary, textColorSecondary));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            radioButton.setTypeface(Typeface.DEFAULT);

            radioButton = (RadioButton) mTabGroup.getChildAt(mCurrItem);
            radioButton.setText(GradientTextUtils.applyGradient(radioButton.getText(), gradientStartColor, gradientEndColor));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkedTextSize);
            radioButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        updateTab();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        mLastItem = mCurrItem;
        // The checked id is turned into a child position. For example, checking the third button
        // sets mCurrItem to 2 after the old value has moved into mLastItem.
        mCurrItem = group.indexOfChild(group.findViewById(checkedId));
        showMenu(mCurrItem == TAB_INDEX_OPTIONAL_EDIT);
        updateTabView();
        loadPage();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Back defers to onBackPressed, and the right menu item opens the search screen.
        if (viewId == ViewIds.up_optional_back_btn) {
            onBackPressed();
        } else if (viewId == ViewIds.up_optional_right_item) {
            RouterUtil.openSearch(this);
        }
    }
}
