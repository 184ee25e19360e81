/*
 * Binds push messages to rows in a list that ends in a footer row. Each message gets a standard or
 * TW layout according to its type. Tapping a row either opens its URL or expands its content, and
 * the listener is told of the click. mExpandPositions remembers expanded rows by position, so
 * every call that replaces or adds messages clears it before refreshing the whole list.
 */
package com.velrodor.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.common.widget.recyclerview.UPHeaderAndFooterAdapters;
import com.velrodor.common.UrlOpener;
import com.velrodor.messaging.R;
import com.velrodor.f2.time.MessageTimeFormatter;
import com.velrodor.taf.push.data.PushMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageListAdapter extends UPHeaderAndFooterAdapters<RecyclerView.ViewHolder> {

    /**
     * View types: 0 for a standard row, 1 for a TW row used by messages of type 1, and 2 for the
     * footer at the position just past the last message.
     */
    private static final int ITEM_VIEW_TYPE_NONE = 0;
    private static final int ITEM_VIEW_TYPE_FOOT = 2;
    private static final int ITEM_VIEW_TYPE_TW = 1;

    private List<PushMessage> mDataList = new ArrayList<>();
    /**
     * Data positions whose content is shown in full instead of three lines; keyed by position, so
     * it holds only until the list changes.
     */
    private Set<Integer> mExpandPositions = new HashSet<>();

    private OnMessageClickListener mListener;
    private Context mContext;

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends when isBottom is true, otherwise inserts before the existing messages. The expanded
     * set is cleared even for null or empty input: after 2 messages are inserted at the top, old
     * position 0 becomes 2, so a kept entry for 0 would expand the wrong row.
     */
    public void addMessage(List<PushMessage> list, boolean isBottom) {
        if (list != null && !list.isEmpty()) {
            if (isBottom) {
                mDataList.addAll(list);
            } else {
                mDataList.addAll(0, list);
            }

        }
        mExpandPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).bindData(position, mDataList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_NONE) {
            return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_message_item, parent, false));
        }else if (viewType == ITEM_VIEW_TYPE_TW) {
            return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_message_tw_item, parent, false));
        } else {
            return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_message_foot_view, parent, false));
        }
    }

    @Override
    public int getDataCount() {
        return mDataList != null ? mDataList.size() : 0;
    }
    @Override
    public int getItemViewType(int position) {
        if (position == getDataCount()) {
            return ITEM_VIEW_TYPE_FOOT;
        }else if(mDataList.get(position).type == 1){
            return ITEM_VIEW_TYPE_TW;
        }
        return ITEM_VIEW_TYPE_NONE;
    }

    public void setListener(OnMessageClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the whole list; null or empty input leaves it empty.
     */
    public void setMessageList(List<PushMessage> list) {
        mDataList.clear();
        if (list != null && !list.isEmpty()) {
            mDataList.addAll(list);
        }
        mExpandPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Serves both message layouts, so each must contain the container, time, title, content and
     * more views, which are used for every row.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout itemContainer;
        private TextView contentView;
        private TextView typeNameTv;
        private ImageView mTypeIconIv;
        private ConstraintLayout moreView;
        private TextView timeView;
        private TextView titleView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            itemContainer = itemView.findViewById(R.id.up_message_item_container);
            timeView = itemView.findViewById(R.id.up_message_item_time);
            titleView = itemView.findViewById(R.id.up_message_item_title);
            contentView = itemView.findViewById(R.id.up_message_item_content);
            moreView = itemView.findViewById(R.id.up_message_item_more_container);
            typeNameTv = itemView.findViewById(R.id.up_message_type_name_tv);
            mTypeIconIv = itemView.findViewById(R.id.up_message_type_icon_iv);

            itemContainer.setOnClickListener(this);
        }

        /**
         * Every view is set again on each bind because holders are recycled between rows; a null
         * message leaves the views as they were.
         */
        public void bindData(int position, PushMessage message) {
            if (message != null) {
                // TW rows show the type name and a matching icon, and never show the more
                // indicator. An empty or unknown type name leaves the name or icon blank.
                if(getItemViewType() == ITEM_VIEW_TYPE_TW){
                    // Cleared first so a recycled holder does not keep the previous row's name or
                    // icon.
                    typeNameTv.setText(null);
                    mTypeIconIv.setImageDrawable(null);
                    if(!TextUtils.isEmpty(message.typeName)){
                      typeNameTv.setText(message.typeName);
                        // 根据类别名称 展示类别标识
                        if(message.typeName.equals("午盘点评")){
                            mTypeIconIv.setImageResource(R.drawable.up_message_type_wpdp_icon);
                        }else if(message.typeName.equals("今日收评")){
                            mTypeIconIv.setImageResource(R.drawable.up_message_type_jrsp_icon);
                        }else if(message.typeName.equals("六合掘金")){
                            mTypeIconIv.setImageResource(R.drawable.up_message_type_lhjj_icon);
                        }else if(message.typeName.equals("龙虎研选")){
                            mTypeIconIv.setImageResource(R.drawable.up_message_type_lhyx_icon);
                        }else if(message.typeName.equals("首席观点")){
                            mTypeIconIv.setImageResource(R.drawable.up_message_type_sxgd_icon);
                        }
                    }
                    moreView.setVisibility(View.GONE);
                }else{
                    // Standard rows show the more indicator only when the message has a URL to
                    // open.
                    if (TextUtils.isEmpty(message.url)) {
                        moreView.setVisibility(View.GONE);
                    } else {
                        moreView.setVisibility(View.VISIBLE);
                    }
                }
                timeView.setText(MessageTimeFormatter.formatMessageTime(mContext, message.time, 0));
                titleView.setText(message.title);
                contentView.setText(message.content);
                // The tag carries the data position to onClick, which reads it back instead of
                // asking the holder for its position.
                itemContainer.setTag(position);
                // Max lines are set in both cases so a recycled holder never carries another row's
                // expanded state.
                if (mExpandPositions.contains(position)) {
                    contentView.setMaxLines(Integer.MAX_VALUE);
                } else {
                    contentView.setMaxLines(3);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // A missing tag gives -1, and the range check also rejects a position left stale after
            // the list shrank.
            int position = v.getTag() != null ? (int) v.getTag() : -1;
            if (position >= 0 && position < mDataList.size()) {
                PushMessage message = mDataList.get(position);
                if (!TextUtils.isEmpty(message.url)) {
                    UrlOpener.open(mContext, message.url);
                } else {
                    // Expands this view at once and records the position so later binds keep it
                    // expanded; a second tap does not collapse it.
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    mExpandPositions.add(position);
                }
                // The statistics report is sent only when a listener is set, together with the
                // listener call.
                if (mListener != null) {
                    StatisticsReporter.reportWithMemo("xxzx", 4, 44, message.title, String.valueOf(message.id));
                    mListener.onMessageClick(message.title, message.id);
                }
            }
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnMessageClickListener {
        void onMessageClick(String title, long msgId);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindHolder(holder, position);
    }
}
