/*
 * Binds the message-center column list inside a header/footer-aware RecyclerView adapter. update
 * replaces the backing list, and setSwitchInfoList supplies per-type push switches. bindHolder
 * combines the two, so a column whose switch is off shows an unread dot instead of a count. Each
 * row's holder turns its adapter position into a data index by subtracting the header count before
 * calling the click or long-click listener. Both setters call notifyDataSetChanged, so they may be
 * called in either order.
 */
package com.velrodor.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LiveViewHelper;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.common.widget.recyclerview.UPHeaderAndFooterAdapters;
import com.velrodor.f2.time.MessageTimeFormatter;
import com.velrodor.taf.message.group.ColumnSwitch;
import com.velrodor.taf.message.group.MessageColumn;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心的栏目列表:图标、栏目名、最新一条摘要、时间和未读数。
 * 点击回调的 position 为栏目在数据中的下标(不含头部)。
 */
public class MessageTypeAdapter extends UPHeaderAndFooterAdapters<MessageTypeAdapter.TypeViewHolder> {

    /**
     * Receives the data index of the long-pressed column, already shifted past any header rows.
     */
    public interface ItemLongClickListener {
        void onLongClick(int position);
    }

    private final Context mContext;
    /**
     * Owned list that update clears and refills, so later changes to the caller's list object do
     * not reach the adapter.
     */
    private final List<MessageColumn> mDataList = new ArrayList<>();
    /**
     * May be null or lack a type; isSwitchOn treats both cases as switched on.
     */
    private List<ColumnSwitch> mSwitchInfoList;
    private AdapterView.OnItemClickListener mItemClickListener;
    private ItemLongClickListener mLongClickListener;

    public MessageTypeAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnLongClickListener(ItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    /**
     * 栏目的推送开关;关闭推送的栏目只用圆点提示未读,不显示数字
     */
    public void setSwitchInfoList(List<ColumnSwitch> list) {
        mSwitchInfoList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the flag of the first entry matching type and skips null entries. With no list or no
     * match it returns true, so columns default to a numeric count.
     */
    private boolean isSwitchOn(int type) {
        if (mSwitchInfoList != null) {
            for (ColumnSwitch item : mSwitchInfoList) {
                if (item != null && item.type == type) {
                    return item.isOn;
                }
            }
        }
        return true;
    }

    /**
     * 替换全部栏目
     */
    public void update(List<MessageColumn> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public MessageColumn getItem(int position) {
        // Out-of-range positions, including negative ones, yield null instead of throwing.
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    /**
     * 按栏目类型查找,没有时返回 null
     */
    public MessageColumn getItemByType(int type) {
        for (MessageColumn column : mDataList) {
            if (column != null && column.type == type) {
                return column;
            }
        }
        return null;
    }

    @Override
    public int getDataCount() {
        return mDataList.size();
    }

    @Override
    public TypeViewHolder createHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.up_message_type_item, parent, false));
    }

    @Override
    public void bindHolder(TypeViewHolder holder, int position) {
        MessageColumn column = mDataList.get(position);
        holder.titleView.setText(column.name);
        holder.descView.setText(column.msgDigest);
        // A send time of 0 or less leaves the time text empty instead of formatting it.
        holder.timeView.setText(column.msgSendTime > 0 ? MessageTimeFormatter.formatMessageTime(mContext, column.msgSendTime, 1) : "");
        boolean switchOn = isSwitchOn(column.type);
        // With the switch on, the badge gets the unread count and the dot is hidden. With it off,
        // the badge gets 0 and the dot shows only for unread above 0; for example, unread 3 with
        // the switch off gives badge 0 and a visible dot.
        LiveViewHelper.setBadgeCount(holder.unreadView, switchOn ? column.unread : 0);
        holder.unreadDot.setVisibility(!switchOn && column.unread > 0 ? View.VISIBLE : View.GONE);
        PicassoLoader.load(mContext, column.icon).placeholder(R.drawable.up_message_default_head).into(holder.iconView);
    }

    @Override
    public void bindHolder(TypeViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so any partial update rebinds the whole row.
        bindHolder(holder, position);
    }

    class TypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final ImageView iconView;
        final TextView titleView;
        final TextView descView;
        final TextView timeView;
        final TextView unreadView;
        final View unreadDot;

        TypeViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.up_message_iv_icon);
            titleView = itemView.findViewById(R.id.up_message_tv_title);
            descView = itemView.findViewById(R.id.up_message_tv_desc);
            timeView = itemView.findViewById(R.id.up_message_tv_time);
            unreadView = itemView.findViewById(R.id.up_message_tv_unread);
            unreadDot = itemView.findViewById(R.id.up_message_iv_unread);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        private int dataPosition() {
            // getAdapterPosition counts header rows, so with one header the first column's
            // position 1 becomes index 0. An unbound holder gives a negative value, which both
            // callers reject.
            return getAdapterPosition() - getHeaderCount();
        }

        @Override
        public void onClick(View v) {
            int position = dataPosition();
            if (mItemClickListener != null && position >= 0 && position < mDataList.size()) {
                // Passes null as the AdapterView because the rows live in a RecyclerView;
                // listeners get the position and the row view.
                mItemClickListener.onItemClick(null, v, position, getItemId());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = dataPosition();
            // The long press is consumed only when a listener exists and the index is inside the
            // data; otherwise false lets it pass on.
            if (mLongClickListener != null && position >= 0 && position < mDataList.size()) {
                mLongClickListener.onLongClick(position);
                return true;
            }
            return false;
        }
    }
}
