/*
 * Fixes DoubleUtils' rules with literal inputs. It covers which values count as no data, how
 * compare and isEqual absorb rounding, how max and min skip NaN, and how limit prices round.
 */
package com.velrodor.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Validity, tolerant comparison and range helpers the charts and quote lists rely on. */
public class DoubleUtilsTest {

    @Test
    public void zeroNanAndInfinityAreNoData() {
        // Zero counts as invalid just like NaN, so a real zero reads as missing data.
        assertTrue(DoubleUtils.isInvalid(0));
        assertTrue(DoubleUtils.isInvalid(Double.NaN));
        assertTrue(DoubleUtils.isInvalid(10.5, Double.NEGATIVE_INFINITY));
        assertFalse(DoubleUtils.isInvalid(10.5, -0.3));
        // isEmptyValues is false as soon as one argument is valid. Here 10.5 is enough.
        assertFalse(DoubleUtils.isEmptyValues(0, 10.5));
        assertTrue(DoubleUtils.isEmptyValues(0, Double.NaN));
        // isZero does not treat NaN as zero.
        assertFalse(DoubleUtils.isZero(Double.NaN));
    }

    @Test
    public void comparesWithToleranceOrAtPricePrecision() {
        // In binary 0.1 + 0.2 is 0.30000000000000004, yet it compares equal to 0.3 within the
        // tolerance.
        assertEquals(0, DoubleUtils.compare(0.1 + 0.2, 0.3));
        assertEquals(1, DoubleUtils.compare(0.31, 0.3));
        assertEquals(-1, DoubleUtils.compare(-2, 1));
        // At 2 decimals, 10.001 and 10.004 both round to 10.00, while 10.006 rounds to 10.01.
        assertTrue(DoubleUtils.isEqual(10.001, 10.004, 2));
        assertFalse(DoubleUtils.isEqual(10.004, 10.006, 2));
    }

    @Test
    public void rangeIgnoresMissingPoints() {
        // NaN points are skipped, so the maximum of NaN, 3, 7 and NaN is 7.
        assertEquals(7.0, DoubleUtils.max(Double.NaN, 3, 7, Double.NaN), 0);
        assertEquals(-1.0, DoubleUtils.min(2, Double.NaN, -1), 0);
        assertEquals(40L, DoubleUtils.max(10L, 40L, 20L));
    }

    @Test
    public void limitPricesAreRoundedToCents() {
        // 10 with a 10% limit gives 11 and 9. 12.52 × 1.1 = 13.772, rounded to cents 13.77.
        assertEquals(11.0, DoubleUtils.upperLimit(10, 0.1), 0);
        assertEquals(9.0, DoubleUtils.lowerLimit(10, 0.1), 0);
        assertEquals(13.77, DoubleUtils.upperLimit(12.52, 0.1), 0);
        // A zero base gives a ratio of 0 instead of infinity.
        assertEquals(0.0, DoubleUtils.ratio(5, 0), 0);
    }
}
