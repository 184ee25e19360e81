/*
 * Searches a local stock listing for a text query and turns the matching rows into quotes that
 * carry a highlight range. searchFirst asks DebugConfig for rows with a given market and code and
 * maps only the first row. search normalizes the query and builds a WHERE clause chosen by the
 * kind of input. It also builds a CASE-based ranking and fetches twice the requested limit. It
 * then drops alias rows that have a real twin, trims the list to the limit, and records where the
 * query hit the code, the name or the pinyin.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockFilter;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.StockQuote.ListingInfo;
import com.velrodor.sdk.market.internal.code.DebugConfig;
import com.velrodor.sdk.market.internal.convert.MarketDataMapper;
import com.velrodor.sdk.market.internal.convert.TextUtil;
import com.velrodor.sdk.market.internal.model.RawStockInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 搜索功能类
 *
 */
public final class StockSearch {

    public static StockQuote searchFirst(Context context, int market, String code) {
        return searchFirst(context, market, code, null);
    }

    /**
     * Returns null when the code is empty or the query yields no rows; otherwise it maps the first
     * row in the order DebugConfig returns them.
     */
    public static StockQuote searchFirst(Context context, int market, String code, String pinyin) {
        StockQuote result = null;
        if (!TextUtils.isEmpty(code)) {
            List<RawStockInfo> infoList = DebugConfig.getInstance(context).queryByCode(market, code, pinyin);
            if (!infoList.isEmpty()) {
                result = MarketDataMapper.toStockInfo(infoList.get(0));
            }
        }
        return result;
    }

    /**
     * Returns null for a blank normalized name or when the query finds nothing, but returns an
     * empty list when rows were found and all were later filtered out.
     */
    public static List<StockQuote> search(Context context, @NonNull StockFilter filter) {
        List<StockQuote> result = null;
        String input = TextUtil.normalize(filter.name);
        if (!TextUtils.isEmpty(input)) {
            // 拼入 SQL 字面量前转义单引号
            String sqlInput = input.replace("'", "''");
            String whereClause = buildWhereClause(sqlInput, filter.realtime);
            if (!TextUtils.isEmpty(filter.alias)) {
                // The parentheses keep the OR terms of the where clause inside the alias
                // condition; without them an OR branch could match rows the alias excludes.
                whereClause = "(" + filter.alias + ") AND (" + whereClause + ")";
            }
            // Higher CASE values sort first: an exact simple_pinyin match ranks 11 and an exact
            // code ranks 10. Prefix hits on setcode 0, 1 or 7 rank 9 down to 6, depending on
            // used_name_id and on code versus pinyin. Other prefix or substring hits rank 5 down
            // to 1. Ties fall to weight, then status, code and used_name_id ascending.
            String orderClause = "(CASE " + "WHEN simple_pinyin = '" + sqlInput + "' THEN 11 " + "WHEN normalized_code = '" + sqlInput + "' THEN 10 " + "WHEN normalized_code LIKE '" + sqlInput + "%' AND "
                + " (setcode=0 OR setcode=1 OR setcode=7)  AND "
                + " (used_name_id = 0 "
                + " OR used_name_id = 10000" + ")  THEN 9 " + "WHEN normalized_code LIKE '" + sqlInput + "%' "
                + " AND "
                + " (setcode=0 OR setcode=1 OR setcode=7) "
                + " THEN 8 " + "WHEN simple_pinyin LIKE '" + sqlInput + "%' "
                + " AND "
                + " (setcode=0 OR setcode=1 OR setcode=7)  AND "
                + " (used_name_id = 0 "
                + " OR used_name_id = 10000" + ")  THEN 7 " + "WHEN simple_pinyin LIKE '" + sqlInput + "%' "
                + " AND "
                + " (setcode=0 OR setcode=1 OR setcode=7) "
                + " THEN 6 " + "WHEN normalized_code LIKE '" + sqlInput + "%' THEN 5 " + "WHEN simple_pinyin LIKE '" + sqlInput + "%' THEN 4 " + "WHEN simple_pinyin LIKE '%" + sqlInput + "%' THEN 3 "
                + "WHEN normalized_name = '" + sqlInput + "' THEN 2 " + "WHEN normalized_name LIKE '" + sqlInput + "%' THEN 1 " + "ELSE 0 END) DESC, "
                // 纯数字或只匹配代码时，按权重粗粒度排序
                + (TextUtil.isDigits(input) || filter.realtime ? "weight / 100 " : "weight") + " DESC " + ",status ASC" + ",code ASC" + ",used_name_id ASC";

            // A period of 0 or less gives a limit of 50, so 100 rows are fetched; the extra rows
            // leave room for the ones filterResults removes.
            int limit = filter.period > 0 ? filter.period : 50;
            List<RawStockInfo> infoList = DebugConfig.getInstance(context).query(whereClause, null, orderClause, limit * 2);
            if (!infoList.isEmpty()) {
                infoList = filterResults(infoList, filter);
                if (infoList.size() > limit) {
                    infoList = infoList.subList(0, limit);
                }
                result = toSearchResults(infoList, input);
            }
        }
        return result;
    }

