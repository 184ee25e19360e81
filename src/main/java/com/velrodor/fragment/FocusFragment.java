/*
 * Builds a home tab that gathers the user's followed content into stacked sections: chat rooms,
 * analysts, optional stocks, goods and industries. Chat rooms, optional stocks and goods are child
 * fragments attached in initView, while analysts and industries are RecyclerViews filled by
 * getFollowIndex, which trims each server list and sets one success flag per section.
 * getPermission sets one permission flag per section, and setLayoutVisible shows a section only
 * when both its flags are true, then toggles the footer, the empty view and the spacers. Reloads
 * come from startRefreshData, network recovery, optional-stock changes and login changes, not from
 * the pull-to-refresh callbacks, which are empty.
 */
package com.velrodor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.HomeDataManager;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.chatroom.fragment.ChatRoomFocusFragment;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.FunctionKeys;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.lh.sdk.entity.FocusBean;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.market.hq.MarketRiseFallFragment;
import com.velrodor.market.hq.fragment.UPOtherRiseFallFragment;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选关注首页
 */
public class FocusFragment extends UPCommonFragment implements View.OnClickListener, UPRefreshLayout.RefreshListener, OptionalDataChangeListener {
    /**
     * Starts true so the first failed request can show the empty view; setLayoutVisible later
     * recomputes it from footView, and reqFailed shows the empty view only while it is true.
     */
    private boolean noData = true;
    /**
     * True once a non-null permission map has arrived; while it is true and the function data is
     * non-empty, getPermission skips the reload, and a login change clears it.
     */
    private boolean permissionsSuc;
    private ViewGroup mHyLayout;
    private ChatRoomFocusFragment mChatRoomFocusFragment;

    private ViewGroup mChatRoomLayout;
    private RecyclerView mFxsRecyclerView;
    private ViewGroup mFxsLayout;
    /**
     * getFollowIndex replaces this list with a trimmed server list and passes it to setNewData,
     * and the click handler reads items from it by position.
     */
    private UPBaseRecyclerAdapter<FocusBean.AnalystListDTO> mFxsAdapter;
    private List<FocusBean.AnalystListDTO> mFxsList;

