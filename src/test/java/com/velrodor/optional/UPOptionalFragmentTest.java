package com.velrodor.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.velrodor.article.HomeDataManager;
import com.velrodor.common.optional.GroupItem;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.optional.fragment.UPOptionalFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A watchlist group page builds its column row, with and without the LHJG column. */
@RunWith(RobolectricTestRunner.class)
public class UPOptionalFragmentTest {

    @After
    public void tearDown() {
        HomeDataManager.getInstance().ltsPermission = null;
    }

    private static UPOptionalFragment open() {
        UPOptionalEditActivity host = Robolectric.buildActivity(UPOptionalEditActivity.class).setup().get();
        UPOptionalFragment fragment = UPOptionalFragment.newInstance(0, "自选");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView());
        return fragment;
    }

    @Test
    public void columnsFollowTheTitleArrays() {
        assertEquals(23, open().getListTitles().length);
        HomeDataManager.getInstance().ltsPermission = true;
        String[] titles = open().getListTitles();
        assertEquals(24, titles.length);
        assertEquals("龙虎机构", titles[1]);
    }

    @Test
    public void columnSwitchedOffInTheEditorStaysHidden() {
        open();
        List<GroupItem> items = OptionalUtils.parseGroupItems(RuntimeEnvironment.getApplication(),
                OptionalUtils.getExtraTitle(RuntimeEnvironment.getApplication()));
        items.get(0).enabled = false;
        OptionalUtils.saveExtraTitle(RuntimeEnvironment.getApplication(), OptionalUtils.joinGroupItems(items));

        View priceTitle = open().getView().findViewWithTag(items.get(0).position);
        assertEquals(View.GONE, priceTitle.getVisibility());
    }
}
