/*
 * Binds a three-level tree of theme rows into one list, with item types 0, 1 and 2 each mapped to
 * its own layout in the constructor. Every row shows a name, a ratio, a leading stock name, and
 * that stock's price and percent change. A live quote in mHqMap, looked up by the row's themeCode,
 * replaces the ratio parsed from the item whenever one is present. Rows of types 0 and 1 have an
 * arrow that expands or collapses their children and reports the new state through
 * ExpandClickCallback. An item's isClickExpand flag schedules a single delayed
 * collapse-then-expand at the row's bound position.
 */
package com.velrodor.market.stock.tstc.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.TextView;

import com.velrodor.article.LiveViewHelper;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.basequickadapter.BaseMultiItemQuickAdapter;
import com.velrodor.common.widget.basequickadapter.BaseViewHolder;
import com.velrodor.common.widget.basequickadapter.entity.ExpandableTreeNode;
import com.velrodor.lh.sdk.entity.tstc.MarketItemLevel0;
import com.velrodor.lh.sdk.entity.tstc.MarketItemLevel1;
import com.velrodor.lh.sdk.entity.tstc.ThemeSon;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.UPMarketDataCache;

import java.util.List;

public class MarketExpandableItemAdapter extends BaseMultiItemQuickAdapter<ExpandableTreeNode, BaseViewHolder> {
    /**
     * Keyed by UPMarketDataCache.keyOf(1, themeCode) and only read here. getHqMap hands out this
     * same instance, so quotes put into it show on the next bind.
     */
    private SparseArray<StockQuote> mHqMap = new SparseArray<>();
    private static final String TAG = "MarketExpandableItemAdapter";
    /**
     * Optional; both arrow listeners check it for null before calling it.
     */
    ExpandClickCallback mCallback;

    /**
     * The type numbers registered here are the values convert switches on, so each node's type
     * must match its class or the cast there fails.
     */
    public MarketExpandableItemAdapter(List<ExpandableTreeNode> data) {
        super(data);
        addItemType(0, MarketLayoutRes.up_market_item_expandable_lv0);
        addItemType(1, MarketLayoutRes.up_market_item_expandable_lv1);
        addItemType(2, MarketLayoutRes.up_market_item_expandable_lv2);
    }


    public SparseArray<StockQuote> getHqMap() {
        return mHqMap;
    }

