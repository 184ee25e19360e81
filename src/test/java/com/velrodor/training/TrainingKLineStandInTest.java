/*
 * Plays the stock-training screens in Robolectric against the market servers, which
 * MarketSdkStandInTest.startMarket starts at the top of every test. Tests build
 * TrainingKLineActivity, TrainingFSActivity or TrainingMainActivity and wait for texts through
 * StandInScreens. They then act on views found by ViewIdRegistry ids, on dialogs taken from
 * ShadowDialog.getLatestDialog, or on text found by collect and tapped by tap. endKLineRound
 * starts and ends a K-line round, leaving a saved round for the record tests. luminance turns
 * colours into relative luminance for the contrast check. The test that saves settings on the
 * server saves them back with both modes at 0 in a finally block.
 */
package com.velrodor.training;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.UPThemeManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.lh.sdk.entity.training.TrainingSettingReq;
import com.velrodor.sdk.market.MarketSdkStandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The K-line training game with the stand-ins as its servers: a round takes its stock and start day
 * from the training server, draws the stock's bars with its indicators (the catalogue's entries
 * that only name a built-in one drawn as built in), and each step of the
 * replay shows the next day of the round's days; the stock picked in its settings and the number
 * of days chosen there make the next round, whose buys in split positions ask for their size. An
 * intraday round shows the prices of its day's minutes. The home's 规则说明 explains both, and its
 * 训练记录 lists each saved round under its kind's tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainingKLineStandInTest {

    @Test
    public void roundReplaysItsDaysOneStepAtATime() throws Exception {
        MarketSdkStandInTest.startMarket();
        // from the main screen, once the indicator catalogue has come
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The round is built only once BitmapLoader.getIndexTitle returns a title for index 101,
        // so the catalogue has already arrived when the round starts.
        StandInScreens.until(main, () -> app.chart.BitmapLoader.getIndexTitle(main, 101) != null);
        TrainingKLineActivity round = Robolectric.buildActivity(TrainingKLineActivity.class).setup().visible().get();
        // the last bar's price once the bars come, which the chart then draws
        StandInScreens.until(round, () -> {
            List<String> texts = StandInScreens.texts(round.getWindow().getDecorView());
            // The quote counts as loaded when the text right after the "最新 " label is anything but
            // "--". indexOf finds the label, and +1 takes the next entry in the order
            // StandInScreens.texts returns.
            return texts.indexOf("最新 ") >= 0 && !"--".equals(texts.get(texts.indexOf("最新 ") + 1));
        });
        StandInScreens.awaitTexts(round, "指标训练(");
        // Drawing the decor view into a 720 by 1280 ARGB bitmap runs the chart's drawing code;
        // anything it throws fails the test.
        round.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));

        StandInScreens.click(round, "开始训练");
        // After the start the step counter reads 1/10 and 观望 is offered. One 观望 tap must move the
        // counter to 2/10.
        StandInScreens.awaitTexts(round, "1/10", "观望");
        StandInScreens.click(round, "观望");
        StandInScreens.awaitTexts(round, "2/10");
        // Drawing again after a step runs the chart's drawing with the next day added.
        round.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
    }

    /**
     * The qualifiers fix a 360dp by 640dp xhdpi screen, so the measured sizes compared below do
     * not depend on the default device.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void chartFillsTheRoundsArea() throws Exception {
        MarketSdkStandInTest.startMarket();
        ActivityController<TrainingKLineActivity> screen = Robolectric.buildActivity(TrainingKLineActivity.class).setup().visible();
        TrainingKLineActivity round = screen.get();
        // The chart is looked up on every pass until it exists, is shown and has a height above 0
        // from layout.
        StandInScreens.until(round, () -> {
            View chart = round.findViewById(ViewIdRegistry.up_market_stock_kline_view);
            return chart != null && chart.isShown() && chart.getHeight() > 0;
        });
        StandInScreens.layOut(round);
        // The chart is fetched again after the layOut call, so the positions read below come from
        // that pass.
        View chart = round.findViewById(ViewIdRegistry.up_market_stock_kline_view);
        // below its title row, down to the bottom of the area the round gives it, every pane shown
        int[] chartAt = new int[2];
        // Both locations are taken in window coordinates, so the two views can be compared
        // whatever their parents are.
        int[] areaAt = new int[2];
        View area = round.findViewById(ViewIdRegistry.mContentLayout);
        chart.getLocationInWindow(chartAt);
        area.getLocationInWindow(areaAt);
        // The bottom edges must coincide. For example, an area at window y 200 that is 900 tall
        // ends at 1100, so the chart's y plus its height must also be 1100.
        assertEquals(areaAt[1] + area.getHeight(), chartAt[1] + chart.getHeight());
        StandInScreens.close(screen);
    }

    @Test
    public void strategyChipsShowTheirWholeNames() throws Exception {
        MarketSdkStandInTest.startMarket();
        TrainingKLineActivity round = Robolectric.buildActivity(TrainingKLineActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(round, "指标训练(");
        // onClickIndexSetting is called straight on the activity rather than through a view tap.
        round.onClickIndexSetting();
        StandInScreens.until(() -> ShadowDialog.getLatestDialog() != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // on a 320dp wide phone, four to a row
        for (String name : new String[]{"金叉死叉", "主力边线", "零轴突破"}) {
            // A fresh list is filled on each retry, because the chips may not have been added or
            // laid out yet.
            List<TextView> shown = new ArrayList<>();
            StandInScreens.until(() -> {
                shown.clear();
                collect(sheet, name, shown);
                // A chip only counts once its TextView has a Layout, since getLineEnd below needs
                // one.
                return !shown.isEmpty() && shown.get(0).getLayout() != null;
            });
            TextView chip = shown.get(0);
            // The first line's end offset must equal the name's length, meaning the whole name
            // fits on one line. 金叉死叉 has 4 characters, so the line must end at 4 rather than wrap
            // earlier.
            assertEquals(name, name.length(), chip.getLayout().getLineEnd(0));
        }
    }

    @Test
    public void startTakesNoTapWhileTheRoundsStockLoads() throws Exception {
        MarketSdkStandInTest.startMarket();
        TrainingKLineActivity round = Robolectric.buildActivity(TrainingKLineActivity.class).setup().visible().get();
        View loading = round.findViewById(ViewIdRegistry.mLoadingView);
        // The touch has to land while the loading view is shown, before the round's stock and bars
        // arrive.
        StandInScreens.until(round, () -> loading.isShown());
        // a finger on 开始训练 before the stock and its bars have come
        View start = round.findViewById(ViewIdRegistry.mStartBtn);
        // The button's centre is found from its window location plus half its width and height.
        int[] at = new int[2];
        start.getLocationInWindow(at);
        float x = at[0] + start.getWidth() / 2f;
        float y = at[1] + start.getHeight() / 2f;
        View window = round.getWindow().getDecorView();
        // A real down and up pair sent through the decor view goes through touch dispatch,
        // including any view lying over the button, unlike performClick.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down at time 0 and up at time 10, at the same point, make one short tap.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        StandInScreens.awaitTexts(round, "指标训练(");
        // The start button is still shown after the title loads, which is what the test takes as
        // the early tap having started nothing.
        assertTrue(start.isShown());
    }

    @Test
    public void recordsReadOnTheRecordPageByDayAndByNight() throws Exception {
        MarketSdkStandInTest.startMarket();
        // endKLineRound leaves one saved round whose title names its stock.
        String title = endKLineRound();
        for (int mode : new int[]{ThemeHelper.MODE_DAY, ThemeHelper.MODE_NIGHT}) {
            // Each pass broadcasts a skin and idles the main looper, so the change is handled
            // before the home screen is built.
            UPThemeManager.sendNightModeBroadcast(RuntimeEnvironment.getApplication(), mode);
            ShadowLooper.idleMainLooper();
            TrainingMainActivity home = Robolectric.buildActivity(TrainingMainActivity.class).setup().visible().get();
            // The test switches to tab 3 and then waits for 没有更多了, the list footer's text.
            home.setCurrentTab(3);
            StandInScreens.awaitTexts(home, "没有更多了");
            // the saved round's stock, then 没有更多了, over the page's own colour (the list and footer let it through)
            for (String words : new String[]{title.substring(5, title.length() - 1), "没有更多了"}) {
                List<TextView> shown = new ArrayList<>();
                StandInScreens.until(home, () -> {
                    shown.clear();
                    collect(home.getWindow().getDecorView(), words, shown);
                    return !shown.isEmpty();
                });
                TextView text = shown.get(0);
                View page = text;
                // The loop walks up from the text to the first ancestor whose background is a
                // ColorDrawable at full alpha 255. Views without a colour, or with a translucent
                // one, are passed over, so the colour the text actually sits on is found.
                while (!(page.getBackground() instanceof ColorDrawable) || Color.alpha(((ColorDrawable) page.getBackground()).getColor()) < 255) {
                    page = (View) page.getParent();
                }
                // Because that background is opaque, it can serve as the base for blending below.
                int back = ((ColorDrawable) page.getBackground()).getColor();
                // The text colour is blended over the background, so a translucent text colour
                // counts as it appears. The background blended over itself gives its own
                // luminance.
                double lighter = Math.max(luminance(text.getCurrentTextColor(), back), luminance(back, back));
                double darker = Math.min(luminance(text.getCurrentTextColor(), back), luminance(back, back));
                // The contrast ratio (lighter + 0.05) / (darker + 0.05) must be at least 3. White
                // on black gives 1.05 / 0.05 = 21, while equal colours give 1.
                assertTrue(mode + " " + words + ": " + Integer.toHexString(text.getCurrentTextColor()) + " on " + Integer.toHexString(back),
                        (lighter + 0.05) / (darker + 0.05) >= 3);
            }
        }
    }

    /** The relative luminance of a colour laid over an opaque background. */
    private static double luminance(int color, int back) {
        // Each channel is blended over back, scaled to 0 to 1 and linearised. It is then weighted
        // by 0.2126, 0.7152 and 0.0722 for red, green and blue, so the weights sum to 1 and white
        // gives 1.0.
        double sum = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            // For i = 0, 1 and 2 the shifts of 16, 8 and 0 pick red, green and blue out of an ARGB
            // int.
            int shift = 16 - 8 * i;
            double a = Color.alpha(color) / 255.0;
            // An alpha of 1 keeps the colour's channel and an alpha of 0 takes the background's.
            // For example, alpha 255 with red 128 gives 128 / 255 ≈ 0.50.
            double c = (a * ((color >> shift) & 0xFF) + (1 - a) * ((back >> shift) & 0xFF)) / 255.0;
            // Channel values at or below 0.03928 scale linearly as c / 12.92. Above that the curve
            // ((c + 0.055) / 1.055)^2.4 applies, so 0.5 becomes about 0.214.
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /** Taps the shown text that reads so in the window, a list's laid-out row too, where it or a view around it takes taps. */
    private static void tap(View window, String text) throws InterruptedException {
        // The search is retried until at least one visible TextView reads exactly the given text,
        // so rows that fill in later are still found.
        List<TextView> shown = new ArrayList<>();
        StandInScreens.until(() -> {
            shown.clear();
            collect(window, text, shown);
            return !shown.isEmpty();
        });
        // The first match in depth-first order wins. The walk then climbs to the nearest view that
        // has click listeners, such as a row holding the label.
        View target = shown.get(0);
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        // performClick calls that view's listener directly rather than dispatching a touch.
        target.performClick();
    }

    private static void collect(View view, String text, List<TextView> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree. Since every walk
        // starts at the root, every ancestor of a match is VISIBLE too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Matching uses exact equality of the text's string form, so a label with extra characters
        // does not match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            out.add((TextView) view);
        }
        // Children are visited in index order, depth first, so out lists matches in that order and
        // callers take the first one.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text, out);
        }
    }

    @Test
    public void stockAndDaysChosenInTheSettingsMakeTheNextRound() throws Exception {
        MarketSdkStandInTest.startMarket();
        TrainingKLineActivity round = Robolectric.buildActivity(TrainingKLineActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(round, "指标训练(");
        round.onClickIndexSetting();
        StandInScreens.until(() -> ShadowDialog.getLatestDialog() != null);
        // The settings sheet is held as a dialog, because later dialogs replace it as the latest
        // one.
        android.app.Dialog settings = ShadowDialog.getLatestDialog();
        // the user chooses once the saved settings have loaded (the spinner ends): a later reply
        // would replay them over the choices
        StandInScreens.until(() -> settings.findViewById(ViewIdRegistry.mLoadingView).getVisibility() == View.GONE);
        // 选择股票 指定: the picker finds the stock by its initials
        tap(settings.getWindow().getDecorView(), "指定");
        // The picker is a second dialog; it is found by waiting until the latest dialog is no
        // longer the settings sheet.
        StandInScreens.until(() -> ShadowDialog.getLatestDialog() != settings);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker's first EditText receives gzmt, the initials to search for.
        StandInScreens.first(picker, EditText.class).setText("gzmt");
        tap(picker, "贵州茅台");
        tap(picker, "确定");
        // Tapping 30 chooses the number of days, which the round's counter later shows as /30.
        tap(settings.getWindow().getDecorView(), "30");
        // 分仓操作 is clicked on the view that find returns, not through tap's climb to a clickable
        // ancestor.
        StandInScreens.find(settings.getWindow().getDecorView(), "分仓操作").performClick();
        tap(settings.getWindow().getDecorView(), "确定");
        StandInScreens.until(() -> !settings.isShowing());
        // Once the sheet has closed, the round's title must name the stock picked.
        StandInScreens.awaitTexts(round, "指标训练(贵州茅台)");
        StandInScreens.click(round, "开始训练");
        // The counter ending in /30 shows that the chosen days reached the round.
        StandInScreens.awaitTexts(round, "/30");
        // 分仓: a buy asks for its size
        StandInScreens.click(round, "买入");
        // The buy opens a dialog that must offer 1/2仓, the size choice for split positions.
        StandInScreens.until(() -> StandInScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1/2仓"));
    }

    @Test
    public void settingsClosedBeforeTheirSavedValuesComeLeaveTheRoundRunning() throws Exception {
        MarketSdkStandInTest.startMarket();
        TrainingKLineActivity round = Robolectric.buildActivity(TrainingKLineActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(round, "指标训练(");
        // shown, which asks for the saved settings; closed at once, before they come
        round.onClickIndexSetting();
        // executePendingTransactions makes the settings fragment show at once, so the close below
        // acts on a sheet that is already up.
        round.getSupportFragmentManager().executePendingTransactions();
        View loading = ShadowDialog.getLatestDialog().findViewById(ViewIdRegistry.mLoadingView);
        // The close is tapped before the saved settings have had time to arrive.
        ShadowDialog.getLatestDialog().findViewById(ViewIdRegistry.mCloseIv).performClick();
        round.getSupportFragmentManager().executePendingTransactions();
        // The spinner turning GONE shows that the late reply was handled with the sheet already
        // closed.
        StandInScreens.until(() -> loading.getVisibility() == View.GONE);
        StandInScreens.click(round, "开始训练");
        // The round must still start and count 1/10.
        StandInScreens.awaitTexts(round, "1/10");
    }

    @Test
    public void startDayAndStockSavedOnTheServerAreKeptBySettingsOpenedAfresh() throws Exception {
        MarketSdkStandInTest.startMarket();
        // Before any screen opens, settings are saved straight to the server through LhApiClient:
        // 20 days, day mode 1 with a begin day, stock mode 1 and a stock code.
        TrainingSettingReq saved = new TrainingSettingReq();
        saved.pracDays = 20;
        saved.pracDaymode = 1;
        saved.pracDayBegin = "2024-03-01";
        // 工商银行, which no random round takes, picked in the pick-a-stock mode
        saved.pracStockmode = 1;
        saved.innerCode = "601398.SH";
        AtomicBoolean stored = new AtomicBoolean();
        // The callback records whether the save succeeded, and until waits on that flag before the
        // screen is built.
        LhApiClient.saveTraderSetting(saved, rsp -> stored.set(rsp.isSuccess()));
        StandInScreens.until(stored::get);
        try {
            TrainingKLineActivity round = Robolectric.buildActivity(TrainingKLineActivity.class).setup().visible().get();
            StandInScreens.awaitTexts(round, "指标训练(");
            round.onClickIndexSetting();
            StandInScreens.until(() -> ShadowDialog.getLatestDialog() != null);
            android.app.Dialog settings = ShadowDialog.getLatestDialog();
            // The spinner ending means the saved settings have reached the dialog.
            StandInScreens.until(() -> settings.findViewById(ViewIdRegistry.mLoadingView).getVisibility() == View.GONE);
            // the day and the stock that the server holds are what 确定 would save again
            assertEquals("2024-03-01", round.mTrainingSettingDialog.getSettingReq().pracDayBegin);
            assertEquals("601398.SH", round.mTrainingSettingDialog.getSettingReq().innerCode);
        } finally {
            // The restore sets both modes to 0, empties the code and saves again, so the modes set
            // to 1 do not stay on the server for other tests.
            saved.pracDaymode = 0;
            saved.pracStockmode = 0;
            saved.innerCode = "";
            // The flag is cleared first, so the wait below follows this second save rather than
            // the first.
            stored.set(false);
            LhApiClient.saveTraderSetting(saved, rsp -> stored.set(rsp.isSuccess()));
            StandInScreens.until(stored::get);
        }
    }

    @Test
    public void stockPickerReturnsNoStockThatANewSearchPutUnderTheTappedRow() throws Exception {
        MarketSdkStandInTest.startMarket();
        TrainingKLineActivity round = Robolectric.buildActivity(TrainingKLineActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(round, "指标训练(");
        round.onClickIndexSetting();
        StandInScreens.until(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog settings = ShadowDialog.getLatestDialog();
        StandInScreens.until(() -> settings.findViewById(ViewIdRegistry.mLoadingView).getVisibility() == View.GONE);
        tap(settings.getWindow().getDecorView(), "指定");
        StandInScreens.until(() -> ShadowDialog.getLatestDialog() != settings);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 贵州茅台 tapped, then another search, whose first row takes the tapped row's place
        EditText input = StandInScreens.first(picker, EditText.class);
        // The same input field serves both searches, so typing pfyh replaces the gzmt results.
        input.setText("gzmt");
        tap(picker, "贵州茅台");
        input.setText("pfyh");
        // The wait ends when 贵州茅台 is gone and an up_market_name row is laid out, meaning the new
        // list has replaced the old one.
        StandInScreens.until(() -> !StandInScreens.texts(picker).contains("贵州茅台")
                && StandInScreens.layOut(ShadowDialog.getLatestDialog()).findViewById(ViewIdRegistry.up_market_name) != null);
        // This is the new search's first row, which now sits where the tapped 贵州茅台 row was.
        String first = ((TextView) picker.findViewById(ViewIdRegistry.up_market_name)).getText().toString();
        tap(picker, "确定");
        // After 确定 the settings must not show that name, so the tap on the earlier row did not
        // turn into whatever stock later filled its place.
        assertTrue(first, !StandInScreens.texts(StandInScreens.layOut(settings)).contains(first));
    }

    @Test
    public void aMaPeriodChangedInTheIndicatorSettingsShowsInTheNextRoundsChart() throws Exception {
        MarketSdkStandInTest.startMarket();
        TrainingKLineActivity round = Robolectric.buildActivity(TrainingKLineActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(round, "指标训练(");
        // the settings icon on the chart's title row, drawn with room to tap
        View icon = StandInScreens.layOut(round).findViewById(ViewIdRegistry.market_setting_iv);
        // The icon is looked up after layOut and must have a size above 0 in both directions, so
        // it can actually be tapped.
        assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0);
        icon.performClick();
        StandInScreens.until(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog settings = ShadowDialog.getLatestDialog();
        // the icon beside 均线 opens its parameters: the first line's period up by two, then 确定
        List<TextView> shown = new ArrayList<>();
        StandInScreens.until(() -> {
            shown.clear();
            collect(settings.getWindow().getDecorView(), "均线", shown);
            return !shown.isEmpty();
        });
        ((View) shown.get(0).getParent()).findViewById(ViewIdRegistry.mItemIv).performClick();
        // The click only records an intent. getNextStartedActivity takes that intent, and
        // Robolectric builds the parameter page from it.
        TrainingIndexSettingActivity periods = Robolectric.buildActivity(TrainingIndexSettingActivity.class,
                org.robolectric.Shadows.shadowOf(round).getNextStartedActivity()).setup().visible().get();
        // The page opens with the strategy's title and a first period of 5.
        StandInScreens.awaitTexts(periods, "股价穿越均线策略", "5");
        View add = StandInScreens.layOut(periods).findViewById(ViewIdRegistry.mAddIv);
        // Two taps on the add icon raise 5 to 7, which is why the chart must later show MA 7:.
        add.performClick();
        add.performClick();
        periods.findViewById(ViewIdRegistry.mSureTv).performClick();
        // 确定 must finish the parameter page.
        assertTrue(periods.isFinishing());
        tap(settings.getWindow().getDecorView(), "确定");
        StandInScreens.until(() -> !settings.isShowing());
        // the next round's chart, drawn, names its moving averages by their periods over it
        StandInScreens.until(round, () -> {
            // Each look draws the decor view first, so the texts checked are those of the latest
            // draw.
            round.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
            return StandInScreens.texts(round.getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("MA 7:"));
        });
        // The last wait repeats the check through awaitTexts once the legend has appeared.
        StandInScreens.awaitTexts(round, "MA 7:");
    }

    @Test
    public void intradayRoundShowsItsMinutesPrices() throws Exception {
        MarketSdkStandInTest.startMarket();
        TrainingFSActivity round = Robolectric.buildActivity(TrainingFSActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(round, "分时训练(");
        // before the start, the price and change of the day's last minute
        TextView price = round.findViewById(ViewIdRegistry.mValueTv2);
        // The price has to match digits, a point and exactly two decimals, such as 1234.56.
        StandInScreens.until(round, () -> price.getText().toString().matches("\\d+\\.\\d{2}"));
        // The assertion is repeated so that a failure shows the text it found.
        assertTrue(price.getText().toString(), price.getText().toString().matches("\\d+\\.\\d{2}"));
        // over the time-share, as the K-line round's values are
        int[] priceAt = new int[2];
        // Both locations are in window coordinates, taken after layOut.
        int[] chartAt = new int[2];
        StandInScreens.layOut(round);
        price.getLocationInWindow(priceAt);
        round.findViewById(ViewIdRegistry.mUPMarketUIStockTrendView).getLocationInWindow(chartAt);
        // The price's top must lie above the time-share chart's top.
        assertTrue(priceAt[1] < chartAt[1]);
    }

    @Test
    public void intradayRoundAfterOneHeldToItsEndStartsWithABuy() throws Exception {
        MarketSdkStandInTest.startMarket();
        TrainingFSActivity round = Robolectric.buildActivity(TrainingFSActivity.class).setup().visible().get();
        TextView price = round.findViewById(ViewIdRegistry.mValueTv2);
        StandInScreens.until(round, () -> price.getText().toString().matches("\\d+\\.\\d{2}"));
        TextView button = round.findViewById(ViewIdRegistry.mBottomBtn);
        // 开始 a second after any earlier test's tap, then 买入 a second on (the button takes one tap a
        // second), held to the day's last minute, which sells it
        Thread.sleep(1100);
        button.performClick();
        Thread.sleep(1100);
        // The looper is idled for 1100 ms of scheduler time, so the timed work due in that second
        // runs before the buy.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        button.performClick();
        // Once bought, the button must offer 卖出.
        assertEquals("卖出", button.getText().toString());
        // Idling ten minutes of looper time carries the replay past the day's last minute, and the
        // button must be back at 开始.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MINUTES);
        assertEquals("开始", button.getText().toString());
        // the next round starts with nothing held
        Thread.sleep(1100);
        // After another pause of over a second, the new round is started with a single tap.
        button.performClick();
        // The new round's first offer is 买入, meaning nothing is carried over as held.
        assertEquals("买入", button.getText().toString());
    }

    @Test
    public void intradaySettingsSheetIsLabelledAndClosesOnOk() throws Exception {
        MarketSdkStandInTest.startMarket();
        TrainingFSActivity round = Robolectric.buildActivity(TrainingFSActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(round, "分时训练(");
        round.findViewById(ViewIdRegistry.mFSSettingIv).performClick();
        StandInScreens.until(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog settings = ShadowDialog.getLatestDialog();
        // The wait ends only when the sheet shows all three labels.
        StandInScreens.until(() -> StandInScreens.texts(settings.getWindow().getDecorView()).containsAll(List.of("开始时间", "选择股票", "回放速度")));
        tap(settings.getWindow().getDecorView(), "确定");
        StandInScreens.until(() -> !settings.isShowing());
    }

    @Test
    public void intradaySpeedIsPickedFromItsList() throws Exception {
        MarketSdkStandInTest.startMarket();
        TrainingFSActivity round = Robolectric.buildActivity(TrainingFSActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(round, "分时训练(");
        round.findViewById(ViewIdRegistry.mFSSettingIv).performClick();
        StandInScreens.until(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(ViewIdRegistry.mSpeedTv).performClick();
        // The speed list is the newest dialog. Tapping 3秒 in it must change the speed text in the
        // settings sheet.
        StandInScreens.tap(StandInScreens.layOut(ShadowDialog.getLatestDialog()), "3秒");
        assertEquals("3秒", ((TextView) settings.findViewById(ViewIdRegistry.mSpeedTv)).getText().toString());
    }

    @Test
    public void rulesExplainTheRounds() throws Exception {
        MarketSdkStandInTest.startMarket();
        TrainingMainActivity home = Robolectric.buildActivity(TrainingMainActivity.class).setup().visible().get();
        StandInScreens.click(home, "规则说明");
        // The rules dialog must hold a text that starts with 指标训练：.
        StandInScreens.until(() -> ShadowDialog.getLatestDialog() != null
                && StandInScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("指标训练：")));
    }

    @Test
    public void savedRoundsShowUnderTheirKindsRecordTab() throws Exception {
        MarketSdkStandInTest.startMarket();
        // signed in, both kinds are filed under the user whose records the tabs list
        com.velrodor.user.AccountJobsTest.signIn(RuntimeEnvironment.getApplication());
        // The K-line round is saved first; its title names its stock.
        String klineStock = endKLineRound();
        TrainingFSActivity fs = Robolectric.buildActivity(TrainingFSActivity.class).setup().visible().get();
        StandInScreens.until(fs, () -> ((TextView) fs.findViewById(ViewIdRegistry.mValueTv2)).getText().toString().matches("\\d+\\.\\d{2}"));
        // The intraday title 分时训练(name) is read once the price shows, so it names the round's
        // stock.
        String fsStock = StandInScreens.texts(fs.getWindow().getDecorView()).stream().filter(t -> t.startsWith("分时训练(")).findFirst().get();
        StandInScreens.click(fs, "开始");
        // Pressing back during a started round asks for confirmation, and 仍要结束 ends the round and
        // saves it.
        fs.onBackPressed();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "仍要结束");

        TrainingMainActivity home = Robolectric.buildActivity(TrainingMainActivity.class).setup().visible().get();
        home.setCurrentTab(3);
        // Both titles have a five-character prefix and a closing bracket, so the same substring
        // gives each stock's name.
        String klineName = klineStock.substring(5, klineStock.length() - 1);
        String fsName = fsStock.substring(5, fsStock.length() - 1);
        // The record tab opens with both kind tabs, a 阶段涨幅 column and the K-line stock listed.
        StandInScreens.awaitTexts(home, "指标训练", "分时训练", "阶段涨幅", klineName);
        // Clicking the 分时训练 tab must show the intraday stock.
        StandInScreens.find(home.getWindow().getDecorView(), "分时训练").performClick();
        StandInScreens.awaitTexts(home, fsName);
        // each page lists its own kind's round alone
        ViewGroup pages = home.findViewById(ViewIdRegistry.mViewPager);
        // Each pager child's texts are kept separately, so the two checks below can tell the pages
        // apart.
        List<List<String>> listed = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            listed.add(StandInScreens.texts(pages.getChildAt(i)));
        }
        // One page must list the K-line stock without the intraday one, and another page the
        // reverse.
        assertTrue(listed.toString(), listed.stream().anyMatch(page -> page.contains(klineName) && !page.contains(fsName)));
        assertTrue(listed.toString(), listed.stream().anyMatch(page -> page.contains(fsName) && !page.contains(klineName)));
    }

    /** Starts a K-line round once its stock's quote reads, then ends it, which saves it; returns its title 指标训练(name). */
    private static String endKLineRound() throws Exception {
        TrainingKLineActivity kline = Robolectric.buildActivity(TrainingKLineActivity.class).setup().visible().get();
        // The round is started only once the quote after "最新 " is no longer "--".
        StandInScreens.until(kline, () -> {
            List<String> texts = StandInScreens.texts(kline.getWindow().getDecorView());
            return texts.indexOf("最新 ") >= 0 && !"--".equals(texts.get(texts.indexOf("最新 ") + 1));
        });
        StandInScreens.click(kline, "开始训练");
        StandInScreens.awaitTexts(kline, "1/10");
        // The title is read after the start, when the counter shows 1/10.
        String title = StandInScreens.texts(kline.getWindow().getDecorView()).stream().filter(t -> t.startsWith("指标训练(")).findFirst().get();
        // Pressing back asks for confirmation; 仍要结束 ends the round, which saves it.
        kline.onBackPressed();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "仍要结束");
        // The returned title has the form that the callers' substring(5, length - 1) expects.
        return title;
    }
}
