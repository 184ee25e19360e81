/*
 * Drives the stock-pool screens against data StandIns.startAll serves. Before each test the
 * services are started, night mode is broadcast and the main looper is idled. The tests switch
 * oversold signals, set the model-picking calendar day, edit conditions in StockPoolSelectActivity
 * and return its result, tap a day in the pool's calendar sheet, and check which tabs and items
 * the XLJJ screen shows. Most assertions come from StandInScreens.awaitTexts, which waits for the
 * given texts and returns all texts on screen, so the absence checks run on that same returned
 * list.
 */
package com.velrodor.stockpool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.StandInScreens;
import com.velrodor.UPThemeManager;
import com.velrodor.article.HomeDataManager;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.common.FunctionKeys;
import com.velrodor.common.calendarview.CalendarUtil;
import com.velrodor.lh.sdk.entity.home.FunctionAllData;
import com.velrodor.lh.sdk.entity.home.FunctionData;
import com.velrodor.stockpool.fragment.ModelSelectFragment;
import com.wanlong.gjd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.StandIns;
import standin.Store;
import standin.quote.Market;

/** Stock pools fed by the list and factor stand-ins (data/pool_*.tsv, review_stocks.tsv). */
@RunWith(RobolectricTestRunner.class)
public class StockPoolJobsTest {

