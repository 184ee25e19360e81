/*
 * Shows a stock's fund sections as six child fragments stacked in one scroll view, each placed in
 * its own anchor container, with a horizontal title strip that works as a jump bar. initView
 * collects the anchors, and init, run from onResume, onNetworkAvailable and onLoginStateChange
 * through getPermission, creates the children, commits each into its anchor and builds one title
 * per section, all hidden at first. A section becomes visible only through showHideTab: updateView
 * decides tabs 0 and 1, and children report the other tabs through onResult. Tapping a title
 * scrolls to its anchor, while ordinary scrolling moves the title selection to the section under
 * the scroll position.
 */
package com.velrodor.market.stock.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.entity.UPItemBean;
import com.velrodor.common.entity.bus.IntervalDate;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.widget.UPNestedScrollView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.article.LhApiClient;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.listener.OnResultListener;
import com.velrodor.base.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketStockFundNewFragment extends MarketBaseFragment implements OnResultListener {

    private int mCurrentTabIndex = 0;
    /**
     * Set by getPermission and read only by showHideTab. Note that position 3 uses mLHBPermission
     * and position 4 uses mGGZJCPermission, which follows the order of mFragments rather than the
     * order of these fields.
     */
    public boolean permissionsSuc;
    public boolean mZLZJPermission;
    public boolean mBXZJPermission;
    public boolean mRZRQPermission;
    public boolean mGGZJCPermission;
    public boolean mLHBPermission;
    public boolean mJJCCPermission;

    MarketStockMoneyFragment mStockMoneyFragment;
    MarketStockBXZJFragment mMarketStockBXZJFragment;

    private MarketBaseFragment[] mFragments;

    private LinearLayout mContentLayout;
    private RecyclerView mTitleRecyclerView;
    UPBaseRecyclerAdapter<UPItemBean> mTitleAdapter;

    private List<UPItemBean> mTitleList;
    private UPNestedScrollView mScrollView;
    private String[] titles;
    private View mSpace;
    /**
     * Cached answer of the BX query: -1 means unknown; otherwise it holds the value returned by
     * the server, and only 1 counts as yes. Because it is a field, later init calls reuse it
     * without querying again.
     */
    private int isStockBx = -1;
    private ViewTreeObserver.OnGlobalLayoutListener listener;


    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_fund_new_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_stock_factor_tab_money);
    }

    @Override
    public void initView(View view) {
        mContentLayout = view.findViewById(MarketIds.mContentLayout);
        mScrollView = view.findViewById(MarketIds.mScrollView);
        mTitleRecyclerView = view.findViewById(MarketIds.mTitleRecyclerView);

        anchorList.add(view.findViewById(MarketIds.mContainerView1));
        anchorList.add(view.findViewById(MarketIds.mContainerView2));
        anchorList.add(view.findViewById(MarketIds.mContainerView3));
        anchorList.add(view.findViewById(MarketIds.mContainerView4));
        anchorList.add(view.findViewById(MarketIds.mContainerView5));
        anchorList.add(view.findViewById(MarketIds.mContainerView6));

        mSpace = view.findViewById(MarketIds.mSpace);
    }

    private void init() {
        // The loop below indexes mFragments and anchorList by title position, so this array must
        // have no more than six entries.
        titles = getResources().getStringArray(MarketResourceIds.up_market_stock_zj_titles);

        // Child order must match both the anchor order and the title order. The index passed to
        // each newInstance is the position that child later reports through onResult. The BX child
        // gets no listener; its tab is decided in updateView instead.
        mFragments = new MarketBaseFragment[]{
                mStockMoneyFragment = MarketStockMoneyFragment.newInstance(),
                mMarketStockBXZJFragment = MarketStockBXZJFragment.newInstance(1, new IntervalDate(true)),
                MarketStockRZRQFragment.newInstance(2, this),
                MarketStockLHBFragment.newInstance(3, this),
                MarketStockGGZJCFragment.newInstance(4, this),
                MarketStockJJCCFragment.newInstance(5, this)
        };

        mTitleList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(anchorList.get(i).getId(), mFragments[i]);
            transaction.commitAllowingStateLoss();
            // The commit runs asynchronously, so each child receives its stock data and active
            // state before its view exists. Each init call creates new child instances that
            // replace the previous ones in the anchors.
            mFragments[i].setData(mData);
            mFragments[i].setActiveState(true);
            // Only title 0 starts chosen. isShow is false for every title, so the strip shows
            // nothing until showHideTab reports a section.
            UPItemBean item = new UPItemBean(titles[i], i == 0);
            item.isShow = false;
            mTitleList.add(item);
        }

        mTitleAdapter = new UPBaseRecyclerAdapter<UPItemBean>(MarketLayoutRes.up_market_fund_title_item, mTitleList) {
            @Override
            public void convert(UPBaseRecyclerHolder h, UPItemBean item, int pos, List<Object> payloads) {
                TextView tvName = (TextView) h.getView(MarketIds.mTv);
                tvName.setText(item.getName());
                tvName.setSelected(item.isChoose());
                setItemVisible(item.isShow, h.itemView);
            }
        };
        // Selects the tapped title and scrolls to its anchor. isScroll blocks the scroll callback
        // for 1000 ms so that the smooth scroll does not move the selection. Cancelling first
        // restarts the timer on a quick second tap, so an earlier task cannot clear the flag in
        // the middle of the new scroll.
        mTitleAdapter.setOnItemClickListener((adapter, v, position) -> {
            for (int i = 0; i < mTitleList.size(); i++) {
                mTitleList.get(i).setChoose(i == position);
            }
            mTitleAdapter.setNewData(mTitleList);

            isScroll = true;
            int top = anchorList.get(position).getTop();
            mScrollView.smoothScrollTo(0, top);
            DelayTaskUtil.cancel("isScroll");
            DelayTaskUtil.postDelayed("isScroll", () -> isScroll = false, 1000);
        });
        mTitleRecyclerView.setAdapter(mTitleAdapter);

        // At this point every title has isShow false, so this call returns at once and lastPos
        // stays unchanged.
        setScrollPos(0);

        // Sets a minimum height on the last anchor of two thirds of the screen (1920 px gives 1280
        // px), so there is content below its top for smoothScrollTo to reach.
        anchorList.get(anchorList.size() - 1).setMinimumHeight(DisplayUtils.getScreenHeight(mActivity) * 2 / 3);
        initScroll();

        updateView();
    }

    private List<View> anchorList = new ArrayList<>();
    private int lastPos = -1;
    private boolean isScroll;

    @SuppressLint("ClickableViewAccessibility")
    private void initScroll() {
        // Walks the anchors from last to first and selects the first anchor with a positive top
        // that lies above scrollY. With tops 0, 800 and 1600: scrollY 1000 skips anchor 2 and
        // selects 1; scrollY 500 skips both and reaches anchor 0, whose top is 0, and selects 0
        // because 500 < 800. Hidden anchors have zero height but still have a top; setScrollPos
        // ignores them.
        mScrollView.setCallbacks((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!isScroll) {
                for (int i = titles.length - 1; i >= 0; i--) {
                    int top = anchorList.get(i).getTop();
                    if (top > 0) {
                        if (scrollY > top) {
                            setScrollPos(i);
                            break;
                        }
                    } else if (top == 0) {
                        if (anchorList.size() > 1) { // top 为 0 时按第二个锚点判断是否回到首项
                            Logger.debug(TAG, (Object) ("top:" + top + " y:" + scrollY));
                            if (scrollY < anchorList.get(1).getTop()) {
                                setScrollPos(0);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A hidden title is never selected. The adapter is refreshed and the strip scrolled only when
     * the position actually changes.
     */
    private void setScrollPos(int newPos) {
        if (!mTitleList.get(newPos).isShow) {
            return;
        }
        if (lastPos != newPos) {
            for (int i = 0; i < mTitleList.size(); i++) {
                mTitleList.get(i).setChoose(i == newPos);
            }
            mTitleAdapter.setNewData(mTitleList);
            mTitleRecyclerView.smoothScrollToPosition(newPos);

            Logger.warning(TAG,  "newPos====>" + newPos);
        }
        lastPos = newPos;
    }

    @Override
    public void onLoginStateChange(AccountProfile current) {
        super.onLoginStateChange(current);
        // getPermission calls back synchronously, so init, and with it the rebuilding of every
        // child, runs inside this callback.
        getPermission(success -> {
            init();
        });
    }

    @Override
    public void onNetworkAvailable() {
        getPermission(success -> {
            init();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getPermission(success -> {
            init();
        });
    }

    /**
     * Sets every permission flag to true and calls back at once with true.
     */
    private void getPermission(com.velrodor.common.callback.ResultCallback<Boolean> callback) {
        permissionsSuc = true;
        mZLZJPermission = true;
        mBXZJPermission = true;
        mRZRQPermission = true;
        mGGZJCPermission = true;
        mLHBPermission = true;
        mJJCCPermission = true;
        callback.onResult(true);
    }

    /**
     * A section is shown only when the child's result and its permission flag are both true. An
     * index outside anchorList is ignored. Both the anchor and its title collapse, so the jump bar
     * and the content stay in step.
     */
    private void showHideTab(int pos, boolean b) {
        boolean show = false;
        if (pos == 0) {
            show = b && mZLZJPermission;
        } else if (pos == 1) {
            show = b && mBXZJPermission;
        } else if (pos == 2) {
            show = b && mRZRQPermission;
        } else if (pos == 3) {
            show = b && mLHBPermission;
        } else if (pos == 4) {
            show = b && mGGZJCPermission;
        } else if (pos == 5) {
            show = b && mJJCCPermission;
        }

        if (CommonUtil.isValidIndex(anchorList, pos)) {
            setScrollViewItemVisible(show, anchorList.get(pos));
            mTitleList.get(pos).isShow = show;
            mTitleAdapter.notifyItemChanged(pos);

            // The spacer is shown only while the last section is hidden.
            mSpace.setVisibility(mTitleList.get(mTitleList.size() - 1).isShow ? View.GONE : View.VISIBLE);
        }
    }


    private void updateView() {
        // Tab 0 is shown on every update. Without stock data, tab 1 keeps its current state.
        showHideTab(0, true);

        if (mData != null) {
            // The BX query runs only while the answer is still unknown (-1); otherwise the stored
            // answer is used. The result decides tab 1, and the first tab is then reselected.
            if (isStockBx == -1) {
                queryStockIsBx(mData.code, b -> {
                    showHideTab(1, b);
                    setScrollPos(0);
                });
            } else {
                showHideTab(1, isStockBx == 1);
                setScrollPos(0);
            }
        }
    }

    /**
     * Repeated calls for the same code are throttled by ClickFilter, and a throttled call never
     * invokes the callback. A failed or empty response leaves the value at -1 and reports false,
     * so a later call queries again. The response is dropped once the fragment is no longer added.
     */
    public void queryStockIsBx(String code, com.velrodor.common.callback.ResultCallback<Boolean> callback) {
        if (isStockBx == -1) {
            if (ClickFilter.isFastClick(TAG + "_queryStockIsBx_" + code)) {
                return;
            }
            LhApiClient.isBxStock(code, bxStockRsp -> {
                if (!isAdded()) {
                    return;
                }
                if (bxStockRsp.isSuccess() && bxStockRsp.getData() != null) {
                    isStockBx = bxStockRsp.getData();
                }
                callback.onResult(isStockBx == 1);
            });
        } else {
            callback.onResult(isStockBx == 1);
        }
    }

    /**
     * Expects RecyclerView.LayoutParams. A hidden title is collapsed to zero size with no end
     * margin, so it leaves no gap. A shown title wraps its content with a 15 dp end margin.
     */
    public void setItemVisible(boolean isShow, View v) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
        if (isShow) {
            v.setVisibility(View.VISIBLE);
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.setMarginEnd(DisplayUtils.dp2px(15));
        } else {
            v.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            layoutParams.setMarginEnd(0);
        }
        v.setLayoutParams(layoutParams);
    }

    /**
     * A collapsed anchor has zero height, so the next anchor's top equals its own, which the
     * scroll callback relies on.
     */
    public void setScrollViewItemVisible(boolean isShow, View v) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (isShow) {
            v.setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            v.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        v.setLayoutParams(layoutParams);
    }

    @Override
    public void onResult(int index, boolean b) {
        showHideTab(index, b);
    }

    @Override
    public void startRefreshData(int type) {

    }

    @Override
    public void stopRefreshData() {

    }
}
