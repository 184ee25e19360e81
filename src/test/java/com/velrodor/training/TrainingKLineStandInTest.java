package com.velrodor.training;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.sdk.market.MarketSdkStandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import java.util.List;

/**
 * The K-line training game with the stand-ins as its servers: a round takes its stock and start day
 * from the training server, draws the stock's bars with its indicators (the catalogue's entries
 * that only name a built-in one drawn as built in), and each step of the
 * replay shows the next day of the round's days; the number of days chosen in its settings is the
 * next round's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainingKLineStandInTest {

    @Test
    public void roundReplaysItsDaysOneStepAtATime() throws Exception {
        MarketSdkStandInTest.startMarket();
        // from the main screen, once the indicator catalogue has come
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        StandInScreens.until(main, () -> app.chart.BitmapLoader.getIndexTitle(main, 101) != null);
        TrainingKLineActivity round = Robolectric.buildActivity(TrainingKLineActivity.class).setup().visible().get();
        // the last bar's price once the bars come, which the chart then draws
        StandInScreens.until(round, () -> {
            List<String> texts = StandInScreens.texts(round.getWindow().getDecorView());
            return texts.indexOf("最新 ") >= 0 && !"--".equals(texts.get(texts.indexOf("最新 ") + 1));
        });
        StandInScreens.awaitTexts(round, "指标训练(");
        round.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));

        StandInScreens.click(round, "开始训练");
        StandInScreens.awaitTexts(round, "1/10", "观望");
        StandInScreens.click(round, "观望");
        StandInScreens.awaitTexts(round, "2/10");
        round.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void daysChosenInTheSettingsSetTheNextRoundsLength() throws Exception {
        MarketSdkStandInTest.startMarket();
        TrainingKLineActivity round = Robolectric.buildActivity(TrainingKLineActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(round, "指标训练(");
        round.onClickIndexSetting();
        StandInScreens.until(() -> ShadowDialog.getLatestDialog() != null);
        View settings = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandInScreens.until(round, () -> StandInScreens.texts(settings).containsAll(Arrays.asList("指定", "股票代码/名称/首字母", "30")));
        for (String choice : new String[]{"30", "确定"}) {
            TextView found = StandInScreens.find(settings, choice);
            (found.hasOnClickListeners() ? found : (View) found.getParent()).performClick();
        }
        StandInScreens.until(round, () -> !ShadowDialog.getLatestDialog().isShowing());
        StandInScreens.click(round, "开始训练");
        StandInScreens.awaitTexts(round, "1/30");
    }
}
