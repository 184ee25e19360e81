/*
 * Opens the study page on its training tab through a deep link and waits for a course and the
 * three section titles. It then lays the screen out and checks that each title sits lower than the
 * one before it.
 */
package com.velrodor.live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velrodor.StandInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** The training tab of the study page lists the stand-in's course lives by category, each category's section under the one before it. */
@RunWith(RobolectricTestRunner.class)
public class TrainingCoursesTest {

    @Test
    public void trainingTabListsCourseLives() throws Exception {
        StandIns.startAll();
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://gjd/training?tab=1"));
        LiveTrainingActivity training = Robolectric.buildActivity(LiveTrainingActivity.class, intent).setup().visible().get();
        assertNotNull("course lives", StandInScreens.await(training, "周末产业链研究"));
        StandInScreens.awaitTexts(training, "研究课堂", "早盘直播", "复盘直播");
        // The layout runs first so that the positions read below come from a real layout.
        View root = StandInScreens.layOut(training);
        // Starting at -1 lets the first title pass at any y of 0 or more; each later title must be
        // strictly below the last.
        int above = -1;
        for (String section : new String[]{"研究课堂", "早盘直播", "复盘直播"}) {
            int[] at = new int[2];
            // getLocationInWindow writes x into at[0] and y into at[1].
            StandInScreens.find(root, section).getLocationInWindow(at);
            assertTrue(section + " stands under the section before it", at[1] > above);
            above = at[1];
        }
        assertNull("each live is a cell, no refresh layout in it", StandInScreens.find(root, "SmartRefreshLayout"));
    }
}
