package com.velrodor.chatroom.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.chatroom.ChatRoomDimension;
import com.velrodor.chatroom.DrawableResources;
import com.velrodor.chatroom.ViewIdResources;
import com.velrodor.chatroom.ChatRoomLayout;
import com.velrodor.chatroom.ChatRoomString;
import com.velrodor.chatroom.util.ChatMediaHelper;
import com.velrodor.chatroom.util.TimeFormatter;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.chartroom.ChatExtraData;
import com.velrodor.lh.sdk.entity.chartroom.ChatRoomFollow;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomFocusFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {

    private UPEmptyView mEmptyView;
    private UPRefreshLayout mRefreshLayout;
    private ProgressBar mLoadingView;
    private RecyclerView mRecyclerView;

    private UPBaseRecyclerAdapter<ChatRoomFollow.Rows.Content> mAdapter;
    private List<ChatRoomFollow.Rows.Content> mList;

    private View mFootView;

    private int pageNum = 1;
    private int pageSize = 10;
    private boolean loadMore = true;

    private boolean mSuccess;

    private ResultCallback<Boolean> mCallback;
    private ResultCallback<ChatRoomFollow.Rows.Content> mItemCallback;

    @Override
    public int getFragmentLayoutId() {
        return ChatRoomLayout.chat_room_list_fragment;
    }

    @Override
    public void initView(View view) {
        mLoadingView = view.findViewById(ViewIdResources.mLoadingView);
        mRecyclerView = view.findViewById(ViewIdResources.mRecyclerView);
        mRefreshLayout = view.findViewById(ViewIdResources.mRefreshLayout);
        mEmptyView = view.findViewById(ViewIdResources.mEmptyView);
        mRefreshLayout.setRefreshListener(this);
        mRefreshLayout.setLoadMoreEnabled(loadMore);
        mList = new ArrayList<>();
        mAdapter = new UPBaseRecyclerAdapter<ChatRoomFollow.Rows.Content>(ChatRoomLayout.chat_room_list_item, mList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final ChatRoomFollow.Rows.Content item, int position, List<Object> payloads) {
                holder.setImageByUrl(ViewIdResources.mChatHeadIv, item.avatar, DrawableResources.up_common_mine_default_ic);
                holder.setText(ViewIdResources.mChatTitleTv, item.title);
                holder.setText(ViewIdResources.mChatContentTv, ChatMediaHelper.getMessageSummary(item.recentMsgContent, item.recentMsgType));
                long time = item.recentMsgTime;
                if (time > 0) {
                    holder.setText(ViewIdResources.mChatTimeTv, TimeFormatter.formatChatDate(time));
                } else {
                    holder.setText(ViewIdResources.mChatTimeTv, "");
                }
                TextView unReadView = (TextView) holder.getView(ViewIdResources.mUnReadView);
                LiveViewHelper.setBadgeCount(unReadView, item.unReadCount);
                holder.setVisible(ViewIdResources.mUnReadView, item.unReadCount > 0 && item.isNotDistrub != 1);
                holder.setVisible(ViewIdResources.mUnReadPoint, item.unReadCount > 0 && item.isNotDistrub == 1);
                holder.setVisible(ViewIdResources.mNotDisturbIv, item.isNotDistrub == 1);
            }
        };
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            ChatRoomFollow.Rows.Content item = mList.get(position);
            if (mItemCallback != null) {
                mItemCallback.onResult(item);
                return;
            }
            RouterUtil.openChatRoom(item.chatRoomId, item.sessionId, item.lecturerId, item.title, item.lastReadMessageId, item.unReadCount, null);
            LhApiClient.updateReadStat(item.recentMsgId, item.sessionId, null);
        });
        mRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity, DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(15.0F)));
        mRecyclerView.setAdapter(mAdapter);
        initFootView();
        UPLiveDataBus.getInstance().with("NEW_CHAT_MSG", ChatExtraData.class).observe(this, data -> {
            if (visibility) {
                getData(true);
            }
        });
        // Following or unfollowing a room in its settings changes this list.
        UPLiveDataBus.getInstance().with("CHAT_FELLOW_CHANGED").observe(this, data -> getData(true));
    }

    @SuppressLint("InflateParams")
    private void initFootView() {
        int height = getResources().getDimensionPixelOffset(ChatRoomDimension.up_common_foot_height);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        mFootView = getLayoutInflater().inflate(ChatRoomLayout.up_common_foot_view, null);
        mFootView.setLayoutParams(params);
    }

    public static ChatRoomFocusFragment newInstance(int size, boolean loadMore, final ResultCallback<Boolean> callback) {
        ChatRoomFocusFragment chatRoomFocusFragment = new ChatRoomFocusFragment();
        chatRoomFocusFragment.pageSize = size;
        chatRoomFocusFragment.loadMore = loadMore;
        chatRoomFocusFragment.mCallback = callback;
        return chatRoomFocusFragment;
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        getData(false);
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        if (!ClickFilter.isFastClick(TAG, 1000) && isAdded()) {
            if (!mSuccess) {
                getData(true);
            }
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        getData(true);
    }

    public void setItemCallback(ResultCallback<ChatRoomFollow.Rows.Content> mItemCallback) {
        this.mItemCallback = mItemCallback;
    }

    private void getData(boolean isRefresh) {
        if (ClickFilter.isFastClick(TAG + "_getData_" + isRefresh, 1000)) {
            return;
        }
        if (isRefresh) {
            pageNum = 1;
        }
        if (CommonUtil.isEmptyCollection(mList)) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        LhApiClient.getFollowList(7, pageNum, pageSize, new ResultCallback<ChatRoomFollow>() {
            @Override
            public void onResult(ChatRoomFollow result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    List<ChatRoomFollow.Rows.Content> contents = new ArrayList<>();
                    if (CommonUtil.isNotEmptyCollection(result.rows)) {
                        for (ChatRoomFollow.Rows rows : result.rows) {
                            ChatRoomFollow.Rows.Content content = rows.content;
                            if (content != null) {
                                contents.add(content);
                            }
                        }
                    }
                    mSuccess = CommonUtil.isNotEmptyCollection(contents);
                    if (isRefresh) {
                        mList.clear();
                    }
                    if (mSuccess) {
                        mEmptyView.setVisibility(View.GONE);
                        pageNum++;
                        mList.addAll(contents);
                    } else {
                        reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    }
                    mAdapter.setNewData(mList);
                    boolean show = CommonUtil.isNotEmptyCollection(mList) && mList.size() >= 10 && (CommonUtil.isEmptyCollection(contents) || result.rows.size() < pageSize);
                    mAdapter.clearFootView();
                    if (show) {
                        mAdapter.addFootView(mFootView);
                    }
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
                }
                mRefreshLayout.stop();
                mLoadingView.setVisibility(View.GONE);
                if (mCallback != null) {
                    mCallback.onResult(mSuccess);
                }
            }
        });
    }

    private void reqFailed(UPEmptyView.UPEmptyType type) {
        if (!mSuccess && CommonUtil.isEmptyCollection(mList)) {
            // 当网络或服务器异常，并且列表为空时，显示空view
            mEmptyView.show(type, getString(ChatRoomString.chat_list_empty), view1 -> getData(true));
        }
    }

    @Override
    public void startRefreshData(int target) {
        super.startRefreshData(target);
        getData(target != 4);
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            getData(true);
            startTimer();
        }
    };

    @Override
    public void startTimer() {
        DelayTaskUtil.postDelayed(mRunnable, 60 * 1000);
    }

    @Override
    public void stopTimer() {
        DelayTaskUtil.cancel(mRunnable);
    }
}
