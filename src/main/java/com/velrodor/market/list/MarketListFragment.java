/*
 * Hosts a tab bar of market list categories and swaps one child list fragment into a frame below
 * it according to the selected tab. instance() builds the child fragments for a source type. The
 * tab labels come from string arrays, and tab index i lines up with entry i of the matching
 * list-type array and with mFragments[i]. Tab clicks, setCurrentPosition and the initial initView
 * all go through selectTypeItem, which recolours the tabs and then calls replaceFragment.
 * replaceFragment lets only the shown child be active. The "more" button opens a full list for the
 * list type at the current position.
 */
package com.velrodor.market.list;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.hq.MarketHqMainFragment;

public class MarketListFragment extends MarketBaseFragment implements View.OnClickListener {

    /**
     * Source types decide which list-type array, fragment set, layout and tab names are used; any
     * value without its own branch falls back to the HSJ set in createFragments and to the default
     * name array.
     */
    public static final int SRC_TYPE_HOME = 0;
    public static final int SRC_TYPE_HS = 1;
    public static final int SRC_TYPE_GZ = 2;
    public static final int SRC_TYPE_KCB = 3;
    public static final int SRC_TYPE_HK = 4;
    public static final int SRC_TYPE_CONSTITUENT = 5;
    public static final int SRC_TYPE_US = 6;
    public static final int SRC_TYPE_BJ = 7;

    /**
     * These two share one name array and are the only types whose setCurrentPosition clamps
     * positions.
     */
    public static final int SRC_TYPE_HSJ_ALL = 8;
    public static final int SRC_TYPE_HSJ_J = 9;

    private static final boolean autoRefresh = true;//是否需要自动刷新对应的列表

    /**
     * Passed to most child fragments as their paging flag; the US and BJ sets pass literal values
     * instead.
     */
    private static final boolean loadByPage = false;
    private static final int requestNumber = 8;//一屏展示的列表数据个数

    /**
     * List-type codes sent to the children and to MarketIntents.openTop; each array's order must
     * match its tab-name array, because both are indexed by the same position.
     */
    private static final int[] mHSListTypes = {0, 21, 3, 5, 4, 23, 24, 102, 26};
    private static final int[] mKCBListTypes = {0, 21, 3, 5, 4, 22, 2};
    /**
     * Chosen once when the class loads: 11 entries when isBJSOpen is set, otherwise 13.
     * initTypeNames reads the same flag to pick a names array of matching order.
     */
    public static int[] mGZListTypes = MarketHqMainFragment.isBJSOpen
            ? new int[]{71, 72, 68, 69, 70, 100, 101, 97, 96, 73, 74}
            : new int[]{93, 71, 72, 68, 69, 70, 94, 100, 101, 97, 96, 73, 74};

    private static final int[] mHKListTypes = {32, 33, 34, 35, 36, 37, 38, 39, 40, 41};
    private static final int[] mUSListTypes = {7, 8, 113, 34};

    /**
     * Single entry, so the BJ source type always works at position 0 and shows no tab bar.
     */
    private static final int[] mBJListTypes = {93};

    private TableLayout mListTypeGroup;
    private ViewGroup mListTypeTabContainer;
    private LinearLayout mListTypeTab;
    private UPStateTextView mHotMoreTv;

    /**
     * mLastPosition starts at -1 so the first selectTypeItem paints every tab; after any change it
     * holds the previously selected index so only two tabs are recoloured.
     */
    private int mCurrentPosition;
    private int mLastPosition = -1;
    /**
     * One child per list type, created up front and reused across tab switches.
     */
    private MarketListBaseFragment[] mFragments = null;
    private int mSrcType;

    private int mSelectColor;
    private int mNormalColor;
    private float mSelectTextSize;
    private float mNormalTextSize;

    /**
     * Filled by initTypeNames during initView, so it is null until the view exists; selectTypeItem
     * checks for that.
     */
    private String[] mTypeNames;

    /**
     * When true and there are at most 10 names, tabs are laid out as a grid of 5 per row instead
     * of a horizontal strip.
     */
    private boolean showMulLine = false;

    public MarketListFragment() {
    }

