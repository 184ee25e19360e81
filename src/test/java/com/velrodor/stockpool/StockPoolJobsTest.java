package com.velrodor.stockpool;

import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;

import com.velrodor.JobScreens;
import com.velrodor.stockpool.fragment.ModelSelectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandIns;

/** Stock pools fed by the list and factor stand-ins (data/pool_*.tsv, review_stocks.tsv). */
@RunWith(RobolectricTestRunner.class)
public class StockPoolJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIns.startAll();
    }

    @Test
    public void modelPickingListsTheStocksMeetingTheFirstChoices() throws Exception {
        StockPoolXLJJActivity activity = Robolectric.buildActivity(StockPoolXLJJActivity.class).setup().get();
        JobScreens.awaitTexts(activity, "2026");
        // The user picks the trade day in the calendar.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ModelSelectFragment) {
                ((ModelSelectFragment) fragment).onCalenderChanged(20261215);
            }
        }
        // The first period's first choices: fallen over 10% in 20 days, RSI(6) below 30, any volume ratio.
        List<String> texts = JobScreens.awaitTexts(activity, "超过10%、低于30、不限", "（4只）", "贵州茅台", "浦发银行", "平安银行");
        assertFalse(texts.contains("五粮液"));
    }
}
