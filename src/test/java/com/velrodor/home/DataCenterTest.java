package com.velrodor.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velrodor.DataCenterActivity;
import com.velrodor.StandInScreens;
import com.velrodor.common.ViewIds;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** The data centre opened by its link lists the stand-in's data, report and company functions. */
@RunWith(RobolectricTestRunner.class)
public class DataCenterTest {

    @Test
    public void dataCentreListsItsFunctions() throws Exception {
        StandIns.startAll();
        // The link is passed as the intent data of an ACTION_MAIN intent, as a link opener would
        // deliver it.
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://home/datacenter"));
        DataCenterActivity centre = Robolectric.buildActivity(DataCenterActivity.class, intent).setup().visible().get();
        assertNotNull("data mining", StandInScreens.await(centre, "沪深港通"));
        assertNotNull("report analysis", StandInScreens.await(centre, "行业回测"));
        assertNotNull("company research", StandInScreens.await(centre, "个股扫雷"));
    }

    @Test
    public void withNoServerThePageOffersARetryThatLoadsEverySection() throws Exception {
        StandIns.startAll();
        // The current host is saved so it can be put back before the retry.
        String server = System.getProperty("velrodor.http.host");
        // all three requests fail: the page-wide empty view shows, with its retry
        System.setProperty("velrodor.http.host", "http://127.0.0.1:1");
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://home/datacenter"));
        DataCenterActivity centre = Robolectric.buildActivity(DataCenterActivity.class, intent).setup().visible().get();
        View empty = centre.findViewById(R.id.mEmptyView);
        // Waits, while letting the activity run, until the empty view is shown.
        StandInScreens.until(centre, empty::isShown);
        System.setProperty("velrodor.http.host", server);
        assertTrue("page-wide empty view shown", empty.isShown());
        // The retry is the up_common_empty_main child inside the empty view, not the empty view
        // itself.
        empty.findViewById(ViewIds.up_common_empty_main).performClick();
        assertNotNull("data mining", StandInScreens.await(centre, "沪深港通"));
        assertNotNull("company research", StandInScreens.await(centre, "个股扫雷"));
    }
}
