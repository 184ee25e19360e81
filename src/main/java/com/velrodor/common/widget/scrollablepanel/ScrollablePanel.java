/*
 * Builds a two-way scrolling grid from a PanelAdapter. A HorizontalScrollView holds a vertical
 * LinearLayout: its top strip is the header row and the rest is a NestedScrollView of body rows,
 * so the header moves sideways but never vertically. notifyDataSetChanged discards and rebuilds
 * every cell. The first cell of each row is collected in mFixedCells, and pinFirstColumn shifts
 * those cells by the horizontal scroll offset, so that column stays at the left edge while the
 * other cells slide beneath it.
 */
package com.velrodor.common.widget.scrollablepanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Table that scrolls both ways with its first row and first column held in place. The adapter
 * gives the number of columns (getHeaderCount) and rows (getItemCount); each cell's type comes
 * from getItemSpan(column, row) and its view from createViewHolder / bindViewHolder(holder,
 * column, row).
 */
public class ScrollablePanel extends FrameLayout {

    /**
     * Outer scroller for the whole table, header included; its onScrollChanged override is what
     * drives pinFirstColumn.
     */
    private final HorizontalScrollView mHorizontal;
    /**
     * Row 0 is placed here, outside the vertical scroller, which is why it stays visible when the
     * body scrolls.
     */
    private final LinearLayout mHeaderRow;
    private final LinearLayout mBody;
    /**
     * First-column cells of every row, the header row included; cleared on each rebuild so views
     * that were removed are no longer translated.
     */
    private final List<View> mFixedCells = new ArrayList<>();
    private PanelAdapter mAdapter;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontal = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // Runs on each horizontal scroll change; for example, a scroll of 120 px to the
                // right translates each fixed cell 120 px to the right, which cancels the scroll
                // for that column.
                pinFirstColumn(l);
            }
        };
        mHorizontal.setHorizontalScrollBarEnabled(false);
        addView(mHorizontal, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT width lets the table grow wider than the screen, which gives the horizontal
        // scroller its range.
        mHorizontal.addView(table, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mHeaderRow = new LinearLayout(context);
        mHeaderRow.setOrientation(LinearLayout.HORIZONTAL);
        table.addView(mHeaderRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        NestedScrollView vertical = new NestedScrollView(context);
        vertical.setVerticalScrollBarEnabled(false);
        // Height 0 with weight 1 gives the vertical scroller whatever height remains below the
        // header row, so only the body rows scroll vertically.
        table.addView(vertical, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
        mBody = new LinearLayout(context);
        mBody.setOrientation(LinearLayout.VERTICAL);
        vertical.addView(mBody, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPanelAdapter(PanelAdapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
    }

    /**
     * Builds the table again from the adapter.
     */
    public void notifyDataSetChanged() {
        // Views and the fixed-cell list are cleared before the null check, so a null adapter
        // leaves an empty panel.
        mHeaderRow.removeAllViews();
        mBody.removeAllViews();
        mFixedCells.clear();
        if (mAdapter == null) {
            return;
        }
        // getHeaderCount is used as the column count and getItemCount as the row count, header row
        // included; with zero rows nothing is built and the header row stays empty.
        int columns = mAdapter.getHeaderCount();
        int rows = mAdapter.getItemCount();
        for (int row = 0; row < rows; row++) {
            LinearLayout rowView;
            if (row == 0) {
                rowView = mHeaderRow;
            } else {
                rowView = new LinearLayout(getContext());
                rowView.setOrientation(LinearLayout.HORIZONTAL);
                mBody.addView(rowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            for (int column = 0; column < columns; column++) {
                int type = mAdapter.getItemSpan(column, row);
                // A new holder is created and bound for every cell on every rebuild, with rowView
                // passed as its parent.
                RecyclerView.ViewHolder holder = mAdapter.createViewHolder(rowView, type);
                mAdapter.bindViewHolder(holder, column, row);
                View cell = holder.itemView;
                // addView throws if the view already has a parent, so any existing parent gives
                // the cell up first.
                if (cell.getParent() instanceof ViewGroup) {
                    ((ViewGroup) cell.getParent()).removeView(cell);
                }
                rowView.addView(cell);
                if (column == 0) {
                    // Raised Z makes the pinned cells draw above the neighbouring cells that slide
                    // under them.
                    cell.setTranslationZ(1f);
                    mFixedCells.add(cell);
                }
            }
        }
        // Applies the current offset to the newly built cells; otherwise a rebuild while scrolled
        // would leave the first column unshifted until the next scroll event.
        pinFirstColumn(mHorizontal.getScrollX());
    }

    /**
     * Keeps the first column in view by moving it along with the horizontal scroll.
     */
    private void pinFirstColumn(int scrollX) {
        // Only the drawing position changes through translation; the cell widths and the row
        // layout stay as measured.
        for (View cell : mFixedCells) {
            cell.setTranslationX(scrollX);
        }
    }
}
