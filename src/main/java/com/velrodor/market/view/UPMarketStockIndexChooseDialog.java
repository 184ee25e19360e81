/*
 * Shows a vertical list of index types in a dialog so the user can pick one. bindView sets up the
 * list and the close button. setSelection needs bindView to have run first, because it fills the
 * adapter and scrolls to the current entry. It also stores the HK flag and source type, which are
 * only read later when a row is tapped. Tapping a row tells the listener the new index type, but
 * only if it differs from the current one. The dialog closes on any row tap.
 */
package com.velrodor.market.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPMaxHRecyclerView;
import com.velrodor.common.dialog.BaseDialog;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.IndexFactory;
import com.velrodor.base.util.DisplayUtils;

import java.util.ArrayList;

/**
 * 盘面指标选择弹窗
 *
 */
public class UPMarketStockIndexChooseDialog extends BaseDialog implements View.OnClickListener {

    private IndexChooseListener listener;
    private IndexChooseAdapter indexAdapter;
    private UPMaxHRecyclerView indexRecyclerView;

    /**
     * Neither of these is used for display. They are only passed back through the listener on a
     * row tap, so they must be set by setSelection before the user can tap.
     */
    private boolean isHk = false;
    private int sourceType;
    /**
     * Both text sizes are pixel values read once in the constructor. They are applied in
     * onBindViewHolder with COMPLEX_UNIT_PX so they are not scaled a second time.
     */
    private int normalTextSize, selectedTextSize;

    public UPMarketStockIndexChooseDialog(Activity activity, IndexChooseListener listener) {
        super(activity);
        this.listener = listener;
        normalTextSize = activity.getResources().getDimensionPixelSize(DimenRes2.up_market_sdi_index_dialog_normal_tv_size);
        selectedTextSize = activity.getResources().getDimensionPixelSize(DimenRes2.up_market_sdi_index_dialog_selected_tv_size);
    }

    @Override
    public void bindView(View rootView) {
        indexRecyclerView = rootView.findViewById(MarketIds.up_market_stock_index_recycler_view);
        // The list is capped at half the screen height minus the title bar. For example, a 2000px
        // screen with a 100px title gives a maximum list height of 900px.
        int height = DisplayUtils.getScreenHeight(rootView.getContext()) / 2;
        int titleHeight = rootView.getContext().getResources().getDimensionPixelOffset(DimenRes2.up_market_stock_dialog_title_height);
        indexRecyclerView.setMaxHeight(height - titleHeight);
        indexAdapter = new IndexChooseAdapter();
        indexRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Both 15dp values are converted to pixels before they are handed to the divider
        // decoration.
        indexRecyclerView.addItemDecoration(new UPDividerItemDecoration(activity, DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(15.0F)));
        indexRecyclerView.setAdapter(indexAdapter);
        rootView.findViewById(MarketIds.up_market_sdi_index_choose_close).setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return MarketLayoutRes.up_market_stock_choose_index_dialog_layout;
    }

    /**
     * @param indexList    指标列表
     * @param selectId     当前选中的指标
     */
    public void setSelection(ArrayList<Integer> indexList, int selectId, boolean isHk, int sourceType) {
        // The adapter is filled before scrolling so the target position exists. If selectId is not
        // in the list, findPosition returns 0 and the list scrolls to the top.
        indexAdapter.setData(indexList, selectId);
        indexRecyclerView.scrollToPosition(findPosition(indexList, selectId));
        this.isHk = isHk;
        this.sourceType = sourceType;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == MarketIds.up_market_sdi_index_choose_close) {
            dismiss();
        }
    }

    /**
     * Does a linear search and returns the first match. It returns 0 both for an empty list and
     * when nothing matches, so callers cannot tell "first item" apart from "not found". The list
     * must not be null.
     */
    private int findPosition(ArrayList<Integer> indexList, int selectId) {
        for(int i = 0; i < indexList.size(); i++) {
            if(indexList.get(i) == selectId) {
                return i;
            }
        }
        return 0;
    }

    private class IndexChooseAdapter extends RecyclerView.Adapter<IndexChooseHolder> implements View.OnClickListener {

        private ArrayList<Integer> mIndexList;
        /**
         * setData sets both fields to the same value. mCurIndex is compared on click to suppress a
         * callback for the unchanged index. mSelectedIndex decides which row is highlighted.
         */
        private int mCurIndex, mSelectedIndex;

        @Override
        public int getItemCount() {
            return mIndexList == null ? 0 : mIndexList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag holds the row's index type as an Integer, set in onBindViewHolder; it is
            // unboxed here.
            int index = (int) v.getTag();
            // Example: if the current index is 5 and the user taps 5, no callback fires but the
            // dialog still closes. Tapping 7 reports 7 with the stored isHk and sourceType.
            if (index != mCurIndex && listener != null) {
                listener.onIndexChose(index, isHk, sourceType);
            }
            dismiss();
        }

        public void setData(ArrayList<Integer> indexList, int curIndex) {
            mIndexList = indexList;
            mCurIndex = curIndex;
            mSelectedIndex = curIndex;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull IndexChooseHolder holder, int position) {
            // Guards against a position outside the current list.
            if (getItemCount() <= position) {
                return;
            }
            final int indexType = mIndexList.get(position);
            holder.indexNameView.setText(IndexFactory.getIndexTitle(activity, indexType));
            // The highlighted row is marked selected and gets the larger pixel text size. Every
            // other row is explicitly reset, because recycled views keep their old state.
            if (mSelectedIndex == indexType) {
                holder.indexNameView.setSelected(true);
                holder.indexNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            } else {
                holder.indexNameView.setSelected(false);
                holder.indexNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            }
            // The VIP icon is shown exactly when IndexFactory.hasPermissions returns true for this
            // type.
            boolean hasPermisision = IndexFactory.hasPermissions(indexType);
            holder.indexVip.setVisibility(hasPermisision ? View.VISIBLE : View.GONE);
            // Rows for which IndexFactory.isProIndex is true get a visible text tag from a string
            // resource. Other rows hide the tag so recycled views do not keep it.
            boolean isProIndex = IndexFactory.isProIndex(indexType);
            if (isProIndex) {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText(activity.getString(MarketStringRes.up_market_index_setting_l2_tag));
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
            // Written on every bind so the shared click handler can read which index type a
            // recycled row currently shows.
            holder.itemView.setTag(indexType);
        }

        @NonNull
        @Override
        public IndexChooseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(MarketLayoutRes.up_market_stock_index_dialog_item, parent, false);
            // One adapter-level listener serves every row. Rows are told apart only by the tag set
            // in onBindViewHolder.
            view.setOnClickListener(this);
            return new IndexChooseHolder(view);
        }

    }

    private class IndexChooseHolder extends RecyclerView.ViewHolder {

        TextView indexNameView, tagView;
        ImageView indexVip;

        IndexChooseHolder(@NonNull View itemView) {
            super(itemView);
            indexNameView = itemView.findViewById(MarketIds.up_market_index_dialog_index_name);
            tagView = itemView.findViewById(MarketIds.up_market_index_dialog_index_tag);
            indexVip = itemView.findViewById(MarketIds.up_market_index_vip);
        }
    }

    /**
     * Called at most once per dialog showing, from the row-click path, and only for a changed
     * index.
     */
    public interface IndexChooseListener {
        void onIndexChose(int indexType, boolean isHk, int sourceType);
    }

}
