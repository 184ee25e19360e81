/*
 * Fills the cells of a stock list row. Each bind method takes a column number for one list layout,
 * picks a field of a StockQuote or IndexData, and hands it to one of the shared setters at the
 * bottom. The setters format the value through NumberFormatUtil, StockColor, StockUtils or
 * StockTagHelper, then write the text, and for some columns the color or text size, onto the given
 * TextView. The map*ColumnCode methods turn a column number into an integer code, each with a
 * fallback for columns it doesn't list, and share no state with the bind methods. Everything is
 * static, so the only state touched is the TextView, and a column a bind method doesn't list
 * leaves that view exactly as it was. Column 1 of every bind method shows nowPrice, and every map
 * method sends column 1 to 6.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.IndexData;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.marketui.color.StockColor;

/**
 * 股票条目文本绑定
 */
public class StockListTextBinder {

    /**
     * Dispatches one cell of the default layout over columns 1–24. Any other col matches no case,
     * so text, color and size stay as the view last had them, which matters when views are reused
     * between rows. Columns 21–24 read stockData.detail without a check and need it non-null,
     * while column 16 turns a missing detail into 0. Column 9 reads priceRange.mainNetInflow and
     * needs priceRange non-null. Column 4 is the only one here that can change the text size.
     */
    public static void bindDefaultPanel(TextView textView, Context context, int col, StockQuote stockData) {
        switch (col) {
            case 1:
                // The text comes from nowPrice at the quote's precise digits, but the color is
                // chosen from changeValue. A price cell therefore takes the same color lookup as
                // the change columns, not a comparison of the price with yClosePrice.
                setPriceWithChangeColor(context, textView, stockData.nowPrice, stockData.precise, stockData.changeValue);
                break;
            case 2:
                setMarketCapText(textView, stockData.netAsset);
                break;
            case 3:
                // changeRatio is the shown value, changeValue is both the second argument of
                // formatChangePercent and the color input. Column 5 colors from the same
                // changeValue through the same StockColor.getColorForValue call, so the two cells
                // always get the same color.
                setValueWithColor(context, textView, stockData.changeRatio, stockData.changeValue, stockData.changeValue);
                break;
            case 4:
                setBlockNameText(context, textView, stockData);
                break;
            case 5:
                // shouldAddPlus is true, so NumberFormatUtil.format is asked for a leading plus on
                // this value; the precision is the quote's precise, the same digits the price in
                // column 1 uses.
                setFormattedColorText(context, textView, stockData.changeValue, stockData.precise, true, stockData.changeValue);
                break;
            case 6:
                // askPrice is both the text and the color input. With the same number in both
                // slots, the color can only follow the value shown.
                setPriceAndColor(context, textView, stockData.askPrice, stockData.askPrice);
                break;
            case 7:
                // yClosePrice is written at the quote's precision with no color call, so the cell
                // keeps whatever color the view already carried.
                setPrecisionText(textView, stockData.yClosePrice, stockData.precise);
                break;
            case 8:
                // totalShares goes through NumberFormatUtil.formatWithUnit with no color; the same
                // call handles netAsset, circulationMarketValue and totalMarketValue.
                setCapText(textView, stockData.totalShares);
                break;
            case 9:
                // Needs priceRange non-null. mainNetInflow decides both the color and the
                // unit-formatted text, so one number drives the whole cell.
                setColoredMarketCapText(context, textView, stockData.priceRange.mainNetInflow);
                break;
            case 10:
                // floatShares is passed as both value and priceValue, and the int lotSize fills
                // the precision slot of StockUtils.getPriceColor, so the color depends on
                // floatShares and lotSize only.
                setLongColoredText(context, textView, stockData.floatShares, stockData.floatShares, stockData.lotSize);
                break;
            case 11:
                // lowPrice is colored by StockColor.getColorOrEqual against yClosePrice, unlike
                // column 1, which is colored by changeValue; column 12 applies the same comparison
                // to averagePrice.
                setPriceWithColor(context, textView, stockData.lowPrice, stockData.precise, stockData.yClosePrice);
                break;
            case 12:
                setPriceWithColor(context, textView, stockData.averagePrice, stockData.precise, stockData.yClosePrice);
                break;
            case 13:
                // floatValue through formatPlain with no color and no precision, so the quote's
                // precise has no effect on this cell.
                setVolumeText(textView, stockData.floatValue);
                break;
            case 14:
                // openPrice is written through setAmountText, which uses formatPlain rather than
                // the quote's precision, so it does not match the digits of the price columns.
                setAmountText(textView, stockData.openPrice);
                break;
            case 15:
                // bidPrice at the quote's precise digits. setColoredFormattedText writes only the
                // text, so the cell keeps its earlier color.
                setColoredFormattedText(context, textView, stockData.bidPrice, stockData.precise, stockData.bidPrice);
                break;
            case 16:
                // Unlike columns 21–24 below, this column accepts a quote without detail and
                // writes a formatted 0 in that case instead of "--".
                setPriceColorText(context, textView, stockData.detail == null ? 0 : stockData.detail.orderRatio);
                break;
            case 17:
                // The text comes from StockTagHelper.getPeRatioText, which also receives the
                // Context; no color is set.
                setPeRatioText(context, textView, stockData.peRatio);
                break;
            case 18:
                // pbRatio through StockTagHelper.formatTwoDecimals, a fixed two-digit format that
                // ignores the quote's precise.
                setPbRatioText(textView, stockData.pbRatio);
                break;
            case 19:
                // circulationMarketValue and, on the next case, totalMarketValue use the same
                // formatWithUnit call as totalShares, so they are formatted identically.
                setCapText(textView, stockData.circulationMarketValue);
                break;
            case 20:
                setMarketValueText(textView, stockData.totalMarketValue);
                break;
            case 21:
                // Here the same detail field is the value, the priceBase and the color input. The
                // same pattern repeats for the month, season and year changes below and in every
                // other panel.
                setValueWithColor(context, textView, stockData.detail.change5Day, stockData.detail.change5Day, stockData.detail.change5Day);
                break;
            case 22:
                setValueWithColor(context, textView, stockData.detail.changeMonth, stockData.detail.changeMonth, stockData.detail.changeMonth);
                break;
            case 23:
                setValueWithColor(context, textView, stockData.detail.changeSeason, stockData.detail.changeSeason, stockData.detail.changeSeason);
                break;
            case 24:
                setValueWithColor(context, textView, stockData.detail.changeYear, stockData.detail.changeYear, stockData.detail.changeYear);
                break;
        }
    }

