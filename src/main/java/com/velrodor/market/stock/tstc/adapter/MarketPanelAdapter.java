/*
 * Fills a two-way scrolling grid with a ranking table: the top row holds rank headers, the first
 * column holds dates, and each other cell is the entry at cellDataList[row - 1][column - 1].
 * getItemSpan turns a (column, row) pair into a kind code: 4 for the corner, 0 for header, 1 for
 * date, 2 for cell. createViewHolder and bindViewHolder both switch on that code, so all three
 * must agree. The setters only replace lists and do not refresh, so the panel must be redrawn
 * afterwards. A tap on a cell either opens the stock or marks its code as pending and redraws the
 * panel, depending on ClickFilter.isFastClick.
 */
package com.velrodor.market.stock.tstc.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.scrollablepanel.ScrollablePanel;
import com.velrodor.common.widget.scrollablepanel.PanelAdapter;
import com.velrodor.lh.sdk.entity.tstc.ThemeLdData;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.internal.UPMarketDataCache;

import java.util.ArrayList;
import java.util.List;

public class MarketPanelAdapter extends PanelAdapter {
    private UPBaseActivity activity;
    private ScrollablePanel scrollablePanel;
    private List<Integer> columnList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();
    private List<List<ThemeLdData.ThemeData>> cellDataList = new ArrayList<>();
    /**
     * Looked up by UPMarketDataCache.keyOf(1, sCode); when it has no entry, a cell falls back to
     * its own fChgRatio.
     */
    private SparseArray<StockQuote> hqMap = new SparseArray<>();
    /**
     * Cells whose sCode equals either value are highlighted. pendingCode changes only on a cell
     * tap, so the last tapped code stays highlighted alongside selectedCode.
     */
    private String selectedCode, pendingCode;

    public MarketPanelAdapter(UPBaseActivity activity, ScrollablePanel scrollablePanel) {
        this.activity = activity;
        this.scrollablePanel = scrollablePanel;
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    @Override
    public int getHeaderCount() {
        // Adds one column for the date column. For example, 5 ranks give 6 columns.
        return columnList.size() + 1;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header row. For example, 3 dates give 4 rows.
        return dateList.size() + 1;
    }

    public void setColumnList(List<Integer> columnList) {
        this.columnList = columnList;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int column, int row) {
        // Span 4 (the top-left corner) binds nothing, so the title cell keeps its inflated layout
        // as is.
        switch (getItemSpan(column, row)) {
            case 2:
                bindCell(column, row, (CellViewHolder) viewHolder);
                break;
            case 1:
                bindDate(row, (DateViewHolder) viewHolder);
                break;
            case 0:
                bindColumn(column, (ColumnViewHolder) viewHolder);
                break;
            case 4:
                break;
            default:
                bindCell(column, row, (CellViewHolder) viewHolder);
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int spanType) {
        RecyclerView.ViewHolder holder;
        switch (spanType) {
            case 1:
                holder = new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(MarketLayoutRes.up_market_tc_date_item, parent, false));
                break;
            case 0:
                holder = new ColumnViewHolder(LayoutInflater.from(parent.getContext()).inflate(MarketLayoutRes.up_market_tc_column_item, parent, false));
                break;
            case 4:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(MarketLayoutRes.up_market_tc_title_item, parent, false));
                break;
            default:
                holder = new CellViewHolder(LayoutInflater.from(parent.getContext()).inflate(MarketLayoutRes.up_market_tc_cell_item, parent, false));
                break;
        }
        return holder;
    }


    private void bindDate(int row, DateViewHolder dateHolder) {
        // Only ever reached with row >= 1, since getItemSpan gives code 1 only for column 0 of a
        // non-zero row, so row - 1 is a valid date index.
        String date = this.dateList.get(row - 1);
        if (date != null && row > 0) {
            dateHolder.dateTextView.setText(date);
            // Strings of 8 or more characters are cut into three dotted parts after dropping the
            // first two characters; for example "12345678" becomes "34.56.78". Shorter strings
            // show unchanged.
            if (date.length() >= 8) {
                dateHolder.dateTextView.setText(String.format("%s.%s.%s", date.substring(2, 4),
                        date.substring(4, 6), date.substring(6)));
            } else {
                dateHolder.dateTextView.setText(date);
            }
        }
    }

