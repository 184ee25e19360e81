/*
 * Checks the theme search history that ThemeSearchStore keeps through the ORM, with OrmManager
 * initialised before each test and released after it. Records go in through saveRecord, come back
 * through getRecent with a row limit, and are removed with clearAll. A query made after release
 * must throw IllegalStateException.
 */
package com.velrodor.orm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrodor.lh.sdk.entity.tstc.ThemeSearchData;
import com.velrodor.market.stock.tstc.ThemeSearchStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Theme search history is stored through the ORM: newest first, one row per theme or stock. */
@RunWith(RobolectricTestRunner.class)
public class OrmRecordTest {

    @Before
    public void setUp() {
        OrmManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        OrmManager.release();
    }

    @Test
    public void searchHistoryKeepsOneRowPerThemeNewestFirst() {
        ThemeSearchStore.saveRecord(new ThemeSearchData.Data(1, "BK0001", "芯片"), true);
        ThemeSearchData.Data stock = new ThemeSearchData.Data(0, null, "平安银行");
        stock.code = "000001";
        ThemeSearchStore.saveRecord(stock, false);
        // Saving the same theme code a second time replaces its earlier row and moves it to the
        // front. That is why only two rows remain, and why the theme comes first even though the
        // stock was saved after it.
        ThemeSearchStore.saveRecord(new ThemeSearchData.Data(1, "BK0001", "芯片"), true);

        List<ThemeSearchData.Data> recent = ThemeSearchStore.getRecent(10);
        assertEquals(2, recent.size());
        assertEquals("BK0001", recent.get(0).theme_code);
        assertEquals("芯片", recent.get(0).name);
        assertEquals(1, recent.get(0).conceptLevel);
        assertEquals("000001", recent.get(1).code);
        // The argument to getRecent caps the rows returned: with two rows stored, a limit of 1
        // returns one.
        assertEquals(1, ThemeSearchStore.getRecent(1).size());

        ThemeSearchStore.clearAll();
        assertTrue(ThemeSearchStore.getRecent(10).isEmpty());
    }

    @Test(expected = IllegalStateException.class)
    public void queryBeforeInitFails() {
        OrmManager.release();
        // Runs after release has closed the ORM, so listAll has to throw rather than return any
        // rows.
        OrmRecord.listAll(ThemeSearchData.Data.class);
    }
}
