package com.velrodor.market.view;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberRangeInputFilter implements InputFilter {
    private int minValue;
    private int maxValue;

    /**
     * 构造区间过滤器
     *
     * @param min 最小值
     * @param max 最大值
     */
    public NumberRangeInputFilter(int min, int max) {
        minValue = min;
        maxValue = max;
    }

    // 两个边界的先后顺序不限
    private boolean isInRange(int value) {
        return maxValue > minValue ? value >= minValue && value <= maxValue : value >= maxValue && value <= minValue;
    }

    /**
     * Null keeps the edit and an empty string drops it. The check uses the current text with the
     * edit applied; input that does not parse as an int, overflow included, is dropped.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // 根据用户的输入拼出最终的结果
            String destNum = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int inputNum = Integer.parseInt(destNum);
            if (isInRange(inputNum)) {
                return null;
            }
        } catch (NumberFormatException nfe) {
            // 如果输入的不是数字，这里不处理
        }
        return "";
    }

}
