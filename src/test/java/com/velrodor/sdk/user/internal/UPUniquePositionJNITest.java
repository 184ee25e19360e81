package com.velrodor.sdk.user.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Watchlist sort positions: new positions land where the edit screens put them. */
public class UPUniquePositionJNITest {

    @Test
    public void movesToTopBottomAndBetweenKeepTheListOrder() {
        List<String> list = new ArrayList<>();
        list.add(UPUniquePositionJNI.a("0_600000_u1"));
        list.add(UPUniquePositionJNI.b(list.get(0), "0_000001_u1"));
        list.add(0, UPUniquePositionJNI.c(list.get(0), "0_300750_u1"));
        list.add(1, UPUniquePositionJNI.a(list.get(0), list.get(1), "0_000002_u1"));
        assertSorted(list);
    }

    @Test
    public void repeatedInsertsIntoTheSameGapStayStrictlyBetween() {
        // Moving item after item to the top, or into one gap, must never run out of room.
        String low = UPUniquePositionJNI.a("low");
        String high = UPUniquePositionJNI.b(low, "high");
        String top = low;
        for (int i = 0; i < 200; i++) {
            String between = UPUniquePositionJNI.a(low, high, "k" + i);
            assertTrue(UPUniquePositionJNI.a(low, between) < 0 && UPUniquePositionJNI.a(between, high) < 0);
            high = between;
            String newTop = UPUniquePositionJNI.c(top, "t" + i);
            assertTrue(UPUniquePositionJNI.a(newTop, top) < 0);
            top = newTop;
        }
    }

    @Test
    public void samePlaceDifferentKeysGiveDistinctPositions() {
        String ref = UPUniquePositionJNI.a("ref");
        assertNotEquals(UPUniquePositionJNI.b(ref, "a"), UPUniquePositionJNI.b(ref, "b"));
        // Neighbours passed the wrong way round still give a position between them.
        String after = UPUniquePositionJNI.b(ref, "x");
        String mid = UPUniquePositionJNI.a(after, ref, "m");
        assertTrue(UPUniquePositionJNI.a(ref, mid) < 0 && UPUniquePositionJNI.a(mid, after) < 0);
        // Missing positions sort first.
        assertEquals(-1, UPUniquePositionJNI.a(null, ref));
    }

    private static void assertSorted(List<String> list) {
        List<String> sorted = new ArrayList<>(list);
        Collections.sort(sorted, UPUniquePositionJNI::a);
        assertEquals(list, sorted);
    }
}
