/*
 * Shows a three-column grid of index types with two tabs: the main selection and a mask selection.
 * The mask tab is visible only when the bound state has showSecondTab and isKline both true.
 * bindState must be called before the grid lays out or any item or link is tapped, since item
 * counts, highlights and clicks all read chooseState. Tapping an item reports it to the listener
 * if it differs from the active tab's current pick, then writes the new pick into the shared state
 * and redraws. The dialog stays open. A per-item icon opens the index settings screen, and a
 * footer link opens the settings route for the current mode.
 */
package com.velrodor.market.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPMaxHRecyclerView;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.home.view.GridSpaceItemDecoration;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.IndexFactory;
import com.velrodor.market.setting.IndexSettingItem;
import com.velrodor.market.setting.MarketIndexSettingActivity;
import com.velrodor.base.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UPMarketStockIndexNewChooseDialog extends BaseDialog implements View.OnClickListener {
    private UPMaxHRecyclerView indexRecyclerView;
    /**
     * The adapter reads the outer chooseState and selectedTab directly instead of holding its own
     * copy of the data.
     */
    public IndexChooseAdapter indexAdapter;

    private final NewIndexChooseListener listener;
    /**
     * The same object passed to bindState is kept by reference. Item clicks overwrite its
     * selectedIndex or maskSelectedIndex in place, so the caller's instance sees those changes.
     */
    private ChooseState chooseState;

    private TabHolder[] tabs;
    /**
     * Indexes into tabs: 0 is the main tab and 1 is the mask tab, matching the view ids checked in
     * onClick.
     */
    private int selectedTab = 0;

    public UPMarketStockIndexNewChooseDialog(Context context, NewIndexChooseListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    int getLayoutId() {
        return MarketLayoutRes.up_market_stock_choose_index_new_dialog_layout;
    }

    @Override
    void initViews(View rootView) {
        indexRecyclerView = rootView.findViewById(MarketIds.rv_index);
        rootView.findViewById(MarketIds.tv_close).setOnClickListener((v) -> {
            dismiss();
        });
        indexAdapter = new IndexChooseAdapter();
        // The grid's span count and the spacing decoration both use 3 columns; they must stay
        // equal or the spacing will not line up.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        indexRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(15.0F)));
        indexRecyclerView.setLayoutManager(mLayoutManager);
        indexRecyclerView.setAdapter(indexAdapter);
        // Reads chooseState when tapped, not when set up. Example: with isKline true and category
        // 2, the route receives type=kline and category=2; with isKline false, type is minute.
        rootView.findViewById(MarketIds.tv_index_setting).setOnClickListener((v) -> {
            Map<String, String> params = new HashMap<>();
            params.put("type", chooseState.isKline ? "kline" : "minute");
            params.put("category", String.valueOf(chooseState.category));
            RouterUtil.openRoute(context, "market", "setting", params);
        });
        // Array order sets the tab numbers: the choose label is tab 0 and the mask label is tab 1.
        // Each TabHolder registers the dialog itself as the click listener.
        tabs = new TabHolder[]{new TabHolder(rootView.findViewById(MarketIds.tv_index_choose)),
                new TabHolder(rootView.findViewById(MarketIds.tv_index_add_mask))};
    }

    private boolean isMaskTabSelected() {
        return selectedTab == 1;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshTabs() {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].updateStyle(i == selectedTab);
            if (i > 0) {
                tabs[i].label.setVisibility(chooseState.showSecondTab && chooseState.isKline ? View.VISIBLE : View.GONE);
            }
        }
        indexAdapter.notifyDataSetChanged();
    }

    public void bindState(ChooseState chooseState) {
        this.chooseState = chooseState;
        // Falls back to the main tab whenever the mask tab will be hidden, so a hidden tab cannot
        // stay active.
        if (!(chooseState.showSecondTab && chooseState.isKline)) {
            selectedTab = 0;
        }
        refreshTabs();
        // selectedTab is kept while the mask tab stays visible, so the tab chosen in an earlier
        // binding stays active. The scroll target always follows the first tab's selection.
        indexRecyclerView.scrollToPosition(findPosition(chooseState.indexList, chooseState.selectedIndex));
    }

    /**
     * Same search as the older dialog. It returns 0 when selectId is absent or the list is empty,
     * and indexList must not be null.
     */
    private int findPosition(ArrayList<Integer> indexList, int selectId) {
        for (int i = 0; i < indexList.size(); i++) {
            if (indexList.get(i) == selectId) {
                return i;
            }
        }
        return 0;
    }

    private class TabHolder {
        TextView label;

        TabHolder(TextView label) {
            this.label = label;
            label.setOnClickListener(UPMarketStockIndexNewChooseDialog.this);
        }

        /**
         * The selected tab gets the larger size, the control colour and bold type. The other tab
         * gets the smaller size, the secondary text colour and the normal typeface.
         */
        void updateStyle(boolean isSelected) {
            Resources res = context.getResources();
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    isSelected ? res.getDimensionPixelSize(DimenRes2.up_market_index_choose_dialog_title_selected) :
                            res.getDimensionPixelSize(DimenRes2.up_market_index_choose_dialog_title_unselected));
            label.setTextColor(isSelected ? res.getColor(ColorRes2.up_common_control_normal_color) :
                    res.getColor(ColorRes2.up_common_text_secondary_color));
            label.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view leave selectedTab unchanged. The refresh runs only on a real
        // tab switch, so tapping the active tab does nothing.
        int lastTab = selectedTab;
        if (v.getId() == MarketIds.tv_index_choose) {
            selectedTab = 0;
        } else if (v.getId() == MarketIds.tv_index_add_mask) {
            selectedTab = 1;
        }
        if (lastTab != selectedTab) {
            refreshTabs();
        }
    }

    /**
     * A mutable holder with public fields and no validation. indexList must be set before the
     * dialog is bound, and selectedIndex or maskSelectedIndex is rewritten as the user picks.
     */
    public static class ChooseState {
        public int marketType;
        public int category;
        public int selectedIndex;
        public int maskSelectedIndex;
        public boolean isKline;
        public ArrayList<Integer> indexList;
        public boolean showSecondTab;
    }

    private static class IndexChooseHolder extends RecyclerView.ViewHolder {

        TextView indexNameView, tagView;
        ImageView indexVip, indexSetting;

        IndexChooseHolder(@NonNull View itemView) {
            super(itemView);
            indexNameView = itemView.findViewById(MarketIds.up_market_index_dialog_index_name);
            tagView = itemView.findViewById(MarketIds.up_market_index_dialog_index_tag);
            indexVip = itemView.findViewById(MarketIds.up_market_index_vip);
            indexSetting = itemView.findViewById(MarketIds.img_index_setting);
        }
    }

    public class IndexChooseAdapter extends RecyclerView.Adapter<IndexChooseHolder> implements View.OnClickListener {
        IndexChooseAdapter() {}

        @Override
        public int getItemCount() {
            // Requires chooseState to be non-null, which means bindState must have run first.
            return chooseState.indexList == null ? 0 : chooseState.indexList.size();
        }

        @Override
        public void onClick(View v) {
            // Example: the mask tab is active and maskSelectedIndex is 3. Tapping 7 calls the
            // listener with 7 and isMaskIndex true, then sets maskSelectedIndex to 7 and redraws.
            // Tapping 3 skips the callback and rewrites the same value.
            int index = (int) v.getTag();
            int lastIndex = isMaskTabSelected() ? chooseState.maskSelectedIndex : chooseState.selectedIndex;
            if (listener != null && lastIndex != index) {
                listener.onIndexChosen(index, chooseState.showSecondTab, chooseState.marketType, isMaskTabSelected());
            }
            if (isMaskTabSelected()) {
                chooseState.maskSelectedIndex = index;
            } else {
                chooseState.selectedIndex = index;
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull IndexChooseHolder holder, int position) {
            if (getItemCount() <= position) {
                return;
            }
            final int indexType = chooseState.indexList.get(position);
            holder.indexNameView.setText(IndexFactory.getIndexTitle(context, indexType));
            boolean hasPermissions = IndexFactory.hasPermissions(indexType);
            holder.indexVip.setVisibility(hasPermissions ? View.VISIBLE : View.GONE);
            // Picks the value to compare against from the active tab. The same index type can be
            // highlighted in one tab and not the other.
            int selectedInTab = selectedTab == 0 ? chooseState.selectedIndex : chooseState.maskSelectedIndex;
            if (indexType == selectedInTab) {
                holder.indexNameView.setSelected(true);
                holder.itemView.setBackgroundResource(MarketDrawableIds.shape_index_check);
            } else {
                holder.indexNameView.setSelected(false);
                holder.itemView.setBackgroundResource(MarketDrawableIds.shape_index_uncheck);
            }
            // Both icons open the same settings screen. Only the image differs, depending on
            // IndexFactory.isSupportedIndex.
            boolean isSupported = IndexFactory.isSupportedIndex(indexType);
            if (isSupported) {
                holder.indexSetting.setImageResource(MarketDrawableIds.up_market_index_setting_set_ic);
            } else {
                holder.indexSetting.setImageResource(MarketDrawableIds.up_common_help_tip_icon);
            }
            // A new listener is set on every bind, capturing this row's indexType. This keeps a
            // recycled row from opening the settings of a type it no longer shows.
            holder.indexSetting.setOnClickListener((v) -> {
                // The item is built from the current state flags and passed as the "index"
                // parcelable, along with two boolean extras.
                IndexSettingItem item = IndexFactory.buildIndexSetting(context, chooseState.showSecondTab, chooseState.isKline, chooseState.marketType, indexType);
                Intent intent = new Intent(context, MarketIndexSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("index", item);
                intent.putExtras(bundle);
                intent.putExtra("is_landscape", false);
                intent.putExtra("send_broadcast", true);
                context.startActivity(intent);
            });
            boolean isProIndex = IndexFactory.isProIndex(indexType);
            if (isProIndex) {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText(context.getString(MarketStringRes.up_market_index_setting_l2_tag));
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
            // Lets the shared adapter click handler read the row's current index type.
            holder.itemView.setTag(indexType);
        }


        @NonNull
        @Override
        public IndexChooseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(MarketLayoutRes.up_market_stock_index_new_dialog_item, parent, false);
            view.setOnClickListener(this);
            return new IndexChooseHolder(view);
        }

    }

    public interface NewIndexChooseListener {
        void onIndexChosen(int indexType, boolean showSecondTab, int marketType, boolean isMaskIndex);
    }

}
