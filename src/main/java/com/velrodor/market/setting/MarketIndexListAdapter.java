/*
 * Adapter for the indicator list, with two view types: rows whose item isEditable use the header
 * layout and show only the name, and all other rows show the name, a pro tag, a selection mark, a
 * settings or help icon, a vip mark and a visibility switch. Row clicks go through
 * ViewHolder.onClick to ItemClickListener or SettingClickListener. Switch changes update the
 * item's isVisible before calling onSwitchClick. getIndexList returns the ids in display order,
 * which callers save after a drag.
 */
package com.velrodor.market.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.IndexFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标设置的指标列表适配器
 */

public class MarketIndexListAdapter extends RecyclerView.Adapter<MarketIndexListAdapter.ViewHolder> {

    private List<IndexSettingItem> mData;
    private Context mContext;
    private ItemClickListener mItemClick;
    private SettingClickListener mSettingClick;
    /**
     * Compared with each row's indexId to show the selection mark; setCurrentIndexId redraws every
     * row.
     */
    private int mCurrentIndexId;

    public MarketIndexListAdapter(Context context) {
        mContext = context;
    }

    public interface SettingClickListener {
        /**
         * 具体某项的设置点击事件
         *
         * @param item     该项的指标设置信息
         */
        void onSettingClick(IndexSettingItem item, int position);

        /**
         * switch按钮状态变化事件
         *
         * @param item    该项的指标设置信息
         * @param checked 开关状态
         */
        void onSwitchClick(IndexSettingItem item, boolean checked);
    }

    public interface ItemClickListener {
        void onItemClick(IndexSettingItem item, int position);
    }

    @Override
    public int getItemViewType(int position) {
        IndexSettingItem item = getItem(position);
        // Editable items get type 1, which onCreateViewHolder inflates with the header layout; all
        // other items get type 0.
        return (item != null ? (item.isEditable ? 1 : 0) : super.getItemViewType(position));
    }

    public void setData(List<IndexSettingItem> data) {
        // Null or empty input is ignored and the current rows stay. The caller's list is copied
        // into this adapter's own list, though the items themselves are shared.
        if (data != null && !data.isEmpty()) {
            if (mData == null) {
                mData = new ArrayList<>();
            } else {
                mData.clear();
            }
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<IndexSettingItem> getData() {
        return mData;
    }

    private IndexSettingItem getItem(int position) {
        // Returns null only when there is no data; a position out of range still throws from
        // List.get.
        return (mData != null && !mData.isEmpty() ? mData.get(position) : null);
    }

    public void setCurrentIndexId(int currentId) {
        mCurrentIndexId = currentId;
        notifyDataSetChanged();
    }

    public void setItemClick(ItemClickListener listener) {
        mItemClick = listener;
    }

    public void setSettingClick(SettingClickListener listener) {
        mSettingClick = listener;
    }

    @Override
    public MarketIndexListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 uses the header layout and passes true, so its holder attaches no click
        // listeners.
        return (viewType == 1 ? new ViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_setting_kline_index_list_header, parent, false), true) : new ViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_setting_index_list_item, parent, false), false));
    }

    /**
     * 获取主/副图的指标列表
     *
     * @param isFixed true主图，false副图
     */
    public ArrayList<Integer> getIndexList(boolean isFixed) {
        // Walks the rows in their current order, so after a drag the ids come out in the order on
        // screen, filtered by isFixed.
        ArrayList<Integer> data = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isFixed == isFixed) {
                data.add(mData.get(i).indexId);
            }
        }
        return data;
    }

    @Override
    public void onBindViewHolder(MarketIndexListAdapter.ViewHolder holder, int position) {
        IndexSettingItem settingItem = mData.get(position);
        if (settingItem == null) {
            return;
        }
        holder.itemView.setTag(settingItem);
        holder.name.setText(settingItem.name);
        // Editable rows stop after the name, so the tag, icons and switch below are never touched
        // for them.
        if (settingItem.isEditable) {
            return;
        }
        // The tag is made visible first and then hidden again unless the indicator is a pro one,
        // so a recycled row never keeps a stale state.
        holder.tag.setVisibility(View.VISIBLE);
        if (IndexFactory.isProIndex(settingItem.indexId)) {
            holder.tag.setText(mContext.getString(MarketStringRes.up_market_index_setting_l2_tag));
        } else {
            holder.tag.setVisibility(View.GONE);
        }

        if (mCurrentIndexId == settingItem.indexId) {
            holder.selectIv.setVisibility(View.VISIBLE);
        } else {
            holder.selectIv.setVisibility(View.GONE);
        }
        // The help icon is the default and is replaced by the settings icon only for supported
        // indicators.
        holder.settingIv.setImageResource(MarketDrawableIds.up_common_help_tip_icon);
        if (IndexFactory.isSupportedIndex(settingItem.indexId)) {
            holder.settingIv.setImageResource(MarketDrawableIds.up_market_index_setting_set_ic);
        }
        holder.vip.setVisibility(IndexFactory.hasPermissions(settingItem.indexId) ? View.VISIBLE : View.GONE);
        // The old listener is removed before setChecked, so rebinding a recycled holder does not
        // report the programmatic change to the previous row's item.
        holder.showIndex.setOnCheckedChangeListener(null);
        holder.showIndex.setChecked(settingItem.isVisible);
        holder.showIndex.setOnCheckedChangeListener((buttonView, isChecked) -> {
            settingItem.isVisible = isChecked;
            mSettingClick.onSwitchClick(settingItem, isChecked);
        });
    }

    @Override
    public int getItemCount() {
        return (mData == null ? 0 : mData.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;
        final TextView tag;
        final RelativeLayout settingLayout;
        final ImageView selectIv;
        final ImageView settingIv;
        final ImageView vip;
        final UPSwitchButton showIndex;

        ViewHolder(View view, boolean isEditable) {
            super(view);
            name = view.findViewById(MarketIds.index_list_item_name);
            tag = view.findViewById(MarketIds.index_list_item_tag);
            settingLayout = view.findViewById(MarketIds.index_list_item_setting);
            selectIv = view.findViewById(MarketIds.index_list_item_select);
            settingIv = view.findViewById(MarketIds.index_list_item_setting_iv);
            vip = view.findViewById(MarketIds.index_list_vip);
            showIndex = view.findViewById(MarketIds.index_show_switch);
            if (!isEditable) {
                view.findViewById(MarketIds.index_list_item_item).setOnClickListener(this);
                view.findViewById(MarketIds.index_list_item_setting).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A negative position means the holder is no longer bound to a row, so the click is
            // ignored.
            int pos = getAdapterPosition();
            if (pos < 0) {
                return;
            }
            if (v.getId() == MarketIds.index_list_item_item) {
                if (mItemClick != null) {
                    mItemClick.onItemClick(getItem(pos), pos);
                }
            } else if (v.getId() == MarketIds.index_list_item_setting) {
                if (mSettingClick != null) {
                    mSettingClick.onSettingClick(getItem(pos), pos);
                }
            }
        }

    }
}
