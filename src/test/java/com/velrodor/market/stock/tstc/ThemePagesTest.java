package com.velrodor.market.stock.tstc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.StandInScreens;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.market.MarketIds;
import com.velrodor.sdk.marketui.color.StockColor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandIns;

/** The theme pages opened by their function link, served by the HTTP stand-in: the tree, the level lists, recent hot themes and the search. */
@RunWith(RobolectricTestRunner.class)
public class ThemePagesTest {
    /**
     * Rebuilt before every test by openThePage, and read by shownIn, which waits on this page.
     */
    private MarketTSTCActivity page;

    @Before
    public void openThePage() throws Exception {
        StandIns.startAll();
        Application app = RuntimeEnvironment.getApplication();
        // The page is not built from a hand-made intent: the link is handled like a tapped
        // function, so the routing of the link is tested too.
        UserPrivilegeUtil.handleFunctionClick(new Function(0, "", "velrodor://market/tstc", 0));
        // If the link started nothing, this is null, and the next line fails with a
        // NullPointerException rather than an assertion.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setClass pins the component while keeping whatever extras the routing put on the intent.
        // visible() attaches the window, so views are measured and laid out.
        page = Robolectric.buildActivity(MarketTSTCActivity.class, intent.setClass(app, MarketTSTCActivity.class)).setup().visible().get();
    }

    /**
     * Native graphics and a fixed 360dp xhdpi screen make measureText and view widths real
     * numbers, so the fit check on the child's change is meaningful.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void carouselAndTreeShowThemesAndATapOpensTheChildren() throws Exception {
        // The carousel's first theme with its intro and first child, whose change stands whole on its line, then the first-level tree.
        assertNotNull(StandInScreens.await(page, "算力、芯片与软件国产化共振"));
        assertNotNull(StandInScreens.await(page, "半导体产业链"));
        TextView childChange = page.findViewById(MarketIds.mRatioTv2);
        // The full string's measured width must not exceed the view's width, and the message
        // reports both on failure.
        org.junit.Assert.assertTrue(childChange.getText() + " in " + childChange.getWidth() + "px",
                childChange.getPaint().measureText(childChange.getText().toString()) <= childChange.getWidth());
        assertNotNull(StandInScreens.await(page, "科技 >"));
        RecyclerView tree = page.findViewById(MarketIds.mRecyclerView);
        // Position 0 is the first first-level theme, and its mThreeIv expander loads the children
        // that shownIn then waits for.
        tree.findViewHolderForAdapterPosition(0).itemView.findViewById(MarketIds.mThreeIv).performClick();
        assertNotNull(shownIn(tree, "半导体产业链"));
        // The second level opens its third: the foundry theme, led by its one stock.
        StandInScreens.layOut(page);
        tree.findViewHolderForAdapterPosition(1).itemView.findViewById(MarketIds.mThreeIv).performClick();
        TextView foundry = shownIn(tree, "晶圆代工");
        assertNotNull(foundry);
        // The stock is searched only within the foundry row's parent, so it must appear in that
        // row and not elsewhere in the tree.
        assertNotNull(StandInScreens.find((android.view.View) foundry.getParent(), "中芯国际"));
    }

    @Test
    public void themeMovesShowUnderTheIndexTrend() throws Exception {
        // the page opens on 题材异动: its latest moves stand in the window under the index's trend
        RecyclerView moves = page.findViewById(MarketIds.up_market_subject_change_list_view);
        // Both conditions are needed: rows can exist before the list has been given a height.
        StandInScreens.until(page, () -> moves.getChildCount() > 0 && moves.getHeight() > 0);
        // This repeats the wait's condition so that a timeout fails with the row count and height
        // in the message.
        org.junit.Assert.assertTrue("moves laid out: " + moves.getChildCount() + " rows in " + moves.getHeight() + "px", moves.getChildCount() > 0 && moves.getHeight() > 0);
        TextView time = StandInScreens.find(moves.getChildAt(0), "14:20");
        assertNotNull(time);
        int[] at = new int[2];
        time.getLocationInWindow(at);
        // The row must have a height, and its top must fall below 0 and above 1280 window pixels.
        org.junit.Assert.assertTrue(at[1] + " in 1280", time.getHeight() > 0 && at[1] > 0 && at[1] < 1280);
    }

    @Test
    public void themeMovesTypePickerClosedWithoutConfirmKeepsTheType() throws Exception {
        // a type tapped, then the picker closed: reopened and confirmed at once, it keeps the type shown
        TextView type = page.findViewById(MarketIds.up_market_subject_change_type);
        type.performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        StandInScreens.tap(StandInScreens.layOut(picker), "快速下跌");
        // leftTv closes the picker without confirming, so the tapped type must not be applied.
        picker.findViewById(com.wanlong.gjd.R.id.leftTv).performClick();
        type.performClick();
        // The confirm tap goes through the dialog found at the first open, not a freshly fetched
        // one.
        picker.findViewById(com.wanlong.gjd.R.id.rightTv).performClick();
        // The label carries a trailing " ▾" marker, which is stripped before the type name is
        // compared.
        assertEquals("全部异动", type.getText().toString().replace(" ▾", ""));
    }

    /** Lets time pass on the page until the list shows the words. */
    private TextView shownIn(RecyclerView list, String words) throws InterruptedException {
        // The lookup is repeated because the wait only signals that the words appeared; it does
        // not hand back the view.
        StandInScreens.until(page, () -> StandInScreens.find(list, words) != null);
        return StandInScreens.find(list, words);
    }

