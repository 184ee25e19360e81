/*
 * Static helpers for local formula evaluation: string keys for data points and saved sort orders,
 * id-list encoding, and period classification. Small stateful objects each receive one value per
 * bar in time order and answer a formula function for the current bar. Windowed math is passed to
 * Indicators; the classes here only keep the history or the running state.
 */
package app.chart;

import android.text.TextUtils;

import com.velrodor.sdk.marketui.color.Indicators;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标公式的键值与本地计算工具: 数据点键 (日期+分钟), 排序/分组键, 以及公式函数
 * (REF/HHV/LLV/MA/EMA/SMA/CROSS/BARSLAST/COUNT) 的逐根K线状态对象.
 * 所有窗口均包含当前这一根; n <= 0 的 HHV/LLV 取全部数据.
 */
public final class IndexKeys {

    private IndexKeys() {
    }

    /** 一个数据点的键: 日期与分钟 */
    public static String key(int date, int minutes) {
        // Example: key(7, 570) gives "7_570". The separator keeps pairs such as (1, 23) and (12,
        // 3) apart as "1_23" and "12_3".
        return date + "_" + minutes;
    }

    /** a / b, 除数为 0 时为 0 */
    public static double divide(double a, double b) {
        // A zero divisor gives 0 rather than NaN or infinity, so the result passes isValid. A NaN
        // divisor is not 0 and yields NaN.
        return b == 0 ? 0 : a / b;
    }

    /** 合法数值: 非 NaN 且非无穷 */
    public static boolean isValid(double value) {
        return !Indicators.isInvalid(value);
    }