    /**
     * Sets fields directly instead of using arguments; onSaveInstanceState/onCreate carry mSrcType
     * across recreation so the children can be rebuilt.
     */
    public static MarketListFragment instance(int srcType) {
        MarketListFragment fragment = new MarketListFragment();
        fragment.mSrcType = srcType;
        fragment.mFragments = createFragments(srcType);
        return fragment;
    }

    /**
     * HOME, HS, CONSTITUENT, HSJ_ALL and HSJ_J all reach createHSJFragments, which passes srcType
     * through to the detail fragments.
     */
    private static MarketListBaseFragment[] createFragments(int srcType) {
        if (srcType == SRC_TYPE_KCB) {
            return createKCBFragments();
        } else if (srcType == SRC_TYPE_GZ) {
            return createGZFragments();
        } else if (srcType == SRC_TYPE_HK) {
            return createHKFragments();
        } else if (srcType == SRC_TYPE_US) {
            return createUSFragments();
        } else if (srcType == SRC_TYPE_BJ) {
            return createBJFragments();
        }
        return createHSJFragments(srcType);
    }

    private static MarketListBaseFragment[] createHSJFragments(int srcType) {
        MarketListBaseFragment[] fragments = new MarketListBaseFragment[mHSListTypes.length];
        for (int i = 0; i < mHSListTypes.length; i++) {
            // List types 23 and 24 get the fund-flow fragment, which takes no source type; every
            // other HS code gets a detail fragment.
            if (23 == mHSListTypes[i] || 24 == mHSListTypes[i]) {
                fragments[i] = MarketListFundFlowFragment.instance(mHSListTypes[i], requestNumber, loadByPage, autoRefresh);
            } else {
                fragments[i] = MarketListDetailFragment.instance(mHSListTypes[i], srcType, requestNumber, loadByPage, autoRefresh);
            }
        }
        return fragments;
    }

    /**
     * Every KCB tab uses the plain detail fragment.
     */
    private static MarketListBaseFragment[] createKCBFragments() {
        MarketListBaseFragment[] fragments = new MarketListBaseFragment[mKCBListTypes.length];
        for (int i = 0; i < mKCBListTypes.length; i++) {
            fragments[i] = MarketListDetailFragment.instance(mKCBListTypes[i], SRC_TYPE_KCB, requestNumber, loadByPage, autoRefresh);
        }
        return fragments;
    }

    private static MarketListBaseFragment[] createGZFragments() {
        MarketListBaseFragment[] fragments = new MarketListBaseFragment[mGZListTypes.length];
        for (int i = 0; i < mGZListTypes.length; i++) {
            // Codes 96 and 97 get their own fragment classes with 47 as the second argument; the
            // rest use SRC_TYPE_GZ.
            if (96 == mGZListTypes[i]) {
                fragments[i] = MarketListFXDetailFragment.instance(mGZListTypes[i], 47, requestNumber, loadByPage, autoRefresh);
            } else if (97 == mGZListTypes[i]) {
                fragments[i] = MarketListYYDetailFragment.instance(mGZListTypes[i], 47, requestNumber, loadByPage, autoRefresh);
            } else {
                fragments[i] = MarketListDetailFragment.instance(mGZListTypes[i], SRC_TYPE_GZ, requestNumber, loadByPage, autoRefresh);
            }
        }
        return fragments;
    }

    /**
     * Only code 40 gets the AH fragment; the rest are detail fragments for SRC_TYPE_HK.
     */
    private static MarketListBaseFragment[] createHKFragments() {
        MarketListBaseFragment[] fragments = new MarketListBaseFragment[mHKListTypes.length];
        for (int i = 0; i < mHKListTypes.length; i++) {
            if (40 == mHKListTypes[i]) {
                fragments[i] = MarketListAHDetailFragment.instance(mHKListTypes[i], requestNumber, loadByPage, autoRefresh);
            } else {
                fragments[i] = MarketListDetailFragment.instance(mHKListTypes[i], SRC_TYPE_HK, requestNumber, loadByPage, autoRefresh);
            }
        }
        return fragments;
    }

    /**
     * US lists request 20 rows with paging off and auto refresh on, instead of the shared
     * constants.
     */
    private static MarketListBaseFragment[] createUSFragments() {
        MarketListBaseFragment[] fragments = new MarketListBaseFragment[mUSListTypes.length];
        for (int i = 0; i < mUSListTypes.length; i++) {
            fragments[i] = MarketListDetailFragment.instance(mUSListTypes[i], SRC_TYPE_US, 20, false, true);
        }
        return fragments;
    }

