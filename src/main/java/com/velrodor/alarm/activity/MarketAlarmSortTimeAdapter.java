/*
 * Shows alarm messages as one time-ordered RecyclerView list, with a date header on each row whose
 * day differs from the row before it. setData replaces or appends a page from AlarmResult.getMsgs
 * and records headers in a SparseArray keyed by flat position. onBindViewHolder reads that array
 * and passes null for rows without a header. A flag set in the constructor decides whether a row
 * tap opens the stock's history screen or the message URL.
 */
package com.velrodor.alarm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.alarm.AlarmLayoutIds;
import com.velrodor.alarm.AlarmResult;
import com.velrodor.alarm.AlarmViewIds;
import com.velrodor.alarm.model.AlarmStockItem;
import com.velrodor.alarm.model.MarketAlarmItem;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.base.utils.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketAlarmSortTimeAdapter extends RecyclerView.Adapter<MarketAlarmSortTimeAdapter.SortTimeViewHolder> implements MarketAlarmUserHistoryFragment.HistoryAdapter {
    private Context mContext;
    private List<MarketAlarmItem> mDataList;
    private SparseArray<String> mHeaderList = new SparseArray<>();
    /**
     * true makes a row tap open MarketAlarmStockHistoryActivity. false makes it open the item's
     * URL, doing nothing when the URL is empty.
     */
    private boolean mClickToStockHistory;

    MarketAlarmSortTimeAdapter(Context context, boolean clickToHistory) {
        mContext = context;
        mDataList = new ArrayList<>();
        mClickToStockHistory = clickToHistory;
    }

    /**
     * Empties rows and headers together so stale header keys cannot point at new rows; the history
     * activity calls this when there is no session key.
     */
    public void clear() {
        mDataList.clear();
        mHeaderList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public MarketAlarmItem lastData() {
        int count = mDataList.size();
        return count == 0 ? null : mDataList.get(count - 1);
    }

    @Override
    public int setData(AlarmResult result, boolean isLoadMoreMode) {
        List<MarketAlarmItem> items = result.getMsgs();
        int size = items == null ? 0 : items.size();
        if (!isLoadMoreMode) {
            mDataList.clear();
            mHeaderList.clear();
        }
        if (size > 0) {
            int count = mDataList.size();
            // Seeding time with the last existing row's time lets the first new row be compared
            // across the page boundary. For example, if row 9 and the first new row at position 10
            // fall on the same day, no header is put at 10. On a fresh load time starts at 0.
            long time = count > 0 ? mDataList.get(count - 1).time : 0;
            // Items are appended before the loop, but header keys use i + count with count
            // captured beforehand, so the keys still land on the new rows.
            mDataList.addAll(items);
            for (int i = 0; i < size; i++) {
                MarketAlarmItem item = items.get(i);
                if (!TimeFormatUtils.isSameDay(item.time, time)) {
                    mHeaderList.put(i + count, TimeFormatUtils.formatDate(item.time, true));
                }
                time = item.time;
            }
            notifyDataSetChanged();
            // Returns the number of items added. A null or empty page returns 0; outside
            // load-more mode it also clears the list.
            return size;
        }
        if (!isLoadMoreMode) {
            notifyDataSetChanged();
        }
        return 0;
    }

    class SortTimeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MarketAlarmItem mData;
        private TextView mDateView;
        private TextView mTimeView;
        private TextView mStockNameView;
        private TextView mContentView;
        private TextView mTypeView;

        SortTimeViewHolder(View itemView) {
            super(itemView);

            mDateView = itemView.findViewById(AlarmViewIds.up_market_alarm_his_list_item_date);
            mTimeView = itemView.findViewById(AlarmViewIds.up_market_alarm_his_list_item_time);
            mStockNameView = itemView.findViewById(AlarmViewIds.up_market_alarm_his_list_name);
            mContentView = itemView.findViewById(AlarmViewIds.up_market_alarm_his_list_item_content_tv);
            mTypeView = itemView.findViewById(AlarmViewIds.up_market_alarm_his_list_item_type);

            itemView.setOnClickListener(this);
            mStockNameView.setOnClickListener(this);
        }

        void bindView(MarketAlarmItem data, String headerName) {
            mData = data;
            if (headerName != null) {
                mDateView.setText(headerName);
                mDateView.setVisibility(View.VISIBLE);
            } else {
                mDateView.setVisibility(View.GONE);
            }
            mTimeView.setText(TimeFormatUtils.formatTime(data.time));
            mStockNameView.setText(data.stockName);
            mContentView.setText(data.content);
            mTypeView.setText(data.title + "\n");
        }

        @Override
        public void onClick(View v) {
            if (mData == null) {
                return;
            }
            // A tap on the stock name always opens the stock page, whatever mClickToStockHistory
            // is.
            if (v == mStockNameView) {
                RouterUtil.openStockByCode(mContext, mData.setCode, mData.stockCode);
            } else if (v == itemView) {
                if (mClickToStockHistory) {
                    Intent intent = new Intent(mContext, MarketAlarmStockHistoryActivity.class);
                    AlarmStockItem data = new AlarmStockItem();
                    data.setCode = mData.setCode;
                    data.code = mData.stockCode;
                    data.name = mData.stockName;
                    // Uses the same "data" extra key that
                    // MarketAlarmStockHistoryActivity.checkParams reads.
                    intent.putExtra("data", data);
                    mContext.startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(mData.url)) {
                        UrlOpener.open(mContext, mData.url);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public SortTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortTimeViewHolder(LayoutInflater.from(mContext).inflate(AlarmLayoutIds.up_market_alarm_sort_time_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SortTimeViewHolder holder, int position) {
        // Positions with no recorded header give null, which hides the date view.
        holder.bindView(mDataList.get(position), mHeaderList.get(position));
    }
}
