/*
 * Feeds a home-screen RecyclerView of strategy cards, one row per key in a SparseArray of results,
 * where the key doubles as the view type. onCreateViewHolder picks a holder subclass and layout
 * from that type. onBindViewHolder passes the row's result, plus the Function stored under the
 * same key in mFunctionArray, to the holder's bindView. Most holders store that Function as the
 * itemView tag while binding and read it back in onClick, where UserPrivilegeUtil.needsUpgrade
 * decides which page opens. Callers fill both public arrays directly, and nothing here notifies
 * the adapter of changes.
 */
package com.velrodor.home.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.clxg.StrategyResult;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.UrlOpener;
import com.velrodor.home.view.HomeStrategyBXJJItemView;
import com.velrodor.home.view.HomeStrategyJDCDItemView;
import com.velrodor.home.view.HomeStrategyLTMXItemView;
import com.velrodor.home.view.HomeStrategyNSItemView;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.tg.bean.StrategyTools;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.base.util.NumberFormatUtil;
import com.wanlong.gjd.R;

import java.util.List;

public class HomeStrategyAdapter extends RecyclerView.Adapter<HomeStrategyAdapter.HomeStrategyHolder> {
    /**
     * Results keyed by view type. SparseArray keeps its keys in ascending order, so rows appear in
     * type order: keys 3 and 1 display as 1, then 3. Each type can appear at most once.
     */
    public SparseArray<StrategyResult> mDataList = new SparseArray<>();
    private final Context mContext;
    /**
     * Function per view type, looked up with the same key as mDataList. A missing entry yields
     * null, which the holders treat as needJump false.
     */
    public final SparseArray<Function> mFunctionArray = new SparseArray<>();
    public HomeStrategyAdapter(Context context) {
        mContext = context;
    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the key rather than an index, so the view types are exactly the type numbers
        // handled in onCreateViewHolder.
        return mDataList.keyAt(position);
    }

    public boolean hasType(int type) {
        // True when a Function is registered for the type, whether or not mDataList holds a result
        // for it.
        return mFunctionArray.indexOfKey(type) >= 0;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeStrategyHolder holder, int position) {
        int type = mDataList.keyAt(position);
        // The position is turned into its key first, because both arrays are indexed by type
        // rather than by position.
        holder.bindView(mContext, mDataList.get(type), mFunctionArray.get(type));
    }

