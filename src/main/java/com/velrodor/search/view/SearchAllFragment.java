/*
 * Shows the combined search page: three child fragments for functions, stocks and news, each
 * limited to DATA_SIZE rows, under headers whose "more" links switch the activity to a full tab.
 * Text changes are passed on to every child, and each child reports back whether it has rows.
 * Those reports drive which sections are shown, the spacers between sections, and whether the
 * whole result page shows its empty state.
 */
package com.velrodor.search.view;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.search.SearchBaseFragment;
import com.velrodor.search.SearchIds;
import com.velrodor.search.SearchLayouts;
import com.velrodor.search.SearchMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部搜索
 */
public class SearchAllFragment extends SearchBaseFragment {

    /**
     * Passed to every child as its row limit. SearchFunctionFragment treats a limit of 5 as this
     * combined mode and shows no footer.
     */
    public static final int DATA_SIZE = 5;

    private SearchMainActivity mActivity;
    private List<SearchBaseFragment> mFragments;
    private View mFunctionSpace, mStockSpace;
    private boolean isFunction;
    private boolean isStock;
    private boolean isNews;

    /**
     * The first forwarded text waits 200 ms. Once a task runs while the page is visible, later
     * texts are forwarded with no delay for the rest of this fragment's life.
     */
    private long delay = 200;

    @Override
    public int getFragmentLayoutId() {
        return SearchLayouts.up_search_all_fragment;
    }

    @Override
    public void initView(View view) {
        // The host activity must be a SearchMainActivity, or this cast throws.
        mActivity = (SearchMainActivity) getActivity();
        mFragments = new ArrayList<>();
        // The call order sets the order of mFragments, so children get each text change as
        // function, stock, then news.
        initFunction(view);
        initStock(view);
        initNews(view);
    }

    @Override
    public void onTextChanged(final String text) {
        DelayTaskUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The visibility check runs when the task fires, not when it is posted. Text
                // arriving while the page is hidden is dropped, and the delay stays at its current
                // value.
                if (isVisibleToUser()) {
                    for (SearchBaseFragment fragment : mFragments) {
                        fragment.onTextChanged(text);
                    }
                    delay = 0;
                }
            }
        }, delay);
    }

    @Override
    public void startRefreshData(int start) {
    }

    @Override
    public void stopRefreshData() {
    }

    private void initFunction(final View view) {
        view.findViewById(SearchIds.mFunctionMoreTv).setOnClickListener(v -> {
            mActivity.gotoTab(3);
        });
        mFunctionSpace = view.findViewById(SearchIds.mFunctionSpace);
        SearchFunctionFragment functionFragment = SearchFunctionFragment.instance(flag -> {
            mActivity.setVisibility(flag, view.findViewById(SearchIds.mFunctionLayout));
            isFunction = flag;
            initEmptyView();
        }, DATA_SIZE);
        // Passes this fragment's active state on before the child is attached.
        functionFragment.setActiveState(mIsActiveState);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(SearchIds.mFunctionContentLayout, functionFragment);
        // Commits even after the host has saved its state; the transaction can then be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
        mFragments.add(functionFragment);
    }

    private void initStock(final View view) {
        view.findViewById(SearchIds.mStockMoreTv).setOnClickListener(v -> {
            mActivity.gotoTab(1);
        });
        mStockSpace = view.findViewById(SearchIds.mStockSpace);
        SearchStockFragment stockFragment = SearchStockFragment.instance(flag -> {
            mActivity.setVisibility(flag, view.findViewById(SearchIds.mStockLayout));
            isStock = flag;
            initEmptyView();
        }, DATA_SIZE);
        stockFragment.setActiveState(mIsActiveState);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(SearchIds.mStockContentLayout, stockFragment);
        transaction.commitAllowingStateLoss();
        mFragments.add(stockFragment);
    }

    private void initNews(final View view) {
        view.findViewById(SearchIds.mNewsMoreTv).setOnClickListener(v -> {
            mActivity.gotoTab(2);
        });
        SearchNewsFragment newsFragment = SearchNewsFragment.instance(flag -> {
            mActivity.setVisibility(flag, view.findViewById(SearchIds.mNewsLayout));
            isNews = flag;
            initEmptyView();
        }, DATA_SIZE);
        newsFragment.setActiveState(mIsActiveState);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(SearchIds.mNewsContentLayout, newsFragment);
        transaction.commitAllowingStateLoss();
        mFragments.add(newsFragment);
    }

    /**
     * The page-wide empty view shows only when all three children report no rows. The spacer after
     * functions follows the stock section and the one after stocks follows news. For example,
     * functions and news with rows but stocks empty hide the empty view, hide the first spacer and
     * show the second.
     */
    private void initEmptyView() {
        mActivity.mResultFragment.showEmpty(!isFunction && !isStock && !isNews);
        mFunctionSpace.setVisibility(isStock ? View.VISIBLE : View.GONE);
        mStockSpace.setVisibility(isNews ? View.VISIBLE : View.GONE);
    }
}
