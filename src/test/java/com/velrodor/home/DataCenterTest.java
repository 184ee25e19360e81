package com.velrodor.home;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import com.velrodor.DataCenterActivity;
import com.velrodor.StandInScreens;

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
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://home/datacenter"));
        DataCenterActivity centre = Robolectric.buildActivity(DataCenterActivity.class, intent).setup().visible().get();
        assertNotNull("data mining", StandInScreens.await(centre, "沪深港通"));
        assertNotNull("report analysis", StandInScreens.await(centre, "行业回测"));
        assertNotNull("company research", StandInScreens.await(centre, "个股扫雷"));
    }
}