    /**
     * Covers columns 1–13 of this layout; other numbers leave the view unchanged. Columns 10–13
     * read detail directly and need it non-null. No column here reads priceRange or sets a text
     * size, so a quote lacking priceRange can fill every cell.
     */
    public static void bindSecondaryPanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                // The change ratio sits in column 2 here, with the same value, format base and
                // color input as column 3 of bindDefaultPanel.
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 3:
                setFormattedColorText(context, textView, stockQuote.changeValue, stockQuote.precise, true, stockQuote.changeValue);
                break;
            case 4:
                // floatValue moves up to column 4 in this layout, written plain and uncolored as
                // elsewhere.
                setVolumeText(textView, stockQuote.floatValue);
                break;
            case 5:
                setColoredFormattedText(context, textView, stockQuote.bidPrice, stockQuote.precise, stockQuote.bidPrice);
                break;
            case 6:
                setAmountText(textView, stockQuote.openPrice);
                break;
            case 7:
                setPriceAndColor(context, textView, stockQuote.askPrice, stockQuote.askPrice);
                break;
            case 8:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 9:
                setCapText(textView, stockQuote.totalShares);
                break;
            case 10:
                // Columns 10–13 are the only cells here that dereference detail, each using one
                // change field for value, base and color.
                setValueWithColor(context, textView, stockQuote.detail.change5Day, stockQuote.detail.change5Day, stockQuote.detail.change5Day);
                break;
            case 11:
                setValueWithColor(context, textView, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth);
                break;
            case 12:
                setValueWithColor(context, textView, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason);
                break;
            case 13:
                setValueWithColor(context, textView, stockQuote.detail.changeYear, stockQuote.detail.changeYear, stockQuote.detail.changeYear);
                break;
        }
    }

    /**
     * Covers columns 1–11. None of its columns read detail or priceRange, so any quote can fill
     * every cell without null checks. Columns 7–9 color highPrice, lowPrice and averagePrice by
     * comparing each with yClosePrice. Other numbers leave the view untouched.
     */
    public static void bindCompactPanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 3:
                setFormattedColorText(context, textView, stockQuote.changeValue, stockQuote.precise, true, stockQuote.changeValue);
                break;
            case 4:
                setPrecisionText(textView, stockQuote.yClosePrice, stockQuote.precise);
                break;
            case 5:
                setCapText(textView, stockQuote.totalShares);
                break;
            case 6:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 7:
                // Only this method and bindTradePanel show highPrice; the longer layouts begin
                // their compared prices at lowPrice.
                setPriceWithColor(context, textView, stockQuote.highPrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 8:
                setPriceWithColor(context, textView, stockQuote.lowPrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 9:
                setPriceWithColor(context, textView, stockQuote.averagePrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 10:
                setVolumeText(textView, stockQuote.floatValue);
                break;
            case 11:
                setPeRatioText(context, textView, stockQuote.peRatio);
                break;
        }
    }

    /**
     * Shows the same eleven fields as bindCompactPanel in a different order. floatValue comes
     * second and changeRatio third, and highPrice, lowPrice and averagePrice fall on columns 8–10.
     * No column reads detail or priceRange.
     */
    public static void bindTradePanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                setVolumeText(textView, stockQuote.floatValue);
                break;
            case 3:
                // The change ratio in column 3 uses changeValue both to format and to color, as in
                // every layout that shows changeRatio.
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 4:
                setFormattedColorText(context, textView, stockQuote.changeValue, stockQuote.precise, true, stockQuote.changeValue);
                break;
            case 5:
                setPrecisionText(textView, stockQuote.yClosePrice, stockQuote.precise);
                break;
            case 6:
                setCapText(textView, stockQuote.totalShares);
                break;
            case 7:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 8:
                setPriceWithColor(context, textView, stockQuote.highPrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 9:
                setPriceWithColor(context, textView, stockQuote.lowPrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 10:
                setPriceWithColor(context, textView, stockQuote.averagePrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 11:
                setPeRatioText(context, textView, stockQuote.peRatio);
                break;
        }
    }

    /**
     * Eight columns: 1–6 show the same fields in the same order as bindCompactPanel, then lowPrice
     * and averagePrice colored against yClosePrice. highPrice is not shown, and columns 9 and
     * above leave the view as it was.
     */
    public static void bindSummaryPanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 3:
                setFormattedColorText(context, textView, stockQuote.changeValue, stockQuote.precise, true, stockQuote.changeValue);
                break;
            case 4:
                setPrecisionText(textView, stockQuote.yClosePrice, stockQuote.precise);
                break;
            case 5:
                setCapText(textView, stockQuote.totalShares);
                break;
            case 6:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 7:
                setPriceWithColor(context, textView, stockQuote.lowPrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 8:
                setPriceWithColor(context, textView, stockQuote.averagePrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
        }
    }

    /**
     * Covers columns 1–24. Columns 3 and 21–24 read detail directly and need it non-null, column
     * 16 turns a missing detail into 0, and column 9 needs priceRange. Column 15 is where the
     * quote's category can override its precision. No column here sets a text size.
     */
    public static void bindExtendedPanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 3:
                // totalChange is the value, the priceBase and the color input here, and detail must
                // be non-null.
                setValueWithColor(context, textView, stockQuote.detail.totalChange, stockQuote.detail.totalChange, stockQuote.detail.totalChange);
                break;
            case 4:
                setFormattedColorText(context, textView, stockQuote.changeValue, stockQuote.precise, true, stockQuote.changeValue);
                break;
            case 5:
                // askPrice is both text and color input, as in the other layouts.
                setPriceAndColor(context, textView, stockQuote.askPrice, stockQuote.askPrice);
                break;
            case 6:
                setPrecisionText(textView, stockQuote.yClosePrice, stockQuote.precise);
                break;
            case 7:
                setCapText(textView, stockQuote.totalShares);
                break;
            case 8:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 9:
                // Needs priceRange non-null, as in bindDefaultPanel column 9.
                setColoredMarketCapText(context, textView, stockQuote.priceRange.mainNetInflow);
                break;
            case 10:
                // floatShares with lotSize in the precision slot, the same arguments every layout
                // passes for this field.
                setLongColoredText(context, textView, stockQuote.floatShares, stockQuote.floatShares, stockQuote.lotSize);
                break;
            case 11:
                setPriceWithColor(context, textView, stockQuote.lowPrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 12:
                setPriceWithColor(context, textView, stockQuote.averagePrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 13:
                setVolumeText(textView, stockQuote.floatValue);
                break;
            case 14:
                setAmountText(textView, stockQuote.openPrice);
                break;
            case 15:
                // 类别 2、4 固定两位小数
                if (2 == stockQuote.category || 4 == stockQuote.category) {
                    setColoredFormattedText(context, textView, stockQuote.bidPrice, 2, stockQuote.bidPrice);
                } else {
                    // Any other category, including 0, uses the quote's precise. For example,
                    // category 1 with precise 3 shows bidPrice at three decimals, while category 4
                    // with the same precise shows two.
                    setColoredFormattedText(context, textView, stockQuote.bidPrice, stockQuote.precise, stockQuote.bidPrice);
                }
                break;
            case 16:
                // A missing detail gives an order ratio of 0 here; the columns from 21 on have no
                // such guard.
                setPriceColorText(context, textView, stockQuote.detail == null ? 0 : stockQuote.detail.orderRatio);
                break;
            case 17:
                setPeRatioText(context, textView, stockQuote.peRatio);
                break;
            case 18:
                setPbRatioText(textView, stockQuote.pbRatio);
                break;
            case 19:
                setCapText(textView, stockQuote.circulationMarketValue);
                break;
            case 20:
                setMarketValueText(textView, stockQuote.totalMarketValue);
                break;
            case 21:
                setValueWithColor(context, textView, stockQuote.detail.change5Day, stockQuote.detail.change5Day, stockQuote.detail.change5Day);
                break;
            case 22:
                setValueWithColor(context, textView, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth);
                break;
            case 23:
                setValueWithColor(context, textView, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason);
                break;
            case 24:
                setValueWithColor(context, textView, stockQuote.detail.changeYear, stockQuote.detail.changeYear, stockQuote.detail.changeYear);
                break;
        }
    }

    /**
     * Covers columns 1–25, with the block name in column 3 and totalChange in column 6. Columns 6
     * and 22–25 read detail directly and need a non-null detail. Column 17 falls back to 0 without
     * detail. Column 10 needs priceRange non-null.
     */
    public static void bindFullPanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 3:
                setBlockNameText(context, textView, stockQuote);
                break;
            case 4:
                setFormattedColorText(context, textView, stockQuote.changeValue, stockQuote.precise, true, stockQuote.changeValue);
                break;
            case 5:
                setPriceAndColor(context, textView, stockQuote.askPrice, stockQuote.askPrice);
                break;
            case 6:
                // totalChange fills value, base and color input, so only its own sign and size
                // decide the cell.
                setValueWithColor(context, textView, stockQuote.detail.totalChange, stockQuote.detail.totalChange, stockQuote.detail.totalChange);
                break;
            case 7:
                setPrecisionText(textView, stockQuote.yClosePrice, stockQuote.precise);
                break;
            case 8:
                setCapText(textView, stockQuote.totalShares);
                break;
            case 9:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 10:
                setColoredMarketCapText(context, textView, stockQuote.priceRange.mainNetInflow);
                break;
            case 11:
                setLongColoredText(context, textView, stockQuote.floatShares, stockQuote.floatShares, stockQuote.lotSize);
                break;
            case 12:
                setPriceWithColor(context, textView, stockQuote.lowPrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 13:
                setPriceWithColor(context, textView, stockQuote.averagePrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 14:
                setVolumeText(textView, stockQuote.floatValue);
                break;
            case 15:
                setAmountText(textView, stockQuote.openPrice);
                break;
            case 16:
                // The same category rule as column 15 of bindExtendedPanel, one column later here,
                // because the block name takes column 3 and totalChange moves to column 6.
                if (2 == stockQuote.category || 4 == stockQuote.category) {
                    setColoredFormattedText(context, textView, stockQuote.bidPrice, 2, stockQuote.bidPrice);
                } else {
                    // Other categories keep the quote's precise digits for bidPrice.
                    setColoredFormattedText(context, textView, stockQuote.bidPrice, stockQuote.precise, stockQuote.bidPrice);
                }
                break;
            case 17:
                setPriceColorText(context, textView, stockQuote.detail == null ? 0 : stockQuote.detail.orderRatio);
                break;
            case 18:
                setPeRatioText(context, textView, stockQuote.peRatio);
                break;
            case 19:
                setPbRatioText(textView, stockQuote.pbRatio);
                break;
            case 20:
                setCapText(textView, stockQuote.circulationMarketValue);
                break;
            case 21:
                setMarketValueText(textView, stockQuote.totalMarketValue);
                break;
            case 22:
                setValueWithColor(context, textView, stockQuote.detail.change5Day, stockQuote.detail.change5Day, stockQuote.detail.change5Day);
                break;
            case 23:
                setValueWithColor(context, textView, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth);
                break;
            case 24:
                setValueWithColor(context, textView, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason);
                break;
            case 25:
                setValueWithColor(context, textView, stockQuote.detail.changeYear, stockQuote.detail.changeYear, stockQuote.detail.changeYear);
                break;
        }
    }

    /**
     * Covers columns 1–15 and adds per-share and growth fields not shown elsewhere. Columns 4 and
     * 5 use the quote's precise, columns 6–8 use setSignedText with no plus and no color, and
     * columns 12–15 need detail non-null. No column reads priceRange or sets a text size.
     */
    public static void bindRatioPanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 3:
                setPeRatioText(context, textView, stockQuote.peRatio);
                break;
            case 4:
                // perStockIncome uses the price precision precise rather than a fixed count; a
                // quote with precise 3 shows three decimals here as well.
                setDecimalText(textView, stockQuote.perStockIncome, stockQuote.precise);
                break;
            case 5:
                setDecimalText(textView, stockQuote.perStockNetAsset, stockQuote.precise);
                break;
            case 6:
                // shouldAddPlus is false, so formatSigned is asked not to prefix positive values,
                // and no color call is made. Columns 6–8 therefore keep the view's current color.
                setSignedText(textView, stockQuote.netAssetPRatio, false);
                break;
            case 7:
                setSignedText(textView, stockQuote.revenueGrowthRatio3Y, false);
                break;
            case 8:
                setSignedText(textView, stockQuote.netProfitGrowthRatio3Y, false);
                break;
            case 9:
                // pbRatio goes through the fixed two-decimal formatter, independent of precise.
                setPbRatioText(textView, stockQuote.pbRatio);
                break;
            case 10:
                setCapText(textView, stockQuote.circulationMarketValue);
                break;
            case 11:
                setMarketValueText(textView, stockQuote.totalMarketValue);
                break;
            case 12:
                setValueWithColor(context, textView, stockQuote.detail.change5Day, stockQuote.detail.change5Day, stockQuote.detail.change5Day);
                break;
            case 13:
                setValueWithColor(context, textView, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth);
                break;
            case 14:
                setValueWithColor(context, textView, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason);
                break;
            case 15:
                setValueWithColor(context, textView, stockQuote.detail.changeYear, stockQuote.detail.changeYear, stockQuote.detail.changeYear);
                break;
        }
    }

    /**
     * Covers columns 1–25. Column 2 shows this year's change and, like the block-name column 4,
     * sets the text size. Columns 2 and 17 turn a missing detail into 0, columns 22–25 need detail
     * non-null, and column 10 needs priceRange.
     */
    public static void bindNamePanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                // A quote with no detail shows a change of 0 for this year, formatted and colored
                // like a real value rather than "--".
                double priceE = stockQuote.detail == null ? 0 : stockQuote.detail.changeThisYear;
                // The percent text is built here only so that its length can choose a font size.
                // setValueWithColor below formats the same two arguments again for display.
                String changePercent = StockUtils.formatChangePercent(priceE, stockQuote.changeValue);
                // The length is measured before trimming, so surrounding spaces count. Nine
                // characters or more select up_market_name_text_size_normal, and eight or fewer
                // select up_market_name_text_size_default. Both branches set a size, so the cell
                // never keeps a size left from an earlier column.
                if (changePercent.length() > 8) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenRes2.up_market_name_text_size_normal));
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenRes2.up_market_name_text_size_default));
                }
                // priceE is both the shown value and the color input, while changeValue only
                // serves as formatChangePercent's second argument. This cell can therefore be
                // colored differently from the change ratio in column 3.
                setValueWithColor(context, textView, priceE, stockQuote.changeValue, priceE);
                break;
            case 3:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 4:
                setBlockNameText(context, textView, stockQuote);
                break;
            case 5:
                setFormattedColorText(context, textView, stockQuote.changeValue, stockQuote.precise, true, stockQuote.changeValue);
                break;
            case 6:
                setPriceAndColor(context, textView, stockQuote.askPrice, stockQuote.askPrice);
                break;
            case 7:
                setPrecisionText(textView, stockQuote.yClosePrice, stockQuote.precise);
                break;
            case 8:
                setCapText(textView, stockQuote.totalShares);
                break;
            case 9:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 10:
                setColoredMarketCapText(context, textView, stockQuote.priceRange.mainNetInflow);
                break;
            case 11:
                setLongColoredText(context, textView, stockQuote.floatShares, stockQuote.floatShares, stockQuote.lotSize);
                break;
            case 12:
                setPriceWithColor(context, textView, stockQuote.lowPrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 13:
                setPriceWithColor(context, textView, stockQuote.averagePrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 14:
                setVolumeText(textView, stockQuote.floatValue);
                break;
            case 15:
                setAmountText(textView, stockQuote.openPrice);
                break;
            case 16:
                setColoredFormattedText(context, textView, stockQuote.bidPrice, stockQuote.precise, stockQuote.bidPrice);
                break;
            case 17:
                // 0.0D here and the plain 0 used by other methods both become the double 0.0 in
                // the ternary, so a missing detail gives the same result in every layout.
                setPriceColorText(context, textView, stockQuote.detail == null ? 0.0D : stockQuote.detail.orderRatio);
                break;
            case 18:
                setPeRatioText(context, textView, stockQuote.peRatio);
                break;
            case 19:
                setPbRatioText(textView, stockQuote.pbRatio);
                break;
            case 20:
                setCapText(textView, stockQuote.circulationMarketValue);
                break;
            case 21:
                setMarketValueText(textView, stockQuote.totalMarketValue);
                break;
            case 22:
                setValueWithColor(context, textView, stockQuote.detail.change5Day, stockQuote.detail.change5Day, stockQuote.detail.change5Day);
                break;
            case 23:
                setValueWithColor(context, textView, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth);
                break;
            case 24:
                setValueWithColor(context, textView, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason);
                break;
            case 25:
                setValueWithColor(context, textView, stockQuote.detail.changeYear, stockQuote.detail.changeYear, stockQuote.detail.changeYear);
                break;
        }
    }

    /**
     * Covers columns 1–15 without a block name or priceRange. Columns 12–15 need detail non-null.
     * bindSectorPanel shows the same fields but moves totalMarketValue from column 10 to column 3,
     * which shifts columns 3–9 here one place to the right there.
     */
    public static void bindIndexPanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 3:
                // floatValue follows the change ratio directly in this layout, with no changeValue
                // column.
                setVolumeText(textView, stockQuote.floatValue);
                break;
            case 4:
                setColoredFormattedText(context, textView, stockQuote.bidPrice, stockQuote.precise, stockQuote.bidPrice);
                break;
            case 5:
                setAmountText(textView, stockQuote.openPrice);
                break;
            case 6:
                setPriceAndColor(context, textView, stockQuote.askPrice, stockQuote.askPrice);
                break;
            case 7:
                setPeRatioText(context, textView, stockQuote.peRatio);
                break;
            case 8:
                setPbRatioText(textView, stockQuote.pbRatio);
                break;
            case 9:
                setCapText(textView, stockQuote.circulationMarketValue);
                break;
            case 10:
                setMarketValueText(textView, stockQuote.totalMarketValue);
                break;
            case 11:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 12:
                setValueWithColor(context, textView, stockQuote.detail.change5Day, stockQuote.detail.change5Day, stockQuote.detail.change5Day);
                break;
            case 13:
                setValueWithColor(context, textView, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth);
                break;
            case 14:
                setValueWithColor(context, textView, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason);
                break;
            case 15:
                setValueWithColor(context, textView, stockQuote.detail.changeYear, stockQuote.detail.changeYear, stockQuote.detail.changeYear);
                break;
        }
    }

    /**
     * Covers columns 1–24. It differs from bindExtendedPanel only in column 3, where it shows the
     * block name instead of totalChange, so every other column number carries the same field in
     * both. Columns 21–24 need detail, column 9 needs priceRange, and column 16 accepts a missing
     * detail.
     */
    public static void bindDetailPanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 3:
                // The block name can change the text size, so cells in this column may keep a
                // smaller or larger size than the rest of the row.
                setBlockNameText(context, textView, stockQuote);
                break;
            case 4:
                setFormattedColorText(context, textView, stockQuote.changeValue, stockQuote.precise, true, stockQuote.changeValue);
                break;
            case 5:
                setPriceAndColor(context, textView, stockQuote.askPrice, stockQuote.askPrice);
                break;
            case 6:
                setPrecisionText(textView, stockQuote.yClosePrice, stockQuote.precise);
                break;
            case 7:
                setCapText(textView, stockQuote.totalShares);
                break;
            case 8:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 9:
                setColoredMarketCapText(context, textView, stockQuote.priceRange.mainNetInflow);
                break;
            case 10:
                setLongColoredText(context, textView, stockQuote.floatShares, stockQuote.floatShares, stockQuote.lotSize);
                break;
            case 11:
                setPriceWithColor(context, textView, stockQuote.lowPrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 12:
                setPriceWithColor(context, textView, stockQuote.averagePrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 13:
                setVolumeText(textView, stockQuote.floatValue);
                break;
            case 14:
                setAmountText(textView, stockQuote.openPrice);
                break;
            case 15:
                // Same category rule and same column number as bindExtendedPanel, because the two
                // layouts differ only in column 3.
                if (2 == stockQuote.category || 4 == stockQuote.category) {
                    setColoredFormattedText(context, textView, stockQuote.bidPrice, 2, stockQuote.bidPrice);
                } else {
                    setColoredFormattedText(context, textView, stockQuote.bidPrice, stockQuote.precise, stockQuote.bidPrice);
                }
                break;
            case 16:
                setPriceColorText(context, textView, stockQuote.detail == null ? 0.0D : stockQuote.detail.orderRatio);
                break;
            case 17:
                setPeRatioText(context, textView, stockQuote.peRatio);
                break;
            case 18:
                setPbRatioText(textView, stockQuote.pbRatio);
                break;
            case 19:
                setCapText(textView, stockQuote.circulationMarketValue);
                break;
            case 20:
                setMarketValueText(textView, stockQuote.totalMarketValue);
                break;
            case 21:
                setValueWithColor(context, textView, stockQuote.detail.change5Day, stockQuote.detail.change5Day, stockQuote.detail.change5Day);
                break;
            case 22:
                setValueWithColor(context, textView, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth);
                break;
            case 23:
                setValueWithColor(context, textView, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason);
                break;
            case 24:
                setValueWithColor(context, textView, stockQuote.detail.changeYear, stockQuote.detail.changeYear, stockQuote.detail.changeYear);
                break;
        }
    }

    /**
     * Covers columns 1–24, with openPrice promoted to column 2 and floatValue placed at column 14.
     * bindTickerPanel swaps exactly these two. Columns 21–24 need detail non-null and column 10
     * needs priceRange. Column 16 writes 0 when detail is missing.
     */
    public static void bindSimplePanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                // openPrice in column 2 through formatPlain, uncolored; bindTickerPanel shows it
                // at column 14 instead.
                setAmountText(textView, stockQuote.openPrice);
                break;
            case 3:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 4:
                // Block name in column 4, after the promoted column 2 and the change ratio in
                // column 3.
                setBlockNameText(context, textView, stockQuote);
                break;
            case 5:
                setFormattedColorText(context, textView, stockQuote.changeValue, stockQuote.precise, true, stockQuote.changeValue);
                break;
            case 6:
                setPriceAndColor(context, textView, stockQuote.askPrice, stockQuote.askPrice);
                break;
            case 7:
                setPrecisionText(textView, stockQuote.yClosePrice, stockQuote.precise);
                break;
            case 8:
                setCapText(textView, stockQuote.totalShares);
                break;
            case 9:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 10:
                setColoredMarketCapText(context, textView, stockQuote.priceRange.mainNetInflow);
                break;
            case 11:
                setLongColoredText(context, textView, stockQuote.floatShares, stockQuote.floatShares, stockQuote.lotSize);
                break;
            case 12:
                setPriceWithColor(context, textView, stockQuote.lowPrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 13:
                setPriceWithColor(context, textView, stockQuote.averagePrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 14:
                setVolumeText(textView, stockQuote.floatValue);
                break;
            case 15:
                setColoredFormattedText(context, textView, stockQuote.bidPrice, stockQuote.precise, stockQuote.bidPrice);
                break;
            case 16:
                setPriceColorText(context, textView, stockQuote.detail == null ? 0.0D : stockQuote.detail.orderRatio);
                break;
            case 17:
                setPeRatioText(context, textView, stockQuote.peRatio);
                break;
            case 18:
                setPbRatioText(textView, stockQuote.pbRatio);
                break;
            case 19:
                setCapText(textView, stockQuote.circulationMarketValue);
                break;
            case 20:
                setMarketValueText(textView, stockQuote.totalMarketValue);
                break;
            case 21:
                setValueWithColor(context, textView, stockQuote.detail.change5Day, stockQuote.detail.change5Day, stockQuote.detail.change5Day);
                break;
            case 22:
                setValueWithColor(context, textView, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth);
                break;
            case 23:
                setValueWithColor(context, textView, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason);
                break;
            case 24:
                setValueWithColor(context, textView, stockQuote.detail.changeYear, stockQuote.detail.changeYear, stockQuote.detail.changeYear);
                break;
        }
    }

    /**
     * Same field order as bindSimplePanel except that floatValue is in column 2 and openPrice in
     * column 14. All null requirements are the same: detail for 21–24, priceRange for 10.
     */
    public static void bindTickerPanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                setVolumeText(textView, stockQuote.floatValue);
                break;
            case 3:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 4:
                setBlockNameText(context, textView, stockQuote);
                break;
            case 5:
                setFormattedColorText(context, textView, stockQuote.changeValue, stockQuote.precise, true, stockQuote.changeValue);
                break;
            case 6:
                setPriceAndColor(context, textView, stockQuote.askPrice, stockQuote.askPrice);
                break;
            case 7:
                setPrecisionText(textView, stockQuote.yClosePrice, stockQuote.precise);
                break;
            case 8:
                setCapText(textView, stockQuote.totalShares);
                break;
            case 9:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 10:
                setColoredMarketCapText(context, textView, stockQuote.priceRange.mainNetInflow);
                break;
            case 11:
                setLongColoredText(context, textView, stockQuote.floatShares, stockQuote.floatShares, stockQuote.lotSize);
                break;
            case 12:
                setPriceWithColor(context, textView, stockQuote.lowPrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 13:
                setPriceWithColor(context, textView, stockQuote.averagePrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 14:
                setAmountText(textView, stockQuote.openPrice);
                break;
            case 15:
                setColoredFormattedText(context, textView, stockQuote.bidPrice, stockQuote.precise, stockQuote.bidPrice);
                break;
            case 16:
                // Order ratio with the null-detail fallback to 0, as in every layout that shows
                // it.
                setPriceColorText(context, textView, stockQuote.detail == null ? 0 : stockQuote.detail.orderRatio);
                break;
            case 17:
                setPeRatioText(context, textView, stockQuote.peRatio);
                break;
            case 18:
                setPbRatioText(textView, stockQuote.pbRatio);
                break;
            case 19:
                setCapText(textView, stockQuote.circulationMarketValue);
                break;
            case 20:
                setMarketValueText(textView, stockQuote.totalMarketValue);
                break;
            case 21:
                setValueWithColor(context, textView, stockQuote.detail.change5Day, stockQuote.detail.change5Day, stockQuote.detail.change5Day);
                break;
            case 22:
                setValueWithColor(context, textView, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth);
                break;
            case 23:
                setValueWithColor(context, textView, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason);
                break;
            case 24:
                setValueWithColor(context, textView, stockQuote.detail.changeYear, stockQuote.detail.changeYear, stockQuote.detail.changeYear);
                break;
        }
    }

    /**
     * Only columns 1 and 2, price and change ratio; any other number leaves the view untouched. It
     * reads neither detail nor priceRange, so any quote can fill it.
     */
    public static void bindChangePanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
        }
    }

    /**
     * Puts askPrice in column 2, so yClosePrice through averagePrice sit one column earlier (6–12)
     * than in bindSimplePanel, and floatValue and openPrice fall on 13 and 14. Columns 21–24 need
     * detail and column 9 needs priceRange.
     */
    public static void bindAltPanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                // askPrice promoted to column 2, again as both text and color input.
                setPriceAndColor(context, textView, stockQuote.askPrice, stockQuote.askPrice);
                break;
            case 3:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 4:
                setBlockNameText(context, textView, stockQuote);
                break;
            case 5:
                setFormattedColorText(context, textView, stockQuote.changeValue, stockQuote.precise, true, stockQuote.changeValue);
                break;
            case 6:
                setPrecisionText(textView, stockQuote.yClosePrice, stockQuote.precise);
                break;
            case 7:
                setCapText(textView, stockQuote.totalShares);
                break;
            case 8:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 9:
                setColoredMarketCapText(context, textView, stockQuote.priceRange.mainNetInflow);
                break;
            case 10:
                setLongColoredText(context, textView, stockQuote.floatShares, stockQuote.floatShares, stockQuote.lotSize);
                break;
            case 11:
                setPriceWithColor(context, textView, stockQuote.lowPrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 12:
                setPriceWithColor(context, textView, stockQuote.averagePrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 13:
                setVolumeText(textView, stockQuote.floatValue);
                break;
            case 14:
                setAmountText(textView, stockQuote.openPrice);
                break;
            case 15:
                setColoredFormattedText(context, textView, stockQuote.bidPrice, stockQuote.precise, stockQuote.bidPrice);
                break;
            case 16:
                setPriceColorText(context, textView, stockQuote.detail == null ? 0.0D : stockQuote.detail.orderRatio);
                break;
            case 17:
                setPeRatioText(context, textView, stockQuote.peRatio);
                break;
            case 18:
                setPbRatioText(textView, stockQuote.pbRatio);
                break;
            case 19:
                setCapText(textView, stockQuote.circulationMarketValue);
                break;
            case 20:
                setMarketValueText(textView, stockQuote.totalMarketValue);
                break;
            case 21:
                setValueWithColor(context, textView, stockQuote.detail.change5Day, stockQuote.detail.change5Day, stockQuote.detail.change5Day);
                break;
            case 22:
                setValueWithColor(context, textView, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth);
                break;
            case 23:
                setValueWithColor(context, textView, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason);
                break;
            case 24:
                setValueWithColor(context, textView, stockQuote.detail.changeYear, stockQuote.detail.changeYear, stockQuote.detail.changeYear);
                break;
        }
    }

    /**
     * Puts bidPrice in column 2 at the quote's precise, with no category override. Columns 3–14
     * then show the same fields as bindSimplePanel, and column 15 shows openPrice where that
     * layout shows bidPrice. Column 10 needs priceRange and columns 21–24 need detail.
     */
    public static void bindMinorPanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                // Only the text is written for bidPrice, so this cell keeps the view's existing
                // color.
                setColoredFormattedText(context, textView, stockQuote.bidPrice, stockQuote.precise, stockQuote.bidPrice);
                break;
            case 3:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 4:
                setBlockNameText(context, textView, stockQuote);
                break;
            case 5:
                setFormattedColorText(context, textView, stockQuote.changeValue, stockQuote.precise, true, stockQuote.changeValue);
                break;
            case 6:
                setPriceAndColor(context, textView, stockQuote.askPrice, stockQuote.askPrice);
                break;
            case 7:
                setPrecisionText(textView, stockQuote.yClosePrice, stockQuote.precise);
                break;
            case 8:
                setCapText(textView, stockQuote.totalShares);
                break;
            case 9:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 10:
                setColoredMarketCapText(context, textView, stockQuote.priceRange.mainNetInflow);
                break;
            case 11:
                setLongColoredText(context, textView, stockQuote.floatShares, stockQuote.floatShares, stockQuote.lotSize);
                break;
            case 12:
                setPriceWithColor(context, textView, stockQuote.lowPrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 13:
                setPriceWithColor(context, textView, stockQuote.averagePrice, stockQuote.precise, stockQuote.yClosePrice);
                break;
            case 14:
                setVolumeText(textView, stockQuote.floatValue);
                break;
            case 15:
                setAmountText(textView, stockQuote.openPrice);
                break;
            case 16:
                setPriceColorText(context, textView, stockQuote.detail == null ? 0 : stockQuote.detail.orderRatio);
                break;
            case 17:
                setPeRatioText(context, textView, stockQuote.peRatio);
                break;
            case 18:
                setPbRatioText(textView, stockQuote.pbRatio);
                break;
            case 19:
                setCapText(textView, stockQuote.circulationMarketValue);
                break;
            case 20:
                setMarketValueText(textView, stockQuote.totalMarketValue);
                break;
            case 21:
                setValueWithColor(context, textView, stockQuote.detail.change5Day, stockQuote.detail.change5Day, stockQuote.detail.change5Day);
                break;
            case 22:
                setValueWithColor(context, textView, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth);
                break;
            case 23:
                setValueWithColor(context, textView, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason);
                break;
            case 24:
                setValueWithColor(context, textView, stockQuote.detail.changeYear, stockQuote.detail.changeYear, stockQuote.detail.changeYear);
                break;
        }
    }

    /**
     * Covers columns 1–15 with totalMarketValue in column 3. Columns 4–10 then carry what
     * bindIndexPanel shows in 3–9, and column 11 keeps netAsset. Columns 12–15 need detail
     * non-null. Nothing reads priceRange or sets a size.
     */
    public static void bindSectorPanel(TextView textView, Context context, int col, StockQuote stockQuote) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, stockQuote.nowPrice, stockQuote.precise, stockQuote.changeValue);
                break;
            case 2:
                setValueWithColor(context, textView, stockQuote.changeRatio, stockQuote.changeValue, stockQuote.changeValue);
                break;
            case 3:
                // totalMarketValue placed right after the change ratio, formatted with a unit and
                // uncolored.
                setMarketValueText(textView, stockQuote.totalMarketValue);
                break;
            case 4:
                setVolumeText(textView, stockQuote.floatValue);
                break;
            case 5:
                setColoredFormattedText(context, textView, stockQuote.bidPrice, stockQuote.precise, stockQuote.bidPrice);
                break;
            case 6:
                setAmountText(textView, stockQuote.openPrice);
                break;
            case 7:
                setPriceAndColor(context, textView, stockQuote.askPrice, stockQuote.askPrice);
                break;
            case 8:
                setPeRatioText(context, textView, stockQuote.peRatio);
                break;
            case 9:
                setPbRatioText(textView, stockQuote.pbRatio);
                break;
            case 10:
                setCapText(textView, stockQuote.circulationMarketValue);
                break;
            case 11:
                setMarketCapText(textView, stockQuote.netAsset);
                break;
            case 12:
                setValueWithColor(context, textView, stockQuote.detail.change5Day, stockQuote.detail.change5Day, stockQuote.detail.change5Day);
                break;
            case 13:
                setValueWithColor(context, textView, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth, stockQuote.detail.changeMonth);
                break;
            case 14:
                setValueWithColor(context, textView, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason, stockQuote.detail.changeSeason);
                break;
            case 15:
                setValueWithColor(context, textView, stockQuote.detail.changeYear, stockQuote.detail.changeYear, stockQuote.detail.changeYear);
                break;
        }
    }

    // 列序号到代码的对应
    public static int mapDefaultColumnCode(int col) {
        // Columns 1 and 3–24 have fixed codes, while column 2 and any other number, including 0
        // and negatives, fall to default and return 5. No listed column returns 5 here, so a
        // result of 5 always means an unlisted column. Example: col 9 gives 100, col 25 gives 5.
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 0;
            case 5:
                return 10;
            case 6:
                return 8;
            case 7:
                return 33;
            case 8:
                return 11;
            case 9:
                return 100;
            case 10:
                return 12;
            case 11:
                return 35;
            case 12:
                return 36;
            case 13:
                return 4;
            case 14:
                return 2;
            case 15:
                return 3;
            case 16:
                return 17;
            case 17:
                return 13;
            case 18:
                return 14;
            case 19:
                return 15;
            case 20:
                return 16;
            case 21:
                return 37;
            case 22:
                return 40;
            case 23:
                return 41;
            case 24:
                return 42;
            default:
                return 5;
        }
    }

    /**
     * Lists columns 1 and 3–11, and everything else, column 2 included, returns 100. Columns 5–11
     * return the consecutive codes 101–107, so column n there gives 96 + n; for example column 8
     * gives 104.
     */
    public static int mapSecondaryColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 0;
            case 5:
                return 101;
            case 6:
                return 102;
            case 7:
                return 103;
            case 8:
                return 104;
            case 9:
                return 105;
            case 10:
                return 106;
            case 11:
                return 107;
        }
        return 100;
    }

    /**
     * Lists columns 1 and 3–13 with fallback 1, which no listed column returns. Columns 10–13 give
     * 37, 40, 41 and 42, a run that ends most of the maps in this class. Column 2 and any column
     * above 13 return 1.
     */
    public static int mapCompactColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 10;
            case 4:
                return 4;
            case 5:
                return 3;
            case 6:
                return 2;
            case 7:
                return 8;
            case 8:
                return 5;
            case 9:
                return 11;
            case 10:
                return 37;
            case 11:
                return 40;
            case 12:
                return 41;
            case 13:
                return 42;
        }
        return 1;
    }

    /**
     * Lists columns 1 and 3–11; column 2 and any unlisted number return 1. Example: col 6 gives 5,
     * col 10 gives 4, col 12 gives 1.
     */
    public static int mapTradeColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 10;
            case 4:
                return 33;
            case 5:
                return 11;
            case 6:
                return 5;
            case 7:
                return 34;
            case 8:
                return 35;
            case 9:
                return 36;
            case 10:
                return 4;
            case 11:
                return 13;
        }
        return 1;
    }

    /**
     * Columns 4–10 return what mapTradeColumnCode gives for columns 3–9, column 3 returns 1 and
     * column 11 matches that method's column 11. The fallback 4 is the code mapTradeColumnCode
     * gives column 10, a code this map's cases leave out.
     */
    public static int mapSummaryColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 10;
            case 5:
                return 33;
            case 6:
                return 11;
            case 7:
                return 5;
            case 8:
                return 34;
            case 9:
                return 35;
            case 10:
                return 36;
            case 11:
                return 13;
        }
        return 4;
    }

    /**
     * Lists columns 1 and 3–8. Codes for 3–6 equal mapTradeColumnCode's, and 7 and 8 give 35 and
     * 36, the codes that method returns for 8 and 9. Every other column returns 1.
     */
    public static int mapExtendedColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 10;
            case 4:
                return 33;
            case 5:
                return 11;
            case 6:
                return 5;
            case 7:
                return 35;
            case 8:
                return 36;
        }
        return 1;
    }

    /**
     * Lists columns 1 and 3–24 with fallback 1. Column 3 returns 45, and every listed column from
     * 4 on returns the same code as mapTickerColumnCode. Columns 2 and 25 give 1.
     */
    public static int mapFullColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 45;
            case 4:
                return 10;
            case 5:
                return 8;
            case 6:
                return 33;
            case 7:
                return 11;
            case 8:
                return 5;
            case 9:
                return 100;
            case 10:
                return 12;
            case 11:
                return 35;
            case 12:
                return 36;
            case 13:
                return 4;
            case 14:
                return 2;
            case 15:
                return 3;
            case 16:
                return 17;
            case 17:
                return 13;
            case 18:
                return 14;
            case 19:
                return 15;
            case 20:
                return 16;
            case 21:
                return 37;
            case 22:
                return 40;
            case 23:
                return 41;
            case 24:
                return 42;
        }
        return 1;
    }

    /**
     * Lists columns 1 and 3–25 with fallback 1. Columns 3–5 match mapTickerColumnCode, 6 returns
     * 45, and from 7 on each column returns what mapTickerColumnCode gives one column earlier. For
     * example, column 25 gives 42 where that method has 24 give 42.
     */
    public static int mapRatioColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 0;
            case 4:
                return 10;
            case 5:
                return 8;
            case 6:
                return 45;
            case 7:
                return 33;
            case 8:
                return 11;
            case 9:
                return 5;
            case 10:
                return 100;
            case 11:
                return 12;
            case 12:
                return 35;
            case 13:
                return 36;
            case 14:
                return 4;
            case 15:
                return 2;
            case 16:
                return 3;
            case 17:
                return 17;
            case 18:
                return 13;
            case 19:
                return 14;
            case 20:
                return 15;
            case 21:
                return 16;
            case 22:
                return 37;
            case 23:
                return 40;
            case 24:
                return 41;
            case 25:
                return 42;
        }
        return 1;
    }

    /**
     * The only switch here with a case for column 2, which returns 1. Columns 4–8 return the
     * consecutive codes 18–22, so column n gives n + 14; for example column 6 gives 20. Anything
     * outside 1–15 returns 5.
     */
    public static int mapNameColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 2:
                return 1;
            case 3:
                return 13;
            case 4:
                return 18;
            case 5:
                return 19;
            case 6:
                return 20;
            case 7:
                return 21;
            case 8:
                return 22;
            case 9:
                return 14;
            case 10:
                return 15;
            case 11:
                return 16;
            case 12:
                return 37;
            case 13:
                return 40;
            case 14:
                return 41;
            case 15:
                return 42;
        }
        return 5;
    }

    /**
     * Matches mapSecondaryColumnCode except that column 5 returns 100 and the fallback is 101, the
     * two values traded. Column 2, 0 and anything above 11 return 101.
     */
    public static int mapIndexColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 0;
            case 5:
                return 100;
            case 6:
                return 102;
            case 7:
                return 103;
            case 8:
                return 104;
            case 9:
                return 105;
            case 10:
                return 106;
            case 11:
                return 107;
        }
        return 101;
    }

    /**
     * Lists columns 1 and 3–25 and returns 43 otherwise, a code no other map in this class
     * returns. From column 7 on it gives the same codes as mapRatioColumnCode. Columns 3–6 return
     * 1, 0, 10 and 8 instead of that method's 0, 10, 8 and 45.
     */
    public static int mapDetailColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 0;
            case 5:
                return 10;
            case 6:
                return 8;
            case 7:
                return 33;
            case 8:
                return 11;
            case 9:
                return 5;
            case 10:
                return 100;
            case 11:
                return 12;
            case 12:
                return 35;
            case 13:
                return 36;
            case 14:
                return 4;
            case 15:
                return 2;
            case 16:
                return 3;
            case 17:
                return 17;
            case 18:
                return 13;
            case 19:
                return 14;
            case 20:
                return 15;
            case 21:
                return 16;
            case 22:
                return 37;
            case 23:
                return 40;
            case 24:
                return 41;
            case 25:
                return 42;
        }
        return 43;
    }

    /**
     * Lists columns 1 and 3–15 with fallback 1. Columns 3–6 return 4, 3, 2 and 8, and columns 7–10
     * return 13–16, so column n gives n + 6 there. Column 11 returns 5 and 12–15 end with 37, 40,
     * 41 and 42.
     */
    public static int mapSimpleColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 4;
            case 4:
                return 3;
            case 5:
                return 2;
            case 6:
                return 8;
            case 7:
                return 13;
            case 8:
                return 14;
            case 9:
                return 15;
            case 10:
                return 16;
            case 11:
                return 5;
            case 12:
                return 37;
            case 13:
                return 40;
            case 14:
                return 41;
            case 15:
                return 42;
        }
        return 1;
    }

    /**
     * Lists columns 1 and 3–24, with column 2 and every other number returning 1, a code no listed
     * column returns here. Example: col 8 gives 5, col 9 gives 100, col 25 gives 1.
     */
    public static int mapTickerColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 0;
            case 4:
                return 10;
            case 5:
                return 8;
            case 6:
                return 33;
            case 7:
                return 11;
            case 8:
                return 5;
            case 9:
                return 100;
            case 10:
                return 12;
            case 11:
                return 35;
            case 12:
                return 36;
            case 13:
                return 4;
            case 14:
                return 2;
            case 15:
                return 3;
            case 16:
                return 17;
            case 17:
                return 13;
            case 18:
                return 14;
            case 19:
                return 15;
            case 20:
                return 16;
            case 21:
                return 37;
            case 22:
                return 40;
            case 23:
                return 41;
            case 24:
                return 42;
        }
        return 1;
    }

    /**
     * Columns 4 and 5 fall through to one return, so both give 10. The fallback 2, used for column
     * 2 and anything unlisted, is a code no listed column returns here, since columns 14 and 15
     * give 4 and 3.
     */
    public static int mapRankColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
            case 5:
                return 10;
            case 6:
                return 8;
            case 7:
                return 33;
            case 8:
                return 11;
            case 9:
                return 5;
            case 10:
                return 100;
            case 11:
                return 12;
            case 12:
                return 35;
            case 13:
                return 36;
            case 14:
                return 4;
            case 15:
                return 3;
            case 16:
                return 17;
            case 17:
                return 13;
            case 18:
                return 14;
            case 19:
                return 15;
            case 20:
                return 16;
            case 21:
                return 37;
            case 22:
                return 40;
            case 23:
                return 41;
            case 24:
                return 42;
        }
        return 2;
    }

    /**
     * Lists columns 1 and 3–24 with fallback 4. No listed column returns 4, because columns 14 and
     * 15 go straight to 2 and 3, so column 2 is the only in-range column that yields 4.
     */
    public static int mapAltColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 0;
            case 5:
                return 10;
            case 6:
                return 8;
            case 7:
                return 33;
            case 8:
                return 11;
            case 9:
                return 5;
            case 10:
                return 100;
            case 11:
                return 12;
            case 12:
                return 35;
            case 13:
                return 36;
            case 14:
                return 2;
            case 15:
                return 3;
            case 16:
                return 17;
            case 17:
                return 13;
            case 18:
                return 14;
            case 19:
                return 15;
            case 20:
                return 16;
            case 21:
                return 37;
            case 22:
                return 40;
            case 23:
                return 41;
            case 24:
                return 42;
        }
        return 4;
    }

    /**
     * Column 1 gives 6, and every other int, including 0 and negatives, gives 1.
     */
    public static int mapChangeColumnCode(int col) {
        if (col != 1) {
            return 1;
        }
        return 6;
    }

    /**
     * Lists columns 1 and 3–24 with fallback 8, which none of the listed columns returns. Column 6
     * returns 33 and column 8 returns 5, so the codes here sit one column earlier than in
     * mapSpecialColumnCode from 6 to 9.
     */
    public static int mapSectorColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 0;
            case 5:
                return 10;
            case 6:
                return 33;
            case 7:
                return 11;
            case 8:
                return 5;
            case 9:
                return 100;
            case 10:
                return 12;
            case 11:
                return 35;
            case 12:
                return 36;
            case 13:
                return 4;
            case 14:
                return 2;
            case 15:
                return 3;
            case 16:
                return 17;
            case 17:
                return 13;
            case 18:
                return 14;
            case 19:
                return 15;
            case 20:
                return 16;
            case 21:
                return 37;
            case 22:
                return 40;
            case 23:
                return 41;
            case 24:
                return 42;
        }
        return 8;
    }

    /**
     * Lists columns 1 and 3–24 with fallback 3. No listed column returns 3, because column 15
     * gives 2 and column 16 goes straight to 17. Column 2 and any unlisted number therefore give
     * 3.
     */
    public static int mapSpecialColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 0;
            case 5:
                return 10;
            case 6:
                return 8;
            case 7:
                return 33;
            case 8:
                return 11;
            case 9:
                return 5;
            case 10:
                return 100;
            case 11:
                return 12;
            case 12:
                return 35;
            case 13:
                return 36;
            case 14:
                return 4;
            case 15:
                return 2;
            case 16:
                return 17;
            case 17:
                return 13;
            case 18:
                return 14;
            case 19:
                return 15;
            case 20:
                return 16;
            case 21:
                return 37;
            case 22:
                return 40;
            case 23:
                return 41;
            case 24:
                return 42;
        }
        return 3;
    }

    /**
     * Columns 4–10 return what mapSimpleColumnCode gives for columns 3–9, and column 3 takes 16,
     * which that method assigns to column 10. Columns 11–15 and the fallback 1 match
     * mapSimpleColumnCode.
     */
    public static int mapReducedColumnCode(int col) {
        switch (col) {
            case 1:
                return 6;
            case 3:
                return 16;
            case 4:
                return 4;
            case 5:
                return 3;
            case 6:
                return 2;
            case 7:
                return 8;
            case 8:
                return 13;
            case 9:
                return 14;
            case 10:
                return 15;
            case 11:
                return 5;
            case 12:
                return 37;
            case 13:
                return 40;
            case 14:
                return 41;
            case 15:
                return 42;
        }
        return 1;
    }

    /**
     * Called for column 1 of every bind method. A null price writes "--" and returns without a
     * color call, so the view keeps the color of whatever it showed before. Otherwise
     * StockColor.formatValue's output is trimmed before display, and the color is chosen from
     * changeValue, with null treated as 0.
     */
    public static void setPriceWithChangeColor(Context context, TextView priceView, Double price, int precision, Double changeValue) {
        if (null == price) {
            priceView.setText("--");
        } else {
            priceView.setText(StockColor.formatValue(price, precision).trim());
            // The ternary keeps a null changeValue out of getColorForValue by passing 0d instead,
            // so a quote with a price but no change still gets a color.
            priceView.setTextColor(StockColor.getColorForValue(context, changeValue == null ? 0d : changeValue));
        }
    }

    /**
     * Only value is checked for null, and a null value writes "--" without touching the color.
     * Otherwise priceBase goes to formatChangePercent as its second argument and changeValue alone
     * picks the color. A caller can therefore format with one field and color with another, as
     * bindNamePanel column 2 does.
     */
    public static void setValueWithColor(Context context, TextView valueView, Double value, Double priceBase, Double changeValue) {
        if (null == value) {
            valueView.setText("--");
        } else {
            valueView.setText(StockUtils.formatChangePercent(value, priceBase).trim());
            valueView.setTextColor(StockColor.getColorForValue(context, changeValue));
        }
    }

    /**
     * The text is price at the given precision, and getColorOrEqual compares price with
     * statisticsValue to choose the color. Every caller passes yClosePrice as statisticsValue, so
     * these cells are colored against the previous close.
     */
    public static void setPriceWithColor(Context context, TextView v, double price, int precision, double statisticsValue) {
        v.setText(NumberFormatUtil.format(price, precision));
        v.setTextColor(StockColor.getColorOrEqual(context, price, statisticsValue));
    }

    /**
     * Text and color come from one value. The order-ratio (委比) callers pass 0 when detail is
     * null, and 0 goes through the same formatter and color lookup.
     */
    public static void setPriceColorText(Context context, TextView v, double changeValue) {
        // Text through formatPlain, with no precision argument, so the digits come from
        // NumberFormatUtil's own rule.
        v.setText(NumberFormatUtil.formatPlain(changeValue));
        v.setTextColor(StockColor.getColorForValue(context, changeValue));
    }

    /**
     * Sets the text only, from StockColor.formatValue at the given precision and without the trim
     * setPriceWithChangeColor applies. The view's color is not changed here.
     */
    public static void setColoredFormattedText(Context context, TextView v, double text, int precision, double changeValue) {
        v.setText(StockColor.formatValue(text, precision));
    }

    /**
     * Formats value with the given precision and plus flag, then colors from changeValue. Every
     * caller passes true and uses changeValue for both value and color input.
     */
    public static void setFormattedColorText(Context context, TextView v, double value, int precision, boolean shouldAddPlus, double changeValue) {
        v.setText(NumberFormatUtil.format(value, precision, shouldAddPlus));
        v.setTextColor(StockColor.getColorForValue(context, changeValue));
    }

    /**
     * Text through formatWithUnit with no color; setCapText and setMarketValueText below run the
     * same single call.
     */
    public static void setMarketCapText(TextView v, double marketCap) {
        v.setText(NumberFormatUtil.formatWithUnit(marketCap));
    }

    /**
     * Identical to setMarketCapText; callers use it for totalShares and circulationMarketValue.
     */
    public static void setCapText(TextView v, double value) {
        v.setText(NumberFormatUtil.formatWithUnit(value));
    }

    /**
     * Identical to the two setters above; callers use it for totalMarketValue.
     */
    public static void setMarketValueText(TextView v, double marketValue) {
        v.setText(NumberFormatUtil.formatWithUnit(marketValue));
    }

    /**
     * The long overload of formatWithUnit, uncolored.
     */
    public static void setLongValueText(TextView v, long value) {
        v.setText(NumberFormatUtil.formatWithUnit(value));
    }

    /**
     * Text is the long value with a unit, and the color comes from StockUtils.getPriceColor with
     * priceValue and an int in the precision slot. Each caller passes floatShares as both longs
     * and lotSize as that int.
     */
    public static void setLongColoredText(Context context, TextView v, long value, long priceValue, int precision) {
        v.setText(NumberFormatUtil.formatWithUnit(value));
        v.setTextColor(StockUtils.getPriceColor(context, priceValue, precision));
    }

    /**
     * Same single format call as setPrecisionText; ratio columns 4 and 5 use it.
     */
    public static void setDecimalText(TextView v, double value, int precision) {
        v.setText(NumberFormatUtil.format(value, precision));
    }

    /**
     * The primitive doubles are boxed into setValueWithColor's Double parameters, so none is ever
     * null and the "--" branch cannot be reached through this method.
     */
    public static void setColoredDoubleText(Context context, TextView v, double value, double priceValue, double changeValue) {
        setValueWithColor(context, v, value, priceValue, changeValue);
    }

    /**
     * formatPlain with no color, the same call setAmountText makes.
     */
    public static void setVolumeText(TextView v, double volume) {
        v.setText(NumberFormatUtil.formatPlain(volume));
    }

    /**
     * The price at the caller's precision, uncolored; the panels pass yClosePrice and the quote's
     * precise.
     */
    public static void setPrecisionText(TextView v, double price, int precision) {
        v.setText(NumberFormatUtil.format(price, precision));
    }

    /**
     * The text is price, a ratio, as a percent. Every caller passes askPrice for both arguments,
     * so the color comes from the shown value.
     */
    public static void setPriceAndColor(Context context, TextView v, double price, double statisticsValue) {
        v.setText(NumberFormatUtil.formatPlain(price));
        v.setTextColor(StockColor.getColorForValue(context, statisticsValue));
    }

    /**
     * Writes formatSigned's text with no color, so the cell keeps its previous color.
     */
    public static void setSignedText(TextView v, double value, boolean shouldAddPlus) {
        v.setText(NumberFormatUtil.formatSigned(value, shouldAddPlus));
    }

    /**
     * Color and text both come from value. bindIndexQuote and bindIndexQuoteAlt call this with
     * shouldAddPlus true for every flow ratio.
     */
    public static void setSignedColoredText(Context context, TextView v, double value, boolean shouldAddPlus) {
        v.setTextColor(StockColor.getColorForValue(context, value));
        v.setText(NumberFormatUtil.formatSigned(value, shouldAddPlus));
    }

    /**
     * Fixes the plus flag at true; equivalent to setRoundedSignedText with shouldAddPlus true.
     */
    public static void setRoundedText(TextView v, double value, int precision) {
        v.setText(NumberFormatUtil.format(value, precision, true));
    }

    /**
     * Text only, with the caller choosing whether positive values get a plus.
     */
    public static void setRoundedSignedText(TextView v, double value, int precision, boolean shouldAddPlus) {
        v.setText(NumberFormatUtil.format(value, precision, shouldAddPlus));
    }

    /**
     * Like setFormattedColorText, but the color comes from the formatted value itself instead of a
     * separate changeValue.
     */
    public static void setFormattedSignedColorText(Context context, TextView v, double value, int precision, boolean shouldAddPlus) {
        v.setText(NumberFormatUtil.format(value, precision, shouldAddPlus));
        v.setTextColor(StockColor.getColorForValue(context, value));
    }

    /**
     * formatPlain with no color; the panels pass openPrice here.
     */
    public static void setAmountText(TextView v, double amount) {
        v.setText(NumberFormatUtil.formatPlain(amount));
    }

    /**
     * Text only; StockTagHelper.getPeRatioText builds it from context and peRatio.
     */
    public static void setPeRatioText(Context context, TextView v, double peRatio) {
        v.setText(StockTagHelper.getPeRatioText(context, peRatio));
    }

    /**
     * Text only, through StockTagHelper.formatTwoDecimals, so the quote's precision never applies.
     */
    public static void setPbRatioText(TextView v, double pbRatio) {
        v.setText(StockTagHelper.formatTwoDecimals(pbRatio));
    }

    /**
     * Takes any StockBase, so both StockQuote rows and IndexData rows can call it. With null data
     * or an empty hyBlockName the text becomes "--" and the text size stays as it was. Otherwise
     * the size steps down as the name grows: up to 5 characters default, 6–8 larger, 9–10 normal,
     * over 10 min. For example, a 9-character name gets the normal size and an 11-character name
     * the min size.
     */
    public static void setBlockNameText(Context context, TextView v, StockBase data) {
        String blockName = "--";
        // TextUtils.isEmpty treats null and "" alike, so both fall back to "--".
        if (data != null && !TextUtils.isEmpty(data.hyBlockName)) {
            blockName = data.hyBlockName;
            int length = blockName.length();
            // The branches are tested longest-first, so each length lands in exactly one size
            // bucket; a 10-character name fails the first test and takes the normal size.
            if (length > 10) {
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenRes2.up_market_blockname_text_size_min));
            } else if (length > 8) {
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenRes2.up_market_blockname_text_size_normal));
            } else if (length > 5) {
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenRes2.up_market_blockname_text_size_larger));
            } else {
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenRes2.up_market_blockname_text_size_default));
            }
        }
        // The text is written after the size, for both the real name and the "--" fallback.
        v.setText(blockName);
    }

    /**
     * Color and unit-formatted text come from the same value, so a negative inflow and its text
     * always agree.
     */
    public static void setColoredMarketCapText(Context context, TextView v, double marketCapValue) {
        v.setTextColor(StockColor.getColorForValue(context, marketCapValue));
        v.setText(NumberFormatUtil.formatWithUnit(marketCapValue));
    }

    /**
     * Fills one cell of an index row, with col picking the field. Index prices always show two
     * decimals whatever the index data holds. Columns 2, 5 and 7–11 read firstFlow to fourthFlow
     * directly, so those groups must be non-null for the columns that read them. Any other column
     * leaves the view unchanged.
     */
    public static void bindIndexQuote(TextView textView, Context context, int col, IndexData indexData) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, indexData.nowPrice, 2, indexData.changeValue);
                break;
            case 2:
                // firstFlow.ratio as signed text with a plus, colored by its own value.
                setSignedColoredText(context, textView, indexData.firstFlow.ratio, true);
                break;
            case 3:
                setValueWithColor(context, textView, indexData.changeRatio, indexData.changeValue, indexData.changeValue);
                break;
            case 4:
                // IndexData passes through as a StockBase, so the block-name sizing rules apply to
                // index rows too.
                setBlockNameText(context, textView, indexData);
                break;
            case 5:
                // firstFlow.value is colored and unit-formatted from itself; columns 6, 8 and 10
                // do the same for the second to fourth flows.
                setColoredMarketCapText(context, textView, indexData.firstFlow.value);
                break;
            case 6:
                setColoredMarketCapText(context, textView, indexData.secondFlow.value);
                break;
            case 7:
                // The ratio columns 7, 9 and 11 pair with the value columns just before them, each
                // pair reading one flow object.
                setSignedColoredText(context, textView, indexData.secondFlow.ratio, true);
                break;
            case 8:
                setColoredMarketCapText(context, textView, indexData.thirdFlow.value);
                break;
            case 9:
                setSignedColoredText(context, textView, indexData.thirdFlow.ratio, true);
                break;
            case 10:
                setColoredMarketCapText(context, textView, indexData.fourthFlow.value);
                break;
            case 11:
                setSignedColoredText(context, textView, indexData.fourthFlow.ratio, true);
                break;
        }
    }

    /**
     * Reads the same fields as bindIndexQuote, except that firstFlow's value and ratio swap
     * places: value is in column 2 and signedValue in column 5. All other columns match. The same
     * non-null requirement on firstFlow to fourthFlow holds.
     */
    public static void bindIndexQuoteAlt(TextView textView, Context context, int col, IndexData indexData) {
        switch (col) {
            case 1:
                setPriceWithChangeColor(context, textView, indexData.nowPrice, 2, indexData.changeValue);
                break;
            case 2:
                // firstFlow.value in column 2, where bindIndexQuote puts firstFlow.ratio.
                setColoredMarketCapText(context, textView, indexData.firstFlow.value);
                break;
            case 3:
                setValueWithColor(context, textView, indexData.changeRatio, indexData.changeValue, indexData.changeValue);
                break;
            case 4:
                setBlockNameText(context, textView, indexData);
                break;
            case 5:
                // firstFlow.ratio in column 5, where bindIndexQuote puts firstFlow.value.
                setSignedColoredText(context, textView, indexData.firstFlow.ratio, true);
                break;
            case 6:
                // From column 6 on, every cell matches bindIndexQuote.
                setColoredMarketCapText(context, textView, indexData.secondFlow.value);
                break;
            case 7:
                setSignedColoredText(context, textView, indexData.secondFlow.ratio, true);
                break;
            case 8:
                setColoredMarketCapText(context, textView, indexData.thirdFlow.value);
                break;
            case 9:
                setSignedColoredText(context, textView, indexData.thirdFlow.ratio, true);
                break;
            case 10:
                setColoredMarketCapText(context, textView, indexData.fourthFlow.value);
                break;
            case 11:
                setSignedColoredText(context, textView, indexData.fourthFlow.ratio, true);
                break;
        }
    }

}
