package com.velrodor.taf.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.velrodor.StandInScreens;
import com.velrodor.common.statistics.UPStatistics;
import com.velrodor.settings.SettingsActivity;
import com.velrodor.taf.TAFDataManager;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.DataCenter.DataCenterProxy;
import com.velrodor.taf.protocol.DataCenter.OtherInfoReq;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.StandIns;

/**
 * Statistics collected as the app runs go through TAFProvider into the statistics store; the
 * 20th row forces an upload to the appstat stand-in, and the rows it took are deleted. Events go
 * up with reportStatEvents, the timings of the app's own TAF calls with reportEventNew, and the
 * pages shown (resume to pause) with reportEventStream once their session is over.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {
    private Application app;

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.startAll();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WupTestServer.restartCache();
        // The collectors, the xua hash and the session are kept for the process: start them on
        // this test's application.
        setStatic(StatisticsService.class, "sHash", 0);
        setStatic(StatisticsService.class, "sNewSessionId", null);
        setStatic(StatisticsService.class, "sLastRecordTime", 0L);
        setStatic(UPStatistics.class, "sInstance", null);
        setStatic(RequestStatistics.class, "instance", null);
        setStatic(PageStatistics.class, "instance", null);
        setStatic(PageStatistics.class, "currentPath", null);
        new TAFDataManager(app).saveGuidBytes(new byte[]{1, 2, 3, 4});
    }

    private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Rows of the table in the store's database, as the statistics service left them. */
    private long rows(String database, String table, String... where) {
        if (!app.getDatabasePath(database).exists()) {
            return 0;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(database).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, table, where.length == 0 ? null : where[0], where.length == 0 ? null : new String[]{where[1]});
        } finally {
            db.close();
        }
    }

    @Test
    public void twentiethEventUploadsTheEventsAndClearsThem() throws Exception {
        UPStatistics.init(app);
        for (int i = 0; i < 19; i++) {
            UPStatistics.uiClick("1013026");
        }
        StandInScreens.until(() -> rows("velrodor_taf_statistics.db", "statistics") == 19);
        Thread.sleep(500);
        assertEquals("19 rows are not enough for an upload", 19, rows("velrodor_taf_statistics.db", "statistics"));

        UPStatistics.uiClick("1013026");
        StandInScreens.until(() -> rows("velrodor_taf_statistics.db", "statistics") == 0);
    }

    @Test
    public void endedTimingIsStoredAsATimeEvent() throws Exception {
        TAFStatistics statistics = new TAFStatistics(app);
        statistics.startTiming("home", "load", "list", null, 0);
        statistics.endTiming("home", "load", "list", null, 0, 1);
        StandInScreens.until(() -> rows("velrodor_taf_statistics.db", "statistics", "key = ?", "TAF_TIME") == 1);
    }

    @Test
    public void timingsOfTheAppsCallsAreUploaded() throws Exception {
        UPStatistics.init(app);
        DataCenterProxy proxy = new DataCenterProxy(app, "configProxy");
        OtherInfoReq req = new OtherInfoReq();
        req.sOtherCode = "Init_Market_Config";
        // The calls the app makes as it starts are timed too: 20 calls cross a 20th row.
        for (int i = 0; i < 20; i++) {
            assertTrue(proxy.request(req).execute().isSuccess());
        }
        // The rows are written off the main thread. Once 20 were, fewer stay: the upload that the
        // server answered has had the rows it took deleted.
        StandInScreens.until(() -> rows("velrodor_taf_statistics_new.db", "sqlite_sequence", "seq >= CAST(? AS INTEGER)", "20") > 0
                && rows("velrodor_taf_statistics_new.db", "statistics_event") < 20);
    }

    @Test
    public void pagesOfAClosedSessionAreUploadedWhenTheNextBegins() throws Exception {
        UPStatistics.init(app);
        // A device has been up for a while: the first page begins a session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        first.pause().stop();
        StandInScreens.until(() -> rows("velrodor_taf_statistics.db", "statistics_event") == 2
                && rows("velrodor_taf_statistics.db", "statistics_session") == 1);
        // Ten minutes without events close the session; sessions are told apart by the second
        // they begin in, on the wall clock, which Robolectric may leave running as it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        Thread.sleep(1100);
        Robolectric.buildActivity(SettingsActivity.class).setup();
        StandInScreens.until(() -> rows("velrodor_taf_statistics.db", "statistics_event", "key = ? AND type = 1", SettingsActivity.class.getName()) == 0);
    }
}
