/*
 * Tests a watchlist group page, built by open() in a fresh host, together with the settings editor
 * opened on tab index 2 for columns or 1 for groups. The editor writes its settings, and a page
 * built after it reads them. So each test edits first and opens a new page afterwards to see the
 * result. The lhj permission flag on the HomeDataManager singleton decides whether one extra
 * column is inserted. Quote-based tests add a stock through OptionalDataApi and wait for its
 * values to show.
 */
package com.velrodor.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.StandInScreens;
import com.velrodor.base2.ui.recyclerview.touchhelper.ItemTouchAdapter;
import com.velrodor.article.HomeDataManager;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.optional.fragment.UPOptionalFragment;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.wanlong.gjd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Store;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** A watchlist group page builds its column row, with and without the LHJG column, as 列表设置 sets it; 分组 switches a built-in group. */
@RunWith(RobolectricTestRunner.class)
public class UPOptionalFragmentTest {

    @After
    public void tearDown() {
        // The permission lives on a singleton shared by every test, so it is reset to keep one
        // test's true from reaching the next.
        HomeDataManager.getInstance().ltsPermission = null;
    }

    private static UPOptionalFragment open() {
        // Every call builds a new host and fragment, so a page opened after an edit reads the
        // settings as they were saved.
        UPOptionalEditActivity host = Robolectric.buildActivity(UPOptionalEditActivity.class).setup().get();
        UPOptionalFragment fragment = UPOptionalFragment.newInstance(0, "自选");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView());
        return fragment;
    }

    @Test
    public void columnsFollowTheTitleArrays() {
        // Without the permission the page has 23 titles; set to true, it has 24, with the extra
        // column at index 1.
        assertEquals(23, open().getListTitles().length);
        HomeDataManager.getInstance().ltsPermission = true;
        UPOptionalFragment fragment = open();
        String[] titles = fragment.getListTitles();
        assertEquals(24, titles.length);
        assertEquals("龙虎机构", titles[1]);
        // after 龙虎机构, 分时 and 涨幅 comes 最新, which sorts and binds as its own entry
        TextView price = (TextView) fragment.mTitleViews[4];
        assertEquals("最新", price.getText().toString());
        assertEquals(4, price.getTag());
    }

    @Test
    public void columnSwitchedOffInTheEditorStaysHidden() {
        open();
        // 列表设置: each column the list offers on a row of its own, one under the other
        UPOptionalEditActivity editor = Robolectric.buildActivity(UPOptionalEditActivity.class,
                new Intent().putExtra("tab_index", 2)).setup().visible().get();
        RecyclerView rows = editor.findViewById(R.id.up_optional_title_rv);
        StandInScreens.layOut(editor);
        assertEquals(20, rows.getAdapter().getItemCount());
        View first = rows.getChildAt(0);
        // The first row's bottom meeting the second's top shows the rows stacked with no gap.
        assertEquals(first.getBottom(), rows.getChildAt(1).getTop());
        assertEquals("最新", ((TextView) first.findViewById(R.id.up_optional_edit_title_name)).getText().toString());
        first.findViewById(R.id.up_optional_edit_title_switch_view).performClick();

        // With the permission reset, 最新 is back at tag 3, one lower than in the test above, and
        // switching it off leaves it gone.
        View priceTitle = open().getView().findViewWithTag(3);
        assertEquals(View.GONE, priceTitle.getVisibility());
    }

    @Test
    public void columnDraggedInTheEditorThenSwitchedOffIsTheOneHidden() {
        open();
        UPOptionalEditActivity editor = Robolectric.buildActivity(UPOptionalEditActivity.class,
                new Intent().putExtra("tab_index", 2)).setup().visible().get();
        RecyclerView rows = editor.findViewById(R.id.up_optional_title_rv);
        StandInScreens.layOut(editor);
        // 最新 dragged from the top to the third row, as the drag handle's helper moves it
        ((ItemTouchAdapter) rows.getAdapter()).onItemMove(0, 2);
        StandInScreens.layOut(editor);
        View moved = rows.getChildAt(2);
        assertEquals("最新", ((TextView) moved.findViewById(R.id.up_optional_edit_title_name)).getText().toString());
        moved.findViewById(R.id.up_optional_edit_title_switch_view).performClick();

        UPOptionalFragment fragment = open();
        // Tag 3 is hidden again after the move, so the switch follows the column, not the row it
        // started on.
        assertEquals(View.GONE, fragment.getView().findViewWithTag(3).getVisibility());
    }

    @Test
    public void builtInGroupSwitchedOffInTheEditorTurnsOff() {
        // 分组: the built-in groups each on a row of its own, one under the other
        UPOptionalEditActivity editor = Robolectric.buildActivity(UPOptionalEditActivity.class,
                new Intent().putExtra("tab_index", 1)).setup().visible().get();
        RecyclerView groups = editor.findViewById(R.id.up_optional_group_default);
        StandInScreens.layOut(editor);
        View hk = groups.getChildAt(1);
        assertEquals(groups.getChildAt(0).getBottom(), hk.getTop());
        assertEquals("港股", ((TextView) hk.findViewById(R.id.up_optional_default_opt_group_name)).getText().toString());
        // Group 2001 is read through the editor before and after the click, and the click must
        // turn it off.
        assertTrue(OptionalUtils.isGroupEnabled(editor, 2001));
        hk.findViewById(R.id.up_optional_default_opt_group_switch_view).performClick();
        assertFalse(OptionalUtils.isGroupEnabled(editor, 2001));
    }

    @Test
    public void limitColumnShowsDashesForAStockWithNoLimit() throws Exception {
        // Hong Kong has no daily limit: its quote's limit price is 0
        MarketSdkStandInTest.startMarket();
        // The counter starts at 1 and the callback sets the result, so the wait ends at any value
        // the add reports.
        AtomicInteger added = new AtomicInteger(1);
        OptionalDataApi.addOptional(RuntimeEnvironment.getApplication(), 2, "00700", "腾讯控股", added::set);
        StandInScreens.until(() -> added.get() != 1);
        UPOptionalFragment fragment = open();
        StandInScreens.awaitTexts(fragment.getActivity(), "腾讯控股", "518.5");
        // the cell under 涨停价
        assertEquals("--", StandInScreens.cell(StandInScreens.layOut(fragment.getActivity()), "涨停价18"));
    }

    @Test
    public void columnSwitchedOffInTheEditorLeavesTheOthersOverTheirValues() throws Exception {
        MarketSdkStandInTest.startMarket();
        AtomicInteger added = new AtomicInteger(1);
        OptionalDataApi.addOptional(RuntimeEnvironment.getApplication(), 1, "600519", "贵州茅台", added::set);
        StandInScreens.until(() -> added.get() != 1);
        open();
        // 列表设置: 量比, the sixth row, switched off
        UPOptionalEditActivity editor = Robolectric.buildActivity(UPOptionalEditActivity.class,
                new Intent().putExtra("tab_index", 2)).setup().visible().get();
        RecyclerView rows = editor.findViewById(R.id.up_optional_title_rv);
        StandInScreens.layOut(editor);
        // Child 5 is the sixth row, which the comment above names.
        rows.getChildAt(5).findViewById(R.id.up_optional_edit_title_switch_view).performClick();

        UPOptionalFragment fragment = open();
        StandInScreens.awaitTexts(fragment.getActivity(), "贵州茅台", "1522.61");
        View root = StandInScreens.layOut(fragment.getActivity());
        Map<String, String> stock = Store.get().row("securities", "code", "600519");
        // The expected value is derived from the store: for example, a last price of 1522.61 over
        // an eps of 50 formats as 30.45.
        double last = Double.parseDouble(Store.get().row("quote_snapshot", "code", "600519").get("last"));
        // under the 市盈率 title stands the price over the earnings per share
        View title = fragment.mTitleViews[9];
        TextView cell = root.findViewWithTag("市盈率9");
        assertEquals("市盈率", ((TextView) title).getText().toString());
        // Equal left edges keep the cell under its title after the earlier column is removed.
        assertEquals(title.getLeft(), cell.getLeft());
        assertEquals(String.format("%.2f", last / Double.parseDouble(stock.get("eps"))), cell.getText().toString());
    }
}
