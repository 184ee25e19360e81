/*
 * Shows a centred dialog whose list holds one row per entry of an IndexHolderData.IndexItem
 * SparseArray, highest key first. setData hands both arrays to the adapter and works out where the
 * list should start. showDialog sizes and shows the window and then scrolls there, so setData
 * needs to come before showDialog. Each row shows the entry's date reformatted from yyyyMMdd to
 * yyyy-MM-dd, plus a selected or unselected icon depending on whether that date is also a key in
 * the current-data array. It also shows a text built from the entry's positive dividend, share and
 * issue amounts. The close view dismisses the dialog through onClick.
 */
package com.velrodor.market.view;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStyles;
import com.velrodor.sdk.market.data.IndexHolderData;
import com.velrodor.sdk.marketui.StringIds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * <b>用途：</b>详情弹框<br>
 */
public class UPMarketQXDetailDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context context;
    private MyAdapter adapter;

    private RecyclerView recyclerView;
    /**
     * Adapter position to show on open; set by setData and applied in showDialog.
     */
    private int scrollPosition;

    public UPMarketQXDetailDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, MarketStyles.UPCommonDialogStyle);
        View rootView = View.inflate(context, MarketLayoutRes.up_market_qx_detail_dialog_layout, null);
        dialog.setContentView(rootView);
        initViews(rootView);
    }

    public void dismissDialog() {
        if (dialog != null) dialog.dismiss();
    }

    public void showDialog() {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                // Fixed 280 dp width, with the height fitting the content.
                window.setLayout(DisplayUtils.dp2px(280f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();

            // Scrolls after show so the list opens on the row picked in setData.
            recyclerView.scrollToPosition(scrollPosition);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_close) {
            dismissDialog();
        }
    }

    private void initViews(View layout) {

        // This object is the click listener, and onClick dismisses only for the close view's id.
        layout.findViewById(MarketIds.up_market_close).setOnClickListener(this);

        recyclerView = layout.findViewById(MarketIds.up_market_list_view);
        adapter = new MyAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setData(SparseArray<IndexHolderData.IndexItem> mCurrentData, SparseArray<IndexHolderData.IndexItem> mQXData) {
        // A null mQXData leaves the adapter data and the scroll position as they were.
        if (mQXData == null) return;
        adapter.setData(mCurrentData, mQXData);
        // 处理初始化滚动位置
        scrollPosition = mQXData.size() - 1;
        for (int i = 0; i < mQXData.size(); i++) {
            int key = mQXData.keyAt(i);
            // Matches against the highest key of mCurrentData, so mCurrentData must hold at least
            // one entry. The array index i maps to adapter position size - 1 - i because the
            // adapter lists entries in reverse. For example, with five entries and a match at i =
            // 3, the list opens at position 1.
            if (key == mCurrentData.keyAt(mCurrentData.size() - 1)) {
                scrollPosition = mQXData.size() - 1 - i;
                break;
            }
        }
    }

    private static class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        private SparseArray<IndexHolderData.IndexItem> mCurrentData;
        private SparseArray<IndexHolderData.IndexItem> mQxData;
        private Context mContext;
        /**
         * sdf2 parses the int date as yyyyMMdd and sdf1 formats it as yyyy-MM-dd.
         */
        private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

        public MyAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Each flag needs a positive amount, and allotment and issue need both of their values
         * positive. The shared every-ten prefix is added when any of the first four flags apply,
         * but not for an issue alone. Segments follow in a fixed order, and when no flag is set
         * the result is an empty string.
         */
        private String getQXText(IndexHolderData.IndexItem item) {
            boolean hasQXDataFlag = item.cashDividend > 0;// 权息
            boolean hasQXGiveDataFlag = item.bonusShares > 0;// 送股
            boolean hasQXTransferDataFlag = item.transferShares > 0;// 转赠
            boolean hasQXAllotDataFlag = item.allotmentRatio > 0 && item.allotmentPrice > 0;// 配股
            boolean hasQXIssueDataFlag = item.issuePrice > 0 && item.issueShares > 0;// 增发

            StringBuilder sb = new StringBuilder();
            if (hasQXDataFlag || hasQXGiveDataFlag || hasQXTransferDataFlag || hasQXAllotDataFlag) {
                sb.append(mContext.getResources().getString(StringIds.up_marketui_sdk_qx_every_ten_text));
            }
            if (hasQXDataFlag) {
                sb.append(mContext.getResources().getString(StringIds.up_marketui_sdk_qx_text, NumberFormatUtil.format(item.cashDividend, 2)));
            }
            if (hasQXGiveDataFlag) {
                sb.append(mContext.getResources().getString(StringIds.up_marketui_sdk_qx_give_text, NumberFormatUtil.format(item.bonusShares, 2)));
            }
            if (hasQXTransferDataFlag) {
                sb.append(mContext.getResources().getString(StringIds.up_marketui_sdk_qx_transfer_text, NumberFormatUtil.format(item.transferShares, 2)));
            }
            if (hasQXAllotDataFlag) {
                sb.append(mContext.getResources().getString(StringIds.up_marketui_sdk_qx_allot_text, NumberFormatUtil.format(item.allotmentRatio, 2), NumberFormatUtil.format(item.allotmentPrice, 2)));
            }
            if (hasQXIssueDataFlag) {
                sb.append(mContext.getResources().getString(StringIds.up_marketui_sdk_qx_issue_text, NumberFormatUtil.format(item.issueShares, 2), NumberFormatUtil.format(item.issuePrice, 2)));
            }
            return sb.toString();
        }

        @Override
        public int getItemCount() {
            return mQxData != null ? mQxData.size() : 0;
        }

        public void setData(SparseArray<IndexHolderData.IndexItem> mCurrentData, SparseArray<IndexHolderData.IndexItem> qxData) {
            this.mQxData = qxData;
            this.mCurrentData = mCurrentData;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Position 0 reads the last SparseArray entry, so rows run from the highest key down.
            IndexHolderData.IndexItem item = mQxData.valueAt(mQxData.size() - 1 - position);
            if (item == null) {
                return;
            }
            boolean hasSelected = false;
            // A linear scan of the keys marks the row as selected when its date appears as a key
            // of mCurrentData.
            for (int i = 0; i < mCurrentData.size(); i++) {
                int key = mCurrentData.keyAt(i);
                if (key == item.date) {
                    hasSelected = true;
                    break;
                }
            }
            int sel = hasSelected ? MarketDrawableIds.up_market_qx_detail_selected : MarketDrawableIds.up_market_qx_detail_unselected;
            holder.qxDate.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, sel), null, null, null);
            String date = "";
            try {
                // If parsing fails, the date text stays empty and the row is still bound.
                date = sdf1.format(sdf2.parse(String.valueOf(item.date)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.qxDate.setText(date);
            String qxText = getQXText(item);
            holder.qxText.setText(qxText);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing attachToRoot as false leaves adding the item view to the RecyclerView
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(MarketLayoutRes.up_market_qx_detail_dialog_item_view, parent, false);
            return new ViewHolder(view);
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView qxDate;
        private TextView qxText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            qxDate = itemView.findViewById(MarketIds.up_market_qx_date);
            qxText = itemView.findViewById(MarketIds.up_market_qx_text);
        }
    }

}
