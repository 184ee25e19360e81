package com.velrodor.common.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an integer field take only values from min to max; an edit that would leave another value
 * (or a non-number) is refused. An empty field is allowed while typing.
 */
public class NumberRangeFilter implements InputFilter {

    private final long mMin;
    private final long mMax;

    public NumberRangeFilter(long min, long max) {
        mMin = Math.min(min, max);
        mMax = Math.max(min, max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            long value = Long.parseLong(result);
            return value >= mMin && value <= mMax ? null : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
