package com.velrodor.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velrodor.HomeMoreFeaturesActivity;
import com.velrodor.StandInScreens;
import com.velrodor.article.LhApiClient;
import com.velrodor.common.entity.UPBaseRsp;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.entity.home.FunctionData;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;

/** A signed-in user adds a function to the home grid in edit mode and saves; the stand-in keeps the grid and its 更多 entry. */
@RunWith(RobolectricTestRunner.class)
public class EditMyFunctionsTest {

    @Test
    public void addedFunctionIsSavedToTheHomeGrid() throws Exception {
        StandIns.startAll();
        StandInScreens.signIn(RuntimeEnvironment.getApplication());
        HomeMoreFeaturesActivity more = Robolectric.buildActivity(HomeMoreFeaturesActivity.class).setup().visible().get();
        StandInScreens.await(more, "投资机会");
        // every function of the home grid stands under 我的功能, the third row's too
        assertNotNull(StandInScreens.awaitShown(more, "示例特训"));
        more.findViewById(R.id.home_manager_function).performClick();
        StandInScreens.await(more, "个股扫雷").getRootView().performClick();
        more.findViewById(R.id.home_save_function).performClick();

        boolean saved = false;
        boolean moreEntry = false;
        for (int i = 0; i < 50 && !saved; i++) {
            AtomicReference<UPBaseRsp<List<FunctionData>>> grid = new AtomicReference<>();
            LhApiClient.getSecondFunctions("gjd_sy_jgq", grid::set);
            StandInScreens.until(() -> grid.get() != null);
            moreEntry = false;
            for (Function function : grid.get().getData().get(0).secondNavbars) {
                saved |= "个股扫雷".equals(function.categoryName);
                moreEntry |= "velrodor://home/moreicon".equals(function.link);
            }
        }
        assertTrue(saved);
        // The saved grid keeps its 更多 entry, the home tab's way back to this page.
        assertTrue(moreEntry);
    }
}