    // view types: 1 niusan, 2 bxjj, 3 jdcd, 4/5 ltmx, 6/7 stock pool
    @NonNull
    @Override
    public HomeStrategyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 4/5 and 6/7 each share one layout and holder class; the type is passed on so the
        // holder can pick titles and link targets.
        if (viewType == 1) {
            return new HomeStrategyNSHolder(LayoutInflater.from(mContext).inflate(R.layout.home_strategy_item_niusan_jhb, parent, false));
        } else if (viewType == 2) {
            return new HomeBXJJHolder(LayoutInflater.from(mContext).inflate(R.layout.home_strategy_item_bxjj, parent, false));
        } else if (viewType == 3) {
            return new HomeJDCDHolder(LayoutInflater.from(mContext).inflate(R.layout.home_strategy_item_jdcd, parent, false));
        } else if (viewType == 4 || viewType == 5) {
            return new HomeStrategyLTMXHolder(LayoutInflater.from(mContext).inflate(R.layout.home_strategy_item_ltmx, parent, false), viewType);
        } else if (viewType == 6 || viewType == 7) {
            return new StockPoolHolder(LayoutInflater.from(mContext).inflate(R.layout.home_strategy_item_stockpool, parent, false), viewType);
        }
        return null;
    }

    /**
     * Card with three stock tiles and a detail panel below them. Tapping a tile that has a pool
     * highlights it and refills the panel from that pool's quote.
     */
    public static class HomeStrategyLTMXHolder extends HomeStrategyHolder implements View.OnClickListener {
        /**
         * Tiles are keyed by view id so onClick can find the tapped tile directly. Indexes used
         * with valueAt follow ascending id order.
         */
        private final SparseArray<HomeStrategyLTMXItemView> mItemViews = new SparseArray<>(3);
        private final TextView priceView;
        private final TextView lbView;
        private final TextView dealAmountView;
        private final TextView mainNetInView;
        private final TextView mainZBView;
        private final TextView blockView;
        private final TextView turnoverView;
        private final TextView ltszView;
        /**
         * Index into mItemViews of the highlighted tile. It survives rebinds and is reset to 0
         * only when it points past the bound pools.
         */
        private int mSelectedPosition = 0;
        public HomeStrategyLTMXHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            TextView titleTV = itemView.findViewById(R.id.home_strategy_item_ltmx_title);
            // Type 4 gets one title and subtitle pair; any other type, such as 5, gets the other.
            titleTV.setText(viewType == 4 ? R.string.up_lt_mode_lt_qd_title : R.string.up_lt_mode_lt_zs_title);
            TextView subTitleTV = itemView.findViewById(R.id.home_strategy_item_ltmx_introduce);
            subTitleTV.setText(viewType == 4 ? R.string.up_lt_mode_lt_qd_sub_title : R.string.up_lt_mode_lt_zs_sub_title);
            HomeStrategyLTMXItemView itemView1 = itemView.findViewById(R.id.home_strategy_item_ltmx_stock_view_1);
            HomeStrategyLTMXItemView itemView2 = itemView.findViewById(R.id.home_strategy_item_ltmx_stock_view_2);
            HomeStrategyLTMXItemView itemView3 = itemView.findViewById(R.id.home_strategy_item_ltmx_stock_view_3);
            itemView1.setOnClickListener(this);
            itemView2.setOnClickListener(this);
            itemView3.setOnClickListener(this);
            mItemViews.put(R.id.home_strategy_item_ltmx_stock_view_1, itemView1);
            mItemViews.put(R.id.home_strategy_item_ltmx_stock_view_2, itemView2);
            mItemViews.put(R.id.home_strategy_item_ltmx_stock_view_3, itemView3);
            // Highlights the tile at index 0 so the view matches the initial mSelectedPosition.
            mItemViews.valueAt(mSelectedPosition).setSelected(true);

            priceView = itemView.findViewById(R.id.home_strategy_item_ltmx_price);
            lbView = itemView.findViewById(R.id.home_strategy_item_ltmx_lb);
            mainNetInView = itemView.findViewById(R.id.home_strategy_item_ltmx_zljm);
            dealAmountView = itemView.findViewById(R.id.home_strategy_item_ltmx_amount);
            blockView = itemView.findViewById(R.id.home_strategy_item_ltmx_block);
            turnoverView = itemView.findViewById(R.id.home_strategy_item_ltmx_turnover);
            mainZBView = itemView.findViewById(R.id.home_strategy_item_ltmx_zlzb);
            ltszView = itemView.findViewById(R.id.home_strategy_item_ltmx_ltsz);

            View moreView = itemView.findViewById(R.id.home_strategy_item_ltmx_more);
            // The view type is stored on the more button so onClick can choose the detail page
            // parameter.
            moreView.setTag(viewType);
            moreView.setOnClickListener(this);
        }

        /**
         * Fills the three tiles from the result's pools, using null for slots past the list, and
         * tags each tile with its pool for onClick. needJump is true only when a Function exists
         * and needsUpgrade returns true for its permissions.
         */
        @Override
        public void bindView(Context context, StrategyResult data, Function function) {
            List<StrategyTools.StrategyPool> list = data.getPools();
            int size = list != null ? list.size() : 0;
            boolean needJump = function != null && UserPrivilegeUtil.needsUpgrade(context, function.permissions);
            for (int i = 0; i < mItemViews.size(); i++) {
                HomeStrategyLTMXItemView view = mItemViews.valueAt(i);
                StrategyTools.StrategyPool pool = i < size ? list.get(i) : null;
                view.setData(context, i, pool, needJump);
                view.setTag(pool);
            }
            // If the remembered selection has no pool now, the highlight moves back to tile 0. For
            // example, selection 2 with two pools becomes 0; with no pools it also lands on 0.
            if (mSelectedPosition >= size) {
                mItemViews.valueAt(mSelectedPosition).setSelected(false);
                mSelectedPosition = 0;
                mItemViews.valueAt(mSelectedPosition).setSelected(true);
            }
            itemView.setTag(function);
            // When size is above 0, mSelectedPosition is below size at this point, so the get
            // stays in range. With no pools the panel receives a null quote.
            refreshHQ(context, size > 0 ? list.get(mSelectedPosition).marketData : null, needJump);
        }

        /**
         * A null hq fills every field with a placeholder: "--" for some fields and "***" for
         * others. The price colour then uses a change of 0.0. priceRange is checked separately
         * from hq before its inflow and ratio are read.
         */
        private void refreshHQ(Context context, StockQuote hq, boolean needJump) {
            priceView.setTextColor(StockUtils.getChangeColor(hq != null ? hq.changeValue : 0.0));
            // Price, industry block, amount and circulating market value show real values only
            // when needJump is true; otherwise they show "***".
            priceView.setText(hq != null && needJump ? StockColor.formatValue(hq.nowPrice, 2) : "***");
            lbView.setText((hq != null ? StockColor.formatValue(hq.bidPrice, 2) : "--"));
            mainNetInView.setTextColor(StockColor.getColorForValue(context, hq != null && hq.priceRange != null ? hq.priceRange.mainNetInflow : 0));
            mainNetInView.setText((hq != null && hq.priceRange != null ? NumberFormatUtil.formatNumber(hq.priceRange.mainNetInflow, 2, false) : "--"));
            StockListTextBinder.setSignedColoredText(context, mainZBView, hq != null && hq.priceRange != null ? hq.priceRange.mainNetRatio : 0, false);
            blockView.setText(hq != null && needJump ? hq.hyBlockName : "***");
            turnoverView.setText(hq != null ? NumberFormatUtil.formatPercent(hq.floatValue) : "--");
            dealAmountView.setText(hq != null & needJump ? NumberFormatUtil.formatNumber(hq.netAsset, 2, false) : "***");
            ltszView.setText(hq != null && needJump ? NumberFormatUtil.formatNumber(hq.circulationMarketValue, 2, false) : "***");
        }

        @Override
        public void onClick(View v) {
            // The permission decision is recomputed from the Function tag set in bindView rather
            // than kept from binding.
            int id = v.getId();
            Context context = v.getContext();
            Function tag = (Function) itemView.getTag();
            boolean needJump = tag != null && UserPrivilegeUtil.needsUpgrade(context, tag.permissions);
            if (id == R.id.home_strategy_item_ltmx_more) {
                Integer funId = (Integer) v.getTag();
                // Type 5 opens the detail page with one type parameter; any other value, or a
                // missing tag, uses the other. No privilege check applies to this button.
                UrlOpener.open(context, "velrodor://ltmx/detail?type=" + ((funId != null && funId == 5) ? "qslt" : "ltqb"));
            } else {
                // Any other click came from a tile, whose view id is a key in mItemViews.
                HomeStrategyLTMXItemView view = mItemViews.get(id);
                StrategyTools.StrategyPool pool = (StrategyTools.StrategyPool) view.getTag();
                // Taps on tiles without a pool are ignored, so the selection never moves to an
                // empty tile.
                if (pool == null) {
                    return;
                }
                int oldSelectedPos = mSelectedPosition;
                // The old index is saved before the new one is stored so its highlight can be
                // cleared. Tapping the already selected tile clears and then resets the same view,
                // which ends up selected.
                mSelectedPosition = mItemViews.indexOfKey(id);
                mItemViews.valueAt(oldSelectedPos).setSelected(false);
                view = mItemViews.get(id);
                view.setSelected(true);
                refreshHQ(context, pool.marketData, needJump);
            }
        }
    }

    /**
     * Stock pool card for types 6 and 7, with three tiles that open a stock page when tapped. It
     * keeps no selection state.
     */
    private static class StockPoolHolder extends HomeStrategyHolder implements View.OnClickListener {
        private final HomeStrategyLTMXItemView[] itemViews;

        public StockPoolHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            TextView titleTV = itemView.findViewById(R.id.home_strategy_item_ltmx_title);
            // Any other type keeps the layout's own title text.
            if (viewType == 6) {
                titleTV.setText(R.string.home_strategy_title_yzdg);
            } else if (viewType == 7) {
                titleTV.setText(R.string.home_strategy_title_peg);
            }
            itemViews = new HomeStrategyLTMXItemView[] {
                    itemView.findViewById(R.id.home_strategy_item_ltmx_stock_view_1),
                    itemView.findViewById(R.id.home_strategy_item_ltmx_stock_view_2),
                    itemView.findViewById(R.id.home_strategy_item_ltmx_stock_view_3),
            };
            for (HomeStrategyLTMXItemView view : itemViews) {
                view.setOnClickListener(this);
            }
            View moreView = itemView.findViewById(R.id.home_strategy_item_ltmx_more);
            moreView.setTag(viewType);
            moreView.setOnClickListener(this);
        }

        @Override
        public void bindView(Context context, StrategyResult data, Function function) {
            // The base bindView does nothing. The Function tag is set here so onClick can read it.
            super.bindView(context, data, function);
            itemView.setTag(function);
            List<StrategyTools.StrategyPool> list = data.getPools();
            boolean needJump = function != null && UserPrivilegeUtil.needsUpgrade(context, function.permissions);
            int size = list != null ? list.size() : 0;
            for (int i = 0; i < itemViews.length; i++) {
                StrategyTools.StrategyPool pool = i < size ? list.get(i) : null;
                // Every tile gets a tag, including null for slots past the list, so a recycled row
                // cannot keep a pool from an earlier bind.
                itemViews[i].setTag(pool);
                itemViews[i].setData(context, i, pool, needJump);
            }
        }

        @Override
        public void onClick(View v) {
            Function tag = (Function) itemView.getTag();
            Context context = v.getContext();
            boolean needJump = tag != null && UserPrivilegeUtil.needsUpgrade(context, tag.permissions);
            int id = v.getId();
            if (id == R.id.home_strategy_item_ltmx_more) {
                // With needJump true, the more button opens a fixed page chosen by type: 6, or
                // anything else. Otherwise it opens the Function's adLink, and it does nothing
                // when no Function is bound.
                if (needJump) {
                    Integer funId = (Integer) v.getTag();
                    if (funId != null) {
                        if (funId == 6) {
                            UrlOpener.open(context, "http://static.stockapp.example/h5/operate/index.html#/stability/strategySelectionList?up_immersive=1");
                        } else {
                            UrlOpener.open(context, "http://static.stockapp.example/h5/operate/index.html#/valueGrowth/strategySelectionList?up_immersive=1");
                        }
                    }
                } else {
                    if (tag != null) {
                        UrlOpener.open(context, tag.adLink);
                    }
                }
            } else {
                // A tile opens the stock page only when needJump is true and the tile carries a
                // pool; otherwise the tap does nothing.
                if (needJump) {
                    StrategyTools.StrategyPool pool = (StrategyTools.StrategyPool) v.getTag();
                    if (pool != null) {
                        RouterUtil.openStockByCode(context, pool.market, pool.code);
                    }
                }
            }
        }
    }


    /**
     * Base holder for every card. Its bindView binds nothing, and subclasses override it.
     */
    public static class HomeStrategyHolder extends RecyclerView.ViewHolder {

        public HomeStrategyHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindView(Context context, StrategyResult data, Function function) {

        }
    }
    
    /**
     * Card of up to three pool rows plus a no-data view. The more button opens either a fixed
     * stock pool route or the Function's adLink.
     */
    public static class HomeJDCDHolder extends HomeStrategyHolder implements View.OnClickListener {
        private final HomeStrategyJDCDItemView[] itemViews;
        private final View noData;
        public HomeJDCDHolder(@NonNull View itemView) {
            super(itemView);
            noData = itemView.findViewById(R.id.home_strategy_item_jdcd_no_data);
            itemViews = new HomeStrategyJDCDItemView[] {
                    itemView.findViewById(R.id.home_strategy_item_jdcd_item_1),
                    itemView.findViewById(R.id.home_strategy_item_jdcd_item_2),
                    itemView.findViewById(R.id.home_strategy_item_jdcd_item_3),
            };
            itemView.findViewById(R.id.home_strategy_item_jdcd_more).setOnClickListener(this);
        }

        @Override
        public void bindView(Context context, StrategyResult data, Function function) {
            List<StrategyTools.StrategyPool> list = data.getPools();
            int size = list != null ? list.size() : 0;
            boolean needJump = function != null && UserPrivilegeUtil.needsUpgrade(context, function.permissions);
            itemView.setTag(function);
            // Rows without a pool are set to GONE. For example, two pools show rows 1 and 2 and
            // hide row 3.
            for (int i = 0; i < itemViews.length; i++) {
                StrategyTools.StrategyPool pool = i < size ? list.get(i) : null;
                if (pool != null) {
                    itemViews[i].bind(context, pool, needJump);
                    itemViews[i].setVisibility(View.VISIBLE);
                } else {
                    itemViews[i].setVisibility(View.GONE);
                }
            }
            // The no-data view appears only when the pool list is null or empty.
            noData.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            Function tag = (Function) itemView.getTag();
            if (tag != null) {
                // needsUpgrade true opens the fixed route and false opens adLink; with no Function
                // the click does nothing.
                if (UserPrivilegeUtil.needsUpgrade(context, tag.permissions)) {
                    UrlOpener.open(context, "velrodor://stockpool/xqxr");
                } else {
                    UrlOpener.open(context, tag.adLink);
                }
            }
        }
    }

    /**
     * Card of up to five items. It is bound only when the result is a NiuSanResult; any other
     * result leaves the views as they were.
     */
    public static class HomeStrategyNSHolder extends HomeStrategyHolder implements View.OnClickListener {
        private final HomeStrategyNSItemView[] itemViews;

        public HomeStrategyNSHolder(@NonNull View itemView) {
            super(itemView);
            itemViews = new HomeStrategyNSItemView[] {
                    itemView.findViewById(R.id.home_recommend_item_niusanjhb_item_1),
                    itemView.findViewById(R.id.home_recommend_item_niusanjhb_item_2),
                    itemView.findViewById(R.id.home_recommend_item_niusanjhb_item_3),
                    itemView.findViewById(R.id.home_recommend_item_niusanjhb_item_4),
                    itemView.findViewById(R.id.home_recommend_item_niusanjhb_item_5),
            };
            itemView.findViewById(R.id.home_recommend_item_niusanjhb_more).setOnClickListener(this);
        }


        @Override
        public void bindView(Context context, StrategyResult data, Function function) {
            if(data instanceof StrategyResult.NiuSanResult){
                List<StrategyTools.NiuSanJHBData> list = ((StrategyResult.NiuSanResult) data).niuSanItems;
                int size = list != null ? list.size() : 0;
                for (int i = 0; i < itemViews.length; i++) {
                    if (i < size) {
                        itemViews[i].setVisibility(View.VISIBLE);
                        itemViews[i].bind(context, list.get(i));
                    } else {
                        itemViews[i].setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Opens a fixed page without passing a Context and without any privilege check.
            UrlOpener.open("https://estock.stockapp.example/ns_stock/#/");
        }
    }
    /**
     * Card with four fixed slots. Each slot is bound to one field of BXJJData, together with its
     * slot index and the shared updatedAd value.
     */
    public static class HomeBXJJHolder extends HomeStrategyHolder implements View.OnClickListener {
        private final SparseArray<HomeStrategyBXJJItemView> itemViews = new SparseArray<>();

        public HomeBXJJHolder(@NonNull View itemView) {
            super(itemView);
            itemViews.put(0, itemView.findViewById(R.id.home_strategy_bxjj_item_view_1));
            itemViews.put(1, itemView.findViewById(R.id.home_strategy_bxjj_item_view_2));
            itemViews.put(2, itemView.findViewById(R.id.home_strategy_bxjj_item_view_3));
            itemViews.put(3, itemView.findViewById(R.id.home_strategy_bxjj_item_view_4));
            itemView.findViewById(R.id.home_strategy_item_bxjj_more).setOnClickListener(this);
        }

        @Override
        public void bindView(Context context, StrategyResult data, Function function) {
            if (data instanceof StrategyResult.BxjjResult) {
                StrategyTools.BXJJData d = ((StrategyResult.BxjjResult) data).bxjjData;
                // With null data neither the tag nor the slots are touched, so a recycled holder
                // keeps its previous contents and Function tag.
                if(d != null){
                    itemView.setTag(function);
                    itemViews.get(0).bind(context, 0, d.increasePosition, d.updatedAd);
                    itemViews.get(1).bind(context, 1, d.copyBottom, d.updatedAd);
                    itemViews.get(2).bind(context, 2, d.resonance, d.updatedAd);
                    itemViews.get(3).bind(context, 3, d.openPosition, d.updatedAd);
                }
            }
        }

        @Override
        public void onClick(View v) {
            Function tag = (Function) itemView.getTag();
            Context context = v.getContext();
            boolean needJump = tag != null && UserPrivilegeUtil.needsUpgrade(context, tag.permissions);
            if (tag != null) {
                // needJump selects a fixed page over adLink. This call passes no Context.
                UrlOpener.open(needJump ? "http://static.stockapp.example/h5/north/index.html#/stockselectpool" : tag.adLink);
            }
        }
    }
}
