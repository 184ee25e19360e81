/*
 * Robolectric unit tests that pin the indicator building blocks in IndexKeys to hand-worked
 * numbers and check that the index order saved through BitmapLoader and IndexManager is read back.
 * The formula tests each build a fresh helper and feed values bar by bar. The storage tests use
 * the Robolectric application context, so what one IndexManager or BitmapLoader call writes is
 * visible to the next within the same test.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velrodor.sdk.market.StockQuote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The formula functions the local indicators are built from, checked on values worked by hand. */
@RunWith(RobolectricTestRunner.class)
public class IndexKeysTest {

    @Test
    public void smoothingStartsFromTheFirstValue() {
        IndexKeys.SmoothingFilter ema = new IndexKeys.SmoothingFilter();
        // The first value seeds the average, so EMA of a single bar is that bar, 10; SMA below
        // seeds the same way with 9.
        assertEquals(10, ema.ema(10, 2), 1e-9);
        // EMA(X,2): (2*13 + 1*10) / 3 = 12
        assertEquals(12, ema.ema(13, 2), 1e-9);

        IndexKeys.SmoothingFilter sma = new IndexKeys.SmoothingFilter();
        assertEquals(9, sma.smooth(9, 3, 1), 1e-9);
        // SMA(X,3,1): (1*12 + 2*9) / 3 = 10
        assertEquals(10, sma.smooth(12, 3, 1), 1e-9);
    }

    @Test
    public void crossAndBarsSinceFollowTheFormulaRules() {
        IndexKeys.CrossDetector cross = new IndexKeys.CrossDetector();
        // 1 below 2 starts without a cross; 3 above 2 on the next bar is the crossing.
        cross.update(1, 2);
        assertFalse(cross.isCrossedUp());
        cross.update(3, 2);
        assertTrue(cross.isCrossedUp());
        // Staying above is not a new cross.
        cross.update(4, 2);
        assertFalse(cross.isCrossedUp());

        IndexKeys.Stats barsLast = new IndexKeys.Stats();
        // BARSLAST gives -1 before any true bar, 0 on a true bar, then one more per bar until the
        // next true resets it.
        int[] expected = {-1, 0, 1, 2, 0};
        boolean[] conditions = {false, true, false, false, true};
        for (int i = 0; i < conditions.length; i++) {
            barsLast.set(conditions[i]);
            assertEquals(expected[i], barsLast.get());
        }

        IndexKeys.Streak streak = new IndexKeys.Streak();
        // Two trues in a row count 2; one false drops the run to 0.
        streak.update(true);
        streak.update(true);
        assertEquals(2, streak.count());
        streak.update(false);
        assertEquals(0, streak.count());
    }

    @Test
    public void seriesWindowsIncludeTheCurrentBar() {
        IndexKeys.Series series = new IndexKeys.Series();
        series.add(5);
        series.add(3);
        series.add(8);
        // After 5, 3, 8 the last two bars are 3 and 8, so HHV(2) is 8 and MA(2) is (3 + 8) / 2 =
        // 5.5.
        assertEquals(8, series.highest(2), 1e-9);
        // HHV/LLV with 0 bars means the whole series.
        assertEquals(3, series.lowest(0), 1e-9);
        assertEquals(5.5, series.average(2), 1e-9);
        // valueAt(1) is one bar back, 3; reaching before the first bar gives 0 rather than an
        // exception.
        assertEquals(3, series.valueAt(1), 1e-9);
        assertEquals(0, series.valueAt(5), 1e-9);

        // The 2nd most recent signal is 4 bars back counting the current one, so valueAt(3)
        // reads the bar it fired on.
        IndexKeys.Series signals = new IndexKeys.Series();
        for (double v : new double[]{1, 0, 1, 0}) {
            signals.add(v);
        }
        // With 1, 0, 1, 0 the two most recent nonzero bars are the 2nd and 4th from the end, so
        // the window reaching both is 4 bars.
        assertEquals(4, signals.countIn(2));
        assertEquals(1, signals.valueAt(signals.countIn(2) - 1), 1e-9);

        IndexKeys.RollingAverage ma = new IndexKeys.RollingAverage();
        IndexKeys.Tracker sum = new IndexKeys.Tracker();
        for (double v : new double[]{2, 4, 9}) {
            ma.add(v);
            sum.update(v);
        }
        // Over 2, 4, 9 the last two bars give MA 13 / 2 = 6.5 and SUM 13; countTrue over the last
        // three of true, false, true, true finds 2.
        assertEquals(6.5, ma.value(2), 1e-9);
        assertEquals(13, sum.value(2), 1e-9);
        assertEquals(2, IndexKeys.countTrue(Arrays.asList(true, false, true, true), 3));
    }

