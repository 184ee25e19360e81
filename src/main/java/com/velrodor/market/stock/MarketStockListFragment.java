/*
 * Shows the side list of the landscape quote screen: a RecyclerView of stock rows with price and
 * change, where the row of the current page is highlighted, plus, for optional lists, a popup of
 * groups to switch between. It gets its list and starting position from MarketStockLandActivity
 * and reports back to it: row clicks call setClickedPosition, the expand control toggles
 * setStockListVisible, and picking a group refills the shared list and calls optionalGroupChanged.
 * The activity in turn pushes refreshed quotes through setDataList and page changes through
 * setSelectedPosition. Name, switch and rows are hidden while there is no data to show.
 */
package com.velrodor.market.stock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.CommonPopupWindow;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.optional.HoldItem;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStyles;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class MarketStockListFragment extends MarketBaseFragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private TextView mStockListName;
    private View optionalListSwitch;
    private Context mContext;
    /**
     * Loaded in initView only for optional lists; the popup rows are built from it the first time
     * the menu opens.
     */
    private List<RecordInfo> mOptionalGroup;
    private MyAdapter myAdapter;
    /**
     * The same instance the activity holds; a group switch clears and refills it in place.
     */
    private ArrayList<StockQuote> marketDataList;
    private boolean isOptional;
    private CommonPopupWindow mOptionalGroupMenu;
    private String groupName = "";
    private int mCurrentPosition;

    public MarketStockListFragment(ArrayList<StockQuote> marketDataList, int pos, boolean isOptional, String groupName) {
        this.marketDataList = marketDataList;
        this.isOptional = isOptional;
        this.groupName = groupName;
        mCurrentPosition = pos;
    }

    /**
     * Leaves the list null, so initView shows no content until setDataList supplies data.
     */
    public MarketStockListFragment() {
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_list_fragment;
    }

    @Override
    public void initView(View contentView) {
        mContext = getContext();
        View ivPack = contentView.findViewById(MarketIds.up_market_stock_list_expand);
        ivPack.setOnClickListener(this);
        optionalListSwitch = contentView.findViewById(MarketIds.up_market_optional_list_switch);
        optionalListSwitch.setOnClickListener(this);
        // Shown only for optional lists; showContentView later recomputes this from both content
        // and isOptional.
        optionalListSwitch.setVisibility(isOptional ? View.VISIBLE : View.GONE);
        mStockListName = contentView.findViewById(MarketIds.up_market_stock_list_name);
        mRecyclerView = contentView.findViewById(MarketIds.up_market_list_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new MyAdapter(getContext(), mCurrentPosition);
        myAdapter.setData(marketDataList);
        mRecyclerView.setAdapter(myAdapter);
        // Opens scrolled to the page the screen started on.
        mRecyclerView.scrollToPosition(mCurrentPosition);
        if (isOptional) {
            mOptionalGroup = OptionalUtils.getAllGroups(mContext);
            mStockListName.setText(groupName);
        }
        // Content shows only when DoubleUtils.isEmptyValues does not flag the first entry's now
        // price and change ratio. Otherwise the list stays hidden until setDataList receives a
        // non-null list.
        if (marketDataList == null || marketDataList.isEmpty()) {
            showContentView(false);
        } else {
            double nowPrice = marketDataList.get(0).nowPrice;
            double changeRatio = marketDataList.get(0).changeRatio;
            showContentView(!DoubleUtils.isEmptyValues(new double[]{nowPrice, changeRatio}));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_stock_list_expand) {
            if (getActivity() instanceof MarketStockLandActivity) {
                MarketStockLandActivity activity = (MarketStockLandActivity) getActivity();
                activity.setStockListVisible(activity.getStockListVisible() ? View.GONE : View.VISIBLE);
            }
        } else if (v.getId() == MarketIds.up_market_optional_list_switch) {
            showOptionalMenu(v);
        }
        // The same handler serves the popup's group rows, which are recognized by the RecordInfo
        // stored as their tag.
        Object tag = v.getTag();
        if (tag instanceof RecordInfo) {
            RecordInfo recordInfo = (RecordInfo) tag;
            // The menu exists here, because tagged group rows are created only inside it.
            mOptionalGroupMenu.dismiss();
            List<OptionalStock> optionalList = getOptionalList(recordInfo.type);
            // An empty or null group keeps the current list and only shows a toast.
            if (optionalList != null && !optionalList.isEmpty()) {
                mStockListName.setText(recordInfo.title);
                // The list is cleared and refilled in place, so the activity, which holds the same
                // instance, sees the new group. New entries carry only set code and code; null
                // entries are skipped, and prices come from the refresh that optionalGroupChanged
                // starts.
                marketDataList.clear();
                for (int i = 0; i < optionalList.size(); i++) {
                    OptionalStock optionalStock = optionalList.get(i);
                    StockQuote stockBase = null;
                    if (optionalStock != null) {
                        stockBase = new StockQuote();
                        stockBase.setCode = optionalStock.marketId;
                        stockBase.code = optionalStock.code;
                        marketDataList.add(stockBase);
                    }
                }
                myAdapter.notifyDataSetChanged();
                if (getActivity() instanceof MarketStockLandActivity) {
                    ((MarketStockLandActivity) getActivity()).optionalGroupChanged(marketDataList);
                }
            } else {
                ToastBuilder.makeText(mContext, "所选分组暂无自选", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A null list from a failed refresh hides the content. A non-null list shows it and rebinds
     * every row.
     */
    public void setDataList(ArrayList<StockQuote> mDataList) {
        if (mDataList == null) {
            showContentView(false);
            return;
        }
        showContentView(true);
        myAdapter.setData(mDataList);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the highlight and scrolls only when the selection is on or past a visible edge, then
     * rebinds all rows to repaint old and new highlight. Example: with rows 3 to 8 visible,
     * selecting 8 scrolls and selecting 5 does not.
     */
    public void setSelectedPosition(int selectedPosition) {
        myAdapter.selectedPosition = selectedPosition;
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (firstVisibleItemPosition >= selectedPosition || lastVisibleItemPosition <= selectedPosition) {
                mRecyclerView.scrollToPosition(selectedPosition);
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the popup on the first call, with one centered 38dp row per non-null group, each
     * tagged with its RecordInfo and clicked into onClick. Later calls reuse that popup. A tap
     * while it is open closes it instead of reopening it.
     */
    private void showOptionalMenu(View v) {
        View popView;
        if (mOptionalGroupMenu == null) {
            popView = LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_stock_list_pop_view, null);
            LinearLayoutCompat linearLayoutCompat = popView.findViewById(MarketIds.up_market_list_content);
            linearLayoutCompat.setBackgroundColor(getResources().getColor(ColorRes2.up_common_stock_list_popup_bg_color));
            if (mOptionalGroup != null) {
                LinearLayoutCompat.LayoutParams linearLayoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(38));

                for (int i = 0; i < mOptionalGroup.size(); i++) {
                    RecordInfo record = mOptionalGroup.get(i);
                    if (record != null) {
                        TextView textView = new TextView(mContext);
                        textView.setTag(record);
                        textView.setOnClickListener(this);
                        textView.setLayoutParams(linearLayoutParams);
                        textView.setGravity(Gravity.CENTER);
                        textView.setText(record.title);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.up_market_stock_list_popup_text_size));
                        textView.setTextColor(ContextCompat.getColor(mContext, ColorRes2.up_common_text_primary_color));
                        linearLayoutCompat.addView(textView);
                    }
                }
            }
            mOptionalGroupMenu = new CommonPopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mOptionalGroupMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mOptionalGroupMenu.setFocusable(true);
            mOptionalGroupMenu.setOutsideTouchable(true);
            mOptionalGroupMenu.setAnimationStyle(MarketStyles.UPCommonPopupWindowFadeAnimStyle);
        }
        if (mOptionalGroupMenu.isShowing()) {
            mOptionalGroupMenu.dismiss();
            return;
        }
        // Dropped below the switch and shifted 46dp to the left.
        mOptionalGroupMenu.showAsDropDown(v, -DisplayUtils.dipToPx(46), 0);
    }

    /**
     * Maps a group type to its stocks. Type -2003 takes the stock of each hold item. Types 2000,
     * 2001 and 0 start from the full sorted list of type 0: 0 returns it whole, while 2000 and
     * 2001 keep only stocks that OptionalUtils.isValidMarketPair accepts for that type. Any other
     * type loads its own sorted stocks. For example, 2001 sets pairType to 8, and the full list is
     * filtered.
     */
    private List<OptionalStock> getOptionalList(int type) {
        List<OptionalStock> result = null;
        int pairType = -1;
        // pairType only decides the branch below: -1 loads the type directly, 0 keeps everything
        // and any other value filters.
        if (type == 2000) {
            pairType = 1;
        } else if (type == 2001) {
            pairType = 8;
        } else if (type == 0) {
            pairType = 0;
        }
        // pairType stays -1 for this type, so it must be tested before the pairType branches.
        if (type == -2003) {
            result = new ArrayList<>();
            List<HoldItem> list = OptionalUtils.getHoldItems(getContext());
            for (int i = 0; i < list.size(); i++) {
                result.add(list.get(i).stock);
            }
        } else {
            if (pairType == -1) {
                result = OptionalUtils.loadSortedStocks(getContext(), type);
            } else {
                // 从全部自选中按分组对应的市场筛选
                List<OptionalStock> all = OptionalUtils.loadSortedStocks(getContext(), 0);
                if (pairType == 0) {
                    result = all;
                } else {
                    result = new ArrayList<>();
                    for (int i = 0; i < all.size(); i++) {
                        OptionalStock stock = all.get(i);
                        if (OptionalUtils.isValidMarketPair(type, stock.marketId)) {
                            result.add(stock);
                        }
                    }
                }
            }
        }
        return result;
    }

    private void showContentView(boolean show) {
        // The group switch needs both shown content and an optional list.
        optionalListSwitch.setVisibility(show && isOptional ? View.VISIBLE : View.GONE);
        mStockListName.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds rows from the list reference passed to setData without copying it. selectedPosition
     * only decides which row gets the highlight background.
     */
    private static class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<StockQuote> marketDataList;
        private Context mContext;
        private int selectedPosition = 0;

        public MyAdapter(Context context, int pos) {
            this.mContext = context;
            this.selectedPosition = pos;
        }

        @Override
        public int getItemCount() {
            return marketDataList != null ? marketDataList.size() : 0;
        }

        public void setData(List<StockQuote> mDataList) {
            marketDataList = mDataList;
        }

        /**
         * Hides the tag when StockUtils gives no text for the tags; otherwise its text, color and
         * background all come from the same tags.
         */
        public void updateStockTag(@NonNull TextView tagView, int[] tags) {
            String tagText = StockUtils.getTagText(mContext, tags);
            if (TextUtils.isEmpty(tagText)) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(tagText);
                tagView.setTextColor(StockUtils.getTagColor(mContext, tags));
                tagView.setBackgroundResource(StockUtils.getTagBackground(tags));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MarketStockListFragment.ViewHolder holder, int pos) {
            StockQuote marketData = marketDataList.get(pos);
            // A null entry returns early and leaves the row's views as they were.
            if (marketData == null) {
                return;
            }
            holder.stockCode.setText(marketData.code);
            holder.stockName.setText(StockUtil.getStockName(marketData));
            holder.stockPrice.setText(StockColor.formatValue(marketData.nowPrice, marketData.precise));
            holder.stockPrice.setTextColor(StockColor.getColorOrEqual(mContext, marketData.nowPrice, marketData.yClosePrice));
            holder.stockChangeRatio.setText(StockUtils.formatChangePercent(marketData.changeRatio, marketData.changeValue));
            holder.stockChangeRatio.setTextColor(StockUtil.getChangeColor(mContext, marketData.changeRatio));
            // The row at selectedPosition gets the highlight color and every other row gets the
            // content color.
            int backgoundColor = pos == selectedPosition ? ColorRes2.up_common_bg_color : ColorRes2.up_common_content_bg_color;
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, backgoundColor));
        }

        @NonNull
        @Override
        public MarketStockListFragment.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(MarketLayoutRes.up_market_stock_list_item_view, parent, false);
            return new MarketStockListFragment.ViewHolder(contentView);
        }
    }

    /**
     * Looks up the row's views once per inflated row and makes the whole row the click target.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView stockCode, stockName, stockChangeRatio, stockPrice;
        private TextView ivTag;
        private View ivLabelKCB, ivLabelGDR, ivLabelCYB, ivLabelUS, ivLabelHK;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            stockCode = itemView.findViewById(MarketIds.up_market_code);
            stockName = itemView.findViewById(MarketIds.up_market_name);
            stockChangeRatio = itemView.findViewById(MarketIds.up_market_change_ratio);
            stockPrice = itemView.findViewById(MarketIds.up_market_price);

            ivTag = itemView.findViewById(MarketIds.up_market_tag);
            ivLabelKCB = itemView.findViewById(MarketIds.up_market_label_kcb);
            ivLabelGDR = itemView.findViewById(MarketIds.up_market_label_gdr);
            ivLabelCYB = itemView.findViewById(MarketIds.up_market_label_cyb);
            ivLabelUS = itemView.findViewById(MarketIds.up_market_label_us);
            ivLabelHK = itemView.findViewById(MarketIds.up_market_label_hk);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The row's current position in the adapter.
            int position = getAdapterPosition();
            Context context = view.getContext();
            // The activity moves the pager without animation. Its onPageSelected then calls
            // setSelectedPosition, which scrolls if needed and repaints the highlight.
            if (context instanceof MarketStockLandActivity) {
                ((MarketStockLandActivity) context).setClickedPosition(position);
            }
            // The row's parent is the list; its adapter is the one that bound this row.
            RecyclerView.Adapter<?> owner = ((RecyclerView) itemView.getParent()).getAdapter();
            if (owner instanceof MarketStockListFragment.MyAdapter) {
                MyAdapter adapter = (MyAdapter) owner;
                // Also updates the highlight index directly on the adapter that bound this row.
                adapter.selectedPosition = position;

            }
        }
    }

}
