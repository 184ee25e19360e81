/*
 * Loads indicator period settings from a private SharedPreferences file and turns them into typed
 * parameter objects. Each create method builds the same preference key from hisTrend, a fixed
 * market slot, timeType and includeVolume, reads the stored JSON string and passes it to one
 * params constructor. So every indicator type reads the same stored string, and each constructor
 * takes only its own keys from that object. When the string is null or empty, or its parsing fails
 * before a field, that field keeps its default. The SharedPreferences instance is cached in a
 * static field on first use.
 */
package com.velrodor.sdk.marketui.chart;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class IndicatorParams {

    /**
     * Cached after the first getPrefs call and reused for the life of the process; later calls
     * never reopen the file.
     */
    private static SharedPreferences prefs;

    /**
     * Only the context passed on the very first call is used to open the file; later context
     * arguments are ignored once the cache is set.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("up_marketui_sdk_index_period", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * With nothing stored under the key, this returns the defaults: periods 5, 10, 20, 40, 60, 90,
     * 120 and 250, with only the first three lines enabled.
     */
    public static MaParams createMaParams(Context context, boolean hisTrend,
                                          int marketId, int timeType, boolean includeVolume) {
        String json = loadParamJson(context, hisTrend, marketId, timeType, includeVolume);
        return new MaParams(json);
    }

    public static MacdParams createMacdParams(Context context, boolean hisTrend,
                                              int marketId, int timeType, boolean includeVolume) {
        String json = loadParamJson(context, hisTrend, marketId, timeType, includeVolume);
        return new MacdParams(json);
    }

    public static KdjParams createKdjParams(Context context, boolean hisTrend,
                                            int marketId, int timeType, boolean includeVolume) {
        String json = loadParamJson(context, hisTrend, marketId, timeType, includeVolume);
        return new KdjParams(json);
    }

    public static DmaParams createDmaParams(Context context, boolean hisTrend,
                                            int marketId, int timeType, boolean includeVolume) {
        String json = loadParamJson(context, hisTrend, marketId, timeType, includeVolume);
        return new DmaParams(json);
    }

    public static RsiParams createRsiParams(Context context, boolean hisTrend,
                                            int marketId, int timeType, boolean includeVolume) {
        String json = loadParamJson(context, hisTrend, marketId, timeType, includeVolume);
        return new RsiParams(json);
    }

    public static BollParams createBollParams(Context context, boolean hisTrend,
                                              int marketId, int timeType, boolean includeVolume) {
        String json = loadParamJson(context, hisTrend, marketId, timeType, includeVolume);
        return new BollParams(json);
    }

    public static BiasParams createBiasParams(Context context, boolean hisTrend,
                                              int marketId, int timeType, boolean includeVolume) {
        String json = loadParamJson(context, hisTrend, marketId, timeType, includeVolume);
        return new BiasParams(json);
    }

    public static DmiParams createDmiParams(Context context, boolean hisTrend,
                                            int marketId, int timeType, boolean includeVolume) {
        String json = loadParamJson(context, hisTrend, marketId, timeType, includeVolume);
        return new DmiParams(json);
    }

    public static WrParams createWrParams(Context context, boolean hisTrend,
                                          int marketId, int timeType, boolean includeVolume) {
        String json = loadParamJson(context, hisTrend, marketId, timeType, includeVolume);
        return new WrParams(json);
    }

    public static AtrParams createAtrParams(Context context, boolean hisTrend,
                                            int marketId, int timeType, boolean includeVolume) {
        String json = loadParamJson(context, hisTrend, marketId, timeType, includeVolume);
        return new AtrParams(json);
    }

    public static IchimokuParams createIchimokuParams(Context context, boolean hisTrend,
                                                      int marketId, int timeType, boolean includeVolume) {
        String json = loadParamJson(context, hisTrend, marketId, timeType, includeVolume);
        return new IchimokuParams(json);
    }

    public static CciParams createCciParams(Context context, boolean hisTrend,
                                            int marketId, int timeType, boolean includeVolume) {
        String json = loadParamJson(context, hisTrend, marketId, timeType, includeVolume);
        return new CciParams(json);
    }

    // The market id is not part of the key; a fixed "0" is stored in its place.
    private static String loadParamJson(Context context, boolean hisTrend, int marketId, int timeType, boolean includeVolume) {
        // Booleans and ints concatenate as text, so hisTrend true, timeType 3 and includeVolume
        // false give the key "true_0_3_false".
        String key = hisTrend + "_0_" + timeType + "_" + includeVolume;
        SharedPreferences prefs = getPrefs(context);
        // Returns null when the key is absent; every params constructor treats null like an empty
        // string and keeps its defaults.
        return prefs.getString(key, null);
    }

    /**
     * Counts how many of the eight moving-average switches are on; a freshly defaulted MaParams
     * gives 3.
     */
    public static int countEnabledMa(MaParams params) {
        int count = 0;
        // A null params object counts as zero enabled lines rather than throwing.
        if (params != null) {
            if (params.enabled1) {
                count++;
            }
            if (params.enabled2) {
                count++;
            }
            if (params.enabled3) {
                count++;
            }
            if (params.enabled4) {
                count++;
            }
            if (params.enabled5) {
                count++;
            }
            if (params.enabled6) {
                count++;
            }
            if (params.enabled7) {
                count++;
            }
            if (params.enabled8) {
                count++;
            }
        }
        return count;
    }

    /**
     * Empty common supertype for the params classes; it holds no state or behaviour of its own.
     */
    static abstract class BaseParams {
    }

    /**
     * Eight moving-average periods, each paired by number with an on/off switch read from the
     * "maN" and "maN_switch" keys.
     */
    public static class MaParams extends BaseParams {

        public int period1 = 5;
        public int period2 = 10;
        public int period3 = 20;
        public int period4 = 40;
        public int period5 = 60;
        public int period6 = 90;
        public int period7 = 120;
        public int period8 = 250;

        /**
         * Defaults enable the first three lines (5, 10, 20) and leave the other five off.
         */
        public boolean enabled1 = true;
        public boolean enabled2 = true;
        public boolean enabled3 = true;
        public boolean enabled4;
        public boolean enabled5;
        public boolean enabled6;
        public boolean enabled7;
        public boolean enabled8;

        /**
         * getInt and getBoolean throw JSONException when a key is missing, so parsing stops at the
         * first absent key and every later field keeps its default.
         */
        MaParams(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                period1 = jsonObject.getInt("ma1");
                period2 = jsonObject.getInt("ma2");
                period3 = jsonObject.getInt("ma3");
                period4 = jsonObject.getInt("ma4");
                period5 = jsonObject.getInt("ma5");
                period6 = jsonObject.getInt("ma6");
                period7 = jsonObject.getInt("ma7");
                period8 = jsonObject.getInt("ma8");

                // The switches are read only after all eight periods, so JSON carrying the periods
                // but no switch keys still updates the periods while the switches stay at their
                // defaults.
                enabled1 = jsonObject.getBoolean("ma1_switch");
                enabled2 = jsonObject.getBoolean("ma2_switch");
                enabled3 = jsonObject.getBoolean("ma3_switch");
                enabled4 = jsonObject.getBoolean("ma4_switch");
                enabled5 = jsonObject.getBoolean("ma5_switch");
                enabled6 = jsonObject.getBoolean("ma6_switch");
                enabled7 = jsonObject.getBoolean("ma7_switch");
                enabled8 = jsonObject.getBoolean("ma8_switch");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads "diff1", "diff2" and "dea" into the short, long and signal periods, defaulting to 12,
     * 26 and 9.
     */
    public static class MacdParams extends BaseParams {

        public int shortPeriod = 12;
        public int longPeriod = 26;
        public int signalPeriod = 9;

        MacdParams(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);

                shortPeriod = jsonObject.getInt("diff1");
                longPeriod = jsonObject.getInt("diff2");
                signalPeriod = jsonObject.getInt("dea");

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads "k", "d" and "j", defaulting to 9, 3 and 3; a missing "d" also leaves jPeriod at 3.
     */
    public static class KdjParams extends BaseParams {

        public int kPeriod = 9;
        public int dPeriod = 3;
        public int jPeriod = 3;

        KdjParams(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);

                kPeriod = jsonObject.getInt("k");
                dPeriod = jsonObject.getInt("d");
                jPeriod = jsonObject.getInt("j");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads "m" and "n"; since every params class parses the same stored object, these same keys
     * also feed WrParams, CciParams, DmiParams and IchimokuParams.
     */
    public static class DmaParams extends BaseParams {

        public int shortPeriod = 6;
        public int longPeriod = 26;

        DmaParams(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);

                shortPeriod = jsonObject.getInt("m");
                longPeriod = jsonObject.getInt("n");

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads "rsi1" to "rsi3" in order, defaulting to 6, 12 and 24.
     */
    public static class RsiParams extends BaseParams {

        public int period1 = 6;
        public int period2 = 12;
        public int period3 = 24;

        RsiParams(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);

                period1 = jsonObject.getInt("rsi1");
                period2 = jsonObject.getInt("rsi2");
                period3 = jsonObject.getInt("rsi3");

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Single period from "boll", default 20.
     */
    public static class BollParams extends BaseParams {

        public int period = 20;

        BollParams(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);

                period = jsonObject.getInt("boll");

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads "bias1" to "bias3", defaulting to 6, 12 and 24, the same defaults as RsiParams.
     */
    public static class BiasParams extends BaseParams {

        public int period1 = 6;
        public int period2 = 12;
        public int period3 = 24;

        BiasParams(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);

                period1 = jsonObject.getInt("bias1");
                period2 = jsonObject.getInt("bias2");
                period3 = jsonObject.getInt("bias3");

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * period comes from "n" (default 10) and period1 from "n1" (default 6); a missing "n" leaves
     * both at their defaults.
     */
    public static class DmiParams extends BaseParams {

        public int period = 10;
        public int period1 = 6;

        DmiParams(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);

                period = jsonObject.getInt("n");
                period1 = jsonObject.getInt("n1");

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Single period from "m", default 30.
     */
    public static class WrParams extends BaseParams {

        public int period = 30;

        WrParams(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);

                period = jsonObject.getInt("m");

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Single period from "d", default 14; KdjParams reads that same key for its dPeriod.
     */
    public static class AtrParams extends BaseParams {

        public int period = 14;

        AtrParams(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);

                period = jsonObject.getInt("d");

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * period comes from "n" (default 26), then period1 to period4 from "m1" to "m4" (defaults 10,
     * 20, 40, 62).
     */
    public static class IchimokuParams extends BaseParams {

        public int period = 26;

        public int period1 = 10;
        public int period2 = 20;
        public int period3 = 40;
        public int period4 = 62;

        IchimokuParams(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);

                period = jsonObject.getInt("n");

                period1 = jsonObject.getInt("m1");
                period2 = jsonObject.getInt("m2");
                period3 = jsonObject.getInt("m3");
                period4 = jsonObject.getInt("m4");

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * period comes from "m" (default 10), then period1 and period2 from "n1" and "n2" (defaults 10
     * and 50).
     */
    public static class CciParams extends BaseParams {

        public int period = 10;

        public int period1 = 10;
        public int period2 = 50;

        CciParams(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);

                period = jsonObject.getInt("m");

                period1 = jsonObject.getInt("n1");
                period2 = jsonObject.getInt("n2");

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }
}
