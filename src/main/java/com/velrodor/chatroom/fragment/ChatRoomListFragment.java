package com.velrodor.chatroom.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.chatroom.DrawableResources;
import com.velrodor.chatroom.ViewIdResources;
import com.velrodor.chatroom.ChatRoomLayout;
import com.velrodor.chatroom.ChatRoomString;
import com.velrodor.chatroom.util.ChatMediaHelper;
import com.velrodor.chatroom.util.TimeFormatter;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.entity.UPBaseRsp;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.chartroom.ChatExtraData;
import com.velrodor.lh.sdk.entity.chartroom.ChatRoom;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomListFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {

    private UPEmptyView mEmptyView;
    private UPRefreshLayout mRefreshLayout;
    private ProgressBar mLoadingView;
    private RecyclerView mRecyclerView;

    private UPBaseRecyclerAdapter<ChatRoom> mAdapter;
    private List<ChatRoom> mList;

    private boolean mSuccess;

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
        mList = new ArrayList<>();
        mAdapter = new UPBaseRecyclerAdapter<ChatRoom>(ChatRoomLayout.chat_room_list_item, mList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final ChatRoom item, int position, List<Object> payloads) {
                holder.setImageByUrl(ViewIdResources.mChatHeadIv, item.lecturerAvatar, DrawableResources.up_common_mine_default_ic);
                holder.setText(ViewIdResources.mChatTitleTv, item.title);
                holder.setText(ViewIdResources.mChatContentTv, ChatMediaHelper.getMessageSummary(item.recentMessageContent, item.recentMessageType));
                if (!TextUtils.isEmpty(item.recentMessageTime)) {
                    long time = DateUtil.parseTimeMillis(item.recentMessageTime, "yyyy-MM-dd HH:mm:ss");
                    holder.setText(ViewIdResources.mChatTimeTv, TimeFormatter.formatChatDate(time));
                } else {
                    holder.setText(ViewIdResources.mChatTimeTv, "");
                }
                TextView unReadView = (TextView) holder.getView(ViewIdResources.mUnReadView);
                LiveViewHelper.setBadgeCount(unReadView, item.unReadCount);
                holder.setVisible(ViewIdResources.mUnReadView, item.unReadCount > 0 && item.isNotDistrub != 1);
                holder.setVisible(ViewIdResources.mUnReadPoint, item.unReadCount>0 && item.isNotDistrub==1);
                holder.setVisible(ViewIdResources.mNotDisturbIv, item.isNotDistrub==1);
            }
        };
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            ChatRoom item = mList.get(position);
            RouterUtil.openChatRoom(item.chatRoomId, item.sessionId, item.lecturerId, item.title, item.lastReadMessageId, item.unReadCount, null);
            LhApiClient.updateReadStat(item.recentMsgId, item.sessionId, null);
        });
        mRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity, DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(15.0F)));
        mRecyclerView.setAdapter(mAdapter);
        UPLiveDataBus.getInstance().with("NEW_CHAT_MSG", ChatExtraData.class).observe(this, data -> {
            if (visibility) {
                getData();
            }
        });
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        if (!ClickFilter.isFastClick(TAG, 1000) && isAdded()) {
            getData();
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        getData();
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {

    }

    private void getData() {
        if (ClickFilter.isFastClick(TAG + "_getData", 1000)) {
            return;
        }
        if (CommonUtil.isEmptyCollection(mList)) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        LhApiClient.getChatRoomList(new ResultCallback<UPBaseRsp<List<ChatRoom>>>() {
            @Override
            public void onResult(UPBaseRsp<List<ChatRoom>> rsp) {
                if (!isAdded()) {
                    return;
                }
                if (rsp.isSuccess()) {
                    mList = rsp.getData();
                    mSuccess = CommonUtil.isNotEmptyCollection(mList);
                    mAdapter.setNewData(mList);
                    if (mSuccess) {
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    }
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
                }
                mRefreshLayout.finishRefresh();
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    private void reqFailed(UPEmptyView.UPEmptyType type) {
        if (!mSuccess && CommonUtil.isEmptyCollection(mList)) {
            // 当网络或服务器异常，并且列表为空时，显示空view
            mEmptyView.show(type, getString(ChatRoomString.chat_list_empty), view1 -> getData());
        }
    }

    @Override
    public void startRefreshData(int target) {
        super.startRefreshData(target);
        getData();
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            getData();
            startTimer();
        }
    };

    @Override
    public void startTimer() {
        stopTimer();
        DelayTaskUtil.postDelayed(mRunnable,60 * 1000);
    }

    @Override
    public void stopTimer() {
        DelayTaskUtil.cancel(mRunnable);
    }
}
