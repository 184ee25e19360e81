/*
 * Runs a chat search screen that queries the server while the user types and shows two result
 * lists: matching message records and matching chat rooms. Each text change goes through
 * afterTextChanged to getData, which calls LhApiClient.searchChatRecord. Its callback swaps the
 * lists into the two adapters and decides which of the records section, rooms section and empty
 * view is visible. The row binders read the current search text again to highlight matches, and
 * row taps open either the record list screen or a chat room at a given message. mSuccess records
 * whether a search has returned data, and onNetworkAvailable uses it to retry the current text.
 */
package com.velrodor.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.chatroom.util.HighlightTextHelper;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.chartroom.SearchRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊股搜索界面
 */
public class ChatRoomSearchActivity extends UPBaseActivity implements View.OnClickListener, TextWatcher {
    private UPStateTextView mSearchTv;
    private ImageView mCancelIv;

    private EditText mEditText;
    private ImageView mClearIv;
    private NestedScrollView mNestedScrollView;

    private LinearLayout mRecordsLayout;
    private RecyclerView mRecordRecyclerView;

    private LinearLayout mChatRoomLayout;
    private RecyclerView mChatRoomRecyclerView;
    private UPEmptyView mEmptyView;
    private ProgressBar mLoadingView;
    /**
     * This is replaced in initRecords and again by each successful search, so the adapter and this
     * field refer to the list from the latest response.
     */
    private List<SearchRecord.ChatRecord> mRecordList = new ArrayList<>();
    /**
     * Row clicks index into this list by adapter position, so it must stay the same list that was
     * last passed to mChatRoomAdapter.setNewData.
     */
    private List<SearchRecord.ChatRoom> mChatRoomList;
    private UPBaseRecyclerAdapter<SearchRecord.ChatRecord> mRecordAdapter;
    private UPBaseRecyclerAdapter<SearchRecord.ChatRoom> mChatRoomAdapter;
    private ImageView upCancelBtn;
    private View line;

