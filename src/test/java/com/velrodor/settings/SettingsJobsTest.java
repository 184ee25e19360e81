/*
 * Runs settings jobs end to end against the services StandIns.startAll brings up once for the
 * class. The tests pick the default home tab and check the tab MainActivity opens on, follow the
 * cancel-account pages after a password login, reload a saved home choice and a custom switch, zip
 * and share a market log, and set the WUP and quote addresses on the debug page. The row helper
 * fetches a laid-out settings row by adapter position. Some tests read values earlier tests or
 * setups may have stored, such as the custom switch's starting state.
 */
package com.velrodor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.common.widget.main.MainTabHost;
import com.velrodor.market.IndexSettings;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.address.AddressStore;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.taf.TAFCache;
import com.velrodor.user.ViewIds;
import com.velrodor.user.AccountJobsTest;
import com.velrodor.user.activity.CancelAccountActivity;
import com.velrodor.user.activity.CancelAccountSureActivity;
import com.wanlong.gjd.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import standin.StandIns;

/** Settings from the start: the default home tab, custom settings, sharing logs and the debug page's addresses. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * The class-level start runs once, before any test in this class.
     */
    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.startAll();
    }

    /** The settings list's row at the position, as the shown window lays it out. */
    private static View row(SettingsActivity settings, int position) {
        // The list is the second child of the content view's first child, and this helper depends
        // on that structure.
        ViewGroup root = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        // Idling the main looper lets pending layout and binding finish, because an unbound
        // position gives a null view holder here.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) root.getChildAt(1)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void defaultHomeChosenInSettingsIsTheTabMainOpensOn() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup().visible();
        // Rows: account header, cancel account, market settings, then the default home.
        row(settings.get(), 3).performClick();
        // The home page is started for a result, so the same intent is used both to build it and
        // to answer settings in receiveResult.
        Intent next = shadowOf(settings.get()).getNextStartedActivityForResult().intent;
        HomeSettingActivity home = Robolectric.buildActivity(HomeSettingActivity.class, next).setup().get();
        // layout6 is the choice that later makes MainActivity open on tab index 4 and makes the
        // row read main_tab_zx_text.
        home.findViewById(R.id.home_setting_layout6).performClick();
        home.findViewById(R.id.main_title_back_btn).performClick();
        assertTrue(home.isFinishing());
        shadowOf(settings.get()).receiveResult(next, Activity.RESULT_OK, shadowOf(home).getResultIntent());
        // The row is fetched again after the result, so the updated explain text is read from the
        // rebound view.
        assertEquals(settings.get().getString(R.string.main_tab_zx_text),
                ((TextView) row(settings.get(), 3).findViewById(R.id.settings_list_explain_tv)).getText().toString());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tab index 4 is the one the layout6 choice is expected to select.
        assertEquals(4, ((MainTabHost) main.get().findViewById(R.id.main_tab)).getCurrentTab());
        // Closed, so that no frame of its 自选 tab runs while the next test sets up.
        StandInScreens.close(main);
    }

    @Test
    public void cancelAccountPagesNameTheSignedInAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AccountJobsTest.await turns the callback into a return value, and code 0 is required
        // before the settings pages show this account.
        assertEquals(0, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(app, "demo", "demo1234", callback)).getCode());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
        // Row 1 is cancel account, per the row order given in the first test.
        row(settings, 1).performClick();
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The phone number appears masked, with its middle four digits replaced.
        assertEquals("138****0001", ((TextView) cancel.findViewById(ViewIds.up_user_phone)).getText().toString());
        ((CheckBox) cancel.findViewById(ViewIds.up_user_cancal_checkbox)).setChecked(true);
        cancel.findViewById(ViewIds.confirm_btn).performClick();
        CancelAccountSureActivity sure = Robolectric.buildActivity(CancelAccountSureActivity.class,
                shadowOf(cancel).getNextStartedActivity()).setup().get();
        assertEquals("138****0001", ((TextView) sure.findViewById(ViewIds.up_user_phone)).getText().toString());
        assertEquals("尊敬的示例用户~", ((TextView) sure.findViewById(ViewIds.mNickName)).getText().toString());
    }

    @Test
    public void smartDefaultHomeIsKeptAfterARestart() throws Exception {
        HomeSettingActivity home = Robolectric.buildActivity(HomeSettingActivity.class).setup().get();
        home.findViewById(R.id.home_setting_layout1).performClick();
        // A new process reads the choice back from the store.
        Field cached = IndexSettings.class.getDeclaredField("defaultHomeValue");
        cached.setAccessible(true);
        cached.set(null, null);
        assertEquals(0, IndexSettings.getDefaultHomeValue(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void customSettingIsKept() {
        CustomSettingActivity first = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        UPSwitchButton costs = first.findViewById(R.id.costs_switch);
        // The switch starts unchecked, so this test relies on no earlier test in the run having
        // turned it on.
        assertEquals(false, costs.isChecked());
        costs.performClick();
        // The first screen is finished before a second is built, so the second's checked state
        // comes from what was saved, not from the same view.
        first.finish();
        CustomSettingActivity again = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        assertTrue(((UPSwitchButton) again.findViewById(R.id.costs_switch)).isChecked());
    }

    @Test
    public void marketLogIsZippedAndShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The log is written under the external cache directory's UPLog folder, where the log page
        // looks for market.log.
        File logs = new File(app.getExternalCacheDir(), "UPLog");
        logs.mkdirs();
        Files.write(new File(logs, "market.log").toPath(), "quote connected".getBytes());
        SettingLogActivity activity = Robolectric.buildActivity(SettingLogActivity.class).setup().get();
        TextView market = StandInScreens.find(StandInScreens.layOut(activity), "行情日志");
        // The click goes to the root view of the view holding 行情日志, not to the text view itself.
        market.getRootView().performClick();
        // The zip is written off the main thread; the chooser follows once it is done.
        Intent share = null;
        // Each round idles the main looper before it checks, and it sleeps 50 ms only when nothing
        // has started yet, for up to 200 rounds (about 10 s).
        for (int i = 0; i < 200 && share == null; i++) {
            ShadowLooper.idleMainLooper();
            share = shadowOf(app).getNextStartedActivity();
            if (share == null) {
                Thread.sleep(50);
            }
        }
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream's Uri must end in _Market.zip, which ties the zip's name to the market
        // log.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("_Market.zip"));
    }

    @Test
    public void debugPageSetsTheWupAndQuoteAddressesTheAppUses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The market service is started first, so that the debug page's quote field holds an
        // address when the page is built.
        MarketSdkStandInTest.startMarket();
        SecretActivity secret = Robolectric.buildActivity(SecretActivity.class).setup().get();
        // The addresses in use: the TAF stand-in's and the quote server hq_config named.
        EditText taf = secret.findViewById(R.id.taf_wup_edit);
        assertEquals(TAFCache.getDefaultAddress(app), taf.getText().toString());
        EditText hq = secret.findViewById(R.id.hq_edit);
        // The quote field reads host:port@ followed by further text, and the prefix must match
        // StandIns.HOST and QUOTE_PORT.
        assertTrue(hq.getText().toString().startsWith(StandIns.HOST + ":" + StandIns.QUOTE_PORT + "@"));

        // Editing the field alone changes nothing; the address is saved only when wup_btn is
        // clicked.
        taf.setText("http://" + StandIns.HOST + ":" + StandIns.TAF_PORT);
        secret.findViewById(R.id.wup_btn).performClick();
        assertEquals("http://" + StandIns.HOST + ":" + StandIns.TAF_PORT, TAFCache.getDefaultAddress(app));
        // The quote address keeps the same host:port@name form the field showed.
        hq.setText(StandIns.HOST + ":" + StandIns.QUOTE_PORT + "@standin");
        secret.findViewById(R.id.hq_set_btn).performClick();
        // Index 0 selects the quote address slot that hq_set_btn writes.
        assertEquals(StandIns.QUOTE_PORT, AddressStore.getDebugAddress(app, 0).port);
        // Quotes now go to the address set.
        assertEquals("贵州茅台", MarketSdkStandInTest.query(cb -> MarketFacade.queryType6(app, new QuoteRequest2(1, "600519"), cb)).getFirstPrimary().name);
    }
}