    public void setClickExpandCallback(ExpandClickCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpandableTreeNode item) {
        // Each case casts to the class for that level: 0 to MarketItemLevel0, 1 to
        // MarketItemLevel1, 2 to ThemeSon.
        switch (holder.getItemViewType()) {
            case 0:
                final MarketItemLevel0 firstLevelItem = (MarketItemLevel0) item;
                holder.setBackgroundRes(MarketIds.mThreeIv, firstLevelItem.isExpanded() ? MarketDrawableIds.up_market_tstc_three_bg1 : MarketDrawableIds.up_market_tstc_three_bg0);
                // The arrow also shows when no children are loaded yet but sonNum reports some, so
                // a row with sonList empty and sonNum 3 still gets an arrow.
                holder.setVisible(MarketIds.mThreeIv, CommonUtil.isNotEmptyCollection(firstLevelItem.sonList) || firstLevelItem.mSon.sonNum > 0);
                // A non-empty name gets a " >" suffix marking it as tappable; an empty one shows
                // "--" with no suffix.
                holder.setText(MarketIds.mTCNameTv, TextUtils.isEmpty(firstLevelItem.mSon.conceptName) ? "--" : firstLevelItem.mSon.conceptName + " >");
                // A non-numeric ratio string passes null, and setDecimalText receives that null
                // instead of a parse exception being thrown; the live quote below overwrites this
                // text when present.
                LiveViewHelper.setDecimalText(holder.<TextView>getView(MarketIds.mZdfTv), CommonUtil.isNumeric(firstLevelItem.mSon.ratio) ? Double.valueOf(firstLevelItem.mSon.ratio) : null);
                final StockBase stockBase = mHqMap.get(UPMarketDataCache.keyOf(1, firstLevelItem.mSon.themeCode));
                if (stockBase != null) {
                    StockUtils.bindPercentText(holder.<TextView>getView(MarketIds.mZdfTv), Double.valueOf(stockBase.changeRatio), "--");
                }
                holder.setText(MarketIds.mStockNameTv, firstLevelItem.mSon.maxRise, "--");
                // Price text with 2 decimals, coloured by the leading stock's percent change
                // rather than by its price.
                StockListTextBinder.setPriceWithChangeColor(holder.itemView.getContext(), holder.<TextView>getView(MarketIds.mStockZdValueTv), firstLevelItem.mSon.stockClose,
                        2, firstLevelItem.mSon.getPctChg());
                StockUtils.bindPercentText(holder.<TextView>getView(MarketIds.mStockZdRatioTv), firstLevelItem.mSon.getPctChg(), "--");
                // Tapping the name hands themeCode and the parsed conceptLevel to
                // LiveViewHelper.showMessage.
                holder.getView(MarketIds.mTCNameTv).setOnClickListener(v -> {
                    LiveViewHelper.showMessage(firstLevelItem.mSon.themeCode, Integer.valueOf(firstLevelItem.mSon.conceptLevel));
                });
                // Captured at bind time. The delayed reopen uses this value, while the expand arrow
                // reads the position again when tapped.
                final int position = holder.getAdapterPosition();
                // Expanded state and adapter position are both read when tapped, so the toggle
                // acts on the row's current place even after rows above it were inserted or
                // removed. The callback receives !isExpanded, which is the state after the toggle.
                holder.getView(MarketIds.mThreeIv).setOnClickListener(v -> {
                    Log.d(TAG, "Level 0 item pos: " + position + " getAbsoluteAdapterPosition=" + holder.getAbsoluteAdapterPosition());
                    boolean isExpanded = firstLevelItem.isExpanded();
                    final int clickPosition = holder.getAdapterPosition();
                    if (isExpanded) {
                        collapse(clickPosition);
                    } else {
                        expand(clickPosition);
                    }
                    if (mCallback != null) {
                        // The callback gets the absolute position, also read at click time.
                        mCallback.onFirstChildClick(holder.getAbsoluteAdapterPosition(), !isExpanded);
                    }
                });
                // One-shot: after 500 ms the row is collapsed and expanded again at the position
                // captured at bind time, re-inserting its children. The flag is cleared at once so
                // a rebind within those 500 ms does not post a second task. The task's key is
                // built from concept name plus code.
                if (firstLevelItem.isClickExpand) {
                    DelayTaskUtil.postDelayed(firstLevelItem.mSon.conceptName + firstLevelItem.mSon.conceptCode,
                            () -> {
                                this.collapse(position);
                                this.expand(position);
                                Log.i(TAG, "Level 0 item pos: " + position + " ratio=" + firstLevelItem.mSon.ratio);
                            }, 500L);
                    firstLevelItem.isClickExpand = false;
                }
                break;
            case 1:
                final MarketItemLevel1 secondLevelItem = (MarketItemLevel1) item;
                holder.setBackgroundRes(MarketIds.mThreeIv, secondLevelItem.isExpanded() ? MarketDrawableIds.up_market_tstc_three_bg1 : MarketDrawableIds.up_market_tstc_three_bg0);
                // Verbose logging of the whole node, limited to one fixed concept name.
                if (TextUtils.equals(secondLevelItem.mSon.conceptName, "数据服务")) {
                    Logger.verbose(TAG, secondLevelItem.mSon.toString());
                }
                holder.setVisible(MarketIds.mThreeIv, CommonUtil.isNotEmptyCollection(secondLevelItem.sonList) || secondLevelItem.mSon.sonNum > 0);
                holder.setText(MarketIds.mTCNameTv, secondLevelItem.mSon.conceptName, "--");
                LiveViewHelper.setDecimalText(holder.<TextView>getView(MarketIds.mZdfTv), CommonUtil.isNumeric(secondLevelItem.mSon.ratio) ? Double.valueOf(secondLevelItem.mSon.ratio) : null);
                final StockBase stockBaseThree = mHqMap.get(UPMarketDataCache.keyOf(1, secondLevelItem.mSon.themeCode));
                if (stockBaseThree != null) {
                    StockUtils.bindPercentText(holder.<TextView>getView(MarketIds.mZdfTv), Double.valueOf(stockBaseThree.changeRatio), "--");
                }
                holder.setText(MarketIds.mStockNameTv, secondLevelItem.mSon.maxRise, "--");
                StockListTextBinder.setPriceWithChangeColor(holder.itemView.getContext(), holder.<TextView>getView(MarketIds.mStockZdValueTv), secondLevelItem.mSon.stockClose,
                        2, secondLevelItem.mSon.getPctChg());
                StockUtils.bindPercentText(holder.<TextView>getView(MarketIds.mStockZdRatioTv), secondLevelItem.mSon.getPctChg(), "--");
                holder.getView(MarketIds.mTCNameTv).setOnClickListener(v -> {
                    LiveViewHelper.showMessage(secondLevelItem.mSon.themeCode, Integer.valueOf(secondLevelItem.mSon.conceptLevel));
                });
                // Same capture as level 0: the delayed reopen uses this bind-time value, and the
                // arrow reads the position again when tapped.
                final int positionLv1 = holder.getAdapterPosition();
                // Level 1 toggles with the two-argument collapse/expand overloads, passing true.
                // The callback also receives the item's own position field next to the adapter
                // position.
                holder.getView(MarketIds.mThreeIv).setOnClickListener(v -> {
                    Log.d(TAG, "Level 1 item position: " + positionLv1);
                    boolean isExpanded = secondLevelItem.isExpanded();
                    final int clickPositionLv1 = holder.getAdapterPosition();
                    if (isExpanded) {
                        collapse(clickPositionLv1, true);
                    } else {
                        expand(clickPositionLv1, true);
                    }
                    if (mCallback != null) {
                        mCallback.onSecondChildClick(holder.getAdapterPosition(), secondLevelItem.position, !isExpanded);
                    }
                });
                // Same one-shot reopen as level 0, using the single-argument collapse/expand
                // overloads.
                if (secondLevelItem.isClickExpand) {
                    DelayTaskUtil.postDelayed(secondLevelItem.mSon.conceptName + secondLevelItem.mSon.conceptCode,
                            () -> {
                                this.collapse(positionLv1);
                                this.expand(positionLv1);
                            }, 500L);
                    secondLevelItem.isClickExpand = false;
                }
                break;
            case 2:
                // Leaf rows have no arrow and no expand handling; only the name tap and a
                // row-level log listener are attached.
                ThemeSon thirdLevelItem = (ThemeSon) item;
                holder.setText(MarketIds.mTCNameTv, thirdLevelItem.conceptName, "--");
                LiveViewHelper.setDecimalText(holder.<TextView>getView(MarketIds.mZdfTv), CommonUtil.isNumeric(thirdLevelItem.ratio) ? Double.valueOf(thirdLevelItem.ratio) : null);
                final StockBase thirdStockBase = mHqMap.get(UPMarketDataCache.keyOf(1, thirdLevelItem.themeCode));
                if (thirdStockBase != null) {
                    StockUtils.bindPercentText(holder.<TextView>getView(MarketIds.mZdfTv), Double.valueOf(thirdStockBase.changeRatio), "--");
                }
                holder.setText(MarketIds.mStockNameTv, thirdLevelItem.maxRise, "--");
                // Here stockClose is passed both as the price and as the change value that picks
                // the colour.
                StockListTextBinder.setPriceWithChangeColor(holder.itemView.getContext(), holder.<TextView>getView(MarketIds.mStockZdValueTv), thirdLevelItem.stockClose,
                        2, thirdLevelItem.stockClose);
                StockUtils.bindPercentText(holder.<TextView>getView(MarketIds.mStockZdRatioTv), thirdLevelItem.getPctChg(), "--");
                holder.getView(MarketIds.mTCNameTv).setOnClickListener(v -> {
                    LiveViewHelper.showMessage(thirdLevelItem.themeCode, Integer.valueOf(thirdLevelItem.conceptLevel));
                });
                holder.itemView.setOnClickListener(v -> {
                    Logger.debug(TAG, (Object) (thirdLevelItem.maxRise + " stockName:" + thirdLevelItem.maxRise));
                });
                break;
        }

    }

    /**
     * Called only after the arrow has already toggled expansion. The boolean is the new state,
     * with true meaning the row is now expanded.
     */
    public interface ExpandClickCallback {

        void onFirstChildClick(int position, boolean expanded);

        void onSecondChildClick(int position, int idx, boolean expanded);
    }
}
