/*
 * Loads and saves per-indicator period settings as one JSON string per itemCount in a single
 * SharedPreferences file. Each load method reads the string stored under String.valueOf(itemCount)
 * and hands it to a config constructor. That constructor keeps its field defaults when the string
 * is null or empty, and otherwise overwrites them from named JSON keys. saveConfig writes a
 * config's toJson() back under the same key. Every config type shares that one key per itemCount,
 * so the stored string is whichever type was saved last for it.
 */
package app.index.indicator;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexConfigs {
    /**
     * Cached from the first Context passed in; later calls reuse it whatever Context they pass.
     */
    private static SharedPreferences prefs;


    public static MaConfig loadMaConfig(Context context, int itemCount) {
        return new MaConfig(readRawConfig(context, itemCount));
    }


    public static WeightConfig loadWeightConfig(Context context, int itemCount) {
        return new WeightConfig(readRawConfig(context, itemCount));
    }


    public static TwoDayConfig loadTwoDayConfig(Context context, int itemCount) {
        return new TwoDayConfig(readRawConfig(context, itemCount));
    }


    public static HcxConfig loadHcxConfig(Context context, int itemCount) {
        return new HcxConfig(readRawConfig(context, itemCount));
    }

    public static PsyMaConfig loadPsyMaConfig(Context context, int itemCount) {
        return new PsyMaConfig(readRawConfig(context, itemCount));

    }


    private static @Nullable
    String readRawConfig(Context context, int itemCount ) {
        // Returns null when nothing has been saved for this itemCount, which every config
        // constructor treats as keep the defaults.
        return getPrefs(context).getString(String.valueOf(itemCount), null);
    }

    public static PsyConfig loadPsyConfig(Context context, int itemCount) {
        return new PsyConfig(readRawConfig(context, itemCount));
    }

    public static HighConfig loadHighConfig(Context context, int itemCount) {
        return new HighConfig(readRawConfig(context, itemCount));
    }

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("dg_marketui_sdk_index_period", Context.MODE_PRIVATE);
        }
        return prefs;
    }
    /**
     * Does nothing for a null config or a null toJson() result; apply() commits the edit in memory
     * at once and writes to disk in the background.
     */
    public static void saveConfig(Context context, int itemCount, IndexConfig config) {

        if (config == null) {
            return;
        }

        final JSONObject jsonObject = config.toJson();
        if (jsonObject == null) {
            return;
        }


        getPrefs(context).edit()
                .putString(String.valueOf(itemCount), jsonObject.toString())
                .apply();
    }

    public static class WeightConfig extends IndexConfig {

        /**
         * Stays null until the stored JSON has at least one key, so an empty object or unparsable
         * text leaves it null.
         */
        public Map<String, Double> weights = null;

        WeightConfig(@Nullable String rawConfig) {
            super();

            if (!TextUtils.isEmpty(rawConfig)) {
                // Only the JSONObject constructor can throw here, so malformed text leaves weights
                // null.
                try {
                    final JSONObject jsonObject = new JSONObject(rawConfig);

                    for (final Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                        if (weights == null) {
                            weights = new HashMap<>();
                        }

                        final String key = it.next();

                        // optDouble yields NaN for a value that is not a number, and that NaN is
                        // stored as the weight.
                        final double value = jsonObject.optDouble(key);

                        weights.put(key, value);
                    }
                } catch (JSONException ignored) {
                }
            }
        }

        @Override
        JSONObject toJson() {
            // With no weights there is nothing to save, and saveConfig skips the write.
            if (weights == null) {
                return null;
            }
            // Builds a new JSONObject from the map, one numeric entry per weight key.
            return new JSONObject(weights);
        }

    }

    public static class PsyMaConfig extends IndexConfig {

        public int maDays = 6;
        public int psyDays = 12;

        PsyMaConfig(@Nullable String rawConfig) {
            super();

            if (TextUtils.isEmpty(rawConfig)) {
                return;
            }

            // Keys are read in order and the catch swallows the failure, so a missing psyDay still
            // keeps a maDays already read.
            try {
                final JSONObject jsonObject = new JSONObject(rawConfig);
                maDays = jsonObject.getInt("psyMADay");
                psyDays = jsonObject.getInt("psyDay");
            } catch (JSONException e) {

            }
        }

        @Override
        JSONObject toJson() {
            try {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("psyMADay",maDays);
                jsonObject.put("psyDay",psyDays);

                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static class TwoDayConfig extends IndexConfig {

        public int firstDay = 12;
        public int secondDay = 50;

        TwoDayConfig(@Nullable String rawConfig) {
            super();

            if (TextUtils.isEmpty(rawConfig)) {
                return;
            }

            // A string saved by MaConfig lacks "day1", for example, so getInt throws and both days
            // keep 12 and 50.
            try {
                final JSONObject jsonObject = new JSONObject(rawConfig);
                firstDay = jsonObject.getInt("day1");
                secondDay = jsonObject.getInt("day2");
            } catch (JSONException e) {

            }
        }

        @Override
        JSONObject toJson() {
            // Returning null makes saveConfig skip the write instead of storing a partial object.
            try {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("day1",firstDay);
                jsonObject.put("day2",secondDay);

                return jsonObject;
            } catch (JSONException e) {
                return null;
            }
        }
    }

    public static class MaConfig extends IndexConfig {

        public int shortMa = 3;
        public int midMa = 6;
        public int longMa = 12;
        public int longestMa = 24;

        MaConfig(@Nullable String rawConfig) {
            super();

            if (TextUtils.isEmpty(rawConfig)) {
                return;
            }

            // Assignment stops at the first missing or unreadable key. For example,
            // {"ma1":5,"ma2":10} gives 5, 10, 12, 24, since reading ma3 throws and the last two
            // fields keep their defaults.
            try {
                final JSONObject jsonObject = new JSONObject(rawConfig);
                shortMa = jsonObject.getInt("ma1");
                midMa = jsonObject.getInt("ma2");
                longMa = jsonObject.getInt("ma3");
                longestMa = jsonObject.getInt("ma4");
            } catch (JSONException e) {

            }
        }

        @Override
        JSONObject toJson() {
            try {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("ma1",shortMa);
                jsonObject.put("ma2",midMa);
                jsonObject.put("ma3",longMa);
                jsonObject.put("ma4",longestMa);

                return jsonObject;
            } catch (JSONException e) {
                return null;
            }
        }
    }

    public static class HighConfig extends IndexConfig {

        public int highDays = 30;
        public int displayDays = 10;

        HighConfig(@Nullable String rawConfig) {
            super();

            if (TextUtils.isEmpty(rawConfig)) {
                return;
            }

            // Unlike PsyMaConfig, TwoDayConfig and MaConfig, a parse failure here is printed. Any
            // fields read before the failure are kept, and the rest keep their defaults.
            try {
                final JSONObject jsonObject = new JSONObject(rawConfig);
                highDays = jsonObject.getInt("high_day");
                displayDays = jsonObject.getInt("display_day");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("high_day",highDays);
                jsonObject.put("display_day",displayDays);

                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static class HcxConfig extends IndexConfig {

        /**
         * LztIndex uses this as the upper bound on BD and also emits it as its HC value.
         */
        public int hcxDays = 13;

        HcxConfig(@Nullable String rawConfig) {
            super();

            if (TextUtils.isEmpty(rawConfig)) {
                return;
            }

            try {
                // Any failure, including a string saved by another config type without "hcx",
                // leaves hcxDays at 13.
                final JSONObject jsonObject = new JSONObject(rawConfig);
                hcxDays = jsonObject.getInt("hcx");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("hcx",hcxDays);

                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static class PsyConfig extends IndexConfig {

        public int nDays = 5;
        public int mDays = 3;

        PsyConfig(@Nullable String rawConfig) {
            super();

            if (TextUtils.isEmpty(rawConfig)) {
                return;
            }

            try {
                final JSONObject jsonObject = new JSONObject(rawConfig);
                // Uses keys "n" and "m", separate from PsyMaConfig's "psyDay" and "psyMADay",
                // though both read the same stored string for an itemCount.
                nDays = jsonObject.getInt("n");
                mDays = jsonObject.getInt("m");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("n",nDays);
                jsonObject.put("m",mDays);

                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }



    /**
     * Package-private constructor and toJson mean only classes in this package can extend it and
     * supply the JSON that saveConfig stores.
     */
    public abstract static class IndexConfig {
        IndexConfig() {}

        abstract JSONObject toJson();
    }
}