    /**
     * Unlike the class-level start in other tests, this runs before every test, so each screen is
     * built after the theme broadcast.
     */
    @Before
    public void setUp() throws Exception {
        StandIns.startAll();
        // The dark skin, where the unpicked tabs' and the conditions' light names need dark ground.
        UPThemeManager.sendNightModeBroadcast(RuntimeEnvironment.getApplication(), ThemeHelper.MODE_NIGHT);
        // Idling delivers the night-mode broadcast before a test builds its screen, so the screen
        // starts in the dark skin.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void oversoldSignalsListTheDaysStocksOfTheSignalChosen() throws Exception {
        DgStockPoolActivity activity = Robolectric.buildActivity(DgStockPoolActivity.class).setup().get();
        // The returned texts let the next line check that 浦发银行 is not on screen under the first
        // signal.
        List<String> texts = StandInScreens.awaitTexts(activity, "贵州茅台", "五粮液", "平安银行");
        assertFalse(texts.contains("浦发银行"));
        TextView unpicked = StandInScreens.first(activity.findViewById(R.id.dg_stock_pool_item_xqxr_a), TextView.class);
        // assertReads compares the unpicked tab's text colour with its own background colour,
        // which is the case the dark skin sets up.
        StandInScreens.assertReads(unpicked, StandInScreens.backColor(unpicked));
        // the picked signal's mark beside its name, and 说明 tells what the signals list
        assertNotNull(StandInScreens.first(activity.findViewById(R.id.dg_stock_pool_item_xqxr), ImageView.class).getDrawable());
        // mInfoTv opens a dialog, whose decor view is searched for the explanation text.
        activity.findViewById(R.id.mInfoTv).performClick();
        assertNotNull(StandInScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "超跌信号的个股"));
        activity.findViewById(R.id.dg_stock_pool_item_xqxr_a).performClick();
        // The list refreshes after the switch, so the loop re-reads the texts up to 100 times at
        // 50 ms intervals until 贵州茅台 is gone.
        for (int i = 0; i < 100 && texts.contains("贵州茅台"); i++) {
            Thread.sleep(50);
            texts = StandInScreens.awaitTexts(activity, "五粮液", "浦发银行");
        }
        assertFalse(texts.contains("贵州茅台"));
    }

    @Test
    public void modelPickingListsTheStocksMeetingTheFirstChoicesAndTheEditorCountsAnotherPeriods() throws Exception {
        StockPoolXLJJActivity activity = Robolectric.buildActivity(StockPoolXLJJActivity.class).setup().get();
        // The user picks the trade day in the calendar once the page shows its conditions.
        StandInScreens.awaitTexts(activity, "筛选周期");
        // A yyyy-MM-dd date must be on screen before the day is set, which shows the page has
        // finished setting up its conditions.
        StandInScreens.until(activity, () -> StandInScreens.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2}")));
        // Every ModelSelectFragment among the attached fragments gets the day, given as a yyyyMMdd
        // integer.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ModelSelectFragment) {
                ((ModelSelectFragment) fragment).onCalenderChanged(20261215);
            }
        }
        // The first period's first choices: fallen over 10% in 20 days, RSI(6) below 30, any volume ratio.
        List<String> texts = StandInScreens.awaitTexts(activity, "超过10%、低于30、不限", "（4只）", "贵州茅台", "浦发银行", "平安银行");
        assertFalse(texts.contains("五粮液"));
        activity.findViewById(R.id.mEditTv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        StockPoolSelectActivity editor = Robolectric.buildActivity(StockPoolSelectActivity.class, next).setup().get();
        StandInScreens.awaitTexts(editor, "选股结果(4个)", "日线", "周线");
        // mSelectTv1 in the first laid-out condition row is checked for readable text against its
        // background.
        TextView condition = ((RecyclerView) editor.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.mSelectTv1);
        StandInScreens.assertReads(condition, StandInScreens.backColor(condition));
        // The weekly period's first choices: 20 days or more since the 60-day high, P/E below 30.
        StandInScreens.click(editor, "周线");
        StandInScreens.awaitTexts(editor, "选股结果(5个)", "60日新高后", "超过20天");
    }

    @Test
    public void volumeChoiceInTheConditionSheetListsTheStocksTradingUp() throws Exception {
        StockPoolXLJJActivity activity = Robolectric.buildActivity(StockPoolXLJJActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(activity, "（4只）", "贵州茅台");
        activity.findViewById(R.id.mEditTv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        StockPoolSelectActivity editor = Robolectric.buildActivity(StockPoolSelectActivity.class, next).setup().visible().get();
        StandInScreens.awaitTexts(editor, "选股结果(4个)", "量比");
        // the 量比 row opens the period's conditions with their choices: 放量, then 确定
        RecyclerView conditions = StandInScreens.layOut(editor).findViewById(R.id.mRecyclerView);
        // Child 2 is the third laid-out row, which is the 量比 row whose click opens the condition
        // sheet.
        conditions.getChildAt(2).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandInScreens.find(sheet, "放量").performClick();
        sheet.findViewById(R.id.mOkTv).performClick();
        StandInScreens.awaitTexts(editor, "选股结果(1个)", "放量");
        editor.findViewById(R.id.mResultTv).performClick();
        // The editor's result intent is handed back to the pool screen as its activity result,
        // which narrows the pool to the one stock.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        List<String> texts = StandInScreens.awaitTexts(activity, "（1只）", "诺思兰德");
        assertFalse(texts.contains("贵州茅台"));
    }

    @Test
    public void aDayPickedInThePoolsCalendarListsThatDaysSignals() throws Exception {
        DgStockPoolActivity activity = Robolectric.buildActivity(DgStockPoolActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(activity, "贵州茅台");
        activity.findViewById(R.id.dg_stock_pool_date_view).performClick();
        ShadowLooper.idleMainLooper();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the open day before the trade day, in its month's page
        int day = new Market(Store.get()).reviewDay(20261214, false);
        int year = day / 10000;
        int month = day / 100 % 100;
        // The sheet steps back one month only when its title shows a different month, so the day's
        // month page is the one in view.
        if (!((TextView) sheet.findViewById(R.id.tv_month)).getText().toString().equals(month + "月")) {
            sheet.findViewById(R.id.fl_last_month).performClick();
        }
        // The sheet is laid out at 720 px wide and at most 1280 px tall, so page width and cell
        // positions are fixed.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 720, sheet.getMeasuredHeight());
        ViewPager months = StandInScreens.first(sheet, ViewPager.class);
        View page = null;
        for (int i = 0; i < months.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll position.
            page = months.getChildAt(i).getLeft() == months.getScrollX() ? months.getChildAt(i) : page;
        }
        // Cells count row by row from the month's start offset. For example, an offset of 2 and
        // day 11 give cell 12, which is column 5 of row 1.
        int cell = CalendarUtil.getStartOffset(year, month, 1) + day % 100 - 1;
        float x = (cell % 7 + 0.5f) * page.getWidth() / 7;
        // Rows are taken as 44 dp tall, so y is the middle of the cell's row.
        float y = (cell / 7 + 0.5f) * DisplayUtils.dpToPx(activity, 44);
        // A down and an up at the same point, 10 ms apart, make a tap on that cell.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        List<String> texts = StandInScreens.awaitTexts(activity, "中国平安");
        assertFalse(texts.contains("贵州茅台"));
    }

    @Test
    public void courseTabAloneIsNamedForTheCourse() throws Exception {
        // Functions granting the service course but not the service column.
        HomeDataManager functions = HomeDataManager.getInstance();
        // The shared HomeDataManager is cleared and reloaded, then SERVICE_COLUMN entries are
        // removed from every navbar type, so the screen sees the course function without the
        // column.
        functions.clear();
        AtomicBoolean loaded = new AtomicBoolean();
        functions.loadAllFunctions(list -> loaded.set(true));
        StandInScreens.until(loaded::get);
        for (FunctionAllData group : functions.functionAllData) {
            for (FunctionData type : group.navbarTypes) {
                type.secondNavbars.removeIf(function -> FunctionKeys.SERVICE_COLUMN.equals(function.code));
            }
        }
        // The finally block clears the trimmed functions, so later tests load the full set again.
        try {
            StockPoolXLJJActivity activity = Robolectric.buildActivity(StockPoolXLJJActivity.class).setup().get();
            List<String> texts = StandInScreens.awaitTexts(activity, "模型选股", "服务课程");
            assertFalse(texts.contains("服务专栏"));
        } finally {
            functions.clear();
        }
    }

    @Test
    public void serviceColumnAndCourseTabsListTheirCategoriesItems() throws Exception {
        StockPoolXLJJActivity activity = Robolectric.buildActivity(StockPoolXLJJActivity.class).setup().get();
        StandInScreens.awaitTexts(activity, "服务专栏", "服务课程");
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.mViewPager);
        // Page 1 is the service column, and page 2 below is the service course.
        pager.setCurrentItem(1);
        // The column's one article, by its editor.
        List<String> texts = StandInScreens.awaitTexts(activity, "资讯编辑", "储能订单饱满");
        // The texts are joined and searched as one string, so 北向资金 is caught even inside a longer
        // text.
        assertFalse(String.join("|", texts).contains("北向资金"));
        pager.setCurrentItem(2);
        // The course category's lessons, the coming one first.
        texts = StandInScreens.awaitTexts(activity, "周末产业链研究", "价值投资入门课");
        assertFalse(texts.contains("盘前早知道"));
    }
}
