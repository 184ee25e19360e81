/*
 * Lets the user pick which market indexes are shown, from a fixed list read from resources. The
 * current selection arrives in the intent under "data" and is edited in place. Tapping an item in
 * the selected grid removes it, and tapping one in the full grid adds it. The full-grid adapter
 * holds the same list so it can disable entries already chosen. The back button writes the
 * selection to preferences as three comma-joined strings, broadcasts it locally with
 * ACTION_INDEX_CHANGED, and closes the screen.
 */
package com.velrodor.market.hq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.StockUtil;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.helper.PreferenceHelper;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;

public class MarketIndexEditActivity extends UPBaseActivity {
    /**
     * Action of the local broadcast that carries the edited list under "data".
     */
    public static final String ACTION_INDEX_CHANGED = "ACTION_INDEX_CHANGED";

    //已选指数保存字段
    public static final String KEY_SETCODES = "INDEX_SETCODES";
    /**
     * Keys in the "DATA_MARKET" preferences; the values are parallel comma lists in which the i-th
     * entries belong to the same index.
     */
    public static final String KEY_CODES = "KEY_CODES";
    public static final String KEY_NAMES = "KEY_NAMES";

    private ArrayList<StockQuote> mAllDataList;
    /**
     * The same list object is held by the activity and by the full-grid adapter, so edits show in
     * both grids after notifyDataSetChanged.
     */
    private ArrayList<StockQuote> mSelectedDataList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MarketLayoutRes.up_market_edit_index_activity);

        Intent intent = getIntent();
        if (intent != null) {
            mSelectedDataList = intent.getParcelableArrayListExtra("data");
        }

        int[] allIndexSetCodes = getResources().getIntArray(MarketResourceIds.up_market_hs_all_index_setCodes);
        String[] allIndexCodes = getResources().getStringArray(MarketResourceIds.up_market_hs_all_index_codes);
        String[] allIndexNames = getResources().getStringArray(MarketResourceIds.up_market_hs_all_index_names);

        // Combines the three parallel resource arrays (set codes, codes, names) into the full
        // list.
        mAllDataList = MarketDataUtils.buildStockListWithCategory(allIndexSetCodes, allIndexCodes, allIndexNames, 5);

        initView();
    }

    private void initView() {
        // The selected grid gets no selection list, so none of its items is disabled; the full
        // grid greys out chosen entries.
        IndexEditAdapter selectedAdapter = new IndexEditAdapter(MarketLayoutRes.up_market_edit_index_selected_item, mSelectedDataList, null);
        IndexEditAdapter allAdapter = new IndexEditAdapter(MarketLayoutRes.up_market_edit_index_item, mAllDataList, mSelectedDataList);

        findViewById(MarketIds.up_market_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving happens before the broadcast and finish, so listeners that read
                // preferences see the new values.
                saveData();

                Intent intent = new Intent(ACTION_INDEX_CHANGED);
                intent.putParcelableArrayListExtra("data", mSelectedDataList);
                LocalBroadcastManager.getInstance(MarketIndexEditActivity.this).sendBroadcast(intent);

                finish();
            }
        });

        RecyclerView selectedListView = findViewById(MarketIds.up_market_listview_selected_index);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3);
        selectedListView.setLayoutManager(layoutManager1);
        selectedAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(StockQuote data) {
                //去除时判断数据是否达到下限
                if (mSelectedDataList.size() <= 3) {
                    ToastBuilder.makeText(getApplicationContext(), MarketStringRes.up_market_index_edit_min, Toast.LENGTH_SHORT).show();
                    return;
                }
                mSelectedDataList.remove(data);
                // Both grids refresh: the removed item leaves one grid and becomes enabled again
                // in the other.
                selectedAdapter.notifyDataSetChanged();
                allAdapter.notifyDataSetChanged();
            }
        });
        selectedListView.setAdapter(selectedAdapter);

        RecyclerView allListView = findViewById(MarketIds.up_market_listview_all_index);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        allListView.setLayoutManager(layoutManager);
        allAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(StockQuote data) {
                //增加时判断是否达到上限
                if (mSelectedDataList.size() >= 5) {
                    ToastBuilder.makeText(getApplicationContext(), MarketStringRes.up_market_index_edit_max, Toast.LENGTH_SHORT).show();
                    return;
                }
                //增加数据
                mSelectedDataList.add(data);
                selectedAdapter.notifyDataSetChanged();
                allAdapter.notifyDataSetChanged();
            }
        });
        allListView.setAdapter(allAdapter);
    }

    private void saveData() {
        // Joins with a comma only between items (i != len - 1); e.g. codes "A","B" give "A,B", and
        // an empty list gives empty strings.
        int len = mSelectedDataList.size();
        StringBuilder codeBuilder = new StringBuilder();
        StringBuilder setCodeBuilder = new StringBuilder();
        StringBuilder nameBuilder = new StringBuilder();
        StockQuote data;
        for (int i = 0; i < len; i++) {
            data = mSelectedDataList.get(i);
            setCodeBuilder.append(data.setCode);
            codeBuilder.append(data.code);
            nameBuilder.append(data.name);
            if (i != len - 1) {
                setCodeBuilder.append(",");
                codeBuilder.append(",");
                nameBuilder.append(",");
            }
        }
        PreferenceHelper.putPreference(this, "DATA_MARKET", KEY_SETCODES, setCodeBuilder.toString());
        PreferenceHelper.putPreference(this, "DATA_MARKET", KEY_CODES, codeBuilder.toString());
        PreferenceHelper.putPreference(this, "DATA_MARKET", KEY_NAMES, nameBuilder.toString());
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * One click listener serves every item view; the data for a tap comes from the view's tag,
     * which onBindViewHolder sets.
     */
    private class IndexEditAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
        private int mLayoutId;
        private ItemClickListener mItemClickListener;
        private ArrayList<StockQuote> mDataList;
        private ArrayList<StockQuote> mSelectedDataList;

        public IndexEditAdapter(@LayoutRes int layoutId, ArrayList<StockQuote> data, ArrayList<StockQuote> selectedDataList) {
            mLayoutId = layoutId;
            // A null list becomes an empty one, so getItemCount returns 0.
            mDataList = data == null ? new ArrayList<StockQuote>() : data;
            mSelectedDataList = selectedDataList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(mLayoutId, parent, false);
            view.setOnClickListener(this);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            StockQuote data = mDataList.get(position);
            // Reset on every bind because item views are recycled for other positions.
            holder.itemView.setTag(data);
            ((TextView) holder.itemView.findViewById(MarketIds.up_market_index_name)).setText(data.name);
            // The row and its name text are both disabled for chosen items, so the text style
            // follows the state.
            holder.itemView.setEnabled(!isSelectedData(data));
            ((TextView) holder.itemView.findViewById(MarketIds.up_market_index_name)).setEnabled(!isSelectedData(data));
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag is null until the view has been bound.
            if (mItemClickListener != null && v.getTag() != null) {
                mItemClickListener.onItemClick((StockQuote) v.getTag());
            }
        }

        public void setOnItemClickListener(ItemClickListener listener) {
            mItemClickListener = listener;
        }

        /**
         * Matches with StockUtil.isSameStock rather than by reference. Without a selection list,
         * as in the selected grid, it always returns false.
         */
        private boolean isSelectedData(StockQuote data) {
            if (mSelectedDataList == null) {
                return false;
            }
            for (StockQuote selectedData : mSelectedDataList) {
                if (StockUtil.isSameStock(data, selectedData)) {
                    return true;
                }
            }
            return false;
        }
    }

    public interface ItemClickListener {
        void onItemClick(StockQuote data);
    }
}
