package com.velrodor.market.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editable periods of the built-in chart indicators (MA, MACD, BOLL, KDJ, RSI, BIAS, CCI, OBV,
 * WR, CR, VR, DMA), as the index setting screen loads and saves them.
 * <p>
 * Each indicator is kept as one JSON object in the preference file and under the key that the
 * chart side reads (sdk.marketui.chart.IndicatorParams): "isFixed_0_indexId_isChecked". The sort
 * order is not part of the key. The JSON names are the ones IndicatorParams reads for the params
 * class each chart takes (ma1..ma8 with ma1_switch..ma8_switch, diff1/diff2/dea, k/d/j,
 * rsi1..rsi3, boll, bias1..bias3; CCI "d", OBV "m", WR and CR "n", VR "m"/"n", DMA "m"/"n1"/"n2"),
 * so a saved setting changes what the charts draw.
 */
public final class IndexPeriods {

    private static final String PREF_NAME = "up_marketui_sdk_index_period";

    private IndexPeriods() {
    }

    /** One indicator's periods, written back as the JSON object stored for it. */
    public abstract static class Period {
        abstract void read(JSONObject json);

        abstract void write(JSONObject json) throws JSONException;
    }

    static String key(boolean isFixed, int sortOrder, int indexId, boolean isChecked) {
        return isFixed + "_0_" + indexId + "_" + isChecked;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static <T extends Period> T load(Context context, boolean isFixed, int sortOrder, int indexId,
                                             boolean isChecked, T period) {
        String raw = prefs(context).getString(key(isFixed, sortOrder, indexId, isChecked), null);
        if (!TextUtils.isEmpty(raw)) {
            try {
                period.read(new JSONObject(raw));
            } catch (JSONException ignored) {
                // An unreadable value leaves the defaults.
            }
        }
        return period;
    }

    /** Stores the periods; a null period leaves the stored value as it was. */
    public static void save(Context context, boolean isFixed, int sortOrder, int indexId, boolean isChecked,
                            Period period) {
        if (period == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            period.write(json);
        } catch (JSONException e) {
            return;
        }
        prefs(context).edit().putString(key(isFixed, sortOrder, indexId, isChecked), json.toString()).apply();
    }

    public static MaPeriod ma(Context context, boolean isFixed, int sortOrder, int indexId, boolean isChecked) {
        return load(context, isFixed, sortOrder, indexId, isChecked, new MaPeriod());
    }

    public static MacdPeriod macd(Context context, boolean isFixed, int sortOrder, int indexId, boolean isChecked) {
        return load(context, isFixed, sortOrder, indexId, isChecked, new MacdPeriod());
    }

    public static BollPeriod boll(Context context, boolean isFixed, int sortOrder, int indexId, boolean isChecked) {
        return load(context, isFixed, sortOrder, indexId, isChecked, new BollPeriod());
    }

    public static KdjPeriod kdj(Context context, boolean isFixed, int sortOrder, int indexId, boolean isChecked) {
        return load(context, isFixed, sortOrder, indexId, isChecked, new KdjPeriod());
    }

    public static RsiPeriod rsi(Context context, boolean isFixed, int sortOrder, int indexId, boolean isChecked) {
        return load(context, isFixed, sortOrder, indexId, isChecked, new RsiPeriod());
    }

    public static BiasPeriod bias(Context context, boolean isFixed, int sortOrder, int indexId, boolean isChecked) {
        return load(context, isFixed, sortOrder, indexId, isChecked, new BiasPeriod());
    }

    public static CciPeriod cci(Context context, boolean isFixed, int sortOrder, int indexId, boolean isChecked) {
        return load(context, isFixed, sortOrder, indexId, isChecked, new CciPeriod());
    }

    public static ObvPeriod obv(Context context, boolean isFixed, int sortOrder, int indexId, boolean isChecked) {
        return load(context, isFixed, sortOrder, indexId, isChecked, new ObvPeriod());
    }

    public static WrPeriod wr(Context context, boolean isFixed, int sortOrder, int indexId, boolean isChecked) {
        return load(context, isFixed, sortOrder, indexId, isChecked, new WrPeriod());
    }

    public static CrPeriod cr(Context context, boolean isFixed, int sortOrder, int indexId, boolean isChecked) {
        return load(context, isFixed, sortOrder, indexId, isChecked, new CrPeriod());
    }

    public static VrPeriod vr(Context context, boolean isFixed, int sortOrder, int indexId, boolean isChecked) {
        return load(context, isFixed, sortOrder, indexId, isChecked, new VrPeriod());
    }

    public static DmaPeriod dma(Context context, boolean isFixed, int sortOrder, int indexId, boolean isChecked) {
        return load(context, isFixed, sortOrder, indexId, isChecked, new DmaPeriod());
    }

    /**
     * Eight MA lines; the screen edits the first five. Lines 6 to 8 are kept as stored so that a
     * save never drops them (the chart reads all eight).
     */
    public static class MaPeriod extends Period {
        public int period1 = 5;
        public int period2 = 10;
        public int period3 = 20;
        public int period4 = 40;
        public int period5 = 60;
        int period6 = 90;
        int period7 = 120;
        int period8 = 250;
        public boolean selected1 = true;
        public boolean selected2 = true;
        public boolean selected3 = true;
        public boolean selected4;
        public boolean selected5;
        boolean selected6;
        boolean selected7;
        boolean selected8;

        @Override
        void read(JSONObject json) {
            period1 = json.optInt("ma1", period1);
            period2 = json.optInt("ma2", period2);
            period3 = json.optInt("ma3", period3);
            period4 = json.optInt("ma4", period4);
            period5 = json.optInt("ma5", period5);
            period6 = json.optInt("ma6", period6);
            period7 = json.optInt("ma7", period7);
            period8 = json.optInt("ma8", period8);
            selected1 = json.optBoolean("ma1_switch", selected1);
            selected2 = json.optBoolean("ma2_switch", selected2);
            selected3 = json.optBoolean("ma3_switch", selected3);
            selected4 = json.optBoolean("ma4_switch", selected4);
            selected5 = json.optBoolean("ma5_switch", selected5);
            selected6 = json.optBoolean("ma6_switch", selected6);
            selected7 = json.optBoolean("ma7_switch", selected7);
            selected8 = json.optBoolean("ma8_switch", selected8);
        }

        @Override
        void write(JSONObject json) throws JSONException {
            json.put("ma1", period1).put("ma2", period2).put("ma3", period3).put("ma4", period4)
                    .put("ma5", period5).put("ma6", period6).put("ma7", period7).put("ma8", period8);
            json.put("ma1_switch", selected1).put("ma2_switch", selected2).put("ma3_switch", selected3)
                    .put("ma4_switch", selected4).put("ma5_switch", selected5).put("ma6_switch", selected6)
                    .put("ma7_switch", selected7).put("ma8_switch", selected8);
        }
    }

    /** Three periods stored under three names. */
    abstract static class ThreePeriod extends Period {
        public int period1;
        public int period2;
        public int period3;
        private final String[] names;

        ThreePeriod(String[] names, int p1, int p2, int p3) {
            this.names = names;
            period1 = p1;
            period2 = p2;
            period3 = p3;
        }

        @Override
        void read(JSONObject json) {
            period1 = json.optInt(names[0], period1);
            period2 = json.optInt(names[1], period2);
            period3 = json.optInt(names[2], period3);
        }

        @Override
        void write(JSONObject json) throws JSONException {
            json.put(names[0], period1).put(names[1], period2).put(names[2], period3);
        }
    }

    /** One period stored under one name. */
    abstract static class OnePeriod extends Period {
        public int period1;
        private final String name;

        OnePeriod(String name, int p1) {
            this.name = name;
            period1 = p1;
        }

        @Override
        void read(JSONObject json) {
            period1 = json.optInt(name, period1);
        }

        @Override
        void write(JSONObject json) throws JSONException {
            json.put(name, period1);
        }
    }

    /** Short, long and signal (DEA) periods. */
    public static class MacdPeriod extends ThreePeriod {
        MacdPeriod() {
            super(new String[]{"diff1", "diff2", "dea"}, 12, 26, 9);
        }
    }

    public static class KdjPeriod extends ThreePeriod {
        KdjPeriod() {
            super(new String[]{"k", "d", "j"}, 9, 3, 3);
        }
    }

    public static class RsiPeriod extends ThreePeriod {
        RsiPeriod() {
            super(new String[]{"rsi1", "rsi2", "rsi3"}, 6, 12, 24);
        }
    }

    public static class BiasPeriod extends ThreePeriod {
        BiasPeriod() {
            super(new String[]{"bias1", "bias2", "bias3"}, 6, 12, 24);
        }
    }

    public static class BollPeriod extends OnePeriod {
        BollPeriod() {
            super("boll", 20);
        }
    }

    public static class CciPeriod extends OnePeriod {
        CciPeriod() {
            super("d", 14);
        }
    }

    public static class ObvPeriod extends OnePeriod {
        ObvPeriod() {
            super("m", 30);
        }
    }

    public static class WrPeriod extends OnePeriod {
        WrPeriod() {
            super("n", 10);
        }
    }

    public static class CrPeriod extends OnePeriod {
        CrPeriod() {
            super("n", 26);
        }
    }

    /** VR period ("n"); its average ("m", 6), which the chart reads first, is kept as stored. */
    public static class VrPeriod extends OnePeriod {
        int maPeriod = 6;

        VrPeriod() {
            super("n", 26);
        }

        @Override
        void read(JSONObject json) {
            super.read(json);
            maPeriod = json.optInt("m", maPeriod);
        }

        @Override
        void write(JSONObject json) throws JSONException {
            super.write(json.put("m", maPeriod));
        }
    }

    /** DMA: short and long averages ("n1", "n2" as the chart reads them) and the AMA period ("m"). */
    public static class DmaPeriod extends Period {
        public int shortPeriod = 10;
        public int longPeriod = 50;
        public int mPeriod = 10;

        @Override
        void read(JSONObject json) {
            shortPeriod = json.optInt("n1", shortPeriod);
            longPeriod = json.optInt("n2", longPeriod);
            mPeriod = json.optInt("m", mPeriod);
        }

        @Override
        void write(JSONObject json) throws JSONException {
            json.put("n1", shortPeriod).put("n2", longPeriod).put("m", mPeriod);
        }
    }
}
