/*
 * Shows alarm messages grouped by stock in a RecyclerView. setData flattens each inner list of the
 * sorted result into one row list. While doing so it records a stock-name header at the first row
 * of each group, and a date header wherever the day changes within a group, in two SparseArrays
 * keyed by flat position. onBindViewHolder looks both arrays up for each row and passes the values
 * to the holder. A null value means that header is hidden. Row clicks open the item's URL or its
 * stock page, and the "more" button opens that stock's history screen.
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

public class MarketAlarmSortSockAdapter extends RecyclerView.Adapter<MarketAlarmSortSockAdapter.SortStockViewHolder> implements MarketAlarmUserHistoryFragment.HistoryAdapter {
    private Context mContext;
    private List<MarketAlarmItem> mDataList = new ArrayList<>();
    /**
     * Stock-group headers keyed by flat adapter position. A key exists only at the first row of
     * each group, and SparseArray.get returns null at every other position, which bindView takes
     * as "hide the header".
     */
    private SparseArray<String> mStockHeaderList = new SparseArray<>();
    /**
     * Date headers keyed the same way. They hold the formatted date of rows whose day differs from
     * the previous row's time within the same group.
     */
    private SparseArray<String> mDateHeaderList = new SparseArray<>();

    MarketAlarmSortSockAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public MarketAlarmItem lastData() {
        // The activities use this as the paging cursor for load-more; it is null when there are no
        // rows.
        int count = mDataList.size();
        return count == 0 ? null : mDataList.get(count - 1);
    }

    @Override
    public int setData(AlarmResult result, boolean isLoadMoreMode) {
        // A null or empty result returns 0; outside load-more mode it also clears the rows.
        List<List<MarketAlarmItem>> msgs = result.getSortMsgs();
        int size = msgs == null ? 0 : msgs.size();
        if (!isLoadMoreMode) {
            mDataList.clear();
            mStockHeaderList.clear();
            mDateHeaderList.clear();
        }
        if (size > 0) {
            // count is the flat position of the next row. In load-more mode it starts after the
            // existing rows: with 5 rows present, groups of 3 and 2 put stock headers at 5 and 8.
            int count = mDataList.size();
            for (int i = 0; i < size; i++) {
                List<MarketAlarmItem> items = msgs.get(i);
                // time restarts at 0 for every group, so a group's first row is compared against 0
                // rather than against the last row of the previous group or page.
                long time = 0;
                for (int j = 0; j < items.size(); j++) {
                    MarketAlarmItem item = items.get(j);
                    if (!TimeFormatUtils.isSameDay(item.time, time)) {
                        // j + count turns the index within the group into the flat position that
                        // onBindViewHolder later looks up.
                        mDateHeaderList.put(j + count, TimeFormatUtils.formatDate(item.time, true));
                    }
                    time = item.time;
                    if (j == 0) {
                        mStockHeaderList.put(count, item.stockName);
                    }
                }
                count += items.size();
                mDataList.addAll(items);
            }
            // The whole list is redrawn for both replace and append.
            notifyDataSetChanged();
            return size;
        }
        if (!isLoadMoreMode) {
            notifyDataSetChanged();
        }
        return 0;
    }

    class SortStockViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MarketAlarmItem mData;
        private View mStockHeaderView;
        private TextView mHeaderView;
        private TextView mDateView;
        private TextView mTimeView;
        private TextView mContentView;
        private TextView mTypeView;

        SortStockViewHolder(View itemView) {
            super(itemView);

            mStockHeaderView = itemView.findViewById(AlarmViewIds.up_market_alarm_sort_stock_list_stock_header);
            mHeaderView = itemView.findViewById(AlarmViewIds.up_market_alarm_his_list_item_stock);
            mDateView = itemView.findViewById(AlarmViewIds.up_market_alarm_his_list_item_date);
            mTimeView = itemView.findViewById(AlarmViewIds.up_market_alarm_sort_stock_list_time);
            mContentView = itemView.findViewById(AlarmViewIds.up_market_alarm_sort_stock_list_item_content_tv);
            mTypeView = itemView.findViewById(AlarmViewIds.up_market_alarm_sort_stock_list_type);
            itemView.setOnClickListener(this);
            itemView.findViewById(AlarmViewIds.up_market_alarm_sort_stock_list_more).setOnClickListener(this);
            mHeaderView.setOnClickListener(this);
        }

        /**
         * A null header argument hides the matching view, so a recycled holder never keeps the
         * header of the row it showed before.
         */
        void bindView(MarketAlarmItem data, String stockHeaderName, String dateHeaderName) {
            mData = data;
            if (stockHeaderName != null) {
                mHeaderView.setText(stockHeaderName);
                mStockHeaderView.setVisibility(View.VISIBLE);
            } else {
                mStockHeaderView.setVisibility(View.GONE);
            }
            if (dateHeaderName != null) {
                mDateView.setText(dateHeaderName);
                mDateView.setVisibility(View.VISIBLE);
            } else {
                mDateView.setVisibility(View.GONE);
            }
            mTimeView.setText(TimeFormatUtils.formatTime(data.time));
            mContentView.setText(data.content);
            mTypeView.setText(data.title + "\n");
        }

        @Override
        public void onClick(View v) {
            // mData is set only in bindView, so clicks before the first bind do nothing.
            if (mData == null) {
                return;
            }
            int id = v.getId();
            // The stock-name header opens the stock page. The "more" button opens this stock's
            // history, passing an AlarmStockItem under the "data" extra that
            // MarketAlarmStockHistoryActivity.checkParams reads. A tap elsewhere on the row opens
            // the item's URL when it is non-empty, and otherwise the stock page.
            if (id == AlarmViewIds.up_market_alarm_his_list_item_stock) {
                RouterUtil.openStockByCode(mContext, mData.setCode, mData.stockCode);
            } else if (id == AlarmViewIds.up_market_alarm_sort_stock_list_more) {
                Intent intent = new Intent(mContext, MarketAlarmStockHistoryActivity.class);
                AlarmStockItem data = new AlarmStockItem();
                data.setCode = mData.setCode;
                data.code = mData.stockCode;
                data.name = mData.stockName;
                intent.putExtra("data", data);
                mContext.startActivity(intent);
            } else if (v == itemView) {
                if (!TextUtils.isEmpty(mData.url)) {
                    UrlOpener.open(mContext, mData.url);
                } else {
                    RouterUtil.openStockByCode(mContext, mData.setCode, mData.stockCode);
                }
            }
        }
    }

    @NonNull
    @Override
    public SortStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortStockViewHolder(LayoutInflater.from(mContext).inflate(AlarmLayoutIds.up_market_alarm_sort_stock_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SortStockViewHolder holder, int position) {
        holder.bindView(mDataList.get(position), mStockHeaderList.get(position), mDateHeaderList.get(position));
    }
}
