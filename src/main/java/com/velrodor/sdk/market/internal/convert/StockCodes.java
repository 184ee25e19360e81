/*
 * Reads the parallel market-type and symbol lists of a QuoteRequest2 and reshapes them into what
 * the SSE SDK accepts: suffixed code strings, int arrays, per-code flags and cycle names. The
 * suffix comes from a single comparison, so every market type other than 1 maps to "sz".
 */
package com.velrodor.sdk.market.internal.convert;

import com.velrodor.sdk.market.QuoteRequest2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 行情请求的代码与 SSE 行情 SDK 代码 ("600000.sh") 之间的转换.
 * 市场类型 1 为上海, 0 为深圳.
 */
public final class StockCodes {

    private StockCodes() {
    }

    /**
     * 请求中市场类型在 validTypes 内的代码, 依次转成 "代码.市场"; 没有时返回空数组.
     */
    public static String[] getCodes(QuoteRequest2 params, Set<Integer> validTypes) {
        List<String> codes = new ArrayList<>();
        List<Integer> types = params.getMarketTypes();
        List<String> symbols = params.getSymbols();
        // The two lists are walked in step, and the loop stops at the shorter one. For example,
        // types [1, 0, 5], symbols ["600000", "000001", "x"] and validTypes {0, 1} give
        // ["600000.sh", "000001.sz"].
        for (int i = 0; i < types.size() && i < symbols.size(); i++) {
            int type = types.get(i);
            if (validTypes.contains(type)) {
                codes.add(symbols.get(i) + "." + toMarket(type));
            }
        }
        return codes.toArray(new String[0]);
    }

    /** 第一个代码的市场后缀 */
    public static String getMarket(QuoteRequest2 params) {
        return toMarket(params.getMarketTypeAt(0));
    }

    public static int[] getMarketTypes(QuoteRequest2 params) {
        List<Integer> types = params.getMarketTypes();
        int[] result = new int[types.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = types.get(i);
        }
        return result;
    }

    /** 每个代码带同一请求标志 */
    public static int[] getFlags(QuoteRequest2 params) {
        // The array length follows the market-type list rather than the symbol list, and every
        // slot holds the same request flag.
        int[] flags = new int[params.getMarketTypes().size()];
        java.util.Arrays.fill(flags, params.getFlag());
        return flags;
    }

    /**
     * K线类型转 SDK 周期: 1 日, 2 周, 3 月, 4/5/6/7/8/11 为 1/5/15/30/60/120 分钟; 其他按日线.
     */
    public static String toCycle(int kLineType) {
        // For example, 8 gives "m60". Types 1, 9 and 10 all fall through to "dayk".
        switch (kLineType) {
            case 2:
                return "weekk";
            case 3:
                return "monthk";
            case 4:
                return "m1";
            case 5:
                return "m5";
            case 6:
                return "m15";
            case 7:
                return "m30";
            case 8:
                return "m60";
            case 11:
                return "m120";
            default:
                return "dayk";
        }
    }

    private static String toMarket(int marketType) {
        // Type 1 gives "sh" and every other value, including unsupported ones, gives "sz".
        return marketType == 1 ? "sh" : "sz";
    }
}
