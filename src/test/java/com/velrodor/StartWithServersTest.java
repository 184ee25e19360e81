package com.velrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.contract.PrivacyConfig;
import com.velrodor.common.notice.model.NoticeItem;
import com.velrodor.common.manager.CommonManager;
import com.velrodor.popup.NoticePopupFragment;
import com.velrodor.search.SearchMainActivity;
import com.velrodor.taf.WupTestServer;
import com.velrodor.upgrade.AppUpgradeActivity;
import com.wanlong.gjd.R;

import org.junit.After;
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
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandIns;
import standin.Store;

/**
 * What the start asks of the servers, with the stand-ins answering: the agreement versions and
 * their signing, the upgrade prompt for a newer release, the day's notice, and the ?url= link.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWithServersTest {
    /**
     * Set again in each setUp, because Robolectric gives every test its own application.
     */
    private Application app;

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.startAll();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Singletons keep the first application of the process: each test starts them again.
        WupTestServer.restartCache();
        // The fields are private, so setStatic writes them by reflection; a renamed field fails
        // here with NoSuchFieldException.
        setStatic(PrivacyConfig.class, "instance", null);
        setStatic(MainActivity.class, "mUpgradePopupShowed", false);
        setStatic(MainActivity.class, "sLaunched", false);
        // Every test starts as a user who has already agreed to the privacy policy.
        ChatRoomVisibilityState.setPrivacyPolicyAgreed(app, true);
    }

    /** Leaves the start's flags as a new process has them, for the tests that follow. */
    @After
    public void tearDown() throws Exception {
        setStatic(MainActivity.class, "mUpgradePopupShowed", false);
        setStatic(MainActivity.class, "sLaunched", false);
    }

    private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on that class itself, not inherited ones.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Waits for the servers' answers, letting the main looper's clock run meanwhile. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s bound. The real sleep gives the server threads time to
        // answer, and idleFor runs posted and delayed callbacks on the paused looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // If the condition still fails after the last round, the test fails here.
        assertTrue(done.getAsBoolean());
    }

    /** The next activity the given one starts that resolves to the class, once started. */
    private Intent nextStarted(android.app.Activity from, String className) throws InterruptedException {
        // A one-element array lets the lambda store its result, since lambdas capture only
        // effectively final locals.
        Intent[] found = {null};
        waitFor(() -> {
            // Each call takes an intent off the queue, so intents for other classes are dropped.
            // An intent no manifest activity matches resolves to null and is skipped.
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(from).getNextStartedActivity()) {
                if (next.resolveActivity(app.getPackageManager()) != null
                        && className.equals(next.resolveActivity(app.getPackageManager()).getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void startStoresTheAgreementVersionsAndSignsThePrivacyPolicy() throws Exception {
        Map<String, String> terms = Store.get().row("taf_agreements", "id", "11115");
        Map<String, String> privacy = Store.get().row("taf_agreements", "id", "11116");

        // init sends the start's requests for the agreement versions.
        CommonManager.getInstance().init(app);

        // The recorded version of 11116 appearing is taken as the sign that signing finished; only
        // then are both stored versions compared.
        waitFor(() -> privacy.get("version").equals(ChatRoomVisibilityState.getRecordAgreementsVersion(app, 11116)));
        assertEquals(terms.get("version"), ChatRoomVisibilityState.getAgreementsVersion(app, 11115));
        assertEquals(privacy.get("version"), ChatRoomVisibilityState.getAgreementsVersion(app, 11116));
    }

    @Test
    public void urlLinkOpensItsPageOnceTheMainScreenIsUp() throws Exception {
        // The inner link is encoded so that its own scheme and slashes stay inside the url
        // parameter's value.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://start?url=" + Uri.encode("velrodor://search/main")));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, link).setup().get();
        Intent main = nextStarted(launch, MainActivity.class.getName());
        // LaunchActivity must finish once it hands over to MainActivity.
        assertTrue(launch.isFinishing());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // nextStarted fails through waitFor if the search page is not started within 10 s.
        nextStarted(activity, SearchMainActivity.class.getName());
    }

    @Test
    public void newerReleaseOpensTheUpgradePromptWithItsDownloadLink() throws Exception {
        Map<String, String> release = Store.get().table("taf_upgrade").get(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent prompt = nextStarted(activity, AppUpgradeActivity.class.getName());
        assertEquals(release.get("ver_name"), prompt.getStringExtra("verName"));
        assertEquals(StandIns.httpBase() + "/files/" + release.get("file"), prompt.getStringExtra("url"));

        AppUpgradeActivity upgrade = Robolectric.buildActivity(AppUpgradeActivity.class, prompt).setup().get();
        // The stored info holds literal backslash-n pairs; turning them into newlines matches the
        // text the prompt shows.
        assertEquals(release.get("info").replace("\\n", "\n"), ((TextView) upgrade.findViewById(R.id.upgrade_desc)).getText().toString());
    }

    @Test
    public void dailyNoticeShowsTheAnnouncementsInForceUntilHiddenForTheDay() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> {
            DialogFragment shown = (DialogFragment) first.get().getSupportFragmentManager().findFragmentByTag("NoticePopupFragment");
            // isResumed keeps the wait going until the popup is actually running, not just added.
            return shown != null && shown.isResumed();
        });
        DialogFragment notice = (DialogFragment) first.get().getSupportFragmentManager().findFragmentByTag("NoticePopupFragment");
        // Newest first: the announcement that began last.
        assertEquals(Store.get().table("taf_announcements").get(1).get("title"),
                ((TextView) notice.getDialog().findViewById(R.id.notice_title)).getText().toString());
        // Tapping the no-show view hides the notice for the rest of the day; destroying the first
        // screen leaves the second to start alone.
        notice.getDialog().findViewById(R.id.notice_popup_noshow).performClick();
        first.destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A half-second real sleep, then idle, gives any request from the new screen time to
        // answer before checking that no popup was added.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("NoticePopupFragment"));
    }

    @Test
    public void noticeOfSixAnnouncementsPagesFiveAndItsLastButtonCloses() {
        ArrayList<NoticeItem> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            NoticeItem item = new NoticeItem();
            item.title = "公告" + i;
            items.add(item);
        }
        NoticePopupFragment notice = new NoticePopupFragment();
        // The list is given straight to the fragment, so no server is involved.
        notice.setNoticeData(items, null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        notice.show(activity.getSupportFragmentManager(), "NoticePopupFragment");
        shadowOf(Looper.getMainLooper()).idle();
        TextView next = notice.getDialog().findViewById(R.id.notice_popup_next);
        // Four taps move from the first title to the fifth, index 4. The button then reads the
        // confirm string, and one more tap dismisses the popup and removes its fragment.
        for (int i = 0; i < 4; i++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("公告4", ((TextView) notice.getDialog().findViewById(R.id.notice_title)).getText().toString());
        assertEquals(app.getString(R.string.notice_popup_confrim), next.getText().toString());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("NoticePopupFragment"));
    }
}
