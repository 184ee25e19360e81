package com.velrodor.live;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import com.velrodor.StandInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** The training tab of the study page lists the stand-in's course lives by category. */
@RunWith(RobolectricTestRunner.class)
public class TrainingCoursesTest {

    @Test
    public void trainingTabListsCourseLives() throws Exception {
        StandIns.startAll();
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://gjd/training?tab=1"));
        LiveTrainingActivity training = Robolectric.buildActivity(LiveTrainingActivity.class, intent).setup().visible().get();
        assertNotNull("course lives", StandInScreens.await(training, "周末产业链研究"));
    }
}
