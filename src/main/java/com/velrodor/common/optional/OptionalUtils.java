/*
 * Static helpers for optional-stock groups and held stocks. Group records come from
 * OptionalDataApi, and loadGroups reorders them so that every type-0 record comes first. Per-group
 * enable flags, the extra title and the held-stock string all live in the "UP_OPTIONAL_DATA"
 * preferences file via PrefsUtil. Held stocks are stored as comma-separated records of the form
 * market_code_name_position; parseHoldItems and parseStocks turn them back into objects through
 * buildStock, and joinHoldItems and joinStocks write them.
 */
package com.velrodor.common.optional;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrodor.common.StringRes2;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.data.StockBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 这个类中的方法可能需要直接访问其他模块的接口
 */
public class OptionalUtils {
    /**
     * Three string resource ids; groupIds below also has three entries.
     */
    public static final int[] groupNames = new int[]{
            StringRes2.up_common_group_name_hsj,
            StringRes2.up_common_group_name_hk,
            StringRes2.up_common_group_name_hold
    };
    /**
     * The value -2003 is also the group id that buildStock receives for every parsed held stock.
     */
    public static final int[] groupIds = new int[]{
            2000,
            2001,
            -2003};

    public static List<RecordInfo> getAllGroups(Context context) {
        List<RecordInfo> list = new ArrayList<>();
        list.addAll(loadGroups(context));
        return list;
    }

    /**
     * The preference key is the type as a string, so type 2001 uses key "2001"; when the key is
     * missing, the group counts as enabled.
     */
    public static boolean isGroupEnabled(Context context, int type) {
        return PrefsUtil.getPref(context, "UP_OPTIONAL_DATA", String.valueOf(type), true);
    }

    /**
     * Keeps every group whose type is not 0, in the order that loadGroups returns them.
     */
    public static List<RecordInfo> getNonDefaultGroups(Context context) {
        List<RecordInfo> groups = new ArrayList<>();
        List<RecordInfo> tempList = loadGroups(context);
        if (!tempList.isEmpty()) {
            for (int i = 0; i < tempList.size(); i++) {
                if (tempList.get(i).type != 0) {
                    groups.add(tempList.get(i));
                }
            }
        }
        return groups;
    }

