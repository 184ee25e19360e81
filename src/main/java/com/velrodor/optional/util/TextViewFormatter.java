/*
 * Writes formatted numbers into TextViews for quote displays, mostly showing "--" in place of the
 * number when isVisible is false. The color variants pick the text color through StockColor,
 * either from a single value or from a value compared with a reference. They set that color even
 * when the text is "--". Number formatting is delegated to NumberFormatUtil.
 */
package com.velrodor.optional.util;

import android.content.Context;
import android.widget.TextView;

import com.velrodor.common.util.StockUtils;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.base.util.NumberFormatUtil;

public class TextViewFormatter {


    public static void setValueText(TextView textView, boolean isVisible, double value) {
        textView.setText(isVisible ? NumberFormatUtil.formatNumber(value) : "--");
    }

    public static void setPlainValueText(Context context, TextView textView, boolean isVisible, double value) {
        textView.setText(isVisible ? NumberFormatUtil.formatNumber(value, false) : "--");
    }

    public static void setSimpleValueText(TextView textView, boolean isVisible, double value) {
        // Chooses by value, not by isVisible: exactly 0 shows "--", and anything else is formatted
        // with 2 as the digits argument.
        textView.setText(value != 0 ? NumberFormatUtil.formatNumber(value, 2) : "--");
    }

    public static void setSignedText(TextView textView, boolean isVisible, double value) {
        textView.setText(isVisible ? NumberFormatUtil.formatWithUnit(value) : "--");
    }

    public static void setLongText(TextView textView, boolean isVisible, long value) {
        textView.setText(isVisible ? NumberFormatUtil.formatWithUnit(value) : "--");
    }

    public static void setProfitText(Context context, TextView textView, boolean isVisible, double value) {
        // Decided by sign, with isVisible not read: a positive value is formatted with 2 as the
        // digits argument, a negative one shows "亏损", and exactly 0 shows "--".
        textView.setText(value > 0 ? NumberFormatUtil.formatNumber(value, 2) : (value < 0 ? "亏损" : "--"));
    }

    public static void setPriceText(Context context, TextView textView, int status, double price) {
        // These five status codes show "--" instead of a number.
        if (status == 3 || status == 100 || status == 101 || status == 102 || status == 10) {
            textView.setText("--");
        } else {
            textView.setText(StockUtils.formatChangePercent(price, price));
        }
        // The color is the equal color when StockUtils.isHalted accepts the status, and otherwise
        // follows price; it is set even when the text is "--".
        if (StockUtils.isHalted(status)) {
            textView.setTextColor(StockColor.getEqualColor(context));
        } else {
            textView.setTextColor(StockColor.getColorForValue(context, price));
        }
    }


    public static void setPercentWithColor(Context context, TextView textView, boolean isVisible, double value) {
        textView.setText(isVisible ? NumberFormatUtil.formatPercent(value) : "--");
        // The color follows value even when the text is hidden as "--".
        textView.setTextColor(StockColor.getColorForValue(context, value));
    }

    public static void setValueWithSuffixColor(Context context, TextView textView, boolean isVisible, double value) {
        textView.setText(isVisible ? NumberFormatUtil.formatNumber(value) : "--");
        textView.setTextColor(StockColor.getColorForValue(context, value));
    }

    public static void setChangeTextWithColor(Context context, TextView textView, boolean isVisible, double change, int digits) {
        textView.setText(isVisible ? NumberFormatUtil.formatNumber(change, digits, true) : "--");
        textView.setTextColor(StockColor.getColorForValue(context, change));
    }

    public static void setNumberTextWithColor(Context context, TextView textView, double value, int digits, double compared, boolean isVisible) {
        textView.setText(isVisible ? NumberFormatUtil.formatNumber(value, digits) : "--");
        // The color comes from comparing value with compared through StockColor.getColorOrEqual.
        textView.setTextColor(StockColor.getColorOrEqual(context, value, compared));
    }

    public static void setAmountText(Context context, TextView textView, boolean isVisible, double amount, int status) {
        // Only isVisible decides the text; status does not change it.
        textView.setText(isVisible ? NumberFormatUtil.formatAmount(amount, 2) : "--");
    }

    public static void setDecimalTextWithColor(Context context, TextView textView, double value, int digits, double compared, boolean isVisible) {
        // Same text and color rules as setNumberTextWithColor.
        textView.setText(isVisible ? NumberFormatUtil.formatNumber(value, digits) : "--");
        textView.setTextColor(StockColor.getColorOrEqual(context, value, compared));
    }

    public static void setDecimalWithColor(Context context, TextView textView, double value, int digits, double compared, boolean isVisible) {
        // Same text and color rules as setNumberTextWithColor.
        textView.setText(isVisible ? NumberFormatUtil.formatNumber(value, digits) : "--");
        textView.setTextColor(StockColor.getColorOrEqual(context, value, compared));
    }


    public static void setFormattedTextWithColor(Context context, TextView textView, double taLastVaue, int digits, double compared, boolean isVisible) {
        // The text is always written through StockColor.formatValue, whatever isVisible says, and
        // the color follows compared rather than the displayed value.
        textView.setText(StockColor.formatValue(taLastVaue, digits));
        textView.setTextColor(StockColor.getColorForValue(context, compared));
    }
}
