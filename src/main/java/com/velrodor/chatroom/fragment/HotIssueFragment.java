/*
 * Shows a list of hot questions, each with its answer, loaded from LhApiClient.getHotIssues and
 * shown through a RecyclerView adapter. Loading starts when the host calls startRefreshData, when
 * the user pulls to refresh, or when the network comes back and no non-empty list has loaded yet.
 * Every load goes through getData. getData replaces the whole list and updates mSuccess, and
 * reqFailed reads both to decide whether the empty view should cover the screen.
 */
package com.velrodor.chatroom.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.chatroom.ChatRoomColor;
import com.velrodor.chatroom.ChatRoomLayout;
import com.velrodor.chatroom.ChatRoomString;
import com.velrodor.chatroom.ViewIdResources;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.expandabletextview.ExpandableTextViews;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.chartroom.ChatIssue;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门问答列表Fragment
 */
public class HotIssueFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {

    private ProgressBar mLoadingView;
    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private UPEmptyView mEmptyView;

    private List<ChatIssue> mList;
    private UPBaseRecyclerAdapter<ChatIssue> mAdapter;

    /**
     * True only after the last successful response held a non-empty list. A failed request leaves
     * it unchanged, so earlier data keeps counting as loaded.
     */
    private boolean mSuccess;

    @Override
    public int getFragmentLayoutId() {
        return ChatRoomLayout.chat_room_issue_list_fragment;
    }

    @Override
    public void initView(View rootView) {
        mLoadingView = rootView.findViewById(ViewIdResources.mLoadingView);
        mRecyclerView = rootView.findViewById(ViewIdResources.mRecyclerView);
        mRefreshLayout = rootView.findViewById(ViewIdResources.mRefreshLayout);
        mEmptyView = rootView.findViewById(ViewIdResources.mEmptyView);

        mRefreshLayout.setRefreshListener(this);

        mList = new ArrayList<>();
        mAdapter = new UPBaseRecyclerAdapter<ChatIssue>(ChatRoomLayout.chat_room_issue_list_item, mList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, ChatIssue issue, int position, List<Object> payloads) {
                // chat_issue_ask is a format string that takes the question text. A null question
                // is passed as "" so the text "null" never appears.
                holder.setText(ViewIdResources.mTitleTv, String.format(getString(ChatRoomString.chat_issue_ask),
                        issue.issue != null ? issue.issue : ""));
                ExpandableTextViews expandableTextView = holder.getView(ViewIdResources.mExpandableTextView);
                // Both branches set the content because holders are recycled. Without the else
                // branch, a row with no answer would show the answer of the item it last held.
                if (!TextUtils.isEmpty(issue.answer)) {
                    expandableTextView.setContent(Html.fromHtml(CommonUtil.normalizeHtmlContent(issue.answer)),false);
                }
                else {
                    expandableTextView.setContent("",false);
                }
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatIssue item = mList.get(position);
        });
        UPDividerItemDecoration dividerItemDecoration = new UPDividerItemDecoration(mActivity);
        // Rows are separated by a 10dp gap in the page background colour, not by a line.
        dividerItemDecoration.setDividerHeight(DisplayUtils.dpToPx(10f));
        dividerItemDecoration.setDividerColor(ContextCompat.getColor(mActivity , ChatRoomColor.up_common_bg_color));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Debounced to one call per second. Skipped once detached or once a non-empty list has
        // loaded, so regaining the network does not reload data that is already shown.
        if (ClickFilter.isFastClick(TAG, 1000L) || !isAdded() || mSuccess) {
            return;
        }
        getData();
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        getData();
        // The refresh indicator is closed here after a delay, and getData's callback also calls
        // stop().
        mRefreshLayout.finishRefresh(2000);
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {

    }

    /**
     * With style 1 the data is reloaded only if nothing has loaded yet. Any other style always
     * reloads.
     */
    @Override
    public void startRefreshData(int style) {
        if (style != 1 || !mSuccess) {
            getData();
        }
    }

    private void getData() {
        mLoadingView.setVisibility(View.VISIBLE);
        LhApiClient.getHotIssues(rsp -> {
            // The response may arrive after the fragment is detached, when its views must not be
            // touched.
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                // mList is replaced by the response list and passed to setNewData, so the adapter
                // and the click handler index the same list.
                mList = rsp.getData();
                mSuccess = CommonUtil.isNotEmptyCollection(mList);
                mAdapter.setNewData(mList);
                if (mSuccess) {
                    mEmptyView.setVisibility(View.GONE);
                }
                else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            }
            else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            mRefreshLayout.stop();
            mLoadingView.setVisibility(View.GONE);
        });
    }

    private void reqFailed(UPEmptyView.UPEmptyType emptyType) {
        // The empty view is shown only when nothing is on screen. A failed refresh over existing
        // rows leaves them visible. Its retry action calls getData again.
        if (!mSuccess && CommonUtil.isEmptyCollection(mList)) {
            mEmptyView.show(emptyType, null, view -> getData());
        }
    }
}