    private void bindColumn(int column, ColumnViewHolder stockHolder) {
        Integer no = columnList.get(column - 1);
        // The stored Integer is only checked for null; the label comes from the column index
        // itself.
        if (no != null && column > 0) {
            // Columns 1 to 3 show a rank image and hide the text, and later columns do the
            // reverse. For example, column 7 shows the text "7".
            activity.setVisibility(column <= 3, stockHolder.mNoIv);
            activity.setVisibility(column > 3, stockHolder.mNoTv);
            if (column == 1) {
                stockHolder.mNoIv.setBackground(ContextCompat.getDrawable(activity, MarketDrawableIds.up_market_rank1));
            } else if (column == 2) {
                stockHolder.mNoIv.setBackground(ContextCompat.getDrawable(activity, MarketDrawableIds.up_market_rank2));
            } else if (column == 3) {
                stockHolder.mNoIv.setBackground(ContextCompat.getDrawable(activity, MarketDrawableIds.up_market_rank3));
            } else {
                stockHolder.mNoTv.setText(String.valueOf(column));
            }
        }
    }

    private void bindCell(int column, int row, CellViewHolder cellHolder) {
        List<ThemeLdData.ThemeData> columnList;
        // Needs a non-empty list for this row, and that list must have an entry for every column
        // index. A null entry draws the placeholder cell.
        if (!CommonUtil.isEmptyCollection(cellDataList) && !CommonUtil.isEmptyCollection((columnList = this.cellDataList.get(row - 1)))) {
            ThemeLdData.ThemeData bean = columnList.get(column - 1);
            if (bean != null) {
                boolean select = TextUtils.equals(selectedCode, bean.sCode) || TextUtils.equals(pendingCode, bean.sCode);
                // The highlight result is written back to the bean, so its select field matches
                // what was last drawn.
                bean.select = select;
                cellHolder.view.setBackgroundResource(select ? MarketDrawableIds.market_cell_bg_selected : MarketDrawableIds.market_cell_bg);
                activity.setTextView(cellHolder.mStockNameTv, bean.sName, "--");
                StockQuote quote = hqMap.get(UPMarketDataCache.keyOf(1, bean.sCode));
                if (quote != null) {
                    StockUtils.bindPercentText(cellHolder.mRatioTv, Double.valueOf(quote.changeRatio), "--");
                } else {
                    StockUtils.bindPercentText(cellHolder.mRatioTv, bean.getfChgRatio(), "--");
                }

                cellHolder.itemView.setClickable(true);
                // When isFastClick reports true for this view id within 300 ms, the stock opens.
                // Otherwise the code becomes pending and the whole panel redraws so the highlight
                // moves.
                cellHolder.itemView.setOnClickListener(v -> {
                    if (ClickFilter.isFastClick(v.getId(), 300L)) {
                        Logger.info("MarketPanelAdapter", bean.toString());
                        RouterUtil.openStockByCode(activity, 1, bean.sCode);
                    } else {
                        pendingCode = bean.sCode;
                        scrollablePanel.notifyDataSetChanged();
                    }
                });
            } else {
                cellHolder.view.setBackgroundResource(MarketDrawableIds.market_cell_bg);
                cellHolder.mStockNameTv.setText("--");
                StockUtils.bindPercentText(cellHolder.mRatioTv, null, "--");
                cellHolder.itemView.setOnClickListener(null);
            }

            return;
        }

        // Empty or missing data for the row: reset everything, including the click listener,
        // because the holder may be reused from a cell that had one.
        cellHolder.view.setBackgroundResource(MarketDrawableIds.market_cell_bg);
        cellHolder.mStockNameTv.setText("--");
        StockUtils.bindPercentText(cellHolder.mRatioTv, null, "--");
        cellHolder.itemView.setOnClickListener(null);
    }


    public void setCellData(List<List<ThemeLdData.ThemeData>> cellDataList) {
        this.cellDataList = cellDataList;
    }


    /**
     * Kind codes for the two switches above: the corner is 4, the rest of row 0 is 0, the rest of
     * column 0 is 1, and everything else is 2.
     */
    @Override
    public int getItemSpan(int column, int row) {
        if (row == 0 && column == 0) {
            return 4;
        }

        if (row == 0) {
            return 0;
        }

        if (column == 0) {
            return 1;
        }

        return 2;
    }


    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;


        public TitleViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(MarketIds.mTitle);
        }
    }

    private static class ColumnViewHolder extends RecyclerView.ViewHolder {
        public ImageView mNoIv;
        public TextView mNoTv;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            mNoIv = itemView.findViewById(MarketIds.mNoIv);
            mNoTv = itemView.findViewById(MarketIds.mNoTv);
        }
    }

    private static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTextView;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateTextView = itemView.findViewById(MarketIds.date);
        }
    }

    private static class CellViewHolder extends RecyclerView.ViewHolder {
        public TextView mStockNameTv;
        public TextView mRatioTv;

        public View view;

        public CellViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            mStockNameTv = itemView.findViewById(MarketIds.mStockNameTv);
            mRatioTv = itemView.findViewById(MarketIds.mRatioTv);
        }


    }

}
