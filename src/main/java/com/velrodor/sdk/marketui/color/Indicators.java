/*
 * Window statistics over lists ordered oldest to newest, plus one-step moving-average updates.
 * Each window method uses the last n entries, or the whole list when it holds fewer, and returns 0
 * (or {0, 0}) for a null or empty list. meanAbsDev takes its mean from sma over the same window,
 * while stdDev takes its mean from the caller. weightedAvg and ema keep no state, so the caller
 * carries the previous result forward.
 */
package com.velrodor.sdk.marketui.color;

import java.util.List;

/**
 * 技术指标计算
 *
 */
public final class Indicators {

    /**
     * SMA 单纯移动平均线，求线性移动平均（示例：Sma(values, n)）
     * <p>
     * 输入要求：输入数据从低向高排序，即values[0]为最老的数据，values.[length -1]为最新的数据
     * 算法：s=values[length-1]+values[length -2]…values[length-n]
     * return = s/n
     */
    public static double sma(List<Double> values, int n) {
        if (values == null || values.isEmpty()) {
            return 0;
        }
        double result = 0;
        int m = values.size() - 1;
        // With 5 values and n = 3, indices 2 to 4 are averaged. With n = 10, all 5 are used and
        // the divisor is 5, not 10.
        int startIndex = Math.max(m - n + 1, 0);
        for (int i = startIndex; i <= m; i++) {
            result += values.get(i);
        }
        result /= (m - startIndex + 1);
        return result;
    }

    public static double meanAbsDev(List<Double> values, int n) {
        if (values == null || values.isEmpty()) {
            return 0;
        }
        double result = 0;
        int m = values.size() - 1;
        int startIndex = Math.max(m - n + 1, 0);
        // A one-value window has no spread, so 0 is returned before any mean is computed.
        if (m == startIndex) {
            return 0;
        }
        double averageValue = sma(values, n);
        for (int i = startIndex; i <= m; i++) {
            result += Math.abs(values.get(i) - averageValue);
        }
        result /= (m - startIndex + 1);
        return result;
    }

    /**
     * MIN,MAX 返回N日内出现的最小值/最大值
     * 输入要求：输入数据从低向高排序，即values[0]为最老的数据，values.[length -1]为最新的数据
     * return = maxValue, minValue
     */
    public static double[] minMax(List<Double> values, int n) {
        if (values == null || values.isEmpty()) {
            return new double[]{0, 0};
        }
        int l = values.size() - 1;
        int startIndex = Math.max(l - n + 1, 0);
        // The extreme starting values make the first entry replace both. The result holds the
        // maximum first and the minimum second.
        double maxValue = - Double.MAX_VALUE, minValue = Double.MAX_VALUE;
        for (int i = startIndex; i <= l; i++) {
            double value = values.get(i);
            if (value > maxValue) {
                maxValue = value;
            }
            if (value < minValue) {
                minValue = value;
            }
        }
        return new double[]{maxValue, minValue};
    }

    public static double valueAt(List<Double> values, int n) {
        if (values == null || values.isEmpty()) {
            return 0;
        }

        // n counts back from the newest entry: 0 gives the last value and 1 the one before it. A
        // list with n or fewer entries gives 0.
        if (values.size() < n + 1) {
            return 0;
        }
        return values.get(values.size() - n - 1);
    }

    /**
     * sum(values, n)
     * 返回总和
     * * 输入要求：输入数据从低向高排序，即values[0]为最老的数据，values.[length -1]为最新的数据
     * return = Values[length-1]+values[length -2]…values[length-n]
     */
    public static double sum(List<Double> values, int n) {
        if (values == null || values.isEmpty()) {
            return 0;
        }
        int m = values.size() - 1;
        int startIndex = Math.max(m - n + 1, 0);
        double result = 0;
        for (int i = startIndex; i <= m; i++) {
            result += values.get(i);
        }
        return result;
    }

    /**
     * STD
     * 返回N日的标准差
     */
    public static double stdDev(List<Double> values, double aveValue, int n) {
        if (values == null || values.isEmpty()) {
            return 0;
        }

        int m = values.size() - 1;
        int startIndex = Math.max(m - n + 1, 0);
        if (m == startIndex) {
            return 0;
        }

        double tmp = .0;
        for (int i = startIndex; i <= m; i++) {
            tmp += Math.pow((values.get(i) - aveValue), 2);
        }

        // Divides by the window size minus one, so 4 values divide the squared sum by 3. The
        // one-value check above keeps this divisor from being zero.
        return Math.sqrt(tmp / (m - startIndex));
    }

    public static double weightedAvg(double latest, int avgIndex, int weight, double lastAppearedAvg) {
        // The new value gets weight/avgIndex of the result. For example, latest 10, avgIndex 3,
        // weight 1 and previous 7 give (10 + 14) / 3 = 8.
        return (latest * weight + lastAppearedAvg * (avgIndex - weight)) / avgIndex;
    }

    public static double ema(double latest, int n, double lastAppeared) {
        // The smoothing factor is 2/(n+1). For example, n = 12, latest 13 and previous 12 give (26
        // + 132) / 13 ≈ 12.15.
        return (latest * 2 + lastAppeared * (n - 1)) / (n + 1);
    }

    public static boolean isInvalid(double value) {
        return Double.isNaN(value) || Double.isInfinite(value);
    }
}