    /**
     * Same fixed request settings as the US set.
     */
    private static MarketListBaseFragment[] createBJFragments() {
        MarketListBaseFragment[] fragments = new MarketListBaseFragment[mBJListTypes.length];
        for (int i = 0; i < mBJListTypes.length; i++) {
            fragments[i] = MarketListDetailFragment.instance(mBJListTypes[i], SRC_TYPE_BJ, 20, false, true);
        }
        return fragments;
    }

    @Override
    public int getFragmentLayoutId() {
        // US and BJ have their own layouts; every other type shares the default one.
        if (mSrcType == SRC_TYPE_US) {
            return MarketLayoutRes.up_market_list_us_fragment;
        } else if (mSrcType == SRC_TYPE_BJ) {
            return MarketLayoutRes.up_market_list_bj_fragment;
        }
        return MarketLayoutRes.up_market_list_fragment;
    }

    @Override
    public void initView(@NonNull View view) {
        mHotMoreTv = view.findViewById(MarketIds.up_market_hot_top_more);
        // The "more" button is hidden for KCB and GZ and shown for every other source type.
        mHotMoreTv.setVisibility((mSrcType == SRC_TYPE_KCB || mSrcType == SRC_TYPE_GZ) ? View.GONE : View.VISIBLE);
        mHotMoreTv.setOnClickListener(mMoreClickListener);

        // Colours and sizes must be read before initListTypeLayout, which styles each new tab with
        // the normal values.
        mSelectColor = getResources().getColor(ColorRes2.up_common_brand_color);
        mNormalColor = getResources().getColor(ColorRes2.up_common_text_secondary_color);
        mSelectTextSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_list_type_select_size);
        mNormalTextSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_list_type_normal_size);

        mListTypeGroup = view.findViewById(MarketIds.up_market_list_type_group);
        mListTypeTabContainer = view.findViewById(MarketIds.up_market_list_type_container);
        mListTypeTab = view.findViewById(MarketIds.up_market_list_type_layout);

        // Builds the tabs first, then selects position 0 (or the current position), which also
        // attaches the first child fragment.
        initListTypeLayout();
        selectTypeItem();
    }

    /**
     * Each tab is a TextView tagged with its index, which onClick reads back as the new position.
     */
    private void initListTypeLayout() {
        initTypeNames();
        // Empty names (the BJ type) hide both the grid and the strip.
        if (mTypeNames.length == 0) {
            mListTypeGroup.setVisibility(View.GONE);
            mListTypeTabContainer.setVisibility(View.GONE);
        } else if (mTypeNames.length <= 10 && showMulLine) {
            mListTypeGroup.setVisibility(View.VISIBLE);
            mListTypeTabContainer.setVisibility(View.GONE);
            TableRow tableRow = null;
            for (int i = 0; i < mTypeNames.length; i++) {
                // Starts a new TableRow every 5 items, so 7 names give rows of 5 and 2.
                if (i % 5 == 0) {
                    tableRow = new TableRow(getContext());
                    mListTypeGroup.addView(tableRow);
                }
                TextView typeName = new TextView(getContext());
                TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), DisplayUtils.dp2px(5));
                tableRow.addView(typeName,params);

                typeName.setBackgroundResource(MarketDrawableIds.up_market_hot_industry_group_bg);
                typeName.setGravity(Gravity.CENTER);
                typeName.setPadding(DisplayUtils.dp2px(2), DisplayUtils.dp2px(5), DisplayUtils.dp2px(2), DisplayUtils.dp2px(5));
                typeName.setIncludeFontPadding(false);
                typeName.setTextColor(mNormalColor);
                typeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                typeName.setText(mTypeNames[i]);
                typeName.setOnClickListener(this);
                typeName.setTag(i);
            }
        } else {
            // Default path: a single horizontal strip of tabs with a 60dp minimum width.
            mListTypeGroup.setVisibility(View.GONE);
            mListTypeTabContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < mTypeNames.length; i++) {
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll.setMargins(DisplayUtils.dp2px(5), 0, DisplayUtils.dp2px(5), 0);
                TextView typeName = new TextView(getContext());
                mListTypeTab.addView(typeName, ll);
                typeName.setMinWidth(DisplayUtils.dp2px(60));
                typeName.setBackgroundResource(MarketDrawableIds.up_market_hot_industry_group_bg);
                typeName.setGravity(Gravity.CENTER);
                typeName.setPadding(DisplayUtils.dp2px(12), DisplayUtils.dp2px(7), DisplayUtils.dp2px(12), DisplayUtils.dp2px(7));
                typeName.setIncludeFontPadding(false);
                typeName.setTextColor(mNormalColor);
                typeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                typeName.setText(mTypeNames[i]);
                typeName.setOnClickListener(this);
                typeName.setTag(i);
            }
        }
    }

    /**
     * Stores the chosen array in mTypeNames; the returned value is not what callers use.
     */
    private String[] initTypeNames() {
        switch (mSrcType) {
            case SRC_TYPE_KCB:
                mTypeNames = getResources().getStringArray(MarketResourceIds.up_market_list_kcb_type_name);
                break;
            case SRC_TYPE_GZ:
                mTypeNames = getResources().getStringArray(MarketHqMainFragment.isBJSOpen ? MarketResourceIds.up_market_list_gz_type_name : MarketResourceIds.up_market_list_gz_type_name1);
                break;
            case SRC_TYPE_HK:
                mTypeNames = getResources().getStringArray(MarketResourceIds.up_market_list_hk_type_name);
                break;
            case SRC_TYPE_US:
                mTypeNames = getResources().getStringArray(MarketResourceIds.up_market_list_us_type_name);
                break;
            case SRC_TYPE_BJ:
                // No names for BJ, so the tab bar is hidden and the "more" handler uses a fixed
                // title string instead of mTypeNames.
                mTypeNames = new String[0];
                break;
            case SRC_TYPE_HSJ_ALL:
            case SRC_TYPE_HSJ_J:
                mTypeNames = getResources().getStringArray(MarketResourceIds.up_market_list_type_j_name);
                break;
            case SRC_TYPE_HS:
            default:
                mTypeNames = getResources().getStringArray(MarketResourceIds.up_market_list_type_name);
                break;
        }
        return new String[0];
    }

    /**
     * Opens the full list for the current list type, passing the current tab's name as the title;
     * clickMore triggers it from outside.
     */
    private View.OnClickListener mMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == MarketIds.up_market_hot_top_more) {
                // All three HSJ-family types index mHSListTypes, matching the fragments
                // createHSJFragments built for them.
                if (mSrcType == SRC_TYPE_HS || mSrcType == SRC_TYPE_HSJ_ALL || mSrcType == SRC_TYPE_HSJ_J) {
                    MarketIntents.openTop(getContext(), mHSListTypes[mCurrentPosition], mSrcType, mTypeNames[mCurrentPosition]);
                } else if (mSrcType == SRC_TYPE_KCB) {
                    MarketIntents.openTop(getContext(), mKCBListTypes[mCurrentPosition], mSrcType, mTypeNames[mCurrentPosition]);
                } else if (mSrcType == SRC_TYPE_GZ) {
                    MarketIntents.openTop(getContext(), mGZListTypes[mCurrentPosition], mSrcType, mTypeNames[mCurrentPosition]);
                } else if (mSrcType == SRC_TYPE_HK) {
                    MarketIntents.openTop(getContext(), mHKListTypes[mCurrentPosition], mSrcType, mTypeNames[mCurrentPosition]);
                } else if (mSrcType == SRC_TYPE_US) {
                    MarketIntents.openTop(getContext(), mUSListTypes[mCurrentPosition], mSrcType, mTypeNames[mCurrentPosition]);
                } else if (mSrcType == SRC_TYPE_BJ) {
                    // mTypeNames is empty here, so the title comes from a string resource.
                    MarketIntents.openTop(getContext(), mBJListTypes[mCurrentPosition], mSrcType, getString(MarketStringRes.up_market_bj_fragment_title));
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The tag was set to the tab index in initListTypeLayout and is unboxed here.
        int position = (int) v.getTag();
        // Reselecting the current tab does nothing, so the child fragment is not replaced again.
        if (mCurrentPosition == position) {
            return;
        }
        mLastPosition = mCurrentPosition;
        mCurrentPosition = position;
        selectTypeItem();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the source type is saved, so a recreated fragment rebuilds its children and starts
        // again at position 0.
        if (savedInstanceState != null) {
            int srcType = savedInstanceState.getInt("src_type");
            mFragments = createFragments(mSrcType = srcType);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to rebuild mFragments after the system recreates this fragment
        // through its no-arg constructor.
        outState.putInt("src_type", mSrcType);
    }

    /**
     * Marks the current tab selected, sets text colours, then shows the matching child; with null
     * names (view not built) it returns before replacing anything.
     */
    private void selectTypeItem() {
        if (mTypeNames == null) {
            return;
        }
        // Must use the same condition as initListTypeLayout, or the child lookups below would cast
        // views from the wrong container.
        if (mTypeNames.length <= 10 && showMulLine) {
            for (int i = 0; i < mTypeNames.length; i++) {
                // Grid lookup: row i / 5, column i - (i / 5) * 5; for i = 7 that is row 1, column
                // 2.
                TableRow tableRow = (TableRow) mListTypeGroup.getChildAt(i / 5);
                TextView typeName = (TextView) tableRow.getChildAt(i - i / 5 * 5);
                typeName.setSelected(i == mCurrentPosition);
                // On the first pass every tab gets a colour; later passes only reset the old tab
                // and highlight the new one.
                if (mLastPosition == -1) {
                    if (i == mCurrentPosition) {
                        typeName.setTextColor(mSelectColor);
                    } else {
                        typeName.setTextColor(mNormalColor);
                    }
                } else {
                    if (i == mLastPosition) {
                        typeName.setTextColor(mNormalColor);
                    } else if (i == mCurrentPosition) {
                        typeName.setTextColor(mSelectColor);
                    }
                }
            }
        } else {
            for (int i = 0; i < mTypeNames.length; i++) {
                TextView typeName = (TextView) mListTypeTab.getChildAt(i);
                typeName.setSelected(i == mCurrentPosition);

                if (mLastPosition == -1) {
                    if (i == mCurrentPosition) {
                        typeName.setTextColor(mSelectColor);
                    } else {
                        typeName.setTextColor(mNormalColor);
                    }
                } else {
                    if (i == mLastPosition) {
                        typeName.setTextColor(mNormalColor);
                    } else if (i == mCurrentPosition) {
                        typeName.setTextColor(mSelectColor);
                    }
                }
            }
        }
        // Runs even on the first pass, so the first child is attached here.
        replaceFragment(mCurrentPosition);
    }

    /**
     * Public entry for changing the tab from outside; it goes through the same last/current
     * bookkeeping as onClick.
     */
    public void setCurrentPosition(int currentPosition) {
        // HSJ_ALL and HSJ_J map any position above 4 to 0, so a request for 6 selects tab 0.
        if ((mSrcType == SRC_TYPE_HSJ_ALL || mSrcType == SRC_TYPE_HSJ_J) && currentPosition > 4) {
            currentPosition = 0;
        }
        // Compared after clamping, so asking for 6 while on 0 is a no-op.
        if (currentPosition == mCurrentPosition) {
            return;
        }

        mLastPosition = mCurrentPosition;
        mCurrentPosition = currentPosition;
        selectTypeItem();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Reuses the "more" button's listener, so the button must exist (initView has run) before this
     * is called.
     */
    public void clickMore() {
        mHotMoreTv.performClick();
    }

    /**
     * Swaps the shown child and updates every child's state to match.
     */
    private void replaceFragment(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(MarketIds.up_market_list_frame_layout, mFragments[position]);
        // Allowing state loss lets the swap commit even after the host state has been saved, where
        // a plain commit would throw.
        transaction.commitAllowingStateLoss();

        // Every child has pull-to-refresh turned off; only the shown one is active, and only if
        // this fragment is itself active. With position 2 and mIsActiveState true, only
        // mFragments[2] is active.
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i].setEnablePullToRefresh(false);
            mFragments[i].setActiveState(i == position && mIsActiveState);
        }
    }


    @Override
    public void stopRefreshData() {
        // Only the current child is made inactive; the others were already made inactive by
        // replaceFragment.
        mFragments[mCurrentPosition].setActiveState(false);
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Makes the current child active again.
        mFragments[mCurrentPosition].setActiveState(true);
    }
}