    @Test
    public void levelListShowsThatLevelsThemesWithTheirLeadingStocks() throws Exception {
        RadioGroup levels = page.findViewById(MarketIds.up_market_title_constituent_group);
        // Child 3 is the fourth button of the level group.
        levels.getChildAt(3).performClick();
        assertNotNull(StandInScreens.await(page, "互联网券商"));
        // Its leading stock, the one of its two that rose most.
        assertNotNull(StandInScreens.await(page, "中信证券"));
    }

    @Test
    public void levelListShowsTheCloseOfALeadingStockThatFellInTheFallColour() throws Exception {
        RadioGroup levels = page.findViewById(MarketIds.up_market_title_constituent_group);
        levels.getChildAt(3).performClick();
        // 家电 is led by 美的集团, which closed at 70.37, down on the day
        TextView close = StandInScreens.await(page, "70.37");
        // The expected colour comes from StockColor for this page, so the check follows the page's
        // colour settings rather than a fixed value.
        assertEquals(StockColor.getFallColor(page), close.getCurrentTextColor());
    }

    @Test
    public void recentHotThemesNameTheHottestFiveTabsOfTheSpanPicked() throws Exception {
        ViewPager centre = page.findViewById(MarketIds.mCenterViewPager);
        // Page 3 of the centre pager holds the recent hot themes, with their tabs and span
        // selector.
        centre.setCurrentItem(3);
        RadioGroup tabs = page.findViewById(MarketIds.mRadioGroup);
        StandInScreens.until(() -> "半导体".contentEquals(((TextView) tabs.getChildAt(0)).getText()));
        assertEquals("半导体", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("新能源车", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Child 4 is the fifth and last of the tabs checked here.
        assertEquals("互联网券商", ((TextView) tabs.getChildAt(4)).getText().toString());
        TextView span = page.findViewById(MarketIds.mSelectView);
        assertEquals("今日", span.getText().toString());
        // the picker's ten-day span, confirmed, names the selector and ranks the themes by their heat over those days
        span.performClick();
        // The picker dialog exists only after the tap on the span selector, so it is looked up
        // after that tap.
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandInScreens.find(picker, "近10日").performClick();
        StandInScreens.find(picker, "确定").performClick();
        // The label updates right at confirm, while the tabs wait for the new ranking to arrive.
        assertEquals("近10日", span.getText().toString());
        StandInScreens.until(() -> "新能源车".contentEquals(((TextView) tabs.getChildAt(0)).getText()));
        assertEquals("新能源车", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("显示控制", ((TextView) tabs.getChildAt(4)).getText().toString());
    }

    @Test
    public void recentHotThemesMarkTheFirstTabAgainWhenTheSpanChanges() throws Exception {
        ViewPager centre = page.findViewById(MarketIds.mCenterViewPager);
        centre.setCurrentItem(3);
        RadioGroup tabs = page.findViewById(MarketIds.mRadioGroup);
        StandInScreens.until(() -> "半导体".contentEquals(((TextView) tabs.getChildAt(0)).getText()));
        // the fourth tab picked, then the ten-day span: the chart goes back to the first theme, and so does the marked tab
        tabs.getChildAt(3).performClick();
        page.findViewById(MarketIds.mSelectView).performClick();
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandInScreens.find(picker, "近10日").performClick();
        StandInScreens.find(picker, "确定").performClick();
        // Checked ids are compared, so the first tab must be the checked one even though the
        // fourth was tapped.
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
    }

    @Test
    public void themeLinkageShowsTheLevelAndOrderPickedInItsPicker() throws Exception {
        ViewPager centre = page.findViewById(MarketIds.mCenterViewPager);
        // Page 1 of the centre pager is the theme linkage grid.
        centre.setCurrentItem(1);
        // 题材联动 opens on the first-level themes by change, as its pickers read
        android.view.View grid = page.findViewById(MarketIds.mScrollablePanel);
        TextView level = page.findViewById(MarketIds.mSelectView1);
        TextView order = page.findViewById(MarketIds.mSelectView2);
        StandInScreens.until(page, () -> StandInScreens.find(grid, "银行") != null);
        assertNotNull(StandInScreens.find(grid, "银行"));
        assertEquals("一级题材", level.getText().toString());
        assertEquals("按涨幅", order.getText().toString());
        // the picker's second level and limit-up order, confirmed, name the pickers and fill the grid
        level.performClick();
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandInScreens.find(picker, "二级题材").performClick();
        StandInScreens.find(picker, "按涨停数").performClick();
        StandInScreens.find(picker, "确定").performClick();
        assertEquals("二级题材", level.getText().toString());
        assertEquals("按涨停数", order.getText().toString());
        // The wait also requires the first-level entry to be gone, so a stale grid still showing
        // old data cannot pass as the new one.
        StandInScreens.until(page, () -> StandInScreens.find(grid, "半导体") != null && StandInScreens.find(grid, "银行") == null);
        assertNotNull(StandInScreens.find(grid, "半导体"));
        org.junit.Assert.assertNull(StandInScreens.find(grid, "银行"));
    }

    @Test
    public void searchShowsHotThemesThenThemesAndStocksForTheWords() throws Exception {
        // mRightIv starts the search screen. Robolectric only records the start, so the next line
        // picks up the intent.
        page.findViewById(MarketIds.mRightIv).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The recorded intent is built into a real activity by hand, since nothing launches it
        // otherwise.
        Activity search = Robolectric.buildActivity(MarketTSTCSearchActivity.class, next).setup().visible().get();
        assertNotNull(StandInScreens.await(search, "新能源车"));
        ((EditText) search.findViewById(MarketIds.mSearchInput)).setText("券商");
        assertNotNull(StandInScreens.await(search, "互联网券商"));
        // The theme's stocks come with it.
        assertNotNull(StandInScreens.await(search, "东方财富"));
        ((EditText) search.findViewById(MarketIds.mSearchInput)).setText("gzmt");
        assertNotNull(StandInScreens.await(search, "贵州茅台"));
    }

    @Test
    public void wordsClearedAndTypedAgainFindTheirThemesAgain() throws Exception {
        page.findViewById(MarketIds.mRightIv).performClick();
        Activity search = Robolectric.buildActivity(MarketTSTCSearchActivity.class, shadowOf(page).getNextStartedActivity()).setup().visible().get();
        EditText input = search.findViewById(MarketIds.mSearchInput);
        View themes = search.findViewById(MarketIds.mThemeLayout);
        input.setText("券商");
        assertNotNull(StandInScreens.await(search, "互联网券商"));
        input.setText("");
        // This is checked without waiting, so clearing the words must hide the themes immediately
        // on the text change.
        assertEquals(View.GONE, themes.getVisibility());
        input.setText("券商");
        // Typing the same words again must show the themes once more, which the test waits for
        // before looking inside them.
        StandInScreens.until(search, () -> themes.getVisibility() == View.VISIBLE);
        assertNotNull(StandInScreens.find(themes, "互联网券商"));
    }
}