    /**
     * Set on each search response: true when the response succeeded with a non-null body. While it
     * stays false, regaining the network triggers a retry.
     */
    private boolean mSuccess;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_room_search_activity);

        initView();
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(R.color.up_common_content_bg_color);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * For whitespace-only input such as "  ", isEmpty is false, so the results area is shown.
     * getData then receives the trimmed empty string and returns without a request.
     */
    @Override
    public void afterTextChanged(Editable s) {
        boolean isEmpty = TextUtils.isEmpty(s);
        mActivity.setVisibility(!isEmpty, mClearIv, mNestedScrollView);
        mActivity.setVisibility(isEmpty, mEmptyView);
        if (!isEmpty) {
            getData(s.toString().trim());
        } else {
            // Emptying the box clears only the record list. Setting it as new data makes the
            // record rows disappear at once instead of waiting for a response.
            if (mRecordList == null) {
                mRecordList = new ArrayList<>();
            } else {
                mRecordList.clear();
            }
            mRecordAdapter.setNewData(mRecordList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mCancelIv) {
            finish();
        } else if (id == R.id.mClearIv) {
            // Setting the text to null fires afterTextChanged with empty text, which clears the
            // records and shows the empty view.
            mEditText.setText(null);
        }
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // The retry is skipped if another one ran within the last 1000 ms under this activity's
        // TAG, if the activity is stopped, or if a search already returned data.
        if (!ClickFilter.isFastClick(TAG, 1000L) && !mIsStopped && !mSuccess) {
            getData(getSearchText());
        }
    }

    private void initView() {
        mSearchTv = (UPStateTextView) findViewById(R.id.mSearchTv);
        mCancelIv = (ImageView) findViewById(R.id.mCancelIv);

        mEditText = (EditText) findViewById(R.id.mEditText);
        mClearIv = (ImageView) findViewById(R.id.mClearIv);
        mRecordsLayout = (LinearLayout) findViewById(R.id.mRecordsLayout);
        mRecordRecyclerView = (RecyclerView) findViewById(R.id.mRecordRecyclerView);
        mChatRoomLayout = (LinearLayout) findViewById(R.id.mChatRoomLayout);
        mChatRoomRecyclerView = (RecyclerView) findViewById(R.id.mChatRoomRecyclerView);
        mEmptyView = (UPEmptyView) findViewById(R.id.mEmptyView);
        mLoadingView = (ProgressBar) findViewById(R.id.mLoadingView);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.mNestedScrollView);

        mCancelIv.setOnClickListener(this);
        mClearIv.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
        mEditText.addTextChangedListener(this);

        initRecords();
        initChatRoom();
    }

    /**
     * Returns the box text trimmed, or "" before the EditText is bound. The row binders and the
     * record-screen intent call this at bind or click time, so they see the current text.
     */
    private String getSearchText() {
        return mEditText != null ? mEditText.getText().toString().trim() : "";
    }

    /**
     * Returns early on empty text or when ClickFilter reports a fast repeat for this query string.
     * Otherwise it shows the spinner and starts the request.
     */
    private void getData(String sb) {
        if (ClickFilter.isFastClick(sb) || TextUtils.isEmpty(sb)) {
            return;
        }

        mLoadingView.setVisibility(View.VISIBLE);
        LhApiClient.searchChatRecord(sb, rsp -> {
            // A stopped activity ignores the response, and the spinner is left as it was.
            if (mIsStopped) {
                return;
            }
            if (rsp.isSuccess()) {
                SearchRecord data = rsp.getData();
                mSuccess = data != null;
                if (data != null) {
                    mRecordList = data.chatRecord;
                    mRecordAdapter.setNewData(data.chatRecord);
                    mChatRoomList = data.chatRoom;
                    mChatRoomAdapter.setNewData(data.chatRoom);
                }
                // Each section is visible only when its list has items. The empty view shows only
                // when both lists are empty; for example, 3 records and 0 rooms show only the
                // records section.
                mActivity.setVisibility(CommonUtil.isNotEmptyCollection(mRecordList), mRecordsLayout);
                mActivity.setVisibility(CommonUtil.isNotEmptyCollection(mChatRoomList), mChatRoomLayout);
                mActivity.setVisibility(CommonUtil.isEmptyCollection(mRecordList) && CommonUtil.isEmptyCollection(mChatRoomList), mEmptyView);
            } else {
                // On failure the lists and sections from the previous search stay as they were,
                // and only the empty view is turned on.
                mEmptyView.setVisibility(View.VISIBLE);
            }

            mLoadingView.setVisibility(View.GONE);
        });
    }

    private void initRecords() {
        mRecordList = new ArrayList<>();
        mRecordAdapter = new UPBaseRecyclerAdapter<SearchRecord.ChatRecord>(R.layout.chat_room_list_item, mRecordList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, SearchRecord.ChatRecord item, int position, List<Object> payloads) {
                holder.setImageByUrl(R.id.mChatHeadIv, item.lectureAvatar, R.drawable.up_common_mine_default_ic);
                holder.setText(R.id.mChatTitleTv, item.title);

                TextView contentView = (TextView) holder.getView(R.id.mChatContentTv);
                int num = item.relationCount;
                // A record with more than one related message shows a highlighted count and opens
                // ChatRoomRecordActivity with the record and the search text. A record with one or
                // none shows its first related message and opens the room at that message.
                if (num > 1) {
                    setRecordsNumData(contentView, 0, num);
                    holder.itemView.setOnClickListener(v -> {
                        Intent intent = new Intent(mActivity, ChatRoomRecordActivity.class);
                        intent.putExtra("CHAT_RECORD", item);
                        intent.putExtra("CHAT_SEARCH_TEXT", getSearchText());
                        startActivity(intent);
                    });
                } else {
                    if (CommonUtil.isNotEmptyCollection(item.relationRecord)) {
                        SearchRecord.ChatRecord.RelationRecord relationRecord = item.relationRecord.get(0);
                        if (relationRecord != null && !TextUtils.isEmpty(relationRecord.content)) {
                            HighlightTextHelper.setHighlightedText(contentView, relationRecord.content, getSearchText(), ContextCompat.getColor(mActivity, R.color.up_common_brand_color), true, false);
                            holder.itemView.setOnClickListener(v -> RouterUtil.openChatRoom(item.chatRoomId, item.sessionId, item.lecturerId, item.title, null, null, relationRecord.messageId));
                        } else {
                            // Rows are recycled, so the text and click listener are reset here.
                            // Otherwise a row would keep the content and target of the item it
                            // last showed.
                            contentView.setText("");
                            holder.itemView.setOnClickListener(null);
                        }
                    } else {
                        contentView.setText("");
                        holder.itemView.setOnClickListener(null);
                    }
                }
            }
        };
        mRecordRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity, DisplayUtils.dpToPx(15f), DisplayUtils.dpToPx(15f)));
        mRecordRecyclerView.setAdapter(mRecordAdapter);
    }

    private void initChatRoom() {
        mChatRoomList = new ArrayList<>();
        mChatRoomAdapter = new UPBaseRecyclerAdapter<SearchRecord.ChatRoom>(R.layout.chat_room_list_item, mChatRoomList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, SearchRecord.ChatRoom item, int position, List<Object> payloads) {
                holder.setImageByUrl(R.id.mChatHeadIv, item.lectureAvatar, R.drawable.up_common_mine_default_ic);
                holder.setText(R.id.mChatTitleTv, item.title);
                TextView mChatTitleTv = (TextView) holder.getView(R.id.mChatTitleTv);
                String searchText = getSearchText();
                HighlightTextHelper.setHighlightedText(mChatTitleTv, item.title, searchText, ContextCompat.getColor(mActivity, R.color.up_common_brand_color), true, false);
                if (item.recentMsgContent != null && !TextUtils.isEmpty(item.recentMsgContent.text)) {
                    holder.setText(R.id.mChatContentTv, item.recentMsgContent.text);
                } else {
                    holder.setText(R.id.mChatContentTv, "");
                }
            }
        };

        // The tap opens the room at its most recent message id, read from mChatRoomList at the
        // tapped position.
        mChatRoomAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchRecord.ChatRoom chatRoom = mChatRoomList.get(position);
            RouterUtil.openChatRoom(chatRoom.chatRoomId, chatRoom.sessionId, chatRoom.lecturerId, chatRoom.title, null, null, chatRoom.recentMsgId);
        });

        mChatRoomRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity, DisplayUtils.dpToPx(15f), DisplayUtils.dpToPx(15f)));
        mChatRoomRecyclerView.setAdapter(mChatRoomAdapter);
    }

    /**
     * Fills the view with the chat_room_record_num string, formatted with num. It colors as many
     * characters from start as num has digits; for example, num 12 with start 0 colors the first
     * two characters.
     */
    private void setRecordsNumData(TextView textView, int start, int num) {
        SpannableString spannableString = new SpannableString(getString(R.string.chat_room_record_num, String.valueOf(num)));
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.up_common_brand_color)), start, start + String.valueOf(num).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