    /** 公式中 "NAME:=value" 的值是否为可替换的数值常量 */
    public static boolean isNumber(String rawValue) {
        // Whitespace around the number is allowed (" 3.5 " is true). Double.parseDouble also
        // accepts forms such as "NaN", "Infinity" and "1e3".
        if (TextUtils.isEmpty(rawValue)) {
            return false;
        }
        try {
            Double.parseDouble(rawValue.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** 最近 n 个值中 true 的个数 (COUNT) */
    public static int countTrue(List<Boolean> values, int n) {
        int count = 0;
        // Example: with values [T, F, T, T] and n = 2, the loop starts at index 2 and counts 2. An
        // n beyond the size counts all values; n <= 0 starts at the end and counts 0. null entries
        // count as false.
        int start = Math.max(values.size() - n, 0);
        for (int i = start; i < values.size(); i++) {
            if (Boolean.TRUE.equals(values.get(i))) {
                count++;
            }
        }
        return count;
    }

    /** 最近 n 个值的最大值 (HHV), n <= 0 取全部; 空列表为 0 */
    public static double highest(List<Double> values, int n) {
        if (values == null || values.isEmpty()) {
            return 0;
        }
        // Index 0 of the pair from Indicators.minMax is taken as the maximum here; lowest takes
        // index 1 as the minimum.
        return Indicators.minMax(values, n > 0 ? n : values.size())[0];
    }

    /** 最近 n 个值的最小值 (LLV), n <= 0 取全部; 空列表为 0 */
    public static double lowest(List<Double> values, int n) {
        if (values == null || values.isEmpty()) {
            return 0;
        }
        return Indicators.minMax(values, n > 0 ? n : values.size())[1];
    }

    /** 分时类周期 (100 起) 归为 100, K线周期为 0 */
    public static int periodCategory(int period) {
        // Example: 100 and 101 give 100; 1, 99, 0 and -1 give 0.
        return period >= 100 ? 100 : 0;
    }

    /** 周期列表中是否含分时类周期 */
    public static boolean hasIntradayPeriod(int[] periods) {
        if (periods != null) {
            for (int period : periods) {
                if (periodCategory(period) == 100) {
                    return true;
                }
            }
        }
        return false;
    }

    /** K线周期 (日/周/月K 1-3, 分钟K 4 起, 均小于 100) 用K线的指标列表; 分时 (100 起) 与五日 (-1) 用分时的 */
    public static boolean isKLinePeriod(int type) {
        // Example: 5 is a K-line period; 0, -1 and 100 are not, because the type must be positive
        // and below 100.
        return type > 0 && periodCategory(type) == 0;
    }

    /** 行情分类归入的排序分组 (IndexManager 启动时载入 1-3 组): 指数(5)单独一组 2, 其余为股票组 1 */
    public static int groupKey(int category) {
        // Any category other than 5, including 0 or unknown values, falls into group 1.
        return category == 5 ? 2 : 1;
    }

    /** 指标排序的存储键 */
    public static String sortKey(int group, boolean isKLine, boolean isMain) {
        // Example: sortKey(2, true, false) gives "sort_2_1_0", so each combination of group,
        // period kind and chart position keeps its own saved order.
        return "sort_" + group + "_" + (isKLine ? 1 : 0) + "_" + (isMain ? 1 : 0);
    }

    /** 指数分类有独立的分组 */
    public static boolean hasCategory(int category) {
        return groupKey(category) == 2;
    }

    public static String encodeIds(List<Integer> ids) {
        // Example: [3, 7, 12] gives "3,7,12"; null and an empty list both give "".
        return ids == null ? "" : TextUtils.join(",", ids);
    }

    public static List<Integer> decodeIds(String text) {
        List<Integer> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // Example: "3, x,12" gives [3, 12]. null or "" gives an empty list, never null, so
            // decodeIds(encodeIds(null)) is empty.
            for (String item : text.split(",")) {
                try {
                    ids.add(Integer.parseInt(item.trim()));
                } catch (NumberFormatException e) {
                    // skips a damaged entry
                }
            }
        }
        return ids;
    }

    /** 统一公式文本的换行, 以便按 ";" 分句 */
    public static String transformContent(String content) {
        // \r\n is replaced first so a Windows line end becomes one \n, not two; e.g. "a\r\nb\rc"
        // becomes "a\nb\nc".
        return content == null ? null : content.replace("\r\n", "\n").replace('\r', '\n');
    }

    /** 按时间顺序追加的一列数值 */
    public static final class Series {
        /**
         * Oldest value first and never trimmed, so memory grows with the number of bars added.
         */
        private final List<Double> values = new ArrayList<>();

        public void add(double value) {
            values.add(value);
        }

        public int size() {
            return values.size();
        }

        /** REF(X, n): n 根之前的值, n = 0 为当前; 不足时为 0 */
        public double valueAt(int n) {
            return Indicators.valueAt(values, n);
        }

        public double highest(int n) {
            return IndexKeys.highest(values, n);
        }

        public double lowest(int n) {
            return IndexKeys.lowest(values, n);
        }

        /** MA(X, n); 不足 n 个时取已有的 */
        public double average(int n) {
            return Indicators.sma(values, n);
        }

        public double sum(int n) {
            return Indicators.sum(values, n);
        }

        /**
         * 从第 nth 个最近的非零值 (含当前一根) 到当前的根数, 即 valueAt(结果 - 1) 取到该值;
         * 不足 nth 个时为全部根数.
         */
        public int countIn(double nth) {
            // Example: values [0, 2, 0, 3, 0] (oldest first) with nth = 2 find 3 at index 3, then
            // 2 at index 1, and return 5 - 1 = 4; valueAt(3) is that 2. NaN is unequal to 0 and so
            // counts as non-zero. With nth <= 0, the loop stops at the most recent non-zero value.
            int found = 0;
            for (int i = values.size() - 1; i >= 0; i--) {
                if (values.get(i) != 0) {
                    found++;
                    if (found >= nth) {
                        return values.size() - i;
                    }
                }
            }
            return values.size();
        }
    }

    /** 带状态的平滑: EMA(X, N) 与 SMA(X, N, M), 第一个值为初值 */
    public static final class SmoothingFilter {
        private boolean started = false;
        /**
         * ema and smooth share this state, so one instance should feed only one of them for one
         * series. Mixing them makes each continue from the other's last value.
         */
        private double last;

        public double ema(double value, int n) {
            // The first call returns its input unchanged, e.g. a first ema(10, n) gives 10.
            last = started ? Indicators.ema(value, n, last) : value;
            started = true;
            return last;
        }

        public double smooth(double value, int n, int m) {
            last = started ? Indicators.weightedAvg(value, n, m, last) : value;
            started = true;
            return last;
        }
    }

    /** CROSS(A, B): 本根 A 上穿 B (上一根 A <= B, 本根 A > B) */
    public static final class CrossDetector {
        private boolean hasPrev = false;
        private double prevA;
        private double prevB;
        private boolean crossed = false;

        public void update(double a, double b) {
            // Example: updates (1, 2) then (3, 2) cross; a further (4, 2) does not, because the
            // previous A was already above B. (2, 2) then (3, 2) also crosses, since equal counts
            // as not above. The first update never crosses.
            crossed = hasPrev && prevA <= prevB && a > b;
            prevA = a;
            prevB = b;
            hasPrev = true;
        }

        public boolean isCrossedUp() {
            return crossed;
        }

        public boolean isActive() {
            return crossed;
        }
    }

    /** BARSLAST(X): 距上一次条件成立的根数, 本根成立为 0, 从未成立为 -1 */
    public static final class Stats {
        /**
         * -1 means never satisfied; false keeps it at -1 until the first true.
         */
        private int count = -1;

        public void set(boolean condition) {
            // Example: false, true, false, false, true gives -1, 0, 1, 2, 0.
            if (condition) {
                count = 0;
            } else if (count >= 0) {
                count++;
            }
        }

        /** 公式中的数值条件: 非 0 为成立 */
        public void set(double value) {
            set(value != 0);
        }

        public int get() {
            return count;
        }
    }

    /** 连续成立的根数 (含当前一根), 本根不成立为 0 */
    public static final class Streak {
        private int count = 0;

        public void update(boolean condition) {
            // Example: true, true, false, true gives 1, 2, 0, 1.
            count = condition ? count + 1 : 0;
        }

        public int count() {
            return count;
        }
    }

    /** 逐根追加, value(n) 为最近 n 个值的平均 (MA) */
    public static final class RollingAverage {
        /**
         * Keeps every value added; n picks the window at read time, so one instance can answer
         * different window lengths.
         */
        private final List<Double> values = new ArrayList<>();

        public void add(double value) {
            values.add(value);
        }

        public double value(int n) {
            return Indicators.sma(values, n);
        }
    }

    /** 逐根追加, value(n) 为最近 n 个值之和 (SUM/COUNT) */
    public static final class Tracker {
        /**
         * Same storage as RollingAverage but summed; a COUNT can feed 1 for true and 0 for false.
         */
        private final List<Double> values = new ArrayList<>();

        public void update(double value) {
            values.add(value);
        }

        public double value(int n) {
            return Indicators.sum(values, n);
        }
    }
}
