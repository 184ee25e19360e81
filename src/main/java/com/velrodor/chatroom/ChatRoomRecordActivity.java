/*
 * Shows the messages of one chat room that matched a search. The room and its messages arrive as a
 * serialized ChatRecord extra, along with the search text. Each row repeats the room's avatar and
 * title and highlights the search text inside the message content. Tapping a row opens the chat
 * room at that message's session and message id, while tapping the header opens the room at the
 * record's own session. When the CHAT_RECORD extra is absent, the header is not filled and no
 * adapter is attached.
 */
package com.velrodor.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.chatroom.util.HighlightTextHelper;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.chartroom.SearchRecord;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.image.PicassoLoader;

import java.util.List;

/**
 * Description : 聊天记录窗口
 */

public class ChatRoomRecordActivity extends UPBaseActivity implements View.OnClickListener {
    private ImageView mBackIv;
    private TextView mChatTitleTv;
    private ImageView mChatHeadIv;
    private View mHeadLayout;
    private RecyclerView mRecordRecyclerView;
    private ProgressBar mLoadingView;
    private UPEmptyView mEmptyView;

    private SearchRecord.ChatRecord mChatRecord;
    private boolean mSuccess;
    private List<SearchRecord.ChatRecord.RelationRecord> mRecordList;
    private UPBaseRecyclerAdapter<SearchRecord.ChatRecord.RelationRecord> mRecordAdapter;
    /**
     * Replaced in initView by the CHAT_SEARCH_TEXT extra, which can be null if the extra is
     * missing.
     */
    private String mSearchText = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_room_record_activity);
        initView();
    }

    private void initView() {
        mBackIv = findViewById(R.id.mBackIv);
        mChatTitleTv = findViewById(R.id.mChatTitleTv);
        mChatHeadIv = findViewById(R.id.mChatHeadIv);
        mHeadLayout = findViewById(R.id.mHeadLayout);
        mRecordRecyclerView = findViewById(R.id.mRecordRecyclerView);
        mEmptyView = findViewById(R.id.mEmptyView);
        mLoadingView = findViewById(R.id.mLoadingView);

        setOnClickListener(this, mBackIv, mHeadLayout);


        Intent intent = getIntent();
        mChatRecord = (SearchRecord.ChatRecord) intent.getSerializableExtra("CHAT_RECORD");
        mSearchText = intent.getStringExtra("CHAT_SEARCH_TEXT");
        if (mChatRecord != null) {
            // The default avatar drawable is used both while loading and when the image fails, so
            // the header never shows a blank image.
            PicassoLoader loader = PicassoLoader.load(mActivity, mChatRecord.lectureAvatar);
            loader.placeholder(R.drawable.up_common_mine_default_ic);
            loader.error(R.drawable.up_common_mine_default_ic);
            loader.into(mChatHeadIv);
            setTextView(mChatTitleTv, mChatRecord.title);
            initRecords();
        }
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(R.color.up_common_content_bg_color);
    }

    private void initRecords() {
        // The adapter and the click listener share this same list, so a clicked position indexes
        // the same row the adapter rendered.
        mRecordList = mChatRecord.relationRecord;
        mRecordAdapter = new UPBaseRecyclerAdapter<SearchRecord.ChatRecord.RelationRecord>(R.layout.chat_room_list_item, mRecordList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, SearchRecord.ChatRecord.RelationRecord item, int position, List<Object> payloads) {
                // Every row shows the room's avatar and title rather than per-message ones,
                // because a record belongs to a single room.
                holder.setImageByUrl(R.id.mChatHeadIv, mChatRecord.lectureAvatar, R.drawable.up_common_mine_default_ic);
                holder.setText(R.id.mChatTitleTv, mChatRecord.title);

                TextView chatContenTv = (TextView) holder.getView(R.id.mChatContentTv);
                if (!TextUtils.isEmpty(item.content)) {
                    int color = ContextCompat.getColor(mActivity, R.color.up_common_brand_color);
                    HighlightTextHelper.setHighlightedText(chatContenTv, item.content, mSearchText, color, true, false);
                } else {
                    // Rows are recycled, so empty content must clear the text explicitly or the
                    // previous row's highlighted message would remain.
                    chatContenTv.setText("");
                }
            }
        };

        // Dividers are inset by 15dp on each side, converted to pixels for the device density.
        mRecordRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity, DisplayUtils.dp2px(15), DisplayUtils.dp2px(15)));

        mRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchRecord.ChatRecord.RelationRecord itemData = mRecordList.get(position);
            // Passes the message's own sessionId and messageId so the chat room opens at the
            // matched message.
            RouterUtil.openChatRoom(mChatRecord.chatRoomId, itemData.sessionId, mChatRecord.lecturerId,
                    mChatRecord.title, null, null, itemData.messageId);
        });
        mRecordRecyclerView.setAdapter(mRecordAdapter);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.mBackIv) {
            finish();
        } else if (id == R.id.mHeadLayout) {
            // A null message id opens the room at the record's own session without targeting a
            // specific message.
            RouterUtil.openChatRoom(mChatRecord.chatRoomId, mChatRecord.sessionId, mChatRecord.lecturerId,
                    mChatRecord.title, null, null, null);
        }
    }


}
