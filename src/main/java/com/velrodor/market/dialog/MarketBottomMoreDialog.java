/*
 * Builds and shows a bottom sheet of "more" actions for a stock quote. createMoreItems copies
 * entries from the second navbar permission map in HomeDataManager into static flags. Then, only
 * for quotes whose category passes MarketCodes.isType13, it adds an edit entry followed by one
 * entry per enabled flag, in a fixed order. Some entries also carry a Function looked up from the
 * function map. The caller passes the resulting list to the constructor, and createAdapter renders
 * each item's name, selected state and icon.
 */
package com.velrodor.market.dialog;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.HomeDataManager;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.FunctionCodes;
import com.velrodor.common.FunctionKeys;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.dialog.base.SimpleBottomListDialog;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;

public class MarketBottomMoreDialog extends SimpleBottomListDialog<UPBottomItem> {

    public MarketBottomMoreDialog(Activity context, List<UPBottomItem> items) {
        super(context, items);
    }

    @Override
    protected UPBaseRecyclerAdapter<UPBottomItem> createAdapter() {
        return new UPBaseRecyclerAdapter<UPBottomItem>(MarketLayoutRes.up_market_subject_more_item, items) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, UPBottomItem data, int position, List<Object> payloads) {
                // The name is written only when it is non-empty; otherwise the text view is left
                // untouched. The selected state and the icon are applied on every bind.
                if (!TextUtils.isEmpty(data.getName())) {
                    holder.setText(MarketIds.itemTv, data.getName());
                }

                holder.setSelected(MarketIds.itemTv, data.isChoose());
                holder.setImageResource(MarketIds.itemIv, data.getDrawableId());

            }
        };
    }

    /**
     * These are static, so every call and every instance shares them. They start out false, and
     * when the permission map is null they keep whatever values the last call that found a map
     * gave them.
     */
    private static boolean showJywd;
    private static boolean showGzfx;
    private static boolean showJzcz;
    private static boolean showJdzg;
    private static boolean showGztm;
    private static boolean showJyfx;

    public static List<UPBottomItem> createMoreItems(StockQuote quote) {
        if (HomeDataManager.getInstance().getSecondNavbarPermissions() != null) {
            // Boolean.TRUE.equals makes a missing key or a null value count as false, so only an
            // explicit true enables an entry. The first two keys come from FunctionCodes and the
            // other four from FunctionKeys.
            showJywd = Boolean.TRUE.equals(HomeDataManager.getInstance().getSecondNavbarPermissions().get(FunctionCodes.JYWDX));
            showGzfx = Boolean.TRUE.equals(HomeDataManager.getInstance().getSecondNavbarPermissions().get(FunctionCodes.GZFX));
            showJzcz = Boolean.TRUE.equals(HomeDataManager.getInstance().getSecondNavbarPermissions().get(FunctionKeys.KEY_JZCZ));
            showJdzg = Boolean.TRUE.equals(HomeDataManager.getInstance().getSecondNavbarPermissions().get(FunctionKeys.KEY_JDZG));
            showGztm = Boolean.TRUE.equals(HomeDataManager.getInstance().getSecondNavbarPermissions().get(FunctionKeys.KEY_GZTM));
            showJyfx = Boolean.TRUE.equals(HomeDataManager.getInstance().getSecondNavbarPermissions().get(FunctionKeys.KEY_JYFX));
        }

        List<UPBottomItem> upBottomItems = new ArrayList<>();
        // A null quote yields an empty list, but the flags above have already been refreshed by
        // this point.
        if (quote == null) {
            return upBottomItems;
        }
        // Quotes of any other category also get an empty list; for this category the edit entry
        // always comes first.
        if (MarketCodes.isType13(quote.category)) {

            upBottomItems.add(new UPBottomItem(MarketDrawableIds.up_market_stock_edit, AppContextHolder.getContext().getString(MarketStringRes.up_market_stock_edit)));

            if (showJywd) {
                upBottomItems.add(new UPBottomItem(MarketDrawableIds.up_market_stock_jywd, AppContextHolder.getContext().getString(MarketStringRes.up_market_stock_jywd)));
            }
            // This entry and the later ones that carry a Function take it from getFunctionMap
            // under the same key as their flag, cast to Function. With every flag true, the list
            // holds seven items in this order: edit, jywd, jzcz, gzfx, jdzg, gztm, jyfx.
            if (showJzcz) {
                UPBottomItem item = new UPBottomItem(MarketDrawableIds.up_market_stock_jzcz, AppContextHolder.getContext().getString(MarketStringRes.up_market_stock_jzcz));
                item.setFunction((Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.KEY_JZCZ));
                upBottomItems.add(item);
            }
            if (showGzfx) {
                upBottomItems.add(new UPBottomItem(MarketDrawableIds.up_market_stock_gzfx, AppContextHolder.getContext().getString(MarketStringRes.up_market_stock_gzfx)));
            }
            if (showJdzg) {
                UPBottomItem item = new UPBottomItem(MarketDrawableIds.up_market_stock_jdzg, AppContextHolder.getContext().getString(MarketStringRes.up_market_stock_jdzg));
                item.setFunction((Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.KEY_JDZG));
                upBottomItems.add(item);
            }
            if (showGztm) {
                UPBottomItem item = new UPBottomItem(MarketDrawableIds.up_market_stock_gztm, AppContextHolder.getContext().getString(MarketStringRes.up_market_stock_gztm));
                item.setFunction((Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.KEY_GZTM));
                upBottomItems.add(item);
            }
            if (showJyfx) {
                UPBottomItem item = new UPBottomItem(MarketDrawableIds.up_market_stock_jyfx, AppContextHolder.getContext().getString(MarketStringRes.up_market_stock_jyfx));
                item.setFunction((Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.KEY_JYFX));
                upBottomItems.add(item);
            }
        }
        return upBottomItems;
    }

    /**
     * These overrides only call the base method and return this. setResultCallback returns
     * MarketBottomMoreDialog, while setLayoutManager and setTitle return the base type, so a chain
     * that continues after them sees only SimpleBottomListDialog methods.
     */
    @Override
    public SimpleBottomListDialog<UPBottomItem> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        return this;
    }

    @Override
    public MarketBottomMoreDialog setResultCallback(ResultCallback<UPBottomItem> resultCallback) {
        super.setResultCallback(resultCallback);
        return this;
    }

    @Override
    public SimpleBottomListDialog<UPBottomItem> setTitle(String title) {
        super.setTitle(title);
        return this;
    }
}
