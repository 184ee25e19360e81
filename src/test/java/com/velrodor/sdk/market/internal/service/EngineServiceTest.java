/*
 * Checks EngineService.untilNextSession, which takes a day flag, session bounds and a Calendar
 * time and returns milliseconds to wait. The wait is zero inside a session, runs to the next
 * session's start before it, and runs to midnight after the last session or whenever the flag is
 * false.
 */
package com.velrodor.sdk.market.internal.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/** The refresh expiry rule the request scheduler's polling interval rests on. */
public class EngineServiceTest {
    /**
     * Bounds are minutes after midnight, as the assertions bear out: at 9:00 the wait to 570 is 30
     * minutes, and at 12:00 the wait to 780 is 60 minutes.
     */
    private static final short[][] SESSIONS = {{570, 690}, {780, 900}};
    private static final long MINUTE = 60 * 1000L;

    @Test
    public void expiryIsZeroInASessionAndRunsToTheNextSessionOrMidnightOutsideOne() {
        assertEquals(0, EngineService.untilNextSession(true, SESSIONS, at(10, 0)));
        assertEquals(0, EngineService.untilNextSession(true, SESSIONS, at(15, 0)));
        assertEquals(30 * MINUTE, EngineService.untilNextSession(true, SESSIONS, at(9, 0)));
        assertEquals(60 * MINUTE, EngineService.untilNextSession(true, SESSIONS, at(12, 0)));
        // 15:30 is past the last close, so the wait runs to midnight: 1440 - 930 = 510 minutes.
        assertEquals(510 * MINUTE, EngineService.untilNextSession(true, SESSIONS, at(15, 30)));
    }

    @Test
    public void aClosedDayExpiresAtMidnightEvenDuringSessionHours() {
        // With the flag false the sessions are ignored: from 10:00, 1440 - 600 = 840 minutes.
        assertEquals(840 * MINUTE, EngineService.untilNextSession(false, SESSIONS, at(10, 0)));
    }

    private static Calendar at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.JANUARY, 5, hour, minute, 0);
        // getInstance carries the current milliseconds and set does not touch them, so they are
        // zeroed to keep each expected wait a whole number of minutes.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
