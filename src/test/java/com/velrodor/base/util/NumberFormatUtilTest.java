package com.velrodor.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Quote figures: fixed decimals, 万/亿 units, percents from ratios, and the "--" for no data. */
public class NumberFormatUtilTest {

    @Test
    public void fixedDecimalsRoundHalfUpAndSignOnlyNonZeroPositives() {
        assertEquals("12.35", NumberFormatUtil.formatPrice(12.345, 2));
        assertEquals("+1.20", NumberFormatUtil.formatSigned(1.2, 2, true));
        assertEquals("-1.20", NumberFormatUtil.formatSigned(-1.2, 2, true));
        // rounds to zero: no sign either way
        assertEquals("0.00", NumberFormatUtil.formatSigned(0.001, 2, true));
        assertEquals("0.00", NumberFormatUtil.formatSigned(-0.001, 2, true));
        assertEquals("10", NumberFormatUtil.format(9.6, 0));
        // a price at its precision, as an index's high in the watchlist: no unit
        assertEquals("10772.07", NumberFormatUtil.formatNumber(10772.07, 2));
    }

    @Test
    public void largeValuesTakeWanOrYiUnits() {
        // a volume below 万 is a whole count, as the five-level book's 8000 shares
        assertEquals("9999", NumberFormatUtil.formatVolume(9999));
        assertEquals("1.00万", NumberFormatUtil.formatVolume(10000));
        assertEquals("1.23亿", NumberFormatUtil.formatAmount(123456789));
        assertEquals("-5.00万", NumberFormatUtil.formatWithUnit(-50000));
        // amounts: the number formatter's flag adds no sign, the decimal formatter's does
        assertEquals("2.5亿", NumberFormatUtil.formatNumber(2.5e8, 1, true));
        assertEquals("+11.88亿", NumberFormatUtil.formatDecimal(1.188e9, 2, true));
    }

    @Test
    public void percentsAreRatiosTimesHundred() {
        assertEquals("5.00%", NumberFormatUtil.formatPercent(0.05));
        assertEquals("+3.46%", NumberFormatUtil.formatPercent(0.03456, true));
        assertEquals("-1.20%", NumberFormatUtil.formatPercent(-0.012, false));
        assertEquals("0.00%", NumberFormatUtil.formatPercent(0.00001, true));
    }

    @Test
    public void missingNumbersShowDashes() {
        assertEquals("--", NumberFormatUtil.formatPrice(Double.NaN, 2));
        assertEquals("--", NumberFormatUtil.formatPercent(Double.POSITIVE_INFINITY));
        assertEquals("--", NumberFormatUtil.formatVolume(Double.NaN));
    }

    @Test
    public void plainFormatShowsARatioAsAnUnsignedPercent() {
        // a list's turnover ratio: 0.0033754912 of the float shares
        assertEquals("0.34%", NumberFormatUtil.formatPlain(0.0033754912));
        assertEquals("-12.50%", NumberFormatUtil.formatPlain(-0.125));
        assertEquals("--", NumberFormatUtil.formatPlain(Double.NaN));
    }

    @Test
    public void fileNameIsMd5OfUrl() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", NumberFormatUtil.toFileName("abc"));
    }
}
