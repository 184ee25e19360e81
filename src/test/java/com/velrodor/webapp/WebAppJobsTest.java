package com.velrodor.webapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.velrodor.StandInScreens;
import com.velrodor.res.ResourceIds;
import com.velrodor.taf.protocol.FuPan.FBlockSimpleInfo;
import com.velrodor.taf.protocol.FuPan.FBlockStormList202209;
import com.velrodor.webapp.ui.ltmx.activity.UPLTModeActivity;
import com.velrodor.webapp.ui.lttc.UPLtBubbleThemeActivity;
import com.velrodor.webapp.ui.lttc.UPLtListThemeActivity;
import com.velrodor.webapp.ui.lttc.view.UPTuyereBubbleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import standin.StandIns;
import standin.Store;
import standin.quote.Market;

/** The web-app pages fed by the review stand-in (data/review_*.tsv). */
@RunWith(RobolectricTestRunner.class)
public class WebAppJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIns.startAll();
    }

    @Test
    public void leaderModesShowTheirLatestPicksWithWhyTheyRose() throws Exception {
        UPLTModeActivity activity = Robolectric.buildActivity(UPLTModeActivity.class).setup().get();
        // Modes 61, 62 and 64 from the quote stand-in's lists of the latest day, which stands for the trade day;
        // each leads with its biggest riser and why it rose.
        int day = new Market(Store.get()).reviewDay(20261215, false);
        StandInScreens.awaitTexts(activity, String.format("%d-%02d-%02d", day / 10000, day / 100 % 100, day % 100), "海外储能大单落地,钠离子电池量产",
                "险资入市政策落地,回购持续推进", "半导体设备国产化加速,先进制程产能扩张", "年末动销改善,渠道库存回落");
    }

    @Test
    public void tuyereListShowsTheDaysCoreTuyereBlocksWithTheirLeaders() throws Exception {
        UPLtListThemeActivity activity = Robolectric.buildActivity(UPLtListThemeActivity.class).setup().get();
        List<String> texts = StandInScreens.awaitTexts(activity, "半导体", "+3.71%", "中芯国际", "新能源车", "宁德时代");
        // 银行 is a common tuyere, 白酒 none.
        assertFalse(texts.contains("银行") || texts.contains("白酒"));
        // 全部题材: 银行 leads with its own members; 中国平安 is in 保险.
        StandInScreens.find(StandInScreens.layOut(activity), "全部题材").performClick();
        assertFalse(String.join("|", StandInScreens.awaitTexts(activity, "广东板块", "浦发银行")).contains("中国平安"));
    }

    @Test
    public void tuyereListSwitchesToTheBubblesOfItsOwnDay() throws Exception {
        // The list of the day before the latest, 新能源车 its only core tuyere, switched to the bubble chart.
        int day = new Market(Store.get()).reviewDay(20261214, false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UPLtListThemeActivity.startActivity(caller, day, 0);
        UPLtListThemeActivity list = Robolectric.buildActivity(UPLtListThemeActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        StandInScreens.awaitTexts(list, "新能源车");
        StandInScreens.click(list, "气泡图");
        UPLtBubbleThemeActivity bubbles = Robolectric.buildActivity(UPLtBubbleThemeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        StandInScreens.awaitTexts(bubbles, String.format("%d-%02d-%02d", day / 10000, day / 100 % 100, day % 100));
    }

    @Test
    public void tuyereLinksForTheCommonTypeOpenOnAllThemes() throws Exception {
        // ?type=pt asks for 全部题材, where 银行 leads with 浦发银行; the bubble page opens on that tab too.
        Intent list = new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://lttc/list?type=pt"));
        assertTrue(StandInScreens.awaitTexts(Robolectric.buildActivity(UPLtListThemeActivity.class, list).setup().get(), "浦发银行").contains("银行"));
        Intent bubble = new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://lttc/main?type=pt"));
        UPLtBubbleThemeActivity bubbles = Robolectric.buildActivity(UPLtBubbleThemeActivity.class, bubble).setup().get();
        assertTrue(((RadioButton) bubbles.findViewById(ResourceIds.rb_normal)).isChecked());
    }

    @Test
    public void tuyereBubbleSitsWhereTheAxesPutIt() {
        // 半导体, main money 3% and up 5%, the top of both padded ranges (-0.3..3.3, -0.5..5.5): on a
        // 720 px square the axes run 50 px in from each edge, so its bubble centres at (618, 102).
        UPTuyereBubbleView view = new UPTuyereBubbleView(RuntimeEnvironment.getApplication());
        FBlockStormList202209 item = new FBlockStormList202209();
        item.blk = new FBlockSimpleInfo();
        item.blk.sName = "半导体";
        item.dDayMainMoneyRatio = 0.03;
        item.dChgRatio = 5;
        view.setData(Collections.singletonList(item), UPTuyereBubbleView.TYPE.CORE);
        int exactly = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
        view.measure(exactly, exactly);
        view.layout(0, 0, 720, 720);
        view.draw(new Canvas(Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888)));
        FBlockStormList202209[] tapped = new FBlockStormList202209[1];
        view.setOnItemClickListener(block -> tapped[0] = block);
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 618, 102, 0));
        assertSame(item, tapped[0]);
    }

    @Test
    public void tuyereBubblesDrawOnADeviceSetToGerman() throws Exception {
        // German writes the chart's axis values as 1,50, which the chart reads back to pick their colours.
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            UPLtBubbleThemeActivity bubbles = Robolectric.buildActivity(UPLtBubbleThemeActivity.class).setup().get();
            int day = new Market(Store.get()).reviewDay(20261215, false);
            StandInScreens.awaitTexts(bubbles, String.format("%d-%02d-%02d", day / 10000, day / 100 % 100, day % 100));
            bubbles.findViewById(com.velrodor.res.ResourceIds.bubble_view)
                    .draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888)));
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }
}