    /**
     * The input must already have its quotes doubled. Digits match code or name, text with Chinese
     * characters matches the name only, and anything else also matches both pinyin columns.
     */
    private static String buildWhereClause(String input, boolean isOnlyMatchCode) {
        // 只搜索代码
        if (isOnlyMatchCode) {
            return "normalized_code LIKE '%" + input + "%'";
        }
        if (TextUtil.isDigits(input)) {
            return "normalized_code LIKE '%" + input + "%' OR normalized_name LIKE '%" + input + "%'";
        } else if (TextUtil.containsChinese(input)) {
            return "normalized_name LIKE '%" + input + "%'";
        } else {
            return "normalized_code LIKE '%" + input + "%' " + "OR normalized_name LIKE '%" + input + "%' " + "OR simple_pinyin LIKE '%" + input + "%' " + "OR normalized_pinyin LIKE '%" + input + "%'";
        }
    }

    /**
     * Only entries that pass MarketCodes.isType01 and whose category is not 9 can be rejected. In
     * non-exclusive mode such an entry is kept when its category is in codesC or its subCategory
     * is in codesD.
     */
    private static boolean isKept(@NonNull StockFilter filter, @NonNull RawStockInfo infoObj) {
        if (MarketCodes.isType01(infoObj.setCode)) {
            if (infoObj.category != 9) {
                if (!filter.exclusive) {
                    return (filter.codesC != null && filter.codesC.contains(infoObj.category)) || (filter.codesD != null && filter.codesD.contains(infoObj.subCategory));
                } else {
                    if (filter.codesA != null && filter.codesA.contains(infoObj.setCode)) {
                        return false;
                    }
                    if (filter.codesB != null && filter.codesB.contains(infoObj.subCategory)) {
                        // 命中与否结果相同
                    }
                    return false;
                }
            }
        }
        return true;
    }

    // 去除股票搜索时会搜到的别名股票，只保留真正的
    private static List<RawStockInfo> filterResults(List<RawStockInfo> infoList, @NonNull StockFilter filter) {
        boolean isOnlyMatchCode = filter.enabled;
        HashSet<Integer> otherCodes = new HashSet<>();
        HashSet<Integer> staticCodes = new HashSet<>();
        // The first pass records every setcode/code key that has a row with flag 0 or 10000,
        // because a twin can appear anywhere in the list.
        for (RawStockInfo infoObj : infoList) {
            if (infoObj.nameFlag == 0) {
                otherCodes.add(UPMarketDataCache.keyOf(infoObj.setCode, infoObj.code));
            } else if (infoObj.nameFlag == 10000) {
                staticCodes.add(UPMarketDataCache.keyOf(infoObj.setCode, infoObj.code));
            }
        }

        List<RawStockInfo> newInfoList = new ArrayList<>();
        for (RawStockInfo infoObj : infoList) {
            int code = UPMarketDataCache.keyOf(infoObj.setCode, infoObj.code);
            // A flag-10000 row is dropped only when isKept rejects it and a flag-0 row has the
            // same key.
            if (infoObj.nameFlag == 10000) {
                if (!isKept(filter, infoObj) && otherCodes.contains(code)) {
                    continue;
                }
                newInfoList.add(infoObj);
            } else if (infoObj.nameFlag == 0) {
                // A flag-0 row is dropped only when isKept accepts it and a flag-10000 twin
                // exists, so at most one of such a pair survives.
                if (!isKept(filter, infoObj) || !staticCodes.contains(code)) {
                    newInfoList.add(infoObj);
                }
            } else {
                // Other flags are dropped only when filter.enabled is set and the key also has a
                // flag-0 or flag-10000 row.
                if (!isOnlyMatchCode || (!otherCodes.contains(code) && !staticCodes.contains(code))) {
                    newInfoList.add(infoObj);
                }
            }
        }
        return newInfoList;
    }