    private UPBaseRecyclerAdapter<FocusBean.InduInfoListDTO> mHyAdapter;
    private List<FocusBean.InduInfoListDTO> mHyList;
    /**
     * Gets at most five goods from getFollowIndex, or null when there are none or the request
     * failed.
     */
    private UPOtherRiseFallFragment<FocusBean.GoodsListDTO> focusGoodsFragment;
    private MarketRiseFallFragment focusOptionalFragment;
    /**
     * Stays null until getOptional first runs; startRefreshData treats null as the cue for the
     * full first load, and the optional section shows only when this is non-empty.
     */
    private List<OptionalStock> optionalList;
    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mHyRecyclerView;
    private UPEmptyView mUPEmptyView;
    /**
     * Success flags are true only when the last load gave that section a non-empty list; the
     * chat-room flag is set by the child fragment's callback.
     */
    private boolean mChatRoomSuccess;
    private boolean mFxsSuccess;
    private boolean mHySuccess;
    /**
     * Permission flags are cleared before each permission load and become true only for an
     * explicit TRUE entry in the map.
     */
    private boolean mSPPermission;
    private boolean mFXSPermission;
    private boolean mHYPermission;
    private boolean mLTSPermission;
    private boolean mZXPermission;
    private View footView;
    /**
     * Set when the user leaves for a page that may change follows, cleared after a successful
     * getFollowIndex.
     */
    private boolean needRefreshFocusData;
    private ViewGroup mGoodsLayout;
    private List<FocusBean.GoodsListDTO> mSpList;
    private boolean mSpSuccess;
    /**
     * Spacers whose visibility setSpace derives from which sections are shown.
     */
    private View space0, space1, space2, space3;
    private NestedScrollView mNestedScrollView;
    /**
     * Keeps a value set before the view exists so initView can apply it.
     */
    private boolean canRefresh = false;
    private ViewGroup mOptionalLayout;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_focus_fragment;
    }

    public static FocusFragment newInstance() {
        return new FocusFragment();
    }

    /**
     * Registered here and removed in onDestroy, so optional-stock changes are heard for the
     * fragment's whole life, not just its view's.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OptionalDataApi.registerListener(getContext(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OptionalDataApi.unregisterListener(getContext(), this);
    }

    /**
     * The refresh layout and scroll view are bound before setCanRefresh runs, because it acts on
     * them only when they are non-null.
     */
    @Override
    public void initView(View layout) {
        mUPEmptyView = layout.findViewById(R.id.mUPEmptyView);
        mNestedScrollView = layout.findViewById(R.id.mNestedScrollView);
        mRefreshLayout = layout.findViewById(R.id.mRefreshLayout);
        footView = layout.findViewById(R.id.footView);
        mRefreshLayout.setRefreshListener(this);
        setCanRefresh(canRefresh);
        initChatRoom(layout);
        initFxsView(layout);
        initOptional(layout);
        initGoods(layout);
        initHyView(layout);
    }

    private void initChatRoom(View layout) {
        space0 = layout.findViewById(R.id.space0);
        mChatRoomLayout = layout.findViewById(R.id.mChatRoomLayout);
        layout.findViewById(R.id.mChatRoomMoreTv).setOnClickListener(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // The success callback stores the chat room's load result and recomputes every section's
        // visibility.
        mChatRoomFocusFragment = ChatRoomFocusFragment.newInstance(3, false, success -> {
            mChatRoomSuccess = success;
            setLayoutVisible();
        });
        // An item opens its chat room only after the chat-room permission check passes, then
        // reports the read state with the recent message id.
        mChatRoomFocusFragment.setItemCallback(msg -> {
            if (!UserPrivilegeUtil.checkFunctionAccess(mLTSPermission, FunctionKeys.CHAT_ROOM)) {
                return;
            }
            RouterUtil.openChatRoom(msg.chatRoomId, msg.sessionId, msg.lecturerId, msg.title, msg.lastReadMessageId, msg.unReadCount, null);
            LhApiClient.updateReadStat(msg.recentMsgId, msg.sessionId, null);
        });
        // Each child starts with this fragment's current active state; startRefreshData and
        // stopRefreshData keep them in step later.
        mChatRoomFocusFragment.setActiveState(mIsActiveState);
        transaction.replace(R.id.mChatRoomContent, mChatRoomFocusFragment);
        transaction.commit();
        getAllChildFragment().add(mChatRoomFocusFragment);
    }

    private void initFxsView(View layout) {
        space1 = layout.findViewById(R.id.space1);
        mFxsLayout = layout.findViewById(R.id.mFxsLayout);
        mFxsRecyclerView = layout.findViewById(R.id.mFxsRecyclerView);
        layout.findViewById(R.id.mFxsMoreTv).setOnClickListener(this);
        mFxsList = new ArrayList<>();
        mFxsAdapter = new UPBaseRecyclerAdapter<FocusBean.AnalystListDTO>(R.layout.home_focus_fxs_item, mFxsList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, FocusBean.AnalystListDTO item, int position, List<Object> payloads) {
                holder.setText(R.id.mFxsNameTv, item.authorName);
                holder.setText(R.id.mZqNameTv, item.orgName);
                // Appends a fixed suffix to the count, e.g. num 12 shows "12篇研报".
                holder.setText(R.id.mYbNumTv, String.format("%s篇研报", item.num));
                holder.setImageByUrl(R.id.mFxsHeadIconIv, item.photo, R.drawable.home_focus_head_icon);
            }
        };

        // Checks analyst permission first, then opens the analyst detail page, using an empty
        // string for a null authorId, and marks the focus data as stale.
        mFxsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!UserPrivilegeUtil.checkFunctionAccess(mFXSPermission, FunctionKeys.ANALYST)) {
                return;
            }
            FocusBean.AnalystListDTO item = mFxsList.get(position);
            String url = "https://portal.example/h5/lh_article/index.html#/analyst?authorId=" + (item.authorId != null ? item.authorId : "") + "&authorName=" + item.authorName + "&isFollow=true";//分析师详情
            UrlOpener.open(mActivity, url);
            needRefreshFocusData = true;
        });
        mFxsRecyclerView.setAdapter(mFxsAdapter);
    }

    private void initHyView(View layout) {
        space2 = layout.findViewById(R.id.space2);
        mHyLayout = layout.findViewById(R.id.mHyLayout);
        mHyRecyclerView = layout.findViewById(R.id.mHyRecyclerView);
        layout.findViewById(R.id.mHyMoreTv).setOnClickListener(this);
        mHyList = new ArrayList<>();
        mHyAdapter = new UPBaseRecyclerAdapter<FocusBean.InduInfoListDTO>(R.layout.home_focus_industry_item, mHyList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, FocusBean.InduInfoListDTO item, int position, List<Object> payloads) {
                holder.setText(R.id.mIndustryTv1, item.induName);
                TextView amountTv = (TextView) holder.getView(R.id.mIndustryTv2);
                TextView plateOfTodayTv = (TextView) holder.getView(R.id.mIndustryTv3);
                // A null amount shows "--" and is coloured as 0; otherwise it shows with a fixed
                // suffix.
                amountTv.setText(item.amount != null ? item.amount + "亿" : "--");
                amountTv.setTextColor(StockColor.getColorForValue(FocusFragment.this.getContext(), item.amount == null ? 0 : item.amount));
                // Percent change uses "--" as its fallback text and, when null, also takes the
                // colour for 0.
                plateOfTodayTv.setText(StockUtils.formatChangePercent(item.getPctChg(), "--"));
                plateOfTodayTv.setTextColor(StockColor.getColorForValue(FocusFragment.this.getContext(), item.getPctChg() == null ? 0 : item.getPctChg()));
                View bgLayout = holder.getView(R.id.mbgLayout);
                // Each tile is a third of the screen width minus 10dp, and its height is the width
                // divided by the constant; e.g. a 1080 px screen where 10dp is 30 px gives width
                // 350 and height (int)(350 / 0.9380531) = 373.
                int screenWidth = DisplayUtils.getScreenWidth(FocusFragment.this.mActivity);
                int width = (screenWidth - DisplayUtils.dp2px(10.0F)) / 3;
                float f = 0.9380531F;
                int height = (int) (width / f);
                Logger.info(FocusFragment.this.TAG, String.format("f====>%s width====>%s height====>%s ", f, width, height));
                // convert runs on every bind, so each reused item view gets the computed size
                // again.
                bgLayout.getLayoutParams().width = width;
                bgLayout.getLayoutParams().height = height;//根据比例算出图片的最终宽高
            }
        };
        // Checks industry permission before opening the industry detail page, then marks the focus
        // data as stale.
        mHyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!UserPrivilegeUtil.checkFunctionAccess(mHYPermission, FunctionKeys.INDUSTRY)) {
                return;
            }
            FocusBean.InduInfoListDTO item = mHyList.get(position);
            String url = "https://portal.example/h5/lh_article/index.html#/industry?induCode=" + item.induCode + "&induName=" + item.induName + "&isFollow=true&active=1";//行业详情
            UrlOpener.open(mActivity, url);
            needRefreshFocusData = true;
        });
        mHyRecyclerView.setAdapter(mHyAdapter);
    }

    private void initOptional(View layout) {
        mOptionalLayout = layout.findViewById(R.id.mOptionalLayout);
        layout.findViewById(R.id.mOptionalMoreTv).setOnClickListener(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The optional child starts empty; getOptional supplies its rows later.
        focusOptionalFragment = MarketRiseFallFragment.newInstance(10022, 0);
        focusOptionalFragment.setActiveState(mIsActiveState);
        transaction.replace(R.id.mOptionalContent, focusOptionalFragment);
        transaction.commit();
        getAllChildFragment().add(focusOptionalFragment);
    }

    private void initGoods(View layout) {
        space3 = layout.findViewById(R.id.space3);
        mGoodsLayout = layout.findViewById(R.id.mGoodsLayout);
        layout.findViewById(R.id.mGoodsMoreTv).setOnClickListener(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The goods child starts empty; getFollowIndex supplies its rows later.
        focusGoodsFragment = UPOtherRiseFallFragment.newInstance(10023);
        focusGoodsFragment.setActiveState(mIsActiveState);
        transaction.replace(R.id.mGoodsContent, focusGoodsFragment);
        transaction.commit();
        getAllChildFragment().add(focusGoodsFragment);
    }

    /**
     * Each More button looks up its entry in the home function map. If found, an empty link is
     * replaced with a default target, written into that shared Function object so later lookups
     * see it, and handleFunctionClick takes over. If not found, the same default target goes to
     * openSimLoginThen. Only the analyst, industry and goods branches mark the focus data as
     * stale.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Function item;
        switch (v.getId()) {
            case R.id.mFxsMoreTv://分析师
                item = (Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.ANALYST);
                if (item != null) {
                    if (TextUtils.isEmpty(item.link)) {
                        item.link = "https://portal.example/h5/lh_article/index.html#/MyAttention?type=1";
                    }
                    UserPrivilegeUtil.handleFunctionClick(item);
                } else {
                    RouterUtil.openSimLoginThen(mActivity, "https://portal.example/h5/lh_article/index.html#/MyAttention?type=1");
                }
                needRefreshFocusData = true;
                break;

            case R.id.mHyMoreTv://行业
                item = (Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.INDUSTRY);
                if (item != null) {
                    if (TextUtils.isEmpty(item.link)) {
                        item.link = "https://portal.example/h5/lh_article/index.html#/MyAttention?type=2";
                    }
                    UserPrivilegeUtil.handleFunctionClick(item);
                } else {
                    RouterUtil.openSimLoginThen(mActivity, "https://portal.example/h5/lh_article/index.html#/MyAttention?type=2");
                }
                needRefreshFocusData = true;
                break;
            case R.id.mGoodsMoreTv:
                item = (Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.GOODS);
                if (item != null) {
                    if (TextUtils.isEmpty(item.link)) {
                        item.link = "https://portal.example/h5/lh_article/index.html#/MyAttention?type=3";
                    }
                    UserPrivilegeUtil.handleFunctionClick(item);
                } else {
                    RouterUtil.openSimLoginThen(mActivity, "https://portal.example/h5/lh_article/index.html#/MyAttention?type=3");
                }
                needRefreshFocusData = true;
                break;
            case R.id.mChatRoomMoreTv:
                item = (Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.CHAT_ROOM);
                if (item != null) {
                    if (TextUtils.isEmpty(item.link)) {
                        item.link = "https://portal.example/h5/lh_article/index.html#/MyAttention?type=4";
                    }
                    UserPrivilegeUtil.handleFunctionClick(item);
                } else {
                    RouterUtil.openSimLoginThen(mActivity, "https://portal.example/h5/lh_article/index.html#/MyAttention?type=4");
                }
                break;
            case R.id.mOptionalMoreTv:
                item = (Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.OPTIONAL);
                if (item != null) {
                    if (TextUtils.isEmpty(item.link)) {
                        item.link = "velrodor://optional/main";
                    }
                    UserPrivilegeUtil.handleFunctionClick(item);
                } else {
                    RouterUtil.openSimLoginThen(mActivity, "velrodor://optional/main");
                }
                break;
        }
    }

    /**
     * Runs only when no permissions have arrived yet or the home function data is empty. A result
     * that comes back after the fragment is detached is dropped. All five flags are cleared first,
     * so a null map hides every gated section, and any key that is missing or not TRUE counts as
     * no access.
     */
    private void getPermission() {
        if (!permissionsSuc || CommonUtil.isEmptyCollection(HomeDataManager.getInstance().functionAllData)) {
            HomeDataManager.getInstance().loadMainNavbarPermissions(map -> {
                if (!isAdded()) {
                    return;
                }
                permissionsSuc = map != null;
                mLTSPermission = false;
                mFXSPermission = false;
                mHYPermission = false;
                mSPPermission = false;
                mZXPermission = false;
                if (map != null) {
                    mLTSPermission = Boolean.TRUE.equals(map.get(FunctionKeys.CHAT_ROOM));
                    mFXSPermission = Boolean.TRUE.equals(map.get(FunctionKeys.ANALYST));
                    mHYPermission = Boolean.TRUE.equals(map.get(FunctionKeys.INDUSTRY));
                    mSPPermission = Boolean.TRUE.equals(map.get(FunctionKeys.GOODS));
                    mZXPermission = Boolean.TRUE.equals(map.get(FunctionKeys.OPTIONAL));
                }
                setLayoutVisible();
            });
        }
    }


    /**
     * Loads followed analysts, industries and goods in one request and caps them at 5, 6 and 5
     * items.
     */
    private void getFollowIndex() {
        LhApiClient.getFollowFirstPage(rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                FocusBean data = rsp.getData();
                if (data != null) {
                    // A null data body leaves the previous lists in place, so the success flags
                    // below then reflect the last good lists.
                    mFxsList = CommonUtil.safeSubList(data.analystList, 0, 5);
                    mHyList = CommonUtil.safeSubList(data.induInfoList, 0, 6);
                    mSpList = CommonUtil.safeSubList(data.goodsList, 0, 5);
                    if (CommonUtil.isNotEmptyCollection(mSpList)) {
                        // Only a non-empty goods list is pushed here; the empty case passes null
                        // after the flags are set.
                        focusGoodsFragment.setTargetList(mSpList, true);//加载相关数据
                    }
                }
                mFxsSuccess = CommonUtil.isNotEmptyCollection(mFxsList);
                mHySuccess = CommonUtil.isNotEmptyCollection(mHyList);
                mSpSuccess = CommonUtil.isNotEmptyCollection(mSpList);

                // The adapters are given the same list objects that the click handlers read by
                // position.
                mFxsAdapter.setNewData(mFxsList);
                mHyAdapter.setNewData(mHyList);
                if (!mSpSuccess) {
                    focusGoodsFragment.setTargetList(null, true);//加载相关数据
                }
                needRefreshFocusData = false;
            } else {
                // After a failed request the empty view appears only while nothing is shown, and
                // the goods child gets null with false.
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
                focusGoodsFragment.setTargetList(null, false);
            }
            // Runs on both the success and failure paths, so this is also where the optional
            // section's visibility catches up after getOptional.
            setLayoutVisible();
        });
    }

    /**
     * Does nothing until initChatRoom has created the child; otherwise it forwards refresh type 2.
     */
    private void reFreshChatRoom() {
        if (mChatRoomFocusFragment != null) {
            mChatRoomFocusFragment.startRefreshData(2);
        }
    }


    /**
     * Loads optional stocks of type 0, keeps the first five and passes them to the child with the
     * current network state. It then reloads follow data and the chat room, so any optional-stock
     * change refreshes those sections as well. It does not recompute visibility itself; the
     * getFollowIndex callback does that.
     */
    private void getOptional() {
        if (focusOptionalFragment == null || !isAdded()) {
            return;
        }
        optionalList = OptionalDataApi.loadOptionalDataByType(mActivity, 0);
        optionalList = CommonUtil.safeSubList(optionalList, 0, 5);
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(mActivity);
        focusOptionalFragment.setTargetList(optionalList, hasNetwork);
        getFollowIndex();
        reFreshChatRoom();
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> list) {
        getOptional();
    }

    /**
     * isFastClick with a 1000 ms window throttles repeated calls, as the inline comment notes.
     * Follow data is refetched only if a section's last load was empty or failed, and
     * getPermission applies its own reload condition.
     */
    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        if (ClickFilter.isFastClick(TAG, 1000L) || !isAdded()) {//防止多次触发
            return;
        }
        if (!mFxsSuccess || !mHySuccess || !mSpSuccess) {
            getFollowIndex();
        }
        getPermission();
    }

    /**
     * The empty view's retry action reloads follow data and the chat room, but not permissions or
     * optional stocks.
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        if (noData) {
            mUPEmptyView.show(type, "暂无关注信息", R.drawable.up_home_icon_empty_focus, v -> {
                getFollowIndex();
                reFreshChatRoom();
            });
        }
    }


    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
    }

    /**
     * A section shows only when its data came back non-empty and its permission is granted; e.g.
     * analysts loaded with mFXSPermission false keeps mFxsLayout gone.
     */
    private void setLayoutVisible() {
        mChatRoomLayout.setVisibility(mChatRoomSuccess && mLTSPermission ? View.VISIBLE : View.GONE);
        mFxsLayout.setVisibility(mFxsSuccess && mFXSPermission ? View.VISIBLE : View.GONE);
        mHyLayout.setVisibility(mHySuccess && mHYPermission ? View.VISIBLE : View.GONE);
        mGoodsLayout.setVisibility(mSpSuccess && mSPPermission ? View.VISIBLE : View.GONE);
        mOptionalLayout.setVisibility((CommonUtil.isNotEmptyCollection(optionalList) && mZXPermission) ? View.VISIBLE : View.GONE);
        footView.setVisibility(!noData ? View.VISIBLE : View.GONE);

        // The activity helper receives footView and whether any section is visible. noData is then
        // read back from footView, so the empty view and the footer follow the same result.
        mActivity.setVisibility(isVisibility(mChatRoomLayout) || isVisibility(mFxsLayout) || isVisibility(mHyLayout) ||
                isVisibility(mGoodsLayout) || isVisibility(mOptionalLayout), footView);
        noData = !isVisibility(footView);
        if (noData) {
            reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
        } else {
            mUPEmptyView.setVisibility(View.GONE);
        }
        setSpace();
    }

    /**
     * Each spacer depends on a shrinking set of sections, from space0 (analysts, industries, goods
     * or optional) down to space3 (optional only), and is hidden when none of its sections is
     * visible.
     */
    private void setSpace() {
        mActivity.setVisibility(isVisibility(mFxsLayout) || isVisibility(mHyLayout) || isVisibility(mGoodsLayout) || isVisibility(mOptionalLayout), space0);
        mActivity.setVisibility(isVisibility(mHyLayout) || isVisibility(mGoodsLayout) || isVisibility(mOptionalLayout), space1);
        mActivity.setVisibility(isVisibility(mGoodsLayout) || isVisibility(mOptionalLayout), space2);
        mActivity.setVisibility(isVisibility(mOptionalLayout), space3);
    }

    /**
     * Clearing permissionsSuc makes getPermission reload, so the new login state's permissions
     * replace the old flags.
     */
    @Override
    public void onLoginStateChange(AccountProfile accountProfile) {
        permissionsSuc = false;
        getPermission();
    }

    /**
     * Can be called before initView: the value is stored and applied later. When enabling with the
     * views bound, it scrolls to the top and calls autoRefresh(100).
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshEnabled(canRefresh);
        }
        if (mNestedScrollView != null && canRefresh) {
            mNestedScrollView.scrollTo(0, 0);
            mRefreshLayout.autoRefresh(100);
        }
    }

    /**
     * The first call, while optionalList is still null, goes through getOptional, which also loads
     * follow data and refreshes the chat room. Later calls refetch follow data only when a section
     * failed or came back empty, or when refreshType is 2. After that the children take the
     * current active state and the chat room refreshes.
     */
    @Override
    public void startRefreshData(int refreshType) {
        if (optionalList == null) {
            getOptional();
        } else if (!mFxsSuccess || !mHySuccess || !mSpSuccess || refreshType == 2) {
            getFollowIndex();
        }
        if (focusOptionalFragment != null) {
            focusOptionalFragment.setActiveState(mIsActiveState);
        }
        if (focusGoodsFragment != null) {
            focusGoodsFragment.setActiveState(mIsActiveState);
        }
        reFreshChatRoom();
    }

    /**
     * Deactivates the optional and goods children; the chat-room child is left as it is.
     */
    @Override
    public void stopRefreshData() {
        if (focusOptionalFragment != null) {
            focusOptionalFragment.setActiveState(false);
        }
        if (focusGoodsFragment != null) {
            focusGoodsFragment.setActiveState(false);
        }
    }
}