    /**
     * Returns a new list and never returns null, even when OptionalDataApi returns null.
     */
    public static List<RecordInfo> loadGroups(Context context) {
        List<RecordInfo> groups = OptionalDataApi.getGroups(context);
        if (groups == null) {
            groups = new ArrayList<>();
        }
        // Only the first type-0 record is renamed to the localized group name; later type-0
        // records keep their title.
        for (RecordInfo record : groups) {
            if (record.type == 0) {
                record.title = context.getString(StringRes2.up_common_group_name_opt);
                break;
            }
        }
        // Each type-0 record is inserted at index 0 and every other record is appended. For
        // example, types [3, 0, 5] become [0, 3, 5]. With several type-0 records, their relative
        // order is reversed.
        List<RecordInfo> sortedList = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).type == 0) {
                sortedList.add(0, groups.get(i));
                continue;
            }
            sortedList.add(groups.get(i));
        }
        return sortedList;
    }

    /**
     * Reads the stored "hold_datas" string; when it is missing, the empty default gives an empty
     * list.
     */
    public static List<HoldItem> getHoldItems(Context context) {
        String savedHolds = PrefsUtil.getPref(context, "UP_OPTIONAL_DATA", "hold_datas", "");
        return parseHoldItems(context, savedHolds);
    }

    public static List<OptionalStock> getHoldStocks(Context context) {
        String savedHolds = PrefsUtil.getPref(context, "UP_OPTIONAL_DATA", "hold_datas", "");

        return parseStocks(savedHolds);
    }

    public static String getExtraTitle(Context context) {
        return PrefsUtil.getPref(context, "UP_OPTIONAL_DATA", "extra_optional_title", "");
    }

    /**
     * Linear scan over the groups; returns true on the first record whose type matches.
     */
    public static boolean containsGroupType(int groupType, @NonNull List<RecordInfo> mGroups) {
        boolean flag = false;
        for (RecordInfo record : mGroups) {
            if (record.type == groupType) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public static void setGroupEnabled(Context context, int type, boolean enabled) {
        PrefsUtil.putPref(context, "UP_OPTIONAL_DATA", String.valueOf(type), enabled);
    }

    /**
     * Reloads all groups on every call and returns the first record whose type equals groupId, or
     * null if none does.
     */
    public static RecordInfo findGroup(Context context, int groupId) {
        for (RecordInfo ri : getAllGroups(context)) {
            if (groupId == ri.type) {
                return ri;
            }
        }
        return null;
    }

    /**
     * Expects comma-separated name_enabled_position records, so "a_true_2" becomes name a, enabled
     * true, position 2. A record with fewer than three parts throws
     * ArrayIndexOutOfBoundsException, and a non-integer position throws NumberFormatException.
     */
    public static List<GroupItem> parseGroupItems(Context context, String objectFormatString) {
        List<GroupItem> mGroupItems = new ArrayList<>();
        if (!TextUtils.isEmpty(objectFormatString)) {
            String[] groupStrings = objectFormatString.split(",");
            for (String grouString : groupStrings) {
                String[] groupStr = grouString.split("_");
                GroupItem item = new GroupItem();
                item.name = groupStr[0];
                item.enabled = Boolean.parseBoolean(groupStr[1]);
                item.position = Integer.parseInt(groupStr[2]);
                mGroupItems.add(item);
            }
        }
        return mGroupItems;
    }

    /**
     * Returns 0 when findGroup finds nothing, and also when mGroups.indexOf returns -1 for the
     * record that was found.
     */
    public static int indexOfGroup(Context context, int groupId, List<RecordInfo> mGroups) {
        int idx = 0;
        RecordInfo currentGroupRecord = OptionalUtils.findGroup(context, groupId);
        if (currentGroupRecord != null) {
            idx = mGroups.indexOf(currentGroupRecord);
        }

        if (idx < 0) {
            idx = 0;
        }
        return idx;
    }

    /**
     * Writes comma-separated market_code_name_position records. Each item's stock must be
     * non-null.
     */
    public static String joinHoldItems(List<HoldItem> items) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        for (HoldItem item : items) {
            // Skips an item whose market_code_name_ prefix is already written. After "1_A_X_p1"
            // has been written, a later item with market 1, code A and name X is dropped even if
            // its position differs.
            if (("," + sb).contains("," + item.stock.marketId + "_"
                    + item.stock.code + "_" + item.stock.name + "_")) {
                continue;
            }
            int idx = items.indexOf(item);
            if (idx != 0) {
                sb.append(",");
            }
            sb.append(item.stock.marketId)
                    .append("_")
                    .append(item.stock.code)
                    .append("_")
                    .append(item.stock.name)
                    .append("_")
                    .append(item.stock.position);
        }
        return sb.toString();
    }

    /**
     * The result is never null: a null or empty pool becomes a new empty list.
     */
    public static List<OptionalStock> loadSortedStocks(Context context, int groupId) {
        List<OptionalStock> stockPool = null;
        stockPool = OptionalDataApi.loadOptionalDataByType(context,
                groupId);
        if (stockPool == null || stockPool.isEmpty()) {
            stockPool = new ArrayList<>();
        } else {
            // fill missing market attribute values
            for (OptionalStock stock : stockPool) {
                if (TextUtils.isEmpty(stock.name) || stock.category == 0) {
                    StockBase stockBase = MarketFacade.getQuote(context, stock.marketId, stock.code);
                    if (stockBase != null) {
                        stock.name = stockBase.name;
                        stock.category = stockBase.category;
                    }
                }
            }

            // sorted by unique position
            Collections.sort(stockPool, new PositionComparator());
        }
        return stockPool;
    }

    /**
     * The comma goes before every entry whose first index, as found by indexOf, is not 0. The
     * format matches the one that parseStocks reads back.
     */
    public static String joinStocks(List<OptionalStock> stocks) {
        if (stocks == null || stocks.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        for (OptionalStock stock : stocks) {
            int idx = stocks.indexOf(stock);
            if (idx != 0) {
                sb.append(",");
            }
            sb.append(stock.marketId)
                    .append("_")
                    .append(stock.code)
                    .append("_")
                    .append(stock.name)
                    .append("_")
                    .append(stock.position);
        }
        return sb.toString();
    }

    /**
     * Inverse of parseGroupItems: each item is written as name_enabled_position, joined by commas.
     */
    public static String joinGroupItems(List<GroupItem> items) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        for (GroupItem item : items) {
            int idx = items.indexOf(item);
            if (idx != 0) {
                sb.append(",");
            }
            sb.append(item.name)
                    .append("_")
                    .append(item.enabled)
                    .append("_")
                    .append(item.position);
        }
        return sb.toString();
    }

    /**
     * Needs at least four underscore-separated parts per record, otherwise the segs lookup throws
     * ArrayIndexOutOfBoundsException. A record whose market does not parse is dropped, because
     * buildStock returns null for it.
     */
    public static List<HoldItem> parseHoldItems(Context context, String str) {
        List<HoldItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            String[] records = str.split(",");
            for (String record : records) {
                String[] segs = record.split("_");
                OptionalStock stock = buildStock(-2003, segs[0],
                        segs[1], segs[2], segs[3]);
                if (stock != null) {
                    // When both MarketFacade checks return true, the stored market is replaced
                    // with 7 before the item is built.
                    if (MarketFacade.alwaysTrue(context) && MarketFacade.isSpecialCode(stock.marketId, stock.code)) {
                        stock.marketId = 7;
                    }
                    HoldItem item = new HoldItem();
                    item.stock = stock;
                    items.add(item);
                }
            }
        }
        return items;
    }

    public static void saveExtraTitle(Context context, String title) {
        PrefsUtil.putPref(context, "UP_OPTIONAL_DATA", "extra_optional_title", title);
    }

    /**
     * Uses the same record format and dropping rule as parseHoldItems, but without the market
     * replacement and without wrapping the stocks in HoldItem.
     */
    public static List<OptionalStock> parseStocks(String str) {
        List<OptionalStock> stocks = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            String[] records = str.split(",");
            for (String record : records) {
                String[] segs = record.split("_");
                OptionalStock stock = buildStock(-2003, segs[0],
                        segs[1], segs[2], segs[3]);
                if (stock != null) {
                    stocks.add(stock);
                }
            }
        }
        return stocks;
    }

    /**
     * A market string that fails to parse leaves nMarket at -1. A market string that is literally
     * "-1" ends up the same way, so neither case produces a stock.
     */
    private static OptionalStock buildStock(int type, String market, String code, String name,
                                            String uniquePos) {
        int nMarket = -1;
        try {
            nMarket = Integer.parseInt(market);
        } catch (NumberFormatException ignore) {
        }
        OptionalStock result = null;
        if (nMarket != -1) {
            result = new OptionalStock();
            result.groupId = type;
            result.marketId = nMarket;
            result.code = code;
            result.name = name;
            result.position = uniquePos;
        }
        return result;
    }

    /**
     * Checks whether the market belongs to the given group type.
     */
    public static boolean isValidMarketPair(int groupType, int market) {
        // Group 2000 accepts markets 0, 1 and 7, and group 2001 accepts 2, 16, 64 and 69; any
        // other group type returns false for every market.
        boolean flag = false;
        if (groupType == 2000) {
            flag = market == 1
                    || market == 0
                    || market == 7;
        } else if (groupType == 2001) {
            flag = (market == 2)
                    || (market == 16)
                    || (market == 64)
                    || (market == 69);
        }

        return flag;
    }
}