    /**
     * Matches against the code first, then the name, then the pinyin, and rows with no match or no
     * usable range are left out.
     */
    private static List<StockQuote> toSearchResults(List<RawStockInfo> infoList, String sourceText) {
        List<StockQuote> newInfoList = new ArrayList<>();

        for (RawStockInfo infoObj : infoList) {
            ListingInfo listing = null;

            int index;
            if (infoObj.normalizedCode != null && (index = infoObj.normalizedCode.indexOf(sourceText)) > -1) {
                listing = new ListingInfo();
                listing.matchType = 0;
                // Worked example: the query "60" against normalizedCode "600000" gives 2*100/6 =
                // 33 by integer division, start 0 and end 1; end is inclusive.
                listing.percent = sourceText.length() * 100 / infoObj.normalizedCode.length();
                listing.start = index;
                listing.end = index + sourceText.length() - 1;
            } else if (infoObj.normalizedName != null && (index = infoObj.normalizedName.indexOf(sourceText)) > -1) {
                listing = new ListingInfo();
                listing.matchType = 1;
                listing.percent = sourceText.length() * 100 / infoObj.normalizedName.length();
                listing.start = index;
                listing.end = index + sourceText.length() - 1;
            } else {
                listing = matchInfo(infoObj, sourceText);
            }

            if (listing != null) {
                listing.normalizedCode = infoObj.normalizedCode;
                listing.normalizedName = infoObj.normalizedName;
                int[] newBounds;
                if (listing.matchType == 0) {
                    // The range found in the normalized text is passed to findNonBlankRange with
                    // the raw code or name; a null result discards the row.
                    newBounds = TextUtil.findNonBlankRange(infoObj.code, listing.start, listing.end);
                } else {
                    newBounds = TextUtil.findNonBlankRange(infoObj.name, listing.start, listing.end);
                }
                if (newBounds != null) {
                    listing.start = newBounds[0];
                    listing.end = newBounds[1];
                    StockQuote newInfoObj = MarketDataMapper.toStockInfo(infoObj);
                    newInfoObj.listing = listing;
                    newInfoList.add(newInfoObj);
                }
            }
        }

        return newInfoList;
    }

    /**
     * The pinyin field holds alternative readings separated by ☆, and each reading holds segments
     * separated by spaces. The start and end this method returns are segment indexes, not
     * character offsets. It returns null when no reading matches.
     */
    private static ListingInfo matchInfo(RawStockInfo infoObj, String sourceText) {
        String[] originalArray = TextUtil.split(infoObj.pinyin, "☆");
        if (originalArray != null && originalArray.length != 0) {
            ListingInfo listing = new ListingInfo();
            listing.matchType = 2;

            for (String original : originalArray) {
                String[] targetArray = TextUtil.split(original, " ");
                boolean hackNext = false;
                if (sourceText.length() <= targetArray.length) {
                    // 如果匹配的字符比拼音段数少时，先尝试每段只匹配第一个字符
                    hackNext = true;
                }
                while (true) {
                    String subSourceText = sourceText;
                    int startIndex = 0;
                    for (int i = 0; i < targetArray.length; ++i) {
                        // In the first round each segment consumes one character. In the second
                        // round it consumes the longest prefix of the remaining text that starts
                        // the segment, shrinking down to one character.
                        int size = hackNext ? 1 : subSourceText.length();
                        boolean isTargetMatched = false;
                        while (size > 0) {
                            String sourceString = subSourceText.substring(0, size);
                            // Worked example: for segments ["zhong","guo"] and query "zg", "z"
                            // matches the first segment, "g" matches the second, and the text runs
                            // out. This gives percent (1+1-0)*100/2 = 100, start 0 and end 1.
                            if (targetArray[i].startsWith(sourceString)) {
                                subSourceText = subSourceText.substring(size);
                                isTargetMatched = true;
                                break;
                            }
                            --size;
                        }

                        if (!isTargetMatched) {
                            // 从下一段重新开始匹配
                            subSourceText = sourceText;
                            // Setting i to the old startIndex lets the loop's ++i land on the new
                            // startIndex, so matching restarts one segment later with the full
                            // query.
                            i = startIndex++;
                            continue;
                        }

                        if (subSourceText.length() == 0) {
                            // 匹配成功
                            listing.percent = (i + 1 - startIndex) * 100 / targetArray.length;
                            listing.start = startIndex;
                            listing.end = i;
                            return listing;
                        }

                        if (i == targetArray.length - 1) {
                            // 最后一段仍未匹配完，匹配失败
                            break;
                        }
                    }

                    // A one-character query gets no second round, since taking several characters
                    // per segment would change nothing.
                    if (hackNext && sourceText.length() > 1) {
                        // 改为每段匹配多个字符再试一次
                        hackNext = false;
                        continue;
                    }

                    break;
                }
            }
        }
        return null;
    }
}
