/*
 * Builds explicit Intents for the market screens and starts each one from the given Context,
 * passing its arguments as extras under fixed string keys. The stock-list openers share one path.
 * A single quote is wrapped into a one-element list, and a list longer than 200 entries is cut to
 * a window around the chosen position before being parcelled. Optional extras such as business and
 * title are written only when they carry a value, so they are left out rather than sent as zero or
 * null.
 */
package com.velrodor.market.helper;

import android.content.Context;
import android.content.Intent;

import com.velrodor.market.hq.MarketBlockActivity;
import com.velrodor.market.hq.MarketMoreRiseFallActivity;
import com.velrodor.market.hq.MarketRiseFallActivity;
import com.velrodor.market.hq.MarketTopActivity;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.market.stock.MarketThousandActivity;
import com.velrodor.market.stock.MarketTransActivity;
import com.velrodor.market.tree.TreeNode;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;

/**
 * 打开行情页面公共类
 */
public final class MarketIntents {

    /**
     * A null quote opens nothing. Otherwise the quote becomes a one-element list opened at index
     * 0, so the stock screen gets the same list-plus-index shape as openStockList.
     */
    public static void openStock(Context context, StockQuote stock) {
        if (stock == null) {
            return;
        }
        ArrayList<StockQuote> dataList = new ArrayList<>(1);
        dataList.add(stock);
        openStockList(context, dataList, 0);
    }

    public static void openStockList(Context context, ArrayList<StockQuote> dataList, int position) {
        // Null or empty lists return without starting anything, since there would be no entry for
        // the default index to point at.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // 列表过长时只传递当前位置前后各100条
        if (dataList.size() > 200) {
            // For 300 quotes at position 250, min = 150 and max = min(350, 300) = 300, so entries
            // 150 to 299 are copied into a new list and the caller's list is left untouched.
            int min = Math.max(0, position - 100);
            int max = Math.min(position + 100, dataList.size());
            dataList = new ArrayList<>(dataList.subList(min, max));
            // The chosen quote's new index is position - min. When position is under 100, min is 0
            // and the index is unchanged. Otherwise min is position - 100 and the index becomes
            // 100, as in the 250 to 100 example above.
            position = Math.min(100, position);
        }
        Intent intent = new Intent(context, MarketStockActivity.class);
        intent.putParcelableArrayListExtra("data", dataList);
        intent.putExtra("default", position);
        context.startActivity(intent);
    }

    /**
     * Applies the same trimming and extras as openStockList, plus the event id, scene type and
     * scene id. The 200/100 window is written out separately here, so a change to it must be made
     * in both methods.
     */
    public static void openStockListWithScene(Context context, ArrayList<StockQuote> dataList, int position, int eventId, int sceneType, String sceneId) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (dataList.size() > 200) {
            int min = Math.max(0, position - 100);
            int max = Math.min(position + 100, dataList.size());
            dataList = new ArrayList<>(dataList.subList(min, max));
            position = Math.min(100, position);
        }
        Intent intent = new Intent(context, MarketStockActivity.class);
        intent.putParcelableArrayListExtra("data", dataList);
        intent.putExtra("default", position);
        intent.putExtra("eventid", eventId);
        intent.putExtra("scenetype", sceneType);
        intent.putExtra("scene_id", sceneId);
        context.startActivity(intent);
    }

    /**
     * business is added only when positive and title only when non-null. The asc flag is always
     * sent, under the key "type".
     */
    public static void openRiseFall(Context context, boolean asc, int business, String title) {
        Intent intent = new Intent(context, MarketRiseFallActivity.class);
        intent.putExtra("type", asc);
        if (business > 0) {
            intent.putExtra("business", business);
        }
        if (title != null) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    /**
     * Unlike openRiseFall, this sends no "type" flag. The optional quote is attached under "data"
     * only when it is non-null.
     */
    public static void openRiseFallWithData(Context context, int business, String title, StockQuote data) {
        Intent intent = new Intent(context, MarketRiseFallActivity.class);
        if (business > 0) {
            intent.putExtra("business", business);
        }
        if (title != null) {
            intent.putExtra("title", title);
        }
        if (data != null) {
            intent.putExtra("data", data);
        }
        context.startActivity(intent);
    }

    /**
     * Every argument is passed as given with no null checks, and columnType is always 1.
     */
    public static void openMoreRiseFall(Context context, boolean asc, String title, String[] titles, int[] types, int currentType) {
        Intent intent = new Intent(context, MarketMoreRiseFallActivity.class);
        intent.putExtra("type", asc);
        intent.putExtra("title", title);
        intent.putExtra("titles", titles);
        intent.putExtra("types", types);
        intent.putExtra("currentType", currentType);
        intent.putExtra("columnType", 1);
        context.startActivity(intent);
    }

    public static void openBlock(Context context, int type) {
        Intent intent = new Intent(context, MarketBlockActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void openBlockSorted(Context context, int type, int sortedindex) {
        Intent intent = new Intent(context, MarketBlockActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("EXTRA_SORT_INDEX", sortedindex);
        context.startActivity(intent);
    }

    public static void openTop(Context context, int business, int src_type, String title) {
        Intent intent = new Intent(context, MarketTopActivity.class);
        if (business > 0) {
            intent.putExtra("business", business);
        }
        intent.putExtra("src_type", src_type);
        if (title != null) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    /**
     * Forces the constituent source type and passes the set code and code. It opens the same list
     * as openConstituents but can also carry business, and the caller chooses the title.
     */
    public static void openTopWithCode(Context context, int business, int setCode, String code, String title) {
        Intent intent = new Intent(context, MarketTopActivity.class);
        if (business > 0) {
            intent.putExtra("business", business);
        }
        intent.putExtra("src_type", MarketListFragment.SRC_TYPE_CONSTITUENT);
        intent.putExtra("setCode", setCode);
        intent.putExtra("code", code);
        if (title != null) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    public static void openThousand(Context context, StockQuote stock, boolean landscape) {
        if (stock == null) {
            return;
        }
        Intent intent = new Intent(context, MarketThousandActivity.class);
        intent.putExtra("data", stock);
        intent.putExtra("is_landscape", landscape);
        context.startActivity(intent);
    }

    public static void openTrans(Context context, StockQuote stock, int tab) {
        // A null quote or a null context makes this a no-op; it is the only opener here that
        // checks the context.
        if (stock == null || context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketTransActivity.class);
        intent.putExtra("data", stock);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    /**
     * data must be non-null, because its name, setCode and code fields are read directly into the
     * title, setCode and code extras.
     */
    public static void openConstituents(Context context, TreeNode data) {
        // The constituents page is MarketTopActivity's source type 5.
        Intent intent = new Intent(context, MarketTopActivity.class);
        intent.putExtra("src_type", MarketListFragment.SRC_TYPE_CONSTITUENT);
        intent.putExtra("title", data.name);
        intent.putExtra("setCode", data.setCode);
        intent.putExtra("code", data.code);
        context.startActivity(intent);
    }
}
