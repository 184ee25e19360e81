/*
 * Shows one message column's list. onCreate resolves the column, wires the refresh layout, the
 * base class's loading and empty views and the adapter, then requests the newest page. Each
 * response stops both indicators and records the last item's seqId as the load-more cursor. It
 * then replaces or appends to the adapter, and shows the empty view as either a message or a
 * network state depending on success. finish hands the column type back as the result.
 */
package com.velrodor.message.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.message.adapter.MessageListAdapter;
import com.velrodor.taf.message.MessageCallback;
import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.message.group.MessageColumn;
import com.velrodor.taf.push.data.PushMessage;
import com.wanlong.gjd.R;

import java.util.List;

/**
 * 一个消息栏目的消息列表(velrodor://message/list?type=&subType=&uid=&uidType=&title=,
 * 或消息中心传入的 column)。下拉刷新取最新,上拉加载更早的消息;返回时把栏目类型交给消息中心。
 */
public class MessageListActivity extends MessageBaseActivity implements View.OnClickListener, UPRefreshLayout.RefreshListener {

    private MessageColumn mColumn;
    private MessageListAdapter mAdapter;
    private UPRefreshLayout mRefreshLayout;
    /** 已加载的最早一条消息的序号,上拉时从它之前取 */
    private long mOldestSeqId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readColumn never returns null, so the title and every request can read mColumn directly.
        mColumn = readColumn(getIntent());
        setContentView(R.layout.up_message_list_activity);

        findViewById(R.id.up_message_iv_back).setOnClickListener(this);
        TextView titleView = findViewById(R.id.up_message_list_title);
        titleView.setText(mColumn.name);

        mRefreshLayout = findViewById(R.id.up_message_list_refresh_layout);
        mRefreshLayout.setRefreshListener(this);
        mProgressBar = findViewById(R.id.up_message_list_loading);
        mEmptyView = findViewById(R.id.up_message_list_empty_view);

        RecyclerView recyclerView = findViewById(R.id.up_message_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageListAdapter(this);
        recyclerView.setAdapter(mAdapter);

        showLoadingView();
        loadMessages(0, false);
    }

    /**
     * 栏目来自消息中心传入的 column,或路由地址的参数
     */
    static MessageColumn readColumn(Intent intent) {
        // A parcelable "column" extra takes priority over the URI. With neither, a fresh
        // MessageColumn with its default fields is returned.
        MessageColumn column = intent == null ? null : intent.getParcelableExtra("column");
        if (column != null) {
            return column;
        }
        column = new MessageColumn();
        Uri uri = intent == null ? null : intent.getData();
        if (uri != null) {
            column.type = parseInt(uri.getQueryParameter("type"));
            column.uidType = parseInt(uri.getQueryParameter("uidType"));
            column.subType = nonNull(uri.getQueryParameter("subType"));
            column.uid = nonNull(uri.getQueryParameter("uid"));
            column.name = nonNull(uri.getQueryParameter("title"));
        }
        return column;
    }

    /**
     * Missing, empty or non-numeric text gives 0. For example, "12" gives 12 and "abc" gives 0.
     */
    private static int parseInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * @param beforeSeqId 0 取最新一页,否则取这条之前的消息
     * @param append      true 接在列表末尾
     */
    private void loadMessages(long beforeSeqId, final boolean append) {
        // uidType is sent as a string, and a beforeSeqId of 0 asks for the newest page.
        TafMessageHelper.requestMessageList(this, mColumn.uid, String.valueOf(mColumn.uidType), mColumn.type, mColumn.subType, beforeSeqId,
                new MessageCallback<PushMessage>() {
                    @Override
                    public void onResult(boolean success, List<PushMessage> list) {
                        // A response can arrive after the screen is destroyed; it then leaves the
                        // views alone.
                        if (mIsDestroyed) {
                            return;
                        }
                        mRefreshLayout.stop();
                        hideLoadingView();
                        // A refresh also moves the cursor. If the newest page holds seqIds 100
                        // down to 81, the cursor becomes 81 and the next load-more asks for
                        // messages before 81. A null or empty page leaves the cursor unchanged.
                        if (list != null && !list.isEmpty()) {
                            mOldestSeqId = list.get(list.size() - 1).seqId;
                        }
                        if (append) {
                            mAdapter.addMessage(list, true);
                        } else {
                            mAdapter.setMessageList(list);
                        }
                        // This checks the adapter's total, so a failed load-more over existing
                        // rows keeps the list shown.
                        if (mAdapter.getDataCount() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            mEmptyView.show(success ? UPEmptyView.UPEmptyType.UPEmptyTypeMessage : UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
                        }
                    }
                });
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        loadMessages(0, false);
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // Before anything has loaded, the cursor is 0, which loadMessages would read as "newest".
        // Load-more therefore just stops the footer.
        if (mOldestSeqId <= 0) {
            layout.stop();
            return;
        }
        loadMessages(mOldestSeqId, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_message_iv_back) {
            finish();
        }
    }

    @Override
    public void finish() {
        // The back button reaches this through onClick, returning RESULT_OK with the column type.
        setResult(RESULT_OK, new Intent().putExtra("type", mColumn.type));
        super.finish();
    }
}
