/*
 * Inflates the app's layouts under AppTheme in Robolectric, in two tests. The first walks every
 * file in the layout source folder, finds its R.layout field by reflection, inflates it, and
 * records any failure with its innermost cause. The second inflates the main tab layouts and
 * checks that each listed view id gives an instance of the class the screens cast it to. Both
 * collect every failure into one list and assert that the list is empty, so one run reports all
 * broken layouts together.
 */
package com.velrodor.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every layout of the app (the files of src/main/res/layout) under the app theme, so that
 * a view class that is missing or cannot be built from XML, or a resource a layout names that is
 * not there, fails here rather than when a screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyAppLayoutInflates() throws Exception {
        // The theme wrapper lets theme attributes that the layouts refer to resolve against
        // AppTheme while they inflate.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.wanlong.gjd.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // This relative path resolves against the test's working directory. listFiles returns null
        // if the folder is not there, and the next assert turns that into a readable failure.
        File[] files = new File("src/main/res/layout").listFiles();
        assertTrue("no layouts found", files != null && files.length > 0);
        List<String> failed = new ArrayList<>();
        for (File file : files) {
            // The R field name is the file name up to its first dot: home_fragment.xml gives
            // home_fragment.
            String name = file.getName().substring(0, file.getName().indexOf('.'));
            try {
                int id = com.wanlong.gjd.R.layout.class.getField(name).getInt(null);
                // A throwaway FrameLayout parent with attachToRoot false lets the root's layout
                // params come from its XML without adding the view anywhere.
                inflater.inflate(id, new FrameLayout(context), false);
            } catch (Throwable t) {
                // Catching Throwable also covers a layout with no R field and class-loading
                // errors. LayoutInflater wraps failures in an InflateException, so the innermost
                // cause is kept, since that is the one naming the missing class or resource.
                Throwable cause = t;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + cause);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /** Layout, view id and the class the screen's code casts that view to, for the main tabs. */
    private static final String[][] MAIN_SCREEN_VIEWS = {
            {"home_fragment", "home_refresh_layout", "com.velrodor.base2.ui.refresh.UPRefreshLayout"},
            {"home_fragment", "home_view_pager", "com.velrodor.common.widget.UPCommonViewPager"},
            {"home_fragment", "home_tab_layout", "com.velrodor.common.widget.UPTabLayout"},
            {"home_fragment", "home_today_kanban_content_one", "com.velrodor.home.view.HomeToadyKanBanView"},
            {"main_policy_fragment", "mRefreshLayout", "com.velrodor.base2.ui.refresh.UPRefreshLayout"},
            {"up_optional_main_fragment", "up_optional_index_view", "com.velrodor.optional.view.UPOptionalHThreeChildView"},
            {"up_optional_main_fragment", "up_market_optional_news", "com.velrodor.optional.view.UPOptionalBadgeView"},
            {"up_optional_common_fragment", "up_market_list_view", "com.velrodor.common.widget.UPFixedColumnView"},
            {"top_circle_dq_fragment", "top_circle_my_subscribe_teacher_1", "com.velrodor.topcircle.TopCircleMySubscribeItemView"},
            {"top_circle_dq_fragment", "home_recommend_item_dq_item_view_1", "com.velrodor.home.view.HomeRecommendDQItemView"},
    };

    @Test
    public void mainScreenViewsHaveTheClassesTheCodeCastsTo() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.wanlong.gjd.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> wrong = new ArrayList<>();
        for (String[] row : MAIN_SCREEN_VIEWS) {
            // Each row inflates its layout afresh. An unknown layout or id name throws
            // NoSuchFieldException and fails the test at once instead of being added to the list.
            View root = inflater.inflate(com.wanlong.gjd.R.layout.class.getField(row[0]).getInt(null), new FrameLayout(context), false);
            View view = root.findViewById(com.wanlong.gjd.R.id.class.getField(row[1]).getInt(null));
            // isInstance is false for null, so an id the layout lacks is reported as missing
            // rather than throwing. A subclass of the named class passes.
            if (!Class.forName(row[2]).isInstance(view)) {
                wrong.add(row[0] + "/" + row[1] + ": " + (view == null ? "missing" : view.getClass().getName()) + ", not " + row[2]);
            }
        }
        assertEquals(String.join("\n", wrong), 0, wrong.size());
    }
}