    @Test
    public void onlyNumericDefaultsAreReplacedInFormulas() {
        // Whitespace around a number is allowed; a formula or an empty string is not a number.
        assertTrue(IndexKeys.isNumber(" 12.5 "));
        assertFalse(IndexKeys.isNumber("EMA(C,12)"));
        assertFalse(IndexKeys.isNumber(""));
        assertEquals(Arrays.asList(3, 14), IndexKeys.decodeIds(IndexKeys.encodeIds(Arrays.asList(3, 14))));
        // Decoding keeps the readable id and skips "x", so one bad entry doesn't lose the rest.
        assertEquals(Arrays.asList(7), IndexKeys.decodeIds("7,x"));
    }

    /** The index order saved in the market settings (no category) orders a stock's chart after a restart. */
    @Test
    public void savedIndexOrderOutlivesARestart() {
        Context context = RuntimeEnvironment.getApplication();
        // The stub builds ids 2 then 3 for vip and 101 otherwise, so reading back 3 before 2 can
        // only come from the stored sort order, not the build order.
        BitmapLoader.Callback provider = new BitmapLoader.Callback() {
            public boolean checkPermissions(Context appCtx, String[] permissions) {
                return true;
            }

            public List<Integer> getIndexCodes(int type, int subType, boolean vip) {
                return new ArrayList<>();
            }

            public List<IndexGroupItem> buildIndexItems(Context appCtx, boolean enableMacd, int subType, boolean vip) {
                List<IndexGroupItem> items = new ArrayList<>();
                for (int id : vip ? new int[]{2, 3} : new int[]{101}) {
                    IndexGroupItem item = new IndexGroupItem();
                    item.formulaId = id;
                    items.add(item);
                }
                return items;
            }

            public int getStyle() {
                return 2;
            }
        };
        IndexManager before = new IndexManager();
        before.init(context, provider);
        before.saveSortOrderFor(Arrays.asList(3, 2), 0, true, true);

        // A fresh IndexManager stands in for the restart; it reads what the first one saved
        // through the same context.
        IndexManager after = new IndexManager();
        after.init(context, provider);
        List<IndexGroupItem> main = after.getIndexGroups(1, true).get(2);
        assertEquals(3, main.get(0).formulaId);
        assertEquals(2, main.get(1).formulaId);
    }

    /** Week K-lines get the K-line indexes (MA, BOLL), the intraday chart its own. */
    @Test
    public void everyKLinePeriodGetsTheKLineIndexes() {
        StockQuote quote = new StockQuote();
        // Period 2 must carry ids 2 and 3 but not 1, while period 100 must carry 1.
        List<Integer> week = BitmapLoader.getIndexIds(2, true, quote);
        assertTrue(week.containsAll(Arrays.asList(2, 3)));
        assertFalse(week.contains(1));
        assertTrue(BitmapLoader.getIndexIds(100, true, quote).contains(1));
    }

    /** The order the settings save for K-lines orders the day K-line too, not only the week. */
    @Test
    public void savedKLineOrderReachesEveryKLinePeriod() {
        StockQuote quote = new StockQuote();
        // Reversing the day K-line list gives an order that differs from the default unless it has
        // one element or reads the same both ways, so equality after the save shows the stored
        // order was used.
        List<Integer> order = new ArrayList<>(BitmapLoader.getIndexIds(1, true, quote));
        Collections.reverse(order);
        BitmapLoader.saveIndexOrder(order, 0, true, true);
        assertEquals(order, BitmapLoader.getIndexIds(1, true, quote));
    }
}
