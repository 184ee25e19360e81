/*
 * Checks SearchHistoryManager's keyword history through the shared getInstance object, so it first
 * calls clearHistory to drop rows left by earlier runs, then saves keywords including a repeat and
 * an empty one, reads the list back under two limits and clears it again.
 */
package com.velrodor.search.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The search screen's keyword history: newest first, one row per keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryManagerTest {

    @Test
    public void repeatedKeywordMovesToTheTopAndClearEmpties() {
        SearchHistoryManager manager = SearchHistoryManager.getInstance(RuntimeEnvironment.getApplication());
        manager.clearHistory();
        assertTrue(manager.saveKeyword("600000"));
        assertTrue(manager.saveKeyword("bank"));
        // Saving "600000" a second time still returns true, but it moves that keyword ahead of
        // "bank" instead of adding a row, so the list read under a limit of 10 holds two entries.
        assertTrue(manager.saveKeyword("600000"));
        // An empty keyword is refused with false and leaves the history unchanged.
        assertFalse(manager.saveKeyword(""));

        assertEquals(Arrays.asList("600000", "bank"), manager.getRecentKeywords(10));
        // A limit of 1 keeps only the newest keyword.
        assertEquals(Arrays.asList("600000"), manager.getRecentKeywords(1));

        manager.clearHistory();
        assertTrue(manager.getRecentKeywords(10).isEmpty());
    }
}
